/*
 * A tab page that shows and edits a curing plan's progress figures: dates, distances, ratios,
 * money amounts and two status pickers. The owning activity builds it with a plan and an edit
 * flag, and the base class calls initFindView to bind the views before init. init sets up the
 * pickers and date listeners, then editUi copies the plan into the views and locks them when
 * editing is off. Distances go out through StringUtil.mToKmStr and money through
 * StringUtil.yToWStr. getRequestMap later reads the widgets back into a map, passing distances
 * through StringUtil.kmTomStr and multiplying money by 10000.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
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

public class CuringPlanEditProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    private FormEditextView fev_wcdjc, fev_wcjc, fev_wclm, fev_mczsjlcbl,
            fev_ndwclc, fev_ndwclczb, fev_ljwczlc, fev_ljwclczb, fev_ndtzwcje, fev_ndtzwcbl, fev_ljtzwcje, fev_ljtzwcbl;
    private FormSelectView fsv_kgrq, fsv_sjwgrq,
            fsv_wgyf, fsv_jgyf;

    private CuringPlanInfo curingPlanInfo;

    /**
     * Package-private and set only by the two-argument constructor. When false, editUi disables
     * every form view and removes the date click listeners. It is also passed as the second
     * argument to each StringUtil formatter.
     */
    boolean isEdit;    // 是否可以编辑
    public CuringPlanEditProgressFragment() {
        // Required empty public constructor
    }

    /**
     * The plan and flag are held only in fields, not in the fragment's arguments Bundle. The
     * no-argument constructor leaves curingPlanInfo null, which makes editUi return without
     * filling or locking anything.
     */
    public CuringPlanEditProgressFragment(CuringPlanInfo curingPlanInfo, boolean isEdit) {
        this.curingPlanInfo = curingPlanInfo;
        this.isEdit = isEdit;
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_curing_plan_edit_progress;
    }


    @Override
    public void initFindView() {
        fev_wcdjc = findView(R.id.fev_wcdjc);
        fev_wcjc = findView(R.id.fev_wcjc);
        fev_wclm = findView(R.id.fev_wclm);
        fev_mczsjlcbl = findView(R.id.fev_mczsjlcbl);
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

    /**
     * The order matters: the date listeners are attached here before editUi runs. editUi's
     * setOnClickListener(null) calls can only take them off again for a read-only page if they are
     * already in place.
     */
    private void initView() {
        List<PickerDataBean> dataBeans = new ArrayList<>();
        // fsv_jgyf gets PickerDataBean items with ids 1 and 2, while fsv_wgyf just below takes a
        // plain two-entry string array.
        dataBeans.add(new PickerDataBean(1, "是", ""));
        dataBeans.add(new PickerDataBean(2, "否", ""));
        fsv_wgyf.setDataList(new String[]{"在建", "完工"});
        fsv_jgyf.setDataList(dataBeans);
        fsv_kgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_sjwgrq.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        // With no plan the method returns before the read-only block, so every field stays empty
        // and keeps whatever editable state the layout gives it.
        if (curingPlanInfo == null) {
            return;
        }
        // In read-only mode both date selectors lose their click handlers, so onClick can no
        // longer open a picker. Each FormEditextView and FormSelectView is then switched off with
        // (false, false).
        if (!isEdit) {
            fsv_kgrq.setOnClickListener(null);
            fsv_sjwgrq.setOnClickListener(null);
            fsv_kgrq.isSelect(false, false);
            fsv_sjwgrq.isSelect(false, false);
            fev_wcdjc.setEnter(false, false);
            fev_wcjc.setEnter(false, false);
            fev_wclm.setEnter(false, false);
            fev_mczsjlcbl.setEnter(false, false);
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
        // Values are filled in both modes. Ratios, dates and the two conditions go through
        // strEmptyBackLine, distances through mToKmStr and money through yToWStr, each receiving
        // isEdit.
        fsv_kgrq.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getStartWorkTime(), isEdit));
        fsv_sjwgrq.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getActualCompletionTime(), isEdit));
        fev_wcdjc.setValue(StringUtil.mToKmStr(curingPlanInfo.getFinishBaseTier(), isEdit));
        fev_wcjc.setValue(StringUtil.mToKmStr(curingPlanInfo.getFinishBase(), isEdit));
        fev_wclm.setValue(StringUtil.mToKmStr(curingPlanInfo.getFinishPavement(), isEdit));
        fev_mczsjlcbl.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getPavementRatio(), isEdit));
        fev_ndwclc.setValue(StringUtil.mToKmStr(curingPlanInfo.getYearAchieve(), isEdit));
        fev_ndwclczb.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getYearAchieveRatio(), isEdit));
        fev_ljwczlc.setValue(StringUtil.mToKmStr(curingPlanInfo.getTotalDistance(), isEdit));
        fev_ljwclczb.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTotalDistanceRatio(), isEdit));
        fev_ndtzwcje.setValue(StringUtil.yToWStr(curingPlanInfo.getYearMoney(), isEdit));
        fev_ndtzwcbl.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getYearMoneyRatio(), isEdit));
        fev_ljtzwcje.setValue(StringUtil.yToWStr(curingPlanInfo.getTotalMoney(), isEdit));
        fev_ljtzwcbl.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTotalRatio(), isEdit));
        fsv_wgyf.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getCompleteCondition(), isEdit));
        fsv_jgyf.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getDealCondition(), isEdit));
    }

    @Override
    public void onClick(View v) {
        // Both cases open the same time picker with identical arguments and differ only in which
        // selector the callback writes to. The chosen millisecond value is formatted with the
        // pattern yyyy-MM-dd before it is shown.
        switch (v.getId()) {
            case R.id.fsv_kgrq:
                selectTimeShow(false,
                        false,
                        false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_kgrq.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;

            case R.id.fsv_sjwgrq:
                selectTimeShow(false,
                        false,
                        false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long millseconds) {
                                fsv_sjwgrq.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * Writes the current widget contents into the caller's map and returns that same map. It reads
     * the views, not curingPlanInfo, so edits made on screen are included; the views must already
     * be bound by initFindView, or the first getValue call throws NullPointerException.
     */
    public Map getRequestMap(Map map){
        // Dates, ratios and both picker values are sent exactly as displayed, with no conversion.
        map.put("startWorkTime", fsv_kgrq.getValue());
        map.put("actualCompletionTime", fsv_sjwgrq.getValue());
        map.put("finishBaseTier", StringUtil.kmTomStr(fev_wcdjc.getValue()));
        map.put("finishBase", StringUtil.kmTomStr(fev_wcjc.getValue()));
        map.put("finishPavement", StringUtil.kmTomStr(fev_wclm.getValue()));
        map.put("pavementRatio", fev_mczsjlcbl.getValue());
        map.put("yearAchieve", StringUtil.kmTomStr(fev_ndwclc.getValue()));
        map.put("yearAchieveRatio", fev_ndwclczb.getValue());
        map.put("totalDistance", StringUtil.kmTomStr(fev_ljwczlc.getValue()));
        map.put("totalDistanceRatio", fev_ljwclczb.getValue());
        // Empty input puts a null entry. Otherwise the text is parsed with Double.valueOf and
        // multiplied by 10000, so an entry of 1.5 becomes 1.5 × 10000 = 15000 before string
        // concatenation. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        map.put("yearMoney", TextUtils.isEmpty(fev_ndtzwcje.getValue())? null :BigDecimalUtil.mul(Double.valueOf(fev_ndtzwcje.getValue()), 10000d)+"");
        map.put("yearMoneyRatio", fev_ndtzwcbl.getValue());
        // Uses the same empty-to-null and ×10000 rule as yearMoney, applied here to the cumulative
        // amount field.
        map.put("totalMoney", TextUtils.isEmpty(fev_ljtzwcje.getValue())? null : BigDecimalUtil.mul(Double.valueOf(fev_ljtzwcje.getValue()), 10000d)+"");
        map.put("totalRatio", fev_ljtzwcbl.getValue());
        map.put("completeCondition", fsv_wgyf.getValue());
        map.put("dealCondition", fsv_jgyf.getValue());
        return map;
    }
}
