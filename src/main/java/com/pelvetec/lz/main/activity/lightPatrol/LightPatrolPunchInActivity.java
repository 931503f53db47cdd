/*
 * Lets a user create or edit a patrol sign-in record: a form of time, location, route, area,
 * start/end pile, photos and remark, which is uploaded through LightPatrolServiceManage.addClock.
 * A launcher calls one of the start overloads. init then reads the intent extras and any route
 * lists left in DataHolder, and a PunchInBean extra switches the screen to edit mode. Changes to
 * location, route, pile and remark refresh the photo watermark, whose text is built from the same
 * form fields. After a successful upload the screen either opens LightPatrolMapActivity with the
 * chosen routes or returns the saved bean to its caller through setResult.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormSelectAreaView;
import com.pelvetec.lz.widget.form.FormSelectLocateView;
import com.pelvetec.lz.widget.form.FormSelectRoadView;
import com.pelvetec.lz.widget.form.FormSelectTimeView;
import com.pelvetec.lz.widget.form.FormStartEndPileView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    巡查签到
 */

public class LightPatrolPunchInActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that every start overload passes to startActivityForResult; callers match it in
     * onActivityResult.
     */
    public static final int requestCode = 205;

    /**
     * Result code set by result() when the screen returns to its caller instead of opening the
     * map. It is not RESULT_OK, so callers must compare against this value.
     */
    public static final int resultCode = 208;
    /**
     * Extra key for the PunchInBean the server returned on success.
     */
    public static final String RESULT_INFO = "resultInfo";
    /**
     * Extra key for the edited record's id, set only when the server returned no bean in edit
     * mode.
     */
    public static final String RESULT_EDIT_ID = "editId";
    /**
     * Read from the intent in init. When true together with startPunchIn, result() builds the map
     * route list from the single selected line instead of the lists passed through DataHolder.
     */
    private boolean singleLineQuick = false;// 是否是单条路线快速签到 - 直接开始路线巡查

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit,
            btnCancel;

    private FormSelectTimeView fstv_time;
    private FormSelectLocateView fslv_locate;
    private FormSelectRoadView fsrv_line;
    private FormSelectAreaView fsav_area;
    private FormStartEndPileView fpv_pile;
    private PhotoUploadNewView puv_img;
    private FormDepictView fdv_remark;

    /**
     * Non-null means edit mode. requestEdit writes the form back into this same object, so fields
     * the form doesn't touch, such as its id, are sent unchanged.
     */
    private PunchInBean info;// 编辑时传递参数
    /**
     * Filled from DataHolder in init, and handed to LightPatrolMapActivity when startPunchIn is
     * set and singleLineQuick is not.
     */
    private List<PatrolRoadLine> selectLines;// 开始巡查携带路线参数
    private List<PatrolRoad> selectRoad;
    private boolean startPunchIn;// 开始巡查
    /**
     * Null when no id was given; otherwise it is copied onto the bean before upload.
     */
    private Long detectionMainId = null;// 巡检开始

    private boolean isEdit = false;

    /**
     * 使用约定
     * PunchInBean 为必须参数(创建时不传，可后续在界面输入)
     * startPunchIn 默认 false， 当为 true 时，页面接受存入的路线参数，签到成功后，直接开始巡查
     *
     * @param context
     * @param pb
     * @param startPunchIn
     */
    public static void start(Activity context, PunchInBean pb, boolean startPunchIn, Long detectionMainId) {
        // Passes detectionMainId as an extra, and init turns a missing or negative id into null.
        // This overload sets no route lists, so DataHolder is left as it is.
        Intent intent = new Intent(context, LightPatrolPunchInActivity.class);

        if (pb != null) {
            intent.putExtra("info", pb);
        }
        intent.putExtra("startPunchIn", startPunchIn);
        intent.putExtra("detectionMainId", detectionMainId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, PunchInBean pb, boolean startPunchIn, boolean singleLineQuick,
                             Long detectionMainId) {
        Intent intent = new Intent(context, LightPatrolPunchInActivity.class);

        if (pb != null) {
            intent.putExtra("info", pb);
        }
        intent.putExtra("startPunchIn", startPunchIn);
        intent.putExtra("detectionMainId", detectionMainId);
        // Only this overload sets singleLineQuick; the others leave it at its false default.
        intent.putExtra("singleLineQuick", singleLineQuick);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, PunchInBean pb, boolean startPunchIn,
                             List<PatrolRoadLine> selectLines, List<PatrolRoad> selectRoad) {
        Intent intent = new Intent(context, LightPatrolPunchInActivity.class);

        if (pb != null) {
            intent.putExtra("info", pb);
        }
        intent.putExtra("startPunchIn", startPunchIn);

        // The route lists travel through the static DataHolder rather than the intent, and init
        // reads and then clears them. This overload passes no detectionMainId, so the upload goes
        // out without one.
        DataHolder.setData(selectLines, selectRoad);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_light_patrol_punchin;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);

        fstv_time = findView(R.id.fstv_time);
        fslv_locate = findView(R.id.fslv_locate);
        fsrv_line = findView(R.id.fsrv_line);
        fsav_area = findView(R.id.fsav_area);
        fpv_pile = findView(R.id.fpv_pile);
        puv_img = findView(R.id.puv_img);
        fdv_remark = findView(R.id.fdv_remark);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The lists are read before the holder is cleared, so a later launch of this screen
        // doesn't pick them up. The casts are unchecked.
        if (DataHolder.getData() != null) {
            selectLines = (List<PatrolRoadLine>) DataHolder.getData();
        }
        if (DataHolder.getData2() != null) {
            selectRoad = (List<PatrolRoad>) DataHolder.getData2();
        }
        DataHolder.setData(null, null);

        info = getIntent().getParcelableExtra("info");
        startPunchIn = getIntent().getBooleanExtra("startPunchIn", false);
        singleLineQuick = getIntent().getBooleanExtra("singleLineQuick", false);

        // -1 is the default when the extra is missing. Any negative value is turned into null, so
        // requestEdit then skips setDetectionMainId.
        detectionMainId = getIntent().getLongExtra("detectionMainId", -1);
        if (detectionMainId < 0) {
            detectionMainId = null;
        }

        // An edit bean from the caller is the only thing that turns on edit mode, and isEdit stays
        // fixed from here on.
        if (info != null) {
            isEdit = true;
        }

        initView();
    }


    private void initView() {
        fsav_area.isSelect(false, true);

        // Both buttons reach this activity's onClick through NoDoubleClickLisetener, and onClick
        // then dispatches on the view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    /**
     * Wires field changes to the watermark. It runs after editUi has filled the widgets, so the
     * initial values set there don't fire these callbacks.
     */
    private void initListener() {
        fslv_locate.setOnSelectListener(
                new FormSelectLocateView.OnSelectListener() {
                    @Override
                    public void onSelect(View view, String selectLatlng, String selectAddress) {
                        // Choosing a location asks the route field for lines near the chosen
                        // coordinates, and then the watermark is refreshed.
                        fsrv_line.getNeadLineByLocate(selectLatlng);

                        updateWater();
                    }
                });
        fsrv_line.setOnSelectListener(
                new FormSelectRoadView.OnSelectListener() {
                    @Override
                    public void onSelect(View view, PatrolRoadLine selectLine, PatrolRoad selectRoad) {
                        // 自动填报区域
                        fsav_area.setData(selectLine.getAreaName(), selectLine.getAreaid());
                        // 自动填充起始桩
                        fpv_pile.setStartPile(selectLine.getStartPileStr(), true);
                        // 自动填充结束桩
                        fpv_pile.setEndPile(selectLine.getEndPileStr(), true);

                        updateWater();
                    }
                });

        fpv_pile.setOnPileChangeListener(
                new FormStartEndPileView.OnPileChangeListener() {
                    @Override
                    public void onPileChange(Integer startPile, Integer endPile, Integer length) {
                        updateWater();
                    }
                });

        fdv_remark.setOnChangeListener(
                new FormDepictView.onChangeListener() {
                    @Override
                    public void onChangeValue(View view, String value) {
                        updateWater();
                    }
                });

        // Turns watermarking on with three hooks. isAddByWaterParam gates on isWaterComplete,
        // getWaterView supplies the rendered overlay, and onLoading shows or hides a tagged dialog
        // so it can be dismissed without touching other dialogs.
        puv_img.setWaterMark(
                true,
                new PhotoUploadNewView.OnWaterMarkListener() {
                    @Override
                    public boolean isAddByWaterParam() {
                        return isWaterComplete();
                    }

                    @Override
                    public View getWaterView(LocalMedia imgPath) {
                        return waterView(imgPath);
                    }

                    @Override
                    public void onLoading(boolean isLoading) {
                        if (isLoading) {
                            showLoadingDialogTag("setWaterMark");
                        } else {
                            dismissDialogTag("setWaterMark");
                        }
                    }
                });
    }

    private void editUi() {
        // Create mode: the time and location widgets start at the current values, and the other
        // fields stay empty for input.
        if (!isEdit) {// 创建
            initToolbar(toolbar, toolbarTitle, "检测签到");
            fstv_time.initNowTime();
            fslv_locate.initNowLocate();

            btnSubmit.setText("上报");

            initListener();
            return;
        }

        initToolbar(toolbar, toolbarTitle, "修改检测签到");
        btnSubmit.setText("保存");

        // Edit mode loads every widget from the bean. Piles are stored as floats and are converted
        // to display strings through MapUtils.
        fstv_time.setTimeL(info.getClockTime());
        fstv_time.isSelect(isEdit);

        fslv_locate.setData(info.getPosition(), info.getMapAxis());
        fslv_locate.isSelect(isEdit);

        fsrv_line.setData(info.getRdPathName(), info.getRdPathCode());
        fsrv_line.isSelect(isEdit);

        fsav_area.setData(info.getAreaName(), info.getAreaid());
        fsav_area.isSelect(false, true);

        fpv_pile.setStartPile(MapUtils.pileFloatToFStringJia(info.getStartPile()), isEdit);
        fpv_pile.setEndPile(MapUtils.pileFloatToFStringJia(info.getEndPile()), isEdit);

        puv_img.isEdit(isEdit);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
        puv_img.setData(StringUtil.getImgsByStr(info.getUrls()));

        // The styling below depends on isEdit, which is always true in this branch. The edit-side
        // values therefore apply: grey background, qb_px_133 height and padding.
        fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit), false);
        // 设置编辑模式
        fdv_remark.isEdit(isEdit);
        // 调整样式
        fdv_remark.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2.0F);
        fdv_remark.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_16) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                !isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_0) : CommonUtils.getResDimen(R.dimen.qb_px_16),
                !isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_0) : CommonUtils.getResDimen(R.dimen.qb_px_8));

        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                cancel();
                break;

            case R.id.btn_submit:// 添加
                // Validation runs first. The confirm dialog appears only when every required field
                // passes, and only its OK button starts the upload.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(isEdit ? "是否保存" : "是否上报")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(isEdit ? "保存" : "上报", CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(
                                    new PatrolDialog.Builder.SetOnclickListener() {
                                        @Override
                                        public void onOkClick(View view) {
                                            requestEdit();
                                        }

                                        @Override
                                        public void onCancleClick(View view) {
                                        }
                                    })
                            .show();
                }
                break;
        }
    }

    private void cancel() {
        // If any widget reports a change, the user must confirm before the input is lost.
        // Otherwise the screen closes at once without setting a result.
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(
                            new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    baseFinish();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            })
                    .show();
        } else {
            baseFinish();
        }
    }

    /**
     * Back doesn't call super, so it always goes through the same unsaved-changes check as the
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    private boolean isModify() {
        // A plain OR over each widget's own change flag; the first true value short-circuits the
        // rest.
        return (fstv_time.isModify()
                || fslv_locate.isModify()
                || fsrv_line.isModify()
                || fsav_area.isModify()
                || fpv_pile.isModify()
                || puv_img.isModify()
                || fdv_remark.isModify());
    }

    /**
     * waterTime is set once, on first use, and then reused, so every photo watermarked on this
     * screen carries the same date. waterView is one inflated layout reused for each photo.
     */
    private String waterContent = "";
    private String waterTime;
    private View waterView;

    /**
     * Gate for adding a watermark. It checks location, route, area and piles in that order and
     * stops at the first missing one with its prompt. Time and photos are not needed for the
     * overlay.
     */
    private boolean isWaterComplete() {
        // 当前位置是否填写
        if (!fslv_locate.isFillIn("请先选择当前位置")) {
            return false;
        }
        // 所在路线是否填写
        if (!fsrv_line.isFillIn("请先选择所在路线")) {
            return false;
        }
        // 所在区域是否填写
        if (!fsav_area.isFillIn("请先选择所在区域")) {
            return false;
        }
        // 起始/结束桩是否填写
        if (!fpv_pile.isFillIn("请先输入路线桩号")) {
            return false;
        }
        return true;
    }

    private View waterView(LocalMedia imgPath) {
        // Builds the overlay text line by line. The area and route lines are left out when nothing
        // is selected; location, piles, company, date and remark always appear.
        StringBuilder info = new StringBuilder();

        // 区域信息
        if (fsav_area.getSelectArea() != null) {
            info.append("区域编码：" + fsav_area.getSelectArea().getAreaid());
            info.append("\n区域名称：" + fsav_area.getSelectArea().getName());
        }
        // 当前位置
        info.append("\n当前位置：" + fslv_locate.getValue());
        // 路线信息
        if (fsrv_line.getSelectLine() != null) {
            info.append("\n路线名称：" + fsrv_line.getSelectLineName());
            info.append("\n路线编码：" + fsrv_line.getSelectLineCode());
        }
        // 路桩
        info.append("\n路线桩号：" + fpv_pile.getStartPile() + "至" + fpv_pile.getEndPile());
        // 施工单位
        info.append("\n施工单位：" + StringUtil.strEmptyBackLine(DemoCache.getCompany()));
        // 拍摄时间
        if (TextUtils.isEmpty(waterTime)) {
            waterTime = DateTimeUtil.getCurrentDateToString("yyyy-MM-dd");
        }
        info.append("\n拍摄时间：" + waterTime);

        String remark = fdv_remark.getValue();
        // Keeps the overlay short: a 45-character remark becomes its first 30 characters plus
        // "...", 33 characters in all. This assumes getValue returns a non-null string.
        if (remark.length() > 30) {
            remark = remark.substring(0, 30) + "...";
        }
        // 备注
        info.append("\n备注：" + StringUtil.strEmptyBackLine(remark));

        // A null return means the text matches waterContent, so no new overlay is produced.
        if (!TextUtils.isEmpty(waterContent) && waterContent.equals(info.toString())) {
            return null;
        }

        // The layout is inflated once without a parent, and after that only its text changes, so
        // every call returns the same View instance.
        if (waterView == null) {
            waterView = LayoutInflater.from(instance).inflate(R.layout.road_water_marker_defailt, null,
                    false);
        }

        TextView tvInfo = waterView.findViewById(R.id.tv_info);
        TextView tvShadow = waterView.findViewById(R.id.tv_shadow);

        // The same text goes into both text views so they stay aligned.
        tvInfo.setText(info.toString());
        tvShadow.setText(info.toString());

        WindowManager manager = instance.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        // A detached view has to be measured and laid out by hand before it can be drawn. AT_MOST
        // with the screen size lets it wrap its text without exceeding the screen, e.g. at most
        // 1080 by 2340 pixels on such a display.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        waterView.measure(widthSpec, heightSpec);
        // Laying the view out at the origin sets its bounds to the measured size.
        waterView.layout(0, 0, waterView.getMeasuredWidth(), waterView.getMeasuredHeight());

        return waterView;
    }

    private void updateWater() {
        puv_img.updateWater();
    }

    /**
     * Full submit check. It covers the same route fields as isWaterComplete with different
     * prompts, adds the time first and the photos last, and stops at the first field that fails.
     */
    private boolean isComplete() {
        // 时间是否填写
        if (!fstv_time.isFillIn("请选择签到时间")) {
            return false;
        }
        // 当前位置是否填写
        if (!fslv_locate.isFillIn("请选择当前位置")) {
            return false;
        }
        // 所在路线是否填写
        if (!fsrv_line.isFillIn("请选择所在路线")) {
            return false;
        }
        // 所在区域是否填写
        if (!fsav_area.isFillIn("请选择所在区域")) {
            return false;
        }
        // 起始/结束桩是否填写
        if (!fpv_pile.isFillIn("请输入路线桩号")) {
            return false;
        }
        // 图片是否填写
        if (!puv_img.isComplete("请选择现场图片")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        // The loading dialog stays up until onSucceed or error dismisses it.
        showLoadingDialog();

        // Create mode builds a new bean; edit mode overwrites the caller's bean in place.
        if (info == null) {
            info = new PunchInBean();
        }

        info.setClockTime(fstv_time.getSelectTime());// 签到时间
        info.setMapAxis(fslv_locate.getMapAxis());// 经纬度
        info.setPosition(fslv_locate.getValue());// 当前位置
        info.setRdPathName(fsrv_line.getSelectLineName());// 所在路线
        info.setRdPathCode(fsrv_line.getSelectLineCode());
        // getSelectArea is used without a null check. This relies on the area check in isComplete
        // having passed before the confirm dialog led here.
        info.setAreaName(fsav_area.getSelectArea().getName());
        info.setAreaid(fsav_area.getSelectArea().getAreaid());
        info.setStartPile(fpv_pile.getStartPileM());// 起始桩
        info.setEndPile(fpv_pile.getEndPileM());// 结束桩
        info.setRemark(fdv_remark.getValue());// 备注

        // urls is derived from the photo path list by StringUtil.getDefaultImgs, while picList
        // carries the widget's attachment objects.
        info.setUrls(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));

        info.setPicList(puv_img.getImgAnnexs());

        if (detectionMainId != null) {
            info.setDetectionMainId(detectionMainId);
        }

        // The class name is passed to addClock as a tag. Progress text from the upload replaces
        // the message in the loading dialog.
        LightPatrolServiceManage.addClock(getClass().getSimpleName(), info, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                showLoadingDialog(t);
            }

        }, new HttpResultSubscriber<UploadHttpResult<PunchInBean>>() {

            @Override
            public void onSucceed(UploadHttpResult<PunchInBean> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, isEdit ? "保存成功" : "上报成功");

                PunchInBean pb = result.getData();
                result(pb);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling runs first, then the dialog closes and the error message is
                // shown. The screen stays open so the user can retry.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Either opens the map or returns to the caller; both paths finish this screen.
     */
    private void result(PunchInBean result) {
        if (startPunchIn) {// 开始巡查
            // 跳转至地图页面
            // 携带签到ID及路线跳转
            if (singleLineQuick) {
                // Quick mode wraps the single selected line in a new list and uses its child
                // sections as the road list.
                PatrolRoadLine selectLine = fsrv_line.getSelectLine();
                List<PatrolRoadLine> newLines = new ArrayList<>();
                newLines.add(selectLine);
                LightPatrolMapActivity.startIntent(instance, selectLine.getChildSection(), newLines, result);
            } else {
                // Otherwise the lists read from DataHolder in init are passed on. They may be null
                // if the launching overload didn't set them.
                LightPatrolMapActivity.startIntent(instance, selectRoad, selectLines, result);
            }
            // No setResult is called on this path, so the caller gets the default cancelled result
            // rather than resultCode.
            baseFinish();
        } else {
            Intent data = new Intent();
            if (result != null) {
                data.putExtra(RESULT_INFO, result);
            }
            // When the server returns no bean after an edit, the caller still gets the id of the
            // edited record, provided that id is non-null and non-zero.
            if (result == null && isEdit && this.info != null && this.info.getId() != null && this.info.getId() != 0) {
                data.putExtra(RESULT_EDIT_ID, this.info.getId());
            }
            setResult(resultCode, data);
            baseFinish();
        }
    }

    /**
     * Only defers to the base class; nothing is saved here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
