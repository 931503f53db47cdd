/*
 * Binds bridge summary records into list rows and highlights the search keyword in the bridge name
 * and code. Row taps and report taps go to one OnClickListener set by the host. The keyword and
 * the listener are plain fields read at bind time and click time, so a new keyword shows only on
 * rows bound after it is set.
 */
package com.pelvetec.lz.adapter.projectManage.bridge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 桥梁基本情况 Adapter
 */

public class BridgeBasisAdapter extends BaseRecycleViewAdapter_T<BridgeBasisInfo> {

    private String keyWord = "";
    private OnClickListener onClickListener;

    public BridgeBasisAdapter(Context context, int layoutId, List<BridgeBasisInfo> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        // Returns an empty string for a null keyword; convert reads the field directly instead of
        // calling this.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final BridgeBasisInfo bean) {
        // Name and code are both highlighted against the same keyword; the pile and rating are set
        // as plain text.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getBridgePile()));
        holder.setText(R.id.tv_lv, bean.getRating());
        //item 点击
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still gets it. With no listener set, the tap is ignored.
                if (onClickListener != null) onClickListener.onItem(v, position, bean);
            }
        }));
        //上报  不是省厅并且不是备案的才要显示
        holder.setViewVisibility(R.id.tv_move, DemoCache.isProvinceT() || bean.isReserve() ? View.GONE : View.VISIBLE)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        // Report taps go through onSubmit rather than onItem, so the host can tell
                        // the report button apart from a row tap.
                        if (onClickListener != null) onClickListener.onSubmit(v, position, bean);
                    }
                }));
    }

    /**
     * Host callbacks: onItem for the whole row and onSubmit for the report button. Each receives
     * the clicked view, the position the row was bound at and its record.
     */
    public interface OnClickListener {
        void onItem(View view, int position, BridgeBasisInfo bean);

        void onSubmit(View view, int position, BridgeBasisInfo bean);
    }
}
