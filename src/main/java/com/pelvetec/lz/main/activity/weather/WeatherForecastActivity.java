/*
 * Starts two independent asynchronous AMap weather searches for one city, one for live conditions
 * and one for the multi-day forecast, and receives both through the listener methods this activity
 * implements. init sets up the toolbar and then calls data, which hands the city field to
 * requestWeather. Each search reports back on its own callback, so the two results can arrive in
 * either order, and each callback only overwrites its own field. A failed or empty response leaves
 * the previously stored value in place.
 */
package com.pelvetec.lz.main.activity.weather;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private WeatherSearch mweathersearchLive;
    private WeatherSearch mweathersearchForecast;
    private LocalWeatherLive weatherlive;
    private LocalWeatherForecast weatherforecast;
    /**
     * Starts as an empty list so readers never see null. A successful forecast callback replaces
     * the whole reference rather than adding to it.
     */
    private List<LocalDayWeatherForecast> forecastlist = new ArrayList<LocalDayWeatherForecast>();
    private String city;
    private String dayWeek;

    private WeatherSearchQuery mqueryLive;
    private WeatherSearchQuery mqueryForecast;

    private boolean isWeatherLiveSuccess;
    private boolean isWeatherForecastSuccess;

    @Override
    public int setContentViewId() {
        return R.layout.road_dialog_weatherforecast;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.weather_forecast));
    }

    private void data() {
        requestWeather(city);
    }


    /**
     * 查询实时天气和天气预报
     */
    private void requestWeather(String city) {

        isWeatherLiveSuccess = false;
        isWeatherForecastSuccess = false;

        // The live and forecast queries use separate WeatherSearch objects. Each has this activity
        // as its listener, and they run concurrently; results come back through
        // onWeatherLiveSearched and onWeatherForecastSearched respectively.
        mqueryLive = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);

        try {
            mweathersearchLive = new WeatherSearch(instance);
            mweathersearchLive.setOnWeatherSearchListener(this);
            mweathersearchLive.setQuery(mqueryLive);
            mweathersearchLive.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            // A setup failure is rethrown unchecked and is not passed to the callbacks. If the
            // live setup throws, the forecast search below is never started.
            throw new RuntimeException(e);
        }
        mqueryForecast = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_FORECAST);

        try {
            mweathersearchForecast = new WeatherSearch(instance);
            mweathersearchForecast.setOnWeatherSearchListener(this);
            mweathersearchForecast.setQuery(mqueryForecast);
            mweathersearchForecast.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 实时天气查询回调
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {

        // The result is kept only when the code is the success code and the result and its live
        // part are non-null. Any other code leaves weatherlive unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
            }
        }

    }

    /**
     * 天气预报查询回调
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherForecastResult != null && weatherForecastResult.getForecastResult() != null) {
                weatherforecast = weatherForecastResult.getForecastResult();
                // The day list is taken from the new forecast object, so forecastlist and
                // weatherforecast always change together.
                forecastlist = weatherforecast.getWeatherForecast();
            }
        }
    }
}
