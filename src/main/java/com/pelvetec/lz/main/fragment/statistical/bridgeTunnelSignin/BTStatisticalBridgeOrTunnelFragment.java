/*
 * Shows, for one area and one month, a list of sign-in counts for either bridges or tunnels,
 * chosen by a flag passed in at creation. The factory packs the area, month and flag into the
 * arguments, and onCreate reads them back into fields. When the page is first shown, requestList
 * puts the status layout in its loading state and asks the statistics service for the counts. It
 * then refills the list the adapter shares and switches to the empty, success or error layout. The
 * retry buttons of any status and setDataAndReflash run the same request again, and tapping a row
 * opens that item's sign-in records for the whole month.
 */
package com.pelvetec.lz.main.fragment.statistical.bridgeTunnelSignin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.bridgeTunnelSignin.StatisticalBTSigninNumberAdapter;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSignInRecordActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTSigninNumber;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @describe 桥梁-隧道巡养打卡次数统计
 */

public class BTStatisticalBridgeOrTunnelFragment extends BaseSingleLodingFragment
        implements BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * Area being queried; replaced wholesale by setDataAndReflash.
     */
    private TownInfo townInfo;
    /**
     * Month text, sent to the service as given and parsed with the pattern "yyyy-MM" when a row is
     * tapped.
     */
    private String time;
    /**
     * Selects both the title text and the type label "桥梁" or "隧道" sent with requests and passed on
     * row clicks.
     */
    private boolean isBridge;

    private TextView tvNameTitle;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;

    private StatisticalBTSigninNumberAdapter adapter;
    /**
     * Same list instance the adapter is built on, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<StatisticalBTSigninNumber> signinNumberList = new ArrayList<>();

    /**
     * Area id, level and name are bundled as one serialized TownInfo, so the fragment arguments
     * carry them if the system recreates the fragment.
     */
    public static BTStatisticalBridgeOrTunnelFragment newInstance(int areaid, int areaLevel, String areaName, String time, boolean isBridge) {
        Bundle args = new Bundle();
        TownInfo townInfo = new TownInfo(areaid, areaLevel, areaName);
        args.putSerializable("townInfo", townInfo);
        args.putString("time", time);
        args.putBoolean("isBridge", isBridge);
        BTStatisticalBridgeOrTunnelFragment fragment = new BTStatisticalBridgeOrTunnelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: townInfo and time stay null and
        // isBridge is false, which means the tunnel page.
        Bundle arguments = getArguments();
        if (arguments != null) {
            townInfo = (TownInfo) arguments.getSerializable("townInfo");
            time = arguments.getString("time", "");
            isBridge = arguments.getBoolean("isBridge", false);
        }
        // the bridge and tunnel pages are siblings: each keeps (and cancels) only its own requests
        fragmentTag = String.valueOf(isBridge);
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_btsignin_bridge;
    }

    @Override
    public void initFindView() {
        rvList = (RecyclerView) findView(R.id.rv_list);
        tvNameTitle = (TextView) findView(R.id.tv_name_title);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();

        initRecycle();
    }

    private void initView() {
        if (isBridge) {
            // Title is the type word joined directly to the "name" string resource.
            tvNameTitle.setText(CommonUtils.getResString(R.string.bridge) + CommonUtils.getResString(R.string.name));
        } else {
            tvNameTitle.setText(CommonUtils.getResString(R.string.tunnel) + CommonUtils.getResString(R.string.name));
        }
    }

    private void initRecycle() {
        adapter = new StatisticalBTSigninNumberAdapter(instance, R.layout.road_recycle_item_statistical_btsingin_bridge_or_tunnel, signinNumberList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        // All three status buttons (empty, error, custom) do the same thing: reload the list.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statuslayout))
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

    private void data() {
        requestList();
    }

    /**
     * 获取列表
     */
    public void requestList() {

        // Returns before the views exist, for example when setDataAndReflash runs first; the new
        // area and month are still stored and are used by the first load when the page becomes
        // visible.
        if (statusLayoutManager == null) return;

        statusLayoutManager.showLoadingLayout();

        // Tag is the class name plus "true" or "false", so the bridge and tunnel instances never
        // share a tag.
        StatisticalServiceManage.getInspectCompleteCount(getClass().getSimpleName() + fragmentTag,
                townInfo.getAreaid(),
                townInfo.getLevel(),
                time,
                isBridge ? "桥梁" : "隧道",
                new HttpResultSubscriber<HttpResult<List<StatisticalBTSigninNumber>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<StatisticalBTSigninNumber>> httpResult) {

                        // Cleared first so a successful reply replaces earlier rows instead of
                        // appending to them.
                        signinNumberList.clear();

                        if (httpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }

                        // The adapter is handed the same list it already holds, after that list
                        // has been refilled.
                        signinNumberList.addAll(httpResult.getData());
                        adapter.updateAll(signinNumberList);

                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // Base error handling runs first, then the message is shown and the error
                        // layout appears, whose button retries.
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    /**
     * Only area and month change; the bridge/tunnel choice stays as it was created.
     */
    public void setDataAndReflash(int areaid, int areaLevel, String areaName, String time) {
        townInfo = new TownInfo(areaid, areaLevel, areaName);
        this.time = time;
        requestList();
    }

    @Override
    public void onFirstUserVisible() {
        // Loads only on the first time the page is shown; later visibility does not refresh.
        data();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        StatisticalBTSigninNumber bean = (StatisticalBTSigninNumber) t;
        // Range covers the selected month: the start comes from the month text directly, and the
        // end comes from parsing the text as "yyyy-MM" into milliseconds and taking that month's
        // end.
        long startTime = DateTimeUtil.getMouthStartTime(time);
        long endTime = DateTimeUtil.getMouthEndDay(DateTimeUtil.stringParserLong(time, "yyyy-MM"));
        BridgeTunnelSignInRecordActivity.startInteng(instance, false, isBridge ? "桥梁" : "隧道", bean.getCode(), townInfo, startTime, endTime);
    }
}
