/*
 * Shows locally saved inspection records in swipe rows: start time, display name, and save time
 * formatted as a date and time. Each bind resets the content's swipe offset and wires the content
 * tap to onItem and the delete button to onDelete. Both taps pass through NoDoubleClickLisetener
 * and carry the position and bean captured at bind time.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 日常巡查适配器
 */

public class DailyInspectLocateAdapter extends BaseSwipeRecycleViewAdapter<DailyInspectLocateInfo> {
    /**
     * Null until setOnClickListener is called; taps check it each time and do nothing while it is
     * unset.
     */
    private OnClickListener onClickListener;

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

    public DailyInspectLocateAdapter(Context context, int layoutId, List<DailyInspectLocateInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DailyInspectLocateInfo bean) {
        // Clears any leftover swipe offset on the reused row before its new data is shown.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, bean.getStartTimeStr());
        holder.setText(R.id.tv_display_name, bean.getDisplayName());
        // getSaveTime is turned into text with the pattern "yyyy-MM-dd HH:mm:ss", after the
        // "保存时间：" label.
        holder.setText(R.id.tv_unit, "保存时间：" + DateTimeUtil.longToString(bean.getSaveTime(), "yyyy-MM-dd HH:mm:ss"));

        // The content tap goes to onItem with the bind-time position and bean.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // The delete button calls onDelete; changing the data and refreshing the list is left to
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
     * Callbacks for the content tap and the delete tap.
     */
    public interface OnClickListener {
        void onItem(View v, int position, DailyInspectLocateInfo bean);

        void onDelete(View v, int position, DailyInspectLocateInfo bean);
    }
}
