/*
 * Binds StopReportVillBean entries into swipeable rows, showing the car number and filler name
 * with keyword highlighting, plus the firm name, the stop period and code02 as the line. Taps on
 * the row and on its delete and edit actions go to one listener together with the row's position
 * and bean. The keyword is read at each bind, so after setKeyWord the rows must be rebound before
 * new highlights appear.
 */
package com.pelvetec.lz.adapter.stopReport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StopReportVillAdapter extends BaseSwipeRecycleViewAdapter<StopReportVillBean> {

    private String keyWord="";
    private OnClickListener onClickListener;

    public StopReportVillAdapter(Context mContext, int mLayoutId, List<StopReportVillBean> mDataList) {
        super(mContext, mLayoutId, mDataList);

    }

    /**
     * A null keyword reads back as ""; convert uses the raw field instead.
     */
    public String getKeyWord() {
        return keyWord==null?"":keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final StopReportVillBean bean) {

        // Zeroes the content view's horizontal offset, so a reused row does not show up still slid
        // aside from an earlier swipe.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getCarNum(),keyWord,(TextView) holder.setViewBind(R.id.tv_car_number));

        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(),keyWord,(TextView) holder.setViewBind(R.id.tv_user));

        holder.setText(R.id.tv_firm_name, StringUtil.strEmptyBackLine(bean.getCode01()));

        // Start and end are each passed through strEmptyBackLine and joined with " ~ ", so the
        // separator shows whatever either time holds.
        holder.setText(R.id.tv_stop_time, StringUtil.strEmptyBackLine(bean.getStartTime()) + " ~ " + StringUtil.strEmptyBackLine(bean.getEndTime()));

        holder.setText(R.id.tv_line, StringUtil.strEmptyBackLine(bean.getCode02()));

        // The three handlers are recreated on every bind and capture this row's position and bean.
        // Each passes through a NoDoubleClickLisetener built with 2000 and is ignored while no
        // listener is set.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null)onClickListener.onItem(v,position,bean);
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null)onClickListener.onDelete(v,position,bean);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null)onClickListener.onEdit(v,position,bean);
            }
        }));
    }

    /**
     * The content tap maps to onItem and the two buttons map to onDelete and onEdit. All three
     * receive the clicked view, the bind-time position and the bean.
     */
    public interface OnClickListener{
        void onItem(View view, int position, StopReportVillBean stopReportVillBean);

        void onDelete(View view, int position, StopReportVillBean stopReportVillBean);

        void onEdit(View view, int position, StopReportVillBean stopReportVillBean);
    }
}
