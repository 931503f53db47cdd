/*
 * Shows picked LocalMedia items in a grid, plus one trailing add tile while the item count differs
 * from maxSize and adding is enabled. getItemCount, onBindViewHolder, convert and remove all
 * recognize the add tile as the position equal to the data size. Clicks on any cell, the add tile
 * included, go to the stored listener with the view tagged first.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SitePhotoAdapter extends BaseRecycleViewAdapter_T<LocalMedia> {

    private int spanCount = 5;
    /**
     * Item count at which the add tile is dropped; the default is 8.
     */
    private int maxSize = 8;
    /**
     * A value of 1 switches the add tile icon to icon_sp and shows the bg overlay on real items.
     * Any other value uses icon_photo with no overlay.
     */
    private int type;
    private boolean isAdd = true;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public SitePhotoAdapter(Context context, int layout, List List) {
        super(context, layout, List);

    }

    /**
     * Kept in this class by the overridden setter. The click handler in convert reads this field.
     */
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;

    @Override
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public int getItemCount() {
        // 未满且可添加时，末尾多出一个添加位
        return getData().size() != maxSize && isAdd ? getData().size() + 1 : getData().size();
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Uses the same test as getItemCount. The extra last position is bound to a blank
        // LocalMedia, which stands for the add tile.
        if (getData().size() != maxSize && isAdd) {
            if (position < getData().size()) {
                convert(holder, position, getData().get(position));
            } else if (position == getData().size()) {
                convert(holder, position, new LocalMedia());
            }
        } else {
            convert(holder, position, getData().get(position));

        }

    }


    @Override
    protected void convert(final BaseViewHolder holder, final int position, final LocalMedia bean) {

        // The add tile is detected by position, since its bean is an empty LocalMedia with no
        // path.
        if (position == getData().size()) {
            if (type != 1) {
                holder.setImageLoaderCenterCropRound(R.id.iv_photo, R.mipmap.icon_photo);
            } else {
                holder.setImageLoaderCenterCropRound(R.id.iv_photo, R.mipmap.icon_sp);
            }

        } else {

            holder.setImageLoaderCenterCropRound(R.id.iv_photo, bean.getPath());
        }

        // The overlay is shown only when type is 1 and the cell is not the add tile.
        holder.setViewVisibility(R.id.bg, type == 1 && !(position == getData().size() && isAdd) ? View.VISIBLE : View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    // The tag is set just before dispatch, so the listener can tell clicks from
                    // this adapter apart.
                    v.setTag("SitePhotoAdapter");
                    onItemClickListner.onItemClickListner(v, position, bean);
                }
            }
        });

    }


    @Override
    public void remove(int position) {
        // When the list is full there is no add tile, so any position is removed. Otherwise the
        // trailing add tile's position is ignored.
        if (getData().size() == maxSize) {
            super.remove(position);

        } else {
            if (position != getData().size()) {
                super.remove(position);
            }
        }
    }


}
