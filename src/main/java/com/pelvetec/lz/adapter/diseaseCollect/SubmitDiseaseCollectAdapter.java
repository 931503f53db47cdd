/*
 * Lists saved disease collection records in swipeable rows. Each row shows the save time, the
 * route name with its pile range, and the road status. Three tap targets, all wrapped in
 * NoDoubleClickLisetener, reach the OnClickListener. The content area calls onItem, the upload
 * button calls onUpload, and the item_slide view calls onDelete. Each call passes the bound
 * position and record.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SubmitDiseaseCollectAdapter extends BaseSwipeRecycleViewAdapter<DiseaseCollectUpload> {
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SubmitDiseaseCollectAdapter(Context context, int dataId, List<DiseaseCollectUpload> datas) {
        super(context, dataId, datas);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final DiseaseCollectUpload bean) {
        // Resets any horizontal offset, so a recycled row that was swiped on another record is
        // drawn closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // The long saveTime is formatted as year-month-day followed by 24-hour time with seconds.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getSaveTime(),"yyyy-MM-dd HH:mm:ss"));
        // Four spaces separate the route name from the range. For example, start "K1" and end "K5"
        // give the route name followed by "K1 - K5".
        holder.setText(R.id.tv_line_name,bean.getRdPathName()+"    "+bean.getStartPile()+" - "+bean.getEndPile());
        holder.setText(R.id.tv_type,bean.getRoadStatusStr());
                final Button btnUpload = holder.setViewBind(R.id.btn_upload);
        // Set visible on every bind, so a recycled row never keeps a hidden button.
        btnUpload.setVisibility(View.VISIBLE);
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The listener gets the position captured at this bind, not a position looked
                    // up at click time.
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        btnUpload.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onUpload(view, position, bean);
                }
            }
        }));
        // The adapter removes nothing itself. Deleting the record and refreshing the list are left
        // to the onDelete handler.
        holder.setViewBind(R.id.item_slide).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for the three tap targets in a row. Each receives the tapped view, the bound
     * position and the record.
     */
    public interface OnClickListener {
        void onUpload(View view, int position, DiseaseCollectUpload eventUpload);

        void onDelete(View view, int position, DiseaseCollectUpload eventUpload);

        void onItem(View view, int position, DiseaseCollectUpload eventUpload);
    }
}
