/*
 * Binds InfoItemBean rows to a name, a value that is colored when the bean has a value color, an
 * optional unit and an optional image. The unit and image views are shown only when their strings
 * are non-empty and hidden otherwise, so a recycled row does not keep the previous item's unit or
 * picture. Tapping a shown image previews that item's image through PictureSelectUtil, finding the
 * item again by the position stored in the image view's tag.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用 InfoItemBean
 */

public class InfoListImgItemAdapter extends BaseRecycleViewAdapter_T<InfoItemBean> {
    public InfoListImgItemAdapter(Context context, int layoutId, List<InfoItemBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, InfoItemBean bean) {
        holder.setText(R.id.tv_name, bean.getInfoName());
        if (bean.getValueColor() != null) {
            holder.setText(R.id.tv_value, bean.getInfoValue(), bean.getValueColor());
        } else {
            holder.setText(R.id.tv_value, bean.getInfoValue());
        }

        if (!TextUtils.isEmpty(bean.getUnit())) {
            TextView tvUnit = holder.setText(R.id.tv_unit, bean.getUnit());
            if (tvUnit != null) {
                tvUnit.setVisibility(View.VISIBLE);
            }
        } else {
            TextView tvUnit = holder.setText(R.id.tv_unit, "");
            if (tvUnit != null) {
                tvUnit.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(bean.getImg())) {
            ImageView ivImg = holder.setImageLoade(R.id.iv_img, bean.getImg());
            if (ivImg != null) {
                // The tag carries the bound position, and the listener reads it from the clicked
                // view, so the data entry is fetched from getData() at click time.
                ivImg.setTag(position);
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        List<LocalMedia> selectList = new ArrayList<>();
                        final LocalMedia localMedia = PictureSelectUtil.getLocalMedia(getData().get(position).getImg());
                        selectList.add(localMedia);
                        // The cast requires the adapter's context to be an Activity; index 0
                        // starts the preview at the single image in the list.
                        PictureSelectUtil.previewImages((Activity) context, 0, selectList);
                    }
                });
            }
        } else {
            // findViewById is used instead of setImageLoade so no image load starts; the drawable
            // and listener are cleared so a recycled view shows no stale picture or tap action.
            ImageView ivImg = (ImageView) holder.itemView.findViewById(R.id.iv_img);
            if (ivImg != null) {
                ivImg.setImageDrawable(null);
                ivImg.setOnClickListener(null);
                ivImg.setVisibility(View.GONE);
            }
        }
    }
}
