/*
 * Supplies the numbered cells of the question grid. Each cell shows its one-based question number
 * and a background that marks the current question, an answered question or an unanswered one.
 * Taps and long presses on a cell report its bound position through ExamineItemViewListener.
 */
package com.pelvetec.lz.main.activity.study.examine.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.study.examine.SubjectItem;

import java.util.List;
import java.util.Locale;

public class ExamineItemAdapter extends RecyclerView.Adapter<ExamineItemAdapter.ViewHolder> {

    private Context context;
    private List<SubjectItem> listItems;
    private ExamineItemViewListener listener;
    /**
     * Index of the question being viewed; fixed at construction.
     */
    private int curIndex = 0;

    public ExamineItemAdapter(Context context, List<SubjectItem> listItems, int curIndex) {
        this.context = context;
        this.listItems = listItems;
        this.curIndex = curIndex;
    }

    public void setOnRecyclerViewItemViewListener(ExamineItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.study_examine_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String stemp;
        // Pads numbers to the width the list needs: with 120 items, position 4 shows "005"; with
        // 50 items, it shows "05".
        if (listItems.size() > 99) {
            stemp = String.format(Locale.CHINA, "%03d", position + 1);
        } else {
            stemp = String.format(Locale.CHINA, "%02d", position + 1);
        }
        holder.tvExamineNum.setText(stemp);
        holder.setPosition(position);
        // The current question takes priority; otherwise a non-empty selection list marks the
        // question as answered.
        if (curIndex == position) {
            holder.tvExamineNum.setBackgroundColor(context.getResources().getColor(R.color.title_color_01d9ae));
        } else {
            if (listItems.get(position).getSelectList().size() > 0) {
                holder.tvExamineNum.setBackgroundColor(context.getResources().getColor(R.color.color_blue_3a9efb));
            } else {
                holder.tvExamineNum.setBackgroundColor(context.getResources().getColor(R.color.color_white_66ffffff));
            }
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tvExamineNum;
        /**
         * Updated on every bind, so taps report the row this holder shows now.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExamineNum = (TextView) itemView.findViewById(R.id.tv_examine_num);
            // A listener must be set before holders are created, or their cells ignore taps.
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
            listener.onClickListener(this, position);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onLongClickListener(this, position);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    }
}
