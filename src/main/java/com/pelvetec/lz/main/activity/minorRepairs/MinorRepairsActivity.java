/*
 * Shows a monthly statistics sheet for one selected area and month, and lets the user edit and
 * save it. Startup builds the two list adapters, sets up the views, then starts the area picker.
 * When the picker finishes loading, data() leaves edit mode and requests the sheet. On success,
 * sortData fills in missing forms, work days and rates and points statisForms at the response
 * rows, and updateUi pushes them into both lists and the text fields. Edit mode is stored as a
 * Boolean tag on the toolbar button, while the isEdit field only records that a list row was
 * changed. Saving sends only the rows flagged as edited and then reloads the sheet.
 */
package com.pelvetec.lz.main.activity.minorRepairs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.minorRepairs.StatisComAdapter;
import com.pelvetec.lz.adapter.minorRepairs.StatisProjectAdapter;
import com.pelvetec.lz.adapter.minorRepairs.StatisProjectChildAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.minorRepairs.MinorRepairsBean;
import com.pelvetec.lz.model.minorRepairs.StatisComForm;
import com.pelvetec.lz.model.minorRepairs.StatisDetaiForm;
import com.pelvetec.lz.model.minorRepairs.StatisForm;
import com.pelvetec.lz.model.minorRepairs.StatisFormDetail;
import com.pelvetec.lz.model.minorRepairs.StatisInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.ScrollChanggedScrollView;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives row edits from both adapters, click events through the no-double-click wrapper, and
 * scroll events from the scroll view.
 */
public class MinorRepairsActivity extends BaseActivity implements StatisProjectChildAdapter.OnClickLintener, OnNoDoubleClickLisetener, ScrollChanggedScrollView.ScrollViewListener, StatisComAdapter.OnComEditLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarEdit;
    private TextView tv_title;
    private TextView tv_area;
    private TextView tv_month;
    private RecyclerView rv_table;
    private TextView tv_plan_total;
    private TextView tv_day_a_plan;
    private TextView tv_day_total;
    private TextView tv_open;
    private FormDepictView fdv_plan;
    private FormDepictView fdv_completion;
    private FormDepictView fdv_approve;
    private FormEditextView fev_month_cq_rate;
    private FormEditextView fev_month_sy_rate;
    private RecyclerView rv_completion;
    private FormEditextView fev_bzz;
    private FormEditextView fev_jly;
    private FormEditextView fev_zbjsy;
    private TextView tv_float;
    private TextView tv_float_plan_total;
    private TextView tv_float_day_a_plan;
    private TextView tv_float_day_total;
    private TextView tv_float_close;
    private Group group_float_total;
    private Group group_float_form_title;
    private TextView tableProjectTitle;
    /**
     * Created on the first tableOpenClose call by cloning cl_content. After that, only the
     * rv_table height constraint is changed on it.
     */
    private ConstraintSet constraintSet;
    private ConstraintLayout cl_content;
    private ScrollChanggedScrollView scrollView;
    private StatisProjectAdapter projectAdapter;
    private StatisComAdapter comAdapter;
    private long month;
    private AreaSelectPopUtil townPopUtil;

    /**
     * Both adapters are built with this list. sortData later replaces it with the rows from the
     * response, so adapters get the current rows only through updateAll.
     */
    private List<StatisForm> statisForms = new ArrayList<>();
    /**
     * Holds the last successful response and stays null until the first load. requestSave reads
     * the edit flags from these same row objects.
     */
    private MinorRepairsBean minorRepairsBean;
    /**
     * Set to true by the adapter edit callbacks and cleared after a successful save. It is
     * separate from the edit-mode tag on toolbarEdit, and onBackPressed checks both.
     */
    private boolean isEdit;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_minor_repairs;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarEdit = findView(R.id.toolbar_more);
        tv_title = findView(R.id.tv_title);
        tv_area = findView(R.id.tv_area);
        tv_month = findView(R.id.tv_month);
        rv_table = findView(R.id.rv_table);

        tv_plan_total = findView(R.id.tv_plan_total);
        tv_day_a_plan = findView(R.id.tv_day_a_plan);
        tv_day_total = findView(R.id.tv_day_total);
        tv_open = findView(R.id.tv_open);
        fdv_plan = findView(R.id.fdv_plan);
        fdv_completion = findView(R.id.fdv_completion);
        fdv_approve = findView(R.id.fdv_approve);
        fev_month_cq_rate = findView(R.id.fev_month_cq_rate);
        fev_month_sy_rate = findView(R.id.fev_month_sy_rate);
        rv_completion = findView(R.id.rv_completion);
        fev_bzz = findView(R.id.fev_bzz);
        fev_jly = findView(R.id.fev_jly);
        fev_zbjsy = findView(R.id.fev_zbjsy);
        tv_float = findView(R.id.tv_float);
        tv_float_plan_total = findView(R.id.tv_float_plan_total);
        tv_float_day_a_plan = findView(R.id.tv_float_day_a_plan);
        tv_float_day_total = findView(R.id.tv_float_day_total);
        tv_float_close = findView(R.id.tv_float_close);
        group_float_total = findView(R.id.group_float_total);
        group_float_form_title = findView(R.id.group_float_form_title);
        tableProjectTitle = findView(R.id.textView188);
        scrollView = findView(R.id.scrollView);
        cl_content = findView(R.id.cl_content);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycler must run before initView, because initView calls updateEdit, which uses
        // both adapters.
        initRecycler();
        initView();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.minor_maintenance_operation_plan));
        toolbarEdit.setVisibility(View.VISIBLE);
        toolbarEdit.setText(CommonUtils.getResString(R.string.edit));
        // Also sets the Boolean tag on rv_table that the tv_open click reads back, so it must run
        // before any click.
        tableOpenClose(false);

        // Set before updateMonth so that the month label, and the picker opened from it, both use
        // the year-month pattern.
        formatDate = "yyyy-MM";
        updateMonth(DateTimeUtil.currentDateParserLong());

        // Puts a Boolean false tag on toolbarEdit. onClick and onBackPressed cast that tag to
        // boolean, so it has to exist before either one runs.
        updateEdit(false, false);

        fev_month_cq_rate.setValueColor(R.color.colorPrimary);
        fev_month_sy_rate.setValueColor(R.color.colorPrimary);

        fev_month_cq_rate.setEndStrColor(R.color.colorPrimary);
        fev_month_sy_rate.setEndStrColor(R.color.colorPrimary);
        fev_month_cq_rate.setEditVWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fev_month_sy_rate.setEditVWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fev_month_sy_rate.setPaddingLR(0, 10);
        fev_month_cq_rate.setPaddingLR(0, 0);

        fev_bzz.setEditVWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fev_jly.setEditVWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fev_zbjsy.setEditVWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_open.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_float_close.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_month.setOnClickListener(new NoDoubleClickLisetener(this));
        scrollView.setScrollViewListener(this);

        Drawable drawableLeft = CommonUtils.getResDrawable(R.mipmap.location3);
        drawableLeft.setBounds(0, 0, CommonUtils.dip2px(instance, 10), CommonUtils.dip2px(instance, 12));
        Drawable drawableRight = null;
        // The area label becomes clickable and shows a down arrow only when the cached level is
        // below 3. Otherwise it shows just the location icon.
        if (DemoCache.getLevel() < 3) {
            tv_area.setOnClickListener(new NoDoubleClickLisetener(this));
            drawableRight = CommonUtils.getResDrawable(R.mipmap.down__arrow);
            drawableRight.setBounds(0, 0, CommonUtils.dip2px(instance, 12), CommonUtils.dip2px(instance, 6));
        }
        tv_area.setCompoundDrawables(drawableLeft, null, drawableRight, null);

    }


    private void initRecycler() {
        // The project table reports its row clicks and day edits to the onProject methods below.
        projectAdapter = new StatisProjectAdapter(instance, R.layout.road_recycle_item_minor_repaors_project, statisForms);
        rv_table.setAdapter(projectAdapter);
        projectAdapter.setOnClickLintener(this);

        // The completion list reports its edits to onComEditChange.
        comAdapter = new StatisComAdapter(instance, R.layout.road_recycle_item_minor_repairs_completion, statisForms);
        rv_completion.setAdapter(comAdapter);
        comAdapter.setOnComEditLintener(this);
    }

    private void initProvinceArea() {
        //设置区域初始popuwindow
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // The first request is sent only after the area data is ready, because requestStatis reads
        // the selected area from townPopUtil.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tv_area.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * Does nothing until a response has arrived. sortData must already have run, because this
     * method reads statisForms and the totals from minorRepairsBean.
     */
    private void updateUi() {
        if (minorRepairsBean == null) {
            return;
        }
        projectAdapter.updateAll(statisForms);
        updateTotal();
        comAdapter.updateAll(statisForms);
        StatisInfo statisInfo = minorRepairsBean.getStatisInfo();
        StatisInfo statisInfoCopy = minorRepairsBean.getStatisInfo();
        // With no statisInfo, all the explanation, name and rate fields are cleared.
        if (null == statisInfoCopy) {
            fdv_plan.setValue("");
            fdv_completion.setValue("");
            fdv_approve.setValue("");
            fev_bzz.setValue("");
            fev_jly.setValue("");
            fev_zbjsy.setValue("");
            fev_month_cq_rate.setValue("");
            fev_month_sy_rate.setValue("");
        } else {
            fdv_plan.setValue(statisInfo.getPlanExplain());
            fdv_completion.setValue(statisInfo.getCompletionExplain());
            fdv_approve.setValue(statisInfo.getAuditOpinion());

            fev_bzz.setValue(statisInfo.getMonitor());
            fev_jly.setValue(statisInfo.getRecorder());
            fev_zbjsy.setValue(statisInfo.getTechnician());
            // A null attendance or utilization is shown as an empty field instead of the text
            // "null".
            fev_month_cq_rate.setValue(statisInfo.getAttendance() == null ? "" : statisInfo.getAttendance() + "");
            fev_month_sy_rate.setValue(statisInfo.getUtilization() != null ? statisInfo.getUtilization() + "" : "");
        }

    }

    public void data() {
        updateEdit(false, false);
        requestStatis();
    }

    /**
     * The query uses the selected area and its level, plus the month label text, so that label
     * must hold the yyyy-MM string written by updateMonth.
     */
    private void requestStatis() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("level", townPopUtil.getSelectArea().getLevel());
        map.put("yearMonth", tv_month.getText().toString());

        // The class simple name is passed as the first argument, next to the query map.
        DailyInspectServiceManage.getMinorRepairsStatis(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<MinorRepairsBean>>() {
            @Override
            public void onSucceed(HttpResult<MinorRepairsBean> result) {
                dismissDialog();
                minorRepairsBean = result.getData();
                // sortData has to run before updateUi: it fills in the missing forms and values
                // and sets statisForms to the response rows.
                sortData();
                updateUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Builds one update request from the text fields plus the edited project and detail forms,
     * then reloads the sheet on success.
     */
    private void requestSave() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
        map.put("yearmonth", tv_month.getText().toString());

        map.put("planExplain", fdv_plan.getValue());
        map.put("completionExplain", fdv_completion.getValue());
        map.put("auditOpinion", fdv_approve.getValue());

        // Empty name and rate fields are sent as null. The three explanation fields above are sent
        // unchanged, even when empty.
        map.put("monitor", TextUtils.isEmpty(fev_bzz.getValue()) ? null : fev_bzz.getValue());
        map.put("recorder", TextUtils.isEmpty(fev_jly.getValue()) ? null : fev_jly.getValue());
        map.put("technician", TextUtils.isEmpty(fev_zbjsy.getValue()) ? null : fev_zbjsy.getValue());
        map.put("attendance", TextUtils.isEmpty(fev_month_cq_rate.getValue()) ? null : fev_month_cq_rate.getValue());
        map.put("utilization", TextUtils.isEmpty(fev_month_sy_rate.getValue()) ? null : fev_month_sy_rate.getValue());

        List<StatisComForm> statisComForms = new ArrayList<>();
        List<StatisDetaiForm> detaiForms = new ArrayList<>();

        // Only rows whose edit flag is set are collected. Project-level forms and detail-level
        // forms go into separate lists.
        if (minorRepairsBean != null) {
            for (StatisForm statisVO : minorRepairsBean.getStatisVOS()) {
                if (statisVO.isEdit()) {
                    statisComForms.add(statisVO.getStatisProject());
                }
            }
            for (StatisForm statisVO : minorRepairsBean.getStatisVOS()) {
                for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                    if (formDetail.isEdit()) {
                        detaiForms.add(formDetail.getStatisProjectDetail());
                    }
                }
            }
        }
        // Each list is added only when it has entries, so an empty list leaves its key out of the
        // request completely.
        if (!statisComForms.isEmpty()) map.put("projectParamList", statisComForms);
        if (!detaiForms.isEmpty()) map.put("projectDetailParamList", detaiForms);


        DailyInspectServiceManage.updateMinorRepairsStatis(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<MinorRepairsBean>>() {
            @Override
            public void onSucceed(UploadHttpResult<MinorRepairsBean> result) {
                dismissDialog();
                // Clears the unsaved flag before data() runs; data() also turns edit mode off and
                // reloads the saved values.
                isEdit = false;
                ToastUtil.showInfo(instance, "保存成功，已退出编辑模式");
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });


    }


    /**
     * Prepares the response rows for display. A missing project form or detail form is created
     * from its id, each detail row copies its parent's project name, and missing work days and
     * rates are computed.
     */
    private void sortData() {
        for (StatisForm statisVO : minorRepairsBean.getStatisVOS()) {
            if (statisVO.getStatisProject() == null) statisVO.setStatisProject(new StatisComForm(statisVO.getProjectId()));
            for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                formDetail.setProjectName(statisVO.getProjectName());

                if (formDetail.getStatisProjectDetail() == null) formDetail.setStatisProjectDetail(new StatisDetaiForm(formDetail.getProjectDetailId()));
                Double timeDayTotal = formDetail.getTimeDayTotal();
                String timeDisTotal = formDetail.getTimeDisTotal();

            }
            // Work days default to the sum of the detail rows' inner day totals, with null counted
            // as 0. For example, details of 2.5, null and 1.5 give 4.0.
            if (statisVO.getStatisProject().getWorkdays() == null) {
                Double total = 0.0;
                for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                    Double planTotal = formDetail.getTimeInnerDayTotal();
                    total = BigDecimalUtil.add((planTotal == null ? 0 : planTotal), total);
                }
                statisVO.getStatisProject().setWorkdays(total);
            }
        }

        minorRepairsBean.getDayTotalTotal();
        //一级的

        for (StatisForm statisVO : minorRepairsBean.getStatisVOS()) {
            if (statisVO.getStatisProject().getRate() == null) {
                if (minorRepairsBean.getPlayFormDayTotalTotal() == null) {
                    statisVO.getStatisProject().setRate(0.00);
                } else {
                    Double rate = BigDecimalUtil.div(statisVO.getStatisProject().getWorkdays(), minorRepairsBean.getPlayFormDayTotalTotal());
                    // Locale.US makes sure the formatted number uses a dot as the decimal point,
                    // so Double.valueOf can parse it. For example, a quotient of 0.375 becomes
                    // 37.5, is formatted as "37.50" and is stored as 37.5.
                    rate = Double.valueOf(String.format(Locale.US, "%.2f", BigDecimalUtil.mul(rate, 100.00)));
                    statisVO.getStatisProject().setRate(rate);
                }
            }
        }

        // From here on, the adapters and requestSave work on the same row objects held by
        // minorRepairsBean.
        statisForms = minorRepairsBean.getStatisVOS();


    }

    @Override
    public void onProjectTotalClick(View view, int position, StatisFormDetail bean) {
        // Opens the detail page for the tapped row.
        ProjectDetailInfoActivity.start(instance, bean);
    }

    @Override
    public void onProjectPlanDayEdit(View view, int position, StatisFormDetail bean, Double diff) {
        // The adapter passes only the change, not the new value. The displayed plan total is
        // adjusted by that change instead of being recomputed from the rows.
        isEdit = true;
        updatePlanTotal(diff);
    }

    @Override
    public void onProjectAPlanDayEdit(View view, int position, StatisFormDetail bean, Double diff) {
        isEdit = true;
        updateAPlanTotal(diff);
    }

    @Override
    public void onComEditChange(View view, int position, StatisForm bean) {
        // Marks unsaved changes so that pressing back asks for confirmation.
        isEdit = true;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when there are unsaved edits or edit mode is on. Cancel keeps the
        // screen open.
        if (isEdit || (boolean) toolbarEdit.getTag()) {
            new PatrolDialog.Builder(instance, 0.5f)
                    .setMessage("有未保存的数据记得点击保存")
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName("直接返回", "取消")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        } else {
            baseFinish();
        }
    }


    private void updateMonth(Long time) {
        // The label text from this line is later read back as the request month, so it must keep
        // the formatDate pattern.
        tv_month.setText(DateTimeUtil.longToString(time, formatDate));
        tv_title.setText(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYYMM) + "公路小修作业计划");
    }

    /**
     * Writes each of the three totals to both the inline label and its floating copy, showing
     * "0.0" when the value is null.
     */
    private void updateTotal() {

        String planTotal = minorRepairsBean.getPlanDayTotal() == null ? "0.0" : minorRepairsBean.getPlanDayTotal().toString();
        tv_plan_total.setText(planTotal);
        tv_float_plan_total.setText(planTotal);


        String aPlanTotal = minorRepairsBean.getAPlanDayTotal() == null ? "0.0" : minorRepairsBean.getAPlanDayTotal().toString();
        tv_day_a_plan.setText(aPlanTotal);
        tv_float_day_a_plan.setText(aPlanTotal);

        Double total = minorRepairsBean.getPlayFormDayTotalTotal();
        String totalTotal = total == null ? "0.0" : total.toString();
        tv_day_total.setText(totalTotal);
        tv_float_day_total.setText(totalTotal);

        // The completion adapter gets the raw overall total, which may be null.
        comAdapter.setTotal(total);

    }

    /**
     * Adds the change to the number currently shown. For example, a label of "10.0" and a change
     * of -2.5 give 7.5, and an empty label counts as 0. The label must hold a number that
     * Double.valueOf can parse, as written by updateTotal or by this method.
     */
    private void updatePlanTotal(Double diff) {
        Double oldTotal = TextUtils.isEmpty(tv_plan_total.getText().toString()) ? 0 : Double.valueOf(tv_plan_total.getText().toString());
        Double total = BigDecimalUtil.add(oldTotal, diff);
        tv_plan_total.setText("" + total);
        tv_float_plan_total.setText("" + total);
    }

    /**
     * Works the same way as updatePlanTotal, but for the second plan total and its floating copy.
     */
    private void updateAPlanTotal(Double diff) {
        Double oldTotal = TextUtils.isEmpty(tv_day_a_plan.getText().toString()) ? 0 : Double.valueOf(tv_day_a_plan.getText().toString());
        Double total = BigDecimalUtil.add(oldTotal, diff);
        tv_day_a_plan.setText("" + total);
        tv_float_day_a_plan.setText("" + total);
    }


    /**
     * The parameter hides the field of the same name, so this method never changes the unsaved
     * flag. It only switches the mode tag, the button text and whether the fields accept input.
     */
    private void updateEdit(boolean isEdit, boolean isRefreshAdapter) {
        toolbarEdit.setTag(isEdit);
        toolbarEdit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        comAdapter.setEdit(isEdit);
        projectAdapter.setEdit(isEdit);
        // Re-binding the lists makes the rows already on screen redraw in the new mode.
        if (isRefreshAdapter) {
            comAdapter.updateAll(statisForms);
            projectAdapter.updateAll(statisForms);
        }

        fdv_approve.setEnter(isEdit);
        fdv_completion.setEnter(isEdit);
        fdv_plan.setEnter(isEdit);
        fev_zbjsy.setEnter(isEdit);
        fev_jly.setEnter(isEdit);
        fev_bzz.setEnter(isEdit);
        fev_month_cq_rate.setEnter(isEdit);
        fev_month_sy_rate.setEnter(isEdit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_more:
                // This tag is the current edit mode set by updateEdit: when it is true the button
                // saves, and when it is false it enters edit mode.
                boolean isEdit = (boolean) toolbarEdit.getTag();
                if (isEdit) {//提交
                    requestSave();
                } else {//进入编辑模式
                    updateEdit(true, true);
                    ToastUtil.showInfo(instance, "已进入编辑模式");
                }
                break;
            case R.id.tv_area:
                // Changing the area or the month is refused while in edit mode, because both
                // trigger a reload that would replace the rows being edited.
                if ((boolean) toolbarEdit.getTag()) {
                    ToastUtil.showError(instance, "请先保存");
                } else {
                    townPopUtil.show(recordAreaSelectListner);
                }
                break;
            case R.id.tv_month:
                if ((boolean) toolbarEdit.getTag()) {
                    ToastUtil.showError(instance, "请先保存");
                } else {
                    selectDateTimeShow(true, false, false, null, formatDate, "",
                            new TimeSelectPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onDateSet(long longTime) {
                                    // Updates the label first, because requestStatis reads the
                                    // month from it.
                                    updateMonth(longTime);
                                    data();
                                }
                            });
                }
                break;
            case R.id.tv_open:
                // Toggles the table by using the state stored in the rv_table tag by
                // tableOpenClose.
                tableOpenClose(!(boolean) rv_table.getTag());
                break;
            case R.id.tv_float_close:
                tableOpenClose(false);
                break;
        }
    }


    /**
     * When open, the table wraps its full content height and the floating totals are shown. When
     * closed, it is capped at 250dp and the floating totals are hidden.
     */
    private void tableOpenClose(boolean isOpen) {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            constraintSet.clone(cl_content);
        }
        rv_table.setTag(isOpen);
        if (isOpen) {
            group_float_total.setVisibility(View.VISIBLE);
            tv_open.setText(CommonUtils.getResString(R.string.click_to_collapse));
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.up__arrow);
            drawable.setBounds(0, 0, CommonUtils.dip2px(instance, 12), CommonUtils.dip2px(instance, 6));
            tv_open.setCompoundDrawables(null, null, drawable, null);

            constraintSet.constrainHeight(R.id.rv_table, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        } else {
            group_float_total.setVisibility(View.GONE);
            tv_open.setText(CommonUtils.getResString(R.string.click_open));
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.down__arrow);
            drawable.setBounds(0, 0, CommonUtils.dip2px(instance, 12), CommonUtils.dip2px(instance, 6));
            tv_open.setCompoundDrawables(null, null, drawable, null);

            constraintSet.constrainHeight(R.id.rv_table, CommonUtils.dip2px(instance, 250));
        }
        // Applies the cloned constraints back to the layout, so the new table height takes effect.
        constraintSet.applyTo(cl_content);

    }

    @Override
    public void onScrollChanged(ScrollChanggedScrollView scrollView, int x, int y, int oldx, int oldy) {
        int tableTop = rv_table.getTop();
        int tableBottom = rv_table.getBottom();
        int tableH = rv_table.getHeight();

        int tableProjectTitleH = tableProjectTitle.getHeight();
        // The floating table header is shown while the scroll position is above zero and before
        // the table's bottom edge. It is hidden at the very top and once the table has scrolled
        // past.
        if (y > 0 && y < tableBottom) {
            if (group_float_form_title.getVisibility() == View.GONE) {
                group_float_form_title.setVisibility(View.VISIBLE);
            }
        } else {
            if (group_float_form_title.getVisibility() == View.VISIBLE) {
                group_float_form_title.setVisibility(View.GONE);
            }
        }

        //当底部tv显示
        int scrollH = scrollView.getHeight();
        // The floating totals are shown only when the table extends below the screen height and
        // the visible bottom of the scroll view is still inside the table.
        if (tableBottom > CommonUtils.getScreenMetrics().y && (y + scrollH < tableH)) {
            if (group_float_total.getVisibility() == View.GONE) {
                group_float_total.setVisibility(View.VISIBLE);
            }
        } else {
            if (group_float_total.getVisibility() == View.VISIBLE) {
                group_float_total.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used only when the area picker is opened from onClick, which happens only outside edit mode.
     * A new selection updates the label and reloads the sheet.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tv_area.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };
}
