/*
 * Binds each disaster-plan record into one swipeable list row. The row shows the road section name
 * and code with the search keyword highlighted, the start and end piles formatted by
 * MapUtils.pileFormat, the budget total passed through StringUtil.yToWStr, and the creation time.
 * The host sets one OnClickListener, which receives taps on the row body and on the edit button,
 * each wrapped in NoDoubleClickLisetener. keyWord is read each time convert runs, so a new keyword
 * only reaches rows when they are bound again.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 灾毁经费Adapter
 */

public class DisasterFundsAdapter extends BaseSwipeRecycleViewAdapter<DisasterPlanInfo> {

    /**
     * Starts empty. getKeyWord maps null to "", but convert passes this field as it is to the span
     * helper.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Optional. Both tap handlers check it for null, so while none is set, taps do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DisasterFundsAdapter(Context context, int layoutId, List<DisasterPlanInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DisasterPlanInfo bean) {
        // Puts the row content back at zero horizontal offset, because a recycled holder may still
        // be shifted from a swipe on an earlier row.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        //路段名称
        SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathName(),
                keyWord, (TextView) holder.setViewBind(R.id.tv_name));

        //路段编码
        SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathCode(),
                keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        //起点桩号--止点桩号
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getHnPlanBaseVO().getStartPile())
                + " — " + MapUtils.pileFormat(bean.getHnPlanBaseVO().getEndPile()));
        //经费预算合计
        holder.setText(R.id.tv_funds, StringUtil.yToWStr(bean.getSourceTotal()));
        //创建时间
        holder.setText(R.id.tv_time, bean.getCreatTime());
        //item点击事件
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The closure captures position and bean from this bind, so the listener receives
                // the position the row had when it was bound.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        //编辑点击事件
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Row callbacks. Each gets the tapped view, the bound position and the record: onItem for the
     * row body and onEdit for the edit button.
     */
    public interface OnClickListener {


        void onItem(View view, int position, DisasterPlanInfo bean);

        void onEdit(View view, int position, DisasterPlanInfo bean);

    }
}
