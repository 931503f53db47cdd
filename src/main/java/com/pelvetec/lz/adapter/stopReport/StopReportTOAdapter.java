/*
 * Binds StopReportTOBean entries into swipeable rows in the same way as the bus adapter, but shows
 * the firm name, the stop period and code02 in tv_jyxkz in place of the line and driver. The
 * keyword from setKeyWord highlights matches in the car number and filler name at each bind. Taps
 * on the row and on its delete and edit actions reach a single listener, together with the bound
 * position and bean.
 */
package com.pelvetec.lz.adapter.stopReport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StopReportTOAdapter extends BaseSwipeRecycleViewAdapter<StopReportTOBean> {

    private String keyWord="";
    private OnClickListener onClickListener;

    public StopReportTOAdapter(Context mContext, int mLayoutId, List<StopReportTOBean> mDataList) {
        super(mContext, mLayoutId, mDataList);

    }

    /**
     * A null keyword reads back as ""; convert passes the field as stored.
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
    protected void convert(BaseSwipeViewHolder holder, final int position, final StopReportTOBean bean) {

        // The content view is reset to zero offset on every bind, so a row recycled while swiped
        // open comes back closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getCarNum(),keyWord,(TextView) holder.setViewBind(R.id.tv_car_number));

        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(),keyWord,(TextView) holder.setViewBind(R.id.tv_user));

        holder.setText(R.id.tv_firm_name, StringUtil.strEmptyBackLine(bean.getCode01()));

        // Each time is converted on its own and then joined with " ~ ", so the separator appears
        // whatever either time holds.
        holder.setText(R.id.tv_stop_time, StringUtil.strEmptyBackLine(bean.getStartTime()) + " ~ " + StringUtil.strEmptyBackLine(bean.getEndTime()));

        holder.setText(R.id.tv_jyxkz, StringUtil.strEmptyBackLine(bean.getCode02()));

        // Handlers are rebuilt on each bind and capture this row's position and bean. Each one
        // goes through a NoDoubleClickLisetener built with 2000 and does nothing while no listener
        // is set.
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
     * onItem serves taps on the content, and onDelete and onEdit serve the two buttons. Each
     * receives the clicked view, the bind-time position and the bean.
     */
    public interface OnClickListener{
        void onItem(View view, int position, StopReportTOBean stopReportTOBean);

        void onDelete(View view, int position, StopReportTOBean stopReportTOBean);

        void onEdit(View view, int position, StopReportTOBean stopReportTOBean);
    }
}
