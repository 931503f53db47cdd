/*
 * Shows location-history rows followed by one extra footer row that clears the history.
 * getItemCount reserves a slot past the data. getItemViewType marks that slot with the foot type,
 * and onCreateViewHolder inflates the footer layout for it. onBindViewHolder sends the footer to
 * convert with a null bean. convert wires row taps to onItemCLick and the footer tap to
 * onCleanHistoty, so the listener must be set before the user taps.
 */
package com.pelvetec.lz.adapter.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.history.LocationHistory;

import java.util.List;

public class HistoryLocateAdapter extends BaseRecycleViewAdapter_T<LocationHistory> {
    private onItemClickListener onItemClickListener;
    /**
     * View type returned for the footer slot; onCreateViewHolder compares viewType against it to
     * choose the footer layout over the base one.
     */
    private int foot = 1;

    public HistoryLocateAdapter(Context context, int item, List<LocationHistory> datas) {
        super(context, item, datas);
    }

    public void setOnItemClickListener(com.pelvetec.lz.adapter.history.HistoryLocateAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so even an empty history list shows one item: the
        // clear-history row.
        return getData().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index just past the data: with 3 entries, positions 0 to 2 are
        // rows and position 3 is the footer.
        if (position == getData().size()) {
            return foot;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == foot) {
            View view = LayoutInflater.from(context).inflate(R.layout.road_recycle_foot_clean_history, parent, false);
            return new BaseViewHolder(view, context);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position == getData().size()) {
            // Skips the base bind path because no bean exists at this index; convert handles the
            // null bean through its own position check.
            convert(holder, position, null);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final LocationHistory bean) {
        // Same footer test as getItemViewType, so bean is only read in the else branch, where it
        // is non-null.
        if (position == getData().size()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCleanHistoty(v, position);
                }
            });
        } else {
            holder.setText(R.id.tv_name, bean.getName());
            holder.setText(R.id.tv_adress, bean.getAdress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemCLick(v, position, bean);
                }
            });
        }
    }

    public interface onItemClickListener {
        void onCleanHistoty(View view, int position);

        void onItemCLick(View view, int position, LocationHistory bean);
    }
}
