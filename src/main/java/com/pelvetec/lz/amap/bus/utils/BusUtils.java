/*
 * Turns AMap bus search results into display strings: per-step transfer labels, route summaries of
 * distance, stations and fare, walk and ride descriptions, and first/last bus times. All methods
 * are static and keep no state. getPlanTransferListCenterInsert builds on getPlanTransferList,
 * getBusRouteDesc uses getPassStationNum, and getPlanTransferList uses getSimpleBusLineName.
 */
package com.pelvetec.lz.amap.bus.utils;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusUtils {
    public static List<String> getPlanTransferList(BusPath bean) {
        List<String> nameList = new ArrayList<>();
        List<BusStep> busSetps = bean.getSteps();
        // Each step yields at most one entry from its bus lines and at most one from its railway,
        // in step order.
        for (int i = 0; i < busSetps.size(); i++) {
            BusStep busStep = busSetps.get(i);
            StringBuffer title = new StringBuffer();
            if (busStep.getBusLines().size() > 0) {
                // Non-null alternatives are joined with " / ", so lines "1路(A--B)" and "2路" give
                // "1路 / 2路 / ", and the substring cuts the final three-character separator.
                for (RouteBusLineItem busline : busStep.getBusLines()) {
                    if (busline == null) {
                        continue;
                    }
                    String buslineName = BusUtils.getSimpleBusLineName(busline.getBusLineName());
                    title.append(buslineName);
                    title.append(" / ");
                }
                nameList.add(title.substring(0, title.length() - 3));
            }

            // The railway text is appended to the same buffer, so a step that also has bus lines
            // produces "1路 / " followed by the trip and its stops.
            if (busStep.getRailway() != null) {
                RouteRailwayItem railway = busStep.getRailway();
                title.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - " + railway.getArrivalstop().getName() + ")");
                nameList.add(title.toString());
            }
        }
        return nameList;
    }

    /**
     * 每两个bean之间插入一个空 用于展示
     *
     * @param bean
     * @return
     */
    public static List<String> getPlanTransferListCenterInsert(BusPath bean) {
        // Walking backwards keeps the lower indices valid after each insertion. A blank goes after
        // every even index except the current last one. For a,b,c,d this gives a,"",b,c,"",d, and
        // for a,b,c it gives a,"",b,c.
        List<String> strings = getPlanTransferList(bean);
        for (int i = strings.size() - 1; i >= 0; i--) {
            if (i % 2 == 1 || i == strings.size() - 1) {//上下插 i + 大于i那么就不会插入了 可以空一个
                continue;
            }
            strings.add(i + 1, "");
        }
        return strings;
    }


    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        // Removes every parenthesised part, matched non-greedily, so "1路(A--B)" becomes "1路".
        return busLineName.replaceAll("\\(.*?\\)", "");
    }

    public static String getBusRouteDesc(BusPath bean) {
        // Both distances are cast to int before formatting, which drops fractions. The fare string
        // is followed by the currency resource string.
        return "总里程" + StringUtil.getFriendlyLength((int) bean.getDistance()) + "·步行" + StringUtil.getFriendlyLength((int) bean.getWalkDistance())
                + "·" + getPassStationNum(bean) + "站" + "·" + bean.getCost() + CommonUtils.getResString(R.string.yuan);
    }

    /**
     * 一个线路 到下个线路乘坐站点数量=站点数量减1
     *
     * @param bean
     * @return
     */
    public static int getPassStationNum(BusPath bean) {
        int num = 0;
        // Sums getPassStationNum over every bus line of every step, so a step offering several
        // alternative lines adds each of them.
        for (BusStep step : bean.getSteps()) {
            for (RouteBusLineItem busLine : step.getBusLines()) {
                num += busLine.getPassStationNum();
            }
        }
        return num;
    }

    public static String getWalkDisAndDuration(BusStep busStep) {
        return StringUtil.getFriendlyLength((int) busStep.getWalk().getDistance()) + "（约" + DateTimeUtil.getFriendlyTime(busStep.getWalk().getDuration()) + "）";
    }

    public static String getBusLineDirection(String name) {
        try {
            // The result runs from the first "--2", included, up to the first ")", excluded. A
            // missing marker makes indexOf return -1, and the resulting substring exception is
            // caught and turned into "".
            String direction = name.substring(name.indexOf("--2"), name.indexOf(")"));
            return direction;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBusLinAllDirection(String name) {
        try {
            // Same scheme as getBusLineDirection, but starting at "(1". The result keeps "(1" and
            // drops ")".
            String direction = name.substring(name.indexOf("(1"), name.indexOf(")"));
            return direction;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBusLineStationAndDuration(RouteBusLineItem routeBusLineItem) {
        // Adds one to the passed-station count. For example, 4 passed stations are shown as
        // "乘坐5站".
        return "乘坐" + (routeBusLineItem.getPassStationNum() + 1) + "站（约" + DateTimeUtil.getFriendlyTime((long) routeBusLineItem.getDuration()) + "）";
    }

    public static String getBusLineStationAndDuration(BusLineItem routeBusLineItem) {

        // A total price of 0 adds nothing after "·", so the string then ends with "·".
        String info = StringUtil.getFriendlyLength((int) routeBusLineItem.getDistance()) + " " + routeBusLineItem.getBusStations().size() + "站·"
                + ((routeBusLineItem.getTotalPrice() == 0) ? "" : routeBusLineItem.getTotalPrice() + CommonUtils.getResString(R.string.yuan));
        return info;
    }

    /**
     * 公交线路的首末班时间
     *
     * @param routeBusLineItem
     * @return
     */
    public static String getBusLineRunTime(BusLineItem routeBusLineItem) {
        StringBuffer time = new StringBuffer();
        // Each time is appended only when present; if both are null the result is "".
        if (routeBusLineItem.getFirstBusTime() != null) {
            time.append("首" + DateTimeUtil.longToString(routeBusLineItem.getFirstBusTime().getTime(), "HH:mm"));
        }
        if (routeBusLineItem.getLastBusTime() != null) {
            time.append(" 末" + DateTimeUtil.longToString(routeBusLineItem.getLastBusTime().getTime(), "HH:mm"));
        }
        return time.toString();
    }

}
