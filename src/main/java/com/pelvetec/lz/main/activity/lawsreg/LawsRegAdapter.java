/*
 * Binds each LawsRegListItem to a row showing its title, optional content and a formatted time,
 * and forwards row taps and long presses to the LawsRegItemViewListener. The adapter keeps the
 * list reference it is given, so items the owner appends appear after the next updateAdapterData
 * call, which rebinds every row. Each holder remembers the position it was last bound to and uses
 * it to look up the item when clicked.
 */
package com.pelvetec.lz.main.activity.lawsreg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class LawsRegAdapter extends RecyclerView.Adapter<LawsRegAdapter.ViewHolder> {

    private Context context;
    private List<LawsRegListItem> listItems;
    private LawsRegItemViewListener listener;
    /**
     * HH is the 24-hour field, so 14:05:00 shows as 14:05:00.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LawsRegAdapter(Context context, List<LawsRegListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    /**
     * Stores the given reference and redraws all rows. Passing the same list again after appending
     * to it is enough to show the new items.
     */
    public void updateAdapterData(List<LawsRegListItem> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();

    }

    public void setOnRecyclerViewItemViewListener(LawsRegItemViewListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row's views and the position from its last bind. Clicks read the item from
     * listItems at that position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private int position;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_lawsreg_title);
            tvSubTitle = itemView.findViewById(R.id.tv_lawsreg_subtitle);
            tvDate = itemView.findViewById(R.id.tv_lawsreg_date);
            // The listener is read once, at construction, so holders built before
            // setOnRecyclerViewItemViewListener is called never react to clicks.
            if (listener != null) {
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            listener.onClickListener(this, listItems.get(position), position);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onLongClickListener(this, listItems.get(position), position);
            // Returning true consumes the long press, so it is not followed by a plain click.
            return true;
        }
    }

    @Override
    public LawsRegAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params; RecyclerView attaches the row itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_lawsreg_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final LawsRegAdapter.ViewHolder holder, final int position) {
        if (listItems == null) {
            return;
        }
        holder.tvTitle.setText(listItems.get(position).getTitle());
        // Empty content hides the subtitle. Non-empty content sets it and makes it visible again,
        // since a recycled holder may have been hidden for an earlier item.
        if (listItems.get(position) == null || "".equals(listItems.get(position).getContent())) {
            holder.tvSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvSubTitle.setText(listItems.get(position).getContent());
            holder.tvSubTitle.setVisibility(View.VISIBLE);
        }
        // SimpleDateFormat.format treats a Number as milliseconds since the epoch, so the item's
        // time is read that way.
        holder.tvDate.setText(sdf.format(Long.valueOf(listItems.get(position).getTime())));
        holder.setPosition(position);
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }
}
