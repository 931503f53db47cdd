/*
 * Binds patrol lines to rows, showing the line's distance from the user, today's completion badge
 * and its patrol status from PatrolCacheData. Each row also shows how many child sections are
 * selected and their total length, with the search term highlighted in the name and code. A
 * running or unfinished line sets the adapter-wide isPatrolRun flag, which turns row clicks into
 * onIsRunPatrolLine reports instead of selections. Otherwise a click flips the row's check view,
 * caps selection at ten lines and hands the change to onItemClickListener. getSelectRoad and
 * isNull read selection only from each line's isCheck flag, and updateAllSync recomputes the lock
 * from the cache before replacing the data.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SelectRoadLineAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {
    /**
     * Once convert sees a running or unfinished line, this becomes true; updateAllSync recomputes
     * it from the new data. While true, every click is routed to onIsRunPatrolLine.
     */
    private boolean isPatrolRun;
    /**
     * Empty means no highlighting. setSearchValue does not refresh, so the caller must notify the
     * adapter to apply a new term.
     */
    private String searchValue;

    private SelectRoadLineAdapter.onItemClickListener onItemClickListener;


    public SelectRoadLineAdapter(Context context, int layoutId, List<PatrolRoadLine> data) {
        super(context, layoutId, data);
        isPatrolRun = false;
        searchValue = "";
    }

    /**
     * Lets the caller start already locked, before any row has been bound.
     */
    public SelectRoadLineAdapter(Context context, int layoutId, List<PatrolRoadLine> data, boolean isPatrolRun) {
        super(context, layoutId, data);
        searchValue = "";
        this.isPatrolRun = isPatrolRun;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoadLine bean) {
        if (bean == null) {
            return;
        }
        final String PatrolLineName = bean.getName();//线路的名称
        final String code = bean.getCode();
        // setText returns the view, which is kept so search highlighting can replace the plain
        // text further down.
        TextView tvRoadName = holder.setText(R.id.tv_road_name, PatrolLineName);
        TextView tvPlanId = holder.setText(R.id.tv_id, bean.getCode());

        TextView tvState = (TextView) holder.setViewBind(R.id.tv_state);
        TextView tv_state_value = (TextView) holder.setViewBind(R.id.tv_state_value);
        TextView tvDistance = (TextView) holder.setViewBind(R.id.tv_distance);
        TextView tvScope = (TextView) holder.setViewBind(R.id.tv_scope);
        TextView tvUpdateScope = (TextView) holder.setViewBind(R.id.tv_update_scope);
        TextView tvUserFromDistance = (TextView) holder.setViewBind(R.id.tv_user_distance);

        // 设置距离
        if (bean.getDistanceFromUser() <= 0) {
            tvUserFromDistance.setVisibility(View.GONE);
        } else {
            tvUserFromDistance.setVisibility(View.VISIBLE);
            tvUserFromDistance.setText(CommonUtils.getResString(R.string.from_current_location) + " " + StringUtil.mToKMUnit(bean.getDistanceFromUser()));
        }
        //设置巡检任务完成标志位
        if (PatrolCacheData.isToDayPatrol(bean.getCode())) {
            holder.setViewVisibility(R.id.tv_today_complete, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_today_complete, View.GONE);
        }
        //设置开始巡检的标识
        if (PatrolCacheData.getRunRoadLine(bean.getCode())) {
            tv_state_value.setText(CommonUtils.getResString(R.string.inspection_task));
            tvState.setText(CommonUtils.getResString(R.string.the_current_section_has));
            isPatrolRun = true;
        } else {
            if (PatrolCacheData.getUnfinishRoadLine(bean.getCode())) {
                tv_state_value.setText(CommonUtils.getResString(R.string.suspended_inspection_tasks));
                tvState.setText(CommonUtils.getResString(R.string.the_current_section_has));
                isPatrolRun = true;
            } else {
                tv_state_value.setText("");
                tvState.setText(CommonUtils.getResString(R.string.there_is_no_inspection_task_in_the_current_road_section));
            }
        }
        // The row's indicator follows the model flag, so a refresh overwrites any change the click
        // handler made only to the view.
        if (bean.isCheck()) {
            holder.setCheckBox(R.id.iv_select, true);
        } else {
            holder.setCheckBox(R.id.iv_select, false);
        }

        // Counts selected child sections. isSelectAll stays true when every child is selected or
        // the line has none, and the full-route label then replaces a count such as 2/5.
        int selectSize = 0;
        boolean isSelectAll = true;
        for (PatrolRoad region : bean.getChildSection()) {
            if (region.isCheckbox()) {
                selectSize++;
            } else {
                isSelectAll = false;
            }
        }
        if (!isSelectAll) {
            tvScope.setText(CommonUtils.getResString(R.string.selected_section) + selectSize + CommonUtils.getResString(R.string.article) + "/" + CommonUtils.getResString(R.string.all_sections) + bean.getChildSection().size() + CommonUtils.getResString(R.string.article));
        } else {
            tvScope.setText(CommonUtils.getResString(R.string.full_route));
        }

        float distance = 0;
        for (PatrolRoad region : bean.getChildSection()) {
            distance += region.getDistance();
        }
        // Sums child section metres and truncates to three decimals of a kilometre: 12345.6 m
        // gives 12345.6, cast to 12345, then 12.345.
        tvDistance.setText((float) ((int) (distance / 1000f * 1000)) / 1000 + CommonUtils.getResString(R.string.kilometers));
        // Only the first match in the name and the first in the code are styled, with the
        // highlight colour, bold and a size two pixels larger than the view's current text. A
        // field without a match keeps the plain text set above.
        if (!searchValue.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(PatrolLineName);
            SpannableStringBuilder builderCode;
            ForegroundColorSpan redSpan;
            StyleSpan styleSpan;
            AbsoluteSizeSpan absoluteSizeSpan;
            if (PatrolLineName.contains(searchValue)) {
                int searchTrainNumberIndex = PatrolLineName.indexOf(searchValue);
                redSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));
                builder.setSpan(redSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                absoluteSizeSpan = new AbsoluteSizeSpan(((int) tvRoadName.getTextSize()) + 2);
                builder.setSpan(absoluteSizeSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvRoadName.setText(builder);
            }
            if (code.contains(searchValue)) {
                builderCode = new SpannableStringBuilder(code);
                int searchTrainNumberIndex = code.indexOf(searchValue);
                redSpan = new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted));
                builderCode.setSpan(redSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                styleSpan = new StyleSpan(Typeface.BOLD);
                builderCode.setSpan(styleSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                absoluteSizeSpan = new AbsoluteSizeSpan(((int) tvPlanId.getTextSize()) + 2);
                builderCode.setSpan(absoluteSizeSpan, searchTrainNumberIndex, searchTrainNumberIndex + searchValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvPlanId.setText(builderCode);
            }
        }

        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // While locked, no selection is changed and no limit applies; the listener decides
                // what to do with the running line.
                if (isPatrolRun) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onIsRunPatrolLine(v, position, bean);
                    }
                    return;
                }

                // Only the check view is flipped here, since this class never changes
                // bean.isCheck(). The listener must update it for getSelectRoad, isNull and the
                // ten-line limit to see the change.
                if (bean.isCheck()) {
                    holder.setCheckBox(R.id.iv_select, false);
                } else {
                    // Adding an eleventh line is refused with a toast and no callback, while
                    // unchecking is always allowed.
                    if (getSelectRoad().size() >= 10) {
                        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.most_choices) + "10" + CommonUtils.getResString(R.string.article) + CommonUtils.getResString(R.string.route));
                        return;
                    }
                    holder.setCheckBox(R.id.iv_select, true);
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelect(v, position, bean);
                }
            }

        }));

        // Scope editing is forwarded even while locked, since this handler does not check
        // isPatrolRun.
        tvUpdateScope.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUpdateScopeClick(view, position, bean);
                }
            }
        }));
    }

    public void setOnItemClickListener(SelectRoadLineAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemSelect(View v, int position, Object bean);

        void onIsRunPatrolLine(View v, int position, Object bean);

        void onUpdateScopeClick(View view, int position, Object bean);

    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Builds a new list on each call by scanning all data for checked lines, so its order follows
     * the data order.
     */
    public List<PatrolRoadLine> getSelectRoad() {
        List<PatrolRoadLine> selectPatrolRoadLineList = new ArrayList<>();
        for (PatrolRoadLine patrolRoadLine : getData()) {
            if (patrolRoadLine.isCheck()) {
                selectPatrolRoadLineList.add(patrolRoadLine);
            }
        }
        return selectPatrolRoadLineList;
    }

    /**
     * Resets the lock, then sets it again only if some non-null line's code is running or
     * unfinished in the cache, stopping at the first match; null data leaves it unlocked. Being
     * synchronized, two calls cannot interleave their reset and scan.
     */
    public synchronized void updateAllSync(List<PatrolRoadLine> data) {
        isPatrolRun = false;
        if (data != null) {
            for (PatrolRoadLine line : data) {
                if (line != null && (PatrolCacheData.getRunRoadLine(line.getCode()) || PatrolCacheData.getUnfinishRoadLine(line.getCode()))) {
                    isPatrolRun = true;
                    break;
                }
            }
        }
        this.updateAll(data);
    }

    public boolean isPatrolRun() {
        return isPatrolRun;
    }

    private void savaLog(List<PatrolRoadLine> data) {
        String unfun = "未完成巡检：";
        String run = CommonUtils.getResString(R.string.route_name_maohao);
        for (int i = 0; i < data.size(); i++) {
            if (PatrolCacheData.getRunRoadLine(data.get(i).getCode())) {
                run += "=====code:" + data.get(i).getCode() + ";名字：" + data.get(i).getName();
            } else if (PatrolCacheData.getUnfinishRoadLine(data.get(i).getCode())) {
                unfun += "=====code:" + data.get(i).getCode() + ";名字：" + data.get(i).getName();
            }
        }
    }

    /**
     * Returns true as soon as any line is checked, and false when none is or the data is empty.
     */
    public boolean isNull() {
        for (PatrolRoadLine patrolRoadLine : getData()) {
            if (patrolRoadLine.isCheck()) {
                return true;
            }
        }
        return false;
    }

}
