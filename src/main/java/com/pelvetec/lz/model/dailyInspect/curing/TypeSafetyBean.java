/*
 * Holds one safety-inspection record from a daily maintenance entry and flattens it into an
 * Android Parcel. Project ids and names, and the before and after photo locations, are each kept
 * as strings joined with ";". Helper methods convert those strings to and from lists. img2Base64
 * turns local photo paths into attachment objects that carry Base64 content. defaultUrlsDeleteHttp
 * then keeps only remote URLs with the system domain removed. writeToParcel and the Parcel
 * constructor must read and write fields in the same order, or every later field is decoded
 * wrongly.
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

public class TypeSafetyBean implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<TypeSafetyBean> CREATOR = new Creator<TypeSafetyBean>() {
        @Override
        public TypeSafetyBean createFromParcel(Parcel source) {
            return new TypeSafetyBean(source);
        }

        @Override
        public TypeSafetyBean[] newArray(int size) {
            return new TypeSafetyBean[size];
        }
    };

    private Integer id;
    private Integer maintainDailyId;
    private String projectName;
    private String projectType;
    private String mapAxis;
    private String location;
    private String rdPathCode;
    private Integer startPile;
    private Integer endPile;
    /**
     * Starts at 1, which isInspectResult reports as a pass; the boolean setter stores 2 for a
     * fail.
     */
    private int inspectResult = 1;
    private Long discoveryTime;
    /**
     * Holds only the "HH:mm" part of the time; setDiscoveryTime(String) joins it to a date string
     * to produce discoveryTime.
     */
    private String discoveryTimeStr;
    private Long processedTime;
    private String processedTimeStr;
    private String processedResult;
    /**
     * A ";"-joined list of photo locations that may mix remote http(s) URLs with local file paths.
     * beforeFiles is filled from the local entries only by img2Base64.
     */
    private String beforeUrls;
    private java.util.List<AnnexUpdateInfo> beforeFiles;
    private String afterUrls;
    private java.util.List<AnnexUpdateInfo> afterFiles;
    private Integer toId;
    private String toName;
    private int status;
    private Integer eventType;
    // 路段
    private PatrolRoadLine roadLine;
    //路线
    private PatrolRoad patrolRoad;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PatrolRoadLine getRoadLine() {
        return roadLine;
    }

    public void setRoadLine(PatrolRoadLine roadLine) {
        // Clears the child sections on the caller's own object before storing it, so writeToParcel
        // serializes the section without them. A null argument throws NullPointerException here,
        // because the call is made on it.
        roadLine.setChildSection(null);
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

    public String getProjectType() {
        // Returns "" instead of null, so getProjectSplictNameAndId can split the value without a
        // null check.
        return projectType == null ? "" : projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public TypeSafetyBean() {
    }

    public List<AnnexUpdateInfo> getBeforeFiles() {
        // When no list is stored, a new empty list is returned that is not kept, so adding to it
        // is lost; use addBeforeFiles instead.
        return beforeFiles == null ? new ArrayList<AnnexUpdateInfo>() : beforeFiles;
    }

    public void setBeforeFiles(List<AnnexUpdateInfo> beforeFiles) {
        this.beforeFiles = beforeFiles;
    }

    public void addBeforeFiles(AnnexUpdateInfo file) {
        if (beforeFiles == null) {
            beforeFiles = new ArrayList<>();
        }
        beforeFiles.add(file);
    }

    public String getBeforeUrls() {
        return beforeUrls == null ? "" : beforeUrls;
    }

    /**
     * An empty string yields an empty list, because "".split(";") would give one empty entry. For
     * example, "a;b" becomes [a, b].
     */
    public List<String> getBeforeUrlList() {
        List<String> urls = new ArrayList<>();
        if (getBeforeUrls().isEmpty())
            return urls;
        for (String s : getBeforeUrls().split(";")) {
            urls.add(s);
        }
        return urls;
    }

    public void setBeforeUrls(String beforeUrls) {
        this.beforeUrls = beforeUrls;
    }

    /**
     * Appends to the existing string rather than replacing it. For example, existing "a" plus [b,
     * c] gives "a;b;c", and an empty existing value plus [b] gives "b" with no leading separator.
     */
    public void setBeforeUrlList(List<String> beforeUrls) {
        StringBuilder s = new StringBuilder(getBeforeUrls());
        for (String url : beforeUrls) {
            if (s.length() != 0) {
                s.append(";");
            }
            s.append(url);
        }
        this.beforeUrls = s.toString();
    }

    /**
     * Builds the string from the given list alone, discarding the old value. An empty list stores
     * "".
     */
    public void setBeforeUrlListReplace(List<String> beforeUrls) {
        StringBuilder s = new StringBuilder("");
        for (String url : beforeUrls) {
            if (s.length() != 0) {
                s.append(";");
            }
            s.append(url);
        }
        this.beforeUrls = s.toString();
    }

    public List<AnnexUpdateInfo> getAfterFiles() {
        return afterFiles == null ? new ArrayList<AnnexUpdateInfo>() : afterFiles;
    }

    public void setAfterFiles(List<AnnexUpdateInfo> afterFiles) {
        this.afterFiles = afterFiles;
    }

    public void addAfterFiles(AnnexUpdateInfo file) {
        if (afterFiles == null) {
            afterFiles = new ArrayList<>();
        }
        afterFiles.add(file);
    }

    public String getAfterUrls() {
        // Returns "" for null so getAfterUrlList can test isEmpty and split safely.
        return afterUrls == null ? "" : afterUrls;
    }

    public List<String> getAfterUrlList() {
        List<String> urls = new ArrayList<>();
        if (getAfterUrls().isEmpty())
            return urls;
        for (String s : getAfterUrls().split(";")) {
            urls.add(s);
        }
        return urls;
    }

    public void setAfterUrls(String afterUrls) {
        this.afterUrls = afterUrls;
    }

    /**
     * Appends after any URLs already stored, in the same way as setBeforeUrlList.
     */
    public void setAfterUrlList(List<String> afterUrls) {
        StringBuilder s = new StringBuilder(getAfterUrls());
        for (String url : afterUrls) {
            if (s.length() != 0) {
                s.append(";");
            }
            s.append(url);
        }
        this.afterUrls = s.toString();
    }

    /**
     * Overwrites afterUrls with the given list only; defaultUrlsDeleteHttp depends on this so that
     * kept URLs are not duplicated.
     */
    public void setAfterUrlListReplace(List<String> afterUrls) {
        StringBuilder s = new StringBuilder("");
        for (String url : afterUrls) {
            if (s.length() != 0) {
                s.append(";");
            }
            s.append(url);
        }
        this.afterUrls = s.toString();
    }

    public Integer getToId() {
        return toId;
    }

    public void setToId(Integer toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName == null ? "" : toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProcessedTimeStr() {
        return processedTimeStr == null ? "" : processedTimeStr;
    }

    public void setProcessedTimeStr(String processedTimeStr) {
        this.processedTimeStr = processedTimeStr;
    }

    public String getDiscoveryTimeStr() {
        return discoveryTimeStr == null ? "" : discoveryTimeStr;
    }

    public void setDiscoveryTimeStr(String discoveryTimeStr) {
        this.discoveryTimeStr = discoveryTimeStr;
    }

    /**
     * Depends on setDiscoveryTimeStr having been called first. An empty time string leaves
     * discoveryTime null and ignores the date. Otherwise a date such as "yyyy-MM-dd" plus " " plus
     * "08:30" is parsed with the pattern "yyyy-MM-dd HH:mm".
     */
    public void setDiscoveryTime(String date) {
        if (TextUtils.isEmpty(discoveryTimeStr)) {
            discoveryTime = null;
            return;
        }
        String discoveryTimeStrAdd = date + " " + discoveryTimeStr;
        discoveryTime = DateTimeUtil.getLongTime(discoveryTimeStrAdd, "yyyy-MM-dd HH:mm");
    }

    /**
     * Same rule as setDiscoveryTime(String): processedTimeStr must already be set, and an empty
     * value leaves processedTime null.
     */
    public void setProcessedTime(String date) {
        if (TextUtils.isEmpty(processedTimeStr)) {
            processedTime = null;
            return;
        }
        String processedTimeStrAdd = date + " " + processedTimeStr;
        processedTime = DateTimeUtil.getLongTime(processedTimeStrAdd, "yyyy-MM-dd HH:mm");
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    /**
     * Pairs the i-th id in projectType with the i-th name in projectName, reversing
     * setProjectName. For example, ids "1;2" and names "A;B" give "1A;2B". A name without a
     * matching id throws an index exception, which is swallowed, so that entry is dropped.
     */
    public String getProjectSplictNameAndId() {

        String[] projectNameArray = getProjectName().split(";");
        String[] projectIdArray = getProjectType().split(";");
        StringBuilder projectsName = new StringBuilder();
        for (int i = 0; i < projectNameArray.length; i++) {
            try {
                projectsName.append(";" + projectIdArray[i] + projectNameArray[i]);
            } catch (Exception e) {
            }
        }
        // Each entry is prefixed with ";", so the first separator is removed to leave a clean
        // joined string.
        if (projectsName.toString().startsWith(";"))
            projectsName.deleteCharAt(0);
        return projectsName.toString();
    }

    // Splits entries like "<digit><name>" into projectType ids and plain names
    public void setProjectName(String projectName) {
        // The raw value is stored first, so a null or empty input stays as given and leaves
        // projectType untouched.
        this.projectName = projectName;
        StringBuilder projectIds = new StringBuilder();
        StringBuilder projectNames = new StringBuilder();
        if (!TextUtils.isEmpty(projectName)) {
            String[] projectsArray = projectName.split(";");
            for (String project : projectsArray) {
                try {
                    // Only the first character is read as the id, so "12X" becomes id 1 and name
                    // "2X". An entry with a non-digit first character, or an empty entry, throws
                    // and is skipped.
                    Integer id = Integer.valueOf(project.substring(0, 1));
                    projectIds.append(";" + id);
                    projectNames.append(";" + project.substring(1, project.length()));
                } catch (Exception e) {
                }
            }
            // Removes the leading ";" that each appended entry brings, so "1Guard;2Sign" ends as
            // ids "1;2" and names "Guard;Sign".
            if (projectIds.length() > 0 && String.valueOf(projectIds.charAt(0)).equals(";")) {
                projectIds.deleteCharAt(0);
            }
            if (projectNames.length() > 0 && String.valueOf(projectNames.charAt(0)).equals(";")) {
                projectNames.deleteCharAt(0);
            }
            // Both fields are overwritten even when every entry was skipped, which leaves both as
            // "".
            this.projectType = projectIds.toString();
            this.projectName = projectNames.toString();
        }
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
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

    public int getInspectResult() {
        return inspectResult;
    }

    /**
     * @return true代表合格
     */
    public boolean isInspectResult() {
        return inspectResult == 1;
    }

    /**
     * Boolean form of the setter: true stores 1, which isInspectResult treats as a pass, and false
     * stores 2.
     */
    public void isInspectResult(boolean b) {
        inspectResult = b ? 1 : 2;
    }

    public void setInspectResult(int inspectResult) {
        this.inspectResult = inspectResult;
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
        return processedResult == null ? "" : processedResult;
    }

    public void setProcessedResult(String processedResult) {
        this.processedResult = processedResult;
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

    /**
     * Both attachment lists are cleared first, so calling this again does not duplicate entries.
     * Entries starting with "http:" or "https:" are skipped. Each local path is read from disk and
     * encoded into the attachment's Base64 field. Call this before defaultUrlsDeleteHttp, which
     * drops local paths from the URL strings.
     */
    public void img2Base64() {
        setBeforeFiles(null);
        setAfterFiles(null);
        for (String url : getBeforeUrlList()) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                AnnexUpdateInfo file = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                file.setBase64Code(BitmapUtil.photoToBase64(url, true));
                addBeforeFiles(file);
            }
        }
        for (String url : getAfterUrlList()) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                AnnexUpdateInfo file = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                file.setBase64Code(BitmapUtil.photoToBase64(url, true));
                addAfterFiles(file);
            }
        }
    }

    /**
     * Keeps only remote entries and removes every occurrence of the system domain from them, so a
     * URL under that domain is reduced to its path. Local paths are dropped from the strings
     * entirely.
     */
    public void defaultUrlsDeleteHttp() {

        List<String> beforeUrls = new ArrayList<>();
        for (String url : getBeforeUrlList()) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                url = url.replace(DemoCache.getSystemDomain(), "");
                beforeUrls.add(url);
            }
        }
        // Uses the replacing setter, because setBeforeUrlList would append the kept URLs to the
        // old string and duplicate them.
        setBeforeUrlListReplace(beforeUrls);

        List<String> afterUrls = new ArrayList<>();
        for (String url : getAfterUrlList()) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                url = url.replace(DemoCache.getSystemDomain(), "");
                afterUrls.add(url);
            }
        }
        setAfterUrlListReplace(afterUrls);
    }

    /**
     * Copies an EventInfo into a new bean. setProjectName splits the name and derives projectType,
     * and the next line then overwrites that projectType with the event's safety project type, so
     * these two calls must stay in this order. The time strings, status, inspection result and
     * attachment lists are not copied, so inspectResult keeps its default of 1.
     */
    public static TypeSafetyBean getTypeSafatyToEvent(EventInfo eventInfo) {
        TypeSafetyBean typeSafetyBean = new TypeSafetyBean();
        typeSafetyBean.setId(eventInfo.getId());
        typeSafetyBean.setEventType(eventInfo.getEventType());
        typeSafetyBean.setMaintainDailyId(eventInfo.getMaintainDailyId());
        typeSafetyBean.setProjectName(eventInfo.getProjectName());
        typeSafetyBean.setProjectType(eventInfo.getSafetyProjectType());
        typeSafetyBean.setMapAxis(eventInfo.getMapAxis());
        typeSafetyBean.setLocation(eventInfo.getLocation());
        typeSafetyBean.setRdPathCode(eventInfo.getRdPathCode());
        // An empty or null pile becomes null. A non-numeric pile string throws
        // NumberFormatException from Integer.valueOf.
        typeSafetyBean.setStartPile(TextUtils.isEmpty(eventInfo.getStartPile()) ? null: Integer.valueOf(eventInfo.getStartPile()));
        typeSafetyBean.setEndPile(TextUtils.isEmpty(eventInfo.getEndPile()) ? null: Integer.valueOf(eventInfo.getEndPile()));
        typeSafetyBean.setDiscoveryTime(eventInfo.getDiscoveryTime());
        typeSafetyBean.setProcessedTime(eventInfo.getProcessedTime());
        typeSafetyBean.setProcessedResult(eventInfo.getProcessedResult());
        typeSafetyBean.setToId(eventInfo.getToId());
        typeSafetyBean.setToName(eventInfo.getToName());
        typeSafetyBean.setBeforeUrls(eventInfo.getBeforeUrls());
        typeSafetyBean.setAfterUrls(eventInfo.getAfterUrls());
        return typeSafetyBean;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue so null survives the round trip. The write order here must
        // match the constructor's read order field for field.
        dest.writeValue(this.id);
        dest.writeValue(this.maintainDailyId);
        dest.writeString(this.projectName);
        dest.writeString(this.projectType);
        dest.writeString(this.mapAxis);
        dest.writeString(this.location);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeInt(this.inspectResult);
        dest.writeValue(this.discoveryTime);
        dest.writeString(this.discoveryTimeStr);
        dest.writeValue(this.processedTime);
        dest.writeString(this.processedTimeStr);
        dest.writeString(this.processedResult);
        dest.writeString(this.beforeUrls);
        // writeTypedList marks a null list, and createTypedArrayList reads that mark back as null,
        // so an unset attachment list stays unset.
        dest.writeTypedList(this.beforeFiles);
        dest.writeString(this.afterUrls);
        dest.writeTypedList(this.afterFiles);
        dest.writeValue(this.toId);
        dest.writeString(this.toName);

        dest.writeInt(this.status);
        dest.writeValue(this.eventType);
        // Both road objects travel through Java serialization rather than Parcelable.
        dest.writeSerializable(this.roadLine);
        dest.writeSerializable(this.patrolRoad);
    }

    protected TypeSafetyBean(Parcel in) {
        // readValue returns Object, so each boxed value is cast back to the type that writeValue
        // was given.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maintainDailyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.projectType = in.readString();
        this.mapAxis = in.readString();
        this.location = in.readString();
        this.rdPathCode = in.readString();
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read as a plain int to match writeInt; the default of 1 is replaced by the value that
        // was sent.
        this.inspectResult = in.readInt();
        this.discoveryTime = (Long) in.readValue(Long.class.getClassLoader());
        this.discoveryTimeStr = in.readString();
        this.processedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.processedTimeStr = in.readString();
        this.processedResult = in.readString();
        this.beforeUrls = in.readString();
        this.beforeFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.afterUrls = in.readString();
        this.afterFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.toId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toName = in.readString();

        this.status = in.readInt();
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        // The casts assume the same objects were written by writeSerializable at these positions;
        // a different order would fail with a ClassCastException.
        this.roadLine = (PatrolRoadLine) in.readSerializable();
        this.patrolRoad = (PatrolRoad) in.readSerializable();
    }
}
