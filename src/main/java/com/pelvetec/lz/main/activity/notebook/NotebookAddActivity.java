/*
 * Runs the screen that creates or edits one notebook entry, which holds a title, body text, audio,
 * video, pictures and file attachments. Callers open it through startIntent and expect a result. A
 * passed-in bean switches it to edit mode, fills the form and shows a delete button. Any change in
 * a media widget uploads all pending local media at once and swaps each local path for the server
 * path returned. Pressing back saves only when the form differs from the bean. A successful save
 * or delete sets resultCode so the caller can refresh.
 */
package com.pelvetec.lz.main.activity.notebook;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.notebook.NotebookBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormFileView;
import com.pelvetec.lz.widget.form.photoSelect.AudioUploadView;
import com.pelvetec.lz.widget.form.photoSelect.OnMediaSelectListener;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotebookAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code passed to startActivityForResult by startIntent. The parameters of
     * onActivityResult below shadow these two constants.
     */
    public static final int requestCode = 201;
    /**
     * Result sent back with no data Intent after a successful save or delete.
     */
    public static final int resultCode = 202;
    private AudioUploadView auvAudio;
    private FormDepictView fdvValue;
    private EditText etTitle;
    private ImageView ivTitleClean;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarDelete;
    /**
     * Null means create mode. It is filled from the launch Intent, or from the first upload
     * response of a new entry.
     */
    private NotebookBean notebookBean;
    private PhotoUploadNewView vuvVideo;
    private PhotoUploadNewView puvImg;
    private FormFileView ffvFile;

    /**
     * Opens create mode when bean is null, because the extra is then left out and init reads null.
     */
    public static void startIntent(Activity context, NotebookBean bean) {
        Intent intent = new Intent(context, NotebookAddActivity.class);
        if (bean != null) intent.putExtra("notebookBean", bean);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notebook_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarDelete = findView(R.id.toolbar_more);
        fdvValue = findView(R.id.fdv_value);
        etTitle = findView(R.id.et_title);
        ivTitleClean = findView(R.id.iv_title_clean);
        auvAudio = findView(R.id.auv_audio);
        vuvVideo = findView(R.id.vuv_video);
        puvImg = findView(R.id.puv_img);
        ffvFile = findView(R.id.ffv_file);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getParcelableExtra gives null when no bean was put, which is what every later
        // create/edit check tests.
        notebookBean = getIntent().getParcelableExtra("notebookBean");
        initView();
        auvAudio.setMax(8); //设置最大值
        vuvVideo.setMax(8);
        puvImg.setMax(8);
    }

    public void initView() {
        if (notebookBean == null) {
            initToolbar(toolbar, toolbarTitle, getStringRes(R.string.add));
        } else {
            initToolbar(toolbar, toolbarTitle, getStringRes(R.string.edit));
            toolbarDelete.setVisibility(View.VISIBLE);
        }
        // The delete label is always set, but the view only becomes visible in edit mode, as set
        // just above.
        toolbarDelete.setText(CommonUtils.getResString(R.string.delete));
        auvAudio.updateLayout(null); //设置布局

        // Both listeners route through NoDoubleClickLisetener to this activity's onClick, which
        // tells them apart by view id.
        ivTitleClean.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        fileListener();
        updateUi();
    }

    /**
     * Every widget's change ends in uploadFile. The audio and file widgets pass their own size,
     * while video and pictures pass 1 and 2. uploadFile does not read that argument and always
     * sends the pending items of all four widgets.
     */
    private void fileListener() {
        auvAudio.setOnMediaSelectListener(new OnMediaSelectListener() {
            @Override
            public void onMediaSelect(List<AnnexUpdateInfo> paths, int size) {
                uploadFile(size);
            }
        });

        vuvVideo.setOnChangeListener(new PhotoUploadNewView.OnChangeListener() {
            @Override
            public void onChange(View view, List<LocalMedia> locaPaths, List<String> httpPaths) {
                uploadFile(2);
            }
        });
        puvImg.setOnChangeListener(new PhotoUploadNewView.OnChangeListener() {
            @Override
            public void onChange(View view, List<LocalMedia> locaPaths, List<String> httpPaths) {
                uploadFile(1);
            }
        });
        ffvFile.setOnMediaSelectListener(new OnMediaSelectListener() {
            @Override
            public void onMediaSelect(List<AnnexUpdateInfo> paths, int size) {
                uploadFile(size);
            }
        });
    }

    private void updateUi() {
        if (notebookBean == null) {
            return;
        }
        // Null title or content shows as an empty field, so isEdit must treat null the same way to
        // avoid false changes.
        etTitle.setText(notebookBean.getFileName() == null ? "" : notebookBean.getFileName());
        fdvValue.setValue(notebookBean.getConent() == null ? "" : notebookBean.getConent());
        // Media paths are stored on the bean as single strings, and StringUtil splits them into
        // the lists the widgets display.
        auvAudio.setData(StringUtil.getImgsByStr(notebookBean.getAudioPath()));
        vuvVideo.setData(StringUtil.getImgsByStr(notebookBean.getVideoPath()));
        puvImg.setData(StringUtil.getImgsByStr(notebookBean.getPicturePath()));
        ffvFile.setAnnexlist(StringUtil.getFileAnnixByFileBean(notebookBean.getFiles()));
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved changes saves them instead of asking. The activity finishes only
        // after the save succeeds, so a failed save keeps the user on the screen.
        if (isEdit()) {
            save();
        } else {
            baseFinish();
        }
    }

    /**
     * In edit mode, a change means edited text or title, new media in any widget, or a widget
     * count that differs from the stored one. For example, a bean with 3 pictures where the user
     * removed one gives 2 != 3, so it returns true. In create mode, any non-empty text or any new
     * media counts.
     */
    private boolean isEdit() {
        if (notebookBean != null) {
            // a missing content or title counts as empty, as shown in updateUi
            String conent = notebookBean.getConent() == null ? "" : notebookBean.getConent();
            String fileName = notebookBean.getFileName() == null ? "" : notebookBean.getFileName();
            if (!conent.equals(fdvValue.getValue())
                    || !fileName.equals(etTitle.getText().toString())
                    || auvAudio.isNewAdd()
                    || auvAudio.getPathList().size() != StringUtil.getImgsDefaultByStr(notebookBean.getAudioPath()).size()
                    || vuvVideo.isNewAdd()
                    || vuvVideo.getPohotoPathList().size() != StringUtil.getImgsDefaultByStr(notebookBean.getVideoPath()).size()
                    || puvImg.isNewAdd()
                    || puvImg.getPohotoPathList().size() != StringUtil.getImgsDefaultByStr(notebookBean.getPicturePath()).size()
                    || ffvFile.isNewAdd()
                    || ffvFile.getAnnexlist().size() != notebookBean.getFiles().size()
            ) {
                return true;
            }
        } else {
            // With no bean there is nothing to compare, so non-empty input alone decides.
            if (!fdvValue.getValue().isEmpty()
                    || !etTitle.getText().toString().isEmpty()
                    || auvAudio.isNewAdd()
                    || vuvVideo.isNewAdd()
                    || puvImg.isNewAdd()
                    || ffvFile.isNewAdd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the whole form in one request. The id goes in only for an existing entry. Media
     * already on the server is sent as cleaned path strings, and still-local items are passed as
     * separate upload lists.
     */
    private void save() {
        showLoadingDialog("保存中...");
        Map<String, String> params = new HashMap<>();
        if (notebookBean != null) {
            params.put("id", String.valueOf(notebookBean.getId()));
        }
        // The "conent" key matches the bean's getConent spelling and is sent as written.
        params.put("conent", fdvValue.getValue());
        params.put("fileName", etTitle.getText().toString());
        params.put("audioPath", StringUtil.getDefaultCleanHttpPaths(auvAudio.getPathList()));
        params.put("videoPath", StringUtil.getDefaultCleanHttpPaths(vuvVideo.getPohotoPathList()));
        params.put("picturePath", StringUtil.getDefaultCleanHttpPaths(puvImg.getPohotoPathList()));
        // For attachments, the string field carries the entries already uploaded, while
        // getUpAnnexs below carries the ones still to send.
        params.put("filePath", ffvFile.getNoUploadFileAnnexs());
        OtherServiceManage.editNotebook(getClass().getSimpleName(), params,
                auvAudio.getUpPathList(), vuvVideo.getUpPathList(), StringUtil.getRequestImgs(puvImg.getPohotoPathList()),
                ffvFile.getUpAnnexs(), new StateUpdateListener() {
                    // Replaces the loading dialog text with progress reported during the upload.
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                        // Sets the result before finishing so the caller receives resultCode.
                        setResult(resultCode);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        // The base subscriber's error handling runs too, then the reason is shown
                        // appended to the failure message.
                        super.error(throwable);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.save_failed) + throwable.message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_clean:
                etTitle.setText("");
                break;
            case R.id.toolbar_more:
                // The delete button is only made visible when a bean was passed in, and it is
                // never cleared, so notebookBean is non-null when onOkClick calls delete.
                PatrolDialog.Builder dialog = new PatrolDialog.Builder(instance);
                dialog.setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                delete(notebookBean);
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Deletes by the bean's id. On success the result is set and the activity finishes inside the
     * success dialog's dismiss listener, so any way of closing that dialog ends the screen. On
     * failure the server message is shown and the activity stays open.
     */
    private void delete(NotebookBean bean) {
        OtherServiceManage.deleteNotebook(getClass().getSimpleName(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<String>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                        dismissDialog();
                        PatrolDialog.Builder loser = new PatrolDialog.Builder(instance);
                        loser.setImageView(R.mipmap.road_dialog_succes)
                                .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                                        setResult(resultCode);
                                        baseFinish();
                                    }
                                }).show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Unlike save, this error path calls the base handler first and reports
                        // through a dialog rather than a toast.
                        super.error(throwable);
                        dismissDialog();
                        PatrolDialog.Builder loser = new PatrolDialog.Builder(instance);
                        loser.setImageView(R.mipmap.road_dialog_loser).setMessage(throwable.message)
                                .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .show();
                    }
                });
    }

    /**
     * Forwards picker results to the video and file widgets so the media they launched for gets
     * added. The picture and audio widgets are not given these results here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vuvVideo.onActivityResult(requestCode, resultCode, data);
        ffvFile.onActivityResult_2(requestCode, resultCode, data);
    }

    /**
     * Uploads the pending local items of all four widgets in one request. It returns early when
     * none are pending, for example when the change was a removal. For an existing entry the id is
     * sent so the server attaches the files to it.
     */
    private void uploadFile(int position) {
        List<String> audios = auvAudio.getUpPathList();
        List<String> videos = vuvVideo.getUpPathList();
        List<AnnexUpdateInfo> imgs = StringUtil.getRequestImgs(puvImg.getPohotoPathList());
        List<AnnexUpdateInfo> annexUpdateInfos = ffvFile.getUpAnnexs();
        if (audios.isEmpty() && videos.isEmpty() && imgs.isEmpty() && annexUpdateInfos.isEmpty())
            return;
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        if (notebookBean != null) {
            params.put("id", String.valueOf(notebookBean.getId()));
        }

        // Snapshots of the paths being sent record exactly which local entries this request
        // covers. On success the widgets replace those entries with the server paths, and items
        // not in the snapshot are left alone.
        final List<String> oldAudioPath = copyPath(audios);
        final List<String> oldVideoPath = copyPath(videos);
        final List<String> oldImgPath = copyPathByAnnex(imgs);
        final List<String> oldFilePath = copyPathByAnnex(annexUpdateInfos);
        OtherServiceManage.uploadNotebookFile(getClass().getSimpleName(), params,
                audios, videos, imgs, annexUpdateInfos, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<HttpResult<NotebookBean>>() {
                    @Override
                    public void onSucceed(HttpResult<NotebookBean> result) {
                        dismissDialog();
                        // A new entry adopts the bean the server returns. Later uploads and the
                        // final save then carry its id, and isEdit compares against it. An
                        // existing bean is kept, and only its paths are swapped in the widgets.
                        if (notebookBean == null) {
                            notebookBean = result.getData();
                        }
                        // The response holds each media type's paths as one string, split the same
                        // way as in updateUi.
                        auvAudio.replaceOldPath(oldAudioPath, StringUtil.getImgsByStr(result.getData().getAudioPath()));
                        vuvVideo.replaceOldPath(oldVideoPath, StringUtil.getImgsByStr(result.getData().getVideoPath()));
                        puvImg.replaceOldPath(oldImgPath, StringUtil.getImgsByStr(result.getData().getPicturePath()));
                        // Attachments come back as file beans, not a path string, so they are
                        // passed without splitting.
                        ffvFile.replaceOldPath(oldFilePath, result.getData().getFiles());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        super.error(throwable);
                        ToastUtil.showError(instance, "上传失败" + throwable.message);
                    }
                });
    }

    /**
     * Builds a new list and new String objects with the same characters. The snapshot is therefore
     * separate from the list the widget returned, even if that list changes before the response
     * arrives.
     */
    private List<String> copyPath(List<String> paths) {
        List<String> copys = new ArrayList<>();
        for (String oPath : paths) {
            String copy = new StringBuilder(oPath).toString();
            copys.add(copy);
        }
        return copys;
    }

    /**
     * Same snapshot as copyPath, but it takes each attachment's file path so the result can be
     * matched against the widgets' string paths.
     */
    private List<String> copyPathByAnnex(List<AnnexUpdateInfo> paths) {
        List<String> copys = new ArrayList<>();
        for (AnnexUpdateInfo oPath : paths) {
            String copy = new StringBuilder(oPath.getFilePath()).toString();
            copys.add(copy);
        }
        return copys;
    }

}
