/*
 * Holds one dispatched patrol record with its route lines in techInspectDetailVOS, turns those
 * lines into joined display strings, and travels between Android components as a Parcelable.
 * getLineNameSplice and getPileSplice walk the lines through getTechInspectDetailVOS and join one
 * piece per line with ";", using the same prefix-then-drop-first-character step as
 * PatrolStatusDayInfo. String getters return "" for null fields, while getHandleTime can return
 * null. writeToParcel and the Parcel constructor handle all sixteen fields in one fixed order.
 */
package com.pelvetec.lz.model.patrolStatusForm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.amap.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolStatusInfo implements Parcelable {


    private String uniKey;

    // 是否可编辑 删除 0 编辑删除 1
    private int isHandle;
    private int id;
    private int townCode;
    // 下达时间
    private long inspectTime;
    // 天气
    private String weather;
    // 状态 0:未处理 1:已处理
    private int state;
    // 巡查情况
    private String situation;
    // 巡查人
    private String recorderName;
    // 处理结果
    private String handleResult;
    // 处理时间
    private Long handleTime;
    // 处理人
    private String signName;
    // 派遣人区县ID
    private int areaid;

    private long createTime;

    private int recorderId;
    // 线路
    private List<PatrolStatusLineInfo> techInspectDetailVOS;

    /**
     * True only when isHandle is 1; any other value, including the default 0, gives false.
     */
    public boolean isEditOrDelete() {

        return isHandle == 1;
    }

    public String getLineNameSplice() {
        // Lines named "X" and "Y" give ";X;Y" and then "X;Y"; with no lines the result is "".
        StringBuilder nameStr = new StringBuilder("");

        for (PatrolStatusLineInfo line : getTechInspectDetailVOS()) {
            nameStr.append(";" + line.getRdPathName());
        }

        if (nameStr.length() > 0) {
            nameStr.deleteCharAt(0);
        }
        return nameStr.toString();
    }

    public String getPileSplice() {
        StringBuilder pileStr = new StringBuilder("");
        for (PatrolStatusLineInfo line : getTechInspectDetailVOS()) {

            // Lines lacking either pile are skipped and add no separator, so three lines of which
            // one lacks an end pile produce two pieces.
            if(!TextUtils.isEmpty(line.getStartPile()) && !TextUtils.isEmpty(line.getEndPile())){

                // Both pile strings are parsed with Integer.valueOf before formatting, so a pile
                // that is not a whole decimal number throws NumberFormatException out of this
                // method; each pair is written as start, "至", end.
                pileStr.append(";" + MapUtils.pileFloatToFStringJia(Integer.valueOf(line.getStartPile())) +
                        "至" + MapUtils.pileFloatToFStringJia(Integer.valueOf(line.getEndPile())));
            }

        }

        if (pileStr.length() > 0) {

            pileStr.deleteCharAt(0);
        }
        return pileStr.toString();

    }


    public String getUniKey() {
        return uniKey == null ? "" : uniKey;
    }

    public void setUniKey(String uniKey) {
        this.uniKey = uniKey;
    }

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    public long getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(long inspectTime) {
        this.inspectTime = inspectTime;
    }


    public String getWeather() {
        return weather == null ? "" : weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSituation() {
        return situation == null ? "" : situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getRecorderName() {
        return recorderName == null ? "" : recorderName;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }

    public String getHandleResult() {
        return handleResult == null ? "" : handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public Long getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Long handleTime) {
        this.handleTime = handleTime;
    }

    public String getSignName() {
        return signName == null ? "" : signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns a new, unstored list while the field is null, so additions to it are lost.
     */
    public List<PatrolStatusLineInfo> getTechInspectDetailVOS() {
        if (techInspectDetailVOS == null) {
            return new ArrayList<>();
        }
        return techInspectDetailVOS;
    }

    public void setTechInspectDetailVOS(List<PatrolStatusLineInfo> techInspectDetailVOS) {
        this.techInspectDetailVOS = techInspectDetailVOS;
    }

    public PatrolStatusInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout: the Parcel constructor must read the
        // same types in the same order, and a new field has to be added to both at the same
        // position.
        dest.writeInt(this.id);
        dest.writeString(this.uniKey);
        dest.writeInt(this.townCode);
        dest.writeInt(this.areaid);
        dest.writeInt(this.recorderId);
        dest.writeLong(this.inspectTime);
        dest.writeString(this.weather);
        dest.writeInt(this.state);
        dest.writeString(this.situation);
        dest.writeString(this.recorderName);
        dest.writeString(this.handleResult);
        dest.writeValue(this.handleTime);
        dest.writeString(this.signName);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isHandle);
        // A null list comes back as null through createTypedArrayList.
        dest.writeTypedList(this.techInspectDetailVOS);
    }

    protected PatrolStatusInfo(Parcel in) {
        this.id = in.readInt();
        this.uniKey = in.readString();
        this.townCode = in.readInt();
        this.areaid = in.readInt();
        this.recorderId = in.readInt();
        this.inspectTime = in.readLong();
        this.weather = in.readString();
        this.state = in.readInt();
        this.situation = in.readString();
        this.recorderName = in.readString();
        this.handleResult = in.readString();
        // The class loader argument lets readValue rebuild the Long; a null written by writeValue
        // comes back as null.
        this.handleTime = (Long) in.readValue(Long.class.getClassLoader());
        this.signName = in.readString();
        this.createTime = in.readLong();
        this.isHandle = in.readInt();
        this.techInspectDetailVOS = in.createTypedArrayList(PatrolStatusLineInfo.CREATOR);
    }

    /**
     * PatrolStatusDayInfo passes this CREATOR to createTypedArrayList to rebuild each record from
     * the parcel.
     */
    public static final Parcelable.Creator<PatrolStatusInfo> CREATOR = new Parcelable.Creator<PatrolStatusInfo>() {
        @Override
        public PatrolStatusInfo createFromParcel(Parcel source) {
            return new PatrolStatusInfo(source);
        }

        @Override
        public PatrolStatusInfo[] newArray(int size) {
            return new PatrolStatusInfo[size];
        }
    };
}
