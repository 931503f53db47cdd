/*
 * Lets a user add a work update, view an existing one, switch it into edit mode, save it or delete
 * it, all on one screen. start passes an optional WorkMovingInfo and an isEdit flag and launches
 * for a result; a missing record means add mode. The flags isAdd, isEdit and isEditByInfo decide
 * what editUi shows and what the two buttons do: in detail mode they are edit and delete, and in
 * add or edit mode they are submit/save and cancel. baseFinish is the shared exit: when editing
 * was entered from the detail view it returns to the detail view, reloading through getInfo after
 * a successful save; otherwise it sets resultCode and closes the screen.
 */
package com.pelvetec.lz.main.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.work.WorkMovingInfo;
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
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.html.HtmlTagHandler;
import com.pelvetec.lz.widget.html.ImageGetter;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class WorkMovingUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * requestCode is passed to startActivityForResult in start. resultCode is set when the screen
     * closes through baseFinish's closing branch and when getInfo fails.
     */
    public static final int requestCode = 200;
    public static final int resultCode = 201;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private PhotoUploadNewView puv_img;
    private FormEditextView fev_title;
    private FormDepictView fdv_content;
    private FormDepictView fdv_easy;
    private Button btnSubmit, btnCancel;

    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvCreaterName;
    private TextView tvArea;
    private RelativeLayout rlInfo;
    private RelativeLayout rlInfo2;

    private WorkMovingInfo info;
    /**
     * True shows the editable form views; false shows the read-only detail blocks.
     */
    private boolean isEdit = false;

    /**
     * Set only when the user taps edit in the detail view. It tells baseFinish to drop back to the
     * detail view instead of closing the screen.
     */
    private boolean isEditByInfo = false;

    /**
     * 标志着用户做的是否是编辑请求（编辑、保存）
     * true 用户在编辑完成后（保存）就会重新请求数据，来更新UI
     * false 用户只在查看详情或取消编辑回到详情
     */
    private boolean isEditRequest = false;

    //是新增还是详情
    private boolean isAdd = false;

    /**
     * @param info   为null 添加 不为null 为详情
     * @param isEdit 详情 就是当前是否为编辑模式 为true 就是进入编辑模式
     */
    public static void start(Activity activity, WorkMovingInfo info, boolean isEdit) {
        Intent starter = new Intent(activity, WorkMovingUploadActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_work_moving_update;

    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fev_title = (FormEditextView) findView(R.id.fev_title);
        fdv_content = (FormDepictView) findView(R.id.fdv_content);
        fdv_easy = (FormDepictView) findView(R.id.fdv_easy);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);

        tvContent = (TextView) findView(R.id.tv_content);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvTime = (TextView) findView(R.id.tv_time);
        tvCreaterName = (TextView) findView(R.id.tv_creater_name);
        tvArea = (TextView) findView(R.id.tv_area);
        rlInfo = (RelativeLayout) findView(R.id.rl_info);
        rlInfo2 = (RelativeLayout) findView(R.id.rl_info2);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // isAdd is fixed here. initView later swaps a null info for an empty object, so from then
        // on only isAdd tells add mode apart from an existing record.
        isAdd = info == null;
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加");
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));

        // In add mode editUi is never called, so the toolbar title, button labels and view
        // visibility stay as initToolbar and the layout set them. requestEdit fills this empty
        // object from the form.
        if (info == null) {
            info = new WorkMovingInfo();
            return;
        }
        editUi();
    }

    private void editUi() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else if (isAdd) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            btnSubmit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {

            initToolbar(toolbar, toolbarTitle, "详情");
            btnSubmit.setText(CommonUtils.getResString(R.string.edit));

            btnCancel.setText(CommonUtils.getResString(R.string.delete));

            // In the detail view, edit and delete are shown only when the record grants
            // permission. Otherwise both buttons are hidden and the screen is read-only.
            btnSubmit.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
            btnCancel.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
        }

        // The read-only blocks and the form fields switch together on isEdit, so only one of the
        // two sets is visible at a time.
        rlInfo.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        rlInfo2.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_title.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fdv_content.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        //标题详情界面
        TextViewUtil.setTextViewGravity(tvTitle);
        tvTitle.setText(StringUtil.strEmptyBackLine(info.getTitle()));
        if (tvTitle.getLineHeight() <= 1) {
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvTitle.setGravity(Gravity.LEFT);
        }

        tvCreaterName.setText("创建人：" + StringUtil.strEmptyBackLine(info.getScreateusername()));
        tvTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss")));
        tvArea.setText(StringUtil.strEmptyBackLine(info.getAreaName()));

        // Content that starts with "<div" is rendered as HTML. Any other content is shown as plain
        // text. getContent must not be null here.
        if (info.getContent().startsWith("<div")) {
            String str = info.getContent().replace("<font", "<myFont").replace("</font", "</myFont");
            // The renamed tags are used only for display. info keeps the original content, so
            // fdv_content below and a save use the original form.

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT,
                        new ImageGetter(instance), new HtmlTagHandler("myFont")));
            } else {
                tvContent.setText(Html.fromHtml(str, new ImageGetter(instance),
                        new HtmlTagHandler("myFont")));
            }
        } else {
            tvContent.setText(StringUtil.strEmptyBackLine(info.getContent()));
        }

        //编辑界面
        fev_title.setValue(StringUtil.strEmptyBackLine(info.getTitle(), isEdit), false);
        fev_title.setEnter(isEdit, isEdit);
        fev_title.requiredEdit(isEdit);

        fdv_content.setValue(StringUtil.strEmptyBackLine(info.getContent(), isEdit), false);
        fdvSetting(fdv_content);
        fdv_content.requiredEdit(isEdit);

        fdv_easy.setValue(StringUtil.strEmptyBackLine(info.getSummary(), isEdit), false);
        fdvSetting(fdv_easy);
        fdv_easy.requiredEdit(isEdit);

        // The image block is shown in edit mode, or in the detail view when there is at least one
        // image URL. getUrlList must not be null.
        puv_img.setVisibility(isEdit || !info.getUrlList().isEmpty() ? View.VISIBLE : View.GONE);
        puv_img.setData(info.getUrlList());
        puv_img.isEdit(isEdit, false);
        puv_img.setTitle(isEdit ? "请选择工作动态图片上传" : "图片",
                isEdit ? "(长按删除)" : "",
                isEdit ? R.color.transparent : R.color.white);
        puv_img.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));
    }

    //修改背景颜色，显示最小高度
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        // In edit mode the field gets a fixed height from qb_px_133. In the detail view it wraps
        // its content.
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        // Edit mode gives the field a grey value background with non-zero dimension resources. The
        // detail view uses white with qb_px_0 for all four.
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(!isEdit ? R.dimen.qb_px_0 : R.dimen.qb_px_16),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }

    /**
     * Reloads the record after a save. On success it replaces info and redraws through editUi. On
     * failure baseFinish runs with isEdit already cleared, so it takes the closing branch, sets
     * resultCode and closes the screen.
     */
    private void getInfo() {
        showLoadingDialog();
        OtherServiceManage.getWorkMoving(getClass().getSimpleName(), info.getId(),
                info.getProvKeyno(), new HttpResultSubscriber<HttpResult<WorkMovingInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<WorkMovingInfo> result) {
                        dismissDialog();
                        info = result.getData();
                        editUi();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        setResult(resultCode);
                        baseFinish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // What each button does depends on the mode. In the detail view (not add, not edit),
        // submit enters edit mode and cancel asks to delete. In add or edit mode, submit validates
        // and then asks for confirmation, and cancel discards the changes.
        switch (v.getId()) {
            case R.id.btn_submit:
                if (!isAdd && !isEdit) {
                    // Marking isEditByInfo makes a later baseFinish return to the detail view
                    // instead of closing the screen.
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                } else {
                    if (isComplete()) {
                        submitDialog();
                    }
                }
                break;
            case R.id.btn_cancle:

                if (!isAdd && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }

                break;
            default:
                break;
        }
    }

    //取消编辑界面，判断用户是否填写了内容（但没有保存，如果有内容提示是否继续）
    private void cancel() {
        // If any field reports a change, the user must confirm before leaving. Confirming calls
        // baseFinish, which may only return to the detail view rather than close the screen.
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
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
        } else {
            baseFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // In the detail view, back closes at once. In add or edit mode it goes through the
        // unsaved-changes check in cancel.
        if (!isAdd && !isEdit) {//详情界面
            baseFinish();
        } else {
            cancel();//判断用户是否填写了内容 如果用户改变了数据 就弹出提示
        }
    }

    @Override
    public void baseFinish() {
        //按返回键 或 编辑界面 返回回详情界面
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            if (isEditRequest) {//判断用户是否请求数据
                //重新请求数据来更新UI
                isEditRequest = false;
                getInfo();
            } else {
                editUi();//用户没有提交编辑，直接更新UI
            }
        } else {
            setResult(resultCode);
            super.baseFinish();
        }
    }

    //检查数据是否改变了
    private boolean isModify() {
        // True if any one of the four form views reports a change.
        return fev_title.isModify() || fdv_content.isModify()
                || fdv_easy.isModify() || puv_img.isModify();
    }

    //确认提交/保存 Dialog
    private void submitDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage(isAdd ? CommonUtils.getResString(R.string.whether_submit) : "是否保存？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(isAdd ? CommonUtils.getResString(R.string.submit) : "保存",
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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

    /**
     * Checks title, then content, then summary, each with its own prompt text. The first field
     * that is not filled in ends the check, so later fields are not looked at.
     */
    private boolean isComplete() {
        if (!fev_title.isFillIn("请输入标题")) return false;
        if (!fdv_content.isFillIn("请输入关于工作动态的内容")) return false;
        if (!fdv_easy.isFillIn("请输入关于工作动态的摘要")) return false;
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // The form values are copied into info before the upload, so info holds the edited data
        // even if the request fails.
        info.setTitle(fev_title.getValue());
        info.setContent(fdv_content.getValue());
        info.setSummary(fdv_easy.getValue());
        info.setOldUrls(StringUtil.getDefaultImgsNoClean(puv_img.getPohotoPathList()));

        // The boolean is true when updating an existing record and false when adding one. The
        // StateUpdateListener shows progress text in the loading dialog while the upload runs.
        OtherServiceManage.addWorkMoving(getClass().getSimpleName(), isAdd ? false : true, puv_img.getImgAnnexs(),
                info, new StateUpdateListener() {

                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        // After an add, the screen closes with resultCode because isAdd sends
                        // baseFinish to its closing branch. After an edit, isEditRequest makes
                        // baseFinish reload the record when editing began in the detail view.
                        if (isAdd) {
                            Intent intent = new Intent();
                            setResult(resultCode, intent);
                            baseFinish();
                            return;
                        }
                        isEditRequest = true;
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure the form stays open with its values, so the user can try
                        // again.
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Asks the user to confirm, and the delete request is sent only on the OK button.
     */
    public void onDelete(WorkMovingInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(WorkMovingInfo bean) {
        showLoadingDialog();
        // The record is identified by its id and province key. On success baseFinish runs in the
        // detail view, so it sets resultCode and closes. On error the dialog is dismissed and the
        // screen stays open.
        OtherServiceManage.deleteWorkMoving(getClass().getSimpleName(), bean.getId(),
                bean.getProvKeyno(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "删除成功");
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                }
        );
    }
}
