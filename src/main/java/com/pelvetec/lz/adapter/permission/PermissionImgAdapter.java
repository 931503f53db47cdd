/*
 * Shows a list of image paths as fixed-size thumbnails and opens a previewer when one is tapped.
 * The constructor and updateAll turn each path into a LocalMedia through PictureSelectUtil and
 * keep these in imgLocalMedio. convert passes the whole list to the previewer together with the
 * tapped position.
 */
package com.pelvetec.lz.adapter.permission;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PermissionImgAdapter extends BaseRecycleViewAdapter_T<String> {

    /**
     * LocalMedia entries built from the paths, in the order they were added; the previewer indexes
     * this list by adapter position.
     */
    private List<LocalMedia> imgLocalMedio;

    public PermissionImgAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);

        imgLocalMedio = new ArrayList<>();
        for (String s : data) {
            imgLocalMedio.add(PictureSelectUtil.getLocalMedia(s));
        }
    }

    @Override
    public void updateAll(List<String> list) {
        // Media entries are appended here before the base adapter receives the new paths.
        for (String s : list) {
            imgLocalMedio.add(PictureSelectUtil.getLocalMedia(s));
        }
        super.updateAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Item width is a quarter of the shorter screen side, and height is width / 0.56. For
        // example, a 1080x2340 screen gives 1080, so width is 270 and height is 482 after the int
        // cast.
        int xWidth = CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y ? CommonUtils.getScreenMetrics().y : CommonUtils.getScreenMetrics().x;
        layoutParams.width = xWidth / 4;
        layoutParams.height = (int) (layoutParams.width / 0.56);
        holder.itemView.setLayoutParams(layoutParams);

        holder.setImageLoaderCenterCrop(R.id.img, bean);

        //item 点击预览图片
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an Activity, or this cast throws
                // ClassCastException.
                PictureSelectUtil.previewImages((Activity) context, position, imgLocalMedio);
            }
        });
    }


}
