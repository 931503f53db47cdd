/*
 * Holds the signed-in user's session and profile in static fields that the whole app reads.
 * loginSuccees fills them: it copies a LoginModel.DataBean plus a token, face token and login type
 * passed in by the caller into the fields through setUserInfo, saves the same values through
 * Preferences, records the login time and sets the user state label. clear resets most of the
 * fields again. Many string getters turn null into an empty string. Many predicates compare the
 * numeric auth type, the level or the start of the area code against fixed values. The auth-type
 * name tables need setContext to have been called first.
 */
package com.pelvetec.lz;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.login.AutoLoginManager;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.SpUtils;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.utils.state.UserStateManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的当前用户登录的用户信息
 */
public class DemoCache {

    /**
     * Set only through setUserInfo(AdminUserVOS); loginSuccees leaves it untouched, and clear sets
     * it to null.
     */
    private static AdminUserVOS userInfo;

    private static String account;
    private static String displayName;
    private static String token;
    private static String authkey;
    private static String sessionID;
    private static String iniPath;
    /**
     * Area code as received at login; getAreaid may return it with provPrefix written in front
     * when the level is 4.
     */
    private static int areaid;
    private static int userid;
    private static String areaName;
    /**
     * Level code as listed in the javadoc of isProvince; it is 0 by default and after clear, so an
     * empty cache reads as province level.
     */
    private static int level;
    private static int provPrefix;
    private static String countyId;
    private static String countyName;
    private static String homesCode;
    private static String secondCode;
    private static int userAuthType;
    private static String userAuthTypeName;
    /**
     * Stored and returned unchanged; isLogin does not look at it and tests userid instead.
     */
    private static int isLogined;
    private static String loginType;

    private static String faceToken;
    private static String facePicture;
    private static int isEnableFace;
    private static int isOpenFace;
    private static String tLSSigAPIUserSig;
    private static String systemDomain;

    private static String company;
    private static String mobile;
    private static String CMSAccount;
    private static String CMSPassWord;
    private static String job;

    /**
     * Holds only the application context (see setContext); both auth-type name tables call
     * getString on it.
     */
    private static Context context;
    /**
     * Filled lazily by getAllMenus and set back to null by clear.
     */
    private static List<Function> menus;// 存放登录用户全部权限


    /**
     * Token，未设置时返回空字符串
     */
    public static String getToken() {
        // Returns "" instead of null, so callers can build headers or strings without a null
        // check; the empty string also stands for "no token".
        return token == null ? "" : token;
    }

    public static void setToken(String tToken) {
        token = tToken;
    }

    public static String getAuthkey() {
        // Unlike most getters here, this returns the raw field, which is null before login and
        // after clear.
        return authkey;
    }

    public static String getSessionID() {
        return sessionID;
    }

    public static String getIniPath() {
        return iniPath == null ? "" : iniPath;
    }

    public static String getCompany() {
        return company == null ? "" : company;
    }

    public static void setCompany(String company) {
        DemoCache.company = company;
    }


    public static String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public static void setMobile(String mobile) {
        DemoCache.mobile = mobile;
    }

    public static String getJob() {
        return job == null ? "" : job;
    }

    public static void setJob(String job) {
        DemoCache.job = job;
    }


    public static String getCMSAccount() {
        return CMSAccount == null ? "" : CMSAccount;
    }

    public static void setCMSAccount(String CMSAccount) {
        DemoCache.CMSAccount = CMSAccount;
    }

    public static String getCMSPassWord() {
        return CMSPassWord == null ? "" : CMSPassWord;
    }

    public static void setCMSPassWord(String CMSPassWord) {
        DemoCache.CMSPassWord = CMSPassWord;
    }

    public static String getCountyId() {
        // Defaults to "0" rather than "", so callers that parse the result as a number get 0 when
        // no county is set.
        return countyId == null ? "0" : countyId;
    }

    public static void setCountyId(String countyId) {
        DemoCache.countyId = countyId;
    }



    public static String gettLSSigAPIUserSig() {
        return tLSSigAPIUserSig == null ? "" : tLSSigAPIUserSig;
    }

    public static void settLSSigAPIUserSig(String tLSSigAPIUserSig) {
        DemoCache.tLSSigAPIUserSig = tLSSigAPIUserSig;
    }

    public static String getSystemDomain() {
        return systemDomain == null ? "" : systemDomain;
    }

    public static void setSystemDomain(String systemDomain) {
        DemoCache.systemDomain = systemDomain;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        DemoCache.level = level;
    }

    public static int getProvPrefix() {
        return provPrefix;
    }

    public static void setProvPrefix(int provPrefix) {
        DemoCache.provPrefix = provPrefix;
    }

    public static String getUserAuthTypeName() {
        return userAuthTypeName == null ? "" : userAuthTypeName;
    }

    public static void setUserAuthTypeName(String userAuthTypeName) {
        DemoCache.userAuthTypeName = userAuthTypeName;
    }

    public static String getCountyName() {
        return countyName == null ? "" : countyName;
    }

    public static void setCountyName(String countyName) {
        DemoCache.countyName = countyName;
    }

    /**
     * 账号
     */
    public static String getAccount() {
        // Returns the raw field and is null before login and after clear.
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /*姓名*/
    public static String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public static void setDisplayName(String displayName) {
        DemoCache.displayName = displayName;
    }

    public static void setAuthkey(String authkey) {
        DemoCache.authkey = authkey;
    }

    public static void setSessionID(String sessionID) {
        DemoCache.sessionID = sessionID;
    }

    public static int getUserAuthType() {
        return userAuthType;
    }

    public static void setUserAuthType(int userAuthType) {
        DemoCache.userAuthType = userAuthType;
    }

    public static int getAreaid() {
        if (DemoCache.getLevel() == 4) {
            try {
                // At village level (4), the decimal text of provPrefix and areaid is joined and
                // parsed again; for example provPrefix 46 and areaid 1234 give "461234", which
                // becomes 461234. If the joined text does not fit in an int, or a negative areaid
                // puts a minus sign inside it, the parse throws.
                return Integer.valueOf(provPrefix + "" + areaid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Reached at levels other than 4, and also when the parse at village level failed; the raw
        // areaid is returned in both cases.
        return areaid;
    }

    public static void setAreaid(int areaid) {
        DemoCache.areaid = areaid;
    }

    public static int getUserid() {
        return userid;
    }

    public static void setUserid(int userid) {
        DemoCache.userid = userid;
    }

    public static void setIniPath(String iniPath) {
        DemoCache.iniPath = iniPath;
    }

    public static String getHomesCode() {
        return homesCode == null ? "" : homesCode;
    }

    public static void setHomesCode(String homesCode) {
        DemoCache.homesCode = homesCode;
    }

    public static String getSecondCode() {
        return secondCode == null ? "" : secondCode;
    }

    public static void setSecondCode(String secondCode) {
        DemoCache.secondCode = secondCode;
    }

    /*区域名称*/
    public static String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    /*人脸*/
    public static String getFacePicture() {
        return facePicture == null ? "" : facePicture;
    }

    public static void setFacePicture(String facePicture) {
        DemoCache.facePicture = facePicture;
    }

    public static int getIsOpenFace() {
        return isOpenFace;
    }

    public static void setIsOpenFace(int isOpenFace) {
        DemoCache.isOpenFace = isOpenFace;
    }

    public static int getIsEnableFace() {
        return isEnableFace;
    }

    public static void setIsEnableFace(int isEnableFace) {
        DemoCache.isEnableFace = isEnableFace;
    }

    public static String getFaceToken() {
        return faceToken == null ? "" : faceToken;
    }

    public static void setFaceToken(String faceToken) {
        DemoCache.faceToken = faceToken;
    }

    public static int getIsLogined() {
        return isLogined;
    }

    public static void setIsLogined(int isLogined) {
        DemoCache.isLogined = isLogined;
    }

    public static String getLoginType() {
        return loginType == null ? "" : loginType;
    }

    public static void setLoginType(String loginType) {
        DemoCache.loginType = loginType;
    }

    public static void setAreaName(String areaName) {
        DemoCache.areaName = areaName;
    }

    public static AdminUserVOS getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(AdminUserVOS userInfo) {
        DemoCache.userInfo = userInfo;
    }

    /**
     * 清除容器
     */
    public static void clear() {
        // Resets only the fields assigned below. The others, such as iniPath, loginType,
        // isLogined, tLSSigAPIUserSig, systemDomain, company, mobile and the CMS fields, keep
        // their last values. userid becomes 0, which makes isLogin false. menus becomes null,
        // which makes getAllMenus read from storage on its next call.
        account = null;
        displayName = null;
        areaName = null;
        level = 0;
        areaid = 0;
        countyId = null;
        countyName = null;
        provPrefix = 0;
        userAuthType = 0;
        userAuthTypeName = null;
        userid = 0;
        facePicture = null;
        faceToken = null;
        isOpenFace = 0;
        isEnableFace = 0;
        homesCode = null;
        secondCode = null;
        job = null;
        token = null;
        sessionID = null;
        authkey = null;
        userInfo = null;
        menus = null;
    }

    /**
     * 保存成功登录用户信息
     */
    public static void setUserInfo(String tJob, String tAccount, String tDisplayName, String tToken, String
            tAuthkey, String
                                           tSessionID, int
                                           tAreaid, String
                                           tCountyId, String
                                           tCountyName, int
                                           tUserAuthType,
                                   String
                                           tUserAuthTypeName,
                                   int
                                           tUserid, String
                                           tAreaName,
                                   int tLevel, int
                                           tProvPrefix, String
                                           tFacePicture, int
                                           tIsOpenFace, int
                                           tIsEnableFace, int
                                           tIsLogined, String
                                           tFaceToken, String
                                           tLoginType, String
                                           tHomesCode, String
                                           tSecondCode, String
                                           tTLSSigAPIUserSig, String
                                           tCMSAccount, String
                                           tCMSPassWord, String
                                           tCompany, String
                                           tMobile
    ) {
        // Every parameter goes into the field of the same meaning; there is no iniPath parameter,
        // so loginSuccees sets it with a separate call.
        account = tAccount;
        displayName = tDisplayName;
        token = tToken;
        authkey = tAuthkey;
        sessionID = tSessionID;
        areaid = tAreaid;
        countyId = tCountyId;
        countyName = tCountyName;
        userAuthType = tUserAuthType;
        userAuthTypeName = tUserAuthTypeName;
        userid = tUserid;
        areaName = tAreaName;
        level = tLevel;
        provPrefix = tProvPrefix;
        facePicture = tFacePicture;
        isOpenFace = tIsOpenFace;
        isEnableFace = tIsEnableFace;
        isLogined = tIsLogined;
        faceToken = tFaceToken;
        loginType = tLoginType;
        homesCode = tHomesCode;
        secondCode = tSecondCode;
        tLSSigAPIUserSig = tTLSSigAPIUserSig;
        job = tJob;
        CMSAccount = tCMSAccount;
        CMSPassWord = tCMSPassWord;
        company = tCompany;
        mobile = tMobile;
        // These two calls run only after all the fields above are assigned, so anything they read
        // from this cache sees the new user's values rather than the previous ones.
        SpUtils.get().init();
        TrtcManager.get().trtcIMLogin();
    }

    /**
     * Label of the unknown status in the status filters, where it stands for "no status filter".
     */
    public static String getUnknownStatusLabel() {
        return "全部";
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeping the application context rather than the passed one avoids holding an Activity in
        // a static field; a null argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    /**
     * 是否人脸认证开
     */
    public static boolean isOpenFace() {
        // Only the value 1 counts as on; any other stored value, including the default 0, reads as
        // off.
        return 1 == isOpenFace;
    }

    public static boolean isOpenFace(int faceOpen) {
        return 1 == faceOpen;
    }

    /**
     * 是否开启巡检人脸
     */
    public static boolean isOpenPatrolFace() {
        return 1 == getIsEnableFace();
    }

    /**
     * 是否录脸
     */
    public static boolean isEnterFace() {
        // getFacePicture never returns null, so the null test here never fails; a picture value of
        // "0" counts the same as an empty one, meaning no face has been enrolled.
        return DemoCache.getFacePicture() != null && !DemoCache
                .getFacePicture().isEmpty() && !"0".equals(DemoCache
                .getFacePicture());
    }

    public static boolean isEnterFace(String facePicture) {
        return facePicture != null && !facePicture.isEmpty() && !"0"
                .equals(facePicture);
    }

    public static String getStringByUserAuthType(int user_auth_type) {
        // A non-empty stored name is returned for the logged-in user's own auth type; any other
        // type (another user's, as in the car register list) is looked up in the table.
        if (user_auth_type == getUserAuthType() && !TextUtils.isEmpty(getUserAuthTypeName())) {
            return getUserAuthTypeName();
        }
        // The position in the list is the auth type minus one, so the 26 entries cover types 1 to
        // 26. Building the table needs setContext to have run, because entry 15 comes from a
        // resource.
        List<String> stringList = new ArrayList<>();
        stringList.add("管理员");
        stringList.add("普通用户");
        stringList.add("乡村道专管员");
        stringList.add("乡镇路长办公室");
        stringList.add("公路养护所");
        stringList.add("公路执法局");
        stringList.add("总路长办公室");
        stringList.add("运管所");
        stringList.add("人保财险");
        stringList.add("养护公司");
        stringList.add("村路长");
        stringList.add("路长办主任");
        stringList.add("路长办副主任");
        stringList.add("路长办常务副主任");
        stringList.add(context.getString(R.string.shijiaotongjuguanliyuan));
        // Types 16 to 19 map to empty strings in this table; getFullNameByUserAuthType has a
        // resource name for type 16.
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("省交通厅管理员");
        stringList.add("省交通局管理员");
        stringList.add("公路分局");
        stringList.add("省交建局");
        stringList.add("县财政局");
        stringList.add("市财政局");
        stringList.add("省财政厅");

        String sTemp;
        // Types above 26 and negative types get the greeting string. For example, 66 (see
        // isWYCJRYLD) gets the greeting, unless it is the user's own type and a stored name
        // exists.
        if (user_auth_type > stringList.size() || user_auth_type < 0) {
            sTemp = "欢迎您";
        } else {
            try {
                // Type 0 passes the range check and calls get(-1), which throws; the catch then
                // returns the same greeting string.
                sTemp = stringList.get(user_auth_type - 1);
            } catch (Exception e) {
                e.printStackTrace();
                sTemp = "欢迎您";
            }
        }
        return sTemp;
    }

    public static String getFullNameByUserAuthType(int auth_type) {
        // Same rule as getStringByUserAuthType: this returns the stored name for the user's own
        // auth_type when a name is stored.
        if (auth_type == getUserAuthType() && !TextUtils.isEmpty(getUserAuthTypeName())) {
            return getUserAuthTypeName();
        }
        // Type 0 is handled before the table is built, so it returns "" without touching context.
        if (auth_type == 0) {
            return "";
        }
        // The whole lookup sits inside this try, so a failed resource lookup, including one made
        // when context is null, gives "" instead of throwing.
        try {
            String sTemp = "";

            List<String> stringList = new ArrayList<>();
            stringList.add(context.getString(R.string.guanliyuan));
            stringList.add(context.getString(R.string.putongyonghu));
            // Entry 3 is joined from a resource string and Constant.getZGYStr(), so its text can
            // differ from the fixed string used for type 3 in getStringByUserAuthType.
            stringList.add(CommonUtils.getResString(R.string.country_road) + Constant.getZGYStr());
            stringList.add(context.getString(R.string.xiangzhenluzhangbangongs));
            stringList.add(context.getString(R.string.gongluyanghusuo));
            stringList.add(context.getString(R.string.gongluzhifaju));
            stringList.add(context.getString(R.string.zongluzhangbangongshi));
            stringList.add(context.getString(R.string.yunguansuo));
            stringList.add(context.getString(R.string.renbaocaixian));
            stringList.add(context.getString(R.string.yanghugongs));
            stringList.add(context.getString(R.string.cunluzhang));
            stringList.add(context.getString(R.string.luzhangbanzhuren));
            stringList.add(context.getString(R.string.luzhangbanfuzhuren));
            stringList.add(context.getString(R.string.luzhangbanchangwufuzhuren));
            stringList.add(context.getString(R.string.shijiaotongjuguanliyuan));
            stringList.add(context.getString(R.string.gongluzhanzhanzhang));
            stringList.add("");
            stringList.add("");
            stringList.add("");
            stringList.add("省交通厅管理员");
            stringList.add("省交通局管理员");
            stringList.add("公路分局");
            stringList.add("省交建局");
            stringList.add("县财政局");
            stringList.add("市财政局");
            stringList.add("省财政厅");
            // Types outside 1 to 26 give "". Types 17 to 19 also give "", because their entries
            // are empty.
            if (auth_type > stringList.size() || auth_type < 0) {
                sTemp = "";
            } else {
                // Example: type 4 reads index 3, the xiangzhenluzhangbangongs resource string.
                sTemp = stringList.get(auth_type - 1);
            }

            return sTemp;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isZGY() {
        // The role predicates below all read the auth type stored at login; after clear it is 0,
        // so every one of them returns false.
        return 3 == DemoCache.getUserAuthType();
    }

    public static boolean isXiangLuZhang() {
        return 4 == DemoCache.getUserAuthType();
    }

    public static boolean isCunLuZhang() {
        return 11 == DemoCache.getUserAuthType();
    }

    public static boolean isXiangLuZhang(int userauthType) {
        return 4 == userauthType;
    }

    public static boolean isZongLuZhang() {
        return 7 == DemoCache.getUserAuthType();
    }

    public static boolean isZongLuZhang(int userauthType) {
        return 7 == userauthType;
    }

    /**
     * 是否管理员
     */
    public static boolean isAdmin() {
        return 1 == DemoCache.getUserAuthType();
    }

    /**
     * 是否外业人员联动
     */
    public static boolean isWYCJRYLD() {
        // Types 65 and 66 lie outside the name tables, so their labels come only from a stored
        // userAuthTypeName.
        return 66 == DemoCache.getUserAuthType();
    }

    /**
     * 是否外业人员
     */
    public static boolean isWYCJRY() {
        return 65 == DemoCache.getUserAuthType();
    }

    /**
     * 是否养护所
     */
    public static boolean isYangHu() {
        return 5 == DemoCache.getUserAuthType();
    }

    /**
     * 是否养护公司
     */
    public static boolean isYangHuGS() {
        return 10 == DemoCache.getUserAuthType();
    }

    /**
     * Tests the same value, 10, as isYangHuGS, so both return the same result.
     */
    public static boolean isSGF() {
        return 10 == DemoCache.getUserAuthType();
    }

    /**
     * 是否养护类用户（养护所、执法局、运管所、养护公司）
     */
    public static boolean isYangHuType() {
        // True for any of the four types 5, 6, 8 and 10; isYangHu and isYangHuGS each test only
        // one of them.
        return 5 == DemoCache.getUserAuthType() || 6 == DemoCache.getUserAuthType() || 8 == DemoCache.getUserAuthType() || 10 == DemoCache.getUserAuthType();
    }

    /**
     * 是否保险
     */
    public static boolean isBaoXian() {
        return 9 == DemoCache.getUserAuthType();
    }

    // 省交通厅管理员角色 20
    public static boolean isProvinceT() {
        return 20 == DemoCache.getUserAuthType();
    }

    // 省交通局管理员角色 21
    public static boolean isProvinceJ() {
        return 21 == DemoCache.getUserAuthType();
    }

    // 公路分局 22
    public static boolean isGLFJ() {
        return 22 == DemoCache.getUserAuthType();
    }

    // 市交通局管理员角色 15
    public static boolean isCityJ() {
        return 15 == DemoCache.getUserAuthType();
    }

    // 省交建局 23
    public static boolean isSJJJ() {
        return 23 == DemoCache.getUserAuthType();
    }

    // 县财政局 24
    public static boolean isCountyCZJ() {
        return 24 == DemoCache.getUserAuthType();
    }

    // 市财政局 25
    public static boolean isCityCZJ() {
        return 25 == DemoCache.getUserAuthType();
    }

    // 省财政厅 26
    public static boolean isProCZT() {
        return 26 == DemoCache.getUserAuthType();
    }

    /**
     * 0.省
     * 1.市
     * 2.县
     * 3.乡
     * 4.村
     */
    public static boolean isProvince() {
        // These compare the raw level; isVill matches level 4, the same level at which getAreaid
        // writes provPrefix in front of the area code.
        return DemoCache.getLevel() == 0;
    }

    public static boolean isCity() {
        return DemoCache.getLevel() == 1;
    }

    public static boolean isCounty() {
        return DemoCache.getLevel() == 2;
    }

    public static boolean isTown() {
        return DemoCache.getLevel() == 3;
    }

    public static boolean isVill() {
        return DemoCache.getLevel() == 4;
    }

    /**
     * 当前登录用户区域编码是否以46开头
     */
    public static boolean isHN() {
        // Reads getAreaid rather than the raw field, so at village level the test runs on the text
        // with provPrefix in front of the area code.
        return (DemoCache.getAreaid() + "").startsWith("46");
    }

    public static boolean isHN(int areaId) {
        // Works on any area id given by the caller; it does not join provPrefix to it.
        return (areaId + "").startsWith("46");
    }

    /**
     * 福建
     */
    public static boolean isFJ() {
        return (DemoCache.getAreaid() + "").startsWith("350");
    }

    public static boolean isLX() {
        return (DemoCache.getAreaid() + "").startsWith("6229");
    }

    public static void loginSuccees(LoginModel.DataBean loginModel,
                                    String token, String facetoken,
                                    String logintype) {
        // Everything except token, facetoken and logintype is read from the login response; those
        // three come from the caller.
        String tempAccount = loginModel.getAccount();
        String authkey = loginModel.getAuthKey();
        String displayname = loginModel.getDisplayName();
        String sessionid = loginModel.getSessionId();
        int areaid = loginModel.getAreaid();
        String countyid = loginModel.getCountyId();
        int userid = loginModel.getUserId();
        int userauthtype = loginModel
                .getUserAuthType();
        String inipath = loginModel.getIniPath();

        String areaname = loginModel.getAreaName();
        String facePicture = loginModel.getFacePicture();
        int isOpenFace = loginModel.getIsOpenFace();
        int isEnableFace = loginModel.getIsEnableFace();
        int isLogined = loginModel.getIsLogined();
        String homesCode = loginModel.getHomesCode();
        String secondCode = loginModel.getSecondCode();
        int level = loginModel.getLevel();
        int provPrefix = loginModel.getProvPrefix();
        String userAuthTypeName = loginModel.getUserAuthTypeName();

        String tLSSigAPIUserSig = loginModel.gettLSSigAPIUserSig();
        String CountyName = loginModel.getCountyName();
        String job = loginModel.getJob();
        String CMSAccount = loginModel.getCMSAccount();
        String CMSPassWord = loginModel.getCMSPassWord();
        String mCompany = loginModel.getCompany();
        String mMobile = loginModel.getMobile();

        // The fields are set before getStringByUserAuthType runs at the end, so its own-type
        // shortcut compares against the new user's type and stored name.
        setUserInfo(job, tempAccount, displayname, token, authkey,
                sessionid, areaid, countyid, CountyName, userauthtype,
                userAuthTypeName, userid, areaname, level, provPrefix,
                facePicture, isOpenFace, isEnableFace, isLogined, facetoken,
                logintype, homesCode, secondCode, tLSSigAPIUserSig, CMSAccount, CMSPassWord, mCompany,
                mMobile
        );
        // setUserInfo has no iniPath parameter, so the value is stored here.
        setIniPath(inipath);

        // Saves the same values, now including inipath, so a later start can rebuild the session.
        Preferences.saveLoginInfo(job, tempAccount, displayname, token, authkey,
                sessionid, areaid, countyid, CountyName, userauthtype,
                userAuthTypeName, inipath, userid, areaname, level, provPrefix,
                facePicture, isOpenFace, isEnableFace, isLogined, facetoken,
                logintype, homesCode, secondCode, tLSSigAPIUserSig, CMSAccount, CMSPassWord, mCompany,
                mMobile
        );

        // Records when this login happened.
        AutoLoginManager.saveLoginTime();

        // Sets the user state to the label of the user's own auth type: the stored name if it is
        // not empty, otherwise the table entry or the greeting string.
        UserStateManage.init().setState(getStringByUserAuthType(getUserAuthType()));
    }

    public static String getAllCityStr() {
        // The choice rests only on the first four digits of getAreaid; any code that does not
        // start with 6523 gets "全市".
        return (DemoCache.getAreaid() + "").startsWith("6523") ? "全州" : "全市";

    }

    public static String getAllCountStr() {
        // isYHT decides between the two labels; getCompletionSpeedIcon below uses the same test to
        // pick one of two icons.
        return isYHT() ? "全区" : "全县";
    }

    public static int getCompletionSpeedIcon() {
        return isYHT() ? R.mipmap.icon_completion_speed : R.mipmap.icon_completion_speed2;
    }

    public static boolean isYHT() {
        // Like the other prefix tests, this uses getAreaid, so the result at village level depends
        // on provPrefix.
        return (DemoCache.getAreaid() + "").startsWith("320114");
    }

    public static boolean isXJ() {
        return (DemoCache.getAreaid() + "").startsWith("65");
    }


    /**
     * 获取登录用户全部权限，为空时从本地缓存读取
     *
     * @return 获取登录用户全部权限
     */
    public static List<Function> getAllMenus() {
        // Reads from storage when the list is null or empty. If storage also holds an empty list,
        // every call reads storage again.
        if (menus == null || menus.isEmpty()) {
            menus = FunctionSPHelper.getInstance().getMenuAll();
        }
        return menus;
    }

    public static boolean isLogin() {
        // Uses userid rather than isLogined; setUserInfo sets it at login and clear sets it back
        // to 0.
        return DemoCache.getUserid() != 0;
    }
}
