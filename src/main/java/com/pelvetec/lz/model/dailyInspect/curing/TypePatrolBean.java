/*
 * Holds one patrol record (road position, pile range, discovery and processing times, assignee and
 * before/after photos) and passes it between Android components as a Parcelable. Photos are kept
 * in two forms: semicolon-joined path strings, which the list getters split and the list setters
 * join, and AnnexUpdateInfo lists that img2Base64 fills with base64 content for local paths only.
 * getTypePatrolToEvent copies an EventInfo into a new bean. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always change together.
 */
package com.pelvetec.lz.model.dailyInspect.curing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.dailyInspect.event.EventInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TypePatrolBean implements Parcelable {

    /**
     * Rebuilds beans through the protected Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<TypePatrolBean> CREATOR = new Creator<TypePatrolBean>() {
        @Override
        public TypePatrolBean createFromParcel(Parcel source) {
            return new TypePatrolBean(source);
        }

        @Override
        public TypePatrolBean[] newArray(int size) {
            return new TypePatrolBean[size];
        }
    };
    /**
     * Wrapper types such as this one can hold null, and writeValue keeps that null through
     * parceling, so a missing id stays distinct from zero.
     */
    private Integer id;
    private Integer maintainDailyId;
    private String projectName;
    private int projectType;
    private String mapAxis;
    private String location;//位置
    private String rdPathCode;
    private Integer startPile;
    private Integer endPile;
    /**
     * Derived by setDiscoveryTime(String) from a date plus discoveryTimeStr, and left null when no
     * time string is set.
     */
    private Long discoveryTime;
    private String discoveryTimeStr;
    private Long processedTime;
    private String processedTimeStr;
    private String processedResult;
    private Integer toId;
    private String toName;
    /**
     * Semicolon-joined photo paths; an entry is either a remote address starting with http: or
     * https:, or a local file path.
     */
    private String beforeUrls;
    private List<AnnexUpdateInfo> beforeFiles;
    private String afterUrls;
    private List<AnnexUpdateInfo> afterFiles;
    /**
     * Kept as a primitive, so it defaults to 0 and can never be null, unlike eventType.
     */
    private int status = 0;
    private Integer eventType;

    private PatrolRoadLine roadLine;
    private PatrolRoad patrolRoad;

    public PatrolRoadLine getRoadLine() {
        return roadLine;
    }

    /**
     * The argument must be non-null, because its child section is cleared before it is stored; the
     * same instance is kept, so the caller's object loses its child section too.
     */
    public void setRoadLine(PatrolRoadLine roadLine) {
        roadLine.setChildSection(null);//去除下级路段
        this.roadLine = roadLine;
    }

    public PatrolRoad getPatrolRoad() {
        return patrolRoad;
    }

    public void setPatrolRoad(PatrolRoad patrolRoad) {
        this.patrolRoad = patrolRoad;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    /**
     * With no stored list a fresh empty list is returned but not kept, so items added to that
     * result are lost; addBeforeFiles is the way to grow the stored list.
     */
    public List<AnnexUpdateInfo> getBeforeFiles() {
        if (beforeFiles == null) {
            return new ArrayList<>();
        }
        return beforeFiles;
    }

    public void setBeforeFiles(List<AnnexUpdateInfo> beforeFiles) {
        this.beforeFiles = beforeFiles;
    }

    /**
     * Creates the stored list on first use, so adding works even after setBeforeFiles(null).
     */
    public void addBeforeFiles(AnnexUpdateInfo beforeFile) {
        if (beforeFiles == null) {
            beforeFiles = new ArrayList<>();
        }
        beforeFiles.add(beforeFile);
    }

    public String getBeforeUrls() {
        if (beforeUrls == null) {
            return "";
        }
        return beforeUrls;
    }

    /**
     * The empty check matters because splitting an empty string yields one empty entry; with it,
     * no paths gives an empty list, while "a.jpg;b.jpg" gives two entries.
     */
    public List<String> getBeforeUrlList() {
        List<String> list = new ArrayList<>();
        if (getBeforeUrls().isEmpty()) {
            return list;
        }
        for (String str : getBeforeUrls().split(";")) {
            list.add(str);
        }
        return list;
    }

    public void setBeforeUrls(String beforeUrls) {
        this.beforeUrls = beforeUrls;
    }

    /**
     * Appends to the existing paths rather than replacing them: with beforeUrls "a" and the list
     * [b, c] the result is "a;b;c"; a separator is added only when text precedes it, so starting
     * empty gives "b;c".
     */
    public void setBeforeUrlList(List<String> beforeUrlList) {
        StringBuilder stringBuilder = new StringBuilder(getBeforeUrls());
        for (String str : beforeUrlList) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(str);
        }
        this.beforeUrls = stringBuilder.toString();
    }

    /**
     * Discards the current paths and joins only the given list; an empty list leaves an empty
     * string rather than null.
     */
    public void setBeforeUrlListReplace(List<String> beforeUrlList) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (String str : beforeUrlList) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(str);
        }
        this.beforeUrls = stringBuilder.toString();
    }

    /**
     * Same contract as getBeforeFiles: the fallback empty list is not stored, so additions must go
     * through addAfterFiles.
     */
    public List<AnnexUpdateInfo> getAfterFiles() {
        if (afterFiles == null) {
            return new ArrayList<>();
        }
        return afterFiles;
    }

    public void setAfterFiles(List<AnnexUpdateInfo> afterFiles) {
        this.afterFiles = afterFiles;
    }

    public void addAfterFiles(AnnexUpdateInfo afterFile) {
        if (afterFiles == null) {
            afterFiles = new ArrayList<>();
        }
        afterFiles.add(afterFile);
    }

    public String getAfterUrls() {
        if (afterUrls == null) {
            return "";
        }
        return afterUrls;
    }

    /**
     * Splits the same way as getBeforeUrlList, returning an empty list when afterUrls is null or
     * empty.
     */
    public List<String> getAfterUrlList() {
        List<String> list = new ArrayList<>();
        if (getAfterUrls().isEmpty()) {
            return list;
        }
        for (String str : getAfterUrls().split(";")) {
            list.add(str);
        }
        return list;
    }

    public void setAfterUrls(String afterUrls) {
        this.afterUrls = afterUrls;
    }

    /**
     * Appends to the existing after paths like setBeforeUrlList; for example "x" plus [y] becomes
     * "x;y".
     */
    public void setAfterUrlList(List<String> afterUrlList) {
        StringBuilder stringBuilder = new StringBuilder(getAfterUrls());
        for (String str : afterUrlList) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(str);
        }
        this.afterUrls = stringBuilder.toString();
    }

    /**
     * Replaces the after paths entirely; an empty list yields an empty string.
     */
    public void setAfterUrlListReplace(List<String> afterUrlList) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (String str : afterUrlList) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(str);
        }
        this.afterUrls = stringBuilder.toString();
    }

    public String getLocation() {
        if (location == null) {
            return "";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getToName() {
        if (toName == null) {
            return "";
        }
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMaintainDailyId() {
        return maintainDailyId;
    }

    public void setMaintainDailyId(Integer maintainDailyId) {
        this.maintainDailyId = maintainDailyId;
    }

    public Integer getToId() {
        return toId;
    }

    public void setToId(Integer toId) {
        this.toId = toId;
    }

    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getDiscoveryTimeStr() {
        if (discoveryTimeStr == null) {
            return "";
        }
        return discoveryTimeStr;
    }

    public void setDiscoveryTimeStr(String discoveryTimeStr) {
        this.discoveryTimeStr = discoveryTimeStr;
    }

    public String getProcessedTimeStr() {
        if (processedTimeStr == null) {
            return "";
        }
        return processedTimeStr;
    }

    public void setProcessedTimeStr(String processedTimeStr) {
        this.processedTimeStr = processedTimeStr;
    }

    /**
     * Joins the given date with the stored discoveryTimeStr and parses them in the pattern
     * yyyy-MM-dd HH:mm, so setDiscoveryTimeStr must be called first; with no time string the
     * result is null whatever date is passed.
     */
    public void setDiscoveryTime(String yyyymmdd) {
        if (TextUtils.isEmpty(discoveryTimeStr)) {
            discoveryTime = null;
            return;
        }
        discoveryTime = DateTimeUtil.getLongTime(yyyymmdd + " " + discoveryTimeStr, "yyyy-MM-dd HH:mm");
    }

    /**
     * Same rule as the discovery overload: processedTimeStr must already be set, or processedTime
     * becomes null.
     */
    public void setProcessedTime(String yyyymmdd) {
        if (TextUtils.isEmpty(processedTimeStr)) {
            processedTime = null;
            return;
        }
        processedTime = DateTimeUtil.getLongTime(yyyymmdd + " " + processedTimeStr, "yyyy-MM-dd HH:mm");
    }

    public String getProjectName() {
        if (projectName == null) {
            return "";
        }
        return projectName;
    }

    /**
     * Puts projectType back in front of the name, undoing the split in setProjectName: type 3 with
     * name "Bridge" returns "3Bridge".
     */
    public String getProjectSplictNameAndId() {
        return getProjectType() + getProjectName();
    }

    /**
     * When the first character parses as an integer it becomes projectType and is cut from the
     * stored name; otherwise the exception is swallowed, the whole name is kept and projectType is
     * unchanged. For example, "3Bridge" gives type 3 and name "Bridge", "12X" gives type 1 and
     * name "2X", and "Bridge" stays as it is.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
        if (!TextUtils.isEmpty(projectName)) {
            try {
                int cut = Integer.valueOf(projectName.substring(0, 1));
                projectType = cut;
                this.projectName = projectName.substring(1, projectName.length());
            } catch (Exception e) {
            }
        }
    }

    public String getRdPathCode() {
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public Integer getStartPile() {
        return startPile;
    }

    public void setStartPile(Integer startPile) {
        this.startPile = startPile;
    }

    public Integer getEndPile() {
        return endPile;
    }

    public void setEndPile(Integer endPile) {
        this.endPile = endPile;
    }

    public Long getDiscoveryTime() {
        return discoveryTime;
    }

    public void setDiscoveryTime(Long discoveryTime) {
        this.discoveryTime = discoveryTime;
    }

    public Long getProcessedTime() {
        return processedTime;
    }

    public void setProcessedTime(Long processedTime) {
        this.processedTime = processedTime;
    }

    public String getProcessedResult() {
        if (processedResult == null) {
            return "";
        }
        return processedResult;
    }

    public void setProcessedResult(String processedResult) {
        this.processedResult = processedResult;
    }

    /**
     * Plain constructor for building a bean in code, as getTypePatrolToEvent does, as opposed to
     * from a Parcel.
     */
    public TypePatrolBean() {
    }

    //图片转base64
    public void img2Base64() {
        // Clears both file lists first, so repeated calls rebuild them instead of adding duplicate
        // entries.
        setBeforeFiles(null);
        setAfterFiles(null);
        //处理图片 转化成base64编码
        for (String jpgUrl : getBeforeUrlList()) {
            // Only local paths get an AnnexUpdateInfo with base64 content; entries starting with
            // http: or https: are skipped.
            if (!jpgUrl.startsWith("http:") && !jpgUrl.startsWith("https:")) {
                AnnexUpdateInfo newFile = new AnnexUpdateInfo(jpgUrl, FileUtil.getFileNameToUrl(jpgUrl));
                newFile.setBase64Code(BitmapUtil.photoToBase64(jpgUrl, true));
                addBeforeFiles(newFile);
            }
        }
        for (String jpgUrl : getAfterUrlList()) {
            if (!jpgUrl.startsWith("http:") && !jpgUrl.startsWith("https:")) {
                AnnexUpdateInfo newFile = new AnnexUpdateInfo(jpgUrl, FileUtil.getFileNameToUrl(jpgUrl));
                newFile.setBase64Code(BitmapUtil.photoToBase64(jpgUrl, true));
                addAfterFiles(newFile);
            }
        }
    }

    //去除全路径
    public void defaultUrlsDeleteHttp() {
        // Keeps only remote entries, with the system domain text removed, and drops local paths
        // from both strings. Call img2Base64 before this, because afterwards the local paths it
        // encodes are gone.
        List<String> beforeUrls = new ArrayList<>();
        for (String jpgUrl : getBeforeUrlList()) {
            if (jpgUrl.startsWith("http:") || jpgUrl.startsWith("https:")) {
                jpgUrl = jpgUrl.replace(DemoCache.getSystemDomain(), "");
                beforeUrls.add(jpgUrl);
            }
        }
        setBeforeUrlListReplace(beforeUrls);

        List<String> afterUrls = new ArrayList<>();
        for (String jpgUrl : getAfterUrlList()) {
            if (jpgUrl.startsWith("http:") || jpgUrl.startsWith("https:")) {
                jpgUrl = jpgUrl.replace(DemoCache.getSystemDomain(), "");
                afterUrls.add(jpgUrl);
            }
        }
        setAfterUrlListReplace(afterUrls);
    }

    /**
     * setProjectType runs after setProjectName, so the event's own type overrides any digit taken
     * from the front of the name. Piles are parsed with Integer.valueOf: an empty or null pile
     * becomes null, but non-numeric text throws NumberFormatException.
     */
    public static TypePatrolBean getTypePatrolToEvent(EventInfo eventInfo) {
        TypePatrolBean typePatrolBean = new TypePatrolBean();
        typePatrolBean.setId(eventInfo.getId());
        typePatrolBean.setEventType(eventInfo.getEventType());
        typePatrolBean.setMaintainDailyId(eventInfo.getMaintainDailyId());
        typePatrolBean.setProjectName(eventInfo.getProjectName());
        typePatrolBean.setProjectType(eventInfo.getProjectType());


        typePatrolBean.setMapAxis(eventInfo.getMapAxis());
        typePatrolBean.setLocation(eventInfo.getLocation());
        typePatrolBean.setRdPathCode(eventInfo.getRdPathCode());
        typePatrolBean.setStartPile(TextUtils.isEmpty(eventInfo.getStartPile()) ? null : Integer.valueOf(eventInfo.getStartPile()));
        typePatrolBean.setEndPile(!TextUtils.isEmpty(eventInfo.getEndPile()) ? Integer.valueOf(eventInfo.getEndPile()) : null);
        typePatrolBean.setDiscoveryTime(eventInfo.getDiscoveryTime());
        typePatrolBean.setProcessedTime(eventInfo.getProcessedTime());
        typePatrolBean.setProcessedResult(eventInfo.getProcessedResult());
        typePatrolBean.setToId(eventInfo.getToId());
        typePatrolBean.setToName(eventInfo.getToName());
        // Path strings are copied as they are; the file lists stay null until img2Base64 builds
        // them.
        typePatrolBean.setBeforeUrls(eventInfo.getBeforeUrls());
        typePatrolBean.setAfterUrls(eventInfo.getAfterUrls());
        return typePatrolBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format the Parcel constructor reads back, so adding, removing or
     * reordering a field needs the same change there. writeValue keeps null wrappers,
     * writeTypedList accepts null lists, and the two road objects go through Java serialization.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.maintainDailyId);
        dest.writeString(this.projectName);
        dest.writeInt(this.projectType);
        dest.writeString(this.mapAxis);
        dest.writeString(this.location);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeValue(this.discoveryTime);
        dest.writeString(this.discoveryTimeStr);
        dest.writeValue(this.processedTime);
        dest.writeString(this.processedTimeStr);
        dest.writeString(this.processedResult);
        dest.writeValue(this.toId);
        dest.writeString(this.toName);
        dest.writeString(this.beforeUrls);
        dest.writeTypedList(this.beforeFiles);
        dest.writeString(this.afterUrls);
        dest.writeTypedList(this.afterFiles);
        dest.writeInt(this.status);
        dest.writeValue(this.eventType);
        dest.writeSerializable(this.roadLine);
        dest.writeSerializable(this.patrolRoad);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * field.
     */
    protected TypePatrolBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maintainDailyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.projectType = in.readInt();
        this.mapAxis = in.readString();
        this.location = in.readString();
        this.rdPathCode = in.readString();
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discoveryTime = (Long) in.readValue(Long.class.getClassLoader());
        this.discoveryTimeStr = in.readString();
        this.processedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.processedTimeStr = in.readString();
        this.processedResult = in.readString();
        this.toId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toName = in.readString();
        this.beforeUrls = in.readString();
        // createTypedArrayList returns null when a null list was written, so both file lists can
        // be null again after unparceling; the getters cover that case.
        this.beforeFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.afterUrls = in.readString();
        this.afterFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.status = in.readInt();
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.roadLine = (PatrolRoadLine) in.readSerializable();
        this.patrolRoad = (PatrolRoad) in.readSerializable();
    }
}
