/*
 * Binds assessment plans and derives each plan's status from two things: whether it is rated, and
 * where a reference time falls relative to the evaluation window. Rated plans show a completion
 * line containing the scoring time. Unrated plans become not started, ended, or in progress, and
 * the countdown goes into tv_time_gap. The chosen status code is stored back on the bean, so
 * anything reading the bean later sees the value from its last bind. Row clicks go through the
 * double-click guard to the base adapter's onItemClickListner.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.AssessmentInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 描述: 考核列表
 */
public class AssessListAdapter extends BaseRecycleViewAdapter_T<AssessmentInfo> {

    public AssessListAdapter(Context context, int layoutId, List<AssessmentInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final AssessmentInfo bean) {
        holder.setText(R.id.tv_title, bean.getPlanName());
        // Status code written to the bean: 1 for rated, 2 for not started, 4 for ended, 6 for in
        // progress. Every branch assigns one of these.
        int status;
        if (bean.isRated()) {
            holder.setImageResource(R.id.iv_status, R.mipmap.yipingfen);
            holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.graded), ContextCompat.getColor(context, R.color.color_40B3FD));
            holder.setViewVisibility(R.id.tv_time_gap, View.GONE);
            status = 1;
            // The text is "已于", then the formatted scoring time, then the finish_scoring string.
            // It is built even when the scoring time is 0 but only used when it is non-zero.
            String tvAssementHaspingfen = "已于" + DateTimeUtil.longToString(bean.getScoringTime(), "yyyy-MM-dd HH:mm") + CommonUtils.getResString(R.string.finish_scoring);
            // The highlight runs from index 2, just past the two-character prefix, to 5 characters
            // before the end, so finish_scoring is expected to be five characters long. A zero
            // scoring time falls back to a plain graded label instead.
            if (bean.getScoringTime() != 0) {
                //突出显示评分时间
                SpannableStringUtils.setTextSearchSpanDefault(tvAssementHaspingfen, 2, tvAssementHaspingfen.length() - 5, (TextView) holder.setbackgrounpResource(R.id.btn_status, R.color.white));
            } else {
                holder.updateText(R.id.btn_status, R.color.white, R.color.textcolor_757575, CommonUtils.getResString(R.string.graded));
            }
        } else {
            holder.setImageResource(R.id.iv_status, R.mipmap.weipingfen);
            long nowTime;
            if (bean.getCurrentTime() == 0) { //使用最新系统时间
                nowTime = DateTimeUtil.currentDateParserLong();
            } else {
                nowTime = bean.getCurrentTime(); //使用缓存中设置时间
            }
            StringBuilder builder = new StringBuilder();

            // Both comparisons are strict, so a reference time exactly equal to the start or the
            // end falls into the in-progress branch.
            if (nowTime < bean.getEvaStartDate()) {//未开始
                // Whole days until start, truncated by integer division: 36 hours gives 1 day,
                // while 20 hours gives 0 and shows starting_today.
                int day = (int) Math.abs((nowTime - bean.getEvaStartDate()) / 1000 / 60 / 60 / 24); //毫秒 * 1000 / 分钟 * 60 / 小时 * 60 / 天 * 24   result:天
                builder.append(day < 1 ? CommonUtils.getResString(R.string.starting_today) : "" + day + CommonUtils.getResString(R.string.days_later));
                holder.updateText(R.id.btn_status, R.drawable.road_newpatrol_btn_hui_bg, R.color.white, CommonUtils.getResString(R.string.has_not_started));
                holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.not_rated), ContextCompat.getColor(context, R.color.color_E09F1B));
                holder.setViewVisibility(R.id.tv_time_gap, View.VISIBLE);
                status = 2;
            } else if (nowTime > bean.getEvaEndDate()) {//已结束
                holder.updateText(R.id.btn_status, R.color.white, R.color.textcolor_757575, CommonUtils.getResString(R.string.over));
                holder.setViewVisibility(R.id.tv_time_gap, View.GONE);
                holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.not_rated), ContextCompat.getColor(context, R.color.color_E09F1B));
                status = 4;
            } else {//执行中
                // Whole days left until the end, truncated: 2.5 days left shows 2 followed by
                // end_in_days, and under 24 hours shows end_today.
                int day = (int) Math.abs((bean.getEvaEndDate() - nowTime) / 1000 / 60 / 60 / 24); //毫秒 * 1000 / 分钟 * 60 / 小时 * 60 / 天 * 24   result:天
                builder.append(day < 1 ? CommonUtils.getResString(R.string.end_today) : "" + day + CommonUtils.getResString(R.string.end_in_days));
                holder.updateText(R.id.btn_status, R.drawable.road_btn_blue_bg, R.color.white, CommonUtils.getResString(R.string.not_rated));
                holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.not_rated), ContextCompat.getColor(context, R.color.color_E09F1B));
                holder.setViewVisibility(R.id.tv_time_gap, View.VISIBLE);
                status = 6;
            }
            // Runs for all three unrated cases, which also replaces any text left over from a
            // recycled row.
            holder.setText(R.id.tv_time_gap, builder.toString());
        }
        holder.setText(R.id.tv_time_start, DateTimeUtil.longToString(bean.getEvaStartDate(), "yyyy-MM-dd"));
        holder.setText(R.id.tv_time_end, DateTimeUtil.longToString(bean.getEvaEndDate(), "yyyy-MM-dd"));
        holder.setText(R.id.tv_object, bean.getPlanTypeName());
        // The status is recomputed and saved to the model on every bind, so it reflects the time
        // of the most recent bind.
        bean.setAssmentStatus(status);
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // onItemClickListner is inherited from the base adapter; nothing is sent when it
                // is unset.
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClickListner(view, position, bean);
                }
            }
        }));

    }
}
