/*
 * Shows the inspection history of one asset: a map marker at its location, a list of detail rows,
 * read-only photos and videos, and a month calendar that marks the days with records and lists the
 * people recorded for the selected day. A caller opens it through start with the asset and a time,
 * and init then reads the intent, builds the map and adapters, and fills the views. Each month's
 * records are fetched by getMonthData, cached per month range, and passed to requestSucceed, which
 * marks the calendar, updates the count and refreshes the people list. Calendar month changes
 * reset time and reload, while day selection only filters the cached month.
 */
package com.pelvetec.lz.main.activity.assets.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assets.AssetsRecordPeopleAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.CustomInfoWindowAdapter;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.assets.AssetsServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资产检查日历信息
 */
public class AssetsRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {
    public static int requestCode = 0x0CE;
    /**
     * Derived from requestCode so the two codes differ by one.
     */
    public static int resultCode = requestCode + 1;
    private Toolbar toolbar;
    private TextView toolbarTitle, tvTitle;
    private AMapControlt aMapControlt; //高德地图控制器
    private TextureMapView mapView;
    private RecyclerView rvInfo, rvPeople;
    private InfoListItemAdapter infoAdapter;
    private AssetsRecordPeopleAdapter peopleAdapter;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<String> peopleList = new ArrayList<>();
    private PhotoUploadNewView puv_img, puv_vedio;
    private Button btnNavi, btnOk;
    private DrawMarker drawMarker; //画点标
    private AssetsBean info; //设施信息
    /**
     * Drives which month is shown and queried; onMonthChange moves it to the first day of the
     * newly shown month.
     */
    private Long time; //传入的时间
    private TextView tvYearTitle, tvMonthTitle, tvStatus, tvPeople;
    private StatusLayoutManager statusLayout;
    private ImageView ivLastMonth, ivNextMonth;//年月切换按钮
    private CalendarView mCalendarView;
    /**
     * Keyed by the month's start and end timestamps concatenated as strings, so revisiting a month
     * whose fetch succeeded reuses the cached map without a network call.
     */
    private Map<String, Map<String, List<String>>> yearDatas = new HashMap<>();//按时间区间缓存的月数据
    /**
     * Maps a day string in yyyyMMdd form to the list of strings shown in the people list for that
     * day.
     */
    private Map<String, List<String>> monthDatas = new HashMap<>();//月数据集合
    /**
     * Kept in yyyyMMdd form so it can be looked up directly in monthDatas.
     */
    private String selectDay; //选中的时间
    /**
     * Collects marked days from every loaded month and is never cleared, so marks from earlier
     * months stay set.
     */
    private Map<String, Calendar> mapHistory = new HashMap<>();

    public static void start(Activity context, AssetsBean info, Long time) {
        Intent starter = new Intent(context, AssetsRecordInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("time", time);
        // The asset and time travel as extras and are read back in getIntentData.
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assets_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        tvTitle = findView(R.id.tv_title);
        rvInfo = findView(R.id.rv_list);
        puv_img = findView(R.id.puv_img);
        puv_vedio = findView(R.id.puv_vedio);
        btnNavi = findView(R.id.btn_cancle);
        btnOk = findView(R.id.btn_submit);
        tvYearTitle = findView(R.id.tv_year_title);
        tvStatus = findView(R.id.tv_status);
        tvMonthTitle = findView(R.id.tv_month_title);
        tvPeople = findView(R.id.tv_people);
        rvPeople = findView(R.id.rv_people);
        ivLastMonth = findView(R.id.iv_last_month);
        ivNextMonth = findView(R.id.iv_next_month);
        mCalendarView = (CalendarView) findView(R.id.calendarView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getIntentData must run first because initView reads info and time, and initRecycle must
        // precede initView because initView fills infoAdapter.
        getIntentData();
        initMap(savedInstanceState);
        initRecycle();
        initView();
    }


    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        // Falls back to the current date when no time extra was passed.
        time = getIntent().getLongExtra("time", DateTimeUtil.currentDateParserLong());
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "资产检查记录详情");
        initCalendar();
        btnOk.setVisibility(View.GONE);
        btnNavi.setText("导航至该地点");
        tvYearTitle.setText("每月记录" + DateTimeUtil.longToString(time, "yyyy"));
        tvMonthTitle.setText("（" + DateTimeUtil.longToString(time, "MM") + "月）");
        btnNavi.setOnClickListener(new NoDoubleClickLisetener(this));
        ivLastMonth.setOnClickListener(new NoDoubleClickLisetener(this));
        ivNextMonth.setOnClickListener(new NoDoubleClickLisetener(this));
        // Without an asset only the headers and click listeners are set; no marker, rows or month
        // data are loaded.
        if (info == null)
            return;

        tvTitle.setText(info.getName());
        // Starts from the asset's own scan count; once month data arrives, requestSucceed
        // overwrites it with the number of days that have records.
        updateNowMonthCount(info.getScanCount());
        infoItems.add(new InfoItemBean("负责人", info.getChargeName()));
        // Phone rows get the primary colour and a phone icon, and an empty number is replaced
        // through strEmptyBackLine.
        infoItems.add(new InfoItemBean("联系电话", StringUtil.strEmptyBackLine(info.getContactNum()), CommonUtils.getResColor(R.color.colorPrimary), null, null, R.mipmap.icon_dh, null));
        infoItems.add(new InfoItemBean("设备编码", info.getEpc()));
        // The valuation row gets a "￥" prefix and the primary colour.
        infoItems.add(new InfoItemBean("资产估值", StringUtil.getStrByDouble(info.getValuation(), true), CommonUtils.getResColor(R.color.colorPrimary), null, "￥", null, null));
        infoItems.add(new InfoItemBean("安装人", info.getInstallerName()));
        infoItems.add(new InfoItemBean("安装人电话", StringUtil.strEmptyBackLine(info.getInstallerNum()), CommonUtils.getResColor(R.color.colorPrimary), null, null, R.mipmap.icon_dh, null));
        infoItems.add(new InfoItemBean("管养单位", info.getMaintainUnit()));
        infoItems.add(new InfoItemBean("添加时间", StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))));
        infoAdapter.updateAll(infoItems);
        // Both upload views are set to read-only before their URL lists are loaded.
        puv_img.isEdit(false, false);
        puv_vedio.isEdit(false, false);
        puv_img.setData(StringUtil.getImgsByStr(info.getPicUrls()));
        puv_vedio.setData(StringUtil.getImgsByStr(info.getVideoUrls()));
        drawMarker();
        getMonthData();
    }

    private void initCalendar() {
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        //高德地图控制器实例化
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // Info windows for markers use the green rounded background and matching text colour.
        aMapControlt.setCunstomInfoWindow(new CustomInfoWindowAdapter(instance, R.drawable.bg_round2_52b348, R.color.color_52b348));
        drawMarker = new DrawMarker(aMapControlt.getAMap());
    }

    private void initRecycle() {
        //详情adapter
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
        //巡检人列表adapter
        peopleAdapter = new AssetsRecordPeopleAdapter(instance, R.layout.road_recycle_item_assets_record_people, peopleList);
        rvPeople.setAdapter(peopleAdapter);
        statusLayout = StatusLayoutManageUtils.customStatusLayout(rvPeople).build();
    }

    /**
     * 画点标
     */
    private void drawMarker() {
        // No marker is drawn when the asset has no coordinate string.
        if (!TextUtils.isEmpty(info.getMapAxis())) {
            // The coordinate string is parsed on a background thread via io_main, and the marker
            // is drawn on the main thread; a parse failure reaches the empty error action, so no
            // marker appears.
            Observable.just(info.getMapAxis())
                    .map(new Func1<String, LatLng>() {
                        @Override
                        public LatLng call(String s) {
                            return MapStringUtil.getLatLngs(s);
                        }
                    })
                    .compose(TransformUtils.io_main())
                    .subscribe(new Action1<LatLng>() {
                        @Override
                        public void call(LatLng latLng) {
                            Marker marker = drawMarker.drawMarker(latLng, R.mipmap.icon_map_zc);
                            marker.setSnippet(info.getPosition());
                            marker.showInfoWindow();
                            // Centres the map on the asset at zoom level 15.
                            aMapControlt.animMove(latLng, 15);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 更新本月检查次数
     *
     * @param count
     */
    private void updateNowMonthCount(int count) {
        // A count of zero or less shows the red "not checked" text; otherwise the text is the
        // inspect string, the count and the second_rate string, and the count itself is
        // highlighted 4 px larger than the base text, e.g. count 3 searches for "3" in the
        // sentence.
        if (count <= 0) {
            tvStatus.setTextColor(CommonUtils.getResColor(R.color.color_FA4252));
            tvStatus.setText(CommonUtils.getResString(R.string.not_checked));
        } else {
            tvStatus.setTextColor(CommonUtils.getResColor(R.color.color_91bd3a));
            String sms = CommonUtils.getResString(R.string.inspect) + count + CommonUtils.getResString(R.string.second_rate);
            String key = count + "";
            SpannableStringUtils.setTextSearchSpan(sms, key, tvStatus, R.color.color_91bd3a, (int) (tvStatus.getTextSize() + 4), true);
        }
    }

    /**
     * 获取月份数据
     */
    private void getMonthData() {
        String month = DateTimeUtil.longToString(time, "yyyyMM");
        // Builds yyyyMMddHHmmss-style numbers: the month plus "01000000" is midnight on day one,
        // and the month's last day plus "235959" is its final second.
        long startTime = Long.valueOf(month + "01000000");
        long endTime = Long.valueOf(DateTimeUtil.getMouthEndDay(time, "yyyyMMdd") + "235959");
        // The current month preselects today; any other month preselects its first day.
        if (isNowMonth()) {
            selectDay = DateTimeUtil.getCurrentDateToString("yyyyMMdd");
        } else {
            selectDay = DateTimeUtil.longToString(time, "yyyyMM") + "01";
        }
        // The calendar is scrolled before the records load, so the visible page matches the month
        // being queried.
        scrollToTime(selectDay);
        String key = "" + startTime + endTime;
        Map<String, List<String>> map = yearDatas.get(key);
        // A cached month skips both the loading dialog and the request.
        if (map != null) {
            requestSucceed(map);
            return;
        }
        showLoadingDialog();
        AssetsServiceManage.getMonthRecord(getClass().getSimpleName(), info.getEpc(), startTime, endTime, new HttpResultSubscriber<UploadHttpResult<Map<String, List<String>>>>() {
            @Override
            public void onSucceed(UploadHttpResult<Map<String, List<String>>> data) {
                dismissDialog();
                // A null payload becomes an empty map and is cached, so that month is not fetched
                // again.
                Map<String, List<String>> monthData = data.getData() == null ? new HashMap<>() : data.getData();
                yearDatas.put(key, monthData);
                requestSucceed(monthData);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                dismissDialog();
                super.error(e);
                ToastUtil.showError(instance, "获取月份记录失败" + e.message);
                // On failure an empty map is shown but not cached, so returning to the month
                // retries the request.
                requestSucceed(new HashMap<>());
            }

        });

    }

    /**
     * 切换时间
     *
     * @param selectDay
     */
    private void scrollToTime(String selectDay) {
        java.util.Calendar temp = java.util.Calendar.getInstance();
        temp.setTimeInMillis(DateTimeUtil.stringParserLong(selectDay, "yyyyMMdd"));
        int year = temp.get(java.util.Calendar.YEAR);
        // java.util.Calendar months are zero-based, while the calendar view expects 1 to 12, hence
        // the +1.
        int month = temp.get(java.util.Calendar.MONTH) + 1;
        int day = temp.get(java.util.Calendar.DAY_OF_MONTH);
        mCalendarView.scrollToCalendar(year, month, day, false);
    }

    private void requestSucceed(Map<String, List<String>> data) {
        // Replaces the month map before calendarTip and setPeopleDatas read it.
        monthDatas = data;
        calendarTip();
        // The count shown is the number of day keys, that is, days with records, not the total of
        // entries within them.
        updateNowMonthCount(data.size());
        setPeopleDatas();
    }

    private boolean isNowMonth() {
        String month = DateTimeUtil.longToString(time, "yyyyMM");
        String nowMonth = DateTimeUtil.getCurrentDateToString("yyyyMM");
        return month.equals(nowMonth);
    }

    private void setPeopleDatas() {
        if (TextUtils.isEmpty(selectDay)) {
            return;
        }
        // The lookup uses selectDay as the key; a day with no entry yields an empty list and the
        // "no inspection that day" status layout.
        peopleList = monthDatas.get(selectDay);
        if (peopleList == null) {
            peopleList = new ArrayList<>();
        }
        peopleAdapter.updateAll(peopleList);
        if (peopleList.isEmpty()) {
            tvPeople.setVisibility(View.GONE);
            statusLayout.showCustomLayout(R.mipmap.icon_status_wjc, "当天无检查记录");
        } else {
            tvPeople.setVisibility(View.VISIBLE);
            statusLayout.showSuccessLayout();
        }
    }

    /**
     * 给日历标记有记录的日期
     */
    private void calendarTip() {
        // An empty month leaves the previously marked days untouched.
        if (monthDatas.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<String>> item : monthDatas.entrySet()) {
            java.util.Calendar temp = java.util.Calendar.getInstance();
            // Each day key is parsed from yyyyMMdd and turned into a scheme Calendar with a
            // 1-based month.
            temp.setTimeInMillis(DateTimeUtil.stringParserLong(item.getKey(), "yyyyMMdd"));
            int year = temp.get(java.util.Calendar.YEAR);
            int month = temp.get(java.util.Calendar.MONTH) + 1;
            int day = temp.get(java.util.Calendar.DAY_OF_MONTH);
            Calendar calendar = getSchemeCalendar(year, month, day);
            mapHistory.put(calendar.toString(), calendar);
            // Passes the whole accumulated map on every pass, so the end state matches a single
            // call after the loop.
            mCalendarView.setSchemeDate(mapHistory);
        }
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    @Override
    public void onMonthChange(int year, int month) {
        tvYearTitle.setText("每月记录" + year);
        // Pads single-digit months, e.g. 3 becomes "03", so the title and the parsed date use
        // two-digit months.
        String monthStr = ("" + month).length() == 1 ? "0" + month : month + "";
        tvMonthTitle.setText("（" + monthStr + "月）");
        // The string ends in "1" to point time at the first day of the shown month before the
        // reload.
        time = DateTimeUtil.stringParserLong(year + "" + monthStr + "1", "yyyyMMdd");
        // Reloading needs info because the request uses the asset's code.
        if (info != null)
            getMonthData();
    }

    @Override
    public void onYearChange(int year) {
        tvYearTitle.setText("每月记录" + year);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Zero-pads the selected date to yyyyMMdd so it matches the month map keys, e.g. year 2,
        // month 3, day 4 gives "00020304".
        selectDay = String.format("%04d%02d%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        setPeopleDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view with this id is btnNavi, relabelled as the navigation button in initView.
            case R.id.btn_cancle:
                if (info != null)
                    NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(info.getMapAxis()), info.getPosition());
                break;
            case R.id.iv_last_month:
                // Only pages the calendar; the data reload happens through onMonthChange.
                mCalendarView.scrollToPre(true);
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext(true);
                break;
        }
    }
}
