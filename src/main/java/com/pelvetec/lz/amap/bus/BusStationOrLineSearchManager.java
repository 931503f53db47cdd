/*
 * Runs asynchronous bus-station and bus-line searches through the AMap search services. It
 * forwards each result list, with its result code, to a listener the caller sets. The manager is
 * itself the services' callback: requestStation and requestLine register this instance, and the
 * two on...Searched methods unwrap the result objects into lists. A result that arrives while the
 * matching listener is null is dropped, so set the listeners before requesting.
 */
package com.pelvetec.lz.amap.bus;

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.AMapException;

import java.util.List;

public class BusStationOrLineSearchManager implements BusStationSearch.OnBusStationSearchListener, BusLineSearch.OnBusLineSearchListener {

    /**
     * Result code that callers can compare with the rCode given to their listener.
     */
    public static final int succeedCode = 1000;

    private Context context;

    private OnGetStationSearchResultLintener onGetSearchResultLintener;


    private OnGetLineSearchResultLintener onBusLineSearched;

    private BusStationSearch busStationSearch;

    private BusLineQuery busLineQuery;


    public BusStationOrLineSearchManager(Context context) {
        this.context = context;
    }

    public void setOnGetSearchResultLintener(OnGetStationSearchResultLintener onGetSearchResultLintener) {
        this.onGetSearchResultLintener = onGetSearchResultLintener;
    }

    public void requestStation(String stationName, String city) {

        BusStationQuery busStationQuery = new BusStationQuery(stationName, city);
        try {
            // An AMapException from the constructor is rethrown unchecked, so a setup failure
            // reaches the caller instead of a callback.
            busStationSearch = new BusStationSearch(context, busStationQuery);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        busStationSearch.setOnBusStationSearchListener(this);

        // Each call replaces busStationSearch, so only the latest station search object is kept.
        busStationSearch.searchBusStationAsyn();
    }


    public void requestLine(String keyword, String city, BusLineQuery.SearchType busName) {
        // 第一个参数表示公交线路名，公交线路检索参数为BusLineQuery对象。Keyword表示公交线路名称，第二个参数表示公交线路查询条件，分别为按公交线路名称或者公交线路id查询（传入BUS_LINE_NAME或者BUS_LINE_ID）；第三个参数表示所要查询的城市。
        busLineQuery = new BusLineQuery(keyword, busName, city);
        busLineQuery.setPageSize(100);// 设置每页返回多少条数据
        busLineQuery.setPageNumber(1);// 设置查询第一页

        try {
            // The line search object is local, and only its query is kept in busLineQuery. An
            // AMapException is rethrown unchecked, as in requestStation.
            BusLineSearch busLineSearch = new BusLineSearch(context, busLineQuery);
            busLineSearch.setOnBusLineSearchListener(this);// 设置数据返回的监听器
            busLineSearch.searchBusLineAsyn();// 开始搜索
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    public void setOnBusLineSearched(OnGetLineSearchResultLintener onBusLineSearched) {
        this.onBusLineSearched = onBusLineSearched;
    }

    @Override
    public void onBusStationSearched(BusStationResult busStationResult, int i) {
        // getBusStations is called only when a listener is set, and then busStationResult must be
        // non-null.
        if (onGetSearchResultLintener != null)
            onGetSearchResultLintener.onBusStationSearched(busStationResult.getBusStations(), i);
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        if (onBusLineSearched != null)
            onBusLineSearched.onBusLineSearched(busLineResult.getBusLines(), i);
    }

    /**
     * Clears the context and the station listener; the line listener set through
     * setOnBusLineSearched is kept.
     */
    public void release() {
        context = null;
        onGetSearchResultLintener = null;
    }


    /**
     * Receives the stations found by a station search along with the services' result code.
     */
    public interface OnGetStationSearchResultLintener {

        void onBusStationSearched(List<BusStationItem> list, int rCode);
    }

    public interface OnGetLineSearchResultLintener {

        void onBusLineSearched(List<BusLineItem> list, int rCode);

    }

}
