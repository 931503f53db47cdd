/*
 * Orders, binds and reports clicks like GridImageAdapter, but inflates each cell from the upload
 * layout.
 */
package com.pelvetec.lz.main.activity.imageshow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;

/**
 * 使用上传布局的媒体列表适配器
 */
public class UploadGridImageAdapter extends GridImageAdapter {

    public UploadGridImageAdapter(Context context) {
        super(context);
    }

    /**
     * This layout must carry the ids ViewHolder looks up, or binding works on null views.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view;
        view = mInflater.inflate(R.layout.road_upload_picselector_gv_filter_image,
                viewGroup, false);
        return new ViewHolder(view);
    }
}
