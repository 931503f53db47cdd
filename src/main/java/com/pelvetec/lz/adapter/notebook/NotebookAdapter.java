/*
 * Binds each NotebookBean to a row showing its update time, file name and content. The content is
 * laid out by a helper that receives a text width computed from the screen size and fixed
 * dimension resources. Row and delete taps are sent to one settable OnClickListener, with the
 * position and bean from the row's latest bind.
 */
package com.pelvetec.lz.adapter.notebook;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.notebook.NotebookBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NotebookAdapter extends BaseSwipeRecycleViewAdapter<NotebookBean> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NotebookAdapter(Context context, int layoutId, List<NotebookBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final NotebookBean bean) {
        // Resets the content view's horizontal translation so a recycled row starts unshifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // updateTime is a string, parsed with the full date-time pattern into a long that
        // getTimeStrByLong then turns into display text.
        holder.setText(R.id.tv_time, DateTimeUtil.getTimeStrByLong(DateTimeUtil.getLongTime(bean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
        holder.setText(R.id.tv_title, bean.getFileName());

        float Width;
        // Width is the shorter screen side, so a 1080 by 1920 screen gives 1080 in either
        // orientation.
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            Width = CommonUtils.getScreenMetrics().y;
        } else {
            Width = CommonUtils.getScreenMetrics().x;
        }
        // The text width available to the helper is that shorter side minus four dimension
        // resources.
        float valueWidth = Width - CommonUtils.getResDimen(R.dimen.qb_px_8) - CommonUtils.getResDimen(R.dimen.qb_px_16) - CommonUtils.getResDimen(R.dimen.qb_px_7) - CommonUtils.getResDimen(R.dimen.qb_px_7);
        StringUtil.textViewLastLineHalf((TextView) holder.setViewBind(R.id.tv_value), valueWidth, bean.getConent());

        // Uses the single-argument wrapper constructor, whereas the other swipe adapters here pass
        // 2 * 1000.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
    }

    public interface OnClickListener {
        void onItem(View view, int postion, NotebookBean info);

        void onDelete(View view, int postion, NotebookBean info);
    }
}
