/*
 * Shows photo paths as square tiles, optionally followed by an add-photo tile. getItemCount,
 * onBindViewHolder, convert and remove all treat index getData().size() as that extra tile. The
 * tile is shown unless adding is off or the list already holds maxSize photos.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class FlowPhotoAdapter extends BaseRecycleViewAdapter_T<String> {
    private OnItemClickListner onItemClickListner;
    /**
     * Static, so changing it changes the limit for every instance at once.
     */
    public static int maxSize = 8;
    private boolean isAdd = true;
    /**
     * Number of tiles that fit across the shorter screen side; it sets the tile size.
     */
    private float rowItemMax = 8f;

    public FlowPhotoAdapter(Context context, int mLayoutId, List<String> datas) {
        super(context, mLayoutId, datas);
    }

    public FlowPhotoAdapter setRowItemMax(float rowItemMax) {
        this.rowItemMax = rowItemMax;
        return this;
    }

    @Override
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public int getItemCount() {
        // Three photos with adding on give four items, the fourth being the add tile. At eight
        // photos, or with adding off, the count is just the photo count.
        if (getData().size() == maxSize || !isAdd) {
            return getData().size();
        } else {
            return getData().size() + 1;
        }
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isAdd() {
        return isAdd;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getData().size() == maxSize || !isAdd) {
            convert(holder, position, getData().get(position));
        } else {
            if (position < getData().size()) {
                convert(holder, position, getData().get(position));
            } else if (position == getData().size()) {
                // The add tile is bound with an empty path, and convert tells it apart by its
                // position.
                convert(holder, position, "");
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int leftWidth = 0;
        /**
         * item 为正方形，宽度取屏幕较短边除以每行个数
         */
        if (CommonUtils.getScreenMetrics().x > CommonUtils.getScreenMetrics().y) {
            leftWidth = CommonUtils.getScreenMetrics().y;
        } else {
            leftWidth = CommonUtils.getScreenMetrics().x;
        }

        params.width = (int) (leftWidth / rowItemMax);
        params.height = params.width;
        holder.itemView.setLayoutParams(params);
        if (position == getData().size()) {
            holder.setImageResource(R.id.iv_photo, R.mipmap.tianjiazhaopian);
        } else {
            holder.setImageLoaderCenterCrop(R.id.iv_photo, bean);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    // The view is tagged before the callback, which lets a shared listener check
                    // where the click came from. For the add tile the item passed is the empty
                    // string.
                    v.setTag("SitePhotoAdapter");
                    onItemClickListner.onItemClickListner(v, position, bean);
                }
            }
        });
    }

    @Override
    public void remove(int position) {
        // When the list is full, any index is removed. Otherwise the index equal to the data size,
        // which is the add tile, is ignored.
        if (getData().size() == maxSize) {
            super.remove(position);
        } else if (position != getData().size()) {
            super.remove(position);
        }

    }
}
