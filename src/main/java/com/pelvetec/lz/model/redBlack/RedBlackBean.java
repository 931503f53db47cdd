/*
 * Holds one red/black list entry: ids, name, code, position, map coordinates, pile, year-month,
 * display name, type, remark, creation time, URL info and a delete-request flag. It passes between
 * Android components as a Parcelable. The type field drives both getTypeStr and getTypeColor,
 * which look up label and colour resources through CommonUtils. String getters return "" in place
 * of null. The write and read sequences for the parcel must stay in the same order. createTime is
 * boxed and travels through writeValue and readValue, so a null time survives the round trip.
 */
package com.pelvetec.lz.model.redBlack;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/*红黑榜列表数据*/
public class RedBlackBean implements Parcelable {

    private int id;
    private String name;
    private String code; //    code码
    private String position;
    private int areaid;
    private String mapAxis;
    private String pile;
    private String yearmonth;
    private String displayName;
    private int type;
    private String remark;
    /**
     * Boxed Long, so it can be null when no time is set. getCreateTime then returns null, and
     * unboxing that result to long throws a NullPointerException.
     */
    private Long createTime;
    private String urls;//url信息
    /**
     * Read by isDelete, where only the value 1 counts as true.
     */
    private int deleteApply;

    public boolean isDelete(){
        // Any value other than 1, including the default 0, gives false.
        return getDeleteApply()==1;
    }

    public int getDeleteApply() {
        return deleteApply;
    }

    public void setDeleteApply(int deleteApply) {
        this.deleteApply = deleteApply;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getPosition() {
        return position==null?"":position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getUrls() {
        return urls==null?"":urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr(){
        // Type 1 gives the red list label and type 2 the black list label. Every other value,
        // including the unset default 0, gives an empty string.
        switch (this.type){
            case 1:
                return CommonUtils.getResString(R.string.red_list);
            case 2:
                return CommonUtils.getResString(R.string.black_list);

            default:
                return "";
        }
    }

    public int getTypeColor(){
        // Type 2 and the default branch return the same colour, so only type 1 differs. For
        // example, types 0, 2 and 3 all get textcolor_404040.
        switch (this.type){
            case 1:
                return CommonUtils.getResColor(R.color.red);
            case 2:
                return CommonUtils.getResColor(R.color.textcolor_404040);

            default:
                return CommonUtils.getResColor(R.color.textcolor_404040);
        }
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPile() {
        return pile==null?"":pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getYearmonth() {
        return yearmonth==null?"":yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public String getDisplayName() {
        return displayName==null?"":displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Leaves ints at 0 and objects null, so getTypeStr returns "" and isDelete returns false until
     * the setters run.
     */
    public RedBlackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors this order field for field. Adding or moving a field
        // means changing both methods.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.position);
        dest.writeString(this.mapAxis);
        dest.writeString(this.pile);
        dest.writeString(this.yearmonth);
        dest.writeString(this.displayName);
        dest.writeInt(this.type);
        dest.writeString(this.urls);
        dest.writeString(this.remark);
        // writeValue stores a type tag with the value, which lets a null createTime be written;
        // writeLong could not take null.
        dest.writeValue(this.createTime);
        dest.writeInt(this.deleteApply);
    }

    protected RedBlackBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.position = in.readString();
        this.mapAxis = in.readString();
        this.pile = in.readString();
        this.yearmonth = in.readString();
        this.displayName = in.readString();
        this.type = in.readInt();
        this.urls = in.readString();
        this.remark = in.readString();
        // The cast depends on writeValue having stored a Long or null at this position. A null
        // read stays null.
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.deleteApply = in.readInt();
    }

    /**
     * Used by Android to recreate entries from a Parcel and to allocate typed arrays.
     */
    public static final Creator<RedBlackBean> CREATOR = new Creator<RedBlackBean>() {
        @Override
        public RedBlackBean createFromParcel(Parcel source) {
            return new RedBlackBean(source);
        }

        @Override
        public RedBlackBean[] newArray(int size) {
            return new RedBlackBean[size];
        }
    };
}
