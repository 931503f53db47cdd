/*
 * Holds one project record, mostly as string fields, and lets it travel between Android components
 * as a Parcel. Every String getter returns "" in place of null, while the int and Integer fields
 * are returned as stored. Three attachment groups are each kept as three parallel
 * semicolon-separated strings: file names, URL paths and timestamps. getWorkAnnexs,
 * getPreliminaryAnnexs and getBuildMapAnnexs pair these strings entry by entry into Annexs objects
 * whose URL starts with DemoCache's system domain. writeToParcel and the Parcel constructor share
 * one fixed field order, and a subclass extends that order by appending its own fields after
 * calling super.
 */
package com.pelvetec.lz.model.peojectManage.curing;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no CREATOR, so Android can rebuild it from a Parcel only through a subclass that
 * supplies one, as BuildBean does.
 */
public class BuildBaseBean implements Parcelable {
    /**
     * Boxed, so it can be null; it is parceled with writeValue/readValue, which keeps that null
     * across the round trip.
     */
    protected Integer isAppear;
    protected int id;
    protected int areaid;
    protected String cityName;
    protected String areaName;
    protected String townName;
    protected String projectName;
    protected String projectNumber;
    protected String rdPathCode;
    protected String creatTime;
    /**
     * isBack() is true only when this holds 1; any other value, including the default 0, makes it
     * false.
     */
    protected int isBack;
    protected int provinceBack;
    /**
     * Read by isSubmit (value 2) and isApprove (value 1); any other value, such as the default 0,
     * makes both return false.
     */
    protected int addPerson;
    protected int provincePass;
    protected String projectMileage;
    protected String nowRdLength;
    protected String nowRating;
    protected String planRating;
    protected String planProjectGenre;
    protected String provinceMoney;
    protected String carMoney;
    protected String provinceFinancial;
    protected String batchCar;
    protected String batchCarMark;
    protected String batchFinancial;
    protected String batchFinancialMark;
    /**
     * Boxed like isAppear: getCanWork can return null, so unboxing its result straight into an int
     * would throw.
     */
    protected Integer canWork;
    protected String startWorkTime;
    protected String endWorkTime;
    protected String nowRoadbedWidth;

    /**
     * Builds one Annexs per entry of workTimeFile: entry i's name is files[i], its URL is the
     * system domain plus durls[i] plus files[i], and its create time is fileTimes[i] parsed to a
     * long.
     */
    public List<Annexs> getWorkAnnexs() {
        List<Annexs> workAnnexs = new ArrayList<>();
        // The fields are read directly rather than through the null-guarded getters, so all three
        // must be set before this is called.
        String[] files = workTimeFile.split(";");
        String[] durls = workTimeUrls.split(";");
        String[] fileTimes=workTime.split(";");

        // The count comes from the file list alone, and durls and fileTimes are read at the same
        // index. Each must hold at least as many entries. String.split drops trailing empty
        // entries, so "a.pdf;b.jpg;" gives two files, while "" gives one empty entry.
        for (int i = 0; i < files.length; i++) {
            Annexs annexs = new Annexs();
            annexs.setEnclosureName(files[i]);
            // Parts are joined with no separator added. For example, with path "x/" and name
            // "a.pdf" the URL is the domain followed by "x/a.pdf", so each path entry must carry
            // its own slashes.
            annexs.setEnclosureUrl(DemoCache.getSystemDomain() + durls[i] + files[i]);
            // Each timestamp entry has to match the pattern "yyyy-MM-dd HH:mm:ss" for DateTimeUtil
            // to turn it into a long.
            annexs.setCreateTime(DateTimeUtil.stringParserLong(fileTimes[i],"yyyy-MM-dd HH:mm:ss"));
            workAnnexs.add(annexs);
        }


        return workAnnexs;
    }

    /**
     * Same pairing as getWorkAnnexs, applied to preliminaryTimeFile, preliminaryTimeUrls and
     * preliminaryTime, with the same need for equally long lists.
     */
    public List<Annexs> getPreliminaryAnnexs() {
        List<Annexs> preliminaryAnnexs = new ArrayList<>();
        String[] files = preliminaryTimeFile.split(";");
        String[] durls = preliminaryTimeUrls.split(";");
        String[] fileTimes=preliminaryTime.split(";");

        for (int i = 0; i < files.length; i++) {
            Annexs annexs = new Annexs();
            annexs.setEnclosureName(files[i]);
            annexs.setEnclosureUrl(DemoCache.getSystemDomain() + durls[i] + files[i]);
            annexs.setCreateTime(DateTimeUtil.stringParserLong(fileTimes[i],"yyyy-MM-dd HH:mm:ss"));
            preliminaryAnnexs.add(annexs);
        }

        return preliminaryAnnexs;
    }

    /**
     * Same pairing again, over buildMapTimeFile, buildMapTimeUrls and buildMapTime.
     */
    public List<Annexs> getBuildMapAnnexs() {
        List<Annexs> buildMapAnnexs = new ArrayList<>();
        String[] files = buildMapTimeFile.split(";");
        String[] durls = buildMapTimeUrls.split(";");
        String[] fileTimes=buildMapTime.split(";");

        for (int i = 0; i < files.length; i++) {
            Annexs annexs = new Annexs();
            annexs.setEnclosureName(files[i]);
            annexs.setEnclosureUrl(DemoCache.getSystemDomain() + durls[i] + files[i]);
            annexs.setCreateTime(DateTimeUtil.stringParserLong(fileTimes[i],"yyyy-MM-dd HH:mm:ss"));
            buildMapAnnexs.add(annexs);
        }

        return buildMapAnnexs;
    }


    /**
     * True only for addPerson code 2; isApprove tests code 1 on the same field, so at most one of
     * the two is true.
     */
    public boolean isSubmit() {
        return getAddPerson() == 2;
    }
    public boolean isApprove() {
        return getAddPerson() == 1;
    }
    /**
     * Goes through getIsBack, so it shares the int field with that getter and setter; only 1
     * counts.
     */
    public boolean isBack() {
        return getIsBack() == 1;
    }


    /**
     * Like the other String getters here, this maps a null field to "" so callers can display or
     * concatenate without a null check; the setter still stores null as given.
     */
    public String getNowRoadbedWidth() {
        return nowRoadbedWidth==null?"":nowRoadbedWidth;
    }

    public void setNowRoadbedWidth(String nowRoadbedWidth) {
        this.nowRoadbedWidth = nowRoadbedWidth;
    }

    public String getNowRoadWidth() {
        return nowRoadWidth==null?"":nowRoadWidth;
    }

    public void setNowRoadWidth(String nowRoadWidth) {
        this.nowRoadWidth = nowRoadWidth;
    }

    public String getNowRoadType() {
        return nowRoadType==null?"":nowRoadType;
    }

    public void setNowRoadType(String nowRoadType) {
        this.nowRoadType = nowRoadType;
    }

    public String getProvinceMoney() {
        return provinceMoney==null?"":provinceMoney;
    }

    public void setProvinceMoney(String provinceMoney) {
        this.provinceMoney =provinceMoney;
    }

    public String getCarMoney() {
        return carMoney==null?"":carMoney;
    }

    public void setCarMoney(String carMoney) {
        this.carMoney = carMoney;
    }

    public String getProvinceFinancial() {
        return provinceFinancial==null?"":provinceFinancial;
    }

    public void setProvinceFinancial(String provinceFinancial) {
        this.provinceFinancial = provinceFinancial;
    }

    public String getBatchCar() {
        return batchCar==null?"":batchCar;
    }

    public void setBatchCar(String batchCar) {
        this.batchCar = batchCar;
    }

    public String getBatchCarMark() {
        return batchCarMark==null?"":batchCarMark;
    }

    public void setBatchCarMark(String batchCarMark) {
        this.batchCarMark = batchCarMark;
    }

    public String getBatchFinancial() {
        return batchFinancial==null?"":batchFinancial;
    }

    public void setBatchFinancial(String batchFinancial) {
        this.batchFinancial = batchFinancial;
    }

    public String getBatchFinancialMark() {
        return batchFinancialMark==null?"":batchFinancialMark;
    }

    public void setBatchFinancialMark(String batchFinancialMark) {
        this.batchFinancialMark = batchFinancialMark;
    }

    /**
     * May return null when canWork was never set or arrived null in a Parcel.
     */
    public Integer getCanWork() {
        return canWork;
    }

    public void setCanWork(Integer canWork) {
        this.canWork = canWork;
    }

    public String getStartWorkTime() {
        return startWorkTime==null?"":startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getEndWorkTime() {
        return endWorkTime==null?"":endWorkTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        this.endWorkTime = endWorkTime;
    }

    /**
     * Declared apart from the other road fields, but its Parcel position is fixed by
     * writeToParcel, not by where it is declared.
     */
    protected String nowRoadWidth;
    protected String nowRoadType;

    /**
     * May return null, for the same reason as getCanWork.
     */
    public Integer getIsAppear() {
        return isAppear;
    }

    public void setIsAppear(Integer isAppear) {
        this.isAppear = isAppear;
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

    public String getCityName() {
        return cityName==null?"":cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName==null?"":areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTownName() {
        return townName==null?"":townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getProjectName() {
        return projectName==null?"":projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRdPathCode() {
        return rdPathCode==null?"":rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getCreatTime() {
        return creatTime==null?"":creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getProvinceBack() {
        return provinceBack;
    }

    public void setProvinceBack(int provinceBack) {
        this.provinceBack = provinceBack;
    }

    public int getAddPerson() {
        return addPerson;
    }

    public void setAddPerson(int addPerson) {
        this.addPerson = addPerson;
    }

    public int getProvincePass() {
        return provincePass;
    }

    public void setProvincePass(int provincePass) {
        this.provincePass = provincePass;
    }

    public String getProjectMileage() {
        return projectMileage==null?"":projectMileage;
    }

    public void setProjectMileage(String projectMileage) {
        this.projectMileage = projectMileage;
    }

    public String getNowRdLength() {
        return nowRdLength==null?"":nowRdLength;
    }

    public void setNowRdLength(String nowRdLength) {
        this.nowRdLength = nowRdLength;
    }

    public String getNowRating() {
        return nowRating==null?"":nowRating;
    }

    public void setNowRating(String nowRating) {
        this.nowRating = nowRating;
    }

    public String getPlanRating() {
        return planRating==null?"":planRating;
    }

    public void setPlanRating(String planRating) {
        this.planRating = planRating;
    }

    public String getPlanProjectGenre() {
        return planProjectGenre==null?"":planProjectGenre;
    }

    public void setPlanProjectGenre(String planProjectGenre) {
        this.planProjectGenre = planProjectGenre;
    }


    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    protected String remark;
    /**
     * Leaves the ints at 0 and every String and Integer at null; the String getters still report
     * "".
     */
    public BuildBaseBean(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields because it records a type tag, so a null
        // Integer is written and read back as null instead of failing on unboxing.
        dest.writeValue(this.isAppear);
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.townName);
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.creatTime);
        dest.writeInt(this.isBack);
        dest.writeInt(this.provinceBack);
        dest.writeInt(this.addPerson);
        dest.writeInt(this.provincePass);
        dest.writeString(this.projectMileage);
        dest.writeString(this.nowRdLength);
        dest.writeString(this.nowRating);
        dest.writeString(this.planRating);
        dest.writeString(this.planProjectGenre);
        dest.writeString(this.provinceMoney);
        dest.writeString(this.carMoney);
        dest.writeString(this.provinceFinancial);
        dest.writeString(this.batchCar);
        dest.writeString(this.batchCarMark);
        dest.writeString(this.batchFinancial);
        dest.writeString(this.batchFinancialMark);
        dest.writeValue(this.canWork);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.endWorkTime);
        dest.writeString(this.nowRoadbedWidth);
        dest.writeString(this.nowRoadWidth);
        dest.writeString(this.nowRoadType);
        // These fields are declared later in the class but sit here in the Parcel; position in
        // this sequence is what counts.
        dest.writeString(this.countryPromote);
        dest.writeString(this.villageName);
        dest.writeString(this.natureName);
        dest.writeString(this.remark);
        dest.writeString(this.workTimeUrls);
        dest.writeString(this.buildMapTimeUrls);
        dest.writeString(this.preliminaryTimeUrls);
        dest.writeString(this.workTime);
        dest.writeString(this.buildMapTime);
        dest.writeString(this.preliminaryTime);
        dest.writeString(this.workTimeFile);
        dest.writeString(this.preliminaryTimeFile);
        dest.writeString(this.buildMapTimeFile);
    }

    /**
     * Mirrors writeToParcel field for field; a subclass calls this first, and its own reads
     * continue where this stops.
     */
    protected BuildBaseBean(Parcel in) {
        // readValue needs a class loader to resolve the type tag written by writeValue; the result
        // is cast back to Integer and may be null.
        this.isAppear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.townName = in.readString();
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.rdPathCode = in.readString();
        this.creatTime = in.readString();
        this.isBack = in.readInt();
        this.provinceBack = in.readInt();
        this.addPerson = in.readInt();
        this.provincePass = in.readInt();
        this.projectMileage = in.readString();
        this.nowRdLength = in.readString();
        this.nowRating = in.readString();
        this.planRating = in.readString();
        this.planProjectGenre = in.readString();
        this.provinceMoney = in.readString();
        this.carMoney = in.readString();
        this.provinceFinancial = in.readString();
        this.batchCar = in.readString();
        this.batchCarMark = in.readString();
        this.batchFinancial = in.readString();
        this.batchFinancialMark = in.readString();
        this.canWork = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startWorkTime = in.readString();
        this.endWorkTime = in.readString();
        this.nowRoadbedWidth = in.readString();
        this.nowRoadWidth = in.readString();
        this.nowRoadType = in.readString();
        this.countryPromote = in.readString();
        this.villageName = in.readString();
        this.natureName = in.readString();
        this.remark = in.readString();
        this.workTimeUrls = in.readString();
        this.buildMapTimeUrls = in.readString();
        this.preliminaryTimeUrls = in.readString();
        this.workTime = in.readString();
        this.buildMapTime = in.readString();
        this.preliminaryTime = in.readString();
        // The file fields come in work, preliminary, buildMap order, unlike the Urls and Time
        // fields above (work, buildMap, preliminary). This matches writeToParcel exactly, and both
        // must keep doing so.
        this.workTimeFile = in.readString();
        this.preliminaryTimeFile = in.readString();
        this.buildMapTimeFile = in.readString();
    }


    protected String countryPromote;


    protected String villageName;



    protected String natureName;


    public String getCountryPromote() {
        return countryPromote==null?"":countryPromote;
    }

    public void setCountryPromote(String countryPromote) {
        this.countryPromote = countryPromote;
    }

    public String getNatureName() {
        return natureName==null?"":natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public String getVillageName() {
        return villageName==null?"":villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getProjectNumber() {
        return projectNumber == null ? "" : projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }



    /**
     * This getter guards against null, but the three get…Annexs methods read the raw fields and
     * not this.
     */
    public String getWorkTimeUrls() {
        return workTimeUrls==null?"":workTimeUrls;
    }

    public void setWorkTimeUrls(String workTimeUrls) {
        this.workTimeUrls = workTimeUrls;
    }

    public String getBuildMapTimeUrls() {
        return buildMapTimeUrls==null?"":buildMapTimeUrls;
    }

    public void setBuildMapTimeUrls(String buildMapTimeUrls) {
        this.buildMapTimeUrls = buildMapTimeUrls;
    }

    public String getPreliminaryTimeUrls() {
        return preliminaryTimeUrls==null?"":preliminaryTimeUrls;
    }

    public void setPreliminaryTimeUrls(String preliminaryTimeUrls) {
        this.preliminaryTimeUrls = preliminaryTimeUrls;
    }

    public String getWorkTime() {
        return workTime==null?"":workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getBuildMapTime() {
        return buildMapTime==null?"":buildMapTime;
    }

    public void setBuildMapTime(String buildMapTime) {
        this.buildMapTime = buildMapTime;
    }

    public String getPreliminaryTime() {
        return preliminaryTime==null?"":preliminaryTime;
    }

    public void setPreliminaryTime(String preliminaryTime) {
        this.preliminaryTime = preliminaryTime;
    }

    /**
     * Semicolon-separated URL paths, one per entry of workTimeFile and at the same index, joined
     * between the domain and the file name.
     */
    protected String workTimeUrls;

    protected String buildMapTimeUrls;

    protected String preliminaryTimeUrls;

    /**
     * Semicolon-separated timestamps in "yyyy-MM-dd HH:mm:ss" form, matched by index to
     * workTimeFile.
     */
    protected String workTime;

    protected String buildMapTime;

    protected String preliminaryTime;

    public String getPreliminaryTimeFile() {
        return preliminaryTimeFile ==null?"": preliminaryTimeFile;
    }

    public void setPreliminaryTimeFile(String preliminaryTimeFile) {
        this.preliminaryTimeFile = preliminaryTimeFile;
    }

    public String getWorkTimeFile() {
        return workTimeFile==null?"":workTimeFile;
    }

    public void setWorkTimeFile(String workTimeFile) {
        this.workTimeFile = workTimeFile;
    }

    public String getBuildMapTimeFile() {
        return buildMapTimeFile==null?"":buildMapTimeFile;
    }

    public void setBuildMapTimeFile(String buildMapTimeFile) {
        this.buildMapTimeFile = buildMapTimeFile;
    }

    /**
     * Its entry count sets how many Annexs getWorkAnnexs builds; workTimeUrls and workTime are
     * indexed against it.
     */
    protected String workTimeFile;

    protected String preliminaryTimeFile;

    protected String buildMapTimeFile;

}
