/*
 * Binds one upload record into a list row: bind writes the upload time, file path, file number and
 * a status badge, and colours every occurrence of a search prefix green in the path and number.
 * setItemClickListener makes a tap on the whole row open UploadStatusActivity with the record and
 * its position, expecting a result under request code 500. The holder keeps the Context it was
 * built with and casts it to Activity on tap, so it must be constructed with an Activity.
 */
package com.pelvetec.lz.main.activity.uploadlist.viewholder;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.uploadlist.UploadListItem;
import com.pelvetec.lz.main.activity.uploadlist.UploadStatusActivity;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadListViewHolder extends RecyclerView.ViewHolder{
    TextView dateView;
    TextView titleView;
    TextView addressView;
    TextView statusView;
    ImageView detailIcon;
    Context context;
    LinearLayout parentLayout;
    public UploadListViewHolder(Context context, @NonNull View view) {
        super(view);
        this.context=context;
        parentLayout=(LinearLayout)view.findViewById(R.id.ll_parent);
        dateView=(TextView)view.findViewById(R.id.tv_task_item_date);
        titleView=(TextView)view.findViewById(R.id.tv_task_item_title);
        addressView=(TextView)view.findViewById(R.id.tv_task_item_addr);
        statusView=(TextView)view.findViewById(R.id.tv_task_item_status);
        detailIcon=(ImageView)view.findViewById(R.id.iv_task_item_todetial);
    }

    /**
     * The same prefix highlights both title and address; a null or empty prefix leaves both as
     * plain text.
     */
    public void bind(UploadListItem item,String preFix){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = sdf.format(item.getUploadTime());
        dateView.setText(s);
        highlightText(titleView,item.getFilePath(),preFix);
        highlightText(addressView,item.getFileNo(),preFix);
        String statusStr=item.getStatus().getLabel();
        // Any label containing 处理 collapses to 处理中 and any containing 审批 to 审批中; the first check
        // wins when a label holds both, and other labels are shown unchanged. Colour and
        // background still come from the status itself.
        if(statusStr.contains("处理")){
            statusStr="处理中";
        }else if(statusStr.contains("审批")){
            statusStr="审批中";
        }
        statusView.setText(statusStr);
        statusView.setTextColor(item.getStatus().getColor());
        statusView.setBackgroundResource(item.getStatus().getIconRes());
    }
    /**
     * Each call replaces the previous listener on the row layout, so a recycled holder opens the
     * item it was last bound to.
     */
    public void setItemClickListener(UploadListItem item,int position){
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UploadStatusActivity.class);
                Bundle bundle=new Bundle();
                // The started activity reads the keys uploadItem and position; UploadListItem must
                // stay Serializable for this call to compile.
                bundle.putSerializable("uploadItem",item);
                bundle.putInt("position",position);
                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 500);
            }
        });
    }

    /**
     *
     * @param textView  目标TextView
     * @param des       描述
     * @param keyWord   关键字
     */
    private void highlightText(TextView textView,String des,String keyWord){
        // Null or empty text is set unchanged, so a null field leaves the view blank.
        if(des == null || "".equals(des)){
            textView.setText(des);
            return;
        }
        if(keyWord == null || "".equals(keyWord)){
            textView.setText(des);
            return;
        }
        SpannableString spannableString=new SpannableString(des);
        // Quoting makes the keyword match literally, so characters such as . or * are not regex
        // syntax; keyword a.c matches only the text a.c, not abc.
        Pattern p=Pattern.compile(Pattern.quote(keyWord+""));
        Matcher m=p.matcher(spannableString);
        // Every non-overlapping match gets an opaque green span (55,200,55); for text abab and
        // keyword ab, spans cover 0–2 and 2–4.
        while (m.find()){
            int start=m.start();
            int end=m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.argb(255,55,200,55)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
