/*
 * Adapts a list of items to RecyclerView rows of two kinds: TaskListItem entries become
 * TaskViewHolder rows and any other entry becomes a DateViewHolder row. updateData swaps in a new
 * list and keyword and rebinds everything. getItemViewType, onCreateViewHolder and
 * onBindViewHolder then pick the row kind from each item's class.
 */
package com.pelvetec.lz.main.activity.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.task.viewholder.DateViewHolder;
import com.pelvetec.lz.main.activity.task.viewholder.TaskViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskListItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final int dateViewType = 0;
    private final int taskViewType = 1;
    /**
     * Holds the very list passed to updateData, not a copy.
     */
    protected List<T> items = new ArrayList<>();
    private TaskViewHolder.ISwipeListener swipeListener;
    String keyword;
    Context context;

    public TaskListItemAdapter(Context context, TaskViewHolder.ISwipeListener swipeListener) {
        super();
        this.context = context;
        this.swipeListener = swipeListener;
    }


    /**
     * notifyDataSetChanged rebinds every row, since the new list may differ at any position.
     */
    public void updateData(List<T> data, String keyword) {
        this.items = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount, which reports 0 rows for a null list.
        if (items == null) return dateViewType;
        if (items.get(position) instanceof TaskListItem) {
            return taskViewType;
        } else {
            return dateViewType;
        }
    }


    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == dateViewType) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.tab_date_recycleview_item, viewGroup, false);
            viewHolder = new DateViewHolder(context, mItemView);
        } else if (viewType == taskViewType) {
            View mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.tab_task_recycleview_item, viewGroup, false);
            viewHolder = new TaskViewHolder(context, mItemView);
        }
        // getItemViewType yields only 0 or 1, so one of the branches above always assigns the
        // holder.
        return (VH) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Task rows receive the keyword, and separately their adapter position and the swipe
        // listener; date rows ignore the item and show the current date.
        if (viewHolder instanceof TaskViewHolder) {
            ((TaskViewHolder) viewHolder).bindItem((TaskListItem) items.get(position), keyword);
            ((TaskViewHolder) viewHolder).bindItemWithListener((TaskListItem) items.get(position), position, swipeListener
            );
        } else if (viewHolder instanceof DateViewHolder) {
            ((DateViewHolder) viewHolder).showCurrentDate();
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
