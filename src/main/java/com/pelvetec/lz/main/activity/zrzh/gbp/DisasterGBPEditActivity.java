/*
 * Shows a form for adding, editing or viewing one high-slope disaster record (type 6), and submits
 * the entered values as a DisasterBean. start opens it for a result and passes the record and the
 * edit flag. init reads those extras, then initView fills the option lists and listeners, then
 * editUi loads an existing record and applies settingEdit. The disaster name is rebuilt from the
 * two pile inputs, and the disaster code is fetched from the server once a road line and a
 * relative position are both chosen. Submitting goes through isFill, a confirm dialog,
 * getRequestBean and requestEdit. On success the screen returns resultCode to its caller.
 */
package com.pelvetec.lz.main.activity.zrzh.gbp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.model.zrzh.HighSlopeEntity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.zrzh.ZRZHManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictNewView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormLatLngView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckMoreAdapter;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 高边坡
 */
public class DisasterGBPEditActivity extends BaseActivity implements
        OnNoDoubleClickLisetener, FormPileView.OnPileChangeListener, FormPileView.OnFoucsChangeListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private ConstraintLayout clBottombtn;
    /**
     * fsv_zhmc shows the name built by getDisasterName and fsv_zhbh shows the code returned by
     * requestDisasterCode. Like fsv_line_code, which is set from the chosen road line, they get
     * isSelect(false, ...) and no click listener, so their values are set only by this class.
     */
    private FormSelectView fsv_zhmc;
    private FormSelectView fsv_zhbh;
    private FormSelectView fsv_line;
    private FormSelectView fsv_line_code;
    private FormLatLngView flv_latlng;
    private FormPileView fpv_start;
    private FormPileView fpv_end;
    private FormCheckboxMoreView fcmv_jsdj;
    private FormEditextView fev_gydw;
    private FormSelectView fsv_jznd;
    private FormSelectView fsv_gjnd;
    private FormCheckboxMoreView fcmv_gbpxdwz;
    private FormEditextView fev_bpcd;
    private FormEditextView fev_cdsl;
    private FormEditextView fev_ljkd;
    private FormEditextView fev_lmkd;
    private FormCheckboxMoreView fcmv_mclx;
    private TextView tv_ld_bptz;
    private FormEditextView fev_ld_pg;
    private FormEditextView fev_ld_pd;
    private FormEditextView fev_ld_fj;
    private FormCheckboxMoreView fcmv_sflh;
    private FormCheckboxMoreView fcmv_lhdx;
    private TextView tv_lq_bptz;
    private FormEditextView fev_lq_pg;
    private FormEditextView fev_lq_pd;
    private FormEditextView fev_lq_fj;
    private FormCheckboxMoreView fcmv_yx;
    private FormCheckboxMoreView fcmv_dbpsss;
    private FormCheckboxMoreView fcmv_dxpsss;
    private FormCheckboxMoreView fcmv_pmfh;
    private FormCheckboxMoreView fcmv_yhfh;
    private FormCheckboxMoreView fcmv_zdss;
    private TextView tv_title_kzsfdj;
    private FormCheckboxMoreView fcmv_kzsfdj;
    private TextView tv_title_fhbz;
    private FormCheckboxMoreView fcmv_fhbz;
    private FormDepictNewView fdv_fxdtzms;
    private PhotoUploadNewView puv_img;

    private FormEditextView fev_tbdw;
    private FormSelectView fsv_tbrq;
    private FormEditextView fev_tbr;
    private FormEditextView fev_shr;
    private FormEditextView fev_lxdh;

    /**
     * Null means a new record is being added. When it is set, editUi loads its values into the
     * form and getRequestBean copies its id, so the submit updates that record rather than
     * creating one.
     */
    private DisasterBean info;
    /**
     * Read from the "isEdit" extra and defaulting to false. For an existing record it decides
     * whether settingEdit leaves the form editable or shows it read-only with the bottom buttons
     * hidden.
     */
    private boolean isEdit;

    /**
     * start sends requestCode with the intent. resultCode is set only after a successful submit;
     * cancelling finishes without setting it, so the caller can tell whether anything was saved.
     */
    public static final int requestCode = 202;
    public static final int resultCode = 203;

    /**
     * Disaster type sent in setType and in the code request, and also used to pick the suffix of
     * the generated name through DisasterBTActivity.getTypeName.
     */
    private int type = 6;

    /**
     * The caller must handle onActivityResult with requestCode 202 to learn about a successful
     * save (result 203). Passing a null entity opens the add form. The isEdit flag only matters
     * when an entity is given.
     */
    public static void start(Activity instance, DisasterBean entity, boolean isEdit) {
        Intent intent = new Intent(instance, DisasterGBPEditActivity.class);
        intent.putExtra("info", entity);
        intent.putExtra("isEdit", isEdit);
        instance.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disaster_gbp_edit;
    }

    /**
     * Binds every form widget. initView, editUi and settingEdit use these fields without null
     * checks, so each id must exist in road_activity_disaster_gbp_edit.
     */
    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        clBottombtn = findView(R.id.cl_bottombtn);

        fsv_zhmc = findView(R.id.fsv_zhmc);
        fsv_zhbh = findView(R.id.fsv_zhbh);
        fsv_line = findView(R.id.fsv_line);
        fsv_line_code = findView(R.id.fsv_line_code);
        flv_latlng = findView(R.id.flv_latlng);
        fpv_start = findView(R.id.fpv_start);
        fpv_end = findView(R.id.fpv_end);
        fsv_jznd = findView(R.id.fsv_jznd);
        fsv_gjnd = findView(R.id.fsv_gjnd);

        fev_gydw = findView(R.id.fev_gydw);
        fcmv_gbpxdwz = findView(R.id.fcmv_gbpxdwz);
        fcmv_jsdj = findView(R.id.fcmv_jsdj);
        fev_bpcd = findView(R.id.fev_bpcd);
        fev_cdsl = findView(R.id.fev_cdsl);
        fev_ljkd = findView(R.id.fev_ljkd);
        fev_lmkd = findView(R.id.fev_lmkd);
        fcmv_mclx = findView(R.id.fcmv_mclx);

        tv_ld_bptz = findView(R.id.tv_ld_bptz);
        fev_ld_pg = findView(R.id.fev_ld_pg);
        fev_ld_pd = findView(R.id.fev_ld_pd);
        fev_ld_fj = findView(R.id.fev_ld_fj);
        fcmv_sflh = findView(R.id.fcmv_sflh);
        fcmv_lhdx = findView(R.id.fcmv_lhdx);

        tv_lq_bptz = findView(R.id.tv_lq_bptz);
        fev_lq_pg = findView(R.id.fev_lq_pg);
        fev_lq_pd = findView(R.id.fev_lq_pd);
        fev_lq_fj = findView(R.id.fev_lq_fj);
        fcmv_yx = findView(R.id.fcmv_yx);

        fcmv_dbpsss = findView(R.id.fcmv_dbpsss);
        fcmv_dxpsss = findView(R.id.fcmv_dxpsss);
        fcmv_pmfh = findView(R.id.fcmv_pmfh);
        fcmv_yhfh = findView(R.id.fcmv_yhfh);
        fcmv_zdss = findView(R.id.fcmv_zdss);
        tv_title_kzsfdj = findView(R.id.tv_title_kzsfdj);
        fcmv_kzsfdj = findView(R.id.fcmv_kzsfdj);
        tv_title_fhbz = findView(R.id.tv_title_fhbz);
        fcmv_fhbz = findView(R.id.fcmv_fhbz);
        fdv_fxdtzms = findView(R.id.fdv_fxdtzms);
        puv_img = findView(R.id.puv_img);

        fev_tbdw = findView(R.id.fev_tbdw);
        fsv_tbrq = findView(R.id.fsv_tbrq);
        fev_tbr = findView(R.id.fev_tbr);
        fev_shr = findView(R.id.fev_shr);
        fev_lxdh = findView(R.id.fev_lxdh);
    }

    /**
     * getIntentData must run first, because initView builds the title from info and isEdit and
     * ends by calling editUi, which reads both.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    /**
     * Builds the toolbar text from the two flags, with isAdd taking priority. Examples: isAdd true
     * gives "高边坡信息调查". isAdd false with isEdit true gives "高边坡信息调查编辑". Both false gives
     * "高边坡信息调查详情".
     */
    public String getTitle(boolean isAdd, boolean isEdit) {
        String title = "";
        title += "高边坡";
        title += "信息调查" + (isAdd ? "" : (isEdit ? "编辑" : "详情"));
        return title;
    }

    /**
     * Fills every option list and installs every listener before calling editUi. This order lets
     * the saved values of an existing record replace the defaults set here: today's date, and the
     * user's name and phone number.
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, getTitle(info == null, isEdit));

        // In these CheckMoreBean lists the first argument is the id that getSelectIds reports and
        // setSelectIdData matches, and the second is the name that getSelectNames and
        // setSelectNameData use. In every list below, the fourth argument is true only on the "其它"
        // entries.
        List<CheckMoreBean> gbpxdwzList = new ArrayList<>();
        gbpxdwzList.add(new CheckMoreBean(1, "路线左侧", "", false, true));
        gbpxdwzList.add(new CheckMoreBean(2, "路线右侧", "", false, false));
        fcmv_gbpxdwz.setDatas(gbpxdwzList);

        // One drawable instance is shared by the four title TextViews as their right-side required
        // marker. settingEdit clears it again when the form is read-only.
        Drawable drawableRight = ContextCompat.getDrawable(instance, R.mipmap.road_from_required);
        drawableRight.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));//必须设置图片大小，否则不显示
        tv_ld_bptz.setCompoundDrawables(null, null, drawableRight, null);
        tv_lq_bptz.setCompoundDrawables(null, null, drawableRight, null);
        tv_title_kzsfdj.setCompoundDrawables(null, null, drawableRight, null);
        tv_title_fhbz.setCompoundDrawables(null, null, drawableRight, null);

        // Changing the relative position changes the code the server returns, so the code is
        // requested again with the current line code. requestDisasterCode does nothing while no
        // line or no position is chosen.
        fcmv_gbpxdwz.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isSingle,  List<Integer> checkIds, List<CheckMoreBean> checkBeans, List<CheckBox> checkBoxs) {
                requestDisasterCode(fsv_line_code.getValue());
            }
        });

        // This list is loaded with setSelectNameData and read back with getSelectNames. The
        // technical grade therefore travels as its display names, not as ids 1 to 6.
        List<CheckMoreBean> jsdjList = new ArrayList<>();
        jsdjList.add(new CheckMoreBean(1, "高速公路", "", false, false));
        jsdjList.add(new CheckMoreBean(2, "一级公路", "", false, false));
        jsdjList.add(new CheckMoreBean(3, "二级公路", "", false, false));
        jsdjList.add(new CheckMoreBean(4, "三级公路", "", false, false));
        jsdjList.add(new CheckMoreBean(5, "四级公路", "", false, false));
        jsdjList.add(new CheckMoreBean(6, "等外公路", "", false, false));
        fcmv_jsdj.setDatas(jsdjList);

        List<CheckMoreBean> mclxList = new ArrayList<>();
        mclxList.add(new CheckMoreBean(1, "沥青混凝土", "", false, false));
        mclxList.add(new CheckMoreBean(2, "水泥混凝土", "", false, false));
        mclxList.add(new CheckMoreBean(3, "沥青贯入式", "", false, false));
        mclxList.add(new CheckMoreBean(4, "沥青碎石", "", false, false));
        mclxList.add(new CheckMoreBean(5, "沥青表面处治", "", false, false));
        mclxList.add(new CheckMoreBean(6, "砂石路面", "", false, false));
        mclxList.add(new CheckMoreBean(7, "石质路面", "", false, false));
        mclxList.add(new CheckMoreBean(8, "渣石路面", "", false, false));
        mclxList.add(new CheckMoreBean(9, "砖铺路面", "", false, false));
        mclxList.add(new CheckMoreBean(10, "砼预制块", "", false, false));
        mclxList.add(new CheckMoreBean(11, "无路面", "", false, false));
        fcmv_mclx.setDatas(mclxList);

        List<CheckMoreBean> sflhList = new ArrayList<>();
        sflhList.add(new CheckMoreBean(1, "是", "", false, true));
        sflhList.add(new CheckMoreBean(2, "否", "", false, false));
        fcmv_sflh.setDatas(sflhList);
        // Shows the riverside-terrain choices only while the first checked entry has id 1. For
        // example, checking id 2 hides fcmv_lhdx, and isFill then skips its required check.
        fcmv_sflh.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isSingle, List<Integer> checkIds, List<CheckMoreBean> checkBeans, List<CheckBox> checkBoxs) {
                // With nothing checked, the current visibility of fcmv_lhdx is left as it is.
                if (checkBeans.isEmpty()) {
                    return;
                }
                fcmv_lhdx.setVisibility(checkBeans.get(0).getId() != 1 ? View.GONE : View.VISIBLE);
            }
        });

        List<CheckMoreBean> lhdxList = new ArrayList<>();
        lhdxList.add(new CheckMoreBean(1, "凹岸", "", false, true));
        lhdxList.add(new CheckMoreBean(2, "凸岸", "", false, false));
        lhdxList.add(new CheckMoreBean(3, "直线段", "", false, false));
        fcmv_lhdx.setDatas(lhdxList);

        List<CheckMoreBean> yxList = new ArrayList<>();
        yxList.add(new CheckMoreBean(1, "土质", "", false, true));
        yxList.add(new CheckMoreBean(2, "岩质", "", false, false));
        yxList.add(new CheckMoreBean(3, "土石混合", "", false, false));
        fcmv_yx.setDatas(yxList);

        // The drainage, protection and support lists start at id 0. They are saved by name
        // together with getOtherValue, so the free text of a "其它" entry is sent in a separate
        // field.
        List<CheckMoreBean> dbpssssList = new ArrayList<>();
        dbpssssList.add(new CheckMoreBean(0, "无", "", false, true));
        dbpssssList.add(new CheckMoreBean(1, "边沟", "", false, false));
        dbpssssList.add(new CheckMoreBean(2, "截水沟", "", false, false));
        dbpssssList.add(new CheckMoreBean(3, "排水沟", "", false, false));
        dbpssssList.add(new CheckMoreBean(4, "跌水与急流槽", "", false, false));
        dbpssssList.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_dbpsss.setDatas(dbpssssList);

        List<CheckMoreBean> dxpsssList = new ArrayList<>();
        dxpsssList.add(new CheckMoreBean(0, "无", "", false, true));
        dxpsssList.add(new CheckMoreBean(1, "暗沟（管）", "", false, false));
        dxpsssList.add(new CheckMoreBean(2, "渗沟", "", false, false));
        dxpsssList.add(new CheckMoreBean(3, "渗井、排水隧洞", "", false, false));
        dxpsssList.add(new CheckMoreBean(4, "仰斜排水孔", "", false, false));
        dxpsssList.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_dxpsss.setDatas(dxpsssList);

        List<CheckMoreBean> pmfhList = new ArrayList<>();
        pmfhList.add(new CheckMoreBean(0, "无", "", false, true));
        pmfhList.add(new CheckMoreBean(1, "植物防护", "", false, false));
        pmfhList.add(new CheckMoreBean(2, "骨架防护", "", false, false));
        pmfhList.add(new CheckMoreBean(3, "挂网喷护", "", false, false));
        pmfhList.add(new CheckMoreBean(4, "片石护坡", "", false, false));
        pmfhList.add(new CheckMoreBean(5, "护面墙", "", false, false));
        pmfhList.add(new CheckMoreBean(6, "其它", "", true, false));
        fcmv_pmfh.setDatas(pmfhList);

        List<CheckMoreBean> yhfhList = new ArrayList<>();
        yhfhList.add(new CheckMoreBean(0, "无", "", false, true));
        yhfhList.add(new CheckMoreBean(1, "植物防护", "", false, false));
        yhfhList.add(new CheckMoreBean(2, "砌石或砼护坡", "", false, false));
        yhfhList.add(new CheckMoreBean(3, "石笼防护", "", false, false));
        yhfhList.add(new CheckMoreBean(4, "浸水挡墙", "", false, false));
        yhfhList.add(new CheckMoreBean(5, "护坦", "", false, false));
        yhfhList.add(new CheckMoreBean(6, "抛石", "", false, false));
        yhfhList.add(new CheckMoreBean(7, "排桩", "", false, false));
        yhfhList.add(new CheckMoreBean(8, "丁坝、顺坝", "", false, false));
        yhfhList.add(new CheckMoreBean(9, "其它", "", true, false));
        fcmv_yhfh.setDatas(yhfhList);

        List<CheckMoreBean> zdssList = new ArrayList<>();
        zdssList.add(new CheckMoreBean(0, "无", "", false, true));
        zdssList.add(new CheckMoreBean(1, "挡墙", "", false, false));
        zdssList.add(new CheckMoreBean(2, "抗滑桩", "", false, false));
        zdssList.add(new CheckMoreBean(3, "锚（杆）索", "", false, false));
        zdssList.add(new CheckMoreBean(4, "框架", "", false, false));
        zdssList.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_zdss.setDatas(zdssList);

        // The seismic grade and flood standard are saved as the integer id of the checked entry (1
        // to 5 here, 1 to 6 for the flood standard) through getSelectIds.
        List<CheckMoreBean> kzsfdjList = new ArrayList<>();
        kzsfdjList.add(new CheckMoreBean(1, "<0.05g或6度以下", "", false, true));
        kzsfdjList.add(new CheckMoreBean(2, "0.05g或6度", "", false, false));
        kzsfdjList.add(new CheckMoreBean(3, "0.10g、0.15g或7度", "", false, false));
        kzsfdjList.add(new CheckMoreBean(4, "0.20g、0.30g或8度", "", false, false));
        kzsfdjList.add(new CheckMoreBean(5, "≥0.40g或9度及以上", "", false, false));
        fcmv_kzsfdj.setDatas(kzsfdjList);

        List<CheckMoreBean> fhbzList = new ArrayList<>();
        fhbzList.add(new CheckMoreBean(1, "十年一遇", "", false, true));
        fhbzList.add(new CheckMoreBean(2, "二十年一遇", "", false, false));
        fhbzList.add(new CheckMoreBean(3, "三十年一遇", "", false, false));
        fhbzList.add(new CheckMoreBean(4, "五十年一遇", "", false, false));
        fhbzList.add(new CheckMoreBean(5, "一百年一遇", "", false, false));
        fhbzList.add(new CheckMoreBean(6, "其它", "", true, false));
        fcmv_fhbz.setDatas(fhbzList);

        // Defaults for a new record: today's date and the logged-in user's name and mobile number
        // from DemoCache. editUi overwrites all three when a record is loaded.
        String dates = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd");
        fsv_tbrq.setValue(dates);

        fev_tbr.setValue(DemoCache.getDisplayName());
        fev_lxdh.setValue(DemoCache.getMobile());

        // Both pile views report to this activity. onPileChange and onFoucsChange always read both
        // piles, so either field changing can regenerate the name.
        fpv_start.setOnPileChangeListener(this);
        fpv_end.setOnPileChangeListener(this);
        fpv_start.setOnFoucsChangeListener(this);
        fpv_end.setOnFoucsChangeListener(this);
        // The preparer field gets false as its first argument here and again in settingEdit, so it
        // keeps the DemoCache or saved value.
        fev_tbr.setEnter(false, isEdit);

        // These listeners cover the add form. For an existing record, settingEdit replaces them,
        // or removes them in view mode.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_tbrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jznd.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_gjnd.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    /**
     * Returns at once for a new record. In that case settingEdit is never called and the form
     * keeps the editable setup from initView.
     */
    private void editUi() {
        if (info == null) {
            return;
        }
        fsv_zhmc.setValue(StringUtil.strEmptyBackLine(info.getName(), isEdit));
        fsv_zhbh.setValue(StringUtil.strEmptyBackLine(info.getCode(), isEdit));
        fsv_line.setValue(StringUtil.strEmptyBackLine(info.getRdPathName(), isEdit));
        fsv_line_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
        // Start and end coordinates are stored as strings and parsed by MapStringUtil.getLatLngs
        // before being passed to the widget together with their address texts.
        flv_latlng.setData(MapStringUtil.getLatLngs(info.getStartAxis()), info.getStartPosition(), MapStringUtil.getLatLngs(info.getEndAxis()), info.getEndPosition());
        fpv_start.setPile(info.getStartPile(), true);
        fpv_end.setPile(info.getEndPile(), true);
        // The technical grade is matched by name, because getRequestBean stores it with
        // getSelectNames.
        fcmv_jsdj.setSelectNameData(info.getTechGrade());
        fev_gydw.setValue(StringUtil.strEmptyBackLine(info.getMaintainUnit(), isEdit));

        // Slope details are read from getHighSlopeDetail. When that is null, every slope-specific
        // widget keeps the defaults set in initView.
        if (info.getHighSlopeDetail() != null) {
            HighSlopeEntity highSlopeEntity = info.getHighSlopeDetail();
            fsv_jznd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByInt(highSlopeEntity.getBuilt(), false), isEdit));
            fsv_gjnd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByInt(highSlopeEntity.getRebuild(), false), isEdit));
            // Single-choice values are stored as ints and turned into strings for the id match.
            // For example, direction 2 becomes "2" and selects "路线右侧".
            fcmv_gbpxdwz.setSelectIdData(highSlopeEntity.getDirection() + "");
            fev_bpcd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getLength(), false), isEdit));
            fev_cdsl.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByInt(highSlopeEntity.getLanes(), false), isEdit));
            fev_ljkd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getSubgradeWidth(), false), isEdit));
            fev_lmkd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getPavementWidth(), false), isEdit));
            fcmv_mclx.setSelectIdData(highSlopeEntity.getSurfaceType() + "");
            fev_ld_pg.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getEmbankmentLength(), false), isEdit));
            fev_ld_pd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getEmbankmentSlope(), false), isEdit));
            fev_ld_fj.setValue(StringUtil.strEmptyBackLine(highSlopeEntity.getEmbankmentLeivel(), isEdit));
            // Loading "是否临河" here does not call its check listener directly, so whether fcmv_lhdx
            // is shown depends on how setSelectIdData reports the change.
            fcmv_sflh.setSelectIdData(highSlopeEntity.getEmbankmentRiver() + "");
            fcmv_lhdx.setSelectIdData(highSlopeEntity.getEmbankmentTerrain() + "");
            fev_lq_pg.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getCuttingLength(), false), isEdit));
            fev_lq_pd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(highSlopeEntity.getCuttingSlope(), false), isEdit));
            fev_lq_fj.setValue(StringUtil.strEmptyBackLine(highSlopeEntity.getCuttingLeivel(), isEdit));
            fcmv_yx.setSelectIdData(highSlopeEntity.getCuttingLithology() + "");
            // Multi-choice facilities are restored by name, and the "其它" text is restored
            // separately, matching getSelectNames and getOtherValue in getRequestBean.
            fcmv_dbpsss.setSelectNameData(highSlopeEntity.getDrainage());
            fcmv_dbpsss.setOtherValue(highSlopeEntity.getDrainageOther());
            fcmv_dxpsss.setSelectNameData(highSlopeEntity.getDrainageFacilities());
            fcmv_dxpsss.setOtherValue(highSlopeEntity.getDrainageFacilitiesOther());
            fcmv_pmfh.setSelectNameData(highSlopeEntity.getSlopeProtection());
            fcmv_pmfh.setOtherValue(highSlopeEntity.getSlopeProtectionOther());
            fcmv_yhfh.setSelectNameData(highSlopeEntity.getRiverAlongProtection());
            fcmv_yhfh.setOtherValue(highSlopeEntity.getRiverAlongProtectionOther());
            fcmv_zdss.setSelectNameData(highSlopeEntity.getSupport());
            fcmv_zdss.setOtherValue(highSlopeEntity.getSupportOther());
            fcmv_kzsfdj.setSelectIdData(highSlopeEntity.getAntiSeismicLevel() + "");
            fcmv_fhbz.setSelectIdData(highSlopeEntity.getFloodControlStandard() + "");
            fcmv_fhbz.setOtherValue(highSlopeEntity.getFloodControlStandardOther());
        }

        fdv_fxdtzms.setValue(StringUtil.strEmptyBackLine(info.getRiskDescription(), isEdit));
        // The stored image URLs string is split into a list by StringUtil.getImgsByStr for the
        // photo widget.
        puv_img.setData(StringUtil.getImgsByStr(info.getWholeUrls()));

        fev_tbdw.setValue(StringUtil.strEmptyBackLine(info.getFillingUnit(), isEdit));
        // The filling date is stored as a long and shown in the same "yyyy-MM-dd" pattern that
        // getRequestBean parses back.
        fsv_tbrq.setValue(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getFillingDate(), "yyyy-MM-dd"), isEdit));
        fev_tbr.setValue(StringUtil.strEmptyBackLine(info.getPreparer(), isEdit));
        fev_shr.setValue(StringUtil.strEmptyBackLine(info.getReviewer(), isEdit));
        fev_lxdh.setValue(StringUtil.strEmptyBackLine(info.getContactNum(), isEdit));
        settingEdit();
    }

    /**
     * Switches every widget between editable and read-only according to isEdit. Setting a null
     * click listener removes the one from initView, so in view mode the line, date and year fields
     * open no picker and the hidden buttons do nothing.
     */
    private void settingEdit() {
        clBottombtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        btnSubmit.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        btnCancle.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_line.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_tbrq.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_jznd.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_gjnd.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);

        // These three fields are never made selectable here, whatever isEdit is. They still get
        // the required marker while editing.
        fsv_zhmc.isSelect(false, isEdit);
        fsv_zhmc.requiredEdit(isEdit);
        fsv_zhbh.isSelect(false, isEdit);
        fsv_zhbh.requiredEdit(isEdit);
        // Only fsv_line and the coordinate widget can be picked directly. Their results come back
        // through onActivityResult.
        fsv_line.isSelect(isEdit, isEdit);
        fsv_line.requiredEdit(isEdit);
        fsv_line_code.isSelect(false, isEdit);
        fsv_line_code.requiredEdit(isEdit);
        flv_latlng.isSelect(isEdit, isEdit);
        flv_latlng.requiredEdit(isEdit);

        fcmv_jsdj.isEdit(isEdit, isEdit);
        fpv_start.setEnter(isEdit);
        fpv_start.requiredEdit(isEdit);
        fpv_end.setEnter(isEdit);
        fpv_end.requiredEdit(isEdit);
        fev_gydw.setEnter(isEdit, isEdit);
        fsv_jznd.isSelect(isEdit, isEdit);
        fsv_gjnd.isSelect(isEdit, isEdit);

        fcmv_gbpxdwz.isEdit(isEdit, isEdit);
        fcmv_gbpxdwz.requiredEdit(isEdit);
        fev_bpcd.setEnter(isEdit, isEdit);
        fev_cdsl.setEnter(isEdit, isEdit);
        fev_ljkd.setEnter(isEdit, isEdit);
        fev_lmkd.setEnter(isEdit, isEdit);
        fcmv_mclx.isEdit(isEdit, isEdit);

        fev_ld_pg.setEnter(isEdit, isEdit);
        fev_ld_pd.setEnter(isEdit, isEdit);
        fev_ld_fj.setEnter(isEdit, isEdit);
        fcmv_sflh.isEdit(isEdit, isEdit);
        fcmv_sflh.requiredEdit(isEdit);
        fcmv_lhdx.isEdit(isEdit, isEdit);
        fcmv_lhdx.requiredEdit(isEdit);

        fev_lq_pg.setEnter(isEdit, isEdit);
        fev_lq_pd.setEnter(isEdit, isEdit);
        fev_lq_fj.setEnter(isEdit, isEdit);
        fcmv_yx.isEdit(isEdit, isEdit);
        fcmv_yx.requiredEdit(isEdit);

        fcmv_dbpsss.isEdit(isEdit, isEdit);
        fcmv_dbpsss.requiredEdit(isEdit);
        fcmv_dxpsss.isEdit(isEdit, isEdit);
        fcmv_dxpsss.requiredEdit(isEdit);
        fcmv_pmfh.isEdit(isEdit, isEdit);
        fcmv_pmfh.requiredEdit(isEdit);
        fcmv_yhfh.isEdit(isEdit, isEdit);
        fcmv_yhfh.requiredEdit(isEdit);
        fcmv_zdss.isEdit(isEdit, isEdit);
        fcmv_zdss.requiredEdit(isEdit);

        // In read-only mode these two option blocks get vertical padding from the qb_px_8
        // dimension on top and bottom, with zero on left and right.
        fcmv_kzsfdj.isEditValueShowBottom(isEdit, isEdit);
        if (!isEdit) {
            fcmv_kzsfdj.setMoreValuePadding(new int[]{0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8)});
        }
        fcmv_kzsfdj.requiredEdit(isEdit);
        fcmv_fhbz.isEditValueShowBottom(isEdit, isEdit);
        if (!isEdit) {
            fcmv_fhbz.setMoreValuePadding(new int[]{0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8)});
        }
        fcmv_fhbz.requiredEdit(isEdit);
        fdv_fxdtzms.isEdit(isEdit);
        puv_img.isEdit(isEdit);
        puv_img.requiredEdit(isEdit);

        fev_tbdw.setEnter(isEdit, isEdit);
        fsv_tbrq.isSelect(isEdit, isEdit);
        fev_tbr.setEnter(false, isEdit);
        fev_shr.setEnter(isEdit, isEdit);
        fev_lxdh.setEnter(isEdit, isEdit);

        // Removes the required markers added in initView from the four title TextViews, since
        // nothing can be entered in view mode.
        if (!isEdit) {
            tv_ld_bptz.setCompoundDrawables(null, null, null, null);
            tv_lq_bptz.setCompoundDrawables(null, null, null, null);
            tv_title_kzsfdj.setCompoundDrawables(null, null, null, null);
            tv_title_fhbz.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Handles the clicks wired through NoDoubleClickLisetener in initView and settingEdit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The confirm dialog appears only after every check in isFill passes. Only its OK
                // button submits; its cancel button does nothing.
                if (isFill()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage("是否提交？")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                }
                break;
            // Cancelling after confirmation calls baseFinish without setResult, so the caller gets
            // no resultCode.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
                break;
            // The chosen line comes back in onActivityResult, which also triggers the disaster
            // code request.
            case R.id.fsv_line:
                SelectLineRoadPageActivity.start(instance, false, false, false);
                break;
            case R.id.fsv_tbrq:
                // The filling date is stored as "yyyy-MM-dd" text and parsed with the same pattern
                // in getRequestBean.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_tbrq.setValue(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                    }
                });
                break;
            // The building year and rebuild year use the same picker call. Each stores only the
            // year, formatted with DateTimeUtil.DF_YYYY, and getRequestBean turns it into an
            // Integer.
            case R.id.fsv_jznd:
                //建造年度
                selectDateTimeShow(true, true, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_jznd.setValue(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYY));
                    }
                });
                break;
            case R.id.fsv_gjnd:
                //改建年度
                selectDateTimeShow(true, true, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_gjnd.setValue(DateTimeUtil.longToString(time, DateTimeUtil.DF_YYYY));
                    }
                });
                break;
        }
    }

    /**
     * Checks the required fields in form order and stops at the first one that fails. That field's
     * isFillIn or isComplete shows the given message, so the user sees one prompt at a time.
     * Optional fields, such as the technical grade, the years and the widths, are not checked.
     */
    private boolean isFill() {
        if (!fsv_line.isFillIn("请选择路线名称")) {
            return false;
        }
        if (!flv_latlng.isFillIn("请选择起止点经纬度")) {
            return false;
        }
        if (!fpv_start.isFillIn("请输入起点桩号")) {
            return false;
        }
        if (!fpv_end.isFillIn("请输入止点桩号")) {
            return false;
        }
        // The start pile must be strictly below the end pile. Equal values, for example 1200 and
        // 1200, fail as well. The check is skipped if either value is null.
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null) {
            if (fpv_start.getPileM() >= fpv_end.getPileM()) {
                ToastUtil.showInfo(instance, "起点桩号不能大于止点桩号");
                return false;
            }
        }
        if (!fcmv_gbpxdwz.isFillIn("请选择高边坡相对位置")) {
            return false;
        }
        if (!fev_ld_pg.isFillIn("请输入路堤边坡坡高")) {
            return false;
        }
        if (!fev_ld_pd.isFillIn("请输入路堤边坡坡度")) {
            return false;
        }
        if (!fev_ld_fj.isFillIn("请输入路堤边坡分级")) {
            return false;
        }
        if (!fcmv_sflh.isFillIn("请选择是否临河")) {
            return false;
        }
        // Riverside terrain is required only when "是" (id 1) is selected for riverside. This
        // matches the listener in initView that hides fcmv_lhdx otherwise.
        if (fcmv_sflh.getSelectIds().contains("1")) {
            if (!fcmv_lhdx.isFillIn("请选择临河地形")) {
                return false;
            }
        }
        if (!fev_lq_pg.isFillIn("请输入路堑边坡坡高")) {
            return false;
        }

        if (!fev_lq_pd.isFillIn("请输入路堑边坡坡度")) {
            return false;
        }
        if (!fev_lq_fj.isFillIn("请输入路堑边坡分级")) {
            return false;
        }
        if (!fcmv_yx.isFillIn("请选择岩性")) {
            return false;
        }

        if (!fcmv_dbpsss.isFillIn("请选择地表排水设施")) {
            return false;
        }
        if (!fcmv_dxpsss.isFillIn("请选择地下排水设施")) {
            return false;
        }
        if (!fcmv_pmfh.isFillIn("请选择坡面防护")) {
            return false;
        }
        if (!fcmv_yhfh.isFillIn("请选择沿河防护")) {
            return false;
        }
        if (!fcmv_zdss.isFillIn("请选择支挡设施")) {
            return false;
        }
        if (!fcmv_kzsfdj.isFillIn("请选择抗震设防等级")) {
            return false;
        }
        if (!fcmv_fhbz.isFillIn("请选择支挡设施")) {
            return false;
        }
        if (!puv_img.isComplete("请选择照片")) {
            return false;
        }
        // After isComplete passes, at least three photo paths are also required. For example, two
        // selected photos show "照片至少选择3张" and block the submit.
        if (puv_img.getPohotoPathList().size() < 3) {
            ToastUtil.showInfo(instance, "照片至少选择3张");
            return false;
        }

        return true;
    }

    /**
     * Only local photo paths are sent. The media list is always empty.
     */
    private void submit() {
        showLoadingDialog();
        requestEdit(getRequestBean(), puv_img.getPohotoPathList(), new ArrayList<String>());
    }

    /**
     * Builds a new DisasterBean from the current widget values, not from info, so every field on
     * the form is sent on each submit.
     */
    private DisasterBean getRequestBean() {
        DisasterBean disasterBean = new DisasterBean();

        // The id is copied only when an existing record was opened. Without it, the request
        // describes a new record.
        if (info != null) {
            disasterBean.setId(info.getId());
        }
        disasterBean.setType(type);
        // If no name has been generated yet, getDisasterName is tried first. If either pile is
        // still null, it sets nothing and the name is sent empty.
        if (TextUtils.isEmpty(fsv_zhmc.getValue())) {
            getDisasterName();
        }
        disasterBean.setName(fsv_zhmc.getValue());

        disasterBean.setRdPathName(fsv_line.getValue());
        disasterBean.setRdPathCode(fsv_line_code.getValue());
        disasterBean.setStartAxis(flv_latlng.getStartLatlng());
        disasterBean.setStartPosition(flv_latlng.getStartAddress());
        disasterBean.setEndAxis(flv_latlng.getEndLatlng());
        disasterBean.setEndPosition(flv_latlng.getEndAddress());


        disasterBean.setTechGrade(fcmv_jsdj.getSelectNames());
        // The piles are sent as the integer values from getPileM, the same values that isFill
        // compared.
        disasterBean.setStartPile(fpv_start.getPileM());
        disasterBean.setEndPile(fpv_end.getPileM());
        disasterBean.setMaintainUnit(fev_gydw.getValue());

        HighSlopeEntity highSlopeEntity = new HighSlopeEntity();
        // Single-choice lists are sent as the parsed integer id of the checked entry, for example
        // "2" for 路线右侧 becoming 2.
        highSlopeEntity.setDirection(StringUtil.getIntByStr(fcmv_gbpxdwz.getSelectIds()));
        // The years use getIntegerByStr, while lanes and the other id fields use getIntByStr.
        highSlopeEntity.setBuilt(StringUtil.getIntegerByStr(fsv_jznd.getValue()));
        highSlopeEntity.setRebuild(StringUtil.getIntegerByStr(fsv_gjnd.getValue()));
        highSlopeEntity.setLength(StringUtil.getfloatByStr(fev_bpcd.getValue()));
        highSlopeEntity.setLanes(StringUtil.getIntByStr(fev_cdsl.getValue()));
        highSlopeEntity.setSubgradeWidth(StringUtil.getfloatByStr(fev_ljkd.getValue()));
        highSlopeEntity.setPavementWidth(StringUtil.getfloatByStr(fev_lmkd.getValue()));
        highSlopeEntity.setSurfaceType(StringUtil.getIntByStr(fcmv_mclx.getSelectIds()));

        highSlopeEntity.setEmbankmentLength(StringUtil.getfloatByStr(fev_ld_pg.getValue()));
        highSlopeEntity.setEmbankmentSlope(StringUtil.getfloatByStr(fev_ld_pd.getValue()));
        highSlopeEntity.setEmbankmentLeivel(fev_ld_fj.getValue());
        highSlopeEntity.setEmbankmentRiver(StringUtil.getIntByStr(fcmv_sflh.getSelectIds()));
        highSlopeEntity.setEmbankmentTerrain(StringUtil.getIntByStr(fcmv_lhdx.getSelectIds()));

        highSlopeEntity.setCuttingLength(StringUtil.getfloatByStr(fev_lq_pg.getValue()));
        highSlopeEntity.setCuttingSlope(StringUtil.getfloatByStr(fev_lq_pd.getValue()));
        highSlopeEntity.setCuttingLeivel(fev_lq_fj.getValue());
        highSlopeEntity.setCuttingLithology(StringUtil.getIntByStr(fcmv_yx.getSelectIds()));

        //地表排水
        highSlopeEntity.setDrainage(fcmv_dbpsss.getSelectNames());
        highSlopeEntity.setDrainageOther(fcmv_dbpsss.getOtherValue());
        highSlopeEntity.setDrainageFacilities(fcmv_dxpsss.getSelectNames());
        highSlopeEntity.setDrainageFacilitiesOther(fcmv_dxpsss.getOtherValue());
        highSlopeEntity.setSlopeProtection(fcmv_pmfh.getSelectNames());
        highSlopeEntity.setSlopeProtectionOther(fcmv_pmfh.getOtherValue());
        highSlopeEntity.setRiverAlongProtection(fcmv_yhfh.getSelectNames());
        highSlopeEntity.setRiverAlongProtectionOther(fcmv_yhfh.getOtherValue());
        highSlopeEntity.setSupport(fcmv_zdss.getSelectNames());
        highSlopeEntity.setSupportOther(fcmv_zdss.getOtherValue());

        // Seismic grade and flood standard go as ids. Only the flood standard also sends its "其它"
        // text.
        highSlopeEntity.setAntiSeismicLevel(StringUtil.getIntByStr(fcmv_kzsfdj.getSelectIds()));
        highSlopeEntity.setFloodControlStandard(StringUtil.getIntByStr(fcmv_fhbz.getSelectIds()));
        highSlopeEntity.setFloodControlStandardOther(fcmv_fhbz.getOtherValue());

        // The slope details are attached with setHighSlopeParam, while editUi reads them back from
        // getHighSlopeDetail.
        disasterBean.setHighSlopeParam(highSlopeEntity);
        disasterBean.setRiskDescription(fdv_fxdtzms.getValue());

        disasterBean.setFillingUnit(fev_tbdw.getValue());
        // The date text is parsed with the same "yyyy-MM-dd" pattern that is used to display it.
        disasterBean.setFillingDate(DateTimeUtil.getLongTime(fsv_tbrq.getValue(), "yyyy-MM-dd"));
        disasterBean.setPreparer(fev_tbr.getValue());
        disasterBean.setReviewer(fev_shr.getValue());
        disasterBean.setContactNum(fev_lxdh.getValue());

        return disasterBean;
    }

    /**
     * Sends the record and the photo paths in one call. The StateUpdateListener forwards progress
     * text to the loading dialog while the request runs.
     */
    private void requestEdit(DisasterBean disasterBean, List<String> imgsPathList, List<String> mediasPathList) {
        showLoadingDialog();
        ZRZHManageServiceManage.updateDisasterBT(getClass().getSimpleName(), disasterBean, imgsPathList, mediasPathList,
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        updateLoadingDialogText(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    // On success the dialog closes, resultCode 203 is set for the caller, and the
                    // screen finishes.
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        setResult(resultCode);
                        baseFinish();
                    }

                    // On failure the dialog closes and the server message is shown. The screen
                    // stays open with its input intact, so the user can submit again.
                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    /**
     * The pile value passed in is not used. Both piles are read again, and the name is rebuilt
     * only when they are ordered, for example 1200 before 1800.
     */
    @Override
    public void onPileChange(View view, Integer pile) {
        //获取灾害名称
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null) {
            if (fpv_start.getPileM() < fpv_end.getPileM()) {
                getDisasterName();
            }
        }
    }

    /**
     * Runs when focus moves in either pile view but acts only once neither view has focus. It
     * warns when start is not below end, then still calls getDisasterName, so the name follows the
     * current piles even if their order is invalid.
     */
    @Override
    public void onFoucsChange(View view, boolean kmFocus, boolean mFocus, boolean isFocus) {
        //起止桩号输入框均失去焦点时校验桩号并生成名称
        if (!(fpv_start.isFocus() || fpv_end.isFocus())) {
            if (fpv_start.getPileM() != null && fpv_end.getPileM() != null) {
                if (fpv_start.getPileM() >= fpv_end.getPileM()) {
                    ToastUtil.showInfo(instance, "起点桩号不能大于止点桩号");
                }
            }
            getDisasterName();
        }
    }

    /**
     * Does nothing until both piles have values. Its result goes into fsv_zhmc, which
     * getRequestBean sends as the name.
     */
    public void getDisasterName() {
        //获取灾害名称
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null) {
            int st = fpv_start.getPileM();
            int ed = fpv_end.getPileM();
            // Midpoint of the two piles, using integer division. For example, st 1200 and ed 1801
            // give 601 / 2 = 300, plus 1200, which is 1500. Writing it as (ed - st) / 2 + st keeps
            // the sum of two large piles from overflowing int.
            int lib = (ed - st) / 2 + st;
            // The midpoint is formatted by MapUtils.pileFloatToFStringJia, and the name for type 6
            // is appended.
            fsv_zhmc.setValue(MapUtils.pileFloatToFStringJia(lib) + DisasterBTActivity.getTypeName(type));
        }
    }

    /**
     * The code depends on the line code, the type and the relative position. The method is called
     * when a line is picked and when the position changes, and returns early until both are
     * available.
     */
    private void requestDisasterCode(String rdPathCode) {
        if (TextUtils.isEmpty(rdPathCode)) {
            return;
        }
        if (TextUtils.isEmpty(fcmv_gbpxdwz.getSelectIds())) {
            return;
        }
        // getSelectIds is converted with Integer.valueOf, which expects a single numeric id such
        // as "1" or "2" from the two-entry position list.
        ZRZHManageServiceManage.getDisasterBTCode(getClass().getSimpleName(), rdPathCode, type, Integer.valueOf(fcmv_gbpxdwz.getSelectIds()), new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> result) {
                // The returned code replaces whatever fsv_zhbh held. On error the old value stays
                // and a toast shows the reason.
                fsv_zhbh.setValue(result.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, "获取灾害编码失败，" + responeThrowable.getMessage());
            }
        });
    }

    /**
     * The parameters requestCode and resultCode shadow the static fields of the same names, so
     * inside this method they hold the incoming values, not 202 and 203. Every result is passed to
     * flv_latlng first. The road line is taken only when roadRequestCode returns roadResultCode, read
     * from the "LINE" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flv_latlng.onResult(requestCode, resultCode, data);
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            if (roadLine != null) {
                fsv_line.setValue(roadLine.getName());
                fsv_line_code.setValue(roadLine.getCode());
                // The line code is set on the form first, and then the disaster code is requested
                // for the new line with the current relative position.
                requestDisasterCode(roadLine.getCode());
            }
        }
    }
}
