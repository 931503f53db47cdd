/*
 * Binds each road-collection task row with its release time, address and title, plus a status
 * label chosen from the cached collection state for the task id. Taps on the row and on its
 * navigation view are forwarded to the single OnClickListener set by the caller, together with the
 * bound position and item. The listener may be set before or after binding, because each handler
 * reads the field only when clicked.
 */
package com.pelvetec.lz.adapter.infocollect.road;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.RoadCollect;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class RoadCollectListAdapter extends BaseRecycleViewAdapter_T<RoadCollect> {

    private OnClickListener onClickListener;

    private String searchValue = "";

    public RoadCollectListAdapter(Context context, int layoutId, List<RoadCollect> data) {
        super(context, layoutId, data);
    }

    /**
     * Callbacks receive the item as Object, so the receiver casts it back to RoadCollect.
     */
    public interface OnClickListener {
        void onItem(View view, int position, Object item);

        void onItemNavi(View view, int position, Object item);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final RoadCollect bean) {
        holder.setText(R.id.tv_time, CommonUtils.getResString(R.string.release_time) + "：" + bean.getTime());


        holder.setText(R.id.tv_adress, bean.getAdress());
        holder.setText(R.id.tv_title, bean.getTitle());
        // Status starts hidden on every bind because holders are reused; otherwise a row without
        // cached data would keep the label of the row it last showed.
        holder.setViewVisibility(R.id.tv_status, View.GONE);
        // A running collection takes priority over an unfinished one: if both caches hold data for
        // the task id, only the first label is shown.
        if (!PatrolCacheData.getRunCollect(bean.getTaskId()).isEmpty()) {
            holder.setText(R.id.tv_status,CommonUtils.getResString(R.string.road_iscollect));
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);
        } else if (!PatrolCacheData.getUnfinishCollect(bean.getTaskId()).isEmpty()) {
            holder.setText(R.id.tv_status, "未完成采集");
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);
        }
        // position and bean are captured at bind time, so a click reports the values from this
        // holder's last bind.
        holder.setViewBind(R.id.tv_navi)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onItemNavi(v, position, bean);
                        }
                    }
                }));
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

    }

    public void setSearchValue(String value) {
        this.searchValue = value;
    }


}
