/*
 * Builds the home-screen function list for every role string that UserStateManage does not match
 * to ZhuanGuanYuanStateImp. When DemoCache holds no home codes, it assembles a fixed list of
 * string-resource entries. A few of those entries depend on DemoCache role flags and the cached
 * area id. Otherwise it turns each comma-separated code into a Function. mainFuction and
 * getAllFunctionSum both call getAllFunction again, so every call rebuilds the list from the
 * current cache.
 */
package com.pelvetec.lz.utils.state;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so code outside this package reaches it through UserStateManage rather than by
 * constructing it.
 */
class OtherStateImp implements UserState {

    @Override
    public List<Function> mainFuction() {
        List<Function> functionList = new ArrayList<>();
        List<Function> functionAllList = getAllFunction();
        for (int i = 0; i < functionAllList.size(); i++) {
            functionList.add(functionAllList.get(i));
        }
        return functionList;
    }

    @Override
    public int getAllFunctionSum() {
        // The count comes from rebuilding the whole list, so it follows the same empty-code and
        // role rules as getAllFunction.
        return getAllFunction().size();
    }

    @Override
    public List<Function> getAllFunction() {
        List<Function> functionList = new ArrayList<>();
        // Splitting "3,7,12" gives three codes. An empty cached string gives one empty element
        // rather than none, so the isEmpty test is what catches the no-code case.
        String[] codes = DemoCache.getHomesCode().split(",");
        if (codes == null || codes.length == 0 || DemoCache.getHomesCode().isEmpty()) {
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_dongtaiditu)));

            // Only one task entry is added here. The three roles in the first test get none, the
            // two isYangHu checks get function_yanghurenwu, and everyone else gets function_renwu.
            // Because the tests run in this order, a user flagged in both groups falls into the
            // first.
            if (DemoCache.isXiangLuZhang() ||
                    DemoCache.isZongLuZhang() ||
                    DemoCache.isBaoXian()) {
                // 这些角色不显示任务入口
            } else if (DemoCache.isYangHu() || DemoCache.isYangHuGS()) {
                functionList
                        .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_yanghurenwu)));
            } else {
                functionList
                        .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_renwu)));
            }
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_daoludangan)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_xuexipeixun)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_gonggaotongzhi)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_daiban)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_tongjibaobiao)));
            // This entry is appended after the fixed block, so when present it sits between
            // function_tongjibaobiao and the later entries.
            if (DemoCache.isBaoXian()) {
                functionList
                        .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_baoxian)));
            }

            // The entry is added only when the user is ZongLuZhang and the cached area id equals
            // this exact value.
            if (DemoCache.isZongLuZhang() && 350128 == DemoCache.getAreaid()) {
                functionList
                        .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_shigonglukuang)));

            }
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_zhuanjiazixun)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_nongcunkeyun)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_nongcunwuliu)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_gongluyizhan)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_jiaotongzhifa)));
            return functionList;
        }

        // Each code is parsed as a decimal integer. A piece that fails, such as " 5" or the empty
        // middle piece of "3,,7", is logged and skipped, so the remaining codes still load.
        for (String code : codes) {
            try {
                functionList.add(new Function(Integer.valueOf(code)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return functionList;
    }
}
