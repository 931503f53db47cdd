/*
 * Binds a row of "more" menu items, sizing each to a quarter of the screen width and picking its
 * icon by comparing its label with the localized menu strings.
 */
package com.pelvetec.lz.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class PopupWindowMoreAdapter extends BaseRecycleViewAdapter_T<String> {
    public PopupWindowMoreAdapter(Context context, int ciew_n, List<String> datas) {
        super(context, ciew_n, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Fits four items across the screen; on a screen 1080 pixels wide each item is 270 pixels
        // wide.
        layoutParams.width = CommonUtils.getScreenMetrics().x / 4;
        holder.itemView.setLayoutParams(layoutParams);
        holder.setImageResource(R.id.iv_icon, getIcon(bean));
        holder.setText(R.id.tv_name, bean);
    }

    /**
     * Labels are compared with the strings of the current locale, so callers must pass those same
     * resource strings; any other label gives 0, which is passed to setImageResource unchanged.
     */
    private int getIcon(String bean) {
        if (context.getString(R.string.more_refresh).equals(bean)) {
            return R.mipmap.more_refresh;
        } else if (context.getString(R.string.more_copy_url).equals(bean)) {
            return R.mipmap.more_copy_ril;
        } else if (context.getString(R.string.more_open_bowser).equals(bean)) {
            return R.mipmap.more_brower;
        }
        return 0;
    }
}
