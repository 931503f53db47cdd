/*
 * Holds one user record of ids, names, contact fields, area and role data, plus a local select
 * flag, and can travel as a Java Serializable. Every field has a getter and a setter. String
 * getters return an empty string in place of null, numeric getters return the primitive default 0
 * when unset, and the three Object-typed fields pass through whatever was stored. setSelect is the
 * only setter that returns the object for chaining.
 */
package com.pelvetec.lz.model.contact;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read with
 * InvalidClassException.
 */
public class AdminUserVOS implements Serializable {

    /**
     * select is not in the sample record below. It defaults to false, is serialized with the rest
     * because it is not transient, and changes only through setSelect.
     */
    private boolean select;

    /**
     * id : 0
     * areaid : 0
     * pid : 0
     * account :
     * password :
     * displayName :
     * perfScore : 0
     * qrcodeId : 0
     * email :
     * userAuthType : 0
     * mobile :
     * address :
     * company :
     * isLogined : 0
     * mobileType : null
     * directCounty :
     * createTime : 0
     * qq : null
     * towmid : 0
     * villageid : 0
     * groupSort : null
     * facePicture :
     * isOpenFace : 0
     * isEnableFace : 0
     * xmaintPatro : 0
     * maintId : 0
     * indexNo : 0
     * job :
     * adminRoleId : 0
     * parentAccount :
     * roleName :
     * replacePid : 0
     * parentDisplayName :
     * areaName :
     * areaCode : 0
     * towmName :
     * villageName :
     * fiCount : 0
     * sCount : 0
     * cCount : 0
     * addFacePicture :
     */
    private int id;
    /**
     * Primitive ids such as areaid and pid cannot hold null, so an absent value and a real 0 both
     * read back as 0.
     */
    private int areaid;
    private int pid;
    /**
     * account and the other String fields may be stored as null; their getters return "" instead.
     */
    private String account;
    private String password;
    private String displayName;
    private int perfScore;
    private int qrcodeId;
    private String email;
    private int userAuthType;
    private String mobile;
    private String address;
    private String company;
    private int isLogined;
    /**
     * The Object-typed fields mobileType, qq and groupSort keep whatever object is set.
     * Serializing this record throws NotSerializableException if one of them holds a value that is
     * not Serializable.
     */
    private Object mobileType;
    private String directCounty;
    /**
     * createTime is a long, unlike the int fields, so it holds values beyond the int range; it
     * reads 0 when unset.
     */
    private long createTime;
    private Object qq;
    private int towmid;
    private int villageid;
    private Object groupSort;
    private String facePicture;
    private int isOpenFace;
    private int isEnableFace;
    private int xmaintPatro;
    private int maintId;
    private int indexNo;
    private String job;
    private int adminRoleId;
    private String parentAccount;
    private String roleName;
    private int replacePid;
    private String parentDisplayName;
    private String areaName;
    private int areaCode;
    private String towmName;
    private String villageName;
    /**
     * The accessors for sCount and cCount are spelled getsCount, setsCount, getcCount and
     * setcCount, keeping the field's lowercase first letter after get and set.
     */
    private int fiCount;
    private int sCount;
    private int cCount;
    private String addFacePicture;

    /**
     * Builds an entry that carries only a display name: every other String getter then returns "",
     * every number 0, each Object getter null, and select false.
     */
    public AdminUserVOS(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Leaves every field at its default, so the getters return "", 0, null or false until setters
     * run.
     */
    public AdminUserVOS() {
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Returns this so the flag can be set while the object is passed on, for example list.add(new
     * AdminUserVOS(name).setSelect(true)); all the other setters return void.
     */
    public AdminUserVOS setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Returns "" rather than null for an unset account, so callers can call String methods on the
     * result without a null check.
     */
    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPerfScore() {
        return perfScore;
    }

    public void setPerfScore(int perfScore) {
        this.perfScore = perfScore;
    }

    public int getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(int qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getIsLogined() {
        return isLogined;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Unlike the String getters, this returns null when mobileType is unset, and any non-null
     * value must be cast by the caller; getQq and getGroupSort work the same way.
     */
    public Object getMobileType() {
        return mobileType;
    }

    public void setMobileType(Object mobileType) {
        this.mobileType = mobileType;
    }

    public String getDirectCounty() {
        return directCounty == null ? "" : directCounty;
    }

    public void setDirectCounty(String directCounty) {
        this.directCounty = directCounty;
    }

    /**
     * Returns 0 when createTime was never set, the same as an explicit 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getQq() {
        return qq;
    }

    public void setQq(Object qq) {
        this.qq = qq;
    }

    public int getTowmid() {
        return towmid;
    }

    public void setTowmid(int towmid) {
        this.towmid = towmid;
    }

    public int getVillageid() {
        return villageid;
    }

    public void setVillageid(int villageid) {
        this.villageid = villageid;
    }

    public Object getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(Object groupSort) {
        this.groupSort = groupSort;
    }

    /**
     * Returns "" for an unset facePicture; getAddFacePicture follows the same rule for its own
     * field.
     */
    public String getFacePicture() {
        return facePicture == null ? "" : facePicture;
    }

    public void setFacePicture(String facePicture) {
        this.facePicture = facePicture;
    }

    public int getIsOpenFace() {
        return isOpenFace;
    }

    public void setIsOpenFace(int isOpenFace) {
        this.isOpenFace = isOpenFace;
    }

    public int getIsEnableFace() {
        return isEnableFace;
    }

    public void setIsEnableFace(int isEnableFace) {
        this.isEnableFace = isEnableFace;
    }

    public int getXmaintPatro() {
        return xmaintPatro;
    }

    public void setXmaintPatro(int xmaintPatro) {
        this.xmaintPatro = xmaintPatro;
    }

    public int getMaintId() {
        return maintId;
    }

    public void setMaintId(int maintId) {
        this.maintId = maintId;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getJob() {
        return job == null ? "" : job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getAdminRoleId() {
        return adminRoleId;
    }

    public void setAdminRoleId(int adminRoleId) {
        this.adminRoleId = adminRoleId;
    }

    public String getParentAccount() {
        return parentAccount == null ? "" : parentAccount;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getReplacePid() {
        return replacePid;
    }

    public void setReplacePid(int replacePid) {
        this.replacePid = replacePid;
    }

    public String getParentDisplayName() {
        return parentDisplayName == null ? "" : parentDisplayName;
    }

    public void setParentDisplayName(String parentDisplayName) {
        this.parentDisplayName = parentDisplayName;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getTowmName() {
        return towmName == null ? "" : towmName;
    }

    public void setTowmName(String towmName) {
        this.towmName = towmName;
    }

    public String getVillageName() {
        return villageName == null ? "" : villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getFiCount() {
        return fiCount;
    }

    public void setFiCount(int fiCount) {
        this.fiCount = fiCount;
    }

    /**
     * Returns 0 when unset, as do getFiCount and getcCount.
     */
    public int getsCount() {
        return sCount;
    }

    public void setsCount(int sCount) {
        this.sCount = sCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    /**
     * Returns "" for an unset addFacePicture, the last of the String getters that turn null into
     * an empty string.
     */
    public String getAddFacePicture() {
        return addFacePicture == null ? "" : addFacePicture;
    }

    public void setAddFacePicture(String addFacePicture) {
        this.addFacePicture = addFacePicture;
    }
}
