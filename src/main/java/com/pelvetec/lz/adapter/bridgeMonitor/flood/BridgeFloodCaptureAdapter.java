/*
 * Shows flood capture snapshots, each loading its domain-prefixed picture URL with its snap time
 * beneath it. Tapping a picture opens a preview over every snapshot, starting at the tapped
 * position. updateAll rebuilds a LocalMedia list from the same data in the same order before
 * refreshing, so a row's position also indexes its picture in the preview.
 */
package com.pelvetec.lz.adapter.bridgeMonitor.flood;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCaptrueInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 防汛抓拍
 */

public class BridgeFloodCaptureAdapter extends BaseRecycleViewAdapter_T<BridgeFloodCaptrueInfo> {

    /**
     * Must line up index for index with the row data. It starts empty, so rows given only through
     * the constructor have no preview entries until updateAll or setMedias fills it.
     */
    private List<LocalMedia> medias;

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public BridgeFloodCaptureAdapter(Context context, int layoutId, List<BridgeFloodCaptrueInfo> data) {
        super(context, layoutId, data);
        medias = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, BridgeFloodCaptrueInfo bean) {
        // The same urlAddDomain conversion is used here and in updateAll, so the thumbnail and the
        // preview load the same address.
        ImageView iv_img = holder.setImageLoaderCenterCrop(R.id.iv_img, StringUtil.urlAddDomain(bean.getPictureUrl()));
        iv_img.setTag(position);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getSnapTime()));
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看大图
                Integer po = (Integer) v.getTag();
                if (po != null) {
                    // Requires an Activity context. The position tag chooses which picture the
                    // preview opens first.
                    PictureSelectUtil.previewImagesShowName((Activity) context, po, medias, false);
                }
            }
        });
    }

    @Override
    public void updateAll(List<BridgeFloodCaptrueInfo> data) {
        medias = new ArrayList<>();
        for (BridgeFloodCaptrueInfo bean : data) {
            LocalMedia media = new LocalMedia();
            media.setPath(StringUtil.urlAddDomain(bean.getPictureUrl()));
            // The snap time is stored as the file name so the preview has a name to show for each
            // picture.
            media.setFileName(bean.getSnapTime());
            medias.add(media);
        }
        super.updateAll(data);
    }
}
