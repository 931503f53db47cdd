/*
 * Lets the user record a new progress entry for an under-construction project received in the
 * launching intent: a percentage kept in step between a text field and a draggable bar, a date, a
 * description and site photos. The OK button runs isComplete, asks for confirmation, and then
 * submit builds an UnderProgressRequestInfo and posts it through ConstuctServiceManage. Success
 * returns the server's ConstuctProgressInfo to the caller under resultCode, and failure offers a
 * resubmit. Photo picks arrive in onActivityResult with request code 188. The photo list and the
 * path list must stay index-aligned, because each deletion removes the same position from both.
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.constuct.under.UnderProgressRequestInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.progress.SubscriptTextHProgressBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 在建项目 进度新增
 */
public class UnderAddProgerssActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, TimeSelectPopupwindow.Builder.OnClickListener {

    private SubscriptTextHProgressBar progressBar;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnOk, btnCancle;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private CustomEditext etProgress;
    private TextView tvDate;
    private RelativeLayout rlDate;
    private RecyclerView rvSizePhones;
    /**
     * Media shown by the grid adapter; each non-empty picker result replaces this list as a whole.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    //待上传的图片路径一览
    private List<String> pohotoPathList = new ArrayList<>();
    private SitePhotoAdapter sitePhotoAdapter;
    //选择的时间
    private long selectDate;
    private UnderConstuctInfo underConstuctInfo;
    /**
     * Extra key under which the created ConstuctProgressInfo is returned; 205 and 206 below are
     * the request and result codes that UnderConstuctInfoActivity matches in its onActivityResult.
     */
    public static final String resultUnderProgressInfo = "ProgressInfo";
    public static final int requestCode = 205;
    public static final int resultCode = 206;

    /**
     * Launches for result with request code 205 and passes the project as a parcelable extra under
     * "underConstuctInfo", which getIntentData reads back.
     */
    public static void startIntent(Activity activity, UnderConstuctInfo underConstuctInfo) {
        Intent intent = new Intent(activity, UnderAddProgerssActivity.class);
        intent.putExtra("underConstuctInfo", underConstuctInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_under_add_progerss;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        etDetail = findView(R.id.et_detail);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);

        etProgress = findView(R.id.et_progress);
        progressBar = (SubscriptTextHProgressBar) findView(R.id.progressBar);

        tvDate = findView(R.id.tv_date);
        rlDate = findView(R.id.prl_date);

        rvSizePhones = findView(R.id.rv_sitephotos);

        btnOk = findView(R.id.btn_ok);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reads the project extra first; submit later dereferences it for the construct id.
        getIntentData();
        initUi();
        initRecycle();
    }

    private void getIntentData() {
        underConstuctInfo = getIntent().getParcelableExtra("underConstuctInfo");
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_progress_management));
        // Starts the bar at 0 of a maximum of 100, with a placeholder label until a value is typed
        // or dragged.
        progressBar.update(100, 0);
        progressBar.setText("--%");
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        //进度条设置为可拖动
        progressBar.setDrag(true);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        rlDate.setOnClickListener(new NoDoubleClickLisetener(this));
        etProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the placeholder label as soon as the field is edited.
                progressBar.setText("");
                // An emptied field resets the bar to 0.
                if (TextUtils.isEmpty(s.toString())) {
                    progressBar.update(100, 0);
                    return;
                }
                float progress;
                try {
                    progress = Float.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    // A partial entry such as a lone sign or decimal point leaves the bar at 0.
                    progressBar.update(100, 0);
                    return;
                }
                if (progress < 0) {
                    progress = 0;
                    etProgress.setText((int) progress + "");
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_progress_cannot_be_less_than_0));
                } else if (progress > 100) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_progress_cannot_be_more_than_100));
                    progress = 100;
                    etProgress.setText("" + (int) progress);
                }
                progressBar.update(100, progress);
            }
        });

        // Dragging writes the truncated integer back into the field, which makes the watcher above
        // set the bar again, so a drag to 63.8 leaves both at 63.
        progressBar.setOnProgressListener(new SubscriptTextHProgressBar.onProgressListener() {
            @Override
            public void onProgressChange(float progress) {
                etProgress.setText("" + (int) progress);
            }
        });

    }

    /**
     * Builds a four-column grid of site photos; the adapter reports clicks and long clicks back to
     * this activity's item listeners.
     */
    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prl_date:
                // Opens the date chooser seeded with the current selection; the chosen value comes
                // back through onDateSet.
                selectDateTimeShow(false, false, false, selectDate, "yyyy年MM月dd日", "yyyy-MM-dd", this);
                break;
            case R.id.btn_ok:
                //提交接口
                if (isComplete()) {
                    // The request is sent only after validation and an explicit confirm. The
                    // loading dialog is shown before submit so that the upload listener can update
                    // its text.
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
                // Confirming discards the form and finishes without setting a result, so the
                // caller's onActivityResult never sees 206.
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
        }
    }

    /**
     * Builds the request from the current form. Every queued path becomes an AnnexUpdateInfo with
     * an empty second field, and the progress is parsed and truncated, so "57.9" is sent as 57.
     * The date is the raw value from onDateSet. This method is called both after the confirm
     * dialog and from the resubmit button of uploadError.
     */
    private void submit() {
        List<AnnexUpdateInfo> annexUpdateInfos = new ArrayList<>();
        for (String path : pohotoPathList) {
            annexUpdateInfos.add(new AnnexUpdateInfo(path, ""));
        }
        UnderProgressRequestInfo requestInfo = new UnderProgressRequestInfo();
        requestInfo.setConstructId(underConstuctInfo.getId())
                .setProgress(Float.valueOf(etProgress.getText().toString()).intValue())
                .setContent(etDetail.getText().toString())
                .setCreateTime(selectDate)
                .setFiles(annexUpdateInfos);
        //提交数据
        ConstuctServiceManage.addConstructProgress(getClass().getSimpleName(), requestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                updateLoadingDialogText(t);
            }
        }, new HttpResultSubscriber<HttpResult<ConstuctProgressInfo>>() {
            @Override
            public void onSucceed(HttpResult<ConstuctProgressInfo> httpResult) {
                // Closes the loading dialog before showing the outcome; the entry the server
                // returns is handed to the success dialog so it can be passed back to the caller.
                dismissDialog();
                ConstuctProgressInfo info = httpResult.getData();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully), info);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The failure text is the generic message, a comma, and the server message when
                // that message is non-empty.
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });
    }

    /**
     * The result is set in the dismiss listener rather than in the button handler, so it is
     * delivered however the dialog closes. The launching intent is reused as the result data, with
     * the new entry added under resultUnderProgressInfo, and then the activity finishes.
     */
    private void updateSucceedDialog(String succesMsg, ConstuctProgressInfo info) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(succesMsg)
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
                        setResult(resultCode, getIntent().putExtra(resultUnderProgressInfo, info));
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * Resubmit calls submit directly with the same form values; it does not run isComplete again
     * or reopen the loading dialog.
     */
    private void uploadError(String errorMsg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(errorMsg)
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
                }).show();
    }

    /**
     * Checks the fields in order and stops at the first failure with one info toast. The progress
     * must parse as a float, the date label must be non-empty (only onDateSet fills it), and the
     * description must be non-empty. Parsing here ensures that the Float.valueOf in submit
     * succeeds on the same text.
     */
    private boolean isComplete() {
        // An empty or partial entry such as a lone sign or decimal point does not parse.
        try {
            Float.valueOf(etProgress.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_progress));
            return false;
        }

        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_date));
            return false;
        }

        if (TextUtils.isEmpty(etDetail.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_content_description));
            return false;
        }
        return true;
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        if (position >= sitePhotoList.size()) {
            PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    pohotoPathList.remove(position);
                    sitePhotoAdapter.remove(position);
                }
            });
        }
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
        pohotoPathList.remove(position);
        sitePhotoAdapter.remove(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (requestCode == 188) {
                if (PictureSelector.obtainSelectorList(data).size() == 0) {
                    return;
                }

                sitePhotoList = PictureSelector.obtainSelectorList(data);

                sitePhotoAdapter.updateAll((ArrayList<LocalMedia>) sitePhotoList);
                pohotoPathList.clear();
                for (LocalMedia localMedia : sitePhotoList) {
                    pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                }
            }
        }
    }

    @Override
    public void onDateSet(long longTime) {
        // Keeps the raw value for the request and shows it formatted with requestFormDate;
        // isComplete checks that this label is non-empty.
        selectDate = longTime;
        tvDate.setText(DateTimeUtil.longToString(longTime, requestFormDate));
    }

}
