/*
 * Shows the progress-completion part of a bridge plan as a form and collects it back for a
 * request. The BridgePlanInfo and edit flag arrive through the constructor and are restored from
 * the arguments Bundle in onCreate. initFindView binds the form views, then init calls initView,
 * which fills the picker lists, routes the two date fields to onClick and calls editUi to copy the
 * plan's values in. When isEdit is false, editUi also turns the fields off and drops the date
 * listeners. getRequestMap reads the fields' current values into a caller's map and converts the
 * two amount fields back by a factor of 10000.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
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

public class BridgePlanEditProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    public final static int requestCode = 201;
    public final static int resultCode = 202;
    /**
     * Seven text-entry fields and five select fields; getRequestMap reads each one into exactly
     * one request key.
     */
    private FormEditextView fev_jcwcbl, fev_dtwcbl, fev_lyzhjzwcbl, fev_ndtzwcje, fev_ndtzwcbl, fev_ljtzwcje, fev_ljtzwcbl;
    private FormSelectView fsv_qmxwcyf, fsv_kgrq, fsv_sjwgrq, fsv_wgyf, fsv_jgyf;

    private BridgePlanInfo bridgePlanInfo;
    /**
     * Package-private and not final: set by the constructor and set again from the arguments in
     * onCreate. False puts the form in read-only mode.
     */
    boolean isEdit;

    public BridgePlanEditProgressFragment() {
    }

    /**
     * The info and flag are kept in fields and in the arguments Bundle. A fragment recreated by
     * the system through the no-arg constructor gets them back from the arguments in onCreate.
     */
    public BridgePlanEditProgressFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {

        bridgePlanInfo = skillReserveInfo;
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("bridgePlanInfo", skillReserveInfo);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            bridgePlanInfo = getArguments().getParcelable("bridgePlanInfo");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_progress;
    }

    @Override
    public void initFindView() {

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
        // A two-option list with ids 1 and 2; the same list instance backs both pickers below.
        List<PickerDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));

        // Unlike the other two pickers, this one takes a plain String array of two labels rather
        // than PickerDataBean items.
        fsv_wgyf.setDataList(new String[]{"在建", "完工"});


        fsv_jgyf.setDataList(dataBeans);
        fsv_qmxwcyf.setDataList(dataBeans);

        // Both date fields go through NoDoubleClickLisetener to this fragment's onClick, which
        // tells them apart by view id.
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        // Called last, after the pickers and listeners are set, so that read-only mode can clear
        // the listeners just attached.
        editUi();

    }

    private void editUi() {

        // With no plan, nothing is filled and nothing is locked, so the form stays editable even
        // when isEdit is false.
        if (bridgePlanInfo == null) {
            return;
        }

        if (!isEdit) {

            // Clearing the listeners stops the date popups; the isSelect and setEnter calls with
            // false arguments then cover every field.
            fsv_kgrq.setOnClickListener(null);
            fsv_sjwgrq.setOnClickListener(null);

            fsv_kgrq.isSelect(false, false);
            fsv_sjwgrq.isSelect(false, false);

            fev_jcwcbl.setEnter(false, false);
            fev_dtwcbl.setEnter(false, false);
            fev_lyzhjzwcbl.setEnter(false, false);
            fsv_qmxwcyf.isSelect(false, false);
            fev_ndtzwcje.setEnter(false, false);
            fev_ndtzwcbl.setEnter(false, false);
            fev_ljtzwcje.setEnter(false, false);
            fev_ljtzwcbl.setEnter(false, false);
            fsv_wgyf.isSelect(false, false);
            fsv_jgyf.isSelect(false, false);

        }


        // Values are filled in both modes, and isEdit is passed to every formatting helper, so how
        // an empty value shows can depend on the mode. The two amount fields use yToWStr instead,
        // the counterpart of the ×10000 in getRequestMap.
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getActualCompletionTime(), isEdit));
        fev_jcwcbl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getBasicsRatio(), isEdit));
        fev_dtwcbl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getAbutmentRatio(), isEdit));
        fev_lyzhjzwcbl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getBridgeRatio(), isEdit));
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getIsDeck(), isEdit));
        fev_ndtzwcje.setValue(StringUtil.yToWStr(bridgePlanInfo.getYearInvest(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getYearInvestRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(bridgePlanInfo.getTotalInvest(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getTotalInvestRatio(), isEdit));
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getDealCondition(), isEdit));

    }


    @Override
    public void onClick(View view) {

        // Only the two date fields are routed here; any other id passes through the switch with no
        // effect.
        switch (view.getId()) {

            case R.id.fsv_kgrq:
                // The picked time comes back as a long and is written as a yyyy-MM-dd string. That
                // same text is what getRequestMap later sends as startWorkTime.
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
     * Fills and returns the caller's map, replacing any of these twelve keys already present. The
     * keys match the BridgePlanInfo getters that editUi reads.
     */
    public Map getRequestMap(Map map) {
        map.put("startWorkTime", fsv_kgrq.getValue());
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        map.put("basicsRatio", fev_jcwcbl.getValue());
        map.put("abutmentRatio", fev_dtwcbl.getValue());
        map.put("bridgeRatio", fev_lyzhjzwcbl.getValue());
        map.put("isDeck", fsv_qmxwcyf.getValue());

        // amounts are shown in units of ten thousand; convert back before sending
        map.put("yearInvest", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000d) + "");
        map.put("yearInvestRatio", fev_ndtzwcbl.getValue());

        // Same conversion as yearInvest: an entry of 2.5 becomes 2.5 × 10000 = 25000 via
        // BigDecimalUtil.mul. An empty entry sends null, and text that Double.valueOf cannot parse
        // throws NumberFormatException.
        map.put("totalInvest", TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000d) + "");
        map.put("totalInvestRatio", fev_ljtzwcbl.getValue());

        map.put("completeCondition", fsv_wgyf.getValue());
        map.put("dealCondition", fsv_jgyf.getValue());

        return map;
    }


}
