/*
 * Binds BridgeMonitorInfo records to swipeable list rows showing packing time, route and bridge
 * codes, and a status label with its colour. The bridge and route names are passed with the
 * keyword to SpannableStringUtils. Taps on the row content and on the edit view go to a single
 * OnClickListener set by the caller, along with the row position and bean. Both taps are wrapped
 * in NoDoubleClickLisetener with 2000 as its first argument, and they do nothing while no listener
 * is set.
 */
package com.pelvetec.lz.adapter.bridgeMonitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeMonitorAdapter extends BaseSwipeRecycleViewAdapter<BridgeMonitorInfo> {
    /**
     * Defaults to "". The getter maps null to "", but convert reads the field directly, so a null
     * set here reaches the span helper as null.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BridgeMonitorAdapter(Context context, int layoutId, List<BridgeMonitorInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgeMonitorInfo bean) {
        // Resets the content view's horizontal offset, because a recycled row may still carry the
        // offset from its previous use.
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getPackingTime()));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_bridge_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, (TextView) holder.setViewBind(R.id.tv_line_name));
        holder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        holder.setText(R.id.tv_bridge_code, StringUtil.strEmptyBackLine(bean.getCode()));
        // Only status 1 gets the collected label and colorPrimary. Any other value, including 0,
        // shows the uncollected label in textcolor_757575.
        holder.setText(R.id.tv_status, bean.getStatus() == 1 ? "已采集" : "未采集", CommonUtils.getResColor(bean.getStatus() == 1 ? R.color.colorPrimary : R.color.textcolor_757575));
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // position and bean are captured at bind time, so the callback reports the row as
                // it was when it was last bound.
                if (onClickListener != null)
                    onClickListener.onItem(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onEdit(view, position, bean);
            }
        }));
    }

    /**
     * Receives row taps through onItem and edit taps through onEdit. The adapter calls it only
     * after a listener has been set.
     */
    public interface OnClickListener {
        void onItem(View v, int position, BridgeMonitorInfo bean);

        void onEdit(View v, int position, BridgeMonitorInfo bean);

    }
}
