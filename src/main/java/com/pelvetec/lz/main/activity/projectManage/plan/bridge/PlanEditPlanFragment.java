/*
 * Shows a bridge plan's project form, made of text fields and select fields, and turns its values
 * into request parameters. init runs initView, which fills the yes/no choice list, attaches click
 * listeners to the three date and year selectors and then calls editUi. When isEdit is false,
 * editUi removes those listeners and locks every field, so isEdit must hold its final value before
 * init runs. Tapping a selector opens a time picker whose callback writes the formatted date or
 * year back into that selector, and getRequestMap later copies every field into the caller's map,
 * scaling the two investment amounts by 10000.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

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

/**
 * 桥梁详情页计划信息编辑页
 *
 */

public class PlanEditPlanFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_project_name;
    protected FormEditextView fev_project_code;
    protected FormEditextView fev_sgtjyspfwh;
    protected FormEditextView fev_length;
    protected FormEditextView fev_mj;
    protected FormEditextView fev_ysztz;
    protected FormEditextView fev_ndjhztz;
    protected FormEditextView fev_jhpc;
    protected FormSelectView fsv_htyqwgrq;
    protected FormSelectView fsv_jhnd;
    protected FormSelectView fsv_sycgsgzxmnf;
    protected FormSelectView fsv_sfsxqzxm;
    /**
     * Read by editUi during init to choose between editable and read-only mode, so it must be set
     * before the fragment initialises.
     */
    protected boolean isEdit;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_plan;
    }

    @Override
    public void initFindView() {
        // initView dereferences every field bound here, so each of these lookups must succeed
        // before init runs.
        fev_project_name = findView(R.id.fev_project_name);
        fev_project_code = findView(R.id.fev_project_code);
        fev_sgtjyspfwh = findView(R.id.fev_sgtjyspfwh);
        fev_length = findView(R.id.fev_length);
        fev_mj = findView(R.id.fev_mj);
        fev_ysztz = findView(R.id.fev_ysztz);
        fev_ndjhztz = findView(R.id.fev_ndjhztz);
        fev_jhpc = findView(R.id.fev_jhpc);
        fsv_htyqwgrq = findView(R.id.fsv_htyqwgrq);
        fsv_jhnd = findView(R.id.fsv_jhnd);
        fsv_sycgsgzxmnf = findView(R.id.fsv_sycgsgzxmnf);
        fsv_sfsxqzxm = findView(R.id.fsv_sfsxqzxm);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        List<PickerDataBean> dataBeans = new ArrayList<>();
        // The selector offers two choices with ids 1 and 2; getRequestMap sends whatever
        // fsv_sfsxqzxm.getValue returns for the chosen item.
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));
        fsv_sfsxqzxm.setDataList(dataBeans);
        // Listeners are attached in both modes; editUi, called next, strips them again in
        // read-only mode, so the editUi call must stay after these lines.
        fsv_htyqwgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jhnd.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sycgsgzxmnf.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    protected void editUi() {
        // The project code field gets this call in both modes with isEdit as the second argument,
        // while the other fields are only changed when isEdit is false.
        fev_project_code.setEnter(false, isEdit);
        if (!isEdit) {
            // Clearing the listener undoes the NoDoubleClickLisetener wrappers set in initView, so
            // tapping these selectors no longer opens a picker.
            fsv_htyqwgrq.setOnClickListener(null);
            fsv_jhnd.setOnClickListener(null);
            fsv_sycgsgzxmnf.setOnClickListener(null);
            fev_project_name.setEnter(false, false);
            fev_sgtjyspfwh.setEnter(false, false);
            fev_length.setEnter(false, false);
            fev_mj.setEnter(false, false);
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
        // Only the three selectors wired in initView can reach this switch; any other id leaves
        // the switch without action.
        switch (v.getId()) {
            case R.id.fsv_htyqwgrq:
                // Full date picker; the chosen time in milliseconds is formatted with the pattern
                // yyyy-MM-dd, giving a four-digit year, two-digit month and two-digit day.
                selectTimeShow(false, false, false, null,
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                fsv_htyqwgrq.setValue(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jhnd:
                // Year-only picker: the day and month columns and the time are hidden, and the
                // chosen time is formatted with DateTimeUtil.DF_YYYY before it is stored as the
                // selector's value.
                new TimeSelectPopupwindow.Builder(instance)
                        .init()
                        .isHideDay(true)
                        .isHideMonth(true)
                        .isShowTime(false)
                        .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                fsv_jhnd.setValue(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYY));
                            }
                        })
                        .show();
                break;
            case R.id.fsv_sycgsgzxmnf:
                // Same year-only picker as the one above, writing its result into the other year
                // selector.
                new TimeSelectPopupwindow.Builder(instance)
                        .init()
                        .isHideDay(true)
                        .isHideMonth(true)
                        .isShowTime(false)
                        .setOnClickListener(new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                fsv_sycgsgzxmnf.setValue(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYY));
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Fills the caller's map in place and returns that same map; text and selector values go in
     * exactly as getValue returns them.
     */
    public Map getRequestMap(Map map) {
        map.put("projectName", fev_project_name.getValue());
        map.put("buildMap", fev_sgtjyspfwh.getValue());
        map.put("projectLength", fev_length.getValue());
        map.put("projectArea", fev_mj.getValue());
        // 投资额乘以 10000 后提交
        map.put("projectInvest", TextUtils.isEmpty(fev_ysztz.getValue()) ? null :
                BigDecimalUtil.mul(Double.valueOf(fev_ysztz.getValue()), 10000d) + "");
        map.put("requireCompletedTime", fsv_htyqwgrq.getValue());
        // As with projectInvest, an empty field sends null rather than a number; otherwise the
        // text is parsed with Double.valueOf, which throws NumberFormatException on non-numeric
        // text, and multiplied by 10000, so an entry of 1.5 is sent as 15000 converted to a
        // string.
        map.put("yearPlanInvest", TextUtils.isEmpty(fev_ndjhztz.getValue()) ? null :
                BigDecimalUtil.mul(Double.valueOf(fev_ndjhztz.getValue()), 10000d) + "");
        map.put("planBatch", fev_jhpc.getValue());
        map.put("yearPlan", fsv_jhnd.getValue());
        map.put("carTaxYear", fsv_sycgsgzxmnf.getValue());
        map.put("isCityInvest", fsv_sfsxqzxm.getValue());
        return map;
    }

    public static final int requestCode = 201;
    public static final int resultCode = 202;
}
