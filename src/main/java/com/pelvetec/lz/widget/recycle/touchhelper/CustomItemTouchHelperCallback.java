/*
 * Lets a RecyclerView's items be reordered by long-press drag, with swiping turned off, and passes
 * each move and the start and end of each drag to one listener. ItemTouchHelper asks
 * getMovementFlags which directions a held item may take and calls onMove each time it crosses
 * another item. It calls onSelectedChanged when the drag starts and clearView when the item is put
 * down. Every listener call is skipped while the listener is null.
 */
package com.pelvetec.lz.widget.recycle.touchhelper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder callback: a long press picks an item up, which can then be moved in any
 * direction in a grid, or up and down in a list. Swiping is off. The listener does the actual
 * move and hears when a drag starts and ends.
 */
public class CustomItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemTouchCallbackListener {
        /**
         * Moves resourceHolder's item to targetHolder's place; returns whether it moved.
         */
        boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder resourceHolder, RecyclerView.ViewHolder targetHolder);

        /**
         * Never reached through ItemTouchHelper here, since the swipe flags are 0 and
         * isItemViewSwipeEnabled returns false.
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * An item was picked up.
         */
        void onSelectChangStateDrag(RecyclerView.ViewHolder viewHolder);

        /**
         * The dragged item was put down.
         */
        void onSelectChangStateIdle(RecyclerView.ViewHolder viewHolder);
    }

    private final OnItemTouchCallbackListener onItemTouchCallbackListener;

    public CustomItemTouchHelperCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A grid has neighbours on all four sides, so its items may also move left and right; any
        // other layout manager, such as a vertical list, allows only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // 0 as the swipe flags means no swipe direction is allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With no listener this returns false, so the held item passes over others without them
        // trading places.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder, direction);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is passed on here; the return to idle is reported from
        // clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSelectChangStateDrag(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called when the dragged item has been put down; onSelectedChanged gets no holder then.
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSelectChangStateIdle(viewHolder);
        }
    }
}
