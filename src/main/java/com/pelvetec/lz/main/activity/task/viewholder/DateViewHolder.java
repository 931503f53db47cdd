/*
 * Shows today's date as year-month-day, using the device clock, default time zone and default
 * locale, in the row's tv_time view each time showCurrentDate is called.
 */
package com.pelvetec.lz.main.activity.task.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateViewHolder extends RecyclerView.ViewHolder {
    Context context;
    TextView tv_time;


    /**
     * Looks up tv_time once, so each later call to showCurrentDate only sets text.
     */
    public DateViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void showCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String str = df.format(new Date());
        tv_time.setText(str);
    }
}
