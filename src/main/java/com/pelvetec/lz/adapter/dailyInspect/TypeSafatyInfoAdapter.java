/*
 * Binds one swipeable row per TypeSafetyBean: project name, a pile range, a thumbnail and three
 * tap targets for opening, deleting and editing the entry. Each call to convert builds the text
 * and image from the bean and attaches fresh listeners that forward the bean and its bound
 * position to the single OnClickListener set from outside. Tapping the thumbnail opens the
 * built-in image preview instead of calling the listener. The keyWord field is only stored and
 * read back through its accessors.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class TypeSafatyInfoAdapter extends BaseSwipeRecycleViewAdapter<TypeSafetyBean> {

    /**
     * Starts as an empty string; if null is set later, getKeyWord still returns an empty string.
     */
    private String keyWord;
    /**
     * Optional; every tap handler below checks it for null, so rows still bind and taps are
     * ignored when none is set.
     */
    private OnClickListener onClickListener;

    public TypeSafatyInfoAdapter(Context context, int resourceId, List<TypeSafetyBean> list) {
        super(context, resourceId, list);
        keyWord = "";
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final TypeSafetyBean bean) {
        // Puts the content view back at zero horizontal offset, so a reused row that was shifted
        // sideways shows unshifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_project, bean.getProjectName());
        // Either pile may be missing: with both present the text is start + " — " + end; with only
        // an end pile it starts with " — "; with neither the label is empty.
        StringBuilder str = new StringBuilder();
        if (bean.getStartPile() != null) {
            //桩号
            str.append(MapUtils.pileFloatToFStringJia(bean.getStartPile()));
        }
        if (bean.getEndPile() != null) {
            str.append(" — " + MapUtils.pileFloatToFStringJia(bean.getEndPile()));
        }

        holder.setText(R.id.tv_pile, str.toString());
        // The first after-image wins over the first before-image, and the placeholder icon is used
        // only when both lists are empty.
        if(bean.getAfterUrlList().size()>0){
            ImageLoader.imgLoaderCenterCropRound(context, (ImageView) holder.setViewBind(R.id.iv_img), bean.getAfterUrlList().get(0));

        }else if (bean.getBeforeUrlList().size()>0){
            ImageLoader.imgLoaderCenterCropRound(context, (ImageView) holder.setViewBind(R.id.iv_img), bean.getBeforeUrlList().get(0));

        }else {
            holder.setImageResource(R.id.iv_img,R.mipmap.icon_no_img);

        }

        // The preview is opened only when there is at least one before-image. It then lists all
        // before-images followed by all after-images and starts at index 0. With two before-images
        // and one after-image, it shows three pictures with the two before-images first.
        holder.setViewBind(R.id.iv_img).setOnClickListener(new NoDoubleClickLisetener(
                new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if(!bean.getBeforeUrlList().isEmpty()){
                            List<LocalMedia> mMimgsPath = new ArrayList<>();
                            for (String path : bean.getBeforeUrlList()) {
                                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(path);
                                mMimgsPath.add(localMedia);
                            }
                            for (String path : bean.getAfterUrlList()) {
                                LocalMedia localMedia = PictureSelectUtil.getLocalMedia(path);
                                mMimgsPath.add(localMedia);
                            }

                            PictureSelectUtil.previewImages((Activity) context, 0, mMimgsPath);
                        }
                    }
                }));


        // Row, delete and edit taps pass the position captured when this row was bound, together
        // with the same bean.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.iv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Implemented by the screen that owns the list; each method gets the tapped view, the bound
     * position and the row's bean.
     */
    public interface OnClickListener {
        void onDelete(View v, int position, TypeSafetyBean bean);

        void onItem(View v, int position, TypeSafetyBean bean);

        void onEdit(View v, int position, TypeSafetyBean bean);
    }
}
