/*
 * Shows the road a location belongs to: the title, name, code, grade, pile range and the current
 * pile computed from a coordinate. setData stores the road and fills every field. setTitle reuses
 * the stored road to append its route code and name, so calling setTitle after setData keeps that
 * suffix, while calling it before shows the plain title.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;

public class NowLocateRoadInfo extends ConstraintLayout {
    private TextView tvNearMineRoadName;
    private TextView tvNearMineRoadCode;
    private TextView tvNearMineRoadLv;
    private TextView tvNearMineRoadPile;
    private TextView tvNearMineRoadNowPile;
    private TextView nearMineTitle;
    private View ivTitleLine;
    private View view;
    private PatrolRoad patrolRoad;

    public NowLocateRoadInfo(Context context) {
        this(context, null);
    }

    public NowLocateRoadInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NowLocateRoadInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and keeps references to the text fields and the title
     * line.
     */
    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.v_now_locate_road_info, this);
        tvNearMineRoadName = view.findViewById(R.id.barrier_tv_near_mine_road_name);
        tvNearMineRoadCode = view.findViewById(R.id.tv_near_mine_road_code);
        tvNearMineRoadPile = view.findViewById(R.id.barrier_tv_near_mine_road_pile);
        tvNearMineRoadLv = view.findViewById(R.id.tv_near_mine_road_lv);
        tvNearMineRoadNowPile = view.findViewById(R.id.tv_near_mine_road_now_pile);
        nearMineTitle = view.findViewById(R.id.tv1);
        ivTitleLine = view.findViewById(R.id.iv1);
    }

    /**
     * colorRes serves both as the title text colour and as the background resource of the line
     * under the title.
     */
    public void setTitle(String title, @ColorRes int colorRes) {
        if (patrolRoad != null) {
            nearMineTitle.setText(title + "（所属路线：" + patrolRoad.getRdPathCode() + "-" + patrolRoad.getRdPathName() + ")");
        } else {
            nearMineTitle.setText(title);
        }
        nearMineTitle.setTextColor(CommonUtils.getResColor(colorRes));
        ivTitleLine.setBackgroundResource(colorRes);
    }


    /**
     * With a null road the fields and title keep whatever they showed before, but the stored road
     * becomes null, so a later setTitle drops the route suffix.
     */
    public void setData(String title, PatrolRoad patrolRoad, LatLng latLng) {
        this.patrolRoad = patrolRoad;
        if (patrolRoad != null) {
            nearMineTitle.setText(title + "（所属路线：" + patrolRoad.getRdPathCode() + "-" + patrolRoad.getRdPathName() + ")");
            tvNearMineRoadName.setText(patrolRoad.getRoadName());
            tvNearMineRoadPile.setText(MapUtils.pileFormat(patrolRoad.getStartPile()) + " - " + MapUtils.pileFormat(patrolRoad.getEndPile()));
            tvNearMineRoadCode.setText(patrolRoad.getCode());
            tvNearMineRoadLv.setText(patrolRoad.getTechGrade());
            // The current pile is worked out by MapUtils from the given coordinate against this
            // road.
            tvNearMineRoadNowPile.setText(MapUtils.calculatePileByRoad(latLng, patrolRoad));
        }
    }
}
