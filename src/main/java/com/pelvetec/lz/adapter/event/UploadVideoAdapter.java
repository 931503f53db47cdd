/*
 * Shows picked media as square grid tiles, plus an extra "add" tile after the last item while
 * isAdd is true and the list is not exactly maxSize long. getItemCount, onBindViewHolder, convert
 * and remove all place that tile at index getData().size(), which has no entry in the list. Clicks
 * on any tile, including the add tile, tag the view and go to one listener with the position and
 * item.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UploadVideoAdapter extends BaseRecycleViewAdapter_T<LocalMedia> {
    public UploadVideoAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    /**
     * Static, so it is shared by every instance. For example, 3 items with isAdd true gives 4
     * tiles, and 8 items gives 8.
     */
    public static int maxSize =8;//最大选择张数
    private boolean isAdd=true;//选择按钮是否显示

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public int getItemCount() {
        // A full list shows no add tile.
        if(getData().size()==maxSize){
            return getData().size();
        }else {
            if(isAdd){
                return getData().size()+1;
            }else {
                return getData().size();
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(getData().size()==maxSize){
            convert(holder,position, getData().get(position));
        }else {
            if(isAdd){
                if(position<getData().size()){
                    convert(holder,position, getData().get(position));
                }else if(position==getData().size()){
                    // The extra tile is bound with a fresh LocalMedia so that convert and the
                    // click listener get a non-null bean.
                    convert(holder,position,new LocalMedia());
                }
            }else {
                convert(holder,position, getData().get(position));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final LocalMedia bean) {
        RecyclerView.LayoutParams lp= (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Each tile is a square one fifth of the screen width; for example, a width of 1080 gives
        // 216 by 216.
        lp.width=CommonUtils.getScreenMetrics().x/5;
        lp.height=lp.width;
        holder.itemView.setLayoutParams(lp);

        // When the list is full, positions run 0 to 7 and never equal the size, so the add icon is
        // drawn only on the extra tile.
        if(position==getData().size()){
            holder.setImageResource(R.id.iv_photo,R.mipmap.icon_sp);
        }else {
            holder.setImageLoaderCenterCrop(R.id.iv_photo,bean.getPath());
        }

        //设置按钮点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListner!=null){
                    // The tag lets a listener shared with other adapters tell that the click came
                    // from this one.
                    v.setTag("VedioAdapter");
                    // For the add tile, position equals the data size and bean is the empty
                    // LocalMedia.
                    onItemClickListner.onItemClickListner(v,position,bean);
                }
            }
        });
    }
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;
    @Override
    public void setOnItemClickListner(BaseRecycleViewAdapter_T.OnItemClickListner listner){
        this.onItemClickListner=listner;
    }
    @Override
    public void remove(int postion) {
        if(getData().size()==maxSize){
            super.remove(postion);
        }else if(postion!=super.getData().size()){
            super.remove(postion);
        }
    }
}
