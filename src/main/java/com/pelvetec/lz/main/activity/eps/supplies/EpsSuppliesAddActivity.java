/*
 * Shows a form for creating or editing one supplies record. start passes an optional
 * EpsSuppliesBean, init reads it back, and editUi either pre-fills defaults or copies the bean's
 * fields into the form and switches the title and button to edit wording. Clicks on the buttons
 * and selector fields pass through NoDoubleClickLisetener into onClick, where the pickers write
 * their results back into the fields. Submit runs isComplete, then requestEdit sends the form
 * values and the attached images through EpsServiceManage.addSupplies and returns resultCode on
 * success. The cancel button and the back key both go through cancel, which asks for confirmation
 * whenever isModify reports a change.
 */
package com.pelvetec.lz.main.activity.eps.supplies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.eps.EpsServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.citySelect.CityBean;
import com.pelvetec.lz.widget.popupwindow.citySelect.CitySelectPopupwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加耗材
 */
public class EpsSuppliesAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * The caller should match requestCode in its onActivityResult. resultCode is set only in
     * onSucceed, so any other result means nothing was saved.
     */
    public static final int requestCode = 204, resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_batch, fev_device_code;
    private FormSelectView fsv_area, fsv_send_time, fsv_reach_time, fsv_kill_time;
    private CustomEditext et_adress;
    private FormEditextView fev_kill_name;
    private FormDepictView fdv_remark;
    private Button btnSubmit, btnCancel;
    private PhotoUploadNewView puv_img;
    private EpsSuppliesBean info;
    private CitySelectPopupwindow.Builder citySelectPop;
    /**
     * Holds the address text the form started with: empty for a new record, the bean's address
     * when editing. isModify compares the address box against it because that box is a plain
     * CustomEditext, not a form view with its own isModify.
     */
    private String defaultAdressValue = "";

    /**
     * 启动页面
     *
     * @param bean
     */
    public static void start(Activity context, EpsSuppliesBean bean) {
        Intent starter = new Intent(context, EpsSuppliesAddActivity.class);
        // A null bean leaves the extra out, so init reads null and the screen opens in add mode.
        if (bean != null)
            starter.putExtra("info", bean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_supplies_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_batch = findView(R.id.fev_batch);
        fev_device_code = findView(R.id.fev_device_code);
        fsv_area = findView(R.id.fsv_area);
        et_adress = findView(R.id.et_adress);
        fsv_send_time = findView(R.id.fsv_send_time);
        fsv_reach_time = findView(R.id.fsv_reach_time);
        fsv_kill_time = findView(R.id.fsv_kill_time);
        fev_kill_name = findView(R.id.fev_kill_name);
        fdv_remark = findView(R.id.fdv_remark);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        puv_img = findView(R.id.puv_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is null when the screen was started without a bean. Every later choice between add
        // and edit behaviour keys on this field.
        info = getIntent().getParcelableExtra("info");
        initView();
    }


    private void initView() {
        // This sets the add-mode title; editUi replaces it when a bean is present.
        initToolbar(toolbar, toolbarTitle, "添加" + CommonUtils.getResString(R.string.function_eps_manager_supplies));
        // All six clickable views share this activity as their listener, wrapped so that rapid
        // repeated taps are filtered. onClick dispatches on the view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_kill_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_reach_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_send_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        // Initial values here are set through setValue with false, while the pickers in onClick
        // use the one-argument setValue.
        if (info == null) {
            fev_device_code.setValue("电子站牌", false);
            this.fsv_area.setValue("江苏省 宿迁市", false);
            // Add mode fills all three time fields with the current time, in the same yyyy-MM-dd
            // HH:mm pattern that the pickers write.
            fsv_send_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"), false);
            fsv_reach_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"), false);
            fsv_kill_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"), false);
        } else {
            // Edit mode overrides the title and submit label that were set for add mode in
            // initView.
            initToolbar(toolbar, toolbarTitle, "编辑" + CommonUtils.getResString(R.string.function_eps_manager_supplies));
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            fev_batch.setValue(info.getBatch(), false);
            fev_device_code.setValue(info.getDeviceName(), false);
            fsv_area.setValue(info.getSourceAddress(), false);
            et_adress.setText(info.getAddress());
            defaultAdressValue = info.getAddress();
            fsv_send_time.setValue(info.getShipmentsTime(), false);
            fsv_reach_time.setValue(info.getArrivalTime(), false);
            fsv_kill_time.setValue(info.getDisinfectionTime(), false);
            fev_kill_name.setValue(info.getDisinfectionPerson(), false);
            fdv_remark.setValue(info.getRemark(), false);
            // The stored image string is split into a list by StringUtil.getImgsByStr, so existing
            // photos appear in the upload view.
            puv_img.setData(StringUtil.getImgsByStr(info.getImageUrl()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                cancel();
                break;
            case R.id.btn_submit:
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.fsv_area:
                // The city popup is built on the first tap and reused afterwards. Its listener
                // writes the full joined name into fsv_area.
                if (citySelectPop == null)
                    citySelectPop = new CitySelectPopupwindow.Builder(instance).setSelectListener(new CitySelectPopupwindow.SelectListener() {
                        @Override
                        public void onSelect(List<CityBean> bean, String allName) {
                            fsv_area.setValue(allName);
                        }
                    }).init();
                citySelectPop.show();
                break;
            case R.id.fsv_kill_time:
                // Each time picker has its own callback, which formats the chosen millisecond time
                // as yyyy-MM-dd HH:mm and writes it into the matching field. The other arguments
                // are the same for all three pickers.
                selectDateTimeShow(false, false, true, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_kill_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
            case R.id.fsv_reach_time:
                selectDateTimeShow(false, false, true, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_reach_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
            case R.id.fsv_send_time:
                selectDateTimeShow(false, false, true, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_send_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
            default:
                break;
        }
    }

    private void cancel() {
        // With changes pending, a two-button dialog asks before leaving. Only its OK button
        // finishes the screen; its cancel button just closes the dialog and keeps the form.
        if (isModify()) {
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(null).setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？").setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View view) {
                    baseFinish();
                }

                @Override
                public void onCancleClick(View view) {

                }
            }).show();
        } else {
            baseFinish();
        }
    }

    private boolean isModify() {
        // Returns true if any of the eight form views reports a change, or if the address text
        // differs from defaultAdressValue.
        return fev_batch.isModify() || fev_device_code.isModify() || fsv_area.isModify() || fsv_send_time.isModify() || fsv_reach_time.isModify() || fsv_kill_time.isModify() || fev_kill_name.isModify() || fdv_remark.isModify() || !defaultAdressValue.equals(et_adress.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same confirmation as the cancel button instead of
        // finishing right away.
        cancel();
    }

    /**
     * Checks the required fields in order and returns false at the first one whose isFillIn fails,
     * passing each its own prompt text. The address, disinfection time, remark and photos are not
     * checked here.
     */
    private boolean isComplete() {
        if (!fev_batch.isFillIn("请输入批次")) {
            return false;
        }
        if (!fev_device_code.isFillIn("请输入设备名称")) {
            return false;
        }
        if (!fsv_area.isFillIn("请选择产源地")) {
            return false;
        }
        if (!fsv_send_time.isFillIn("请选择发货时间")) {
            return false;
        }
        if (!fsv_reach_time.isFillIn("请选择到达时间")) {
            return false;
        }
        if (!fev_kill_name.isFillIn("请输入消杀人员")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // Keys are the request field names. id is added only when editing, and that is the only
        // difference between the add request and the edit request.
        Map<String, Object> map = new HashMap<>();
        if (info != null) {
            map.put("id", info.getId());
        }
        map.put("sourceAddress", fsv_area.getValue());
        // The optional address and remark texts pass through StringUtil.getStrEmptyBack before
        // they are sent.
        map.put("address", StringUtil.getStrEmptyBack(et_adress.getText().toString()));
        map.put("batch", fev_batch.getValue());
        map.put("deviceName", fev_device_code.getValue());
        map.put("shipmentsTime", fsv_send_time.getValue());
        map.put("arrivalTime", fsv_reach_time.getValue());
        map.put("disinfectionTime", fsv_kill_time.getValue());
        map.put("disinfectionPerson", fev_kill_name.getValue());
        map.put("remark", StringUtil.getStrEmptyBack(fdv_remark.getValue()));
        // imageUrl carries the photo paths combined by getDefaultImgs. getImgAnnexs separately
        // supplies the attachments handed to addSupplies.
        map.put("imageUrl", StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        // The StateUpdateListener relays progress text into the loading dialog opened at the start
        // of this method.
        EpsServiceManage.addSupplies(this.getClass().getSimpleName(), map, puv_img.getImgAnnexs(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String textShow) {
                showLoadingDialog(textShow);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                Intent intent = new Intent();
                // An empty Intent with resultCode 205 tells the starting activity that the save
                // succeeded.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The loading dialog is closed on error as well as on success, so the form stays
                // usable after a failed request.
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
