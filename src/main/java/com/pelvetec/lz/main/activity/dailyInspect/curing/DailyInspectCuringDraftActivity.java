/*
 * Lists the curing drafts stored in the local database and lets the user open or delete each one,
 * optionally filtered by a save-time window picked with two date fields. init sets up the views
 * and the list, then data() shows the loading page and requestData() reads every record, keeps the
 * ones inside the window via sort() and passes the result to the adapter and the status layout.
 * The startTime and endTime fields are shared by the date handlers and requestData, and null means
 * that side has no bound. The list reloads when the add screen returns its own result code, and
 * pressing back reports resultCode to the caller.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.DailyInspectLocateAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 养护 - 草稿箱
 */
public class DailyInspectCuringDraftActivity extends BaseActivity implements OnNoDoubleClickLisetener, DailyInspectLocateAdapter.OnClickListener {

    /**
     * Request code used by startIntent; the caller's onActivityResult sees it together with
     * resultCode, which onBackPressed sets.
     */
    public static final int requestCode = 811;
    public static final int resultCode = 812;
    public static final String resultBadge = "resultBadge";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ImageView ivStartClean;
    private ImageView ivEndClean;

    private DailyInspectLocateAdapter adapter;
    /**
     * Backing list for the adapter: requestData replaces the reference and delete removes items
     * from it by adapter position, so it must match what the adapter shows.
     */
    private List<DailyInspectLocateInfo> curingList = new ArrayList<>();

    /**
     * Save-time bounds in milliseconds, both inclusive; null means open-ended and requestData
     * substitutes a default.
     */
    private Long startTime;
    private Long endTime;

    /**
     * Takes an Activity rather than a Context because startActivityForResult is only available on
     * an Activity.
     */
    public static void startIntent(Activity context) {
        Intent intent = new Intent(context, DailyInspectCuringDraftActivity.class);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_draft;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        tvStartTime = findView(R.id.tv_start_time);
        tvEndTime = findView(R.id.tv_end_time);
        ivStartClean = findView(R.id.iv_start_clean);
        ivEndClean = findView(R.id.iv_end_clean);
    }

    /**
     * Order matters: initRecycle builds statusLayoutManager, which data() uses straight away to
     * show the loading page.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "草稿箱");
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        adapter = new DailyInspectLocateAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing,
                curingList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        // Pull-to-refresh calls requestData directly, skipping the loading page, so only the
        // refresh header shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Load-more is off because every record is read in one query.
        refreshLayout.setEnableLoadMore(false);
        // A tap on the empty, error or custom status page reruns the full load, loading page
        // included.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                })
                .build();
    }

    /**
     * Entry point for any reload that should show the loading page first.
     */
    public void data() {
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Observable.create(new Observable.OnSubscribe<List<DailyInspectLocateInfo>>() {
            @Override
            public void call(Subscriber<? super List<DailyInspectLocateInfo>> subscriber) {
                // Records come back newest first (questAllOrderDesc), and sort() keeps that order.
                List<DailyInspectLocateInfo> datas = DatabaseManage.getInstance().getDailyInspectDataUtil().questAllOrderDesc();
                // Missing bounds fall back to 0 and DateTimeUtil.currentDateParserLong(), so with
                // no dates picked every record saved up to that value passes the filter.
                subscriber.onNext(sort(datas, startTime == null ? 0 : startTime, endTime == null ? DateTimeUtil.currentDateParserLong() : endTime));
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<List<DailyInspectLocateInfo>>() {
            @Override
            public void call(List<DailyInspectLocateInfo> dailyInspectLocateInfos) {
                refreshLayout.finishRefresh();
                // On an empty result only the empty page is shown; curingList and the adapter keep
                // their previous contents behind it.
                if (dailyInspectLocateInfos.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                curingList = dailyInspectLocateInfos;
                adapter.updateAll(curingList);
                statusLayoutManager.showSuccessLayout();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Stops the refresh header on failure too; a tap on the error page calls data()
                // again.
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Filters without reordering and keeps a record when startTime <= saveTime <= endTime. For
     * example, with bounds 1000 and 2000, a save time of 2000 is kept and 2001 is dropped.
     */
    public List<DailyInspectLocateInfo> sort(List<DailyInspectLocateInfo> datas, long startTime, long endTime) {
        List<DailyInspectLocateInfo> temp = new ArrayList<>();
        for (DailyInspectLocateInfo bean : datas) {
            if (bean.getSaveTime() >= startTime && bean.getSaveTime() <= endTime) {
                temp.add(bean);
            }
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                // The picker opens on the date currently shown in the field, parsed with the same
                // yyyy-MM-dd pattern used to display it.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(tvStartTime.getText().toString(), "yyyy-MM-dd"), "yyyy-MM-dd",
                        "yyyy-MM-dd", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                tvStartTime.setText(DateTimeUtil.longToString(time, formatDate));
                                ivStartClean.setVisibility(View.VISIBLE);
                                // The picked value is used as the lower bound unchanged, so
                                // records saved from that moment onward match.
                                startTime = time;

                                data();
                            }
                        });
                break;
            case R.id.iv_start_clean:
                tvStartTime.setText("");
                ivStartClean.setVisibility(View.GONE);
                // Clearing the field removes the lower bound; requestData then falls back to 0.
                startTime = null;

                data();
                break;
            case R.id.tv_end_time:
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(tvEndTime.getText().toString(), "yyyy-MM-dd"), "yyyy-MM-dd",
                        "yyyy-MM-dd", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long time) {
                                tvEndTime.setText(DateTimeUtil.longToString(time, formatDate));
                                ivEndClean.setVisibility(View.VISIBLE);
                                // Moves the bound to the last millisecond of the picked day, so
                                // the whole day is included. If the picked value is midnight T,
                                // endTime becomes the next day's midnight minus 1 ms, which is T +
                                // 86,399,999 on a day without a clock shift; Calendar.add handles
                                // days with one.
                                Calendar endOfDay = Calendar.getInstance();
                                endOfDay.setTimeInMillis(time);
                                endOfDay.add(Calendar.DAY_OF_MONTH, 1);
                                endTime = endOfDay.getTimeInMillis() - 1;

                                data();
                            }
                        });
                break;
            case R.id.iv_end_clean:
                tvEndTime.setText("");
                ivEndClean.setVisibility(View.GONE);
                // Clearing the field removes the upper bound; requestData then falls back to
                // DateTimeUtil.currentDateParserLong().
                endTime = null;

                data();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns both of its own codes, for example after a
        // draft opened from onItem was saved there.
        if (DailyInspectCuringAddActivity.requestCode == requestCode && DailyInspectCuringAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, DailyInspectLocateInfo bean) {
        // Opens the draft in the add screen; the list refreshes on return through
        // onActivityResult.
        DailyInspectCuringAddActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View view, int position, DailyInspectLocateInfo dailyInspectLocateInfo) {
        // Deletion needs confirmation: only the OK button calls delete, and cancel leaves
        // everything as it was.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(position, dailyInspectLocateInfo);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Removes the database row first, then drops the item at the same position from curingList and
     * re-binds the adapter, choosing the empty or success page by what remains.
     */
    private void delete(int position, DailyInspectLocateInfo bean) {
        DatabaseManage.getInstance().getDailyInspectDataUtil().delete(bean);
        curingList.remove(position);
        adapter.updateAll(curingList);
        if (curingList.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before calling super, because super finishes the activity and a later
        // result would not reach the caller.
        setResult(resultCode);

        super.onBackPressed();
    }
}
