/*
 * Shows bridges for the selected area on a clustered map and in a searchable list, and lets the
 * user open a bridge's details or navigate to it. data() shows the loading layout and calls
 * request(). request() fetches bridges filtered by the inherited isInspect flag, replaces the
 * shared overviewLists and re-applies the current search text. A marker click finds the matching
 * bridge by code, stores it in selectBirdgeInfo and fills the info panel. The navigate and info
 * actions then act on that stored bridge.
 */
package com.pelvetec.lz.main.activity.highway.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterOverLayManage;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.List;

public class OverviewBridgeActivity extends BaseOverviewActivity {

    /**
     * Optional toolbar title passed in by startIntent; it is null when the launching intent
     * carries no "title" extra.
     */
    private String title;

    public static void startIntent(Activity activity,String title){
        Intent intent = new Intent(activity,OverviewBridgeActivity.class);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        searchView.setFilter(true);
        title = getIntent().getStringExtra("title");
        // Without a passed title, the toolbar falls back to the bridge-info resource string.
        if (title==null){
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.highway_info_bridge_info));
        }else{
            initToolbar(toolbar, toolbarTitle, title);
        }

        searchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_bridge_code_or_name));

    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        // The cluster manager is created before super.initMap runs, so it already exists during
        // the base map setup and when request() later calls onDestroy on it.
        clusterBirdgeManage = new ClusterOverLayManage(instance, true);
        super.initMap(savedInstanceState);
    }

    @Override
    public void data() {
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        // This runs at the start of every fetch, even when the area check below fails and no
        // request is sent.
        clusterBirdgeManage.onDestroy();

        TownInfo townInfo = getSelectTownInfo();
        // With no selected area, the user gets an error toast and nothing is fetched; the loading
        // layout set by data() is left as it is.
        if (townInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_area));
            return;
        }

        POIServiceManage.getRoadBridgeIsInspectList(getClass().getSimpleName(), getSelectTownInfo().getAreaid(),
                getSelectTownInfo().getLevel(), null, "",
                isInspect, new HttpResultSubscriber<HttpResult<List<BridgeInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<BridgeInfo>> listHttpResult) {
                        // A null or empty result shows the empty layout and leaves overviewLists
                        // holding whatever it had before.
                        if (listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showSuccessLayout();
                            overviewLists.clear();
                            overviewLists.addAll(listHttpResult.getData());
                            // After the list is refilled, it is filtered again with the text
                            // already in the search box, so a search typed before a refresh still
                            // applies.
                            updateSearch(searchValue);
                        } else {
                            statusLayoutManager.showEmptyLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Bridge chosen by the last matching marker click. It stays null until then and is not cleared
     * when a later marker has no match.
     */
    private BridgeInfo selectBirdgeInfo;


    @Override
    protected void naviMarker() {
        // Nothing to navigate to until a marker has been matched.
        if (selectBirdgeInfo == null) {
            return;
        }
        // The destination comes from the bridge's map-axis string, which MapStringUtil turns into
        // coordinates.
        NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(selectBirdgeInfo.getMapAxis()),
                selectBirdgeInfo.getName());
    }

    @Override
    public void itemClick(View v, int position, Object t) {
        startPoiInfoIntent(t);
    }

    @Override
    public void onMarkerClick(Marker marker) {
        super.onMarkerClick(marker);
        for (OverviewListImpl overviewList : overviewLists) {
            // Markers are matched to list entries when the title equals the entry's overview code,
            // and the first match wins. The cast holds because request() fills overviewLists only
            // with BridgeInfo.
            if (marker.getTitle().equals(overviewList.getOverviewListCode())) {
                selectBirdgeInfo = (BridgeInfo) overviewList;
                isShowInfo(true);
                break;
            }
        }
    }


    @Override
    protected void infoClick() {
        super.infoClick();
        if (selectBirdgeInfo!=null){
            startPoiInfoIntent(selectBirdgeInfo);
        }
    }

    @Override
    protected void isShowInfo(boolean isShow) {
        super.isShowInfo(isShow);

        if (isShow&&selectBirdgeInfo!=null){
            ivInfoIcon.setVisibility(View.VISIBLE);
            // An inspect count of one or more shows the signed-in icon with the supervisor name,
            // span type and check-in time. A count of zero or less shows the not-signed-in icon
            // with route code, span type and length.
            if (selectBirdgeInfo.getInspectCount()>=1) {
                ivInfoIcon.setImageResource(R.mipmap.qiaoliang_small);


                tvInfoValue1.setText(Constant.getZGYStr()+"：" + selectBirdgeInfo.getAdminUserName());
                tvInfoValue2.setText(CommonUtils.getResString(R.string.type_maohao) + selectBirdgeInfo.getSpanType());
                tvInfoValue3.setText(CommonUtils.getResString(R.string.checkin_time_maohao) + DateTimeUtil.getTime(selectBirdgeInfo.getCreateTime()));
            }else {
                ivInfoIcon.setImageResource(R.mipmap.qiaoliang_no_signin);

                tvInfoValue1.setText(CommonUtils.getResString(R.string.route_code_maohao) + selectBirdgeInfo.getRdPathCode());
                tvInfoValue2.setText(CommonUtils.getResString(R.string.type_maohao) + selectBirdgeInfo.getSpanType());
                tvInfoValue3.setText(CommonUtils.getResString(R.string.length_maohao) + selectBirdgeInfo.getLength());
            }

            tvInfoStatus.setText(selectBirdgeInfo.getOverviewInfoStatus());
            // The title reads name then code, separated by two spaces.
            tvInfoTitle.setText(selectBirdgeInfo.getName() + "  " + selectBirdgeInfo.getCode());
            tvInfoValue5.setVisibility(View.GONE);

        }
    }




}
