/*
 * Shows the progress-completion fields of one SafatyPlanInfo and turns the user's entries back
 * into request parameters. These fields are mileage, investment amounts, their ratios, the start
 * and actual completion dates, and two choice fields. init calls initView, which sets up the
 * choice lists and the date click handlers and then calls editUi to fill every field from the
 * plan. When isEdit is false, editUi also removes those handlers and locks every field. The plan
 * and the flag come only from the two-argument constructor.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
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
 * 进度完成情况 fragment
 */
public class SafatyPlanEditProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    /**
     * SafatyPlanLibActivity.onActivityResult checks these codes: only the pair 201/202 makes it
     * reload its list through data().
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    public SafatyPlanEditProgressFragment() {
    }

    /**
     * Stores the plan and the edit flag directly in fields; the no-arg constructor leaves
     * safatyPlanInfo null, and editUi then fills nothing.
     */
    public SafatyPlanEditProgressFragment(SafatyPlanInfo safatyPlanInfo, boolean isEdit) {
        this.safatyPlanInfo = safatyPlanInfo;
        this.isEdit = isEdit;
    }

    boolean isEdit;

    private SafatyPlanInfo safatyPlanInfo;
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

    @Override public int setContentViewId() {
        return R.layout.road_fragment_pm_safaty_plan_edit_progress;
    }

    @Override public void initFindView() {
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

    @Override public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // fsv_jgyf gets PickerDataBean entries with ids 1 and 2, while fsv_wgyf gets plain
        // strings; both are later filled from plan values through setValue.
        List<PickerDataBean> data = new ArrayList<>();
        data.add(new PickerDataBean(1, "是", ""));
        data.add(new PickerDataBean(2, "否", ""));
        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        fsv_jgyf.setDataList(data);
        // The date handlers are set before editUi runs so that, in view mode, editUi's
        // setOnClickListener(null) replaces them; reversing the order would leave the dates
        // clickable.
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi() {
        // Without a plan nothing is filled or locked, so the fields stay editable and keep the
        // handlers set in initView.
        if (safatyPlanInfo == null)
            return;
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
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getActualCompletionTime(), isEdit));
        // Mileage fields are shown through mToKmStr and amount fields through yToWStr, and
        // getRequestMap reads them back with kmTomStr and a factor of 10000, so display and submit
        // conversions have to change together.
        fev_ndwclc.setValue(StringUtil.mToKmStr(safatyPlanInfo.getYearAchieve(), isEdit));
        fev_ndwclczb.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getYearAchieveRatio(), isEdit));
        fev_ljwczlc.setValue(StringUtil.mToKmStr(safatyPlanInfo.getTotalDistance(), isEdit));
        fev_ljwclczb.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTotalDistanceRatio(), isEdit));
        fev_ndtzwcje.setValue(StringUtil.yToWStr(safatyPlanInfo.getYearMoney(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getYearMoneyRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(safatyPlanInfo.getTotalMoney(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTotalRatio(), isEdit));
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getDealCondition(), isEdit));
    }


    /**
     * Only the two date fields have handlers; a picked time in milliseconds is written back as
     * yyyy-MM-dd text, which getRequestMap then sends unchanged.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_kgrq:
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override public void onDateSet(long longTime) {
                        fsv_kgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_sjwgrq:
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override public void onDateSet(long longTime) {
                        fsv_sjwgrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }


    /**
     * Writes the current field values into the caller's map, overwriting keys already there, and
     * returns that same map. Dates, ratios and the two choice values go in as displayed, while
     * mileage passes through kmTomStr.
     */
    public Map getRequestMap(Map map) {
        map.put("startWorkTime", fsv_kgrq.getValue());
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        map.put("yearAchieve", StringUtil.kmTomStr(fev_ndwclc.getValue()));
        map.put("yearAchieveRatio", fev_ndwclczb.getValue());
        map.put("totalDistance", StringUtil.kmTomStr(fev_ljwczlc.getValue()));
        map.put("totalDistanceRatio", fev_ljwclczb.getValue());
        // An empty amount puts null; otherwise the text is parsed with Double.valueOf and
        // multiplied by 10000, so 12.5 becomes 125000 stored as a string, and non-numeric text
        // throws NumberFormatException.
        map.put("yearMoney", TextUtils.isEmpty(fev_ndtzwcje.getValue()) ? null : BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000.) + "");
        map.put("yearMoneyRatio", fev_ndtzwcbl.getValue());
        // Same conversion as yearMoney with the condition written the other way round: empty gives
        // null, otherwise the value times 10000 as a string.
        map.put("totalMoney", !TextUtils.isEmpty(fev_ljtzwcje.getValue()) ? BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000.) + "" : null);
        map.put("totalRatio", fev_ljtzwcbl.getValue());
        map.put("completeCondition", fsv_wgyf.getValue());
        map.put("dealCondition", fsv_jgyf.getValue());

        return map;
    }

}
