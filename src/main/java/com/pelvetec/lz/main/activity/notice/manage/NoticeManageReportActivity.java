/*
 * Shows one notice loaded from the server as a locked form and lets the user add a report
 * description and attachments, then submits them as a report. start() packs the notice, its base
 * record and a release flag into the intent, and init reads them back. initView builds the
 * priority options and calls getInfo; both its success and error callbacks end in editUi, which
 * fills the form from reportInfo. Submit passes through a confirmation dialog to report(), which
 * posts the form map plus new files and returns resultCode to the caller. Cancel and back share a
 * discard prompt that appears only when isModify detects changes.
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

public class NoticeManageReportActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code given to startActivityForResult in start; the calling activity matches it in
     * its own onActivityResult.
     */
    public static final int requestCode = 208;
    /**
     * Set by report() only after a successful submission, so the caller can tell a completed
     * report from a plain close.
     */
    public static final int resultCode = 207;

    //toolbar 加标题
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancel;
    private FormEditextView fev_title;
    private FormCheckboxMoreView cbmv_level;
    private FormSelectTimeView fstv_start_time;
    private FormSelectTimeView fstv_end_time;
    private FormEditextView fev_user;
    private FormEditextView fev_area;
    private FormDepictView fdv_sm;
    private FormFileView ffvFile;
    /**
     * Starts as the "info" extra and is replaced by the server copy when getInfo returns a
     * non-null payload.
     */
    private NoticeManageInfo reportInfo;
    private FormEditextView fev_text_number;
    private FormEditextView fev_source;
    private CheckBox cbRelease;
    private boolean isRelease;
    /**
     * The "baseInfo" extra; report() reads only its feedback id, and only when isRelease is true.
     */
    private NoticeManageInfo noticeInfo;
    private NestedScrollView scrollView;
    /**
     * Attachment string captured when the details load; report() sends it back unchanged as "url",
     * while files added here travel separately.
     */
    private String beforeUrl;

    /**
     * info is put only when non-null, while baseInfo and isRelease are always put; the caller must
     * be an Activity because the result comes back through startActivityForResult.
     */
    public static void start(Activity context, NoticeManageInfo baseInfo, NoticeManageInfo info, boolean isRelease) {
        Intent starter = new Intent(context, NoticeManageReportActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("baseInfo", baseInfo);
        starter.putExtra("isRelease", isRelease);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage_report;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_title = findView(R.id.fev_title);
        fdv_sm = findView(R.id.fdv_sm);
        fev_text_number = findView(R.id.fev_text_number);
        fev_source = findView(R.id.fev_source);
        fstv_start_time = findView(R.id.fstv_start_time);
        fstv_end_time = findView(R.id.fstv_end_time);
        fev_user = findView(R.id.fev_user);
        fev_area = findView(R.id.fev_area);
        cbmv_level = findView(R.id.cbmv_level);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        ffvFile = findView(R.id.ffv_file);
        cbRelease = findView(R.id.cb_release);
        scrollView = findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        reportInfo = getIntent().getParcelableExtra("info");
        noticeInfo = getIntent().getParcelableExtra("baseInfo");
        // A missing flag defaults to false, which makes report() use the notice's own id.
        isRelease = getIntent().getBooleanExtra("isRelease", false);
        initView();
    }

    private void initView() {
        // Temporary title; editUi replaces it once loading finishes.
        initToolbar(toolbar, toolbarTitle, "添加通知管理");
        // Both buttons are dispatched by view id in onClick below.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        ffvFile.setDocTypes(null);
        //状态 1=正常,2=重要,3=紧急
        List<CheckMoreBean> status = new ArrayList<>();
        // Each option's numeric id is what setSelectIdData later matches against the notice
        // priority; only the first option passes true as its last argument.
        status.add(new CheckMoreBean(1, "正常", null, CommonUtils
                .getResColor(R.color.colorPrimary), R.drawable.checkbos_circle_bg_blue_gou, false, true));
        status.add(new CheckMoreBean(2, "重要", null, CommonUtils
                .getResColor(R.color.color_DCA623), R.drawable.checkbos_circle_bg_dca623_gou, false, false));
        status.add(new CheckMoreBean(3, "紧急", null, CommonUtils
                .getResColor(R.color.color_E54857), R.drawable.checkbos_circle_bg_e54857_gou, false, false));
        cbmv_level.setDatas(status);
        //设置标题颜色
        cbmv_level.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        // The form stays blank behind the loading dialog until this request returns.
        getInfo();
    }

    private void getInfo() {
        showLoadingDialog();
        // Details are requested by the id of the notice passed in the intent, with the class's
        // simple name as the first argument.
        NoticeServiceManage.getNoticeReportAndApproveInfo(this.getClass().getSimpleName(), reportInfo.getId(), new HttpResultSubscriber<UploadHttpResult<NoticeManageInfo>>() {
            @Override
            public void onSucceed(UploadHttpResult<NoticeManageInfo> httpResult) {
                dismissDialog();
                // On an empty payload the intent's copy is kept, so the form still shows the
                // values the caller passed.
                if (httpResult.getData() != null) {
                    reportInfo = httpResult.getData();
                }
                // Taken before the user touches the file list, so it reflects the attachments as
                // loaded.
                beforeUrl = reportInfo.getUrl();
                editUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
                // A failed load still fills the form from the intent's copy; beforeUrl is not set
                // on this path.
                editUi();
            }
        });
    }

    private void editUi() {
        // The title and the submit label switch from the add wording to the report wording here.
        initToolbar(toolbar, toolbarTitle, "通知呈报");
        btnSubmit.setText("呈报");
        btnCancel.setText(CommonUtils.getResString(R.string.cancle));
        btnSubmit.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        //通知标题
        fev_title.setValue(StringUtil.strEmptyBackLine(reportInfo.getTitle(), false), false);
        fev_title.setEnter(false);
        //通知文种（文号）
        fev_text_number.setValue(StringUtil.strEmptyBackLine(reportInfo.getDocumentNum(), false), false);
        fev_text_number.setEnter(false);
        //通知来源
        fev_source.setValue(StringUtil.strEmptyBackLine(reportInfo.getOrigin(), false), false);
        fev_source.setEnter(false);
        //紧急等级
        cbmv_level.setSelectIdData(reportInfo.getPriority() + "");
        cbmv_level.isEdit(false, true);
        //时间
        fstv_start_time.setTime(StringUtil.strEmptyBackLine(reportInfo.getStartTime(), false));
        fstv_start_time.isSelect(false);
        fstv_end_time.setTime(StringUtil.strEmptyBackLine(reportInfo.getEndTime(), false));
        fstv_end_time.isSelect(false);
        //人员
        fev_user.setValue(DemoCache.getDisplayName());
        fev_user.setEnter(false);
        //行政区划
        fev_area.setValue(DemoCache.getAreaName(), false);
        fev_area.setEnter(false);
        //说明
        fdv_sm.setValue(StringUtil.strEmptyBackLine(reportInfo.getReportIllustrate(), true), false);
        //文件
        ffvFile.setTitle("附件", R.color.textcolor_757575, R.color.transparent);
        // The attachment list is parsed from the notice's url string.
        ffvFile.setAnnexlist(StringUtil.getFileAnnix(reportInfo.getUrl()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isComplete()) {
                    submitDialog();
                }
                break;
            case R.id.btn_cancle:
                // Last case, so no break is needed.
                cancel();
        }
    }

    private void cancel() {
        //检测输入状态，如果没有修改不提示，修改则提示退出后数据将会消失
        if (isModify()) {
            // The message asks whether to leave and lose the unsaved input; OK closes the screen,
            // while the cancel button does nothing and leaves the user on the form.
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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

    @Override
    public void onBackPressed() {
        // Back runs the same discard check instead of closing directly.
        cancel();
    }

    @Override
    public void baseFinish() {
        super.baseFinish();
    }

    private boolean isModify() {
        // True if the description was edited, a file was added, or the file count differs from the
        // loaded url, e.g. removing one of three loaded files gives 2 against 3.
        return fdv_sm.isModify() || ffvFile.isNewAdd() || ffvFile.getAnnexlist().size() != StringUtil.getImgsByStr(reportInfo.getUrl()).size();
    }

    private void submitDialog() {
        // Only the dialog's OK button calls report(); its cancel button leaves the form as it is.
        new PatrolDialog.Builder(instance)
                .setMessage("是否呈报？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName("呈报", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        report();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private boolean isComplete() {
        Boolean isComplete = true;
        return isComplete;
    }


    private void report() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Defaults to the notice id; for a release with a base notice that has a feedback id, the
        // report is filed against that id instead.
        Integer id = reportInfo.getId();
        if (isRelease && noticeInfo != null && noticeInfo.getFeedbackId() != null) {
            id = noticeInfo.getFeedbackId();
        }
        map.put("id", id);
        //呈报人
        map.put("reporte", fev_user.getValue());
        //呈报人区域
        map.put("reportAreaCode", DemoCache.getAreaid());
        //呈报说明
        map.put("reportIllustrate", fdv_sm.getValue());
        // "url" holds the attachments as loaded, "urlUpdated" holds the result of
        // getNoUploadFileAnnexs, and getUpAnnexs is passed as a separate file list below.
        map.put("url", beforeUrl);
        map.put("urlUpdated", ffvFile.getNoUploadFileAnnexs());
        // The same values are copied onto reportInfo; the request itself is built from the map.
        reportInfo.setUrl(beforeUrl);
        reportInfo.setUrlUpdated(ffvFile.getNoUploadFileAnnexs());
        map.put("noticeType", reportInfo.getNoticeType());
        // Progress text from the listener replaces the loading dialog's message while the upload
        // runs.
        NoticeServiceManage.reporting(this.getClass().getSimpleName(), map, ffvFile.getUpAnnexs(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "保存成功");
                Intent intent = new Intent();
                // The empty intent carries no data; resultCode alone tells the caller the report
                // succeeded.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                // On failure the screen stays open with its input, so the user can submit again.
                ToastUtil.showError(instance, ex.message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file view checks the returned result itself; when onActivityResult_2 returns true,
        // the page scrolls fully down.
        if (ffvFile.onActivityResult_2(requestCode, resultCode, data)) {
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }


}
