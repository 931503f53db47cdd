/*
 * Holds an enterprise's basic information with the same fields and label mappings as DynamicInfo.
 * It is parcelled on its own and also nested inside FirmRankStandard and FirmStandarBean. The type
 * codes map to localized labels through string resources read via CommonUtils.getResString. Unlike
 * DynamicInfo, the two type codes go through writeValue and readValue, so the parcel layout
 * differs from DynamicInfo's even though the fields match.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/*
*  基本信息
*
* */
public class FirmInfo implements Parcelable {


    /**
     * id : 企业id
     * legalPerson : 法人名字
     * businessType : 企业类型（1:建设；2：设计；3：监理；）
     * qualificationsPeriod : 资质有效期
     * auditTime : 资质年审时间
     * createTime : 申请时间
     * adminUserName : 企业管理人员
     */

    private int id;
    private String name;
    private String creditCode;
    private String legalPerson;
    /**
     * Business type code, 1 to 3 per the comment above. getTypeStrToId and getTypeIdToStr match it
     * to labels; the default 0 has no label.
     */
    private int businessType;
    /**
     * Qualification type code, 1 to 5. Any other value, including 0, maps to an empty label.
     */
    private int qualificationsType;
    private String qualificationsNum;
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
     * Unboxes into the int field, so null throws NullPointerException. setQualificationsType
     * behaves the same way.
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
     * Compares str with each of the five resource labels in order and returns the first matching
     * code, from 1 to 5. For example, the quality_inspection label gives 5. No match returns null,
     * and str must not be null.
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
     * Returns the label for qualification codes 1 to 5 and "" otherwise. For example, code 2 gives
     * the engineering_supervision string, and getQTypeIdToStr maps that string back to 2.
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
     * Maps a business label to its code: construction gives 1, design 2 and supervision 3.
     * Anything else returns null.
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
     * Maps the business code to its label. Codes outside 1 to 3, such as the default 0, return "".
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


    public FirmInfo() {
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
        // writeValue boxes the int and writes a type tag before it. The reader must therefore use
        // readValue, not readInt, for these two slots.
        dest.writeValue(this.businessType);
        dest.writeValue(this.qualificationsType);
        dest.writeString(this.qualificationsNum);
        dest.writeLong(this.qualificationsPeriod);
        dest.writeLong(this.auditTime);
        dest.writeString(this.city);
        dest.writeLong(this.createTime);
        dest.writeString(this.adminUserName);
    }

    protected FirmInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.creditCode = in.readString();
        this.legalPerson = in.readString();
        // readValue returns an Object, which is cast to Integer and then unboxed into the int
        // field.
        this.businessType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.qualificationsType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.qualificationsNum = in.readString();
        this.qualificationsPeriod = in.readLong();
        this.auditTime = in.readLong();
        this.city = in.readString();
        this.createTime = in.readLong();
        this.adminUserName = in.readString();
    }

    /**
     * FirmStandarBean rebuilds its enterprises list through this CREATOR, and readParcelable in
     * FirmRankStandard finds it by class.
     */
    public static final Creator<FirmInfo> CREATOR = new Creator<FirmInfo>() {
        @Override
        public FirmInfo createFromParcel(Parcel source) {
            return new FirmInfo(source);
        }

        @Override
        public FirmInfo[] newArray(int size) {
            return new FirmInfo[size];
        }
    };
}
