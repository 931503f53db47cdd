/*
 * Builds route selection rows from a PatrolRoadLine and its child PatrolRoad sections. Each row
 * shows a checkbox, a label summarising how many sections are checked, the summed section
 * distance, the last detection date and an inspection progress bar. Row taps and scope-change taps
 * go to onItemClickListener, and an info icon shows a toast describing how valid mileage is
 * counted. searchValue is highlighted in the "name（code）" title.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LightLineSelectAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {

    /**
     * Highlight term for the title; unlike the keyword fields in the sibling adapters, its getter
     * returns the value unchanged.
     */
    private String searchValue = "";
    private boolean isPatrolRun = false;
    private onItemClickListener onItemClickListener;


    public LightLineSelectAdapter(Context context, int layoutID, List<PatrolRoadLine> datalist) {
        super(context, layoutID, datalist);

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {
        // A null entry returns before touching any view, so that holder keeps whatever it last
        // displayed.
        if (bean == null) {
            return;
        }
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName() + "（" + bean.getCode() + "）", searchValue, (TextView) holder.setViewBind(R.id.tv_road_name));

        TextView tv_distance = (TextView) holder.setViewBind(R.id.tv_distance);
        TextView tv_scope = (TextView) holder.setViewBind(R.id.tv_scope);
        TextView tv_update_scope = (TextView) holder.setViewBind(R.id.tv_update_scope);


        // The checkbox mirrors bean.isCheck on every bind, so recycled holders never keep a stale
        // check state.
        if (bean.isCheck()) {
            holder.setCheckBox(R.id.iv_select, true);
        } else {
            holder.setCheckBox(R.id.iv_select, false);
        }

        // count stays true only while every child section is checked, and size counts the checked
        // ones. With 3 of 5 checked, count is false and the label reads "selected 3 / all 5". An
        // empty section list leaves count true, so the full-route text is shown.
        boolean count = true;
        int size = 0;
        for (PatrolRoad section : bean.getChildSection()) {
            if (!section.isCheckbox()) {
                count = false;
            } else {
                size++;
            }
        }


        if (!count) {
            tv_scope.setText(CommonUtils.getResString(R.string.selected_section) + size + CommonUtils.getResString(R.string.article) + "/" + CommonUtils.getResString
                    (R.string.all_sections) + bean.getChildSection().size() + CommonUtils.getResString(R.string.article));

        } else {
            tv_scope.setText(CommonUtils.getResString(R.string.full_route));

        }
        // Section distances are summed through BigDecimalUtil.bigToAdd and turned back into a
        // float after each step, e.g. 1200 then 350.5 gives 1550.5 for mToKMUnit.
        float distance = 0;
        for (PatrolRoad section : bean.getChildSection()) {
            distance = BigDecimalUtil.bigToAdd(distance, section.getDistance()).floatValue();
        }
        tv_distance.setText(StringUtil.mToKMUnit(distance));
        // The label view and the date view are hidden together whenever the detection time is null
        // or 0.
        holder.setViewVisibility(R.id.tv111, bean.getDetectionTime() == null||bean.getDetectionTime()==0 ?
                View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_last_time,
                DateTimeUtil.longToString(bean.getDetectionTime(), "yyyy-MM-dd")).
                setVisibility(bean.getDetectionTime() == null||bean.getDetectionTime()==0 ?
                        View.GONE : View.VISIBLE);
        // The text shows the rate exactly as returned, while the bar receives it cast to int,
        // which drops any fraction.
        holder.setText(R.id.tv_pg_value, "已巡" + bean.getInspectRate() + "%");

        ProgressBar progressBar = (ProgressBar) holder.setViewBind(R.id.pg_patrol);
        progressBar.setProgress((int) bean.getInspectRate());

        // Shows a fixed toast stating the valid-mileage rule (points within 80 m of the track) and
        // the detected condition (valid/route mileage at least 60%).
        holder.setViewBind(R.id.iv_pg_hint).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showInfo(context, "1、有效里程：路线轨迹80米范围内GPS坐标视为有效点用于有效里程的计算；\n" +
                        "2、已检测条件：有效里程/路线里程>=60%；");
            }
        }));


        // Hands the bean to the listener as an Object, together with the position captured at bind
        // time.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelect(v, position, bean);
                }
            }
        }));

        tv_update_scope.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUpdateScopeClick(v, position, bean);
                }
            }
        }));

    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public boolean isPatrolRun() {
        return isPatrolRun;
    }

    /**
     * Items are typed as Object, so receivers must cast them back to PatrolRoadLine.
     */
    public interface onItemClickListener {
        void onItemSelect(View v, int position, Object item);

        void onUpdateScopeClick(View v, int position, Object item);
    }
}
