/*
 * Binds LightPatrolRecordBean entries to swipeable rows showing the end time, a highlighted title
 * and the area name. Taps on the row body, the edit button and the delete button go to
 * OnClickListener, each wrapped in a NoDoubleClickLisetener built with 2000. The title shows a
 * name containing "自由巡检" on its own; any other name gets the detection code and a space prefixed
 * when a code exists.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LightPatrolRecordAdapter extends BaseSwipeRecycleViewAdapter<LightPatrolRecordBean> {

    /**
     * Term highlighted in the title; the getter normalises null only for callers.
     */
    private String keyWord = "";

    private OnClickListener onClickListener;

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public LightPatrolRecordAdapter(Context context, int layoutID, List<LightPatrolRecordBean> datalist) {
        super(context, layoutID, datalist);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final LightPatrolRecordBean bean) {


        // Resets the content layer's sideways offset so a recycled holder starts in its resting
        // place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);


        // The end time is formatted as yyyy-MM-dd HH:mm:ss and passed through strEmptyBackLine,
        // then placed after a fixed label.
        holder.setText(R.id.tv_time, "检测时间：" + StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss")));
        // Code "G15" with name "Route A" gives "G15 Route A", and an empty code gives "Route A". A
        // name containing 自由巡检 is shown alone even when a code exists. contains is called on
        // getDetectionName, so that name must not be null.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDetectionName().contains("自由巡检") ? bean.getDetectionName() : ((TextUtils.isEmpty(bean.getDetectionCode())) ? "" : bean.getDetectionCode() + " ") + bean.getDetectionName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getAreaName()));

        // Passes 2000 to NoDoubleClickLisetener, while LedgerSecurityAdapter uses the one-argument
        // constructor.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        (holder.setViewBind(R.id.tv_delete)).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));

        (holder.setViewBind(R.id.tv_edit)).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            // The edit button reports onFillCard; this interface has no separate edit callback.
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onFillCard(v, position, bean);
                }
            }
        }));
    }

    /**
     * Each callback gets the tapped view, the position captured at bind time and the bean.
     */
    public interface OnClickListener {

        void onItem(View view, int position, LightPatrolRecordBean bean);

        void onFillCard(View view, int position, LightPatrolRecordBean bean);

        void onDelete(View view, int position, LightPatrolRecordBean bean);
    }
}
