/*
 * Binds StopReportBusBean entries into swipeable rows and hands taps on the row and on its delete
 * and edit actions to one listener supplied by the caller. The search keyword from setKeyWord is
 * read again on every bind to highlight matches in the car number and filler name, so a new
 * keyword shows only once rows are rebound. Every bind also rebuilds all three click handlers, so
 * each captures that row's position and bean.
 */
package com.pelvetec.lz.adapter.stopReport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.stopReport.StopReportBusBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StopReportBusAdapter extends BaseSwipeRecycleViewAdapter<StopReportBusBean> {
    private String keyWord = "";
    private OnClickListener onClickListener;

    public StopReportBusAdapter(Context mContext, int mLayoutId, List<StopReportBusBean> mDataList) {
        super(mContext, mLayoutId, mDataList);
    }

    /**
     * Returns "" when the field is null; convert reads the field directly, not through this
     * getter.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final StopReportBusBean bean) {

        // Clears any horizontal offset on the content view so that a reused row does not appear
        // slid aside from an earlier swipe.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getCarNum(),keyWord,(TextView) holder.setViewBind(R.id.tv_car_number));

        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(),keyWord,(TextView) holder.setViewBind(R.id.tv_user));

        holder.setText(R.id.tv_line, StringUtil.strEmptyBackLine(bean.getCode01()));

        holder.setText(R.id.tv_firm_name, StringUtil.strEmptyBackLine(bean.getCode04()));

        // Start and end go through strEmptyBackLine separately and are joined with " ~ ", so the
        // separator is present whatever either time holds.
        holder.setText(R.id.tv_stop_time, StringUtil.strEmptyBackLine(bean.getStartTime()) + " ~ " + StringUtil.strEmptyBackLine(bean.getEndTime()));

        holder.setText(R.id.tv_driver, StringUtil.strEmptyBackLine(bean.getCode03()));

        // Each click passes through a NoDoubleClickLisetener built with 2000 before it reaches the
        // listener. With no listener set, the tap does nothing. The position reported is the one
        // captured at this bind.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onItem(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onDelete(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onEdit(v, position, bean);
            }
        }));
    }

    public interface OnClickListener {
        void onItem(View view, int position, StopReportBusBean stopReportBusBean);

        void onDelete(View view, int position, StopReportBusBean stopReportBusBean);

        void onEdit(View view, int position, StopReportBusBean stopReportBusBean);
    }
}
