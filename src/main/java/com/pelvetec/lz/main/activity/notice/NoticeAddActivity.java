/*
 * Shows one notice in three modes on a single layout, switching which views are visible and
 * editable: add, edit, and read-only detail. A launch without a notice opens add mode. A launch
 * with one loads its detail from the server, then editUi draws it, with the intent's isEdit flag
 * choosing edit or detail. From detail, a user with permission can switch to edit, delete the
 * notice, toggle its release state, or remove attachments. Saving goes through requestEdit, and
 * baseFinish decides whether to close or drop back to detail. The flags isAdd, isEdit,
 * isEditByInfo and isEditRequest are shared state that onClick, baseFinish and the network
 * callbacks read and change.
 */
package com.pelvetec.lz.main.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormFileView;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告
 */

public class NoticeAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Button btnCancel, btnSubmit;
    private FormCheckboxMoreView cbmv_level;
    private FormEditextView fev_title, fev_url;
    private TextView tvTitle, tvCreaterName, tvTime, tvStatus, tvContent, tvLevel, tv_url, tvArea;
    private FormDepictView fdv_content;
    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarRelease;
    private NoticeInfo info;
    /**
     * isAdd is fixed at launch when no notice was passed, while isEdit changes during the session.
     * isEditByInfo marks an edit entered from detail, so that ending the edit returns to detail
     * instead of closing the screen.
     */
    private boolean isEdit = false, isEditByInfo = false, isAdd = false;
    private RelativeLayout rlInfo;
    public static final int requestCode = 204, resultCode = 205;
    private FormFileView ffvFile;

    /**
     * Always starts for a result with requestCode, so the caller gets resultCode when this screen
     * closes through baseFinish's closing branch. A null info opens add mode.
     */
    public static void start(Activity activity, NoticeInfo info, boolean isEdit) {
        Intent intent = new Intent(activity, NoticeAddActivity.class);
        if (info != null)
            intent.putExtra("info", info);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarRelease = (TextView) findView(R.id.toolbar_more);

        fev_title = (FormEditextView) findView(R.id.fev_title);
        fdv_content = (FormDepictView) findView(R.id.fdv_content);
        fev_url = (FormEditextView) findView(R.id.fev_url);
        tv_url = (TextView) findView(R.id.tv_url);
        cbmv_level = (FormCheckboxMoreView) findView(R.id.cbmv_level);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        tvStatus = (TextView) findView(R.id.tv_status);
        tvLevel = (TextView) findView(R.id.tv_level);
        rlInfo = (RelativeLayout) findView(R.id.rl_info);

        tvContent = (TextView) findView(R.id.tv_content);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvTime = (TextView) findView(R.id.tv_time);
        tvCreaterName = (TextView) findView(R.id.tv_creater_name);
        tvArea = (TextView) findView(R.id.tv_area);

        ffvFile = (FormFileView) findView(R.id.ffv_file);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only the id of this notice is needed here; for an existing notice, initView replaces it
        // with the fetched detail.
        info = (NoticeInfo) getIntent().getSerializableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isAdd = info == null;
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加");
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        // Level choices use ids 1 to 3, with true in the last flag only on the third. The selected
        // id is later turned back into an int in requestEdit.
        List<CheckMoreBean> status = new ArrayList<>();
        status.add(new CheckMoreBean(1, "特别紧急", null, false, false));
        status.add(new CheckMoreBean(2, "紧急", null, false, false));
        status.add(new CheckMoreBean(3, "一般", null, false, true));
        cbmv_level.setDatas(status);
        cbmv_level.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));
        tv_url.setVisibility(View.GONE);
        // In add mode a blank NoticeInfo is created to receive the form values, and editUi is not
        // called here, so the layout shows as inflated. Only an existing notice gets the detail
        // request, the release button listener and the attachment delete handler.
        if (info == null)
            info = new NoticeInfo();
        else {
            getInfo();
            toolbarRelease.setOnClickListener(new NoDoubleClickLisetener(this));
            ffvFile.setOnDeleteListener(new FormFileView.OnDeleteListener() {
                @Override
                public void onDeleteFile(int position, Annexs bean) {
                    // Attachments with a server id are deleted on the server first. Ones without
                    // an id were picked in this session and are only dropped from the list.
                    if (bean.getId() != null)
                        deleteFile(position, bean);
                    else
                        ffvFile.removeFile(position);
                }
            });
        }
    }

    /**
     * Redraws every view from info for the current mode: edit when isEdit is set, add when isAdd
     * is set, otherwise detail. In detail, the edit, delete and release controls appear only when
     * info.isPermission() is true, and the release label follows info.isRelease(). Editable
     * widgets show only while editing, and the read-only block rlInfo shows only outside it.
     */
    private void editUi() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            toolbarRelease.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else if (isAdd) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            toolbarRelease.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            initToolbar(toolbar, toolbarTitle, "详情");
            btnSubmit.setText(CommonUtils.getResString(R.string.edit));
            btnCancel.setText(CommonUtils.getResString(R.string.delete));
            toolbarRelease.setText(info.isRelease() ? "停止发布" : "发布");
            toolbarRelease.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
            btnSubmit.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
            btnCancel.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
        }
        rlInfo.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_title.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        cbmv_level.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        //title
        TextViewUtil.setTextViewGravity(tvTitle);
        tvTitle.setText(StringUtil.strEmptyBackLine(info.getTitle()));
        if (tvTitle.getLineHeight() <= 1) {
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvTitle.setGravity(Gravity.LEFT);
        }
        //creator
        tvCreaterName.setText("创建人：" + StringUtil.strEmptyBackLine(info.getAccount()));
        //time
        tvTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        //area
        tvArea.setText(StringUtil.strEmptyBackLine(info.getAreaName()));
        //content
        tvContent.setText(StringUtil.strEmptyBackLine(info.getContent()));
        //status
        tvStatus.setText(StringUtil.strEmptyBackLine(info.getStatusStr()));
        //level
        tvLevel.setText(StringUtil.strEmptyBackLine(info.getLevelStr()));

        // Passing isEdit to setEnter and requiredEdit makes title and content editable and
        // required only while editing.
        fev_title.setValue(StringUtil.strEmptyBackLine(info.getTitle(), isEdit), false);
        fev_title.setEnter(isEdit, isEdit);
        fev_title.requiredEdit(isEdit);
        fdv_content.setValue(StringUtil.strEmptyBackLine(info.getContent(), isEdit), false);
        fdvSetting(fdv_content);
        fdv_content.requiredEdit(isEdit);

        // In detail, tv_url shows only for a non-empty URL. Its listener is cleared only when
        // editing with a URL; otherwise a tap opens the URL in WebInfoActivity through onClick.
        tv_url.setVisibility(isEdit || TextUtils.isEmpty(info.getUrl()) ? View.GONE : View.VISIBLE);
        tv_url.setText(StringUtil.strEmptyBackLine(info.getUrl()));
        fev_url.setVisibility(isEdit || !TextUtils.isEmpty(info.getUrl()) ? View.VISIBLE : View.GONE);
        fev_url.setValue(StringUtil.strEmptyBackLine(info.getUrl(), isEdit), false);
        fev_url.setEnter(isEdit, false);
        fev_url.setValueColor(isEdit ? R.color.textcolor_757575 : R.color.colorPrimary);
        tv_url.setOnClickListener(isEdit && !TextUtils.isEmpty(info.getUrl()) ? null : new NoDoubleClickLisetener(this));
        // Preselects the stored level by its id as text, so level 2 selects the option with id 2.
        cbmv_level.setSelectIdData(info.getLevel() + "");
        cbmv_level.isEdit(isEdit, isEdit);
        ffvFile.setTitle("附件", R.color.textcolor_757575, isEdit ? R.color.transparent : R.color.white);
        ffvFile.setAnnexlist(StringUtil.getAnnexsByAnnexs(info.getEnclosureEntities()));
        ffvFile.setEdit(isEdit);
    }

    /**
     * Editing gives the description a fixed height and a grey, padded field. Reading passes -2,
     * the value of Android's WRAP_CONTENT constant, with zero padding on white.
     */
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0)
                , CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }

    /**
     * Fetches the notice by the id in info, then redraws. On failure editUi still runs on whatever
     * info already holds, so the screen is drawn once the loading dialog closes.
     */
    private void getInfo() {
        showLoadingDialog();
        OtherServiceManage.getNoticeDetail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<NoticeInfo>>() {
            @Override
            public void onSucceed(HttpResult<NoticeInfo> baseRecord) {
                dismissDialog();
                info = baseRecord.getData();
                editUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
                editUi();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The two buttons change meaning by mode. In add or edit they validate then save, or
        // cancel. In detail they switch to edit or delete. Switching from detail sets
        // isEditByInfo, so a later baseFinish returns to detail.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isAdd || isEdit) {
                    if (!isComplete()) return;
                    submitDialog();
                } else {
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                }
                break;
            case R.id.btn_cancle:
                if (isAdd || isEdit)
                    cancel();
                else
                    onDelete(info);
                break;
            case R.id.tv_url:
                WebInfoActivity.startIntentUrl(instance, false, "", info.getUrl());
                break;
            case R.id.toolbar_more:
                // Asks for confirmation first; release then flips the current release state.
                new PatrolDialog.Builder(instance).setMessage(info.isRelease() ? "是否停止发布" : "是否发布？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName(info.isRelease() ? "停止发布" : "发布", CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                release(info);
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Asks for confirmation only when isModify reports unsaved changes. Either way the exit goes
     * through baseFinish, which may return to detail instead of closing.
     */
    private void cancel() {
        if (isModify())
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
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
        else baseFinish();
    }

    @Override
    public void onBackPressed() {
        // Back in add or edit mode takes the same path as the cancel button, so unsaved input is
        // confirmed before leaving.
        if (isAdd || isEdit)
            cancel();
        else baseFinish();
    }

    /**
     * Closes with resultCode unless this is an edit entered from detail. Trace: open detail and
     * tap edit, which sets isEdit and isEditByInfo to true, then save. The success callback sets
     * isEditRequest, so this branch clears the flags and reloads through getInfo. Cancelling
     * instead redraws detail from info without a request.
     */
    @Override
    public void baseFinish() {
        if (isAdd || !isEdit || !isEditByInfo) {
            setResult(resultCode);
            super.baseFinish();
        } else {
            isEdit = false;
            isEditByInfo = false;
            if (isEditRequest) {
                isEditRequest = false;
                getInfo();
            } else
                editUi();
        }
    }

    /**
     * The form counts as modified if any widget reports a change, a file was newly added, or the
     * attachment count differs from info's list. For example, 3 attachments loaded and one removed
     * locally gives a list size of 2 against 3.
     */
    private boolean isModify() {
        return fev_title.isModify() || fdv_content.isModify()
                || fev_url.isModify() || cbmv_level.isModify()
                || ffvFile.isNewAdd()
                || (ffvFile.getAnnexlist().size() != info.getEnclosureEntities().size());
    }

    private void submitDialog() {
        new PatrolDialog.Builder(instance).setMessage(isAdd ? CommonUtils.getResString(R.string.whether_submit) : "是否保存？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(isAdd ? CommonUtils.getResString(R.string.submit) : "保存", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        requestEdit();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Checks title, content and level in that order and stops at the first one missing, handing
     * each widget the prompt to show.
     */
    private boolean isComplete() {
        if (!fev_title.isFillIn("请输入标题"))
            return false;
        if (!fdv_content.isFillIn("请输入内容"))
            return false;
        if (!cbmv_level.isFillIn("请选择消息等级"))
            return false;
        return true;
    }

    /**
     * Set only after a successful save of an existing notice. It tells baseFinish to reload the
     * detail instead of redrawing from the local info.
     */
    private boolean isEditRequest = false;

    /**
     * Copies the form into info, then sends it with ffvFile's attachments through addNotice, for
     * both add and edit. The state listener relabels the loading dialog with progress text.
     * Integer.valueOf needs getSelectIds to return a numeric id. This runs only from the submit
     * dialog, after isComplete has required a level.
     */
    private void requestEdit() {
        showLoadingDialog();
        info.setTitle(fev_title.getValue());
        info.setContent(fdv_content.getValue());
        info.setUrl(fev_url.getValue());
        info.setLevel(Integer.valueOf(cbmv_level.getSelectIds()));

        OtherServiceManage.addNotice(getClass().getSimpleName(), info, ffvFile.getUpAnnexs2(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String stateText) {
                showLoadingDialog(stateText);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> baseRecord) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // Add closes with resultCode. An edit entered from detail returns there and
                // reloads. An edit opened directly with isEdit closes, because isEditByInfo is
                // false.
                if (isAdd) {
                    Intent intent = new Intent();
                    setResult(resultCode, intent);
                    baseFinish();
                } else {
                    isEditRequest = true;
                    baseFinish();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * Delete runs only when the OK button of this confirmation is pressed.
     */
    public void onDelete(NoticeInfo bean) {
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private void delete(NoticeInfo bean) {
        showLoadingDialog();
        // Sends the creator's id along with the notice id. When triggered from detail's delete
        // button, isEdit is false, so baseFinish closes with resultCode on success.
        OtherServiceManage.deleteNotice(getClass().getSimpleName(), bean.getId(), bean.getCreateUserId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> baseRecord) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * Deletes one stored attachment on the server, and only after success removes it from the list
     * at position. On failure the list is left unchanged.
     */
    private void deleteFile(int position, Annexs bean) {
        showLoadingDialog();
        OtherServiceManage.deleteNoticeFile(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> baseRecord) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // Reloading info keeps its attachment list, which isModify compares against, in
                // step with the server. The form is not redrawn, so unsaved input stays.
                ffvFile.removeFile(position);
                OtherServiceManage.getNoticeDetail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<NoticeInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<NoticeInfo> detail) {
                        info = detail.getData();
                    }
                });
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * Sends status 2 when the notice is released and 1 when it is not, so a released notice sends
     * 2 to stop. The toast reads bean, which still holds the old state. getInfo then reloads, and
     * editUi relabels the toolbar.
     */
    private void release(NoticeInfo bean) {
        Map map = new HashMap();
        map.put("id", bean.getId());
        map.put("status", bean.isRelease() ? 2 : 1);
        showLoadingDialog();
        OtherServiceManage.releaseNotice(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> baseRecord) {
                dismissDialog();
                ToastUtil.showInfo(instance, bean.isRelease() ? "停止发布成功" : "发布成功");
                getInfo();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                dismissDialog();
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * Passes every result on to the file view. Inside this method, the parameters hide the static
     * requestCode and resultCode fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ffvFile.onActivityResult_2(requestCode, resultCode, data);
    }
}
