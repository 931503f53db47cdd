/*
 * Shows one safety project's progress record as a form and, when editable, collects the entries
 * back into a request map. The record and the editable flag come from the constructor and are
 * restored from the arguments in onCreate. initFindView binds the views, and init fills the
 * pickers, wires the two date fields and runs editUi. editUi either locks every field or leaves
 * them open, then writes each record value through a StringUtil formatter. getRequestMap later
 * reads the same fields back, converting amounts and ratios for sending.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.safaty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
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

public class SafatyPgEditFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    /**
     * Same values as SafatyPgInfoActivity's request and result codes.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    private TextView tvProjectName;
    private FormEditextView fev_project_code;
    private FormEditextView fev_ndwclc;
    private FormEditextView fev_ndwclczb;
    private FormEditextView fev_ljwczlc;
    private FormEditextView fev_ljwclczb;
    private FormEditextView fev_ndtzwcje;
    private FormEditextView fev_ndtzwcbl;
    private FormEditextView fev_ljtzwcje;
    private FormEditextView fev_ljtzwcbl;
    private FormSelectView fsv_kgrq;
    private FormSelectView fsv_sjwgrq;
    private FormSelectView fsv_wgyf;
    private FormSelectView fsv_jgyf;

    /**
     * False turns off both date pickers and every entry field in editUi, and the flag is also
     * handed to each value formatter there.
     */
    boolean isEdit;//是否可编辑
    private SafatyPgInfo info;

    /**
     * Re-creation by the framework uses this empty constructor, so info and isEdit then come only
     * from the arguments read in onCreate.
     */
    public SafatyPgEditFragment() {
    }

    /**
     * info should be set before the view is built; without it the form is left unfilled. info and
     * isEdit also go in the arguments Bundle, so a fragment the framework rebuilds gets them back
     * in onCreate.
     */
    public SafatyPgEditFragment(SafatyPgInfo info, boolean isEdit) {
        // The fields are set directly, so a fragment built this way has its record even before
        // onCreate runs.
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
        return R.layout.road_fragment_pm_safaty_pg_edit;
    }

    @Override
    public void initFindView() {
        tvProjectName = findView(R.id.tv_project_name);
        fev_project_code = findView(R.id.fev_project_code);

        fev_ndwclc = findView(R.id.fev_ndwclc);
        fev_ndwclczb = findView(R.id.fev_ndwclczb);
        fev_ljwczlc = findView(R.id.fev_ljwczlc);
        fev_ljwclczb = findView(R.id.fev_ljwclczb);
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
        // This is guarded because the project name is set before editUi, which returns early on a
        // null record and leaves the rest of the form empty and enterable.
        if (info != null) tvProjectName.setText(StringUtil.strEmptyBackLine(info.getProjectName()));

        // The completion-acceptance picker's options carry numeric ids 1 and 2 with their labels,
        // while the completion-state picker takes bare strings.
        List<PickerDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));

        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        fsv_jgyf.setDataList(dataBeans);

        // Listeners are attached in every case, and editUi removes them afterwards when the form
        // is read-only. This order must stay, or the date popups would still open on a locked
        // form.
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi() {
        if (info == null) return;
        // In read-only mode, clearing the click listeners stops the date popups, and isSelect and
        // setEnter lock the pickers and text fields.
        if (!isEdit) {
            fsv_kgrq.setOnClickListener(null);
            fsv_sjwgrq.setOnClickListener(null);

            fsv_kgrq.isSelect(false, false);
            fsv_sjwgrq.isSelect(false, false);

            fev_ndwclc.setEnter(false, false);
            fev_ndwclczb.setEnter(false, false);
            fev_ljwczlc.setEnter(false, false);
            fev_ljwclczb.setEnter(false, false);
            fev_ndtzwcje.setEnter(false, false);
            fev_ndtzwcbl.setEnter(false, false);
            fev_ljtzwcje.setEnter(false, false);
            fev_ljtzwcbl.setEnter(false, false);
            fsv_wgyf.isSelect(false, false);
            fsv_jgyf.isSelect(false, false);
        }
        // Unlike the other fields, the project code is formatted with a fixed false flag. It stays
        // non-enterable because the last setEnter call passes false for it in both modes.
        fev_project_code.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));

        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(info.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(info.getActualCompletionTime(), isEdit));

        // Mileage fields go through mToKmStr here and back through kmTomStr in getRequestMap.
        // Ratio fields pair strEmptyBackPercent with percentEmptyBackStr, and amount fields pair
        // yToWStr with the multiply by 10000.
        fev_ndwclc.setValue(StringUtil.mToKmStr(info.getYearAchieve(), isEdit));
        fev_ndwclczb.setValue(StringUtil.strEmptyBackPercent(info.getYearAchieveRatio(), isEdit));
        fev_ljwczlc.setValue(StringUtil.mToKmStr(info.getTotalDistance(), isEdit));
        fev_ljwclczb.setValue(StringUtil.strEmptyBackPercent(info.getTotalDistanceRatio(), isEdit));
        fev_ndtzwcje.setValue(StringUtil.yToWStr(info.getYearMoney(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getYearMoneyRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(info.getTotalMoney(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackPercent(info.getTotalRatio(), isEdit));

        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(info.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(info.getDealCondition(), isEdit));
        // This runs after the value is set and keeps the code field locked even when isEdit is
        // true.
        fev_project_code.setEnter(false, isEdit);
    }

    @Override
    public void onClick(View v) {
        // Both cases open the date popup and write the picked time back as a yyyy-MM-dd string,
        // which getRequestMap later sends unchanged.
        switch (v.getId()) {
            case R.id.fsv_kgrq:
                selectTimeShow(false, false, false,
                        null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timeMillis) {
                                fsv_kgrq.setValue(DateTimeUtil.longToString(timeMillis, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_sjwgrq:
                selectTimeShow(false, false, false,
                        null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timeMillis) {
                                fsv_sjwgrq.setValue(DateTimeUtil.longToString(timeMillis, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * Writes into the caller's map and returns that same map; existing keys with these names are
     * overwritten. An empty amount field is sent as null. A non-numeric amount makes
     * Double.valueOf throw NumberFormatException, which the edit screen's submit catches. An
     * entered amount of 1.5 is sent as 1.5 × 10000 = 15000.
     */
    public Map getRequestMap(Map map) {
        /**开工日期*/
        map.put("startWorkTime", fsv_kgrq.getValue());
        /**实际完成日期*/
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        /**本年完成里程*/
        map.put("yearAchieve", StringUtil.kmTomStr(fev_ndwclc.getValue()));
        /**年度基本建设完成里程占比*/
        map.put("yearAchieveRatio", StringUtil.percentEmptyBackStr(fev_ndwclczb.getValue()));
        /**累计完成里程*/
        map.put("totalDistance", StringUtil.kmTomStr(fev_ljwczlc.getValue()));
        /**累计完成里程比例*/
        map.put("totalDistanceRatio", StringUtil.percentEmptyBackStr(fev_ljwclczb.getValue()));
        /**年度投资完成金额*/
        map.put("yearMoney", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : "" + BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000.0));
        /**年度投资完成金额占比*/
        map.put("yearMoneyRatio", StringUtil.percentEmptyBackStr(fev_ndtzwcbl.getValue()));
        /**累计完成投资金额*/
        map.put("totalMoney", TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? null : "" + BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000.0));
        /**累计投资完成占比*/
        map.put("totalRatio", StringUtil.percentEmptyBackStr(fev_ljtzwcbl.getValue()));
        /**完工条件*/
        map.put("completeCondition", fsv_wgyf.getValue());
        /**竣工验收*/
        map.put("dealCondition", fsv_jgyf.getValue());
        // Date and picker values go into the map exactly as displayed, with no conversion.
        return map;
    }
}
