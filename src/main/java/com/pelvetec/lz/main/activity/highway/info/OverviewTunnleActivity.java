/*
 * Shows tunnels for the selected area on a clustered map and in a searchable list, with detail and
 * navigation actions. data() shows the loading layout and calls request(). request() fetches
 * tunnels filtered by the inherited isInspect flag, refills overviewLists and re-runs the current
 * search. Tapping a marker matches it to a tunnel by code, stores that tunnel in selectTunbleInfo
 * and fills the info panel. infoClick and naviMarker then use that stored tunnel.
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
import com.pelvetec.lz.model.poi.TunnelInfo;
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

public class OverviewTunnleActivity extends BaseOverviewActivity {


    /**
     * Optional toolbar title set by startIntent; it is null if the intent has no "title" extra, in
     * which case the tunnel-info resource string is used.
     */
    private String title;

    public static void startIntent(Activity activity,String title){
        Intent intent = new Intent(activity,OverviewTunnleActivity.class);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        searchView.setFilter(true);
        title = getIntent().getStringExtra("title");
        if (title==null){
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.highway_info_tunnel_info));
        }else{
            initToolbar(toolbar, toolbarTitle, title);
        }


        searchView.setHintText(CommonUtils.getResString(instance, R.string.search_hint_tunnle_code_or_name));
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        // The manager is assigned before the base map setup runs, so it is non-null by the time
        // super.initMap executes and whenever request() calls onDestroy.
        clusterTunnelManage = new ClusterOverLayManage(instance, true);
        super.initMap(savedInstanceState);
    }

    @Override
    public void data() {
        statusLayoutManager.showLoadingLayout();
        this.request();
    }

    private void request() {
        // This runs on every fetch, including when the area check below stops the request.
        clusterTunnelManage.onDestroy();
        TownInfo townInfo = getSelectTownInfo();
        // A missing area gives an error toast and returns without fetching, leaving the loading
        // layout from data() in place.
        if (townInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_area));
            return;
        }
        POIServiceManage.getRoadTunnelIsInspectList(getClass().getSimpleName(), getSelectTownInfo().getAreaid(),
                getSelectTownInfo().getLevel(), null, "",
                isInspect, new HttpResultSubscriber<HttpResult<List<TunnelInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<TunnelInfo>> listHttpResult) {
                        // For null or empty data, only the empty layout is shown and the old
                        // overviewLists contents stay.
                        if (listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showSuccessLayout();
                            overviewLists.clear();
                            overviewLists.addAll(listHttpResult.getData());
                            // The new list is passed through the search text already entered, so
                            // the visible results keep matching the search box.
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
     * Tunnel from the last marker that matched a list entry. It stays null until the first match
     * and keeps its value when a later marker matches nothing.
     */
    private TunnelInfo selectTunbleInfo;

    @Override
    protected void naviMarker() {
        // Nothing is selected yet, so there is no destination.
        if (selectTunbleInfo == null) {
            return;
        }
        // Coordinates are parsed from the tunnel's map-axis string and the tunnel name is passed
        // along as the destination label.
        NaviUtils.startNavi(instance, MapStringUtil.getLatLngs(selectTunbleInfo.getMapAxis()),
                selectTunbleInfo.getName());
    }

    @Override
    public void itemClick(View v, int position, Object t) {
        startPoiInfoIntent(t);
    }


    @Override
    protected void infoClick() {
        super.infoClick();
        if (selectTunbleInfo!=null){
            startPoiInfoIntent(selectTunbleInfo);
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        super.onMarkerClick(marker);

        for (OverviewListImpl overviewList : overviewLists) {
            // A marker belongs to the first entry whose overview code equals its title. The cast
            // is valid because request() adds only TunnelInfo to overviewLists.
            if (marker.getTitle().equals(overviewList.getOverviewListCode())) {
                selectTunbleInfo = (TunnelInfo) overviewList;
                isShowInfo(true);
                break;
            }
        }
    }



    @Override
    protected void isShowInfo(boolean isShow) {
        super.isShowInfo(isShow);

        if (isShow&&selectTunbleInfo!=null){


            ivInfoIcon.setVisibility(View.VISIBLE);

            // With one or more inspections, the panel shows the signed-in icon with the
            // supervisor, length type and check-in time. Otherwise it shows the not-signed-in icon
            // with route code, length type and custody unit.
            if (selectTunbleInfo.getInspectCount()>=1) {
                ivInfoIcon.setImageResource(R.mipmap.suidao_small);


                tvInfoValue1.setText(Constant.getZGYStr()+"：" + selectTunbleInfo.getAdminUserName());
                tvInfoValue2.setText(CommonUtils.getResString(R.string.type_maohao) + selectTunbleInfo.getLengthType() );
                tvInfoValue3.setText(CommonUtils.getResString(R.string.checkin_time_maohao) + DateTimeUtil.getTime(selectTunbleInfo.getCreateTime()));
            }else {
                ivInfoIcon.setImageResource(R.mipmap.suidao_no_signin);

                tvInfoValue1.setText(CommonUtils.getResString(R.string.route_code_maohao) + selectTunbleInfo.getRdPathCode());
                tvInfoValue2.setText(CommonUtils.getResString(R.string.type_maohao) + selectTunbleInfo.getLengthType());

                tvInfoValue3.setText(CommonUtils.getResString(R.string.custody_unit_maohao) + selectTunbleInfo.getManagName());

            }



            tvInfoStatus.setText(selectTunbleInfo.getOverviewInfoStatus());

            // The title puts the code first and the name second, separated by two spaces.
            tvInfoTitle.setText(selectTunbleInfo.getCode() + "  " + selectTunbleInfo.getName());

            tvInfoValue5.setVisibility(View.GONE);

        }
    }


}
