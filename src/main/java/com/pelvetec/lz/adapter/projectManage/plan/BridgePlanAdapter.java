/*
 * Binds bridge-plan records into swipeable rows. The bridge name and code are highlighted with
 * keyWord, the pile is formatted by MapUtils.pileFormat, and the plan year and creation time are
 * shown. All three bridge fields come from the record's reserve bridge entity, and a missing
 * entity blanks them instead. The plan year view is hidden when the year is null or empty. Row and
 * edit taps are debounced and forwarded to the host's OnClickListener.
 */
package com.pelvetec.lz.adapter.projectManage.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 桥梁规划Adapter
 */

public class BridgePlanAdapter extends BaseSwipeRecycleViewAdapter<BridgePlanInfo> {

    /**
     * Search text to highlight, "" by default. convert reads this field directly.
     */
    private String keyWord = "";

    /**
     * Returns "" in place of null for callers. convert does not use this getter.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Optional. Each tap handler checks it for null first.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passes the context, row layout id and data list to the base adapter.
     */
    public BridgePlanAdapter(Context context, int layoutId, List<BridgePlanInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, BridgePlanInfo bean) {
        // Undoes any swipe offset still on the recycled row.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Name, code and pile are written only when the entity exists. Otherwise these three views
        // are cleared.
        if (bean.getHnReserveBridgeEntity() != null) {
            //桥梁名称
            SpannableStringUtils.setTextSearchSpanDefault(bean.getHnReserveBridgeEntity().getBridgeName(), keyWord,
                    (TextView) holder.setViewBind(R.id.tv_name));

            //桥梁编码
            SpannableStringUtils.setTextSearchSpanDefault(bean.getHnReserveBridgeEntity().getBridgeCode(), keyWord,
                    (TextView) holder.setViewBind(R.id.tv_code));

            //桩号
            holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getHnReserveBridgeEntity().getBridgePile()));
        } else {
            // Explicit empty text is needed because a recycled holder would otherwise keep the
            // previous bridge's name, code and pile.
            holder.setText(R.id.tv_name, "");
            holder.setText(R.id.tv_code, "");
            holder.setText(R.id.tv_pile, "");
        }
        //规划年份
        holder.setText(R.id.tv_year, bean.getYearPlan()).
                setVisibility(TextUtils.isEmpty(bean.getYearPlan()) ? View.GONE : View.VISIBLE);
        //日期
        holder.setText(R.id.tv_time, bean.getCreatTime());
        //item点击事件
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Passes on the position captured when the row was bound, together with that bound
                // record.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        //编辑点击事件
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Edit taps are ignored while no listener is set.
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for the row body (onItem) and the edit button (onEdit), typed to BridgePlanInfo.
     */
    public interface OnClickListener {


        void onItem(View view, int position, BridgePlanInfo bean);

        void onEdit(View view, int position, BridgePlanInfo bean);

    }
}
