/*
 * Shows the details of one rural passenger bus line passed in through the launching intent,
 * filling text views with its endpoints, times, fare and counts, and a list of its stops.
 * startIntent packs the line as a Parcelable extra, and init reads it back, sets the toolbar title
 * and adapter, then lets updateUi parse the text fields. The stop text is split into one
 * BusLineInfo per named route, each with up and down stop lists, which sortPoints appends to the
 * shared busLineInfos list that the adapter displays.
 */
package com.pelvetec.lz.main.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.passenger.PassengerLineAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.passenger.BusLineInfo;
import com.pelvetec.lz.model.passenger.PassengerInfo;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvFare;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvFirmName;
    private TextView tvDis;
    private TextView tvDayNum;
    private TextView tvCarTotal;
    private TextView tvDayPeopleNum;
    private TextView tvSeatTotal;
    private TextView tvLoadRate;
    private RecyclerView rvList;


    private PassengerInfo passengerInfo;
    private List<BusLineInfo> busLineInfos = new ArrayList<>();

    private PassengerLineAdapter adapter;
    private String startTime;
    private String endTime;

    /**
     * The extra key must match the one read in initView, and PassengerInfo has to be Parcelable
     * for putExtra to accept it.
     */
    public static void startIntent(Activity activity, PassengerInfo info) {
        Intent intent = new Intent(activity, PassengerInfoActivity.class);
        intent.putExtra("passengerInfo", info);
        activity.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_rural_passenger_transport_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvStart = (TextView) findView(R.id.tv_start);
        tvEnd = (TextView) findView(R.id.tv_end);
        tvStartTime = (TextView) findView(R.id.tv_start_time);
        tvEndTime = (TextView) findView(R.id.tv_end_time);
        tvFare = (TextView) findView(R.id.tv_fare);
        tvType = (TextView) findView(R.id.tv_type);
        tvTime = (TextView) findView(R.id.tv_time);
        tvFirmName = (TextView) findView(R.id.tv_firm_name);
        tvDis = (TextView) findView(R.id.tv_dis);
        tvDayNum = (TextView) findView(R.id.tv_day_num);
        tvCarTotal = (TextView) findView(R.id.tv_car_total);
        tvDayPeopleNum = (TextView) findView(R.id.tv_day_people_num);
        tvSeatTotal = (TextView) findView(R.id.tv_seat_total);
        tvLoadRate = (TextView) findView(R.id.tv_load_rate);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The toolbar is titled with the line name, so the extra has to be present before init
        // runs.
        passengerInfo = getIntent().getParcelableExtra("passengerInfo");
        initToolbar(toolbar, toolbarTitle, passengerInfo.getBusLineName());
        initRecycler();
        updateUi();
    }

    private void initRecycler() {
        adapter = new PassengerLineAdapter(instance, R.layout.road_recycle_item_passenger_line, busLineInfos);
        rvList.setAdapter(adapter);
    }

    private void updateUi() {
        if (passengerInfo == null) return;
        // The route text is split on hyphens, e.g. "A-B" gives start A and end B; without a hyphen
        // only the start is set.
        String[] res = passengerInfo.getStartEnd().split("-");
        tvStart.setText(res[0]);
        if (res.length >= 2) {
            tvEnd.setText(res[1]);
        }
        if (!TextUtils.isEmpty(passengerInfo.getStartEndTime())) {
            String startEndTime = passengerInfo.getStartEndTime();
            // Two schedule lines separated by CRLF are merged column-wise:
            // "06:00-18:00\r\n07:00-19:00" gives start "06:00-07:00" and end "18:00-19:00", while
            // a single "06:00-18:00" gives "06:00" and "18:00".
            String[] startEndRes = startEndTime.split("\\r\\n");
            String startTime;
            String endTime;
            if (startEndRes.length >= 2) {
                startTime = startEndRes[0].split("-")[0] + "-" + startEndRes[1].split("-")[0];
                endTime = startEndRes[0].split("-")[1] + "-" + startEndRes[1].split("-")[1];

            } else {
                startTime = startEndRes[0].split("-")[0];
                endTime = startEndRes[0].split("-")[1];
            }
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }


        tvFare.setText(passengerInfo.getFare());
        tvType.setText(passengerInfo.getBusLineType());
        if (passengerInfo.getOpenTime() != null) {
            tvTime.setText(DateTimeUtil.longToString(passengerInfo.getOpenTime(), "yyyy-MM-dd"));
        }
        tvFirmName.setText(passengerInfo.getBusinessName());
        tvDis.setText(passengerInfo.getDistanceStr());
        // Appending an empty string turns each count into text, so setText gets a String rather
        // than a number.
        tvDayNum.setText(passengerInfo.getDailyShift() + "");
        tvCarTotal.setText(passengerInfo.getBusCount() + "");
        tvDayPeopleNum.setText(passengerInfo.getDailyPerson() + "");
        tvSeatTotal.setText(passengerInfo.getSeatsCount() + "");
        tvLoadRate.setText(passengerInfo.getLoadRate() + "%");
        // Cleared before parsing so the stop list is rebuilt from scratch instead of appended to.
        busLineInfos.clear();


        // Without both brackets the stops form one unnamed route, e.g. "上行：A、B。下行：B、A。", split on
        // the down-direction marker into up and down halves.
        if (!passengerInfo.getVias().contains("[") || !passengerInfo.getVias().contains("]")) {
            BusLineInfo busLineInfo = new BusLineInfo();
            busLineInfo.setName("");
            String input = passengerInfo.getVias();
            String[] inputs = input.split("下行：");
            sortPoints(busLineInfo, inputs);
            adapter.updateAll(busLineInfos);
            return;
        }
        // Several lines, each written as "name[上行：...。下行：...。]"
        String stringB = passengerInfo.getVias();
        // Splitting on ] yields one piece per route, "name[up...down..."; the name is the text
        // before [ and the rest goes to sortPoints.
        String[] resultBs = stringB.split("]");

        for (String resultB : resultBs) {
            // An empty piece ends the loop, skipping any routes after it.
            if (resultB.isEmpty()) break;
            BusLineInfo busLineInfo = new BusLineInfo();
            String[] inputs = resultB.split("\\[");
            busLineInfo.setName(inputs[0]);
            String input = inputs[1];
            String[] inputrs = input.split("下行：");
            sortPoints(busLineInfo, inputrs);
        }
        adapter.updateAll(busLineInfos);
    }

    /**
     * Expects inputs[0] to be the up-direction text and inputs[1] the down text; it strips the up
     * marker and full stops, then splits each on the Chinese enumeration comma, so "上行：A、B。"
     * becomes [A, B].
     */
    private void sortPoints(BusLineInfo busLineInfo, String[] inputs) {
        String up = inputs[0];
        up = up.replace("上行：", "");
        up = up.replace("。", "");
        String down = inputs[1];
        down = down.replace("。", "");
        List<String> pointUps = new ArrayList<>();
        String[] resultUps = up.split("、");
        for (String ups : resultUps) {
            pointUps.add(ups);
        }
        List<String> pointDowns = new ArrayList<>();
        String[] resultDown = down.split("、");
        for (String ups : resultDown) {
            pointDowns.add(ups);
        }
        busLineInfo.setPointUps(pointUps);
        busLineInfo.setPointDowns(pointDowns);
        // Every parsed route, named or not, is appended to the shared list that the caller passes
        // to the adapter.
        busLineInfos.add(busLineInfo);
    }
}
