/*
 * Binds one task row. bindItem fills in the apply time and the status label and colors, and writes
 * the event name and the person with every occurrence of the search text shown in green.
 * openDetailOnClick, called directly or through bindItemWithListener, makes the whole row open
 * TaskDetialActivity with the item and its position and waits for a result under request code 800.
 * The context passed in must be an Activity, because the click handler casts it in order to start
 * the detail screen.
 */
package com.pelvetec.lz.main.activity.task.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.processtask.TaskDetialActivity;
import com.pelvetec.lz.main.activity.task.TaskListItem;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskViewHolder extends RecyclerView.ViewHolder {
    TextView tv_task_item_date;
    TextView tv_task_item_addr;
    TextView tv_task_item_title;
    TextView tv_task_item_status;
    LinearLayout ll_parent;
    Context context;
    ImageView iv_task_item_todetial;
    /**
     * Finds every child view once, at construction, so binding a recycled row only updates text
     * and listeners.
     */
    public TaskViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        tv_task_item_date = (TextView) itemView.findViewById(R.id.tv_task_item_date);
        tv_task_item_title = (TextView) itemView.findViewById(R.id.tv_task_item_title);
        tv_task_item_addr = (TextView) itemView.findViewById(R.id.tv_task_item_addr);
        tv_task_item_status = (TextView) itemView.findViewById(R.id.tv_task_item_status);
        iv_task_item_todetial = (ImageView) itemView.findViewById(R.id.iv_task_item_todetial);
    }

    public void bindItem(TaskListItem item, String search) {
        // Formats getApplyTime down to seconds in the default time zone. getStatus must not be
        // null, because its label, text color and background drawable are all read from it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = df.format(item.getApplyTime());
        tv_task_item_date.setText(str);
        highlightText(tv_task_item_title, item.getEventName(), search);
        highlightText(tv_task_item_addr, item.getPerson(), search);
        tv_task_item_status.setText(item.getStatus().getLabel());
        tv_task_item_status.setTextColor(item.getStatus().getColor());
        tv_task_item_status.setBackgroundResource(item.getStatus().getBackgroundRes());
    }

    public void bindItemWithListener(final TaskListItem item,final int position,final ISwipeListener listener){
        openDetailOnClick(item,position);
    }

    public void openDetailOnClick(final TaskListItem item, final int position) {
        // The listener is replaced on every bind, so the item and position it captures are always
        // those of the latest binding.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传到详细信息页面
                Intent intent = new Intent(context, TaskDetialActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the item under the key taskItem, along with the position.
                // putSerializable requires TaskListItem to be Serializable.
                bundle.putSerializable("taskItem", item);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 800);
            }
        });
    }

    public interface ISwipeListener {
    }

    private void highlightText(TextView target, String text, String search) {
        // If the text or the search is null or empty, highlighting is skipped and plain text is
        // set; setText with null leaves the view empty.
        if (text == null || "".equals(text) || search == null || "".equals(search)) {
            target.setText(text);
        } else {
            SpannableString sp = new SpannableString(text);
            // Pattern.quote makes the search literal, so a dot or a plus matches only itself.
            // Matching is case-sensitive, and each non-overlapping hit gets its own span; for
            // example, searching ab in abcab colors indices 0 to 2 and 3 to 5, end exclusive.
            Pattern highlightPattern = Pattern.compile(Pattern.quote(search+""));
            Matcher match = highlightPattern.matcher(sp);
            while (match.find()) {
                int starIndex = match.start();
                int endIndex = match.end();
                sp.setSpan(new ForegroundColorSpan(Color.argb(255, 55, 200, 55)), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            target.setText(sp);
        }
    }
}
