/*
 * Form screen for creating or editing a notice; it returns resultCode to the caller after a
 * successful save. With no info extra it starts blank with defaults and a publish checkbox. With
 * one, it hides the checkbox, reloads the full record through getInfo and fills the form in
 * editUi, locking every field when the notice type is 1. Submit runs isComplete, then a confirm
 * dialog, then requestEdit, which copies the fields into info and uploads new attachments with it.
 * Cancel and back use isModify to ask before discarding changes, and file picks come back through
 * onActivityResult into the file view.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.notice.NoticeServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormFileView;
import com.pelvetec.lz.widget.form.FormSelectTimeView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：通知添加编辑
 */
public class NoticeManageAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * start passes this code to startActivityForResult, and requestEdit sends resultCode through
     * setResult, so a caller can compare both to learn that a notice was saved.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private NestedScrollView scrollView;
    private FormEditextView fev_title;
    private FormDepictView fdv_content;
    private FormEditextView fev_text_number;
    private FormEditextView fev_source;
    private FormSelectTimeView fstv_start_time, fstv_end_time;
    private FormSelectView fsv_object;
    private FormDepictView fdv_remark;
    private FormCheckboxMoreView cbmv_level;
    private FormFileView ffvFile;
    private Button btnSubmit, btnCancel;

    private NoticeManageInfo info;
    /**
     * Attachment URL string as the server knows it, taken from the intent extra and then replaced
     * by the fetched record; requestEdit sends it back unchanged as the notice url.
     */
    private String beforeUrl;
    /**
     * Chooses the toolbar title and cancel label in editUi, and whether back asks before leaving.
     */
    private boolean isEdit = false;
    private CheckBox cbRelease;
    private FormDepictView fdv_sm;

    public static void start(Activity activity, NoticeManageInfo info, boolean isEdit) {
        Intent starter = new Intent(activity, NoticeManageAddActivity.class);
        // A null info leaves the extra out, which init reads back as null and treats as a new
        // notice.
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        activity.startActivityForResult(starter, NoticeManageAddActivity.requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_title = findView(R.id.fev_title);
        fdv_content = findView(R.id.fdv_content);
        fev_text_number = findView(R.id.fev_text_number);
        fev_source = findView(R.id.fev_source);
        fstv_start_time = findView(R.id.fstv_start_time);
        fstv_end_time = findView(R.id.fstv_end_time);
        fsv_object = findView(R.id.fsv_object);
        fdv_remark = findView(R.id.fdv_remark);
        cbmv_level = findView(R.id.cbmv_level);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        ffvFile = findView(R.id.ffv_file);
        cbRelease = findView(R.id.cb_release);
        scrollView = findView(R.id.scrollView);
        fdv_sm = findView(R.id.fdv_sm);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Only the passed copy is used here; for an existing notice, getInfo later replaces it
        // with the server's full record.
        info = (NoticeManageInfo) getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (info != null) {
            beforeUrl = info.getUrl();
        }
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加通知管理");

        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        btnCancel.setText(CommonUtils.getResString(R.string.cancle));

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));

        ffvFile.setDocTypes(null);

        List<CheckMoreBean> status = new ArrayList<>();
        // Priority options with ids 1 to 3 (normal, important, urgent). The selected id string is
        // what requestEdit parses into the priority, and id 1 is preselected.
        status.add(new CheckMoreBean(1, "正常", null, CommonUtils.getResColor(R.color.colorPrimary), R.drawable.checkbos_circle_bg_blue_gou, false, true));
        status.add(new CheckMoreBean(2, "重要", null, CommonUtils.getResColor(R.color.color_DCA623), R.drawable.checkbos_circle_bg_dca623_gou, false, false));
        status.add(new CheckMoreBean(3, "紧急", null, CommonUtils.getResColor(R.color.color_E54857), R.drawable.checkbos_circle_bg_e54857_gou, false, false));
        cbmv_level.setDatas(status);
        cbmv_level.setSelectIdData("1");
        cbmv_level.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        // Default content text; for an existing notice, editUi overwrites it with the fetched
        // content.
        fdv_content.setValue("详见附件内容", false);

        // New notice: blank info, the source set to the display name from DemoCache, the start
        // time set to now, and that time passed to the end picker as its start bound.
        if (info == null) {
            info = new NoticeManageInfo();
            fev_source.setValue(DemoCache.getDisplayName());
            fstv_start_time.initNowTime();
            fstv_end_time.setStartTimeLong(fstv_start_time.getSelectTime(), "");
            cbRelease.setVisibility(View.VISIBLE);
        } else {
            cbRelease.setVisibility(View.GONE);
            // Existing notice: the form is filled only after getInfo returns, and this happens
            // even when that call fails.
            getInfo();
        }
        // A chosen start time is passed to the end picker as its start bound, and a chosen end
        // time is passed to the start picker as its end bound, so each picker tracks the other's
        // value.
        fstv_start_time.setSelectListener(new FormSelectTimeView.SelectListener() {

            @Override
            public void onSelect(Long timeL, String time) {
                fstv_end_time.setStartTimeLong(timeL, "");
            }
        });
        fstv_end_time.setSelectListener(new FormSelectTimeView.SelectListener() {

            @Override
            public void onSelect(Long timeL, String time) {
                fstv_start_time.setEndTimeLong(timeL, "");
            }
        });
        // Checked for every notice. In edit mode the box is hidden but still reports checked, so
        // requestEdit sends isPublish 1.
        cbRelease.setChecked(true);
    }


    /**
     * Runs after getInfo finishes, on success or failure, and writes each stored value of info
     * into the form, with editability driven by the notice type.
     */
    private void editUi() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑通知管理");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "添加通知管理");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText("存草稿");
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }

        // Notices of type 1 are read-only
        boolean isNoZFEdit = !(info.getNoticeType() != null && info.getNoticeType() == 1);

        // The description field is shown only for type 1 notices, where isNoZFEdit is false; it is
        // filled below but never made editable here.
        fdv_sm.setVisibility((isNoZFEdit ? View.GONE : View.VISIBLE));
        fev_title.setValue(StringUtil.strEmptyBackLine(info.getTitle(), isNoZFEdit), false);
        fev_title.setEnter(isNoZFEdit);

        fdv_content.setValue(StringUtil.strEmptyBackLine(info.getContent(), isNoZFEdit), false);
        fdv_content.setEnter(isNoZFEdit);

        fev_text_number.setValue(StringUtil.strEmptyBackLine(info.getDocumentNum(), isNoZFEdit), false);
        fev_text_number.setEnter(isNoZFEdit);

        fev_source.setValue(StringUtil.strEmptyBackLine(info.getOrigin(), isNoZFEdit), false);
        fev_source.setEnter(isNoZFEdit);

        // Priority goes in as its string id, e.g. 2 becomes "2", matching the CheckMoreBean ids
        // set up in initView.
        cbmv_level.setSelectIdData(info.getPriority() + "");
        cbmv_level.isEdit(isNoZFEdit, true);

        fstv_start_time.setTime(StringUtil.strEmptyBackLine(info.getStartTime(), isNoZFEdit));
        fstv_start_time.isSelect(isNoZFEdit);

        fstv_end_time.setTime(StringUtil.strEmptyBackLine(info.getEndTime(), isNoZFEdit));
        fstv_end_time.isSelect(isNoZFEdit);

        fsv_object.setValue(StringUtil.strEmptyBackLine(info.getReceivers(), isNoZFEdit));
        fsv_object.isSelect(isNoZFEdit);

        fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isNoZFEdit), false);
        fdv_remark.setEnter(isNoZFEdit);

        fdv_sm.setValue(StringUtil.strEmptyBackLine(info.getDescription(), false), false);

        ffvFile.setTitle("附件", R.color.textcolor_757575, R.color.transparent);
        // The attachment list is parsed from the URL string; isModify later compares the list size
        // with a count parsed from info's URL.
        ffvFile.setAnnexlist(StringUtil.getFileAnnix(info.getUrl()));
        ffvFile.setEdit(isNoZFEdit);
    }

    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_16) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0),
                !isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_0) : CommonUtils.getResDimen(R.dimen.qb_px_16),
                isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0));
    }

    /**
     * Fetches the full record by id and noticeType. Both the success path and the error path call
     * editUi, so after a failure the form shows whatever the passed info held.
     */
    private void getInfo() {

        showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("id", info.getId());
        map.put("noticeType", info.getNoticeType());

        NoticeServiceManage.getNoticeInfo(getClass().getSimpleName(), true, map, new HttpResultSubscriber<HttpResult<NoticeManageInfo>>() {
            @Override
            public void onSucceed(HttpResult<NoticeManageInfo> result) {
                dismissDialog();
                // Replaces the launched copy, and beforeUrl follows it, so the save sends the
                // server's attachment URL.
                info = result.getData();
                beforeUrl = info.getUrl();
                editUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
                editUi();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Submit opens the confirm dialog only when every required field passes isComplete.
        switch (view.getId()) {
            case R.id.btn_cancle:
                cancel();
                break;
            case R.id.btn_submit:
                if (isComplete()) {
                    submitDialog();
                }
                break;
        }
    }

    private void cancel() {
        // With unsaved changes, a confirmation dialog appears: OK finishes, and the dialog's
        // cancel keeps the user on the form.
        if (isModify()) {
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(null).setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？").
                    setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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

    @Override
    public void onBackPressed() {
        // In add mode, back leaves at once without the unsaved-changes check; only edit mode goes
        // through cancel.
        if (!isEdit) {
            baseFinish();
            return;
        }
        cancel();
    }

    @Override
    public void baseFinish() {
        super.baseFinish();
    }

    private boolean isModify() {
        // True when any form field reports a change, when a new file was added, or when the
        // attachment count differs from the count parsed from info's URL; e.g. removing one of two
        // saved files gives 1 against 2.
        return fev_title.isModify() || cbmv_level.isModify() || fev_text_number.isModify() || fev_source.isModify() || fstv_start_time.isModify()
                || fstv_end_time.isModify() || fsv_object.isModify() || fdv_content.isModify() || fdv_remark.isModify() || ffvFile.isNewAdd() || (ffvFile.getAnnexlist().size() != StringUtil.getImgsByStr(info.getUrl()).size());
    }

    private void submitDialog() {
        new PatrolDialog.Builder(instance).setMessage("是否保存？").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName("保存", CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                requestEdit();
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    /**
     * Checks run in this order and stop at the first failure, so only one prompt shows. Document
     * number, receivers and remark are not required.
     */
    private boolean isComplete() {
        if (!fev_title.isFillIn("请输入主题")) {
            return false;
        }
        if (!cbmv_level.isFillIn("请选择优先级")) {
            return false;
        }
        if (!fev_source.isFillIn("请输入来源")) {
            return false;
        }
        if (!fstv_start_time.isFillIn("请选择开始时间")) {
            return false;
        }
        if (!fstv_end_time.isFillIn("请选择截止时间")) {
            return false;
        }
        // Equal times also fail, because the end must be strictly later than the start.
        if (fstv_start_time.getSelectTime() >= fstv_end_time.getSelectTime()) {
            ToastUtil.showInfo(instance, "截止时间不能小于等于开始时间");
            return false;
        }
        if (!fdv_content.isFillIn("请输入内容")) {
            return false;
        }
        // At least one attachment is required, whether already uploaded or newly added.
        if (ffvFile.getAnnexlist().isEmpty()) {
            ToastUtil.showInfo(instance, "请上传附件");
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();

        info.setTitle(fev_title.getValue());
        info.setDocumentNum(fev_text_number.getValue());
        // Expects the level view to return one numeric id such as "2", which is stored as the
        // integer 2.
        info.setPriority(Integer.valueOf(cbmv_level.getSelectIds()));
        info.setOrigin(fev_source.getValue());
        info.setStartTime(fstv_start_time.getValue());
        info.setEndTime(fstv_end_time.getValue());
        info.setReceivers(fsv_object.getValue());
        info.setContent(fdv_content.getValue());
        info.setRemark(fdv_remark.getValue());
        // The existing attachment URL is sent as loaded. The files that need no upload go in
        // urlUpdated, and new files are passed to addNotice separately through getUpAnnexs.
        info.setUrl(beforeUrl);
        info.setDescription(fdv_sm.getValue());
        info.setUrlUpdated(ffvFile.getNoUploadFileAnnexs());
        info.setIsPublish(cbRelease.isChecked() ? 1 : 0);

        // While the request runs, progress text from the listener replaces the loading dialog's
        // message.
        NoticeServiceManage.addNotice(getClass().getSimpleName(), info, ffvFile.getUpAnnexs(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "保存成功");
                Intent intent = new Intent();
                // resultCode tells the launching screen that the save succeeded. On error the form
                // stays open with its values and only the dialog closes.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file view handles its own picker results and returns true when it took one; the form
        // then scrolls to the bottom.
        if (ffvFile.onActivityResult_2(requestCode, resultCode, data)) {
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }

    }

}
