/*
 * Shows an editable four-column grid of photos whose paths are kept in pathList, with matching
 * LocalMedia entries in mediaList. Tapping a photo previews it, and tapping the slot past the last
 * photo opens the library's multi-picker with the current selection. The host Activity must pass
 * its onActivityResult calls through, and results with a matching requestCode replace both lists.
 * Long-pressing a photo asks for confirmation and then removes it from pathList and the adapter.
 * getPohotoPathList returns the current paths.
 */
package com.pelvetec.lz.widget.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片更新照片 选择PhotoUpdateView
 */
public class PhotoUpdateView extends LinearLayout implements BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner {

    private RecyclerView recyclerView;
    private View rootView;
    private TextView titleView;
    //已选择的 本地图片
    private List<LocalMedia> mediaList;
    //存储的图片地址
    private List<String> pathList;
    private SitePhotoAdapter photoAdapter;
    //请求序号
    private int requestCode = 301;

    public void setRequestCode(int code) {
        requestCode = code;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PhotoUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaList = new ArrayList<>();
        pathList = new ArrayList<>();
        init();
    }

    public PhotoUpdateView(Context context) {
        this(context, null);
    }

    public PhotoUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.road_view_photo_update, this);
        bindViews();
        setupRecyclerView();
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_sitephotos);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    private void setupRecyclerView() {
        // The adapter gets the initial empty mediaList, and later lists are passed to it through
        // updateAll.
        photoAdapter = new SitePhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto, mediaList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(photoAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        //设置Item点击、长按的监听, 添加和删除额外处理
        photoAdapter.setOnItemClickListner((BaseRecycleViewAdapter_T.OnItemClickListner) this);
        photoAdapter.setOnItemLongClickListner((BaseRecycleViewAdapter_T.OnItemLongClickListner) this);
    }

    /**
     * pathList keeps the caller's list itself, so the later clear, add and remove calls change
     * that list too. Each path becomes a LocalMedia through generateLocalMedia with an empty
     * second argument.
     */
    public void setData(List<String> paths) {
        this.pathList = paths;
        mediaList = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            LocalMedia localMedia = LocalMedia.generateLocalMedia(pathList.get(i), "");
            mediaList.add(localMedia);
        }
        photoAdapter.updateAll(mediaList);
    }

    /**
     * A null pathList returns a new empty list, which is not stored.
     */
    public List<String> getPohotoPathList() {
        return pathList == null ? new ArrayList<>() : pathList;
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleView.setText(title);
    }

    @Override
    public void onItemClickListner(View view, int position, Object model) {
        previewOrPick(position);
    }

    /**
     * 已有图片则预览，否则选择照片
     */
    private void previewOrPick(int position) {
        // Any position at or past mediaList.size(), such as 3 when three photos exist, opens the
        // picker instead of the preview.
        if (position >= mediaList.size()) {
            PictureSelectUtil.imageMoreSelect((Activity) getContext(),
                    requestCode,
                    mediaList);
        } else {
            PictureSelectUtil.previewImages((Activity) getContext(), position, mediaList);
        }
    }


    /**
     * Only the first argument is compared with requestCode; the second is not read. An empty
     * result is ignored, and only the first item's MIME type is checked before the whole selection
     * replaces mediaList and pathList.
     */
    public void onActivityResult(int requestCodeList, int requestCodeCurrent, Intent data) {
        if (requestCodeList == requestCode) {
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                mediaList = PictureSelector.obtainSelectorList(data);
                photoAdapter.updateAll(mediaList);
                pathList.clear();
                for (LocalMedia medias : mediaList) {
                    pathList.add(medias.getPath());
                }
            }
        }
    }


    /**
     * 长按删除图片
     */
    @Override
    public void onItemLongClickListner(View view, int position) {
        // Ignores an empty grid and the slot at mediaList.size(), so only real photos can be
        // deleted.
        if (mediaList.isEmpty() || position == mediaList.size()) {
            return;
        }
        new PatrolDialog.Builder(getContext())
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("删除", "返回")
                .setMessage("确定要删除这张图片吗？")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The same index is removed from pathList and from the adapter, keeping
                        // the paths in step with the grid.
                        pathList.remove(position);
                        photoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();

    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Deletes all files in the picture library's cache directories for this context,
        // regardless of what the lists here hold.
        PictureFileUtils.deleteAllCacheDirFile(getContext());
    }

}
