/*
 * Holds the login reply. BaseModel supplies code and desc, and DataBean carries the signed-in
 * user's profile, area and permission details. DataBean also holds the authKey and sessionId that
 * the other NetRequestInterface calls send as query parameters. Most String getters turn a null
 * field into an empty string so it can be shown directly. The authKey, sessionId, account,
 * countyId and displayName getters return the raw value and may yield null. Five setters return
 * the bean for chaining and the rest return void.
 */
package com.pelvetec.lz.main.netserver.model;

import com.pelvetec.lz.model.homefragment.Function;

import java.util.ArrayList;
import java.util.List;

public class LoginModel extends BaseModel {

    /**
     * Null until set; getData returns it as stored, so callers must check it before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public Object getDesc() {
        return desc;
    }

    @Override
    public void setDesc(Object desc) {
        this.desc = desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * authKey and sessionId go with every request in NetRequestInterface apart from login and
         * getCall. Their getters return the stored value unchanged, null included.
         */
        private String authKey;
        private String sessionId;
        private String displayName;
        private String account;
        /**
         * areaid, userAuthType, userId, isLogined, isEnableFace, isOpenFace, level and provPrefix
         * are ints, so a value that is never set reads as 0, never as null.
         */
        private int areaid;
        private String areaName;
        private int userAuthType;
        private int userId;
        private int isLogined;
        private int isEnableFace;
        private int isOpenFace;
        private boolean pass;
        private String facePicture;
        private String iniPath;
        private String job;
        private String company;
        private String CMSAccount;
        private String CMSPassWord;
        private String homesCode;
        private int level;
        private String countyName;
        private String countyId;
        private String secondCode;
        private int provPrefix;
        private String userAuthTypeName;
        private String tLSSigAPIUserSig;
        private String mobile;
        /**
         * The getter below never returns null.
         */
        private List<Function> menuTree;

        public List<Function> getMenuTree() {
            // When no list is stored, a fresh empty ArrayList is returned on each call and is not
            // kept. Adding to it therefore leaves the bean unchanged; setMenuTree is the way to
            // store a list.
            if (this.menuTree == null) {
                return new ArrayList<>();
            }
            return menuTree;
        }

        public void setMenuTree(List<Function> menuTree) {
            this.menuTree = menuTree;
        }

        public String getMobile() {
            // Null becomes an empty string, so an empty value and a missing one look the same to
            // the caller. The other String getters written this way behave alike.
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompany() {
            return company == null ? "" : company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCMSAccount() {
            return CMSAccount == null ? "" : CMSAccount;
        }

        public void setCMSAccount(String CMSAccount) {
            this.CMSAccount = CMSAccount;
        }

        public String getCMSPassWord() {
            return CMSPassWord == null ? "" : CMSPassWord;
        }

        public void setCMSPassWord(String CMSPassWord) {
            this.CMSPassWord = CMSPassWord;
        }

        public String getHomesCode() {
            return homesCode == null ? "" : homesCode;
        }

        /**
         * The parameter is named homesName but is stored in homesCode, which getHomesCode returns.
         */
        public void setHomesCode(String homesName) {
            this.homesCode = homesName;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Returns this so calls can be chained, as setCountyId, setProvPrefix, setUserAuthTypeName
         * and settLSSigAPIUserSig also do. The remaining setters return void and end a chain.
         */
        public DataBean setLevel(int level) {
            this.level = level;
            return this;
        }

        public String getJob() {
            return job == null ? "" : job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getCountyName() {
            return countyName == null ? "" : countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getCountyId() {
            // Unlike countyName, there is no null-to-empty mapping here, so this can return null.
            return countyId;
        }

        public DataBean setCountyId(String countyId) {
            this.countyId = countyId;
            return this;
        }

        public int getProvPrefix() {
            return provPrefix;
        }

        public DataBean setProvPrefix(int provPrefix) {
            this.provPrefix = provPrefix;
            return this;
        }

        public String getUserAuthTypeName() {
            return userAuthTypeName == null ? "" : userAuthTypeName;
        }

        public DataBean setUserAuthTypeName(String userAuthTypeName) {
            this.userAuthTypeName = userAuthTypeName;
            return this;
        }

        public String gettLSSigAPIUserSig() {
            return tLSSigAPIUserSig == null ? "" : tLSSigAPIUserSig;
        }

        public DataBean settLSSigAPIUserSig(String tLSSigAPIUserSig) {
            this.tLSSigAPIUserSig = tLSSigAPIUserSig;
            return this;
        }

        public String getSecondCode() {
            return secondCode == null ? "" : secondCode;
        }

        public void setSecondCode(String secondCode) {
            this.secondCode = secondCode;
        }

        public int getIsEnableFace() {
            return isEnableFace;
        }

        public void setIsEnableFace(int isEnableFace) {
            this.isEnableFace = isEnableFace;
        }

        public int getIsOpenFace() {
            return isOpenFace;
        }

        public void setIsOpenFace(int isOpenFace) {
            this.isOpenFace = isOpenFace;
        }

        /**
         * pass is the only boolean field, so its getter uses the is prefix.
         */
        public boolean isPass() {
            return pass;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public String getFacePicture() {
            return facePicture == null ? "" : facePicture;
        }

        public void setFacePicture(String facePicture) {
            this.facePicture = facePicture;
        }


        public String getDisplayName() {
            // Both branches return the field itself, so a null displayName is passed through; it
            // is not replaced by an empty string as in most getters.
            if (displayName == null) {
                return displayName;
            }

            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getAreaName() {
            return areaName == null ? "" : areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getIniPath() {
            return iniPath == null ? "" : iniPath;
        }

        public void setIniPath(String iniPath) {
            this.iniPath = iniPath;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public int getAreaid() {
            return areaid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public int getUserAuthType() {
            return userAuthType;
        }

        public void setUserAuthType(int userAuthType) {
            this.userAuthType = userAuthType;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getIsLogined() {
            return isLogined;
        }

        public void setIsLogined(int isLogined) {
            this.isLogined = isLogined;
        }

    }
}
