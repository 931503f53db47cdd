/*
 * Shows daily curing inspection records in swipe rows, each with a start time, display name and
 * town name. The display and town names are highlighted with keyWord. The content area and the
 * delete button each report to OnClickListener with the position and bean captured at bind time.
 * Each string goes through StringUtil.strEmptyBackLine before it is shown.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 养护日常巡查适配器
 */

public class DailyInspectCuringAdapter extends BaseSwipeRecycleViewAdapter<DailyInspectCuringInfo> {
    /**
     * Checked for null at tap time, so callbacks can be attached after binding.
     */
    private OnClickListener onClickListener;

    /**
     * Highlight term for display and town names; setKeyWord takes effect only when rows are bound
     * again.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DailyInspectCuringAdapter(Context context, int layoutId, List<DailyInspectCuringInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DailyInspectCuringInfo bean) {
        // Resets the horizontal offset so a reused row starts unshifted, whatever offset an
        // earlier swipe left.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getStartTimeStr()));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getDisplayName()), keyWord, (TextView) holder.setViewBind(R.id.tv_display_name));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getTownName()), keyWord, (TextView) holder.setViewBind(R.id.tv_unit));

        // Tapping the content goes to onItem; the press passes through NoDoubleClickLisetener
        // first.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // The delete button calls onDelete; removing the record and refreshing the list is left to
        // the listener.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));

    }

    /**
     * Callbacks for the two tap targets of a swipe row.
     */
    public interface OnClickListener {
        void onItem(View v, int position, DailyInspectCuringInfo bean);

        void onDelete(View v, int position, DailyInspectCuringInfo bean);
    }
}
