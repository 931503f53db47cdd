/*
 * Supplies the home-screen function list for the role that UserStateManage matches against its
 * resource string. With no cached home codes, it returns a fixed list of fifteen string-resource
 * entries, with no role or area checks. Otherwise it parses each comma-separated code into a
 * Function. mainFuction and getAllFunctionSum each rebuild the list through getAllFunction, so
 * both reflect the cache at the moment of the call.
 */
package com.pelvetec.lz.utils.state;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.ArrayList;
import java.util.List;

public class ZhuanGuanYuanStateImp implements UserState {
    @Override
    public List<Function> mainFuction() {
        // Every function is shown on the home screen. This copies all entries of getAllFunction in
        // order into a new list.
        List<Function> functionList = new ArrayList<>();
        List<Function> functionAllList = getAllFunction();
        for (int i = 0; i < functionAllList.size(); i++) {
            functionList.add(functionAllList.get(i));
        }
        return functionList;
    }

    @Override
    public int getAllFunctionSum() {
        // The count comes from rebuilding the list, so it is fifteen in the no-code case and
        // otherwise the number of codes that parse.
        return getAllFunction().size();
    }

    @Override
    public List<Function> getAllFunction() {
        List<Function> functionList = new ArrayList<>();
        // Splitting "3,7,12" yields three codes. An empty cached string yields one empty element,
        // which is why the isEmpty test below is needed.
        String[] codes = DemoCache.getHomesCode().split(",");
        if (codes == null || codes.length == 0 || DemoCache.getHomesCode().isEmpty()) {
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_xunjian)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_dongtaiditu)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_shijianshangbao)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_xinxidiancaiji)));
            // Unlike OtherStateImp, this role gets the function_baoxian entry unconditionally.
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_baoxian)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_daoludangan)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_xuexipeixun)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_tongjibaobiao)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_gonggaotongzhi)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_zhuanjiazixun)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_zhihuigongdi)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_nongcunkeyun)));
            functionList
                    .add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_nongcunwuliu)));

            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_gongluyizhan)));
            functionList.add(new Function(ApplicationManage.getApplicationContext().getString(R.string.function_jiaotongzhifa)));
            return functionList;
        }

        // Codes are parsed as decimal integers. A bad piece, such as the empty middle of "3,,7" or
        // " 5" with a leading space, is logged and skipped, so the other codes still appear.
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
