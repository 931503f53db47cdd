/*
 * Describes one device entry, carrying eleven short-named fields plus two int codes, isb and us,
 * that are turned into display text through string resources looked up with
 * CommonUtils.getResString. getIsbName, getUsName and getVtString are the only methods that
 * interpret values; the rest are plain accessors whose string getters map null to an empty string.
 * Instances move between Android components through Parcelable, with writeToParcel and the Parcel
 * constructor handling all thirteen fields in one fixed order. VehiclesBean keeps a list of these
 * and parcels it through DlBean.CREATOR.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class DlBean  implements Parcelable {

    private String id;
    private int pid;
    private int ic;
    private String io;
    private int cc;
    private String cn;
    private int tc;
    private String vt;
    private String tn;
    private int md;
    private String sim;
    // device type: 1 or 2, see getIsbName()
    private int isb;
    // activation state: 0 means activated
    private int us;

    /**
     * Maps the device code to a label: 1 and 2 each have their own resource string, and any other
     * value, including the default 0 of a new instance, yields an empty string rather than an
     * error.
     */
    public String getIsbName(){
        if (isb == 1){
            return CommonUtils.getResString(R.string.iot_driving_device_subiao);
        } else if (isb == 2){
            return CommonUtils.getResString(R.string.iot_driving_device_shanbiao);
        } else {
            return "";
        }
    }

    /**
     * Only us == 0 counts as activated and every other value reads as not activated; since an int
     * field starts at 0, a bean built with the no-argument constructor and never given us reports
     * activated.
     */
    public String getUsName(){
        if (us == 0){
            return CommonUtils.getResString(R.string.activated);
        } else {
            return CommonUtils.getResString(R.string.not_activated);
        }
    }

    public int getIsb() {
        return isb;
    }

    public void setIsb(int isb) {
        this.isb = isb;
    }

    public int getUs() {
        return us;
    }

    public void setUs(int us) {
        this.us = us;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIc() {
        return ic;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public String getIo() {
        return io == null ? "" : io;
    }

    public void setIo(String io) {
        this.io = io;
    }

    public int getCc() {
        return cc;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    public String getCn() {
        return cn == null ? "" : cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getVt() {
        return vt == null ? "" : vt;
    }

    /**
     * Goes through getVt, so a null vt becomes an empty string and the equals calls cannot throw.
     * Only the exact strings "1" to "10" match: vt "10" returns the type_10 resource, while "01",
     * " 1" or null fall through to an empty string.
     */
    public String getVtString(){
        if (getVt().equals("1")){
            return CommonUtils.getResString(R.string.driving_record_car_type_1);
        } else if (getVt().equals("2")){
            return CommonUtils.getResString(R.string.driving_record_car_type_2);
        } else if (getVt().equals("3")){
            return CommonUtils.getResString(R.string.driving_record_car_type_3);
        }  else if (getVt().equals("4")){
            return CommonUtils.getResString(R.string.driving_record_car_type_4);
        }  else if (getVt().equals("5")){
            return CommonUtils.getResString(R.string.driving_record_car_type_5);
        }  else if (getVt().equals("6")){
            return CommonUtils.getResString(R.string.driving_record_car_type_6);
        }  else if (getVt().equals("7")){
            return CommonUtils.getResString(R.string.driving_record_car_type_7);
        }  else if (getVt().equals("8")){
            return CommonUtils.getResString(R.string.driving_record_car_type_8);
        }  else if (getVt().equals("9")){
            return CommonUtils.getResString(R.string.driving_record_car_type_9);
        } else if (getVt().equals("10")){
            return CommonUtils.getResString(R.string.driving_record_car_type_10);
        } else {
            return "";
        }
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getTn() {
        return tn == null ? "" : tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public int getMd() {
        return md;
    }

    public void setMd(int md) {
        this.md = md;
    }

    public String getSim() {
        return sim == null ? "" : sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public DlBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor below; isb and us come
        // last, so any field appended after them must also be read after them.
        dest.writeString(this.id);
        dest.writeInt(this.pid);
        dest.writeInt(this.ic);
        dest.writeString(this.io);
        dest.writeInt(this.cc);
        dest.writeString(this.cn);
        dest.writeInt(this.tc);
        dest.writeString(this.vt);
        dest.writeString(this.tn);
        dest.writeInt(this.md);
        dest.writeString(this.sim);
        dest.writeInt(this.isb);
        dest.writeInt(this.us);
    }

    /**
     * Mirrors writeToParcel field for field; reading a string where an int was written would shift
     * every later field out of place.
     */
    protected DlBean(Parcel in) {
        this.id = in.readString();
        this.pid = in.readInt();
        this.ic = in.readInt();
        this.io = in.readString();
        this.cc = in.readInt();
        this.cn = in.readString();
        this.tc = in.readInt();
        this.vt = in.readString();
        this.tn = in.readString();
        this.md = in.readInt();
        this.sim = in.readString();
        this.isb = in.readInt();
        this.us = in.readInt();
    }

    public static final Parcelable.Creator<DlBean> CREATOR = new Parcelable.Creator<DlBean>() {
        @Override
        public DlBean createFromParcel(Parcel source) {
            return new DlBean(source);
        }

        @Override
        public DlBean[] newArray(int size) {
            return new DlBean[size];
        }
    };
}
