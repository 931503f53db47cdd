/*
 * Keeps per-user settings for the home-screen function menu and for town switching, as JSON
 * strings in a SharedPreferences file named "function" plus the current user id. The menu is
 * stored as a list whose first element's children are the actual function tiles. Every menu method
 * reads that list, changes hidden flags or order on those children, and writes the whole list back
 * under MENU_ALL. Quick-switch towns form a most-recent-first list, capped at five, that leaves
 * out the user's own area. A single lazily created instance is registered with
 * SharedPreferencesHelper and cleared by close(), so the next getInstance() opens the file for
 * whichever user is logged in then.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.state.FunctionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunctionSPHelper extends BasePreferences {


    /**
     * Volatile so the double-checked creation in getInstance() hands other threads a fully built
     * object; close() resets it to null.
     */
    private volatile static FunctionSPHelper instance;


    private final static String FILE_NAME = "function";

    public final static String SELECT_FNCTION = "select_function";  //原系统功能
    public final static String MENU_ALL = "MENU_ALL";  //功能
    public final static String QUICK_TOWN = "quick_town";  //快捷切换乡镇
    public final static int quickTownMax = 5;         //快捷切换乡镇保存最大数

    public final static String ALL_CHILD_TOWN = "all_child_town";  //有权限下级乡镇

    private FunctionSPHelper(Context context) {
        initSP(context);
    }

    /**
     * Creates the instance at most once under the class lock and registers it with
     * SharedPreferencesHelper. The user id is read only at creation, so the helper stays bound to
     * that user's file until close().
     */
    public static FunctionSPHelper getInstance() {
        if (instance == null) {
            synchronized (FunctionSPHelper.class) {
                if (instance == null) {
                    instance = new FunctionSPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        // The user id suffix gives each account its own file.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(),
                Context.MODE_PRIVATE);

    }

    @Override
    public void close() {
        super.close();
        // Clearing the singleton makes the next getInstance() build a new helper and reopen the
        // file for the current user id.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Before overwriting, copies the hidden flag and order of each stored tile onto the tile with
     * the same menuUrlId in the new list, so user edits survive a menu refresh. Tiles with no
     * stored match keep the values they arrived with. Only the children of the first element of
     * each list are compared.
     */
    public void saveMenuAll(List<Function> news) {
        List<Function> old = getMenuAll();
        if (!old.isEmpty() && !news.isEmpty()) {                //避免需要新增的功能
            for (Function n : news.get(0).getChild()) {
                for (Function o : old.get(0).getChild()) {
                    if (n.getMenuUrlId() == o.getMenuUrlId()) {
                        n.setIsHidden(o.getIsHidden());
                        n.setOrder(o.getOrder());
                        break;
                    }
                }
            }
        }
        saveData(MENU_ALL, GsonUtil.GsonString(news));
    }

    /**
     * Gives each tile in functionList its index as its order, so A, B, C become 0, 1, 2. It then
     * copies those orders onto the stored tiles with the same menuUrlId; stored tiles missing from
     * functionList keep their old order. A stored menu must already exist, because get(0) is read
     * without a check.
     */
    public void saveMenuOrder(List<Function> functionList) {  //保存排序
        List<Function> needChangeList = new ArrayList<>();
        needChangeList.addAll(getMenuAll());
        List<Function> children = new ArrayList<>();
        children.addAll(needChangeList.get(0).getChild());
        for (int i = 0; i < functionList.size(); i++) {      //变更排序
            functionList.get(i).setOrder(i);
        }
        List<Function> saveListList = new ArrayList<>();
        saveListList.addAll(functionList); //转换为副本，防止影响太大
        for (Function f : children) {
            for (Function c : saveListList) {
                if (f.getMenuUrlId() == c.getMenuUrlId()) {
                    f.setOrder(c.getOrder());
                    break;
                }
            }
        }
        needChangeList.get(0).setChild(children);

        saveData(MENU_ALL, GsonUtil.GsonString(needChangeList));
    }


    public List<Function> getMenuAll() {
        return GsonUtil.jsonToList((String) getData(MENU_ALL, ""), Function.class);
    }

    /**
     * Matches by getId, not menuUrlId, and changes only the hidden flag. Does nothing if no menu
     * has been stored yet.
     */
    public void updateMenuState(Function function) {
        List<Function> functionList = getMenuAll();
        if (functionList.isEmpty()) {  //从未编辑过
            return;
        }
        for (Function f : functionList.get(0).getChild()) {
            if (f.getId() == function.getId()) {
                f.setIsHidden(function.getIsHidden());
                break;
            }
        }
        saveData(MENU_ALL, GsonUtil.GsonString(functionList));
    }

    /**
     * Returns the visible tiles sorted with Function as the comparator. A tile without an icon
     * gets one from FunctionUtil, looked up by its menuUrlId.
     */
    public List<Function> getShowMenu(boolean addMore) {
        List<Function> showList = new ArrayList<>();
        List<Function> allList = new ArrayList<>();
        allList.addAll(getMenuAll());
        List<Function> functions = new ArrayList<>();
        if (!allList.isEmpty()) {  //从未编辑过
            functions = allList.get(0).getChild();
        }
        for (Function f : functions) {
            if (!f.isHidden()) {
                if (f.getIconRes() == 0) {
                    f.setIcon(FunctionUtil.getFunctionIcon(f.getMenuUrlId()));
                }
                showList.add(f);
            }
        }
        Collections.sort(showList, new Function());
        // Tiles without an order get their sorted position; for example, the third visible tile
        // gets 2.
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).getOrder() == null) {
                showList.get(i).setOrder(i);
            }
        }
        // Writes back the menu tree read above, including the tiles whose icon or order was filled
        // in by this method.
        saveData(MENU_ALL, GsonUtil.GsonString(allList));
        if (addMore) {
            // The extra tile reads "more" while some tiles are hidden (for example, 6 shown of 8)
            // and "edit" once every tile is shown.
            showList.add(new Function(showList.size() < functions.size() ? CommonUtils.getResString(R.string.more) : CommonUtils.getResString(R.string.edit), R.mipmap.function_more, 0));
        }
        return showList;
    }

    /**
     * Same filtering as getShowMenu, but keeps the hidden tiles and saves nothing.
     */
    public List<Function> getHiddenMenu() {
        List<Function> hiddenList = new ArrayList<>();
        List<Function> functionList = GsonUtil.jsonToList((String) getData(MENU_ALL, ""), Function.class);
        if (!functionList.isEmpty()) {
            for (Function f : functionList.get(0).getChild()) {
                if(f.isHidden()){
                    if (f.getIconRes() == 0) {
                        f.setIcon(FunctionUtil.getFunctionIcon(f.getMenuUrlId()));
                    }
                    hiddenList.add(f);
                }
            }
        }
        Collections.sort(hiddenList, new Function());
        return hiddenList;
    }

    public List<TownInfo> getQuickTowm() {   //快捷切换乡镇
        List<TownInfo> townInfoList = new ArrayList<>();
        String quickTown = (String) getData(QUICK_TOWN, "");
       return getTownToJson(quickTown);
    }

    public List<TownInfo> getAllChildTowm() {   //选择区县获取的乡镇列表
        List<TownInfo> townInfoList = new ArrayList<>();
        String quickTown = (String) getData(ALL_CHILD_TOWN, "");
       return getTownToJson(quickTown);
    }

    /**
     * Null or empty JSON gives an empty list. Otherwise the parsed list drops entries whose name
     * equals the current area name from DemoCache.
     */
    private List<TownInfo> getTownToJson(String json){
        List<TownInfo> townInfoList = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            townInfoList = GsonUtil.jsonToList(json, TownInfo.class);
            for (int i = 0; i < townInfoList.size(); i++) {         //防止自己的乡镇出现在切换列表中
                if (DemoCache.getAreaName().equals(townInfoList.get(i).getName())) {
                    townInfoList.remove(i);
                }
            }
        }
        return townInfoList;
    }

    /**
     * Adding the user's own area is ignored.
     */
    public void setQuickTown(TownInfo townInfo) {
        if (DemoCache.getAreaName().equals(townInfo.getName())) {
            return;
        }
        List<TownInfo> townInfoList = getQuickTowm();
        for (int i = 0; i < townInfoList.size(); i++) {         //防止自己的乡镇出现在切换列表中
            if (DemoCache.getAreaName().equals(townInfoList.get(i).getName())) {
                townInfoList.remove(i);
            }
        }
        for (int i = 0; i < townInfoList.size(); i++) {         //防止重复
            if (townInfoList.get(i).getName().equals(townInfo.getName())) {
                townInfoList.remove(i);
                break;
            }
        }
        // After any duplicate is removed, a full list of five drops its last, oldest entry before
        // the new town goes first. So [A,B,C,D,E] plus F gives [F,A,B,C,D], while plus C gives
        // [C,A,B,D,E].
        if (townInfoList.size() >= quickTownMax) {
            townInfoList.remove(townInfoList.size() - 1);
        }

        townInfoList.add(0, townInfo);
        saveData(QUICK_TOWN, GsonUtil.getJsonToList(townInfoList));
    }

    /**
     * Stores the list as given, without removing the current area; that filtering happens when
     * getAllChildTowm reads it.
     */
    public void setAllChildTown(List<TownInfo> childTownList) {
        saveData(ALL_CHILD_TOWN,GsonUtil.getJsonToList(childTownList));
    }
}
