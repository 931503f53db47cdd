/*
 * Holds one reserve record: pile marks, design and money text, index and evaluation strings,
 * nested safety data, a list of SkillReserveRoadInfo, and int flags for the workflow. isBack,
 * isApear, isSubmit and isApprove combine those flags with the current user's role from DemoCache,
 * so their results depend on global state at the moment of the call. String getters return "" for
 * null and the list getter returns an empty list for null. getSkillStatusInfo turns this object
 * into a SkillStatusInfo by a JSON round trip and caches the result. writeToParcel and the Parcel
 * constructor must keep one shared field order.
 */
package com.pelvetec.lz.model.peojectManage.skillStatus;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.peojectManage.plan.SafatyRoadInfo;
import com.pelvetec.lz.model.peojectManage.plan.SafatyStatusInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillReserveInfo implements Parcelable {

	private String creatTime;
	private List<SafatyRoadInfo> HnSafetyProjectVO;
	private SafatyStatusInfo hnSafeDetailEntityVO;
	private List<SkillReserveRoadInfo> hnMaintainStoreDetailEntitys;
	/**
	 * Compared with 2 in isSubmit and with 1 in isApprove for isCityJ or isProvinceJ users, and
	 * any other value makes both false for those users.
	 */
	private int addPerson;

	/**
	 * Both isSubmit and isApprove need the value 2, while isApear tests for 1. So when isApear is
	 * true, isSubmit and isApprove are both false.
	 */
	private int isAppear;

	private int isBack;

	/**
	 * Takes the place of isBack for isProvinceT users, and in isApprove a value of 1 blocks
	 * approval for them.
	 */
	private int isProvince;



	// Province-level users check isProvince, all others check isBack
	public boolean isBack(){
		if (DemoCache.isProvinceT()) {
			return isProvince == 1;
		} else {
			return isBack == 1;
		}
	}
	public boolean isApear(){
		return isAppear == 1;
	}
	/**
	 * isProvinceT users never get true. isCityJ or isProvinceJ users need addPerson 2 and isAppear
	 * 2, and every other user needs only isAppear 2. With addPerson 1 and isAppear 2, an isCityJ
	 * user gets false and a user of neither role gets true.
	 */
	public boolean isSubmit(){
		if (DemoCache.isProvinceT()){
			return false;
		}else {

			if (DemoCache.isCityJ() || DemoCache.isProvinceJ()) {
				return  addPerson == 2 && isAppear == 2;
			} else {
				return isAppear == 2;
			}
		}
	}

	/**
	 * isProvinceT is checked first: such users need isProvince other than 1 and isAppear 2.
	 * isCityJ or isProvinceJ users need addPerson 1 and isAppear 2, and everyone else gets false.
	 * For a user who is not isProvinceT but is isCityJ or isProvinceJ, with isAppear 2, addPerson
	 * 2 makes only isSubmit true and addPerson 1 makes only isApprove true.
	 */
	public boolean isApprove(){
		if (DemoCache.isProvinceT()) {
			return isProvince != 1 && isAppear == 2;
		} else if (DemoCache.isCityJ() || DemoCache.isProvinceJ()) {
			return  addPerson == 1 && isAppear == 2;
		}else {
			return false;
		}
	}

	public String getCreatTime() {
		return creatTime == null ?"":creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public List<SafatyRoadInfo> getHnSafetyProjectVO() {
		return HnSafetyProjectVO;
	}

	public void setHnSafetyProjectVO(List<SafatyRoadInfo> hnSafetyProjectVO) {
		HnSafetyProjectVO = hnSafetyProjectVO;
	}

	public SafatyStatusInfo getHnSafeDetailEntityVO() {
		return hnSafeDetailEntityVO;
	}

	public void setHnSafeDetailEntityVO(SafatyStatusInfo hnSafeDetailEntityVO) {
		this.hnSafeDetailEntityVO = hnSafeDetailEntityVO;
	}

	public int getAddPerson() {
		return addPerson;
	}

	public void setAddPerson(int add_person) {
		addPerson = add_person;
	}

	/**
	 * A null field yields a new empty list that is not stored, so adding to the returned list in
	 * that case changes nothing in this object.
	 */
	public List<SkillReserveRoadInfo> getHnMaintainStoreDetailEntitys() {
		return hnMaintainStoreDetailEntitys == null?new ArrayList<>():hnMaintainStoreDetailEntitys;
	}

	public void setHnMaintainStoreDetailEntitys(List<SkillReserveRoadInfo> hnMaintainStoreDetailEntitys) {
		this.hnMaintainStoreDetailEntitys = hnMaintainStoreDetailEntitys;
	}

	/**
	 * A non-null value stops getSkillStatusInfo from rebuilding, and passing null makes its next
	 * call build a fresh one from the current fields.
	 */
	public void setSkillStatusInfo(SkillStatusInfo skillStatusInfo) {
		this.skillStatusInfo = skillStatusInfo;
	}

	private int areaid;

	public int getAreaid() {
		return areaid;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

	public int getRoadType() {
		return roadType;
	}

	public void setRoadType(int roadType) {
		this.roadType = roadType;
	}

	private int roadType;

	private String buildMoney;

	public String getBuildMoney() {
		return buildMoney == null?"":buildMoney;
	}

	public void setBuildMoney(String buildMoney) {
		this.buildMoney = buildMoney;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCountyTime() {
		return countyTime == null?"":countyTime;
	}

	public void setCountyTime(String countyTime) {
		this.countyTime = countyTime;
	}

	public String getCityTime() {
		return cityTime == null?"":cityTime;
	}

	public void setCityTime(String cityTime) {
		this.cityTime = cityTime;
	}

	private int id;

	private String countyTime;
	private String cityTime;

	public String getDangerStartPile() {
		return dangerStartPile == null?"":dangerStartPile;
	}

	public void setDangerStartPile(String dangerStartPile) {
		this.dangerStartPile = dangerStartPile;
	}

	private String dangerStartPile;

	public String getDangerEndPile() {
		return dangerEndPile == null?"":dangerEndPile;
	}

	public void setDangerEndPile(String dangerEndPile) {
		this.dangerEndPile = dangerEndPile;
	}

	private String dangerEndPile;
	public String getDangerDistance() {
		return dangerDistance == null?"":dangerDistance;
	}

	public void setDangerDistance(String dangerDistance) {
		this.dangerDistance = dangerDistance;
	}

	private String dangerDistance;

	public String getDesignScheme() {
		return designScheme == null?"":designScheme;
	}

	public void setDesignScheme(String designScheme) {
		this.designScheme = designScheme;
	}

	public String getBuildUnit() {
		return buildUnit == null?"":buildUnit;
	}

	public void setBuildUnit(String buildUnit) {
		this.buildUnit = buildUnit;
	}

	public String getSchemeTime() {
		return schemeTime == null?"":schemeTime;
	}

	public void setSchemeTime(String schemeTime) {
		this.schemeTime = schemeTime;
	}

	public String getExamineNumber() {
		return examineNumber == null?"":examineNumber;
	}

	public void setExamineNumber(String examineNumber) {
		this.examineNumber = examineNumber;
	}

	public String getBuildNature() {
		return buildNature == null?"":buildNature;
	}

	public void setBuildNature(String buildNature) {
		this.buildNature = buildNature;
	}

	public String getMoney() {
		return money == null?"":money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	private String designScheme;
	private String buildUnit;
	private String schemeTime;
	private String examineNumber;
	private String buildNature;
	private String money;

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

	/**
	 * Written to and read from the parcel but not read by any of the workflow methods here.
	 */
	private int isStick;

	// Built lazily by converting this object through JSON
	public SkillStatusInfo getSkillStatusInfo() {
		if (skillStatusInfo == null){
			skillStatusInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(this),SkillStatusInfo.class);
		}
		return skillStatusInfo;
	}

	private SkillStatusInfo skillStatusInfo;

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

	private String townName;
	private String rdPathCode;
	private String rdPathName;
	private String distance;
	private String maintainDistance;
	private String evaluateYear;
	private String startPile;
	private String endPile;
	private String length;
	private String pqi;
	private String pqiEvaluate;
	private String rqi;
	private String rqiEvaluate;
	private String pci;
	private String pciEvaluate;
	private String maintionType;
	private String techGrade;
	private String pavementType;
	private String roadLength;
	private String mqi;
	private String sci;
	private String bci;
	private String tcl;
	private String detectionType;
	private String detectionYear;

	public SkillReserveInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		dest.writeInt(this.isStick);
		dest.writeInt(this.isAppear);
		dest.writeInt(this.isBack);
		dest.writeInt(this.isProvince);
		dest.writeInt(this.addPerson);
		// writeTypedList writes each element through its own writeToParcel. A null list writes a
		// marker that createTypedArrayList reads back as null rather than as an empty list.
		dest.writeTypedList(this.hnMaintainStoreDetailEntitys);
		dest.writeString(this.creatTime);
		// writeParcelable records the object's class along with its content, so readParcelable can
		// rebuild it given a class loader, and a null reads back as null.
		dest.writeParcelable(this.hnSafeDetailEntityVO, flags);
		dest.writeTypedList(this.HnSafetyProjectVO);
		// The cached copy travels in the parcel, so on the receiving side getSkillStatusInfo
		// rebuilds from JSON only if it was null here.
		dest.writeParcelable(this.skillStatusInfo, flags);
		dest.writeInt(this.id);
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
		dest.writeString(this.cityTime);
	}

	/**
	 * Each read mirrors a write in writeToParcel, with the same type and position, including the
	 * typed lists and nested parcelables at their exact places in the sequence.
	 */
	protected SkillReserveInfo(Parcel in) {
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
		// Rebuilds the list through SkillReserveRoadInfo.CREATOR, which must match the element
		// type that writeTypedList wrote.
		this.hnMaintainStoreDetailEntitys = in.createTypedArrayList(SkillReserveRoadInfo.CREATOR);
		this.creatTime = in.readString();
		// Passing the nested class's loader lets readParcelable find and instantiate the class
		// whose name was recorded by writeParcelable.
		this.hnSafeDetailEntityVO = in.readParcelable(SafatyStatusInfo.class.getClassLoader());
		this.HnSafetyProjectVO = in.createTypedArrayList(SafatyRoadInfo.CREATOR);
		this.skillStatusInfo = in.readParcelable(SkillStatusInfo.class.getClassLoader());
		this.id = in.readInt();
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
	 * Android uses this static field to turn a Parcel back into an instance through the protected
	 * constructor.
	 */
	public static final Creator<SkillReserveInfo> CREATOR = new Creator<SkillReserveInfo>() {
		@Override
		public SkillReserveInfo createFromParcel(Parcel source) {
			return new SkillReserveInfo(source);
		}

		@Override
		public SkillReserveInfo[] newArray(int size) {
			return new SkillReserveInfo[size];
		}
	};
}
