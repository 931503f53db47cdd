/*
 * Binds a list of StudyListItem to rows that show the title, the content (hidden when empty) and
 * the formatted time. Clicks and long clicks are passed to a StudyItemViewListener together with
 * the item and its position. A holder attaches its click handlers only if the listener is already
 * set when that holder is built. The adapter keeps the caller's list by reference, and
 * updateAdapterData swaps it in and redraws every row.
 */
package com.pelvetec.lz.main.activity.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 学习中心适配器
 */
public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.ViewHolder> {

    private StudyItemViewListener listener;

    private Context context;
    private List<StudyListItem> listItems;
    /**
     * Formats the time of each item in the device's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public StudyAdapter(Context context, List<StudyListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    /**
     * Redraws every row with no diffing, so the caller may pass back the same list object after
     * changing it.
     */
    public void updateAdapterData(List<StudyListItem> datas) {
        this.listItems = datas;
        notifyDataSetChanged();
    }


    public void setOnRecyclerViewItemViewListener(StudyItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public StudyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_study_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyAdapter.ViewHolder holder, int position) {
        if (listItems == null) {
            return;
        }
        holder.tvTitle.setText(listItems.get(position).getTitle());
        // Only an empty-string content hides the subtitle; any other value, null included, keeps
        // it visible.
        if (listItems.get(position) != null && !"".equals(listItems.get(position).getContent())) {
            holder.tvSubTitle.setText(listItems.get(position).getContent());
            holder.tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubTitle.setVisibility(View.GONE);
        }

        // getTime must be a decimal count of milliseconds, or Long.valueOf throws
        // NumberFormatException.
        holder.tvDate.setText(sdf.format(Long.valueOf(listItems.get(position).getTime())));
        // Stores the bound position, so a click reports the item that was at that position at the
        // last bind.
        holder.setPosition(position);
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private int position;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_lawsreg_title);
            tvSubTitle = itemView.findViewById(R.id.tv_lawsreg_subtitle);
            tvDate = itemView.findViewById(R.id.tv_lawsreg_date);
            // Checked once, at construction: a holder built before the listener is set never gets
            // click handlers.
            if (listener != null) {
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onClickListener(this, listItems.get(this.position), this.position);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onLongClickListener(this, listItems.get(this.position), this.position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
