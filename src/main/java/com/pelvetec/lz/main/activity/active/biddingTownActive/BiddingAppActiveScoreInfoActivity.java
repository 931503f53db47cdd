/*
 * Shows one area's monthly bidding-activity score breakdown as a list, with the total score as the
 * first row and the area's score items below it. The launcher passes an area's data, a cached list
 * of every area's totals and a month. When an area is given, the list is built from that data;
 * otherwise it is requested through StatisticalServiceManage. Picking another area either reuses
 * the cached totals (only while the date is still the launch date) or reloads, and changing the
 * date always reloads. Picking a name that contains DemoCache's area name returns resultCode to
 * the caller and closes, and rule text posted over RxBus is shown in a popup.
 */
package com.pelvetec.lz.main.activity.active.biddingTownActive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.AppActiveScoreAdapter;
import com.pelvetec.lz.main.base.BaseAppSccoreActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.RulePopupwindow;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class BiddingAppActiveScoreInfoActivity extends BaseAppSccoreActivity {

  private Toolbar toolbar;
  private TextView toolbarTitle;
  private RecyclerView rvList;
  private SmartRefreshLayout refreshLayout;
  private StatusLayoutManager statusLayoutManager;
  /**
   * Backing list handed to the adapter; initData rebuilds it in place and the adapter is then
   * updated with it.
   */
  private List<AppActiveScoreInfo> scoreItemList = new ArrayList<>();
  private AppActiveScoreAdapter appActiveScoreAdapter;
  private AppActiveInfo appActiveInfo;
  /**
   * Month sent to the server, always set by setTime as the first day of a month at midnight.
   */
  private String selectTime;
  /**
   * Date text shown at launch; it stays null when no time was passed, so onTownSelect never
   * matches it and always reloads.
   */
  private String defaultTime;
  /**
   * Totals for every area from the launcher, used by onTownSelect to switch areas without a
   * request; may be null.
   */
  private List<AppActiveInfo> allAreaScoreTotalList = new ArrayList<>();
  /**
   * Request code used by startIntent; resultCode is what this screen returns when the chosen area
   * name contains DemoCache's area name.
   */
  public static int requestCode = 501;
  public static int resultCode = 502;
  /**
   * Combined rule text for the total row, built by initData and reused afterwards.
   */
  private String scoreRule;
  public static final String ruleTag = "AppActiveRule";

  /**
   * The list is cast to Serializable to fit in the Intent, so a non-serializable List would fail
   * with a ClassCastException here.
   */
  public static void startIntent(Activity activity, AppActiveInfo appActiveInfo, List<AppActiveInfo> allScoreList, long time) {
    Intent intent = new Intent(activity, BiddingAppActiveScoreInfoActivity.class);
    intent.putExtra("appActiveInfo", appActiveInfo);
    intent.putExtra("allAreaScoreTotalList", (Serializable) allScoreList);
    intent.putExtra("time", time);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public int setContentViewId() {
    return R.layout.road_activity_app_active_score;
  }

  @Override
  public void initFindView() {
    super.initFindView();
    toolbar = (Toolbar) findView(R.id.toolbar_activity);
    toolbarTitle = (TextView) findView(R.id.toolbar_title);
    rvList = (RecyclerView) findView(R.id.rv_list);
    refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
  }

  @Override
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    getIntentData();
    // The list is built before initView, whose area lookup already reports the town to
    // onTownSelect, which may reload it.
    initRecycle();
    initView();
    if (!DemoCache.isCity()) {
      setAreaClickEnable(false);
    }
    // Without launch data getIntentData built nothing, so the first page comes from the server.
    if (appActiveInfo == null) {
      data();
    }
  }

  private void getIntentData() {
    appActiveInfo = (AppActiveInfo) getIntent().getSerializableExtra("appActiveInfo");
    allAreaScoreTotalList = (List<AppActiveInfo>) getIntent().getSerializableExtra("allAreaScoreTotalList");
    long time = getIntent().getLongExtra("time", 0);

    // A zero time means none was passed; the date field then keeps its default and setTime falls
    // back to the current month.
    if (time != 0) {
      selectDate = time;
      defaultTime = DateTimeUtil.longToString(time, formatDate);
      tvDateSelect.setText(defaultTime);
    }

    setTime(time);


    if (appActiveInfo != null) {
      // The area to query comes from the passed data, so a later retry or reload asks for the same
      // area.
      selectTown = new TownInfo(appActiveInfo.getAreaid(), appActiveInfo.getAreaName());
      initData();
    }


  }

  @Override
  public void initView() {
    initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_active));
    setHideDay(true);
    super.initView();
  }

  private void initRecycle() {
    appActiveScoreAdapter = new AppActiveScoreAdapter(scoreItemList, instance);
    rvList.setLayoutManager(new LinearLayoutManager(instance));
    rvList.setItemAnimator(new DefaultItemAnimator());
    rvList.setAdapter(appActiveScoreAdapter);
    refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
    // Pull-to-refresh and load-more are both off; reloads come only from the status views, an area
    // choice or a date choice.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);

    // Each of the empty, error and custom views retries the same request through data().
    statusLayoutManager =
        StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
            }).build();
  }

  private void data() {
    statusLayoutManager.showLoadingLayout();
    requestInfo();
  }

  /**
   * Rebuilds the rows from appActiveInfo: first the child items, then the area's top-level item
   * retitled as the total and given the combined rules, inserted at index 0 to head the list.
   * Clearing first means repeated calls do not stack rows.
   */
  private void initData() {
    scoreItemList.clear();
    scoreItemList.addAll(appActiveInfo.getActivityItemList().getChildItemList());
    // The text is built only while empty, so areas loaded later keep the rule text of the first
    // area built.
    if (TextUtils.isEmpty(scoreRule)) {
      StringBuffer rule = new StringBuffer();
      getAllRule(rule, scoreItemList);
      scoreRule = rule.toString();
    }
    appActiveInfo.getActivityItemList().setTitle(CommonUtils.getResString(R.string.total_score));
    appActiveInfo.getActivityItemList().setRule(scoreRule);
    scoreItemList.add(0, appActiveInfo.getActivityItemList());
  }

  /**
   * Walks the items depth first, appending title, "：", rule and a newline for each item that has a
   * rule, then visiting its children. For item A with rule r holding child B with rule s, the text
   * becomes "A：r\nB：s\n". Items without a rule add nothing, but their children are still visited.
   */
  private void getAllRule(StringBuffer rule, List<AppActiveScoreInfo> scoreItemList) {
    for (AppActiveScoreInfo scoreInfo : scoreItemList) {
      rule.append(TextUtils.isEmpty(scoreInfo.getRule()) ? "" : scoreInfo.getTitle() + "：" + scoreInfo.getRule() + "\n");
      getAllRule(rule, scoreInfo.getChildItemList());
    }
  }

  /**
   * Queries by the selected area's id and level plus selectTime. On success only the first
   * returned entry is shown, and a null or empty result shows the empty view.
   */
  public void requestInfo() {
    StatisticalServiceManage.geBiddingActivity(getClass().getSimpleName(), selectTown.getAreaid(), selectTown.getLevel(), selectTime,
        new HttpResultSubscriber<HttpResult<List<AppActiveInfo>>>() {
          @Override
          public void onSucceed(HttpResult<List<AppActiveInfo>> statisticalEventHttpResult) {
            scoreItemList.clear();
            refreshLayout.finishRefresh();
            if (statisticalEventHttpResult.getData() == null || statisticalEventHttpResult.getData().isEmpty()) {
              statusLayoutManager.showEmptyLayout();
              return;
            }
            appActiveInfo = statisticalEventHttpResult.getData().get(0);
            initData();
            appActiveScoreAdapter.update(scoreItemList);
            statusLayoutManager.showSuccessLayout();
          }

          @Override
          public void error(ExceptionHandle.ResponeThrowable throwable) {
            super.error(throwable);
            refreshLayout.finishRefresh();
            ToastUtil.showError(instance, throwable.message);
            statusLayoutManager.showErrorLayout();
          }
        });

  }

  @Override
  public void onTownSelect(TownInfo town) {
    super.onTownSelect(town);
    // Matching is by substring, so any name containing DemoCache's area name closes this screen
    // and hands the original intent back with resultCode.
    if (town.getName().contains(DemoCache.getAreaName())) {
      setResult(resultCode, getIntent());
      baseFinish();
    } else {
      if (allAreaScoreTotalList != null) {
        // The cached totals belong to the launch month, so they are used only while the date text
        // still equals defaultTime and an entry's name equals the chosen one exactly.
        if (tvDateSelect.getText().toString().equals(defaultTime)) {
          for (AppActiveInfo appActiveInfo : allAreaScoreTotalList) {
            if (appActiveInfo.getAreaName().equals(town.getName())) {
              this.appActiveInfo = appActiveInfo;
              initData();
              appActiveScoreAdapter.update(scoreItemList);
              statusLayoutManager.showSuccessLayout();
              return;
            }
          }
        }
      }
      // Reached when there is no cache, the date changed, or no cached area matched.
      data();
    }
  }

  @Override
  public void onDateSet(long time) {
    super.onDateSet(time);
    setTime(time);
    data();
  }


  /**
   * Maps a time to the first day of its month: any time within a month gives that month's
   * "yyyy-MM" followed by "-01 00:00:00". Zero uses the current month.
   */
  public void setTime(long mouth) {
    if (mouth == 0) {
      selectTime = DateTimeUtil.getCurrentDateToString("yyyy-MM") + "-01 00:00:00";
    } else {
      selectTime = DateTimeUtil.longToString(mouth, "yyyy-MM") + "-01 00:00:00";
    }
  }

  /**
   * Runs on the main thread for each RxBus post tagged AppActiveRule and shows the posted text in
   * a rule popup.
   */
  @Subscribe(tags = {
      @Tag(ruleTag)
  }, thread = EventThread.MAIN_THREAD)
  public void showRule(String rule) {
    new RulePopupwindow.Builder(instance)
        .show(rule);
  }
}
