/*
 * Holds a RecyclerView header row whose tv_time text view shows today's date; the text is set only
 * when setCurrentDate is called, not when the holder is built.
 */
package com.pelvetec.lz.main.activity.uploadlist.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadListDateViewHolder extends RecyclerView.ViewHolder{
    TextView timeView;
    Context context;
    public UploadListDateViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context=context;
        timeView=(TextView)itemView.findViewById(R.id.tv_time);
    }

    public void setCurrentDate(){
        // Formats the moment of the call, in the default time zone and locale, as four-digit year,
        // month and day joined by hyphens, so the row shows the day it is bound, not the day of
        // any upload.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String s =format.format(new Date());
        timeView.setText(s);
    }

}
