/*
 * Renders each step of one bus transfer plan as a RecyclerView row. A row shows an optional
 * walking leg, then either a bus leg (the chosen line, its alternatives, stations and run time)
 * or, on the last row, the destination name. Two pieces of per-row state live in the adapter:
 * selectLines holds the index of the line the user picked among a step's alternatives, and
 * selectList holds whether the row's station list is expanded. The alternative-line popup and the
 * station-count click change this state through updateSelectLines and updateSelectList, which
 * store it and call update for that row so convert reads it on the next bind. Clicks on the walk
 * or bus panels compute map bounds and hand them to the OnClickLintener set by the host.
 */
package com.pelvetec.lz.adapter.bus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.bus.utils.BusUtils;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.BusLineNamePopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公交路线搜索结果换乘方案路线 Adapter
 */
public class BusRouterTransferInfoAdapter extends BaseRecycleViewAdapter_T<BusStep> {
    /**
     * Maps row position to the index of the chosen line within that step's getBusLines(); a row
     * with no entry uses index 0.
     */
    private Map<Integer, Integer> selectLines = new HashMap<>(); //选择的公交路线
    /**
     * One expand flag per row, filled with false in the constructor; convert and the expand click
     * index it by row position, so it needs an entry for every bound position.
     */
    private List<Boolean> selectList = new ArrayList<>();    //列表是否展开
    /**
     * Its name is shown under the last row when that row has no bus lines; when it is null,
     * nothing is shown there.
     */
    private LocationHistory endLocate;                       //搜索的终点目的地

    public void setEndLocate(LocationHistory endLocate) {
        this.endLocate = endLocate;
    }

    /**
     * Receives walk and bus panel clicks; while it is null, those clicks do nothing.
     */
    private OnClickLintener onClickLintener; //点击监听

    public void setOnClickLintener(OnClickLintener onClickLintener) {
        this.onClickLintener = onClickLintener;
    }

    public BusRouterTransferInfoAdapter(Context context, int layoutId, List<BusStep> datas) {
        super(context, layoutId, datas);

        // Starts every row collapsed, with one flag for each item in the list passed in here.
        for (int i = 0; i < datas.size(); i++) {
            selectList.add(false);
        }
    }

    /**
     * 更新公交线路数据
     */
    public void updateSelectLines(int position, int selectlinePosition) {
        // Keyed by row, so a later choice for the same row replaces the earlier one.
        selectLines.put(position, selectlinePosition);
        update(position);
    }

    /**
     * 更新展开选择
     */
    public void updateSelectList(int position, boolean select) {
        // Replaces the existing flag, so position must already be in range of selectList.
        selectList.set(position, select);
        update(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final BusStep bean) {
        RouteBusWalkItem routeBusWalkItem = bean.getWalk();
        if (routeBusWalkItem == null) {
            holder.setViewVisibility(R.id.cl_walk, View.GONE);
            holder.setViewVisibility(R.id.iv_my_locate, View.GONE);
            holder.setViewVisibility(R.id.tv_my_locate, View.GONE);
        } else {                        //是否步行
            holder.setViewVisibility(R.id.cl_walk, View.VISIBLE);
            // Only a walk in the first row gets the my-location marker and label, since that walk
            // starts the whole plan.
            if (position == 0) {        //首站步行
                holder.setViewVisibility(R.id.iv_my_locate, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_my_locate, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.iv_my_locate, View.GONE);
                holder.setViewVisibility(R.id.tv_my_locate, View.GONE);
            }

            holder.setText(R.id.tv_walk_info, BusUtils.getWalkDisAndDuration(bean));
        }
        if (bean.getBusLines() != null && !bean.getBusLines().isEmpty()) {                                            // 是否有公交
            holder.setViewVisibility(R.id.cl_route, View.VISIBLE);
            holder.setViewVisibility(R.id.iv_end_name, View.GONE);
            holder.setViewVisibility(R.id.tv_end_name, View.GONE);
            // The departure station is read from the first line, not from the selected one.
            holder.setText(R.id.tv_start_station, bean.getBusLines().get(0).getDepartureBusStation().getBusStationName());    //始发站

            // Defaults to the first line; only steps with more than one line look up a stored
            // choice.
            int selectlinePosition = 0;
            if (bean.getBusLines().size() > 1) {  //多个时
                for (Map.Entry<Integer, Integer> entry : selectLines.entrySet()) {
                    if (entry.getKey() == position) {               //选择点击的路线
                        selectlinePosition = entry.getValue();
                        break;
                    }
                }
                holder.setText(R.id.tv_select_line, BusUtils.getSimpleBusLineName(bean.getBusLines().get(selectlinePosition).getBusLineName()));

                //其他名称
                StringBuffer otherLinesName = new StringBuffer();
                // Example: lines A, B and C with B selected (index 1) build "或A/C/", and
                // deleteCharAt below trims this to "或A/C". With more than one line, at least one
                // name is appended, so the removed character is always the trailing slash.
                otherLinesName.append("或");
                for (int j = 0; j < bean.getBusLines().size(); j++) {
                    if (j != selectlinePosition)
                        otherLinesName.append(BusUtils.getSimpleBusLineName(bean.getBusLines().get(j).getBusLineName()) + "/");
                }
                otherLinesName.deleteCharAt(otherLinesName.length() - 1);
                holder.setText(R.id.tv_other_line, otherLinesName.toString());

                //方向
                holder.setViewVisibility(R.id.tv_bus_direction, View.VISIBLE);
                holder.setText(R.id.tv_bus_direction, "开往" + BusUtils.getBusLineDirection(bean.getBusLines().get(selectlinePosition).getBusLineName()) + "方向");
            } else {
                // With a single line, tv_other_line is reused to show the direction, and the
                // separate direction view is hidden.
                holder.setText(R.id.tv_select_line, BusUtils.getSimpleBusLineName(bean.getBusLines().get(selectlinePosition).getBusLineName()));
                holder.setText(R.id.tv_other_line, "开往" + BusUtils.getBusLineDirection(bean.getBusLines().get(selectlinePosition).getBusLineName()) + "方向");

                holder.setViewVisibility(R.id.tv_bus_direction, View.GONE);
            }

            //站名及时间
            String linesName = BusUtils.getBusLineStationAndDuration(bean.getBusLines().get(selectlinePosition));
            // Colors the station text from index 2 up to its first full-width opening parenthesis
            // with the primary color; the text comes from the selected line.
            SpannableStringUtils.setTextSpanColor(linesName, 2, linesName.indexOf("（"), R.color.colorPrimary, (TextView)
                    holder.setViewBind(R.id.tv_station_total));

            //运行时间
            String lineDuration = BusUtils.getBusLineRunTime(bean.getBusLines().get(selectlinePosition));
            // The run time shows only when the row is expanded and the text is non-empty.
            holder.setText(R.id.tv_route_time, lineDuration).setVisibility(selectList.get(position) && !TextUtils.isEmpty(lineDuration) ? View.VISIBLE : View.GONE);

            //站台
            BusRouterStationListAdapter busRouterStationListAdapter = new BusRouterStationListAdapter(context,
                    R.layout.road_recycle_item_bus_route_plan_info_route_station, bean.getBusLines().get(selectlinePosition).getPassStations());
            // A new station adapter is built on each bind for the selected line's pass stations,
            // and the list shows only while the row is expanded.
            holder.setRecycleView(R.id.rv_station_list, new LinearLayoutManager(context), busRouterStationListAdapter).setVisibility(selectList.get(position) ? View.VISIBLE : View.GONE);

            //终点
            holder.setText(R.id.tv_end_station, bean.getBusLines().get(0).getArrivalBusStation().getBusStationName());
        } else {
            // Rows without bus lines hide the route panel; only the last row shows the
            // destination, and only if endLocate was set.
            holder.setViewVisibility(R.id.cl_route, View.GONE);

            if (position == getData().size() - 1) {
                if (endLocate != null) {
                    holder.setViewVisibility(R.id.iv_end_name, View.VISIBLE);
                    holder.setText(R.id.tv_end_name, endLocate.getName()).setVisibility(View.VISIBLE);
                }
            }
        }

        //其他公交选择
        holder.setOnClickListener(R.id.tv_other_line, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // The popup opens with this row's lines and the row's current selection index.
                new BusLineNamePopupwindow.Builder(context, bean.getBusLines(), getSelectPosition(position)).setOnClickListener(new BusLineNamePopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onSelect(View view, RouteBusLineItem selectbusLineResult) {
                        // Maps the picked item back to an index by comparing line names; the first
                        // match wins, and an unmatched name falls back to 0.
                        int selectLinPosition = 0;
                        for (int i = 0; i < bean.getBusLines().size(); i++) {
                            if (bean.getBusLines().get(i).getBusLineName().equals(selectbusLineResult.getBusLineName())) {
                                selectLinPosition = i;
                                break;
                            }
                        }

                        updateSelectLines(position, selectLinPosition);
                    }
                }).show();
            }
        }));

        //展开
        holder.setOnClickListener(R.id.tv_station_total, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // Toggles this row's flag, so one click expands the row and the next collapses it.
                updateSelectList(position, !selectList.get(position));
            }
        }));

        //步行定位
        holder.setViewBind(R.id.cl_walk).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickLintener != null) {
                    // The bounds cover only the walk's origin and destination, and the selected
                    // line index is passed along too. The walk panel is GONE when getWalk() is
                    // null, so a visible panel has a walk item.
                    int tmpPositon = getSelectPosition(position);
                    List<LatLonPoint> locate = new ArrayList<>();
                    locate.add(bean.getWalk().getOrigin());
                    locate.add(bean.getWalk().getDestination());
                    LatLngBounds lineBounds = AMapControlt.getBounds(MapStringUtil.convertArrList(locate));
                    onClickLintener.onWalkItemClick(position, tmpPositon, bean, lineBounds);
                }
            }
        }));

        //公交路线定位
        holder.setViewBind(R.id.cl_route).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickLintener != null) {
                    // Uses the same default as getSelectPosition, so no stored choice means the
                    // first line; the bounds come from that line's polyline.
                    int linePosition = selectLines.get(position) == null ? 0 : selectLines.get(position);
                    LatLngBounds lineBounds = AMapControlt.getBounds(MapStringUtil.convertArrList(bean.getBusLines().get(linePosition).getPolyline()));
                    onClickLintener.onBusLineItemClick(position, linePosition, bean, lineBounds);
                }
            }
        }));
    }

    //获取选择的下标
    private int getSelectPosition(int position) {
        // Returns the stored line index for the row, or 0 when the row has none.
        int target = (selectLines.get(position) == null ? 0 : selectLines.get(position));
        return target;
    }

    /**
     * 点击回调
     */
    public interface OnClickLintener {
        /**
         * location is the row position, and selected is the chosen bus-line index within that
         * step.
         */
        void onWalkItemClick(int location, int selected, BusStep busStep, LatLngBounds latLngBounds);        //步行

        void onBusLineItemClick(int location, int selected, BusStep busStep, LatLngBounds latLngBounds);  //公交路线
    }
}
