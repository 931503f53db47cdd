/*
 * Builds and runs a one-record road collection form that adds, edits or shows either a whole route
 * (路线) or a single section (路段) of it. The constructor inflates the layout, binds every widget and
 * wires listeners. setCollectType then resets the form for a new record, while updateUi loads an
 * existing record or blanks the form. Picking a location, route or area fills other widgets and
 * rewrites the composite route and section codes. isFull checks the required header fields,
 * getRequestBody copies every widget back into a CollectLineRoadBase, and isModify ORs each
 * widget's own change flag. setCollectType must run before the location listener fires and before
 * getRequestBody builds a new record, because both read collectType.
 */
package com.pelvetec.lz.main.activity.collect.view;

import android.content.Context;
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
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路单条采集添加view
 */
public class CollectAddRoadView extends LinearLayout {

    /**
     * Holds the result of inflate(layout, this). With a non-null root, LayoutInflater attaches the
     * layout and returns that root, so this is the view itself. It is used only as the lookup base
     * in initFind.
     */
    private View view;

    /**
     * Widgets from here through the photo view form the header shared by routes and sections.
     * isFull checks only header widgets, not the photo view or any field below.
     */
    private FormSelectView fsv_dlzl;//道路种类
    private FormSelectLocateView fslv_locate;//位置定位
    private FormSelectRoadCollectView fsrv_line;//路线名称
    /**
     * The shown route code is three parts, startStr + value + endStr. initData and setLineCode put
     * the grade in the start and the area code in the end, leaving the user-typed part in the
     * middle.
     */
    private FormEditextView fev_line_code;//路线编号
    /**
     * startStr holds the whole composite route code, and value holds the section's own part.
     * getRequestBody builds a section code from start + value only and ignores any end part.
     */
    private FormEditextView fev_road_code;//路段序号
    private FormSelectAreaView fsav_area;//行政区划
    private FormEditextView fev_area_code;//地区编码
    private FormEditextView fev_xzbm;//乡镇编码
    private FormEditextView fev_xzmc;//乡镇名称
    private FormEditextView fev_gscbm;//村镇编码
    private FormEditextView fev_gscmc;//村镇名称
    private FormCheckboxMoreView cbmv_cjfx;// 采集方向
    private PhotoUploadNewView puv_img;//照片

    //以下都是普通道路
    private FormEditextView fev_dm;//道路标识码
    private FormEditextView fev_dllx;//道路类型
    private FormPileView fpv_qdzh;//起点桩号
    private FormPileView fpv_zdzh;//终点桩号
    private FormEditextView fev_ldqdmc;//路段起点名称
    private FormEditextView fev_ldzdmc;//路段终点名称
    private FormCheckboxView fcv_qdsfwfjd;//起点是否为分界点
    private FormEditextView fev_qdfjdlb;//起点分界点类别
    private FormCheckboxView fcv_zdsfwfjd;//终点是否为分界点
    private FormEditextView fev_zdfjdlb;//终点分界点类别

    private FormSelectView fsv_jsdj;//技术等级
    private FormSelectView fsv_cdfl;//车道分类
    private FormSelectView fsv_mclx;//面层类型
    private FormEditextView fev_ldlx;//路段类型
    private FormEditextView fev_ldxz;//路段性质
    private FormEditextView fev_dx;//地形
    private FormEditextView fev_ljkd;//路基宽度
    private FormEditextView fev_lmmj;//路面面积
    private FormEditextView fev_lmkd;//路面宽度
    private FormEditextView fev_lmhd;//路面厚度
    private FormEditextView fev_sjcs;//设计车速
    private FormEditextView fev_dimao;//地貌
    private FormEditextView fev_yk;//垭口
    private FormEditextView fev_hd_d;//涵洞-道
    private FormEditextView fev_hd_m;//涵洞-米
    private FormEditextView fev_yllc;//预留里程
    private FormSelectTimeView fstv_xjnd;//新建日期
    private FormSelectTimeView fstv_kgrq;//开工日期
    private FormSelectTimeView fstv_jgrq;//竣工日期
    private FormSelectTimeView fstv_ysrq;//验收日期
    private FormSelectTimeView fstv_tcrq;//通车日期
    private FormSelectTimeView fstv_gjnd;//改建日期
    private FormCheckboxView fcv_sfzy;//是否专养
    private FormCheckboxView fcv_sfqytc;//是否通车
    private FormCheckboxView fcv_sfcgld;//是否城管路段
    private FormCheckboxView fcv_sfdtlld;//是否断头路路段
    /**
     * Read from and written to the record's IsHighSpeed field as a 是/否 string.
     */
    private FormCheckboxView fcv_sfyfgs;
    private FormCheckboxView fcv_sfcycs;//是否穿越城市
    /**
     * Read from and written to the record's IsPartPro field as a 是/否 string.
     */
    private FormCheckboxView fcv_sfbbzxm;
    private FormCheckboxView fcv_sfbb;//是否报部
    /**
     * Read from and written to the record's IsAroundRd field as a 是/否 string.
     */
    private FormCheckboxView fcv_sflyxzdlrx;
    /**
     * Read from and written to the record's IsAvoidTown field as a 是/any-other-value string, like
     * the other checkboxes.
     */
    private FormCheckboxView fcv_sfghrkcz;
    private FormCheckboxView fcv_ghldsfzj;//规划路段是否在建
    private FormEditextView fev_sfxz;//收费性质
    private FormEditextView fev_sjxsjtl;//设计小时交通量
    private FormEditextView fev_zgyyhm;//责任员姓名
    private FormEditextView fev_clzyhm;//村路责任人姓名
    private FormEditextView fev_xlzyhm;//乡路责任人
    private FormEditextView fev_gydwmc;//管养单位名称
    private FormEditextView fev_gydwlb;//管养单位类别
    private FormEditextView fev_yhlx_asjf;//养护类型-按时间分
    private FormEditextView fev_yhlx_azjlyf;//养护类型-按资金来源分
    private FormEditextView fev_yhlx_agysx;//养护类型-按照管养属性
    private FormEditextView fev_yhlc;//养护里程
    private FormEditextView fev_klhlc;//可绿化里程
    private FormEditextView fev_ylhlc;//已绿化里程
    private FormEditextView fev_yssgbmlc;//已实施GBM里程
    private FormEditextView fev_ysswmybllc;//已实施文明样板路里程
    private FormEditextView fev_cflxdm;//重复路线代码
    private FormEditextView fev_cfldgldwmc;//重复路段管养单位名称
    private FormPileView fpv_cfldqdzh;//重复路段起点桩号
    private FormPileView fpv_cfldzdzh;//重复终点桩号
    private FormSelectTimeView fstv_zjycxfyhnd;//最近一次修复养护年度
    private FormEditextView fev_bgyy;//变更原因
    private FormEditextView fev_cjpcdm;//抽检频次代码
    private FormEditextView fev_bbjhxmwybm;//报部计划项目唯一编码
    private FormEditextView fev_jhxmlxbm;//计划项目类型编码
    private FormEditextView fev_jhxmlxmc;//计划项目类型名称
    private FormEditextView fev_snjhxmwybm1;//省内计划项目唯一编码1
    private FormEditextView fev_snjhxmwybm2;//省内计划项目唯一编码2
    private FormEditextView fev_snjhxmwybm3;//省内计划项目唯一编码3
    private FormEditextView fev_snjhxmwybm4;//省内计划项目唯一编码4
    private FormEditextView fev_snjhxmwybm5;//省内计划项目唯一编码5
    private FormEditextView fev_snjhxmwybm6;//省内计划项目唯一编码6
    private FormEditextView fev_snjhxmwybm7;//省内计划项目唯一编码7
    private FormEditextView fev_snjhxmwybm8;//省内计划项目唯一编码8
    private FormEditextView fev_snjhxmwybm9;//省内计划项目唯一编码9
    private FormEditextView fev_snjhxmwybm10;//省内计划项目唯一编码10
    private FormEditextView fev_sjcrk;//省界出入口
    private FormEditextView fev_ylxbm;  //原路线编码
    private FormEditextView fev_ylxmc; //原路线名称
    private FormPileView fpv_yqdzh;//原起点桩号
    private FormPileView fpv_yzdzh;//原终点桩号
    private FormEditextView fev_aadt;//aadt 年平均日交通量
    private FormEditextView fev_lwtzqlxbm;//路网调整前路线编码
    private FormEditextView fev_lwtzqqd;//路网调整前起点
    private FormEditextView fev_lwtzqzd;//路网调整前终点
    private FormDepictView fdv_bbbz;//报部备注
    private FormDepictView fdv_shsm;//审核说明

    /**
     * Set only by setCollectType. initData reads its grade, the location listener reads its
     * category and grade, and getRequestBody reads its id when it creates a record. Each of these
     * throws NullPointerException if setCollectType has not run.
     */
    private CollectType collectType;//采集类型
    /**
     * Null while a new record is being added. updateUi stores a loaded record here, and
     * getRequestBody writes into that same object, so record fields that no widget covers keep
     * their loaded values.
     */
    private CollectLineRoadBase info;//对象

    /**
     * Each set*Value helper reads this flag when it is called, so updateUi assigns it before it
     * calls updateUiBySelectLine. Otherwise the fields would be laid out in the previous mode.
     */
    private boolean isEdit = false;
    /**
     * The caller's grade, which initData passes on to the route picker; the code-prefix grade
     * comes from collectType instead.
     */
    private String grade = null;
    private boolean isEditByInfo = false;//是否跟原来比较后被修改了
    /**
     * Only in add mode does a location pick start a route lookup, and updateUi passes this as the
     * road-type picker's first isSelect argument.
     */
    private boolean isAdd = false;

    /**
     * False while the route and section codes still match what was picked from the route list;
     * setCustom recomputes it after every edit. While true, choosing an area rewrites the route
     * code's end with the area code.
     */
    private boolean isCustom = true;//路线名称和编号是否自定义 ,true是自定义 false不是自定义
    /**
     * Set only by switchType: position 0 gives true (route), any other position gives false
     * (section).
     */
    public boolean isLine = false;//是否是线路，否则是普通道路
    private boolean isFist = true;//是否是第一次显示

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public CollectAddRoadView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the three-argument constructor with default style 0, so every path ends in
     * init().
     */
    public CollectAddRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init() runs inside the constructor, so every widget is bound and has its listeners before
     * any public method can be called.
     */
    public CollectAddRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_collect_add_road, this);

        // initFind must run before initView, because initView attaches listeners to the fields it
        // binds; reversed, those fields would still be null.
        initFind();
        initView();
    }

    /**
     * Each field is looked up under the layout id of the same name. An id the layout lacks leaves
     * that field null, and the first call on it throws.
     */
    private void initFind() {
        fsv_dlzl = view.findViewById(R.id.fsv_dlzl);
        fslv_locate = view.findViewById(R.id.fslv_locate);
        fsrv_line = view.findViewById(R.id.fsrv_line);
        fev_line_code = view.findViewById(R.id.fev_line_code);
        fev_road_code = view.findViewById(R.id.fev_road_code);
        fsav_area = view.findViewById(R.id.fsav_area);
        fev_area_code = view.findViewById(R.id.fev_area_code);
        fev_xzbm = view.findViewById(R.id.fev_xzbm);
        fev_xzmc = view.findViewById(R.id.fev_xzmc);
        fev_gscbm = view.findViewById(R.id.fev_gscbm);
        fev_gscmc = view.findViewById(R.id.fev_gscmc);
        cbmv_cjfx = view.findViewById(R.id.cbmv_cjfx);
        puv_img = view.findViewById(R.id.puv_img);
        fev_dm = view.findViewById(R.id.fev_dm);
        fev_dllx = view.findViewById(R.id.fev_dllx);
        fpv_qdzh = view.findViewById(R.id.fpv_qdzh);
        fpv_zdzh = view.findViewById(R.id.fpv_zdzh);
        fev_ldqdmc = view.findViewById(R.id.fev_ldqdmc);
        fev_ldzdmc = view.findViewById(R.id.fev_ldzdmc);
        fcv_qdsfwfjd = view.findViewById(R.id.fcv_qdsfwfjd);
        fev_qdfjdlb = view.findViewById(R.id.fev_qdfjdlb);
        fcv_zdsfwfjd = view.findViewById(R.id.fcv_zdsfwfjd);
        fev_zdfjdlb = view.findViewById(R.id.fev_zdfjdlb);
        fsv_jsdj = view.findViewById(R.id.fsv_jsdj);
        fsv_cdfl = view.findViewById(R.id.fsv_cdfl);
        fsv_mclx = view.findViewById(R.id.fsv_mclx);
        fev_ldlx = view.findViewById(R.id.fev_ldlx);
        fev_ldxz = view.findViewById(R.id.fev_ldxz);
        fev_dx = view.findViewById(R.id.fev_dx);
        fev_ljkd = view.findViewById(R.id.fev_ljkd);
        fev_lmmj = view.findViewById(R.id.fev_lmmj);
        fev_lmkd = view.findViewById(R.id.fev_lmkd);
        fev_lmhd = view.findViewById(R.id.fev_lmhd);
        fev_sjcs = view.findViewById(R.id.fev_sjcs);
        fev_dimao = view.findViewById(R.id.fev_dimao);
        fev_yk = view.findViewById(R.id.fev_yk);
        fev_hd_d = view.findViewById(R.id.fev_hd_d);
        fev_hd_m = view.findViewById(R.id.fev_hd_m);
        fev_yllc = view.findViewById(R.id.fev_yllc);
        fstv_xjnd = view.findViewById(R.id.fstv_xjnd);
        fstv_kgrq = view.findViewById(R.id.fstv_kgrq);
        fstv_jgrq = view.findViewById(R.id.fstv_jgrq);
        fstv_ysrq = view.findViewById(R.id.fstv_ysrq);
        fstv_tcrq = view.findViewById(R.id.fstv_tcrq);
        fstv_gjnd = view.findViewById(R.id.fstv_gjnd);
        fcv_sfzy = view.findViewById(R.id.fcv_sfzy);
        fcv_sfqytc = view.findViewById(R.id.fcv_sfqytc);
        fcv_sfcgld = view.findViewById(R.id.fcv_sfcgld);
        fcv_sfdtlld = view.findViewById(R.id.fcv_sfdtlld);
        fcv_sfyfgs = view.findViewById(R.id.fcv_sfyfgs);
        fcv_sfcycs = view.findViewById(R.id.fcv_sfcycs);
        fcv_sfbbzxm = view.findViewById(R.id.fcv_sfbbzxm);
        fcv_sfbb = view.findViewById(R.id.fcv_sfbb);
        fcv_sflyxzdlrx = view.findViewById(R.id.fcv_sflyxzdlrx);
        fcv_sfghrkcz = view.findViewById(R.id.fcv_sfghrkcz);
        fcv_ghldsfzj = view.findViewById(R.id.fcv_ghldsfzj);
        fev_sfxz = view.findViewById(R.id.fev_sfxz);
        fev_sjxsjtl = view.findViewById(R.id.fev_sjxsjtl);
        fev_zgyyhm = view.findViewById(R.id.fev_zgyyhm);
        fev_clzyhm = view.findViewById(R.id.fev_clzyhm);
        fev_xlzyhm = view.findViewById(R.id.fev_xlzyhm);
        fev_gydwmc = view.findViewById(R.id.fev_gydwmc);
        fev_gydwlb = view.findViewById(R.id.fev_gydwlb);
        fev_yhlx_asjf = view.findViewById(R.id.fev_yhlx_asjf);
        fev_yhlx_azjlyf = view.findViewById(R.id.fev_yhlx_azjlyf);
        fev_yhlx_agysx = view.findViewById(R.id.fev_yhlx_agysx);
        fev_yhlc = view.findViewById(R.id.fev_yhlc);
        fev_klhlc = view.findViewById(R.id.fev_klhlc);
        fev_ylhlc = view.findViewById(R.id.fev_ylhlc);
        fev_yssgbmlc = view.findViewById(R.id.fev_yssgbmlc);
        fev_ysswmybllc = view.findViewById(R.id.fev_ysswmybllc);
        fev_cflxdm = view.findViewById(R.id.fev_cflxdm);
        fev_cfldgldwmc = view.findViewById(R.id.fev_cfldgldwmc);
        fpv_cfldqdzh = view.findViewById(R.id.fpv_cfldqdzh);
        fpv_cfldzdzh = view.findViewById(R.id.fpv_cfldzdzh);
        fstv_zjycxfyhnd = view.findViewById(R.id.fstv_zjycxfyhnd);
        fev_bgyy = view.findViewById(R.id.fev_bgyy);
        fev_cjpcdm = view.findViewById(R.id.fev_cjpcdm);
        fev_bbjhxmwybm = view.findViewById(R.id.fev_bbjhxmwybm);
        fev_jhxmlxbm = view.findViewById(R.id.fev_jhxmlxbm);
        fev_jhxmlxmc = view.findViewById(R.id.fev_jhxmlxmc);
        fev_snjhxmwybm1 = view.findViewById(R.id.fev_snjhxmwybm1);
        fev_snjhxmwybm2 = view.findViewById(R.id.fev_snjhxmwybm2);
        fev_snjhxmwybm3 = view.findViewById(R.id.fev_snjhxmwybm3);
        fev_snjhxmwybm4 = view.findViewById(R.id.fev_snjhxmwybm4);
        fev_snjhxmwybm5 = view.findViewById(R.id.fev_snjhxmwybm5);
        fev_snjhxmwybm6 = view.findViewById(R.id.fev_snjhxmwybm6);
        fev_snjhxmwybm7 = view.findViewById(R.id.fev_snjhxmwybm7);
        fev_snjhxmwybm8 = view.findViewById(R.id.fev_snjhxmwybm8);
        fev_snjhxmwybm9 = view.findViewById(R.id.fev_snjhxmwybm9);
        fev_snjhxmwybm10 = view.findViewById(R.id.fev_snjhxmwybm10);
        fev_sjcrk = view.findViewById(R.id.fev_sjcrk);
        fev_ylxbm = view.findViewById(R.id.fev_ylxbm);
        fev_ylxmc = view.findViewById(R.id.fev_ylxmc);
        fpv_yqdzh = view.findViewById(R.id.fpv_yqdzh);
        fpv_yzdzh = view.findViewById(R.id.fpv_yzdzh);
        fev_aadt = view.findViewById(R.id.fev_aadt);
        fev_lwtzqlxbm = view.findViewById(R.id.fev_lwtzqlxbm);
        fev_lwtzqqd = view.findViewById(R.id.fev_lwtzqqd);
        fev_lwtzqzd = view.findViewById(R.id.fev_lwtzqzd);
        fdv_bbbz = view.findViewById(R.id.fdv_bbbz);
        fdv_shsm = view.findViewById(R.id.fdv_shsm);
    }

    /**
     * 设置被添加的采集类型
     */
    public void setCollectType(CollectType collectType, boolean isEdit, boolean isAdd, String grade) {
        // All four values are stored before initData runs, because initData reads collectType's
        // grade and the grade field.
        this.collectType = collectType;
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        this.grade = grade;
        // Only the separator line is switched here; editability itself is applied later by
        // updateUi.
        fev_line_code.showEditLine(isEdit);
        fev_road_code.showEditLine(isEdit);
        // Resets the whole form to a blank new record of this type.
        initData();
    }

    private void initView() {
        // The direction options come from CollectConstant. The saved direction is later parsed as
        // one integer id in getRequestBody.
        cbmv_cjfx.setDatas(CollectConstant.getCJFXs());
        cbmv_cjfx.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        // Choosing a road type switches the form between route mode and section mode at once.
        fsv_dlzl.setSelectListener(new FormSelectView.SelectListener() {
            @Override
            public void onSelect(int position, PickerDataBean pickerDataBean) {
                switchType(position);
            }

            @Override
            public void onDataNullClick() {

            }
        });
        // Only in add mode does a picked location trigger a lookup of nearby routes. The fifth
        // argument is 1 in route mode and 2 in section mode, and the area id comes from DemoCache.
        fslv_locate.setOnSelectListener(new FormSelectLocateView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selectLatlng, String selectAddress) {
                if (isAdd) {
                    fsrv_line.getNeadLineByLocate(selectLatlng, DemoCache.getAreaid(), collectType.getCategory(), isLine ? 1 : 2, collectType.getGrade());
                }
            }
        });
        // Picking from the route list marks the codes as taken from the list, before any null
        // check. In route mode only the route is needed; in section mode both route and section
        // must be non-null, or no widget changes.
        fsrv_line.setOnSelectListener(new FormSelectRoadCollectView.OnSelectListener() {
            @Override
            public void onSelect(View v, CollectLineBean selectLine, CollectRoadBean selectRoad) {
                isCustom = false;
                if (isLine && selectLine != null) {
                    // The route code is split into parts first, and then the remaining fields are
                    // filled from the picked bean. In section mode the fields come from the
                    // section bean rather than the route bean.
                    setLineCode(selectLine);
                    updateUiBySelectLine(selectLine);
                } else if (selectLine != null && selectRoad != null) {
                    setLineCode(selectLine);
                    setRoadCode(selectLine, selectRoad);
                    updateUiBySelectLine(selectRoad);
                }
            }
        });
        // The display name is cut to two levels, and the area code comes from that level-2 area.
        // Town (level 3) and village (level 4) each fill a code and a name, or are set to empty so
        // that values from an earlier choice don't remain.
        fsav_area.setOnSelectListener(new FormSelectAreaView.OnSelectListener() {
            @Override
            public void onSelect(View v, TownInfo selectArea) {
                fsav_area.setValue(fsav_area.getSpliceAreaNameByMaxLevel(2));
                TownInfo nowArea = fsav_area.getAreaByMaxLevel(2);
                if (nowArea != null) {
                    fev_area_code.setValue(nowArea.getAreaidOrAreaidStr());
                }
                TownInfo town = fsav_area.getSelectAreaByLevel(3);
                if (town != null) {
                    fev_xzbm.setValue(town.getAreaidOrAreaidStr());
                    fev_xzmc.setValue(town.getName());
                } else {
                    fev_xzbm.setValue("");
                    fev_xzmc.setValue("");
                }
                TownInfo vill = fsav_area.getSelectAreaByLevel(4);
                if (vill != null) {
                    fev_gscbm.setValue(vill.getAreaidOrAreaidStr());
                    fev_gscmc.setValue(vill.getName());
                } else {
                    fev_gscbm.setValue("");
                    fev_gscmc.setValue("");
                }
                // Runs only while the codes are custom. For example, start "X", typed "001" and
                // area code "123456" give the route code "X001123456", and that whole string also
                // becomes the section code's prefix.
                if (isCustom) {
                    //路线编码 自定义规则
                    fev_line_code.setEndStr(fev_area_code.getValue());
                    //路段编码 自定义规则
                    fev_road_code.setStartStr(fev_line_code.getStartStr() + fev_line_code.getValue() + fev_line_code.getEndStr());
                }
            }

            @Override
            public void onLoading(View v, boolean isLoading) {

            }
        });
        // Editing the route name by hand may break the match with the picked route, so the custom
        // flag is recomputed.
        fsrv_line.setOnVauleChangeListener(new FormSelectRoadCollectView.OnVauleChangeListener() {
            @Override
            public void onChange(View v, String value) {
                setCustom();
            }
        });
        // After each edit the custom flag is recomputed, and the new composite route code is
        // copied into the section code's prefix so the two stay in step.
        fev_line_code.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                //路段编码 自定义规则
                setCustom();
                fev_road_code.setStartStr(fev_line_code.getStartStr() + fev_line_code.getValue() + fev_line_code.getEndStr());
            }
        });
        // A section-code edit changes only the custom flag; the route code doesn't depend on it.
        fev_road_code.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String s) {
                //路段编码 自定义规则
                setCustom();
            }
        });
    }

    /**
     * Sets isCustom to false only when three things hold: the typed name equals the picked route's
     * name, the full composite route code equals the picked route's code, and, in section mode, a
     * section is picked whose code equals the full composite section code. For example, in section
     * mode with no section picked, the result is true. Any mismatch falls through to true.
     */
    private void setCustom() {
        if (fsrv_line.isValeEqualsSelectLineName()) {
            //路线名称没变
            if (fev_line_code.getStartAndValueAndEnd().equals(fsrv_line.getSelectLineCode())) {
                //路线编码没变
                //如果是线路 不比较路段 因为只有一个
                if (isLine) {
                    isCustom = false;
                    return;
                }
                if (fsrv_line.getSelectRoad() != null) {
                    //路段名称没变
                    if (fev_road_code.getStartAndValueAndEnd().equals(fsrv_line.getSelectRoad().getCode())) {
                        //路段编码没变
                        isCustom = false;
                        return;
                    }
                }
            }
        }
        isCustom = true;
    }

    /**
     * Blanks every field by passing null to updateUiBySelectLine, clears both picks, and rebuilds
     * the route code as grade + "" + "". For example, grade "X" gives route code "X" and section
     * prefix "X".
     */
    private void initData() {
        updateUiBySelectLine(null);
        fsrv_line.setSelectLine(null, false);
        fsrv_line.setSelectRoad(null);
        fev_line_code.setStartStr(collectType.getGrade());
        fev_line_code.setValue("");
        fev_line_code.setEndStr("");
        fev_road_code.setStartStr(fev_line_code.getStartStr() + fev_line_code.getValue() + fev_line_code.getEndStr());
        fev_road_code.setValue("");
        // Defaults to section mode. switchType is also called directly, so the visibility and
        // section selection are applied whether or not setSelectPosition notifies the listener.
        fsv_dlzl.setSelectPosition(1);
        fsrv_line.setGrade(grade);
        switchType(1);
        fslv_locate.initNowLocate();
        // Starts a new location fix and sets the area picker up with depth 4 and a start level of
        // DemoCache.getLevel() + 1.
        fsav_area.initArea(4, DemoCache.getLevel() + 1);
    }

    /**
     * 通过选中 的路段生成路段编码规则
     */
    private void setRoadCode(CollectLineBean selectLine, CollectRoadBean selectRoad) {
        fev_road_code.setStartStr(CollectConstant.getLineCodeByRoadCode(selectLine.getCode(), selectRoad.getCode()));
        fev_road_code.setValue(CollectConstant.getCustomByRoadCode(selectLine.getCode(), selectRoad.getCode()));
    }

    /**
     * 通过选中 的路线生成路线编码规则
     */
    private void setLineCode(CollectLineBean selectLine) {
        fev_line_code.setStartStr(CollectConstant.getGradeByLineCode(selectLine.getCode()));
        fev_line_code.setEndStr(CollectConstant.getAreaCodeByLineCode(fev_line_code.getStartStr(), selectLine.getCode()));
        fev_line_code.setValue(CollectConstant.getCustomByLineCode(fev_line_code.getStartStr(), fev_line_code.getEndStr(), selectLine.getCode()));
    }

    /**
     * Hides the section-code field in route mode and tells the route picker whether a section must
     * also be chosen.
     */
    private void switchType(int position) {
        //0是线路 1是路段
        isLine = position == 0;
        fev_road_code.setVisibility(isLine ? GONE : VISIBLE);
        fsrv_line.setSelectRoad(!isLine);
    }

    /**
     * Loads an existing record, or a blank form when info is null, in view or edit mode. isEdit is
     * stored first because every field helper reads it.
     */
    public void updateUi(CollectLineRoadBase info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;
        fsv_dlzl.setVisibility(isEdit ? VISIBLE : GONE);//道路种类
        fsv_dlzl.setVisibility(isEdit ? VISIBLE : GONE);//道路种类
        fsrv_line.setVisibility(isEdit ? VISIBLE : GONE);
        // A record whose collect type is 1 is a route (position 0). Anything else, including a
        // null record or a null type, is treated as a section (position 1).
        int dlzlType = 1;
        if (info != null && info.getCollectType() != null && info.getCollectType() == 1) {
            dlzlType = 0;
        }
        fsv_dlzl.setSelectPosition(dlzlType);
        switchType(dlzlType);
        // Unlike the other pickers, this one takes isAdd as its first argument, so whether the
        // road type can be chosen follows add mode.
        fsv_dlzl.isSelect(isAdd, isEdit);
        fsv_dlzl.requiredEdit(isEdit);
        // The location row is shown only when a record is loaded.
        fslv_locate.setVisibility(info == null ? GONE : VISIBLE);
        fslv_locate.isSelect(isEdit, isEdit);
        fslv_locate.requiredEdit(isEdit);
        fsrv_line.isSelect(isEdit, isEdit);
        fsrv_line.requiredEdit(isEdit);
        fev_line_code.requiredEdit(isEdit);
        fev_line_code.setEnter(isEdit, isEdit, isEdit);
        fev_line_code.showEditLine(isEdit);
        fev_road_code.requiredEdit(isEdit);
        fev_road_code.setEnter(isEdit, isEdit, isEdit);
        fev_road_code.showEditLine(isEdit);
        if (info == null) {
            fsrv_line.setSelectLine(null, false);
            fsrv_line.setSelectRoad(null);
        } else {
            // For a section record, the parent route's code and name come from the rdPath fields;
            // for a route record, from the record itself. The route bean is rebuilt and split into
            // code parts the same way as a list pick.
            CollectLineBean setLine = new CollectLineBean(info.isRoad() ? info.getRdPathCode() : info.getCode(), info.isRoad() ? info.getRdPathName() : info.getName());
            fsrv_line.setSelectLine(setLine, false);
            setLineCode(setLine);
            if (info.isRoad()) {
                // The section bean is rebuilt from the record's own code and its start and end
                // positions, so setCustom can compare against it.
                CollectRoadBean setRoad = new CollectRoadBean(info.getCode(), info.getRdPathCode(), info.getRdPathName(), info.getStartPosition(), info.getEndPosition());
                fsrv_line.setSelectRoad(setRoad);
                setRoadCode(setLine, setRoad);
            }
        }
        // Fills every remaining field from the record, or blanks them when it is null.
        updateUiBySelectLine(info);
    }

    /**
     * 根据选择路线或者为单条赋值的时候赋以下字段值
     */
    private void updateUiBySelectLine(CollectLineRoadBase info) {
        if (info != null) {
            // The location is replaced only when both position and location are non-empty;
            // otherwise the widget keeps its current value.
            if (!TextUtils.isEmpty(info.getPosition()) && !TextUtils.isEmpty(info.getLocation())) {
                fslv_locate.setData(info.getPosition(), info.getLocation(), false);
            }
        }

        // The area is set only for a non-null record, but its editability is refreshed on every
        // call.
        if (info != null) {
            fsav_area.setData(new TownInfo(info.getAreaid(), info.getAreaName()));
        }
        fsav_area.isSelect(isEdit, isEdit);
        fsav_area.requiredEdit(isEdit);

        setFevValue(fev_area_code, info, info == null ? "" : info.getAreaid() + "");
        fev_area_code.setEnter(false, isEdit);
        // A null direction shows as no selection.
        cbmv_cjfx.setSelectIdData(info == null || info.getDirection() == null ? "" : info.getDirection() + "");
        cbmv_cjfx.isEdit(isEdit, true);
        // A null record shows an empty photo list; otherwise the picUrls string is split by
        // StringUtil.
        puv_img.setData(info == null ? new ArrayList<>() : StringUtil.getImgsByStr(info.getPicUrls()));
        puv_img.isEdit(isEdit, isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
        // The hint shows only in edit mode. isFull doesn't enforce the photo count.
        puv_img.setTitleHint(isEdit ? "（最少一张，最多添加6张图片）" : "");
        puv_img.setIsShowUnderscore(isEdit);

        setFevValue(fev_xzbm, info, info == null ? "" : info.getTownCode());
        // This second setEnter call passes false as its first argument and runs after
        // setFevValue's setEnter(isEdit, isEdit), so it overrides it. The same pattern is used for
        // the area-code, town and village fields, which are filled from the area picker.
        fev_xzbm.setEnter(false, isEdit);
        setFevValue(fev_xzmc, info, info == null ? "" : info.getTownName());
        fev_xzmc.setEnter(false, isEdit);
        setFevValue(fev_gscbm, info, info == null ? "" : info.getVillCode());
        fev_gscbm.setEnter(false, isEdit);
        setFevValue(fev_gscmc, info, info == null ? "" : info.getVillName());
        fev_gscmc.setEnter(false, isEdit);
        setFevValue(fev_dm, info, info == null ? "" : info.getMark());
        setFevValue(fev_dllx, info, info == null ? "" : info.getBroChainType());
        setFpvValue(fpv_qdzh, info, info == null ? "" : info.getStartPile());
        setFpvValue(fpv_zdzh, info, info == null ? "" : info.getEndPile());
        setFevValue(fev_ldqdmc, info, info == null ? "" : info.getStartPosition());
        setFevValue(fev_ldzdmc, info, info == null ? "" : info.getEndPosition());
        // The Integer argument is always null here, so the checkbox is set by comparing the string
        // with "是".
        setFcvValue(fcv_qdsfwfjd, info, null, info == null ? "" : info.getIsStartDemar());
        setFevValue(fev_qdfjdlb, info, info == null ? "" : info.getStartDemarType());
        setFcvValue(fcv_zdsfwfjd, info, null, info == null ? "" : info.getIsEndDemar());
        setFevValue(fev_zdfjdlb, info, info == null ? "" : info.getEndDemarType());

        setFsvValue(fsv_jsdj, info, info == null ? "" : info.getTechGrade());//技术等级
        setFsvValue(fsv_cdfl, info, info == null ? "" : info.getLaneType());//车道分类
        setFsvValue(fsv_mclx, info, info == null ? "" : info.getSurfaceType());//面层类型
        setFevValue(fev_ldlx, info, info == null ? "" : info.getSectionType());//路段类型
        setFevValue(fev_ldxz, info, info == null ? "" : info.getSectionNature());//路段性质
        setFevValue(fev_dx, info, info == null ? "" : info.getSectionTerrain());//地形
        setFevValue(fev_ljkd, info, info == null ? "" : info.getBedWidth());//路基宽度
        setFevValue(fev_lmmj, info, info == null ? "" : info.getSurfaceArea());//路面面积
        setFevValue(fev_lmkd, info, info == null ? "" : info.getSurfaceWidth());//路面宽度
        setFevValue(fev_lmhd, info, info == null ? "" : info.getThickness());//路面厚度
        // Speed is numeric: a null speed becomes "", and any other value is turned into text.
        setFevValue(fev_sjcs, info, info == null ? "" : info.getSpeed() == null ? "" : info.getSpeed() + "");//设计车速
        setFevValue(fev_dimao, info, info == null ? "" : info.getLandform());//地貌
        setFevValue(fev_yk, info, info == null ? "" : info.getPass());//垭口
        setFevValue(fev_hd_d, info, info == null ? "" : info.getCulCount());//涵洞-道
        setFevValue(fev_hd_m, info, info == null ? "" : info.getCulDistance());//涵洞-米
        setFevValue(fev_yllc, info, info == null ? "" : info.getReserveDistance());//预留里程
        // Date fields go through setFstvValue, which ignores the info argument and shows the
        // string directly.
        setFstvValue(fstv_xjnd, info, info == null ? "" : info.getNewlyBuilt());//新建日期
        setFstvValue(fstv_kgrq, info, info == null ? "" : info.getBegunDate());//开工日期
        setFstvValue(fstv_jgrq, info, info == null ? "" : info.getCompletDate());//竣工日期
        setFstvValue(fstv_ysrq, info, info == null ? "" : info.getAcceptDate());//验收日期
        setFstvValue(fstv_tcrq, info, info == null ? "" : info.getTrafficDate());//通车日期
        setFstvValue(fstv_gjnd, info, info == null ? "" : info.getRebuild());//改建日期
        setFcvValue(fcv_sfzy, info, null, info == null ? "" : info.getIsSpecMaint());//是否专养
        setFcvValue(fcv_sfqytc, info, null, info == null ? "" : info.getIsTraffic());//是否通车
        setFcvValue(fcv_sfcgld, info, null, info == null ? "" : info.getIsCgSec());//是否城管路段
        setFcvValue(fcv_sfdtlld, info, null, info == null ? "" : info.getIsBroSec());//是否断头路路段
        setFcvValue(fcv_sfyfgs, info, null, info == null ? "" : info.getIsHighSpeed());
        setFcvValue(fcv_sfcycs, info, null, info == null ? "" : info.getIsThroughCity());//是否穿越城市
        setFcvValue(fcv_sfbbzxm, info, null, info == null ? "" : info.getIsPartPro());
        setFcvValue(fcv_sfbb, info, null, info == null ? "" : info.getIsReport());//是否报部
        setFcvValue(fcv_sflyxzdlrx, info, null, info == null ? "" : info.getIsAroundRd());
        setFcvValue(fcv_sfghrkcz, info, null, info == null ? "" : info.getIsAvoidTown());
        setFcvValue(fcv_ghldsfzj, info, null, info == null ? "" : info.getIsBuildPla());//规划路段是否在建
        setFevValue(fev_sfxz, info, info == null ? "" : info.getFeeNature());//收费性质
        setFevValue(fev_sjxsjtl, info, info == null ? "" : info.getDhtv());//设计小时交通量
        setFevValue(fev_zgyyhm, info, info == null ? "" : info.getDisplayName());//责任员姓名
        setFevValue(fev_clzyhm, info, info == null ? "" : info.getVillUserName());//村路责任人姓名
        setFevValue(fev_xlzyhm, info, info == null ? "" : info.getTownUserName());//乡路责任人
        setFevValue(fev_gydwmc, info, info == null ? "" : info.getRdMaintName());//管养单位名称
        setFevValue(fev_gydwlb, info, info == null ? "" : info.getManagement());//管养单位类别
        setFevValue(fev_yhlx_asjf, info, info == null ? "" : info.getMaintTypeTime());//养护类型-按时间分
        setFevValue(fev_yhlx_azjlyf, info, info == null ? "" : info.getMaintTypeMoney());//养护类型-按资金来源分
        setFevValue(fev_yhlx_agysx, info, info == null ? "" : info.getMaintTypeAttribute());//养护类型-按照管养属性
        setFevValue(fev_yhlc, info, info == null ? "" : info.getMaintDistance());//养护里程
        setFevValue(fev_klhlc, info, info == null ? "" : info.getCanGreenDistance());//可绿化里程
        setFevValue(fev_ylhlc, info, info == null ? "" : info.getGreeningDistance());//已绿化里程
        setFevValue(fev_yssgbmlc, info, info == null ? "" : info.getGbmDistance());//已实施GBM里程
        setFevValue(fev_ysswmybllc, info, info == null ? "" : info.getCiviDistance());//已实施文明样板路里程
        setFevValue(fev_cflxdm, info, info == null ? "" : info.getRepeatPathCode());//重复路线代码
        setFevValue(fev_cfldgldwmc, info, info == null ? "" : info.getRepeatSecDept());//重复路段管养单位名称
        setFpvValue(fpv_cfldqdzh, info, info == null ? "" : info.getRepeatStartPile());//重复路段起点桩号
        setFpvValue(fpv_cfldzdzh, info, info == null ? "" : info.getRepeatEndPile());//重复终点桩号
        setFstvValue(fstv_zjycxfyhnd, info, info == null ? "" : info.getRecentRepairs());//最近一次修复养护年度
        setFevValue(fev_bgyy, info, info == null ? "" : info.getChangeCause());//变更原因
        setFevValue(fev_cjpcdm, info, info == null ? "" : info.getSamplingCode());//抽检频次代码
        setFevValue(fev_bbjhxmwybm, info, info == null ? "" : info.getProUcode());//报部计划项目唯一编码
        setFevValue(fev_jhxmlxbm, info, info == null ? "" : info.getProPcode());//计划项目类型编码
        setFevValue(fev_jhxmlxmc, info, info == null ? "" : info.getProPname());//计划项目类型名称
        setFevValue(fev_snjhxmwybm1, info, info == null ? "" : info.getProvUcode1());//省内计划项目唯一编码1
        setFevValue(fev_snjhxmwybm2, info, info == null ? "" : info.getProvUcode2());//省内计划项目唯一编码2
        setFevValue(fev_snjhxmwybm3, info, info == null ? "" : info.getProvUcode3());//省内计划项目唯一编码3
        setFevValue(fev_snjhxmwybm4, info, info == null ? "" : info.getProvUcode4());//省内计划项目唯一编码4
        setFevValue(fev_snjhxmwybm5, info, info == null ? "" : info.getProvUcode5());//省内计划项目唯一编码5
        setFevValue(fev_snjhxmwybm6, info, info == null ? "" : info.getProvUcode6());//省内计划项目唯一编码6
        setFevValue(fev_snjhxmwybm7, info, info == null ? "" : info.getProvUcode7());//省内计划项目唯一编码7
        setFevValue(fev_snjhxmwybm8, info, info == null ? "" : info.getProvUcode8());//省内计划项目唯一编码8
        setFevValue(fev_snjhxmwybm9, info, info == null ? "" : info.getProvUcode9());//省内计划项目唯一编码9
        setFevValue(fev_snjhxmwybm10, info, info == null ? "" : info.getProvUcode10());//省内计划项目唯一编码10
        setFevValue(fev_sjcrk, info, info == null ? "" : info.getIpeae());//省界出入口
        setFevValue(fev_ylxbm, info, info == null ? "" : info.getOldPathCode());   //原路线编码
        setFevValue(fev_ylxmc, info, info == null ? "" : info.getOldPathName()); //原路线名称
        setFpvValue(fpv_yqdzh, info, info == null ? "" : info.getOldStartPile());//原起点桩号
        setFpvValue(fpv_yzdzh, info, info == null ? "" : info.getOldEndPile());//原终点桩号
        setFevValue(fev_aadt, info, info == null ? "" : info.getAadt());//aadt 年平均日交通量
        setFevValue(fev_lwtzqlxbm, info, info == null ? "" : info.getUncorPcode());//路网调整前路线编码
        setFevValue(fev_lwtzqqd, info, info == null ? "" : info.getUncorSpile());//路网调整前起点
        setFevValue(fev_lwtzqzd, info, info == null ? "" : info.getUncorEpile());//路网调整前终点
        setFdvValue(fdv_bbbz, info, info == null ? "" : info.getReportRemark()); //报部备注
        // The audit text is shown in a multi-line depict view styled by setFdvValue.
        setFdvValue(fdv_shsm, info, info == null ? "" : info.getAuditState());//审核说明
    }

    /**
     * 判断信息是否填写完整
     *
     * @return true 填写完整 false 未填写完整
     */
    public boolean isFull() {
        if (!fsv_dlzl.isFillIn("请选择道路种类")) {
            return false;
        }
        if (!fslv_locate.isFillIn("请选择所在位置")) {
            return false;
        }
        if (!fsrv_line.isFillIn("请选择路线名称")) {
            return false;
        }
        if (!fev_line_code.isFillIn("请输入路线编号")) {
            return false;
        }
        if (!isLine && !fev_road_code.isFillIn("请输入路段序号")) {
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
     * 获取请求上传的单条数据对象
     */
    public CollectLineRoadBase getRequestBody() {
        if (info == null) {
            info = new CollectLineRoadBase();
            info.setType(collectType.getId());
        }
        info.setPosition(fslv_locate.getValue());
        // A picked section's map axis wins over the route's, and an empty one leaves the current
        // value alone. An axis that is still null or empty after this becomes "".
        if (fsrv_line.getSelectRoad() != null) {
            if (!TextUtils.isEmpty(fsrv_line.getSelectRoad().getMapAxis())) {
                info.setMapAxis(fsrv_line.getSelectRoad().getMapAxis());
            }
        } else if (fsrv_line.getSelectLine() != null) {
            if (!TextUtils.isEmpty(fsrv_line.getSelectLine().getMapAxis())) {
                info.setMapAxis(fsrv_line.getSelectLine().getMapAxis());
            }
        }
        if (TextUtils.isEmpty(info.getMapAxis())) {
            info.setMapAxis("");
        }
        info.setRdPathName(fsrv_line.getValue());
        //路线编码
        info.setRdPathCode(fev_line_code.getStartStr() + fev_line_code.getValue() + fev_line_code.getEndStr());
        // A route record's code and name are its route code and name. A section record gets start
        // + value as its code, and its name isn't set here.
        if (isLine) {
            info.setCode(fev_line_code.getStartStr() + fev_line_code.getValue() + fev_line_code.getEndStr());
            info.setName(fsrv_line.getValue());
        } else {
            //路段编码
            info.setCode(fev_road_code.getStartStr() + fev_road_code.getValue());
        }
        // Area id and name are updated only when a level-2 area is selected; otherwise the
        // record's old area stays.
        TownInfo area = fsav_area.getAreaByMaxLevel(2);
        if (area != null) {
            info.setAreaid(area.getAreaid());
            info.setAreaName(area.getName());
        }
        info.setTownCode(fev_xzbm.getValue());
        info.setTownName(fev_xzmc.getValue());
        info.setVillCode(fev_gscbm.getValue());
        info.setVillName(fev_gscmc.getValue());
        // Integer.valueOf throws NumberFormatException unless getSelectIds returns one integer
        // string, so isFull's direction check must pass first.
        info.setDirection(Integer.valueOf(cbmv_cjfx.getSelectIds()));
        info.setPicUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));

        info.setMark(fev_dm.getValue());
        info.setBroChainType(fev_dllx.getValue());
        // Piles are stored as the pile view's kilometre string.
        info.setStartPile(fpv_qdzh.getPileKMStr());
        info.setEndPile(fpv_zdzh.getPileKMStr());
        info.setStartPosition(fev_ldqdmc.getValue());
        info.setEndPosition(fev_ldzdmc.getValue());
        // Each checkbox is stored as "是" or "否". setFcvValue checks for "是", so a saved record
        // loads back with the same ticks.
        info.setIsStartDemar(fcv_qdsfwfjd.getCheckStr("是", "否"));
        info.setStartDemarType(fev_qdfjdlb.getValue());
        info.setIsEndDemar(fcv_zdsfwfjd.getCheckStr("是", "否"));
        info.setEndDemarType(fev_zdfjdlb.getValue());
        info.setTechGrade(fsv_jsdj.getValue());
        info.setLaneType(fsv_cdfl.getValue());
        info.setSurfaceType(fsv_mclx.getValue());
        info.setSectionType(fev_ldlx.getValue());
        info.setSectionNature(fev_ldxz.getValue());
        info.setSectionTerrain(fev_dx.getValue());
        info.setBedWidth(fev_ljkd.getValue());
        info.setSurfaceArea(fev_lmmj.getValue());
        info.setSurfaceWidth(fev_lmkd.getValue());
        info.setThickness(fev_lmhd.getValue());
        // Speed is the only text field read as a number.
        info.setSpeed(fev_sjcs.getValueNumber());
        info.setLandform(fev_dimao.getValue());
        info.setPass(fev_yk.getValue());
        info.setCulCount(fev_hd_d.getValue());
        info.setCulDistance(fev_hd_m.getValue());
        info.setReserveDistance(fev_yllc.getValue());
        info.setNewlyBuilt(fstv_xjnd.getValue());
        info.setBegunDate(fstv_kgrq.getValue());
        info.setCompletDate(fstv_jgrq.getValue());
        info.setAcceptDate(fstv_ysrq.getValue());
        info.setTrafficDate(fstv_tcrq.getValue());
        info.setRebuild(fstv_gjnd.getValue());
        info.setIsSpecMaint(fcv_sfzy.getCheckStr("是", "否"));
        info.setIsTraffic(fcv_sfqytc.getCheckStr("是", "否"));
        info.setIsCgSec(fcv_sfcgld.getCheckStr("是", "否"));
        info.setIsBroSec(fcv_sfdtlld.getCheckStr("是", "否"));
        info.setIsHighSpeed(fcv_sfyfgs.getCheckStr("是", "否"));
        info.setIsThroughCity(fcv_sfcycs.getCheckStr("是", "否"));
        info.setIsPartPro(fcv_sfbbzxm.getCheckStr("是", "否"));
        info.setIsReport(fcv_sfbb.getCheckStr("是", "否"));
        info.setIsAroundRd(fcv_sflyxzdlrx.getCheckStr("是", "否"));
        info.setIsAvoidTown(fcv_sfghrkcz.getCheckStr("是", "否"));
        info.setIsBuildPla(fcv_ghldsfzj.getCheckStr("是", "否"));
        info.setFeeNature(fev_sfxz.getValue());//收费性质
        info.setDhtv(fev_sjxsjtl.getValue());//设计小时交通量
        info.setDisplayName(fev_zgyyhm.getValue());//责任员姓名
        info.setVillUserName(fev_clzyhm.getValue());//村路责任人姓名
        info.setTownUserName(fev_xlzyhm.getValue());//乡路责任人
        info.setRdMaintName(fev_gydwmc.getValue());//管养单位名称
        info.setManagement(fev_gydwlb.getValue());//管养单位类别
        info.setMaintTypeTime(fev_yhlx_asjf.getValue());//养护类型-按时间分
        info.setMaintTypeMoney(fev_yhlx_azjlyf.getValue());//养护类型-按资金来源分
        info.setMaintTypeAttribute(fev_yhlx_agysx.getValue());//养护类型-按照管养属性
        info.setMaintDistance(fev_yhlc.getValue());//养护里程
        info.setCanGreenDistance(fev_klhlc.getValue());//可绿化里程
        info.setGreeningDistance(fev_ylhlc.getValue());//已绿化里程
        info.setGbmDistance(fev_yssgbmlc.getValue());//已实施GBM里程
        info.setCiviDistance(fev_ysswmybllc.getValue());//已实施文明样板路里程
        info.setRepeatPathCode(fev_cflxdm.getValue());//重复路线代码
        info.setRepeatSecDept(fev_cfldgldwmc.getValue());//重复路段管养单位名称
        info.setRepeatStartPile(fpv_cfldqdzh.getPileKMStr());//重复路段起点桩号
        info.setRepeatEndPile(fpv_cfldzdzh.getPileKMStr());//重复终点桩号
        info.setRecentRepairs(fstv_zjycxfyhnd.getValue());//最近一次修复养护年度
        info.setChangeCause(fev_bgyy.getValue());//变更原因
        info.setSamplingCode(fev_cjpcdm.getValue());//抽检频次代码
        info.setProUcode(fev_bbjhxmwybm.getValue());//报部计划项目唯一编码
        info.setProPcode(fev_jhxmlxbm.getValue());//计划项目类型编码
        info.setProPname(fev_jhxmlxmc.getValue());//计划项目类型名称
        info.setProvUcode1(fev_snjhxmwybm1.getValue());//省内计划项目唯一编码1
        info.setProvUcode2(fev_snjhxmwybm2.getValue());//省内计划项目唯一编码2
        info.setProvUcode3(fev_snjhxmwybm3.getValue());//省内计划项目唯一编码3
        info.setProvUcode4(fev_snjhxmwybm4.getValue());//省内计划项目唯一编码4
        info.setProvUcode5(fev_snjhxmwybm5.getValue());//省内计划项目唯一编码5
        info.setProvUcode6(fev_snjhxmwybm6.getValue());//省内计划项目唯一编码6
        info.setProvUcode7(fev_snjhxmwybm7.getValue());//省内计划项目唯一编码7
        info.setProvUcode8(fev_snjhxmwybm8.getValue());//省内计划项目唯一编码8
        info.setProvUcode9(fev_snjhxmwybm9.getValue());//省内计划项目唯一编码9
        info.setProvUcode10(fev_snjhxmwybm10.getValue());//省内计划项目唯一编码10
        info.setIpeae(fev_sjcrk.getValue());//省界出入口
        info.setOldPathCode(fev_ylxbm.getValue());  //原路线编码
        info.setOldPathName(fev_ylxmc.getValue()); //原路线名称
        info.setOldStartPile(fpv_yqdzh.getPileKMStr());//原起点桩号
        info.setOldEndPile(fpv_yzdzh.getPileKMStr());//原终点桩号
        info.setAadt(fev_aadt.getValue());//aadt 年平均日交通量
        info.setUncorPcode(fev_lwtzqlxbm.getValue());//路网调整前路线编码
        info.setUncorSpile(fev_lwtzqqd.getValue());//路网调整前起点
        info.setUncorEpile(fev_lwtzqzd.getValue());//路网调整前终点
        info.setReportRemark(fdv_bbbz.getValue());// 报部备注
        info.setAuditState(fdv_shsm.getValue());//审核说明
        // Attaches the photo view's annex list as the record's files.
        info.setFiles(getRqeustImg());
        return info;
    }


    /**
     * Returns the photo view's annex list unchanged; getRequestBody stores it as the record's
     * files.
     */
    public List<AnnexUpdateInfo> getRqeustImg() {
        return puv_img.getImgAnnexs();
    }

    /**
     * Sets editability first, then the value. A null record always shows "", and otherwise the
     * string passes through strEmptyBackLine with the current isEdit.
     */
    private void setFevValue(FormEditextView fev, CollectLineRoadBase info, String str) {
        fev.setEnter(isEdit, isEdit);
        fev.setValue(info == null ? "" : StringUtil.strEmptyBackLine(str, isEdit), false);
    }

    /**
     * Same as setFevValue, but for select views, whose editability is set with isSelect.
     */
    private void setFsvValue(FormSelectView fsv, CollectLineRoadBase info, String str) {
        fsv.isSelect(isEdit, isEdit);
        fsv.setValue(info == null ? "" : StringUtil.strEmptyBackLine(str, isEdit), false);
    }

    /**
     * The pile string is formatted by MapUtils.pileFormat, and a null record shows an empty pile.
     */
    private void setFpvValue(FormPileView fpv, CollectLineRoadBase info, String pile) {
        fpv.isShowUnderscore(isEdit);
        fpv.setPile(info == null ? "" : MapUtils.pileFormat(pile), isEdit);
    }

    /**
     * Three cases: a null record clears the checkbox with setCheck(null); a non-null Integer
     * checks it when equal to 1; otherwise a non-empty string checks it only when equal to "是". An
     * empty string leaves the checkbox as it was.
     */
    private void setFcvValue(FormCheckboxView fcv, CollectLineRoadBase info, Integer integer, String str) {
        fcv.isSelect(isEdit, isEdit);
        if (info == null) {
            fcv.setCheck(null);
        } else {
            if (integer != null) {
                fcv.setCheck(integer == 1);
            } else if (!TextUtils.isEmpty(str)) {
                fcv.setCheck(str.equals("是"));
            }
        }
    }

    /**
     * Ignores info. Callers pass "" for a null record, so blank and empty-date records look the
     * same.
     */
    private void setFstvValue(FormSelectTimeView fstv, CollectLineRoadBase info, String str) {
        fstv.isSelect(isEdit, isEdit);
        fstv.setTime(StringUtil.strEmptyBackLine(str, isEdit));
    }

    /**
     * In edit mode the description box has a fixed qb_px_133 height, a light grey background and
     * 16/8 padding. In view mode it wraps its content on white with zero padding.
     */
    private void setFdvValue(FormDepictView fdv, CollectLineRoadBase info, String str) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white, CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0), CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0), CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0), CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
        fdv.setValue(StringUtil.strEmptyBackLine(str, isEdit), false);
    }

    /**
     * True as soon as any bound widget reports a change. A widget added to the form must also be
     * added here, or its edits won't count as a change.
     */
    public boolean isModify() {
        return fsv_dlzl.isModify() || fslv_locate.isModify() || fsrv_line.isModify() || fev_line_code.isModify() || fev_road_code.isModify() || fsav_area.isModify() || fev_area_code.isModify() || fev_xzbm.isModify() || fev_xzmc.isModify() || fev_gscbm.isModify() || fev_gscmc.isModify() || cbmv_cjfx.isModify() || puv_img.isModify() || fev_dm.isModify() || fev_dllx.isModify() || fpv_qdzh.isModify() || fpv_zdzh.isModify() || fev_ldqdmc.isModify() || fev_ldzdmc.isModify() || fcv_qdsfwfjd.isModify() || fev_qdfjdlb.isModify() || fcv_zdsfwfjd.isModify() || fev_zdfjdlb.isModify() || fsv_jsdj.isModify() || fsv_cdfl.isModify() || fsv_mclx.isModify() || fev_ldlx.isModify() || fev_ldxz.isModify() || fev_dx.isModify() || fev_ljkd.isModify() || fev_lmmj.isModify() || fev_lmkd.isModify() || fev_lmhd.isModify() || fev_sjcs.isModify() || fev_dimao.isModify() || fev_yk.isModify() || fev_hd_d.isModify() || fev_hd_m.isModify() || fev_yllc.isModify() || fstv_xjnd.isModify() || fstv_kgrq.isModify() || fstv_jgrq.isModify() || fstv_ysrq.isModify() || fstv_tcrq.isModify() || fstv_gjnd.isModify() || fcv_sfzy.isModify() || fcv_sfqytc.isModify() || fcv_sfcgld.isModify() || fcv_sfdtlld.isModify() || fcv_sfyfgs.isModify() || fcv_sfcycs.isModify() || fcv_sfbbzxm.isModify() || fcv_sfbb.isModify() || fcv_sflyxzdlrx.isModify() || fcv_sfghrkcz.isModify() || fcv_ghldsfzj.isModify() || fev_sfxz.isModify() || fev_sjxsjtl.isModify() || fev_zgyyhm.isModify() || fev_clzyhm.isModify() || fev_xlzyhm.isModify() || fev_gydwmc.isModify() || fev_gydwlb.isModify() || fev_yhlx_asjf.isModify() || fev_yhlx_azjlyf.isModify() || fev_yhlx_agysx.isModify() || fev_yhlc.isModify() || fev_klhlc.isModify() || fev_ylhlc.isModify() || fev_yssgbmlc.isModify() || fev_ysswmybllc.isModify() || fev_cflxdm.isModify() || fev_cfldgldwmc.isModify() || fpv_cfldqdzh.isModify() || fpv_cfldzdzh.isModify() || fstv_zjycxfyhnd.isModify() || fev_bgyy.isModify() || fev_cjpcdm.isModify() || fev_bbjhxmwybm.isModify() || fev_jhxmlxbm.isModify() || fev_jhxmlxmc.isModify() || fev_snjhxmwybm1.isModify() || fev_snjhxmwybm2.isModify() || fev_snjhxmwybm3.isModify() || fev_snjhxmwybm4.isModify() || fev_snjhxmwybm5.isModify() || fev_snjhxmwybm6.isModify() || fev_snjhxmwybm7.isModify() || fev_snjhxmwybm8.isModify() || fev_snjhxmwybm9.isModify() || fev_snjhxmwybm10.isModify() || fev_sjcrk.isModify() || fev_ylxbm.isModify() || fev_ylxmc.isModify() || fpv_yqdzh.isModify() || fpv_yzdzh.isModify() || fev_aadt.isModify() || fev_lwtzqlxbm.isModify() || fev_lwtzqqd.isModify() || fev_lwtzqzd.isModify() || fdv_bbbz.isModify() || fdv_shsm.isModify();
    }
}
