/*
 * A generic RecyclerView adapter that inflates one row layout per item and leaves filling the row
 * to convert. Binding goes through the payload overload first, which sets the long-press handler.
 * It then calls the plain overload, which looks up the item, sets the click handler (wrapped in
 * NoDoubleClickLisetener unless that is turned off) and calls convert. The data list is shared
 * with the caller, not copied. The listener fields and enableNoDoubleClick are read at bind time,
 * so they should be set before rows are bound.
 */
package com.pelvetec.lz.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a single row layout. Subclasses fill each row in convert. The list handed to
 * the constructor is kept and shown as it is, so callers that change it and then call
 * notifyDataSetChanged see the change; updateAll switches to another list.
 */
public abstract class BaseRecycleViewAdapter_T<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> datas;
    /**
     * Held as the raw interface type, so a listener of any type parameter is accepted and gets the
     * bound item unchecked.
     */
    protected OnItemClickListner onItemClickListner;
    protected OnItemLongClickListner onItemLongClickListner;
    /**
     * When on, taps on a row closer together than NoDoubleClickLisetener's window reach
     * onItemClickListner only once.
     */
    private boolean enableNoDoubleClick = true;

    public BaseRecycleViewAdapter_T(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list is shown as an empty one.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * For subclasses that inflate their rows themselves in onCreateViewHolder.
     */
    public BaseRecycleViewAdapter_T(Context context, List<T> datas) {
        this(context, 0, datas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view, context);
    }

    /**
     * The long-press listener is set here, before the row is bound, so it reaches also the rows of
     * a subclass that binds them itself (the photo grids: onBindViewHolder(holder, position)
     * without super).
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position, List<Object> payloads) {
        if (onItemLongClickListner != null) {
            // Holders are reused, so a holder bound while no long-press listener is set keeps
            // whatever handler an earlier bind gave it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Checked again at press time, so clearing the listener after binding stops
                    // the callbacks.
                    if (onItemLongClickListner != null) {
                        // position is the value captured at bind time, not the holder's current
                        // adapter position.
                        onItemLongClickListner.onItemLongClickListner(v, position);
                    }
                    // Returning true consumes the press, so no click follows the long press.
                    return true;
                }
            });
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // A position past the list (a footer or add cell of a subclass that counts extra rows)
        // is bound with a null item.
        final T bean = position < datas.size() ? datas.get(position) : null;
        // The row listeners are set before convert, so a click handler that convert sets on the
        // item view replaces them.
        if (onItemClickListner != null) {
            // Built once per bind, the handler captures both position and bean. A click therefore
            // reports the item as it was when the row was bound: after datas.set(2, x) without a
            // notify, row 2 still passes the old item.
            OnNoDoubleClickLisetener click = new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClickListner(v, position, bean);
                    }
                }
            };
            // With enableNoDoubleClick off, the plain wrapper passes every tap straight to click.
            // The flag is read here, so changing it affects only rows bound afterwards.
            holder.itemView.setOnClickListener(enableNoDoubleClick ? new NoDoubleClickLisetener(click) : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onClick(v);
                }
            });
        }
        convert(holder, position, bean);
    }

    @Override
    public int getItemCount() {
        // The constructors and updateAll both replace null with an empty list; the check covers a
        // subclass that assigns datas directly.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(BaseViewHolder holder, int position, T bean);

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
     * Redraws one row; positions outside the list are ignored.
     */
    public void update(int position) {
        // Checked against getItemCount, so a subclass that counts extra rows can redraw those too.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Removes the row at position and redraws the list, so the positions captured by the other
     * rows' click handlers stay right.
     */
    public void remove(int position) {
        // Checked against the list size instead, so extra rows that a subclass counts cannot be
        // removed. For example, with 3 items, remove(3) does nothing.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Rows bound while no listener was set have no click handler until they are rebound. Rows that
     * already hold a handler call whichever listener is set at click time.
     */
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setEnableNoDoubleClick(boolean enableNoDoubleClick) {
        this.enableNoDoubleClick = enableNoDoubleClick;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    /**
     * The adapter holds this interface raw, so T is not checked against the adapter's item type.
     */
    public interface OnItemClickListner<T> {
        void onItemClickListner(View v, int position, T t);
    }

    public interface OnItemLongClickListner {
        void onItemLongClickListner(View v, int position);
    }
}
