/*
 * Shows curing records in a swipeable list, each row holding the project and detail names, work
 * days, pile range and a thumbnail, plus item, edit and delete actions. convert resets the swipe
 * offset, fills the texts, loads the first photo or a placeholder, and wires four click handlers.
 * Three of the handlers forward the bound position and bean to the OnClickListener set by the
 * host. The photo handler opens a preview of all of the record's photos.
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
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class TypeCuringInfoAdapter extends BaseSwipeRecycleViewAdapter<TypeCuringBean> {

    private OnClickListener onClickListener;

    /**
     * Empty by default.
     */
    private String keyWord = "";

    public TypeCuringInfoAdapter(Context context, int layoutId, List<TypeCuringBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * A stored null is returned as "", so callers never receive null.
     */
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
    protected void convert(BaseSwipeViewHolder holder, int position, TypeCuringBean bean) {
        // Holders are reused, so the content view's horizontal offset is reset to 0 on each bind;
        // otherwise a recycled row could appear already swiped.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setText(R.id.tv_project, bean.getProjectName() + "—" + bean.getProjectDetailName());
        // A null workdays value gives an empty label instead of "null" followed by the day suffix.
        holder.setText(R.id.tv_workday, bean.getWorkdays() != null ? bean.getWorkdays() + CommonUtils.getResString(R.string.working_day) : "");
        //桩号位置
        StringBuilder builder = new StringBuilder();
        // Start and end are both optional. Both present gives "start — end", only an end gives " —
        // end", and neither leaves the label empty.
        if (bean.getStartPile() != null) {
            builder.append(MapUtils.pileFloatToFStringJia(bean.getStartPile()));
        }
        if (bean.getEndPile() != null) {
            builder.append(" — " + MapUtils.pileFloatToFStringJia(bean.getEndPile()));
        }
        holder.setText(R.id.tv_pile, builder.toString());

        //照片
        if (bean.getUrlList().size() > 0) {
            ImageLoader.imgLoaderCenterCropRound(context, (ImageView) holder.setViewBind(R.id.iv_img), bean.getUrlList().get(0));
        } else {
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_no_img);
        }
        holder.setViewBind(R.id.iv_img).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing when there are no photos. Otherwise every URL becomes a
                // LocalMedia and the preview opens at the first one. The context must be an
                // Activity for the cast to succeed.
                if (!bean.getUrlList().isEmpty()) {
                    List<LocalMedia> fileStreamList = new ArrayList<>();
                    for (String url : bean.getUrlList()) {
                        fileStreamList.add(PictureSelectUtil.getLocalMedia(url));
                    }
                    PictureSelectUtil.previewImages((Activity) context, 0, fileStreamList);
                }
            }
        }));

        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // position is the index captured at bind time. The item, delete and edit taps
                    // are all skipped while no listener is set.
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
     * Implemented by the host to handle a tap on the row, on its delete button and on its edit
     * icon.
     */
    public interface OnClickListener {
        void onItem(View v, int position, TypeCuringBean bean);

        void onDelete(View v, int position, TypeCuringBean bean);

        void onEdit(View v, int position, TypeCuringBean bean);

    }
}
