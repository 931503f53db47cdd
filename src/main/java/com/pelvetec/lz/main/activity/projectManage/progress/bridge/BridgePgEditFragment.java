/*
 * Renders a bridge record's progress form: start and actual completion dates, three completion
 * percentages, yes/no choices for deck paving and acceptance, a build-status choice, and yearly
 * and cumulative investment amounts with their percentages. initView prepares the pickers and
 * calls editUi, which fills every field from info and, when isEdit is false, locks all inputs and
 * removes the date pickers. This lets the same class serve as the editable tab in
 * BridgePgEditActivity and the read-only tab in BridgePgInfoActivity. The editing activity calls
 * getRequestMap at submit time to read the fields back into request keys. The two date fields open
 * a time picker and store the chosen day as yyyy-MM-dd text.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BridgePgEditFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private TextView tvProjectName;
    private FormEditextView fev_project_code;
    private FormEditextView fev_jcwcbl;

    private FormEditextView fev_dtwcbl;
    private FormEditextView fev_lyzhjzwcbl;
    private FormSelectView fsv_qmxwcyf;
    private FormEditextView fev_ndtzwcje;
    private FormEditextView fev_ndtzwcbl;
    private FormEditextView fev_ljtzwcje;
    private FormEditextView fev_ljtzwcbl;

    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private BridgePgInfo info;
    private FormSelectView fsv_kgrq;
    private FormSelectView fsv_sjwgrq;
    private FormSelectView fsv_wgyf;
    private FormSelectView fsv_jgyf;
    /**
     * Comes from the constructor, or from the arguments after the fragment is rebuilt. It decides
     * whether editUi locks the fields, and it is passed as the second argument to every StringUtil
     * formatter in editUi.
     */
    private boolean isEdit;

    /**
     * The framework uses this constructor to recreate the fragment; info and isEdit then come
     * back from the arguments in onCreate.
     */
    public BridgePgEditFragment() {
    }

    /**
     * info and isEdit live in fields and in the arguments Bundle, so a fragment the framework
     * rebuilds gets them back in onCreate.
     */
    public BridgePgEditFragment(BridgePgInfo info, boolean isEdit) {
        this.info = info;
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_pg_edit;
    }

    @Override
    public void initFindView() {
        tvProjectName = findView(R.id.tv_project_name);
        fev_project_code = findView(R.id.fev_project_code);
        fev_jcwcbl = findView(R.id.fev_jcwcbl);
        fev_dtwcbl = findView(R.id.fev_dtwcbl);
        fev_lyzhjzwcbl = findView(R.id.fev_lyzhjzwcbl);
        fsv_qmxwcyf = findView(R.id.fsv_qmxwcyf);
        fev_ndtzwcje = findView(R.id.fev_ndtzwcje);
        fev_ndtzwcbl = findView(R.id.fev_ndtzwcbl);
        fev_ljtzwcje = findView(R.id.fev_ljtzwcje);
        fev_ljtzwcbl = findView(R.id.fev_ljtzwcbl);
        fsv_kgrq = findView(R.id.fsv_kgrq);
        fsv_sjwgrq = findView(R.id.fsv_sjwgrq);
        fsv_wgyf = findView(R.id.fsv_wgyf);
        fsv_jgyf = findView(R.id.fsv_jgyf);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The project name is set only when info exists; with a null info the header keeps its
        // layout text.
        if (info != null) {
            tvProjectName.setText(StringUtil.strEmptyBackLine(info.getProjectName()));
        }
        // One list with ids 1 = 是 and 2 = 否 is shared by the acceptance and deck-paving selects,
        // while the build-status select uses a plain two-string array.
        List<PickerDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));

        //已完成下列哪项
        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        //是否通过检查验收
        fsv_jgyf.setDataList(dataBeans);
        //桥面铺装是否已完成
        fsv_qmxwcyf.setDataList(dataBeans);

        // The listeners are attached here in every mode; editUi runs afterwards and sets them back
        // to null in read-only mode, so this order must be kept.
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    /**
     * 编辑状态
     */
    private void editUi() {
        // With a null info the method returns before anything is locked, so the fields stay empty
        // and the date pickers stay clickable.
        if (info == null) {
            return;
        }
        if (!isEdit) {
            //开工日期
            fsv_kgrq.setOnClickListener(null);
            //实际完工日期
            fsv_sjwgrq.setOnClickListener(null);

            // Read-only mode turns off every input in the form through isSelect(false, false) or
            // setEnter(false, false), after the date click listeners have been removed above.
            fsv_kgrq.isSelect(false, false);
            //实际完工日期
            fsv_sjwgrq.isSelect(false, false);
            //基础完成百分比
            fev_jcwcbl.setEnter(false, false);
            //墩台完成百分比
            fev_dtwcbl.setEnter(false, false);
            //梁及桥帽完成情况
            fev_lyzhjzwcbl.setEnter(false, false);
            //桥面铺装是否已完成
            fsv_qmxwcyf.isSelect(false, false);
            //年度投资完成额（万元）
            fev_ndtzwcje.setEnter(false, false);
            //年度投资完成百分比
            fev_ndtzwcbl.setEnter(false, false);
            //累计投资完成额（万元）
            fev_ljtzwcje.setEnter(false, false);
            //累计投资完成百分比
            fev_ljtzwcbl.setEnter(false, false);
            //已完成下列哪项
            fsv_wgyf.isSelect(false, false);
            //是否通过检查验收
            fsv_jgyf.isSelect(false, false);
        }

        //分项目编码
        fev_project_code.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        //开工日期
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(info.getStartWorkTime(), isEdit));
        //实际完工日期
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(info.getActualCompletionTime(), isEdit));
        //基础完成百分比
        fev_jcwcbl.setValue(StringUtil.strEmptyBackPercent(info.getBasicsRatio(), isEdit));
        //墩台完成百分比
        fev_dtwcbl.setValue(StringUtil.strEmptyBackPercent(info.getAbutmentRatio(), isEdit));
        //梁及墩台完成情况
        fev_lyzhjzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getBridgeRatio(), isEdit));
        //桥面铺装是否已完成
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(info.getIsDeck(), isEdit));
        //年度投资完成额（万元）
        fev_ndtzwcje.setValue(StringUtil.yToWStr(info.getYearInvest(), isEdit));
        //年度投资完成百分比（%）
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getYearInvestRatio(), isEdit));
        //累计投资完成额（万元）
        fev_ljtzwcje.setValue(StringUtil.yToWStr(info.getTotalInvest(), isEdit));
        //累计投资完成百分比（%）
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getTotalInvestRatio(), isEdit));
        //已完成下列哪项
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(info.getCompleteCondition(), isEdit));
        //是否通过检查验收
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(info.getDealCondition(), isEdit));

        // The project code is filled with strEmptyBackLine(..., false) and locked through
        // setEnter(false, isEdit) in both modes, so it is never typed into. The other fields pass
        // isEdit to their formatters. The two amounts are displayed through yToWStr, while
        // getRequestMap multiplies the entered value by 10000 when it is sent back.
        fev_project_code.setEnter(false, isEdit);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_kgrq:
                // Both date fields open the same picker with the same options. The picked time is
                // formatted as yyyy-MM-dd and written into the field, and getRequestMap later
                // sends that text as it is.
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_kgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_sjwgrq:
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_sjwgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    /**
     * Fills the caller's map and returns that same map. Amounts are entered in 万元 and multiplied
     * by 10000 before sending, so 1.5 is sent as 15000 yuan. An empty amount is sent as null.
     * Non-numeric text makes Double.valueOf throw NumberFormatException, which the edit screen's
     * submit catches. Percent fields go through percentEmptyBackStr.
     */
    public Map getRequestMap(Map map) {
        //开工日期
        map.put("startWorkTime", fsv_kgrq.getValue());
        //实际完工日期
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        //基础完成百分比
        map.put("basicsRatio", StringUtil.percentEmptyBackStr(fev_jcwcbl.getValue()));
        //墩台完成百分比
        map.put("abutmentRatio", StringUtil.percentEmptyBackStr(fev_dtwcbl.getValue()));
        //梁及墩台完成情况
        map.put("bridgeRatio", StringUtil.percentEmptyBackStr(fev_lyzhjzwcbl.getValue()));
        //桥面铺装是否已完成
        map.put("isDeck", fsv_qmxwcyf.getValue());
        //年度投资完成额（万元）
        map.put("yearInvest", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000.0) + "");

        //年度投资完成百分比（%）
        map.put("yearInvestRatio", StringUtil.percentEmptyBackStr(fev_ndtzwcbl.getValue()));

        //累计投资完成额（万元）
        map.put("totalInvest", TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000.0) + "");
        //累计投资完成百分比（%）
        map.put("totalInvestRatio", StringUtil.percentEmptyBackStr(fev_ljtzwcbl.getValue()));
        //已完成下列哪项
        map.put("completeCondition", fsv_wgyf.getValue());
        //是否通过检查验收
        map.put("dealCondition", fsv_jgyf.getValue());

        // The map passed in is returned as-is, so BridgePgEditActivity can add the funds tab's
        // keys and the id to the same object. Date and select values are sent exactly as
        // displayed, with no conversion.
        return map;
    }
}
