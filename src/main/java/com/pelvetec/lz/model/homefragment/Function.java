/*
 * Models one menu entry of the home page. An entry is built either from server fields such as menu
 * number, parent number, order and icon URLs, or locally from a function id or name through
 * FunctionUtil. Entries nest through the child list, and FunctionTypeChild and FunctionType group
 * them into titled sections. The class is Parcelable, writing and reading every field in one fixed
 * order so whole trees can be parceled. It also acts as its own Comparator, sorting by order or by
 * menuOrder depending on Constant.OpenNewMenu.
 */
package com.pelvetec.lz.model.homefragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.state.FunctionUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Function implements Parcelable, Comparator<Function> {

    private int id;
    /**
     * 1、是模块
     * 2、是功能
     */
    private int menuType;
    /**
     * 菜单级别，从1开始，越大级别越低
     */
    private int menuLevel;
    /**
     * 菜单编号
     */
    private long menuNo;
    /**
     * 上级菜单编号
     */
    private long menuPno;
    /**
     * 菜单名称
     */
    private String menuName;
    private String menuNameZang;
    /**
     * 菜单URL
     */
    private String menuUrl;
    /**
     * 菜单顺序
     */
    private Integer menuOrder;
    /**
     * 菜单未选中图标2
     */
    private String menuIcon2Url;
    /**
     * 菜单未选中图标3
     */
    private String menuIcon3Url;
    /**
     * 创建者账户名
     */
    private String createName;
    /**
     * 模块启用，1、未启用 2、已启用
     */
    private int enabled;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 地域：  1全国；  2区域；   3指定对象；
     */
    private int regional;
    /**
     * 父菜单名称
     */
    private String parentName;
    /**
     * Nested sub-menus, written and read through the same CREATOR, so a parcel carries the whole
     * subtree.
     */
    private List<Function> child;
    /*
     * 1:不隐藏, 2:隐藏
     */
    private int isHidden = 1;

    /**
     * A null child list yields a new empty list on each call, so adding to the returned list
     * stores nothing; use setChild instead.
     */
    public List<Function> getChild() {
        return child == null ? new ArrayList<>() : child;
    }

    public void setChild(List<Function> child) {
        this.child = child;
    }

    /**
     * Separate from menuOrder; compare uses this field only when Constant.OpenNewMenu is true.
     */
    private Integer order;

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int getIsHidden() {
        return isHidden;
    }

    /**
     * Only the value 2 counts as hidden; the default 1 and any other value read as visible.
     */
    public boolean isHidden() {
        return getIsHidden() == 2;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName == null ? "" : menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * Local drawable resource id; 0 means none was given, which makes getIcon look an icon up by
     * the menu URL id instead.
     */
    private int icon;
    private int num = 0;

    /**
     * Stores the id as text in menuUrl so getMenuUrlId can recover it; for example, funcId 12
     * becomes "12".
     */
    public Function(int funcId, String n, @DrawableRes int icon) {
        this.menuUrl = "" + funcId;
        this.menuName = n;
        this.icon = icon;
    }

    /**
     * Returns Object because the result is either an int drawable resource or a String. A
     * non-empty menuIcon2Url wins and is passed through StringUtil.urlAddDomain; otherwise a
     * non-zero icon is used, and with icon 0, FunctionUtil.getFunctionIcon looks one up from
     * getMenuUrlId.
     */
    public Object getIcon() {
        return TextUtils.isEmpty(menuIcon2Url) ? icon == 0 ? FunctionUtil.getFunctionIcon(getMenuUrlId()) : icon : StringUtil.urlAddDomain(menuIcon2Url);
    }

    public int getIconRes() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Function(String functionName, @DrawableRes int icon, int num) {
        this.menuName = functionName;
        this.icon = icon;
        this.num = num;
    }

    public Function(String functionName, @DrawableRes int icon) {
        this.menuName = functionName;
        this.icon = icon;
        this.num = 0;
    }

    /**
     * The icon lookup uses the function id just written into menuUrl.
     */
    public Function(String functionName) {
        this.menuName = functionName;
        // The id that FunctionUtil.getFunctionId returns for the name is stored as text in
        // menuUrl.
        this.menuUrl = "" + FunctionUtil.getFunctionId(functionName);
        this.icon = FunctionUtil.getFunctionIcon(getMenuUrlId());
    }

    /**
     * Name and icon both come from FunctionUtil, keyed by the same id that is also kept in
     * menuUrl.
     */
    public Function(int funcId) {
        this.menuUrl = "" + funcId;
        this.menuName = FunctionUtil.getFunctionName(funcId);
        this.icon = FunctionUtil.getFunctionIcon(funcId);
    }

    public int getMenuType() {
        return menuType;
    }

    /**
     * Text that StringUtil.isNumber accepts is parsed as a double and truncated, so "12" gives 12;
     * any rejected text gives -1.
     */
    public int getMenuUrlId() {
        return StringUtil.isNumber(getMenuUrl()) ? Double.valueOf(getMenuUrl()).intValue() : -1;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuLevel() {
        return menuLevel;
    }

    public void setMenuLevel(int menuLevel) {
        this.menuLevel = menuLevel;
    }

    public long getMenuNo() {
        return menuNo;
    }

    public void setMenuNo(long menuNo) {
        this.menuNo = menuNo;
    }

    public long getMenuPno() {
        return menuPno;
    }

    public void setMenuPno(long menuPno) {
        this.menuPno = menuPno;
    }

    public String getMenuNameZang() {
        return menuNameZang == null ? "" : menuNameZang;
    }

    public void setMenuNameZang(String menuNameZang) {
        this.menuNameZang = menuNameZang;
    }

    public String getMenuUrl() {
        return menuUrl == null ? "" : menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public Integer getMenuOrder() {
        return menuOrder;
    }

    public void setMenuOrder(Integer menuOrder) {
        this.menuOrder = menuOrder;
    }

    public String getMenuIcon2Url() {
        return menuIcon2Url == null ? "" : menuIcon2Url;
    }

    public void setMenuIcon2Url(String menuIcon2Url) {
        this.menuIcon2Url = menuIcon2Url;
    }

    public String getMenuIcon3Url() {
        return menuIcon3Url == null ? "" : menuIcon3Url;
    }

    public void setMenuIcon3Url(String menuIcon3Url) {
        this.menuIcon3Url = menuIcon3Url;
    }

    public String getCreateName() {
        return createName == null ? "" : createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRegional() {
        return regional;
    }

    public void setRegional(int regional) {
        this.regional = regional;
    }

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Function() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. The boxed menuOrder,
     * createTime and order use readValue so null values survive, and adding a field means updating
     * this constructor, writeToParcel and readFromParcel together.
     */
    protected Function(Parcel in) {
        id = in.readInt();
        menuType = in.readInt();
        menuLevel = in.readInt();
        menuNo = in.readLong();
        menuPno = in.readLong();
        menuName = in.readString();
        menuNameZang = in.readString();
        menuUrl = in.readString();
        menuOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        menuIcon2Url = in.readString();
        menuIcon3Url = in.readString();
        createName = in.readString();
        enabled = in.readInt();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        remark = in.readString();
        regional = in.readInt();
        parentName = in.readString();
        child = in.createTypedArrayList(Function.CREATOR);
        isHidden = in.readInt();
        order = (Integer) in.readValue(Integer.class.getClassLoader());
        icon = in.readInt();
        num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout shared with the Parcel constructor
        // and readFromParcel.
        dest.writeInt(this.id);
        dest.writeInt(this.menuType);
        dest.writeInt(this.menuLevel);
        dest.writeLong(this.menuNo);
        dest.writeLong(this.menuPno);
        dest.writeString(this.menuName);
        dest.writeString(this.menuNameZang);
        dest.writeString(this.menuUrl);
        dest.writeValue(this.menuOrder);
        dest.writeString(this.menuIcon2Url);
        dest.writeString(this.menuIcon3Url);
        dest.writeString(this.createName);
        dest.writeInt(this.enabled);
        dest.writeValue(this.createTime);
        dest.writeString(this.remark);
        dest.writeInt(this.regional);
        dest.writeString(this.parentName);
        dest.writeTypedList(this.child);
        dest.writeInt(this.isHidden);
        dest.writeValue(this.order);
        dest.writeInt(this.icon);
        dest.writeInt(this.num);
    }

    /**
     * Repeats the Parcel constructor's reads to refill an existing instance, so it must stay in
     * step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.menuType = source.readInt();
        this.menuLevel = source.readInt();
        this.menuNo = source.readLong();
        this.menuPno = source.readLong();
        this.menuName = source.readString();
        this.menuNameZang = source.readString();
        this.menuUrl = source.readString();
        this.menuOrder = (Integer) source.readValue(Integer.class.getClassLoader());
        this.menuIcon2Url = source.readString();
        this.menuIcon3Url = source.readString();
        this.createName = source.readString();
        this.enabled = source.readInt();
        this.createTime = (Long) source.readValue(Long.class.getClassLoader());
        this.remark = source.readString();
        this.regional = source.readInt();
        this.parentName = source.readString();
        this.child = source.createTypedArrayList(Function.CREATOR);
        this.isHidden = source.readInt();
        this.order = (Integer) source.readValue(Integer.class.getClassLoader());
        this.icon = source.readInt();
        this.num = source.readInt();
    }

    /**
     * Used by Parcel for single entries and by createTypedArrayList when rebuilding child lists.
     */
    public static final Creator<Function> CREATOR = new Creator<Function>() {
        @Override
        public Function createFromParcel(Parcel source) {
            return new Function(source);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };

    @Override
    public int compare(Function function, Function t1) {
        // Constant.OpenNewMenu picks which order field drives sorting; both branches return -1, 0
        // or 1.
        if (Constant.OpenNewMenu) {
            if (function.getOrder() == null && t1.getOrder() == null)
                return 0;

            // An entry with an order sorts after one without, so null orders come first. Two nulls
            // return 0.
            if (function.getOrder() != null && t1.getOrder() == null)
                return 1;

            if (function.getOrder() == null && t1.getOrder() != null)
                return -1;

            // Both orders are non-null here; for example, 3 against 5 returns -1, while 5 against
            // 3 falls through to return 1.
            if (function.getOrder() < t1.getOrder())
                return -1;

            return function.getOrder() == t1.getOrder() ? 0 : function.getOrder() > t1.getOrder() ? 1 : 0;
        } else {
            // menuOrder is unboxed with no null check, so both entries need one when OpenNewMenu
            // is false.
            if (function.getMenuOrder() < t1.getMenuOrder()) {
                return -1;
            }
            return function.getMenuOrder() == t1.getMenuOrder() ? 0 : function.getMenuOrder() > t1.getMenuOrder() ? 1 : 0;
        }
    }

}
