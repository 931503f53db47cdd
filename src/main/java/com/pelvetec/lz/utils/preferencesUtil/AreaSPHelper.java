/*
 * Caches administrative area trees of TownInfo for the current user, some in a per-user
 * preferences file and some only in memory. Whole lists are stored as one JSON value per list
 * type. The default tree is flattened into one JSON entry per area plus a comma-joined id list,
 * and is rebuilt by parent id on read. Memory maps keyed by area id sit in front of the default
 * and selected lists, and the search methods walk trees depth first, setting the select flag along
 * the path to a target area.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：缓存地区信息
 */
public class AreaSPHelper extends BasePreferences {

    /**
     * 获取所有地区信息
     */
    public static final String ALL = "ALL";
    /**
     * 获取有巡查任务的区域 (行政区->组织机构)
     */
    public static final String X_TO_C = "X_TO_C";
    /**
     * 获取所属省到所属组织机构区域(出租车)
     */
    public static final String PROVINCE_TO_C = "PROVINCE_TO_C";

    private static final String FILE_NAME = "allArea";

    private static volatile AreaSPHelper instance;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AreaTownType {

    }

    /**
     * Each area of the default tree is stored under its area id followed by this suffix, and
     * DEFAULT_IDS holds the comma-joined ids, e.g. "1,2,3".
     */
    public static final String DEFAULT_ALL_TOWNINFOS = "DefaultAllTownInfos";

    public final static String DEFAULT_IDS = "ids" + DEFAULT_ALL_TOWNINFOS;

    /**
     * Memory only; lost when close drops the instance.
     */
    private Map<String, List<TownInfo>> cacheAllAreas = new HashMap<>();
    private Map<String, List<TownInfo>> cacheSelectAreas = new HashMap<>();

    private List<TownInfo> allAreaDefault = new ArrayList<>();


    private AreaSPHelper(Context context) {
        initSP(context);
    }

    @Override
    public void initSP(Context context) {
        // The user id is read when the instance is built, so a new user's file is only opened
        // after close has cleared the instance and getInstance runs again.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);
    }

    public static AreaSPHelper getInstance() {
        if (instance == null) {
            synchronized (AreaSPHelper.class) {
                if (instance == null) {
                    instance = new AreaSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    public String getDefaultIds() {
        return (String) getData(DEFAULT_IDS, "");
    }

    /**
     * 获取默认完整属性结构的数据
     */
    public List<TownInfo> getDefaultAllTownInfos(String areaId) {
        // A non-empty cached list is returned as a copy. Otherwise the tree is rebuilt from
        // preferences: every stored area is loaded by id, the first one at level 0 becomes the
        // root, the rest are hung under it by parent id, and a one-element list holding the root
        // is returned. The rebuild ignores areaId and does not fill the cache; exceptions are
        // printed and the list built so far is returned.
        List<TownInfo> allTownInfos = new ArrayList<>();
        if (cacheAllAreas.get(areaId) != null) {
            allTownInfos.addAll(cacheAllAreas.get(areaId));
        }
        if (allTownInfos.isEmpty()) {
            try {
                List<TownInfo> townInfos = new ArrayList<>();
                String idstr = (String) getData(DEFAULT_IDS, "");
                Log.d("area", "getDefaultAllTownInfos ---idstr = " + idstr);
                String[] ids = idstr.split(",");
                for (String id : ids) {
                    String json = (String) getData(id + DEFAULT_ALL_TOWNINFOS, "");
                    Log.d("area", "getDefaultAllTownInfos ---id = " + id + "::" + json);
                    TownInfo info = GsonUtil.GsonToBean(json, TownInfo.class);
                    townInfos.add(info);
                }
                TownInfo proveArea = new TownInfo();
                for (TownInfo townInfo : townInfos) {
                    if (townInfo.getLevel() == 0) {
                        proveArea = townInfo;
                        break;
                    }
                }
                if (proveArea == null) return allTownInfos;
                sortAreaRecursively(proveArea, townInfos);

                allTownInfos.add(proveArea);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allTownInfos;
    }

    /**
     * Adds every entry whose parent id equals this node's area id as a child and recurses from it,
     * so one call from the root builds the whole tree out of the flat list.
     */
    public void sortAreaRecursively(TownInfo townInfo, List<TownInfo> infoList) {
        for (TownInfo candidate : infoList) {
            if (townInfo.getAreaid() == candidate.getPAreaid()) {
                townInfo.addChild(candidate);
                Log.d("area", "sortAreaRecursively ---" + townInfo.getName() + "child：" + candidate.getName());
                sortAreaRecursively(candidate, infoList);
            }
        }
    }

    /**
     * Caches a copy under areaId, then writes the trees to preferences starting at level 1.
     * saveAreaRecursively returns the ids as ",1,2,3"; the leading comma is cut so "1,2,3" is
     * stored. Errors are printed and this is still returned for chaining.
     */
    public AreaSPHelper setDefaultAllTownInfos(String areaId, List<TownInfo> defaultAllTownInfos) {
        List<TownInfo> list = new ArrayList<>();
        list.addAll(defaultAllTownInfos);
        cacheAllAreas.put(areaId, list);
        try {
            StringBuffer ids = new StringBuffer();
            ids = saveAreaRecursively(ids, defaultAllTownInfos, 1);
            if (ids.length() > 0)
                ids.deleteCharAt(0);
            Log.d("area", "saveAreaRecursively ids == " + ids);
            saveData(DEFAULT_IDS, ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Appends ",areaid" for each visited area and returns the same buffer. An area whose level
     * number is at most level is wrapped via setTown, saved under its id, and its children are
     * visited. A deeper area is saved whole, as GsonUtil serialises it, and is not descended into,
     * so its descendants get no id of their own. With level 1, a province (0) and a city (1) are
     * expanded, while a district (2) becomes one entry.
     */
    public StringBuffer saveAreaRecursively(StringBuffer ids, List<TownInfo> townInfos, int level) {
        for (TownInfo townInfo : townInfos) {
            ids.append("," + townInfo.getAreaid());
            if (townInfo.getLevel() <= level) {
                TownInfo info = new TownInfo();
                info.setTown(townInfo);
                String json = GsonUtil.GsonString(info);
                saveData(townInfo.getAreaid() + DEFAULT_ALL_TOWNINFOS, json);
                saveAreaRecursively(ids, townInfo.getChild(), level);
                Log.d("area", "saveAreaRecursively 不保存子区域--" + townInfo.getName() + ";" + townInfo.getLevel());
            } else {
                String json = GsonUtil.GsonString(townInfo);
                saveData(townInfo.getAreaid() + DEFAULT_ALL_TOWNINFOS, json);
                Log.d("area", "saveAreaRecursively 保存子区域--" + townInfo.getName() + ";" + townInfo.getLevel());
            }
        }
        return ids;
    }

    public static final String DEFAULT_SELECT_TOWNINFOS = "SelectTownInfos";

    /**
     * A non-empty cached selection comes back as a copy. Otherwise the selection is computed with
     * TownInfo.getAllSelectTown, and that same list is both cached and returned.
     */
    public List<TownInfo> getDefaultSelectTownInfos(String areaId, List<TownInfo> allTownInfos) {
        List<TownInfo> selectTownInfos = new ArrayList<>();
        if (cacheSelectAreas.get(areaId) != null) {
            selectTownInfos.addAll(cacheSelectAreas.get(areaId));
        }
        if (selectTownInfos.isEmpty()) {
            selectTownInfos = TownInfo.getAllSelectTown(allTownInfos);
            cacheSelectAreas.put(areaId, selectTownInfos);
        }
        return selectTownInfos;
    }

    public AreaSPHelper setDefaultSelectTownInfos(String areaId, List<TownInfo> defaultSelectTownInfos) {
        List<TownInfo> list = new ArrayList<>();
        list.addAll(defaultSelectTownInfos);
        cacheSelectAreas.put(areaId, list);
        return this;
    }


    /**
     * Null or empty JSON is not written, so the previously stored list stays.
     */
    public void saveAllArea(List<TownInfo> townInfos) {
        String json = GsonUtil.GsonString(townInfos);
        if (json != null && !json.isEmpty()) {
            saveData(ALL, json);
        }
    }

    public void saveAllXtoCArea(List<TownInfo> townInfos) {
        String json = GsonUtil.GsonString(townInfos);
        if (json != null && !json.isEmpty()) {
            saveData(X_TO_C, json);
        }
    }

    public void saveAllProvincetoCArea(List<TownInfo> townInfos) {

        allAreaDefault = townInfos;
    }

    public List<TownInfo> getAllArea() {
        String json = (String) getData(ALL, "");
        return GsonUtil.jsonToList(json, TownInfo.class);
    }

    public List<TownInfo> getAllXtoCArea() {
        String json = (String) getData(X_TO_C, "");
        return GsonUtil.jsonToList(json, TownInfo.class);
    }

    /**
     * A null list is replaced by a new empty list that is also kept, so later calls return that
     * same list.
     */
    public List<TownInfo> getAllProvinceToCArea() {
        if (allAreaDefault == null) {
            return allAreaDefault = new ArrayList<>();
        }
        return allAreaDefault;
    }

    /**
     * Marks the path to the area id from DemoCache as selected and returns the whole ALL list, not
     * just the match; when no list is stored, a new empty list is returned.
     */
    public List<TownInfo> getMyArea() {
        List<TownInfo> townInfoList = getAllArea();
        if (townInfoList == null || townInfoList.isEmpty()) return new ArrayList<TownInfo>();
        getArea(townInfoList, DemoCache.getAreaid());
        return townInfoList;
    }

    /**
     * Picks the source list by type; any other type gives an empty result. Otherwise it returns
     * the full list first and then the path from the top level down to areaid, without searching
     * below nodes whose level number is level or more.
     */
    public List<List<TownInfo>> getMyArea(String type, long areaid, int level) {
        List<TownInfo> townInfoList = new ArrayList<>();
        Log.d("area", "递归-前获取本地数据");
        if (type.equals(ALL)) {
            townInfoList = getAllArea();
        } else if (type.equals(X_TO_C)) {
            townInfoList = getAllXtoCArea();
        } else if (type.equals(PROVINCE_TO_C)) {
            Log.d("getTown", "sp = ");
            townInfoList = getAllProvinceToCArea();
            Log.d("getTown", "sp succeed = ");
        }
        if (townInfoList == null || townInfoList.isEmpty()) return new ArrayList<>();
        Log.d("area", "递归-");
        List<List<TownInfo>> lists = new ArrayList<>();
        Log.d("getTown", "getArea = ");
        List<TownInfo> selectTowns = new ArrayList<>();
        // E.g. province P (0) holds city C (1), which holds district D; with D and level 2 the
        // path is [P, C, D], because each ancestor is inserted at index 0 while the recursion
        // unwinds.
        getSelectAreas(townInfoList, areaid, level, selectTowns);
        lists.add(townInfoList);
        lists.add(selectTowns);
        Log.d("getTown", "getArea succeed= ");
        return lists;
    }

    /**
     * Marks the top-level entry that holds areaid, and through getArea the nodes below it on the
     * path, then returns the same list; with no match the list is left unmarked.
     */
    public List<TownInfo> getAreaSelect(List<TownInfo> townInfos, long areaid) {
        for (TownInfo townInfo : townInfos) {
            if (townInfo.getAreaid() == areaid) {
                townInfo.setSelect(true);
                return townInfos;
            }
            TownInfo found = getArea(townInfo.getChild(), areaid);
            if (found != null) {
                townInfo.setSelect(true);
                return townInfos;
            }
        }
        return townInfos;
    }

    public List<TownInfo> getMyArea(long areaid) {
        List<TownInfo> townInfoList = getAllArea();
        if (townInfoList == null || townInfoList.isEmpty()) return new ArrayList<TownInfo>();
        getArea(townInfoList, areaid);
        return townInfoList;
    }

    public List<TownInfo> getXtoCArea(long areaid) {
        List<TownInfo> townInfoList = getAllXtoCArea();
        if (townInfoList == null || townInfoList.isEmpty()) return new ArrayList<TownInfo>();
        return getAreaSelect(townInfoList, areaid);
    }

    /**
     * Nodes checked before the hit are unselected, and the hit and its ancestors are selected;
     * later siblings are untouched because the method returns at once. The same list is passed
     * down, so a non-empty result from a child call signals a hit.
     */
    public List<TownInfo> getSelectAreas(List<TownInfo> townInfos, long areaid, int level, List<TownInfo> selectTownInfos) {
        List<TownInfo> selectTown = null;
        if (selectTownInfos == null)
            selectTownInfos = new ArrayList<>();
        for (TownInfo townInfo : townInfos) {
            Log.d("area", "递归-" + townInfo.getName());
            if (townInfo.getAreaid() == areaid) {
                townInfo.setSelect(true);
                selectTownInfos.add(0, townInfo);
                return selectTownInfos;
            } else
                townInfo.setSelect(false);
            if (townInfo.getLevel() < level) {
                selectTown = getSelectAreas(townInfo.getChild(), areaid, level, selectTownInfos);
                if (!selectTown.isEmpty()) {
                    townInfo.setSelect(true);
                    selectTownInfos.add(0, townInfo);
                    Log.d("area", "递归-" + townInfo.getName());
                    return selectTownInfos;
                }
            }

        }
        return selectTownInfos;
    }

    /**
     * Returns the entry of townInfos whose subtree holds areaid, not the match itself unless it is
     * in this list: for [P], with D under P's child C, it returns P. Path nodes are set selected,
     * nothing is unselected, and null means no match.
     */
    public TownInfo getArea(List<TownInfo> townInfos, long areaid) {
        for (TownInfo townInfo : townInfos) {
            if (townInfo.getAreaid() == areaid) {
                townInfo.setSelect(true);
                return townInfo;
            }
            TownInfo found = getArea(townInfo.getChild(), areaid);
            if (found != null) {
                townInfo.setSelect(true);
                return townInfo;
            }
        }
        return null;
    }


}
