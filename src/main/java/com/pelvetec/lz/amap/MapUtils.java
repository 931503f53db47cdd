/*
 * Static helpers for a road-patrol map: they measure straight-line distances between AMap
 * coordinates, find the road section, route or point nearest a location, and turn a position along
 * a section into a stake number such as "K1+120". calculateLineDistance returns -1 for a missing
 * point, and that -1 doubles as the "not found" value the searches store. The nearest-road
 * searches hand back Bundles keyed by "distance", "nearestRoad", "nearestRoadLine" and
 * "nearPoint", which nearestRoad and the stake-number methods then unpack. Stake text is turned
 * into whole metres by pileFStringToFloat and back into text by pileFormat, and the range and
 * segment helpers chain those two. Smaller helpers map weather text and week numbers to resources,
 * move track points by a random offset, and copy an AMapLocation with new coordinates.
 */
package com.pelvetec.lz.amap;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static members. speedMax is the only non-final field, so any caller that changes it changes
 * the limit that isExceedSpeedMax uses for every later call.
 */
public class MapUtils {
    
    //地球平均半径（米）
    private static final double RR = 6.371E06;
    /**
     * 超速
     */
    public static float speedMax = 6f;
    /**
     * One shared formatter used by calLocationByDistanceAndLocationAndDirection; it always prints
     * six decimals and rounds with DecimalFormat's default half-even mode.
     */
    private static final DecimalFormat df = new DecimalFormat("0.000000");

    /**
     * Converts a point from the given source coordinate type with AMap's CoordinateConverter. Any
     * exception is printed and turned into a null result, so callers must check for null.
     */
    public static LatLng LatLng2Gd(Context context, LatLng latLng,
                               CoordinateConverter.CoordType type){
        try{
            CoordinateConverter converter  = new CoordinateConverter(context);// CoordType.GPS 待转换坐标类型
            // The source type and the point are both set on the converter before convert is
            // called.
            converter.from(type);
            converter.coord(latLng);
            return converter.convert();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算两点之间直线距离
     * @param a 点a
     * @param b 点b
     * @return 返回直线距离，单位：m ,任一点为空则返回为 -1
     */
    public static float calculateLineDistance(LatLng a, LatLng b){
        // The -1 returned for a missing point is relied on across this class: the searches test
        // distance >= 0, or nearestDistance < 0, to tell a real distance from it.
        if(a != null && b != null)
        {
            return AMapUtils.calculateLineDistance(a,b);
        }
        return -1;
    }

    /**
     * 计算两点之间直线距离，如果失败则返回为 0
     * @param latLng
     * @param boatTrajectory
     * @return
     */
    public static float latlngSpace(LatLng latLng, LatLng boatTrajectory) {
        float space = calculateLineDistance(latLng,boatTrajectory);
        // Turns the -1 for a null point into 0, so a missing point reads as zero distance instead
        // of as an error.
        if(space<0.0f)
        {
            space =0 ;
        }
        return space;
    }
    /**
     * float类型保留两位小数的方法
     */
    public static String getFloatToString(float f){
        // Rounds half-even, e.g. 3.14159f gives "3.14" and 1.5f gives "1.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p=decimalFormat.format(f);//format 返回的是字符串
        return p;
    }

    /**
     * 计算一串坐标点总距离
     * @param latLngs 坐標系列
     * @return 总距离(米)
     */
    public static float calculateLineDistance(List<LatLng> latLngs){
        float distance=0F;
        // Fewer than two points leave no legs to add, so the total is 0 instead of an error. The
        // size check also covers the empty list.
        if(latLngs==null || latLngs.isEmpty() || latLngs.size()<=1)
        {
            return distance;
        }
        // Adds each leg between neighbouring points, e.g. points A, B, C with A–B 100 m and B–C 50
        // m give 150 m. AMapUtils is called directly here, so the -1 sentinel plays no part.
        for (int i=1;i<latLngs.size(); i++)
        {
            distance += AMapUtils.calculateLineDistance(latLngs.get(i-1),latLngs.get(i));
        }
        return distance;
    }
    /**
     * 计算點與點集中最近的距离
     * @param point 定点坐标
     * @param latLngs 坐標系列
     * @return 最近距离(米)
     */
    public static float calculateRecentDistance(LatLng point,List<LatLng> latLngs){
        // -1 means no valid distance yet. It is also the result for an empty list or when every
        // point is null.
        float distance=-1F;
        for (LatLng p:latLngs)
        {
            float pointDistance =calculateLineDistance(point,p);
            // Null points are skipped. The first valid distance seeds the minimum, and later
            // smaller distances replace it.
            if(pointDistance==-1F) continue;
            if(distance<0)  distance=pointDistance;
            if(distance>pointDistance) {  distance=pointDistance;}
        }
        return distance;
    }
    /**
     *  ;分割的集合，根据，分割单个坐标
     * @param latlngGroup 坐标集合
     * @return 坐标集合
     */
    public static List<LatLng> getLatLngsToString(String latlngGroup) {
        // Points are separated by ';' and each is written longitude first, e.g.
        // "116.1,39.2;116.3,39.4" gives LatLng(39.2,116.1) and LatLng(39.4,116.3). A null string
        // throws NullPointerException.
        String[] mapAxis = latlngGroup.split(";");
        List<LatLng> linePoints = new ArrayList<LatLng>();
        PolylineOptions polylineOptions = new PolylineOptions();

        for (int m=0; m<mapAxis.length;m++)
        {
            String[] latlngStr = mapAxis[m].split(",");
            try{
                // Index 1 is taken as latitude and index 0 as longitude, to fit the LatLng(lat,
                // lng) constructor. An item without a comma or with non-numeric text is dropped
                // silently, so the list can be shorter than the number of items.
                linePoints.add(new LatLng(Double.valueOf(latlngStr[1]), Double.valueOf(latlngStr[0])));
            }catch (Exception e){}
        }
        return linePoints;
    }

    /**
     * 根据，分割,分割单个坐标
     * @param latlngStr 坐标(经度lng,纬度lat)
     * @return 坐标
     */
    public static LatLng getLatlntToString(String latlngStr) {
        // Null or empty text gives null. Any other malformed text throws NumberFormatException or
        // ArrayIndexOutOfBoundsException, because nothing is caught here.
        if(latlngStr==null || latlngStr.isEmpty()) return null;
        String[] latlng= latlngStr.split(",");
        return new LatLng(Double.valueOf(latlng[1]) , Double.valueOf(latlng[0]));
    }
    /**
     * 星期几
     * @param forecastlist 天气预报集合
     * @return
     */
    public static  String getWeatherWeek(List<LocalDayWeatherForecast> forecastlist){
        LocalDayWeatherForecast localdayweatherforecast;
        // Scans the forecasts in order and returns the temperatures of the first one whose week
        // label equals DateTimeUtil.getWeek(). If none matches, the result is "".
        for(int i = 0; i < forecastlist.size(); i++)
        {
            localdayweatherforecast = forecastlist.get(i);
            String week = null;
            // getWeek() text is parsed as an integer. Non-numeric text throws
            // NumberFormatException. A number outside 1–7 leaves week null, so the comparison
            // below fails.
            switch(Integer.valueOf(localdayweatherforecast.getWeek())){
                case 1:
                    week = CommonUtils.getResString(R.string.monday2);
                    break;
                case 2:
                    week = CommonUtils.getResString(R.string.tuesday2);
                    break;
                case 3:
                    week = CommonUtils.getResString(R.string.wednesday2);
                    break;
                case 4:
                    week = CommonUtils.getResString(R.string.thursday2);
                    break;
                case 5:
                    week = CommonUtils.getResString(R.string.friday2);
                    break;
                case 6:
                    week = CommonUtils.getResString(R.string.saturday2);
                    break;
                case 7:
                    week = CommonUtils.getResString(R.string.sunday2);
                    break;
            }
            if(DateTimeUtil.getWeek().equals(week)){//判断是否当前星期
                // %-3s pads the day value on the right and %3s pads the night value on the left,
                // each to three characters. For example, day 5 and night 8 give "5° / 8°", while
                // 25 and 18 give "25°/18°".
                String temp =  String.format(  "%-3s/%3s",
                        localdayweatherforecast.getDayTemp()+"°",
                        localdayweatherforecast.getNightTemp()+"°");
                String date=localdayweatherforecast.getDate();
                return temp;
            }
        }
        return "";
    }

    /**
     * 根据文字获取对应的图片（天气）
     * @param weatherStr 天气文字
     * @return 对应天气图片id
     */
    public static  int getWeatherIcon(String weatherStr,boolean isCurrentDay){
        if("晴".equals(weatherStr) )
        {
            // Only '晴' on the current day at night takes the night icon. Every other case,
            // including '晴' by day, falls through to the one-argument lookup.
            if(isCurrentDay&& DateTimeUtil.getNowTimeIsNight())
            {
                return R.mipmap.weather2_qinyewan;
            }
        }
        return getWeatherIcon(weatherStr);
    }

    /**
     * 根据文字获取对应的图片（天气）
     * @param weatherStr 天气文字
     * @return 对应天气图片id
     */
    public static  int getWeatherIcon(String weatherStr){
        // Each branch compares with equals against fixed literals, so a value matches only when it
        // is identical to one of them.
        if("晴".equals(weatherStr) )
        {
            return  R.mipmap.weather2_qin;
        }
        else if("多云".equals(weatherStr) )
        {
            return  R.mipmap.weather2_duoyun;
        }
        else if("阴".equals(weatherStr) )
        {
            return  R.mipmap.weather2_yin;
        }
        else if("雷阵雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_leizhenyu;
        }
        else if("雷阵雨并伴有冰雹".equals(weatherStr) )
        {
            return  R.mipmap.weather2_leizhenyubingbao;
        }
        else if("雨夹雪".equals(weatherStr) || "冻雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_yujiaxue;
        }
        else if("阵雪".equals(weatherStr) || "小雪".equals(weatherStr) )
        {
            return  R.mipmap.weather2_xiaoxue;
        }
        else if("弱高吹雪".equals(weatherStr) || "小雪-中雪".equals(weatherStr)|| "中雪".equals(weatherStr) )
        {
            return  R.mipmap.weather2_zhongxue;
        }
        else if("中雪-大雪".equals(weatherStr) || "大雪".equals(weatherStr) )
        {
            return  R.mipmap.weather2_daxue;
        }
        else if("大雪- 暴雪".equals(weatherStr) || "暴雪".equals(weatherStr) )
        {
            return  R.mipmap.weather2_baoxue;
        }
        else if("阵雨".equals(weatherStr) || "中雨".equals(weatherStr) || "小雨-中雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_zhongyu;
        }
        else if("小雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_xiaoyu;
        }
        else if("大雨".equals(weatherStr) || "中雨-大雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_dayu;
        }
        else if("暴雨".equals(weatherStr) || "大雨-暴雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_baoyu;
        }
        else if("大暴雨".equals(weatherStr) || "暴雨-大暴雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_dabaoyu;
        }
        else if("大暴雨-特大暴雨".equals(weatherStr) || "特大暴雨".equals(weatherStr) )
        {
            return  R.mipmap.weather2_tedabaoyu;
        }
        else if("沙尘暴".equals(weatherStr) || "强沙尘暴".equals(weatherStr) )
        {
            return  R.mipmap.weather2_shachengbao;
        }
        else if("轻霾".equals(weatherStr) || "霾".equals(weatherStr) )
        {
            return  R.mipmap.weather2_mai;
        }
        else if("雾".equals(weatherStr) )
        {
            return  R.mipmap.weather2_wu;
        }
        else if("扬沙".equals(weatherStr) )
        {
            return  R.mipmap.weather2_yansha;
        }
        else if("龙卷风".equals(weatherStr) )
        {
            return  R.mipmap.weather2_longjuanfeng;
        }
        else if("浮尘".equals(weatherStr) )
        {
            return  R.mipmap.weather2_fucen;
        }
        // Default for null or for any text not listed above.
        return   R.mipmap.weather_taiyan;
    }


    /**
     * 根据数字获取星期
     * @param number 星期数字
     * @return String
     */
    public static String getWeek(String number){
        // number must be numeric text, otherwise Integer.valueOf throws.
        int num = Integer.valueOf(number);
        String capital = getCapital(num);

        // The label is built as the xingqi resource followed by the day word from getCapital. It
        // is then compared with today's and tomorrow's labels from DateTimeUtil.
        if ((CommonUtils.getResString(R.string.xingqi)+ capital).equals(DateTimeUtil.getWeek()))//今天
        {
            return CommonUtils.getResString(R.string.today);
        }
        else if ((CommonUtils.getResString(R.string.xingqi)+ capital).equals(DateTimeUtil.getTomorrowWeek()))//明天
        {
            return CommonUtils.getResString(R.string.tomorrow);
        }
        {
            // Any other day returns the built label itself. For a number outside 1–7, getCapital
            // gives "", so only the xingqi prefix remains.
            return  CommonUtils.getResString(R.string.xingqi)+capital;
        }
    }

    /**
     * 根据阿拉伯数字获取中文数字
     * @param num 阿拉伯数字
     * @return 中文数字
     */
    private static String getCapital(int num) {
        String capital = "";
        // 7 maps to R.string.day rather than to a numeral resource. Any value outside 1–7 keeps
        // the empty default.
        switch (num) {
            case 1:
                capital = CommonUtils.getResString(R.string.one);
                break;
            case 2:
                capital = CommonUtils.getResString(R.string.two);
                break;
            case 3:
                capital = CommonUtils.getResString(R.string.three);
                break;
            case 4:
                capital = CommonUtils.getResString(R.string.four);
                break;
            case 5:
                capital = CommonUtils.getResString(R.string.five);
                break;
            case 6:
                capital = CommonUtils.getResString(R.string.six);
                break;
            case 7:
                capital = CommonUtils.getResString(R.string.day);
                break;
        }
        return capital;
    }

    /**
     * 根据,分割返回经纬度，并且加上单位
     * @return String
     */
    public static String getLatlngUnitToString(String mapAxis) {
        // Null or empty input, or text that MapStringUtil.getLatLngs returns null for, gives "".
        if(mapAxis==null || mapAxis.isEmpty())
        {
            return "";
        }
        LatLng latlng = MapStringUtil.getLatLngs(mapAxis);
        if(latlng == null)
        {
            return "";
        }
        String longitude;//经度
        // The sign stays in the number, so a longitude of -73.5 prints as "-73.5°W", and exactly 0
        // gets no hemisphere letter. The result puts longitude first, e.g. "116.4°E,39.9°N".
        if (latlng.longitude > 0) {
            longitude = latlng.longitude + "°E";
        } else if (latlng.longitude < 0) {
            longitude = latlng.longitude + "°W";
        } else {
            longitude = latlng.longitude + "°";
        }
        String latitude;//纬度
        if (latlng.latitude > 0) {
            latitude = latlng.latitude + "°N";
        } else if (latlng.latitude < 0) {
            latitude = latlng.latitude + "°S";
        } else {
            latitude = latlng.latitude + "°";
        }
        return longitude + "," + latitude;
    }


    /**
     * 根据,分割返回经纬度，并且加上单位
     *
     * @param latlng    坐标
     * @param precision 小数位数（null 或 小于等于0 则保留原始）
     * @return String
     */
    public static String getLatlngUnit(LatLng latlng, Integer precision) {
        if (latlng == null) {
            return "";
        }
        String longitude = "";//经度
        String latitude = "";//纬度

        // Zero counts as east and north here (>= 0), unlike getLatlngUnitToString. Negative values
        // keep their minus sign, e.g. "W:-73.5".
        if (latlng.longitude >= 0) {
            longitude =  "E:"+latlng.longitude ;
        } else if (latlng.longitude < 0) {
            longitude =  "W:"+latlng.longitude ;
        }

        if (latlng.latitude >= 0) {

            latitude =  "N:"+latlng.latitude ;
        } else if (latlng.latitude < 0) {
            latitude = "S:"+ latlng.latitude ;
        }

        // Truncates rather than rounds. The digits after the first '.' are counted; when there are
        // more than precision, the text is cut after precision digits and "..." is added. For
        // example, precision 2 turns "E:116.3974" into "E:116.39...", while "E:116.3" is left as
        // it is.
        if (precision != null && precision > 0) {
            //只处理小数位
            int longitudeLen = longitude.substring(longitude.indexOf(".") + 1, longitude.length()).length();//小数长度
            if (longitudeLen > precision) {
                //经度可能带 E W
                longitude = longitude.substring(0, longitude.indexOf(".") + 1 + precision) + "...";
            }

            int latitudeLen = latitude.substring(latitude.indexOf(".") + 1, latitude.length()).length();//小数长度
            if (latitudeLen > precision) {
                //纬度可能带 N S
                latitude = latitude.substring(0, latitude.indexOf(".") + 1 + precision) + "...";
            }
        }
        return longitude + "  " + latitude;
    }

    /**
     *
     * @param textSize
     * @param latlng  坐标
     * @param precision 小数位数（null 或 小于等于0 则保留原始）
     * @return
     */
    public static SpannableStringBuilder latlngUnitBlue(int textSize, LatLng latlng,Integer precision) {
        String value = getLatlngUnit(latlng,precision);
        SpannableStringBuilder textStyle = new SpannableStringBuilder(value);
        // The value holds one of E:/W: and one of N:/S:, but all four prefixes are passed to
        // SpannableStringUtils.setTextSearchSpan with the same size and R.color.colorPrimary,
        // including the two that are absent.
        SpannableStringUtils.setTextSearchSpan(textStyle, value, "E:", textSize, R.color.colorPrimary);
        SpannableStringUtils.setTextSearchSpan(textStyle, value, "W:", textSize, R.color.colorPrimary);
        SpannableStringUtils.setTextSearchSpan(textStyle, value, "N:", textSize, R.color.colorPrimary);
        SpannableStringUtils.setTextSearchSpan(textStyle, value, "S:", textSize, R.color.colorPrimary);
        return textStyle;
    }


    /**
     * 根据经纬度找最近的路段，在范围内返回该路段，不在返回null
     * @param myLocate 坐標
     * @param patrolRoadList 比較道路集合
     * @param distance 比較集合（米）
     * @return 返回最近的道路
     */
    public static PatrolRoad nearestRoad(LatLng myLocate, List<PatrolRoad> patrolRoadList, float distance) {
        // When nothing is found, the Bundle holds a null road and -1. -1 never exceeds a
        // non-negative limit, so the null road is returned.
        Bundle bundle = calculateNearestRoad(myLocate,patrolRoadList);
        PatrolRoad  nearestRoad     = (PatrolRoad) bundle.getSerializable("nearestRoad");
        float       nearestDistance = bundle.getFloat("distance");

        // The limit is inclusive: a road exactly distance metres away is still returned.
        if(nearestDistance>distance)
        {
            return null;
        }
        return nearestRoad;
    }

    /**
     * 坐标是否在道路集中最近的道路
     *
     * @param myLocate       坐标
     * @param patrolRoadList 道路集
     * @return PatrolRoad,LatLng,float
     */
    public static Bundle calculateNearestRoad(LatLng myLocate, List<PatrolRoad> patrolRoadList) {
        Bundle bundle = new Bundle();
        PatrolRoad nearestRoad = null;
        // -1 means nothing found yet. The first point examined always replaces it, and later
        // points replace it only when strictly closer, so on a tie the earlier road and point win.
        float nearestDistance = -1;
        LatLng nearPoint = null;

        if (myLocate != null && patrolRoadList != null && !patrolRoadList.isEmpty()) {
            for (PatrolRoad patrolRoad : patrolRoadList) {
                for (LatLng latLng : patrolRoad.getMapAxisLatLngs()) {
                    // Each point is tried on its own. A Throwable from one point is ignored and
                    // the scan moves on.
                    try {
                        float distance = calculateLineDistance(myLocate, latLng);
                        if (nearestDistance < 0 || (nearestDistance > distance && distance >= 0)) {
                            nearestDistance = distance;
                            nearestRoad = patrolRoad;
                            nearPoint = latLng;
                        }
                    } catch (Throwable t) {

                    }
                }
            }
        }

        // These keys are read back by nearestRoad, calculateStationNumberToMultiterm,
        // calculateStationNumberToSingleRoad, calculateDistanceToStationNumber and
        // getDisToLinePoints. nearPoint is stored as text from MapStringUtil.getStringToLatLng and
        // read back with MapStringUtil.getLatLngs.
        bundle.putFloat("distance", nearestDistance);
        bundle.putSerializable("nearestRoad", nearestRoad);
        bundle.putString("nearPoint", MapStringUtil.getStringToLatLng(nearPoint));

        return bundle;
    }

    /**
     * 坐标在两条道路当中比较，离哪条道路最近，返回最近的道路
     *
     * @param latLng               坐标
     * @param maybePatrolRoadA 道路A
     * @param maybePatrolRoadB 道路B
     * @return PatrolRoad 最近的道路
     */
    public static PatrolRoad calculateTwoRoadNear(LatLng latLng, PatrolRoad maybePatrolRoadA, PatrolRoad maybePatrolRoadB) {

        Bundle bundleA = calculateNearRoad(latLng, maybePatrolRoadA);
        float nearestDistanceA = bundleA.getFloat("distance");

        Bundle bundleB = calculateNearRoad(latLng, maybePatrolRoadB);
        float nearestDistanceB = bundleB.getFloat("distance");
        // A strictly smaller distance picks A, so equal distances pick B. A road that yields no
        // point reports -1, which compares as smaller than any real distance, so that road is
        // picked.
        if (nearestDistanceA < nearestDistanceB) {
            return maybePatrolRoadA;
        } else {
            return maybePatrolRoadB;
        }
    }

    /**
     * 坐标在两条道路当中比较，离哪条道路最近，返回最近的道路
     *
     * @param latLng               坐标
     * @param position1 位置A
     * @param position2 位置B
     * @return int
     */
    public static int calculateTwoRoadNear(LatLng latLng, List<PatrolRoad> maybePatrolRoad, int position1,int position2) {

        // Same comparison as the PatrolRoad overload, but it returns the list position. A position
        // outside the list throws IndexOutOfBoundsException from get.
        Bundle bundleA = calculateNearRoad(latLng, maybePatrolRoad.get(position1));
        float nearestDistanceA = bundleA.getFloat("distance");

        Bundle bundleB = calculateNearRoad(latLng, maybePatrolRoad.get(position2));
        float nearestDistanceB = bundleB.getFloat("distance");
        if (nearestDistanceA < nearestDistanceB) {
            return position1;
        } else {
            return position2;
        }
    }

    /**
     * 坐标是否在道路最近，返回最近的道路点
     *
     * @param myLocate   坐标
     * @param patrolRoad 道路
     * @return float,LatLng
     */
    public static Bundle calculateNearRoad(LatLng myLocate, PatrolRoad patrolRoad) {
        // Holds only "distance" and "nearPoint". With a null location or road, distance stays -1
        // and nearPoint is whatever getStringToLatLng gives for null. Unlike calculateNearestRoad,
        // nothing thrown for a point is caught here.
        Bundle bundle = new Bundle();
        float nearestDistance = -1;
        LatLng nearPoint = null;

        if (myLocate != null && patrolRoad != null) {
           for (LatLng latLng : patrolRoad.getMapAxisLatLngs()) {
                    float distance = calculateLineDistance(myLocate, latLng);
                    if (nearestDistance < 0 || (nearestDistance > distance && distance >= 0)) {
                        nearestDistance = distance;
                        nearPoint = latLng;
                    }
                }
            }

        bundle.putFloat("distance", nearestDistance);
        bundle.putString("nearPoint", MapStringUtil.getStringToLatLng(nearPoint));
        return bundle;
    }

    /**
     * 取集合中的半径所有的坐标
     *
     * @param myLocate   中心坐标
     * @param latLngs    坐标集合
     * @param scope      半径
     * @return List<LatLng>
     */
    public static List<LatLng> calculateScopeLatLngs(LatLng myLocate, List<LatLng> latLngs, float scope) {
        float distance;
        List<LatLng> scopeLatLng = new ArrayList<>();
        // A null centre or list gives an empty list. The test is inclusive, and a null entry
        // measures -1, so for a non-negative scope null entries are collected too.
        if (myLocate != null && latLngs != null) {
            for (LatLng latLng : latLngs) {
                distance = calculateLineDistance(myLocate, latLng);
                if (distance <= scope)
                    scopeLatLng.add(latLng);
            }
        }
        return scopeLatLng;
    }

    /**
     * 坐标集合中，是否在路线最近
     * @param myLocate               坐标
     * @param patrolRoadLineList 道路集合
     * @return PatrolRoad,PatrolRoadLine,float
     */
    public static Bundle calculateNearestRoadLine(LatLng myLocate, List<PatrolRoadLine> patrolRoadLineList) {
        Bundle bundle = new Bundle();
        PatrolRoadLine nearestRoadLine = null;
        PatrolRoad nearestRoad = null;
        float nearestDistance = -1;
        LatLng nearPoint = null;
        // Lines with no sections are skipped. Every point of every section of the other lines is
        // compared, and the line, section and point of the strict minimum are recorded together,
        // so the three always belong to one another.
        if (myLocate != null && patrolRoadLineList != null && !patrolRoadLineList.isEmpty()) {
            for (PatrolRoadLine patrolRoadLine : patrolRoadLineList) {
                if(patrolRoadLine.getChildSection()==null || patrolRoadLine.getChildSection().isEmpty())
                {
                    continue;
                }
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    for (LatLng latLng : patrolRoad.getMapAxisLatLngs()) {
                        float distance = calculateLineDistance(myLocate, latLng);
                        if (nearestDistance < 0 || (nearestDistance > distance && distance >= 0)) {
                            nearestDistance = distance;
                            nearestRoad = patrolRoad;
                            nearestRoadLine = patrolRoadLine;
                            nearPoint = latLng;
                        }
                    }
                }
            }
        }
        bundle.putFloat("distance", nearestDistance);
        bundle.putSerializable("nearestRoad", nearestRoad);
        bundle.putSerializable("nearestRoadLine", nearestRoadLine);
        bundle.putString("nearPoint", MapStringUtil.getStringToLatLng(nearPoint));
        return bundle;
    }

    /**
     * Finds the nearest point across all roads and, if it is close enough, turns it into a stake
     * with calculatePileByRoad. Returns "" when no road or point was found, when the road's
     * map-axis text is empty, or when the point is too far.
     */
    public static String calculateStationNumberToMultiterm(LatLng myLocate, List<PatrolRoad> patrolRoadList, Float limitDistance)
    {
        Bundle bundle = calculateNearestRoad(myLocate,patrolRoadList);
        PatrolRoad  nearestRoad     = (PatrolRoad) bundle.getSerializable("nearestRoad");
        float       nearestDistance = bundle.getFloat("distance");
        LatLng      nearPoint       = MapStringUtil.getLatLngs(bundle.getString("nearPoint"));
        if(nearestRoad==null || nearestRoad.getMapAxis().isEmpty() || nearPoint==null)
        {
            return "";
        }
        // A non-positive distance, a null limit, or a distance not greater than the limit each
        // lead to a stake. For example, 30 m against a 50 m limit passes, and 80 m does not.
        if (nearestDistance <= 0 || limitDistance == null || !(nearestDistance > limitDistance)) {
            return calculatePileByRoad(nearPoint, nearestRoad);
        }
        return "";
    }

    /**
     * 得到非方向的桩号（起点桩号，尾点桩号）
     *
     * @param patrolRoad
     * @return
     */
    public static String[] getScorePileToRoad(PatrolRoad patrolRoad) {
        // Both pile strings must be non-empty; a null one throws. For example, "K1+100" and "1.5"
        // give {"K1+100", "K1+500"}.
        if (!patrolRoad.getStartPile().isEmpty() && !patrolRoad.getEndPile().isEmpty()) {
            return new String[]{pileFormat(patrolRoad.getStartPile()), pileFormat(patrolRoad.getEndPile())};
        }
        return null;
    }

    /**
     * 根据经纬度计算道路桩号
     *
     * @param myLocate      用户经纬度
     * @param patrolRoad    数据集合
     * @param limitDistance 范围（米）
     * @return 桩号
     */
    public static String calculateStationNumberToSingleRoad(LatLng myLocate, PatrolRoad patrolRoad, float limitDistance) {
        // Float.valueOf makes the call bind to the Float overload below, which accepts a Float
        // without unboxing, so this method does not call itself.
        return calculateStationNumberToSingleRoad(myLocate, patrolRoad, Float.valueOf(limitDistance));
    }

    /**
     * 根据经纬度计算道路桩号
     *
     * @param myLocate      用户经纬度
     * @param patrolRoad    数据集合
     * @param limitDistance 范围（米）
     * @return 桩号
     */
    public static String calculateStationNumberToSingleRoad(LatLng myLocate, PatrolRoad patrolRoad, Float limitDistance) {
        // Wraps the single road in a list so that calculateNearestRoad can pick that road's
        // nearest map-axis point.
        List<PatrolRoad> patrolRoads = new ArrayList<>();
        patrolRoads.add(patrolRoad);
        Bundle bundle = calculateNearestRoad(myLocate, patrolRoads);
        PatrolRoad nearestRoad = (PatrolRoad) bundle.getSerializable("nearestRoad");
        float nearestDistance = bundle.getFloat("distance");
        LatLng nearPoint = MapStringUtil.getLatLngs(bundle.getString("nearPoint"));
        // Three outcomes: "" when nothing was found, the stake from calculateFaultFile when the
        // limit is null or not exceeded, and the text "-1" when the point lies beyond the limit.
        // The "-1" is distinct from the "" of the no-data case.
        if (nearestRoad == null || nearestRoad.getMapAxis().isEmpty() || nearPoint == null) {
            return "";
        } else if (limitDistance == null || !(nearestDistance > limitDistance)) {
            return calculateFaultFile(nearPoint, nearestRoad);
        } else {
            return "-1";
        }
    }

    /**
     * 根据经纬度计算道路故障位置（带K）
     *
     * @param nearPoint
     * @param nearestRoad
     * @return
     */
    private static String calculateFaultFile(LatLng nearPoint, PatrolRoad nearestRoad) {

        // Walks the section's points from the first, adding each leg, until it reaches the point
        // that matches nearPoint. The stake is the start pile in metres plus the walked length.
        // For example, start "K1+100" (1100 m) with legs of 40 m and 25 m, and nearPoint on the
        // third point, gives 1165 m.
        List<LatLng> latLngList = nearestRoad.getMapAxisLatLngs();
        String startPile = nearestRoad.getStartPile();
        String endPile = nearestRoad.getEndPile();

        LatLng roadStartLatLng = latLngList.get(0);
        String roadStartLatLngStr = MapStringUtil.getStringToLatLng(roadStartLatLng);
        LatLng roadEndLatLng = latLngList.get(latLngList.size() - 1);
        String roadEndLatLngStr = MapStringUtil.getStringToLatLng(roadEndLatLng);

        roadStartLatLng = latLngList.get(0);
        roadEndLatLng = latLngList.get(latLngList.size() - 1);
        float distance = 0;
        boolean isEnd = false;
        for (int i = 0; i < latLngList.size(); i++) {
            if (i != 0)
                distance += calculateLineDistance(latLngList.get(i), latLngList.get(i - 1));

            // Points are compared by their MapStringUtil text, so the first point with the same
            // text as nearPoint ends the walk. If no point matches, the whole section length is
            // added.
            if (MapStringUtil.getStringToLatLng(latLngList.get(i)).equals(MapStringUtil.getStringToLatLng(nearPoint))) {
                // Landing on the last point returns the end pile as written, not the start plus
                // the walked length.
                if (i == (latLngList.size() - 1)) {
                    isEnd = true;
                }
                break;
            }
        }
        float minS = pileFStringToFloat(startPile);
        float danqian = minS + distance;
        if (isEnd) {
            return pileFormat(endPile);
        }
        // danqian is a float, so it boxes to Float and uses the Number overload.
        return pileFloatToFStringJia(danqian);
    }

    /**
     * 根据经纬度计算道路桩号（带K）
     *
     * @param nearPoint
     * @param nearestRoad
     * @return
     */
    public static String calculatePileByRoad(LatLng nearPoint, PatrolRoad nearestRoad) {

        // Same walk as calculateFaultFile, but the legs are summed in double through
        // BigDecimalUtil.add, and the result is kept inside the section's pile range.
        List<LatLng> latLngList = nearestRoad.getMapAxisLatLngs();
        String startPile = nearestRoad.getStartPile();
        String endPile = nearestRoad.getEndPile();

        LatLng roadStartLatLng = latLngList.get(0);
        String roadStartLatLngStr = MapStringUtil.getStringToLatLng(roadStartLatLng);
        LatLng roadEndLatLng = latLngList.get(latLngList.size() - 1);
        String roadEndLatLngStr = MapStringUtil.getStringToLatLng(roadEndLatLng);

        roadStartLatLng = latLngList.get(0);
        roadEndLatLng = latLngList.get(latLngList.size() - 1);
        double distance = 0;
        boolean isEnd = false;
        for (int i = 0; i < latLngList.size(); i++) {
            if (i != 0)
                distance = BigDecimalUtil.add(distance, calculateLineDistance(latLngList.get(i), latLngList.get(i - 1)));

            if (MapStringUtil.getStringToLatLng(latLngList.get(i)).equals(MapStringUtil.getStringToLatLng(nearPoint))) {
                if (i == (latLngList.size() - 1)) {
                    isEnd = true;
                }
                break;
            }
        }
        double minS = pileFStringToFloat(startPile);
        double danqian = BigDecimalUtil.add(minS,distance);
        if (isEnd) {
            return pileFormat(endPile);
        } else if (danqian > pileFStringToFloat(endPile)) {
            return pileFormat(endPile);
        } else if (danqian < pileFStringToFloat(startPile)) {
            return pileFormat(startPile);
        }
        // The cast to float boxes to Float, which selects the Number overload of
        // pileFloatToFStringJia.
        return pileFloatToFStringJia((float)danqian);
    }

    /**
     * 是否超出此桩号范围
     *
     * @param startPile 起点桩号
     * @param endPile   结束桩号
     * @param nearPile  当前桩号
     * @return
     */
    public static boolean isOutRange(String startPile, String endPile, String nearPile) {
        // Both bounds are inclusive: start "K1+000", end "K2" and near "K2" is in range. Empty
        // text reads as 0 m.
        try {
            double endP = pileFStringToFloat(endPile);
            double startP = pileFStringToFloat(startPile);
            double nearP = pileFStringToFloat(nearPile);
            if (nearP > endP) {
                return true;
            }
            if (nearP < startP) {
                return true;
            }
        } catch (Exception e) {
            // Pile text that cannot be parsed is printed, and the method then answers false,
            // meaning in range.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 桩号转换成 k 加 m 加的格式，本来就是这种格式，那就不转换
     *
     * @param pile
     * @return
     */
    public static String pileFormat(String pile) {
        try {
            double pileNum = pileFStringToFloat(pile);
            // Text is normalised through metres: whole kilometres become the K number, and a
            // non-zero remainder follows '+'. For example, "1.12" becomes 1120 m and then
            // "K1+120", "K2+0" becomes "K2", and 2050 m gives "K2+50" with no zero padding.
            String pileDisplay = "K" + ((int) (pileNum / 1000)) + ((int) (pileNum % 1000) == 0 ? "" : "+" + ((int) (pileNum % 1000)));
            return pileDisplay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw, so text that cannot be parsed is returned unchanged.
        return pile;
    }

    /**
     * 将字符串桩号转换成int类型，其中kml 单位为千米，+后面接的是m 单位为米
     * 例如k1+120 = 1120m
     *
     * @param pileF
     * @return
     */
    public static int pileFStringToFloat(String pileF) {
        if (TextUtils.isEmpty(pileF)) {
            return 0;
        }
        // 'k', 'K' and spaces are removed first. The branch is then chosen by the first test that
        // matches, with '.' tested before '+'.
        String pileJSStr = pileF.replace("k", "").replace("K", "").replace(" ", "");
        int dis = 0;
        // A '.' means decimal kilometres, e.g. "K1.5" gives 1500. Text holding both '.' and '+'
        // lands here as well, and Double.valueOf throws NumberFormatException.
        if (pileJSStr.contains(".")) {
            double k = BigDecimalUtil.mul(Double.valueOf(pileJSStr), 1000);
            // The cast truncates, e.g. "1.0005" gives 1000.5 and then 1000.
            dis = (int) k;
        }
        else if (pileJSStr.contains("+")) {
            String[] str = pileJSStr.split("\\+");
            double k = BigDecimalUtil.mul(Double.valueOf(str[0]), 1000);
            double h = 0;
            if (str.length >= 2) {
                // Only the first three characters of the metre part count, so "K1+120" and
                // "K1+1205" both give 1120. "K1+" gives 1000, because split drops the trailing
                // empty part.
                h = Double.valueOf(str[1].length() > 3 ? str[1].substring(0, 3) : str[1]);
            }
            dis = (int) (k + h);
        } else {
            // A bare number is read as kilometres, so "3" gives 3000, not 3.
            double k = BigDecimalUtil.mul(Double.valueOf(pileJSStr), 1000);
            dis = (int) k;
        }

        return dis;
    }

    /**
     * 组合m 桩号 将其合并成 kml 带K 格式
     *
     * @param kmStr 单位为km
     * @param mStr  单位为m
     * @return
     */
    public static String pileSplicAndCom(String kmStr, String mStr) {
        if (TextUtils.isEmpty(kmStr) && TextUtils.isEmpty(mStr)) {
            return "";
        }
        // Builds the lowercase form that pileFStringToFloat accepts: ("3","200") gives "k3+200",
        // ("","50") gives "k0+50" and ("3","") gives "k3".
        String pile = "k" + (kmStr.isEmpty() ? "0" : kmStr) + (!mStr.isEmpty() ? "+" + mStr : "");
        return pile;
    }

    /**
     * 桩号带加号，分割切割 第一位为km ，第二为m
     *
     * @param pileStr
     * @return
     */
    public static String[] pileJiaHaoSplit(String pileStr) {
        // Null or empty gives two empty strings. Text without '+' is whole kilometres with "0"
        // metres, e.g. "K3" gives {"3","0"} and "K3+200" gives {"3","200"}. Unlike
        // pileFStringToFloat, spaces are not removed.
        if (TextUtils.isEmpty(pileStr)) {
            return new String[]{"", ""};
        }
        String pileJSStr = pileStr.replace("k", "").replace("K", "");
        if (!pileJSStr.contains("+")) {
            return new String[]{pileJSStr, "0"};
        } else {
            String[] strs = pileJSStr.split("\\+");
            return new String[]{strs[0], strs[1]};
        }
    }

    /**
     * float类型 m转化 km
     *
     * @param m
     * @return
     */
    public static String pileFloatToFString(Number m) {
        // pileFloatToFStringJia feeds this text back into pileFStringToFloat. If that parse fails,
        // pileFormat returns the StringUtil.mToKM text unformatted.
        return "" + StringUtil.mToKM(m);
    }

    /**
     * 数字float转化成k加m 中间带 + 号 格式
     * 带K
     * @param pile
     * @return
     */
    public static String pileFloatToFStringJia(Number pile) {
        // An int argument binds to the Integer overload instead, because boxing to Integer is more
        // specific. float, double and long values come here.
        return pileFormat(pileFloatToFString(pile));
    }

    /**
     * 数字转化成k加m 中间带 + 号 格式
     * 带K
     * @param m
     * @return
     */
    public static String pileFloatToFStringJia(Integer m) {
        if (m == null) {
            return "";
        }
        // The metre count is turned into text by StringUtil.mStrToKM and then formatted by
        // pileFormat.
        return pileFormat(StringUtil.mStrToKM(m));
    }
    /**
     * 文字形式的米数转化成k加m 中间带 + 号 格式，如 "1120" 为 "K1+120"
     * 带K
     * @param m
     * @return
     */
    public static String pileFloatToFStringJia(String m) {
        // Empty or null gives "".
        if (TextUtils.isEmpty(m)) {
            return "";
        }
        // Double.valueOf boxes to Double, so this delegates to the Number overload. Text that is
        // not a number throws NumberFormatException.
        return pileFloatToFStringJia(Double.valueOf(m));
    }
    /**
     * Removes K/k and turns '+' into '.', e.g. "K1+120" gives "1.120". Null gives "".
     */
    public static String pileStrToKmStr(String kmStr) {
        if (kmStr == null) {
            return "";
        }
        return kmStr.replace("K", "").replace("k", "").replace("+", ".");
    }

    /**
     * 计算路线集合中最近的路线
     * @param latLng
     * @param patrolRoadLines
     * @return
     */
    public static PatrolRoadLine calculateNearRoadLine(LatLng latLng, List<PatrolRoadLine> patrolRoadLines) {
        // Ranks lines by their closest section end rather than by every map-axis point. For each
        // section, the smaller of the distances to its start and end axis points is taken.
        PatrolRoadLine nearRoadLine = null;
        float nearRoadLineDistance = -1;
        if (latLng != null && patrolRoadLines != null && !patrolRoadLines.isEmpty()) {
            for (PatrolRoadLine patrolRoadLine : patrolRoadLines) {
                Log.d("calculateNearRoadLine",
                        patrolRoadLine.getName());
                // Reset for each line, and written to that line by setDistanceFromUser even when
                // it stays -1.
                float nearRoadDistance = -1;
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    Log.d("calculateNearRoadLine",
                            patrolRoadLine.getName() + "-" + patrolRoad.getStartPosition() + "," + patrolRoad.getEndPosition());
                    LatLng startPoint = MapStringUtil.getLatLngs(patrolRoad.getStartAxis());
                    LatLng endPoint = MapStringUtil.getLatLngs(patrolRoad.getEndAxis());
                    // The first section whose start or end text MapStringUtil.getLatLngs cannot
                    // turn into a point ends the scan of that line. Sections after it are not
                    // measured.
                    if (startPoint == null || endPoint == null)
                        break;
                    float startDistance = calculateLineDistance(startPoint, latLng);
                    float endDistance = calculateLineDistance(endPoint, latLng);
                    float distance = startDistance < endDistance ? startDistance : endDistance;
                    if (nearRoadDistance < 0 || distance < nearRoadDistance) {
                        nearRoadDistance = distance;
                    }
                }
                patrolRoadLine.setDistanceFromUser(nearRoadDistance);
                // Lines left at -1 are skipped. The strictly smallest distance wins, so on a tie
                // the earlier line stays.
                if (nearRoadDistance < 0) {
                    continue;//没有定位不处理
                } else if (nearRoadLineDistance < 0 || nearRoadDistance < nearRoadLineDistance) {
                    nearRoadLineDistance = nearRoadDistance;
                    nearRoadLine = patrolRoadLine;
                }
            }
            if (nearRoadLine != null) {
                nearRoadLine.setDistanceFromUser(nearRoadLineDistance);
            }
            return nearRoadLine;
        }
        return nearRoadLine;
    }

    /**
     * 计算 某个点附近的离哪个点最近
     *
     * @param latLng
     * @param patrolRoads
     * @return
     */
    public static int calculateNearRoad(LatLng latLng, List<PatrolRoad> patrolRoads) {
        // Returns the position of the road whose nearer endpoint is closest, or -1 for null or
        // empty input. This overload takes a list, unlike the Bundle-returning one.
        float nearRoadDistance = -1;
        int position = -1;
        if (latLng != null && patrolRoads != null && !patrolRoads.isEmpty()) {
            for (int i = 0; i < patrolRoads.size(); i++) {
                LatLng startPoint = MapStringUtil.getLatLngs(patrolRoads.get(i).getStartAxis());
                LatLng endPoint = MapStringUtil.getLatLngs(patrolRoads.get(i).getEndAxis());
                // Stops at the first road with an unreadable start or end, so later roads are
                // never considered. The position found up to that point is returned.
                if (startPoint == null || endPoint == null)
                    break;
                float startDistance = calculateLineDistance(startPoint, latLng);
                float endDistance = calculateLineDistance(endPoint, latLng);
                float distance = startDistance < endDistance ? startDistance : endDistance;
                if (nearRoadDistance < 0 || distance < nearRoadDistance) {
                    nearRoadDistance = distance;
                    PatrolRoad road = patrolRoads.get(i);
                    position = i;
                }
            }
            return position;
        }
        return position;
    }


    /**
     * 根据桩号系统计算最近的路线
     * @param latLng
     * @param patrolRoadLines
     * @return
     */
    public static PatrolRoadLine calculateNearRoadLineToStationNumber(LatLng latLng, List<PatrolRoadLine> patrolRoadLines) {
        PatrolRoadLine nearRoadLine = null;
        float nearRoadLineDistance = -1;
        if (latLng != null && patrolRoadLines != null && !patrolRoadLines.isEmpty()) {
            for (PatrolRoadLine patrolRoadLine : patrolRoadLines) {
                String[] startEndAxis = new String[]{"", ""};
                try {
                    // Any exception here skips the line without updating its distance, such as a
                    // NumberFormatException from K-form pile text, which Double.valueOf cannot
                    // read.
                    startEndAxis = getRoadLineStartEndToSelectRoadStationNumber(patrolRoadLine);
                } catch (Exception e) {
                    continue;
                }
                String starAxis = startEndAxis[0];
                String endAxis = startEndAxis[1];

                LatLng startLatLnt = MapStringUtil.getLatLngs(starAxis);
                LatLng endLatLnt = MapStringUtil.getLatLngs(endAxis);

                float toStartDistance = calculateLineDistance(latLng, startLatLnt);
                float toEndDistance = calculateLineDistance(latLng, endLatLnt);
                // The start distance is used only when it is real and smaller than the end
                // distance; otherwise the end distance is used. The end distance is -1 when the
                // end point is missing, and such a line is skipped below. For example, 120 m to
                // the start and 300 m to the end gives 120.
                float nearDistance = (toStartDistance >= 0) && toStartDistance < toEndDistance ? toStartDistance : toEndDistance;
                // Every line that gets this far has distanceFromUser overwritten, whether or not
                // it wins.
                patrolRoadLine.setDistanceFromUser(nearDistance);
                if (nearDistance < 0) {
                    continue;//没有定位不处理
                } else if (nearRoadLineDistance < 0 || nearRoadLineDistance > nearDistance) {
                    nearRoadLineDistance = nearDistance;
                    nearRoadLine = patrolRoadLine;
                }
            }
            return nearRoadLine;
        }
        return nearRoadLine;
    }

    /**
     * 根据桩号系统计算和路段最接近的方向距离
     *
     * @param latLng
     * @param patrolRoadLine
     * @return 距离
     */
    public static float calculateNearRoadLineToStationNumber(LatLng latLng, PatrolRoadLine patrolRoadLine) {
        // Single-line form of the search above. It uses the same endpoint rule, returns -1 when
        // the location, the line or the pile text is unusable, and stores a computed result with
        // setDistanceFromUser.
        float nearRoadLineDistance = -1;
        if (latLng != null && patrolRoadLine != null) {
            String[] startEndAxis = new String[]{"", ""};
            try {
                startEndAxis = getRoadLineStartEndToSelectRoadStationNumber(patrolRoadLine);
            } catch (Exception e) {
                return nearRoadLineDistance;
            }
            String starAxis = startEndAxis[0];
            String endAxis = startEndAxis[1];

            LatLng startLatLnt = MapStringUtil.getLatLngs(starAxis);
            LatLng endLatLnt = MapStringUtil.getLatLngs(endAxis);

            float toStartDistance = calculateLineDistance(latLng, startLatLnt);
            float toEndDistance = calculateLineDistance(latLng, endLatLnt);
            float nearDistance =
                    (toStartDistance >= 0) && toStartDistance < toEndDistance ? toStartDistance : toEndDistance;
            patrolRoadLine.setDistanceFromUser(nearDistance);
            nearRoadLineDistance = nearDistance;
            return nearRoadLineDistance;
        }
        return nearRoadLineDistance;
    }

    /**
     * 与定位点的距离
     *
     * @param latLng        坐标
     * @param patrolRoadLines 道路集合
     * @return List<PatrolRoadLine>
     */
    public static List<PatrolRoadLine> calculateDistanceToStationNumber(LatLng latLng, List<PatrolRoadLine> patrolRoadLines) {
        List<PatrolRoadLine> patrolRoadLineList = new ArrayList<>();
        if (latLng != null && patrolRoadLines != null && !patrolRoadLines.isEmpty()) {
            // The new list holds the same PatrolRoadLine objects, so setDistanceFromUser also
            // changes the caller's lines. On null or empty input, or a null location, the input
            // list itself is returned.
            patrolRoadLineList.addAll(patrolRoadLines);
            for (PatrolRoadLine patrolRoadLine : patrolRoadLineList) {
                List<PatrolRoad> patrolRoads = new ArrayList<>();
                // Only sections with isCheckbox() true are measured. A line with none checked gets
                // -1, since calculateNearestRoad returns -1 for an empty list.
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    if(patrolRoad.isCheckbox()){
                        patrolRoads.add(patrolRoad);
                    }
                }
                Bundle bundle = MapUtils.calculateNearestRoad(latLng,patrolRoads);
                patrolRoadLine.setDistanceFromUser(bundle.getFloat("distance"));
            }

            return patrolRoadLineList;
        }
        return patrolRoadLines;
    }

    /**
     * 与定位点的距离
     *
     * @param latLng        坐标
     * @param patrolRoadLine 道路
     * @return 距离
     */
    public static float getDisToLinePoints(LatLng latLng, PatrolRoadLine patrolRoadLine, boolean isCheck) {
        if (latLng != null && patrolRoadLine != null) {
            List<PatrolRoad> patrolRoads = new ArrayList<>();
            // isCheck limits the search to checked sections. Otherwise the line's own section list
            // is passed straight to calculateNearestRoad, which only reads it.
            if(isCheck){
                for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
                    if(patrolRoad.isCheckbox()){
                        patrolRoads.add(patrolRoad);
                    }
                }
            }else{
                patrolRoads = patrolRoadLine.getChildSection();
            }
            Bundle bundle = MapUtils.calculateNearestRoad(latLng,patrolRoads);
            return bundle.getFloat("distance");
        }
        // -1 for a null location or line, the same as the not-found value from
        // calculateNearestRoad.
        return -1F;
    }

    /**
     * 与定位点的距离
     *
     * @param latLng        坐标
     * @param patrolRoadLine 道路
     * @return 距离
     */
    public static float getDistanceToStationNumber(LatLng latLng, PatrolRoadLine patrolRoadLine) {
        // Same endpoint rule as calculateNearRoadLineToStationNumber for one line, but the line's
        // distanceFromUser is left untouched.
        float nearRoadLineDistance = -1;
        if (latLng != null && patrolRoadLine != null) {
            String[] startEndAxis = new String[]{"", ""};
            try {
                startEndAxis = getRoadLineStartEndToSelectRoadStationNumber(patrolRoadLine);
            } catch (Exception e) {
                return nearRoadLineDistance;
            }

            String starAxis = startEndAxis[0];
            String endAxis = startEndAxis[1];
            LatLng startLatLnt = MapStringUtil.getLatLngs(starAxis);
            LatLng endLatLnt = MapStringUtil.getLatLngs(endAxis);

            float toStartDistance = calculateLineDistance(latLng, startLatLnt);
            float toEndDistance = calculateLineDistance(latLng, endLatLnt);
            float nearDistance =
                    (toStartDistance >= 0) && toStartDistance < toEndDistance ? toStartDistance : toEndDistance;
            nearRoadLineDistance = nearDistance;
            return nearRoadLineDistance;
        }
        return nearRoadLineDistance;
    }
    /**
     * 获取路线起始的经纬度
     * @param patrolRoadLine
     * @return
     */
    public static String[] getRoadLineStartEndToStationNumber(PatrolRoadLine patrolRoadLine) {

        // Takes the start axis of the section with the lowest start pile and the end axis of the
        // section with the highest end pile. Piles go through Double.valueOf, so they must be
        // plain numbers; K-form text throws NumberFormatException to the caller. On a tie the
        // first section is kept.
        String[] startAndEnd = {"", ""};
        String startLatLng = "";
        String endLatLng = "";
        // -1 means no section seen yet. With no sections, both results stay "".
        double startPile = -1, endPile = -1;
        for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {
            double start = Double.valueOf(patrolRoad.getStartPile());
            double end = Double.valueOf(patrolRoad.getEndPile());
            if (startPile == -1 || startPile > start) {
                startPile = start;
                startLatLng = patrolRoad.getStartAxis();
            }
            if (endPile == -1 || endPile < end) {
                endPile = end;
                endLatLng = patrolRoad.getEndAxis();
            }
        }
        startAndEnd[0] = startLatLng;
        startAndEnd[1] = endLatLng;
        return startAndEnd;
    }
    /**
     * 获取路线起始的经纬度
     * @param patrolRoadLine
     * @return
     */
    public static String[] getRoadLineStartEndToSelectRoadStationNumber(PatrolRoadLine patrolRoadLine) throws Exception {

        // Same search, limited to sections with isCheckbox() true. If none are checked, both
        // entries stay "".
        String[] startAndEnd = {"", ""};
        String startLatLng = "";
        String endLatLng = "";
        double startPile = -1, endPile = -1;
        for (PatrolRoad patrolRoad : patrolRoadLine.getChildSection()) {

            if (patrolRoad.isCheckbox()) {
                double start = Double.valueOf(patrolRoad.getStartPile());
                double end = Double.valueOf(patrolRoad.getEndPile());

                if (startPile == -1 || startPile > start) {
                    startPile = start;
                    startLatLng = patrolRoad.getStartAxis();
                }
                if (endPile == -1 || endPile < end) {
                    endPile = end;
                    endLatLng = patrolRoad.getEndAxis();
                }
            }
        }

        startAndEnd[0] = startLatLng;
        startAndEnd[1] = endLatLng;
        return startAndEnd;
    }

    /**
     * 获取道路起点与终点中离坐标最近的点
     * @param myLatLng
     * @param patrolRoad
     * @return
     */
    public static LatLng getRoadNearestPoint(LatLng myLatLng,PatrolRoad patrolRoad) {
        // A null location or road, or empty start or end axis text, gives null. A null axis string
        // throws.
        if (myLatLng == null ||patrolRoad == null || patrolRoad.getStartAxis().isEmpty() || patrolRoad.getEndAxis().isEmpty()) {
            return null;
        }
        LatLng start = MapStringUtil.getLatLngs(patrolRoad.getStartAxis());
        LatLng end = MapStringUtil.getLatLngs(patrolRoad.getEndAxis());
        double toStartDistance = calculateLineDistance(myLatLng, start);
        double toEndDistance = calculateLineDistance(myLatLng, end);
        // Equal distances pick the start point. The end point is chosen only when it is strictly
        // closer.
        boolean isNear = toStartDistance > toEndDistance;
        LatLng roadNearParent = isNear ? end : start;
        return roadNearParent;
    }

    /**
     * 取集合中半径范围内的道路
     * @param allRoadLine
     * @param myLocate
     * @param scope 半径
     * @return
     */
    public static List<PatrolRoadLine> getScopeRoadLine(List<PatrolRoadLine> allRoadLine, LatLng myLocate, float scope) {
        List<PatrolRoadLine> nearestRoadLine = new ArrayList<>();

        for (int i=0;i<allRoadLine.size();i++) {
            // A line is added once, at the first section that has any map-axis point within scope
            // (inclusive). The break then skips that line's remaining sections.
            for(PatrolRoad patrolRoad : allRoadLine.get(i).getChildSection())
            {
                List<LatLng> latLngs = patrolRoad.getMapAxisLatLngs();
                boolean isScope = false;
                for(LatLng l : latLngs)
                {
                    // A null myLocate measures -1 to every point, which passes for any
                    // non-negative scope.
                    if(scope>=calculateLineDistance(l,myLocate))
                    {
                        isScope = true;
                        break;
                    }
                }
                if(isScope)
                {
                    nearestRoadLine.add(allRoadLine.get(i));
                    break;
                }
            }
        }
        return nearestRoadLine;
    }

    /**
     * 取集合中半径范围内的道路
     * @param allRoad
     * @param myLocate
     * @param scope 半径
     * @return
     */
    public static List<PatrolRoad> getScopeRoad(List<PatrolRoad> allRoad, LatLng myLocate, float scope) {
        List<PatrolRoad> nearestRoadLine = new ArrayList<>();
        LatLng startLatLng;
        LatLng endLatLng;
        for (PatrolRoad patrolRoad : allRoad) {
            startLatLng = patrolRoad.getStartAxisLatLng();
            endLatLng = patrolRoad.getEndAxisLatLng();

            // Only the section's start and end points are tested. If either is within scope
            // (inclusive), the section is added.
            if(scope>=calculateLineDistance(startLatLng,myLocate)
                || scope>=calculateLineDistance(endLatLng,myLocate))
            {
                nearestRoadLine.add(patrolRoad);
            }
        }
        return nearestRoadLine;
    }

    /**
     * 点击地图获取路线的信息
     *
     * @param latLng    点击的点的经纬度
     * @param roadLines 道路集合
     * @return Bundle
     */
    public static Bundle getClickRoadLineInfo(List<PatrolRoadLine> roadLines, LatLng latLng) {

        Bundle bundle = new Bundle();
        // The indices stay -1 and roadInfo stays null when nothing is found. The pair (line, road)
        // indexes roadLines.get(line).getChildSection().get(road).
        int linePosition = -1, roadPosition = -1;
        float nearestDistance = -1;
        PatrolRoad roadInfo = null;

        if (roadLines != null && !roadLines.isEmpty() && latLng != null) {
            for (int i = 0; i < roadLines.size(); i++) {
                for (int j=0;j<roadLines.get(i).getChildSection().size();j++) {
                    for (LatLng l : roadLines.get(i).getChildSection().get(j).getMapAxisLatLngs()) {
                        float distance = calculateLineDistance(latLng, l);
                        if (nearestDistance < 0 || (nearestDistance > distance && distance >= 0)) {
                            nearestDistance = distance;
                            linePosition = i;
                            roadPosition = j;
                            roadInfo = roadLines.get(i).getChildSection().get(j);
                        }
                    }
                }
            }
        }
        // The key here is "nearestDistance", not the "distance" used by calculateNearestRoad.
        bundle.putInt("line", linePosition);
        bundle.putInt("road", roadPosition);
        bundle.putFloat("nearestDistance", nearestDistance);
        bundle.putSerializable("roadInfo", roadInfo);
        return bundle;
    }

    /**
     * 点击地图获取路段最近的信息和定位
     *
     * @param latLng 点击的点的经纬度
     * @param roads  道路集合
     * @return Bundle
     */
    public static Bundle getClickRoadInfo(List<PatrolRoad> roads, LatLng latLng) {
        Bundle bundle = new Bundle();
        int roadPosition = -1;
        float nearestDistance = -1;
        PatrolRoad roadInfo = null;
        LatLng nearPoint = null;
        if (roads != null && !roads.isEmpty() && latLng != null) {
            for (int j=0;j<roads.size();j++) {
                for (LatLng l : roads.get(j).getMapAxisLatLngs()) {
                    float distance = calculateLineDistance(latLng, l);
                    if (nearestDistance < 0 || (nearestDistance > distance && distance >= 0)) {
                        nearestDistance = distance;
                        roadPosition = j;
                        roadInfo = roads.get(j);
                        nearPoint = l;
                    }
                }
            }
        }
        bundle.putInt("road", roadPosition);
        bundle.putFloat("nearestDistance", nearestDistance);
        bundle.putSerializable("roadInfo", roadInfo);
        // nearPoint is stored as a Parcelable LatLng here, not as text as in calculateNearestRoad,
        // so readers must use getParcelable.
        bundle.putParcelable("nearPoint", nearPoint);
        return bundle;
    }

    /**
     * 根据道路集合分组成路线组
     *
     * @param patrolRoadList
     * @return List<PatrolRoadLine>
     */
    public static List<PatrolRoadLine> getRoadLineToRoad(List<PatrolRoad> patrolRoadList) {

        List<PatrolRoadLine> patrolRoadLines = new ArrayList<>();

        // Groups roads by getRdPathCode in order of first appearance. Each road goes into exactly
        // one line, and a new line takes the code and name of the first road seen with that code.
        for (PatrolRoad patrolRoad : patrolRoadList) {
            boolean isSave = false;
            for (PatrolRoadLine patrolRoadLine : patrolRoadLines) {
                Log.d("areaMap", patrolRoad.getStartPosition() + "-" + patrolRoad.getEndPosition());
                // getCode() must not be null, because equals is called on it.
                if (patrolRoadLine.getCode().equals(patrolRoad.getRdPathCode())) {
                    isSave = true;
                    List<PatrolRoad> patrolRoads = patrolRoadLine.getChildSection();
                    // The line's own section list is appended to in place, then set back on the
                    // line.
                    patrolRoads.add(patrolRoad);
                    patrolRoadLine.setChildSection(patrolRoads);
                }
            }

            if (!isSave) {
                List<PatrolRoad> patrolRoads = new ArrayList<>();
                patrolRoads.add(patrolRoad);
                PatrolRoadLine patrolRoadLine = new PatrolRoadLine(patrolRoad.getRdPathCode(),patrolRoad.getRdPathName());
                patrolRoadLine.setChildSection(patrolRoads);

                patrolRoadLines.add(patrolRoadLine);
            }
        }
        return patrolRoadLines;
    }

    /**
     * 根据距离与时间判断是否超速
     *
     * @param distance 距离
     * @param time     时间
     * @return 是否超速
     */
    public static boolean isExceedSpeedMax(float distance, int time) {
        // A float divided by an int. For example, 50 over 5 gives 10, which exceeds the default
        // speedMax of 6. A time of 0 gives Infinity (true) for a positive distance and NaN (false)
        // for a zero distance.
        float speed = (distance / time);
        return speed > speedMax;
    }

    /**
     * 使用高德地图 AMapLocation对象
     *
     * @return LatLng 坐标
     */
    public static LatLng getLatLngToAMapLocation(AMapLocation aMapLocation) {
        // A null aMapLocation throws. Latitude goes first, as the LatLng constructor expects.
        return new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    }

    /**
     * 通过基准点和指定角度与距离计算新的坐标
     *
     * @param angle     角度
     * @param startLong 开始经度
     * @param startLat  开始纬度
     * @param distance  距离
     * @return String[]
     */
    public static String[] calLocationByDistanceAndLocationAndDirection(double angle,
                                                                        double startLong,
                                                                        double startLat,
                                                                        double distance) {
        //startLat/long是已知的开始经纬度，angle是方位角（度），distance为距离（米）
        //结果数组中result[0]为经度，result[1]为纬度
        String[] result = new String[2];
        // Finds the destination on a sphere from a start point, bearing and distance. Dividing by
        // RR gives the angular distance delta in radians, and the spherical formulas below give
        // the new latitude and the longitude offset. For example, angle 0 (north) and 6371 m give
        // delta 0.001 rad, so latitude rises by about 0.0573° and longitude stays the same.
        double delta = distance / RR;
        try {
            angle = Math.toRadians(angle);        //弧度转换
            startLong = Math.toRadians(startLong);
            startLat = Math.toRadians(startLat);

            double lat = Math.asin(Math.sin(startLat) * Math.cos(delta)
                    + Math.cos(startLat) * Math.sin(delta) * Math.cos(angle));
            double lon = startLong + Math.atan2(Math.sin(angle) * Math.sin(delta) * Math.cos(startLat),
                    Math.cos(delta) - Math.sin(startLat) * Math.sin(lat));
            lon = Math.toDegrees(lon);
            lat = Math.toDegrees(lat);

            // Formatted with the shared df, e.g. 116.4 gives "116.400000". trackPointRandomOffset
            // joins the pair as "lng,lat".
            result[0] = df.format(lon);
            result[1] = df.format(lat);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 根据地图对象派生新对象
     *
     * @param longitude  新经度
     * @param latitude   新纬度
     * @param time       新时间
     * @param oldLocaion 原定位对象
     * @return AMapLocation
     */
    public static AMapLocation newLocationToOldLocation(double longitude, double latitude, long time, AMapLocation oldLocaion) {
        // Builds a new AMapLocation, sets the new coordinates, and copies the old object's
        // remaining fields across. oldLocaion must not be null.
        AMapLocation aMapLocation = new AMapLocation("");
        aMapLocation.setLatitude(latitude);
        aMapLocation.setLongitude(longitude);
        aMapLocation.setGpsAccuracyStatus((oldLocaion.getGpsAccuracyStatus()));
        aMapLocation.setTrustedLevel(oldLocaion.getTrustedLevel());
        aMapLocation.setSpeed(oldLocaion.getSpeed());
        aMapLocation.setErrorCode(oldLocaion.getErrorCode());
        aMapLocation.setAdCode(oldLocaion.getAdCode());
        aMapLocation.setAddress(oldLocaion.getAddress());
        aMapLocation.setAoiName(oldLocaion.getAoiName());
        aMapLocation.setBuildingId(oldLocaion.getBuildingId());
        aMapLocation.setCity(oldLocaion.getCity());
        aMapLocation.setCityCode(oldLocaion.getCityCode());
        aMapLocation.setConScenario(oldLocaion.getConScenario());
        aMapLocation.setCountry(oldLocaion.getCountry());
        aMapLocation.setCoordType(oldLocaion.getCoordType());
        aMapLocation.setDescription(oldLocaion.getDescription());
        aMapLocation.setDistrict(oldLocaion.getDistrict());
        aMapLocation.setErrorInfo(oldLocaion.getErrorInfo());
        aMapLocation.setFloor(oldLocaion.getFloor());
        aMapLocation.setLocationDetail(oldLocaion.getLocationDetail());
        aMapLocation.setLocationQualityReport(oldLocaion.getLocationQualityReport());
        aMapLocation.setLocationType(oldLocaion.getLocationType());
        aMapLocation.setPoiName(oldLocaion.getPoiName());
        aMapLocation.setProvince(oldLocaion.getProvince());
        aMapLocation.setSatellites(oldLocaion.getSatellites());
        aMapLocation.setStreet(oldLocaion.getStreet());
        aMapLocation.setAccuracy(oldLocaion.getAccuracy());
        aMapLocation.setAltitude(oldLocaion.getAltitude());
        aMapLocation.setBearing(oldLocaion.getBearing());
        aMapLocation.setElapsedRealtimeNanos(oldLocaion.getElapsedRealtimeNanos());
        // The bearing, vertical and speed accuracy setters exist only from API 26, and the
        // elapsed-time uncertainty setter only from API 29, so each copy is guarded by the SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            aMapLocation.setBearingAccuracyDegrees(oldLocaion.getBearingAccuracyDegrees());
            aMapLocation.setVerticalAccuracyMeters(oldLocaion.getVerticalAccuracyMeters());
            aMapLocation.setSpeedAccuracyMetersPerSecond(oldLocaion.getSpeedAccuracyMetersPerSecond());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            aMapLocation.setElapsedRealtimeUncertaintyNanos(oldLocaion.getElapsedRealtimeUncertaintyNanos());
        }

        aMapLocation.setExtras(oldLocaion.getExtras());
        // Replaces the empty provider passed to the constructor.
        aMapLocation.setProvider(oldLocaion.getProvider());
        // The time is set last. Apart from latitude and longitude, it is the only value not taken
        // from oldLocaion.
        aMapLocation.setTime(time);
        return aMapLocation;
    }

    /**
     * 获取一条公路的开始与结束桩号
     * @param roadLine 公路
     * @return
     */
    public static int[] getStartAndEndPileToLine(PatrolRoadLine roadLine){
        // Finds the smallest start and the largest end over all sections, in whole metres via
        // pileFStringToFloat. -1 means unset, so a line with no sections yields {-1, -1}. For
        // example, sections K1+100–K1+400 and K1+400–K2+50 give {1100, 2050}.
        int[] str = new int[]{-1,-1};
        //计算出开始桩号与结束桩号
        for (PatrolRoad road:roadLine.getChildSection()) {
            int start = pileFStringToFloat(road.getStartPile());
            if(start<str[0] || str[0] == -1)
            {
                str[0] = start;
            }
            int end = pileFStringToFloat(road.getEndPile());
            if(end>str[1] || str[1] == -1)
            {
                str[1] = end;
            }
        }
        return str;
    }

    /**
     * 获取一条公路的开始与结束桩号
     * @param roadLine 公路
     * @return
     */
    public static String[] getStartAndEndPileToLineStrs(PatrolRoadLine roadLine){
        int[] str = new int[]{-1,-1};
        //计算出开始桩号与结束桩号
        for (PatrolRoad road:roadLine.getChildSection()) {
            int start = pileFStringToFloat(road.getStartPile());
            if(start<str[0] || str[0] == -1)
            {
                str[0] = start;
            }
            int end = pileFStringToFloat(road.getEndPile());
            if(end>str[1] || str[1] == -1)
            {
                str[1] = end;
            }
        }
        String[] pile = new String[2];
        // -1 becomes "". Other values are ints and so use the Integer overload of
        // pileFloatToFStringJia.
        pile[0] = str[0]<0?"":pileFloatToFStringJia(str[0]);
        pile[1] = str[1]<0?"":pileFloatToFStringJia(str[1]);
        return pile;
    }

    /**
     * 获取一条公路的开始与结束桩号
     * @param roadLine 公路
     * @return
     */
    public static String getStartAndEndPileToLineStr(PatrolRoadLine roadLine){
        String[] pile = getStartAndEndPileToLineStrs(roadLine);
        // getStartAndEndPileToLineStrs always returns two entries, so the joined "start — end"
        // form is what comes back.
        if(pile.length==1){
            return pile[0];
        }else if(pile.length>=2){
            return pile[0] + " — " + pile[1] ;
        }else
            return "";
    }

    /**
     * 获取路线分隔桩号
     * @param roadLine
     * @return
     */
    public static String[] getScorePileToLine(PatrolRoadLine roadLine){
        int[]  startAndeEnd = getStartAndEndPileToLine(roadLine);
        int start = startAndeEnd[0];
        int end = startAndeEnd[1];
        Log.d("getScorePileToLine","start="+start +"; end="+end);
        // Splits the line's metre range at every 100 m mark into pieces of text "a至b". Trace for
        // start 1150 and end 1420: startDif is 50 and endDif is 20. (end − endDif) is 1400, the
        // last mark, and the other term is 1200, the first mark after start, so total is 2. One
        // more is added for each partial end, giving 4 pieces: 1150–1200, 1200–1300, 1300–1400,
        // 1400–1420.
        int startDif = start%100==0 ? 0: start%100;
        int endDif = end%100==0 ? 0: end%100;
        //按每100米分段计算段数
        int total = ((end-endDif)-(startDif==0?start:(100-startDif+start)))/100;
        if(startDif!=0){
            total++;
        }
        if(endDif!=0){
            total++;
        }
        Log.d("getScorePileToLine","total="+total);
        String[] scores = new String[total];
        // A range that stays between two marks gives a single piece, e.g. 1150 to 1180, where
        // total comes to −1 + 2 = 1.
        if(scores.length==1) {
            scores[0] = pileFloatToFStringJia(start) + "至" + pileFloatToFStringJia(end);
            return scores;
        }
        else{
            for(int i = 0;i<total;i++){
                int s  = start;
                int e = end;
                if(i==0){
                    s = start;;
                    // The first piece runs to the next 100 m mark, e.g. 1150 to 1200. An aligned
                    // start such as 1000 runs a full step, to 1100.
                    e = 100-start%100 + start;
                }
                else if(i==scores.length-1){
                    // Each later piece starts where the previous one ended. That value is
                    // recovered by reparsing the text after "至" with pileFStringToFloat, so
                    // pileFloatToFStringJia must produce text that this parser reads back to the
                    // same metres.
                    s = pileFStringToFloat(scores[i-1].split("至")[1]);
                    e = end;
                }
                else {
                    s = pileFStringToFloat(scores[i-1].split("至")[1]);
                    e = s+100;
                    if(e>end){
                        e = end;
                    }
                }
                scores[i] = pileFloatToFStringJia(s) + "至" + pileFloatToFStringJia(e);
            }
        }
        Log.d("getScorePileToLine","scores[0]="+scores[0] +";scores[end]="+scores[scores.length-1] +";"+(scores.length>=2? "scores[end-1]="+scores[scores.length-2]:";"));
        return scores;
    }
    /**
     * 获取路线分隔桩号
     * @return
     */
    public static String[] getPileScope(int start,int end){
        Log.d("getScorePileToLine","start="+start +"; end="+end);
        // Same splitting as getScorePileToLine, applied to a given start and end in metres. For
        // example, 1000 to 1300 gives 1000–1100, 1100–1200 and 1200–1300.
        int startDif = start%100==0 ? 0: start%100;
        int endDif = end%100==0 ? 0: end%100;
        //按每100米分段计算段数
        int total = ((end-endDif)-(startDif==0?start:(100-startDif+start)))/100;
        if(startDif!=0){
            total++;
        }
        if(endDif!=0){
            total++;
        }
        Log.d("getScorePileToLine","total="+total);
        String[] scores = new String[total];
        if(scores.length==1) {
            scores[0] = pileFloatToFStringJia(start) + "至" + pileFloatToFStringJia(end);
            return scores;
        }
        else{
            for(int i = 0;i<total;i++){
                int s  = start;
                int e = end;
                if(i==0){
                    s = start;;
                    e = 100-start%100 + start;
                }
                else if(i==scores.length-1){
                    s = pileFStringToFloat(scores[i-1].split("至")[1]);
                    e = end;
                }
                else {
                    s = pileFStringToFloat(scores[i-1].split("至")[1]);
                    e = s+100;
                    if(e>end){
                        e = end;
                    }
                }
                scores[i] = pileFloatToFStringJia(s) + "至" + pileFloatToFStringJia(e);
            }
        }
        Log.d("getScorePileToLine","scores[0]="+scores[0] +";scores[end]="+scores[scores.length-1] +";"+(scores.length>=2? "scores[end-1]="+scores[scores.length-2]:";"));
        return scores;
    }

    /**
     * 根据当前桩号获起始结束kml整数
     * @param m
     * @return
     */
    public static int[] getPileKMScopeByNowPile(int m){
        // Both branches floor a non-negative metre value to whole kilometres, e.g. 2350 and 2000
        // both give {2, 3}.
        int pileKm;
        if(m%1000==0){
            pileKm = m/1000;
        }
        else{
            pileKm = (m - m%1000)/1000;
        }
        return new int[]{pileKm,pileKm+1};
    }

    /**
     * 轨迹点随机偏移位置
     */
    public static String trackPointRandomOffset(String mapAxis) {
        StringBuilder newMapAxis = new StringBuilder("");
        String latlngStr;
        LatLng latLng;
        // Each ';' item is moved and rejoined as "lng,lat". A null mapAxis throws
        // NullPointerException.
        for (String str : mapAxis.split(";")) {
            try {
                latlngStr  = str;
                latLng = MapStringUtil.getLatLngs(latlngStr);
                // The bearing is a whole degree from 0 to 359 and the distance a whole 1 to 5 (the
                // int cast of random*5+1). An item that fails, including one that getLatLngs
                // returns null for, is kept as it was by the catch below.
                String[] newLatlng = MapUtils.calLocationByDistanceAndLocationAndDirection((int) (Math.random() * 360), latLng.longitude, latLng.latitude, (int) (Math.random() * 5 + 1));
                newMapAxis.append(";" + newLatlng[0] + "," + newLatlng[1]);
            } catch (Exception e) {
                newMapAxis.append(";" + str);
            }
        }
        // Removes the ';' written before the first item.
        if (newMapAxis.length() > 0 && String.valueOf(newMapAxis.charAt(0)).equals(";"))
            newMapAxis.deleteCharAt(0);
        return newMapAxis.toString();
    }

    /**
     * 设置地图缩放是一定距离范围
     * @param mapZoom
     */
    public static int getDisByMapZoom(float mapZoom){
        // The value shrinks as the zoom level grows, e.g. 16.5 gives 30 and 10.2 gives 1200.
        // Levels below 4 keep the initial 350.
        int jarbo = 350;
        if(mapZoom>=20){
            jarbo = 5;
        }
        else if(mapZoom>=19){
            jarbo = 10;
        }
        else if(mapZoom>=18){
            jarbo = 15;
        }
        else if(mapZoom>=17){
            jarbo = 20;
        }
        else if(mapZoom>=16){
            jarbo = 30;
        }
        else if(mapZoom>=15){
            jarbo = 40;
        }
        else if(mapZoom>=14){
            jarbo = 50;
        }
        else if(mapZoom>=13){
            jarbo = 150;
        }
        else if(mapZoom>=12){
            jarbo = 250;
        }
        else if(mapZoom>=11){
            jarbo = 700;
        }
        else if(mapZoom>=10){
            jarbo = 1200;
        }
        else if(mapZoom>=7){
            jarbo = 2500;
        }
        else if(mapZoom>=4){
            jarbo = 3000;
        }
        return jarbo;
    }
}
