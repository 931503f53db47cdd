/*
 * Displays a bridge's structure data in 26 form fields and returns what was entered. The fields
 * are filled from a BridgeMonitorInfo, and every field is locked when not in edit mode. The info
 * and isEdit values travel in the fragment arguments, and onCreate restores them. initFindView
 * binds the views, and then init fills them through editUi. The host reads results in three ways:
 * getRequestMap takes the current field text, getRequestLocateMap takes the values as first
 * loaded, and getRequestInfo copies field text into a given object. isBack reports whether any
 * field was changed, and every method that touches the views needs initFindView to have run first.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 类描述：桥梁详情结构资料
 */
public class StructureDataFragment extends BaseFragment implements OnNoDoubleClickLisetener {


    /**
     * Source record for the form, set by the two-argument constructor or restored in onCreate.
     * editUi and getRequestLocateMap read it. Nothing in this class reassigns it after onCreate,
     * because the parameter of getRequestInfo shadows it rather than replacing it.
     */
    private BridgeMonitorInfo info;
    /**
     * When false, editUi locks every field. Its value is also passed to strEmptyBackLine for each
     * displayed value.
     */
    private boolean isEdit;
    /**
     * Each view below pairs with one info getter and setter and one request key. They appear in
     * the same order in initFindView, editUi, getRequestMap, getRequestLocateMap, getRequestInfo
     * and isBack, so adding or removing a field means changing all six places.
     */
    private FormEditextView fev_qc;
    private FormEditextView fev_qmzk;
    private FormEditextView fev_cxdk;
    private FormEditextView fev_qmbk;
    private FormEditextView fev_qxjg;
    private FormEditextView fev_qsjg;
    private FormEditextView fev_ydzk;
    private FormEditextView fev_ydlmk;
    private FormEditextView fev_ydxx;
    private FormEditextView fev_up_kh;
    private FormEditextView fev_up_xs;
    private FormEditextView fev_up_kj;
    private FormEditextView fev_up_cl;
    private FormEditextView fev_down_dth;
    private FormEditextView fev_down_xs;
    private FormEditextView fev_down_cl;
    private FormEditextView fev_down_jcxs;
    private FormEditextView fev_ssflx;
    private FormEditextView fev_zzxs;
    private FormEditextView fev_dzdfzjsdxs;
    private FormEditextView fev_qtfp;
    private FormEditextView fev_hdt;
    private FormEditextView fev_tzgzw;
    private FormEditextView fev_csw;
    private FormEditextView fev_sjsw;
    private FormEditextView fev_lshsw;

    /**
     * Empty constructor for the framework to use when it recreates the fragment. info stays null
     * and isEdit false until onCreate finds arguments.
     */
    public StructureDataFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also saves them as arguments. The keys
     * "info" and "isEdit" must match the ones onCreate reads, or a recreated fragment loses its
     * data. A null info is stored as-is and read back as null.
     */
    public StructureDataFragment(BridgeMonitorInfo info, boolean isEdit) {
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
        // Layout id handed to the base class; the ids used in initFindView are expected to be
        // found in it.
        return R.layout.road_fragment_bridge_monitor_structure_data;
    }

    @Override
    public void initFindView() {
        // Looks up every form view once. No later method checks these fields for null, so editUi,
        // getRequestMap, getRequestInfo and isBack all depend on this running first.
        fev_qc = findView(R.id.fev_qc);
        fev_qmzk = findView(R.id.fev_qmzk);
        fev_cxdk = findView(R.id.fev_cxdk);
        fev_qmbk = findView(R.id.fev_qmbk);
        fev_qxjg = findView(R.id.fev_qxjg);
        fev_qsjg = findView(R.id.fev_qsjg);
        fev_ydzk = findView(R.id.fev_ydzk);
        fev_ydlmk = findView(R.id.fev_ydlmk);
        fev_ydxx = findView(R.id.fev_ydxx);
        fev_up_kh = findView(R.id.fev_up_kh);
        fev_up_xs = findView(R.id.fev_up_xs);
        fev_up_kj = findView(R.id.fev_up_kj);
        fev_up_cl = findView(R.id.fev_up_cl);
        fev_down_dth = findView(R.id.fev_down_dth);
        fev_down_xs = findView(R.id.fev_down_xs);
        fev_down_cl = findView(R.id.fev_down_cl);
        fev_down_jcxs = findView(R.id.fev_down_jcxs);
        fev_ssflx = findView(R.id.fev_ssflx);
        fev_zzxs = findView(R.id.fev_zzxs);
        fev_dzdfzjsdxs = findView(R.id.fev_dzdfzjsdxs);
        fev_qtfp = findView(R.id.fev_qtfp);
        fev_hdt = findView(R.id.fev_hdt);
        fev_tzgzw = findView(R.id.fev_tzgzw);
        fev_csw = findView(R.id.fev_csw);
        fev_sjsw = findView(R.id.fev_sjsw);
        fev_lshsw = findView(R.id.fev_lshsw);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to initView and then editUi, so each call to init fills the fields again
        // from info.
        initView();
    }

    private void initView() {
        editUi();
    }

    /**
     * 编辑内容Ui
     */
    protected void editUi() {
        // Read-only mode calls setEnter(false, false) on all 26 fields. In edit mode no call is
        // made, so the fields keep whatever entry state the widget or layout gives them.
        if (!isEdit) {
            fev_qc.setEnter(false, false);
            fev_qmzk.setEnter(false, false);
            fev_cxdk.setEnter(false, false);
            fev_qmbk.setEnter(false, false);
            fev_qxjg.setEnter(false, false);
            fev_qsjg.setEnter(false, false);
            fev_ydzk.setEnter(false, false);
            fev_ydlmk.setEnter(false, false);
            fev_ydxx.setEnter(false, false);
            fev_up_kh.setEnter(false, false);
            fev_up_xs.setEnter(false, false);
            fev_up_kj.setEnter(false, false);
            fev_up_cl.setEnter(false, false);
            fev_down_dth.setEnter(false, false);
            fev_down_xs.setEnter(false, false);
            fev_down_cl.setEnter(false, false);
            fev_down_jcxs.setEnter(false, false);
            fev_ssflx.setEnter(false, false);
            fev_zzxs.setEnter(false, false);
            fev_dzdfzjsdxs.setEnter(false, false);
            fev_qtfp.setEnter(false, false);
            fev_hdt.setEnter(false, false);
            fev_tzgzw.setEnter(false, false);
            fev_csw.setEnter(false, false);
            fev_sjsw.setEnter(false, false);
            fev_lshsw.setEnter(false, false);
        }

        // Each value goes through strEmptyBackLine with the same isEdit flag, so empty properties
        // are formatted according to the current mode. This dereferences every field, so
        // initFindView must already have run. Without info (the no-arg constructor and no arguments)
        // they stay empty.
        if (info == null) {
            return;
        }
        // Every value is set with the same second argument, false. The displayed text is the
        // formatted value from strEmptyBackLine, not the raw getter result.
        fev_qc.setValue(StringUtil.strEmptyBackLine(info.getBridgeLength(),isEdit),false);
        fev_qmzk.setValue(StringUtil.strEmptyBackLine(info.getBridgeWidth(),isEdit),false);
        fev_cxdk.setValue(StringUtil.strEmptyBackLine(info.getCarWidth(),isEdit),false);
        fev_qmbk.setValue(StringUtil.strEmptyBackLine(info.getDeckHeight(),isEdit),false);
        fev_qxjg.setValue(StringUtil.strEmptyBackLine(info.getBridgeBelow(),isEdit),false);
        fev_qsjg.setValue(StringUtil.strEmptyBackLine(info.getBridgeUp(),isEdit),false);
        fev_ydzk.setValue(StringUtil.strEmptyBackLine(info.getApproachWeigth(),isEdit),false);
        fev_ydlmk.setValue(StringUtil.strEmptyBackLine(info.getApproachPavementWeigth(),isEdit),false);
        fev_ydxx.setValue(StringUtil.strEmptyBackLine(info.getApproachLinear(),isEdit),false);
        fev_up_kh.setValue(StringUtil.strEmptyBackLine(info.getUpsideHoleMark(),isEdit),false);
        fev_up_xs.setValue(StringUtil.strEmptyBackLine(info.getUpsideForm(),isEdit),false);
        fev_up_kj.setValue(StringUtil.strEmptyBackLine(info.getUpsideSpan(),isEdit),false);
        fev_up_cl.setValue(StringUtil.strEmptyBackLine(info.getUpsideMaterials(),isEdit),false);
        fev_down_dth.setValue(StringUtil.strEmptyBackLine(info.getUnderpartAbutment(),isEdit),false);
        fev_down_xs.setValue(StringUtil.strEmptyBackLine(info.getUnderpartForm(),isEdit),false);
        fev_down_cl.setValue(StringUtil.strEmptyBackLine(info.getUnderpartMaterials(),isEdit),false);
        fev_down_jcxs.setValue(StringUtil.strEmptyBackLine(info.getUnderpartBasicsForm(),isEdit),false);
        fev_ssflx.setValue(StringUtil.strEmptyBackLine(info.getUnderpartExpansionType(),isEdit),false);
        fev_zzxs.setValue(StringUtil.strEmptyBackLine(info.getUnderpartSupportForm(),isEdit),false);
        fev_dzdfzjsdxs.setValue(StringUtil.strEmptyBackLine(info.getUnderpartEarthquake(),isEdit),false);
        fev_qtfp.setValue(StringUtil.strEmptyBackLine(info.getUnderpartAbutmentSlope(),isEdit),false);
        fev_hdt.setValue(StringUtil.strEmptyBackLine(info.getUnderpartFenderPier(),isEdit),false);
        fev_tzgzw.setValue(StringUtil.strEmptyBackLine(info.getUnderpartRegulatingStructure(),isEdit),false);
        fev_csw.setValue(StringUtil.strEmptyBackLine(info.getUnderpartWater(),isEdit),false);
        fev_sjsw.setValue(StringUtil.strEmptyBackLine(info.getUnderpartWaterDesign(),isEdit),false);
        fev_lshsw.setValue(StringUtil.strEmptyBackLine(info.getUnderpartWaterHistory(),isEdit),false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Puts the current text of each field into the caller's map under the request key names and
     * returns that same map. Any entries already stored under these keys are overwritten, while
     * other entries are left alone. For example, if bridgeLength was loaded as "30" and the user
     * typed "32", this map holds "32" while getRequestLocateMap gives "30" for the same key.
     */
    public Map getRequestMap(Map map) {
        map.put("bridgeLength", fev_qc.getValue());
        map.put("bridgeWidth", fev_qmzk.getValue());
        map.put("carWidth", fev_cxdk.getValue());
        map.put("deckHeight", fev_qmbk.getValue());
        map.put("bridgeBelow", fev_qxjg.getValue());
        map.put("bridgeUp", fev_qsjg.getValue());
        map.put("approachWeigth", fev_ydzk.getValue());
        map.put("approachPavementWeigth", fev_ydlmk.getValue());
        map.put("approachLinear", fev_ydxx.getValue());
        map.put("upsideHoleMark", fev_up_kh.getValue());
        map.put("upsideForm", fev_up_xs.getValue());
        map.put("upsideSpan", fev_up_kj.getValue());
        map.put("upsideMaterials", fev_up_cl.getValue());
        map.put("underpartAbutment", fev_down_dth.getValue());
        map.put("underpartForm", fev_down_xs.getValue());
        map.put("underpartMaterials", fev_down_cl.getValue());
        map.put("underpartBasicsForm", fev_down_jcxs.getValue());
        map.put("underpartExpansionType", fev_ssflx.getValue());
        map.put("underpartSupportForm", fev_zzxs.getValue());
        map.put("underpartEarthquake", fev_dzdfzjsdxs.getValue());
        map.put("underpartAbutmentSlope", fev_qtfp.getValue());
        map.put("underpartFenderPier", fev_hdt.getValue());
        map.put("underpartRegulatingStructure", fev_tzgzw.getValue());
        map.put("underpartWater", fev_csw.getValue());
        map.put("underpartWaterDesign", fev_sjsw.getValue());
        map.put("underpartWaterHistory", fev_lshsw.getValue());

        return map;
    }

    /**
     * Uses the same 26 keys as getRequestMap, but the values come straight from info, so edits
     * made in the form are ignored. Values are raw getter results, not the strEmptyBackLine text
     * shown on screen. info must be non-null here, unlike editUi, which returns early when it is
     * null.
     */
    public Map getRequestLocateMap(Map map) {
        map.put("bridgeLength", info.getBridgeLength());
        map.put("bridgeWidth", info.getBridgeWidth());
        map.put("carWidth", info.getCarWidth());
        map.put("deckHeight", info.getDeckHeight());
        map.put("bridgeBelow", info.getBridgeBelow());
        map.put("bridgeUp", info.getBridgeUp());
        map.put("approachWeigth", info.getApproachWeigth());
        map.put("approachPavementWeigth", info.getApproachPavementWeigth());
        map.put("approachLinear", info.getApproachLinear());
        map.put("upsideHoleMark", info.getUpsideHoleMark());
        map.put("upsideForm", info.getUpsideForm());
        map.put("upsideSpan", info.getUpsideSpan());
        map.put("upsideMaterials", info.getUpsideMaterials());
        map.put("underpartAbutment", info.getUnderpartAbutment());
        map.put("underpartForm", info.getUnderpartForm());
        map.put("underpartMaterials", info.getUnderpartMaterials());
        map.put("underpartBasicsForm", info.getUnderpartBasicsForm());
        map.put("underpartExpansionType", info.getUnderpartExpansionType());
        map.put("underpartSupportForm", info.getUnderpartSupportForm());
        map.put("underpartEarthquake", info.getUnderpartEarthquake());
        map.put("underpartAbutmentSlope", info.getUnderpartAbutmentSlope());
        map.put("underpartFenderPier", info.getUnderpartFenderPier());
        map.put("underpartRegulatingStructure", info.getUnderpartRegulatingStructure());
        map.put("underpartWater", info.getUnderpartWater());
        map.put("underpartWaterDesign", info.getUnderpartWaterDesign());
        map.put("underpartWaterHistory", info.getUnderpartWaterHistory());
        return map;
    }

    /**
     * Writes each field's current text into the object passed in, not into the fragment's own info
     * unless the caller passes that same object. Only the 26 structure properties are touched, and
     * the object's other properties keep their values.
     */
    public void getRequestInfo(BridgeMonitorInfo info) {
        info.setBridgeLength(fev_qc.getValue());
        info.setBridgeWidth(fev_qmzk.getValue());
        info.setCarWidth(fev_cxdk.getValue());
        info.setDeckHeight(fev_qmbk.getValue());
        info.setBridgeBelow(fev_qxjg.getValue());
        info.setBridgeUp(fev_qsjg.getValue());
        info.setApproachWeigth(fev_ydzk.getValue());
        info.setApproachPavementWeigth(fev_ydlmk.getValue());
        info.setApproachLinear(fev_ydxx.getValue());
        info.setUpsideHoleMark(fev_up_kh.getValue());
        info.setUpsideForm(fev_up_xs.getValue());
        info.setUpsideSpan(fev_up_kj.getValue());
        info.setUpsideMaterials(fev_up_cl.getValue());
        info.setUnderpartAbutment(fev_down_dth.getValue());
        info.setUnderpartForm(fev_down_xs.getValue());
        info.setUnderpartMaterials(fev_down_cl.getValue());
        info.setUnderpartBasicsForm(fev_down_jcxs.getValue());
        info.setUnderpartExpansionType(fev_ssflx.getValue());
        info.setUnderpartSupportForm(fev_zzxs.getValue());
        info.setUnderpartEarthquake(fev_dzdfzjsdxs.getValue());
        info.setUnderpartAbutmentSlope(fev_qtfp.getValue());
        info.setUnderpartFenderPier(fev_hdt.getValue());
        info.setUnderpartRegulatingStructure(fev_tzgzw.getValue());
        info.setUnderpartWater(fev_csw.getValue());
        info.setUnderpartWaterDesign(fev_sjsw.getValue());
        info.setUnderpartWaterHistory(fev_lshsw.getValue());
    }

    /**
     * Despite the name, this returns true when at least one of the 26 fields reports isModify.
     * Evaluation stops at the first modified field. It depends only on the widgets' own change
     * tracking, not on a comparison with info.
     */
    public boolean isBack() {
        return fev_qc.isModify() || fev_qmzk.isModify() ||
                fev_cxdk.isModify() || fev_qmbk.isModify() ||
                fev_qxjg.isModify() || fev_qsjg.isModify() ||
                fev_ydzk.isModify() || fev_ydlmk.isModify() ||
                fev_ydxx.isModify() || fev_up_kh.isModify() ||
                fev_up_xs.isModify() || fev_up_kj.isModify() ||
                fev_up_cl.isModify() || fev_down_dth.isModify() ||
                fev_down_xs.isModify() || fev_down_cl.isModify() ||
                fev_down_jcxs.isModify() || fev_ssflx.isModify() ||
                fev_zzxs.isModify() || fev_dzdfzjsdxs.isModify() ||
                fev_qtfp.isModify() || fev_hdt.isModify() ||
                fev_tzgzw.isModify() || fev_csw.isModify() ||
                fev_sjsw.isModify() || fev_lshsw.isModify();
    }
}
