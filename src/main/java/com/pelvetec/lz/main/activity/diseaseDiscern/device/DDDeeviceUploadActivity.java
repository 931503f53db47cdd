/*
 * Builds an Android screen for adding a device record. The user picks an area, an online or
 * offline status and a responsible person, then types a device serial and a plate number. init
 * wires the click handlers, starts loading the area tree and fetches the patrol user list. onClick
 * routes each tap to the area popup, the user picker or a confirmation dialog. isComplete gates
 * submit, which builds the request map from the form fields plus the shared areaPop and user
 * state, and returns resultCode to the opener once the success dialog is dismissed.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：设备上传
 */

public class DDDeeviceUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    public final static int requestCode = 204;
    /**
     * Result code passed to setResult when the success dialog closes, so the screen that opened
     * this one can tell a device was added.
     */
    public final static int resultCode = 205;
    private AreaSelectPopUtil areaPop;
    private Button btnSubmit, btnCancel;
    private FormSelectView fsvArea, fsvStatus, fsvUserName;
    private FormEditextView fevDeviceNum, fevCarNum;
    /**
     * Starts empty, so a tap on the user field refetches until data arrives. Each successful
     * getUsers replaces it wholesale, and its order must match the picker entries built from it.
     */
    private List<AdminUserVOS> userList = new ArrayList<>();
    private Toolbar toolbar;
    private TextView toolbatTitle;
    /**
     * Built lazily, once, on the first tap while userList is non-empty. After that no refetch can
     * run, so picker positions keep matching userList indexes.
     */
    private SelectPickPopupwindow.Builder userPop;
    /**
     * Stays null until a picker choice is made, and isComplete refuses to submit while it is null.
     */
    private AdminUserVOS user;//当前选中的责任人


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_device_upload;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);

        fsvArea = findView(R.id.fsv_area);
        fsvStatus = findView(R.id.fsv_device_status);
        fsvUserName = findView(R.id.fsv_user_name);

        fevDeviceNum = findView(R.id.fev_device_num);
        fevCarNum = findView(R.id.fev_car_num);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView attaches the click listeners before the two loads start, so each load's
        // callbacks update views that are already wired.
        initView();
        initProvinceArea();
        getUsers();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.function_d_d_device));
        fsvStatus.setDataList(new String[]{CommonUtils.getResString(R.string.online), CommonUtils.getResString(R.string.Offline)});
        fsvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvUserName.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        areaPop = new AreaSelectPopUtil(instance);
        areaPop.setSelectMinLevel(2);//最小可选区域级别
        areaPop.setMaxOrMinLevel(areaPop.getDefaultTabMax(),areaPop.getDefaultTabClickEnablePositon());
        // Loads the area tree from the cached area id and level. The loading dialog shown in
        // onLoading is closed in onShowBefore, and the completion callback does nothing.
        areaPop.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo wholeCountryAreaNode) {

            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void getUsers() {
        // Shows placeholder text and blocks taps while the request runs, so a tap can neither
        // start a second fetch nor open a picker on a half-filled list.
        fsvUserName.setValue(CommonUtils.getResString(R.string.loading));
        fsvUserName.setClickable(false);
        OtherServiceManage.getPatrolUser(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<AdminUserVOS>>>() {
            @Override
            public void onSucceed(HttpResult<List<AdminUserVOS>> listHttpResult) {
                // A null payload becomes an empty list, so the later isEmpty checks and the index
                // lookups never see null.
                userList = listHttpResult.getData() == null ? new ArrayList<AdminUserVOS>() : listHttpResult.getData();
                if (userList.isEmpty()) {
                    fsvUserName.setValue(CommonUtils.getResString(R.string.no_optional_objects));
                } else {
                    fsvUserName.setValue(CommonUtils.getResString(R.string.click_select));
                }
                // Taps are re-enabled in both branches. With an empty list, the next tap goes to
                // the retry path in onClick.
                fsvUserName.setClickable(true);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // userList keeps its previous contents here. A tap on the field then refetches
                // through the isEmpty branch.
                fsvUserName.setValue(CommonUtils.getResString(R.string.get_failed_click_to_try_again));
                fsvUserName.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel asks for confirmation first, and only the OK button finishes the screen,
                // dropping whatever was entered.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;

            case R.id.btn_submit:
                // isComplete reports the first missing field itself, so the confirmation dialog
                // appears only when every check passes.
                if (isComplete())
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            })
                            .show();
                break;

            case R.id.fsv_area:
                // The listener passed here writes the chosen area's name into fsvArea.
                areaPop.show(recordAreaSelectListner);
                break;

            case R.id.fsv_user_name:
                // An empty list means the last load failed or returned nobody, so the tap retries
                // the fetch instead of opening an empty picker.
                if (userList.isEmpty()) {
                    getUsers();
                    break;
                }

                if (userPop == null) {
                    List<PickerDataBean> pickerDataBeans = new ArrayList<>();
                    for (AdminUserVOS type : userList) {
                        // One entry per user, in list order, with an empty third argument.
                        // userListener depends on this order to map a picker position back to a
                        // userList index.
                        pickerDataBeans.add(new PickerDataBean(type.getId(), type.getDisplayName(), ""));
                    }
                    userPop = new SelectPickPopupwindow
                            .Builder(instance)
                            .init(pickerDataBeans)
                            .setOnClickListener(userListener);
                }
                userPop.show();
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Only the displayed text is set here. submit reads the actual selection from
            // areaPop.getSelectArea.
            fsvArea.setValue(areaPop.getSpliceAreaName());
        }
    };


    /**
     * Checks run in this order: area, status, principal, device number, plate. The method returns
     * at the first failure, so only one prompt appears per tap.
     */
    private boolean isComplete() {
        if (!fsvArea.isFillIn(CommonUtils.getResString(R.string.please_select_a_region)))
            return false;

        if (!fsvStatus.isFillIn(CommonUtils.getResString(R.string.please_select_device_status)))
            return false;

        if (user == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_principal));
            return false;
        }

        if (!fevDeviceNum.isFillIn(CommonUtils.getResString(R.string.please_fill_device_num)))
            return false;

        if (!fevCarNum.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_license_plate_number)))
            return false;


        return true;
    }

    private void submit() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // townCode is sent only when the selected area is at level 3. For example, a level-2
        // selection sends the request without that key.
        if (areaPop.getSelectArea().getLevel() == 3)
            map.put("townCode", areaPop.getSelectArea().getAreaid());
        map.put("deviceSn", fevDeviceNum.getValue());
        map.put("plateNumber", fevCarNum.getValue());
        map.put("userId", user.getId());
        map.put("userName", user.getDisplayName());
        // Compares the shown status text with the online label, giving 1 for online and anything
        // else 0. It relies on the same string resource used for the options in initView.
        map.put("isEnable", fsvStatus.getValue().equals(CommonUtils.getResString(R.string.online)) ? 1 : 0);

        // The request is tagged with this class's simple name, the same tag getUsers uses.
        OtherServiceManage.addDevice(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> stringHttpResult) {
                // The loading dialog from the start of submit is closed before the result dialog
                // appears.
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View view) {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The result is set in onDismiss rather than in the button handler, which
                        // is empty. Any way of closing the success dialog therefore reports the
                        // result and finishes the screen.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The failure dialog leaves the form untouched. Back just closes the dialog, and
                // the user can edit the fields and submit again.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(CommonUtils.getResString(R.string.submission_failed))
                        .setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Resubmitting rebuilds the map from the current field values, so
                                // the same data is sent again.
                                submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
            }
        });
    }

    SelectPickPopupwindow.Builder.OnClickListener userListener = new SelectPickPopupwindow.Builder.OnClickListener() {
        @Override
        public void onOkClick(View view, PickerDataBean data, int type) {
            // type is the chosen position, used as an index into userList. This works because the
            // picker entries were built from userList in the same order.
            user = userList.get(type);
            fsvUserName.setValue(data.getCategoryName());
        }
    };
}
