/*
 * Carries one bridge or tunnel sign-in record: ids, town, object type and code, road code, name,
 * coordinates, GPS text, address, images, admin account and name, remark and creation time. Images
 * are held both as a single string and as a list. Most setters return this so a record can be
 * built in one chained expression, but setTownCode and setTownName return void. Getters map null
 * Strings to "" and a null list to a fresh empty list. As a Parcelable, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR is what the
 * platform uses to rebuild an instance.
 */
package com.pelvetec.lz.model.bridgeTunnelSingin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BridgeTunnelSigninBean implements Parcelable {
    private int id;

    public int getId() {
        return id;
    }

    public BridgeTunnelSigninBean setId(int id) {
        this.id = id;
        return this;
    }

    private int areaid;

    public int getAreaid() {
        return areaid;
    }

    public BridgeTunnelSigninBean setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    private String townCode;

    /**
     * TextUtils.isEmpty covers both null and "", so this returns "" in either case, the same
     * result the plain null check gives in the other getters.
     */
    public String getTownCode() {
        return TextUtils.isEmpty(townCode)?"":townCode;
    }

    /**
     * Returns void, so unlike most setters in this class it cannot be chained.
     */
    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    private String townName;

    public String getTownName() {
        return TextUtils.isEmpty(townName)?"":townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    private String checkObjectType;

    public String getCheckObjectType() {
        return checkObjectType==null?"":checkObjectType;
    }

    public BridgeTunnelSigninBean setCheckObjectType(String checkObjectType) {
        this.checkObjectType = checkObjectType;
        return this;
    }

    private String objectCode;

    public String getObjectCode() {
        return objectCode==null?"":objectCode;
    }

    public BridgeTunnelSigninBean setObjectCode(String objectCode) {
        this.objectCode = objectCode;
        return this;
    }

    private String rdPathCode;

    public String getRdPathCode() {
        return rdPathCode==null?"":rdPathCode;
    }

    public BridgeTunnelSigninBean setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    private String bridgeTunnelName;

    public String getBridgeTunnelName() {
        return bridgeTunnelName==null?"":bridgeTunnelName;
    }

    public BridgeTunnelSigninBean setBridgeTunnelName(String bridgeTunnelName) {
        this.bridgeTunnelName = bridgeTunnelName;
        return this;
    }

    private String longitude;

    public String getLongitude() {
        return longitude==null?"":longitude;
    }

    public BridgeTunnelSigninBean setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    private String latitude;

    public String getLatitude() {
        return latitude==null?"":latitude;
    }

    public BridgeTunnelSigninBean setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    private String gps;

    public String getGps() {
        return gps==null?"":gps;
    }

    public BridgeTunnelSigninBean setGps(String gps) {
        this.gps = gps;
        return this;
    }

    private String address;

    public String getAddress() {
        return address==null?"":address;
    }

    public BridgeTunnelSigninBean setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * imgurlsStr and imgurls are stored separately. Nothing in this class keeps them in step, so
     * setting one leaves the other as it was.
     */
    private String imgurlsStr;

    public String getImgurlsStr() {
        return imgurlsStr==null?"":imgurlsStr;
    }

    public BridgeTunnelSigninBean setImgurlsStr(String imgurlsStr) {
        this.imgurlsStr = imgurlsStr;
        return this;
    }

    private String adminUserAccount;

    public String getAdminUserAccount() {
        return adminUserAccount==null?"":adminUserAccount;
    }

    public BridgeTunnelSigninBean setAdminUserAccount(String adminUserAccount) {
        this.adminUserAccount = adminUserAccount;
        return this;
    }

    private String adminUserName;

    public String getAdminUserName() {
        return adminUserName==null?"":adminUserName;
    }

    public BridgeTunnelSigninBean setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    private String remark;

    public String getRemark() {
        return remark==null?"":remark;
    }

    public BridgeTunnelSigninBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Plain long that stays 0 until set; this class does not fix its unit.
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public BridgeTunnelSigninBean setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    private List<String> imgurls;

    /**
     * When the field is null, each call returns a new empty list that is not stored, so adding to
     * it does not change the bean; call setImgurls to attach a list. When the field is set, the
     * stored list itself is returned, and edits to it show up in the bean.
     */
    public List<String> getImgurls() {
        return imgurls==null?new ArrayList<>():imgurls;
    }

    public BridgeTunnelSigninBean setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
        return this;
    }

    public BridgeTunnelSigninBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        // Raw fields are written, not getter results, so a null String stays null after the round
        // trip instead of becoming "".
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.checkObjectType);
        dest.writeString(this.objectCode);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.bridgeTunnelName);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.gps);
        dest.writeString(this.address);
        dest.writeString(this.imgurlsStr);
        dest.writeString(this.adminUserAccount);
        dest.writeString(this.adminUserName);
        dest.writeString(this.remark);
        dest.writeLong(this.createTime);
        dest.writeStringList(this.imgurls);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The constructor is protected,
     * so code outside the package and its subclasses rebuilds instances through CREATOR.
     */
    protected BridgeTunnelSigninBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.checkObjectType = in.readString();
        this.objectCode = in.readString();
        this.rdPathCode = in.readString();
        this.bridgeTunnelName = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.gps = in.readString();
        this.address = in.readString();
        this.imgurlsStr = in.readString();
        this.adminUserAccount = in.readString();
        this.adminUserName = in.readString();
        this.remark = in.readString();
        this.createTime = in.readLong();
        // createStringArrayList rebuilds the list written by writeStringList as a new ArrayList.
        this.imgurls = in.createStringArrayList();
    }

    public static final Parcelable.Creator<BridgeTunnelSigninBean> CREATOR = new Parcelable.Creator<BridgeTunnelSigninBean>() {
        @Override
        public BridgeTunnelSigninBean createFromParcel(Parcel source) {
            return new BridgeTunnelSigninBean(source);
        }

        @Override
        public BridgeTunnelSigninBean[] newArray(int size) {
            // The platform uses this array factory when unparcelling arrays; the slots start out
            // null.
            return new BridgeTunnelSigninBean[size];
        }
    };
}
