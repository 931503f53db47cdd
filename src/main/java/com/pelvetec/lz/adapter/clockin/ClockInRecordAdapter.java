/*
 * Binds clock-in records into rows of a swipeable list, showing each record's start time, recorder
 * name and company. Taps on the row body and on its delete button go to one OnClickListener. The
 * keyword is read on every bind, so a new keyword appears only on rows bound after setKeyWord is
 * called.
 */
package com.pelvetec.lz.adapter.clockin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class ClockInRecordAdapter extends BaseSwipeRecycleViewAdapter<ClockInRecordInfo> {
    /**
     * Looked up at click time rather than bind time, so it can be set or replaced after rows
     * exist; while it is null, taps do nothing.
     */
    private OnClickListener onClickListener;
    private String keyWord = "";

    /**
     * Maps a null keyword to an empty string, while convert reads the field as stored.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    /**
     * Only assigns the field; rows already on screen keep their old highlighting until they are
     * rebound.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ClockInRecordAdapter(Context context, int layoutId, List<ClockInRecordInfo> lists) {
        super(context, layoutId, lists);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final ClockInRecordInfo bean) {
        // Clears any horizontal shift left on the recycled row view, so a row reused after being
        // swiped open starts closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getStartTimeStr()));
        // Name and company both go to the search-span helper with the current keyword; the start
        // time is set as plain text.
        SpannableStringUtils.setTextSearchSpanDefault(
                StringUtil.strEmptyBackLine(
                        bean.getRecorderName()),
                keyWord, (TextView) holder.setViewBind(R.id.tv_display_name));
        SpannableStringUtils.setTextSearchSpanDefault(
                StringUtil.strEmptyBackLine(bean.getCompany()),
                keyWord,
                (TextView) holder.setViewBind(R.id.tv_unit));
        // position and bean are captured from this bind, so the callback reports the values the
        // row had when it was last bound.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
    }

    /**
     * Receives the tapped view, the bound position and the record for body and delete taps.
     */
    public interface OnClickListener {
        void onItem(View v, int position, ClockInRecordInfo bean);

        void onDelete(View v, int position, ClockInRecordInfo bean);
    }
}
