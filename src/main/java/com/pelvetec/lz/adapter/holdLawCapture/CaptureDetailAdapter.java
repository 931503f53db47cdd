/*
 * Lists one vehicle's capture records as a numbered timeline with a photo per record; tapping a
 * photo opens the picture preview for that single image through PictureSelectUtil.
 */
package com.pelvetec.lz.adapter.holdLawCapture;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.holdLawCapture.CaptureDetail;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CaptureDetailAdapter extends BaseRecycleViewAdapter_T<CaptureDetail> {


    public CaptureDetailAdapter(Context context, int item, List<CaptureDetail> datas) {
        super(context, item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position,final CaptureDetail bean) {
        // The connector line above the first entry is hidden so the timeline starts cleanly at the
        // top row.
        holder.setViewVisibility(R.id.line_top, position == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_time, bean.getCarTime());
        // Numbers are 1-based: position 0 shows "1", position 4 shows "5".
        holder.setText(R.id.tv_number, (position + 1) + "");
        holder.setImageLoaderCenterCrop(R.id.iv_img, bean.getCarImage()).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> sitePhotoList = new ArrayList<>();
                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(bean.getCarImage());
                // The preview entry is built from the image address and given a JPEG MIME type
                // before display.
                localMedia.setMimeType("image/jpeg");
                sitePhotoList.add(localMedia);
                // context is cast to Activity, so this adapter has to be built with an Activity
                // context; index 0 opens the only image in the list.
                PictureSelectUtil.previewImages((Activity) context, 0, sitePhotoList);
            }
        }));
    }
}
