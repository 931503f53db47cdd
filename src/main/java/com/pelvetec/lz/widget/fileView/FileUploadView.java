/*
 * Lets the user pick local files as attachments and lists them for later upload. The add button
 * opens a file selector through FileManagerUtil with requestCode. The host activity must forward
 * its result to onActivityResult, which wraps the chosen file in an AnnexUpdateInfo, appends it
 * and refreshes the adapter. Tapping a row opens the file, and a confirmed long press removes it.
 * In single mode the add button hides after one file and reappears after a delete, and
 * getAnnexlist hands the collected list to the caller.
 */
package com.pelvetec.lz.widget.fileView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.UpdateAnnexAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileManagerUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUploadView extends LinearLayout implements OnNoDoubleClickLisetener {

    private View view;

    private TextView tvTitle;
    private RecyclerView rvAnnex;
    private TextView tvAnnexAdd;

    private UpdateAnnexAdapter annexAdapter;
    /**
     * The adapter is built on this same list, so each change here is followed by updateAll to keep
     * the rows aligned with it.
     */
    private List<AnnexUpdateInfo> annexlist = new ArrayList<>();//上傳附件集合

    private FileManagerUtil fileManagerUtil;

    private boolean isSingle = false;
    /**
     * onActivityResult ignores other codes, so views sharing one activity need distinct codes set
     * through setRequestCode.
     */
    private int requestCode = FileManagerUtil.FILE_MANAGER_REQUEST_CODE;

    public FileUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns this for chaining, as setSingle does.
     */
    public FileUploadView setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FileUploadView(Context context) {
        this(context, null);
    }

    public FileUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_file_update, this);
        initFindView();
        initView();
        initRecycle();
    }

    private void initFindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        rvAnnex = view.findViewById(R.id.rv_file);
        tvAnnexAdd = view.findViewById(R.id.tv_file_add);
    }

    private void initView() {
        // Routes clicks on the add button through NoDoubleClickLisetener to this view's onClick.
        tvAnnexAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        //附件设置
        annexAdapter = new UpdateAnnexAdapter(getContext(), R.layout.road_recycle_item_update_annex_list, annexlist);
        rvAnnex.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnnex.setItemAnimator(new DefaultItemAnimator());
        rvAnnex.setAdapter(annexAdapter);
        annexAdapter.setOnItemClickListner(annexItemClick);
        annexAdapter.setOnItemLongClickListner(annexItemLongClick);
    }


    /**
     * true limits the view to one attachment by hiding the add button once a file has been added.
     */
    public FileUploadView setSingle(boolean b) {
        this.isSingle = b;
        return this;
    }

    //附件点击事件
    BaseRecycleViewAdapter_T.OnItemClickListner annexItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            AnnexUpdateInfo bean = (AnnexUpdateInfo) t;
            // Opens the absolute path that was stored when the file was selected.
            OpenFileUtil.openFile(getContext(), bean.getFilePath());
        }
    };
    //附件长按事件
    BaseRecycleViewAdapter_T.OnItemLongClickListner annexItemLongClick = new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
        @Override
        public void onItemLongClickListner(View v, final int position) {
            if (annexlist.isEmpty())
                return;
            new PatrolDialog.Builder(getContext())
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_file))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View vs) {
                            // The long-pressed position is removed only after the user confirms in
                            // the dialog.
                            annexlist.remove(position);
                            annexAdapter.updateAll(annexlist);
                            // In single mode, deleting frees the only slot, so the add button
                            // becomes visible again.
                            if (isSingle) {
                                tvAnnexAdd.setVisibility(VISIBLE);
                            }
                        }

                        @Override
                        public void onCancleClick(View vs) {

                        }
                    })
                    .show();

        }
    };

    public void setTitle(String title, @ColorRes int colorRes, @DrawableRes int backroundRes) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setTextColor(CommonUtils.getResColor(getContext(), colorRes));
        tvTitle.setBackgroundResource(backroundRes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_file_add:
                if (fileManagerUtil == null) {
                    fileManagerUtil = new FileManagerUtil();
                }
                // The cast requires the view's context to be an Activity; any other context throws
                // ClassCastException.
                fileManagerUtil.openFileSelector((Activity) getContext(), requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, as is a result without data.
        if (this.requestCode == requestCode) {
            if (data == null) {
                return;
            }
            if (fileManagerUtil == null) {
                fileManagerUtil = new FileManagerUtil();
            }
            File file = fileManagerUtil.onActivityResult(getContext(), requestCode, resultCode, data);
            // A null file produces an error toast, and nothing is added to the list.
            if (file == null) {
                ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.failed_to_select_local_file));
                return;
            }
            // Stores the file's absolute path, used later for opening it, together with its name.
            AnnexUpdateInfo annexUpdateInfo = new AnnexUpdateInfo(file.getAbsolutePath(), file.getName());
            annexlist.add(annexUpdateInfo);
            annexAdapter.updateAll(annexlist);
            // In single mode, one added file hides the add button until that file is deleted.
            if (isSingle) {
                tvAnnexAdd.setVisibility(GONE);
            }
        }
    }

    public List<AnnexUpdateInfo> getAnnexlist() {
        // Returns the live list rather than a copy, so changes made by the caller affect the
        // displayed rows after the next updateAll.
        return annexlist == null ? new ArrayList<AnnexUpdateInfo>() : annexlist;
    }
}
