/*
 * Builds and shows a multi-level area picker that starts at a given area, usually the account's
 * own. initProvinceArea resolves the starting area from the local area table, or builds a
 * placeholder for it. It then either fills that table from the network or reads it directly, and
 * getAreaData walks from the area up through its parents to fill allAreas and selectAreas. When
 * the data is ready, dataComplate marks setup complete on the UI thread and replays any show call
 * that came in earlier. The popup sends choices back through two listeners that replace the stored
 * lists, which the getters read; the tab methods pick counts from role flags in DemoCache.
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
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectPopUtil {

    /**
     * Passed to the popup builder; minLevel also sets how many top columns getAreaData locks to
     * their selected entry.
     */
    private int maxLevel;
    private int minLevel;
    /**
     * Level of the starting area; getNowArea replaces the passed value with the stored one when
     * the area is found in the table.
     */
    private int level;


    private Context context;
    protected AreaSelectPopupwindow.Builder areaPopBuilder;
    /**
     * Kept as a long because ids of ten or more digits do not fit an int; see getNowArea.
     */
    private long areaid;
    protected TownInfo selectArea;
    private Integer selectMinLevel;
    private InitListener initListener;
    /**
     * Only ever set to true, so onAreaInitComplete fires at most once for the life of this
     * instance.
     */
    private boolean isInitOnAreaInitComplete = false;


    /**
     * One candidate list per picker column, with index 0 the topmost level; it runs parallel to
     * selectAreas.
     */
    protected List<List<TownInfo>> allAreas = new ArrayList<>();


    /**
     * The chosen entry for each column of allAreas, top first, so the last element is the deepest
     * choice.
     */
    protected List<TownInfo> selectAreas = new ArrayList<>();

    /**
     * Set only on the UI thread by dataComplate; together with isShow it lets a show call made
     * before the data is loaded be replayed later.
     */
    private boolean isInitComplate = false;
    private boolean isShow = false;

    private boolean isNotBgHui = false;

    public AreaSelectPopUtil(Context context) {
        this.context = context;
    }


    private String classNmae;

    public AreaSelectPopUtil(Context context, String classNmae) {
        this.context = context;
        this.classNmae = classNmae;
    }

    public void setMaxOrMinLevel(int maxLevel, int minLevel) {
        this.maxLevel = maxLevel;
        this.minLevel = minLevel;
    }

    public void setSelectMinLevel(Integer selectMinLevel) {
        this.selectMinLevel = selectMinLevel;
    }

    /**
     * Entry point: clears any earlier tree and then loads it again. If the area table is empty or
     * the area has no stored row, the tree is rebuilt after a network fetch, so loading may finish
     * asynchronously; the context must be an Activity, since later steps cast it.
     */
    public void initProvinceArea(long areaid, int level, InitListener initListener) {
        this.initListener = initListener;
        this.areaid = areaid;
        this.level = level;
        allAreas.clear();
        selectAreas.clear();

        getNowArea();
        if (null != selectArea) {

            if (null != initListener && !isInitOnAreaInitComplete) {
                isInitOnAreaInitComplete = true;
                initListener.onAreaInitComplete(this.selectArea);
                Log.d("area", "第一次进来默认是该账号的区域--onAreaInitComplete回调");
            }

            // An empty local table means there is nothing to walk, so the full list is fetched
            // first; otherwise the tree is built from the table at once.
            if (DatabaseManage.getInstance().getAreaDataUtil().queryCount() == 0) {
                requestProvinceArea();
            } else {
                getAreaData();
            }
        } else {

            if (null != initListener && !isInitOnAreaInitComplete) {
                isInitOnAreaInitComplete = true;
                this.selectArea = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), DemoCache.getAreaName());
                initListener.onAreaInitComplete(this.selectArea);
                Log.d("area", "第一次进来默认是该账号的区域--onAreaInitComplete回调");
            }

            requestProvinceArea();


        }
    }

    /**
     * Sets selectArea from the area table by areaid and takes its stored level; it is called again
     * after a fetch so the lookup sees the fresh rows.
     */
    private void getNowArea() {


        boolean isLongId;

        // ids with 10 or more digits are looked up by their string form
        isLongId = ("" + areaid).length() >= 10;


        if (isLongId) {
            this.selectArea = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaidStr("" + areaid);
        } else {
            this.selectArea = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaid((int) areaid);
        }

        if (null != selectArea) {
            level = selectArea.getLevel();
        } else {
            // For an area not in the table, a placeholder is built from the id and the passed
            // level. It gets a name only when it is the account's own area. Its string id keeps
            // the whole id, as the int one cannot for ten or more digits.
            this.selectArea = new TownInfo((int) areaid, level, areaid == DemoCache.getAreaid() ? DemoCache.getAreaName() : "");
            this.selectArea.setAreaidStr("" + areaid);
        }


    }

    /**
     * 三层查询出来，存入 表格list和选中的区域树行
     * 1，查询当前区域，并且把当前区域push到多选list中，
     * 2，在查询当前区域的父节点，包括同级的
     */
    private void getAreaData() {


        // count is the index of the deepest column. It starts at the stored level but follows the
        // parent's level when the parent exists. For example, with level 3 and a parent at level
        // 1, count becomes 2 and three columns are built.
        TownInfo townInfo = selectArea;
        int count = level;

        if (townInfo.getPAreaid() != 0) {

            TownInfo temp = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaid(townInfo.getPAreaid());
            if (null != temp) {

                count = temp.getLevel() + 1;
            }
        }
        // Walks upward one level per step and prepends, so the column built at step i ends up at
        // index i. For example, with count 2 the town's siblings, then the county's, then the top
        // list are added, giving three columns.
        for (int i = count; i >= 0; i--) {

            // A column of siblings is built only while an entry exists and has a parent, except at
            // step 0, which always queries by parent id.
            if (null != townInfo && (i == 0 || townInfo.getPAreaid() != 0)) {
                List<TownInfo> temp = DatabaseManage.getInstance().getAreaDataUtil().selectWherePAreaid(townInfo.getPAreaid());
                for (TownInfo town : temp) {
                    // Matches by the string id when one is set, because the int id cannot hold ids
                    // of ten or more digits; otherwise it matches by the int id.
                    if (!TextUtils.isEmpty(town.getAreaidStr())) {
                        if (town.getAreaidStr().equals(townInfo.getAreaidStr())) {
                            town.setSelect(true);
                        } else {
                            town.setSelect(false);
                        }
                    } else {


                        if (town.getAreaid() == townInfo.getAreaid()) {
                            town.setSelect(true);
                        } else {
                            town.setSelect(false);
                        }
                    }

                }
                allAreas.add(0, temp);
                selectAreas.add(0, townInfo);

                //3，获取townInfo的上级
                townInfo = DatabaseManage.getInstance().getAreaDataUtil().selectWhereAreaid(townInfo.getPAreaid());

            } else {
                // With no parent to list siblings from, the column holds only townInfo. Because
                // townInfo no longer changes here, every remaining step repeats the same entry.
                List<TownInfo> temp = new ArrayList<>();
                temp.add(townInfo);
                allAreas.add(0, temp);
                selectAreas.add(0, townInfo);
            }
        }
        // Locks the top minLevel columns to their selected entry, or leaves a column empty if
        // nothing in it is selected. For example, with minLevel 2, columns 0 and 1 each keep one
        // entry.
        for (int i = 0; i < minLevel; i++) {

            TownInfo mTownInfo = null;
            if (allAreas.size() - 1 >= i) {

                for (TownInfo info : allAreas.get(i)) {


                    if (info.isSelect()) {
                        mTownInfo = info;
                        break;
                    }

                }

                allAreas.get(i).clear();
                if (null != mTownInfo) {
                    allAreas.get(i).add(mTownInfo);
                }
            }


        }

        // Reports the starting area only if no earlier step has, and only when it differs from the
        // account's own area.
        if (null != initListener && null != selectArea && selectArea.getAreaid() != DemoCache.getAreaid()) {
            if (!isInitOnAreaInitComplete) {
                isInitOnAreaInitComplete = true;
                initListener.onAreaInitComplete(selectArea);
            }
        }
        dataComplate();
    }


    /**
     * 数据加载完成，判断是否需要弹框
     */
    private void dataComplate() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInitComplate = true;
                if (isShow) {

                    isShow = false;
                    if (null != initListener) {
                        initListener.onShowBefore();
                    }


                    show(areaSelectListner);

                }
            }
        });
    }


    /**
     * Returns the live list rather than a copy, so callers see the changes the popup listeners
     * make.
     */
    public List<TownInfo> getSelectAreas() {

        if (null == selectAreas) {
            return new ArrayList<>();
        } else {

            return selectAreas;
        }

    }

    public boolean isInitComplate() {
        return isInitComplate;
    }


    protected void requestProvinceArea() {

        // The request is tagged with classNmae, or with this class's simple name when none was
        // given. A successful response replaces the whole area table, then reruns the lookup and
        // tree build.
        OtherServiceManage.getDistrictTop2VList(TextUtils.isEmpty(classNmae) ? this.getClass().getSimpleName() : classNmae, false, new HttpResultSubscriber<HttpResult<List<TownInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<TownInfo>> listHttpResult) {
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

    public void setNotBgHui(boolean isNotBgHui) {
        this.isNotBgHui = isNotBgHui;
    }

    protected AreaSelectPopupwindow.AreaSelectListner areaSelectListner;


    /**
     * Before any data exists it only records the request and reports onLoading; dataComplate shows
     * the popup later. The builder is created once, and each later call passes it the current
     * lists before showing.
     */
    public void show(AreaSelectPopupwindow.AreaSelectListner areaSelectListner) {


        this.areaSelectListner = areaSelectListner;
        if (isInitComplate || (null != allAreas && !allAreas.isEmpty())) {
            if (areaPopBuilder == null) {
                areaPopBuilder = new AreaSelectPopupwindow.Builder(context)
                        .setSelectMinLevel(selectMinLevel)
                        .setAllTownInfos(allAreas, selectAreas)
                        .setMaxAndMinLevel(maxLevel, minLevel)
                        .setAreaSelectListner(recordAreaSelectListner)
                        .setDismissListner(dismissListner)
                        .init();
            }


            areaPopBuilder.setAllTownInfos(allAreas, selectAreas).show(isNotBgHui);
        } else {

            isShow = true;
            if (null != initListener) {
                initListener.onLoading();
            }
        }


    }


    /**
     * Takes on the popup's lists as the new state, and sets selectArea to the deepest choice. The
     * caller's listener is notified only for a non-empty selection.
     */
    protected AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            allAreas = areas;
            AreaSelectPopUtil.this.selectAreas = selectAreas;
            if (!AreaSelectPopUtil.this.selectAreas.isEmpty()) {
                selectArea = selectAreas.get(selectAreas.size() - 1);
                if (areaSelectListner != null) {
                    areaSelectListner.onAreaSelect(areas, selectAreas);
                }
            }

        }
    };


    /**
     * Falls back to the deepest entry of selectAreas when no single area has been set.
     */
    public TownInfo getSelectArea() {
        if (null == selectArea && !selectAreas.isEmpty()) {
            selectArea = selectAreas.get(selectAreas.size() - 1);
        }
        return selectArea;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * The lists are set to null here, so the instance must not be used after this call.
     */
    public void onDestroy() {
        context = null;
        allAreas.clear();
        allAreas = null;
        selectAreas.clear();
        selectAreas = null;
        if (null != areaPopBuilder) {
            areaPopBuilder.dismiss();
            areaPopBuilder = null;
        }
    }


    public interface InitListener {
        void onShowBefore();

        void onAreaInitComplete(TownInfo areaInfo);

        void onLoading();
    }


    /**
     * Same state update as recordAreaSelectListner, but it notifies no one.
     */
    protected AreaSelectPopupwindow.DismissListner dismissListner = new AreaSelectPopupwindow.DismissListner() {
        @Override
        public void onDismiss(List<List<TownInfo>> areas, List<TownInfo> selectAreas) {
            allAreas = areas;
            AreaSelectPopUtil.this.selectAreas = selectAreas;
            if (!AreaSelectPopUtil.this.selectAreas.isEmpty()) {
                selectArea = selectAreas.get(selectAreas.size() - 1);
            }
        }
    };


    /**
     * Joins names top-down with two spaces after each and skips a name already found as a
     * substring of the text built so far. For example, "A" then "A" then "B" gives "A  B  ".
     */
    public String getSpliceAreaName() {

        StringBuilder nameBuild = new StringBuilder();
        if (null != selectAreas && !selectAreas.isEmpty()) {

            for (TownInfo townInfo : selectAreas) {

                if (!nameBuild.toString().contains(townInfo.getName())) {
                    nameBuild.append(townInfo.getName() + "  ");
                }
            }
        } else {

            nameBuild.append(selectArea.getName());
        }


        return nameBuild.toString();
    }


    /**
     * Same as getSpliceAreaName, but it skips entries deeper than maxLevel.
     */
    public String getSpliceAreaNameByMaxLevel(int maxLevel) {

        StringBuilder nameBuild = new StringBuilder();
        if (null != selectAreas && !selectAreas.isEmpty()) {

            for (TownInfo townInfo : selectAreas) {

                if (!nameBuild.toString().contains(townInfo.getName()) && townInfo.getLevel() <= maxLevel) {
                    nameBuild.append(townInfo.getName() + "  ");
                }
            }
        } else {

            nameBuild.append(selectArea.getName());
        }


        return nameBuild.toString();
    }

    /**
     * Scans from the deepest entry upward and returns the first one whose level is at or above
     * maxLevel. If none qualifies, or the list is empty, it returns selectArea.
     */
    public TownInfo getAreaByMaxLevel(int maxLevel) {


        if (null != selectAreas && !selectAreas.isEmpty()) {

            for (int i = selectAreas.size() - 1; i >= 0; i--) {

                if (selectAreas.get(i).getLevel() <= maxLevel) {
                    return selectAreas.get(i);
                }

            }
        } else {
            return selectArea;

        }


        return selectArea;
    }


    /**
     * Returns the first selected entry with exactly this level, or null.
     */
    public TownInfo getTownToLv(int lv) {


        for (TownInfo townInfo : selectAreas) {

            if (townInfo.getLevel() == lv) {
                return townInfo;
            }
        }

        return null;

    }


    /**
     * 标准tabs处理，返回tab个数
     */
    public int getDefaultTabMax() {

        // Role flags are checked in order and the first match wins; 3 is the default.
        int max = 3;
        if (DemoCache.isProvince()) {
            max = 2;
        } else if (DemoCache.isCity()) {
            max = 2;

        } else if (DemoCache.isZongLuZhang()) {
            max = 3;
        }
        return max;

    }

    /**
     * 标准tabs处理，返回tab个数
     */
    public int getChildTabMax() {

        int max = 3;
        if (DemoCache.isProvince()) {
            max = 1;
        } else if (DemoCache.isCity()) {
            max = 2;

        } else if (DemoCache.isZongLuZhang()) {
            max = 3;
        }
        return max;

    }

    public int getToCountyTabMax() {
        return 2;
    }

    public int getToTownTabMax() {
        return 3;
    }


    public static int getDefault3TabClickEnablePositon() {

        // Returns 3 for any of the listed roles and 1 for all others.
        int max = 1;

        if (DemoCache.isProvince()) {
            max = 3;
        } else if (DemoCache.isCity()) {
            max = 3;

        } else if (DemoCache.isCounty()) {
            max = 3;

        } else if (DemoCache.isTown()) {
            max = 3;

        } else if (DemoCache.isZGY() || DemoCache.isVill()) {

            max = 3;

        }
        return max;
    }

    public static int getDefault2TabMax() {

        // Returns 2 for the first two role flags and 4 for all others.
        int max = 4;
        if (DemoCache.isProvince()) {
            max = 2;
        } else if (DemoCache.isCity()) {
            max = 2;

        } else if (DemoCache.isZongLuZhang()) {
            max = 4;
        }
        return max;
    }


    public int getDefault3TabMax() {

        int max = 3;
        if (DemoCache.isProvince()) {
            max = 1;
        } else if (DemoCache.isCity()) {
            max = 2;

        } else if (DemoCache.isZongLuZhang()) {
            max = 3;
        } else if (DemoCache.isXiangLuZhang()) {
            max = 4;
        }
        return max;
    }


    public int getDefault4TabMax() {

        int max = 3;
        if (DemoCache.isProvince()) {
            max = 3;
        } else if (DemoCache.isCity()) {
            max = 3;

        } else if (DemoCache.isZongLuZhang()) {
            max = 3;
        } else if (DemoCache.isXiangLuZhang()) {
            max = 4;
        }
        return max;
    }


    public int getDefaultTabClickEnablePositon() {

        int max = 1;

        if (DemoCache.isProvince()) {
            max = 1;
        } else if (DemoCache.isCity()) {
            max = 2;
        } else if (DemoCache.isCounty()) {
            max = 3;
        } else if (DemoCache.isTown()) {
            max = 3;
        } else if (DemoCache.isZGY() || DemoCache.isVill()) {

            max = 3;

        }
        return max;
    }


    public int getDefault2TabClickEnablePositon() {

        int max = 1;

        if (DemoCache.isProvince()) {
            max = 1;
        } else if (DemoCache.isCity()) {
            max = 2;
        } else if (DemoCache.isCounty()) {
            max = 3;
        } else if (DemoCache.isTown()) {
            max = 3;
        } else if (DemoCache.isZGY() || DemoCache.isVill()) {

            max = 3;

        }
        return max;
    }


    public int getToVillTabMax() {
        return 4;
    }


}
