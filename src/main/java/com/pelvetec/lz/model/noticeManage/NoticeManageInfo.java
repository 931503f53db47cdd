/*
 * Holds one notice record with its text fields, Integer codes, attachment and button lists and a
 * nested NoticeManageInfo, and moves it between Android components as a Parcelable. Getters
 * protect callers from nulls: String fields come back as "" and list fields as a fresh empty list,
 * while Integer fields are returned as stored and may be null. The priority and state codes feed
 * several display helpers that map them to label strings, background or color resource ids and a
 * status color. writeToParcel, readFromParcel and the Parcel constructor share one fixed field
 * order, and the nested lists and the nested record are written and rebuilt through their own
 * CREATORs.
 */
package com.pelvetec.lz.model.noticeManage;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable model with a public no-argument constructor plus setters, so it can be filled field by
 * field as well as rebuilt from a Parcel.
 */
public class NoticeManageInfo implements Parcelable {

    /**
     * Numeric fields are Integer rather than int so an absent value stays null; writeValue and
     * readValue carry that null through a Parcel unchanged.
     */
    private Integer id;
    private Integer infoId;
    private Integer sourceId;
    private Integer forwardId;
    private String title;
    private String documentNum;
    private Integer priority;
    private Integer state;
    private String origin;
    private String startTime;
    private String endTime;
    private String receivers;
    private String content;
    private String remark;
    private String description;
    private String backReason;
    private Integer noticeType;
    private Integer feedbackId;
    private Integer noticeId;
    private String feedbackTime;
    private String url;
    private String reporte;
    private String reportAreaCode;
    private String area;
    private String reportIllustrate;
    private Integer reporteFlag;
    private String urlUpdated;
    /**
     * 是否发布
     */
    private Integer isPublish;
    /**
     * publishState and receiveState are declared below these accessors; like the other Integer
     * fields they are returned with no null default.
     */
    public Integer getPublishState() {
        return publishState;
    }

    public void setPublishState(Integer publishState) {
        this.publishState = publishState;
    }

    public Integer getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(Integer receiveState) {
        this.receiveState = receiveState;
    }

    private Integer publishState;
    private Integer receiveState;


    /**
     * Stays null until set or read from a Parcel; getFiles substitutes an empty list without
     * storing it.
     */
    private List<AnnexUpdateInfo> files;
    private List<NoticeManageBtn> mobileBtn;
    /**
     * Another NoticeManageInfo nested inside this one; it is parcelled recursively with
     * writeParcelable, so each level of nesting adds a full copy of every field to the Parcel.
     */
    private NoticeManageInfo handingInfo;

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getReporteFlag() {
        return reporteFlag;
    }

    public void setReporteFlag(Integer reporteFlag) {
        this.reporteFlag = reporteFlag;
    }

    public NoticeManageInfo getHandingInfo() {
        return handingInfo;
    }

    public void setHandingInfo(NoticeManageInfo handingInfo) {
        this.handingInfo = handingInfo;
    }

    /**
     * Returns a new empty list when the field is null, and that list is not stored, so items added
     * to it are lost and the next call returns another empty list; use setMobileBtn to attach
     * buttons.
     */
    public List<NoticeManageBtn> getMobileBtn() {
        return mobileBtn == null ? new ArrayList<>() : mobileBtn;
    }

    public void setMobileBtn(List<NoticeManageBtn> mobileBtn) {
        this.mobileBtn = mobileBtn;
    }

    /**
     * Like every String getter here, null becomes "", so callers cannot tell an unset value from
     * an empty one.
     */
    public String getReportIllustrate() {
        return reportIllustrate == null ? "" : reportIllustrate;
    }

    public void setReportIllustrate(String reportIllustrate) {
        this.reportIllustrate = reportIllustrate;
    }

    public Integer getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBackReason() {
        return backReason == null ? "" : backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getUrlUpdated() {
        return urlUpdated == null ? "" : urlUpdated;
    }

    public void setUrlUpdated(String urlUpdated) {
        this.urlUpdated = urlUpdated;
    }

    public Integer getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(Integer isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * Same rule as getMobileBtn: the empty list for a null field is new on each call, so changes
     * to it do not reach this object.
     */
    public List<AnnexUpdateInfo> getFiles() {
        return files == null ? new ArrayList<>() : files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    public String getReporte() {
        return reporte == null ? "" : reporte;
    }

    public void setReporte(String reporte) {
        this.reporte = reporte;
    }

    public String getReportAreaCode() {
        return reportAreaCode == null ? "" : reportAreaCode;
    }

    public void setReportAreaCode(String reportAreaCode) {
        this.reportAreaCode = reportAreaCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public Integer getForwardId() {
        return forwardId;
    }

    public void setForwardId(Integer forwardId) {
        this.forwardId = forwardId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocumentNum() {
        return documentNum == null ? "" : documentNum;
    }

    public void setDocumentNum(String documentNum) {
        this.documentNum = documentNum;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getOrigin() {
        return origin == null ? "" : origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReceivers() {
        return receivers == null ? "" : receivers;
    }

    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public Integer getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(Integer feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFeedbackTime() {
        return feedbackTime == null ? "" : feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    /**
     * 判断是否为急
     *
     * @return true ：是急，false：其余
     */
    public boolean isLevelUrgent() {
        // getPriority() == 3 unboxes the Integer, so the comparison works by value for any number;
        // the null check runs first because unboxing null would throw NullPointerException.
        return getPriority() != null && getPriority() == 3;
    }

    /**
     * 判断是否为要
     *
     * @return true ：是要，false：其余
     */
    public boolean isLevelImportant() {
        // Same unboxing rule as isLevelUrgent; with priority 1 or null both this and isLevelUrgent
        // return false.
        return getPriority() != null && getPriority() == 2;
    }

    /**
     * 获取等级对应的字符等级
     *
     * @return 等级
     */
    public String getLevelStr() {
        // The guard is needed because a switch on a null Integer throws NullPointerException. Only
        // 3 and 2 have labels; priority 1, for example, falls through the switch to the final
        // empty string.
        if (getPriority() == null) return "";
        switch (getPriority()) {
            case 3:
                return "急";
            case 2:
                return "要";
        }
        return "";
    }

    /**
     * 获取等级对应的颜色背景
     *
     * @return 等级背景
     */
    public int getLevelbg() {
        // Returns a drawable id for priorities 3 and 2 but a color id (transparent) otherwise, so
        // the caller must accept either kind of resource as a background.
        if (getPriority() == null) return R.color.transparent;
        switch (getPriority()) {
            case 3:
                return R.drawable.cirle_bg_e54857;
            case 2:
                return R.drawable.circle_bg_dca623;
        }
        return R.color.transparent;
    }

    /**
     * 获取等级对应的颜色背景
     *
     * @return 等级背景
     */
    public int getLevelColor() {
        // Returns a color resource id, not a resolved color: priority 3 maps to color_E54857, 2 to
        // color_DCA623, and anything else, null included, to transparent.
        if (getPriority() == null) return R.color.transparent;
        switch (getPriority()) {
            case 3:
                return R.color.color_E54857;
            case 2:
                return R.color.color_DCA623;
        }
        return R.color.transparent;
    }

    /**
     * 获取状态对应的字符状态
     *
     * @return 状态
     */
    public String getStatusStr() {
        // Each state code from 1 through 4 has a label; null or any other code, such as 0 or 5,
        // gives an empty string.
        if (getState() == null) return "";
        switch (getState()) {
            case 1:
                return "待发布";
            case 2:
                return "进行中";
            case 3:
                return "已结束";
            case 4:
                return "已完成";
        }
        return "";
    }

    /**
     * 获取状态的颜色背景
     *
     * @return 状态背景
     */
    public int getStatusColor() {
        // Unlike the level helpers, this returns whatever CommonUtils.getResColor gives for the
        // resource id rather than the id itself. States 3 and 4 share color_91BD3A, and null or an
        // unlisted state uses textcolor_404040.
        if (getState() == null) return CommonUtils.getResColor(R.color.textcolor_404040);
        switch (getState()) {
            case 1:
                return CommonUtils.getResColor(R.color.colorPrimary);
            case 2:
                return CommonUtils.getResColor(R.color.color_DCA623);
            case 3:
                return CommonUtils.getResColor(R.color.color_91BD3A);
            case 4:
                return CommonUtils.getResColor(R.color.color_91BD3A);
        }
        return CommonUtils.getResColor(R.color.textcolor_404040);
    }


    /**
     * Leaves every field null; the String and list getters cover that with defaults, while the
     * Integer getters return null.
     */
    public NoticeManageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the Parcel layout: readFromParcel and the Parcel constructor read in
        // exactly this sequence, so adding, removing or reordering a field needs the same change
        // in all three places, or every later field is read from the wrong position.
        dest.writeValue(this.id);
        dest.writeValue(this.infoId);
        dest.writeValue(this.sourceId);
        dest.writeValue(this.forwardId);
        dest.writeString(this.title);
        dest.writeString(this.documentNum);
        dest.writeValue(this.priority);
        dest.writeValue(this.state);
        dest.writeString(this.origin);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.receivers);
        dest.writeString(this.content);
        dest.writeString(this.remark);
        dest.writeString(this.description);
        dest.writeString(this.backReason);
        dest.writeValue(this.noticeType);
        dest.writeValue(this.feedbackId);
        // writeTypedList records a null list as a negative length, and createTypedArrayList then
        // returns null, so mobileBtn and files can still be null after a round trip.
        dest.writeTypedList(this.mobileBtn);
        dest.writeValue(this.publishState);
        dest.writeValue(this.receiveState);
        dest.writeValue(this.noticeId);
        dest.writeString(this.feedbackTime);
        dest.writeString(this.url);
        dest.writeString(this.reporte);
        dest.writeString(this.reportAreaCode);
        dest.writeString(this.area);
        dest.writeString(this.reportIllustrate);
        // A null handingInfo is written as null and read back as null, so the nesting ends at the
        // first level without a nested record.
        dest.writeParcelable(this.handingInfo, flags);
        dest.writeValue(this.reporteFlag);
        dest.writeValue(this.isPublish);
        dest.writeTypedList(this.files);
        dest.writeString(this.urlUpdated);
    }

    /**
     * Refills an existing instance from a Parcel; its body repeats the Parcel constructor, so both
     * must keep the order used by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.infoId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.sourceId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.forwardId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.title = source.readString();
        this.documentNum = source.readString();
        this.priority = (Integer) source.readValue(Integer.class.getClassLoader());
        this.state = (Integer) source.readValue(Integer.class.getClassLoader());
        this.origin = source.readString();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.receivers = source.readString();
        this.content = source.readString();
        this.remark = source.readString();
        this.description = source.readString();
        this.backReason = source.readString();
        this.noticeType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.feedbackId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mobileBtn = source.createTypedArrayList(NoticeManageBtn.CREATOR);
        this.publishState = (Integer) source.readValue(Integer.class.getClassLoader());
        this.receiveState = (Integer) source.readValue(Integer.class.getClassLoader());
        this.noticeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.feedbackTime = source.readString();
        this.url = source.readString();
        this.reporte = source.readString();
        this.reportAreaCode = source.readString();
        this.area = source.readString();
        this.reportIllustrate = source.readString();
        // NoticeManageInfo's class loader is passed so the nested instance's class and its CREATOR
        // can be resolved while reading.
        this.handingInfo = source.readParcelable(NoticeManageInfo.class.getClassLoader());
        this.reporteFlag = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isPublish = (Integer) source.readValue(Integer.class.getClassLoader());
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.urlUpdated = source.readString();
    }

    /**
     * Called by CREATOR; reads each field in the order writeToParcel wrote it.
     */
    protected NoticeManageInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.infoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.forwardId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.documentNum = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.origin = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.receivers = in.readString();
        this.content = in.readString();
        this.remark = in.readString();
        this.description = in.readString();
        this.backReason = in.readString();
        this.noticeType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.feedbackId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mobileBtn = in.createTypedArrayList(NoticeManageBtn.CREATOR);
        this.publishState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noticeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.feedbackTime = in.readString();
        this.url = in.readString();
        this.reporte = in.readString();
        this.reportAreaCode = in.readString();
        this.area = in.readString();
        this.reportIllustrate = in.readString();
        this.handingInfo = in.readParcelable(NoticeManageInfo.class.getClassLoader());
        this.reporteFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPublish = (Integer) in.readValue(Integer.class.getClassLoader());
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.urlUpdated = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an array filled with nulls.
     */
    public static final Creator<NoticeManageInfo> CREATOR = new Creator<NoticeManageInfo>() {
        @Override
        public NoticeManageInfo createFromParcel(Parcel source) {
            return new NoticeManageInfo(source);
        }

        @Override
        public NoticeManageInfo[] newArray(int size) {
            return new NoticeManageInfo[size];
        }
    };

}
