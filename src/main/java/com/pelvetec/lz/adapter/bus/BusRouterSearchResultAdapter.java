/*
 * Renders each bus route result from the map SDK as a card. The card shows duration, boarding
 * station, total and walking distance, stations passed, fare, and a flow of transfer tags.
 * getPassStationNum totals stations over every step. getSimpleBusLineName strips parenthesised
 * text from line names. setLines and addLineName build an alternative view: a horizontal chain of
 * line labels joined by arrow images.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BusRouterSearchResultAdapter extends BaseRecycleViewAdapter_T<BusPath> {

    public BusRouterSearchResultAdapter(Context context, int layoutResId, List<BusPath> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, BusPath data) {
        // Only the first result gets the tag view. Every other row hides it, so recycled rows stay
        // correct.
        if (position == 0) {
            hol.setViewVisibility(R.id.tv_tag, View.VISIBLE);
        } else {
            hol.setViewVisibility(R.id.tv_tag, View.GONE);
        }
        hol.setText(R.id.tv_time, DateTimeUtil.getFriendlyTime(data.getDuration()));
        float subDistance = data.getDistance();
        // The float distances are cast to int before formatting, which truncates them; 1234.7
        // becomes 1234.
        String subDis = StringUtil.getFriendlyLength((int)(subDistance));
        float walkDistance = data.getWalkDistance();
        String walkDis = StringUtil.getFriendlyLength((int) (walkDistance));
        // Assumes the first step has at least one bus line, because get(0) throws on an empty
        // list.
        hol.setText(R.id.tv_take_station, data.getSteps().get(0).getBusLines().get(0).getDepartureBusStation().getBusStationName() + "站上车");
        // Example: steps with 3 and 5 passed stations give "8站" between the walking distance and
        // the fare.
        hol.setText(R.id.tv_des,"总里程" +subDis+ "·步行" + walkDis + "·" + getPassStationNum(data) + "站·" + data.getCost() + CommonUtils.getResString(R.string.yuan));
        TagFlowLayout flowlayout = hol.setViewBind(R.id.flowlayout);
        // In this list an empty string becomes an image tag, and any other string becomes a text
        // tag.
        List<String> selectType = BusUtils.getPlanTransferListCenterInsert(data);

        // A new TagAdapter is built and set on every bind, so a recycled row's flow layout always
        // shows this path's tags.
        TagAdapter<String> poiTypeTagAdapter = new TagAdapter<String>(selectType) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if (!s.isEmpty()){
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tabflowlayout_bus_text,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }else {
                    ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.tabflowlayout_bus_img,
                            flowlayout, false);
                    return iv;
                }
            }
        };
        flowlayout.setAdapter(poiTypeTagAdapter);
    }

    /**
     * Sums getPassStationNum over every bus line of every step; lines of 3 and 5 stations give 8.
     */
    private int getPassStationNum(BusPath busPath) {
        int num = 0;
        for (BusStep busStep : busPath.getSteps()) {
            for (RouteBusLineItem busLine : busStep.getBusLines()) {
                num += busLine.getPassStationNum();
            }
        }
        return num;
    }

    /**
     * Adds one label per step to the given layout; isFirst is true only for step 0.
     */
    private void setLines(LinearLayout linearLayout, BusPath busPath) {
        List<BusStep> busSetps = busPath.getSteps();
        for (int i = 0; i < busSetps.size(); i++) {
            BusStep busStep = busSetps.get(i);
            StringBuffer title = new StringBuffer();
            if (busStep.getBusLines().size() > 0) {
                for (RouteBusLineItem busline : busStep.getBusLines()) {
                    // Null entries are skipped and add no name or separator.
                    if (busline == null) {
                        continue;
                    }
                    String buslineName = getSimpleBusLineName(busline.getBusLineName());
                    title.append(buslineName);
                    title.append(" / ");
                }
                // Cuts off the trailing " / ", which is 3 characters; "1路 / 2路 / " becomes "1路 /
                // 2路".
                addLineName(i == 0, title.substring(0, title.length() - 3), linearLayout);
            }
            // A railway step shows its trip and the departure and arrival stop names.
            if (busStep.getRailway() != null) {
                RouteRailwayItem railway = busStep.getRailway();
                title.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - "
                        + railway.getArrivalstop().getName() + ")");
                addLineName(i == 0, title.toString(), linearLayout);
            }
        }
    }

    private void addLineName(boolean isFirst, String title, LinearLayout linearLayout) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The pixel dimension is converted back to a dp-scale number, because setTextSize(float)
        // treats its argument as sp.
        textView.setTextSize(CommonUtils.px2dip(context, CommonUtils.getResDimen(context, R.dimen.qb_px_12)));
        textView.setBackgroundResource(R.color.color_F5A549);
        textView.setPadding((int) CommonUtils.getResDimen(context, R.dimen.qb_px_6),
                (int) CommonUtils.getResDimen(context, R.dimen.qb_px_3),
                (int) CommonUtils.getResDimen(context, R.dimen.qb_px_6),
                (int) CommonUtils.getResDimen(context, R.dimen.qb_px_3));
        // The arrow is added before every label except the first, so arrows end up only between
        // labels.
        if (!isFirst) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.arrow_r);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) CommonUtils.getResDimen(context, R.dimen.qb_px_6),
                    (int) CommonUtils.getResDimen(context, R.dimen.qb_px_12));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins((int) CommonUtils.getResDimen(context, R.dimen.qb_px_3), 0, (int) CommonUtils.getResDimen(context, R.dimen.qb_px_3), 0);
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
        }
        linearLayout.addView(textView);
    }

    /**
     * The non-greedy pattern removes each ASCII-parenthesised part on its own; "1路(东站)" becomes
     * "1路". A null name gives "".
     */
    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return String.valueOf("");
        } else {
            return busLineName.replaceAll("\\(.*?\\)", "");
        }
    }
}
