/*
 * Static helpers that keep patrol progress in two places: the key-value helpers PatrolSPHelper and
 * CollectSPHelper, and Room tables reached through DatabaseManage. Road and line status rows hold
 * an integer status, where 1 means running and 2 means unfinished, and every status check reads
 * only the first row returned for a code. Cached JSON that fails to parse is retried after
 * update48To50 rewrites its latLngHitTime date strings into epoch longs. The first save method
 * writes an underscore-delimited string, which the getRdSectionId to getStartTime readers take
 * apart by position.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.util.Log;

import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolLineStatus;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadStatus;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.service.patrol.PatrolNoTrackDateUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PatrolCacheData {
    /**
     * String forms of the status codes. "1" and "2" parse to the integers 1 and 2 that the status
     * save and check methods write and test, so they can be passed to updateRoadStatus or
     * updateLineStatus, which parse them with Integer.valueOf.
     */
    public static final String defaultStatus = "0";
    //正在巡检
    public static final String runStatus = "1";
    //未完成巡检
    public static final String unfinishStatus = "2";

    //保存巡检数据
    public static void save(int rdSectionId, String mapAxis, int distance, int second, long startTime, List<Integer> reportEventIdList) {
        // With rdSectionId 12, mapAxis "a", distance 300, second 60 and startTime 1000, the string
        // starts "key:12_mapAxis:a_distance:300_duration:60_startTime:1000", followed by the
        // listToString output. The readers below split on "_" and ":" by position, so a field
        // value must contain neither character to read back correctly.
        String savaStr = "key:" + rdSectionId + "_mapAxis:" + mapAxis + "_distance:" + distance + "_duration:" + second + "_startTime:" + startTime + StringUtil.listToString(reportEventIdList);
        // Keyed by the section id as text, so a later save for the same id replaces the earlier
        // string.
        PatrolSPHelper.getInstance().saveData(rdSectionId + "", savaStr);
    }


    //巡检缓存数据数据，批量保存
    public synchronized static void save(List<PatrolMapData> patrolMapDataList) {
        // Items with a null or empty code are skipped. Each remaining item is stored as JSON under
        // its code, so if the list repeats a code, the last item wins.
        for (PatrolMapData patrolMapData : patrolMapDataList) {
            if (patrolMapData.getCode() == null || patrolMapData.getCode().isEmpty()) {
                continue;
            }
            String cache = GsonUtil.GsonString(patrolMapData);
            PatrolSPHelper.getInstance().saveData(patrolMapData.getCode() + "", cache);
        }
    }

    //单一保存、更新，增加rxjava支持
    public synchronized static void save(final PatrolMapData patrolLineMapData) {
        // Observable.just("") emits one value, so the map step runs once. Unlike the list
        // overload, this one writes to the database table rather than to PatrolSPHelper.
        // getPatrolLineMapData reads that table, while getPatrolMapData reads preferences.
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // An empty code writes nothing but still emits true, so the subscriber
                        // cannot tell a skipped update from a done one.
                        if (patrolLineMapData.getCode() == null || patrolLineMapData.getCode().isEmpty()) {
                            return true;
                        }
                        DatabaseManage.getInstance().getPatrolMapDataUtil().update(patrolLineMapData);
                        return true;
                    }
                })
                .compose(TransformUtils.<Boolean>io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors are acted on, and only by printing them. A failed update
                        // leaves no other trace for the caller.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });

    }

    public static String getDataStr(String rdSectionId) {
        // Returns "" when nothing is stored for the id, so callers must check for empty before
        // using the positional readers.
        return (String) PatrolSPHelper.getInstance().getData(rdSectionId, "");
    }

    /**
     * Returns null when the code has no stored string. If the first parse throws, the string is
     * converted with type 1 and parsed again. An exception from that second parse is not caught.
     */
    public static PatrolMapData getPatrolMapData(String code) {
        String str = (String) PatrolSPHelper.getInstance().getData(code, "");
        //兼容4.8数据转5.0
        if (str == null || str.isEmpty())
            return null;
        PatrolMapData patrolMapData;
        try {
            patrolMapData = GsonUtil.GsonToBean(str, PatrolMapData.class);
        } catch (Exception e) {
            e.printStackTrace();
            str = update48To50(str, 1);
            patrolMapData = GsonUtil.GsonToBean(str, PatrolMapData.class);
        }
        return patrolMapData;
    }

    /**
     * Tries a direct parse first. Only if that throws does it rebuild the request from the older
     * nested layout below.
     */
    public static SubmitPatrolTotalRequest getLocateSubmitPatrolTotalRequest(String json) {
        SubmitPatrolTotalRequest submitPatrolTotalRequest;
        try {
            submitPatrolTotalRequest = GsonUtil.GsonToBean(json, SubmitPatrolTotalRequest.class);
            return submitPatrolTotalRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        submitPatrolTotalRequest = new SubmitPatrolTotalRequest();
        //4.8 全转 5.0
        List<SubmitPatrolLineRequest> submitPatrolLineRequests = new ArrayList<>();
        Map<String, Object> map = GsonUtil.jsonToMap(json, false);
        // In the fallback layout, childInspectParam holds a JSON string of a map of lines. Each
        // line's inspectVO holds another JSON string, a map of roads, so each level is decoded
        // from a string.
        Map<String, Object> mapChild = GsonUtil.jsonToMap((String) map.get("childInspectParam"), false);
        for (Map.Entry<String, Object> line : mapChild.entrySet()) {
            String childLine = (String) line.getValue();
            Map<String, Object> roads = GsonUtil.jsonToMap((String) GsonUtil.jsonToMap(childLine, false).get("inspectVO"), false);
            List<SubmitPatrolRequest> submitPatrolRequests = new ArrayList<>();
            for (Map.Entry<String, Object> road : roads.entrySet()) {
                // Each road string has its latLngHitTime converted with type 2, which ends the
                // array at the mapAxis key. A road that still fails to parse is dropped without
                // stopping the others.
                String childRoad = update48To50((String) road.getValue(), 2);
                SubmitPatrolRequest submitPatrolRequest = null;
                try {
                    submitPatrolRequest = GsonUtil.GsonToBean(childRoad, SubmitPatrolRequest.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (submitPatrolRequest != null)
                    submitPatrolRequests.add(submitPatrolRequest);
            }
            // A line whose roads all failed is left out, rather than being added with an empty
            // road list.
            if (!submitPatrolRequests.isEmpty())
                submitPatrolLineRequests.add(new SubmitPatrolLineRequest(submitPatrolRequests));
        }
        submitPatrolTotalRequest.setChildInspectParam(submitPatrolLineRequests);
        submitPatrolTotalRequest.setRdPathNameStr((String) map.get("rdPathNameStr"));
        // distance, duration and startTime are cast to String before parsing, so the top-level
        // JSON must carry them as strings. If one is absent, valueOf receives null and throws.
        submitPatrolTotalRequest.setDistance(Integer.valueOf((String) map.get("distance")));
        submitPatrolTotalRequest.setDuration(Integer.valueOf((String) map.get("duration")));
        submitPatrolTotalRequest.setMapAxis((String) map.get("mapAxis"));
        submitPatrolTotalRequest.setRdPathCodeStr((String) map.get("rdPathCodeStr"));
        submitPatrolTotalRequest.setRemark((String) map.get("remark"));
        submitPatrolTotalRequest.setStartTime(Long.valueOf((String) map.get("startTime")));
        submitPatrolTotalRequest.setWeather((String) map.get("weather"));

        return submitPatrolTotalRequest;
    }

    /**
     * type 1 ends the array at the latLngHitTimeS key and type 2 at mapAxis. Any other type leaves
     * an empty marker that must match a literal ,"" in the text, and subSequence throws when a key
     * is not found.
     */
    public static String update48To50(String s, int type) {
        String indexOfStr = "";
        if (type == 1)
            indexOfStr = "latLngHitTimeS";
        else if (type == 2)
            indexOfStr = "mapAxis";
        // Cuts from the latLngHitTime key to just before the end marker, then strips the key,
        // leaving only the array text. For {"latLngHitTime":[""],"mapAxis":"m"} with type 2, j
        // becomes [""].
        String j = s.subSequence(s.indexOf("\"latLngHitTime\""), s.indexOf(",\"" + indexOfStr + "\"")).toString().replace("\"latLngHitTime\":", "");
        List<String> strings = GsonUtil.jsonToList(j, String.class);
        List<Long> latLngHitTime = new ArrayList<>();
        for (String string : strings) {
            // Empty entries become 0, and so do entries whose parse throws NumberFormatException,
            // so the list keeps its length and order.
            if (string.isEmpty())
                latLngHitTime.add(0L);
            else
                try {
                    latLngHitTime.add(DateTimeUtil.getLongTime(string, "yyyy-MM-dd HH:mm:ss"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    latLngHitTime.add(0L);
                }
        }
        String newS = GsonUtil.GsonString(latLngHitTime);
        // Continuing the example, newS is [0] and the result is
        // {"latLngHitTime":[0],"mapAxis":"m"}. String.replace swaps every occurrence of j in s,
        // not only the first.
        return s.replace(j, newS.replace("\"latLngHitTime\":", ""));
    }

    private static String timeStringToLong(String json) {
        return json;
    }

    public static PatrolMapData getPatrolLineMapData(String code) {
        // Reads the database table that the single-item save updates, not the preference entries.
        return DatabaseManage.getInstance().getPatrolMapDataUtil().questToCode(code);
    }

    public static int getRdSectionId(String str) {
        // For "key:12_mapAxis:a_..." the first "_" segment is "key:12", and the text after its
        // colon gives 12. The other readers do the same with segments 1 to 4.
        return Integer.parseInt(str.split("_")[0].split(":")[1]);
    }

    public static String getMapAxis(String str) {
        return str.split("_")[1].split(":")[1];
    }

    public static int getDistance(String str) {
        return Integer.parseInt(str.split("_")[2].split(":")[1]);
    }

    public static int getDuration(String str) {
        return Integer.parseInt(str.split("_")[3].split(":")[1]);
    }

    public static long getStartTime(String str) {
        return Long.parseLong(str.split("_")[4].split(":")[1]);
    }

    public static void remove(String rdSectionId) {
        PatrolSPHelper.getInstance().removeData(rdSectionId);
    }

    public static boolean getUnfinishRoad(String code) {
        List<PatrolRoadStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        // True only when the first status row for the code is 2. A missing or empty result gives
        // false.
        return patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty() && patrolRoadStatuses.get(0).getStatus() == 2;
    }

    public static boolean getUnfinishRoadLine(String code) {
        List<PatrolLineStatus> patrolLineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        return patrolLineStatuses != null && !patrolLineStatuses.isEmpty() && patrolLineStatuses.get(0).getStatus() == 2;
    }

    public static boolean getRunRoad(String code) {
        List<PatrolRoadStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        // Same check as the unfinished ones, but for status 1, running.
        return patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty() && patrolRoadStatuses.get(0).getStatus() == 1;
    }

    public static boolean getRunRoadLine(String code) {
        List<PatrolLineStatus> patrolLineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        return patrolLineStatuses != null && !patrolLineStatuses.isEmpty() && patrolLineStatuses.get(0).getStatus() == 1;
    }

    public static void saveUnfinishRoadLine(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存未完成巡检路线：" + code);
        // Upsert: the first existing row is set to 2 and updated; otherwise a new row is inserted.
        // Any further rows for the same code are left as they were.
        List<PatrolLineStatus> patrolLineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        if (patrolLineStatuses != null && !patrolLineStatuses.isEmpty()) {
            patrolLineStatuses.get(0).setStatus(2);
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(patrolLineStatuses.get(0));
        } else {
            PatrolLineStatus patrolLineStatus = new PatrolLineStatus(code, 2);
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().insert(patrolLineStatus);
        }
    }

    /**
     * Same upsert as the line version, but against the road status table.
     */
    public static void saveUnfinishRoad(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存未完成巡检路段：" + code);
        List<PatrolRoadStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        if (patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty()) {
            patrolRoadStatuses.get(0).setStatus(2);
            DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(patrolRoadStatuses.get(0));
        } else {
            PatrolRoadStatus patrolRoadStatus = new PatrolRoadStatus(code, 2);
            DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().insert(patrolRoadStatus);
        }
    }

    public static void saveRunRoad(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存正在巡检路段：" + code);
        // Marks the road as running by the same first-row upsert, with status 1.
        List<PatrolRoadStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        if (patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty()) {
            patrolRoadStatuses.get(0).setStatus(1);
            DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(patrolRoadStatuses.get(0));
        } else {
            PatrolRoadStatus patrolRoadStatus = new PatrolRoadStatus(code, 1);
            DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().insert(patrolRoadStatus);
        }
    }

    /**
     * Marks the line as running by the same first-row upsert, with status 1.
     */
    public static void saveRunRoadLine(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存正在巡检路线：" + code);
        List<PatrolLineStatus> patrolLineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        if (patrolLineStatuses != null && !patrolLineStatuses.isEmpty()) {
            patrolLineStatuses.get(0).setStatus(1);
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(patrolLineStatuses.get(0));
        } else {
            PatrolLineStatus patrolLineStatus = new PatrolLineStatus(code, 1);
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().insert(patrolLineStatus);
        }
    }

    public static void removeAll() {
        // Clears the line status, road status and map data tables. Entries in PatrolSPHelper and
        // CollectSPHelper are not touched.
        Log.d("patrol", "删除未完成巡检路段/路线：");

        //全部清除
        DatabaseManage.getInstance().getPatrolLineStatusDataUtil().deleteAll();
        DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().deleteAll();
        DatabaseManage.getInstance().getPatrolMapDataUtil().deleteAll();
    }

    public static void updateRoadStatus(String code, String status) {
        if (code == null || code.isEmpty())
            return;
        // Unlike the save methods, nothing is inserted when no row exists. status must be a
        // numeric string, or Integer.valueOf throws NumberFormatException.
        List<PatrolRoadStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        if (patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty()) {
            patrolRoadStatuses.get(0).setStatus(Integer.valueOf(status));
            DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(patrolRoadStatuses.get(0));
        }
    }

    public static void updateLineStatus(String code, String status) {
        if (code == null || code.isEmpty())
            return;
        // Line-table counterpart of updateRoadStatus, with the same no-insert rule.
        List<PatrolLineStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        if (patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty()) {
            patrolRoadStatuses.get(0).setStatus(Integer.valueOf(status));
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(patrolRoadStatuses.get(0));
        }
    }

    public static void removeRunRoadLine(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "删除正在巡检路线：" + code);
        // No status is checked here, so an unfinished line with this code is deleted just as a
        // running one is.
        DatabaseManage.getInstance().getPatrolLineStatusDataUtil().deleteToCode(code);

    }

    //判断是否存在正在巡检或者未完成巡检的线路
    public static boolean getIsUnfinishPatrol() {
        // Any line status row counts, whatever its status value.
        List<PatrolLineStatus> patrolRoadStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questAll();
        return patrolRoadStatuses != null && !patrolRoadStatuses.isEmpty();
    }

    //删除昨天的巡检信息
    public static boolean removeYesterdayPatrolData() {
        // A stored marker that was never saved reads as 0, so any positive current time returns
        // true. The method only reports the comparison and deletes nothing itself.
        long yesterdayTime = (long) PatrolSPHelper.getInstance().getData("YESTERDAY_24H_TIME", 0L);
        //获取当前时间
        Long newTime = DateTimeUtil.currentDateParserLong();
        if (newTime > yesterdayTime) {
            return true;
        }
        return false;
    }

    //记录巡检完成日期
    public static void saveToDay24H(String lineCode) {
        // One completion timestamp per line, under a key prefixed by TODAY_PATROL_LINE_COMPLETED.
        // Saving again overwrites it.
        PatrolSPHelper.getInstance().saveData("TODAY_PATROL_LINE_COMPLETED" + lineCode, DateTimeUtil.currentDateParserLong());
    }

    public static void removeToDay24H(String lineCode) {
        PatrolSPHelper.getInstance().removeData("TODAY_PATROL_LINE_COMPLETED" + lineCode);
    }

    //查询当天是否巡检完成
    public static boolean isToDayPatrol(String lineCode) {
        // 0 means no completion was recorded. Otherwise the result is true only when the recorded
        // time falls on the same day as now and the line's first status row is not 2. A
        // ParseException falls through to false.
        long time = (long) PatrolSPHelper.getInstance().getData("TODAY_PATROL_LINE_COMPLETED" + lineCode, 0L);
        if (time != 0L)
            try {
                if (DateTimeUtil.isSameDay(time, DateTimeUtil.currentDateParserLong()) && !getUnfinishRoadLine(lineCode)) {
                    return true;
                }
            } catch (ParseException ignored) {
            }
        return false;
    }

    //保存正在采集路段
    public synchronized static void saveCollectPatrolRoad(PatrolRoad patrolRoad) {
        // A single slot holds the road being collected, so saving replaces any earlier one.
        // isRunCollect and roadIsRunCollect are both derived from this slot.
        String cache = GsonUtil.GsonString(patrolRoad);
        CollectSPHelper.getInstance().saveData("collectPatrolRoad", cache);
        Log.d("patrol", "保存采集数据 ：" + cache);
    }

    //获取正在采集的是那一条路段的数据
    public static PatrolRoad getCollectPatrolRoad() {
        Log.d("patrol", "取出采集的是哪一条路段 ：");
        String str = (String) CollectSPHelper.getInstance().getData("collectPatrolRoad", "");
        // An absent or empty slot gives null, which isRunCollect treats as no collection in
        // progress.
        if (str == null || str.isEmpty())
            return null;
        return GsonUtil.GsonToBean(str, PatrolRoad.class);
    }

    //清除正在采集的是那一条路段的数据
    public static void removeCollectPatrolRoad() {
        CollectSPHelper.getInstance().removeData("collectPatrolRoad");
        Log.d("patrol", "清除采集的是哪一条路段 ：");

    }

    //保存当前采集巡检数据
    public synchronized static void saveCollect(PatrolMapData patrolMapData) {
        String cache = GsonUtil.GsonString(patrolMapData);
        // Keyed by the roadCollectCode prefix plus the code, so getCollectData and removeCollect
        // must be given the same code.
        CollectSPHelper.getInstance().saveData("roadCollectCode" + patrolMapData.getCode(), cache);
        Log.d("patrol", "保存采集数据 ：" + cache);

    }

    //取出当前采集巡检数据
    public static PatrolMapData getCollectData(String code) {
        Log.d("patrol", "取出采集数据 ：");
        // Returns null when nothing is stored for the code; otherwise the stored JSON is parsed
        // without a fallback.
        String str = (String) CollectSPHelper.getInstance().getData("roadCollectCode" + code, "");
        if (str == null || str.isEmpty())
            return null;
        return GsonUtil.GsonToBean(str, PatrolMapData.class);
    }

    //清除当前采集巡检数据
    public static void removeCollect(String code) {
        Log.d("patrol", "清除采集数据 ：" + code);
        CollectSPHelper.getInstance().removeData("roadCollectCode" + code);
    }

    //清除当前正在采集数据
    public static void removeRunCollect(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "删除正在采集：" + code);
        // The running and unfinished collect flags below use separate key prefixes, so clearing
        // one leaves the other in place.
        CollectSPHelper.getInstance().removeData("runRoadCollect" + code);
    }

    //清除当前未完成采集数据
    public static void removeUnfinishCollect(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "删除未完成采集：" + code);
        CollectSPHelper.getInstance().removeData("unfinishedRoadCollect" + code);
    }

    //保存当前正在采集数据
    public static void saveRunCollect(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存正在采集：" + code);
        // The code itself is stored as the value, so getRunCollect returns the code when the flag
        // is set.
        CollectSPHelper.getInstance().saveData("runRoadCollect" + code, code);
    }

    //保存当前未完成采集数据
    public static void saveUnfinishCollect(String code) {
        if (code == null || code.isEmpty())
            return;
        Log.d("patrol", "保存未完成采集：" + code);
        // Stored the same way as the running flag, but under the unfinishedRoadCollect prefix.
        CollectSPHelper.getInstance().saveData("unfinishedRoadCollect" + code, code);
    }

    //获取当前正在采集的数据
    public static String getRunCollect(String code) {
        // Returns "" when the flag is not set, so a non-empty result means it was saved.
        String cache = (String) CollectSPHelper.getInstance().getData("runRoadCollect" + code, "");
        return cache;
    }

    //获取当前未完成采集的数据
    public static String getUnfinishCollect(String code) {
        // Returns "" when no unfinished flag is stored for the code.
        String cache = (String) CollectSPHelper.getInstance().getData("unfinishedRoadCollect" + code, "");
        return cache;
    }

    //是否有正在采集的巡检路段
    public static boolean isRunCollect() {
        return getCollectPatrolRoad() != null;
    }


    //当前路段是否在采集
    public static boolean roadIsRunCollect(String code) {
        PatrolRoad patrolRoad = getCollectPatrolRoad();
        // code must be non-null, because equals is called on it rather than on the stored road's
        // code.
        return patrolRoad != null && code.equals(patrolRoad.getCode());
    }

    //没有轨迹数据得未完成
    public static boolean isNoTrackUnfinish() {
        // Uses the fixed tag from PatrolNoTrackDateUtil as a line code. The result is true when
        // that tag's first line status row is 1 or 2.
        return getRunRoadLine(PatrolNoTrackDateUtil.isUnfinishTag) || getUnfinishRoadLine(PatrolNoTrackDateUtil.isUnfinishTag);
    }
}
