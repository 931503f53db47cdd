/*
 * Keeps the local state of a light patrol run. The in-progress road section is a delimited string
 * and road map data is JSON, both in the per-user patrol preferences; route map data and per-code
 * road and line statuses live in the Room database reached through DatabaseManage. The save
 * overloads pair with getDataStr and the position getters, or with getPatrolMapData and
 * getPatrolLineMapData. Statuses are stored as integers 1 (running) and 2 (unfinished), and the
 * save/update methods write the first record found for a code. When stored JSON fails to parse,
 * update48To50 rewrites its latLngHitTime array from time strings to longs before a second parse.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.util.Log;

import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.map.LightPatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolLineStatus;
import com.pelvetec.lz.model.patrol.PatrolRoadStatus;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 类描述：巡检地图数据缓存
 */
public class LightPatrolCacheData {
    /**
     * String forms of the integer statuses kept in the status tables; updateRoadStatus and
     * updateLineStatus parse them with Integer.valueOf, so "2" is stored as 2, the value
     * getUnfinishRoad and getUnfinishRoadLine test for.
     */
    public static final String unfinishStatus = "2";
    public static final String runStatus = "1";
    public static final String defaultStatus = "0";

    //保存正在巡查路段
    public static void save(int rdSectionId, String mapAxis, int distance, int duration, long startTime, List<Integer> reportEventIdList) {
        // Fields are joined as name:value pairs separated by "_", and the getters below split on
        // "_" and then ":" by position, so the first five fields must keep this order. Example:
        // rdSectionId 12, mapAxis "abc", distance 300, duration 60, startTime 1000 gives
        // "key:12_mapAxis:abc_distance:300_duration:60_startTime:1000" followed by the event id
        // list text.
        String savaStr = "key:" + rdSectionId + "_mapAxis:" + mapAxis + "_distance:" + distance + "_duration:" + duration + "_startTime:" + startTime + StringUtil.listToString(reportEventIdList);
        // Stored under the section id as text, so getDataStr or remove called with the same digits
        // reads or clears this entry.
        LightPatrolSPHelper.getInstance().saveData("" + rdSectionId, savaStr);
    }

    //保存路段
    public static synchronized void save(List<LightPatrolMapData> lightPatrolMapDataList) {
        // Items whose code is null or empty are skipped because the code is the preference key; a
        // later item with the same code overwrites an earlier one.
        for (LightPatrolMapData lightPatrolMapData : lightPatrolMapDataList) {
            if (lightPatrolMapData.getCode() != null && !lightPatrolMapData.getCode().isEmpty()) {
                String cache = GsonUtil.GsonString(lightPatrolMapData);
                LightPatrolSPHelper.getInstance().saveData("" + lightPatrolMapData.getCode(), cache);
            }
        }
    }

    //保存路线
    public static synchronized void save(final LightPatrolMapData patrolLineMapData) {
        // The database update is wrapped in an Observable and shaped by TransformUtils.io_main(),
        // so it runs when the subscription executes rather than inline; the method returns without
        // waiting, and synchronized covers only building the chain and subscribing.
        Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // A record without a code is not written, but the chain still emits true.
                if (patrolLineMapData.getCode() != null && !patrolLineMapData.getCode().isEmpty()) {
                    DatabaseManage.getInstance().getLightPatrolMapDataUtil().update(patrolLineMapData);
                }
                return true;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures of the update are only printed; the caller gets no signal.
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    public static String getDataStr(String key) {
        // Returns the raw stored text, or "" when the key is absent; for a section saved by
        // save(int, ...) this is the string the position getters parse.
        return (String) LightPatrolSPHelper.getInstance().getData(key, "");
    }

    public static LightPatrolMapData getPatrolMapData(String code) {
        // Reads the JSON written by save(List) under the same code; a missing or empty entry gives
        // null.
        String json = (String) LightPatrolSPHelper.getInstance().getData(code, "");
        if (json != null && !json.isEmpty()) {
            LightPatrolMapData lightPatrolMapData;
            try {
                lightPatrolMapData = GsonUtil.GsonToBean(json, LightPatrolMapData.class);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the latLngHitTime array is rewritten from time strings to
                // longs, using latLngHitTimeS as the field that follows it, and the JSON is parsed
                // again; a second failure propagates to the caller.
                json = update48To50(json, 1);
                lightPatrolMapData = GsonUtil.GsonToBean(json, LightPatrolMapData.class);

            }
            return lightPatrolMapData;
        }
        return null;
    }

    /**
     * Parses the stored request directly; if that throws, rebuilds it from nested JSON in which
     * childInspectParam and each line's inspectVO are themselves JSON strings.
     */
    public static SubmitPatrolTotalRequest getLocateSubmitPatrolTotalRequest(String json) {
        try {
            return GsonUtil.GsonToBean(json, SubmitPatrolTotalRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
            SubmitPatrolTotalRequest submitPatrolTotalRequest = new SubmitPatrolTotalRequest();
            List<SubmitPatrolLineRequest> submitPatrolLineRequests = new ArrayList<>();
            Map<String, Object> map = GsonUtil.jsonToMap(json, false);
            // childInspectParam holds a JSON string rather than an object, so it is decoded a
            // second time; each entry value is one line, and each line's inspectVO is decoded
            // again into its road entries.
            Map<String, Object> mapChild = GsonUtil.jsonToMap((String) map.get("childInspectParam"), false);
            for (Map.Entry<String, Object> line : mapChild.entrySet()) {
                String childLine = (String) line.getValue();
                Map<String, Object> roads = GsonUtil.jsonToMap((String) GsonUtil.jsonToMap(childLine, false).get("inspectVO"), false);
                List<SubmitPatrolRequest> submitPatrolRequests = new ArrayList<>();
                for (Map.Entry<String, Object> road : roads.entrySet()) {
                    String childRoad = (String) road.getValue();
                    // Each road converts latLngHitTime with mapAxis as the following field before
                    // parsing; a road that still fails is dropped, and a line left with no roads
                    // is not added.
                    childRoad = update48To50(childRoad, 2);
                    SubmitPatrolRequest submitPatrolRequest = null;
                    try {
                        submitPatrolRequest = GsonUtil.GsonToBean(childRoad, SubmitPatrolRequest.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (submitPatrolRequest != null)
                        submitPatrolRequests.add(submitPatrolRequest);
                }
                if (!submitPatrolRequests.isEmpty()) {
                    SubmitPatrolLineRequest submitPatrolLineRequest = new SubmitPatrolLineRequest(submitPatrolRequests);
                    submitPatrolLineRequests.add(submitPatrolLineRequest);
                }
            }
            submitPatrolTotalRequest.setChildInspectParam(submitPatrolLineRequests);
            submitPatrolTotalRequest.setRdPathNameStr((String) map.get("rdPathNameStr"));
            // In this layout distance, duration and startTime must be present as numeric strings;
            // a missing or non-numeric value throws NumberFormatException out of the catch block.
            submitPatrolTotalRequest.setDistance(Integer.valueOf((String) map.get("distance")));
            submitPatrolTotalRequest.setDuration(Integer.valueOf((String) map.get("duration")));
            submitPatrolTotalRequest.setMapAxis((String) map.get("mapAxis"));
            submitPatrolTotalRequest.setRdPathCodeStr((String) map.get("rdPathCodeStr"));
            submitPatrolTotalRequest.setRemark((String) map.get("remark"));
            submitPatrolTotalRequest.setStartTime(Long.valueOf((String) map.get("startTime")));
            submitPatrolTotalRequest.setWeather((String) map.get("weather"));
            return submitPatrolTotalRequest;
        }
    }

    /**
     * Converts the latLngHitTime array in json from time strings to epoch longs; type 1 expects
     * latLngHitTimeS right after the array, type 2 expects mapAxis.
     */
    public static String update48To50(String json, int type) {
        String indexOfStr = "";
        if (type == 1)
            indexOfStr = "latLngHitTimeS";
        else if (type == 2) {
            indexOfStr = "mapAxis";
        }
        // Cuts from the "latLngHitTime" key up to the comma before the following field and strips
        // the key, leaving only the array text. If either marker is absent, indexOf gives -1 and
        // subSequence throws StringIndexOutOfBoundsException. Example:
        // ..."latLngHitTime":["",""],"mapAxis":... yields ["",""].
        String latLngHitTimeJson = json.subSequence(json.indexOf("\"latLngHitTime\""), json.indexOf(",\"" + indexOfStr + "\"")).toString()
                .replace("\"latLngHitTime\":", "");
        List<String> timeStrings = GsonUtil.jsonToList(latLngHitTimeJson, String.class);
        List<Long> latLngHitTime = new ArrayList<>();
        for (String time : timeStrings) {
            // Empty entries become 0, as do strings whose parsing throws NumberFormatException, so
            // each input entry adds exactly one value.
            if (time.isEmpty())
                latLngHitTime.add(0l);
            else {
                try {
                    latLngHitTime.add(DateTimeUtil.getLongTime(time, "yyyy-MM-dd HH:mm:ss"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    latLngHitTime.add(0l);
                }
            }
        }
        String newS = GsonUtil.GsonString(latLngHitTime);
        // The old array text is replaced by the serialized longs; in the example ["",""] becomes
        // [0,0] and the rest of json is kept.
        json = json.replace(latLngHitTimeJson, newS.replace("\"latLngHitTime\":", ""));
        return json;
    }

    private static String timeStringToLong(String json) {
        return json;
    }

    /**
     * Route map data comes from the database table that save(LightPatrolMapData) updates, unlike
     * getPatrolMapData, which reads preferences.
     */
    public static LightPatrolMapData getPatrolLineMapData(String code) {
        return DatabaseManage.getInstance().getLightPatrolMapDataUtil().questToCode(code);
    }

    /**
     * 获取路段id
     */
    public static int getRdSectionId(String data) {
        // Position 0 of the "_" split is "key:<id>"; with the example string from save this yields
        // 12.
        return Integer.parseInt(data.split("_")[0].split(":")[1]);
    }

    /**
     * 获取轨迹数据
     */
    public static String getMapAxis(String data) {
        // Relies on the saved mapAxis containing no "_" or ":", since either would shift the
        // positions this and the later getters read.
        return data.split("_")[1].split(":")[1];
    }

    /**
     * 获取里程
     */
    public static int getDistance(String data) {
        return Integer.parseInt(data.split("_")[2].split(":")[1]);
    }

    /**
     * 获取时长
     */
    public static int getDuration(String data) {
        return Integer.parseInt(data.split("_")[3].split(":")[1]);
    }

    /**
     * 获取开始时间
     */
    public static long getStartTime(String data) {
        return Long.parseLong(data.split("_")[4].split(":")[1]);
    }

    public static void remove(String key) {
        LightPatrolSPHelper.getInstance().removeData(key);
    }

    /**
     * Looks only at the first record for code; true when its status is 2, false for any other
     * status or when no record exists.
     */
    public static boolean getUnfinishRoad(String code) {
        List<PatrolRoadStatus> statuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        if (statuses != null && !statuses.isEmpty()) {
            return statuses.get(0).getStatus() == 2;
        }
        return false;
    }

    public static boolean getUnfinishRoadLine(String code) {
        List<PatrolLineStatus> statuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        if (statuses != null && !statuses.isEmpty()) {
            return statuses.get(0).getStatus() == 2;
        }
        return false;
    }

    /**
     * Same first-record lookup as getUnfinishRoad, but testing for 1 (running).
     */
    public static boolean getRunRoad(String code) {
        List<PatrolRoadStatus> statuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
        if (statuses != null && !statuses.isEmpty()) {
            return statuses.get(0).getStatus() == 1;
        }
        return false;
    }

    /**
     * Line counterpart of getRunRoad, using the line status table.
     */
    public static boolean getRunRoadLine(String code) {
        List<PatrolLineStatus> statuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
        if (statuses != null && !statuses.isEmpty()) {
            return statuses.get(0).getStatus() == 1;
        }
        return false;
    }

    /**
     * The first record for code is set to 2 and updated, otherwise a new record with status 2 is
     * inserted; null or empty codes are ignored. The three save methods below follow the same
     * pattern for roads and for status 1.
     */
    public static void saveUnfinishRoadLine(String code) {
        if (code != null && !code.isEmpty()) {
            Log.d("patrol", "保存未完成巡检路线：" + code);
            List<PatrolLineStatus> lineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
            if (lineStatuses != null && !lineStatuses.isEmpty()) {
                lineStatuses.get(0).setStatus(2);
                DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(lineStatuses.get(0));
            } else {
                PatrolLineStatus lineStatus = new PatrolLineStatus(code, 2);
                DatabaseManage.getInstance().getPatrolLineStatusDataUtil().insert(lineStatus);
            }
        }
    }

    public static void saveUnfinishRoad(String code) {
        if (code != null && !code.isEmpty()) {
            Log.d("patrol", "保存未完成巡检路段：" + code);
            List<PatrolRoadStatus> roadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
            if (roadStatuses != null && !roadStatuses.isEmpty()) {
                roadStatuses.get(0).setStatus(2);
                DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(roadStatuses.get(0));
            } else {
                PatrolRoadStatus roadStatus = new PatrolRoadStatus(code, 2);
                DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().insert(roadStatus);
            }
        }
    }

    /**
     * Setting a road to running overwrites an earlier 2 on the same record, so getUnfinishRoad
     * then returns false for that code.
     */
    public static void saveRunRoad(String code) {
        if (code != null && !code.isEmpty()) {
            Log.d("patrol", "保存正在巡检路段：" + code);
            List<PatrolRoadStatus> roadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
            if (roadStatuses != null && !roadStatuses.isEmpty()) {
                roadStatuses.get(0).setStatus(1);
                DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(roadStatuses.get(0));
            } else {
                PatrolRoadStatus roadStatus = new PatrolRoadStatus(code, 1);
                DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().insert(roadStatus);
            }
        }
    }

    public static void saveRunRoadLine(String code) {
        if (code != null && !code.isEmpty()) {
            Log.d("patrol", "保存正在巡检路线：" + code);
            List<PatrolLineStatus> lineStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
            if (lineStatuses != null && !lineStatuses.isEmpty()) {
                lineStatuses.get(0).setStatus(1);
                DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(lineStatuses.get(0));
            } else {
                PatrolLineStatus lineStatus = new PatrolLineStatus(code, 1);
                DatabaseManage.getInstance().getPatrolLineStatusDataUtil().insert(lineStatus);
            }
        }
    }

    /**
     * Clears the two status tables and three map data tables; the preference entries written by
     * the save overloads for sections and road JSON are left in place.
     */
    public static void removeAll() {
        Log.d("patrol", "删除未完成巡检路段/路线：");
        DatabaseManage.getInstance().getPatrolLineStatusDataUtil().deleteAll();
        DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().deleteAll();
        DatabaseManage.getInstance().getLightPatrolMapDataUtil().deleteAll();
        DatabaseManage.getInstance().getLightPatrolLineDataUtil().deleteAll();
        DatabaseManage.getInstance().getLightPatrolRoadDataUtil().deleteAll();

    }

    /**
     * 更新路段巡检状态
     */
    public static void updateRoadStatus(String code, String status) {
        // Unlike saveRunRoad, this changes only an existing record and inserts nothing. The status
        // is parsed with Integer.valueOf, so runStatus gives 1 and a non-numeric string throws
        // NumberFormatException.
        if (code != null && !code.isEmpty()) {
            List<PatrolRoadStatus> roadStatuses = DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().questListToCode(code);
            if (roadStatuses != null && !roadStatuses.isEmpty()) {
                roadStatuses.get(0).setStatus(Integer.valueOf(status));
                DatabaseManage.getInstance().getPatrolRoadStatusDataUtil().update(roadStatuses.get(0));
            }
        }
    }

    /**
     * 更新路线段巡检状态
     */
    public static void updateLineStatus(String code, String status) {
        // Same rule for line records: no insert when the code has no record.
        if (code != null && !code.isEmpty()) {
            List<PatrolLineStatus> roadStatuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questListToCode(code);
            if (roadStatuses != null && !roadStatuses.isEmpty()) {
                roadStatuses.get(0).setStatus(Integer.valueOf(status));
                DatabaseManage.getInstance().getPatrolLineStatusDataUtil().update(roadStatuses.get(0));
            }
        }
    }

    public static void removeRunRoadLine(String code) {
        if (code != null && !code.isEmpty()) {
            Log.d("patrol", "删除正在巡检路线：" + code);
            // Removes the line status for code through deleteToCode without checking its current
            // status.
            DatabaseManage.getInstance().getPatrolLineStatusDataUtil().deleteToCode(code);
        }
    }

    public static boolean getIsUnfinishPatrol() {
        // Any line status record counts, whether running or unfinished; road status records are
        // not consulted.
        List<PatrolLineStatus> statuses = DatabaseManage.getInstance().getPatrolLineStatusDataUtil().questAll();
        if (statuses != null && !statuses.isEmpty())
            return true;
        return false;
    }
}
