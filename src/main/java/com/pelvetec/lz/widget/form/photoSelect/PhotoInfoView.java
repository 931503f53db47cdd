/*
 * Shows a titled five-column grid of photos and, once edit mode is on, lets the user add photos
 * through the picture selector, preview them and delete them by long press. Two lists run side by
 * side: picturePathList holds path strings and is the same list object the adapter was built with,
 * while pictureList holds LocalMedia objects for the selector and preview screens. setData and
 * onActivityResult refill both lists, and the long-press delete removes the same index from each.
 * The hosting screen must forward its activity results to onActivityResult, and may call onDestory
 * to clear the selector's cache files.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.FlowPhotoAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片展示
 * 照片上传
 */
public class PhotoInfoView extends LinearLayout implements BaseRecycleViewAdapter_T.OnItemLongClickListner {
    private RecyclerView rvPicture;
    private View view;
    /**
     * Handed to the adapter at construction, so it is cleared and refilled in place rather than
     * replaced; getPicturePathList returns this same live list.
     */
    private List<String> picturePathList = new ArrayList<>();
    /**
     * Used for preview and as the already-selected set when the selector reopens; delete removes
     * entries by the same index as picturePathList.
     */
    private List<LocalMedia> pictureList = new ArrayList<>();
    private FlowPhotoAdapter siteFlowPhotoAdapter;

    /**
     * activity 返回码
     */
    private int requestCode = 301;


    private TextView tvTitle;

    /**
     * Needed when several of these views share one activity, so each accepts only results carrying
     * its own code (default 301).
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public PhotoInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PhotoInfoView(Context context) {
        this(context, null);
    }

    public PhotoInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_photo_info, this);

        initFindView();
        initView();

    }

    private void initFindView() {
        rvPicture = view.findViewById(R.id.rv_sitephotos);
        tvTitle = view.findViewById(R.id.tv_title);
    }

    private void initView() {
        siteFlowPhotoAdapter = new FlowPhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto, picturePathList);
        // The grid starts read-only; isEditMode(true) turns adding and deleting on.
        siteFlowPhotoAdapter.setAdd(false);//设置不可编辑
        siteFlowPhotoAdapter.setRowItemMax(6.0F);
        rvPicture.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(siteFlowPhotoAdapter);
        siteFlowPhotoAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Any position at or past the photo count opens the selector: with three photos,
                // position 3 opens the multi-select, while position 1 previews the second photo.
                if (position >= pictureList.size()) {
                    // getContext() must be an Activity here, or the cast fails.
                    PictureSelectUtil.imageMoreSelect((Activity) getContext(), requestCode, pictureList);
                } else {
                    PictureSelectUtil.previewImages((Activity) getContext(), position, pictureList);
                }
            }
        });
        siteFlowPhotoAdapter.setOnItemLongClickListner(this);
    }


    public void setData(List<String> picturePathList) {
        this.picturePathList.clear();
        this.picturePathList.addAll(picturePathList);
        pictureList.clear();
        pictureList = StringUtil.LocaMediaToPath(picturePathList);
        siteFlowPhotoAdapter.updateAll(picturePathList);
    }

    /**
     * A null or empty path is ignored and the current photos stay; otherwise the single path
     * replaces them all.
     */
    public void setData(String picturePath) {
        if (TextUtils.isEmpty(picturePath)) {
            return;
        }
        List<String> picturePathList = new ArrayList<>();
        picturePathList.add(picturePath);
        setData(picturePathList);
    }

    /**
     * 设置标题名称
     */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * 是否显示标题头
     */
    public void isShowTitle(boolean b) {
        tvTitle.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否可编辑,默认不可编辑
     */
    public void isEditMode(boolean b) {
        siteFlowPhotoAdapter.setAdd(b);
        // Rebinds the current paths so the adapter redraws in the new mode.
        siteFlowPhotoAdapter.updateAll(picturePathList);
    }

    public List<String> getPicturePathList() {
        if (picturePathList == null) {
            return new ArrayList<>();
        }
        return picturePathList;
    }

    public void setTitleBgColor(int color) {
        // Goes through setBackgroundResource, so the argument is read as a resource id, not a
        // packed color value.
        tvTitle.setBackgroundResource(color);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code are ignored, so other views or the activity itself can
        // share the same result stream.
        if (requestCode == this.requestCode) {
            //图片选择返回
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }

            // Only the first selected item's MIME type is checked; if it is not an image, the
            // whole result is dropped.
            if (!PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                return;
            }
            pictureList.clear();
            pictureList.addAll(PictureSelector.obtainSelectorList(data));
            List<String> paths = new ArrayList<>();
            for (LocalMedia localMedia : PictureSelector.obtainSelectorList(data)) {
                // Uses the compressed file when the selector produced one, else the original path.
                paths.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
            }
            picturePathList.clear();
            picturePathList.addAll(paths);
            // After this, picturePathList matches pictureList one for one, which the index-based
            // delete relies on.
            siteFlowPhotoAdapter.updateAll(picturePathList);
        }
    }

    @Override
    public void onItemLongClickListner(View v, final int position) {
        // Deleting works only in edit mode.
        if (!siteFlowPhotoAdapter.isAdd()) {
            return;
        }
        // A position equal to the photo count is the add cell, so there is nothing to delete.
        if (picturePathList.isEmpty() || position == picturePathList.size()) {
            return;
        }

        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.approve_baosong))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // position was captured when the dialog opened; removal happens only when
                        // the delete button is pressed.
                        picturePathList.remove(position);
                        pictureList.remove(position);
                        siteFlowPhotoAdapter.updateAll(picturePathList);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();


    }

    /**
     * 销毁页面是调用
     */
    public void onDestory() {
        //清理缓存
        PictureFileUtils.deleteAllCacheDirFile(getContext());
    }
}
