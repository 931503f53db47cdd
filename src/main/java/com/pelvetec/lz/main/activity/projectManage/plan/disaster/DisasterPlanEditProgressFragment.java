/*
 * Shows and collects the progress section of a disaster-prevention plan: start and actual
 * completion dates, yearly and cumulative distance and money figures with their ratios, and two
 * choice fields. initFindView binds the twelve form views. init then fills the two pickers, wires
 * the date fields to onClick and calls editUi, which copies values from the DisasterPlanInfo
 * passed in and locks every field when isEdit is false. getRequestMap later reads the same views
 * back into a request map. It applies kmTomStr to the distances that editUi formatted with
 * mToKmStr, and multiplies by 10000 the amounts that editUi formatted with yToWStr.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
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

/**
 * 灾害防治-项目计划编辑 进展情况
 */
public class DisasterPlanEditProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private DisasterPlanInfo disasterPlanInfo;
    /**
     * Package-private flag. When it is false, editUi strips the date listeners and disables every
     * field. It is also passed to each StringUtil formatter in editUi.
     */
    boolean isEdit;

    /**
     * When the fragment is built through this empty constructor, as the system does when it
     * re-creates a fragment, disasterPlanInfo stays null. editUi then leaves the fields unfilled
     * and skips the read-only switch.
     */
    public DisasterPlanEditProgressFragment() {
    }

    public DisasterPlanEditProgressFragment(DisasterPlanInfo disasterPlanInfo, boolean isEdit) {
        this.disasterPlanInfo = disasterPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_safaty_plan_edit_progress;
    }

    private FormEditextView fev_ndwclc;
    private FormEditextView fev_ndwclczb;
    private FormEditextView fev_ljwczlc;
    private FormEditextView fev_ljwclczb;
    private FormEditextView fev_ndtzwcje;
    private FormEditextView fev_ndtzwcbl;
    private FormEditextView fev_ljtzwcje;
    private FormEditextView fev_ljtzwcbl;

    private FormSelectView fsv_kgrq;//开工日期
    private FormSelectView fsv_sjwgrq;//竣工日期
    private FormSelectView fsv_wgyf;
    private FormSelectView fsv_jgyf;

    /**
     * Must run before init, because initView and editUi call methods on every one of these
     * references.
     */
    @Override
    public void initFindView() {
        fev_ndwclc = (FormEditextView) findView(R.id.fev_ndwclc);
        fev_ndwclczb = (FormEditextView) findView(R.id.fev_ndwclczb);
        fev_ljwczlc = (FormEditextView) findView(R.id.fev_ljwczlc);
        fev_ljwclczb = (FormEditextView) findView(R.id.fev_ljwclczb);
        fev_ndtzwcje = (FormEditextView) findView(R.id.fev_ndtzwcje);
        fev_ndtzwcbl = (FormEditextView) findView(R.id.fev_ndtzwcbl);
        fev_ljtzwcje = (FormEditextView) findView(R.id.fev_ljtzwcje);
        fev_ljtzwcbl = (FormEditextView) findView(R.id.fev_ljtzwcbl);
        fsv_kgrq = (FormSelectView) findView(R.id.fsv_kgrq);
        fsv_sjwgrq = (FormSelectView) findView(R.id.fsv_sjwgrq);
        fsv_wgyf = (FormSelectView) findView(R.id.fsv_wgyf);
        fsv_jgyf = (FormSelectView) findView(R.id.fsv_jgyf);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    /**
     * The two pickers get different data shapes: fsv_wgyf gets a plain string array, and fsv_jgyf
     * gets PickerDataBean entries with ids 1 and 2. Listeners are attached before editUi, so
     * editUi can remove them again in read-only mode.
     */
    private void initView() {
        List<PickerDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));

        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        fsv_jgyf.setDataList(dataBeans);

        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    //设置编辑Ui
    private void editUi() {
        // Returns early when there is no plan, so both the read-only switch and the field values
        // below are skipped.
        if (disasterPlanInfo == null) {
            return;
        }

        // Read-only mode. Clearing the listeners means onClick never runs for the date fields, so
        // no date popup can change them.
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

        // Each value passes through a StringUtil helper that also receives isEdit. Distances go
        // through mToKmStr and amounts through yToWStr, which getRequestMap pairs with kmTomStr
        // and the 10000 factor.
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getActualCompletionTime(), isEdit));
        fev_ndwclc.setValue(StringUtil.mToKmStr(disasterPlanInfo.getYearAchieve(), isEdit));
        fev_ndwclczb.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getYearAchieveRatio(), isEdit));
        fev_ljwczlc.setValue(StringUtil.mToKmStr(disasterPlanInfo.getTotalDistance(), isEdit));
        fev_ljwclczb.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTotalDistanceRatio(), isEdit));
        fev_ndtzwcje.setValue(StringUtil.yToWStr(disasterPlanInfo.getYearMoney(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getYearMoneyRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(disasterPlanInfo.getTotalMoney(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTotalRatio(), isEdit));
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getDealCondition(), isEdit));
    }


    /**
     * Both date fields reach this method through NoDoubleClickLisetener. The popup callback
     * receives the chosen time as a long and writes it back as yyyy-MM-dd, the same text that
     * getRequestMap later sends unchanged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_kgrq://开工日期
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_kgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_sjwgrq://竣工日期
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_sjwgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });

                break;
        }
    }


    public static final int requestCode = 201;
    public static final int resultCode = 202;

    /*****************
     * 开始 获取请求数据
     *******************/


    public Map getRequestMap(Map map) {
        // Writes into the caller's map and returns it, replacing any existing values for these
        // keys. Dates, ratios and both choice fields are sent exactly as the text the views hold.
        map.put("startWorkTime", fsv_kgrq.getValue());//开工时间
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());//实际完工时间
        map.put("yearAchieve", StringUtil.kmTomStr(fev_ndwclc.getValue()));//年度完成路程
        map.put("yearAchieveRatio", fev_ndwclczb.getValue());//年度完成路程占比
        map.put("totalDistance", StringUtil.kmTomStr(fev_ljwczlc.getValue()));//累计完成路程
        map.put("totalDistanceRatio", fev_ljwclczb.getValue());//累计完成路程占比

        // An empty amount is sent as null. Otherwise the text is parsed as a double and multiplied
        // by 10000, so an entry of 1.5 is sent as the text form of 15000. Text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        map.put("yearMoney", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000.0d) + "");//年度投资完成金额
        map.put("yearMoneyRatio", fev_ndtzwcbl.getValue());//年度投资完成占比
        map.put("totalMoney", TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000.0d) + "");//累计投资完成金额
        map.put("totalRatio", fev_ljtzwcbl.getValue());//累计投资完成占比

        map.put("completeCondition", fsv_wgyf.getValue());
        map.put("dealCondition", fsv_jgyf.getValue());
        return map;
    }

    /*****************
     * 结束 获取请求数据
     *******************/


}
