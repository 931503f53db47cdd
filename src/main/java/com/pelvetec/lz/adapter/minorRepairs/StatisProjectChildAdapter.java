/*
 * Shows each project detail row as a name with its unit, six editable number and remark fields,
 * and two read-only totals, and writes user edits back into the row's StatisProjectDetail. Every
 * field is tagged with "position;viewId", so one shared edit handler can find both the row and the
 * field that changed. The isEdit flag decides during binding whether the fields can be edited and
 * how they look. Changes to planned or approved workdays, and taps on either total, are passed to
 * the OnClickLintener as callbacks.
 */
package com.pelvetec.lz.adapter.minorRepairs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.minorRepairs.StatisFormDetail;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 项目统计下子类Adapter
 */

public class StatisProjectChildAdapter extends BaseRecycleViewAdapter_T<StatisFormDetail> {

    /**
     * Only read while a row is bound, so rows already on screen keep their old look until they are
     * bound again.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    //编辑状态，数据能否编辑
    private boolean isEdit;

    /**
     * Optional receiver of total taps and workday changes; every call is skipped while it is null.
     */
    private OnClickLintener onClickLintener;

    public void setOnClickLintener(OnClickLintener onClickLintener) {
        this.onClickLintener = onClickLintener;
    }

    public StatisProjectChildAdapter(Context context, int layoutId, List<StatisFormDetail> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisFormDetail bean) {
        // Name and unit are joined as "name(unit)", so a null unit shows as the text "null" inside
        // the brackets.
        holder.setText(R.id.tv_name, bean.getProjectDetailName() + "(" + bean.getUnit() + ")");
        CustomEditext etPlanDis = (CustomEditext) holder.setViewBind(R.id.et_plan_dis);
        // The tag has the form "position;viewId", for example "3;2131230950"; the edit handler
        // splits it on ";" to find the row and the field.
        etPlanDis.setTag(position + ";" + etPlanDis.getId());
        CustomEditext etPlanDay = (CustomEditext) holder.setViewBind(R.id.et_plan_day);
        etPlanDay.setTag(position + ";" + etPlanDay.getId());
        CustomEditext etAPlanDis = (CustomEditext) holder.setViewBind(R.id.et_approved_plan_dis);
        etAPlanDis.setTag(position + ";" + etAPlanDis.getId());
        CustomEditext etAPlanDay = (CustomEditext) holder.setViewBind(R.id.et_approved_plan_day);
        etAPlanDay.setTag(position + ";" + etAPlanDay.getId());
        CustomEditext etDisRemarks = (CustomEditext) holder.setViewBind(R.id.et_remark_dis);
        etDisRemarks.setTag(position + ";" + etDisRemarks.getId());
        CustomEditext etDayRemarks = (CustomEditext) holder.setViewBind(R.id.et_remark_day);
        etDayRemarks.setTag(position + ";" + etDayRemarks.getId());

        // Each field is filled while its listener is detached inside setEtEnable, and setLintener
        // only attaches it again further down, so filling a field does not go through the handler
        // that writes user edits into the data.
        setEtEnable(etPlanDis, NumberUtil.getStrByNumber(bean.getStatisProjectDetail().getPlanDistance()));
        Double planDay;
        // Workdays show Double.toString, so 5 shows as "5.0", while distances go through
        // NumberUtil.getStrByNumber.
        setEtEnable(etPlanDay, ((planDay = bean.getStatisProjectDetail().getPlanWorkdays()) == null) ? "" :
                bean.getStatisProjectDetail().getPlanWorkdays().toString());

        setEtEnable(etAPlanDis, NumberUtil.getStrByNumber(bean.getStatisProjectDetail().getVeriDistance()));
        setEtEnable(etAPlanDay, (bean.getStatisProjectDetail().getVeriWorkdays() == null) ? "" :
                bean.getStatisProjectDetail().getVeriWorkdays().toString());
        setEtEnable(etDisRemarks, bean.getStatisProjectDetail().getDistanceRemarks());
        setEtEnable(etDayRemarks, bean.getStatisProjectDetail().getWorkdaysRemarks());


        setLintener(etPlanDis);
        setLintener(etPlanDay);
        setLintener(etAPlanDis);
        setLintener(etAPlanDay);
        setLintener(etDisRemarks);
        setLintener(etDayRemarks);


        // Both totals send the same onProjectTotalClick with this row's position and bean, and the
        // NoDoubleClickLisetener wrapper stands between the tap and the callback.
        holder.setText(R.id.tv_total_dis, bean.getTimeInnerDisTotal()).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickLintener != null) {
                    onClickLintener.onProjectTotalClick(v, position, bean);
                }
            }
        }));

        holder.setText(R.id.tv_total_day, bean.getTimeInnerDayTotal() == null ? "" :
                bean.getTimeInnerDayTotal().toString()).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickLintener != null) {
                    onClickLintener.onProjectTotalClick(v, position, bean);
                }
            }
        }));
    }

    /**
     * Shared edit handler for all six fields. It finds the row and field from the view tag and
     * stores the new value in the row's detail, with empty text stored as null. It then marks the
     * row as edited.
     */
    private void setLintener(CustomEditext et) {
        et.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String content) {
                if (content != null) {
                    // Text such as "3." or ".5" is not stored and the row is not marked, so the
                    // data keeps its last value until the user types a complete number.
                    if (content.endsWith(".") || content.startsWith(".")) {
                        return;
                    }
                }
                String[] tag = ((String) v.getTag()).split(";");
                int position = Integer.valueOf(tag[0]);
                int id = Integer.valueOf(tag[1]);
                switch (id) {
                    case R.id.et_plan_dis:
                        getData().get(position).getStatisProjectDetail().setPlanDistance(TextUtils.isEmpty(content) ?
                                null : Double.valueOf(content));

                        break;
                    case R.id.et_plan_day:

                        // The change is computed as new minus old, with a missing value counted as
                        // 0. For example, going from 3 to "5" passes +2.0, and clearing a field
                        // that held 3 passes -3.0.
                        Double beforePlanDay = getData().get(position).getStatisProjectDetail().getPlanWorkdays();
                        if (beforePlanDay == null) {
                            beforePlanDay = 0.0;
                        }
                        getData().get(position).getStatisProjectDetail().setPlanWorkdays(TextUtils.isEmpty(content) ?
                                null : Double.valueOf(content));
                        Double afterPlanDay = getData().get(position).getStatisProjectDetail().getPlanWorkdays();
                        if (afterPlanDay == null) {
                            afterPlanDay = 0.0;
                        }
                        if (onClickLintener != null) {
                            onClickLintener.onProjectPlanDayEdit(v, position, getData().get(position),
                                    BigDecimalUtil.sub(afterPlanDay, beforePlanDay));
                        }
                        break;
                    case R.id.et_approved_plan_dis:
                        getData().get(position).getStatisProjectDetail().setVeriDistance(TextUtils.isEmpty(content)
                                ? null : Double.valueOf(content));

                        break;
                    case R.id.et_approved_plan_day:

                        // Same delta logic as the planned workdays, but for the approved workdays
                        // and the onProjectAPlanDayEdit callback.
                        Double beforeADay = getData().get(position).getStatisProjectDetail().getVeriWorkdays();
                        if (beforeADay == null) {
                            beforeADay = 0.0;
                        }
                        getData().get(position).getStatisProjectDetail().setVeriWorkdays(TextUtils.isEmpty(content) ? null
                                : Double.valueOf(content));
                        Double afterADay = getData().get(position).getStatisProjectDetail().getVeriWorkdays();
                        if (afterADay == null) {
                            afterADay = 0.0;
                        }
                        if (onClickLintener != null) {
                            onClickLintener.onProjectAPlanDayEdit(v, position, getData().get(position),
                                    BigDecimalUtil.sub(afterADay, beforeADay));
                        }
                        break;
                    case R.id.et_remark_dis:

                        getData().get(position).getStatisProjectDetail().setDistanceRemarks(TextUtils.isEmpty(content) ? null
                                : content);
                        break;
                    case R.id.et_remark_day:

                        getData().get(position).getStatisProjectDetail().setWorkdaysRemarks(TextUtils.isEmpty(content) ?
                                null : content);
                        break;
                }
                // Runs for any field change that gets past the dot check, including one that only
                // clears the text.
                getData().get(position).setEdit(true);
            }
        });
    }

    /**
     * 设置可编辑与不可编辑
     *
     * @param et    view
     * @param value 显示的内容
     */
    private void setEtEnable(final CustomEditext et, final String value) {
        // Detaching first lets setText below run without the previous listener of this recycled
        // view reacting.
        et.setEditChangeListener(null);
        if (isEdit) {
            // In edit mode an empty value leaves the text empty and shows the "please enter" hint
            // in the primary colour.
            if (TextUtils.isEmpty(value)) {
                et.setHint(CommonUtils.getResString(R.string.please_enter));
            }
            et.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            et.setText(value);
        } else {
            et.setHint("");
            et.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            // In read-only mode an empty value shows "-" in grey with no hint, and the field is
            // disabled below.
            if (TextUtils.isEmpty(value)) {
                et.setText("-");
            } else {
                et.setText(value);
            }
        }
        et.setEnabled(isEdit);
    }

    /**
     * Callbacks from the rows to the screen that owns the list: taps on a total, and the signed
     * change in planned or approved workdays after each edit.
     */
    public interface OnClickLintener {

        /**
         * 总计点击事件
         *
         * @param position
         * @param bean
         */
        void onProjectTotalClick(View v, int position, StatisFormDetail bean);


        /**
         * 计划天数编辑事件
         *
         * @param position
         * @param bean
         * @param changesNumber 变化的天数
         */
        void onProjectPlanDayEdit(View v, int position, StatisFormDetail bean, Double changesNumber);

        /**
         * 审核计划天数编辑事件
         *
         * @param position
         * @param bean
         * @param changesNumber 变化的天数
         */
        void onProjectAPlanDayEdit(View v, int position, StatisFormDetail bean, Double changesNumber);

    }
}
