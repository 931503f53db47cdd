/*
 * Shows one notice read-only and lets the user forward it with an optional description. The caller
 * passes a notice and a release flag. init reads both, initView builds the priority options and
 * immediately fetches the full notice, and editUi fills and locks the fields with the result, or
 * with the passed notice if the fetch fails. Submit asks for confirmation, then sends the notice
 * id and description through NoticeServiceManage.forward. Cancel and back first compare the
 * description and attachments against the loaded notice. Leaving through baseFinish always sets
 * resultCode for the caller.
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
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeManageForwardActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Passed through unchanged to NoticeServiceManage.getNoticeInfo.
     */
    private boolean isRelease;
    /**
     * Request code used by start; callers receive resultCode back whenever the screen finishes
     * through baseFinish.
     */
    public static final int requestCode = 0x134;
    public static final int resultCode = 0x133;
    private NoticeManageInfo info;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_title;
    private FormDepictView fdv_sm;
    private FormDepictView fdv_content;
    private FormDepictView fdv_remark;
    private FormEditextView fev_text_number;
    private FormEditextView fev_source;
    private FormSelectTimeView fstv_start_time;
    private FormSelectTimeView fstv_end_time;
    private FormCheckboxMoreView cbmv_level;
    private Button btnSubmit;
    private Button btnCancel;
    private FormFileView ffvFile;
    private CheckBox cbRelease;
    private NestedScrollView scrollView;
    private String beforeUrl;

    /**
     * The notice is only added to the intent when it is non-null, yet getInfo reads its id and
     * notice type, so a notice has to be supplied.
     */
    public static void start(Activity activity, NoticeManageInfo info, boolean isRelease) {
        Intent intent = new Intent(activity, NoticeManageForwardActivity.class);
        if (info != null) {
            intent.putExtra("info", info);
        }
        intent.putExtra("isRelease", isRelease);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage_forward;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_title = findView(R.id.fev_title);
        fdv_sm = findView(R.id.fdv_sm);
        fdv_content = findView(R.id.fdv_content);
        fdv_remark = findView(R.id.fdv_remark);
        fev_text_number = findView(R.id.fev_text_number);
        fev_source = findView(R.id.fev_source);
        fstv_start_time = findView(R.id.fstv_start_time);
        fstv_end_time = findView(R.id.fstv_end_time);
        cbmv_level = findView(R.id.cbmv_level);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        ffvFile = findView(R.id.ffv_file);
        cbRelease = findView(R.id.cb_release);
        scrollView = findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        // Defaults to false when the extra is absent.
        isRelease = getIntent().getBooleanExtra("isRelease", false);
        initView();
    }

    private void initView() {
        // This title is replaced by editUi once loading finishes, whether or not the fetch
        // succeeds.
        initToolbar(toolbar, this.toolbarTitle, "添加通知管理");
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        ffvFile.setDocTypes(null);
        // Priority options with ids 1, 2 and 3; editUi selects among them by matching the notice's
        // priority as a string id.
        List<CheckMoreBean> bs = new ArrayList<>();
        bs.add(new CheckMoreBean(1, "正常", null, CommonUtils
                .getResColor(R.color.colorPrimary), R.drawable.checkbos_circle_bg_blue_gou, false, true));
        bs.add(new CheckMoreBean(2, "重要", null, CommonUtils
                .getResColor(R.color.color_DCA623), R.drawable.checkbos_circle_bg_dca623_gou, false, false));
        bs.add(new CheckMoreBean(3, "紧急", null, CommonUtils
                .getResColor(R.color.color_E54857), R.drawable.checkbos_circle_bg_e54857_gou, false, false));
        cbmv_level.setDatas(bs);
        cbmv_level.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));
        // Fetched last, so every view and option already exists when editUi runs.
        getInfo();
    }

    private void getInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(info.getId()));
        map.put("noticeType", String.valueOf(info.getNoticeType()));
        // On success the server copy replaces the passed notice, and beforeUrl keeps its
        // attachment URL.
        NoticeServiceManage.getNoticeInfo(getClass().getSimpleName(), isRelease, map, new HttpResultSubscriber<HttpResult<NoticeManageInfo>>() {
            @Override
            public void onSucceed(HttpResult<NoticeManageInfo> result) {
                dismissDialog();
                info = result.getData();
                beforeUrl = info.getUrl();
                editUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);
                // The form is still filled on failure, using the notice that came in through the
                // intent.
                editUi();
            }
        });
    }

    //以只读方式展示通知详情
    private void editUi() {
        initToolbar(toolbar, this.toolbarTitle, "通知转发");
        btnSubmit.setText("转发");
        btnCancel.setText(CommonUtils.getResString(R.string.cancle));
        btnSubmit.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);

        // Each field is passed through strEmptyBackLine and then locked with setEnter(false),
        // isSelect(false) or isEdit(false).
        fev_title.setValue(StringUtil.strEmptyBackLine(info.getTitle(), false), false);
        fev_title.setEnter(false);

        fev_text_number.setValue(StringUtil.strEmptyBackLine(info.getDocumentNum(), false), false);
        fev_text_number.setEnter(false);

        fev_source.setValue(StringUtil.strEmptyBackLine(info.getOrigin(), false), false);
        fev_source.setEnter(false);

        // Priority 2 becomes the id "2" and selects the matching option; a null priority becomes
        // "null".
        cbmv_level.setSelectIdData(info.getPriority() + "");
        cbmv_level.isEdit(false, true);

        fstv_start_time.setTime(StringUtil.strEmptyBackLine(info.getStartTime(), false));
        fstv_start_time.isSelect(false);

        fstv_end_time.setTime(StringUtil.strEmptyBackLine(info.getEndTime(), false));
        fstv_end_time.isSelect(false);

        fdv_content.setValue(StringUtil.strEmptyBackLine(info.getContent(), false), false);
        fdvSetting(fdv_content,false);

        fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), false), false);
        fdvSetting(fdv_remark,false);

        // fdv_sm is filled but not locked here, unlike the other fields; report sends its value as
        // the description.
        fdv_sm.setValue(StringUtil.strEmptyBackLine(info.getDescription(), true), false);

        ffvFile.setTitle("附件", R.color.textcolor_757575, R.color.transparent);
        // The attachment list is parsed from the notice's URL string and shown without editing.
        ffvFile.setAnnexlist(StringUtil.getFileAnnix(info.getUrl()));
        ffvFile.setEdit(false);

    }
    /**
     * With isEdit false, -2 asks for a wrap-content height with a white background and zero
     * padding; with true, the height is fixed and the background is gray with padding. Only false
     * is passed in this activity.
     */
    private void fdvSetting(FormDepictView fdv,boolean isEdit){
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit? CommonUtils.getResDimen(R.dimen.qb_px_133):-2);
        fdv.setEtValueBg(isEdit?R.color.color_f4f4f4:R.color.white,
                CommonUtils.getResDimen(isEdit?R.dimen.qb_px_16:R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit?R.dimen.qb_px_8:R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit?R.dimen.qb_px_16:R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit?R.dimen.qb_px_8:R.dimen.qb_px_0));
    }

    @Override
    public void onClick(View v) {
        // Both buttons reach here through NoDoubleClickLisetener, which wraps this listener.
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isComplete()) {
                    submitDialog();
                }
                break;
            case R.id.btn_cancle:
                cancel();
                break;
        }
    }

    /**
     * When something has changed, a confirmation dialog is shown: OK finishes the screen and
     * cancel keeps it open. When nothing has changed, the screen finishes at once.
     */
    private void cancel() {
        if (isModify()) {
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(null).setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？").setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils
                    .getResString(R.string.cancel)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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
        cancel();
    }

    @Override
    public void baseFinish() {
        // Setting the result here means the caller gets resultCode on every exit, including cancel
        // and back.
        setResult(resultCode);
        super.baseFinish();
    }

    private boolean isModify() {
        // The form counts as modified when the description changed, a new attachment was added, or
        // the attachment count differs from the entries parsed from the notice URL; for example, 2
        // files in the URL but 1 in the list counts as modified.
        return fdv_sm.isModify() || ffvFile.isNewAdd() || ffvFile.getAnnexlist().size() != StringUtil.getImgsByStr(info.getUrl()).size();
    }

    private void submitDialog() {
        new PatrolDialog.Builder(instance).setMessage("是否转发？").setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn).setTwoBtnName("转发", CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                report();
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }


    private boolean isComplete() {
        // No field is checked, so submit goes straight to the confirmation dialog.
        return true;
    }

    /**
     * Sends only the id and the description with an empty file list, while the state listener
     * updates the loading text. On success the result is set and the screen finishes; on error the
     * screen stays open with a message.
     */
    private void report() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(info.getId()));
        map.put("description", fdv_sm.getValue());
        NoticeServiceManage.forward(getClass().getSimpleName(), map, new ArrayList(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String state) {
                showLoadingDialog(state);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "转发成功");
                Intent intent = new Intent();
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handed to the attachment view; when it reports that it handled one,
        // the page scrolls to the bottom to show the list.
        if (ffvFile.onActivityResult_2(requestCode, resultCode, data)) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

}
