/*
 * Describes one option in a filter list: a display label plus the event level codes or the
 * category id that the label selects. The one-argument constructor works these out by comparing
 * the label against localized strings returned by the static label methods. So a label only gets
 * levels or a category if it was produced by those same methods. The static factory methods build
 * the option lists used for different filters, each from new instances, and the selection flag is
 * kept per instance. For example, the label from typeXQ() yields levels [3, 4, 5, 6] and
 * categoryId 0.
 */
package com.pelvetec.lz.model.approve;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterTypeInfo implements Serializable {
    private String name;
    /**
     * Starts as an empty list so a label that matches no level branch still has a non-null list;
     * the list-taking constructors and the setter replace it with the caller's own list reference.
     */
    private List<Integer> eventLevels = new ArrayList<>();
    private List<String> eventLevelString = new ArrayList<>();
    private boolean isSelect;
    /**
     * Stays 0 unless the label is the route, bridge or tunnel string, which give 1, 2 or 3.
     */
    private int categoryId;

    public FilterTypeInfo() {

    }

    /**
     * The name must not be null because name.equals is called on it. Labels are tested in order
     * and the first match wins; a label matching nothing keeps empty levels and categoryId 0.
     * Example: typeGZ() gives [3, 4].
     */
    public FilterTypeInfo(String name) {
        this.name = name;
        if (name.equals(typeZGY())) {
            eventLevels.add(1);
        } else if (name.equals(typeBX())) {
            eventLevels.add(2);
        } else if (name.equals(typeXQ())) {
            eventLevels.add(3);
            eventLevels.add(4);
            eventLevels.add(5);
            eventLevels.add(6);
        } else if (name.equals(typeGZ())) {
            eventLevels.add(3);
            eventLevels.add(4);
        } else if (name.equals(typeZLZ())) {
            eventLevels.add(5);
        } else if (name.equals(typeSSP())) {
            eventLevels.add(6);
        } else if (name.equals(handleUndone()) || name.equals(handleUnsolved())) {
            eventLevels.add(1);
        } else if (name.equals(handleCompleted()) || name.equals(handleSolved())) {
            eventLevels.add(2);
        } else if (name.equals(handleFollowed())) {
            eventLevels.add(3);
        } else if (name.equals(categoryRoute())) {
            categoryId = 1;
        } else if (name.equals(categoryBridge())) {
            categoryId = 2;
        } else if (name.equals(categoryTunnel())) {
            categoryId = 3;
        }
    }

    public FilterTypeInfo(String name, List<Integer> eventLevels) {
        this.name = name;
        this.eventLevels = eventLevels;
    }

    public FilterTypeInfo(String name, List<Integer> eventLevels, List<String> eventLevelString) {
        this.name = name;
        this.eventLevels = eventLevels;
        this.eventLevelString = eventLevelString;
    }

    public List<String> getEventLevelString() {
        // Returns a new empty list when the field is null; that list is not stored, so items added
        // to it are lost.
        if (eventLevelString == null) {
            return new ArrayList<>();
        }
        return eventLevelString;
    }

    public void setEventLevelString(List<String> eventLevelString) {
        this.eventLevelString = eventLevelString;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Returns this so it can be chained straight after a constructor call.
     */
    public FilterTypeInfo setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getEventLevels() {
        // Can return null if null was passed to the setter or a constructor, unlike the other list
        // getter.
        return eventLevels;
    }

    public void setEventLevels(List<Integer> eventLevels) {
        this.eventLevels = eventLevels;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Each label is read through CommonUtils.getResString on every call, and the constructor
     * compares against these same results.
     */
    public static String handleUndone() {
        return CommonUtils.getResString(R.string.unprocessed);
    }

    public static String handleCompleted() {
        return CommonUtils.getResString(R.string.processed);
    }

    public static String handleUnsolved() {
        return CommonUtils.getResString(R.string.event_no_unsolved);
    }

    public static String handleSolved() {
        return CommonUtils.getResString(R.string.event_no_solved);
    }

    public static String handleFollowed() {
        return CommonUtils.getResString(R.string.to_be_followed_up);
    }

    public static String handleUpcoming() {
        return CommonUtils.getResString(R.string.function_daiban);
    }

    public static String handleHasBeenDone() {
        return CommonUtils.getResString(R.string.done);
    }

    public static final String categoryRoute() {
        return CommonUtils.getResString(R.string.route);
    }

    public static final String categoryBridge() {
        return CommonUtils.getResString(R.string.bridge);
    }

    public static final String categoryTunnel() {
        return CommonUtils.getResString(R.string.tunnel);
    }

    /**
     * The label is the prefix from Constant.getZGYStr() joined directly to the event string, so
     * text built any other way will not match in the constructor.
     */
    public static String typeZGY() {
        return Constant.getZGYStr() + CommonUtils.getResString(R.string.event);
    }

    public static String typeBX() {
        return CommonUtils.getResString(R.string.function_baoxian);
    }

    public static String typeXQ() {
        return CommonUtils.getResString(R.string.function_renwu);
    }

    public static String typeGZ() {
        return CommonUtils.getResString(R.string.function_gongzongshangbao);
    }

    public static String typeZLZ() {
        return CommonUtils.getResString(R.string.zlz_distribute);
    }

    public static String typeSSP() {
        return CommonUtils.getResString(R.string.function_handy_picture);
    }

    /**
     * Each factory call builds new instances, so isSelect starts false and a selection made on one
     * returned list does not carry over to the next call.
     */
    public static List<FilterTypeInfo> getZGYAllFilterType() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(typeZGY()));
        typeList.add(new FilterTypeInfo(typeXQ()));
        return typeList;
    }

    public static List<FilterTypeInfo> getLuZhangBanAllFilterType() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(typeZGY()));
        typeList.add(new FilterTypeInfo(typeGZ()));
        typeList.add(new FilterTypeInfo(typeZLZ()));
        typeList.add(new FilterTypeInfo(typeSSP()));
        return typeList;
    }

    public static List<FilterTypeInfo> getInsuranceFilterType() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(typeBX()));
        return typeList;
    }

    public static List<FilterTypeInfo> getEventAllFilterType() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(typeZGY()));
        return typeList;
    }

    public static List<FilterTypeInfo> getGongZongAllFilterType() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(typeGZ()));
        typeList.add(new FilterTypeInfo(typeZLZ()));
        typeList.add(new FilterTypeInfo(typeSSP()));
        return typeList;
    }

    public static List<FilterTypeInfo> getAllFilterHandle() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(handleUndone()));
        typeList.add(new FilterTypeInfo(handleFollowed()));
        return typeList;
    }

    public static List<FilterTypeInfo> getAllFilterCategory() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(categoryRoute()));
        // Bridge and tunnel are added only when DemoCache.isFJ() is true; otherwise the list holds
        // just the route option with categoryId 1.
        if (DemoCache.isFJ()){
            typeList.add(new FilterTypeInfo(categoryBridge()));
            typeList.add(new FilterTypeInfo(categoryTunnel()));
        }
        return typeList;
    }

    /**
     * Gives solved (level 2) and followed-up (level 3) options.
     */
    public static List<FilterTypeInfo> getHasBeenDoneFilterHandle() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(handleSolved()));
        typeList.add(new FilterTypeInfo(handleFollowed()));
        return typeList;
    }

    /**
     * Gives unsolved (level 1) and solved (level 2) options.
     */
    public static List<FilterTypeInfo> getMaintainFilterHandle() {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        typeList.add(new FilterTypeInfo(handleUnsolved()));
        typeList.add(new FilterTypeInfo(handleSolved()));
        return typeList;
    }

}
