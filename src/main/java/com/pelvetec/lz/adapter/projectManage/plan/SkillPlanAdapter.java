/*
 * Binds business-plan records into swipeable rows. When the plan base exists, the row shows the
 * road section name and code highlighted with keyWord and the start and end piles joined by a
 * plain hyphen. When it is missing, those three views are blanked. The plan year view is hidden
 * when the year is null or empty, and the creation time is always set. Row and edit taps are
 * debounced and sent to an OnClickListener whose callbacks receive the record typed as Object.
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
import com.pelvetec.lz.model.peojectManage.plan.SkillPlanInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 业务计划Adapter
 */

public class SkillPlanAdapter extends BaseSwipeRecycleViewAdapter<SkillPlanInfo> {

    /**
     * Keyword for highlighting, "" by default. convert uses the raw field.
     */
    private String keyWord = "";

    /**
     * Maps null to "" for callers.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Optional. Both handlers check it for null.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SkillPlanAdapter(Context context, int layoutId, List<SkillPlanInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, SkillPlanInfo bean) {
        // Resets the swipe offset a recycled holder may still carry.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Name, code and pile are set only when the plan base exists. Otherwise they are
        // cleared.
        if (bean.getHnPlanBaseVO() != null) {

            //路段名称
            SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathName(), keyWord,
                    (TextView) holder.setViewBind(R.id.tv_name));

            //路段编码
            SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathCode(), keyWord,
                    (TextView) holder.setViewBind(R.id.tv_code));

            //起点桩号--止点桩号
            holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getHnPlanBaseVO().getStartPile())
                    + "-" + MapUtils.pileFormat(bean.getHnPlanBaseVO().getEndPile()));

        } else {
            // Clearing is needed because a recycled holder would otherwise show the previous
            // plan's section values.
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
                // Forwards the position and record captured when this row was bound.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        //编辑点击事件
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Skipped when no listener has been set.
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Both callbacks pass the record as Object, so a receiver must cast it to SkillPlanInfo.
     */
    public interface OnClickListener {


        void onItem(View view, int position, Object bean);

        void onEdit(View view, int position, Object bean);

    }
}
