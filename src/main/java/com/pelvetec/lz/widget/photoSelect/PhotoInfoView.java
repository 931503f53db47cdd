/*
 * Shows a titled, read-only horizontal strip of photos given as path strings, and opens a full
 * preview when one is tapped. setData passes the paths to FlowPhotoAdapter for display and also
 * converts them into LocalMedia entries. The click handler previews by position from those
 * entries, so the displayed list and mediaList must keep the same order.
 */
package com.pelvetec.lz.widget.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.FlowPhotoAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场图片 查看PhotoInfoView
 */
public class PhotoInfoView extends LinearLayout {

    private RecyclerView recyclerView;
    private View rootView;
    private TextView titleView;
    //已选择的 本地图片
    private List<LocalMedia> mediaList;
    //存储的图片地址
    private List<String> pathList;
    private FlowPhotoAdapter adapter;

    /**
     * The lists are created before init because setupRecyclerView hands pathList to the adapter.
     */
    public PhotoInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaList = new ArrayList<>();
        pathList = new ArrayList<>();
        init();
    }

    public PhotoInfoView(Context context) {
        this(context, null);
    }

    public PhotoInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.road_view_photo_info, this);
        bindViews();
        setupRecyclerView();
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_sitephotos);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    private void setupRecyclerView() {
        adapter = new FlowPhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto,pathList);
        adapter.setAdd(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        //点击图片预览
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position, Object item) {
                // The cast requires this view to be hosted directly in an Activity context; any
                // other context throws ClassCastException.
                PictureSelectUtil.previewImages((Activity) getContext(), position, mediaList);
            }
        });
    }


    /**
     * pathList now refers to the caller's list. clear() empties the old media list object before
     * the field is pointed at the newly converted list.
     */
    public void setData(List<String> paths) {
        this.pathList = paths;
        //清空
        mediaList.clear();
        mediaList = StringUtil.LocaMediaToPath(paths);
        //展示图片
        adapter.updateAll(paths);
    }

    /**
     * A null title is ignored, so the text from the layout stays.
     */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleView.setText(title);
    }
}
