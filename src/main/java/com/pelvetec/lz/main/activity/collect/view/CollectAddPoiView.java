/*
 * A form for entering, editing or viewing one collected point of interest on a route: name, code,
 * map location, route and section, administrative area down to town and village, collection
 * direction, photos and a remark. The constructor inflates the layout, binds every field and wires
 * the picker listeners. setCollectType then sets the marker and shows an empty form,
 * setSelectLineRoad can prefill route and area, and updateUi switches edit mode and fills from an
 * existing bean. isFull validates the required fields, and getRequestBody writes the widget values
 * back into that bean. isEdit, info and addPoiSelectLineRoad are shared by all of these, so the
 * order of these calls changes what the form shows.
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
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectAreaView;
import com.pelvetec.lz.widget.form.FormSelectLocateView;
import com.pelvetec.lz.widget.form.FormSelectRoadCollectView;
import com.pelvetec.lz.widget.form.FormSelectTimeView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;

import java.util.ArrayList;
import java.util.List;

public class CollectAddPoiView extends LinearLayout {
    /**
     * Holds what inflate returns; because inflate is given this view as root, that is this layout
     * itself, and the children are looked up through it.
     */
    private View view;

    private FormEditextView fev_name;
    private FormEditextView fev_code;
    private FormSelectLocateView fslv_locate;
    private FormSelectRoadCollectView fsrv_line;
    private FormEditextView fev_line_code;
    private FormEditextView fev_road_code;
    private FormCheckboxMoreView cbmv_cjfx;
    private FormSelectAreaView fsav_area;
    private FormEditextView fev_area_code;
    private FormEditextView fev_xzbm;
    private FormEditextView fev_xzmc;
    private FormEditextView fev_gscbm;
    private FormEditextView fev_gscmc;
    private PhotoUploadNewView puv_img;
    private FormDepictView fdv_remark;

    /**
     * Edit mode flag read by every fill helper; set by setCollectType and updateUi, and read by
     * setSelectLineRoad, so those two should run before it.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    private boolean isAdd = false;
    private boolean isCustom = true;

    /**
     * Route or section chosen before the form opened; updateUiBySelect falls back to it for area
     * and route fields when no bean is shown.
     */
    private CollectLineRoadBase addPoiSelectLineRoad;
    private CollectType collectType;
    /**
     * Bean being displayed; getRequestBody sets its fields in place, so the object passed to
     * updateUi is the one returned, not a new copy.
     */
    private CollectPoiBean info;

    public CollectAddPoiView(Context context) {
        this(context, null);
    }

    public CollectAddPoiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside the constructor, so every form field is bound and its listeners set before
     * any public method can be called.
     */
    public CollectAddPoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_collect_add_poi, this);
        initFind();
        initView();
    }

    private void initFind() {
        fev_name = view.findViewById(R.id.fev_name);
        fev_code = view.findViewById(R.id.fev_code);
        fslv_locate = view.findViewById(R.id.fslv_locate);
        fsrv_line = view.findViewById(R.id.fsrv_line);
        fev_line_code = view.findViewById(R.id.fev_line_code);
        fev_road_code = view.findViewById(R.id.fev_road_code);
        cbmv_cjfx = view.findViewById(R.id.cbmv_cjfx);
        fsav_area = view.findViewById(R.id.fsav_area);
        fev_area_code = view.findViewById(R.id.fev_area_code);
        fev_xzbm = view.findViewById(R.id.fev_xzbm);
        fev_xzmc = view.findViewById(R.id.fev_xzmc);
        fev_gscbm = view.findViewById(R.id.fev_gscbm);
        fev_gscmc = view.findViewById(R.id.fev_gscmc);
        puv_img = view.findViewById(R.id.puv_img);
        fdv_remark = view.findViewById(R.id.fdv_remark);
    }

    /**
     * Forwards the host's saved state to the location field's map.
     */
    public void initMap(Bundle savedInstanceState) {
        fslv_locate.initMap(savedInstanceState);
    }

    /**
     * The marker icon is chosen from the type's name, then initData redraws the form empty using
     * whatever isEdit is now.
     */
    public void setCollectType(CollectType collectType, boolean isEdit) {
        this.collectType = collectType;
        this.isEdit = isEdit;
        fslv_locate.setMarkerIcon(CollectConstant.getIconByType(this.collectType.getCollectTypeName()));
        initData();
    }

    private void initView() {
        cbmv_cjfx.setDatas(CollectConstant.getCJFXs());
        cbmv_cjfx.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        fslv_locate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selectLatlng, String selectAddress) {
            }
        });

        // A chosen route fills its code, area and area code; a chosen section fills only the
        // section code. If only a section comes back, the route fields keep their earlier values.
        fsrv_line.setOnSelectListener(new FormSelectRoadCollectView.OnSelectListener() {
            @Override
            public void onSelect(View view, CollectLineBean selectLine, CollectRoadBean selectRoad) {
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
        fsav_area.setOnSelectListener(new FormSelectAreaView.OnSelectListener() {
            @Override
            public void onSelect(View view, TownInfo selectArea) {
                // The shown area text is cut to level 2, and the area code comes from the level-2
                // node. Town (level 3) and village (level 4) fields are set from the selection or
                // cleared, so picking only down to town leaves the village fields blank rather
                // than holding an older choice.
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
     * Shows the empty form, moves the location field to the current position and starts the area
     * picker with 4 and one more than the cached level, e.g. a cached level of 2 passes 3.
     */
    private void initData() {
        updateUiBySelect(null);
        fslv_locate.initNowLocate();
        fsav_area.initArea(4, DemoCache.getLevel() + 1);
    }

    /**
     * A null argument is stored and the fields are left as they were. For a route, its own code
     * and name become the line; for a section, its parent path code and name become the line and
     * its own code goes into the section code field. Both branches copy the area name, id and area
     * code.
     */
    public void setSelectLineRoad(CollectLineRoadBase addPoiSelectLineRoad) {
        this.addPoiSelectLineRoad = addPoiSelectLineRoad;
        if (this.addPoiSelectLineRoad == null) {
            return;
        }
        if (!this.addPoiSelectLineRoad.isRoad()) {
            CollectLineBean lineBean = new CollectLineBean(this.addPoiSelectLineRoad.getCode(),
                    this.addPoiSelectLineRoad.getName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(this.addPoiSelectLineRoad.getCode());
            fsrv_line.isSelect(isEdit, isEdit);

            fsav_area.setData(this.addPoiSelectLineRoad.getAreaName(), this.addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue(this.addPoiSelectLineRoad.getAreaid() + "");
        } else if (this.addPoiSelectLineRoad.isRoad()) {
            CollectLineBean lineBean = new CollectLineBean(this.addPoiSelectLineRoad.getRdPathCode(),
                    this.addPoiSelectLineRoad.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fsrv_line.isSelect(isEdit, isEdit);

            fev_line_code.setValue(this.addPoiSelectLineRoad.getRdPathCode());
            fev_road_code.setValue(this.addPoiSelectLineRoad.getCode());

            fsav_area.setData(this.addPoiSelectLineRoad.getAreaName(), this.addPoiSelectLineRoad.getAreaid());
            fev_area_code.setValue(this.addPoiSelectLineRoad.getAreaid() + "");
        }
    }

    /**
     * Sets the mode on each field, then refills them. The name field is hidden outside edit mode.
     * The code fields pass false as setEnter's first flag while the name passes isEdit, since the
     * codes are filled by the route and area pickers instead.
     */
    public void updateUi(CollectPoiBean info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;

        fev_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        fslv_locate.isSelect(isEdit, isEdit);
        fslv_locate.requiredEdit(isEdit);
        fslv_locate.setShowMap(isEdit);

        fsrv_line.isSelect(isEdit, isEdit);
        fsrv_line.requiredEdit(isEdit);

        fev_name.requiredEdit(isEdit);
        fev_name.setEnter(isEdit, isEdit);

        fev_code.requiredEdit(isEdit);
        fev_code.setEnter(false, isEdit);

        fev_line_code.requiredEdit(isEdit);
        fev_line_code.setEnter(false, isEdit);

        fev_road_code.requiredEdit(isEdit);
        fev_road_code.setEnter(false, isEdit);

        updateUiBySelect(info);
    }

    /**
     * A null bean yields blank values. The location is only set when the bean has a position or
     * map axis; with no bean in edit mode the current location is fetched instead. For area, the
     * bean wins over the preselected route, and if both are null the area picker is left
     * untouched.
     */
    private void updateUiBySelect(CollectPoiBean info) {
        setFevValue(fev_name, info, info == null ? "" : info.getName());
        fev_code.setValue(StringUtil.strEmptyBackLine(info == null ? "" : info.getCode(), isEdit));

        if (info != null) {
            if (!TextUtils.isEmpty(info.getPosition()) || !TextUtils.isEmpty(info.getMapAxis())) {
                fslv_locate.setData(info.getPosition(), info.getMapAxis(), false);
            }
        } else if (isEdit) {
            fslv_locate.initNowLocate();
        }

        if (info != null) {
            fsav_area.setData(new TownInfo(info.getAreaid(), info.getAreaName()));
        } else if (addPoiSelectLineRoad != null) {
            fsav_area.setData(new TownInfo(addPoiSelectLineRoad.getAreaid(), addPoiSelectLineRoad.getAreaName()));
        }
        fsav_area.isSelect(isEdit, isEdit);
        fsav_area.requiredEdit(isEdit);
        setFevValue(fev_area_code, info, info == null ? "" : info.getAreaid() + "");
        fev_area_code.setEnter(false, isEdit);


        // With no bean but a preselected route, the route fields are left as setSelectLineRoad
        // filled them; they are cleared only when both are null.
        if (info != null) {
            CollectLineBean lineBean = new CollectLineBean(info.getRdPathCode(),
                    info.getRdPathName());
            fsrv_line.setSelectLine(lineBean, false);
            fev_line_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            fev_road_code.setValue(StringUtil.strEmptyBackLine(info.getRdSectionCode(), isEdit));
        } else if (addPoiSelectLineRoad == null) {
            fsrv_line.setSelectLine(null, false);
            fev_line_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
            fev_road_code.setValue(StringUtil.strEmptyBackLine("", isEdit));
        }

        // A null direction becomes an empty selection; otherwise the number is turned into its
        // text form.
        cbmv_cjfx.setSelectIdData(info != null && info.getDirection() != null ? info.getDirection() + "" : "");
        cbmv_cjfx.isEdit(isEdit, true);

        // No bean means an empty photo list; otherwise the URL string is split into images by
        // StringUtil.
        puv_img.setData(info == null ? new ArrayList<>() :
                StringUtil.getImgsByStr(info.getPicUrls()));
        puv_img.isEdit(isEdit, isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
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

        setFdvValue(fdv_remark, info, info == null ? "" : info.getRemark());
    }

    /**
     * Fields are asked in turn, each with its own prompt text; the first that is unfilled returns
     * false and the rest are not checked. The line code shares the route prompt and the area code
     * shares the area prompt. Town, village, photos and remark are not checked here.
     */
    public boolean isFull() {
        if (!fev_name.isFillIn("请输入名称"))
            return false;
        if (!fslv_locate.isFillIn("请选择所在位置"))
            return false;
        if (!fsrv_line.isFillIn("请选择所属路线名称"))
            return false;
        if (!fev_line_code.isFillIn("请选择所属路线名称"))
            return false;
        if (!fev_road_code.isFillIn("请选择所属路段"))
            return false;
        if (!fsav_area.isFillIn("请选择行政区划"))
            return false;
        if (!fev_area_code.isFillIn("请选择行政区划"))
            return false;
        if (!cbmv_cjfx.isFillIn("请选择采集方向"))
            return false;

        return true;
    }

    /**
     * Without a bean a new one is created and its type taken from collectType, so setCollectType
     * must have run first. An existing bean keeps its id and any field not written below.
     */
    public CollectPoiBean getRequestBody() {
        if (this.info == null) {
            this.info = new CollectPoiBean();
            info.setType(collectType.getId());
        }
        info.setName(fev_name.getValue());
        info.setCode(fev_code.getValue());
        info.setPosition(fslv_locate.getValue());
        info.setMapAxis(fslv_locate.getMapAxis());
        info.setRdPathName(fsrv_line.getValue());
        info.setRdPathCode(fev_line_code.getValue());
        info.setRdSectionCode(fev_road_code.getValue());
        // The area is only overwritten when a level-2 node is selected; otherwise the bean keeps
        // the area it had.
        TownInfo areaInfo = fsav_area.getAreaByMaxLevel(2);
        if (areaInfo != null) {
            info.setAreaid(areaInfo.getAreaid());
            info.setAreaName(areaInfo.getName());
        }
        info.setTownCode(fev_xzbm.getValue());
        info.setTownName(fev_xzmc.getValue());
        info.setVillCode(fev_gscbm.getValue());
        info.setVillName(fev_gscmc.getValue());
        // Parses the selection string as one integer; Integer.valueOf throws NumberFormatException
        // if it is not, for example when nothing is selected.
        info.setDirection(Integer.valueOf(cbmv_cjfx.getSelectIds()));
        info.setPicUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        // Attachment list comes from the photo field, alongside the URL string set just above.
        info.setFiles(getRqeustImg());
        info.setRemark(fdv_remark.getValue());
        return info;
    }

    public List<AnnexUpdateInfo> getRqeustImg() {
        return puv_img.getImgAnnexs();
    }

    /**
     * Editable state follows isEdit, but the value is blank whenever no bean is shown, even if a
     * value string is passed.
     */
    private void setFevValue(FormEditextView fev, CollectPoiBean info, String value) {
        fev.setEnter(isEdit, isEdit);
        fev.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    private void setFsvValue(FormSelectView fsv, CollectPoiBean info, String value) {
        fsv.isSelect(isEdit, isEdit);
        fsv.setValue(info == null ? "" : StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    private void setFpvValue(FormPileView fpv, CollectPoiBean info, String pile) {
        fpv.isShowUnderscore(isEdit);
        fpv.setPile(info == null ? "" : MapUtils.pileFormat(pile), isEdit);
    }

    private void setFcvValue(FormCheckboxView fcv, CollectPoiBean info, Integer intValue, String value) {
        fcv.isSelect(isEdit, isEdit);
        if (info == null) {
            fcv.setCheck(null);
        } else if (intValue != null) {
            fcv.setCheck(intValue == 1);
        } else if (!TextUtils.isEmpty(value)) {
            fcv.setCheck(value.equals("是"));
        }
    }

    private void setFstvValue(FormSelectTimeView fstv, CollectPoiBean info, String value) {
        fstv.isSelect(isEdit, isEdit);
        fstv.setTime(StringUtil.strEmptyBackLine(value, isEdit));
    }

    /**
     * Edit mode gives the remark a fixed height and a grey input background with dimensions 16, 8,
     * 16, 8; view mode wraps its content on white with all four at 0. The third dimension's
     * reversed condition picks the same value as the first.
     */
    private void setFdvValue(FormDepictView fdv, CollectPoiBean info, String value) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(!isEdit ? R.dimen.qb_px_0 : R.dimen.qb_px_16),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
        fdv.setValue(StringUtil.strEmptyBackLine(value, isEdit), false);
    }

    /**
     * True once any single field reports a change; the checks stop at the first such field.
     */
    public boolean isModify() {
        return fev_name.isModify() ||
                fev_code.isModify() ||
                fslv_locate.isModify() ||
                fsrv_line.isModify() ||
                fev_line_code.isModify() ||
                fev_road_code.isModify() ||
                fsav_area.isModify() ||
                fev_area_code.isModify() ||
                fev_xzbm.isModify() ||
                fev_xzmc.isModify() ||
                fev_gscbm.isModify() ||
                fev_gscmc.isModify() ||
                cbmv_cjfx.isModify() ||
                puv_img.isModify() ||
                fdv_remark.isModify();
    }

    private boolean isFist = true;
}
