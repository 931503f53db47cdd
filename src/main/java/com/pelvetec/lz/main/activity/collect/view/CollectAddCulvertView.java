/*
 * Builds and drives the add/edit form for a culvert collection record: it inflates a fixed layout,
 * binds its form widgets, and moves data between those widgets and a CollectCulvertBean. The
 * caller sets the category and mode through setCollectType, which resets the form. It can then
 * preset a line or road with setSelectLineRoad, or load a record with updateUi, which restyles
 * every widget for edit or view mode and fills it through updateUiBySelect. Listeners keep
 * dependent code fields in step with the culvert, line and area pickers. isFull validates the
 * required fields, getRequestBody writes all widget values back into the bean, and isModify
 * reports whether any widget changed.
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

public class CollectAddCulvertView extends LinearLayout {

    private View view;

    /**
     * Edit flag read by every fill helper and by updateUiBySelect; it decides whether each widget
     * is editable, marked required and underlined, so it must be set before those helpers run.
     */
    private boolean isEdit = false;//是否是编辑模式
    private boolean isEditByInfo = false;
    /**
     * True only when creating a new record; the location listener uses it to allow the automatic
     * line lookup.
     */
    private boolean isAdd = false;//是否是新增
    private boolean isCustom = true;
    private boolean isFist = true;
    /**
     * Set by setCollectType; getRequestBody and the location listener dereference it, so it must
     * be non-null before either runs.
     */
    private CollectType collectType;

    private FormSelectCollectBTCView fsbtcv_culvert;//涵洞名称
    private FormEditextView fev_culvert_code;//涵洞编码
    private FormSelectLocateView fslv_locate;//所在位置及地图
    private FormSelectRoadCollectView fsrv_line;//所属路线名称
    private FormEditextView fev_line_code;//所属路线编码
    private FormEditextView fev_road_code;//所属路段编码
    private FormSelectAreaView fsav_area;//行政区划
    private FormEditextView fev_area_code;//行政区划编码
    private FormEditextView fev_xzbm;//乡镇编码
    private FormEditextView fev_xzmc;//乡镇名称
    private FormEditextView fev_gscbm;//村名称编码
    private FormEditextView fev_gscmc;//村名称
    private FormCheckboxMoreView cbmv_cjfx;//采集方向
    private PhotoUploadNewView puv_img;//涵洞照片
    private FormPileView fpv_center_pile;//中心桩号
    private FormEditextView fev_lx;//类型
    private FormEditextView fev_hdkj_c;//涵洞跨径（长）m
    private FormEditextView fev_hdkj_k;//涵洞跨径（宽）m
    private FormEditextView fev_hdkj_g;//涵洞跨径（高）m
    private FormEditextView fev_jkxs;//进口形式
    private FormEditextView fev_ckxs;//出口形式
    private FormDepictView fdv_remark;//备注

    /**
     * Bean being edited; null for a new record until getRequestBody creates one, and it is reused
     * on later calls so fields not shown on the form keep their values.
     */
    private CollectCulvertBean info;//数据
    /**
     * Line or road preset by the caller; when no culvert bean is loaded, it supplies the line,
     * road and area values and stops the location listener from looking up a line.
     */
    private CollectLineRoadBase addPoiSelectLineRoad;


    public CollectAddCulvertView(Context context) {
        this(context, null);
    }

    public CollectAddCulvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectAddCulvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this LinearLayout itself, then binds the child views and attaches
     * listeners; the binding must come first because initView uses the bound fields.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(
                R.layout.road_view_collect_add_culvert,
                this);

        initFind();

        initView();
    }

    private void initFind() {
        fsbtcv_culvert = (FormSelectCollectBTCView) view.findViewById(R.id.fsbtcv_culvert);
        fev_culvert_code = (FormEditextView) view.findViewById(R.id.fev_culvert_code);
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
        fev_lx = (FormEditextView) view.findViewById(R.id.fev_lx);
        fev_hdkj_c = (FormEditextView) view.findViewById(R.id.fev_hdkj_c);
        fev_hdkj_k = (FormEditextView) view.findViewById(R.id.fev_hdkj_k);
        fev_hdkj_g = (FormEditextView) view.findViewById(R.id.fev_hdkj_g);
        fev_jkxs = (FormEditextView) view.findViewById(R.id.fev_jkxs);
        fev_ckxs = (FormEditextView) view.findViewById(R.id.fev_ckxs);
        fdv_remark = (FormDepictView) view.findViewById(R.id.fdv_remark);

    }

    /**
     * Forwards the host's saved state to the map inside the location widget; the host has to call
     * it so the map can be created.
     */
    public void initMap(Bundle savedInstanceState) {
        fslv_locate.initMap(savedInstanceState);
    }

    /**
     * Stores category and mode, then resets the form through initData; calling it again discards
     * what is shown and starts a fresh location fix.
     */
    public void setCollectType(CollectType collectType, boolean isEdit, boolean isAdd) {
        this.collectType = collectType;
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        initData();
    }

    private void initView() {

        cbmv_cjfx.setDatas(CollectConstant.getCJFXs());
        cbmv_cjfx.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        // When a known culvert is picked, the whole form is refilled from that bean, the same way
        // updateUi fills it.
        fsbtcv_culvert.setOnSelectListener(new FormSelectCollectBTCView.OnSelectListener() {
            @Override
            public void onSelect(View v, CollectBridgeBean bridgeInfo, CollectTunnelBean tunnelInfo, CollectCulvertBean culvertInfo) {
                ///采集位置,线路编码,区划编码
                updateUiBySelect(culvertInfo);
            }
        });

        fsbtcv_culvert.setOnVauleChangeListener(new FormSelectCollectBTCView.OnVauleChangeListener() {
            @Override
            public void onChange(View v, String value) {
                // The code field holds the picked culvert's code only while the typed name still
                // equals that culvert's name; for example, with "A" picked, typing "AB" clears the
                // code, and going back to "A" restores it.
                if (fsbtcv_culvert.getCulvertInfo() != null) {
                    if (fsbtcv_culvert.getCulvertInfo().getName().equals(value)) {
                        fev_culvert_code.setValue(fsbtcv_culvert.getCulvertInfo().getCode());
                    } else {
                        fev_culvert_code.setValue("");
                    }
                } else {
                    fev_culvert_code.setValue("");
                }
            }
        });

        fslv_locate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selectLatlng, String selectAddress) {
                // Looks up the nearby line only for a new record with no culvert picked and no
                // preset line or road, so it never replaces values the user or caller already
                // gave.
                if (fsbtcv_culvert.getCulvertInfo() == null
                        && isAdd
                        && addPoiSelectLineRoad == null) {
                    //选择位置自动查询路线信息
                    fsbtcv_culvert.getNeadLineByLocate(selectLatlng, DemoCache.getAreaid(), collectType.getCategory(), null);
                }
            }
        });

        //////所属路线路段回调
        fsrv_line.setOnSelectListener(new FormSelectRoadCollectView.OnSelectListener() {
            @Override
            public void onSelect(View v, CollectLineBean selectLine, CollectRoadBean selectRoad) {
                // Each part is optional: a line sets the line code and area, and a road sets the
                // road section code; a null part leaves its fields as they were.
                if (selectLine != null) {
                    fev_line_code.setValue(selectLine.getCode());
                    fsav_area.setData(selectLine.getAreaName(), selectLine.getAreaid());
                    fev_area_code.setValue(selectLine.getAreaid() + "");
                }
                if (selectRoad != null) {
                    fev_road_code.setValue(selectRoad.getCode());
                }
            }
        });

        //////行政区划选择回调
        fsav_area.setOnSelectListener(new FormSelectAreaView.OnSelectListener() {
            @Override
            public void onSelect(View v, TownInfo selectArea) {
                // Shows the area name joined up to level 2 and takes the area code from that
                // level; the town fields come from level 3 and the village fields from level 4,
                // and each pair is cleared when its level is not selected.
                fsav_area.setValue(fsav_area.getSpliceAreaNameByMaxLevel(2));
                TownInfo nowArea = fsav_area.getAreaByMaxLevel(2);
                if (nowArea != null) {
                    fev_area_code.setValue(nowArea.getAreaidOrAreaidStr());
                }

                //////乡
                TownInfo townInfo = fsav_area.getSelectAreaByLevel(3);
                if (townInfo != null) {
                    fev_xzbm.setValue(townInfo.getAreaidOrAreaidStr());
                    fev_xzmc.setValue(townInfo.getName());

                } else {
                    fev_xzbm.setValue("");
                    fev_xzmc.setValue("");
                }

                //////村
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
            public void onLoading(View v, boolean isLoading) {
            }

        });
    }

    private void initData() {
        // Clears the form to its empty state, starts locating the device, and sets up the area
        // picker from the cached level.
        updateUiBySelect(null);

        fslv_locate.initNowLocate();//定位

        fsav_area.initArea(4, DemoCache.getLevel() + 1);//行政区划
    }

    public void setSelectLineRoad(CollectLineRoadBase addPoiSelectLineRoad) {
        this.addPoiSelectLineRoad = addPoiSelectLineRoad;
        // Storing null first clears any earlier preset, so later refills fall back to empty line
        // fields.
        if (addPoiSelectLineRoad == null) {
            return;
        }

        // A preset line is shown as the line itself, with no road code; for a preset road, its
        // parent path supplies the line name and code, and the road's own code fills the section
        // code.
        if (!addPoiSelectLineRoad.isRoad()) {
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getCode()
                    , addPoiSelectLineRoad.getName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(addPoiSelectLineRoad.getCode());
            fsrv_line.isSelect(isEdit, isEdit);
            fsav_area.setData(addPoiSelectLineRoad.getAreaName(), addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue(addPoiSelectLineRoad.getAreaid() + "");
        } else if (addPoiSelectLineRoad.isRoad()) {
            CollectLineBean lineBean = new CollectLineBean(addPoiSelectLineRoad.getRdPathCode()
                    , addPoiSelectLineRoad.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fsrv_line.isSelect(isEdit, isEdit);
            fev_line_code.setValue(addPoiSelectLineRoad.getRdPathCode());
            fev_road_code.setValue(addPoiSelectLineRoad.getCode());
            fsav_area.setData(addPoiSelectLineRoad.getAreaName(), addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue(addPoiSelectLineRoad.getAreaid() + "");
        }
    }

    /**
     * Applies the mode to the culvert, location, line and code widgets, and the code fields accept
     * no typing in either mode; then it fills every field from the bean. A null bean leaves the
     * culvert picker untouched and shows an empty form.
     */
    public void updateUi(CollectCulvertBean info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;

        fsbtcv_culvert.setVisibility(isEdit ? VISIBLE : GONE);
        fslv_locate.isSelect(isEdit, isEdit);
        fslv_locate.requiredEdit(isEdit);
        fslv_locate.setShowMap(isEdit);
        if (info != null) {
            fsbtcv_culvert.setData(info.getName(), info.getCode(), false);
        }
        fsbtcv_culvert.isSelect(isEdit, isEdit);
        fsbtcv_culvert.requiredEdit(isEdit);
        fsrv_line.isSelect(isEdit, isEdit);

        fsrv_line.requiredEdit(isEdit);
        fev_culvert_code.requiredEdit(isEdit);
        fev_culvert_code.setEnter(false, isEdit);
        fev_line_code.requiredEdit(isEdit);
        fev_line_code.setEnter(false, isEdit);
        fev_road_code.requiredEdit(isEdit);
        fev_road_code.setEnter(false, isEdit);

        updateUiBySelect(info);
    }

    /**
     * Writes every field from the bean, and a null bean means a blank form. Each value goes
     * through the fill helpers, so the edit flag must already be set. The culvert picker's
     * listener also calls this method.
     */
    private void updateUiBySelect(CollectCulvertBean info) {
        //涵洞编码
        fev_culvert_code.setValue(StringUtil.
                strEmptyBackLine(info == null ? "" : info.getCode(), isEdit));

        //所在位置及地图
        if (info != null) {
            // Keeps the current location when the bean has neither a position nor map coordinates,
            // rather than writing blanks.
            if (!TextUtils.isEmpty(info.getPosition())
                    || !TextUtils.isEmpty(info.getMapAxis())) {
                fslv_locate.setData(info.getPosition(), info.getMapAxis(), false);
            }
        } else {
            //编辑模式下没有数据时重新定位
            if (this.isEdit) {
                // With no bean in edit mode, a new location fix replaces the old one.
                fslv_locate.initNowLocate();
            }
        }

        //行政区划
        if (info != null) {
            // When no bean is given, the area falls back to the preset line or road; with neither,
            // the area picker keeps its current selection.
            fsav_area.setData(new TownInfo(info.getAreaid(), info.getAreaName()));
        } else {
            if (addPoiSelectLineRoad != null) {
                fsav_area.setData(new TownInfo(addPoiSelectLineRoad.getAreaid()
                        , addPoiSelectLineRoad.getAreaName()));
            }
        }

        fsav_area.isSelect(isEdit, isEdit);
        fsav_area.requiredEdit(isEdit);
        // setFevValue blanks the code for a null bean, so the preset area id is written after it
        // to take effect.
        setFevValue(fev_area_code, info, info == null ? "" : (info.getAreaid() + ""));
        if (info == null && addPoiSelectLineRoad != null) {
            fev_area_code.setValue(addPoiSelectLineRoad.getAreaid() + "");
        }
        fev_area_code.setEnter(false, isEdit);

        //所属路线名称、路线编码和所属路段
        if (info != null) {
            // The line widget is only refilled from the bean or cleared when there is no preset,
            // so a preset line and road stay on the form for new records.
            CollectLineBean lineBean = new CollectLineBean(info.getRdPathCode()
                    , info.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(StringUtil.
                    strEmptyBackLine(info.getRdPathCode(), isEdit));
            fev_road_code.setValue(StringUtil.
                    strEmptyBackLine(info.getRdSectionCode(), isEdit));
        } else {
            if (addPoiSelectLineRoad == null) {
                fsrv_line.setSelectLine(null, false);
                fev_line_code.setValue(StringUtil.
                        strEmptyBackLine("", isEdit));
                fev_road_code.setValue(StringUtil.
                        strEmptyBackLine("", isEdit));
            }
        }

        //采集方向
        cbmv_cjfx.setSelectIdData(info == null || info.getDirection() == null
                ? "" : (info.getDirection() + ""));
        // The direction choice is always kept editable, whatever the mode.
        cbmv_cjfx.isEdit(isEdit, true);

        //涵洞照片
        puv_img.setData(info == null ? new ArrayList<>() : StringUtil.getImgsByStr(info.getPicUrls()));
        // In edit mode, photos can be added and the hint asks for one to six images; in view mode,
        // the hint is blank.
        puv_img.isEdit(isEdit, isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
        puv_img.setTitleHint(isEdit ? "（最少一张，最多添加6张图片）" : "");
        puv_img.setIsShowUnderscore(isEdit);

        //乡镇编码
        setFevValue(fev_xzbm, info, info == null ? "" : info.getTownCode());
        fev_xzbm.setEnter(false, isEdit);

        //乡镇名称
        setFevValue(fev_xzmc, info, info == null ? "" : info.getTownName());
        fev_xzmc.setEnter(false, isEdit);

        //村编码
        setFevValue(fev_gscbm, info, info == null ? "" : info.getVillCode());
        fev_gscbm.setEnter(false, isEdit);

        //村名称
        setFevValue(fev_gscmc, info, info == null ? "" : info.getVillName());
        fev_gscmc.setEnter(false, isEdit);

        //中心桩号
        setFpvValue(fpv_center_pile, info, info == null ? "" : info.getCenterPile());

        //类型
        setFevValue(fev_lx, info, info == null ? "" : info.getBrand());
        //涵洞跨径（长）
        setFevValue(fev_hdkj_c, info, info == null ? "" : info.getLength());
        //涵洞跨径（宽）
        setFevValue(fev_hdkj_k, info, info == null ? "" : info.getWidth());
        //涵洞跨径（高）
        setFevValue(fev_hdkj_g, info, info == null ? "" : info.getHigth());

        //进口形式
        setFevValue(fev_jkxs, info, info == null ? "" : info.getIntoType());
        //出口形式
        setFevValue(fev_ckxs, info, info == null ? "" : info.getOutType());

        //备注
        setFdvValue(fdv_remark, info, info == null ? "" : info.getRemark());
    }

    /**
     * Checks the required fields in screen order and stops at the first one that is empty, passing
     * its prompt to that widget's isFillIn. A direction must be chosen here, because
     * getRequestBody parses it as an integer.
     */
    public boolean isFull() {
        if (!fsbtcv_culvert.isFillIn("请选择涵洞名称")) {
            return false;
        }

        if (!fslv_locate.isFillIn("请选择所在位置")) {
            return false;
        }

        if (!fsrv_line.isFillIn("请选择所属路线名称")) {
            return false;
        }

        // The line code is checked with the same prompt as the line name, because it is only
        // filled by picking a line.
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

    /**
     * Call isFull first: the direction is parsed with Integer.valueOf, which throws when the
     * selected id is not a number. A new bean gets its type from collectType.
     */
    public CollectCulvertBean getRequestBody() {
        if (info == null) {
            info = new CollectCulvertBean();
            info.setType(collectType.getId());
        }
        //涵洞名称
        info.setName(fsbtcv_culvert.getValue());
        //涵洞编码
        info.setCode(fev_culvert_code.getValue());
        //所在位置地图
        info.setPosition(fslv_locate.getValue());
        // Position text and map coordinates are stored separately, matching the two values that
        // updateUiBySelect reads back.
        info.setMapAxis(fslv_locate.getMapAxis());
        //所属路线名称，编码和路段
        info.setRdPathName(fsrv_line.getValue());
        info.setRdPathCode(fev_line_code.getValue());
        info.setRdSectionCode(fev_road_code.getValue());
        //行政区划
        TownInfo areaInfo = fsav_area.getAreaByMaxLevel(2);
        // Area id and name are taken from the level-2 selection only; if none is selected, the
        // bean keeps its earlier area.
        if (areaInfo != null) {
            info.setAreaid(areaInfo.getAreaid());
            info.setAreaName(areaInfo.getName());
        }
        //乡镇编码和名称
        info.setTownCode(fev_xzbm.getValue());
        info.setTownName(fev_xzmc.getValue());
        //村名称编码和名称
        info.setVillCode(fev_gscbm.getValue());
        info.setVillName(fev_gscmc.getValue());
        //采集方向
        info.setDirection(Integer.valueOf(cbmv_cjfx.getSelectIds()));
        //涵洞照片
        info.setPicUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        // Picture URLs and the upload attachments both come from the photo widget: the first from
        // its path list, the second from its annex list.
        info.setFiles(getRqeustImg());
        //中心桩号
        info.setCenterPile(fpv_center_pile.getPileKMStr());
        //类型
        info.setBrand(fev_lx.getValue());
        //涵洞跨径（长）
        info.setLength(fev_hdkj_c.getValue());
        //涵洞跨径（宽）
        info.setWidth(fev_hdkj_k.getValue());
        //涵洞跨径（高）
        info.setHigth(fev_hdkj_g.getValue());
        //进口形式
        info.setIntoType(fev_jkxs.getValue());
        //出口形式
        info.setOutType(fev_ckxs.getValue());
        //备注
        info.setRemark(fdv_remark.getValue());

        // The returned object is the same instance held in info, so changing it changes the form's
        // backing bean.
        return info;
    }

    /**
     * Attachment list for the photos, taken from the photo widget; getRequestBody also stores it
     * in the bean.
     */
    public List<AnnexUpdateInfo> getRqeustImg() {
        return puv_img.getImgAnnexs();
    }

    /**
     * Sets editability and value together so every text field follows the current mode; a null
     * bean always gives an empty value, whatever is passed in.
     */
    private void setFevValue(FormEditextView fev, CollectCulvertBean info, String value) {
        fev.setEnter(isEdit, isEdit);
        fev.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * Same pattern as setFevValue, for select widgets: editability follows the mode, and a null
     * bean gives an empty value.
     */
    private void setFsvValue(FormSelectView fsv, CollectCulvertBean info, String value) {
        fsv.isSelect(isEdit, isEdit);
        fsv.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * The stake number is formatted through MapUtils.pileFormat only when a bean exists; otherwise
     * the field is blank, and the edit flag controls both the underline and the input.
     */
    private void setFpvValue(FormPileView fpv, CollectCulvertBean info, String pile) {
        fpv.isShowUnderscore(isEdit);
        fpv.setPile(info == null ? "" : MapUtils.pileFormat(pile), isEdit);
    }

    /**
     * A null bean leaves the box unset; otherwise a numeric value of 1 checks it, and with no
     * number, the text "是" checks it.
     */
    private void setFcvValue(FormCheckboxView fcv, CollectCulvertBean info, Integer intValue, String value) {
        fcv.isSelect(isEdit, isEdit);
        if (info == null) {
            fcv.setCheck(null);
        } else {
            // The integer takes precedence, so the text is consulted only when the number is null;
            // if both are missing, the box keeps its state.
            if (intValue != null) {
                fcv.setCheck(intValue == 1);
            } else if (!TextUtils.isEmpty(value)) {
                fcv.setCheck(value.equals("是"));
            }
        }
    }

    /**
     * Sets the time widget's editability and its text; unlike the other helpers it ignores the
     * bean and fills in whatever value is passed.
     */
    private void setFstvValue(FormSelectTimeView fstv, CollectCulvertBean info, String value) {
        fstv.isSelect(isEdit, isEdit);
        fstv.setTime(StringUtil.strEmptyBackLine(value, isEdit));
    }

    /**
     * Styles the remark box by mode: edit mode gives a fixed height, a grey input background and
     * padding; view mode wraps content on white with zero padding.
     */
    private void setFdvValue(FormDepictView fdv, CollectCulvertBean info, String value) {
        fdv.isEdit(isEdit);
        // WRAP_CONTENT in view mode lets long remarks grow the box instead of being clipped to the
        // edit height.
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
        fdv.setValue(StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * Asks each widget in turn whether its value changed and returns true at the first one that
     * has, so the photos and every text field count as changes too.
     */
    public boolean isModify() {
        boolean isModify = false;
        if (fsbtcv_culvert.isModify()) {
            return true;
        }

        if (fev_culvert_code.isModify()) {
            return true;
        }

        if (fslv_locate.isModify()) {
            return true;
        }

        if (fsrv_line.isModify()) {
            return true;
        }

        if (fev_line_code.isModify()) {
            return true;
        }

        if (fev_road_code.isModify()) {
            return true;
        }

        if (fsav_area.isModify()) {
            return true;
        }

        if (fev_area_code.isModify()) {
            return true;
        }

        if (fev_xzbm.isModify()) {
            return true;
        }

        if (fev_xzmc.isModify()) {
            return true;
        }

        if (fev_gscbm.isModify()) {
            return true;
        }

        if (fev_gscmc.isModify()) {
            return true;
        }

        if (cbmv_cjfx.isModify()) {
            return true;
        }

        if (puv_img.isModify()) {
            return true;
        }

        if (fpv_center_pile.isModify()) {
            return true;
        }

        if (fev_lx.isModify()) {
            return true;
        }
        if (fev_hdkj_c.isModify()) {
            return true;
        }
        if (fev_hdkj_k.isModify()) {
            return true;
        }
        if (fev_hdkj_g.isModify()) {
            return true;
        }
        if (fev_jkxs.isModify()) {
            return true;
        }
        if (fev_ckxs.isModify()) {
            return true;
        }
        if (fdv_remark.isModify()) {
            return true;
        }

        // Reached only when no widget reports a change; the local flag is never set, so this
        // returns false.
        return isModify;
    }
}
