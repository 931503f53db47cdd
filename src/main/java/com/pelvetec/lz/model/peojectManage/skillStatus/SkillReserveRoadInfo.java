/*
 * Holds one road segment's pile range, lengths, index values with their ratings, type and grade
 * fields, and detection details, all as strings, so the object can be passed between Android
 * components as a Parcelable. Each getter returns an empty string in place of null, while setters
 * store whatever they receive, null included. writeToParcel and the Parcel constructor move the
 * nineteen fields in one fixed order, and CREATOR is what the platform calls to rebuild instances
 * from that stream. The two lists must stay in step field for field.
 */
package com.pelvetec.lz.model.peojectManage.skillStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillReserveRoadInfo implements Parcelable {

    /**
     * Every field is a plain string, numeric values included, so nothing here parses or checks
     * them; a length stays exactly as the setter received it.
     */
    private String startPile;//起点桩号
    private String endPile;//止点桩号
    private String length;//养护公里数
    private String pqi;//PQI
    private String pqiEvaluate;//PQI评定
    private String rqi;//RQI
    private String rqiEvaluate;//RQI评定
    private String pci;//PCI
    private String pciEvaluate;//路面破损状况（PCI评定）
    private String maintionType;//养护类别
    private String techGrade;//技术等级
    private String pavementType;//路面类型
    private String roadLength;//路段长
    private String mqi;
    private String sci;
    private String bci;
    private String tcl;
    private String detectionType;
    private String detectionYear;

    public String getStartPile() {
        // Null maps to an empty string, and every getter below uses the same guard, so an unset
        // field and one set to "" read the same to callers.
        if (startPile == null) {
            return "";
        }
        return startPile;
    }

    /**
     * Stores the argument as is, null included; only the getter hides that null behind an empty
     * string.
     */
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
        // As with the other getters, the result is never null, so callers can call string methods
        // on it without a null check.
        if (detectionYear == null) {
            return "";
        }
        return detectionYear;
    }

    public void setDetectionYear(String detectionYear) {
        this.detectionYear = detectionYear;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, nulls included, since Parcel.writeString accepts
     * null; the flags argument is not consulted. This order is the layout the Parcel constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Leaves every field null, so each getter returns an empty string until the matching setter
     * runs.
     */
    public SkillReserveRoadInfo() {
    }

    /**
     * Reads the nineteen strings back in exactly the order writeToParcel wrote them, so a null
     * written for a field comes back as null. Example: swapping the reads of pqi and rqi would put
     * the rqi text into pqi with no error raised, because every entry is a string.
     */
    protected SkillReserveRoadInfo(Parcel in) {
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
     * Android looks up this static CREATOR field when unparceling; createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an array of null slots of the
     * requested size.
     */
    public static final Creator<SkillReserveRoadInfo> CREATOR = new Creator<SkillReserveRoadInfo>() {
        @Override
        public SkillReserveRoadInfo createFromParcel(Parcel source) {
            return new SkillReserveRoadInfo(source);
        }

        @Override
        public SkillReserveRoadInfo[] newArray(int size) {
            return new SkillReserveRoadInfo[size];
        }
    };
}
