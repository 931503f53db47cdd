/*
 * Shows one skill reserve record's reserve fields as a form, and in editable mode turns the
 * entered values back into a request map. The record and the isEdit flag come in through the
 * constructor, and init then calls initView, which calls editUi to fill every view from the
 * record. When isEdit is false, editUi swaps the pile pickers for plain text fields and locks
 * every input. Changing either pile runs getTotalDis to recompute the distance field.
 * getRequestMap reads the views back and scales kilometre values to metres and 万元 values to 元.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.Map;

public class SkillReserveEditFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    public static final int requestCode = 0x0000c9;
    public static final int resultCode = 0x0000ca;

    private FormEditextView fev_xmyhzlc, fevXmsjfa, fevSgsjdw, fevSpwh, fevZzj, fevJaf, fev_yhzhqd, fev_yhzhzd;
    private FormPileView fpv_yhzhqd, fpv_yhzhzd;
    private FormSelectView fsvFaspsj, fsvJsxz;

    /**
     * Besides locking inputs when false, this flag is passed to every StringUtil formatting helper
     * and to setPile in editUi.
     */
    boolean isEdit;

    private SkillReserveInfo skillReserveInfo;

    public SkillReserveEditFragment() {
    }

    /**
     * The record reaches the fragment through fields, not arguments, so an instance made by the
     * no-arg constructor has a null record and editUi leaves the form empty.
     */
    @SuppressLint("ValidFragment")
    public SkillReserveEditFragment(SkillReserveInfo skillReserveInfo, boolean isEdit) {
        this.skillReserveInfo = skillReserveInfo;
        this.isEdit = isEdit;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_reserve_edit;
    }

    @Override
    public void initFindView() {
        fev_xmyhzlc = findView(R.id.fev_xmyhzlc);

        fpv_yhzhqd = findView(R.id.fpv_yhzhqd);
        fpv_yhzhzd = findView(R.id.fpv_yhzhzd);

        fevXmsjfa = findView(R.id.fev_xmsjfa);
        fevSgsjdw = findView(R.id.fev_sgsjdw);
        fsvFaspsj = findView(R.id.fsv_faspsj);
        fevSpwh = findView(R.id.fev_spwh);
        fsvJsxz = findView(R.id.fsv_jsxz);
        fevZzj = findView(R.id.fev_zzj);
        fevJaf = findView(R.id.fev_jaf);

        fev_yhzhqd = findView(R.id.fev_yhzhqd);
        fev_yhzhzd = findView(R.id.fev_yhzhzd);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The two build-nature choices offered by the fsvJsxz selector; the chosen text is sent
        // unchanged as buildNature.
        fsvJsxz.setDataList(new String[]{"拆除重建", "维修加固"});

        // Clicks on the date field pass through the double-click guard to onClick; read-only mode
        // later detaches this listener at the start of editUi.
        fsvFaspsj.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        // With no record, nothing is filled and no pile listeners are attached, so getTotalDis can
        // never run.
        if (skillReserveInfo == null) {
            return;
        }

        if (!isEdit) {
            fsvFaspsj.setOnClickListener(null);

            // In read-only mode the piles appear as formatted text in the edit fields, because the
            // pile pickers are hidden just below.
            fev_yhzhqd.setValue(StringUtil.strEmptyBackLine(MapUtils.pileFormat(skillReserveInfo.getDangerStartPile())));
            fev_yhzhzd.setValue(StringUtil.strEmptyBackLine(MapUtils.pileFormat(skillReserveInfo.getDangerEndPile())));


            fev_yhzhqd.setVisibility(View.VISIBLE);
            fev_yhzhzd.setVisibility(View.VISIBLE);
            fpv_yhzhqd.setVisibility(View.GONE);
            fpv_yhzhzd.setVisibility(View.GONE);

            // Besides hiding the pickers, they are made non-enterable and their hints are cleared.
            fpv_yhzhqd.setEnter(false);
            fpv_yhzhzd.setEnter(false);
            fpv_yhzhqd.cleanHint();
            fpv_yhzhzd.cleanHint();

            fev_xmyhzlc.setEnter(false);
            fevXmsjfa.setEnter(false);
            fevSgsjdw.setEnter(false);
            fsvFaspsj.isSelect(false);
            fevSpwh.setEnter(false);
            fsvJsxz.isSelect(false);
            fevZzj.setEnter(false);
            fevJaf.setEnter(false);
        }

        // The pickers are filled in both modes, even when they are hidden in read-only mode.
        fpv_yhzhqd.setPile(MapUtils.pileFormat(skillReserveInfo.getDangerStartPile()), isEdit);
        fpv_yhzhzd.setPile(MapUtils.pileFormat(skillReserveInfo.getDangerEndPile()), isEdit);

        // getRequestMap multiplies this field by 1000, so the text shown here is in kilometres
        // while the record holds metres.
        fev_xmyhzlc.setValue(StringUtil.mToKmStr(skillReserveInfo.getDangerDistance(), isEdit));
        fevXmsjfa.setValue(StringUtil.strEmptyBackLine(skillReserveInfo.getDesignScheme(), isEdit));
        fevSgsjdw.setValue(StringUtil.strEmptyBackLine(skillReserveInfo.getBuildUnit(), isEdit));
        fsvFaspsj.setValue(StringUtil.strEmptyBackLine(skillReserveInfo.getSchemeTime(), isEdit));
        fevSpwh.setValue(StringUtil.strEmptyBackLine(skillReserveInfo.getExamineNumber(), isEdit));
        fsvJsxz.setValue(StringUtil.strEmptyBackLine(skillReserveInfo.getBuildNature(), isEdit));
        // Both money fields are multiplied by 10000 in getRequestMap, so they are displayed in 万元
        // while the record holds the base amount.
        fevZzj.setValue(StringUtil.yToWStr(skillReserveInfo.getMoney(), isEdit));
        fevJaf.setValue(StringUtil.yToWStr(skillReserveInfo.getBuildMoney(), isEdit));

        // The listeners are attached whatever isEdit is; either pile changing recomputes the
        // distance.
        fpv_yhzhqd.setOnPileChangeListener(new FormPileView.OnPileChangeListener() {
            @Override
            public void onPileChange(View view, Integer pileM) {
                getTotalDis();
            }
        });
        fpv_yhzhzd.setOnPileChangeListener(new FormPileView.OnPileChangeListener() {
            @Override
            public void onPileChange(View view, Integer pileM) {
                getTotalDis();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picked time is written as a yyyy-MM-dd string, which getRequestMap later sends
            // as schemeTime.
            case R.id.fsv_faspsj://选择日期
                selectTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsvFaspsj.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    /**
     * 更新总里程
     * 总里程=养护止点里程-养护起点里程    默认单位m
     */
    private void getTotalDis() {

        // The distance is recomputed only when both piles are filled; otherwise the field keeps
        // its previous value.
        if (fpv_yhzhqd.isFillInNoHint() && fpv_yhzhzd.isFillInNoHint()) {
            // abs makes the order of the piles irrelevant: a start of 1200 m and an end of 500 m
            // give 700, which is passed to mToKmStr as the string "700".
            int dis = Math.abs(fpv_yhzhzd.getPileM() - fpv_yhzhqd.getPileM());
            fev_xmyhzlc.setValue(StringUtil.mToKmStr("" + dis));
        }
    }

    /**
     * Empty fields become null entries. skillReserveInfo must be non-null, because the last three
     * entries read it. Non-numeric text in a numeric field makes Double.valueOf throw
     * NumberFormatException, which SkillReserveEditActivity's submit catches.
     */
    public Map getRequestMap() {
        Map map = new HashMap<>();

        // Piles are sent as StringUtil.mToKM of the picker's metre value, and an unfilled picker
        // gives null.
        map.put("dangerStartPile", fpv_yhzhqd.isFillInNoHint() ? "" + StringUtil.mToKM(fpv_yhzhqd.getPileM()) : null);
        map.put("dangerEndPile", fpv_yhzhzd.isFillInNoHint() ? "" + StringUtil.mToKM(fpv_yhzhzd.getPileM()) : null);
        // The shown distance is converted back to metres: "1.25" is sent as the string form of
        // BigDecimalUtil.mul(1.25, 1000).
        map.put("dangerDistance", TextUtils.isEmpty(fev_xmyhzlc.getValue()) ? null : ""
                + BigDecimalUtil.mul(Double.valueOf(fev_xmyhzlc.getValue()), Double.valueOf(1000)));
        map.put("designScheme", TextUtils.isEmpty(fevXmsjfa.getValue()) ? null : fevXmsjfa.getValue());
        map.put("buildUnit", TextUtils.isEmpty(fevSgsjdw.getValue()) ? null : fevSgsjdw.getValue());
        map.put("schemeTime", TextUtils.isEmpty(fsvFaspsj.getValue()) ? null : fsvFaspsj.getValue());
        map.put("examineNumber", TextUtils.isEmpty(fevSpwh.getValue()) ? null : fevSpwh.getValue());
        map.put("buildNature", TextUtils.isEmpty(fsvJsxz.getValue()) ? null : fsvJsxz.getValue());
        //将单位为万元的值乘以10000
        map.put("money", TextUtils.isEmpty(fevZzj.getValue()) ? null : ""
                + BigDecimalUtil.mul(Double.valueOf(fevZzj.getValue()), Double.valueOf(10000)));
        //将单位为万元的值乘以10000
        map.put("buildMoney", TextUtils.isEmpty(fevJaf.getValue()) ? null : ""
                + BigDecimalUtil.mul(Double.valueOf(fevJaf.getValue()), Double.valueOf(10000)));

        // These three keys are copied from the record unchanged; no view can alter them.
        map.put("id", skillReserveInfo.getId());
        map.put("areaid", skillReserveInfo.getAreaid());
        map.put("roadType", skillReserveInfo.getRoadType());
        return map;
    }
}
