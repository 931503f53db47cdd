/*
 * Models one node of a region tree: its level from 0 to 4 (read by isProvince through isVill), its
 * parent id and name, and a list of child nodes. Each node carries its own selection flag. Callers
 * mark nodes with setSelect, getAllSelectTown collects the selected nodes along selected paths,
 * and townsUpdateNoSelect clears the flags below a node. The numeric area id has a string twin,
 * areaidStr, which the int constructors and setAreaid keep in step. setTown copies one node's
 * fields into an existing node, and setTownAll builds a new tree from an existing one.
 */
package com.pelvetec.lz.model;

import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TownInfo extends PingYing implements Serializable {
    private int id, areaid, pAreaid;
    private int level;
    private String name, pName,areaidStr;
    private List<TownInfo> child;
    private List<String> citys;
    private List<String> areas;
    private boolean isSelect = false;
    /**
     * KeyId is copied by neither setTown nor setTownAll.
     */
    private long KeyId;

    public TownInfo() {
    }

    public TownInfo(int areaid, int level, String name) {
        this.areaid = areaid;
        this.level = level;
        this.areaidStr=areaid+"";
        this.name = name;
    }

    public TownInfo(int areaid, String name) {
        this.areaid = areaid;
        this.areaidStr=areaid+"";
        this.name = name;
    }


    public TownInfo(String name) {
        this.name = name;
    }

    public long getKeyId() {
        return KeyId;
    }

    public void setKeyId(long keyId) {
        KeyId = keyId;
    }

    public int getpAreaid() {
        return pAreaid;
    }

    public void setpAreaid(int pAreaid) {
        this.pAreaid = pAreaid;
    }

    public String getpName() {
        return pName==null?"":pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The list getters return a new empty list when the field is null, without storing it, so
     * adding to that result changes nothing; use addChild or a setter instead.
     */
    public List<String> getCitys() {
        return citys==null?new ArrayList<String>():citys;
    }

    public void setCitys(List<String> citys) {
        this.citys = citys;
    }

    public List<String> getAreas() {
        return areas==null? new ArrayList<String>():areas;
    }

    public String getAreaidStr() {
        return areaidStr==null?"":areaidStr;
    }

    /**
     * Prefers the string id and falls back to the int id only when the string is null or empty. A
     * node built with the name-only constructor therefore returns "0".
     */
    public String getAreaidOrAreaidStr(){
        if (!TextUtils.isEmpty(getAreaidStr())){
            return getAreaidStr();
        }
        return getAreaid()+"";
    }

    public void setAreaidStr(String areaidStr) {
        this.areaidStr = areaidStr;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public List<TownInfo> getChild() {
        return child==null?new ArrayList<TownInfo>():child;
    }

    public void setChild(List<TownInfo> child) {
        this.child = child;
    }

    public void addChild(TownInfo child) {
        if (this.child == null) {
            this.child = new ArrayList<>();
        }
        this.child.add(child);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    /**
     * Also overwrites areaidStr, so a custom string set earlier is lost; call setAreaidStr after
     * this one to keep it.
     */
    public void setAreaid(int areaid) {
        this.areaid = areaid;
        this.areaidStr = areaid+"";
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPAreaid() {
        return pAreaid;
    }

    public void setPAreaid(int pAreaid) {
        this.pAreaid = pAreaid;
    }

    public String getPName() {
        return pName==null?"":pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public int getLevel() {
        return level;
    }

    /**
     * True when this node's name equals DemoCache.getAreaName(); a null name is compared as ""
     * through getName.
     */
    public boolean isAll() {
        return DemoCache.getAreaName().equals(getName());
    }

    /**
     * Looks at direct children only and returns the first selected one, or null when no child is
     * selected or there are no children.
     */
    public TownInfo getChildSelectTown() {
        for (TownInfo item : getChild()) {
            if (item.isSelect()) return item;
        }

        return null;
    }

    /**
     * 获取被选中的所有范围
     */
    public static List<TownInfo> getAllSelectTown(List<TownInfo> townInfos) {
        // Collects nodes depth first and only descends into selected nodes. With A selected
        // holding a selected child B, and C unselected holding a selected child D, the result is
        // [A, B]; D is skipped.
        List<TownInfo> selectList = new ArrayList<>();
        getSelect(townInfos, selectList);
        return selectList;
    }

    /**
     * 将所有State设置为false
     */
    public static void townsUpdateNoSelect(TownInfo item) {
        // Clears the flag on every descendant of item but leaves item's own flag unchanged.
        for (TownInfo childrens : item.getChild()) {
            childrens.setSelect(false);
            townsUpdateNoSelect(childrens);
        }
    }

    private static void getSelect(List<TownInfo> townInfos, List<TownInfo> selectLists) {
        for (TownInfo townInfo : townInfos) {
            if (townInfo.isSelect) {
                selectLists.add(townInfo);
                getSelect(townInfo.getChild(), selectLists);
            }
        }
    }

    public boolean isProvince() {
        return getLevel() == 0;
    }


    public boolean isCity() {
        return getLevel() == 1;
    }

    public boolean isCounty() {
        return getLevel() == 2;
    }

    public boolean isTown() {
        return getLevel() == 3;
    }

    public boolean isVill() {
        return getLevel() == 4;
    }

    /**
     * Copies every field except child and KeyId. areaidStr is set after setAreaid, so the copy
     * ends up with item's string rather than one rebuilt from the int. The citys and areas lists
     * are shared by reference, and a null name, pName, areaidStr, citys or areas on item arrives
     * as "" or as a new empty list.
     */
    public void setTown(TownInfo item) {
        setLevel(item.getLevel());
        setAreaid(item.getAreaid());
        setAreaidStr(item.getAreaidStr());
        setAreas(item.getAreas());
        setCitys(item.getCitys());
        setId(item.getId());
        setName(item.getName());
        setPAreaid(item.getPAreaid());
        setPName(item.getPName());
        setSelect(item.isSelect);
    }

    public static TownInfo setTownAll(TownInfo item) {
        TownInfo townInfo = new TownInfo();
        townInfo.setLevel(item.getLevel());
        townInfo.setAreaid(item.getAreaid());
        townInfo.setAreaidStr(item.getAreaidStr());
        townInfo.setAreas(item.getAreas());
        townInfo.setCitys(item.getCitys());
        townInfo.setId(item.getId());
        townInfo.setName(item.getName());
        townInfo.setPAreaid(item.getPAreaid());
        townInfo.setPName(item.getPName());
        townInfo.setSelect(item.isSelect);
        // Nodes at level 2 or deeper pass their child list to ListUtils.listDeepCopy. Shallower
        // nodes rebuild each child with setTownAll, which applies the same rule one level down: a
        // city at level 1 recurses into its counties, and each county then hands its towns to
        // listDeepCopy.
        if (item.getLevel() >= 2) {
            townInfo.setChild(ListUtils.listDeepCopy(item.getChild()));
        } else {
            List<TownInfo> items = new ArrayList<>();
            for (TownInfo childItem : item.getChild()) {
                items.add(TownInfo.setTownAll(childItem));
            }
            townInfo.setChild(items);
        }

        return townInfo;
    }


}
