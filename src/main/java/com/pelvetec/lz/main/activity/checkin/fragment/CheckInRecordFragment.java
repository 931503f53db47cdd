/*
 * Lists one side of a day's check-in record, checked in or not checked in, with a name search and
 * pull-to-refresh. The fragment does not fetch data itself: refreshing, or tapping the empty,
 * error or custom status views, posts an RxBus event that the hosting CheckInRecordActicity
 * answers by reloading. The activity then calls setData or error on it. recordList holds the last
 * non-empty list delivered, and searchRecordList holds the subset matching the current search
 * text. The adapter is switched between these two lists.
 */
package com.pelvetec.lz.main.activity.checkin.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.checkin.CheckInRecordAdapter;
import com.pelvetec.lz.main.activity.checkin.CheckInRecordActicity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class CheckInRecordFragment extends BaseFragment implements RoadSearchView.EditTextChangeListener {
    /**
     * Values of checkInType; CheckedIn selects the checked-in label and NotCheckedIn the
     * not-checked-in label in the header text.
     */
    public static final int CheckedIn = 1;
    public static final int NotCheckedIn = 2;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTimeAndPeople;
    private RecyclerView rvRecord;
    private RoadSearchView searchView;
    private SmartRefreshLayout refreshLayout;

    private CheckInRecordAdapter checkInRecordAdapter;

    private List<CheckInRecordInfo> recordList = new ArrayList<>();
    private List<CheckInRecordInfo> searchRecordList = new ArrayList<>();

    private String selectTime;
    private String startTime;
    private String endTime;
    private int checkInType;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Passes the day and type as arguments, which getIntentData reads back under the same keys.
     */
    public static CheckInRecordFragment newInstance(String time, int checkInType) {
        Bundle bundle = new Bundle();
        bundle.putString("selectTime", time);
        bundle.putInt("checkInType", checkInType);
        CheckInRecordFragment fragment = new CheckInRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_checkin_record;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvTimeAndPeople = (TextView) findView(R.id.tv_time_and_people);
        rvRecord = (RecyclerView) findView(R.id.rv_record);
        searchView = (RoadSearchView) findView(R.id.searchView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycler();
    }

    private void getIntentData() {
        if (getArguments() != null) {
            selectTime = getArguments().getString("selectTime");
            // Defaults to 1, which is CheckedIn.
            checkInType = getArguments().getInt("checkInType", 1);
            // Same day-to-range conversion as the activity's requestRecord.
            startTime = DateTimeUtil.longToString(DateTimeUtil.stringParserLong(selectTime, DateTimeUtil.DF_YYYYMMDD),
                    "yyyy-MM-dd HH:mm:ss");
            endTime = DateTimeUtil.getTimeBackward(DateTimeUtil.stringParserLong(startTime), "yyyy-MM-dd HH:mm:ss");
        }
    }

    private void initView() {
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        tvTimeAndPeople.setText(selectTime);
    }

    private void initRecycler() {
        checkInRecordAdapter = new CheckInRecordAdapter(instance, R.layout.road_recycle_item_checkin_record, recordList);
        rvRecord.setLayoutManager(new LinearLayoutManager(instance));
        rvRecord.setItemAnimator(new DefaultItemAnimator());
        rvRecord.setAdapter(checkInRecordAdapter);
        // The pull-to-refresh only posts the reload request. The refresh animation stops when the
        // activity later calls setData or error.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestSend();
            }
        });
        // Marks that there is no more data, since the full list arrives at once.
        refreshLayout.setNoMoreData(true);
        // Each status view tap shows the loading layout and asks the activity to reload, so the
        // list stays in a loading state until setData or error arrives.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestSend();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestSend();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestSend();
                    }
                }).build();

        // Starts in loading until the activity delivers the first result.
        statusLayoutManager.showLoadingLayout();
    }

    private void requestSend() {
        // Carries an empty payload; only the tag matters to the activity's handler.
        RxBus.get().post(CheckInRecordActicity.requestTag, "");
    }

    @Override
    public void editTextEmpty() {
        checkInRecordAdapter.setSearchValue("");
        searchRecordList.clear();
        checkInRecordAdapter.updateAll(recordList);
    }

    @Override
    public void ediTextChange(String searchText) {
        checkInRecordAdapter.setSearchValue(searchText);
        searchRecordList.clear();
        for (CheckInRecordInfo checkInRecordInfo : recordList) {
            // Match is by String.contains on the display name, so it is case-sensitive. For
            // example, "Li" matches "Li Na" but not "li na".
            if (checkInRecordInfo.getDisplayName().contains(searchText)) {
                searchRecordList.add(checkInRecordInfo);
            }
        }
        // Filtering always starts from the full recordList, not from the previous search result,
        // so deleting characters widens the results again.
        checkInRecordAdapter.updateAll(searchRecordList);
    }

    @Override
    public void filtrate() {

    }

    /**
     * Called by the activity with its response's list for this tab's type.
     */
    public void setData(List<CheckInRecordInfo> data) {
        refreshLayout.finishRefresh();
        if (data.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            // An empty list shows the empty layout and a header of the day, the type label, "0"
            // and the people word.
            tvTimeAndPeople.setText(selectTime + (checkInType == NotCheckedIn ? " " + CommonUtils.getResString(R.string.not_checked_in) :
                    " " + CommonUtils.getResString(R.string.already_checked_in)) + "0" + CommonUtils.getResString(R.string.people));
        } else {
            recordList.clear();
            recordList.addAll(data);
            checkInRecordAdapter.updateAll(recordList);
            // For 3 records, the header becomes the day, a space, the type label, "3" and the
            // people word.
            tvTimeAndPeople.setText(selectTime + (checkInType == NotCheckedIn ? " " + CommonUtils.getResString(R.string.not_checked_in) :
                    " " + CommonUtils.getResString(R.string.already_checked_in)) + recordList.size() + CommonUtils.getResString(R.string.people));
            statusLayoutManager.showSuccessLayout();
        }
    }

    public void error(String msg) {
        // Only acts once the status layout has been built in initRecycler. The message itself is
        // not shown here, since the activity already shows it as a toast.
        if (statusLayoutManager != null) {
            refreshLayout.finishRefresh();
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * Lint-only marker that limits an annotated int to CheckedIn or NotCheckedIn. Source retention
     * means it does not exist at runtime.
     */
    @IntDef({CheckedIn, NotCheckedIn})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckInType {

    }
}
