/*
 * Holds one curing work record as a Parcelable: project and detail names, unit, road section code,
 * start and end piles, workdays, dimensions, remarks, photo paths, annex files, and the road line
 * and road. Photo paths live in one string joined by ";". getUrlList, setUrlList and
 * setUrlListReplace convert between that string and lists. Before the record is sent, img2Base64
 * builds base64 annexes from local paths, and defaultUrlsDeleteHttp keeps only network paths with
 * the system domain stripped. Parcel writing and reading must use the same field order.
 */
package com.pelvetec.lz.model.dailyInspect.curing;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeCuringBean implements Parcelable {

    /**
     * m2面积
     */
    public static final String m2 = "m2";

    /**
     * m长度
     */
    public static final String m = "m";

    /**
     * m3体积
     */
    public static final String m3 = "m3";


    /**
     * km
     */
    public static final String km = "km";


    /**
     * id
     */
    private Integer id;
    /**
     * 养护日常化信息id
     */
    private Integer maintainDailyId;
    /**
     * 小项Id
     */
    private int projectDetailId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 小项名称
     */
    private String projectDetailName;

    /**
     * 小项单位
     */
    private String projectDetailUnit;
    /**
     * 路段编码
     */
    private String rdPathCode;
    /**
     * 起始桩号
     */
    private Integer startPile;
    /**
     * 结束桩号
     */
    private Integer endPile;
    /**
     * 桩号
     */
    private String distance;

    /**
     * 工日
     */
    private Double workdays;


    /**
     * 长度
     */
    private Double length;
    /**
     * 宽度
     */
    private Double width;
    /**
     * 高度
     */
    private Double height;


    /**
     * 备注
     */
    private String remarks;
    /**
     * 照片url，以";"分隔
     */
    private String urls;

    /**
     * Stays null until setFiles or addFiles sets it. img2Base64 clears it and refills it with
     * annexes built from local photo paths.
     */
    private List<AnnexUpdateInfo> files;


    private PatrolRoadLine roadLine;

    private PatrolRoad patrolRoad;

    public PatrolRoadLine getRoadLine() {
        return roadLine;
    }

    /**
     * The passed object is changed in place, so the caller's road line also loses its child
     * sections. A null argument throws NullPointerException before anything is stored.
     */
    public void setRoadLine(PatrolRoadLine roadLine) {
        //只取第一层，防止嵌套
        roadLine.setChildSection(null);
        this.roadLine = roadLine;
    }

    public PatrolRoad getPatrolRoad() {
        return patrolRoad;
    }

    public void setPatrolRoad(PatrolRoad patrolRoad) {
        this.patrolRoad = patrolRoad;
    }

    /**
     * When the field is null, a fresh empty list is returned and not stored; use addFiles or
     * setFiles to attach annexes.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) return new ArrayList<>();
        return files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    public void addFiles(AnnexUpdateInfo annex) {
        if (this.files == null) this.files = new ArrayList<>();
        this.files.add(annex);
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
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

    public int getProjectDetailId() {
        return projectDetailId;
    }

    public void setProjectDetailId(int projectDetailId) {
        this.projectDetailId = projectDetailId;
    }

    public String getProjectDetailUnit() {
        return projectDetailUnit == null ? "" : projectDetailUnit;
    }

    public void setProjectDetailUnit(String projectDetailUnit) {
        this.projectDetailUnit = projectDetailUnit;
    }

    public String getUrls() {
        return urls == null ? "" : urls;
    }

    /**
     * Splits the joined string on ";". For example, "a.jpg;b.jpg" gives ["a.jpg", "b.jpg"]. An
     * empty string returns early because "".split would yield one empty element. String.split
     * drops trailing empty parts, so "a.jpg;" gives ["a.jpg"], but ";a.jpg" keeps a leading "".
     */
    public List<String> getUrlList() {
        List<String> urlList = new ArrayList<>();
        if (getUrls().isEmpty()) return urlList;
        String[] split = getUrls().split(";");
        for (String s : split) {
            urlList.add(s);
        }
        return urlList;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * Appends to the existing paths instead of replacing them. If urls is "a" and the list is
     * ["b", "c"], the result is "a;b;c". A separator is added only when the builder already has
     * text, so an empty start gives "b;c".
     */
    public void setUrlList(List<String> urlList) {
        StringBuilder oldUrlStr = new StringBuilder(getUrls());
        for (String s : urlList) {
            if (oldUrlStr.length() != 0) oldUrlStr.append(";");
            oldUrlStr.append(s);
        }
        this.urls = oldUrlStr.toString();
    }

    /**
     * Discards the old paths. ["b", "c"] gives "b;c", and an empty list sets urls to "".
     */
    public void setUrlListReplace(List<String> urlList) {
        StringBuilder oldUrlStr = new StringBuilder("");
        for (String s : urlList) {
            if (oldUrlStr.length() != 0) oldUrlStr.append(";");
            oldUrlStr.append(s);
        }
        this.urls = oldUrlStr.toString();
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectDetailName() {
        return projectDetailName == null ? "" : projectDetailName;
    }

    public void setProjectDetailName(String projectDetailName) {
        this.projectDetailName = projectDetailName;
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

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Double getWorkdays() {
        return workdays;
    }

    public void setWorkdays(Double workdays) {
        this.workdays = workdays;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public TypeCuringBean() {
    }


    /**
     * 转base64
     */
    public void img2Base64() {
        // Old annexes are dropped first so that repeated calls do not duplicate them. If no path
        // is local, files stays null and getFiles returns an empty list.
        setFiles(null);
        List<String> oldUrls = this.getUrlList();
        for (String oldUrl : oldUrls) {
            //判断是否不是网络图url
            if (!oldUrl.startsWith("http:") && !oldUrl.startsWith("https:")) {
                AnnexUpdateInfo annex = new AnnexUpdateInfo(oldUrl, FileUtil.getFileNameToUrl(oldUrl));
                annex.setBase64Code(BitmapUtil.photoToBase64(oldUrl, true));
                addFiles(annex);
            }
        }
    }

    /**
     * 照片url删除域名
     */
    public void defaultUrlsDeleteHttp() {
        // Only entries starting with "http:" or "https:" are kept, so local paths are dropped from
        // urls. Call img2Base64 first if their annexes are still needed.
        List<String> oldUrls = getUrlList();
        List<String> newUrls = new ArrayList<>();
        for (String url : oldUrls) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // replace removes every occurrence of the system domain anywhere in the string.
                // With domain D, "D/img/a.jpg" becomes "/img/a.jpg". Network paths on another
                // domain are kept unchanged.
                url = url.replace(DemoCache.getSystemDomain(),
                        "");
                newUrls.add(url);
            }
        }
        // Rewrites urls with just the stripped network paths; if none remain, urls becomes "".
        setUrlListReplace(newUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer and Double fields go through writeValue so that null survives the round
        // trip. The primitive projectDetailId uses writeInt. The constructor below must read the
        // fields in this same order.
        dest.writeValue(this.id);
        dest.writeValue(this.maintainDailyId);
        dest.writeInt(this.projectDetailId);
        dest.writeString(this.projectName);
        dest.writeString(this.projectDetailName);
        dest.writeString(this.projectDetailUnit);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeString(this.distance);
        dest.writeValue(this.workdays);
        dest.writeValue(this.length);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeString(this.remarks);
        dest.writeString(this.urls);
        dest.writeTypedList(this.files);
        // writeSerializable requires both classes to be Serializable. setRoadLine clears the child
        // sections, so only the first level of the road line is written.
        dest.writeSerializable(this.roadLine);
        dest.writeSerializable(this.patrolRoad);
    }

    protected TypeCuringBean(Parcel in) {
        // readValue returns the boxed value, or null if null was written, so the casts keep absent
        // values as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maintainDailyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectDetailId = in.readInt();
        this.projectName = in.readString();
        this.projectDetailName = in.readString();
        this.projectDetailUnit = in.readString();
        this.rdPathCode = in.readString();
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = in.readString();
        this.workdays = (Double) in.readValue(Double.class.getClassLoader());
        this.length = (Double) in.readValue(Double.class.getClassLoader());
        this.width = (Double) in.readValue(Double.class.getClassLoader());
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.remarks = in.readString();
        this.urls = in.readString();
        // A null files list written by writeTypedList is read back as null, not as an empty list.
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.roadLine = (PatrolRoadLine) in.readSerializable();
        this.patrolRoad = (PatrolRoad) in.readSerializable();
    }

    /**
     * Android uses CREATOR to rebuild records and arrays of records from a Parcel, for example
     * when they are passed between components.
     */
    public static final Creator<TypeCuringBean> CREATOR = new Creator<TypeCuringBean>() {
        @Override
        public TypeCuringBean createFromParcel(Parcel source) {
            return new TypeCuringBean(source);
        }

        @Override
        public TypeCuringBean[] newArray(int size) {
            return new TypeCuringBean[size];
        }
    };
}
