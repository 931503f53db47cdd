/*
 * Keeps the logged-in user's account, tokens, region, role, face-login state and a launch counter
 * in the private SharedPreferences file "LUZHANGAPP", reached through ApplicationManage's
 * application context. saveLoginInfo writes every field through its own setter. getLoginInfo later
 * reads them back, turns the ids stored as strings into ints and passes everything to DemoCache.
 * It does this only when account, token, authkey and session id are all non-empty. Some string
 * getters turn a missing value into "" while others return null, and int getters return 0 for a
 * missing key.
 */
package com.pelvetec.lz.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.utils.ApplicationManage;

public class Preferences {
    /**
     * These two constants are the only values saveLoginType accepts; any other value, null
     * included, makes it throw.
     */
    public static final String LOGIN_TYPE_ACCOUNT = "accountType";
    public static final String LOGIN_TYPE_FACE = "faceType";

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_AUTHKEY = "authkey";
    private static final String KEY_USER_DISPLAYNAME = "displayName";
    private static final String KEY_USER_SESSIONID = "sessionid";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_AREA_ID = "areaid";
    private static final String KEY_COUNTY_ID = "countyId";
    private static final String KEY_COUNTY_NAME = "countyName";
    private static final String KEY_USER_AUTH_TYPE = "userAuthType";
    private static final String KEY_USER_AUTHTYPENAME = "userAuthTypeName";
    private static final String KEY_INIPATH = "iniPath";
    private static final String KEY_AREANAME = "areaName";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_SYSTEMDOMAIN = "SystemDomain";
    private static final String KEY_PROVPREFIX = "provPrefix";
    private static final String KEY_FACE_PICTURE = "facePicture";
    private static final String KEY_IS_OPEN_FACE = "isOpenFace";
    private static final String KEY_IS_ENABLE_FACE = "isEnableFace";
    private static final String KEY_IS_LOGINED_FACE = "isLogined";
    private static final String KEY_FACE_LOGIN_TOKEN = "faceLoginToken";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_HOMES_CODE = "homesCode";
    private static final String KEY_SECOND_CODE = "secondCode";
    private static final String KEY_TLSSIGAPIUSERSIG = "tLSSigAPIUserSig";
    private static final String KEY_JOB = "job";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_CMSACCOUNT = "CMSAccount";
    private static final String KEY_CMSPASSWORD = "CMSPassWord";
    private static final String KEY_LAUNCH_COUNT = "launchCount";


    /**
     * 基础配置
     */
    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    /**
     * Returns null when no account has been saved; getLoginInfo treats null or empty as "not
     * logged in".
     */
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveDisplayName(String displayName) {
        saveString(KEY_USER_DISPLAYNAME, displayName);
    }

    public static String getDisplayName() {
        return getString(KEY_USER_DISPLAYNAME);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveUserAuthkey(String authkey) {
        saveString(KEY_USER_AUTHKEY, authkey);
    }

    public static void saveIniPath(String iniPath) {
        saveString(KEY_INIPATH, iniPath);
    }

    public static void saveAreaName(String areaName) {
        saveString(KEY_AREANAME, areaName);
    }

    public static void saveCountyName(String countyName) {
        saveString(KEY_COUNTY_NAME, countyName);
    }

    public static void saveFacePicture(String facePicture) {
        saveString(KEY_FACE_PICTURE, facePicture);
    }

    /**
     * The face flags are stored as ints, not booleans, and read back as 0 when absent.
     */
    public static void saveIsOpenFace(int isOpenFace) {
        saveInt(KEY_IS_OPEN_FACE, isOpenFace);
    }

    public static void saveIsLogined(int isLogined) {
        saveInt(KEY_IS_LOGINED_FACE, isLogined);
    }

    public static void saveIsEnableFace(int isEnableFace) {
        saveInt(KEY_IS_ENABLE_FACE, isEnableFace);
    }

    public static void saveFaceToken(String faceToken) {
        saveString(KEY_FACE_LOGIN_TOKEN, faceToken);
    }

    public static void saveLoginType(String loginType) {
        // Neither constant equals null, so a null type also takes the throwing branch and nothing
        // is stored.
        if (LOGIN_TYPE_ACCOUNT.equals(loginType) || LOGIN_TYPE_FACE.equals(loginType)) {
            saveString(KEY_LOGIN_TYPE, loginType);
        } else {
            throw new NullPointerException("登录类型出错");
        }
    }

    public static void saveLevel(int level) {
        saveInt(KEY_LEVEL, level);
    }

    public static void saveJob(String job) {
        saveString(KEY_JOB, job);
    }

    public static void saveCompany(String company) {
        saveString(KEY_COMPANY, company);
    }

    public static void saveMobile(String mobile) {
        saveString(KEY_MOBILE, mobile);
    }

    public static void saveCMSAccount(String CMSAccount) {
        saveString(KEY_CMSACCOUNT, CMSAccount);
    }

    public static void saveCMSPwd(String CMSpwd) {
        saveString(KEY_CMSPASSWORD, CMSpwd);
    }


    public static void saveProvPrefix(int provPrefix) {
        saveInt(KEY_PROVPREFIX, provPrefix);
    }

    public static void saveUserAuthTypeName(String userAuthTypeName) {
        saveString(KEY_USER_AUTHTYPENAME, userAuthTypeName);
    }


    public static void saveTLSSigAPIUserSig(String tLSSigAPIUserSig) {
        saveString(KEY_TLSSIGAPIUSERSIG, tLSSigAPIUserSig);
    }

    public static void saveSystemdomain(String systemdomain) {
        saveString(KEY_SYSTEMDOMAIN, systemdomain);
    }

    /**
     * Unlike getAreaName and the other defaulting getters, this one passes a missing value on as
     * null.
     */
    public static String getSystemdomain() {
        return getString(KEY_SYSTEMDOMAIN);
    }


    /**
     * Returns 0 when no level was saved, which is indistinguishable from a stored level of 0.
     */
    public static int getLevel() {
        return getInt(KEY_LEVEL);
    }

    public static int getProvPrefix() {
        return getInt(KEY_PROVPREFIX);
    }

    public static String getUserAuthTypeName() {
        return getString(KEY_USER_AUTHTYPENAME);
    }

    public static String getUserAuthkey() {
        return getString(KEY_USER_AUTHKEY);
    }

    public static String getCompany() {
        return getString(KEY_COMPANY);
    }

    public static String getMobile() {
        return getString(KEY_MOBILE);
    }


    public static String getAreaName() {
        // A missing name becomes "" instead of null. The key is read twice, once for the test and
        // once for the result, e.g. a stored "East" is returned by the second read.
        return null == getString(KEY_AREANAME) ? "" : getString(KEY_AREANAME);
    }

    public static String getCountyName() {
        return null == getString(KEY_COUNTY_NAME) ? "" : getString(KEY_COUNTY_NAME);
    }


    public static String getJob() {
        return null == getString(KEY_JOB) ? "" : getString(KEY_JOB);
    }

    public static String getCMSAccount() {
        return null == getString(KEY_CMSACCOUNT) ? "" : getString(KEY_CMSACCOUNT);
    }

    public static String getCMSPwd() {
        return null == getString(KEY_CMSPASSWORD) ? "" : getString(KEY_CMSPASSWORD);
    }

    public static String getFacePicture() {
        return null == getString(KEY_FACE_PICTURE) ? "" : getString(KEY_FACE_PICTURE);
    }

    public static int isOpenFace() {
        return getInt(KEY_IS_OPEN_FACE);
    }

    public static int getIsEnableFace() {
        return getInt(KEY_IS_ENABLE_FACE);
    }

    public static int getIsLogined() {
        return getInt(KEY_IS_LOGINED_FACE);
    }

    public static String getFaceToken() {
        return null == getString(KEY_FACE_LOGIN_TOKEN) ? "" : getString(KEY_FACE_LOGIN_TOKEN);
    }

    public static String getLoginType() {
        // Returns "" when absent. Otherwise it returns one of the two LOGIN_TYPE constants, since
        // saveLoginType stores nothing else.
        return null == getString(KEY_LOGIN_TYPE) ? "" : getString(KEY_LOGIN_TYPE);
    }

    public static String getHomesCode() {
        return null == getString(KEY_HOMES_CODE) ? "" : getString(KEY_HOMES_CODE);
    }

    public static String getSecondCode() {
        return null == getString(KEY_SECOND_CODE) ? "" : getString(KEY_SECOND_CODE);
    }

    public static String getTLSSigAPIUserSig() {
        return null == getString(KEY_TLSSIGAPIUSERSIG) ? "" : getString(KEY_TLSSIGAPIUSERSIG);
    }


    public static String getIniPath() {
        return null == getString(KEY_INIPATH) ? "" : getString(KEY_INIPATH);
    }

    public static void saveUserSessionID(String sessionid) {
        saveString(KEY_USER_SESSIONID, sessionid);
    }


    public static void saveHomesCode(String homesCode) {
        saveString(KEY_HOMES_CODE, homesCode);
    }

    public static void saveSecondCode(String seconde) {
        saveString(KEY_SECOND_CODE, seconde);
    }


    public static String getUserSessionID() {
        return getString(KEY_USER_SESSIONID);
    }

    //启动次数加一
    public static void updateLaunchCount() {
        // Reads the stored count, which is 0 if it was never saved, and writes it back plus one,
        // so the first call stores 1 and the third stores 3.
        saveInt(KEY_LAUNCH_COUNT, getInt(KEY_LAUNCH_COUNT) + 1);
    }

    public static void saveUserAuthType(int userAuthType) {
        // The auth type is kept as its decimal string, e.g. 3 becomes "3". getUserAuthType returns
        // that string or null, and getLoginInfo parses it back to an int.
        saveString(KEY_USER_AUTH_TYPE, String.valueOf(userAuthType));
    }

    public static String getUserAuthType() {
        return getString(KEY_USER_AUTH_TYPE);
    }

    public static void saveAreaid(int areaid) {
        // The area id is stored as a string like the auth type, e.g. 42 becomes "42", so getAreaid
        // returns a String.
        saveString(KEY_AREA_ID, String.valueOf(areaid));
    }

    public static void saveCountyId(String countyId) {
        // The county id is stored exactly as given, with no int conversion, unlike the area id and
        // user id.
        saveString(KEY_COUNTY_ID, countyId);
    }

    public static String getUserid() {
        return getString(KEY_USER_ID);
    }

    public static void saveUserid(int userid) {
        // The user id is stored as its decimal string; getLoginInfo falls back to "0" when it is
        // missing before parsing.
        saveString(KEY_USER_ID, String.valueOf(userid));
    }

    public static String getAreaid() {
        return getString(KEY_AREA_ID);
    }

    public static String getCountyId() {
        return getString(KEY_COUNTY_ID);
    }


    /**
     * 基础方法
     */
    private static void saveString(String key, String value) {
        // Each call opens its own editor and applies one key, so a multi-field save such as
        // saveLoginInfo is a series of separate writes, not one atomic batch.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static void removeString(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    private static String getString(String key) {
        // A missing key reads as null here; each public getter decides whether to pass that on or
        // replace it with "".
        return getSharedPreferences().getString(key, null);
    }


    private static int getInt(String key) {
        // A missing int key reads as 0, which callers cannot distinguish from a stored 0.
        return getSharedPreferences().getInt(key, 0);
    }


    /**
     * Package-private, so other classes in this package open the same "LUZHANGAPP" file; it needs
     * ApplicationManage's context to be set.
     */
    static SharedPreferences getSharedPreferences() {
        return ApplicationManage.getApplicationContext().getSharedPreferences("LUZHANGAPP", Context.MODE_PRIVATE);
    }


    //保存用户信息
    public static void saveLoginInfo(String job, String account, String displayName, String token, String authkey, String sessionID, int areaid, String countyId, String countyName,
                                     int userAuthType, String userAuthTypeName, String iniPath, int userid, String areaNmae, int level, int provPrefix, String facePicture,
                                     int isOpenFace, int isEnableFace, int isLogined, String faceToken, String loginType, String homesCode,
                                     String secondCode, String tLSSigAPIUserSig, String CMSAccount, String CMSPassWord, String company, String mobile
    ) {
        // Fields are written one apply() at a time in the order below; a throw part way through
        // leaves the earlier fields saved.
        saveUserAccount(account);
        saveDisplayName(displayName);
        saveUserToken(token);
        saveUserAuthkey(authkey);
        saveUserSessionID(sessionID);
        saveUserAuthType(userAuthType);
        saveAreaid(areaid);
        saveCountyId(countyId);
        saveCountyName(countyName);
        saveUserid(userid);
        saveIniPath(iniPath);
        saveAreaName(areaNmae);
        saveFacePicture(facePicture);
        saveIsOpenFace(isOpenFace);
        saveIsEnableFace(isEnableFace);
        saveIsLogined(isLogined);
        saveFaceToken(faceToken);
        // saveLoginType throws for any type other than the two constants. By then the fields above
        // are already written and those below are not, leaving a partially updated login.
        saveLoginType(loginType);
        saveSecondCode(secondCode);
        saveLevel(level);
        saveProvPrefix(provPrefix);
        saveUserAuthTypeName(userAuthTypeName);
        saveTLSSigAPIUserSig(tLSSigAPIUserSig);
        saveJob(job);
        saveCMSAccount(CMSAccount);
        saveCMSPwd(CMSPassWord);
        saveCompany(company);
        saveMobile(mobile);
        saveHomesCode(homesCode);
    }

    //获取用户登录信息
    public static void getLoginInfo() {
        // Returns nothing; its only effect is to fill DemoCache from the stored values, or to
        // leave it untouched.
        String account = getUserAccount();
        String displayName = getDisplayName();
        String token = getUserToken();
        String authkey = getUserAuthkey();
        String sessionID = getUserSessionID();
        String userAuthType = getUserAuthType();
        String areaid = getAreaid();
        String countyId = getCountyId();
        String userid = getUserid();
        String iniPath = getIniPath();
        String areanName = getAreaName();
        String countyName = getCountyName();
        //人脸识别相关
        String facePicture = getFacePicture();
        String faceToken = getFaceToken();
        String loginType = getLoginType();
        String homesCode = getHomesCode();
        String secondCode = getSecondCode();
        String job = getJob();
        String company = getCompany();
        String mobile = getMobile();
        String CMSAccount = getCMSAccount();
        String CMSPassWord = getCMSPwd();
        String tLSSigAPIUserSig = getTLSSigAPIUserSig();

        // Int fields come back as 0 when absent, e.g. a user with no saved level gets level 0.
        int levelInt = getLevel();
        int provPrefixInt = getProvPrefix();
        String userAuthTypeNameStr = getUserAuthTypeName();
        int isOpenFaceInt = isOpenFace();
        int isEnableFaceInt = getIsEnableFace();
        int isLoginedInt = getIsLogined();

        // A missing id falls back to "0" before parsing, so an absent auth type gives 0. A stored
        // string that is not a decimal int makes Integer.valueOf throw NumberFormatException
        // before the cache is filled.
        int userAuthTypevalue = Integer.valueOf(null != userAuthType ? userAuthType : "0");

        int areaidNumeric = Integer.valueOf(null != areaid ? areaid : "0");
        int userid_int = Integer.valueOf(null != userid ? userid : "0");

        // The cache is filled only when all four session fields are non-null and non-empty;
        // otherwise DemoCache is not changed, and neither is its ini path.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(authkey) && !TextUtils.isEmpty(sessionID)) {
            DemoCache.setUserInfo(job, account, displayName, token, authkey, sessionID, areaidNumeric, countyId, countyName,
                    userAuthTypevalue, userAuthTypeNameStr, userid_int, areanName, levelInt, provPrefixInt, facePicture, isOpenFaceInt, isEnableFaceInt,
                    isLoginedInt, faceToken, loginType, homesCode, secondCode, tLSSigAPIUserSig, CMSAccount, CMSPassWord, company, mobile);

            // The ini path goes in through a separate call because setUserInfo takes no ini path
            // argument; it is "" when none was saved.
            DemoCache.setIniPath(iniPath);
        }
    }

}
