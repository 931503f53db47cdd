/*
 * Shows one day's patrol records passed in as a list. One list holds every record and a second
 * holds only those with any handling data. getIntentData reads the "infos" extra and builds the
 * filtered list and the empty-state label. initView then sets the toolbar, binds the two adapters
 * and fills the date and weather header from the first record.
 */
package com.pelvetec.lz.main.activity.patrolStatusForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrolStatusForm.PatrolStatusDayRecordPatrolAdapter;
import com.pelvetec.lz.adapter.patrolStatusForm.PatrolStatusDayRecordResultAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolStatusFormDayRecordActivity extends BaseActivity {

    /**
     * start uses requestCode for startActivityForResult.
     */
    public static int requestCode = 0xce;
    public static int resultCode = 0xcf;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tv_date;
    private TextView tv_empty;
    private TextView tv_weather;
    private RecyclerView rvPatrolRecord;
    private RecyclerView rvResultRecord;

    private List<PatrolStatusInfo> infos;
    private List<PatrolStatusInfo> results;

    private PatrolStatusDayRecordPatrolAdapter patrolAdapter;
    private PatrolStatusDayRecordResultAdapter resultAdapter;

    public static void start(Activity context, List<PatrolStatusInfo> infos) {
        Intent starter = new Intent(context, PatrolStatusFormDayRecordActivity.class);
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        starter.putParcelableArrayListExtra("infos", (ArrayList<? extends Parcelable>) infos);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_patrol_status_form_day_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tv_date = (TextView) findView(R.id.tv_date);
        tv_empty = (TextView) findView(R.id.tv_empty);
        tv_weather = (TextView) findView(R.id.tv_weather);
        rvPatrolRecord = (RecyclerView) findView(R.id.rv_patrol_record);
        rvResultRecord = (RecyclerView) findView(R.id.rv_result_record);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        infos = getIntent().getParcelableArrayListExtra("infos");

        results = new ArrayList<>();
        // The "infos" extra must be present, because this loop runs before editUi's null check. A
        // record counts as handled when it has a handling result, a signer or a handling time.
        for (PatrolStatusInfo info : infos) {
            if (!TextUtils.isEmpty(info.getHandleResult()) || !TextUtils.isEmpty(info.getSignName()) || info.getHandleTime() != null) {
                results.add(info);
            }
        }
        // The empty label shows only when no record has handling data. The patrol list is shown
        // either way.
        tv_empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "巡查情况记录表");
        initRecycler();
        editUi();
    }

    private void initRecycler() {
        patrolAdapter = new PatrolStatusDayRecordPatrolAdapter(instance, R.layout.road_recycle_item_patrol_status_form_day_patrol, infos);
        rvPatrolRecord.setAdapter(patrolAdapter);
        resultAdapter = new PatrolStatusDayRecordResultAdapter(instance, R.layout.road_recycle_item_patrol_status_form_day_result, results);
        rvResultRecord.setAdapter(resultAdapter);
    }

    private void editUi() {
        if (infos == null || infos.isEmpty())
            return;
        // Date and weather are taken from the first record only, on the assumption that every
        // record in the list shares the same day.
        tv_date.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(infos.get(0).getInspectTime(), "yyyy-MM-dd")));
        tv_weather.setText(StringUtil.strEmptyBackLine(infos.get(0).getWeather()));
    }
}
