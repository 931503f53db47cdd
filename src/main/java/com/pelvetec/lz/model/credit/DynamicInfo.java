/*
 * Holds one enterprise's credit record and carries it across Android components as a Parcelable.
 * The business and qualification type codes are stored as ints. They are turned into localized
 * labels, and back again, by comparing against string resources read through
 * CommonUtils.getResString, so the labels follow the app's current resources. Static methods map a
 * label to its code, and instance methods map the stored code to its label. Parcelling writes
 * twelve fields that the Parcel constructor must read back in the same order.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/*
*
* 动态分
* */
public class DynamicInfo implements Parcelable {

    private int id;
    private String name;
    private String creditCode;
    private String legalPerson;
    /**
     * Business type code. getTypeStrToId gives a label for 1, 2 and 3 (construction, design,
     * supervision); any other value, including the default 0, has no label.
     */
    private int businessType;
    /**
     * Qualification type code, from 1 to 5. These five codes are the ones handled by
     * getQTypeIdToStr and getQTypeStrToId.
     */
    private int qualificationsType;
    private String qualificationsNum;
    /**
     * qualificationsPeriod, auditTime and createTime are stored and parcelled as raw longs;
     * nothing here converts them.
     */
    private long qualificationsPeriod;
    private long auditTime;
    private String city;
    private long createTime;
    private String adminUserName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode == null ? "" : creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLegalPerson() {
        return legalPerson == null ? "" : legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException. The
     * same holds for setQualificationsType.
     */
    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Integer getQualificationsType() {
        return qualificationsType;
    }

    public void setQualificationsType(Integer qualificationsType) {
        this.qualificationsType = qualificationsType;
    }

    public String getQualificationsNum() {
        return qualificationsNum == null ? "" : qualificationsNum;
    }

    public void setQualificationsNum(String qualificationsNum) {
        this.qualificationsNum = qualificationsNum;
    }

    public long getQualificationsPeriod() {
        return qualificationsPeriod;
    }

    public void setQualificationsPeriod(long qualificationsPeriod) {
        this.qualificationsPeriod = qualificationsPeriod;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }


    /**
     * Compares str with each of the five qualification labels in turn and returns the code of the
     * first match. For example, the engineering_bidding_agency string gives 3. No match gives
     * null. str must not be null, because equals is called on it.
     */
    public static Integer getQTypeIdToStr(String str) {
        if (str.equals(CommonUtils.getResString(R.string.construction_companies))) {
            return 1;
        } else if (str.equals(CommonUtils.getResString(R.string.engineering_supervision))) {
            return 2;
        } else if (str.equals(CommonUtils.getResString(R.string.engineering_bidding_agency))) {
            return 3;
        } else if (str.equals(CommonUtils.getResString(R.string.engineering_cost_consultation))) {
            return 4;
        } else if (str.equals(CommonUtils.getResString(R.string.quality_inspection))) {
            return 5;
        }
        return null;
    }

    /**
     * Does the reverse of getQTypeIdToStr. It returns the label for codes 1 to 5 and "" for any
     * other code, including the default 0. For example, code 4 gives the
     * engineering_cost_consultation string, and passing that string to getQTypeIdToStr gives back
     * 4.
     */
    public String getQTypeStrToId() {
        if (getQualificationsType() == null) return "";
        if (getQualificationsType() == 1) {
            return CommonUtils.getResString(R.string.construction_companies);
        } else if (getQualificationsType() == 2) {
            return CommonUtils.getResString(R.string.engineering_supervision);
        } else if (getQualificationsType() == 3) {
            return CommonUtils.getResString(R.string.engineering_bidding_agency);
        } else if (getQualificationsType() == 4) {
            return CommonUtils.getResString(R.string.engineering_cost_consultation);
        } else if (getQualificationsType() == 5) {
            return CommonUtils.getResString(R.string.quality_inspection);
        }
        return "";
    }


    /**
     * Does the same lookup for business labels: construction gives 1, design 2 and supervision 3.
     * Anything else gives null, and a null str throws NullPointerException.
     */
    public static Integer getTypeIdToStr(String str) {
        if (str.equals(CommonUtils.getResString(R.string.construction))) {
            return 1;
        } else if (str.equals(CommonUtils.getResString(R.string.design))) {
            return 2;
        } else if (str.equals(CommonUtils.getResString(R.string.supervision))) {
            return 3;
        }
        return null;
    }

    /**
     * Returns the business label for codes 1 to 3 and "" otherwise. For those three codes,
     * getTypeIdToStr(getTypeStrToId()) returns the original code.
     */
    public String getTypeStrToId() {
        if (getBusinessType() == null) return "";
        if (getBusinessType() == 1) {
            return CommonUtils.getResString(R.string.construction);
        } else if (getBusinessType() == 2) {
            return CommonUtils.getResString(R.string.design);
        } else if (getBusinessType() == 3) {
            return CommonUtils.getResString(R.string.supervision);
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.creditCode);
        dest.writeString(this.legalPerson);
        dest.writeInt(this.businessType);
        dest.writeInt(this.qualificationsType);
        dest.writeString(this.qualificationsNum);
        dest.writeLong(this.qualificationsPeriod);
        dest.writeLong(this.auditTime);
        dest.writeString(this.city);
        dest.writeLong(this.createTime);
        dest.writeString(this.adminUserName);
    }

    public DynamicInfo() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Reading them out of order would
     * shift every later value.
     */
    protected DynamicInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.creditCode = in.readString();
        this.legalPerson = in.readString();
        this.businessType = in.readInt();
        this.qualificationsType = in.readInt();
        this.qualificationsNum = in.readString();
        this.qualificationsPeriod = in.readLong();
        this.auditTime = in.readLong();
        this.city = in.readString();
        this.createTime = in.readLong();
        this.adminUserName = in.readString();
    }

    /**
     * Required by Parcelable. It rebuilds each object through the protected Parcel constructor.
     */
    public static final Creator<DynamicInfo> CREATOR = new Creator<DynamicInfo>() {
        @Override
        public DynamicInfo createFromParcel(Parcel source) {
            return new DynamicInfo(source);
        }

        @Override
        public DynamicInfo[] newArray(int size) {
            return new DynamicInfo[size];
        }
    };
}
