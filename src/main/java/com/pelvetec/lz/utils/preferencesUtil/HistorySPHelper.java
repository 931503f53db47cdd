/*
 * Stores search histories per user as JSON strings in a SharedPreferences file named "history"
 * plus the user id. It keeps a single saved location, start–end route pairs, searched locations,
 * and bus station or line searches. Each add method takes the list the caller already holds,
 * creating one if it is null. It puts the new entry first, trims the oldest entries to the size
 * limit, saves the result, and returns the same list for the caller to show. The singleton
 * lifecycle matches the other helpers: lazily created, registered with SharedPreferencesHelper,
 * and cleared by close() so the next call opens the current user's file.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.amap.bus.model.BusStationOrLineSearchBean;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.model.history.StartEndHistory;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class HistorySPHelper extends BasePreferences {

    private volatile static HistorySPHelper instance;
    private final static String FILE_NAME = "history";
    /**
     * 设置-我的位置-位置搜索历史
     */
    public final static String HISTORY_LOCATE = "HISTORY_LOCATE";
    public final static String HISTORY_STARTEND = "historyStartEnd";

    public final static String HISTORY_LOCATION = "historyLocation";

    /**
     * 公交站点或线路搜索历史
     */
    public final static String HISTORY_BUS_STATION_OR_LINE = "HISTORY_BUS_STATION_OR_LINE";
    public final static int stationOrLineHistoryMax = 5;         //站点或线路搜索历史保存最大数
    public final static int startEndHistoryMax = 10;         //起始点历史保存最大数
    public final static int locateSearchHistoryMax = 10;         //位置搜索历史保存最大数

    private HistorySPHelper(Context context) {
        initSP(context);
    }

    /**
     * Double-checked lazy creation; the user id is fixed when the instance is built.
     */
    public static HistorySPHelper getInstance() {
        if (instance == null) {
            synchronized (FunctionSPHelper.class) {
                if (instance == null) {
                    instance = new HistorySPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(),
                Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            // Clearing the singleton lets the next getInstance() reopen the file for the current
            // user.
            instance = null;
        }
    }

    /**
     * Returns null, not an empty object, when nothing has been stored.
     */
    public LocationHistory getMyLocateHistory() {
        String json = (String) getData(HISTORY_LOCATE, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonUtil.GsonToBean(json, LocationHistory.class);
        }
    }

    public void setMyLocateHistory(LocationHistory history) {
        saveData(HISTORY_LOCATE, history);
    }

    /**
     * Never returns null: gives an empty list when nothing is stored.
     */
    public List<StartEndHistory> getStartEndHistory() {
        String json = (String) getData(HISTORY_STARTEND, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.jsonToList(json, StartEndHistory.class);
        }
    }

    public void setStartEndHistory(List<StartEndHistory> list) {
        saveData(HISTORY_STARTEND, GsonUtil.GsonString(list));
    }

    /**
     * Changes list in place as well as returning it. If either location is null, nothing is added,
     * but the list is still saved.
     */
    public List<StartEndHistory> addStartEndHistory(List<StartEndHistory> list, LocationHistory startLocate, LocationHistory endLocate) {
        int position = -1;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (startLocate != null && endLocate != null) {
            StartEndHistory startEndHistory = new StartEndHistory(startLocate, endLocate);
            // Keeps at most startEndHistoryMax entries: a full list of 10 drops its last entry
            // before the new pair is inserted.
            if (list.size() >= startEndHistoryMax) {
                list.remove(list.size() - 1);
            }
            for (int i = 0; i < list.size(); i++) {
                // A duplicate is a pair whose start and end names both match. It is removed so the
                // new pair appears only once, at the top.
                if (list.get(i).getEndLocation().getName().equals(endLocate.getName()) && list.get(i).getStartLocation().getName().equals(startLocate.getName())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                list.remove(position);
            }
            list.add(0, startEndHistory);
        }
        setStartEndHistory(list);
        return list;
    }

    public List<LocationHistory> getLocationHistory() {
        String json = (String) getData(HISTORY_LOCATION, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.jsonToList(json, LocationHistory.class);
        }
    }

    public void setLocationHistory(List<LocationHistory> list) {
        saveData(HISTORY_LOCATION, GsonUtil.GsonString(list));
    }

    /**
     * Has no duplicate check, so the same location can appear more than once. A list of 10 loses
     * its last entry, then endLocate goes first, which keeps the size at 10.
     */
    public List<LocationHistory> addLocationHistory(List<LocationHistory> list, LocationHistory endLocate) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() >= locateSearchHistoryMax) {
            list.remove(list.size() - 1);
        }
        list.add(0, endLocate);
        setLocationHistory(list);
        return list;

    }

    public List<BusStationOrLineSearchBean> getStationOrLineHistory() {
        String json = (String) getData(HISTORY_BUS_STATION_OR_LINE, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.jsonToList(json, BusStationOrLineSearchBean.class);
        }
    }

    public void setStationOrLineHistory(List<BusStationOrLineSearchBean> list) {
        saveData(HISTORY_BUS_STATION_OR_LINE, GsonUtil.GsonString(list));
    }

    /**
     * Works like addStartEndHistory with a limit of 5, but matches duplicates by name alone and
     * always adds the entry.
     */
    public List<BusStationOrLineSearchBean> addStationOrLineHistory(List<BusStationOrLineSearchBean> list, BusStationOrLineSearchBean history) {
        int position = -1;

        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() >= stationOrLineHistoryMax) {
            list.remove(list.size() - 1);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(history.getName())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            list.remove(position);
        }
        list.add(0, history);
        setStationOrLineHistory(list);
        return list;
    }
}
