/*
 * Feeds a RecyclerView that mixes upload rows and date header rows in one list. Each element is
 * typed by its class: UploadListItem instances get the task row layout with UploadListViewHolder,
 * and anything else gets the date layout with UploadListDateViewHolder. setItems swaps in a new
 * list and search keyword and redraws every row, and the keyword is passed to each upload row when
 * it is bound.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.uploadlist.viewholder.UploadListDateViewHolder;
import com.pelvetec.lz.main.activity.uploadlist.viewholder.UploadListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadListItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    Context context;

    String keyword;



    /**
     * These are the view type codes; onCreateViewHolder switches on the literal values 0 and 1, so
     * change both places together.
     */
    private final int viewTypeDate = 0;

    private final int viewTypeItem = 1;

    protected List<T> items = new ArrayList<>();


    public UploadListItemAdapter(Context context) {
        this.context = context;

    }

    public void setItems(List<T> items, String keyword) {
        // The list is kept by reference, not copied, and notifyDataSetChanged rebinds every row.
        this.items = items;

        this.keyword = keyword;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list falls through to the date type, but getItemCount then returns 0, so no
        // positions are asked for.
        if (items != null && items.get(position) instanceof UploadListItem) {
            return viewTypeItem;
        }
        return viewTypeDate;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View dateView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tab_uploadlist_date_recycleview_item, parent, false);
                viewHolder = new UploadListDateViewHolder(context,dateView);
                break;
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tab_uploadlist_task_recycleview_item, parent, false);
                viewHolder = new UploadListViewHolder(context,view);
                break;
        }
        // This is an unchecked cast, so VH must be a supertype of both holder classes.
        return (VH) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An upload row binds with the keyword and passes its adapter position to the click
        // listener; a date header takes no data from the list.
        if (holder instanceof UploadListViewHolder) {

            ((UploadListViewHolder) holder).bind((UploadListItem) items.get(position), keyword);

            ((UploadListViewHolder) holder).setItemClickListener((UploadListItem) items.get(position), position);
        } else if (holder instanceof UploadListDateViewHolder) {
            ((UploadListDateViewHolder) holder).setCurrentDate();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
