/*
 * Shows a titled list of file attachments, lets the user pick local files to add, and downloads
 * and opens remote ones. init reads the XML attributes, wires the add buttons, and builds a
 * FormFileAdapter over annexlist, which is the single list that every method reads and replaces. A
 * tap on an add button opens the file picker, and the host Activity must forward its result to
 * onActivityResult_2 so the picked file is appended. Adapter callbacks (downClick, longClick,
 * deleteClick) either open a file, start a download, or confirm a deletion. DownLoadManager
 * reports progress back by list position through downLoadListener.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.FormFileAdapter;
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
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.OnMediaSelectListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormFileView extends LinearLayout implements OnNoDoubleClickLisetener, FormFileAdapter.DownLoadListenner {

    private View view;

    private ConstraintLayout clAdd;
    private TextView tvTitle;
    private TextView tvRtAdd;

    private RecyclerView rvAnnex;
    private FormFileAdapter annexAdapter;
    private List<Annexs> annexlist = new ArrayList<>();

    private FileManagerUtil fileManagerUtil;

    private String title;
    private boolean isRequired;
    /**
     * When true, the add button is hidden once any file has been added or after a removal, so at
     * most one file can be picked through the UI.
     */
    private boolean isSingle = false;
    private boolean isEdit = true;

    /**
     * Values of the add-button layout attribute: 2 shows the top-right text button tvRtAdd, and 1
     * shows the bottom block clAdd.
     */
    private final int addUiModeRT = 2;
    private final int addUiModeBottom = 1;

    private int addUiMode = addUiModeBottom;

    /**
     * Values of the item layout attribute: each selects the row layout passed to FormFileAdapter
     * in initRecycle.
     */
    private final int fileItemUiEasy = 1;
    private final int fileItemUiEasyDelete = 2;

    private int fileItemUiMode = fileItemUiEasy;


    private OnMediaSelectListener onMediaSelectListener;
    private OnDeleteListener onDeleteListener;

    public void setOnMediaSelectListener(OnMediaSelectListener onMediaSelectListener) {
        this.onMediaSelectListener = onMediaSelectListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDeleteFile(int position, Annexs bean);
    }

    /**
     * The other two constructors delegate here; with null attrs the typed array returns the
     * defaults given in init.
     */
    public FormFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public FormFileView(Context context) {
        this(context, null);
    }

    public FormFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initFindView must run before the attribute reads below, because they write straight into
     * tvTitle, tvRtAdd and rvAnnex. The title text is only stored here and applied later in
     * initView.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_file, this);
        initFindView();
        // Attributes are read by index into R.styleable.FormFileView. The start and end offsets
        // pad the title and list, and the end offset also pads tvRtAdd.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FormFileView, defStyleAttr, 0);
        title = typedArray.getString(7);
        tvTitle.setVisibility(typedArray.getBoolean(6, true) ? VISIBLE : GONE);
        tvTitle.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(8, R.color.textcolor_404040)));
        addUiMode = typedArray.getInteger(0, addUiModeBottom);
        fileItemUiMode = typedArray.getInteger(2, fileItemUiEasy);
        rvAnnex.setBackgroundResource(typedArray.getResourceId(1, R.color.transparent));
        isRequired = typedArray.getBoolean(3, false);
        float paddintStart = typedArray.getDimensionPixelOffset(5, 0);
        float paddintEnd = typedArray.getDimensionPixelOffset(4, 0);
        tvTitle.setPadding((int) paddintStart, tvTitle.getPaddingTop(), (int) paddintEnd, tvTitle.getPaddingBottom());
        tvRtAdd.setPadding(tvRtAdd.getPaddingStart(), tvTitle.getPaddingTop(), (int) paddintEnd, tvTitle.getPaddingBottom());
        rvAnnex.setPadding((int) paddintStart, tvTitle.getPaddingTop(), (int) paddintEnd, tvTitle.getPaddingBottom());
        requiredEdit(isRequired);
        // The manager is created and bound to downLoadListener before the adapter exists, so any
        // download callback already has a listener.
        downLoadManager = new DownLoadManager();
        downLoadManager.init(downLoadListener);
        initView();
        initRecycle();
    }

    private void initFindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rvAnnex = (RecyclerView) view.findViewById(R.id.rv_file);
        clAdd = (ConstraintLayout) view.findViewById(R.id.cl_add);
        tvRtAdd = (TextView) view.findViewById(R.id.tv_rt_add);
    }

    private void initView() {
        tvTitle.setText(title);
        if (isAddUiModeBottom()) {
            tvRtAdd.setVisibility(GONE);
            clAdd.setVisibility(VISIBLE);
        }
        if (isAddUiModeRT()) {
            clAdd.setVisibility(GONE);
            tvRtAdd.setVisibility(VISIBLE);
        }
        clAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvRtAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Any fileItemUiMode other than the two known values leaves annexAdapter null, and the next
     * line then uses it.
     */
    private void initRecycle() {
        if (fileItemUiMode == fileItemUiEasy) {
            annexAdapter = new FormFileAdapter(getContext(), R.layout.road_recycle_item_form_file, annexlist);
        } else if (fileItemUiMode == fileItemUiEasyDelete) {
            annexAdapter = new FormFileAdapter(getContext(), R.layout.road_recycle_item_form_file_mode_delete, annexlist);
        }
        rvAnnex.setAdapter(annexAdapter);
        annexAdapter.setDownLoadListenner(this);
    }

    public FormFileView setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Compound drawable index 2 is the end (right) slot. Checking it first keeps repeated calls
     * from replacing an existing marker, and clearing passes null for all four slots.
     */
    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public boolean isAddUiModeRT() {
        return addUiMode == addUiModeRT;
    }

    public boolean isAddUiModeBottom() {
        return addUiMode == addUiModeBottom;
    }

    /**
     * A null title is ignored entirely, so the color and background are left unchanged too.
     */
    public void setTitle(String title, int colorRes, int backroundRes) {
        if (title == null) return;
        tvTitle.setText(title);
        tvTitle.setTextColor(CommonUtils.getResColor(getContext(), colorRes));
        tvTitle.setBackgroundResource(backroundRes);
    }

    /**
     * Type filter passed to the file selector. It defaults to FileManagerUtil.docTypes.
     */
    private String[] docTypes = FileManagerUtil.docTypes;

    public void setDocTypes(String[] types) {
        this.docTypes = types;
    }

    /**
     * Request code used both to launch the picker and to recognise its result in
     * onActivityResult_2. Give each FormFileView on one screen its own code.
     */
    private int requestCode = FileManagerUtil.FILE_MANAGER_REQUEST_CODE;

    public FormFileView setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Both add controls share this handler. The context is cast to Activity, so the view must be
     * inflated with an Activity context for the picker to launch.
     */
    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.cl_add || resId == R.id.tv_rt_add) {
            if (fileManagerUtil == null) {
                fileManagerUtil = new FileManagerUtil();
            }
            fileManagerUtil.openFileSelectorByType(((Activity) getContext()), requestCode, docTypes);
        }
    }

    /**
     * Returns true when the request code is this view's own, so the result counts as consumed even
     * if nothing was added. It returns false otherwise, so the host can pass the result on to
     * other handlers.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (this.requestCode == requestCode) {
            // A null Intent here means no file was delivered, and it is consumed silently.
            if (data == null) return true;
            if (fileManagerUtil == null) {
                fileManagerUtil = new FileManagerUtil();
            }
            File file = fileManagerUtil.onActivityResult(getContext(), requestCode, resultCode, data);
            if (file == null) {
                ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.failed_to_select_local_file));
                return true;
            }
            // When FileUtil.fileOverSize returns false for the 5 limit, the file is rejected with
            // a toast and nothing is added.
            if (!FileUtil.fileOverSize(file.getAbsolutePath(), 5)) {
                ToastUtil.showError(getContext(), "文件过大，请选择5M以下的文件");
                return true;
            }
            Annexs annexs = new Annexs();
            // A picked file starts at HAVEDOWN, so tapping it opens it directly. Both URL and path
            // hold the local absolute path, and that non-network path is what getUpAnnexs and
            // isNewAdd look for.
            annexs.setDownStatus(Annexs.HAVEDOWN);
            annexs.setEnclosureUrl(file.getAbsolutePath());
            annexs.setFilePath(file.getAbsolutePath());
            annexs.setEnclosureName(file.getName());
            annexs.setEnclosureSize(FileUtil.getAutoFileOrFilesSize(file.getAbsolutePath()));
            annexs.setCreateTime(DateTimeUtil.currentDateParserLong());
            annexlist.add(annexs);
            annexAdapter.updateAll(annexlist);
            // After adding, an add button stays visible only when the view is neither single-file
            // nor read-only.
            if (isAddUiModeBottom()) {
                clAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
            }
            if (isAddUiModeRT()) {
                tvRtAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
            }
            // Every entry's URL goes to the listener, not just the new one, so it receives the
            // full current list, including remote URLs.
            List<String> paths = new ArrayList<>();
            for (Annexs bean : annexlist) {
                paths.add(bean.getEnclosureUrl());
            }
            if (onMediaSelectListener != null) {
                onMediaSelectListener.onMediaSelect(StringUtil.getRequestImgs(paths), 4);
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike add and remove, this sets the add button's visibility from edit alone and ignores
     * isSingle. It also forwards the flag to the adapter.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        annexAdapter.setEdit(isEdit);
        if (isAddUiModeBottom()) {
            clAdd.setVisibility(edit ? VISIBLE : GONE);
        }
        if (isAddUiModeRT()) {
            tvRtAdd.setVisibility(edit ? VISIBLE : GONE);
        }
    }

    @Override
    public void downClick(View item, ProgressBar progross, int position, Annexs bean) {
        //判断是否下载完成
        if (bean.getDownStatus() == Annexs.HAVEDOWN) {
            OpenFileUtil.openFile(getContext(), bean.getFilePath());
        } else {
            // The row's ProgressBar is stored by position so the download callbacks can update the
            // right row.
            downFile(position, progross, bean);
        }
    }


    /**
     * Maps list position to the row progress bar registered by downFile. The callbacks below look
     * bars up only by that position.
     */
    private Map<Integer, ProgressBar> progrosss = new HashMap<>();

    private DownLoadManager downLoadManager;

    /**
     * The position is passed to the manager as the task's tag, and it comes back as the Integer
     * position in every callback. The target file is Constant.annexsPath plus the attachment name.
     */
    private void downFile(int position, ProgressBar progross, Annexs bean) {
        progrosss.put(position, progross);
        downLoadManager.taskCreate(getContext(),
                StringUtil.urlAddDomain(bean.getEnclosureUrl()),
                Constant.annexsPath + bean.getEnclosureName(), position);
    }

    /**
     * Every callback ignores a null or negative position, so tasks tagged that way touch no row
     * state.
     */
    private DownLoadManager.DownLoadListener downLoadListener = new DownLoadManager.DownLoadListener() {
        @Override
        public void start(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null || position < 0) return;
            // start sets the bar to a 0–100 scale, so running can pass percent straight through.
            progrosss.get(position).setVisibility(VISIBLE);
            progrosss.get(position).setMax(100);
            progrosss.get(position).setProgress(0);
            annexlist.get(position).setDownStatus(Annexs.DOWNLOAD);
        }

        @Override
        public void running(long rowID, Integer position, String url, long fileSize, String filePath, String convertSpeed, int percent) {
            if (position == null || position < 0) return;
            progrosss.get(position).setProgress(percent);
        }

        @Override
        public void complete(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null || position < 0) return;
            // HAVEDOWN makes the next tap in downClick open the saved file instead of downloading
            // it again.
            FileUtil.saveToPrivateFile(new File(filePath));
            annexlist.get(position).setFilePath(filePath);
            annexlist.get(position).setDownStatus(Annexs.HAVEDOWN);
            annexAdapter.update(position);
            // The file opens as soon as it finishes downloading, so one tap both downloads and
            // opens it.
            OpenFileUtil.openFile(getContext(), filePath);
        }

        @Override
        public void fail(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null || position < 0) return;
            // A failed or cancelled download only changes the status and redraws the row. The
            // progress bar is not hidden here.
            annexlist.get(position).setDownStatus(Annexs.DOWNERROE);
            annexAdapter.update(position);
        }

        @Override
        public void cancle(long rowID, Integer position, String url, long fileSize, String filePath) {
            if (position == null || position < 0) return;
            annexlist.get(position).setDownStatus(Annexs.NODOWN);
            annexAdapter.update(position);
        }

        // Pause and resume do nothing to the row state.
        @Override
        public void stop(long rowID, Integer position, String url, long fileSize, String filePath) {

        }

        @Override
        public void resume(long rowID, Integer position, String url, long fileSize, String filePath) {

        }
    };

    /**
     * The list passed in becomes the view's own list and is not copied, so later adds and removes
     * change the caller's list too. Passing null makes getAnnexlist return an empty list.
     */
    public void setAnnexlist(List<Annexs> annexlist) {
        this.annexlist = annexlist;
        annexAdapter.updateAll(annexlist);
    }

    /**
     * Builds entries from a ';'-separated URL string; for example "a/x.pdf;b/y.doc" gives two
     * entries, each named by FileUtil.getFileNameToUrl. A null or empty string clears the list.
     */
    public void setAnnexlist(String strs) {

        List<Annexs> annexses = new ArrayList<>();
        if (!TextUtils.isEmpty(strs)) {
            String[] urls = strs.split(";");
            for (String url : urls) {
                annexses.add(new Annexs(FileUtil.getFileNameToUrl(url), url));
            }
        }
        annexlist = annexses;
        annexAdapter.updateAll(annexlist);
    }

    /**
     * Has one entry per attachment, local or remote, using each one's getPath and name.
     */
    public List<AnnexUpdateInfo> getAnnexUpdateInfos() {
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        for (Annexs annexs : annexlist) {
            imgs.add(new AnnexUpdateInfo(annexs.getPath(), annexs.getEnclosureName()));
        }
        return imgs;
    }


    public List<Annexs> getAnnexlist() {
        if (annexlist == null) {
            return new ArrayList<>();
        }
        return annexlist;
    }

    /**
     * Joins the network URLs with ';' after removing the system domain. For example, with domain
     * D, the URLs "D/x/a.pdf" and "D/x/b.doc" give "/x/a.pdf;/x/b.doc". Local files are skipped,
     * and an empty list gives "".
     */
    public String getNoUploadFileAnnexs() {
        StringBuilder files = new StringBuilder();
        for (Annexs annexs : annexlist) {
            if (StringUtil.isNetAdress(annexs.getEnclosureUrl())) {
                files.append(";" + annexs.getEnclosureUrl().replace(DemoCache.getSystemDomain(), ""));
            }
        }
        // Each item is prefixed with ';', so only the leading separator needs dropping.
        if (files.length() != 0) {
            if (String.valueOf(files.charAt(0)).equals(";")) {
                files.deleteCharAt(0);
            }
        }
        return files.toString();
    }

    /**
     * Selects the entries whose getPath is not a network address, which are the ones still to
     * upload, and returns them as upload-info objects. getUpAnnexs2 applies the same test and
     * returns the entries themselves.
     */
    public List<AnnexUpdateInfo> getUpAnnexs() {
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        for (Annexs annexs : annexlist) {
            String path = annexs.getPath();
            if (!StringUtil.isNetAdress(path)) {
                imgs.add(new AnnexUpdateInfo(path, annexs.getEnclosureName()));
            }
        }
        return imgs;
    }

    public List<Annexs> getUpAnnexs2() {
        List<Annexs> imgs = new ArrayList<>();
        for (Annexs annexs : annexlist) {
            String path = annexs.getPath();
            if (!StringUtil.isNetAdress(path)) {
                imgs.add(annexs);
            }
        }
        return imgs;
    }

    /**
     * True if any entry has a non-empty file path or URL that is not a network address. An entry
     * with both fields empty does not count.
     */
    public boolean isNewAdd() {
        for (Annexs annexs : annexlist) {
            if ((!TextUtils.isEmpty(annexs.getFilePath()) && !StringUtil.isNetAdress(annexs.getFilePath())) ||
                    (!TextUtils.isEmpty(annexs.getEnclosureUrl()) && !StringUtil.isNetAdress(annexs.getEnclosureUrl()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * olds and newPaths are parallel lists: a match at olds index i takes the data from newPaths
     * index i, so newPaths must be at least as long as olds. Both sides go through urlAddDomain
     * first, so relative and full forms of the same URL match. The break stops at the first
     * matching old path for each entry.
     */
    public void replaceOldPath(List<String> olds, List<FileBean> newPaths) {
        for (Annexs annexs : annexlist) {
            for (int i = 0; i < olds.size(); i++) {
                String oldPath = olds.get(i);
                String aPath = StringUtil.urlAddDomain(annexs.getEnclosureUrl());
                String oPath = StringUtil.urlAddDomain(oldPath);
                if (aPath.equals(oPath)) {
                    String newPath = StringUtil.urlAddDomain(newPaths.get(i).getFileUrl());
                    annexs.setEnclosureUrl(newPath);
                    annexs.setFilePath(newPath);
                    // The upload time is parsed with the pattern "yyyy-MM-dd HH:mm".
                    annexs.setCreateTime(DateTimeUtil.stringParserLong(newPaths.get(i).getFileCrateTime(), "yyyy-MM-dd HH:mm"));
                    annexs.setEnclosureName(newPaths.get(i).getFileName());
                    annexs.setEnclosureSize(newPaths.get(i).getFileSizeStr());
                    // NODOWN means the next tap downloads from the new URL rather than opening a
                    // local file.
                    annexs.setDownStatus(Annexs.NODOWN);
                    break;
                }
            }
        }
        annexAdapter.updateAll(annexlist);
    }


    /**
     * A long press deletes only while editing and when the list is not empty.
     */
    @Override
    public void longClick(View item, int position, Annexs bean) {
        if (!annexlist.isEmpty() && isEdit) {
            delete(position, bean);
        }
    }

    /**
     * On confirmation, a registered OnDeleteListener takes over completely and the list is left
     * untouched, so that listener must call removeFile itself. Without a listener, the row is
     * removed here.
     */
    private void delete(final int position, final Annexs bean) {
        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_file))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        if (onDeleteListener != null) {
                            onDeleteListener.onDeleteFile(position, bean);
                        } else {
                            removeFile(position);
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * Unlike longClick, this path does not check isEdit or whether the list is empty.
     */
    @Override
    public void deleteClick(View item, int position, Annexs bean) {
        delete(position, bean);
    }

    /**
     * After removal, the add button's visibility follows the same isSingle/isEdit rule as after an
     * add.
     */
    public void removeFile(int position) {
        annexlist.remove(position);
        annexAdapter.updateAll(annexlist);
        if (isAddUiModeBottom()) {
            clAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
        }
        if (isAddUiModeRT()) {
            tvRtAdd.setVisibility(isSingle || !isEdit ? GONE : VISIBLE);
        }
    }
}
