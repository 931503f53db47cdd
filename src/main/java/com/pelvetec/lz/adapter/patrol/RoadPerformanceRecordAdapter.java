/*
 * Renders each road-section patrol record as a numbered row holding a nested two-column table. On
 * each bind, convert builds a fresh list of label and value pairs from the bean. The pairs cover
 * actual and effective mileage, duration, an optional coordinate hit ratio, mileage ratio, patrol
 * speed, and start and end times. The list is attached through a new TableItemInfoAdapter and
 * LinearLayoutManager.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.info.TableItemInfoAdapter;
import com.pelvetec.lz.model.info.TableItemInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 路段巡查记录表格adapter
 */

public class RoadPerformanceRecordAdapter extends BaseRecycleViewAdapter_T<PatrolRecordChildInfo> {

    public RoadPerformanceRecordAdapter(Context context, int layoutId, List<PatrolRecordChildInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRecordChildInfo bean) {
        //序号
        holder.setText(R.id.tv_number, (position + 1) + "");
        // The order of the adds is the order of the table rows. The coordinate ratio row appears
        // only when hit data is present.
        List<TableItemInfo> roadInfoTableList = new ArrayList<>();
        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.actual_mileage),
                StringUtil.mToKMUnit(Integer.valueOf(bean.getDistance()))));

        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.effective_mileage),
                StringUtil.mToKMUnit(Integer.valueOf(bean.getEffeDistance()))));

        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.inspection_time),
                DateTimeUtil.getFriendlyTimeToSecond(bean.getDuration())));

        if (!TextUtils.isEmpty(bean.getLatlnghitpercent())) {

            // For example, "1,0,1,1" counts 3 hits out of 4 points, and 0.75 is passed to
            // changePercent.
            int num = 0;

            // 统计命中（值为"1"）的坐标点数
            String[] lshitpecentnumStr = bean.getLatlnghitpercent().split(",");
            for (String shitpecentnumStr : lshitpecentnumStr) {
                // Only the exact string "1" counts as a hit; padded or other values do not.
                if ("1".equals(shitpecentnumStr)) {
                    ++num;
                }
            }

            roadInfoTableList.add(new
                    TableItemInfo(CommonUtils.getResString(R.string.coordinate_ratio),
                    StringUtil.changePercent((float) num / (float) lshitpecentnumStr.length)));
        }

        // Values are concatenated onto an empty string, so they show in Java's default string
        // form.
        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.mileage_ratio),
                bean.getDistanceRate() + ""));
        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.road_patrol_speed) + "（km/h）",
                bean.getInspectSpeeding() + ""));

        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.start_time), DateTimeUtil.longToString(bean.getStartTime(),
                "yyyy-MM-dd HH:mm:ss")));
        // The end time is derived, not read. Duration is multiplied by 1000, so it is treated as
        // seconds against a millisecond startTime. For example, start 1,000,000 and duration 90
        // give 1,090,000.
        roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.deadline), DateTimeUtil.longToString(bean.getStartTime() + bean.getDuration() * 1000,
                "yyyy-MM-dd HH:mm:ss")));

        TableItemInfoAdapter roadInfoTableAdapter = new TableItemInfoAdapter(context,
                R.layout.road_recycle_item_table_info, roadInfoTableList);

        holder.setRecycleView(R.id.rv_info, new LinearLayoutManager(context), roadInfoTableAdapter);
    }
}
