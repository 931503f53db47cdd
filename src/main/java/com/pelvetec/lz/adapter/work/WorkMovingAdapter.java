/*
 * Lists work entries in swipe rows. The title is highlighted against a search keyword, and
 * summary, formatted creation time and area name are shown beside it. Taps on the row body and on
 * the edit and delete buttons are reported through one listener interface. Delete and edit are
 * shown only when the entry's isPermission() is true.
 */
package com.pelvetec.lz.adapter.work;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.work.WorkMovingInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class WorkMovingAdapter extends BaseSwipeRecycleViewAdapter<WorkMovingInfo> {
    private String keyWord = "";

    /**
     * Turns a null keyword into "". convert reads the field directly, not through this getter.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public WorkMovingAdapter(Context context, int layoutId, List<WorkMovingInfo> data) {
        super(context, layoutId, data);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final WorkMovingInfo bean) {

        // Resets the content view's horizontal offset. A reused row that was left shifted
        // therefore starts unshifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        // The title is searched for the current keyword, and the title view gets highlighted text.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTitle(), keyWord, (TextView) holder.setViewBind(R.id.tv_title));
        holder.setText(R.id.tv_value, bean.getSummary());
        // For example, a creation time renders as "2020-01-02 13:45:00" in this pattern.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_area, bean.getAreaName());
        // Each handler is wrapped in NoDoubleClickLisetener with 2000. It does nothing until
        // setOnClickListener has supplied a listener.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        // GONE hides the button and also frees its space when the entry lacks permission. The
        // click handler is attached either way.
        holder.setViewVisibility(R.id.tv_delete, bean.isPermission() ? View.VISIBLE : View.GONE)
                .setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewVisibility(R.id.tv_edit, bean.isPermission() ? View.VISIBLE : View.GONE)
                .setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));

    }

    /**
     * Every callback gets the tapped view, the row position captured at bind time and that row's
     * entry.
     */
    public interface OnClickListener {
        void onItem(View view, int position, WorkMovingInfo bean);

        void onDelete(View view, int position, WorkMovingInfo bean);

        void onEdit(View view, int position, WorkMovingInfo bean);
    }


}
