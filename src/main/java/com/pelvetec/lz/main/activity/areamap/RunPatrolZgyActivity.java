/*
 * Shows a list of RunPatrolUser entries handed in by the caller, ordered by distance from a
 * location string, and lets the user refresh it from the server, call an entry by phone, audio or
 * video, or pick one to send back. startIntent packs the list, area id, level and location into
 * the intent, and init reads them back and sorts before the adapter is built over that same list.
 * Pull-to-refresh and the status layout's retry taps both run request, which refills the list in
 * place and sorts it again. Both exits, back and picking a row, set resultCode and return the
 * current list, and picking also returns the chosen entry.
 */
package com.pelvetec.lz.main.activity.areamap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.RunPatrolUserAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.ContactPopupwindow;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class RunPatrolZgyActivity extends BaseActivity implements RunPatrolUserAdapter.OnItemClickListener, ContactPopupwindow.Builder.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;


   /**
    * Shared by the adapter, request and both exits: request clears and refills this object rather
    * than replacing it, unless it arrived null from the intent, and then passes it to updateAll.
    */
   private List<RunPatrolUser> runPatrolUsers = new ArrayList<>();
    private RunPatrolUserAdapter runPatrolAdapter;
    private StatusLayoutManager statusLayoutManager;
    private int areaid;
    private int level;
    private String mLocate;
    private ContactPopupwindow.Builder contactPopupwindow;
    /**
     * Callers match onActivityResult against these: requestCode is passed by startIntent, and
     * resultCode is set on both exit paths.
     */
    public  static  int requestCode=801;
    public  static  int resultCode =802;

    /**
     * Needs an AppCompatActivity because the screen is started for a result; townInfo must be
     * non-null, and the list is cast to Serializable at runtime, so an ArrayList passes and a
     * non-serializable List implementation throws ClassCastException.
     */
    public static void startIntent(AppCompatActivity context, List<RunPatrolUser> runPatrolUsers, TownInfo townInfo, String mLocate) {
        Intent intent = new Intent(context, RunPatrolZgyActivity.class);
        intent.putExtra("runPatrolUsers", (Serializable) runPatrolUsers);
        intent.putExtra("areaid", townInfo.getAreaid());
        intent.putExtra("level", townInfo.getLevel());
        intent.putExtra("mLocate", mLocate);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_run_patrol_zgy;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_runpatrol);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle builds the adapter from runPatrolUsers and mLocate, so the
        // intent data must be read and sorted first.
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // Unchecked cast; a missing extra leaves the list null, which initRecycle turns into the
        // empty layout and request replaces with a new list.
        runPatrolUsers = (List<RunPatrolUser>) getIntent().getSerializableExtra("runPatrolUsers");
        mLocate = getIntent().getStringExtra("mLocate");
        // Missing extras fall back to -1, which request passes unchanged to the server.
        areaid = getIntent().getIntExtra("areaid", -1);
        level = getIntent().getIntExtra("level", -1);
        // Sorting here means the first display is already nearest-first, with no request made.
        sortDistance();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.online_inspection_staff));
    }

    private void initRecycle() {
        runPatrolAdapter = new RunPatrolUserAdapter(instance, R.layout.road_recycle_item_runpatrol, runPatrolUsers, mLocate);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(runPatrolAdapter);

        // The status layout wraps refreshLayout; each of its three retry taps shows loading and
        // reruns request.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        request();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        request();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        request();
                    }
                }).build();
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                request();
            }
        });
        // Load-more is off because request fetches the whole list in one call.
        refreshLayout.setEnableLoadMore(false);

        runPatrolAdapter.setOnItemClickListener(this);
        // An empty or missing list shows the empty layout without a request; data only loads once
        // the user refreshes or taps the status layout.
        if (runPatrolUsers == null || runPatrolUsers.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        }
    }

    private void request() {
        PatrolServiceManage.getAxisSetSingle(getClass().getSimpleName(), areaid, level, new HttpResultSubscriber<HttpResult<List<RunPatrolUser>>>() {
            @Override
            public void onSucceed(HttpResult<List<RunPatrolUser>> listHttpResult) {
                // Ends the header animation on every success, including the empty-response branch
                // below.
                refreshLayout.finishRefresh();
                if (runPatrolUsers == null) {
                    runPatrolUsers = new ArrayList<>();
                }
                // Cleared before the empty check, so an empty response also leaves the list that
                // the exits return empty.
                runPatrolUsers.clear();
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                runPatrolUsers.addAll(listHttpResult.getData());
                // New entries carry new axis values, so distances are recomputed before the
                // adapter is updated.
                sortDistance();
                runPatrolAdapter.updateAll(runPatrolUsers);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * @Desc 距离现在距离的远近
     */
    private void sortDistance() {
        // Without a location, entries keep the order and distance values they came with.
        if (runPatrolUsers == null || mLocate == null || mLocate.isEmpty()) {
            return;
        }
        for (RunPatrolUser runPatrolUser : runPatrolUsers) {
            // Both location strings are parsed to coordinates, the straight-line distance between
            // them comes from MapUtils, and StringUtil.mToKM converts it before it is stored as a
            // float on the entry.
            float distanceToMylocate = StringUtil.mToKM(MapUtils.calculateLineDistance(MapStringUtil.getLatLngs(mLocate), MapStringUtil.getLatLngs(runPatrolUser.getAxis()))).floatValue();
            runPatrolUser.setDistanceToMyLocate(distanceToMylocate);
        }
        // RunPatrolUser is used as its own Comparator here; it compares the distances just set
        // above.
        Collections.sort(runPatrolUsers, new RunPatrolUser());
    }


    @Override
    public void onPhone(View view, int position, RunPatrolUser bean) {
        // The popup is built with the tapped user on every tap, so it always holds that row's user.
        contactPopupwindow = new ContactPopupwindow.Builder(instance).init(bean).setOnClickListener(this).show();
    }

    @Override
    public void onPhone(View view, Object bean) {
        // The popup was initialised with a RunPatrolUser in the row onPhone, so this cast holds
        // for beans coming from that popup.
        RunPatrolUser adminUserVOS = (RunPatrolUser) bean;
        OpenPermissionUiUtils.dialPhone(instance, adminUserVOS.getDisplayName(), adminUserVOS.getMobile());
    }

    @Override
    public void onVoice(View view, Object bean) {
        RunPatrolUser runPatrolUser = (RunPatrolUser) bean;
    // TrtcManager takes an AdminUserVOS, so the fields it needs are copied over from the
    // RunPatrolUser; job has no source field and is set empty.
    AdminUserVOS userVOS =   new AdminUserVOS();
        userVOS.setAreaName(runPatrolUser.getAreaName());
        userVOS.setDisplayName(runPatrolUser.getDisplayName());
        userVOS.setJob("");
        userVOS.setAccount(runPatrolUser.getAccount());
        userVOS.setId(runPatrolUser.getUserId());
        TrtcManager.get().startAudioCall(instance, userVOS);
    }

    @Override
    public void onVedio(View view, Object bean) {
        // Same field mapping as onVoice, but the call is started as video.
        RunPatrolUser runPatrolUser = (RunPatrolUser) bean;
        AdminUserVOS userVOS =   new AdminUserVOS();
        userVOS.setAreaName(runPatrolUser.getAreaName());
        userVOS.setDisplayName(runPatrolUser.getDisplayName());
        userVOS.setJob("");
        userVOS.setAccount(runPatrolUser.getAccount());
        userVOS.setId(runPatrolUser.getUserId());
        TrtcManager.get().startVideoCall(instance, userVOS);

    }

    @Override
    public void onBackPressed() {
          // The launching intent is reused as the result intent, so the caller also gets back its
          // original areaid, level and mLocate extras along with the possibly refreshed list.
          getIntent().putExtra("runPatrolUsers", (Serializable) runPatrolUsers);
          RunPatrolZgyActivity.this.setResult(resultCode, getIntent());
         baseFinish();
    }

    @Override
    public void onMoveLocate(View view, int position, RunPatrolUser bean) {
        getIntent().putExtra("runPatrolUsers", (Serializable) runPatrolUsers);
        // Only this exit adds the RunPatrolUser extra, so the caller can tell a picked row from a
        // plain back press by whether it is present.
        getIntent().putExtra("RunPatrolUser",bean);
        RunPatrolZgyActivity.this.setResult(resultCode,getIntent());
        baseFinish();
    }
}
