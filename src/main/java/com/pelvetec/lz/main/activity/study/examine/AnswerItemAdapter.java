/*
 * Shows the answer options of one SubjectItem as a RecyclerView list and records which options the
 * user picks. onBindViewHolder draws each option's text with an icon and text colour taken from
 * selectList, and stores the question's type for onClick to use. A click either replaces the
 * single selection (radio and judge) or toggles the option (checkbox), redraws the affected rows,
 * and passes the question and the selection list to the IAnswerItemListener.
 */
package com.pelvetec.lz.main.activity.study.examine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerItemAdapter extends RecyclerView.Adapter<AnswerItemAdapter.ViewHolder> {


    private Context context;
    private SubjectItem question;
    /**
     * Indices of the selected options; after setQuestionItem this is the list returned by
     * question.getSelectList(), so clicks edit that list object.
     */
    private List<Integer> selectList = new ArrayList<>();
    private IAnswerItemListener listener;
    public static final int RADIO = 1;//单选
    public static final int CHECKBOX = 2;//多选
    public static final int JUDGE = 3;//判断
    /**
     * Refreshed from the question on every bind; onClick reads it, so a click follows the type of
     * the last bound row.
     */
    private int type = JUDGE;


    public AnswerItemAdapter(Context context, SubjectItem question, IAnswerItemListener listener) {
        this.context = context;
        this.question = question;
        this.listener = listener;
    }

    /**
     * Swaps in a new question and its selection list, then redraws every row so the icons match
     * the stored answers.
     */
    public void setQuestionItem(SubjectItem question) {
        this.question = question;
        selectList = question.getSelectList();
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemViewListener(IAnswerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_examine_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setPosition(position);

        holder.tvItem.setText(question.getItems().get(position));

        int type = question.getType();
        this.type = type;
        // Single-choice types count only the first entry, so with selectList [2] row 2 is drawn
        // selected and every other row plain.
        if (type == JUDGE || type == RADIO) {
            if (selectList.size() > 0 && selectList.get(0) == position) {
                holder.ivIcon.setImageResource(R.mipmap.ic_examine_radio);
                holder.tvItem.setTextColor(0xFF687CE8);
            } else {
                holder.ivIcon.setImageResource(R.mipmap.ic_examine_normal);

                holder.tvItem.setTextColor(0xFF333333);
            }
        } else if (type == CHECKBOX) {
            // A match sets the selected look and stops; a non-match resets the row first. With
            // selectList [0,3], position 3 is reset, then matched.
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i) == position) {
                    holder.ivIcon.setImageResource(R.mipmap.ic_examine_mul);

                    holder.tvItem.setTextColor(0xFF687CE8);
                    break;
                } else {
                    holder.ivIcon.setImageResource(R.mipmap.ic_examine_mul_normal);
                    holder.tvItem.setTextColor(0xFF333333);
                }
            }
            // An empty selection skips the loop, so without this reset a recycled row would keep
            // its old icon.
            if (selectList.size() <= 0) {
                holder.ivIcon.setImageResource(R.mipmap.ic_examine_mul_normal);
                holder.tvItem.setTextColor(0xFF333333);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (question.getItems() != null) {
            return question.getItems().size() > 0 ? question.getItems().size() : 0;
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvItem;
        ImageView ivIcon;

        private int position = -1;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Clicks are wired only if a listener existed when this holder was created; onClick
            // then calls it without a check.
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (type == JUDGE || type == RADIO) {
                // Redraws the previously selected row (row 0 when none) before the list is
                // replaced, so its old highlight is cleared.
                notifyItemChanged(selectList.size() > 0 ? selectList.get(0) : 0);
                selectList.clear();
                selectList.add(position);
                notifyItemChanged(position);

            } else if (type == CHECKBOX) {

                boolean bNeedAdd = true;
                // Toggle: every copy of this index is removed, and stepping i back keeps the
                // element that shifts into slot i from being skipped; if no copy was found, the
                // index is added.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i) == position) {
                        selectList.remove(i);
                        i--;
                        bNeedAdd = false;
                    }
                }
                if (bNeedAdd) selectList.add(position);


                notifyDataSetChanged();
            }

            // Passes the selection list itself, already updated.
            listener.onItemClickListener(this, question, selectList);

        }
    }

    /**
     * Builds a letter label from a zero-based index: position 2 gives 'A' + 2, that is "C. ".
     */
    private String getPrefixByPosition(int position) {
        char t = 'A';
        t += position;
        return t + ". ";
    }

    public interface IAnswerItemListener {
        void onItemClickListener(RecyclerView.ViewHolder holder, SubjectItem item, List<Integer> selectList);
    }

}
