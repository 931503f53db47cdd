/*
 * Builds the plan-information part of a project edit form: initFindView binds the text and select
 * fields, init wires the date and year pickers, and editUi then locks the fields when isEdit is
 * false. getRequestMap copies the entered values into a caller's request map, scaling the mileage
 * and investment figures. Picker clicks go through NoDoubleClickLisetener back into onClick.
 * onClick opens a TimeSelectPopupwindow and writes the formatted choice into the matching select
 * view. isEdit is protected and only read here, so the editable state depends on it being set
 * before init runs.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkillPlanEditPlanFragment extends BaseFragment implements
        OnNoDoubleClickLisetener {

    /**
     * Read only by editUi during init; it is false by default, which leaves every plan field
     * read-only and the pickers without click listeners.
     */
    protected boolean isEdit;

    protected FormEditextView fev_project_name;//项目名称

    protected FormEditextView fev_project_code;//项目编号

    protected FormEditextView fev_sgtjyspfwh;//开工条件与审批文件

    protected FormEditextView fev_sjlc;//设计里程

    protected FormEditextView fev_jhndwclc;//计划年底完成里程

    protected FormEditextView fev_ysztz;//预算总投资

    protected FormEditextView fev_ndjhztz;//年度计划总投资

    protected FormEditextView fev_jhpc;//计划批次

    protected FormSelectView fsv_htyqwgrq; //要求完工日期

    protected FormSelectView fsv_jhnd;//计划年度

    protected FormSelectView fsv_sycgsgzxmnf;//上一次纳入供整项目年份

    /**
     * Yes/no choice filled in initView, with ids 1 and 2; getRequestMap sends the chosen id as
     * isCityInvest.
     */
    protected FormSelectView fsv_sfsxqzxm;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_plan_edit_plan;
    }

    @Override
    public void initFindView() {
        this.fev_project_name = findView(R.id.fev_project_name);
        this.fev_project_code = findView(R.id.fev_project_code);
        this.fev_sgtjyspfwh = findView(R.id.fev_sgtjyspfwh);
        this.fev_sjlc = findView(R.id.fev_sjlc);
        this.fev_jhndwclc = findView(R.id.fev_jhndwclc);
        this.fev_ysztz = findView(R.id.fev_ysztz);
        this.fev_ndjhztz = findView(R.id.fev_ndjhztz);
        this.fev_jhpc = findView(R.id.fev_jhpc);


        this.fsv_htyqwgrq = findView(R.id.fsv_htyqwgrq);
        this.fsv_jhnd = (FormSelectView) findView(R.id.fsv_jhnd);
        this.fsv_sycgsgzxmnf = findView(R.id.fsv_sycgsgzxmnf);
        this.fsv_sfsxqzxm = findView(R.id.fsv_sfsxqzxm);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Uses the fields bound in initFindView, so those must already be found. The listeners are
     * attached before editUi runs so that editUi can remove them again when editing is off.
     */
    private void initView() {
        //初始化是/否选项
        List<PickerDataBean> list = new ArrayList<>();
        // The ids, not the labels, are what the request carries: "1" for 是 and "2" for 否.
        list.add(new PickerDataBean(1, "是", ""));
        list.add(new PickerDataBean(2, "否", ""));
        fsv_sfsxqzxm.setDataList(list);
        fsv_htyqwgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jhnd.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sycgsgzxmnf.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    protected void editUi() {
        // The project code field gets isEdit as its second flag in both modes, while the block
        // below runs only in read-only mode and leaves the other fields untouched when editing.
        fev_project_code.setEnter(false, isEdit);
        if (!isEdit) {
            //计划信息不可编辑
            fsv_htyqwgrq.setOnClickListener(null);
            fsv_jhnd.setOnClickListener(null);
            fsv_sycgsgzxmnf.setOnClickListener(null);
            fev_project_name.setEnter(false, false);
            fev_sgtjyspfwh.setEnter(false, false);
            fev_sjlc.setEnter(false, false);
            fev_jhndwclc.setEnter(false, false);
            fev_ysztz.setEnter(false, false);
            fev_ndjhztz.setEnter(false, false);
            fev_jhpc.setEnter(false, false);

            fsv_htyqwgrq.isSelect(false, false);
            fsv_jhnd.isSelect(false, false);
            fsv_sycgsgzxmnf.isSelect(false, false);
            fsv_sfsxqzxm.isSelect(false, false);

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; only the three picker fields registered in initView reach here,
        // and any other id falls through without doing anything.
        switch (v.getId()) {
            case R.id.fsv_htyqwgrq ://合同约定完工日期
                // Full date picker; the chosen timestamp is stored as a yyyy-MM-dd string, which
                // getRequestMap sends unchanged as requireCompletedTime.
                selectTimeShow(false, false, false,null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long timeStamp) {
                        fsv_htyqwgrq.setValue(DateTimeUtil.longToString(timeStamp, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_jhnd ://计划年度
                // Day and month columns are hidden so only a year is picked, and the result is
                // formatted with DF_YYYY before it goes into yearPlan.
                new TimeSelectPopupwindow.Builder(instance)
                        .init()
                        .isHideDay(true)
                        .isHideMonth(true)//选择年月和年份的时候打开隐藏
                        .isShowTime(false)
                        .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timeStamp) {
                                fsv_jhnd.setValue(DateTimeUtil.longToString(timeStamp, DateTimeUtil.DF_YYYY));
                            }
                        }).show();
                break;
            case R.id.fsv_sycgsgzxmnf : //上一次纳入供整项目年份
                // Same year-only picker as above, writing to the field sent as carTaxYear.
                new TimeSelectPopupwindow.Builder(instance)
                        .init()
                        .isHideDay(true)
                        .isHideMonth(true)//选择年月和年份的时候打开隐藏
                        .isShowTime(false)
                        .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timeStamp) {
                                fsv_sycgsgzxmnf.setValue(DateTimeUtil.longToString(timeStamp, DateTimeUtil.DF_YYYY));
                            }
                        }).show();
                break;
        }
    }


    /**
     * 提交时返回请求参数
     */
    public Map getRequestMap(Map map) {
        // Writes into the caller's map and returns that same map, replacing any values already
        // stored under these keys; text and select values go out exactly as the views return them.
        map.put("projectName", fev_project_name.getValue());//项目名称
        map.put("buildMap", fev_sgtjyspfwh.getValue());//开工条件与审批文号
        // Design mileage is sent multiplied by 1000, so "2.5" goes out as 2.5 × 1000. An empty
        // field sends "", and text that is not a number makes Double.valueOf throw
        // NumberFormatException, which the edit screen's submit catches.
        map.put("designDistance", TextUtils.isEmpty(fev_sjlc.getValue()) ? "" : "" + BigDecimalUtil.mul(Double.valueOf(fev_sjlc.getValue()), 1000));//设计里程
        map.put("planDistance", TextUtils.isEmpty(fev_jhndwclc.getValue()) ? "" : "" + BigDecimalUtil.mul(Double.valueOf(fev_jhndwclc.getValue()), 1000));//计划年底完成里程
        // Investment figures are multiplied by 10000.0, so "3" is sent as 3 × 10000; unlike the
        // mileage fields, an empty box puts null under the key rather than "", and non-numeric
        // text still throws NumberFormatException.
        map.put("projectInvest", TextUtils.isEmpty(fev_ysztz.getValue()) ? null : "" + BigDecimalUtil.mul(Double.valueOf(fev_ysztz.getValue()), 10000.0));//预算总投资
        map.put("requireCompletedTime", fsv_htyqwgrq.getValue());//合同约定完工日期
        map.put("yearPlanInvest", TextUtils.isEmpty(fev_ndjhztz.getValue()) ? null : "" + BigDecimalUtil.mul(Double.valueOf(fev_ndjhztz.getValue()), 10000.0));//年度计划总投资
        map.put("planBatch", fev_jhpc.getValue());//计划批次
        map.put("yearPlan", fsv_jhnd.getValue());//计划年度
        map.put("carTaxYear", fsv_sycgsgzxmnf.getValue());//纳入供整项目年份
        // Sends the picked id as a string, "1" or "2", or null when nothing has been selected.
        map.put("isCityInvest", fsv_sfsxqzxm.getSelectData() != null ? fsv_sfsxqzxm.getSelectData().getId() + "" : null);
        return map;
    }

    /**
     * Static, so other screens can read both codes without an instance of this fragment.
     */
    public final static int requestCode = 201;//跳转到页面的返回码
    public final static int resultCode = 202;//从页面返回调值

}
