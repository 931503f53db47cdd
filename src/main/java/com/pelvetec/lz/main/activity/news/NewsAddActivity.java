/*
 * Lets the user add a news item, view its details, edit it, delete it, or publish and unpublish
 * it, all on one screen. The mode comes from the launch extras: no NewsInfo means add, a NewsInfo
 * with isEdit false means detail, and isEdit true means edit. Opening from detail and pressing
 * edit switches modes in place. editUi re-renders every widget from the shared info object and the
 * isEdit flag, so each mode change or server refresh goes through it. Saves, deletes and status
 * changes go through OtherServiceManage with a loading dialog. Leaving the screen reports
 * resultCode to the caller started by start.
 */
package com.pelvetec.lz.main.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.NewsInfo;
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
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code used by start; callers match it in their own onActivityResult, together with
     * resultCode, to know when to reload their list.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarRelease;

    private FormEditextView fev_title;
    private FormDepictView fdv_content;
    private FormEditextView fev_url;
    private TextView tv_url;
    private FormCheckboxMoreView cbmv_level;

    private Button btnSubmit, btnCancel;

    private TextView tvStatus, tvLevel;

    /**
     * True while the form is editable; it is toggled at runtime, unlike isAdd.
     */
    private boolean isEdit = false;
    /**
     * Marks an edit that began from the detail view, so that finishing it returns to detail
     * instead of closing the activity.
     */
    private boolean isEditByInfo = false;
    /**
     * Fixed in init from whether a NewsInfo extra was passed, and never changed afterwards.
     */
    private boolean isAdd = false;

    private RelativeLayout rlInfo;
    private TextView tvContent, tvTitle, tvTime, tvCreaterName, tvArea;

    /**
     * The item being shown or edited; in add mode it is an empty instance that requestEdit fills
     * before upload.
     */
    private NewsInfo info;

    /**
     * Opens this screen for a result; passing a null bean leaves out the "info" extra, which init
     * reads as add mode.
     */
    public static void start(Activity context, NewsInfo bean, boolean isEdit) {
        Intent starter = new Intent(context, NewsAddActivity.class);
        if (bean != null) {
            starter.putExtra("info", bean);
        }
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_news_add;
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
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // isAdd must be computed here, before initView replaces a null info with an empty
        // instance; after that, info is never null.
        info = (NewsInfo) getIntent().getSerializableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        isAdd = info == null;

        initView();
    }

    private void initView() {
        // Add mode keeps this title because initView does not call editUi when info was null.
        initToolbar(toolbar, toolbarTitle, "添加");

        // Level ids 1 to 3 are the integers that requestEdit stores through setLevel and that
        // editUi selects again through setSelectIdData.
        List<CheckMoreBean> statusList = new ArrayList<>();
        statusList.add(new CheckMoreBean(1, "特别紧急", null, false, false));
        statusList.add(new CheckMoreBean(2, "紧急", null, false, false));
        statusList.add(new CheckMoreBean(3, "一般", null, false, true));
        cbmv_level.setDatas(statusList);
        cbmv_level.setTitleColor(CommonUtils.getResColor(R.color.textcolor_757575));

        tv_url.setVisibility(View.GONE);

        // Only an item passed in at launch is rendered through editUi; a new item keeps the
        // layout's default widget state.
        if (info == null) {
            info = new NewsInfo();
        } else {
            editUi();
        }
        // All clickable views share this activity as listener, so every click is dispatched by
        // view id in onClick.
        toolbarRelease.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Re-renders the whole screen from info and isEdit, so it can run again after a mode switch or
     * after getInfo replaces info.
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
            // Detail mode reuses the two buttons as edit and delete; they and the publish toggle
            // appear only when info grants permission.
            initToolbar(toolbar, toolbarTitle, "详情");
            btnSubmit.setText(CommonUtils.getResString(R.string.edit));
            btnCancel.setText(CommonUtils.getResString(R.string.delete));
            // The toolbar label shows the opposite of the current state: a released item offers to
            // stop publishing, otherwise to publish.
            toolbarRelease.setText(info.isRelease() ? "停止发布" : "发布");
            toolbarRelease.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
            btnSubmit.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
            btnCancel.setVisibility(info.isPermission() ? View.VISIBLE : View.GONE);
        }

        // The read-only panel and the editable title and level widgets are mutually exclusive,
        // switched by isEdit alone.
        rlInfo.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_title.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        cbmv_level.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        TextViewUtil.setTextViewGravity(tvTitle);
        tvTitle.setText(StringUtil.strEmptyBackLine(info.getTitle()));
        if (tvTitle.getLineHeight() <= 1){
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        }else {
            tvTitle.setGravity(Gravity.LEFT);
        }
        tvCreaterName.setText("创建人：" + StringUtil.strEmptyBackLine(info.getAccount()));
        tvTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        tvArea.setText(StringUtil.strEmptyBackLine(info.getAreaName()));
        tvContent.setText(StringUtil.strEmptyBackLine(info.getContent()));
        tvStatus.setText(StringUtil.strEmptyBackLine(info.getStatusStr()));
        tvLevel.setText(StringUtil.strEmptyBackLine(info.getLevelStr()));

        // The title field becomes enterable and required only while editing.
        fev_title.setValue(StringUtil.strEmptyBackLine(info.getTitle(), isEdit), false);
        fev_title.setEnter(isEdit, isEdit);
        fev_title.requiredEdit(isEdit);

        fdv_content.setValue(StringUtil.strEmptyBackLine(info.getContent(), isEdit), false);
        fdvSetting(fdv_content);
        fdv_content.requiredEdit(isEdit);

        // In detail mode the URL shows as a tappable text only when one exists; the URL form field
        // shows while editing, or whenever a URL exists.
        tv_url.setVisibility(isEdit || TextUtils.isEmpty(info.getUrl()) ? View.GONE : View.VISIBLE);
        tv_url.setText(StringUtil.strEmptyBackLine(info.getUrl()));
        fev_url.setVisibility(isEdit || !TextUtils.isEmpty(info.getUrl()) ? View.VISIBLE : View.GONE);
        fev_url.setValue(StringUtil.strEmptyBackLine(info.getUrl(), isEdit), false);
        fev_url.setEnter(isEdit, false);
        fev_url.setValueColor(isEdit ? R.color.textcolor_757575 : R.color.colorPrimary);
        tv_url.setOnClickListener(isEdit && !TextUtils.isEmpty(info.getUrl()) ? null : new NoDoubleClickLisetener(this));

        // The integer level becomes a string id, so level 2 selects the option whose id is 2.
        cbmv_level.setSelectIdData(info.getLevel()+"");
        cbmv_level.isEdit(isEdit, isEdit);
    }

    /**
     * While editing, the content box gets a fixed height and a grey padded background; in detail
     * it wraps its text on white with zero padding.
     */
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(!isEdit ? R.dimen.qb_px_0 : R.dimen.qb_px_16),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }

    /**
     * Fetches the item again by its id and re-renders; it runs after a publish toggle so that the
     * toolbar label reflects the new server state.
     */
    private void getInfo() {
        showLoadingDialog();
        OtherServiceManage.getNewsDetail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<NewsInfo>>() {
            @Override
            public void onSucceed(HttpResult<NewsInfo> newsInfoHttpResult) {
                dismissDialog();
                // Replaces the local item entirely, so any unsaved local changes to info are
                // dropped.
                info = newsInfoHttpResult.getData();
                editUi();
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
    public void onClick(View v) {
        switch (v.getId()) {
            // In detail mode the cancel button is labelled delete, so it asks to delete the item;
            // in add or edit it abandons the form.
            case R.id.btn_cancle:
                if (!isAdd && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.btn_submit:
                // From detail this switches to edit in place and sets isEditByInfo, so backing out
                // later returns to detail; in add or edit it validates and then asks for
                // confirmation.
                if (!isAdd && !isEdit) {
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                } else {
                    if (isComplete()){
                        submitDialog();
                    }
                }
                break;
            case R.id.toolbar_more:
                // Confirms before toggling the publish state; the dialog wording follows
                // info.isRelease() at the moment of the click.
                new PatrolDialog.Builder(instance)
                        .setMessage(info.isRelease() ? "是否停止发布" : "是否发布？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName(info.isRelease() ? "停止发布" : "发布"
                                , CommonUtils.getResString(R.string.cancle))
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
            case R.id.tv_url:
                WebInfoActivity.startIntentUrl(instance, false, "", info.getUrl());
                break;
        }
    }

    /**
     * Asks for confirmation only when a form widget reports a change; otherwise it leaves at once
     * through baseFinish.
     */
    private void cancel() {
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok)
                            , CommonUtils.getResString(R.string.cancel))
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

    /**
     * Detail mode has nothing to discard and closes directly; add and edit go through the
     * unsaved-changes check in cancel.
     */
    @Override
    public void onBackPressed() {
        if (!isAdd && !isEdit) {
            baseFinish();
        } else {
            cancel();
        }
    }

    @Override
    public void baseFinish() {
        // leaving an edit started from the detail view returns to the detail view
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            editUi();
        } else {
            // Every path that closes the activity sets resultCode, so the caller is told about
            // adds, saves and deletes alike.
            setResult(resultCode);
            super.baseFinish();
        }
    }

    /**
     * True when any one of the four form widgets reports a change.
     */
    private boolean isModify() {
        return fev_title.isModify()
                || fdv_content.isModify()
                || fev_url.isModify()
                || cbmv_level.isModify();
    }

    /**
     * The dialog wording depends on isAdd: a new item is submitted, an existing one is saved.
     */
    private void submitDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage(isAdd ? CommonUtils.getResString(R.string.whether_submit) : "是否保存？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(isAdd ? CommonUtils.getResString(R.string.submit) : "保存"
                        , CommonUtils.getResString(R.string.cancle))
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
     * Checks the title, then the content, then the level, and stops at the first one that fails,
     * so only that field's prompt is passed to isFillIn.
     */
    private boolean isComplete() {
        if (!fev_title.isFillIn("请输入标题")) {
            return false;
        }
        if (!fdv_content.isFillIn("请输入内容")) {
            return false;
        }
        if (!cbmv_level.isFillIn("请选择消息等级")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();

        // Form values are copied into the shared info only at upload time; other fields, such as
        // the id of an existing item, are kept from the launch extra or the last fetch.
        info.setTitle(fev_title.getValue());
        info.setContent(fdv_content.getValue());
        info.setUrl(fev_url.getValue());
        // The selected id string is parsed as an integer, for example "3" gives level 3;
        // isComplete has already checked that a level is chosen.
        info.setLevel(Integer.valueOf(cbmv_level.getSelectIds()));

        // The same addNews call serves both a new item and a save of an existing one.
        OtherServiceManage.addNews(getClass().getSimpleName(), info
                , new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        // After a save that began from detail, baseFinish returns to detail and
                        // shows the updated info; an add, or an edit opened with isEdit true,
                        // closes with resultCode.
                        if (isAdd) {
                            Intent intent = new Intent();
                            setResult(resultCode, intent);
                            baseFinish();
                        } else {
                            baseFinish();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    /**
     * Confirmation step before delete, because a deletion cannot be undone.
     */
    public void onDelete(final NewsInfo bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete)
                        , CommonUtils.getResString(R.string.cancle))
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

    private void delete(final NewsInfo bean) {
        showLoadingDialog();
        OtherServiceManage.deleteNews(getClass().getSimpleName(), bean.getId()
                , new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "删除成功");
                        // isEditByInfo is false in detail mode, so this closes the activity with
                        // resultCode rather than re-rendering.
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

    /**
     * Sends the target status: 2 when the item is currently released, which stops publishing,
     * otherwise 1, which publishes.
     */
    private void release(final NewsInfo bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("status", bean.isRelease() ? 2 : 1);
        showLoadingDialog();
        OtherServiceManage.releaseNews(getClass().getSimpleName(), map
                , new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        // bean still holds the state before the request, so a previously released
                        // item reports that publishing stopped.
                        ToastUtil.showInfo(instance, bean.isRelease() ? "停止发布成功" : "发布成功");
                        getInfo();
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
    }
}
