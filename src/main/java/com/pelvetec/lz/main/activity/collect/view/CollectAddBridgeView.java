/*
 * Builds the bridge record form: it inflates its layout into itself, looks up about seventy child
 * form widgets, and wires listeners so that choosing a bridge, location, line or area fills the
 * related code fields. The host first constructs it, then calls setCollectType, which stores the
 * mode flags and renders an empty record. After that it may call initMap, setSelectLineRoad and
 * updateUi. updateUiBySelect pushes a CollectBridgeBean into the widgets, and getRequestBody
 * copies the widgets back into that same bean. isFull and isModify check the current widget state.
 * The mode flags, the current bean and any preselected line or road are fields shared by the
 * listeners and the render helpers.
 */
package com.pelvetec.lz.main.activity.collect.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectAreaView;
import com.pelvetec.lz.widget.form.FormSelectCollectBTCView;
import com.pelvetec.lz.widget.form.FormSelectLocateView;
import com.pelvetec.lz.widget.form.FormSelectRoadCollectView;
import com.pelvetec.lz.widget.form.FormSelectTimeView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout whose children all come from the inflated layout resource. Every other member
 * works on the widget references that initFind caches.
 */
public class CollectAddBridgeView extends LinearLayout {

    /**
     * Drives editable versus read-only rendering in every set*Value helper and in
     * updateUiBySelect. It is written by setCollectType and by updateUi, so a helper run before
     * either call renders read-only.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    /**
     * Set only by setCollectType. The location listener starts its nearest-line lookup only while
     * this flag is true.
     */
    private boolean isAdd = false;
    private boolean isCustom = true;
    private boolean isFist = true;

    /**
     * The line or road handed in by setSelectLineRoad. While it is non-null, it blocks the
     * location-driven lookup, supplies the area when no bean is shown, and stops
     * updateUiBySelect(null) from clearing the line and road code fields.
     */
    private CollectLineRoadBase addPoiSelectLineRoad;
    /**
     * Its category feeds the location lookup, and its id is stamped on a freshly created bean in
     * getRequestBody. Both paths dereference it, so it must be set before either runs.
     */
    private CollectType collectType;
    /**
     * The bean currently shown. getRequestBody writes into this same instance rather than a copy,
     * so the object passed to updateUi is changed in place.
     */
    private CollectBridgeBean info;


    /**
     * LayoutInflater.inflate with a non-null root attaches the layout to that root and returns the
     * root. This therefore refers to this view, and findViewById searches the inflated children.
     */
    private View view;
    private FormSelectCollectBTCView fsbtcv_bridge;
    private FormEditextView fev_bridge_code;
    private FormSelectLocateView fslv_locate;
    private FormPileView fpv_center_pile;
    private FormSelectRoadCollectView fsrv_line;
    private FormEditextView fev_line_code;
    private FormEditextView fev_road_code;
    private FormSelectAreaView fsav_area;
    private FormEditextView fev_area_code;
    private FormCheckboxMoreView cbmv_cjfx;
    private PhotoUploadNewView puv_img;
    private FormEditextView fev_xzbm;
    private FormEditextView fev_xzmc;
    private FormEditextView fev_gscbm;
    private FormEditextView fev_gscmc;
    private FormEditextView fev_qlqc;
    private FormEditextView fev_kjzc;
    private FormEditextView fev_qlkjfl;
    private FormEditextView fev_qlytfl;
    private FormEditextView fev_dkzdkj;
    private FormEditextView fev_qlkjzh;
    private FormEditextView fev_qlqk;
    private FormEditextView fev_qmjk;
    private FormEditextView fev_qlszdm;
    private FormEditextView fev_sfxz;
    private FormEditextView fev_synx;
    private FormEditextView fev_kydwmc;
    private FormEditextView fev_kydwlx;
    private FormEditextView fev_jszkpd;
    private FormSelectTimeView fstv_pdrq;
    private FormEditextView fev_ycqjtgzcs;
    private FormCheckboxView fcv_sfgtlj;
    private FormEditextView fev_ljqlb;
    private FormEditextView fev_zzj;
    private FormEditextView fev_szdm;
    private FormEditextView fev_kzdj;
    private FormEditextView fev_zd_pm;
    private FormEditextView fev_zd_qm;
    private FormEditextView fev_sbjglx;
    private FormEditextView fev_sbjgcl;
    private FormEditextView fev_zzlx;
    private FormEditextView fev_qtlx;
    private FormEditextView fev_qdlx;
    private FormEditextView fev_qwdx;
    private FormEditextView fev_thdj;
    private FormEditextView fev_sjdwmc;
    private FormEditextView fev_jsdwmc;
    private FormEditextView fev_sgdwmc;
    private FormEditextView fev_jldwmc;
    private FormEditextView fev_gydwmc;
    private FormEditextView fev_gldwdm;
    private FormEditextView fev_gydwlb;
    private FormEditextView fev_gyjgdwmc;
    private FormEditextView fev_gyzrdwmc;
    private FormEditextView fev_cqdwmc;
    private FormEditextView fev_yhms;
    private FormEditextView fev_xjnd;
    private FormEditextView fev_gjnd;
    private FormSelectTimeView fstv_gzwgrq;
    private FormEditextView fev_gzbw;
    private FormEditextView fev_gzgcxz;
    private FormSelectTimeView fstv_zctcsj;
    private FormCheckboxView fcv_sfbzxm;
    private FormCheckboxView fcv_bbjhwybm;
    private FormCheckboxView fcv_sfbb;
    private FormCheckboxView fcv_sfglzq;
    private FormCheckboxView fcv_sfwq;
    private FormCheckboxView fcv_sfmsq;
    private FormEditextView fev_gydw;
    private FormEditextView fev_gydwlxdh;
    private FormEditextView fev_qgdw;
    private FormEditextView fev_qgdwlxdh;
    private FormEditextView fev_yhdh;
    private FormEditextView fev_jtyszhxzzfdw;
    private FormEditextView fev_jtyszhxzzfdwlxdh;
    private FormDepictView fdv_remark;

    public CollectAddBridgeView(Context context) {
        this(context, null);
    }

    public CollectAddBridgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs exactly once per instance whichever
     * constructor the framework or code uses.
     */
    public CollectAddBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters. Inflation must come first because findViewById sees only inflated children,
     * and initView attaches listeners to the references that initFind has just filled.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_collect_add_bridge, this);
        initFind();
        initView();
    }


    /**
     * Each lookup is cast to its widget class. An id absent from the layout gives a null that
     * fails on first use, and an id bound to another class throws ClassCastException here.
     */
    private void initFind() {
        fsbtcv_bridge = (FormSelectCollectBTCView) view.findViewById(R.id.fsbtcv_bridge);
        fev_bridge_code = (FormEditextView) view.findViewById(R.id.fev_bridge_code);
        fslv_locate = (FormSelectLocateView) view.findViewById(R.id.fslv_locate);
        fpv_center_pile = (FormPileView) view.findViewById(R.id.fpv_center_pile);
        fsrv_line = (FormSelectRoadCollectView) view.findViewById(R.id.fsrv_line);
        fev_line_code = (FormEditextView) view.findViewById(R.id.fev_line_code);
        fev_road_code = (FormEditextView) view.findViewById(R.id.fev_road_code);
        fsav_area = (FormSelectAreaView) view.findViewById(R.id.fsav_area);
        fev_area_code = (FormEditextView) view.findViewById(R.id.fev_area_code);
        cbmv_cjfx = (FormCheckboxMoreView) view.findViewById(R.id.cbmv_cjfx);
        puv_img = (PhotoUploadNewView) view.findViewById(R.id.puv_img);
        fev_xzbm = (FormEditextView) view.findViewById(R.id.fev_xzbm);
        fev_xzmc = (FormEditextView) view.findViewById(R.id.fev_xzmc);
        fev_gscbm = (FormEditextView) view.findViewById(R.id.fev_gscbm);
        fev_gscmc = (FormEditextView) view.findViewById(R.id.fev_gscmc);
        fev_qlqc = (FormEditextView) view.findViewById(R.id.fev_qlqc);
        fev_kjzc = (FormEditextView) view.findViewById(R.id.fev_kjzc);
        fev_qlkjfl = (FormEditextView) view.findViewById(R.id.fev_qlkjfl);
        fev_qlytfl = (FormEditextView) view.findViewById(R.id.fev_qlytfl);
        fev_dkzdkj = (FormEditextView) view.findViewById(R.id.fev_dkzdkj);
        fev_qlkjzh = (FormEditextView) view.findViewById(R.id.fev_qlkjzh);
        fev_qlqk = (FormEditextView) view.findViewById(R.id.fev_qlqk);
        fev_qmjk = (FormEditextView) view.findViewById(R.id.fev_qmjk);
        fev_qlszdm = (FormEditextView) view.findViewById(R.id.fev_qlszdm);
        fev_sfxz = (FormEditextView) view.findViewById(R.id.fev_sfxz);
        fev_synx = (FormEditextView) view.findViewById(R.id.fev_synx);
        fev_kydwmc = (FormEditextView) view.findViewById(R.id.fev_kydwmc);
        fev_kydwlx = (FormEditextView) view.findViewById(R.id.fev_kydwlx);
        fev_jszkpd = (FormEditextView) view.findViewById(R.id.fev_jszkpd);
        fstv_pdrq = (FormSelectTimeView) view.findViewById(R.id.fstv_pdrq);
        fev_ycqjtgzcs = (FormEditextView) view.findViewById(R.id.fev_ycqjtgzcs);
        fcv_sfgtlj = (FormCheckboxView) view.findViewById(R.id.fcv_sfgtlj);
        fev_ljqlb = (FormEditextView) view.findViewById(R.id.fev_ljqlb);
        fev_zzj = (FormEditextView) view.findViewById(R.id.fev_zzj);
        fev_szdm = (FormEditextView) view.findViewById(R.id.fev_szdm);
        fev_kzdj = (FormEditextView) view.findViewById(R.id.fev_kzdj);
        fev_zd_pm = (FormEditextView) view.findViewById(R.id.fev_zd_pm);
        fev_zd_qm = (FormEditextView) view.findViewById(R.id.fev_zd_qm);
        fev_sbjglx = (FormEditextView) view.findViewById(R.id.fev_sbjglx);
        fev_sbjgcl = (FormEditextView) view.findViewById(R.id.fev_sbjgcl);
        fev_zzlx = (FormEditextView) view.findViewById(R.id.fev_zzlx);
        fev_qtlx = (FormEditextView) view.findViewById(R.id.fev_qtlx);
        fev_qdlx = (FormEditextView) view.findViewById(R.id.fev_qdlx);
        fev_qwdx = (FormEditextView) view.findViewById(R.id.fev_qwdx);
        fev_thdj = (FormEditextView) view.findViewById(R.id.fev_thdj);
        fev_sjdwmc = (FormEditextView) view.findViewById(R.id.fev_sjdwmc);
        fev_jsdwmc = (FormEditextView) view.findViewById(R.id.fev_jsdwmc);
        fev_sgdwmc = (FormEditextView) view.findViewById(R.id.fev_sgdwmc);
        fev_jldwmc = (FormEditextView) view.findViewById(R.id.fev_jldwmc);
        fev_gydwmc = (FormEditextView) view.findViewById(R.id.fev_gydwmc);
        fev_gldwdm = (FormEditextView) view.findViewById(R.id.fev_gldwdm);
        fev_gydwlb = (FormEditextView) view.findViewById(R.id.fev_gydwlb);
        fev_gyjgdwmc = (FormEditextView) view.findViewById(R.id.fev_gyjgdwmc);
        fev_gyzrdwmc = (FormEditextView) view.findViewById(R.id.fev_gyzrdwmc);
        fev_cqdwmc = (FormEditextView) view.findViewById(R.id.fev_cqdwmc);
        fev_yhms = (FormEditextView) view.findViewById(R.id.fev_yhms);
        fev_xjnd = (FormEditextView) view.findViewById(R.id.fev_xjnd);
        fev_gjnd = (FormEditextView) view.findViewById(R.id.fev_gjnd);
        fstv_gzwgrq = (FormSelectTimeView) view.findViewById(R.id.fstv_gzwgrq);
        fev_gzbw = (FormEditextView) view.findViewById(R.id.fev_gzbw);
        fev_gzgcxz = (FormEditextView) view.findViewById(R.id.fev_gzgcxz);
        fstv_zctcsj = (FormSelectTimeView) view.findViewById(R.id.fstv_zctcsj);
        fcv_sfbzxm = (FormCheckboxView) view.findViewById(R.id.fcv_sfbzxm);
        fcv_bbjhwybm = (FormCheckboxView) view.findViewById(R.id.fcv_bbjhwybm);
        fcv_sfbb = (FormCheckboxView) view.findViewById(R.id.fcv_sfbb);
        fcv_sfglzq = (FormCheckboxView) view.findViewById(R.id.fcv_sfglzq);
        fcv_sfwq = (FormCheckboxView) view.findViewById(R.id.fcv_sfwq);
        fcv_sfmsq = (FormCheckboxView) view.findViewById(R.id.fcv_sfmsq);
        fev_gydw = (FormEditextView) view.findViewById(R.id.fev_gydw);
        fev_gydwlxdh = (FormEditextView) view.findViewById(R.id.fev_gydwlxdh);
        fev_qgdw = (FormEditextView) view.findViewById(R.id.fev_qgdw);
        fev_qgdwlxdh = (FormEditextView) view.findViewById(R.id.fev_qgdwlxdh);
        fev_yhdh = (FormEditextView) view.findViewById(R.id.fev_yhdh);
        fev_jtyszhxzzfdw = (FormEditextView) view.findViewById(R.id.fev_jtyszhxzzfdw);
        fev_jtyszhxzzfdwlxdh = (FormEditextView) view.findViewById(R.id.fev_jtyszhxzzfdwlxdh);
        fdv_remark = (FormDepictView) view.findViewById(R.id.fdv_remark);
    }

    /**
     * Only forwards the host's saved instance state to the location widget so that its map can
     * initialise. This view keeps no map state of its own.
     */
    public void initMap(Bundle savedInstanceState) {
        fslv_locate.initMap(savedInstanceState);
    }


    /**
     * Stores the type and mode flags, then runs initData, which renders an empty record. Calling
     * it after updateUi would therefore overwrite the loaded values with blanks, so hosts call it
     * first.
     */
    public void setCollectType(CollectType collectType, boolean isEdit, boolean isAdd) {
        this.collectType = collectType;
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        initData();
    }

    /**
     * Fills the collection-direction options and registers the bridge, bridge-name, location, line
     * and area listeners. All of these read the shared fields at event time, not at registration
     * time.
     */
    private void initView() {
        cbmv_cjfx.setDatas(CollectConstant.getCJFXs());
        cbmv_cjfx.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));
        // Picking an existing bridge re-renders the whole form from that bean. It does not replace
        // the info field, so getRequestBody still writes into the previously shown bean, or into a
        // new one.
        fsbtcv_bridge.setOnSelectListener(new FormSelectCollectBTCView.OnSelectListener() {
            @Override
            public void onSelect(View selectView, CollectBridgeBean bridgeInfo, CollectTunnelBean tunnelInfo, CollectCulvertBean culvertInfo) {
                updateUiBySelect(bridgeInfo);
            }
        });
        // Keeps the bridge code tied to the exact picked name. For example, with a picked bridge
        // named A and code X1, typing "AB" clears the code, and typing back to "A" restores X1.
        fsbtcv_bridge.setOnVauleChangeListener(new FormSelectCollectBTCView.OnVauleChangeListener() {
            @Override
            public void onChange(View view, String str) {
                // getBridgeInfo() is null until a bridge is picked. In that case the else branch
                // blanks the code field.
                if (fsbtcv_bridge.getBridgeInfo() != null && fsbtcv_bridge.getBridgeInfo().getName().equals(str)) {
                    fev_bridge_code.setValue(fsbtcv_bridge.getBridgeInfo().getCode());
                } else {
                    fev_bridge_code.setValue("");
                }
            }
        });
        // When a location is chosen, it may ask the bridge picker to find nearby candidates.
        fslv_locate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
            @Override
            public void onSelect(View selectView, String selectLatlng, String selectAddress) {
                // The lookup runs only when no bridge is picked, in add mode, and with no
                // preselected line or road. It passes the cached area id and collectType's
                // category, so collectType must already be set.
                if (fsbtcv_bridge.getBridgeInfo() == null && isAdd && addPoiSelectLineRoad == null) {
                    fsbtcv_bridge.getNeadLineByLocate(selectLatlng, DemoCache.getAreaid(), collectType.getCategory(), null);
                }
            }
        });

        // Choosing a line or road copies its codes and area into the read-only code fields.
        fsrv_line.setOnSelectListener(new FormSelectRoadCollectView.OnSelectListener() {
            @Override
            public void onSelect(View selectView, CollectLineBean selectLine, CollectRoadBean selectRoad) {
                // A null line leaves the line code and area fields as they were. The road code is
                // updated independently, and only when a road was chosen.
                if (selectLine != null) {
                    fev_line_code.setValue(selectLine.getCode());
                    fsav_area.setData(selectLine.getAreaName(), selectLine.getAreaid());
                    // String concatenation turns the line's area id into text, so an id of 4201
                    // becomes "4201".
                    fev_area_code.setValue("" + selectLine.getAreaid());
                }
                if (selectRoad != null) {
                    fev_road_code.setValue(selectRoad.getCode());
                }
            }
        });


        // Splits one area choice across three field groups. The area capped at level 2 supplies
        // the displayed name and the area code, level 3 supplies the town code and name, and level
        // 4 supplies the village code and name.
        fsav_area.setOnSelectListener(new FormSelectAreaView.OnSelectListener() {
            @Override
            public void onSelect(View selectView, TownInfo selectArea) {
                // The widget text is replaced with the name joined up to level 2, so deeper town
                // or village picks appear only in their own fields.
                fsav_area.setValue(fsav_area.getSpliceAreaNameByMaxLevel(2));
                TownInfo nowArea = fsav_area.getAreaByMaxLevel(2);
                if (nowArea != null) {
                    fev_area_code.setValue(nowArea.getAreaidOrAreaidStr());
                }
                // Missing levels are blanked rather than left alone. Otherwise a town or village
                // from an earlier, deeper choice would stay next to a new, shallower area.
                TownInfo townInfo = fsav_area.getSelectAreaByLevel(3);
                if (townInfo != null) {
                    fev_xzbm.setValue(townInfo.getAreaidOrAreaidStr());
                    fev_xzmc.setValue(townInfo.getName());
                } else {
                    fev_xzbm.setValue("");
                    fev_xzmc.setValue("");
                }
                TownInfo villInfo = fsav_area.getSelectAreaByLevel(4);
                if (villInfo != null) {
                    fev_gscbm.setValue(villInfo.getAreaidOrAreaidStr());
                    fev_gscmc.setValue(villInfo.getName());
                } else {
                    fev_gscbm.setValue("");
                    fev_gscmc.setValue("");
                }

            }

            @Override
            public void onLoading(View view, boolean isLoading) {

            }
        });
    }

    /**
     * Renders an empty record, starts locating the device, and initialises the area picker with 4
     * and one more than the cached level. It runs from setCollectType, after the mode flags are
     * stored.
     */
    private void initData() {
        updateUiBySelect(null);
        fslv_locate.initNowLocate();
        fsav_area.initArea(4, DemoCache.getLevel() + 1);
    }

    /**
     * Pre-fills line, road and area from a line or road chosen before this form opened. Passing
     * null only clears the stored reference and leaves the widgets untouched.
     */
    public void setSelectLineRoad(CollectLineRoadBase addPoiSelectLineRoad) {
        this.addPoiSelectLineRoad = addPoiSelectLineRoad;
        if (addPoiSelectLineRoad == null) {
            return;
        }
        // For a line, its own code and name describe the line. No road code is set.
        if (!addPoiSelectLineRoad.isRoad()) {
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getCode(), addPoiSelectLineRoad.getName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(addPoiSelectLineRoad.getCode());
            // The line picker's selectability follows isEdit at this moment, so updateUi called
            // later with another mode overrides it.
            fsrv_line.isSelect(isEdit, isEdit);
            fsav_area.setData(addPoiSelectLineRoad.getAreaName(), addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue("" + addPoiSelectLineRoad.getAreaid());
        } else if (addPoiSelectLineRoad.isRoad()) {
            // For a road, the rdPath code and name describe the parent line, and the road's own
            // code goes into the road code field.
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getRdPathCode(), addPoiSelectLineRoad.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fsrv_line.isSelect(isEdit, isEdit);
            fev_line_code.setValue(addPoiSelectLineRoad.getRdPathCode());
            fev_road_code.setValue(addPoiSelectLineRoad.getCode());
            fsav_area.setData(addPoiSelectLineRoad.getAreaName(), addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue("" + addPoiSelectLineRoad.getAreaid());
        }
    }

    /**
     * Switches the form between edit and preview mode and renders the given bean, or a blank
     * record when it is null. It also stores the bean as the target that getRequestBody fills.
     */
    public void updateUi(CollectBridgeBean info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;
        //新增预览
        fsbtcv_bridge.setVisibility(isEdit ? VISIBLE : GONE);
        fslv_locate.isSelect(isEdit, isEdit);
        fslv_locate.requiredEdit(isEdit);
        fslv_locate.setShowMap(isEdit);
        //预览数据回填添加
        if (info != null) {
            // Loads the record's name and code into the picker before the full render, so the
            // picker shows the stored bridge rather than an empty choice.
            fsbtcv_bridge.setData(info.getName(), info.getCode(), false);
        }
        fsbtcv_bridge.isSelect(isEdit, isEdit);
        fsbtcv_bridge.requiredEdit(isEdit);
        fsrv_line.isSelect(isEdit, isEdit);
        fsrv_line.requiredEdit(isEdit);

        fev_bridge_code.requiredEdit(isEdit);
        // Unlike setFevValue, which passes isEdit twice, these code fields get false as the first
        // argument. Their values come from the pickers and their listeners.
        fev_bridge_code.setEnter(false, isEdit);
        fev_line_code.requiredEdit(isEdit);
        fev_line_code.setEnter(false, isEdit);
        fev_road_code.requiredEdit(isEdit);
        fev_road_code.setEnter(false, isEdit);
        // Runs last so that every helper reads the isEdit value set at the top of this method.
        updateUiBySelect(info);
    }

    /**
     * Writes each bean property into its widget using the pattern "info == null ? "" : getter".
     * The helpers also reapply the edit or read-only state per widget, so one pass both fills and
     * styles the form.
     */
    private void updateUiBySelect(CollectBridgeBean info) {
        // Every value goes through StringUtil.strEmptyBackLine together with isEdit, so how an
        // empty value is shown depends on the mode.
        fev_bridge_code.setValue(StringUtil.strEmptyBackLine(info == null ? "" : info.getCode(), isEdit));
        //所在位置
        if (info != null) {
            // The location is replaced only when the bean has a position or a map axis. A bean
            // with neither keeps whatever the location widget already holds.
            if (!TextUtils.isEmpty(info.getPosition()) || !TextUtils.isEmpty(info.getMapAxis())) {
                fslv_locate.setData(info.getPosition(), info.getMapAxis(), false);
            }
        } else {
            // An empty render starts a fresh device location only in edit mode. Preview mode
            // leaves the location widget as it is.
            if (isEdit) {
                fslv_locate.initNowLocate();
            }
        }
        //行政区划
        if (info != null) {
            // The area comes from the bean, or else from the preselected line or road. With
            // neither, the area widget keeps its current selection.
            fsav_area.setData(new TownInfo(info.getAreaid(), info.getAreaName()));
        } else if (addPoiSelectLineRoad != null) {
            fsav_area.setData(new TownInfo(addPoiSelectLineRoad.getAreaid(), addPoiSelectLineRoad.getAreaName()));
        }
        fsav_area.isSelect(isEdit, isEdit);
        fsav_area.requiredEdit(isEdit);

        // setFevValue ignores its string when info is null and writes "". The ternary here only
        // avoids calling getAreaid on a null bean.
        setFevValue(fev_area_code, info, info == null ? "" : info.getAreaid() + "");
        fev_area_code.setEnter(false, isEdit);
        //所属路段 三个名字
        if (info != null) {
            CollectLineBean lineBean = new CollectLineBean(info.getRdPathCode(), info.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            fev_road_code.setValue(StringUtil.strEmptyBackLine(info.getRdSectionCode(), isEdit));
        } else {
            // Blanks line and road only when nothing was preselected, so values from
            // setSelectLineRoad survive the empty render in initData.
            if (addPoiSelectLineRoad == null) {
                fsrv_line.setSelectLine(null, false);
                fev_line_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
                fev_road_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
            }

        }
        //采集方向
        cbmv_cjfx.setSelectIdData(info == null || info.getDirection() == null ? "" : info.getDirection() + "");
        // The direction selection comes from the bean's direction, or is emptied when the bean or
        // its direction is null.
        cbmv_cjfx.isEdit(isEdit, true);
        //图片
        puv_img.setData(info == null ? new ArrayList<>() : StringUtil.getImgsByStr(info.getPicUrls()));
        // A null bean gives an empty photo list. Otherwise the stored picUrls string is split into
        // images by StringUtil.getImgsByStr.
        puv_img.isEdit(isEdit, isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
        // The hint, which asks for at least one and at most six images, appears only while
        // editing.
        puv_img.setTitleHint(isEdit ? "（最少一张，最多添加6张图片）" : "");
        puv_img.setIsShowUnderscore(isEdit);
        //中心桩号
        setFpvValue(fpv_center_pile, info, info == null ? "" : info.getCenterPile());

        //乡镇编码
        setFevValue(fev_xzbm, info, info == null ? "" : info.getTownCode());
        // Called after setFevValue, this overrides the editability that setFevValue applied. The
        // town and village fields are written by the area listener rather than typed.
        fev_xzbm.setEnter(false, isEdit);
        //乡镇名称
        setFevValue(fev_xzmc, info, info == null ? "" : info.getTownName());
        fev_xzmc.setEnter(false, isEdit);
        //归属村编码
        setFevValue(fev_gscbm, info, info == null ? "" : info.getVillCode());
        fev_gscbm.setEnter(false, isEdit);
        //归属村名称
        setFevValue(fev_gscmc, info, info == null ? "" : info.getVillName());
        fev_gscmc.setEnter(false, isEdit);
        //桥梁全长
        setFevValue(fev_qlqc, info, info == null ? "" : info.getLength());
        //跨径总长
        setFevValue(fev_kjzc, info, info == null ? "" : info.getSpanLength());
        //桥梁跨径分类
        setFevValue(fev_qlkjfl, info, info == null ? "" : info.getSpanType());
        //桥梁用途分类
        setFevValue(fev_qlytfl, info, info == null ? "" : info.getPurpose());
        //单孔最大跨径
        setFevValue(fev_dkzdkj, info, info == null ? "" : info.getMaxSpan());
        //桥梁跨径组合
        setFevValue(fev_qlkjzh, info, info == null ? "" : info.getSpanCombination());
        //桥面宽度
        setFevValue(fev_qlqk, info, info == null ? "" : info.getBridgeWidth());
        //桥面净宽
        setFevValue(fev_qmjk, info, info == null ? "" : info.getFloorWidth());
        //桥梁所在地名
        setFevValue(fev_qlszdm, info, info == null ? "" : info.getLocation());
        //收费性质
        setFevValue(fev_sfxz, info, info == null ? "" : info.getFeeNature());
        //使用年限
        setFevValue(fev_synx, info, info == null ? "" : info.getDurableYears());

        //跨越地物名称
        setFevValue(fev_kydwmc, info, info == null ? "" : info.getAcrossTerrainName());
        //跨越地物类型
        setFevValue(fev_kydwlx, info, info == null ? "" : info.getAcrossTerrainType());
        //技术状况评定
        setFevValue(fev_jszkpd, info, info == null ? "" : info.getTechStatus());
        //评定日期
        setFstvValue(fstv_pdrq, info, info == null ? "" : info.getEvalData());
        //运行期交通管制次数
        setFevValue(fev_ycqjtgzcs, info, info == null ? "" : info.getHasTraCtrl());
        //是否公铁立交
        setFcvValue(fcv_sfgtlj, info, null, info == null ? "" : info.getIsHrwayOverpass());
        //立交桥梁类别
        setFevValue(fev_ljqlb, info, info == null ? "" : info.getOverpassType());
        //总造价
        setFevValue(fev_zzj, info, info == null ? "" : info.getTotalCost());
        //所在地名
        setFevValue(fev_szdm, info, info == null ? "" : info.getLocation());
        //抗震等级
        setFevValue(fev_kzdj, info, info == null ? "" : info.getAntiSeisLevel());
        //引道（平方米）
        setFevValue(fev_zd_pm, info, info == null ? "" : info.getRampSmetre());
        //引道（km）
        setFevValue(fev_zd_qm, info, info == null ? "" : info.getRampKmetre());
        //上部结构类型
        setFevValue(fev_sbjglx, info, info == null ? "" : info.getSupstructType());
        //上部结构材料
        setFevValue(fev_sbjgcl, info, info == null ? "" : info.getSupstructMaterial());
        //支座类型
        setFevValue(fev_zzlx, info, info == null ? "" : info.getBearingType());
        //桥台类型
        setFevValue(fev_qtlx, info, info == null ? "" : info.getAbutmentType());
        //桥墩类型
        setFevValue(fev_qdlx, info, info == null ? "" : info.getPierType());
        //桥位地形
        setFevValue(fev_qwdx, info, info == null ? "" : info.getBridgeTerrain());
        //通航等级
        setFevValue(fev_thdj, info, info == null ? "" : info.getNavLevel());
        //设计单位名称
        setFevValue(fev_sjdwmc, info, info == null ? "" : info.getDesignUnitName());
        //建设单位名称
        setFevValue(fev_jsdwmc, info, info == null ? "" : info.getBuildUnitName());
        //施工单位名称
        setFevValue(fev_sgdwmc, info, info == null ? "" : info.getCstrucUnitName());
        //监理单位名称
        setFevValue(fev_jldwmc, info, info == null ? "" : info.getSuperviUnitName());
        //管养单位名称
        setFevValue(fev_gydwmc, info, info == null ? "" : info.getManagName());
        //管理单位代码
        setFevValue(fev_gldwdm, info, info == null ? "" : info.getManagCode());
        //管养单位类别
        setFevValue(fev_gydwlb, info, info == null ? "" : info.getManagType());
        //管养单位监管单位名称
        setFevValue(fev_gyjgdwmc, info, info == null ? "" : info.getRegulator());
        //管养单位责任单位名称
        setFevValue(fev_gyzrdwmc, info, info == null ? "" : info.getRespUnit());
        //产权单位名称
        setFevValue(fev_cqdwmc, info, info == null ? "" : info.getPropUnit());
        //养护模式
        setFevValue(fev_yhms, info, info == null ? "" : info.getMaintenance());
        //新建年度
        setFevValue(fev_xjnd, info, info == null ? "" : info.getNewlyBuilt());
        //改建年度
        setFevValue(fev_gjnd, info, info == null ? "" : info.getRebuild());
        //改造完工日期
        setFstvValue(fstv_gzwgrq, info, info == null ? "" : info.getRebuCompDate());
        //改造部位
        setFevValue(fev_gzbw, info, info == null ? "" : info.getRebuPosition());
        //改建工程性质
        setFevValue(fev_gzgcxz, info, info == null ? "" : info.getRebuNature());
        //正常通车时间
        setFstvValue(fstv_zctcsj, info, info == null ? "" : info.getOperationTime());
        //是否部支项目
        setFcvValue(fcv_sfbzxm, info, null, info == null ? "" : info.getIsPartPro());
        setFcvValue(fcv_bbjhwybm, info, null, info == null ? "" : info.getProUcode());
        //是否报备
        setFcvValue(fcv_sfbb, info, null, info == null ? "" : info.getIsReport());
        //是否管理区桥梁
        setFcvValue(fcv_sfglzq, info, null, info == null ? "" : info.getIsWrnb());
        //是否危桥
        setFcvValue(fcv_sfwq, info, info == null ? null : info.getIsDanger(), null);
        //是否漫水桥
        setFcvValue(fcv_sfmsq, info, info == null ? null : info.getIsOverflow(), null);
        //管养单位
        setFevValue(fev_gydw, info, info == null ? "" : info.getCustodyUnit());
        //管养单位联系电话
        setFevValue(fev_gydwlxdh, info, info == null ? "" : info.getCustodyNum());
        //监管单位
        setFevValue(fev_qgdw, info, info == null ? "" : info.getSuperviseUnit());
        //监管单位联系电话
        setFevValue(fev_qgdwlxdh, info, info == null ? "" : info.getSuperviseNum());
        //养护电话
        setFevValue(fev_yhdh, info, info == null ? "" : info.getMaintNum());
        //交通行政执法单位
        setFevValue(fev_jtyszhxzzfdw, info, info == null ? "" : info.getLawUnit());
        //交通行政执法单位联系电话
        setFevValue(fev_jtyszhxzzfdwlxdh, info, info == null ? "" : info.getLawNum());
        //备注
        setFdvValue(fdv_remark, info, info == null ? "" : info.getRemark());
    }

    /**
     * Checks the required fields in a fixed order and stops at the first one that is missing,
     * passing each widget the message to show. For example, with a bridge picked but no location,
     * it fails at the location check and never tests the line or area.
     */
    public boolean isFull() {
        if (!fsbtcv_bridge.isFillIn("请选择桥梁名称")) {
            return false;
        }
        if (!fslv_locate.isFillIn("请选择所在位置")) {
            return false;
        }
        if (!fsrv_line.isFillIn("请选择所属路线名称")) {
            return false;
        }
        // The line code field reuses the line-name message because it is filled only by choosing a
        // line.
        if (!fev_line_code.isFillIn("请选择所属路线名称")) {
            return false;
        }
        if (!fev_road_code.isFillIn("请选择所属路段")) {
            return false;
        }
        if (!fsav_area.isFillIn("请选择行政区划")) {
            return false;
        }
        // The area code field likewise reuses the area message, since the area and line listeners
        // fill it.
        if (!fev_area_code.isFillIn("请选择行政区划")) {
            return false;
        }
        // Direction is the last required field. Only the fields checked in this method are
        // mandatory.
        if (!cbmv_cjfx.isFillIn("请选择采集方向")) {
            return false;
        }
        return true;
    }

    /**
     * Copies every widget value into the current bean and returns it. When no bean was shown, a
     * new one is created and stamped with collectType's id, which needs collectType to be set.
     */
    public CollectBridgeBean getRequestBody() {
        if (info == null) {
            (info = new CollectBridgeBean()).setType(collectType.getId());
        }
        //编号(不传)
        info.setName(fsbtcv_bridge.getValue());
        info.setCode(TextUtils.isEmpty(fev_bridge_code.getValue()) ? null : "");
        //所在位置
        info.setPosition(fslv_locate.getValue());
        // Position text and map axis are read separately from the location widget, matching the
        // two values that updateUiBySelect loads.
        info.setMapAxis(fslv_locate.getMapAxis());

        //所属路段 三个名字

        info.setRdPathName(fsrv_line.getValue());
        // The codes are taken from the read-only code fields rather than from the picker objects,
        // so they reflect what the listeners or setSelectLineRoad last wrote.
        info.setRdPathCode(fev_line_code.getValue());
        info.setRdSectionCode(fev_road_code.getValue());
        //行政区划
        TownInfo areaInfo = fsav_area.getAreaByMaxLevel(2);
        // When the area widget has no level-2 area, the bean keeps its previous area id and name.
        if (areaInfo != null) {
            info.setAreaid(areaInfo.getAreaid());
            info.setAreaName(areaInfo.getName());
        }
        //乡镇编码
        info.setTownCode(fev_xzbm.getValue());
        //乡镇名称
        info.setTownName(fev_xzmc.getValue());
        //归属村编码
        info.setVillCode(fev_gscbm.getValue());
        //归属村名称
        info.setVillName(fev_gscmc.getValue());
        //采集方向
        info.setDirection(Integer.valueOf(cbmv_cjfx.getSelectIds()));
        //图片
        info.setPicUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        // Images are sent in two forms: picUrls, which is built from the photo paths just above,
        // and files, which holds the annex list from the photo widget.
        info.setFiles(getRqeustImg());
        //中心桩号
        info.setCenterPile(fpv_center_pile.getPileKMStr());
        //桥梁全长
        info.setLength(fev_qlqc.getValue());
        //跨径总长
        info.setSpanLength(fev_kjzc.getValue());
        //桥梁跨径分类
        info.setSpanType(fev_qlkjfl.getValue());
        //桥梁用途分类
        info.setPurpose(fev_qlytfl.getValue());
        //单孔最大跨径
        info.setMaxSpan(fev_dkzdkj.getValue());
        //桥梁跨径组合
        info.setSpanCombination(fev_qlkjzh.getValue());
        //桥面宽度
        info.setBridgeWidth(fev_qlqk.getValue());
        //桥面净宽
        info.setFloorWidth(fev_qmjk.getValue());
        //桥梁所在地名
        info.setLocation(fev_qlszdm.getValue());
        //收费性质
        info.setFeeNature(fev_sfxz.getValue());
        //使用年限
        info.setDurableYears(fev_synx.getValue());

        //跨越地物名称
        info.setAcrossTerrainName(fev_kydwmc.getValue());
        //跨越地物类型
        info.setAcrossTerrainType(fev_kydwlx.getValue());
        //技术状况评定
        info.setTechStatus(fev_jszkpd.getValue());
        //评定日期
        info.setEvalData(fstv_pdrq.getValue());
        //运行期交通管制次数
        info.setHasTraCtrl(fev_ycqjtgzcs.getValue());
        //是否公铁立交
        info.setIsHrwayOverpass(fcv_sfgtlj.getCheckStr("是", "否"));
        //立交桥梁类别
        info.setOverpassType(fev_ljqlb.getValue());
        //总造价
        info.setTotalCost(fev_zzj.getValue());
        //所在地名
        if (fev_szdm.isModify() || !fev_qlszdm.isModify()) {
            // The location property is fed by two fields. The value from fev_qlszdm stays only
            // when that field changed and fev_szdm did not. In every other case, including when
            // neither changed, fev_szdm overwrites it.
            info.setLocation(fev_szdm.getValue());
        }
        //抗震等级
        info.setAntiSeisLevel(fev_kzdj.getValue());
        //引道（平方米）
        info.setRampSmetre(fev_zd_pm.getValue());
        //引道（km）
        info.setRampKmetre(fev_zd_qm.getValue());
        //上部结构类型
        info.setSupstructType(fev_sbjglx.getValue());
        //上部结构材料
        info.setSupstructMaterial(fev_sbjgcl.getValue());
        //支座类型
        info.setBearingType(fev_zzlx.getValue());
        //桥台类型
        info.setAbutmentType(fev_qtlx.getValue());
        //桥墩类型
        info.setPierType(fev_qdlx.getValue());
        //桥位地形
        info.setBridgeTerrain(fev_qwdx.getValue());
        //通航等级
        info.setNavLevel(fev_thdj.getValue());
        //设计单位名称
        info.setDesignUnitName(fev_sjdwmc.getValue());
        //建设单位名称
        info.setBuildUnitName(fev_jsdwmc.getValue());
        //施工单位名称
        info.setCstrucUnitName(fev_sgdwmc.getValue());
        //监理单位名称
        info.setSuperviUnitName(fev_jldwmc.getValue());
        //管养单位名称
        info.setManagName(fev_gydwmc.getValue());
        //管理单位代码
        info.setManagCode(fev_gldwdm.getValue());
        //管养单位类别
        info.setManagType(fev_gydwlb.getValue());
        //管养单位监管单位名称
        info.setRegulator(fev_gyjgdwmc.getValue());
        //管养单位责任单位名称
        info.setRespUnit(fev_gyzrdwmc.getValue());
        //产权单位名称
        info.setPropUnit(fev_cqdwmc.getValue());
        //养护模式
        info.setMaintenance(fev_yhms.getValue());
        //新建年度
        info.setNewlyBuilt(fev_xjnd.getValue());
        //改建年度
        info.setRebuild(fev_gjnd.getValue());
        //改造完工日期
        info.setRebuCompDate(fstv_gzwgrq.getValue());
        //改造部位
        info.setRebuPosition(fev_gzbw.getValue());
        //改建工程性质
        info.setRebuNature(fev_gzgcxz.getValue());
        //正常通车时间
        info.setOperationTime(fstv_zctcsj.getValue());
        //是否部支项目
        info.setIsPartPro(fcv_sfbzxm.getCheckStr("是", "否"));
        info.setProUcode(fcv_bbjhwybm.getCheckStr("是", "否"));
        //是否报备
        info.setIsReport(fcv_sfbb.getCheckStr("是", "否"));
        //是否管理区桥梁
        info.setIsWrnb(fcv_sfglzq.getCheckStr("是", "否"));
        //是否危桥
        info.setIsDanger(fcv_sfwq.getCheckInt(1, 2));
        //是否漫水桥
        info.setIsOverflow(fcv_sfmsq.getCheckInt(1, 2));
        //管养单位
        info.setCustodyUnit(fev_gydw.getValue());
        //管养单位联系电话
        info.setCustodyNum(fev_gydwlxdh.getValue());
        //监管单位
        info.setSuperviseUnit(fev_qgdw.getValue());
        //监管单位联系电话
        info.setSuperviseNum(fev_qgdwlxdh.getValue());
        //养护电话
        info.setMaintNum(fev_yhdh.getValue());
        //交通行政执法单位
        info.setLawUnit(fev_jtyszhxzzfdw.getValue());
        //交通行政执法单位联系电话
        info.setLawNum(fev_jtyszhxzzfdwlxdh.getValue());
        //备注
        info.setRemark(fdv_remark.getValue());
        // Returns the same bean that updateUi stored, so repeated calls refill and return one
        // shared instance.
        return info;
    }

    /**
     * Delegates to the photo widget. getRequestBody uses it to fill the bean's files.
     */
    public List<AnnexUpdateInfo> getRqeustImg() {
        return puv_img.getImgAnnexs();
    }

    /**
     * Applies isEdit to the field's editability, then writes the value. A null bean always gives
     * "", whatever string the caller passed.
     */
    private void setFevValue(FormEditextView fev, CollectBridgeBean info, String s) {
        fev.setEnter(isEdit, isEdit);
        fev.setValue(info == null ? "" : StringUtil.strEmptyBackLine(s, isEdit), false);
    }

    /**
     * The same pattern as setFevValue, applied to a plain select widget.
     */
    private void setFsvValue(FormSelectView fsv, CollectBridgeBean info, String s) {
        fsv.isSelect(isEdit, isEdit);
        fsv.setValue(info == null ? "" : StringUtil.strEmptyBackLine(s, isEdit), false);
    }

    /**
     * The pile string is formatted with MapUtils.pileFormat only for a non-null bean, and the
     * underscore is shown only in edit mode.
     */
    private void setFpvValue(FormPileView fpv, CollectBridgeBean info, String s) {
        fpv.isShowUnderscore(isEdit);
        fpv.setPile(info == null ? "" : MapUtils.pileFormat(s), isEdit);
    }

    /**
     * Maps stored flags to a checkbox. A null bean clears the check with null. An integer flag
     * takes precedence, where 1 means checked and any other value unchecked. Otherwise "是" (yes)
     * means checked and any other non-empty string unchecked. With no integer and an empty string,
     * the checkbox is left as it was.
     */
    private void setFcvValue(FormCheckboxView fcv, CollectBridgeBean info, Integer checkI, String checkS) {
        fcv.isSelect(isEdit, isEdit);
        if (info == null) {
            fcv.setCheck(null);
        } else if (checkI != null) {
            fcv.setCheck(checkI == 1 ? true : false);
        } else if (!TextUtils.isEmpty(checkS)) {
            fcv.setCheck(checkS.equals("是") ? true : false);
        }
    }

    /**
     * Unlike the other helpers, it does not test info, so callers must pass "" for a null bean
     * themselves, as updateUiBySelect does.
     */
    private void setFstvValue(FormSelectTimeView fstv, CollectBridgeBean info, String s) {
        fstv.isSelect(isEdit, isEdit);
        fstv.setTime(StringUtil.strEmptyBackLine(s, isEdit));
    }

    /**
     * Edit mode gives the remark box a fixed height and a grey padded background. Preview mode
     * lets it wrap its content on white with zero padding.
     */
    private void setFdvValue(FormDepictView fdv, CollectBridgeBean info, String s) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0)
        );
        fdv.setValue(StringUtil.strEmptyBackLine(s, isEdit), false);
    }

    /**
     * Reports a change when any single widget reports one. The || chain stops at the first widget
     * that is modified.
     */
    public boolean isModify() {
        return fsbtcv_bridge.isModify()
                || fev_bridge_code.isModify()
                || fslv_locate.isModify()
                || fpv_center_pile.isModify()
                || fsrv_line.isModify()
                || fev_line_code.isModify()
                || fev_road_code.isModify()
                || fsav_area.isModify()
                || fev_area_code.isModify()
                || cbmv_cjfx.isModify()
                || puv_img.isModify()
                || fev_xzbm.isModify()
                || fev_xzmc.isModify()
                || fev_gscbm.isModify()
                || fev_gscmc.isModify()
                || fev_qlqc.isModify()
                || fev_kjzc.isModify()
                || fev_qlkjfl.isModify()
                || fev_qlytfl.isModify()
                || fev_dkzdkj.isModify()
                || fev_qlkjzh.isModify()
                || fev_qlqk.isModify()
                || fev_qmjk.isModify()
                || fev_qlszdm.isModify()
                || fev_sfxz.isModify()
                || fev_synx.isModify()
                || fev_kydwmc.isModify()
                || fev_kydwlx.isModify()
                || fev_jszkpd.isModify()
                || fstv_pdrq.isModify()
                || fev_ycqjtgzcs.isModify()
                || fcv_sfgtlj.isModify()
                || fev_ljqlb.isModify()
                || fev_zzj.isModify()
                || fev_szdm.isModify()
                || fev_kzdj.isModify()
                || fev_zd_pm.isModify()
                || fev_zd_qm.isModify()
                || fev_sbjglx.isModify()
                || fev_sbjgcl.isModify()
                || fev_zzlx.isModify()
                || fev_qtlx.isModify()
                || fev_qdlx.isModify()
                || fev_qwdx.isModify()
                || fev_thdj.isModify()
                || fev_sjdwmc.isModify()
                || fev_jsdwmc.isModify()
                || fev_sgdwmc.isModify()
                || fev_jldwmc.isModify()
                || fev_gydwmc.isModify()
                || fev_gldwdm.isModify()
                || fev_gydwlb.isModify()
                || fev_gyjgdwmc.isModify()
                || fev_gyzrdwmc.isModify()
                || fev_cqdwmc.isModify()
                || fev_yhms.isModify()
                || fev_xjnd.isModify()
                || fev_gjnd.isModify()
                || fstv_gzwgrq.isModify()
                || fev_gzbw.isModify()
                || fev_gzgcxz.isModify()
                || fstv_zctcsj.isModify()
                || fcv_sfbzxm.isModify()
                || fcv_bbjhwybm.isModify()
                || fcv_sfbb.isModify()
                || fcv_sfglzq.isModify()
                || fcv_sfwq.isModify()
                || fcv_sfmsq.isModify()
                || fev_gydw.isModify()
                || fev_gydwlxdh.isModify()
                || fev_qgdw.isModify()
                || fev_qgdwlxdh.isModify()
                || fev_yhdh.isModify()
                || fev_jtyszhxzzfdw.isModify()
                || fev_jtyszhxzzfdwlxdh.isModify()
                || fdv_remark.isModify();
    }

}
