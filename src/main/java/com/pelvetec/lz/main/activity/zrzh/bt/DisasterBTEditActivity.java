/*
 * Collects and submits a road natural-hazard survey record for one hazard type. The record can be
 * a new entry, an editable existing entry, or a read-only detail view. start() passes the record,
 * the type and the edit flag as intent extras. init reads them, then initView builds every option
 * list, hint and default for that type, and editUi copies an existing record into the views before
 * settingEdit unlocks or locks them. Submitting runs isFill, a confirmation dialog, getRequestBean
 * and requestEdit, which uploads both photo sets and returns resultCode on success. Pile edits
 * rebuild the hazard name, and choosing a line fetches a new hazard code.
 */
package com.pelvetec.lz.main.activity.zrzh.bt;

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
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.zrzh.CurrentEntity;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.model.zrzh.HistoryEntity;
import com.pelvetec.lz.model.zrzh.SlopeEntity;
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
import com.pelvetec.lz.widget.form.HintBean;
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
 * 功能描述：自然灾害编辑
 */
public class DisasterBTEditActivity extends BaseActivity implements OnNoDoubleClickLisetener, FormPileView.OnPileChangeListener, FormPileView.OnFoucsChangeListener {
    /**
     * Passed to startActivityForResult by start(), so the caller gets this screen's result under
     * this code. Inside onActivityResult below, the parameters named requestCode and resultCode
     * hide this field and the next one, so the comparisons there use the incoming values.
     */
    public static final int requestCode = 201;
    /**
     * Set only by requestEdit after a successful upload. The cancel dialog finishes without
     * calling setResult, so the caller then sees Android's default cancelled result instead of
     * this code.
     */
    public static final int resultCode = 202;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private ConstraintLayout clBottombtn;

    /**
     * Hazard name. No field in the shown code makes it user-selectable (isSelect(false, ...)).
     * getDisasterName builds it from the pile midpoint plus the type name.
     */
    private FormSelectView fsv_zhmc;
    /**
     * Hazard code, overwritten by requestDisasterCode each time a road line is picked in
     * onActivityResult.
     */
    private FormSelectView fsv_zhbh;
    private FormSelectView fsv_line;
    /**
     * Road line code, set together with fsv_line from the line picker's result and sent as
     * rdPathCode.
     */
    private FormSelectView fsv_line_code;
    /**
     * Start and end coordinates with their addresses. It also receives every onActivityResult call
     * before the line-picker check.
     */
    private FormLatLngView flv_latlng;
    /**
     * Technical grade. This field is stored and restored by option name (getSelectNames /
     * setSelectNameData), not by id.
     */
    private FormCheckboxMoreView fcmv_jsdj;
    /**
     * getPileM returns an Integer that may be null. Every comparison with fpv_end first checks
     * both for null before unboxing.
     */
    private FormPileView fpv_start;
    private FormPileView fpv_end;
    private FormEditextView fev_gydw;
    private FormCheckboxMoreView fcmv_ptjg;
    private FormEditextView fev_pg;
    private FormEditextView fev_pd;

    /**
     * Answer to whether a hazard has occurred. Id 1 shows group_sffszh and the type-specific
     * history fields. Any other answer hides them, and isFill then skips the whole history block.
     */
    private FormCheckboxMoreView fcmv_sffszh;
    private FormSelectView fsv_zhzjfssj;
    private FormEditextView fev_zhfspc;
    private FormCheckboxMoreView fcmv_nsllx;
    private FormEditextView fev_cd;
    private FormEditextView fev_kd;
    private FormEditextView fev_hd;
    private FormCheckboxMoreView fcmv_cfys;
    private FormCheckboxMoreView fcmv_dxtz;
    private FormCheckboxMoreView fcmv_shbw;
    private FormCheckboxMoreView fcmv_shlx;
    private FormCheckboxMoreView fcmv_dtzk;
    private FormCheckboxMoreView fcmv_whxs;
    private FormCheckboxMoreView fcmv_whfs;
    private FormCheckboxMoreView fcmv_whdx;
    private FormCheckboxMoreView fcmv_whcd;
    private FormCheckboxMoreView fcmv_zhczqk;

    /**
     * Crack yes/no. It is shown only for types 1, 2 and 4, and its listener shows fcmv_lfwz only
     * when id 1 is chosen.
     */
    private FormCheckboxMoreView fcmv_lf;
    private FormCheckboxMoreView fcmv_lfwz;
    /**
     * Structural damage yes/no. Id 1 shows group_jgpsqk and makes the seven facility questions
     * required in isFill.
     */
    private FormCheckboxMoreView fcmv_jgpsqk;
    private FormCheckboxMoreView fcmv_ps;
    private FormCheckboxMoreView fcmv_pmfh;
    private FormCheckboxMoreView fcmv_yhfh;
    private FormCheckboxMoreView fcmv_zdss;
    private FormCheckboxMoreView fcmv_ql;
    private FormCheckboxMoreView fcmv_sd;
    private FormCheckboxMoreView fcmv_qt;
    private FormCheckboxMoreView fcmv_zhfycd;

    private FormDepictNewView fdv_fxdtzms;
    private PhotoUploadNewView puv_img;
    private PhotoUploadNewView puv_img2;

    private FormEditextView fev_tbdw;
    private FormSelectView fsv_tbrq;
    private FormEditextView fev_tbr;
    private FormEditextView fev_shr;
    private FormEditextView fev_lxdh;

    /**
     * Groups that bundle related fields so that one setVisibility call shows or hides all of them.
     */
    private Group group_jgpsqk;
    private Group group_pttz;
    private Group group_nsl_zhlstz;
    private Group group_cx_zhlstz;
    private Group group_sh_zhlstz;
    private Group group_sffszh;
    /**
     * Heading above the length, width and thickness fields. showZhlstzByType sets its text and
     * visibility per type. It carries the required marker until settingEdit removes it in detail
     * mode.
     */
    private TextView tv_yxfw;

    /**
     * Record being shown or edited. Null means a new record: the title has no suffix, editUi
     * returns at once, and getRequestBean sets no id.
     */
    private DisasterBean info;
    /**
     * Hazard type from the intent, defaulting to 0. It decides which groups, option lists, hints
     * and required checks apply. A value outside 1 to 5 falls through to the else branches and
     * yields empty hint lists.
     */
    private int type;
    /**
     * True allows editing and submitting. It is only consulted for an existing record, because
     * settingEdit is only reached from editUi when info is present.
     */
    private boolean isEdit;

    /**
     * Opens this screen for a result. The record goes in as a parcelable extra under "info", with
     * "type" and "isEdit" beside it. getIntentData reads them back under the same keys.
     */
    public static void start(Activity context, int type, DisasterBean info, boolean isEdit) {
        Intent starter = new Intent(context, DisasterBTEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("type", type);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Layout inflated for this screen. initFindView looks up every form view by id in it.
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disaster_bt_edit;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);

        fsv_zhmc = findView(R.id.fsv_zhmc);
        fsv_zhbh = findView(R.id.fsv_zhbh);
        fsv_line = findView(R.id.fsv_line);
        fsv_line_code = findView(R.id.fsv_line_code);
        flv_latlng = findView(R.id.flv_latlng); //起止点经纬度
        fcmv_jsdj = findView(R.id.fcmv_jsdj); //技术等级
        fpv_start = findView(R.id.fpv_start); //起点桩号
        fpv_end = findView(R.id.fpv_end); //止点桩号
        fev_gydw = findView(R.id.fev_gydw); //管养单位

        fcmv_ptjg = findView(R.id.fcmv_ptjg);
        fev_pg = findView(R.id.fev_pg); //坡高
        fev_pd = findView(R.id.fev_pd); //坡度
        fcmv_sffszh = findView(R.id.fcmv_sffszh); //是否发生灾害
        fsv_zhzjfssj = findView(R.id.fsv_zhzjfssj); //最近发生时间
        fev_zhfspc = findView(R.id.fev_zhfspc); //灾害发生频次
        fcmv_dtzk = findView(R.id.fcmv_dtzk); //断通状况
        fcmv_whdx = findView(R.id.fcmv_whdx); //危害对象
        fcmv_whcd = findView(R.id.fcmv_whcd); //危害程度
        fcmv_zhczqk = findView(R.id.fcmv_zhczqk); //灾害处置情况

        fcmv_lf = findView(R.id.fcmv_lf); //裂缝
        fcmv_lfwz = findView(R.id.fcmv_lfwz); //裂缝位置
        fcmv_jgpsqk = findView(R.id.fcmv_jgpsqk); //结构破损情况
        fcmv_ps = findView(R.id.fcmv_ps); //排水
        fcmv_pmfh = findView(R.id.fcmv_pmfh); //坡面防护
        fcmv_yhfh = findView(R.id.fcmv_yhfh); //沿河防护
        fcmv_zdss = findView(R.id.fcmv_zdss); //支挡设施
        fcmv_ql = findView(R.id.fcmv_ql); //桥梁
        fcmv_sd = findView(R.id.fcmv_sd); //隧道
        fcmv_qt = findView(R.id.fcmv_qt); //其他
        fcmv_zhfycd = findView(R.id.fcmv_zhfycd); //灾害发育程度

        fdv_fxdtzms = findView(R.id.fdv_fxdtzms); //风险点特征描述
        puv_img = findView(R.id.puv_img); //照片
        puv_img2 = findView(R.id.puv_img2); //照片

        fev_tbdw = findView(R.id.fev_tbdw); //填表单位
        fsv_tbrq = findView(R.id.fsv_tbrq); //填表日期
        fev_tbr = findView(R.id.fev_tbr); //填表人
        fev_shr = findView(R.id.fev_shr); //审核人
        fev_lxdh = findView(R.id.fev_lxdh); //联系电话
        fcmv_nsllx = findView(R.id.fcmv_nsllx); //泥石流类型
        fev_cd = findView(R.id.fev_cd); //长度
        fev_kd = findView(R.id.fev_kd); //宽度
        fev_hd = findView(R.id.fev_hd); //厚度
        fcmv_cfys = findView(R.id.fcmv_cfys); //触发因素
        fcmv_dxtz = findView(R.id.fcmv_dxtz); //地形特征
        fcmv_shbw = findView(R.id.fcmv_shbw); //水毁部位
        fcmv_shlx = findView(R.id.fcmv_shlx); //水毁类型
        fcmv_whxs = findView(R.id.fcmv_whxs); //危害形式
        fcmv_whfs = findView(R.id.fcmv_whfs); //危害方式
        group_sffszh = findView(R.id.group_sffszh);
        group_jgpsqk = findView(R.id.group_jgpsqk);
        group_pttz = findView(R.id.group_pttz);
        group_nsl_zhlstz = findView(R.id.group_nsl_zhlstz);
        group_cx_zhlstz = findView(R.id.group_cx_zhlstz);
        group_sh_zhlstz = findView(R.id.group_sh_zhlstz);
        tv_yxfw = findView(R.id.tv_yxfw);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // A missing extra leaves info null, which the rest of the screen treats as adding a new
        // record.
        info = getIntent().getParcelableExtra("info");
        type = getIntent().getIntExtra("type", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    /**
     * Builds the toolbar title. It is the type name, then "信息调查", then nothing when adding, "编辑"
     * when editing, or "详情" for a read-only view. For example, with isAdd false and isEdit false
     * the suffix is "详情". The isEdit parameter hides the field of the same name, while type is
     * read from the field.
     */
    public String getTitle(boolean isAdd, boolean isEdit) {
        StringBuilder title = new StringBuilder();
        title.append(DisasterBTActivity.getTypeName(type));
        title.append("信息调查" + (isAdd ? "" : (isEdit ? "编辑" : "详情")));
        return title + "";
    }

    private void initView() {
        // info == null is the adding case, so a new record always gets the plain title whatever
        // isEdit holds.
        initToolbar(toolbar, toolbarTitle, getTitle(info == null, isEdit));

        // The slope group is shown only for types 1 and 2, which are also the only types for which
        // isFill requires slope structure, height and angle.
        group_pttz.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        // Crack and crack position start visible for types 1, 2 and 4. Afterwards the fcmv_lf
        // listener toggles fcmv_lfwz according to the answer.
        fcmv_lf.setVisibility(type == 1 || type == 2 || type == 4 ? View.VISIBLE : View.GONE);
        fcmv_lfwz.setVisibility(type == 1 || type == 2 || type == 4 ? View.VISIBLE : View.GONE);
        // Starts with the type-specific history fields shown. The fcmv_sffszh listener later
        // switches them to match the chosen answer.
        showZhlstzByType(true);

        // Types 2 and 3 relabel the occurrence count as a frequency. isFill uses the matching
        // prompt text for these two types.
        if (type == 2 || type == 3) {
            fev_zhfspc.setTitle("发生频率");
            fev_zhfspc.setHint("发生频率");
        }

        // setCompoundDrawables draws a drawable at the bounds it already has, so the marker must
        // be given explicit bounds first. Here it gets a square of the qb_px_5 dimension on both
        // sides.
        Drawable drawable = ContextCompat.getDrawable(instance, R.mipmap.road_from_required);
        drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
        tv_yxfw.setCompoundDrawables(null, null, drawable, null);

        // The first constructor argument is the option id, which getSelectIds returns and
        // setSelectIdData matches. Changing an id changes the code saved for an id-based field.
        // For name-based fields such as this one, the label text is what gets stored.
        List<CheckMoreBean> jsdjs = new ArrayList<>();
        jsdjs.add(new CheckMoreBean(1, "高速公路", "", false, false));
        jsdjs.add(new CheckMoreBean(2, "一级公路", "", false, false));
        jsdjs.add(new CheckMoreBean(3, "二级公路", "", false, false));
        jsdjs.add(new CheckMoreBean(4, "三级公路", "", false, false));
        jsdjs.add(new CheckMoreBean(5, "四级公路", "", false, false));
        jsdjs.add(new CheckMoreBean(6, "等外公路", "", false, false));
        fcmv_jsdj.setDatas(jsdjs);

        List<CheckMoreBean> ptjgs = new ArrayList<>();
        ptjgs.add(new CheckMoreBean(1, "岩质", "", false, true));
        ptjgs.add(new CheckMoreBean(2, "土质", "", false, false));
        ptjgs.add(new CheckMoreBean(3, "土石混合", "", false, false));
        fcmv_ptjg.setDatas(ptjgs);

        List<CheckMoreBean> sffszhs = new ArrayList<>();
        sffszhs.add(new CheckMoreBean(1, "是", "", false, true));
        sffszhs.add(new CheckMoreBean(2, "否", "", false, false));
        fcmv_sffszh.setDatas(sffszhs);
        // Reacts only to the first selected bean. An empty selection returns early, so visibility
        // stays as it was.
        fcmv_sffszh.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isSingle, List<Integer> positions, List<CheckMoreBean> beans, List<CheckBox> views) {
                if (beans.isEmpty()) {
                    return;
                }
                group_sffszh.setVisibility(beans.get(0).getId() == 1 ? View.VISIBLE : View.GONE);
                // Id 1 passes true, which shows the size fields and the type's history group. Any
                // other id passes false and hides them.
                showZhlstzByType(beans.get(0).getId() == 1 ? true : false);
            }
        });
        List<CheckMoreBean> nsllxs = new ArrayList<>();
        // Debris-flow type options, saved as an int through getIntByStr and required by isFill
        // only for type 3.
        nsllxs.add(new CheckMoreBean(1, "山坡型", "", false, true));
        nsllxs.add(new CheckMoreBean(2, "沟谷型", "", false, false));
        fcmv_nsllx.setDatas(nsllxs);

        List<CheckMoreBean> cfyss = new ArrayList<>();
        cfyss.add(new CheckMoreBean(1, "采空区", "", false, true));
        cfyss.add(new CheckMoreBean(2, "黄土陷穴", "", false, false));
        cfyss.add(new CheckMoreBean(3, "岩溶", "", false, false));
        cfyss.add(new CheckMoreBean(4, "地下水", "", false, false));
        // Options labelled 其它 are the only ones built with the fourth argument true in these
        // lists. Their free text is saved separately through getOtherValue and restored through
        // setOtherValue.
        cfyss.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_cfys.setDatas(cfyss);

        List<CheckMoreBean> dxtzs = new ArrayList<>();
        dxtzs.add(new CheckMoreBean(1, "凹岸", "", false, true));
        dxtzs.add(new CheckMoreBean(2, "凸岸", "", false, false));
        dxtzs.add(new CheckMoreBean(3, "直线段", "", false, false));
        fcmv_dxtz.setDatas(dxtzs);

        List<CheckMoreBean> shbws = new ArrayList<>();
        shbws.add(new CheckMoreBean(1, "路基", "", false, true));
        shbws.add(new CheckMoreBean(2, "桥梁", "", false, false));
        shbws.add(new CheckMoreBean(3, "涵洞", "", false, false));
        shbws.add(new CheckMoreBean(4, "路面", "", false, false));
        shbws.add(new CheckMoreBean(5, "隧道", "", false, false));
        shbws.add(new CheckMoreBean(6, "其它", "", true, false));
        fcmv_shbw.setDatas(shbws);

        List<CheckMoreBean> shlxs = new ArrayList<>();
        shlxs.add(new CheckMoreBean(1, "路面浸泡", "", false, true));
        shlxs.add(new CheckMoreBean(2, "路基冲蚀", "", false, false));
        shlxs.add(new CheckMoreBean(3, "冲击", "", false, false));
        shlxs.add(new CheckMoreBean(4, "淹没", "", false, false));
        shlxs.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_shlx.setDatas(shlxs);

        List<CheckMoreBean> dtzks = new ArrayList<>();
        dtzks.add(new CheckMoreBean(1, "交通中断", "", false, true));
        dtzks.add(new CheckMoreBean(2, "半幅通行", "", false, false));
        dtzks.add(new CheckMoreBean(3, "双向通行", "", false, false));
        fcmv_dtzk.setDatas(dtzks);

        // Hazard form options for type 4. getRequestBean saves this view's id as hazardForm only
        // when type is 4.
        List<CheckMoreBean> whxss = new ArrayList<>();
        whxss.add(new CheckMoreBean(41, "整体沉陷", "", false, true));
        whxss.add(new CheckMoreBean(42, "局部塌陷", "", false, false));
        whxss.add(new CheckMoreBean(43, "塌陷", "", false, false));
        fcmv_whxs.setDatas(whxss);

        // Hazard mode options for type 5, saved as hazardForm only when type is 5. Here the 其它
        // entry has id 1, not a value after 54.
        List<CheckMoreBean> whfss = new ArrayList<>();
        whfss.add(new CheckMoreBean(51, "冲击", "", false, true));
        whfss.add(new CheckMoreBean(52, "堵塞", "", false, false));
        whfss.add(new CheckMoreBean(53, "浸泡", "", false, false));
        whfss.add(new CheckMoreBean(54, "淹没", "", false, false));
        whfss.add(new CheckMoreBean(1, "其它", "", true, false));
        fcmv_whfs.setDatas(whfss);

        List<CheckMoreBean> whdxs = new ArrayList<>();
        whdxs.add(new CheckMoreBean(1, "桥梁", "", false, true));
        whdxs.add(new CheckMoreBean(2, "隧道洞口", "", false, false));
        whdxs.add(new CheckMoreBean(3, "路基", "", false, false));
        whdxs.add(new CheckMoreBean(4, "涵洞", "", false, false));
        whdxs.add(new CheckMoreBean(5, "服务区", "", false, false));
        whdxs.add(new CheckMoreBean(6, "停车区", "", false, false));
        whdxs.add(new CheckMoreBean(7, "收费站", "", false, false));
        whdxs.add(new CheckMoreBean(8, "其它", "", true, false));
        fcmv_whdx.setDatas(whdxs);

        List<CheckMoreBean> whcds = new ArrayList<>();
        whcds.add(new CheckMoreBean(1, "严重", "", false, true));
        whcds.add(new CheckMoreBean(2, "较严重", "", false, false));
        whcds.add(new CheckMoreBean(3, "一般", "", false, false));
        whcds.add(new CheckMoreBean(4, "轻微", "", false, false));
        fcmv_whcd.setDatas(whcds);

        List<CheckMoreBean> zhczqks = new ArrayList<>();
        zhczqks.add(new CheckMoreBean(1, "已处治修复", "", false, true));
        zhczqks.add(new CheckMoreBean(2, "未处治修复", "", false, false));
        zhczqks.add(new CheckMoreBean(3, "正在处治修复", "", false, false));
        fcmv_zhczqk.setDatas(zhczqks);

        List<CheckMoreBean> lfs = new ArrayList<>();
        lfs.add(new CheckMoreBean(1, "有", "", false, true));
        lfs.add(new CheckMoreBean(2, "无", "", false, false));
        fcmv_lf.setDatas(lfs);
        fcmv_lf.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isSingle, List<Integer> positions, List<CheckMoreBean> beans, List<CheckBox> views) {
                // An empty selection keeps the crack position view in its current state.
                if (beans.isEmpty()) {
                    return;
                }
                // The type guard keeps fcmv_lfwz hidden for types 3 and 5, even though this
                // listener is attached for every type.
                if (type == 1 || type == 2 || type == 4) {
                    fcmv_lfwz.setVisibility(beans.get(0).getId() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        });
        List<CheckMoreBean> lfwzs = new ArrayList<>();

        // Type 4 gets its own crack positions (ids 41 to 43); every other type gets ids 21 to 24.
        // Both lists use id 1 for 其它. A stored crackPosition is matched by editUi against
        // whichever list the current type built.
        if (type == 4) {
            lfwzs.add(new CheckMoreBean(41, "路面", "", false, true));
            lfwzs.add(new CheckMoreBean(42, "路基", "", false, false));
            lfwzs.add(new CheckMoreBean(43, "路堑", "", false, false));
            lfwzs.add(new CheckMoreBean(1, "其它", "", true, false));
        } else {
            lfwzs.add(new CheckMoreBean(21, "坡顶", "", false, true));
            lfwzs.add(new CheckMoreBean(22, "坡中", "", false, false));
            lfwzs.add(new CheckMoreBean(23, "坡脚", "", false, false));
            lfwzs.add(new CheckMoreBean(24, "路基", "", false, false));
            lfwzs.add(new CheckMoreBean(1, "其它", "", true, false));
        }
        fcmv_lfwz.setDatas(lfwzs);

        List<CheckMoreBean> jgpsqks = new ArrayList<>();
        jgpsqks.add(new CheckMoreBean(1, "有", "", false, true));
        jgpsqks.add(new CheckMoreBean(2, "无", "", false, false));
        fcmv_jgpsqk.setDatas(jgpsqks);
        fcmv_jgpsqk.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isSingle, List<Integer> positions, List<CheckMoreBean> beans, List<CheckBox> views) {
                // An empty selection leaves the facility group as it is.
                if (beans.isEmpty()) {
                    return;
                }
                // Id 1 shows the facility questions. isFill requires them only when the same id is
                // selected.
                group_jgpsqk.setVisibility(beans.get(0).getId() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The facility lists begin with id 0 for 无. These fields are saved by getSelectNames, so
        // the label text is what reaches the record, not these ids.
        List<CheckMoreBean> pss = new ArrayList<>();
        pss.add(new CheckMoreBean(0, "无", "", false, true));
        pss.add(new CheckMoreBean(1, "边沟", "", false, false));
        pss.add(new CheckMoreBean(2, "截水沟", "", false, false));
        pss.add(new CheckMoreBean(3, "排水沟", "", false, false));
        pss.add(new CheckMoreBean(4, "跌水与急流槽", "", false, false));
        pss.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_ps.setDatas(pss);

        List<CheckMoreBean> pmfhs = new ArrayList<>();
        pmfhs.add(new CheckMoreBean(0, "无", "", false, true));
        pmfhs.add(new CheckMoreBean(1, "植物防护", "", false, false));
        pmfhs.add(new CheckMoreBean(2, "骨架防护", "", false, false));
        pmfhs.add(new CheckMoreBean(3, "挂网喷护", "", false, false));
        pmfhs.add(new CheckMoreBean(4, "片石护坡", "", false, false));
        pmfhs.add(new CheckMoreBean(5, "护面墙", "", false, false));
        pmfhs.add(new CheckMoreBean(6, "其它", "", true, false));
        fcmv_pmfh.setDatas(pmfhs);

        List<CheckMoreBean> yhfhs = new ArrayList<>();
        yhfhs.add(new CheckMoreBean(0, "无", "", false, true));
        yhfhs.add(new CheckMoreBean(1, "植物防护", "", false, false));
        yhfhs.add(new CheckMoreBean(2, "砌石或砼护坡", "", false, false));
        yhfhs.add(new CheckMoreBean(3, "石笼防护", "", false, false));
        yhfhs.add(new CheckMoreBean(4, "浸水挡墙", "", false, false));
        yhfhs.add(new CheckMoreBean(5, "护坦", "", false, false));
        yhfhs.add(new CheckMoreBean(6, "抛石", "", false, false));
        yhfhs.add(new CheckMoreBean(7, "排桩", "", false, false));
        yhfhs.add(new CheckMoreBean(8, "丁坝、顺坝", "", false, false));
        yhfhs.add(new CheckMoreBean(9, "其它", "", true, false));
        fcmv_yhfh.setDatas(yhfhs);

        List<CheckMoreBean> zdsss = new ArrayList<>();
        zdsss.add(new CheckMoreBean(0, "无", "", false, true));
        zdsss.add(new CheckMoreBean(1, "挡墙", "", false, false));
        zdsss.add(new CheckMoreBean(2, "抗滑桩", "", false, false));
        zdsss.add(new CheckMoreBean(3, "锚（杆）索", "", false, false));
        zdsss.add(new CheckMoreBean(4, "框架", "", false, false));
        zdsss.add(new CheckMoreBean(5, "其它", "", true, false));
        fcmv_zdss.setDatas(zdsss);

        List<CheckMoreBean> qls = new ArrayList<>();
        qls.add(new CheckMoreBean(0, "无", "", false, true));
        qls.add(new CheckMoreBean(1, "桥面系", "", false, false));
        qls.add(new CheckMoreBean(2, "支座", "", false, false));
        qls.add(new CheckMoreBean(3, "上部承重结构", "", false, false));
        qls.add(new CheckMoreBean(4, "桥墩、桥台", "", false, false));
        qls.add(new CheckMoreBean(5, "基础", "", false, false));
        qls.add(new CheckMoreBean(6, "其它", "", true, false));
        fcmv_ql.setDatas(qls);

        List<CheckMoreBean> sds = new ArrayList<>();
        sds.add(new CheckMoreBean(0, "无", "", false, true));
        sds.add(new CheckMoreBean(1, "洞门", "", false, false));
        sds.add(new CheckMoreBean(2, "边坡", "", false, false));
        sds.add(new CheckMoreBean(3, "仰坡", "", false, false));
        sds.add(new CheckMoreBean(4, "洞身", "", false, false));
        sds.add(new CheckMoreBean(5, "仰拱", "", false, false));
        sds.add(new CheckMoreBean(6, "顶拱", "", false, false));
        sds.add(new CheckMoreBean(7, "边墙", "", false, false));
        sds.add(new CheckMoreBean(8, "其它", "", true, false));
        fcmv_sd.setDatas(sds);

        List<CheckMoreBean> qts = new ArrayList<>();
        // Single-option list whose only entry is 其它 with id 1. editUi always selects it, and only
        // its free text is saved as other.
        qts.add(new CheckMoreBean(1, "其它", "", true, true));
        fcmv_qt.setDatas(qts);

        List<CheckMoreBean> zhfycds = new ArrayList<>();
        // Development degree ids 0 to 3, saved as developmentDegree. The hint list below describes
        // the same levels in reverse order, from 严重 down to 无.
        zhfycds.add(new CheckMoreBean(0, "无", "", false, true));
        zhfycds.add(new CheckMoreBean(1, "轻微", "", false, false));
        zhfycds.add(new CheckMoreBean(2, "中等", "", false, false));
        zhfycds.add(new CheckMoreBean(3, "严重", "", false, false));
        fcmv_zhfycd.setDatas(zhfycds);

        // Hint text depends on type. For a type outside 1 to 5 the list is empty.
        List<HintBean> zhfycdHints = getFycdHintBeans();
        fcmv_zhfycd.setHintList(zhfycdHints, 0.7f);

        // Both photo views receive the same list instance, so each shows both the overview and the
        // detail hint.
        List<HintBean> imgHints = getHintBeans();
        puv_img.setHintList(imgHints, 0.3f);
        puv_img2.setHintList(imgHints, 0.3f);

        // Defaults for a new record: today's date in both date fields, plus the preparer name and
        // phone taken from DemoCache. editUi overwrites them when a record is loaded.
        String date = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd");
        fsv_tbrq.setValue(date);
        fsv_zhzjfssj.setValue(date);
        fev_tbr.setValue(DemoCache.getDisplayName());
        fev_lxdh.setValue(DemoCache.getMobile());

        // This activity handles both pile views. Changes go to onPileChange and focus changes go
        // to onFoucsChange, and both rebuild the hazard name.
        fpv_start.setOnPileChangeListener(this);
        fpv_end.setOnPileChangeListener(this);
        fpv_start.setOnFoucsChangeListener(this);
        fpv_end.setOnFoucsChangeListener(this);

        // NoDoubleClickLisetener wraps this activity as the handler. settingEdit replaces these
        // listeners, or clears them, whenever a record is loaded.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_tbrq.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_zhzjfssj.setOnClickListener(new NoDoubleClickLisetener(this));

        // The preparer field is set non-enterable here and again in settingEdit, so its value
        // comes only from DemoCache or the loaded record.
        fev_tbr.setEnter(false, isEdit);
        // Runs last so that loaded values replace the defaults set above and settingEdit decides
        // the final editability.
        editUi();
    }

    /**
     * Returns the development-degree criteria for the current type as headed hint entries ordered
     * 严重, 中等, 轻微, 无. Types 1, 2 and 4 add a subtitle saying that three of the four listed
     * conditions fix the level. Types 3 and 5 leave it empty.
     */
    private List<HintBean> getFycdHintBeans() {
        List<HintBean> zhfycdHints = new ArrayList<>();
        switch (type) {
            // Criteria for type 4, the type whose required fields in isFill are marked 陷穴. These
            // criteria are based on subsidence depth and length.
            case 4:
                zhfycdHints.add(new HintBean("• 严重", "(满足下述3项及以上者为严重)", "1、公路附近地面多处下陷、开裂，塌陷严重。\n" +
                        "2、路面、路基、构筑物开裂明显，破损严重。\n" +
                        "3、道路沉陷深度大于30cm。\n" +
                        "4、路基沉陷长度大于50m。"));
                zhfycdHints.add(new HintBean("• 中等", "(满足下述3项及以上者为中等)", "1、公路附近存在采空区或岩溶等造成沉陷塌陷的条件，地面塌陷、开裂明显。\n" +
                        "2、路面、路基、构筑物有开裂现象，构筑物局部破损，裂缝中等发育。\n" +
                        "3、路基沉陷深度10~30cm。\n" +
                        "4、路基沉陷长度30~50m。"));
                zhfycdHints.add(new HintBean("• 轻微", "(满足下述3项及以上者为轻微)", "1、公路附近地面塌陷、开裂不明显。\n" +
                        "2、路基、构筑物少量变形、开裂，路面少量裂缝。\n" +
                        "3、路基沉陷深度小于10cm。\n" +
                        "4、路基沉陷长度10~30m。"));
                zhfycdHints.add(new HintBean("• 无", "", "公路附近地面塌陷、开裂不明显，路基、构筑物无变形、无裂缝，构筑物完好。"));
                break;
            case 2:
                zhfycdHints.add(new HintBean("• 严重", "(满足下述3项及以上者为严重)", "1、滑坡体坡脚处边坡较陡，高度大于10m。\n" +
                        "2、坡体表面裂缝发育，且局部连通，路基路面上有鼓胀、隆起、沉陷现象。\n" +
                        "3、地表径流的冲刷严重，并有季节性泉水出露，岩土潮湿、饱水。\n" +
                        "4、公路或防护设施变形明显，构造物破损严重，裂缝宽度大于20mm。"));
                zhfycdHints.add(new HintBean("• 中等", "(满足下述3项及以上者为中等)", "1、滑坡前缘临空，坡度较陡，临空高度6~10m。\n" +
                        "2、坡体表面裂缝断续分布，路基路面上有轻微鼓胀、隆起、沉陷现象。\n" +
                        "3、坡面有少量地表径流冲刷，有间断季节性地表径流流经，岩土体较湿。\n" +
                        "4、公路或防护设施有变形，构造物少量破损，裂缝宽度大于5mm。"));
                zhfycdHints.add(new HintBean("• 轻微", "(满足下述3项及以上者为轻微)", "1、滑坡前缘临空，坡度较陡，临空高度3~6m。\n" +
                        "2、坡体表面少量裂缝分布，路基路面上鼓胀、隆起、沉陷现象不明显。\n" +
                        "3、坡面无地表径流冲刷迹象，岩土体较干燥。\n" +
                        "4、公路或防护设施有轻微变形，构造物少量破损，裂缝宽度大于2mm。"));
                zhfycdHints.add(new HintBean("• 无", "", "坡面无变形、无裂缝，公路及防护设施完好。"));
                break;
            // Type 3 criteria, which have no rule-count subtitle. This matches the 泥石流 fields that
            // isFill requires for this type.
            case 3:
                zhfycdHints.add(new HintBean("• 严重", "", "1、公路位于泥石流冲淤范围内的沟中和沟口，中上游主沟和主要支沟纵坡大，区域降雨强度大。\n" +
                        "2、公路路侧存在高出路面2m的泥石流堆积物，沟道、桥涵堵塞严重。\n" +
                        "3、公路存在泥石流冲积物造成的坑槽、裂缝等，构造物破损严重。"));
                zhfycdHints.add(new HintBean("• 中等", "", "1、公路局部位于泥石流冲淤范围内的沟上方两侧和距沟口较远的堆积区中下部，中上游主沟和主要支沟纵坡较大，区域降雨强度中等。\n" +
                        "2、公路路侧存在高出路面0.5m的泥石流堆积物，沟道、桥涵堵塞一般。\n" +
                        "3、公路存在泥石流冲积物造成的坑槽、裂缝等，构造物破损严重"));
                zhfycdHints.add(new HintBean("• 轻微", "", "1、公路局部位于泥石流冲淤范围内的沟上方两侧和距沟口较远的堆积区中下部，中上游主沟和主要支沟纵坡较大，区域降雨强度中等。\n" +
                        "2、公路路侧存在小于0.5m厚泥石流堆积物，沟道、桥涵无於塞。\n" +
                        "3、结构物少量变形。"));
                zhfycdHints.add(new HintBean("• 无", "", "公路位于泥石流冲淤范围外历史最高泥位以上的沟上方两侧高处和距沟口较远的堆积区边部，中上游主沟和支沟纵坡小，松散物源少，水流通畅，区域降雨强度小。公路无变形，结构物完好。"));
                break;
            case 1:
                zhfycdHints.add(new HintBean("• 严重", "(满足下述3项及以上者为严重)", "1、崩塌危岩体体积大于1000m³。\n" +
                        "2、崩塌危岩体与母岩之间存在大于20mm贯通裂缝，裂缝内近期有碎石土流出或掉块。\n" +
                        "3、崩塌危岩体底部岩土体有压碎或压裂现象。\n" +
                        "4、坡面、防护设施变形破损严重。"));
                zhfycdHints.add(new HintBean("• 中等", "(满足下述3项及以上者为中等)", "1、崩塌危岩体体积100~1000m³。\n" +
                        "2、崩塌危岩体与母岩之间存在大于5mm贯通裂缝，裂缝内近期有少量碎石土流出或掉块。\n" +
                        "3、崩塌危岩体底部岩土体有轻微压碎或压裂现象。\n" +
                        "4、坡面、防护设施局部变形破损。"));
                zhfycdHints.add(new HintBean("• 轻微", "(满足下述3项及以上者为轻微)", "1、崩塌危岩体体积小于100m³。\n" +
                        "2、崩塌危岩体与母岩之间存在小于5mm贯通裂缝，裂缝内充填杂土。\n" +
                        "3、崩塌危岩体附近无新裂隙分布。\n" +
                        "4、坡面、防护设施小量变形破损。"));
                zhfycdHints.add(new HintBean("• 无", "", "坡面无变形、无裂缝，公路及防护设施完好。"));
                break;
            // Type 5 criteria are graded by how much of the roadbed and its protection has been
            // washed out.
            case 5:
                zhfycdHints.add(new HintBean("• 严重", "", "路基全部冲毁，防护设施或其它公路构筑物全部冲毁。"));
                zhfycdHints.add(new HintBean("• 中等", "", "路基大部分（超过1/3）冲毁，防护设施或其它公路构筑物受冲刷失效。"));
                zhfycdHints.add(new HintBean("• 轻微", "", "路基少部分冲毁（少于1/3），防护设施或其它公路构筑物受冲刷局部损毁失效。"));
                zhfycdHints.add(new HintBean("• 无", "", "公路无变形、无裂缝，防护设施完好。"));
                break;

        }
        return zhfycdHints;
    }

    private List<HintBean> getHintBeans() {
        // Two entries per type, one for the overview photos and one for the detail photos. Only
        // the description text differs between types.
        List<HintBean> imgHints = new ArrayList<>();
        switch (type) {
            case 1:
                imgHints.add(new HintBean("· 平面图或全貌照片", "", "反映崩塌体特征及范围，与危害对象关系"));
                imgHints.add(new HintBean("· 剖面图或局部照片", "", "包括危岩结构、破损设施、裂缝特征等"));
                break;
            case 2:
                imgHints.add(new HintBean("· 平面图或全貌照片", "", "反映滑坡体特征及范围，与危害对象关系"));
                imgHints.add(new HintBean("· 剖面图或局部照片", "", "包括滑坡结构、破损设施、裂缝特征、地下水出露等"));
                break;
            case 3:
                imgHints.add(new HintBean("· 平面图或全貌照片", "", "包括平面及断面图或遥感影像，公路设施及其受损情况照片，泥石流堆积情况照片"));
                imgHints.add(new HintBean("· 剖面图或局部照片", "", "包括平面及断面图或遥感影像，公路设施及其受损情况照片，泥石流堆积情况照片"));
                break;
            case 4:
                imgHints.add(new HintBean("· 平面图或全貌照片", "", "反映沉陷与塌陷特征及范围，与危害对象关系"));
                imgHints.add(new HintBean("· 剖面图或局部照片", "", "反映构筑物破损情况、裂缝分布情况等"));
                break;
            case 5:
                imgHints.add(new HintBean("· 平面图或全貌照片", "", "包括平面及断面图，公路设施及其受损情况照片"));
                imgHints.add(new HintBean("· 剖面图或局部照片", "", "包括平面及断面图，公路设施及其受损情况照片"));
                break;
        }
        return imgHints;
    }

    /**
     * 根据不同灾害类型显示不同的字段
     */
    private void showZhlstzByType(boolean isDisaster) {
        // Type 3 shows length, width and thickness under the heading 影响范围. Types 4 and 5 show only
        // length and width and keep thickness hidden, even when isDisaster is true. For example,
        // type 4 with isDisaster false hides group_cx_zhlstz, the heading, length and width.
        if (type == 3) {
            group_nsl_zhlstz.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            tv_yxfw.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_cd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_kd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_hd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            tv_yxfw.setText("影响范围");
        } else if (type == 4) {
            group_cx_zhlstz.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            tv_yxfw.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_cd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_kd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_hd.setVisibility(View.GONE);
            tv_yxfw.setText("规模");
        } else if (type == 5) {
            group_sh_zhlstz.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            tv_yxfw.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_cd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_kd.setVisibility(isDisaster ? View.VISIBLE : View.GONE);
            fev_hd.setVisibility(View.GONE);
            tv_yxfw.setText("水毁规模");
        } else {
            tv_yxfw.setVisibility(View.GONE);
            fev_cd.setVisibility(View.GONE);
            fev_kd.setVisibility(View.GONE);
            fev_hd.setVisibility(View.GONE);
        }
    }

    private void editUi() {
        // With no record there is nothing to load, so settingEdit is also skipped. The add screen
        // keeps the layout's editability and the listeners set in initView.
        if (info == null) {
            return;
        }
        // Every text value goes through strEmptyBackLine together with isEdit before it is
        // displayed.
        fsv_zhmc.setValue(StringUtil.strEmptyBackLine(info.getName(), isEdit)); //灾害名称

        fsv_zhbh.setValue(StringUtil.strEmptyBackLine(info.getCode(), isEdit)); //灾害编号
        fsv_line.setValue(StringUtil.strEmptyBackLine(info.getRdPathName(), isEdit)); //路线名称
        fsv_line_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit)); //路线编码
        // The stored axis strings are turned into coordinates by MapStringUtil.getLatLngs, while
        // the two addresses are passed as stored.
        flv_latlng.setData(MapStringUtil.getLatLngs(info.getStartAxis()), info.getStartPosition(),
                MapStringUtil.getLatLngs(info.getEndAxis()), info.getEndPosition());

        fcmv_jsdj.setSelectNameData(info.getTechGrade()); //技术等级
        // Piles are restored from their stored values. getRequestBean later reads them back
        // through getPileM.
        fpv_start.setPile(info.getStartPile(), true); //起点桩号
        fpv_end.setPile(info.getEndPile(), true);
        fev_gydw.setValue(StringUtil.strEmptyBackLine(info.getMaintainUnit(), isEdit)); //管养单位

        // Slope details are optional on the record. When they are absent, the slope fields keep
        // their empty state.
        if (info.getSlopeDetail() != null) {
            // Int codes are turned into string ids with + "" so that setSelectIdData can match
            // them against the option ids.
            fcmv_ptjg.setSelectIdData(info.getSlopeDetail().getStructureType() + ""); //坡体结构
            fev_pg.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(info.getSlopeDetail().getHeight(), false), isEdit)); //坡高
            fev_pd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(info.getSlopeDetail().getSlope(), false), isEdit)); //坡度
        }

        // When no history detail exists, the occurrence date keeps today's default from initView.
        if (info.getHistoryDetail() != null) {
            fcmv_sffszh.setSelectIdData(info.getHistoryDetail().getIsDisaster() + ""); //是否发生灾害
            fsv_zhzjfssj.setValue(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getHistoryDetail().getLastTime(), "yyyy-MM-dd"), isEdit));
            fev_zhfspc.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByInt(info.getHistoryDetail().getTimes(), false), isEdit));
            fcmv_nsllx.setSelectIdData(info.getHistoryDetail().getMudFlowType() + ""); //泥石流类型

            fev_cd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(info.getHistoryDetail().getLength(), false), isEdit));
            fev_kd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(info.getHistoryDetail().getWidth(), false), isEdit));
            fev_hd.setValue(StringUtil.strEmptyBackLine(StringUtil.getStrByFloat(info.getHistoryDetail().getThickness(), false), isEdit));

            fcmv_cfys.setSelectIdData(info.getHistoryDetail().getTriggerFactor() + "");
            fcmv_cfys.setOtherValue(info.getHistoryDetail().getTriggerFactorOther());

            fcmv_dxtz.setSelectIdData(info.getHistoryDetail().getTerrain() + "");
            fcmv_shbw.setSelectNameData(info.getHistoryDetail().getWaterDamagePart());
            fcmv_shbw.setOtherValue(info.getHistoryDetail().getWaterDamagePartOther());
            fcmv_shlx.setSelectNameData(info.getHistoryDetail().getWaterDamageType());
            fcmv_shlx.setOtherValue(info.getHistoryDetail().getWaterDamageTypeOther());
            fcmv_dtzk.setSelectIdData(info.getHistoryDetail().getDisconnect() + "");

            // Both hazard-form views receive the same stored hazardForm and its other text.
            // getRequestBean reads the value back only from the view that matches the type, 4 or
            // 5.
            fcmv_whxs.setSelectIdData(info.getHistoryDetail().getHazardForm() + "");
            fcmv_whxs.setOtherValue(info.getHistoryDetail().getHazardFormOther());
            fcmv_whfs.setSelectIdData(info.getHistoryDetail().getHazardForm() + "");
            fcmv_whfs.setOtherValue(info.getHistoryDetail().getHazardFormOther());
            fcmv_whdx.setSelectNameData(info.getHistoryDetail().getHazardObject());
            fcmv_whdx.setOtherValue(info.getHistoryDetail().getHazardObjectOther());
            fcmv_whcd.setSelectIdData(info.getHistoryDetail().getHarmDegree() + "");
            fcmv_zhczqk.setSelectIdData(info.getHistoryDetail().getTreatment() + "");
        }

        // Current-state details. Crack, crack position, damage and development degree are restored
        // by id, and the facility lists are restored by name.
        if (info.getCurrentDetail() != null) {
            fcmv_lf.setSelectIdData(info.getCurrentDetail().getCrack() + "");
            fcmv_lfwz.setSelectIdData(info.getCurrentDetail().getCrackPosition() + "");
            fcmv_lfwz.setOtherValue(info.getCurrentDetail().getCrackPositionOther());
            fcmv_jgpsqk.setSelectIdData(info.getCurrentDetail().getStructureDamage() + "");
            fcmv_ps.setSelectNameData(info.getCurrentDetail().getDrainage());
            fcmv_ps.setOtherValue(info.getCurrentDetail().getDrainageOther());
            fcmv_pmfh.setSelectNameData(info.getCurrentDetail().getSlopeProtection());
            fcmv_pmfh.setOtherValue(info.getCurrentDetail().getSlopeProtectionOther());
            fcmv_yhfh.setSelectNameData(info.getCurrentDetail().getRiverAlongProtection());
            fcmv_yhfh.setOtherValue(info.getCurrentDetail().getRiverAlongProtectionOther());
            fcmv_zdss.setSelectNameData(info.getCurrentDetail().getSupport());
            fcmv_zdss.setOtherValue(info.getCurrentDetail().getSupportOther());
            fcmv_ql.setSelectNameData(info.getCurrentDetail().getBridge());
            fcmv_ql.setOtherValue(info.getCurrentDetail().getBridgeOther());
            fcmv_sd.setSelectNameData(info.getCurrentDetail().getTunnel());
            fcmv_sd.setOtherValue(info.getCurrentDetail().getTunnelOther());
            // fcmv_qt has only option id 1, so it is always selected. The stored other text is
            // what carries the information.
            fcmv_qt.setSelectIdData("1");
            fcmv_qt.setOtherValue(info.getCurrentDetail().getOther()); //现状
            fcmv_zhfycd.setSelectIdData(info.getCurrentDetail().getDevelopmentDegree() + ""); //灾害发育程度
        }

        fdv_fxdtzms.setValue(StringUtil.strEmptyBackLine(info.getRiskDescription(), isEdit)); //风险点特征描述
        // Stored URL strings are split into image lists by StringUtil.getImgsByStr. The first
        // photo view gets the overview set and the second gets the detail set.
        puv_img.setData(StringUtil.getImgsByStr(info.getWholeUrls()));
        puv_img2.setData(StringUtil.getImgsByStr(info.getLocalUrls()));

        fev_tbdw.setValue(StringUtil.strEmptyBackLine(info.getFillingUnit(), isEdit));
        fsv_tbrq.setValue(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getFillingDate(), "yyyy-MM-dd"), isEdit));
        fev_tbr.setValue(StringUtil.strEmptyBackLine(info.getPreparer(), isEdit));
        fev_shr.setValue(StringUtil.strEmptyBackLine(info.getReviewer(), isEdit));
        fev_lxdh.setValue(StringUtil.strEmptyBackLine(info.getContactNum(), isEdit));
        // Reached only when info is non-null, so editability is switched only for existing
        // records.
        settingEdit();
    }

    private void settingEdit() {
        // The detail view (isEdit false) hides the submit and cancel bar, removes every click
        // listener and clears the required marker on the size heading.
        clBottombtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // These calls replace the listeners from initView. Passing null removes click handling, so
        // the pickers and buttons do nothing in detail mode.
        btnSubmit.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        btnCancle.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_line.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_tbrq.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_zhzjfssj.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        if (!isEdit) {
            tv_yxfw.setCompoundDrawables(null, null, null, null);
        }

        // The name, hazard code and line code pass false as their first argument, so they are
        // never picked by hand. They are derived from the piles, the server and the line choice.
        fsv_zhmc.isSelect(false, isEdit);
        fsv_zhmc.requiredEdit(isEdit);
        fsv_zhbh.isSelect(false, isEdit);
        fsv_zhbh.requiredEdit(isEdit);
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

        fcmv_ptjg.isEdit(isEdit, isEdit);
        fcmv_ptjg.requiredEdit(isEdit);
        fev_pg.setEnter(isEdit, isEdit);
        fev_pg.requiredEdit(isEdit);
        fev_pd.setEnter(isEdit, isEdit);
        fev_pd.requiredEdit(isEdit);
        fcmv_sffszh.isEdit(isEdit, isEdit);
        fcmv_sffszh.requiredEdit(isEdit);
        fsv_zhzjfssj.isSelect(isEdit, isEdit);
        fsv_zhzjfssj.requiredEdit(isEdit);
        fev_zhfspc.setEnter(isEdit, isEdit);
        fev_zhfspc.requiredEdit(isEdit);
        fcmv_nsllx.isEdit(isEdit, isEdit);
        fcmv_nsllx.requiredEdit(isEdit);
        // The size fields get no required marker. isFill still requires them for types 3, 4 and 5
        // when a hazard has occurred.
        fev_cd.setEnter(isEdit, isEdit);
        fev_kd.setEnter(isEdit, isEdit);
        fev_hd.setEnter(isEdit, isEdit);
        fcmv_cfys.isEdit(isEdit, isEdit);
        fcmv_cfys.requiredEdit(isEdit);
        fcmv_dxtz.isEdit(isEdit, isEdit);
        fcmv_dxtz.requiredEdit(isEdit);
        fcmv_shbw.isEdit(isEdit, isEdit);
        fcmv_shbw.requiredEdit(isEdit);
        fcmv_shlx.isEdit(isEdit, isEdit);
        fcmv_shlx.requiredEdit(isEdit);
        fcmv_dtzk.isEdit(isEdit, isEdit);
        fcmv_dtzk.requiredEdit(isEdit);
        fcmv_whxs.isEdit(isEdit, isEdit);
        fcmv_whxs.requiredEdit(isEdit);
        fcmv_whfs.isEdit(isEdit, isEdit);
        fcmv_whfs.requiredEdit(isEdit);
        fcmv_whdx.isEdit(isEdit, isEdit);
        fcmv_whdx.requiredEdit(isEdit);
        fcmv_whcd.isEdit(isEdit, isEdit);
        fcmv_whcd.requiredEdit(isEdit);
        fcmv_zhczqk.isEdit(isEdit, isEdit);
        fcmv_zhczqk.requiredEdit(isEdit);

        fcmv_lf.isEdit(isEdit, isEdit);
        fcmv_lf.requiredEdit(isEdit);
        fcmv_lfwz.isEdit(isEdit, isEdit);
        fcmv_lfwz.requiredEdit(isEdit);
        fcmv_jgpsqk.isEdit(isEdit, isEdit);
        fcmv_jgpsqk.requiredEdit(isEdit);
        fcmv_ps.isEdit(isEdit, isEdit);
        fcmv_ps.requiredEdit(isEdit);
        fcmv_pmfh.isEdit(isEdit, isEdit);
        fcmv_pmfh.requiredEdit(isEdit);
        fcmv_yhfh.isEdit(isEdit, isEdit);
        fcmv_yhfh.requiredEdit(isEdit);
        fcmv_zdss.isEdit(isEdit, isEdit);
        fcmv_zdss.requiredEdit(isEdit);
        fcmv_ql.isEdit(isEdit, isEdit);
        fcmv_ql.requiredEdit(isEdit);
        fcmv_sd.isEdit(isEdit, isEdit);
        fcmv_sd.requiredEdit(isEdit);
        fcmv_qt.isEdit(isEdit, isEdit);
        fcmv_qt.requiredEdit(isEdit);
        fcmv_zhfycd.isEdit(isEdit, isEdit);
        fcmv_zhfycd.requiredEdit(isEdit);

        // The description field gets no required marker and isFill never checks it. Both photo
        // views are required.
        fdv_fxdtzms.isEdit(isEdit);
        puv_img.isEdit(isEdit);
        puv_img.requiredEdit(isEdit);
        puv_img2.isEdit(isEdit);
        puv_img2.requiredEdit(isEdit);

        fev_tbdw.setEnter(isEdit, isEdit);
        fsv_tbrq.isSelect(isEdit, isEdit);
        // The preparer stays non-enterable in edit mode as well.
        fev_tbr.setEnter(false, isEdit);
        fev_shr.setEnter(isEdit, isEdit);
        fev_lxdh.setEnter(isEdit, isEdit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for confirmation first. OK finishes without setResult, so nothing is submitted
            // and the caller gets no resultCode.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // The confirmation dialog appears only after every required field passes. Choosing
                // OK then calls submit.
                if (isFill()) {
                    new PatrolDialog.Builder(instance).setMessage("是否提交？")
                            .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.fsv_line:
                // Opens the road line picker. Its result arrives in onActivityResult under
                // roadRequestCode.
                SelectLineRoadPageActivity.start(instance, false, false, false);
                break;
            case R.id.fsv_tbrq:
                // Date picker for the filling date. The chosen time is written as yyyy-MM-dd, the
                // same pattern getRequestBean parses back.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_tbrq.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_zhzjfssj:
                // Date picker for the latest hazard occurrence, written with the same yyyy-MM-dd
                // pattern.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_zhzjfssj.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    private boolean isFill() {
        // Checks run in screen order and stop at the first failure. Each check receives the prompt
        // for its field, so the order decides which missing field the user hears about first.
        if (!fsv_line.isFillIn("请选择路线名称")) return false;
        if (!flv_latlng.isFillIn("请选择起止点经纬度")) return false; //信息填报必填
        if (!fpv_start.isFillIn("请输入起点桩号")) return false;
        if (!fpv_end.isFillIn("请输入止点桩号")) return false;
        // Runs only when both piles hold a value. Equal piles are rejected as well: start 1200 and
        // end 1200 gives 1200 >= 1200, which shows the toast and returns false.
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null && fpv_start.getPileM() >= fpv_end.getPileM()) {
            ToastUtil.showInfo(instance, "起点桩号不能大于止点桩号");
            return false;
        }

        // Slope fields are required only for the two types whose slope group is shown.
        if (type == 1 || type == 2) {
            if (!fcmv_ptjg.isFillIn("请选择坡体特征")) return false; //信息填报
            if (!fev_pg.isFillIn("请输入坡高")) return false; //信息填报
            if (!fev_pd.isFillIn("请输入坡度")) return false; //信息填报
        }
        if (!fcmv_sffszh.isFillIn("请选择是否发生灾害")) return false; //灾害历史调查信息
        // The history block applies only when the 是 option (id "1") is selected. Otherwise every
        // field up to fcmv_zhczqk is skipped.
        if (fcmv_sffszh.getSelectIds().contains("1")) {
            if (!fsv_zhzjfssj.isFillIn("请选择灾害最近发生时间")) return false;
            if (!fev_zhfspc.isFillIn(type == 2 || type == 3 ? "请输入发生频率" : "请输入灾害发生频次")) return false;
            //泥石流必填
            if (type == 3) {
                if (!fcmv_nsllx.isFillIn("请选择泥石流类型")) return false;
                if (!fev_cd.isFillIn("请输入长度")) return false;
                if (!fev_kd.isFillIn("请输入宽度")) return false;
                if (!fev_hd.isFillIn("请输入厚度")) return false;
            }
            //陷穴必填
            if (type == 4) {
                if (!fev_cd.isFillIn("请输入长度")) return false;
                if (!fev_kd.isFillIn("请输入宽度")) return false;
                if (!fcmv_cfys.isFillIn("请选择触发因素")) return false;
                if (!fcmv_whxs.isFillIn("请选择危害形式")) return false;
            }
            //水毁必填
            if (type == 5) {
                if (!fev_cd.isFillIn("请输入长度")) return false;
                if (!fev_kd.isFillIn("请输入宽度")) return false;
                if (!fcmv_dxtz.isFillIn("请选择地形特征")) return false;
                if (!fcmv_shbw.isFillIn("请选择水毁部位")) return false;
                if (!fcmv_shlx.isFillIn("请选择水毁类型")) return false;
                if (!fcmv_whfs.isFillIn("请选择危害方式")) return false;
            }
            // These four history fields are required for every type once a hazard has occurred.
            if (!fcmv_dtzk.isFillIn("请选择断通状况")) return false;
            if (!fcmv_whdx.isFillIn("请选择危害对象")) return false;
            if (!fcmv_whcd.isFillIn("请选择危害程度")) return false;
            if (!fcmv_zhczqk.isFillIn("请选择灾害处置情况")) return false;
        }

        // The crack question applies only to types 1, 2 and 4. Crack position is required only
        // when 有 (id "1") is chosen.
        if (type == 1 || type == 2 || type == 4) {
            if (!fcmv_lf.isFillIn("请选择裂缝")) return false; //现状调查信息
            if (fcmv_lf.getSelectIds().contains("1")) {
                if (!fcmv_lfwz.isFillIn("请选择裂缝位置")) return false;
            }
        }

        if (!fcmv_jgpsqk.isFillIn("请选择结构破损情况")) return false; //现状调查信息
        // The seven facility lists are required only when structural damage is 有.
        if (fcmv_jgpsqk.getSelectIds().contains("1")) {
            if (!fcmv_ps.isFillIn("请选择排水")) return false;
            if (!fcmv_pmfh.isFillIn("请选择坡面防护")) return false;
            if (!fcmv_yhfh.isFillIn("请选择沿河防护")) return false;
            if (!fcmv_zdss.isFillIn("请选择支挡设施")) return false;
            if (!fcmv_ql.isFillIn("请选择桥梁")) return false;
            if (!fcmv_sd.isFillIn("请选择隧道")) return false;
            if (!fcmv_qt.isFillIn("请选择其它")) return false;
        }
        if (!fcmv_zhfycd.isFillIn("请选择灾害发育程度")) return false; //现状调查信息

        // Each photo set must pass isComplete and then hold at least three paths. For example, two
        // overview photos give 2 < 3, which shows the toast and returns false.
        if (!puv_img.isComplete("请选择平面图或全貌照片")) return false; //照片信息
        if (puv_img.getPohotoPathList().size() < 3) {
            ToastUtil.showInfo(instance, "平面图或全貌照片至少选择3张");
            return false;
        }
        if (!puv_img2.isComplete("请选择剖面图或局部照片")) return false; //照片信息
        if (puv_img2.getPohotoPathList().size() < 3) {
            ToastUtil.showInfo(instance, "剖面图或局部照片至少选择3张");
            return false;
        }
        return true;
    }

    private void submit() {
        // Shows the loading dialog, builds the request bean and hands over the local paths of both
        // photo sets.
        showLoadingDialog();
        requestEdit(getRequestBean(), puv_img.getPohotoPathList(), puv_img2.getPohotoPathList());
    }

    private DisasterBean getRequestBean() {
        // Every field is read from the views whether or not it is visible for this type, so hidden
        // fields are still sent. The id is copied only from a loaded record, which makes a new
        // record go out without one.
        DisasterBean bean = new DisasterBean();
        if (info != null) {
            bean.setId(info.getId());
        }
        bean.setType(type);
        // An empty name is rebuilt from the piles before it is read. If either pile is empty the
        // name stays empty.
        if (TextUtils.isEmpty(fsv_zhmc.getValue())) {
            getDisasterName();
        }
        bean.setName(fsv_zhmc.getValue()); //灾害名称

        bean.setRdPathName(fsv_line.getValue()); //路线名称
        bean.setRdPathCode(fsv_line_code.getValue()); //路线编码
        bean.setStartAxis(flv_latlng.getStartLatlng());
        bean.setStartPosition(flv_latlng.getStartAddress());
        bean.setEndAxis(flv_latlng.getEndLatlng());
        bean.setEndPosition(flv_latlng.getEndAddress());

        bean.setTechGrade(fcmv_jsdj.getSelectNames()); //技术等级
        bean.setStartPile(fpv_start.getPileM()); //起点桩号
        bean.setEndPile(fpv_end.getPileM());
        bean.setMaintainUnit(fev_gydw.getValue());

        // The slope block is filled for every type. The text values are converted by
        // StringUtil.getfloatByStr.
        SlopeEntity slopeEntity = new SlopeEntity();
        slopeEntity.setStructureType(StringUtil.getIntByStr(fcmv_ptjg.getSelectIds())); //坡体结构
        slopeEntity.setHeight(StringUtil.getfloatByStr(fev_pg.getValue())); //坡高
        slopeEntity.setSlope(StringUtil.getfloatByStr(fev_pd.getValue())); //坡度
        bean.setSlopeParam(slopeEntity);

        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setIsDisaster(StringUtil.getIntByStr(fcmv_sffszh.getSelectIds())); //是否发生灾害
        // The displayed date string is parsed with the same pattern the pickers and editUi write.
        historyEntity.setLastTime(DateTimeUtil.getLongTime(fsv_zhzjfssj.getValue(), "yyyy-MM-dd"));
        historyEntity.setTimes(StringUtil.getIntByStr(fev_zhfspc.getValue()));
        historyEntity.setMudFlowType(StringUtil.getIntByStr(fcmv_nsllx.getSelectIds())); //泥石流类型

        historyEntity.setLength(StringUtil.getfloatByStr(fev_cd.getValue()));
        historyEntity.setWidth(StringUtil.getfloatByStr(fev_kd.getValue()));
        historyEntity.setThickness(StringUtil.getfloatByStr(fev_hd.getValue()));

        historyEntity.setTriggerFactor(StringUtil.getIntByStr(fcmv_cfys.getSelectIds()));
        historyEntity.setTriggerFactorOther(fcmv_cfys.getOtherValue());

        historyEntity.setTerrain(StringUtil.getIntByStr(fcmv_dxtz.getSelectIds()));
        historyEntity.setWaterDamagePart(fcmv_shbw.getSelectNames());
        historyEntity.setWaterDamagePartOther(fcmv_shbw.getOtherValue());
        historyEntity.setWaterDamageType(fcmv_shlx.getSelectNames());
        historyEntity.setWaterDamageTypeOther(fcmv_shlx.getOtherValue());
        historyEntity.setDisconnect(StringUtil.getIntByStr(fcmv_dtzk.getSelectIds()));

        // Hazard form comes from fcmv_whxs for type 4 and from fcmv_whfs for type 5. Every other
        // type sends 0 with empty other text.
        if (type == 4) {
            historyEntity.setHazardForm(StringUtil.getIntByStr(fcmv_whxs.getSelectIds()));
            historyEntity.setHazardFormOther(fcmv_whxs.getOtherValue());
        } else if (type == 5) {
            historyEntity.setHazardForm(StringUtil.getIntByStr(fcmv_whfs.getSelectIds()));
            historyEntity.setHazardFormOther(fcmv_whfs.getOtherValue());
        } else {
            historyEntity.setHazardForm(0);
            historyEntity.setHazardFormOther("");
        }

        historyEntity.setHazardObject(fcmv_whdx.getSelectNames());
        historyEntity.setHazardObjectOther(fcmv_whdx.getOtherValue());
        historyEntity.setHarmDegree(StringUtil.getIntByStr(fcmv_whcd.getSelectIds()));
        historyEntity.setTreatment(StringUtil.getIntByStr(fcmv_zhczqk.getSelectIds()));
        bean.setHistoryParam(historyEntity);

        CurrentEntity currentEntity = new CurrentEntity();
        // Crack, crack position and structural damage are sent as int ids. The facility lists
        // below are sent as selected names plus other text.
        currentEntity.setCrack(StringUtil.getIntByStr(fcmv_lf.getSelectIds())); //裂缝
        currentEntity.setCrackPosition(StringUtil.getIntByStr(fcmv_lfwz.getSelectIds())); //裂缝位置
        currentEntity.setCrackPositionOther(fcmv_lfwz.getOtherValue());
        currentEntity.setStructureDamage(StringUtil.getIntByStr(fcmv_jgpsqk.getSelectIds())); //结构破损情况

        currentEntity.setDrainage(fcmv_ps.getSelectNames()); //排水
        currentEntity.setDrainageOther(fcmv_ps.getOtherValue());
        currentEntity.setSlopeProtection(fcmv_pmfh.getSelectNames());
        currentEntity.setSlopeProtectionOther(fcmv_pmfh.getOtherValue());
        currentEntity.setRiverAlongProtection(fcmv_yhfh.getSelectNames());
        currentEntity.setRiverAlongProtectionOther(fcmv_yhfh.getOtherValue());
        currentEntity.setSupport(fcmv_zdss.getSelectNames());
        currentEntity.setSupportOther(fcmv_zdss.getOtherValue());
        currentEntity.setBridge(fcmv_ql.getSelectNames());
        currentEntity.setBridgeOther(fcmv_ql.getOtherValue());
        currentEntity.setTunnel(fcmv_sd.getSelectNames());
        currentEntity.setTunnelOther(fcmv_sd.getOtherValue());
        currentEntity.setOther(fcmv_qt.getOtherValue());

        currentEntity.setDevelopmentDegree(StringUtil.getIntByStr(fcmv_zhfycd.getSelectIds())); //灾害发育程度
        bean.setCurrentParam(currentEntity);

        bean.setRiskDescription(fdv_fxdtzms.getValue()); //风险点特征描述

        bean.setFillingUnit(fev_tbdw.getValue()); //填表单位
        // The filling date is parsed from its yyyy-MM-dd text in the same way as the occurrence
        // date.
        bean.setFillingDate(DateTimeUtil.getLongTime(fsv_tbrq.getValue(), "yyyy-MM-dd")); //填表日期
        bean.setPreparer(fev_tbr.getValue()); //填表人
        bean.setReviewer(fev_shr.getValue()); //审核人
        bean.setContactNum(fev_lxdh.getValue());

        return bean;
    }

    private void requestEdit(DisasterBean bean, List<String> imgs1, List<String> imgs2) {
        showLoadingDialog();
        // Uploads the record and both photo lists in one call, tagged with this class's simple
        // name. Progress text from the StateUpdateListener replaces the loading dialog's message.
        ZRZHManageServiceManage.updateDisasterBT(getClass().getSimpleName(), bean, imgs1, imgs2, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                updateLoadingDialogText(t);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // The success result tells the caller, which started this screen with requestCode,
                // that the record changed.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the dialog closes and the server message is shown. The form stays
                // open with its values, so the user can submit again.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    private void requestDisasterCode(String rdPathCode) {
        // Asks the server for a hazard code for this line code and type. No loading dialog is
        // shown.
        ZRZHManageServiceManage.getDisasterBTCode(getClass().getSimpleName(), rdPathCode, type,null, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> result) {
                // The returned data replaces whatever code fsv_zhbh held before.
                fsv_zhbh.setValue(result.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure fsv_zhbh keeps its previous value and the error message is appended
                // to the toast.
                ToastUtil.showError(instance, "获取灾害编码失败，" + throwable.getMessage());
            }
        });
    }

    @Override
    public void onPileChange(View view, Integer pileM) {
        // The name is rebuilt only for a valid range. For example, start 1000 and end 900 leaves
        // the old name in place.
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null && fpv_start.getPileM() < fpv_end.getPileM()) {
            getDisasterName();
        }
    }

    @Override
    public void onFoucsChange(View view, boolean kmFoucs, boolean mFoucs, boolean foucs) {
        // Returns while either pile view has focus, so the check and the name rebuild run only
        // once focus has left both piles.
        if (fpv_start.isFocus() || fpv_end.isFocus()) {
            return;
        }
        // Unlike onPileChange, this path warns about a reversed or equal range but still rebuilds
        // the name from it.
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null && fpv_start.getPileM() >= fpv_end.getPileM()) {
            ToastUtil.showInfo(instance, "起点桩号不能大于止点桩号");
        }
        getDisasterName();
    }

    public void getDisasterName() {
        // Nothing happens unless both piles hold a value.
        if (fpv_start.getPileM() != null && fpv_end.getPileM() != null) {
            int start = fpv_start.getPileM();
            int end = fpv_end.getPileM();
            // The midpoint uses integer division. For example, start 1000 and end 1501 give (501)
            // / 2 + 1000 = 250 + 1000 = 1250. Taking the difference first keeps start + end from
            // being formed, so their sum cannot overflow int.
            int center = (end - start) / 2 + start;
            // The name is the formatted midpoint pile followed by the type name.
            fsv_zhmc.setValue(MapUtils.pileFloatToFStringJia(center) + DisasterBTActivity.getTypeName(type));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the lat/lng view first. Only the roadRequestCode/roadResultCode pair is then taken as a
        // line choice, which sets both name and code and fetches a new hazard code.
        flv_latlng.onResult(requestCode, resultCode, data);
        // result of the road line selection page
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            // The picked line arrives as a serializable PatrolRoadLine under "LINE". data is read
            // without a null check once both codes match. A null line leaves the name, the line
            // code and the hazard code unchanged.
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            if (roadLine != null) {
                fsv_line.setValue(roadLine.getName());
                fsv_line_code.setValue(roadLine.getCode());
                requestDisasterCode(roadLine.getCode());
            }
        }
    }
}
