/*
 * Shows patrol records in a swipeable list, each row holding the project name, pile range and a
 * thumbnail, plus item, edit and delete actions. convert resets the swipe offset, fills the texts,
 * and picks a thumbnail from the after photos first and the before photos second. It then wires
 * four click handlers. Three forward the bound position and bean to the host's OnClickListener,
 * and the fourth previews the before and after photos together in one list.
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
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class TypePatrolInfoAdapter extends BaseSwipeRecycleViewAdapter<TypePatrolBean> {

    private OnClickListener onClickListener;

    /**
     * Empty by default; getKeyWord turns a stored null back into "".
     */
    private String keyWord = "";

    public TypePatrolInfoAdapter(Context context, int layoutId, List<TypePatrolBean> datas) {
        super(context, layoutId, datas);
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
    protected void convert(BaseSwipeViewHolder holder, int position, TypePatrolBean bean) {
        // The content view's offset is reset because holders are recycled; a reused row would
        // otherwise keep an earlier swipe position.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setText(R.id.tv_project, bean.getProjectName());
        //桩号位置
        StringBuilder builder = new StringBuilder();
        // The pile label follows these rules: "start — end" when both are known, " — end" when
        // only the end is known, and empty when neither is.
        if (bean.getStartPile() != null) {
            builder.append(MapUtils.pileFloatToFStringJia(bean.getStartPile()));
        }
        if (bean.getEndPile() != null) {
            builder.append(" — " + MapUtils.pileFloatToFStringJia(bean.getEndPile()));
        }
        holder.setText(R.id.tv_pile, builder.toString());

        //照片
        if (bean.getAfterUrlList().size() > 0) {
            ImageLoader.imgLoaderCenterCropRound(context, (ImageView) holder.setViewBind(R.id.iv_img), bean.getAfterUrlList().get(0));
        } else if (bean.getBeforeUrlList().size() > 0) {
            ImageLoader.imgLoaderCenterCropRound(context, (ImageView) holder.setViewBind(R.id.iv_img), bean.getBeforeUrlList().get(0));
        } else
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_no_img);

        holder.setViewBind(R.id.iv_img).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> fileStreamList = new ArrayList<>();
                // The preview only opens when there is at least one before photo. Its list holds
                // the before photos followed by the after photos: two before and one after give
                // three items, with index 0 being the first before photo. The context must be an
                // Activity.
                if (!bean.getBeforeUrlList().isEmpty()) {
                    for (String url : bean.getBeforeUrlList()) {
                        fileStreamList.add(PictureSelectUtil.getLocalMedia(url));
                    }
                    for (String url : bean.getAfterUrlList()) {
                        fileStreamList.add(PictureSelectUtil.getLocalMedia(url));
                    }

                    PictureSelectUtil.previewImages((Activity) context, 0, fileStreamList);
                }
            }
        }));

        // Item, delete and edit taps all pass the bind-time position and the bean, and do nothing
        // until setOnClickListener has been called.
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
     * Host callbacks for the row tap, the delete button and the edit icon.
     */
    public interface OnClickListener {
        void onItem(View v, int position, TypePatrolBean bean);

        void onDelete(View v, int position, TypePatrolBean bean);

        void onEdit(View v, int position, TypePatrolBean bean);

    }

}
