/*
 * Binds saved road-collection records in a swipeable list, showing the save time, the line and
 * road name, and a value line that joins the formatted duration and distance. Each row has three
 * tap targets: the content area, the upload button and the slide view. Each target forwards to one
 * OnClickListener method with the bound position and record. convert only reads the record;
 * uploading and deleting are left to the listener.
 */
package com.pelvetec.lz.adapter.infocollect.road;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SubmitCollectListAdapter extends BaseSwipeRecycleViewAdapter<CollectInfo> {
    private OnClickListener onClickListener;
    private String searchValue = "";

    public SubmitCollectListAdapter(Context context, int layoutId, List<CollectInfo> data) {
        super(context, layoutId, data);
    }

    /**
     * onDelete alone gets the typed CollectInfo; onItem and onUpload pass the record as Object.
     */
    public interface OnClickListener {
        void onItem(View view, int position, Object item);

        void onDelete(View view, int position, CollectInfo item);

        void onUpload(View view, int position, Object item);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CollectInfo bean) {
        // Resets the content view's horizontal offset so a reused row that was left swiped open
        // comes back closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getSaveTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_title, bean.getRoadLineName() + ":" + bean.getRoadName());
        holder.setText(R.id.tv_texttime, CommonUtils.getResString(R.string.save_time_maohao));
        // The duration text and the distance text are joined with a full-width comma.
        holder.setText(R.id.tv_value, DateTimeUtil.getTimeToLongHHMMSS(bean.getDuration(),
                true) + "，" + StringUtil.mToKMUnit(Float.valueOf(bean.getDistance())));

        final Button btnUpload = (Button) holder.setViewBind(R.id.btn_upload);
        // Upload is made visible on every bind so no earlier state of the reused button can hide
        // it.
        btnUpload.setVisibility(View.VISIBLE);

        holder.setViewBind(R.id.item_content)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onItem(v, position, bean);
                        }
                    }
                }));
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onUpload(v, position, bean);
                }
            }
        }));
        // Tapping the slide view asks the listener to delete, passing the position captured at
        // this bind; the content area never reaches onDelete.
        holder.setViewBind(R.id.item_slide)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onDelete(v, position, bean);
                        }
                    }
                }));
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
