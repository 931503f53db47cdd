/*
 * Holds the data read from an identity document and carries it between Android components as a
 * Parcelable. The data covers personal text fields, photo bytes, the raw message and signalling
 * data, plus extra fields for foreign and Hong Kong/Macao/Taiwan residence documents. An object is
 * filled either from an IdentityCardZ or from a Parcel through CREATOR, and can then be edited
 * with chained setters. String getters turn null into an empty string, while the byte array
 * getters return the stored array as is. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.pelvetec.lz.srreader.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.sunrise.icardreader.model.IdentityCardZ;

import sunrise.IDImageUtil;

public class IdCarInfo implements Parcelable {
    private String address;      // 地址
    private String authority;    // 签发部门
    private String birth;        // 出生日期
    private String cardNo;       // 身份证号
    private String ethnicity;    // 民族
    private String name;         // 姓名
    private String period;       // 有效期
    private String periodStart;  // 有效期开始日期
    private String periodEnd;    // 有效期失效日期
    private String sex;          // 性别
    /**
     * The 1024-byte buffer is only a default that both constructors replace, so its size sets no
     * limit on photo data and the field can end up null.
     */
    private byte[] avatar = new byte[1024]; // 头像

    // 原始报文
    private String originalString;
    // 原始报文数据
    private byte[] originalBytes;

    // 信令标识
    private String UUID;
    // 信令签名
    private String nfcSignature;
    // 时间戳
    private String timeTag;

    // 拓展信息
    private String englishName;
    private String chineseName;
    private String nationality;
    /**
     * Starts as an empty string so getIdType and the two type checks see "" rather than null; both
     * constructors overwrite it, and getIdType still maps null back to "".
     */
    private String idType = "";     // I-外国人居留证件, J-港澳台居住证件
    private String issuanceDate;
    private String expiryDate;
    private String authorityCode;
    private String PassNu;
    private String PassCardNo;
    private String CertType;

    // 加载结果
    private int resCode;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field in
     * one method but not the other shifts every later value into the wrong field.
     */
    protected IdCarInfo(Parcel in) {
        address = in.readString();
        authority = in.readString();
        birth = in.readString();
        cardNo = in.readString();
        ethnicity = in.readString();
        name = in.readString();
        period = in.readString();
        periodStart = in.readString();
        periodEnd = in.readString();
        sex = in.readString();
        // createByteArray returns null when a null array was written, so avatar may be null after
        // unparcelling.
        avatar = in.createByteArray();
        // resCode sits between avatar and originalString in the stream, not at the end, matching
        // its place in writeToParcel.
        resCode = in.readInt();
        originalString = in.readString();
        originalBytes = in.createByteArray();
        UUID = in.readString();
        nfcSignature = in.readString();
        timeTag = in.readString();
        englishName = in.readString();
        chineseName = in.readString();
        nationality = in.readString();
        idType = in.readString();
        issuanceDate = in.readString();
        expiryDate = in.readString();
        authorityCode = in.readString();
        PassNu = in.readString();
        PassCardNo = in.readString();
        CertType = in.readString();
    }

    /**
     * Copies every document field from the reader model but leaves resCode at its default of 0;
     * call setResCode afterwards if a result code is needed.
     */
    public IdCarInfo(IdentityCardZ identityCardZ) {
        address = identityCardZ.address;
        authority = identityCardZ.authority;
        birth = identityCardZ.birth;
        cardNo = identityCardZ.cardNo;
        ethnicity = identityCardZ.ethnicity;
        name = identityCardZ.name;
        period = identityCardZ.period;
        periodStart = identityCardZ.periodStart;
        periodEnd = identityCardZ.periodEnd;
        sex = identityCardZ.sex;
        // Both arrays are assigned by reference, so later changes to the source's avatar or
        // originalBytes arrays show through this object, and the reverse.
        avatar = identityCardZ.avatar;
        originalString = identityCardZ.originalString;
        originalBytes = identityCardZ.originalBytes;
        UUID = identityCardZ.UUID;
        nfcSignature = identityCardZ.nfcSignature;
        timeTag = identityCardZ.timeTag;
        englishName = identityCardZ.englishName;
        chineseName = identityCardZ.chineseName;
        nationality = identityCardZ.nationality;
        idType = identityCardZ.idType;
        issuanceDate = identityCardZ.issuanceDate;
        expiryDate = identityCardZ.expiryDate;
        authorityCode = identityCardZ.authorityCode;
        PassNu = identityCardZ.PassNu;
        PassCardNo = identityCardZ.PassCardNo;
        CertType = identityCardZ.CertType;
    }

    /**
     * Returns the stored array itself, possibly null, with no empty fallback, unlike the string
     * getters.
     */
    public byte[] getAvatar() {
        return avatar;
    }

    public String getIdType() {
        // Null becomes "", so isForeigner and isGAT can call equals without a null check.
        return idType == null ? "" : idType;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Each setter returns this so that calls can be chained, as in
     * info.setName(n).setSex(s).setBirth(b).
     */
    public IdCarInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAuthority() {
        return authority == null ? "" : authority;
    }

    public IdCarInfo setAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public String getBirth() {
        return birth == null ? "" : birth;
    }

    public IdCarInfo setBirth(String birth) {
        this.birth = birth;
        return this;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public IdCarInfo setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public String getEthnicity() {
        return ethnicity == null ? "" : ethnicity;
    }

    public IdCarInfo setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public IdCarInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getPeriod() {
        return period == null ? "" : period;
    }

    public IdCarInfo setPeriod(String period) {
        this.period = period;
        return this;
    }

    public String getPeriodStart() {
        return periodStart == null ? "" : periodStart;
    }

    public IdCarInfo setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
        return this;
    }

    public String getPeriodEnd() {
        return periodEnd == null ? "" : periodEnd;
    }

    public IdCarInfo setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
        return this;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public IdCarInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public IdCarInfo setAvatar(byte[] avatar) {
        this.avatar = avatar;
        return this;
    }

    public int getResCode() {
        return resCode;
    }

    public IdCarInfo setResCode(int resCode) {
        this.resCode = resCode;
        return this;
    }

    public String getOriginalString() {
        return originalString == null ? "" : originalString;
    }

    public IdCarInfo setOriginalString(String originalString) {
        this.originalString = originalString;
        return this;
    }

    /**
     * Like getAvatar, this hands back the stored array, or null, as is.
     */
    public byte[] getOriginalBytes() {
        return originalBytes;
    }

    public IdCarInfo setOriginalBytes(byte[] originalBytes) {
        this.originalBytes = originalBytes;
        return this;
    }

    public String getUUID() {
        return UUID == null ? "" : UUID;
    }

    public IdCarInfo setUUID(String UUID) {
        this.UUID = UUID;
        return this;
    }

    public String getNfcSignature() {
        return nfcSignature == null ? "" : nfcSignature;
    }

    public IdCarInfo setNfcSignature(String nfcSignature) {
        this.nfcSignature = nfcSignature;
        return this;
    }

    public String getTimeTag() {
        return timeTag == null ? "" : timeTag;
    }

    public IdCarInfo setTimeTag(String timeTag) {
        this.timeTag = timeTag;
        return this;
    }

    public String getEnglishName() {
        return englishName == null ? "" : englishName;
    }

    public IdCarInfo setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public String getChineseName() {
        return chineseName == null ? "" : chineseName;
    }

    public IdCarInfo setChineseName(String chineseName) {
        this.chineseName = chineseName;
        return this;
    }

    public String getNationality() {
        return nationality == null ? "" : nationality;
    }

    public IdCarInfo setNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    public IdCarInfo setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public String getIssuanceDate() {
        return issuanceDate == null ? "" : issuanceDate;
    }

    public IdCarInfo setIssuanceDate(String issuanceDate) {
        this.issuanceDate = issuanceDate;
        return this;
    }

    public String getExpiryDate() {
        return expiryDate == null ? "" : expiryDate;
    }

    public IdCarInfo setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    public String getAuthorityCode() {
        return authorityCode == null ? "" : authorityCode;
    }

    public IdCarInfo setAuthorityCode(String authorityCode) {
        this.authorityCode = authorityCode;
        return this;
    }

    public String getPassNu() {
        return PassNu == null ? "" : PassNu;
    }

    public IdCarInfo setPassNu(String passNu) {
        PassNu = passNu;
        return this;
    }

    public String getPassCardNo() {
        return PassCardNo == null ? "" : PassCardNo;
    }

    public IdCarInfo setPassCardNo(String passCardNo) {
        PassCardNo = passCardNo;
        return this;
    }

    public String getCertType() {
        return CertType == null ? "" : CertType;
    }

    public IdCarInfo setCertType(String certType) {
        CertType = certType;
        return this;
    }

    /**
     * 获取头像的位图
     *
     * @return 头像位图
     */
    public Bitmap getHeadBitmap() {
        // Passes the avatar bytes straight to IDImageUtil.dealIDImage, which builds the bitmap;
        // nothing here checks for a null or empty avatar first.
        return IDImageUtil.dealIDImage(getAvatar());
    }

    /**
     * 是否为外籍人士(外国人居留证件)
     *
     * @return true为外籍人士
     */
    public boolean isForeigner() {
        // Compares against the exact uppercase "I"; a null idType reads as "" and gives false, and
        // so does a lowercase "i".
        if (getIdType().equals("I")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是港澳台(港澳台居住证件)
     *
     * @return true为港澳台居住证件
     */
    public boolean isGAT(){
        // Same check as isForeigner but against "J"; since idType holds one value, at most one of
        // the two checks can be true.
        if (getIdType().equals("J")){
            return  true;
        }
        return  false;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild IdCarInfo objects, and arrays
     * of them, from a Parcel.
     */
    public static final Creator<IdCarInfo> CREATOR = new Creator<IdCarInfo>() {
        @Override
        public IdCarInfo createFromParcel(Parcel in) {
            return new IdCarInfo(in);
        }

        @Override
        public IdCarInfo[] newArray(int size) {
            return new IdCarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back; a null string or
     * array is written as null and read back as null, not as "".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(authority);
        dest.writeString(birth);
        dest.writeString(cardNo);
        dest.writeString(ethnicity);
        dest.writeString(name);
        dest.writeString(period);
        dest.writeString(periodStart);
        dest.writeString(periodEnd);
        dest.writeString(sex);
        dest.writeByteArray(avatar);
        dest.writeInt(resCode);
        dest.writeString(originalString);
        dest.writeByteArray(originalBytes);
        dest.writeString(UUID);
        dest.writeString(nfcSignature);
        dest.writeString(timeTag);
        dest.writeString(englishName);
        dest.writeString(chineseName);
        dest.writeString(nationality);
        dest.writeString(idType);
        dest.writeString(issuanceDate);
        dest.writeString(expiryDate);
        dest.writeString(authorityCode);
        dest.writeString(PassNu);
        dest.writeString(PassCardNo);
        dest.writeString(CertType);
    }
}
