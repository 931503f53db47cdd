/*
 * Holds the row view for a sub road in the road section list. It binds the name with the same
 * highlighting as the parent row, shows or hides a completion icon, and opens RoadInfoItemActivity
 * when the row box is tapped. setupDate, isColled and setOnClickListerner are independent, and
 * each sets one part of the row.
 */
package com.pelvetec.lz.main.activity.roadinfo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItem;
import com.pelvetec.lz.main.activity.roadinfo.RoadInfoItemActivity;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * 路段列表 子路段
 *
 */
public class SubRoadViewHolder extends RecyclerView.ViewHolder {

    Context context;
    TextView tvSubName;
    ImageView ivUpdateComplete;
    PercentLinearLayout percentLinearLayout;

    public SubRoadViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        tvSubName = convertView.findViewById(R.id.tv_sub_name);
        ivUpdateComplete = convertView.findViewById(R.id.iv_update_complete);
        percentLinearLayout = convertView.findViewById(R.id.pll_box);
    }

    /**
     * A null or empty model falls back to "未知"; otherwise model is shown, with name highlighted
     * when name is non-empty.
     */
    public void setupDate(String model, String name) {
        if (model != null && !"".equals(model)) {
            setColorText(tvSubName, model, name);
        } else {
            tvSubName.setText("未知");
        }
    }

    public void setOnClickListerner(final RoadInfoItem roadInfoItem, final int position) {

        // The listener captures this roadInfoItem and position, so it must be set again on each
        // bind for a recycled holder to open the right item.
        percentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RoadInfoItemActivity.class);
                Bundle bundle = new Bundle();
                // The item travels as a Serializable and the position as an int in one Bundle,
                // under the keys "roadInfoItem" and "position".
                bundle.putSerializable("roadInfoItem", roadInfoItem);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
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

    /**
     * Shows the completion icon when b is true; otherwise it sets the icon to GONE, so it takes no
     * space in the layout.
     */
    public void isColled(boolean b) {
        if (b) {
            ivUpdateComplete.setVisibility(View.VISIBLE);
        } else {
            ivUpdateComplete.setVisibility(View.GONE);

        }
    }
}
