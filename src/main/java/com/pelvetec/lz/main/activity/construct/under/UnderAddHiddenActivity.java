/*
 * Form screen for reporting a hidden-works item against a construction project: a name, a
 * description, a chosen project and site photos. The launch type decides whether the caller fixes
 * the project (UnderInfo) or the user can pick one from a list, fetched from the server when none
 * is passed, or create one on another screen (HiddenAdd). Photo handling keeps sitePhotoList and
 * pohotoPathList index-aligned, and on submit the paths become attachments. The saved record goes
 * back to the caller under resultUnderHiddenInfo with resultCode once the success dialog closes,
 * and submitting requires isComplete to pass first.
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.constuct.under.UnderHiddenRequestInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UnderAddHiddenActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, SelectPickPopupwindow.Builder.OnClickListener {

    /**
     * Request code this screen is started with; the caller gets resultCode 208 back only after a
     * successful submit.
     */
    public static final int requestCode = 207;

    public static final int resultCode = 208;

    // 更新标识
    public static final String resultUnderHiddenInfo = "HiddenInfo";

    /**
     * Source-retained, so only lint checks that startIntent's type is UnderInfo or HiddenAdd; at
     * runtime any int passes, and since only UnderInfo is tested for, every other value behaves as
     * HiddenAdd.
     */
    @IntDef(value = {UnderInfo, HiddenAdd})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HiddenAddType {

    }

    public static final int UnderInfo = 1;

    public static final int HiddenAdd = 2;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private CustomEditext etName;
    private RelativeLayout rlConstuct;
    private TextView tvConstuct;
    private TextView tvAddConstuct;
    private TextView tvAddConstuctHint;

    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private RecyclerView rvSizePhones;


    private Button btnOk;
    private Button btnCancle;


    /**
     * sitePhotoList and pohotoPathList are kept at the same length and order: path i is the file
     * uploaded for photo i, so every add or removal has to touch both.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    private SitePhotoAdapter sitePhotoAdapter;

    /**
     * 工程实体
     */
    private UnderConstuctInfo underConstuctInfo;

    /**
     * 工程列表信息
     */

    private List<UnderConstuctInfo> constuctInfoList;

    private SelectPickPopupwindow.Builder selectPickPopupwindow;


    private long selectDate;

    /**
     * 添加隐蔽项目进入类型
     */
    private int type = UnderInfo;


    public static void startIntent(Activity context, UnderConstuctInfo underConstuctInfo, @HiddenAddType int type) {
        Intent intent = new Intent(context, UnderAddHiddenActivity.class);
        intent.putExtra("underConstuctInfo", underConstuctInfo);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Variant that also passes a ready list of projects so the screen can skip fetching it; the
     * list must be an ArrayList for the cast to succeed.
     */
    public static void startIntent(Activity context, UnderConstuctInfo underConstuctInfo, @HiddenAddType int type, List<UnderConstuctInfo> constuctInfoList) {
        Intent intent = new Intent(context, UnderAddHiddenActivity.class);
        intent.putExtra("underConstuctInfo", underConstuctInfo);
        intent.putParcelableArrayListExtra("constuctInfoList", (ArrayList<? extends Parcelable>) constuctInfoList);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_under_add_hidden;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        etName = (CustomEditext) findView(R.id.et_name);
        rlConstuct = (RelativeLayout) findView(R.id.prl_contuct);
        tvConstuct = (TextView) findView(R.id.tv_constuct);

        etDetail = (CustomEditext) findView(R.id.et_detail);
        tvDetailMaxnum = (TextView) findView(R.id.tv_detail_maxnum);
        rvSizePhones = (RecyclerView) findView(R.id.rv_sitephotos);


        btnOk = (Button) findView(R.id.btn_ok);
        btnCancle = (Button) findView(R.id.btn_cancle);

        tvAddConstuct = (TextView) findView(R.id.tv_add_constuct);
        tvAddConstuctHint = (TextView) findView(R.id.tv_add_constuct_hint);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        getIntentData();
        initUi();
        initRecycle();
    }

    private void getIntentData() {
        underConstuctInfo = getIntent().getParcelableExtra("underConstuctInfo");
        constuctInfoList = getIntent().getParcelableArrayListExtra("constuctInfoList");
        // A missing type falls back to UnderInfo, the fixed-project mode.
        type = getIntent().getIntExtra("type", UnderInfo);
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_hidden_project));

        tvAddConstuct.setOnClickListener(new NoDoubleClickLisetener(this));
        rlConstuct.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        // These setClickable calls must come after setOnClickListener, which itself makes the view
        // clickable; in UnderInfo mode the project row then stays inert and the add-project
        // controls are hidden.
        if (type == UnderInfo) {
            rlConstuct.setClickable(false);
            tvAddConstuct.setVisibility(View.GONE);
            tvAddConstuctHint.setVisibility(View.GONE);

        } else {
            rlConstuct.setClickable(true);
            tvAddConstuct.setVisibility(View.VISIBLE);
            tvAddConstuctHint.setVisibility(View.VISIBLE);
        }

        // Shows the caller's project; in HiddenAdd mode the list fetch below may overwrite this
        // text.
        if (underConstuctInfo != null) {
            tvConstuct.setText(underConstuctInfo.getName());
        }


        etDetail.setShowMaxNumView(tvDetailMaxnum);


        // Only HiddenAdd mode without a passed list fetches one; in UnderInfo mode the list can
        // stay null while the row that reads it stays unclickable.
        if ((constuctInfoList == null || constuctInfoList.isEmpty()) && type != UnderInfo) {
            requestConstuctList();
        }
    }

    private void initRecycle() {

        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photo cells per row.
        GridLayoutManager sitePhotoGridLayoutManager =
                new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        // Taps go to onItemClickListner and long presses to onItemLongClickListner, both keyed by
        // adapter position.
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }


    private void requestConstuctList() {
        // The row is disabled while loading so a second tap cannot start another request, and the
        // list is replaced with an empty one first, so onClick's isEmpty check and the addAll on
        // success work on a non-null list.
        showLoadingDialog();
        tvConstuct.setText(CommonUtils.getResString(R.string.load));
        rlConstuct.setClickable(false);
        constuctInfoList = new ArrayList<>();
        ConstuctServiceManage.getSimpleConstuctList(this.getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<UnderConstuctInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<UnderConstuctInfo>> listHttpResult) {
                        dismissDialog();
                        rlConstuct.setClickable(true);
                        // Either outcome re-enables the row. An empty result leaves a retry
                        // message and an empty list, so the next tap fetches again; data clears
                        // the label so the user must pick, since isComplete rejects an empty
                        // project label.
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            tvConstuct.setText(CommonUtils.getResString(R.string.no_project_under_construction_click_retry));
                        } else {
                            tvConstuct.setText("");
                            constuctInfoList.addAll(listHttpResult.getData());
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure the list stays empty, so tapping the row retries the fetch.
                        tvConstuct.setText(CommonUtils.getResString(R.string.get_failed_click_to_try_again));
                        rlConstuct.setClickable(true);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_list_of_projects_under_construction));
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prl_contuct:
                // An empty list means the earlier fetch returned nothing or failed, so the tap
                // retries instead of opening the picker.
                if (constuctInfoList.isEmpty()) {
                    requestConstuctList();
                } else {
                    // 弹窗选取在建工程
                    if (selectPickPopupwindow == null) {
                        // The picker is built once from the list as it is now and reused
                        // afterwards, so its entries follow constuctInfoList order; onOkClick
                        // relies on that to map the picked position back to a project.
                        List<PickerDataBean> pickerDataBeans = new ArrayList<>();

                        for (UnderConstuctInfo data : constuctInfoList) {
                            pickerDataBeans.add(new PickerDataBean(data.getId(), data.getName(), ""));
                        }
                        selectPickPopupwindow = new SelectPickPopupwindow.Builder(instance)
                                .init(pickerDataBeans)
                                .setOnClickListener(this);
                    }
                    selectPickPopupwindow.show();
                }
                break;
            case R.id.btn_ok:
                // Validation runs before the confirm dialog; only the dialog's submit button shows
                // the loading dialog and sends the form.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.string_back))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    showLoadingDialog();
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            })
                            .show();
                }

                break;
            case R.id.btn_cancle:
                // Confirming here finishes without setting a result, dropping everything entered.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.do_you_wato_cancel_the_report_do_not_keep_filled_data))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.cancle), CommonUtils.getResString(R.string.string_back))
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
            case R.id.tv_add_constuct:
                // UnderConstuctUploadActivity.requestCode is answered with its resultCode and "resultUnderInfo", handled in
                // onActivityResult.
                baseStartActivityForResult(instance, UnderConstuctUploadActivity.class, UnderConstuctUploadActivity.requestCode);
                break;
        }
    }

    private void submit() {
        // Each stored path becomes one attachment with an empty second field; with no photos an
        // empty attachment list is sent.
        List<AnnexUpdateInfo> annexUpdateInfos = new ArrayList<>();

        for (String uri : pohotoPathList) {
            annexUpdateInfos.add(new AnnexUpdateInfo(uri, ""));
        }

        UnderHiddenRequestInfo requestInfo = new UnderHiddenRequestInfo();
        // underConstuctInfo is non-null here because isComplete checked it before the first
        // submit, and resubmits reuse the same state.
        requestInfo.setConstructId(underConstuctInfo.getId())
                .setName(etName.getText().toString())
                .setContent(etDetail.getText().toString())
                .setFiles(annexUpdateInfos);

        // Progress text reported during the upload is mirrored into the loading dialog.
        ConstuctServiceManage.addConstructHidden(getClass().getSimpleName(), requestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                updateLoadingDialogText(t);
            }
        }, new HttpResultSubscriber<HttpResult<ConstuctHiddenInfo>>() {
            @Override
            public void onSucceed(HttpResult<ConstuctHiddenInfo> httpResult) {
                dismissDialog();
                ConstuctHiddenInfo info = httpResult.getData();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully), info);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // Example: a failure message "timeout" gives the submission-failed text, a comma,
                // then "timeout"; an empty message leaves the text ending in the comma.
                uploadError(CommonUtils.getResString(R.string.submission_failed)
                        + ","
                        + (e.message.isEmpty() ? "" : e.message));
            }
        });
    }

    /**
     * The result is set in the dismiss listener rather than on the button, so closing the dialog
     * in any way returns the record. The reply intent is the launch intent itself with the record
     * added, so it still carries the original extras.
     */
    private void updateSucceedDialog(String message, ConstuctHiddenInfo info) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(resultCode, getIntent().putExtra(resultUnderHiddenInfo, info));
                        baseFinish();
                    }
                }).show();
    }

    /**
     * Resubmit calls submit again with the unchanged form data; the back button only closes the
     * dialog and leaves the form as it was.
     */
    private void uploadError(String message) {

        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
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
    }

    /**
     * Checks run in order and stop at the first gap, showing one toast. After a successful list
     * load the project label is empty until a project is picked, which the third check catches.
     */
    private boolean isComplete() {
        if (underConstuctInfo == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_project));
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_hidden_project_name));
            return false;
        } else if (TextUtils.isEmpty(tvConstuct.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_project_under_construction));
            return false;
        } else if (TextUtils.isEmpty(etDetail.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_content_description));
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Positions below the photo count are existing photos; any higher position opens the
        // multi-picker with request code 188, seeded with the current selection. Example: with 2
        // photos, position 1 previews and position 2 adds.
        if (position < sitePhotoList.size()) {
            //查看照片
            PictureSelectUtil.previewImages(instance, position, sitePhotoList,
                    true, new PictureSelectUtil.OnPreviewDeleteListener() {
                        @Override
                        public void onDelete(int position) {
                            // Removes the path at the same index so the two lists stay aligned.
                            pohotoPathList.remove(position);
                            sitePhotoAdapter.remove(position);
                        }
                    });
        } else {
            PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
        }
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        // Ignores the slot past the last photo, so with 3 photos position 3 does nothing, and
        // ignores any press while there are no photos.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
        pohotoPathList.remove(position);
        sitePhotoAdapter.remove(position);
    }

    @Override
    public void onOkClick(View view, PickerDataBean data, int position) {
        // The picker position indexes constuctInfoList directly, which holds because the picker
        // entries were built from it in the same order.
        underConstuctInfo = constuctInfoList.get(position);
        tvConstuct.setText(underConstuctInfo.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker result: an empty selection returns early and keeps the earlier photos.
        if (requestCode == 188) {
            if (requestCode == 188) {
                //图片选择
                if (PictureSelector.obtainSelectorList(data).size() == 0) {
                    return;
                }
                // The returned list replaces the whole selection and the paths are rebuilt from
                // scratch, taking the compressed file when the media was compressed and the
                // original path otherwise.
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll(sitePhotoList);

                pohotoPathList.clear();
                for (LocalMedia media : sitePhotoList) {
                    pohotoPathList.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
                }
            }
        } else if (UnderConstuctUploadActivity.requestCode == requestCode && UnderConstuctUploadActivity.resultCode == resultCode) {
            // Reached only when both the request and the result code match the project upload
            // screen; the new project becomes the selection, while constuctInfoList and any picker
            // already built stay unchanged.
            underConstuctInfo = data.getParcelableExtra("resultUnderInfo");
            tvConstuct.setText(underConstuctInfo.getName());
        }
    }
}
