/*
 * Binds a selectable list of BridgeTunnel items, each of which is either a TunnelInfo or a
 * BridgeInfo. The checkbox is set from the item's check flag for every row. The item's runtime
 * type decides which getters fill the name, code, sign-in icon and town views. Name and code are
 * passed to SpannableStringUtils with the adapter's search value.
 */
package com.pelvetec.lz.adapter.bridgeTunnelSingin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class BridgeTunnelSelectAdapter extends BaseRecycleViewAdapter_T<BridgeTunnel> {
    
    private String searchValue;

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public BridgeTunnelSelectAdapter setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    public BridgeTunnelSelectAdapter(Context context, int layoutResId, List<BridgeTunnel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, BridgeTunnel data) {
        // Runs before the type checks, so the checkbox reflects isCheck() for every item. An item
        // that is neither TunnelInfo nor BridgeInfo gets only this update.
        viewHolder.setCheckBox(R.id.check, data.isCheck());
        
        // 隧道
        if (data instanceof TunnelInfo){
            // The tunnel branch casts on each call; this cast is valid only because of the
            // instanceof check above it.
            SpannableStringUtils.setTextSearchSpanDefault(((TunnelInfo) data).getName(), searchValue,viewHolder.setViewBind(R.id.tv_name));
            SpannableStringUtils.setTextSearchSpanDefault(((TunnelInfo) data).getCode(), searchValue,viewHolder.setViewBind(R.id.tv_code));
            viewHolder.setViewVisibility(R.id.iv_signin,((TunnelInfo) data).isInspect() ? View.VISIBLE : View.GONE);

            // The town view is shown only for a non-empty town name. Otherwise it is set to GONE,
            // so a recycled row does not keep an earlier town.
            if (!TextUtils.isEmpty(((TunnelInfo) data).getTownName())) {
                viewHolder.setText(R.id.tv_town,((TunnelInfo) data).getTownName()).setVisibility(View.VISIBLE);
            }else {
                viewHolder.setViewVisibility(R.id.tv_town,View.GONE);
            }
            
            // 桥梁
        }else if (data instanceof BridgeInfo){
            // The bridge branch mirrors the tunnel branch with BridgeInfo getters: highlighted
            // name and code, a sign-in icon shown when isInspect() is true, and a town view shown
            // only when the town is non-empty.
            SpannableStringUtils.setTextSearchSpanDefault(((BridgeInfo) data).getName(), searchValue,viewHolder.setViewBind(R.id.tv_name));
            SpannableStringUtils.setTextSearchSpanDefault(((BridgeInfo) data).getCode(), searchValue,viewHolder.setViewBind(R.id.tv_code));
            viewHolder.setViewVisibility(R.id.iv_signin,((BridgeInfo) data).isInspect() ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(((BridgeInfo) data).getTownName())) {
                viewHolder.setText(R.id.tv_town,((BridgeInfo) data).getTownName()).setVisibility(View.VISIBLE);
            }else {
                viewHolder.setViewVisibility(R.id.tv_town,View.GONE);
            }
            
        }

    }
}
