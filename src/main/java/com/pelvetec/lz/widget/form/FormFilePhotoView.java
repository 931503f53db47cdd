/*
 * A form widget that pairs an attachment file list with a photo grid behind a single add button,
 * whose popup offers either a file-manager pick or a multi-image picker. Picked documents come
 * back through onActivityResult and picked images through onResult; each change is reported to the
 * optional OnFileOrImgSelectListener as a list of AnnexUpdateInfo, flagged true for files and
 * false for images. Tapping a file row opens the file or starts a DownLoadManager task, and that
 * manager's callbacks find the row and its progress bar by list position. After the host uploads,
 * updateFileByUpRelsult swaps local paths for server URLs, the getters build upload lists and
 * semicolon-joined strings, and isModify compares the current lists with snapshots taken when the
 * data was loaded.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.FormFileAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileManagerUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.download.DownLoadManager;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.FormFilePhotoPopupwindow;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件列表与图片选择框
 */
public class FormFilePhotoView extends LinearLayout implements OnNoDoubleClickLisetener, FormFileAdapter.DownLoadListenner, OnResultCallbackListener<LocalMedia>, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner {

    private RecyclerView rvAnnex;

    private ConstraintLayout clAdd;

    /**
     * Backing list of file attachments, shared by reference with annexAdapter and indexed by the
     * download callbacks; the setAnnexlist overloads replace the list object itself.
     */
    private List<Annexs> annexlist = new ArrayList<>();

    private FormFileAdapter annexAdapter;

    private TextView tvTitle;

    private View view;

    private String title;

    /**
     * When true, the add button is hidden again as soon as a file is added, so the popup cannot be
     * opened a second time.
     */
    private boolean isSingle = false;

    /**
     * Upper bound checked in onFileClick before the file manager is opened; with the default of 5,
     * a sixth pick is refused with a toast.
     */
    private int fileMax = 5;

    private RecyclerView rvSizePhones;

    /**
     * Picked photos; onResult may replace this list with the picker's result list, so other code
     * should not keep its own reference to it.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();

    private SitePhotoAdapter sitePhotoAdapter;

    /**
     * Passed to the image picker as its selection limit and checked before opening it, e.g. with 8
     * photos already chosen the picker is not shown.
     */
    private int imgMax = 8;

    /**
     * Read only once, in initRecycle, so changing it later has no effect on the photo adapter.
     */
    private boolean isAdd = false;

    /**
     * Gates deleting by long press and the add button's visibility, and is passed to the image
     * preview.
     */
    private boolean isEdit = true;

    /**
     * Snapshot of the file list taken by setAnnexlist, compared by isModify.
     */
    private List<Annexs> modifyDefaultAnnex = new ArrayList<>();

    /**
     * Snapshot of the photos loaded by setImgData, built from separate LocalMedia objects so that
     * later changes to sitePhotoList do not alter it.
     */
    private List<LocalMedia> modifyDefaultPhoto = new ArrayList<>();

    public FormFilePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * 文件管理器请求
     */
    private FileManagerUtil fileManagerUtil;

    /**
     * Only activity results carrying this code are handled; the file manager is launched with the
     * same value.
     */
    private int requestCode = FileManagerUtil.FILE_MANAGER_REQUEST_CODE;

    /**
     * Returns this so that it can be chained with setSingle.
     */
    public FormFilePhotoView setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 文件，图片选择相关的弹窗
     */
    private FormFilePhotoPopupwindow.Builder selectPop;

    /**
     * Optional; when it is null, picks are still added to the lists but nobody is notified.
     */
    private OnFileOrImgSelectListener onFileOrImgSelectListener;

    public void setOnFileOrImgSelectListener(OnFileOrImgSelectListener onFileOrImgSelectListener) {
        this.onFileOrImgSelectListener = onFileOrImgSelectListener;
    }

    public interface OnFileOrImgSelectListener {
        /**
         * isFileOrImg is true for a single picked document and false for the full current image
         * list.
         */
        void onFileOrImgSelect(List<AnnexUpdateInfo> files, boolean isFileOrImg);
    }

    public FormFilePhotoView(Context context) {
        this(context, null);
    }

    public FormFilePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_file_photo, this);
        // Attributes are read from the FormFileView styleable; the title is the string at index 7
        // of that array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormFileView, defStyleAttr, 0);
        title = typedArray.getString(7);
        // The download manager must exist before any row can be tapped, because downFile creates
        // its tasks on it and its listener drives the progress bars.
        downLoadManager = new DownLoadManager();
        downLoadManager.init(downLoadListener);
        initFindView();
        initView();
        initRecycle();
    }


    private void initFindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        rvAnnex = view.findViewById(R.id.rv_file);
        clAdd = view.findViewById(R.id.cl_add);
        rvSizePhones = view.findViewById(R.id.rv_img);
    }

    private void initView() {
        tvTitle.setText(title);
        // NoDoubleClickLisetener wraps this view's onClick, so the add button is routed to the
        // cl_add case below.
        clAdd.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initRecycle() {
        // The adapter is given the current annexlist object, and later lists are pushed to it
        // through updateAll.
        annexAdapter = new FormFileAdapter(getContext(), R.layout.road_recycle_item_form_file_info, annexlist);
        rvAnnex.setAdapter(annexAdapter);
        annexAdapter.setDownLoadListenner(this);

        sitePhotoAdapter = new SitePhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto2, sitePhotoList);
        sitePhotoAdapter.setAdd(isAdd);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }

    /**
     * Returns this so that it can be chained with setRequestCode.
     */
    public FormFilePhotoView setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * A null title leaves the text, the colour and the background unchanged; the colour is a
     * resource id resolved through CommonUtils, not an ARGB value.
     */
    public void setTitle(String title, @ColorRes int color, int backGround) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setTextColor(CommonUtils.getResColor(getContext(), color));
        tvTitle.setBackgroundResource(backGround);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_add:
                // The popup builder is created lazily on the first click and reused after that, so
                // its listener captures this view only once.
                if (selectPop == null) {
                    selectPop = new FormFilePhotoPopupwindow.Builder(getContext())
                            .setOnClickListener(new FormFilePhotoPopupwindow.Builder.OnClickListener() {

                                @Override
                                public void onFileClick(View ivFile) {
                                    // The limit counts files already in the list, including ones
                                    // loaded through setAnnexlist.
                                    if (annexlist.size() >= fileMax) {
                                        ToastUtil.showInfo(getContext(), "文件最多只能选择" + fileMax + "份");
                                        return;
                                    }
                                    if (fileManagerUtil == null) {
                                        fileManagerUtil = new FileManagerUtil();
                                    }
                                    // getContext() must be an Activity here, since the cast throws
                                    // otherwise; the result arrives at that Activity and has to be
                                    // forwarded to onActivityResult below.
                                    fileManagerUtil.openFileSelectorByType((Activity) getContext(), requestCode, FileManagerUtil.docTypes);
                                }

                                @Override
                                public void onPhotoClick(View holder) {
                                    if (sitePhotoList.size() >= imgMax) {
                                        ToastUtil.showInfo(getContext(), "图片最多只能选择" + imgMax + "张");

                                        return;
                                    }
                                    // The current sitePhotoList is passed in as the preselection,
                                    // so the picker returns the whole selection and onResult
                                    // replaces the list rather than appending to it.
                                    PictureSelectUtil.imageMoreSelectResult((Activity) getContext(), sitePhotoList, imgMax, FormFilePhotoView.this);
                                }
                            });
                }

                selectPop.show();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored, so several of these views on one screen
        // can use different codes.
        if (this.requestCode == requestCode) {
            if (data == null) {
                return;
            }
            if (fileManagerUtil == null) {
                fileManagerUtil = new FileManagerUtil();
            }
            // FileManagerUtil turns the returned intent into a File; a null return, such as a
            // cancelled pick, ends handling with no change.
            File file = fileManagerUtil.onActivityResult(getContext(), requestCode, resultCode, data);
            if (file == null) {
                return;
            }
            // An image chosen through the file manager goes into the photo grid rather than the
            // file list.
            if (FileUtil.isImage(file.getName())) {
//                选择的是图片
                sitePhotoList.add(PictureSelectUtil.getLocalMedia(file.getPath()));
                sitePhotoAdapter.updateAll(sitePhotoList);
                imgListenerSort();

            } else {
                // When fileOverSize(path, 5) returns false, the error toast is shown and the file
                // is not added.
                if (!FileUtil.fileOverSize(file.getAbsolutePath(), 5)) {
                    ToastUtil.showError(getContext(), "文件过大，请选择5M以下的文件");
                    return;
                }
                Annexs annexs = new Annexs();

                // HAVEDOWN marks the file as already present locally, so downClick opens it
                // directly instead of downloading.
                annexs.setDownStatus(Annexs.HAVEDOWN);
                annexs.setEnclosureUrl(file.getAbsolutePath());
                annexs.setFilePath(file.getAbsolutePath());
                annexs.setEnclosureName(file.getName());
                annexs.setEnclosureSize(FileUtil.getAutoFileOrFilesSize(file.getAbsolutePath()));
                annexs.setCreateTime(DateTimeUtil.currentDateParserLong());
                annexlist.add(annexs);
                annexAdapter.updateAll(annexlist);
                // After an add, the button stays visible only in multi-file mode while editing is
                // allowed.
                clAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
                // Only the newly added entry is reported, not the whole file list.
                fileListenerSort(annexs);
            }
        }
    }

    /**
     * Builds a list holding at most the one given attachment, and leaves it empty when its path is
     * a network address, then passes it to the listener with the flag true.
     */
    private void fileListenerSort(Annexs annexs) {
        if (onFileOrImgSelectListener != null) {
            List<AnnexUpdateInfo> files = new ArrayList<>();
            if (!StringUtil.isNetAdress(annexs.getPath())) {
                files.add(new AnnexUpdateInfo(annexs.getPath(), annexs.getEnclosureName()));
            }
            onFileOrImgSelectListener.onFileOrImgSelect(files, true);
        }
    }

    /**
     * Reports every current image path, converted by getImgAnnexs, with the flag false.
     */
    private void imgListenerSort() {
        if (onFileOrImgSelectListener != null) {
            onFileOrImgSelectListener.onFileOrImgSelect(getImgAnnexs(getImgList()), false);
        }
    }

    /**
     * Turns editing on or off and shows or hides the add button to match; it does not take
     * isSingle into account.
     */
    public void setEdit(boolean typeTag) {
        isEdit = typeTag;
        clAdd.setVisibility(typeTag ? VISIBLE : GONE);
    }

    private DownLoadManager downLoadManager;

    /**
     * Each callback looks up its row through the Integer position given to taskCreate; a null
     * position means the task has no row, so it is ignored.
     */
    private DownLoadManager.DownLoadListener downLoadListener = new DownLoadManager.DownLoadListener() {
        @Override
        public void start(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null) {
                return;
            }
            // Relies on downFile having stored the row's progress bar under this position before
            // the task was created.
            progrosss.get(position).setVisibility(VISIBLE);
            progrosss.get(position).setMax(100);
            progrosss.get(position).setProgress(0);
            // The list entry is marked DOWNLOAD, but the row is not refreshed, so the visible
            // progress bar is the only change on screen.
            annexlist.get(position).setDownStatus(Annexs.DOWNLOAD);

        }

        @Override
        public void running(long rowID, Integer position, String url, long fileSize, String filePath, String convertSpeed, int percent) {
            if (position == null) {
                return;
            }
            progrosss.get(position).setProgress(percent);
        }

        @Override
        public void complete(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null) {
                return;
            }
            // The finished file is handed to FileUtil.saveToPrivateFile, then its path is recorded
            // so that later taps open it through downClick.
            FileUtil.saveToPrivateFile(new File(filePath));

            annexlist.get(position).setFilePath(filePath);
            annexlist.get(position).setDownStatus(Annexs.HAVEDOWN);
            annexAdapter.update(position);
            // A finished download is opened at once with OpenFileUtil.
            OpenFileUtil.openFile(getContext(), filePath);
        }

        @Override
        public void fail(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null) {
                return;
            }
            // A failed download is marked DOWNERROE and the row is refreshed.
            annexlist.get(position).setDownStatus(Annexs.DOWNERROE);
            annexAdapter.update(position);
        }

        @Override
        public void cancle(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null) {
                return;
            }
            // A cancelled download goes back to NODOWN, so the next tap starts a new download.
            annexlist.get(position).setDownStatus(Annexs.NODOWN);
            annexAdapter.update(position);
        }

        // Pause and resume events need no handling here, so these two callbacks are empty.
        @Override
        public void stop(long rowID, Integer position, String url, long fileSize, String filePath) {

        }

        @Override
        public void resume(long rowID, Integer position, String url, long fileSize, String filePath) {

        }

    };

    /**
     * Progress bar of each row, keyed by its list position; another download at the same position
     * replaces the earlier bar.
     */
    private Map<Integer, ProgressBar> progrosss = new HashMap<>();

    @Override
    public void downClick(View view, ProgressBar progross, int position, Annexs bean) {

        // Entries marked HAVEDOWN, whether picked locally or already downloaded, are opened from
        // filePath; any other status starts a download from enclosureUrl.
        if (bean.getDownStatus() == Annexs.HAVEDOWN) {
            OpenFileUtil.openFile(getContext(), bean.getFilePath());
        } else {
            downFile(position, progross, bean);
        }
    }

    /**
     * The bar is stored first because the start callback looks it up by position; the target path
     * is the attachment directory plus the last segment of the attachment name.
     */
    private void downFile(int position, ProgressBar progross, Annexs bean) {
        //保存进度条供下载回调使用
        progrosss.put(position, progross);
        //任务创建
        downLoadManager.taskCreate(getContext(), bean.getEnclosureUrl(), Constant.annexsPath + annexFileName(bean.getEnclosureName()), position);

    }

    /**
     * 取附件名称的最后一段，保证下载文件位于附件目录内
     */
    private static String annexFileName(String name) {
        // Null passes through, and the string concatenation in downFile then turns it into the
        // text "null".
        if (name == null) {
            return null;
        }
        // Keeps what follows the last '/' or '\\'; for "a/b\\c.pdf" the indexes are 1 and 3, so
        // the result is "c.pdf", and for a name with no separator the result is max(-1, -1) + 1 =
        // 0, so the whole name is kept.
        String fileName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // A last segment of "." or ".." would name a directory instead of a file, so it is
        // replaced with an empty name.
        if (fileName.equals(".") || fileName.equals("..")) {
            return "";
        }
        return fileName;
    }

    /**
     * The caller's list object becomes the live list, while the snapshot is a separate copy of its
     * entries for isModify.
     */
    public void setAnnexlist(List<Annexs> annexlist) {
        this.annexlist = annexlist;
        modifyDefaultAnnex.clear();
        modifyDefaultAnnex.addAll(annexlist);
        annexAdapter.updateAll(annexlist);
    }

    /**
     * Builds one attachment per ';'-separated entry from its URL and the name FileUtil derives
     * from it; for example "u/a.pdf;u/b.pdf" gives two entries, and an empty string still gives
     * one entry, because split returns [""].
     */
    public void setAnnexlist(String strs) {
        String[] getImageName = strs.split(";");
        List<Annexs> annexs = new ArrayList<>();
        for (String s : getImageName) {
            annexs.add(new Annexs(FileUtil.getFileNameToUrl(s), s));
        }
        modifyDefaultAnnex.clear();
        this.annexlist = annexs;
        modifyDefaultAnnex.addAll(annexs);
        annexAdapter.updateAll(annexlist);
    }

    /**
     * 自定义按钮返回需要更新的文件附件
     */
    public List<AnnexUpdateInfo> getFileAnnexs() {
        // Only entries whose path is not a network address are returned, i.e. those still waiting
        // for upload.
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        for (Annexs annexs : annexlist) {
            if (!StringUtil.isNetAdress(annexs.getPath())) {
                imgs.add(new AnnexUpdateInfo(annexs.getPath(), annexs.getEnclosureName()));
            }
        }
        return imgs;
    }

    /**
     * 获得所有文件
     */
    public List<Annexs> getAllFileAnnexs() {
        // Returns the live list, not a copy, so changes made by a caller show up in this view.
        return annexlist;
    }

    /**
     * 返回已上传的网络文件路径（去掉域名，以分号拼接）
     */
    public String getNoUploadFileAnnexs() {
        // Each network URL has the system domain removed and a ';' put in front of it; with domain
        // D, "D/a.pdf" and "D/b.pdf" give ";/a.pdf;/b.pdf", and the leading ';' is then dropped.
        StringBuilder files = new StringBuilder();
        for (Annexs annexs : annexlist) {
            if (StringUtil.isNetAdress(annexs.getEnclosureUrl())) {
                files.append(";" + annexs.getEnclosureUrl().replace(DemoCache.getSystemDomain(), ""));
            }
        }
        if (files.length() != 0 && String.valueOf(files.charAt(0)).equals(";")) {
            files.deleteCharAt(0);
        }
        return files.toString();
    }

    /**
     * Joins the file part and the image part with ';'; if the file part is empty, the string
     * starts with ';' and the check below removes it, so "" and "x" give "x".
     */
    public String getNoUploadAnnexs() {
        StringBuilder files = new StringBuilder(getNoUploadFileAnnexs());
        files.append(";" + getNoUploadImgAnnexs(getImgList()));
        if (files.length() != 0 && String.valueOf(files.charAt(0)).equals(";")) {
            files.deleteCharAt(0);
        }
        return files.toString();

    }

    /**
     * 自定义按钮获取文件和图片
     */
    public List<AnnexUpdateInfo> getAnnexs() {
        // Files come first and images after them in the returned list.
        List<String> img = getImgList();
        List<AnnexUpdateInfo> files = getFileAnnexs();
        files.addAll(getImgAnnexs(img));
        return files;
    }

    /**
     * 获取所有文件和图片附件
     */
    public List<Annexs> getAllAnnexs() {
        List<String> img = getImgList();
        // The file list is copied, so the images appended next do not end up in annexlist.
        List<Annexs> files = new ArrayList<>(getAllFileAnnexs());
        files.addAll(getAllImgAnnexs(img));
        return files;
    }

    /**
     * 数据回显
     */
    public void setImgData(List<String> picturePathList) {
        // Photos are appended to whatever sitePhotoList already holds, while the snapshot is
        // rebuilt from the given paths alone.
        modifyDefaultPhoto.clear();
        for (int i = 0; i < picturePathList.size(); i++) {
            sitePhotoList.add(PictureSelectUtil.getLocalMedia(picturePathList.get(i)));
            modifyDefaultPhoto.add(PictureSelectUtil.getLocalMedia(picturePathList.get(i)));
        }
        sitePhotoAdapter.updateAll(sitePhotoList);
    }

    /**
     * 获得图片地址集合 本地图片和网络图片
     */
    public List<String> getImgList() {
        // The null check covers a list reset to null; the result is a new list, so callers may
        // change it freely.
        List<String> picturePathList = new ArrayList<>();
        if (sitePhotoList == null) {
            return picturePathList;
        }
        for (LocalMedia localMedia : sitePhotoList) {
            // A compressed photo contributes its compressed path and any other photo its original
            // path, which matches what updateFileByUpRelsult compares against.
            picturePathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
        }
        return picturePathList;
    }

    /**
     * 自定义按钮返回需要更新的图片附件
     */
    public List<AnnexUpdateInfo> getImgAnnexs(List<String> imgs) {
        // The conversion of paths into upload entries is done entirely by
        // StringUtil.getRequestImgs.
        return StringUtil.getRequestImgs(imgs);
    }

    /**
     * 将所有图片转换为附件实体
     */
    public List<Annexs> getAllImgAnnexs(List<String> imgs) {
        return StringUtil.getImgAnnixByStrs(imgs);
    }

    /**
     * 获取无需上传的图片路径
     */
    public String getNoUploadImgAnnexs(List<String> imgs) {
        // StringUtil.getDefaultImgs picks, from the given paths, the ones that need no upload.
        return StringUtil.getDefaultImgs(imgs);
    }

    @Override
    public void longClick(View view, int position, Annexs bean) {
        // Long presses are ignored when the list is empty or editing is off; otherwise a
        // confirmation dialog decides whether to delete.
        if (annexlist.isEmpty()) {
            return;
        }
        if (!isEdit) {
            return;
        }
        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_file))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                    @Override
                    public void onOkClick(View view) {
                        // Removes the entry at the position captured when the dialog opened, then
                        // refreshes the whole list.
                        annexlist.remove(position);
                        annexAdapter.updateAll(annexlist);
                        // Deleting frees a slot, so the button is shown again unless single mode
                        // is on or editing is off.
                        clAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void deleteClick(View view, int position, Annexs bean) {

    }


    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // An empty result leaves the current photos untouched.
        if (result.size() == 0) {
            return;
        }
        LocalMedia media = result.get(0);
        // Only the first item's MIME type is checked; if it contains "image", the whole result
        // list replaces the photos, and otherwise nothing changes.
        if (media.getMimeType().contains("image")) {
//                选择的是图片
            sitePhotoList = result;
            sitePhotoAdapter.updateAll(sitePhotoList);
            imgListenerSort();
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Opens the preview at the tapped index, with deleting allowed only while isEdit is true,
        // and a delete made in the preview is applied to the photo adapter.
        PictureSelectUtil.previewImages((Activity) getContext(), position, sitePhotoList, isEdit, new PictureSelectUtil.OnPreviewDeleteListener() {
            @Override
            public void onDelete(int position) {
                sitePhotoAdapter.remove(position);
            }
        });

    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        if (!isEdit) {
            return;
        }
        if (sitePhotoList.isEmpty()) {
            return;
        }
        // A position equal to the photo count lies past the last photo, so no delete dialog is
        // offered for it.
        if (position == sitePhotoList.size()) {
            return;
        }
        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.is_delete_picture))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                    @Override
                    public void onOkClick(View view) {
                        sitePhotoAdapter.remove(position);
                    }


                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 文件操作结果上传之后更新
     */
    public void updateFileByUpRelsult(boolean fileOrImg, List<AnnexUpdateInfo> oldAnnexs, List<FileBean> newAnnexs) {
        // oldAnnexs and newAnnexs are matched by index: the new server file at i replaces
        // whichever local entry equals the old path at i, and newAnnexs must hold an entry at
        // every index that matches.
        if (fileOrImg) {
            for (Annexs annexs : annexlist) {
                for (int i = 0; i < oldAnnexs.size(); i++) {
                    AnnexUpdateInfo oldAnnex = oldAnnexs.get(i);
                    // Both sides are passed through urlAddDomain, so a path with or without the
                    // domain compares equal to its counterpart.
                    String annexUrl = StringUtil.urlAddDomain(annexs.getEnclosureUrl());
                    String oldUrl = StringUtil.urlAddDomain(oldAnnex.getFilePath());
                    if (annexUrl.equals(oldUrl)) {
                        String newUrl = StringUtil.urlAddDomain(newAnnexs.get(i).getFileUrl());
                        annexs.setEnclosureUrl(newUrl);
                        annexs.setFilePath(newUrl);
                        // The server's creation time is parsed with the pattern "yyyy-MM-dd
                        // HH:mm", and the name and size are also taken from the server record.
                        annexs.setCreateTime(DateTimeUtil.stringParserLong(newAnnexs.get(i).getFileCrateTime(), "yyyy-MM-dd HH:mm"));
                        annexs.setEnclosureName(newAnnexs.get(i).getFileName());
                        annexs.setEnclosureSize(newAnnexs.get(i).getFileSizeStr());
                        // The entry now points at the uploaded copy, so NODOWN makes a later tap
                        // download it instead of opening a local path.
                        annexs.setDownStatus(Annexs.NODOWN);
                        // Each local entry is matched to at most one uploaded file, the first
                        // matching index.
                        break;
                    }
                }
            }
            annexAdapter.updateAll(annexlist);
        } else {

            for (LocalMedia localMedia : sitePhotoList) {
                for (int i = 0; i < oldAnnexs.size(); i++) {
                    AnnexUpdateInfo oldAnnex = oldAnnexs.get(i);
                    // A photo matches if either its original or its compressed path equals the old
                    // path, since getImgList may have reported either one.
                    String annexUrl = StringUtil.urlAddDomain(localMedia.getPath());
                    String annexComUrl = StringUtil.urlAddDomain(localMedia.getCompressPath());
                    String oldUrl = StringUtil.urlAddDomain(oldAnnex.getFilePath());
                    // Null or empty values become "" so that equals can be called without a null
                    // check.
                    if (TextUtils.isEmpty(annexUrl)) {
                        annexUrl = "";
                    }
                    if (TextUtils.isEmpty(annexComUrl)) {
                        annexComUrl = "";
                    }
                    if (TextUtils.isEmpty(oldUrl)) {
                        oldUrl = "";
                    }
                    if (annexUrl.equals(oldUrl) || annexComUrl.equals(oldUrl)) {
                        String newUrl = StringUtil.urlAddDomain(newAnnexs.get(i).getFileUrl());
                        // The original, compressed and real paths are all set to the server URL,
                        // so getImgList returns that URL afterwards.
                        localMedia.setPath(newUrl);
                        localMedia.setCompressPath(newUrl);
                        localMedia.setRealPath(newUrl);
                        break;
                    }

                }
            }
            sitePhotoAdapter.updateAll(sitePhotoList);
        }

    }

    /**
     * 文件或图片附件是否有更改
     */
    public boolean isModify() {
        // Reports a change when the toString of either list differs from its snapshot, so this
        // comparison relies on how Annexs and LocalMedia render themselves as strings.
        return !(modifyDefaultAnnex.toString().equals(annexlist.toString()) && modifyDefaultPhoto.toString().equals(sitePhotoList.toString()));

    }
}
