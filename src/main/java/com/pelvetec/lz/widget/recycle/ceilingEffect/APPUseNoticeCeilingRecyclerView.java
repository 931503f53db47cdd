/*
 * Fills the sticky header of a ranking list with one AppActiveInfo entry: the area name, the total
 * to two decimal places and the rank. The base class calls setNormalHeadData whenever the first
 * visible row changes, passing that row's position and data. The rank is shown as an image for the
 * first three positions and as a number for all others.
 */
package com.pelvetec.lz.widget.recycle.ceilingEffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.active.AppActiveInfo;

/**
 * app使用情况-通报
 */
public class APPUseNoticeCeilingRecyclerView extends BaseCeilingEffectRecyclerView<AppActiveInfo> {

    public APPUseNoticeCeilingRecyclerView(Context context) {
        super(context);
    }

    public APPUseNoticeCeilingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APPUseNoticeCeilingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNormalHeadData(int pos,  AppActiveInfo bean) {
        // The super call records the position, so getNowPosition reports the row now shown in the
        // header.
        super.setNormalHeadData(pos, bean);
        TextView tv_area_name = (TextView) normalHead.findViewById(R.id.tv_area_name);
        TextView tv_score = (TextView) normalHead.findViewById(R.id.tv_score);
        TextView tv_ranking = (TextView) normalHead.findViewById(R.id.tv_ranking);
        ImageView iv_ranking = (ImageView) normalHead.findViewById(R.id.iv_ranking);
        tv_area_name.setText(bean.getAreaName());
        // For example, a total of 87.456 is shown as "87.46".
        tv_score.setText(String.format("%.2f", bean.getTotal()));
        // Positions are zero-based, so 0, 1 and 2 get the three image resources and the number
        // text is hidden.
        if (pos == 0) {
            iv_ranking.setImageResource(R.mipmap.diyiming);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (pos == 1) {
            iv_ranking.setImageResource(R.mipmap.dierming);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (pos == 2) {
            iv_ranking.setImageResource(R.mipmap.disanming);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the image's space in the layout, so the number lines up where the
            // image would be. For example, position 3 shows "4".
            iv_ranking.setVisibility(View.INVISIBLE);
            tv_ranking.setText("" + (pos + 1));
            tv_ranking.setVisibility(View.VISIBLE);
        }
    }
}
