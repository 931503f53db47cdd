/*
 * Binds culvert inspection records into swipeable list rows. Each row shows the inspection time,
 * record person, route name, and two labelled counts. Only the record person goes through keyword
 * matching with keyWord. The inspected count and the advised-maintenance count are each passed as
 * their own match text with colorPrimary. Clicks on the row body, delete view and edit view are
 * forwarded to OnClickListener.
 */
package com.pelvetec.lz.adapter.culvert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 涵洞记录任务适配器
 */

public class CulvertRecordAdapter extends BaseSwipeRecycleViewAdapter<CulvertRecordBean> {

    /**
     * Search term matched only against the record person. Changing it does not rebind rows that
     * are already shown.
     */
    private String keyWord = "";

    /**
     * Turns a null keyWord into "" for callers.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * May be null. Each click handler checks it, so a click with no listener does nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CulvertRecordAdapter(Context mContext, int mLayoutId, List<CulvertRecordBean> mData) {
        super(mContext, mLayoutId, mData);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CulvertRecordBean bean) {
        // Clears any horizontal offset left on a recycled row, so the content starts unshifted for
        // the new record.
        View itemView = holder.setViewBind(R.id.item_content);
        itemView.setTranslationX(0);
        // The inspection time is set directly, without the strEmptyBackLine call the other fields
        // use.
        holder.setText(R.id.tv_time, bean.getExamineTime());
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRecordPerson()), keyWord, (TextView) holder.setViewBind(R.id.tv_jlr_value));

        holder.setText(R.id.tv_name, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        String num = StringUtil.strEmptyBackLine(bean.getExamineNumber());
        // The count string num is both appended to the label and passed as the match text. For a
        // count of "5", the text becomes "检查涵洞数量(道)5" and the match is "5".
        SpannableStringUtils.setTextSearchSpan("检查涵洞数量(道)" + num, num, (TextView) holder.setViewBind(R.id.tv_num), R.color.colorPrimary);
        String num2 = StringUtil.strEmptyBackLine(bean.getAdviceMaintainNumber());
        SpannableStringUtils.setTextSearchSpan("养护建议涵洞数量(道)" + num2, num2, (TextView) holder.setViewBind(R.id.tv_num2), R.color.colorPrimary);
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The position and bean are those captured at bind time.
                if (onClickListener != null)
                    onClickListener.onItem(v, position, bean);
            }


        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onDelete(v, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onEdit(v, position, bean);
            }
        }));
    }


    /**
     * One callback per clickable area. Each receives the clicked view, the bound position and the
     * record.
     */
    public interface OnClickListener {
        void onItem(View view, int position, CulvertRecordBean bean);

        void onDelete(View view, int position, CulvertRecordBean bean);

        void onEdit(View view, int position, CulvertRecordBean bean);
    }
}
