/*
 * Binds each Function item into a grid cell sized to a third of the screen width and a third of
 * the height left below the header. Each cell shows the item's icon, name and a count badge.
 * onBindViewHolder takes the item from the base class data list and hands it to convert, which
 * sets the cell size, fills the views and installs a click handler. Taps pass through
 * NoDoubleClickLisetener to the listener from setOnItemClickListener; if none is set, taps are
 * ignored.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class FunctionAdapter extends BaseRecycleViewAdapter_T<Function> {

    /**
     * Receives taps on a cell; may stay null, in which case taps are dropped.
     */
    private OnItemClickListener onItemClickListener;
    private int spanCount = 3;


    public FunctionAdapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reads the item at position from getData and binds it through convert; position must lie
     * inside the list or get throws.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Function bean = getData().get(position);
        convert(holder, position, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {
        // The cast assumes the item view's layout params are RecyclerView.LayoutParams and throws
        // ClassCastException otherwise.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                .getLayoutParams();
        // Width is a third of the screen width, so a 1080 px wide screen gives 360 px cells. In
        // the height formula the header area counts as 0.55 of the screen width, which is 594 px
        // on that screen. The dimension resources are subtracted in pixels before the remainder is
        // divided by three.
        params.width = CommonUtils.getScreenMetrics().x / 3;
        //屏幕高度减去标题栏、头部区域和底部栏后按三行平分
        params.height = (int) ((CommonUtils.getScreenMetrics().y - context.getResources().getDimension(R.dimen.action_bar_height) - CommonUtils.getScreenMetrics().x * 0.55f - context.getResources()
                .getDimension(R.dimen.qb_px_34) - context.getResources()
                .getDimension(R.dimen.bottom_toolbar_height)) / 3);

        holder.itemView.setLayoutParams(params);

        TextView badge = (TextView) holder.setViewBind(R.id.iv_badge);

        holder.setImageLoade(R.id.iv_icon, bean.getIcon());
        holder.setText(R.id.tv_name, bean.getMenuName());
        holder.itemView.setTag(bean.getMenuName());
        // Only a count of exactly zero hides the badge; any other value, negative included, shows
        // it.
        if (bean.getNum() == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        // Counts above 99 collapse to "99+", so 100 shows "99+" while 42 shows "42".
        if (bean.getNum() > 99) {
            badge.setText("99+");
        } else {
            badge.setText(bean.getNum() + "");
        }

        // position and bean are captured when the cell is bound, so the listener receives those
        // values until the cell is bound again.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(view, position, bean);
                }
            }
        }));

    }
}
