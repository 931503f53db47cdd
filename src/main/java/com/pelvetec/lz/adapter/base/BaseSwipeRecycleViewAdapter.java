/*
 * A generic adapter for rows held in BaseSwipeViewHolder, following the single-layout adapter's
 * pattern: one inflated layout per item, a click handler set at bind time, then convert to fill
 * the row. It has no long-press support and no double-tap filtering, so every tap reaches the
 * listener. The item list is shared with the caller, and updateAll, update and remove change it or
 * redraw it.
 */
package com.pelvetec.lz.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are swipe-to-reveal layouts (see BaseSwipeViewHolder: the row layout
 * holds item_content and item_slide). Attach WeSwipe to the RecyclerView for the swipe itself.
 * The list handed to the constructor (or to updateAll) is kept and shown as it is.
 */
public abstract class BaseSwipeRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseSwipeViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> datas;
    protected OnItemClickListner onItemClickListner;

    public BaseSwipeRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public BaseSwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseSwipeViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BaseSwipeViewHolder holder, final int position) {
        // A position past the list is bound with a null item, so convert must accept null if a
        // subclass counts extra rows.
        final T bean = position < datas.size() ? datas.get(position) : null;
        // Set before convert, so a handler that convert sets on the item view replaces it.
        if (onItemClickListner != null) {
            // The handler captures position and bean from this bind. It checks the field again on
            // click, so a row bound while a listener was set does nothing once the listener is
            // cleared.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClickListner(v, position, bean);
                    }
                }
            });
        }
        convert(holder, position, bean);
    }

    @Override
    public int getItemCount() {
        // datas is kept non-null by the constructor and updateAll unless a subclass assigns it
        // directly.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(BaseSwipeViewHolder holder, int position, T bean);

    public List<T> getData() {
        return datas;
    }

    /**
     * Shows data from now on and redraws all rows. The adapter then holds data itself, not a
     * copy, so a filtered list can be shown and the full list shown again later untouched.
     */
    public void updateAll(List<T> data) {
        this.datas = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to getItemCount() - 1 are ignored; for example, on five rows, update(-1)
     * and update(5) both do nothing.
     */
    public void update(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Redraws every row rather than announcing one removal, because each row's click handler holds
     * the position it was bound with. An out-of-range position changes nothing.
     */
    public void remove(int position) {
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner<T> {
        void onItemClickListner(View v, int position, T t);
    }
}
