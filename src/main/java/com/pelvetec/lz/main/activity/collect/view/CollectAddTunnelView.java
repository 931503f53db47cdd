/*
 * A LinearLayout form for one tunnel record that moves data both ways between a CollectTunnelBean
 * and about fifty form widgets. Construction inflates the layout, binds the widgets and wires the
 * listeners. The host then calls setCollectType, which sets the mode and blanks the form; it may
 * call setSelectLineRoad to preset a line or road, and updateUi to show a bean in view or edit
 * mode. Picking a tunnel, line or area fills the matching code fields. isFull checks the required
 * fields, getRequestBody writes every widget back into the bean, and isModify reports unsaved
 * changes. isEdit, info, collectType and addPoiSelectLineRoad are shared by the listeners, the
 * fill helpers and the save path.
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
 * 采集隧道
 */

public class CollectAddTunnelView extends LinearLayout {

    /**
     * Holds what inflate returns; because the layout is attached to this view, that is this view
     * itself, and initFind searches it for every widget.
     */
    private View view;
    private FormSelectCollectBTCView fsbtcv_tunnel;//选择隧道
    private FormEditextView fev_tunnel_code;//隧道编码
    private FormSelectLocateView fslv_locate;//选择定位
    private FormSelectRoadCollectView fsrv_line;//选择所属线路
    private FormEditextView fev_line_code;//所属线路编码
    private FormEditextView fev_road_code;//所属路段编码
    private FormSelectAreaView fsav_area;//选择地区
    private FormEditextView fev_area_code;//行政区划id

    private FormEditextView fev_xzbm;//乡镇编码
    private FormEditextView fev_xzmc;//乡镇名称
    private FormEditextView fev_gscbm;//所属村编码
    private FormEditextView fev_gscmc;//所属村名称
    private FormCheckboxMoreView cbmv_cjfx;//采集方向
    private PhotoUploadNewView puv_img;//相关图片
    private FormPileView fpv_center_pile;//中心桩号
    private FormEditextView fev_gydwmc;//管养单位名称
    private FormEditextView fev_gldwdm;//管理单位代码
    private FormEditextView fev_gydwlb;//管养单位类别
    private FormEditextView fev_sdcd;//隧道长度
    private FormEditextView fev_sdqk;//隧道全宽
    private FormEditextView fev_sdjk;//隧道净宽
    private FormEditextView fev_sdjg;//隧道净高
    private FormEditextView fev_sdacdfl;//隧道按长度分类
    private FormEditextView fev_jsdwmc;//建设单位名称
    private FormEditextView fev_sjdwmc;//设计单位名称
    private FormEditextView fev_sgdwmc;//施工单位名称
    private FormEditextView fev_jldwmc;//监理单位名称
    private FormEditextView fev_jgdwmc;//监管单位名称
    private FormCheckboxView fcv_sfsxsd;//是否水下隧道
    private FormEditextView fev_dqbhbw;//病害位置
    private FormEditextView fev_zybhms;//主要病害描述
    private FormSelectTimeView fstv_gjnd;//改建年度
    private FormEditextView fev_gjgcxz;//改建工程性质
    private FormEditextView fev_gzbw;//改造部位
    private FormSelectTimeView fstv_gzwgrq;//改造完工日期
    private FormSelectTimeView fstv_xznd;//新增年度
    private FormEditextView fev_zzj;//总造价
    private FormEditextView fev_sdztpddj;//隧道整体评定等级
    private FormSelectTimeView fstv_sdztpdrq;//隧道整体评定日期
    private FormEditextView fev_sdztpddw;//隧道整体评定单位
    private FormEditextView fev_tjjgpddj_sz;//土建结构评定等级
    /**
     * Second part of the civil-structure rating. It is read from and saved to CseStatus2, beside
     * fev_tjjgpddj_sz's CseStatus1.
     */
    private FormEditextView fev_tjjgpddj_wz;
    private FormSelectTimeView fstv_tjjgpdrq;//土建结构评定日期
    private FormEditextView fev_tjjgpddw;//土建结构评定单位
    private FormEditextView fev_jdsspddj;//机电设施评定等级
    private FormSelectTimeView fstv_jdsspdrq;//机电设施评定日期
    private FormEditextView fev_jdsspddw;//机电设施评定单位
    private FormEditextView fev_qtgcsspddj;//其他工程设施评定等级
    private FormSelectTimeView fstv_qtgcsspdrq;//其他工程设施评定日期
    private FormEditextView fev_qtgcsspddw;//其他工程设施评定单位
    private FormCheckboxView fcv_sfzcdsdmlz;//是否为重点隧道名录中
    private FormEditextView fev_sdyhdj;//隧道养护等级
    private FormCheckboxView fcv_sfbb;//是否需要报备

    private FormDepictView fdv_remark;//描述
    private FormDepictView fdv_shsm;//审核说明

    /**
     * Decides whether widgets are editable or read-only, and is passed to strEmptyBackLine for
     * every displayed value. setCollectType and updateUi set it, and the fill helpers read it, so
     * it must be set before any refill.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    /**
     * Only setCollectType sets this. It gates the tunnel lookup from a map point, so that lookup
     * can run only after collectType has been stored.
     */
    private boolean isAdd = false;
    private boolean isCustom = true;
    private boolean isFist = true;
    /**
     * Null until updateUi passes a bean or getRequestBody creates one. Every fill helper treats a
     * null bean as no record and blanks its widget.
     */
    private CollectTunnelBean info;
    private CollectType collectType;
    /**
     * The line or road chosen before the form opened. When set, it stops the tunnel lookup from a
     * map point, and it stops updateUiBySelect from clearing the line and road fields.
     */
    private CollectLineRoadBase addPoiSelectLineRoad;


    /**
     * Chains to the three-argument constructor, so every creation path, in code or from XML, ends
     * in init.
     */
    public CollectAddTunnelView(Context context) {
        this(context, null);
    }

    public CollectAddTunnelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectAddTunnelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the layout must be inflated before initFind can look up ids, and initView
     * uses the fields initFind assigns.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_collect_add_tunnel, this);
        initFind();
        initView();
    }

    /**
     * Each cast must match the widget type in road_view_collect_add_tunnel. A wrong type throws
     * ClassCastException here, and a missing id leaves a null field that fails on first use.
     */
    private void initFind() {
        fsbtcv_tunnel = (FormSelectCollectBTCView) view.findViewById(R.id.fsbtcv_tunnel);
        fev_tunnel_code = (FormEditextView) view.findViewById(R.id.fev_tunnel_code);
        fslv_locate = (FormSelectLocateView) view.findViewById(R.id.fslv_locate);
        fsrv_line = (FormSelectRoadCollectView) view.findViewById(R.id.fsrv_line);
        fev_line_code = (FormEditextView) view.findViewById(R.id.fev_line_code);
        fev_road_code = (FormEditextView) view.findViewById(R.id.fev_road_code);
        fsav_area = (FormSelectAreaView) view.findViewById(R.id.fsav_area);
        fev_area_code = (FormEditextView) view.findViewById(R.id.fev_area_code);
        fev_xzbm = (FormEditextView) view.findViewById(R.id.fev_xzbm);
        fev_xzmc = (FormEditextView) view.findViewById(R.id.fev_xzmc);
        fev_gscbm = (FormEditextView) view.findViewById(R.id.fev_gscbm);
        fev_gscmc = (FormEditextView) view.findViewById(R.id.fev_gscmc);
        cbmv_cjfx = (FormCheckboxMoreView) view.findViewById(R.id.cbmv_cjfx);
        puv_img = (PhotoUploadNewView) view.findViewById(R.id.puv_img);
        fpv_center_pile = (FormPileView) view.findViewById(R.id.fpv_center_pile);
        fev_gydwmc = (FormEditextView) view.findViewById(R.id.fev_gydwmc);
        fev_gldwdm = (FormEditextView) view.findViewById(R.id.fev_gldwdm);
        fev_gydwlb = (FormEditextView) view.findViewById(R.id.fev_gydwlb);
        fev_sdcd = (FormEditextView) view.findViewById(R.id.fev_sdcd);
        fev_sdqk = (FormEditextView) view.findViewById(R.id.fev_sdqk);
        fev_sdjk = (FormEditextView) view.findViewById(R.id.fev_sdjk);
        fev_sdjg = (FormEditextView) view.findViewById(R.id.fev_sdjg);
        fev_sdacdfl = (FormEditextView) view.findViewById(R.id.fev_sdacdfl);
        fev_jsdwmc = (FormEditextView) view.findViewById(R.id.fev_jsdwmc);
        fev_sjdwmc = (FormEditextView) view.findViewById(R.id.fev_sjdwmc);
        fev_sgdwmc = (FormEditextView) view.findViewById(R.id.fev_sgdwmc);
        fev_jldwmc = (FormEditextView) view.findViewById(R.id.fev_jldwmc);
        fev_jgdwmc = (FormEditextView) view.findViewById(R.id.fev_jgdwmc);
        fcv_sfsxsd = (FormCheckboxView) view.findViewById(R.id.fcv_sfsxsd);
        fev_dqbhbw = (FormEditextView) view.findViewById(R.id.fev_dqbhbw);
        fev_zybhms = (FormEditextView) view.findViewById(R.id.fev_zybhms);
        fstv_gjnd = (FormSelectTimeView) view.findViewById(R.id.fstv_gjnd);
        fev_gjgcxz = (FormEditextView) view.findViewById(R.id.fev_gjgcxz);
        fev_gzbw = (FormEditextView) view.findViewById(R.id.fev_gzbw);
        fstv_gzwgrq = (FormSelectTimeView) view.findViewById(R.id.fstv_gzwgrq);
        fstv_xznd = (FormSelectTimeView) view.findViewById(R.id.fstv_xznd);
        fev_zzj = (FormEditextView) view.findViewById(R.id.fev_zzj);
        fev_sdztpddj = (FormEditextView) view.findViewById(R.id.fev_sdztpddj);
        fstv_sdztpdrq = (FormSelectTimeView) view.findViewById(R.id.fstv_sdztpdrq);
        fev_sdztpddw = (FormEditextView) view.findViewById(R.id.fev_sdztpddw);
        fev_tjjgpddj_sz = (FormEditextView) view.findViewById(R.id.fev_tjjgpddj_sz);
        fev_tjjgpddj_wz = (FormEditextView) view.findViewById(R.id.fev_tjjgpddj_wz);
        fstv_tjjgpdrq = (FormSelectTimeView) view.findViewById(R.id.fstv_tjjgpdrq);
        fev_tjjgpddw = (FormEditextView) view.findViewById(R.id.fev_tjjgpddw);
        fev_jdsspddj = (FormEditextView) view.findViewById(R.id.fev_jdsspddj);
        fstv_jdsspdrq = (FormSelectTimeView) view.findViewById(R.id.fstv_jdsspdrq);
        fev_jdsspddw = (FormEditextView) view.findViewById(R.id.fev_jdsspddw);
        fev_qtgcsspddj = (FormEditextView) view.findViewById(R.id.fev_qtgcsspddj);
        fstv_qtgcsspdrq = (FormSelectTimeView) view.findViewById(R.id.fstv_qtgcsspdrq);
        fev_qtgcsspddw = (FormEditextView) view.findViewById(R.id.fev_qtgcsspddw);
        fcv_sfzcdsdmlz = (FormCheckboxView) view.findViewById(R.id.fcv_sfzcdsdmlz);
        fev_sdyhdj = (FormEditextView) view.findViewById(R.id.fev_sdyhdj);
        fcv_sfbb = (FormCheckboxView) view.findViewById(R.id.fcv_sfbb);
        fdv_remark = (FormDepictView) view.findViewById(R.id.fdv_remark);
        fdv_shsm = (FormDepictView) view.findViewById(R.id.fdv_shsm);
    }

    /**
     * Forwards the host's saved state to the map inside the location widget; this view keeps no
     * map state of its own.
     */
    public void initMap(Bundle savedInstanceState) {
        fslv_locate.initMap(savedInstanceState);
    }

    /**
     * Stores the category and the add and edit flags, then initData blanks the form. Any bean
     * shown earlier is not cleared from info, so call updateUi afterwards to show a record.
     */
    public void setCollectType(CollectType collectType, boolean isEdit, boolean isAdd) {
        this.collectType = collectType;
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        initData();
    }

    /**
     * Sets the direction options and attaches every listener once. Each listener reads the mode
     * fields when it fires, not when it is attached.
     */
    private void initView() {
        cbmv_cjfx.setDatas(CollectConstant.getCJFXs());
        cbmv_cjfx.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));
        fsbtcv_tunnel.setOnSelectListener(new FormSelectCollectBTCView.OnSelectListener() {
            @Override
            public void onSelect(View view, CollectBridgeBean bridgeInfo, CollectTunnelBean tunnelInfo, CollectCulvertBean culvertInfo) {
                // Refills the whole form from the chosen tunnel with the current isEdit. The
                // bridge and culvert arguments are ignored here.
                updateUiBySelect(tunnelInfo);
            }
        });
        fsbtcv_tunnel.setOnVauleChangeListener(new FormSelectCollectBTCView.OnVauleChangeListener() {
            @Override
            public void onChange(View view, String value) {
                // The tunnel code is kept only while the typed text equals the selected tunnel's
                // name exactly. For example, with a selected tunnel named A and code X1, typing A2
                // clears the code, and typing A again restores X1.
                if (fsbtcv_tunnel.getTunnelInfo() != null && fsbtcv_tunnel.getTunnelInfo().getName().equals(value)) {
                    fev_tunnel_code.setValue(fsbtcv_tunnel.getTunnelInfo().getCode());
                } else {
                    fev_tunnel_code.setValue("");
                }
            }
        });

        fslv_locate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selectLatlng, String selectAddress) {
                // Looks up nearby tunnels only when no tunnel is chosen yet, the form is adding a
                // record and no line or road was preset. It passes the picked lat/lng string, the
                // cached area id and the category.
                if (fsbtcv_tunnel.getTunnelInfo() == null && isAdd && addPoiSelectLineRoad == null) { //从地图选点得到隧道列表
                    fsbtcv_tunnel.getNeadLineByLocate(selectLatlng, DemoCache.getAreaid(), collectType.getCategory(), null);
                }
            }
        });
        fsrv_line.setOnSelectListener(new FormSelectRoadCollectView.OnSelectListener() {
            @Override
            public void onSelect(View view, CollectLineBean selectLine, CollectRoadBean selectRoad) {
                // A line and a road are handled separately, and either may be null. A line fills
                // its code and the area display and code; a road fills only the road code.
                if (selectLine != null) {
                    fev_line_code.setValue(selectLine.getCode());
                    fsav_area.setData(selectLine.getAreaName(), selectLine.getAreaid());
                    fev_area_code.setValue("" + selectLine.getAreaid());
                }
                if (selectRoad != null) {
                    fev_road_code.setValue(selectRoad.getCode());
                }
            }
        });

        fsav_area.setOnSelectListener(new FormSelectAreaView.OnSelectListener() {
            @Override
            public void onSelect(View view, TownInfo selectArea) {
                // The display text and the area code both come from the level-2 area. Level 3
                // fills the town fields and level 4 the village fields.
                fsav_area.setValue(fsav_area.getSpliceAreaNameByMaxLevel(2));
                TownInfo nowArea = fsav_area.getAreaByMaxLevel(2);
                if (nowArea != null) {
                    fev_area_code.setValue(nowArea.getAreaidOrAreaidStr());
                }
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
     * Blanks every field through updateUiBySelect(null), then starts from the current location and
     * rebuilds the area tree from one past the cached level.
     */
    private void initData() {
        updateUiBySelect(null);
        fslv_locate.initNowLocate();
        fsav_area.initArea(4, DemoCache.getLevel() + 1);
    }

    /**
     * A null argument only clears the stored preset. The two branches exclude each other through
     * isRoad(): a line supplies the line code directly, while a road supplies its parent line
     * through RdPathCode and RdPathName and its own code as the road code.
     */
    public void setSelectLineRoad(CollectLineRoadBase addPoiSelectLineRoad) {
        this.addPoiSelectLineRoad = addPoiSelectLineRoad;
        if (this.addPoiSelectLineRoad == null) {
            return;
        }
        if (!this.addPoiSelectLineRoad.isRoad()) {//路线
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getCode(), addPoiSelectLineRoad.getName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(this.addPoiSelectLineRoad.getCode());
            // The line picker is enabled only in edit mode. Call this after setCollectType or
            // updateUi so that isEdit already holds the intended mode.
            fsrv_line.isSelect(isEdit, isEdit);
            fsav_area.setData(this.addPoiSelectLineRoad.getAreaName(), this.addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue("" + this.addPoiSelectLineRoad.getAreaid());
        }
        if (this.addPoiSelectLineRoad.isRoad()) {//路段
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getRdPathCode(), addPoiSelectLineRoad.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fsrv_line.isSelect(isEdit, isEdit);
            fev_line_code.setValue(this.addPoiSelectLineRoad.getRdPathCode());
            fev_road_code.setValue(this.addPoiSelectLineRoad.getCode());
            fsav_area.setData(this.addPoiSelectLineRoad.getAreaName(), this.addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue("" + this.addPoiSelectLineRoad.getAreaid());
        }
    }

    /**
     * isEdit is stored first because every widget call below, and the final updateUiBySelect,
     * reads it.
     */
    public void updateUi(CollectTunnelBean info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;
        // The tunnel picker is hidden in view mode and shown only when editing.
        fsbtcv_tunnel.setVisibility(isEdit ? VISIBLE : GONE);
        fslv_locate.isSelect(isEdit, isEdit);
        fslv_locate.requiredEdit(isEdit);
        fslv_locate.setShowMap(isEdit);
        if (info != null) {
            // The picker gets only the name and code, without a tunnel object, so getTunnelInfo
            // stays null until the user picks one. Until then, typing in it clears the tunnel
            // code.
            fsbtcv_tunnel.setData(info.getName(), info.getCode(), false);
        }
        fsbtcv_tunnel.isSelect(isEdit, isEdit);
        fsbtcv_tunnel.requiredEdit(isEdit);
        fsrv_line.isSelect(isEdit, isEdit);
        fsrv_line.requiredEdit(isEdit);
        fev_tunnel_code.requiredEdit(isEdit);
        // The code fields get false as the first setEnter argument while plain text fields get
        // isEdit there; their values come from the picker listeners.
        fev_tunnel_code.setEnter(false, isEdit);
        fev_line_code.requiredEdit(isEdit);
        fev_line_code.setEnter(false, isEdit);
        fev_road_code.requiredEdit(isEdit);
        fev_road_code.setEnter(false, isEdit);
        updateUiBySelect(info);
    }

    /**
     * Shared by the initial blank fill, by updateUi and by the tunnel picker. A null bean clears
     * the fields or falls back to the preset line, road and area.
     */
    private void updateUiBySelect(CollectTunnelBean info) {
        fev_tunnel_code.setValue(StringUtil.strEmptyBackLine(info == null ? "" : info.getCode(), isEdit));//隧道编码回显
        if (info != null) {
            // The location is overwritten only when the bean has a position or map axis; otherwise
            // the widget keeps its current location.
            if (!TextUtils.isEmpty(info.getPosition()) || !TextUtils.isEmpty(info.getMapAxis())) {
                fslv_locate.setData(info.getPosition(), info.getMapAxis(), false);//所在位置回显
            }
        } else if (isEdit) {
            fslv_locate.initNowLocate();
        }

        if (info != null) {
            fsav_area.setData(new TownInfo(info.getAreaid(), info.getAreaName()));//地区回显
        } else if (addPoiSelectLineRoad != null) {
            fsav_area.setData(new TownInfo(addPoiSelectLineRoad.getAreaid(), addPoiSelectLineRoad.getAreaName()));
        }
        fsav_area.isSelect(isEdit, isEdit);
        fsav_area.requiredEdit(isEdit);
        // setFevValue makes the field editable, so the setEnter(false, isEdit) call after it must
        // stay second. The same pairing applies to the town and village fields below.
        setFevValue(fev_area_code, info, info == null ? "" : "" + info.getAreaid());//地区code回显
        fev_area_code.setEnter(false, isEdit);

        if (info != null) {
            CollectLineBean lineBean = new CollectLineBean(info.getRdPathCode(), info.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            fev_road_code.setValue(StringUtil.strEmptyBackLine(info.getRdSectionCode(), isEdit));
        } else if (addPoiSelectLineRoad == null) {
            fsrv_line.setSelectLine(null, false);
            fev_line_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
            fev_road_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
        }
        // Direction is an Integer on the bean and becomes a string id. Null, or no bean, gives ""
        // and nothing selected.
        cbmv_cjfx.setSelectIdData(info != null && info.getDirection() != null ? "" + info.getDirection() : "");
        cbmv_cjfx.isEdit(isEdit, true);
        // Photos come from the bean's picUrls string through getImgsByStr. No bean gives an empty
        // list, so old photos are removed.
        puv_img.setData(info == null ? new ArrayList<>() : StringUtil.getImgsByStr(info.getPicUrls()));
        puv_img.isEdit(isEdit, isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
        // The photo limit hint is shown only in edit mode; view mode has none.
        puv_img.setTitleHint(isEdit ? "（最少一张，最多添加6张图片）" : "");
        puv_img.setIsShowUnderscore(isEdit);

        setFevValue(fev_xzbm, info, info == null ? "" : info.getTownCode());
        fev_xzbm.setEnter(false, isEdit);
        setFevValue(fev_xzmc, info, info == null ? "" : info.getTownName());
        fev_xzmc.setEnter(false, isEdit);
        setFevValue(fev_gscbm, info, info == null ? "" : info.getVillCode());
        fev_gscbm.setEnter(false, isEdit);
        setFevValue(fev_gscmc, info, info == null ? "" : info.getVillName());
        fev_gscmc.setEnter(false, isEdit);

        // The remaining fields all follow one pattern: a helper per widget type sets editability
        // from isEdit and shows the bean value, or a blank when there is no bean.
        setFpvValue(fpv_center_pile, info, info == null ? "" : info.getCenterPile());
        setFevValue(fev_gydwmc, info, info == null ? "" : info.getManagName());
        setFevValue(fev_gldwdm, info, info == null ? "" : info.getManagCode());
        setFevValue(fev_gydwlb, info, info == null ? "" : info.getManagType());
        setFevValue(fev_sdcd, info, info == null ? "" : info.getLength());
        setFevValue(fev_sdqk, info, info == null ? "" : info.getFullWidth());
        setFevValue(fev_sdjk, info, info == null ? "" : info.getClearWidth());
        setFevValue(fev_sdjg, info, info == null ? "" : info.getClearHeight());
        setFevValue(fev_sdacdfl, info, info == null ? "" : info.getLengthType());
        setFevValue(fev_jsdwmc, info, info == null ? "" : info.getBuildUnitName());
        setFevValue(fev_sjdwmc, info, info == null ? "" : info.getDesignUnitName());
        setFevValue(fev_sgdwmc, info, info == null ? "" : info.getCstrucUnitName());
        setFevValue(fev_jldwmc, info, info == null ? "" : info.getSuperviUnitName());
        setFevValue(fev_jgdwmc, info, info == null ? "" : info.getRegulator());
        // Passing null as intValue makes setFcvValue compare the string value with 是.
        setFcvValue(fcv_sfsxsd, info, null, info == null ? "" : info.getIsUnderwater());
        setFevValue(fev_dqbhbw, info, info == null ? "" : info.getDiseaseSite());
        setFevValue(fev_zybhms, info, info == null ? "" : info.getDiseaseDesc());
        setFstvValue(fstv_gjnd, info, info == null ? "" : info.getRebuild());
        setFevValue(fev_gjgcxz, info, info == null ? "" : info.getRebuNature());
        setFevValue(fev_gzbw, info, info == null ? "" : info.getRebuPosition());
        setFstvValue(fstv_gzwgrq, info, info == null ? "" : info.getRebuCompDate());
        setFstvValue(fstv_xznd, info, info == null ? "" : info.getNewlyBuilt());
        setFevValue(fev_zzj, info, info == null ? "" : info.getTotalCost());
        setFevValue(fev_sdztpddj, info, info == null ? "" : info.getTechStatus());
        setFstvValue(fstv_sdztpdrq, info, info == null ? "" : info.getEvalData());
        setFevValue(fev_sdztpddw, info, info == null ? "" : info.getEvalUnit());
        setFevValue(fev_tjjgpddj_sz, info, info == null ? "" : info.getCseStatus1());
        setFevValue(fev_tjjgpddj_wz, info, info == null ? "" : info.getCseStatus2());
        setFstvValue(fstv_tjjgpdrq, info, info == null ? "" : info.getCseData());
        setFevValue(fev_tjjgpddw, info, info == null ? "" : info.getCseUnit());
        setFevValue(fev_jdsspddj, info, info == null ? "" : info.getMefeStatus());
        setFstvValue(fstv_jdsspdrq, info, info == null ? "" : info.getMefeData());
        setFevValue(fev_jdsspddw, info, info == null ? "" : info.getMefeUnit());
        setFevValue(fev_qtgcsspddj, info, info == null ? "" : info.getOefaStatus());
        setFstvValue(fstv_qtgcsspdrq, info, info == null ? "" : info.getOefaData());
        setFevValue(fev_qtgcsspddw, info, info == null ? "" : info.getOefaUnit());
        setFcvValue(fcv_sfzcdsdmlz, info, null, info == null ? "" : info.getIsInLong());
        setFevValue(fev_sdyhdj, info, info == null ? "" : info.getMaintLevel());
        setFcvValue(fcv_sfbb, info, null, info == null ? "" : info.getIsReport());
        setFdvValue(fdv_remark, info, info == null ? "" : info.getReportRemark());
        setFdvValue(fdv_shsm, info, info == null ? "" : info.getAuditState());
    }

    /**
     * Checks run in screen order and stop at the first empty field, passing that field's message
     * to it. If the location is empty, the line is never checked. Only these eight fields are
     * required; every field below the direction is optional.
     */
    public boolean isFull() {
        if (!fsbtcv_tunnel.isFillIn("请选择隧道名称")) {
            return false;
        }
        if (!fslv_locate.isFillIn("请选择所在位置")) {
            return false;
        }
        if (!fsrv_line.isFillIn("请选择所属路线名称")) {
            return false;
        }
        if (!fev_line_code.isFillIn("请选择所属路线名称")) {
            return false;
        }
        if (!fev_road_code.isFillIn("请选择所属路段")) {
            return false;
        }
        if (!fsav_area.isFillIn("请选择行政区划")) {
            return false;
        }
        if (!fev_area_code.isFillIn("请选择行政区划")) {
            return false;
        }
        if (!cbmv_cjfx.isFillIn("请选择采集方向")) {
            return false;
        }

        return true;
    }

    public CollectTunnelBean getRequestBody() {
        // When editing, the bean passed to updateUi is reused and changed in place (requestTunnel
        // puts back a copy if the save fails). Only a new bean gets its type, so setCollectType
        // must have run before this; otherwise collectType is null here.
        if (info == null) {
            info = new CollectTunnelBean();
            info.setType(collectType.getId());
        }
        info.setName(fsbtcv_tunnel.getValue());
        info.setCode(fev_tunnel_code.getValue());
        info.setPosition(fslv_locate.getValue());
        info.setMapAxis(fslv_locate.getMapAxis());
        info.setRdPathName(fsrv_line.getValue());
        info.setRdPathCode(fev_line_code.getValue());
        info.setRdSectionCode(fev_road_code.getValue());
        // The area is written only when the picker can resolve a level-2 area; otherwise the bean
        // keeps the area id and name it already had.
        TownInfo areaInfo = fsav_area.getAreaByMaxLevel(2);
        if (areaInfo != null) {
            info.setAreaid(areaInfo.getAreaid());
            info.setAreaName(areaInfo.getName());
        }
        info.setTownCode(fev_xzbm.getValue());
        info.setTownName(fev_xzmc.getValue());
        info.setVillCode(fev_gscbm.getValue());
        info.setVillName(fev_gscmc.getValue());
        // Integer.valueOf throws NumberFormatException on an empty selection, so isFull, which
        // requires a direction, must pass before this runs.
        info.setDirection(Integer.valueOf(cbmv_cjfx.getSelectIds()));
        // picUrls is built from the widget's photo paths, and files is built from its annex list,
        // so both describe the same photos.
        info.setPicUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        info.setFiles(getRqeustImg());
        info.setCenterPile(fpv_center_pile.getPileKMStr());
        info.setManagName(fev_gydwmc.getValue());
        info.setManagCode(fev_gldwdm.getValue());
        info.setManagType(fev_gydwlb.getValue());
        info.setLength(fev_sdcd.getValue());
        info.setFullWidth(fev_sdqk.getValue());
        info.setClearWidth(fev_sdjk.getValue());
        info.setClearHeight(fev_sdjg.getValue());
        info.setLengthType(fev_sdacdfl.getValue());
        info.setBuildUnitName(fev_jsdwmc.getValue());
        info.setDesignUnitName(fev_sjdwmc.getValue());
        info.setCstrucUnitName(fev_sgdwmc.getValue());
        info.setSuperviUnitName(fev_jldwmc.getValue());
        info.setRegulator(fev_jgdwmc.getValue());
        // Checkboxes are saved as the strings 是 or 否, the same values setFcvValue compares against
        // when it shows a bean.
        info.setIsUnderwater(fcv_sfsxsd.getCheckStr("是", "否"));
        info.setDiseaseSite(fev_dqbhbw.getValue());
        info.setDiseaseDesc(fev_zybhms.getValue());
        info.setRebuild(fstv_gjnd.getValue());
        info.setRebuNature(fev_gjgcxz.getValue());
        info.setRebuPosition(fev_gzbw.getValue());
        info.setRebuCompDate(fstv_gzwgrq.getValue());
        info.setNewlyBuilt(fstv_xznd.getValue());
        info.setTotalCost(fev_zzj.getValue());
        info.setTechStatus(fev_sdztpddj.getValue());
        info.setEvalData(fstv_sdztpdrq.getValue());
        info.setEvalUnit(fev_sdztpddw.getValue());
        info.setCseStatus1(fev_tjjgpddj_sz.getValue());
        info.setCseStatus2(fev_tjjgpddj_wz.getValue());
        info.setCseData(fstv_tjjgpdrq.getValue());
        info.setCseUnit(fev_tjjgpddw.getValue());
        info.setMefeStatus(fev_jdsspddj.getValue());
        info.setMefeData(fstv_jdsspdrq.getValue());
        info.setMefeUnit(fev_jdsspddw.getValue());
        info.setOefaStatus(fev_qtgcsspddj.getValue());
        info.setOefaData(fstv_qtgcsspdrq.getValue());
        info.setOefaUnit(fev_qtgcsspddw.getValue());
        info.setIsInLong(fcv_sfzcdsdmlz.getCheckStr("是", "否"));
        info.setMaintLevel(fev_sdyhdj.getValue());
        info.setIsReport(fcv_sfbb.getCheckStr("是", "否"));
        info.setReportRemark(fdv_remark.getValue());
        info.setAuditState(fdv_shsm.getValue());

        return info;
    }

    /**
     * Returns the photo widget's annex list, which getRequestBody also stores as the bean's files.
     */
    public List<AnnexUpdateInfo> getRqeustImg() {
        return puv_img.getImgAnnexs();
    }

    /**
     * With no bean the field is always blank, whatever value is passed. Otherwise strEmptyBackLine
     * gets the value and the current mode.
     */
    private void setFevValue(FormEditextView fev, CollectTunnelBean info, String value) {
        fev.setEnter(isEdit, isEdit);
        fev.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * Same pattern as setFevValue, for select widgets: editability from isEdit, blank when there
     * is no bean.
     */
    private void setFsvValue(FormSelectView fsv, CollectTunnelBean info, String value) {
        fsv.isSelect(isEdit, isEdit);
        fsv.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * The raw pile string is formatted by MapUtils.pileFormat only when a bean is present; with no
     * bean the pile widget gets an empty string.
     */
    private void setFpvValue(FormPileView fpv, CollectTunnelBean info, String pile) {
        fpv.isShowUnderscore(isEdit);
        fpv.setPile(info == null ? "" : MapUtils.pileFormat(pile), isEdit);//中心桩号回显
    }

    /**
     * Precedence: no bean clears the check (null). Otherwise an intValue checks only when it
     * equals 1, and a string checks only when it is 是. For example, 否 unchecks, and an empty
     * string leaves the current check unchanged.
     */
    private void setFcvValue(FormCheckboxView fcv, CollectTunnelBean info, Integer intValue, String value) {
        fcv.isSelect(isEdit, isEdit);
        if (info == null) {
            fcv.setCheck(null);
        } else if (intValue != null) {
            fcv.setCheck(intValue == 1 ? true : false);
        } else if (!TextUtils.isEmpty(value)) {
            fcv.setCheck(value.equals("是") ? true : false);
        }
    }

    /**
     * Unlike setFevValue, this ignores info. Callers pass "" when there is no bean, so the result
     * is the same blank.
     */
    private void setFstvValue(FormSelectTimeView fstv, CollectTunnelBean info, String value) {
        fstv.isSelect(isEdit, isEdit);
        fstv.setTime(StringUtil.strEmptyBackLine(value, isEdit));
    }

    /**
     * Edit mode gives a fixed-height input on a light grey background with padding; view mode
     * gives a wrap-content, white, unpadded input. The bean argument is not read; only the value
     * passed matters.
     */
    private void setFdvValue(FormDepictView fdv, CollectTunnelBean info, String value) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
        fdv.setValue(StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * Short-circuit OR over every bound widget: it stops at the first widget that reports a
     * change, and returns false only if none does.
     */
    public boolean isModify() {
        return fsbtcv_tunnel.isModify()
                || fev_tunnel_code.isModify()
                || fslv_locate.isModify()
                || fsrv_line.isModify()
                || fev_line_code.isModify()
                || fev_road_code.isModify()
                || fsav_area.isModify()
                || fev_area_code.isModify()
                || fev_xzbm.isModify()
                || fev_xzmc.isModify()
                || fev_gscbm.isModify()
                || fev_gscmc.isModify()
                || cbmv_cjfx.isModify()
                || puv_img.isModify()
                || fpv_center_pile.isModify()
                || fev_gydwmc.isModify()
                || fev_gldwdm.isModify()
                || fev_gydwlb.isModify()
                || fev_sdcd.isModify()
                || fev_sdqk.isModify()
                || fev_sdjk.isModify()
                || fev_sdjg.isModify()
                || fev_sdacdfl.isModify()
                || fev_jsdwmc.isModify()
                || fev_sjdwmc.isModify()
                || fev_sgdwmc.isModify()
                || fev_jldwmc.isModify()
                || fev_jgdwmc.isModify()
                || fcv_sfsxsd.isModify()
                || fev_dqbhbw.isModify()
                || fev_zybhms.isModify()
                || fstv_gjnd.isModify()
                || fev_gjgcxz.isModify()
                || fev_gzbw.isModify()
                || fstv_gzwgrq.isModify()
                || fstv_xznd.isModify()
                || fev_zzj.isModify()
                || fev_sdztpddj.isModify()
                || fstv_sdztpdrq.isModify()
                || fev_sdztpddw.isModify()
                || fev_tjjgpddj_sz.isModify()
                || fev_tjjgpddj_wz.isModify()
                || fstv_tjjgpdrq.isModify()
                || fev_tjjgpddw.isModify()
                || fev_jdsspddj.isModify()
                || fstv_jdsspdrq.isModify()
                || fev_jdsspddw.isModify()
                || fev_qtgcsspddj.isModify()
                || fstv_qtgcsspdrq.isModify()
                || fev_qtgcsspddw.isModify()
                || fcv_sfzcdsdmlz.isModify()
                || fev_sdyhdj.isModify()
                || fcv_sfbb.isModify()
                || fdv_remark.isModify()
                || fdv_shsm.isModify();
    }
}
