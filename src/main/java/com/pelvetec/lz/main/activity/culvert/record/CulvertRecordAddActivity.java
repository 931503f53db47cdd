/*
 * Lets the user create a culvert inspection record or edit an existing one, then submits it with
 * any attached audio, video and photos. start() opens the screen for a result; init reads the
 * optional "info" record. initView wires the listeners and starts loading the area. When the area
 * finishes loading, editUi fills the form with defaults for a new record, or with the values in
 * info for an edit. Submit runs isComplete and then requestEdit, which builds one parameter map,
 * lets vForm add its table fields, uploads everything and returns resultCode. Two scroll listeners
 * share formTop, scrollH, scrollW and scrollHLeft to pin a copy of the damage table header while
 * scrolling.
 */
package com.pelvetec.lz.main.activity.culvert.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.notebook.NotebookActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.AudioUploadView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简介：添加涵洞检查记录表
 */

public class CulvertRecordAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarBook;

    private FormEditextView fev_main_unit, fev_jchdsl, fev_yhjyhdsl;
    private FormSelectView fsv_area, fsv_date;

    private CulvertRecordDamageView vForm;
    private Button btnSubmit;
    private Button btnCancel;

    private AreaSelectPopUtil townPopUtil;
    /**
     * Id of the chosen administrative area, sent as "areaid". It is set by editUi or by the area
     * popup, and stays 0 until one of them runs.
     */
    private int areaid;
    /**
     * requestCode is passed to startActivityForResult in start(); resultCode is set only after a
     * successful submit, so the caller can tell that something changed.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;


    /**
     * After a pick, the damage table is reloaded. If the picked area equals the edited record's
     * area, it loads by record id so the saved rows come back. Otherwise it loads rows for the
     * area id only.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            fsv_area.setValue(townPopUtil.getSelectArea().getName());
            areaid = townPopUtil.getSelectArea().getAreaid();
            if (info != null && info.getAreaid() == areaid)
                vForm.requestData(null, info.getId());
            else
                vForm.requestData(areaid, null);
        }
    };
    private AudioUploadView auv_audio;
    private PhotoUploadNewView vuv_video;
    private PhotoUploadNewView puv_img;
    private NestedScrollView scrollView;
    private MyHorizontalScrollView fixedFormTitleScrollView;
    private LinearLayout llFixedHTitle;
    private CulvertRecordDamageTitleView fixedFormTitle;
    /**
     * formTop is vForm's top offset inside the scroll view and scrollH is the current vertical
     * scroll. Both are refreshed on every vertical scroll and also read by the horizontal
     * listener.
     */
    private int formTop = 0;
    private int scrollH = 0;
    private NestedScrollView.OnScrollChangeListener scrollChanger = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            scrollH = scrollY;
            formTop = vForm.getTop();
            // The pinned header appears once the page scrolls past the table's top: with formTop
            // 600, scrollY 650 shows it and 500 hides it. The divider strip also needs the
            // horizontal offset to pass scrollHLeft. It is left alone while both thresholds are
            // still 0.
            fixedFormTitleScrollView.setVisibility(scrollY > formTop ? View.VISIBLE : View.GONE);
            //判断分隔标题条是否进行显隐操作
            if (formTop > 0 || scrollHLeft > 0)
                llFixedHTitle.setVisibility(scrollH > formTop && scrollW > scrollHLeft ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * scrollHLeft is the horizontal threshold reported by vForm and scrollW is its latest
     * horizontal offset.
     */
    private int scrollHLeft = 0;
    private int scrollW = 0;

    /**
     * Repeats the divider strip rule from the vertical listener, so the strip stays right
     * whichever direction scrolls last.
     */
    private CulvertRecordDamageView.HScorllChangeListener hscrollChangernew = new CulvertRecordDamageView.HScorllChangeListener() {
        @Override
        public void onHScrollChanged(MyHorizontalScrollView scrollView, int l, int t, int oldl, int oldt, int scrollHLeft) {
            scrollW = l;
            CulvertRecordAddActivity.this.scrollHLeft = scrollHLeft;
            // Mirrors the table's horizontal offset onto the pinned header so its columns stay
            // aligned with the rows below.
            fixedFormTitleScrollView.setScrollX(l);
            if (formTop > 0 || CulvertRecordAddActivity.this.scrollHLeft > 0)
                llFixedHTitle.setVisibility(scrollH > formTop && scrollW > CulvertRecordAddActivity.this.scrollHLeft ? View.VISIBLE : View.GONE);
        }
    };
    private CulvertRecordBean info;

    /**
     * A null info opens an empty form for a new record; a non-null info opens it for editing.
     * Needs an Activity because the result comes back through startActivityForResult.
     */
    public static void start(Activity context, CulvertRecordBean info) {
        Intent starter = new Intent(context, CulvertRecordAddActivity.class);
        if (info != null)
            starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_record_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarBook = ((TextView) findView(R.id.toolbar_more));

        fev_main_unit = (FormEditextView) findView(R.id.fev_main_unit);
        fev_jchdsl = (FormEditextView) findView(R.id.fev_jchdsl);
        fev_yhjyhdsl = (FormEditextView) findView(R.id.fev_yhjyhdsl);

        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        fsv_date = (FormSelectView) findView(R.id.fsv_date);

        btnSubmit = ((Button) findView(R.id.btn_submit));
        btnCancel = ((Button) findView(R.id.btn_cancle));

        vForm = (CulvertRecordDamageView) findView(R.id.vForm);
        auv_audio = (AudioUploadView) findView(R.id.auv_audio);
        vuv_video = (PhotoUploadNewView) findView(R.id.vuv_video);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
        fixedFormTitle = (CulvertRecordDamageTitleView) findView(R.id.cl_fixed_title);
        llFixedHTitle = (LinearLayout) findView(R.id.ll_h_title);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        fixedFormTitleScrollView = (MyHorizontalScrollView) findView(R.id.fixed_form_title_scroll_view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when start() was given no record; editUi and requestEdit branch on this.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加涵洞检查记录表");
        toolbarBook.setText("记事本");
        toolbarBook.setVisibility(View.GONE);

        // Audio and video each accept a single file.
        auv_audio.setMax(1);
        vuv_video.setMax(1);

        // Puts the table in edit mode. The pinned header is switched to the matching edit layout
        // so its columns line up with the table.
        vForm.setEdit(true);
        fixedFormTitle.showHindByEdit(true);


        toolbarBook.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));

        // For users where DemoCache.isZGY() or isXiangLuZhang() is true, the area field cannot be
        // picked; editUi fills it from the loaded area instead.
        if (DemoCache.isZGY() || DemoCache.isXiangLuZhang()) {
            fsv_area.isSelect(false);
        } else {
            fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        // Loads from the edited record's area, or from the cached user area for a new record.
        initProvinceArea(info == null ? DemoCache.getAreaid() : info.getAreaid());

        scrollView.setOnScrollChangeListener(scrollChanger);
        vForm.sethScorllChangeListener(hscrollChangernew);
    }

    /**
     * 设置行政区划弹窗
     */
    private void initProvinceArea(int area) {
        // The loading callbacks show and dismiss the loading dialog. Form filling waits for
        // onAreaInitComplete, which hands the resolved area to editUi.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        townPopUtil.setSelectMinLevel(3);
        townPopUtil.initProvinceArea(area, 0, new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                editUi(townInfo);
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * New record: the date defaults to the current month as "yyyy-MM". The recorder is preset to
     * the current user only when isZGY() is true. Only the two restricted user kinds get their
     * area and an area-based table here; other users have areaid 0 until they pick an area. Edit:
     * every field comes from info, the table loads by record id, and the title and button switch
     * to edit wording.
     */
    private void editUi(TownInfo townInfo) {
        if (info == null) {
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM"));
            vForm.setPeopleData("", "", DemoCache.isZGY() ? new CuringSelectBean(DemoCache.getDisplayName(), DemoCache.getUserid()) : null);
            if (DemoCache.isXiangLuZhang() || DemoCache.isZGY()) {
                fsv_area.setValue(townInfo.getName());
                areaid = townInfo.getAreaid();
                vForm.requestData(areaid, null);
            }
        } else {
            fsv_area.setValue(info.getTownName());
            areaid = info.getAreaid();

            vForm.requestData(null, info.getId());

            initToolbar(toolbar, toolbarTitle, "编辑涵洞记录表");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            //编辑页面进行赋值
            baseInfoEdit();
            fsv_date.setValue(info.getExamineTime());
            fev_main_unit.setValue(info.getMaintainUnit());
            fev_jchdsl.setValue(StringUtil.strEmptyBackLine(info.getExamineNumber(), true));
            fev_yhjyhdsl.setValue(StringUtil.strEmptyBackLine(info.getAdviceMaintainNumber(), true));

            String jrl = info.getRecordPerson();
            Integer jrlid = info.getRecordPersonId();
            if (TextUtils.isEmpty(jrl))
                jrl = DemoCache.getDisplayName();
            vForm.setPeopleData(info.getClassMaster(), info.getExaminePerson(), new CuringSelectBean(info.getRecordPerson(), info.getRecordPersonId()));

            // Stored path strings are split into lists so the upload views can show the existing
            // media.
            auv_audio.setData(StringUtil.getImgsByStr(info.getAudioPath()));
            vuv_video.setData(StringUtil.getImgsByStr(info.getVideoPath()));
            puv_img.setData(StringUtil.getImgsByStr(info.getPicturePath()));
        }
    }

    private void baseInfoEdit() {
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive through NoDoubleClickLisetener, so quick repeat taps do not run twice.
        switch (v.getId()) {
            case R.id.btn_submit:
                // Nothing is sent unless every required field passes.
                if (isComplete()) requestEdit();
                break;
            case R.id.btn_cancle:
                // Asks before leaving. Confirming finishes without saving; the other button just
                // closes the dialog.
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否返回，已填写信息将不会保存").setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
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
            case R.id.fsv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.fsv_date:
                // The picked timestamp is shown to month precision only, matching the default set
                // in editUi.
                selectDateTimeShow(true, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timesp) {
                                fsv_date.setValue(DateTimeUtil.longToString(timesp, "yyyy-MM"));
                            }
                        });
                break;
            case R.id.toolbar_more:
                baseStartActivity(instance, NotebookActivity.class);
                break;
        }
    }

    /**
     * Checks run in order, each with its own prompt, and stop at the first failure: date, area,
     * maintaining unit, then the damage table.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择日期")) {
            return false;
        }
        if (!fsv_area.isFillIn("请选择行政区划")) {
            return false;
        }
        if (!fev_main_unit.isFillIn("请输入养护单位")) {
            return false;
        }
        if (!vForm.isFull()) {
            return false;
        }
        return true;
    }

    /**
     * One request serves both create and update; "id" is added only when editing an existing
     * record. The two count fields are converted from text with getIntByStr.
     */
    private void requestEdit() {
        showLoadingDialog();
        boolean isUpdate = info != null;
        Map<String, Object> map = new HashMap<>();
        if (isUpdate) map.put("id", info.getId());
        map.put("examineTime", fsv_date.getValue());
        map.put("areaid", areaid);
        map.put("townName", fsv_area.getValue());
        map.put("maintainUnit", StringUtil.getStrEmptyBack(fev_main_unit.getValue()));
        map.put("examineNumber", StringUtil.getIntByStr(fev_jchdsl.getValue()));
        map.put("adviceMaintainNumber", StringUtil.getIntByStr(fev_yhjyhdsl.getValue()));

        // vForm writes its own table fields into the same map after the base fields are set.
        vForm.getRequestMap(map);

        // Sends the map with the audio, video and photo path lists; upload progress text is shown
        // in the loading dialog.
        BTCServiceManage.updateCulvertRecord(getClass().getSimpleName(), map, auv_audio.getPathList(),
                vuv_video.getPohotoPathList(), puv_img.getPohotoPathList(), new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        updateLoadingDialogText(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent intent = new Intent();
                        // Signals the caller with resultCode before closing.
                        setResult(resultCode, intent);
                        baseFinish();
                    }


                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        // The dialog is dismissed and the message shown; the screen stays open, so
                        // the user can submit again.
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });

    }

    /**
     * Forwards picker results to the video and photo views; the audio view is not given them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vuv_video.onActivityResult(requestCode, resultCode, data);
        puv_img.onActivityResult(requestCode, resultCode, data);
    }
}
