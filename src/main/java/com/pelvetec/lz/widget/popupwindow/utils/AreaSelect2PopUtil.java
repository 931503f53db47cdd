/*
 * Builds and shows a multi-level area picker popup for one starting area. It looks the area
 * hierarchy up in the local database, and if the starting area is missing it fetches it over the
 * network and rewrites the database first. initProvinceArea starts loading. getAreaData walks from
 * the chosen area up through its parents to fill allAreas (the sibling options per depth) and
 * selectAreas (the chosen path). dataComplate then marks loading done and replays any show call
 * that arrived too early. Choices made in the popup come back through recordAreaSelectListner,
 * which replaces the stored lists; the getters and tab helpers read those lists or DemoCache role
 * checks.
 */
package com.pelvetec.lz.widget.popupwindow.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.popupwindow.AreaSelect2Popupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 点击弹出选择区域Pop --工具类
 */
public class AreaSelect2PopUtil {

    /**
     * Must be an Activity when the network request fails, because the error path casts it to post
     * a toast.
     */
    private Context context;

    /**
     * Built on the first show and reused after that, so level limits set later do not reach a
     * popup that already exists.
     */
    protected AreaSelect2Popupwindow.Builder areaPopBuilder;

    /**
     * Area ids of ten or more digits are looked up by string, shorter ones by int (see
     * getNowArea).
     */
    private long areaid;
    /**
     * level sets how many parent steps getAreaData takes, giving level + 1 lists; minLevel must
     * not exceed that count, since that many lists are indexed.
     */
    private int level, maxLevel, minLevel;
    private InitListener initListener;
    /**
     * Makes onAreaInitComplete fire at most once per instance, across both the database and the
     * network paths.
     */
    private boolean isInitOnAreaInitComplete = false;
    protected TownInfo selectArea;
    /**
     * Index i holds the options at depth i, and selectAreas.get(i) is the chosen entry among them;
     * index 0 is the topmost level.
     */
    protected List<List<TownInfo>> allAreas = new ArrayList<>();
    protected List<TownInfo> selectAreas = new ArrayList<>();
    /**
     * isShow records a show call made before loading finished, so dataComplate can replay it.
     */
    private boolean isInitComplate = false, isShow = false, isNotBgHui = false;
    protected AreaSelect2Popupwindow.AreaSelectListner areaSelectListner;
    private String classNmae;

    public AreaSelect2PopUtil(Context context) {
        this.context = context;
    }

    public AreaSelect2PopUtil(Context context, String classNmae) {
        this.context = context;
        this.classNmae = classNmae;
    }

    /**
     * Call this before initProvinceArea and before the first show, because getAreaData and the
     * builder read these values only once.
     */
    public void setMaxOrMinLevel(int maxLevel, int minLevel) {
        this.maxLevel = maxLevel;
        this.minLevel = minLevel;
    }

    /**
     * If the area is already in the database, the callback fires and the lists are built right
     * away; otherwise building waits for the network request.
     */
    public void initProvinceArea(long areaid, int level, InitListener initListener) {
        this.initListener = initListener;
        this.areaid = areaid;
        this.level = level;
        allAreas.clear();
        selectAreas.clear();

        getNowArea();

        if (selectArea != null) {
            if (initListener != null && !isInitOnAreaInitComplete) {
                isInitOnAreaInitComplete = true;
                initListener.onAreaInitComplete(selectArea);
                Log.d("area", "第一次进来默认是该账号的区域--onAreaInitComplete回调");
            }
            getAreaData();
        } else {
            requestProvinceArea();
        }
    }

    private void getNowArea() {
        // For example, 1234567890 has ten digits and goes to the string lookup, while 330100 takes
        // the int lookup after a cast.
        boolean isC = ("" + areaid).length() >= 10;
        if (isC) {
            selectArea = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaidStr("" + areaid);
        } else {
            selectArea = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaid((int) areaid);
        }
    }

    /**
     * 初始化时，数据库中有数据后
     */
    private void getAreaData() {
        TownInfo townInfo = selectArea;
        // For level 2 this runs for i = 2, 1 and 0. Each pass loads the siblings sharing the
        // current area's parent, marks the current one, prepends both, then moves up to the
        // parent.
        for (int i = level; i >= 0; i--) {
            List<TownInfo> townInfos = DatabaseManage.getInstance().getAreaDataUtil().selectWherePAreaid(townInfo.getPAreaid());

            for (TownInfo info : townInfos) {
                // Entries that have a string id are matched by it; entries without one are matched
                // by the numeric id.
                if (!TextUtils.isEmpty(info.getAreaidStr())) {
                    if (info.getAreaidStr().equals(townInfo.getAreaidStr())) {
                        info.setSelect(true);
                    } else {
                        info.setSelect(false);
                    }
                } else {
                    if (info.getAreaid() == townInfo.getAreaid()) {
                        info.setSelect(true);
                    } else {
                        info.setSelect(false);
                    }
                }
            }
            // Prepending means the root-most level ends up first after the upward walk.
            allAreas.add(0, townInfos);
            selectAreas.add(0, townInfo);

            // Parent lookup always uses the numeric id path, unlike getNowArea.
            townInfo = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaid(townInfo.getPAreaid());
        }

        // The first minLevel depths are locked. Each list is cut down to its selected entry, or
        // left empty if nothing is marked. With minLevel 1, the top list keeps only the selected
        // top area.
        for (int i = 0; i < minLevel; i++) {
            TownInfo selectedInfo = null;
            //select all select Data
            for (TownInfo info : allAreas.get(i)) {
                if (info.isSelect()) {
                    selectedInfo = info;
                    break;
                }
            }
            allAreas.get(i).clear();
            if (selectedInfo != null) {
                allAreas.get(i).add(selectedInfo);
            }
        }

        // The callback can fire here only if initProvinceArea did not already fire it, which is
        // the network path, and only when the area differs from DemoCache.getAreaid().
        if (initListener != null && selectArea != null && (selectArea.getAreaid() != DemoCache.getAreaid() && !isInitOnAreaInitComplete)) {
            isInitOnAreaInitComplete = true;
            initListener.onAreaInitComplete(selectArea);
        }

        dataComplate();
    }

    /**
     * 数据获取完成
     */
    private void dataComplate() {
        isInitComplate = true;
        // isShow is cleared before show runs so the replayed call is not deferred again.
        if (isShow) {
            isShow = false;
            if (initListener != null) {
                initListener.onShowBefore();
            }
            show(areaSelectListner);
        }
    }

    /**
     * Returns the live list, not a copy, so changing it changes what the popup uses.
     */
    public List<TownInfo> getSelectAreas() {
        if (selectAreas == null) {
            return new ArrayList<>();
        }
        return selectAreas;
    }

    public boolean isInitComplate() {
        return isInitComplate;
    }

    /**
     * http 请求数据库没有数据的情况
     */
    protected void requestProvinceArea() {
        // Tags the request with classNmae, or with this class's simple name when that is empty.
        OtherServiceManage.getDistrictTop2VList(TextUtils.isEmpty(classNmae) ? this.getClass().getSimpleName() : classNmae,
                false, new HttpResultSubscriber<HttpResult<List<TownInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<TownInfo>> listHttpResult) {
                        // Replaces the whole area table with the response, then repeats the lookup
                        // and build against the new data.
                        DatabaseManage.getInstance().getAreaDataUtil().deleteAll();
                        DatabaseManage.getInstance().getAreaDataUtil().insertList(listHttpResult.getData());

                        getNowArea();
                        getAreaData();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showError(context, "获取区域出错");
                            }
                        });

                    }
                });
    }

    public void setNotBgHui(boolean b) {
        this.isNotBgHui = b;
    }

    public void show(AreaSelect2Popupwindow.AreaSelectListner areaSelectListner) {
        this.areaSelectListner = areaSelectListner;
        // Defers only while loading is unfinished and no lists exist; the listener is saved first
        // so dataComplate can reuse it.
        if (!isInitComplate && (allAreas == null || allAreas.isEmpty())) {
            isShow = true;
            if (initListener != null) {
                initListener.onLoading();
                return;
            }
            return;
        }

        // The builder gets the live lists and the internal recordAreaSelectListner, so this object
        // updates its state before the caller's listener sees a selection.
        if (areaPopBuilder == null) {
            areaPopBuilder = new AreaSelect2Popupwindow.Builder(context)
                    .setAllTownInfos(allAreas, selectAreas)
                    .setMaxAndMinLevel(maxLevel, minLevel)
                    .setAreaSelectListner(recordAreaSelectListner)
                    .init();

        }
        areaPopBuilder.show(isNotBgHui);
    }

    /**
     * 获取选择的区域
     */
    public TownInfo getSelectArea() {
        // Falls back to the deepest entry on the current path.
        if (selectArea == null && !selectAreas.isEmpty()) {
            selectArea = selectAreas.get(selectAreas.size() - 1);
        }

        return selectArea;
    }


    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * Sets the lists to null, so any method that iterates them needs a new instance afterwards.
     */
    public void onDestroy() {
        context = null;
        allAreas.clear();
        allAreas = null;
        selectAreas.clear();
        selectAreas = null;
        if (areaPopBuilder != null) {
            areaPopBuilder.dismiss();
            areaPopBuilder = null;
        }
    }

    /**
     * 获取 3  2 条件下区域名称
     */
    public String getSpliceAreaName() {
        // Joins names with two trailing spaces, skipping any name already contained in the text so
        // far; a path named "XY" then "X" gives "XY  ". With no path, it uses selectArea's name
        // alone.
        StringBuilder areaName = new StringBuilder();
        if (selectAreas == null || selectAreas.isEmpty()) {
            areaName.append(selectArea.getName());
        } else {
            for (TownInfo selectTownInfo : selectAreas) {
                if (!areaName.toString().contains(selectTownInfo.getName())) {
                    areaName.append(selectTownInfo.getName() + "  " + "");
                }
            }
        }

        return areaName.toString();
    }

    /**
     * 当前用户根据级别获取
     */
    public TownInfo getTownToLv(int lv) {
        // Returns the first path entry whose level matches, or null if none does.
        for (TownInfo townInfo : selectAreas) {
            if (townInfo.getLevel() == lv) {
                return townInfo;
            }
        }
        return null;
    }


    /**
     * 默认 -- 当前用户区域
     */
    public int getDefaultTabMax() {
        // In this and the following tab helpers, the first matching DemoCache role decides the
        // value; the initial value applies when no role matches.
        int tabMax = 3;
        if (DemoCache.isProvince()) {
            tabMax = 2;
        } else if (DemoCache.isCity()) {
            tabMax = 2;
        } else if (DemoCache.isZongLuZhang()) {
            tabMax = 3;
        }
        return tabMax;
    }

    /**
     * 操作 -- 当前用户区域
     */
    public int getChildTabMax() {
        int tabMax = 3;
        if (DemoCache.isProvince()) {
            tabMax = 1;
        } else if (DemoCache.isCity()) {
            tabMax = 2;
        } else if (DemoCache.isZongLuZhang()) {
            tabMax = 3;
        }
        return tabMax;
    }

    /**
     * 默认 -- 下级用户区域
     */
    public int getDefault2TabMax() {
        int tabMax = 4;
        if (DemoCache.isProvince()) {
            tabMax = 2;
        } else if (DemoCache.isCity()) {
            tabMax = 2;
        } else if (DemoCache.isZongLuZhang()) {
            tabMax = 4;
        }
        return tabMax;
    }

    /**
     * 操作 -- 下级用户区域
     */
    public int getDefault3TabMax() {
        int tabMax = 3;
        if (DemoCache.isProvince()) {
            tabMax = 1;
        } else if (DemoCache.isCity()) {
            tabMax = 2;
        } else if (DemoCache.isZongLuZhang()) {
            tabMax = 3;
        } else if (DemoCache.isXiangLuZhang()) {
            tabMax = 4;
        }
        return tabMax;
    }

    /**
     * 当前用户Tab最大可操作的位置
     */
    public int getDefaultTabClickEnablePositon() {
        // Province gives 1, city 2, county 3, and town, ZGY or Vill 4; any other role keeps 1.
        int tabClickEnablePositon = 1;
        if (DemoCache.isProvince()) {
            tabClickEnablePositon = 1;
        } else if (DemoCache.isCity()) {
            tabClickEnablePositon = 2;
        } else if (DemoCache.isCounty()) {
            tabClickEnablePositon = 3;
        } else if (DemoCache.isTown()) {
            tabClickEnablePositon = 4;
        } else if (DemoCache.isZGY() || DemoCache.isVill()) {
            tabClickEnablePositon = 4;
        }

        return tabClickEnablePositon;
    }


    /**
     * 下级用户Tab最大可操作的位置
     */
    public int getDefault2TabClickEnablePositon() {
        // Same as above, except town, ZGY and Vill are capped at 3.
        int tabClickEnablePositon = 1;
        if (DemoCache.isProvince()) {
            tabClickEnablePositon = 1;
        } else if (DemoCache.isCity()) {
            tabClickEnablePositon = 2;
        } else if (DemoCache.isCounty()) {
            tabClickEnablePositon = 3;
        } else if (DemoCache.isTown()) {
            tabClickEnablePositon = 3;
        } else if (DemoCache.isZGY() || DemoCache.isVill()) {
            tabClickEnablePositon = 3;
        }

        return tabClickEnablePositon;
    }

    /**
     * 默认  -- 用户区域
     */
    public int getToVillTabMax() {
        // Fixed at five tabs whatever the role.
        return 5;
    }


    /**
     * Takes the popup's lists as its own state and sets selectArea to the deepest choice. An empty
     * selection returns without informing the caller's listener.
     */
    protected AreaSelect2Popupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelect2Popupwindow.AreaSelectListner() {

        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            AreaSelect2PopUtil.this.allAreas = allAreas;
            AreaSelect2PopUtil.this.selectAreas = selectAreas;
            if (!AreaSelect2PopUtil.this.selectAreas.isEmpty()) {
                selectArea = selectAreas.get(selectAreas.size() - 1);
            } else {
                return;
            }

            if (areaSelectListner != null) {
                areaSelectListner.onAreaSelect(allAreas, AreaSelect2PopUtil.this.selectAreas);
            }
        }
    };

    /**
     * Pop 区域数据刷新回调
     */
    public interface InitListener {

        /**
         * 第一次进来默认是该账号的区域
         */
        void onAreaInitComplete(TownInfo areaInfo);


        /**
         * Called when show is deferred because data is still loading.
         */
        void onLoading();

        /**
         * Called just before a deferred show is replayed once data is ready.
         */
        void onShowBefore();
    }
}
