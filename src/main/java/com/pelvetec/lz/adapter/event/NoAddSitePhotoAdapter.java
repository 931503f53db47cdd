/*
 * Shows picked photos as square tiles a fifth of the screen's shorter side, each loaded
 * center-cropped from the item's path. Unlike MediaAdapter, it sets no click handlers.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @类名 NoAddSitePhotoAdapter
 */

public class NoAddSitePhotoAdapter extends BaseRecycleViewAdapter_T<LocalMedia> {

    /**
     * The raw List is passed through unchecked, so each element must be a LocalMedia or binding
     * fails with a cast error.
     */
    public NoAddSitePhotoAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LocalMedia bean) {
        // Sizes the tile from the shorter screen side. For example, a 720×1280 screen gives
        // 144×144 px.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int width;
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            width = CommonUtils.getScreenMetrics().y;
        } else {
            width = CommonUtils.getScreenMetrics().x;
        }
        params.width = width / 5;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);
        holder.setImageLoaderCenterCrop(R.id.iv_photo, bean.getPath());
        // Tags the item view with the same label MediaAdapter puts on its image tiles.
        holder.itemView.setTag("SitePhotoAdapter");


    }

}
