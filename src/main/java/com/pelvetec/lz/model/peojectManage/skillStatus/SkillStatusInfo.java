/*
 * Carries one road status record: fields named townName, rdPathCode and rdPathName, distance and
 * evaluation-year values, then the same pile range, index, rating, type and detection strings that
 * SkillReserveRoadInfo holds, all kept as text. Getters return an empty string in place of null,
 * while setters store their argument untouched. Parceling writes the twenty-five fields in one
 * fixed sequence and the protected constructor reads them back in that sequence, with CREATOR
 * letting the platform rebuild instances or arrays. Changing one list without the other shifts
 * every field after the change.
 */
package com.pelvetec.lz.model.peojectManage.skillStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillStatusInfo implements Parcelable {

    /**
     * These six fields are written before the nineteen shared with SkillReserveRoadInfo, so the
     * two parcel layouts differ. Reading a parcel from one class with the other would put the
     * townName text into startPile.
     */
    private String townName;//乡镇
    private String rdPathCode;//路线编码
    private String rdPathName;//路线名称
    /**
     * distance, maintainDistance and evaluateYear are stored as text like every other field, and
     * nothing in this class checks that they hold numbers.
     */
    private String distance;
    private String maintainDistance;
    private String evaluateYear;
    private String startPile;//起点桩号
    private String endPile;//止点桩号
    private String length;//养护公里数
    private String pqi;//技术状况指数
    private String pqiEvaluate;//技术状态
    private String rqi;//平整度指数
    private String rqiEvaluate;//RQI评定
    private String pci;//路面损坏指数
    private String pciEvaluate;//路面破损状况评定
    private String maintionType;//养护类型
    private String techGrade;//技术等级
    private String pavementType;//路面类型
    private String roadLength;//路段长
    private String mqi;//维护质量指数
    private String sci;
    private String bci;//桥隧构造物技术状况
    private String tcl;//沿线设施完好率
    private String detectionType;
    private String detectionYear;

    public String getTownName() {
        // Null becomes an empty string here and in every getter of this class, so an unset field
        // and an empty one look alike to callers.
        if (townName == null) {
            return "";
        }
        return townName;
    }

    /**
     * Setters keep null as given. It stays null through parceling and is turned into an empty
     * string only by the getter.
     */
    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getRdPathCode() {
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        if (rdPathName == null) {
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getDistance() {
        if (distance == null) {
            return "";
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMaintainDistance() {
        if (maintainDistance == null) {
            return "";
        }
        return maintainDistance;
    }

    public void setMaintainDistance(String maintainDistance) {
        this.maintainDistance = maintainDistance;
    }

    public String getEvaluateYear() {
        if (evaluateYear == null) {
            return "";
        }
        return evaluateYear;
    }

    public void setEvaluateYear(String evaluateYear) {
        this.evaluateYear = evaluateYear;
    }

    public String getStartPile() {
        if (startPile == null) {
            return "";
        }
        return startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        if (endPile == null) {
            return "";
        }
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getLength() {
        if (length == null) {
            return "";
        }
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPqi() {
        if (pqi == null) {
            return "";
        }
        return pqi;
    }

    public void setPqi(String pqi) {
        this.pqi = pqi;
    }

    public String getPqiEvaluate() {
        if (pqiEvaluate == null) {
            return "";
        }
        return pqiEvaluate;
    }

    public void setPqiEvaluate(String pqiEvaluate) {
        this.pqiEvaluate = pqiEvaluate;
    }

    public String getRqi() {
        if (rqi == null) {
            return "";
        }
        return rqi;
    }

    public void setRqi(String rqi) {
        this.rqi = rqi;
    }

    public String getRqiEvaluate() {
        if (rqiEvaluate == null) {
            return "";
        }
        return rqiEvaluate;
    }

    public void setRqiEvaluate(String rqiEvaluate) {
        this.rqiEvaluate = rqiEvaluate;
    }

    public String getPci() {
        if (pci == null) {
            return "";
        }
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getPciEvaluate() {
        if (pciEvaluate == null) {
            return "";
        }
        return pciEvaluate;
    }

    public void setPciEvaluate(String pciEvaluate) {
        this.pciEvaluate = pciEvaluate;
    }

    public String getMaintionType() {
        if (maintionType == null) {
            return "";
        }
        return maintionType;
    }

    public void setMaintionType(String maintionType) {
        this.maintionType = maintionType;
    }

    public String getTechGrade() {
        if (techGrade == null) {
            return "";
        }
        return techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getPavementType() {
        if (pavementType == null) {
            return "";
        }
        return pavementType;
    }

    public void setPavementType(String pavementType) {
        this.pavementType = pavementType;
    }

    public String getRoadLength() {
        if (roadLength == null) {
            return "";
        }
        return roadLength;
    }

    public void setRoadLength(String roadLength) {
        this.roadLength = roadLength;
    }

    public String getMqi() {
        if (mqi == null) {
            return "";
        }
        return mqi;
    }

    public void setMqi(String mqi) {
        this.mqi = mqi;
    }

    public String getSci() {
        if (sci == null) {
            return "";
        }
        return sci;
    }

    public void setSci(String sci) {
        this.sci = sci;
    }

    public String getBci() {
        if (bci == null) {
            return "";
        }
        return bci;
    }

    public void setBci(String bci) {
        this.bci = bci;
    }

    public String getTcl() {
        if (tcl == null) {
            return "";
        }
        return tcl;
    }

    public void setTcl(String tcl) {
        this.tcl = tcl;
    }

    public String getDetectionType() {
        if (detectionType == null) {
            return "";
        }
        return detectionType;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public String getDetectionYear() {
        // As with every getter here, the result is never null, so string methods can be called on
        // it directly.
        if (detectionYear == null) {
            return "";
        }
        return detectionYear;
    }

    public void setDetectionYear(String detectionYear) {
        this.detectionYear = detectionYear;
    }

    /**
     * Returns 0 because only strings are written and the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-five strings, townName first and detectionYear last, in declaration order.
     * writeString accepts null, so no field needs a guard, and flags is not used. The constructor
     * below must mirror this sequence exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.townName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.distance);
        dest.writeString(this.maintainDistance);
        dest.writeString(this.evaluateYear);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.length);
        dest.writeString(this.pqi);
        dest.writeString(this.pqiEvaluate);
        dest.writeString(this.rqi);
        dest.writeString(this.rqiEvaluate);
        dest.writeString(this.pci);
        dest.writeString(this.pciEvaluate);
        dest.writeString(this.maintionType);
        dest.writeString(this.techGrade);
        dest.writeString(this.pavementType);
        dest.writeString(this.roadLength);
        dest.writeString(this.mqi);
        dest.writeString(this.sci);
        dest.writeString(this.bci);
        dest.writeString(this.tcl);
        dest.writeString(this.detectionType);
        dest.writeString(this.detectionYear);
    }

    /**
     * Leaves all fields null, so every getter returns an empty string until a setter or the Parcel
     * constructor fills it.
     */
    public SkillStatusInfo() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. Example: a parcel written with
     * townName "A" and rdPathCode "B" gives back townName "A" and rdPathCode "B" only while these
     * reads stay in this order. Moving the rdPathCode read above the townName read would swap the
     * two silently, because both are strings.
     */
    protected SkillStatusInfo(Parcel in) {
        this.townName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.distance = in.readString();
        this.maintainDistance = in.readString();
        this.evaluateYear = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.length = in.readString();
        this.pqi = in.readString();
        this.pqiEvaluate = in.readString();
        this.rqi = in.readString();
        this.rqiEvaluate = in.readString();
        this.pci = in.readString();
        this.pciEvaluate = in.readString();
        this.maintionType = in.readString();
        this.techGrade = in.readString();
        this.pavementType = in.readString();
        this.roadLength = in.readString();
        this.mqi = in.readString();
        this.sci = in.readString();
        this.bci = in.readString();
        this.tcl = in.readString();
        this.detectionType = in.readString();
        this.detectionYear = in.readString();
    }

    /**
     * The platform finds this static CREATOR when unparceling. createFromParcel hands the parcel
     * to the protected constructor, and newArray just allocates an array of null entries of the
     * requested size.
     */
    public static final Creator<SkillStatusInfo> CREATOR = new Creator<SkillStatusInfo>() {
        @Override
        public SkillStatusInfo createFromParcel(Parcel source) {
            return new SkillStatusInfo(source);
        }

        @Override
        public SkillStatusInfo[] newArray(int size) {
            return new SkillStatusInfo[size];
        }
    };
}
