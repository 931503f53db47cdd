/*
 * Draws the stations of one bus line as a chain, with left and right connector images on each row.
 * The first and last rows get "起" and "终" labels. Once a boarding index is set through
 * setStartPosition, and optionally an alighting index through setEndPosition, convert marks those
 * rows "上" and "下". It also colours the connector segments between them.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class BusLineInfoStationListAdapter extends BaseRecycleViewAdapter_T<BusStationItem> {

    //起点位置
    private int startPosition = -1;

    //终点位置
    private int endPosition = -1;

    public BusLineInfoStationListAdapter(Context context, int layoutResId, List<BusStationItem> data) {
        super(context, layoutResId, data);
    }

    /**
     * Only stores the index. Rows pick it up on their next bind, because this setter triggers no
     * refresh itself.
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * A value below 0 means no alighting station; convert then highlights every row after the
     * start.
     */
    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    @Override
    protected void convert(BaseViewHolder hol, int position, BusStationItem data) {
        // A one-station list passes both this check and the next, so the second check overwrites
        // the label with "终".
        if (position == 0) {
            hol.setViewVisibility(R.id.iv_line_left, View.GONE);
            hol.updateText(R.id.tv_startend, R.color.colorPrimary, R.color.white, "起").setVisibility(View.VISIBLE);
        }
        if (position == getData().size() - 1) {
            hol.setViewVisibility(R.id.iv_line_right, View.GONE);
            hol.updateText(R.id.tv_startend, R.color.color_F5A549, R.color.white, "终").setVisibility(View.VISIBLE);
        }
        // Middle rows show both connectors and no label. The end rows hide their outer connector.
        if (position != 0 && position != getData().size() - 1) {
            hol.setViewVisibility(R.id.iv_line_left, View.VISIBLE);
            hol.setViewVisibility(R.id.iv_line_right, View.VISIBLE);
            hol.setViewVisibility(R.id.tv_startend, View.GONE);
        }
        TextView name= hol.setText(R.id.tv_station_name, data.getBusStationName());
        // Highlighting applies only after a start index is set. Without one, rows keep the plain
        // start, end and middle layout from above.
        if (startPosition != -1) {
            if (position == startPosition) {
                hol.setImageResource(R.id.iv_line_right, R.color.colorPrimary);
                name.setTextColor(CommonUtils.getResColor(context, R.color.colorPrimary));
                hol.updateText(R.id.tv_startend, R.color.colorPrimary, R.color.white, "上").setVisibility(View.VISIBLE);
            } else {
                hol.setImageResource(R.id.iv_line_right, R.color.color_DDDDDD);
                name.setTextColor(CommonUtils.getResColor(context,R.color.textcolor_757575));
            }
            if (position == endPosition) {
                hol.setImageResource(R.id.iv_line_left, R.color.colorPrimary);
                name.setTextColor(CommonUtils.getResColor(context, R.color.colorPrimary));
                hol.updateText(R.id.tv_startend, R.color.colorPrimary, R.color.white, "下").setVisibility(View.VISIBLE);
            } else {
                hol.setImageResource(R.id.iv_line_left, R.color.color_DDDDDD);
                name.setTextColor(CommonUtils.getResColor(context,R.color.textcolor_757575));
            }

            // With a start index set, this also hides the "起" and "终" labels on the first and last
            // rows unless they are the start or end.
            if (position != startPosition && position != endPosition) {
                hol.setViewVisibility(R.id.tv_startend, View.GONE);
            }

            // Example with start 2 and end 5: row 3 gets both connectors in colorPrimary. Row 2
            // gets its right connector in colorPrimary and its left in grey. Row 6 fails the test
            // and goes grey.
            if (startPosition < position && (endPosition < 0 || position < endPosition)) {
                hol.setImageResource(R.id.iv_line_left, R.color.colorPrimary);
                hol.setImageResource(R.id.iv_line_right, R.color.colorPrimary);
            } else {
                // The start and end rows are left alone here, so the one-sided colours set above
                // survive.
                if (position != startPosition && position != endPosition) {
                    hol.setImageResource(R.id.iv_line_left, R.color.color_DDDDDD);
                    hol.setImageResource(R.id.iv_line_right, R.color.color_DDDDDD);
                }
            }
        }
    }
}
