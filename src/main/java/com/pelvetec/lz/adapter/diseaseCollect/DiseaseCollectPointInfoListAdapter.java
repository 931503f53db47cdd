/*
 * Binds one read-only row per DiseaseCollectPointInfo: a numbered title, measured range, count,
 * type name and an optional picture. Tapping the picture opens the built-in preview for that
 * single image.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 道路病害点展示
 */
public class DiseaseCollectPointInfoListAdapter extends BaseRecycleViewAdapter_T<DiseaseCollectPointInfo> {


    public DiseaseCollectPointInfoListAdapter(Context context, int resourceId, List<DiseaseCollectPointInfo> list) {
        super(context, resourceId, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final DiseaseCollectPointInfo bean) {
        // The title adds position + 1 to the resource label, so the first point ends in 1.
        holder.setText(R.id.tv_title, CommonUtils.getResString(R.string.disease_point)+(position + 1));
        // StringUtil formats the range here; the upload screen's editable field uses NumberUtil
        // instead.
        holder.setText(R.id.tv_measure, StringUtil.getStrByDouble(bean.getDiseaseRange(), true));
        holder.setText(R.id.tv_total, bean.getDiseaseTotal() + "");
        holder.setText(R.id.tv_type, bean.getName());
        ImageView ivImg = (ImageView) holder.setViewBind(R.id.iv_img);

        if (!TextUtils.isEmpty(bean.getPicture())) {
            // recycled views may have been hidden for an item without a picture
            ivImg.setVisibility(View.VISIBLE);
            ImageLoader.imgLoader(context, ivImg, bean.getPicture());
        } else {
            ivImg.setVisibility(View.GONE);
        }
        // The image view is gone when there is no picture, so this preview only runs for rows that
        // have one.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imgs = new ArrayList<>();
                imgs.add(bean.getPicture());
                PictureSelectUtil.previewImages((Activity) context, 0, StringUtil.LocaMediaToPath(imgs));
            }
        });
    }

}
