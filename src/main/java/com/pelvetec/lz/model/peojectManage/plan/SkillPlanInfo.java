/*
 * Holds one road-maintenance plan record: many string, int and nested-object fields, with getters
 * that turn most null values into an empty string or empty list, plus Parcelable support so the
 * record can be passed through an Android Parcel. Funds editability is derived from isAppear, and
 * the basic-info object is built lazily from this object's own GsonUtil string form when none was
 * supplied. Parceling writes the parent FundsBasisInfo part first and then every field here in one
 * fixed order. The Parcel constructor reads them back in that same order, so any field added or
 * moved must change both lists together.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveRoadInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FundsBasisInfo, whose own Parcel constructor and writeToParcel run ahead of this class's
 * fields. The fields are protected, so subclasses can read them directly and bypass the
 * null-to-empty getters.
 */
public class SkillPlanInfo extends FundsBasisInfo implements Parcelable {
    protected String creatTime;//date 创建时间
    protected String yearPlan;//string 所属计划
    protected SkillReserveInfo hnPlanBaseVO;//对象 养护管养基本信息（列表页）

    protected String projectName;// 项目名
    protected String projectNumber;//string 项目编号
    protected String dangerStartPile;//个体记录，起始桩号
    protected String dangerEndPile;//个体记录，结束桩号
    protected String dangerDistance;//个体记录，里程
    protected String designScheme;//string 设计方案
    protected String buildUnit;//施工单位
    protected String schemeTime;//date 施工时间
    protected String examineNumber;

    protected String buildNature;
    protected String money;//string 所需资金（万元）
    protected String buildMoney;

    protected int isStick;
    protected int isAppear;//int 为 1 时资金不可编辑
    protected int isBack;
    protected int isProvince;
    protected int addPerson;

    /**
     * Both list fields may be null, for example after unparceling a record that was written with a
     * null list. Their getters hide that from callers but do not fill the field in.
     */
    protected List<SkillReserveRoadInfo> hnMaintainStoreDetailEntitys;//array 个体记录，里程，道路状况，路面类型，技术等级数组
    protected SafatyStatusInfo hnSafeDetailEntityVO;//object 对象 个体记录，安全状况
    protected List<SafatyRoadInfo> HnSafetyProjectVO;//array 列表，安全技术状况和养护工程实体数组
    protected SkillStatusInfo skillStatusInfo;

    protected int areaid;//int 地区id
    /**
     * 三级：隐患排查
     * <p>
     * <p>
     * 道路类型字段 1，一级公路，2二级公路，3.三级公路，4 四级公路， 5县道，6乡道， 7农村公路。
     */
    protected int roadType;//int 道路类型

    /**
     * 三级 排查的乡镇名字
     */
    protected String townName;//string 乡镇名字
    /**
     * 三级   排查的道路编号
     */
    protected String rdPathCode;//string 行政县道编号
    /**
     * 三级   排查的道路名字
     */
    protected String rdPathName;//string 行政县道名字
    /**
     * 三级   排查的道路里程
     */
    protected String distance;//string 里程（公里）

    /**
     * 二级、三级 的养护里程
     */
    protected String maintainDistance;//string 养护里程
    /**
     * 三级、四级 上次评定时间
     */
    protected String evaluateYear;//date 上次评定时间

    //=========评定指标开始==========

    /**
     * 二级
     */
    protected String startPile;//string 起始桩号
    /**
     * 二级
     */
    protected String endPile;//string 结束桩号
    /**
     * 二级
     */
    protected String length;//string  距离长度

    /**
     * 二级、三级  路面类
     */
    protected String pqi;//string 路面类：路面行驶质量指数PQI
    /**
     * 二级、三级路面类
     */
    protected String pqiEvaluate;//string 路面类：路面行驶质量指数PQI评定最低等级
    /**
     * 二级 路面类
     */
    protected String rqi;//string 路面类：路面车辙指数RQI
    /**
     * 二级路面类
     */
    protected String rqiEvaluate;//string 路面类：路面车辙指数RQI评定最低等级
    /**
     * 二级 路面类
     */
    protected String pci;//string 路面类：路面破损指数PCI
    /**
     * 二级路面类
     */
    protected String pciEvaluate;//string 路面类：路面破损指数PCI评定最低等级

    /**
     * 二级 路面类
     */
    protected String maintionType;//string 养护决策类型

    /**
     * 二级、三级、四级
     */
    protected String techGrade;//string 技术等级

    /**
     * 二级
     */
    protected String pavementType;//string  路面类型
    /**
     * 二级 路基类
     */
    protected String roadLength;//string 路基长度
    /**
     * 二级 路基类
     */
    protected String mqi;//string 路基类：路基湿度指数MQI
    /**
     * 二级 路基类
     */
    protected String sci;//string 路基类：路基强度指数SCI
    /**
     * 二级桥梁
     */
    protected String bci;//string 桥梁：桥梁技术状况指数BCI
    /**
     * 二级桥梁
     */
    protected String tcl;//string 桥梁：桥梁技术评定类别TCL

    /**
     * 三级 隧道
     */
    protected String detectionType;//string 隧道：检查类别
    /**
     * 三级 隧道
     */
    protected String detectionYear;//date 隧道：最近一次检查时间
    /**
     * 三级 隧道
     */
    protected String countyTime;//date 隧道：县级复核日期
    /**
     * 三级 隧道
     */
    protected String cityTime;//date 隧道：市级复核日期


    /**
     * Only isAppear equal to 1 locks the funds. Any other value returns true, including the
     * default 0 of a record that never set it. For example, isAppear 1 gives false and isAppear 2
     * gives true.
     */
    public boolean isEditFunds() {
        return getIsAppear() != 1;
    }

    /**
     * Like most String getters in this class, maps a null field to "" so callers need no null
     * check. The setter stores null as given, so null still reaches writeToParcel and comes back
     * as null after unparceling, then reads as "" again.
     */
    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNumber() {
        return projectNumber == null ? "" : projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    /**
     * Builds the value at most once. While the field is null, it passes GsonUtil.GsonString(this)
     * to GsonUtil.GsonToBean with SkillReserveInfo.class, then keeps the result in the field.
     * Later changes to this object's fields are therefore not reflected until the field is set to
     * null again.
     */
    public SkillReserveInfo getHnPlanBaseVO() {
        if (hnPlanBaseVO == null) {
            // 未下发时由本对象的 JSON 转换得到
            hnPlanBaseVO = GsonUtil.GsonToBean(GsonUtil.GsonString(this), SkillReserveInfo.class);
        }
        // After a first call the field is non-null, so a later writeToParcel writes the built
        // object rather than null.
        return hnPlanBaseVO;
    }

    /**
     * Passing null here makes the next getHnPlanBaseVO call rebuild the value from the current
     * fields.
     */
    public void setHnPlanBaseVO(SkillReserveInfo hnPlanBaseVO) {
        this.hnPlanBaseVO = hnPlanBaseVO;
    }

    /**
     * The creation time stays the raw string from the data; nothing here parses or formats it.
     */
    public String getCreatTime() {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getYearPlan() {
        return yearPlan == null ? "" : yearPlan;
    }

    public void setYearPlan(String yearPlan) {
        this.yearPlan = yearPlan;
    }

    public String getDangerStartPile() {
        return dangerStartPile == null ? "" : dangerStartPile;
    }

    public void setDangerStartPile(String dangerStartPile) {
        this.dangerStartPile = dangerStartPile;
    }

    public String getDangerEndPile() {
        return dangerEndPile == null ? "" : dangerEndPile;
    }

    public void setDangerEndPile(String dangerEndPile) {
        this.dangerEndPile = dangerEndPile;
    }

    public String getDangerDistance() {
        return dangerDistance == null ? "" : dangerDistance;
    }

    public void setDangerDistance(String dangerDistance) {
        this.dangerDistance = dangerDistance;
    }

    public String getDesignScheme() {
        return designScheme == null ? "" : designScheme;
    }

    public void setDesignScheme(String designScheme) {
        this.designScheme = designScheme;
    }

    public String getBuildUnit() {
        return buildUnit == null ? "" : buildUnit;
    }

    public void setBuildUnit(String buildUnit) {
        this.buildUnit = buildUnit;
    }

    /**
     * Returned unparsed like the other time fields, "" when never set.
     */
    public String getSchemeTime() {
        return schemeTime == null ? "" : schemeTime;
    }

    public void setSchemeTime(String schemeTime) {
        this.schemeTime = schemeTime;
    }

    public String getExamineNumber() {
        return examineNumber == null ? "" : examineNumber;
    }

    public void setExamineNumber(String examineNumber) {
        this.examineNumber = examineNumber;
    }

    public String getBuildNature() {
        return buildNature == null ? "" : buildNature;
    }


    public void setBuildNature(String buildNature) {
        this.buildNature = buildNature;
    }

    /**
     * Kept as a string with no numeric check. A missing amount reads as "", so callers that parse
     * it must handle the empty case.
     */
    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBuildMoney() {
        return buildMoney == null ? "" : buildMoney;
    }

    public void setBuildMoney(String buildMoney) {
        this.buildMoney = buildMoney;
    }

    /**
     * The int getters return the stored value as is, with no substitution. An int can't be null,
     * so a value that was never set reads as 0.
     */
    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public int getIsAppear() {
        return isAppear;
    }

    public void setIsAppear(int isAppear) {
        this.isAppear = isAppear;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getIsProvince() {
        return isProvince;
    }

    public void setIsProvince(int isProvince) {
        this.isProvince = isProvince;
    }

    public int getAddPerson() {
        return addPerson;
    }

    public void setAddPerson(int addPerson) {
        this.addPerson = addPerson;
    }

    /**
     * When the field is null, returns a new empty list that is not stored. Items added to it are
     * lost, so callers that want to keep entries must pass a list to the setter.
     */
    public List<SkillReserveRoadInfo> getHnMaintainStoreDetailEntitys() {

        if (hnMaintainStoreDetailEntitys == null) {
            return new ArrayList<>();
        }
        return hnMaintainStoreDetailEntitys;
    }

    public void setHnMaintainStoreDetailEntitys(List<SkillReserveRoadInfo> hnMaintainStoreDetailEntitys) {
        this.hnMaintainStoreDetailEntitys = hnMaintainStoreDetailEntitys;
    }

    /**
     * Unlike the string getters, returns null when no safety detail was set.
     */
    public SafatyStatusInfo getHnSafeDetailEntityVO() {
        return hnSafeDetailEntityVO;
    }

    public void setHnSafeDetailEntityVO(SafatyStatusInfo hnSafeDetailEntityVO) {
        this.hnSafeDetailEntityVO = hnSafeDetailEntityVO;
    }

    /**
     * Same rule as the other list getter: on null it returns a fresh, unstored empty list, so
     * adding to it does not change this object.
     */
    public List<SafatyRoadInfo> getHnSafetyProjectVO() {
        if (HnSafetyProjectVO == null) {
            return new ArrayList<>();
        }
        return HnSafetyProjectVO;
    }

    /**
     * The field name starts with an upper-case letter, so the parameter does not shadow it and the
     * assignment needs no "this".
     */
    public void setHnSafetyProjectVO(List<SafatyRoadInfo> hnSafetyProjectVO) {
        HnSafetyProjectVO = hnSafetyProjectVO;
    }


    /**
     * May return null; nothing here supplies a default.
     */
    public SkillStatusInfo getSkillStatusInfo() {
        return skillStatusInfo;
    }

    public void setSkillStatusInfo(SkillStatusInfo skillStatusInfo) {
        this.skillStatusInfo = skillStatusInfo;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * The documented codes run from 1 to 7, but the setter does no range check. Any int, including
     * the default 0, is stored and returned unchanged.
     */
    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    /**
     * Mileage is kept as text, and no unit conversion or numeric check happens here.
     */
    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMaintainDistance() {
        return maintainDistance == null ? "" : maintainDistance;
    }

    public void setMaintainDistance(String maintainDistance) {
        this.maintainDistance = maintainDistance;
    }

    public String getEvaluateYear() {
        return evaluateYear == null ? "" : evaluateYear;
    }

    public void setEvaluateYear(String evaluateYear) {
        this.evaluateYear = evaluateYear;
    }

    /**
     * The start and end piles are independent strings; length is not computed from them, and no
     * ordering between them is checked.
     */
    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * The evaluation indices from here on are stored as strings, and "" stands for a missing
     * value, not zero.
     */
    public String getPqi() {
        return pqi == null ? "" : pqi;
    }

    public void setPqi(String pqi) {
        this.pqi = pqi;
    }

    public String getPqiEvaluate() {
        return pqiEvaluate == null ? "" : pqiEvaluate;
    }

    public void setPqiEvaluate(String pqiEvaluate) {
        this.pqiEvaluate = pqiEvaluate;
    }

    public String getRqi() {
        return rqi == null ? "" : rqi;
    }

    public void setRqi(String rqi) {
        this.rqi = rqi;
    }

    public String getRqiEvaluate() {
        return rqiEvaluate == null ? "" : rqiEvaluate;
    }

    public void setRqiEvaluate(String rqiEvaluate) {
        this.rqiEvaluate = rqiEvaluate;
    }

    public String getPci() {
        return pci == null ? "" : pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getPciEvaluate() {
        return pciEvaluate == null ? "" : pciEvaluate;
    }

    public void setPciEvaluate(String pciEvaluate) {
        this.pciEvaluate = pciEvaluate;
    }

    public String getMaintionType() {
        return maintionType == null ? "" : maintionType;
    }

    public void setMaintionType(String maintionType) {
        this.maintionType = maintionType;
    }

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getPavementType() {
        return pavementType == null ? "" : pavementType;
    }

    public void setPavementType(String pavementType) {
        this.pavementType = pavementType;
    }

    public String getRoadLength() {
        return roadLength == null ? "" : roadLength;
    }

    public void setRoadLength(String roadLength) {
        this.roadLength = roadLength;
    }

    public String getMqi() {
        return mqi == null ? "" : mqi;
    }

    public void setMqi(String mqi) {
        this.mqi = mqi;
    }

    public String getSci() {
        return sci == null ? "" : sci;
    }

    public void setSci(String sci) {
        this.sci = sci;
    }

    public String getBci() {
        return bci == null ? "" : bci;
    }

    public void setBci(String bci) {
        this.bci = bci;
    }

    /**
     * Returned unparsed like the other index fields, "" when never set.
     */
    public String getTcl() {
        return tcl == null ? "" : tcl;
    }

    public void setTcl(String tcl) {
        this.tcl = tcl;
    }

    public String getDetectionType() {
        return detectionType == null ? "" : detectionType;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public String getDetectionYear() {
        return detectionYear == null ? "" : detectionYear;
    }

    public void setDetectionYear(String detectionYear) {
        this.detectionYear = detectionYear;
    }

    public String getCountyTime() {
        return countyTime == null ? "" : countyTime;
    }

    public void setCountyTime(String countyTime) {
        this.countyTime = countyTime;
    }

    public String getCityTime() {
        return cityTime == null ? "" : cityTime;
    }

    public void setCityTime(String cityTime) {
        this.cityTime = cityTime;
    }

    /**
     * Leaves every field at its default: null references and 0 ints. Through the getters that
     * reads as "" strings, empty lists and editable funds.
     */
    public SkillPlanInfo() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the class flags no special contents such as file descriptors; nested
        // objects only add their own parcelled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's part must come first, because the Parcel constructor calls super(in) before
        // reading any field here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.creatTime);
        dest.writeString(this.yearPlan);
        // Writes the field, not the getter, so this is null unless getHnPlanBaseVO or the setter
        // has filled it.
        dest.writeParcelable(this.hnPlanBaseVO, flags);
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeString(this.dangerStartPile);
        dest.writeString(this.dangerEndPile);
        dest.writeString(this.dangerDistance);
        dest.writeString(this.designScheme);
        dest.writeString(this.buildUnit);
        dest.writeString(this.schemeTime);
        dest.writeString(this.examineNumber);
        dest.writeString(this.buildNature);
        dest.writeString(this.money);
        dest.writeString(this.buildMoney);
        // These five ints are written in this exact order and read back by five readInt calls in
        // the same order. Swapping two would silently exchange their values rather than fail.
        dest.writeInt(this.isStick);
        dest.writeInt(this.isAppear);
        dest.writeInt(this.isBack);
        dest.writeInt(this.isProvince);
        dest.writeInt(this.addPerson);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // the getter's empty-list fallback still applies after unparceling.
        dest.writeTypedList(this.hnMaintainStoreDetailEntitys);
        dest.writeParcelable(this.hnSafeDetailEntityVO, flags);
        dest.writeTypedList(this.HnSafetyProjectVO);
        dest.writeParcelable(this.skillStatusInfo, flags);
        // From here the order must keep matching the constructor line by line, down to the last
        // field.
        dest.writeInt(this.areaid);
        dest.writeInt(this.roadType);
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
        dest.writeString(this.countyTime);
        // This is the last field written. Any new field has to be appended here and read at the
        // matching place at the end of the constructor.
        dest.writeString(this.cityTime);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, after the parent part. A
     * mismatch would shift every later value, or break the nested readParcelable calls.
     */
    protected SkillPlanInfo(Parcel in) {
        super(in);
        this.creatTime = in.readString();
        this.yearPlan = in.readString();
        // The class loader lets the Parcel rebuild the nested object, or return null when null was
        // written.
        this.hnPlanBaseVO = in.readParcelable(SkillReserveInfo.class.getClassLoader());
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.dangerStartPile = in.readString();
        this.dangerEndPile = in.readString();
        this.dangerDistance = in.readString();
        this.designScheme = in.readString();
        this.buildUnit = in.readString();
        this.schemeTime = in.readString();
        this.examineNumber = in.readString();
        this.buildNature = in.readString();
        this.money = in.readString();
        this.buildMoney = in.readString();
        this.isStick = in.readInt();
        this.isAppear = in.readInt();
        this.isBack = in.readInt();
        this.isProvince = in.readInt();
        this.addPerson = in.readInt();
        // Uses the element class's CREATOR to rebuild each list entry, giving back null when a
        // null list was written.
        this.hnMaintainStoreDetailEntitys = in.createTypedArrayList(SkillReserveRoadInfo.CREATOR);
        this.hnSafeDetailEntityVO = in.readParcelable(SafatyStatusInfo.class.getClassLoader());
        this.HnSafetyProjectVO = in.createTypedArrayList(SafatyRoadInfo.CREATOR);
        // Read with its own class loader, in the same position it was written.
        this.skillStatusInfo = in.readParcelable(SkillStatusInfo.class.getClassLoader());
        this.areaid = in.readInt();
        this.roadType = in.readInt();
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
        this.countyTime = in.readString();
        this.cityTime = in.readString();
    }

    /**
     * Android uses this creator to rebuild the record on the receiving side. It delegates to the
     * Parcel constructor, so the read order lives in one place.
     */
    public static final Creator<SkillPlanInfo> CREATOR = new Creator<SkillPlanInfo>() {
        @Override
        public SkillPlanInfo createFromParcel(Parcel source) {
            return new SkillPlanInfo(source);
        }

        @Override
        public SkillPlanInfo[] newArray(int size) {
            // Creates an array with null slots, which the Parcel fills one record at a time.
            return new SkillPlanInfo[size];
        }
    };

}
