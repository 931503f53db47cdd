/*
 * Holds the row view for a parent road in the road section list and binds its name text. setupDate
 * shows the name, with the search key highlighted through SpannableStringUtils when both strings
 * are non-empty, and shows the fixed text "未知" when no name is given.
 */
package com.pelvetec.lz.main.activity.roadinfo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItem;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

/**
 * 路段列表 父路段
 *
 */
public class ParentRoadViewHolder extends RecyclerView.ViewHolder {

    Context context;
    TextView tvParentName;

    public ParentRoadViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        tvParentName = convertView.findViewById(R.id.tv_parent_name);
    }

    /**
     * model is the text shown and name is the key to highlight; a null or empty model shows "未知"
     * whatever the key is.
     */
    public void setupDate(String model, String name) {
        if (model != null && !"".equals(model)) {
            setColorText(tvParentName, model, name);
        } else {
            tvParentName.setText("未知");
        }
    }

    public void setOnClickListerner(final RoadInfoItem roadInfoItem, final int position) {
        tvParentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Highlights key inside str only when both are non-empty; otherwise str is set unchanged.
     */
    private void setColorText(TextView tx, String str, String key) {
        if (str != null && !"".equals(str) && key != null && !"".equals(key)) {
            SpannableStringUtils.setTextSearchSpanDefault(str, key, tx);
        } else {
            tx.setText(str);
        }
    }
}
