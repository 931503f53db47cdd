/*
 * Binds bridge flood tasks into rows for the receiving side. Each row shows the task name with the
 * keyword highlighted, the give time, and either a status label or a pair of receive and reject
 * buttons. The isEnd, isReceive and isReject flags are checked in that order: any of them shows
 * the status and hides both buttons, and only a task with none set gets the buttons. Whole-row,
 * receive and reject taps all go to one OnItemClickListener.
 */
package com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeFloodTaskReceiveAdapter extends BaseRecycleViewAdapter_T<BridgeFloodTask> {
    /**
     * Read on each bind for highlighting; getKeyWord maps null to an empty string.
     */
    private String keyWord = "";
    /**
     * Null-checked at tap time, so taps made before it is set are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BridgeFloodTaskReceiveAdapter(Context context, int layoutId, List<BridgeFloodTask> list) {
        super(context, layoutId, list);
    }

    public String getKeyWord() {
        return null != keyWord ? keyWord : "";
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final BridgeFloodTask bean) {
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getTaskName()), keyWord, (TextView) holder.setViewBind(R.id.tv_title));
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getGiveTime()));

        // The first true flag wins; for example, a task that is both ended and received takes this
        // branch. All three flag branches set the same views the same way, with the status text in
        // textcolor_404040.
        if (bean.isEnd()) {
            holder.setText(R.id.tv_state, bean.getStatusStr(), CommonUtils.getResColor(R.color.textcolor_404040)).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_receive, View.GONE);
            holder.setViewVisibility(R.id.tv_reject, View.GONE);
        } else if (bean.isReceive()) {
            holder.setText(R.id.tv_state, bean.getStatusStr(), CommonUtils.getResColor(R.color.textcolor_404040)).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_receive, View.GONE);
            holder.setViewVisibility(R.id.tv_reject, View.GONE);
        } else if (bean.isReject()) {
            holder.setText(R.id.tv_state, bean.getStatusStr(), CommonUtils.getResColor(R.color.textcolor_404040)).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_receive, View.GONE);
            holder.setViewVisibility(R.id.tv_reject, View.GONE);
        } else {
            // Task with no flag set: the status label is hidden and both buttons are shown and
            // given listeners. In the other branches the buttons are hidden, so listeners left on
            // them from a previous row cannot be tapped.
            holder.setViewVisibility(R.id.tv_state, View.GONE);
            holder.setViewVisibility(R.id.tv_receive, View.VISIBLE).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemReceive(v, position, bean);
                    }
                }
            }));
            holder.setViewVisibility(R.id.tv_reject, View.VISIBLE).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemReject(v, position, bean);
                    }
                }
            }));
        }
        // The whole-row listener is set in every state, so a row reports onItemClick whether or
        // not the buttons are shown.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(v, position, bean);
                }
            }
        }));
    }

    /**
     * Each callback receives the tapped view together with the position and task captured when the
     * row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int posotion, BridgeFloodTask bean);

        void onItemReject(View view, int posotion, BridgeFloodTask bean);

        void onItemReceive(View view, int posotion, BridgeFloodTask bean);
    }
}
