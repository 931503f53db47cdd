/*
 * Shows a form for recording one person's epidemic-prevention status and submits it. The form
 * covers name, time, temperature, work and living address, health and journey codes with photos,
 * vaccine, nucleic-acid state and remark. start() opens the page for a result with an optional
 * EpsPeopleBean; init reads it, and editUi either fills defaults for a new entry or copies the
 * bean's fields for editing. Submit runs isComplete and then requestEdit, which sends a string map
 * plus both photo views' attachments through EpsServiceManage.addPeople and finishes with
 * resultCode on success. Cancel and the back button both go through isModify, so unsaved edits ask
 * for confirmation before leaving.
 */
package com.pelvetec.lz.main.activity.eps.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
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
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewRView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.citySelect.CityBean;
import com.pelvetec.lz.widget.popupwindow.citySelect.CitySelectPopupwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 防疫情况填报
 */
public class EpsPeopleAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * 业务属性
     */
    private EpsPeopleBean info;
    /**
     * Passed to startActivityForResult by start so the caller can recognise this page; resultCode
     * is set only after a successful submit.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    /**
     * 控件属性
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_name;
    private FormSelectView fsv_data;
    private FormEditextView fev_temp;
    private FormSelectView fsv_work_address;
    private CustomEditext et_work_adress;
    private FormSelectView fsv_live_address;
    private CustomEditext et_live_adress;
    private FormSelectView fsv_health_code;
    private PhotoUploadNewRView puv_health;
    private FormSelectView fsv_strock_code;
    private PhotoUploadNewRView puv_strock;
    private FormSelectView fsv_vaccine;
    private FormSelectView fsv_nucleicAcid;
    private FormDepictView fdv_remark;
    private Button btnSubmit;
    private Button btnCancel;
    /**
     * Baselines for the two detail-address text boxes, which isModify compares by text because
     * they are not covered by an isModify call. They stay empty in add mode and take the bean's
     * detail addresses in edit mode.
     */
    private String wordDefaultValue = "";
    private String liveDefaultValue = "";

    /**
     * The bean goes under "info" only when non-null, so a null bean opens the page in add mode
     * because init then reads no extra.
     */
    public static void start(Activity mActivity, EpsPeopleBean bean) {
        Intent intent = new Intent(mActivity, EpsPeopleAddActivity.class);
        if (bean != null) {
            intent.putExtra("info", bean);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_people_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_name = findView(R.id.fev_name);
        fsv_data = findView(R.id.fsv_data);
        fev_temp = findView(R.id.fev_temp);
        fsv_work_address = findView(R.id.fsv_work_address);
        et_work_adress = findView(R.id.et_work_adress);
        fsv_live_address = findView(R.id.fsv_live_address);
        et_live_adress = findView(R.id.et_live_adress);
        fsv_health_code = findView(R.id.fsv_health_code);
        puv_health = findView(R.id.puv_health);
        fsv_strock_code = findView(R.id.fsv_strock_code);
        puv_strock = findView(R.id.puv_strock);
        fsv_vaccine = findView(R.id.fsv_vaccine);
        fsv_nucleicAcid = findView(R.id.fsv_nucleicAcid);
        fdv_remark = findView(R.id.fdv_remark);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A null value here selects add mode in editUi; a bean selects edit mode, and its id is
        // later sent with the request.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加物资采购人员防疫情况");
        // Option lists for the pickers; the add-mode defaults set in editUi are the first entry of
        // each list.
        fsv_health_code.setDataList(new String[]{"绿码", "黄码", "红码"});
        fsv_strock_code.setDataList(new String[]{"绿码", "黄码", "红码"});
        fsv_vaccine.setDataList(new String[]{"未接种", "接种第一针", "接种第二针", "接种第三针"});
        fsv_nucleicAcid.setDataList(new String[]{"未检测状态", "阴性", "阳性"});
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_data.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_live_address.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_work_address.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    /**
     * 添加页面或者编辑页面设置
     */
    private void editUi() {
        if (info == null) {
            // Add-mode defaults: one fixed region for both addresses, green for both codes, not
            // vaccinated, not tested, and the current time in the same yyyy-MM-dd HH:mm format the
            // date picker writes.
            fsv_work_address.setValue("江苏省 南京市 雨花台区", false);
            fsv_live_address.setValue("江苏省 南京市 雨花台区", false);
            fsv_health_code.setValue("绿码", false);
            fsv_strock_code.setValue("绿码", false);
            fsv_vaccine.setValue("未接种", false);
            fsv_nucleicAcid.setValue("未检测状态", false);
            fsv_data.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"), false);
        } else {
            // Edit mode retitles the toolbar, relabels submit as save and copies every stored
            // field into the form.
            initToolbar(toolbar, toolbarTitle, "编辑物资采购人员防疫情况");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            fev_name.setValue(info.getUserName(), false);
            fsv_data.setValue(info.getRegisterTime(), false);
            fev_temp.setValue(info.getAnimalHeat(), false);
            fsv_work_address.setValue(info.getWorkAddress(), false);
            et_work_adress.setText(info.getWorkAddressDetail());
            wordDefaultValue = info.getWorkAddressDetail();
            fsv_live_address.setValue(info.getDwellAddress(), false);
            et_live_adress.setText(info.getDwellAddressDetail());
            liveDefaultValue = info.getDwellAddressDetail();
            fsv_health_code.setValue(info.getHealthCode(), false);
            // Stored image fields are strings that StringUtil.getImgsByStr turns into the photo
            // view's data.
            puv_health.setData(StringUtil.getImgsByStr(info.getHealthCodeImage()));
            fsv_strock_code.setValue(info.getJourneyCode(), false);
            puv_strock.setData(StringUtil.getImgsByStr(info.getJourneyCodeImage()));
            fsv_vaccine.setValue(info.getVaccine(), false);
            fsv_nucleicAcid.setValue(info.getNucleicAcid(), false);
            fdv_remark.setValue(info.getRemark(), false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                cancel();
                break;
            case R.id.btn_submit:
                // The request is sent only when every required field passes; otherwise isComplete
                // has already stopped at the first failing field.
                if (isComplete())
                    requestEdit();
                break;
            case R.id.fsv_data:
                // The chosen time in milliseconds is formatted as yyyy-MM-dd HH:mm and replaces
                // the date value.
                selectDateTimeShow(false, false, true, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long selectTime) {
                        fsv_data.setValue(DateTimeUtil.longToString(selectTime, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
            case R.id.fsv_live_address:
                // Each address picker is built on the first tap and reused afterwards; the
                // selected name string becomes the row's value.
                if (liveSelectPop == null) {
                    liveSelectPop = new CitySelectPopupwindow.Builder(instance).setSelectListener(new CitySelectPopupwindow.SelectListener() {
                        @Override
                        public void onSelect(List<CityBean> selectList, String selectName) {
                            fsv_live_address.setValue(selectName);
                        }
                    }).init();
                }
                liveSelectPop.show();
                break;
            case R.id.fsv_work_address:
                if (workSelectPop == null) {
                    workSelectPop = new CitySelectPopupwindow.Builder(instance).setSelectListener(new CitySelectPopupwindow.SelectListener() {
                        @Override
                        public void onSelect(List<CityBean> selectList, String selectName) {
                            fsv_work_address.setValue(selectName);
                        }
                    }).init();
                }
                workSelectPop.show();
                break;
        }
    }

    /**
     * Both stay null until the matching address row is first tapped.
     */
    private CitySelectPopupwindow.Builder liveSelectPop;
    private CitySelectPopupwindow.Builder workSelectPop;

    private void cancel() {
        // With changes, a two-button dialog asks before leaving; only its OK button finishes, and
        // its cancel button keeps the page open. Without changes the page finishes at once without
        // setting a result.
        if (isModify()) { //是否有修改的存在
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(null).setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？"
            ).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)
            ).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View v) {
                    baseFinish();
                }

                @Override
                public void onCancleClick(View v) {

                }
            }).show();
        } else {
            baseFinish();
        }
    }

    /**
     * 是否有更改
     *
     * @return true 有更改
     * false 无更改
     */
    private boolean isModify() {
        // True if any form widget reports a change or either detail text differs from its
        // baseline. In add mode the baselines are empty, so typing any detail address counts as a
        // change.
        if (fev_name.isModify() ||
                fsv_data.isModify() ||
                fev_temp.isModify() ||
                fsv_work_address.isModify() ||
                fsv_live_address.isModify() ||
                fsv_health_code.isModify() ||
                puv_health.isModify() ||
                fsv_strock_code.isModify() ||
                puv_strock.isModify() ||
                fsv_vaccine.isModify() ||
                fsv_nucleicAcid.isModify() || fdv_remark.isModify() || !wordDefaultValue.equals(et_work_adress.getText().toString()) || !liveDefaultValue.equals(et_live_adress.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the cancel button instead of
        // finishing directly.
        cancel();
    }

    /**
     * 是否符合提交条件
     */
    private boolean isComplete() {
        // Checks run in form order and return false at the first failure, passing each widget the
        // message for its field. The remark and both detail-address boxes are not checked and may
        // be empty.
        if (!fev_name.isFillIn("请输入姓名"))
            return false;
        if (!fsv_data.isFillIn("请选择日期"))
            return false;
        if (!fev_temp.isFillIn("请输入体温"))
            return false;
        if (!fsv_work_address.isFillIn("请选择工作地"))
            return false;
        if (!fsv_live_address.isFillIn("请选择居住地"))
            return false;
        if (!fsv_health_code.isFillIn("请选择健康码"))
            return false;
        if (!puv_health.isComplete("请选择健康码图片"))
            return false;
        if (!fsv_strock_code.isFillIn("请选择行程码"))
            return false;
        if (!puv_strock.isComplete("请选择行程码图片"))
            return false;
        if (!fsv_vaccine.isFillIn("请选择疫苗接种"))
            return false;
        if (!fsv_nucleicAcid.isFillIn("请选择核酸记录"))
            return false;
        return true;
    }


    /**
     * 网络请求方法
     */
    private void requestEdit() {
        // The loading dialog stays up during the upload; onStateUpdateText replaces its text with
        // progress messages, and both outcomes dismiss it.
        showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        // Only edit mode sends an id, taken from the bean given to start; add mode sends the same
        // keys without it.
        if (info != null) {
            param.put("id", String.valueOf(info.getId()));
        }
        param.put("userName", fev_name.getValue());
        param.put("registerTime", fsv_data.getValue());
        param.put("animalHeat", fev_temp.getValue());
        param.put("workAddress", fsv_work_address.getValue());
        param.put("workAddressDetail", et_work_adress.getText().toString());
        param.put("dwellAddress", fsv_live_address.getValue());
        param.put("dwellAddressDetail", et_live_adress.getText().toString());
        param.put("healthCode", fsv_health_code.getValue());
        // The image fields are strings built from the photo views' path lists by
        // StringUtil.getDefaultImgs, while the files themselves go to addPeople as the separate
        // attachment arguments.
        param.put("healthCodeImage", StringUtil.getDefaultImgs(puv_health.getPohotoPathList()));

        param.put("journeyCode", fsv_strock_code.getValue());
        param.put("journeyCodeImage", StringUtil.getDefaultImgs(puv_strock.getPohotoPathList()));

        param.put("vaccine", fsv_vaccine.getValue());
        param.put("nucleicAcid", fsv_nucleicAcid.getValue());
        param.put("remark", fdv_remark.getValue());
        EpsServiceManage.addPeople(getClass().getSimpleName(), param, puv_health.getImgAnnexs(), puv_strock.getImgAnnexs(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String str) {
                        showLoadingDialog(str);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> entity) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent intent = new Intent();
                        // resultCode with an empty Intent tells the caller a record was saved;
                        // every other exit finishes without a result.
                        setResult(resultCode, intent);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        // On failure the page stays open with the form intact, so the user can
                        // retry after seeing the message.
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity does not filter results itself; each photo view gets the full request code,
        // result code and data.
        puv_health.onActivityResult(requestCode, resultCode, data);
        puv_strock.onActivityResult(requestCode, resultCode, data);
    }
}
