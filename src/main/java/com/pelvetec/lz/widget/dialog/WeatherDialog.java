/*
 * Builds a dialog that shows one city's live weather at the top and a horizontal list of daily
 * forecasts below it, using the AMap WeatherSearch service. Each Builder constructor inflates the
 * layout, binds the views, writes today's date and wires the forecast adapter, with the Builder
 * itself as the item-click listener. requestWeather starts two independent async searches, live
 * and forecast, and both report back to the same Builder, which writes straight into the bound
 * views and the adapter. show() picks day or night colours, sizes the window and displays it.
 * Clicking a forecast item rewrites the top area with that day's values.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.weather.WeatherWeekAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherDialog extends Dialog {


    public WeatherDialog(Context context) {
        super(context);
    }

    public WeatherDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds every view reference and both query/search pairs, and serves as the listener for the
     * two weather callbacks and for adapter item clicks, so all UI updates go through this one
     * object.
     */
    public static class Builder implements WeatherSearch.OnWeatherSearchListener, BaseRecycleViewAdapter_T.OnItemClickListner {
        private Context context;
        private WeatherDialog dialog;
        private View layout;

        //高度百分比：默认0.84
        private float heightScale = 0.84f;
        private TextView tvWeather, tvTemperature, tvCity, tvWindPower, tvDate, tvWeartherTitle, tvWindPowerTitle;
        private ImageView ivWeather, line;
        private RecyclerView rvWeekWeather;
        private WeatherWeekAdapter weatherWeekAdapter;
        private WeatherSearchQuery mqueryLive;
        private WeatherSearch mweathersearchLive;
        private WeatherSearchQuery mqueryForecast;
        private WeatherSearch mweathersearchForecast;
        /**
         * Starts empty and is handed to the adapter in initRecycle; the forecast callback later
         * replaces this reference with the SDK's list and pushes it with updateAll.
         */
        private List<LocalDayWeatherForecast> forecastlist = new ArrayList<LocalDayWeatherForecast>();
        private LocalWeatherLive weatherlive;
        private LocalWeatherForecast weatherforecast;
        private ConstraintLayout bg;
        private String city;
        private String dayWeek;

        /**
         * Setup order matters: the views are bound first, because initView and initRecycle read
         * the bound fields. The size given here is 90% of the screen width by heightScale of its
         * height; create() sets the window size again from display metrics before showing.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new WeatherDialog(context, R.style.Dialog);
            layout = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.road_dialog_weatherforecast, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    (CommonUtils.getScreenMetrics().x * 90) / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));

            initFindview();
            initView();
            initRecycle();
        }


        /**
         * 构造方法(自定义高度)
         *
         * @param context
         * @param height
         */
        public Builder(Context context, float height) {

            // heightScale must be assigned before addContentView, because the height passed there
            // is computed from it; for example 0.5 on a 2000 px tall screen gives 1000 px.
            this.context = context;
            this.heightScale = height;
            dialog = new WeatherDialog(context, R.style.Dialog);
            layout = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.road_dialog_weatherforecast, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    (CommonUtils.getScreenMetrics().y * 90) / 100,
                    (int) (CommonUtils.getScreenMetrics().y * heightScale)));

            initFindview();
            initView();
            initRecycle();
        }


        private void initFindview() {
            tvWeather = layout.findViewById(R.id.tv_wearther);
            tvTemperature = layout.findViewById(R.id.tv_temperature);
            tvCity = layout.findViewById(R.id.tv_city);
            tvWindPower = layout.findViewById(R.id.tv_day_wind_power);
            ivWeather = layout.findViewById(R.id.iv_weather);
            rvWeekWeather = layout.findViewById(R.id.rv_week_weather);
            tvDate = layout.findViewById(R.id.tv_date);
            bg = layout.findViewById(R.id.bg);
            line = layout.findViewById(R.id.line);
            tvWeartherTitle = layout.findViewById(R.id.tv_wearther_title);
            tvWindPowerTitle = layout.findViewById(R.id.tv_wind_power_title);
        }

        private void initView() {
            // Shows the weekday, two spaces, then the current date in DF_YYYYMMDD format; a
            // forecast item click later replaces this text.
            tvDate.setText(DateTimeUtil.getWeek() + "  " + DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMMDD));
        }

        private void initRecycle() {

            // The adapter is built around the initial empty forecastlist, so the list starts with
            // no items until the forecast search returns.
            weatherWeekAdapter = new WeatherWeekAdapter(context, R.layout.road_recycle_item_weather_week, forecastlist);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvWeekWeather.setLayoutManager(linearLayoutManager);
            rvWeekWeather.setItemAnimator(new DefaultItemAnimator());
            rvWeekWeather.setAdapter(weatherWeekAdapter);
            weatherWeekAdapter.setOnItemClickListner(this);
        }


        public WeatherDialog show() {
            // gray and black hold colour resource ids, not colour values; at night both switch to
            // white, so all six labels below turn white on the night background.
            int gray = R.color.textcolor_757575;
            int black = R.color.textcolor_202020;
            //根据时间不同，背景随之变化
            if (DateTimeUtil.getNowTimeIsNight()) {
                bg.setBackgroundResource(R.mipmap.bg_yewan);
                gray = R.color.white;
                black = R.color.white;
                line.setBackgroundResource(R.color.white);
            } else {
                bg.setBackgroundResource(R.mipmap.bg_white);
                line.setBackgroundResource(R.color.road_line_color);
            }

            tvDate.setTextColor(ContextCompat.getColor(context, gray));
            tvWeartherTitle.setTextColor(ContextCompat.getColor(context, gray));
            tvWindPowerTitle.setTextColor(ContextCompat.getColor(context, gray));

            tvCity.setTextColor(ContextCompat.getColor(context, black));
            tvWindPower.setTextColor(ContextCompat.getColor(context, black));
            tvWeather.setTextColor(ContextCompat.getColor(context, black));


            // Redraws the list so it reflects any forecast data loaded before show() is called.
            weatherWeekAdapter.notifyDataSetChanged();
            create();
            // The context is cast to AppCompatActivity, so it must be one or a ClassCastException
            // is thrown. When the activity is finishing the dialog is not shown, but it is still
            // returned.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * Sizes the window from display metrics: width is 90% of the screen, so 1080 px gives 972;
         * height is heightScale times the screen height, so 0.84 of 2400 px gives 2016. The layout
         * is then set as the content view and the dialog is made cancelable, including by touching
         * outside it.
         */
        private void create() {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
            lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕90%
            lp.height = (int) (d.heightPixels * heightScale);
            window.setAttributes(lp);
            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        //查询天气接口
        public WeatherDialog.Builder requestWeather(String city) {
            // A null or empty city starts no search and leaves the city label unchanged; the
            // builder is returned either way, so chained calls still work.
            if (city != null && !city.isEmpty()) {
                tvCity.setText(city);
                //实况天气
                mqueryLive = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2

                try {
                    // The live and forecast searches each use their own WeatherSearch in a
                    // separate try block, so a setup failure in one still lets the other run.
                    mweathersearchLive = new WeatherSearch(context);
                    mweathersearchLive.setOnWeatherSearchListener(this);
                    mweathersearchLive.setQuery(mqueryLive);
                    mweathersearchLive.searchWeatherAsyn(); //异步搜索
                } catch (AMapException e) {
                    // A failed WeatherSearch construction is logged and that search is skipped.
                    Log.e("WeatherDialog", "weather search setup failed", e);
                }


                //天气预报
                mqueryForecast = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_FORECAST);//检索参数为城市和天气类型，实时天气为1、天气预报为2

                try {
                    // Results arrive asynchronously and in no fixed order, so the live and
                    // forecast callbacks may each write the weather text last.
                    mweathersearchForecast = new WeatherSearch(context);
                    mweathersearchForecast.setOnWeatherSearchListener(this);
                    mweathersearchForecast.setQuery(mqueryForecast);
                    mweathersearchForecast.searchWeatherAsyn(); //异步搜索
                } catch (AMapException e) {
                    Log.e("WeatherDialog", "weather search setup failed", e);
                }
            }
            // Returns the builder so requestWeather can be chained before show().
            return this;

        }

        //当天天气
        @Override
        public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
            // Only CODE_AMAP_SUCCESS updates the views. Any other code, or a missing result, leaves
            // the previous text and icon in place.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Wind power and temperature are shown with units appended, so "3" becomes "3级"
                // and "25" becomes "25°"; the icon is chosen by MapUtils from the weather text.
                if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                    weatherlive = localWeatherLiveResult.getLiveResult();
                    ivWeather.setImageResource(MapUtils.getWeatherIcon(weatherlive.getWeather()));
                    tvWeather.setText(weatherlive.getWeather());
                    tvWindPower.setText(weatherlive.getWindPower() + "级");
                    tvTemperature.setText(weatherlive.getTemperature() + "°");
                }
            }
        }

        //天气预报
        @Override
        public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (localWeatherForecastResult != null && localWeatherForecastResult.getForecastResult() != null) {
                    weatherforecast = localWeatherForecastResult.getForecastResult();
                    // The forecast list is replaced by the SDK's list, and updateAll gives the
                    // same list to the adapter.
                    forecastlist = weatherforecast.getWeatherForecast();
                    if (!forecastlist.isEmpty()) {
                        // When the first day's day and night weather differ, the weather text
                        // becomes "day转night", for example "晴转多云". This can overwrite the live
                        // text if this callback runs after the live one. When day and night match,
                        // the text is left as it is.
                        if (!forecastlist.get(0).getDayWeather().equals(forecastlist.get(0).getNightWeather())) {
                            tvWeather.setText(forecastlist.get(0).getDayWeather() + "转" + forecastlist.get(0).getNightWeather());
                        }
                    }
                    weatherWeekAdapter.updateAll(forecastlist);
                }
            }
        }


        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Each item the adapter passes back is a LocalDayWeatherForecast from the forecast
            // list.
            LocalDayWeatherForecast forecastMode = (LocalDayWeatherForecast) t;
            // An item counts as today when MapUtils.getWeek of its week matches the localized
            // "today" string. For today, the day or night fields are used depending on the current
            // time. Any other day shows its day weather and a night~day range, so night 18 and day
            // 26 give "18°~26°".
            if (CommonUtils.getResString(R.string.today).equals(MapUtils.getWeek(forecastMode.getWeek()))) {
                boolean isNight = DateTimeUtil.getNowTimeIsNight();

                ivWeather.setImageResource(MapUtils.getWeatherIcon(isNight ? forecastMode.getNightWeather() : forecastMode.getDayWeather()));
                tvWeather.setText(isNight ? forecastMode.getNightWeather() : forecastMode.getDayWeather());
                tvWindPower.setText((isNight ? forecastMode.getNightWindPower() : forecastMode.getDayWindPower()) + "级");
                tvTemperature.setText((isNight ? forecastMode.getNightTemp() : forecastMode.getDayTemp()) + "°");
            } else {
                ivWeather.setImageResource(MapUtils.getWeatherIcon(forecastMode.getDayWeather()));
                tvWeather.setText(forecastMode.getDayWeather());
                tvWindPower.setText(forecastMode.getDayWindPower() + "级");
                tvTemperature.setText(forecastMode.getNightTemp() + "°~" + forecastMode.getDayTemp() + "°");
            }
            // Replaces the date line with the item's weekday label, a space and its date.
            tvDate.setText(MapUtils.getWeek(forecastMode.getWeek()) + " " + forecastMode.getDate());


        }
    }

    //顶部天气更新
    private void updateTopUi(LocalDayWeatherForecast mode) {

    }
}
