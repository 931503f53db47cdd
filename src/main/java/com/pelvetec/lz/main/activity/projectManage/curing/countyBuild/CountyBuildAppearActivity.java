/*
 * Shows an approval form for one BuildBaseBean, pre-filled from that bean, and posts the reviewed
 * values to one of seven review endpoints chosen by functionId. A caller opens it with start(),
 * which passes the bean and functionId as extras and waits for a result. The view fields must be
 * bound by initFindView before init runs, because init reads the extras, hides some fields for
 * certain function ids, then fills the form. Clicks on the submit and cancel buttons and the two
 * date fields all go to one onClick, where submit and cancel each ask for confirmation. submit
 * builds a request map and calls one request method, and every request method ends in the shared
 * succeed or onError, which close the loading dialog.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditext3View;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 养护项目审核
 */
public class CountyBuildAppearActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * A caller receives requestCode 207 together with resultCode 208 only after a successful
     * approval, because succeed() is the only place that calls setResult; cancelling finishes
     * without setting any result.
     */
    public static final int requestCode = 207;
    public static final int resultCode = 208;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * The form views below are filled by editUi and read back by submit; fev_sjbzje,
     * fev_sjczbzzje, fev_sjczbzxdje, fev_sjczbzxdwh and fcv_kgtj are the group hidden for two
     * function ids and left out of the request for 1057215.
     */
    private FormEditextView fev_sjbzje;
    private FormEditextView fev_cgsbzje;
    private FormEditextView fev_sjczbzzje;
    private FormEditext3View fev_cgsbzxdje;
    private FormEditext3View fev_cgsbzxdwh;
    private FormEditext3View fev_sjczbzxdje;
    private FormEditext3View fev_sjczbzxdwh;
    private FormCheckboxView fcv_kgtj;
    private FormSelectView fsv_kgsj;
    private FormSelectView fsv_wgsj;
    /**
     * editUi never sets fcv_shzt, so it starts in the view's own default state, yet submit always
     * sends it as "status".
     */
    private FormCheckboxView fcv_shzt;

    private Button btnSubmit;
    private Button btnCancle;

    /**
     * Launches for a result with requestCode, so the calling Activity should match 207 in its
     * onActivityResult before checking resultCode.
     */
    public static void start(Activity context, BuildBaseBean info, int functionId) {
        Intent starter = new Intent(context, CountyBuildAppearActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("functionId", functionId);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * functionId decides both which fields are hidden and which endpoint submit posts to; when the
     * extra is missing it falls back to 0, which matches no branch in initView or submit, so no
     * request method is called.
     */
    private int functionId;// 功能主键
    private BuildBaseBean info;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_curing_county_appear;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);

        fev_sjbzje = findView(R.id.fev_sjbzje);
        fev_cgsbzje = findView(R.id.fev_cgsbzje);
        fev_sjczbzzje = findView(R.id.fev_sjczbzzje);
        fev_cgsbzxdje = findView(R.id.fev_cgsbzxdje);
        fev_cgsbzxdwh = findView(R.id.fev_cgsbzxdwh);
        fev_sjczbzxdje = findView(R.id.fev_sjczbzxdje);
        fev_sjczbzxdwh = findView(R.id.fev_sjczbzxdwh);
        fcv_kgtj = findView(R.id.fcv_kgtj);
        fsv_kgsj = findView(R.id.fsv_kgsj);
        fsv_wgsj = findView(R.id.fsv_wgsj);
        fcv_shzt = findView(R.id.fcv_shzt);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * info stays null if the caller passed no "info" extra; editUi tolerates that, but submit
     * reads info.getId() without a check.
     */
    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        functionId = getIntent().getIntExtra("functionId", 0);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "审核");
        fev_cgsbzxdwh.setShowValue3(false);
        fev_sjczbzxdwh.setShowValue3(false);
        // For example, functionId 105727 hides the five listed views, and functionId 105721 leaves
        // every field visible.
        if (1057215 == functionId ||
                105727 == functionId) {
            fev_sjbzje.setVisibility(View.GONE);
            fev_sjczbzzje.setVisibility(View.GONE);
            fev_sjczbzxdje.setVisibility(View.GONE);
            fev_sjczbzxdwh.setVisibility(View.GONE);
            fcv_kgtj.setVisibility(View.GONE);
        }
        // All four listeners pass this activity as the callback, so onClick's switch on the view
        // id must have a case for each of these ids.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_kgsj.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_wgsj.setOnClickListener(new NoDoubleClickLisetener(this));
        // editUi runs after the hiding step and still writes into hidden views; for 105727 those
        // hidden values are still read and posted by submit.
        editUi();
    }

    private void editUi() {
        // With no bean, every field keeps the value from the layout and nothing is pre-filled.
        if (info == null) {
            return;
        }
        fev_sjbzje.setValue(StringUtil.strEmptyBackLine(info.getProvinceMoney(), true));
        fev_cgsbzje.setValue(StringUtil.strEmptyBackLine(info.getCarMoney(), true));
        fev_sjczbzzje.setValue(StringUtil.strEmptyBackLine(info.getProvinceFinancial(), true));
        fev_cgsbzxdje.setValue(StringUtil.strEmptyBackLine(info.getBatchCar(), true));
        fev_cgsbzxdwh.setValue(StringUtil.strEmptyBackLine(info.getBatchCarMark(), true));
        fev_sjczbzxdje.setValue(StringUtil.strEmptyBackLine(info.getBatchFinancial(), true));
        fev_sjczbzxdwh.setValue(StringUtil.strEmptyBackLine(info.getBatchFinancialMark(), true));
        // 是否可开工 1可以 2不可以
        fcv_kgtj.setCheck(info.getCanWork() == 1);
        fsv_kgsj.setValue(StringUtil.strEmptyBackLine(info.getStartWorkTime(), true));
        fsv_wgsj.setValue(StringUtil.strEmptyBackLine(info.getEndWorkTime(), true));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_kgsj:
                // The picked time is formatted as "yyyy-MM-dd", so only year, month and day reach
                // the field and any time of day is dropped.
                selectDateTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_kgsj.setValue(DateTimeUtil.longToString(longTime,
                                        "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_wgsj:
                // Same picker as the start date, but the result goes to the completion-date field;
                // the two dates are not compared against each other.
                selectDateTimeShow(false, false, false, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_wgsj.setValue(DateTimeUtil.longToString(longTime,
                                        "yyyy-MM-dd"));
                            }
                        });
                break;
            // 提交
            case R.id.btn_submit:
                // submit() runs only from the dialog's OK button; the dialog's cancel callback is
                // empty, so dismissing it leaves the form and its values untouched.
                new PatrolDialog.Builder(instance)
                        .setMessage("是否提交？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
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
                break;
            // 取消
            case R.id.btn_cancle:
                // Confirming here finishes without setResult and sends nothing, so any edits on
                // the form are discarded.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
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
            default:
                break;
        }
    }

    private void submit() {
        // The loading dialog is shown before the request is built; succeed and onError are the
        // places that close it, once the server answers.
        showLoadingDialog();
        Map map = new HashMap();
        // The record id goes into the map here and is also passed as a separate argument by every
        // request method.
        map.put("id", info.getId());
        // The province group is sent for every functionId except 1057215; for example, 105724
        // sends all of them, while 1057215 sends only the shared keys below.
        if (1057215 != functionId) {
            map.put("provinceMoney", StringUtil.getStrEmptyBack(fev_sjbzje.getValue()));
            map.put("provinceFinancial", StringUtil.getStrEmptyBack(fev_sjczbzzje.getValue()));
            map.put("batchFinancial", StringUtil.getStrEmptyBack(fev_sjczbzxdje.getValue()));
            map.put("batchFinancialMark", StringUtil.getStrEmptyBack(fev_sjczbzxdwh.getValue()));
            // The value pair (1, 2) matches the mapping in editUi, where canWork 1 means the box
            // is checked.
            map.put("canWork", fcv_kgtj.getCheckInt(1, 2));
        }
        map.put("carMoney", StringUtil.getStrEmptyBack(fev_cgsbzje.getValue()));
        map.put("batchCar", StringUtil.getStrEmptyBack(fev_cgsbzxdje.getValue()));
        map.put("batchCarMark", StringUtil.getStrEmptyBack(fev_cgsbzxdwh.getValue()));
        map.put("startWorkTime", StringUtil.getStrEmptyBack(fsv_kgsj.getValue()));
        map.put("endWorkTime", StringUtil.getStrEmptyBack(fsv_wgsj.getValue()));
        // The keys from here up to "status" are sent for every functionId, whatever the visibility
        // set in initView.
        map.put("status", fcv_shzt.getCheckInt(1, 2));
        // 按功能主键选择审核接口
        if (105721 == functionId) {
            requestCountyAppear(map);
        } else if (105722 == functionId) {
            requestVillAppear(map);
        } else if (1057215 == functionId) {
            requestProAppear(map);
        } else if (105723 == functionId ||
                105724 == functionId) {
            requestTwoThree(map);
        } else if (105725 == functionId) {
            //旅游公路
            requestTravel(map);
        } else if (105726 == functionId) {
            //路桥
            requestRoadBridge(map);
        } else if (105727 == functionId) {
            //公交
            requestBusService(map);
        }
    }

    /**
     * 县审核
     */
    private void requestCountyAppear(Map map) {
        // The county endpoint; on success it goes through succeed(), which closes this screen with
        // resultCode.
        ProjectManageServiceManage.appearProvinceCountyBuildApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        // The base subscriber handles the error first; onError then closes the
                        // loading dialog and shows the error message.
                        super.error(e);
                        onError(e);
                    }
                });
    }

    /**
     * 乡审核
     */
    private void requestVillAppear(Map map) {
        // The village endpoint, with the same success and error handling as requestCountyAppear.
        ProjectManageServiceManage.appearProvinceVillBuildApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    private void requestProAppear(Map map) {
        // Used only when functionId is 1057215, so the map it receives has no province keys or
        // canWork.
        ProjectManageServiceManage.appearProvinceProBuildApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    private void requestTwoThree(Map map) {
        // Shared by two function ids, 105723 and 105724, which post identical maps to the same
        // endpoint.
        ProjectManageServiceManage.appearProvinceTwoThreeApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    /**
     * 旅游公路审核
     */
    private void requestTravel(Map map) {
        // Reached only for functionId 105725; on failure the screen stays open so the user can
        // submit again.
        ProjectManageServiceManage.appearProvinceTravelApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    /**
     * 路桥审核
     */
    private void requestRoadBridge(Map map) {
        // Reached only for functionId 105726; the success and error paths are the same as the
        // other request methods.
        ProjectManageServiceManage.appearProvinceRoadBridgeApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    /**
     * 公交审核
     */
    private void requestBusService(Map map) {
        // Reached for functionId 105727; its map still holds the province keys from views that
        // initView hid.
        ProjectManageServiceManage.appearProvinceBusServiceApp(getClass().getSimpleName(), info.getId(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        onError(e);
                    }
                });
    }

    /**
     * Closes the loading dialog before the toast, and keeps the activity open with the user's
     * entries intact.
     */
    private void onError(ExceptionHandle.ResponeThrowable e) {
        dismissDialog();
        ToastUtil.showError(instance, e.message);
    }

    private void succeed() {
        // The dialog is closed before finishing so it does not outlive the activity; setResult
        // must come before baseFinish so the caller receives resultCode 208.
        dismissDialog();
        ToastUtil.showInfo(instance, "审批成功");
        setResult(resultCode);
        baseFinish();
    }
}
