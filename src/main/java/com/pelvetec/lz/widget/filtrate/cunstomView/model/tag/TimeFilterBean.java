/*
 * Holds one date-range filter: an applied start and end time, a pending start and end, and a pair
 * of reset values. startTime and endTime hold the pending range through their setters. sortFilter
 * copies them into filterStartTime and filterEndTime, which getFilterResult, getFlowBeans and
 * isSelected read. cleanFilter and cleanFilterByName set both pairs back to resetStartTime and
 * resetEndTime, which only their setters assign, so by default both pairs clear to null. The
 * Parcelable members carry every field in one fixed order.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.model.tag;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FlowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始-结束时间筛选属性实体类
 */
public class TimeFilterBean implements FilterBean, Parcelable {

    /**
     * 列表过滤参数的key字段
     */
    private String filterKey;
    /**
     * 标签标题
     */
    private String title;
    /**
     * 筛选开始时间
     */
    private Long filterStartTime;
    /**
     * 筛选结束时间
     */
    private Long filterEndTime;
    /**
     * 开始时间
     */
    private Long startTime;
    /**
     * 结束时间
     */
    private Long endTime;
    /**
     * 重置开始时间(用于外部重置恢复原始数据)
     */
    private Long resetStartTime;
    /**
     * 重置结束时间(用于外部重置恢复原始数据)
     */
    private Long resetEndTime;
    /**
     * 当前的格式化格式
     */
    private String format = "yyyy-MM-dd";
    /**
     * 开始时间输入框显示的提示语
     */
    private String startTimeHint = "开始时间";
    /**
     * 结束时间输入框显示的提示语
     */
    private String endTimeHint = "结束时间";
    /**
     * 是否只提示结束时间
     */
    private boolean isHintEndTime;

    /**
     * 可选的最小时间
     */
    private Long minTime = 1551369600000L;
    /**
     * 可选的最大时间
     */
    private Long maxTime;
    /**
     * Required flag, reported by isRequired and copied onto the chip built by getFlowBeans.
     */
    private boolean isReq;
    public TimeFilterBean() {
    }

    /**
     * The pending pair starts equal to the applied pair, so calling sortFilter before any edit
     * changes nothing; the reset pair stays null.
     */
    public TimeFilterBean(String filterKey, String title, Long filterStartTime, Long filterEndTime) {
        this.filterKey = filterKey;
        this.title = title;
        this.filterStartTime = filterStartTime;
        this.filterEndTime = filterEndTime;
        this.startTime = filterStartTime;
        this.endTime = filterEndTime;
    }

    /**
     * Same as the four-argument constructor but replaces the display format. A null format makes
     * getFormat return "", while timeLongToStr and getFlowBeans still pass the raw null field on.
     */
    public TimeFilterBean(String filterKey, String title, Long filterStartTime, Long filterEndTime, String format) {
        this.filterKey = filterKey;
        this.title = title;
        this.filterStartTime = filterStartTime;
        this.filterEndTime = filterEndTime;
        this.startTime = filterStartTime;
        this.endTime = filterEndTime;
        this.format = format;
    }
    public String timeLongToStr(Long times) {
        // Formats with the current format field; a null time gives "" without calling
        // DateTimeUtil.
        return times == null ? "" : DateTimeUtil.longToString(times, format);
    }
    @Override
    public String getCurrentFilterKey() {
        return getFilterKey();
    }

    @Override
    public Object getFilterResult() {
        // Returns a list of zero, one or two strings for the applied range. They always use
        // yyyy-MM-dd, whatever format holds, with the start widened to the first second of its day
        // and the end to the last second. With only an end time set, the list has one entry, so
        // its position alone does not say which bound it is.
        List<String> times = new ArrayList<>();
        if (filterStartTime != null) {
            String start = DateTimeUtil.longToString(filterStartTime, "yyyy-MM-dd") + " 00:00:00";
            if (!TextUtils.isEmpty(start))
                times.add(start);
        }
        if (filterEndTime != null) {
            String end = DateTimeUtil.longToString(filterEndTime, "yyyy-MM-dd") + " 23:59:59";
            if (!TextUtils.isEmpty(end))
                times.add(end);
        }
        return times;
    }

    @Override
    public List<FlowBean> getFlowBeans() {
        // Builds at most one chip for the applied range.
        List<FlowBean> flowBeans = new ArrayList<>();
        // When isHintEndTime is true, only the start time is shown; with no start there is no
        // chip, even if an end is set.
        if (isHintEndTime) {
            if (filterStartTime != null)
                flowBeans.add(new FlowBean(getFilterKey(), DateTimeUtil.longToString(filterStartTime, format),isReq()));
        } else {
            if (filterStartTime != null || filterEndTime != null) {
                String start = DateTimeUtil.longToString(filterStartTime, format);
                String end = DateTimeUtil.longToString(filterEndTime, format);
                StringBuffer timeBuffer = new StringBuffer();
                // Times that differ but format to the same text collapse to one date: with format
                // yyyy-MM-dd, two times on the same day show just that day.
                if (start.equals(end)) {
                    timeBuffer.append(start);
                } else {
                    // Otherwise the label is the start joined to the end by 至, the start plus the
                    // after_that string when only a start is set, or the end plus the prior_to
                    // string when only an end is set.
                    if (filterStartTime != null) {
                        timeBuffer.append(start);
                        if (filterEndTime != null) {
                            timeBuffer.append("至" + end);
                        } else {
                            timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                        }
                    } else {
                        if (filterEndTime != null) {
                            timeBuffer.append(DateTimeUtil.longToString(filterEndTime, format) + CommonUtils.getResString(R.string.prior_to));
                        }
                    }
                }
                // Adds a chip only for a non-empty label, so the result stays empty rather than
                // holding a blank chip.
                if (!timeBuffer.toString().isEmpty()) {
                    flowBeans.add(new FlowBean(getFilterKey(), timeBuffer.toString(),isReq()));
                }
            }
        }
        return flowBeans;
    }
    /**
     * 是否必选
     */
    @Override
    public boolean isRequired() {
        return isReq();
    }
    @Override
    public boolean isSelected() {
        // Reads only the applied pair; a pending range not yet passed through sortFilter does not
        // count.
        return filterStartTime != null || filterEndTime != null;
    }

    @Override
    public void cleanFilter() {
        // Restores both the applied and the pending pair, so later edits start again from the
        // reset range. With reset values never set, both pairs become null and isSelected turns
        // false.
        setFilterStartTime(getResetStartTime());
        setFilterEndTime(getResetEndTime());
        setStartTime(getResetStartTime());
        setEndTime(getResetEndTime());
    }

    @Override
    public void cleanFilterByName(String name) {
        // The name is ignored: a range has only one chip, so removing it clears the whole range.
        cleanFilter();
    }

    @Override
    public void sortFilter() {
        // Commits the pending range; call it after changing startTime or endTime and before
        // reading the result or the chips.
        setFilterStartTime(getStartTime());
        setFilterEndTime(getEndTime());
    }

    public Long getResetStartTime() {
        return resetStartTime;
    }

    public void setResetStartTime(Long resetStartTime) {
        this.resetStartTime = resetStartTime;
    }

    public Long getResetEndTime() {
        return resetEndTime;
    }

    public void setResetEndTime(Long resetEndTime) {
        this.resetEndTime = resetEndTime;
    }

    public String getFilterKey() {
        return filterKey == null ? "" : filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getFilterStartTime() {
        return filterStartTime;
    }

    public void setFilterStartTime(Long filterStartTime) {
        this.filterStartTime = filterStartTime;
    }

    public Long getFilterEndTime() {
        return filterEndTime;
    }

    public void setFilterEndTime(Long filterEndTime) {
        this.filterEndTime = filterEndTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getFormat() {
        // A null format is reported as "".
        return format == null ? "" : format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStartTimeHint() {
        return startTimeHint == null ? "" : startTimeHint;
    }

    public void setStartTimeHint(String startTimeHint) {
        this.startTimeHint = startTimeHint;
    }

    public String getEndTimeHint() {
        return endTimeHint == null ? "" : endTimeHint;
    }

    public void setEndTimeHint(String endTimeHint) {
        this.endTimeHint = endTimeHint;
    }

    public boolean isHintEndTime() {
        return isHintEndTime;
    }

    public void setHintEndTime(boolean hintEndTime) {
        isHintEndTime = hintEndTime;
    }

    public Long getMinTime() {
        // minTime defaults to a fixed value and maxTime to null; this class only stores them and
        // carries them through the Parcel.
        return minTime;
    }

    public void setMinTime(Long minTime) {
        this.minTime = minTime;
    }

    public Long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(Long maxTime) {
        this.maxTime = maxTime;
    }

    public boolean isReq() {
        return isReq;
    }

    public void setReq(boolean req) {
        isReq = req;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same fixed order as readFromParcel and the Parcel constructor. Every nullable
        // Long goes through writeValue so that null survives the trip.
        dest.writeString(this.filterKey);
        dest.writeString(this.title);
        dest.writeValue(this.filterStartTime);
        dest.writeValue(this.filterEndTime);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.resetStartTime);
        dest.writeValue(this.resetEndTime);
        dest.writeString(this.format);
        dest.writeString(this.startTimeHint);
        dest.writeString(this.endTimeHint);
        dest.writeByte(this.isHintEndTime ? (byte) 1 : (byte) 0);
        dest.writeValue(this.minTime);
        dest.writeValue(this.maxTime);
        dest.writeByte(this.isReq ? (byte) 1 : (byte) 0);
    }

    /**
     * Repeats the Parcel constructor's reads on an existing instance, overwriting every field,
     * including the format and hint defaults.
     */
    public void readFromParcel(Parcel source) {
        this.filterKey = source.readString();
        this.title = source.readString();
        this.filterStartTime = (Long) source.readValue(Long.class.getClassLoader());
        this.filterEndTime = (Long) source.readValue(Long.class.getClassLoader());
        this.startTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.resetStartTime = (Long) source.readValue(Long.class.getClassLoader());
        this.resetEndTime = (Long) source.readValue(Long.class.getClassLoader());
        this.format = source.readString();
        this.startTimeHint = source.readString();
        this.endTimeHint = source.readString();
        this.isHintEndTime = source.readByte() != 0;
        this.minTime = (Long) source.readValue(Long.class.getClassLoader());
        this.maxTime = (Long) source.readValue(Long.class.getClassLoader());
        this.isReq = source.readByte() != 0;
    }

    protected TimeFilterBean(Parcel in) {
        this.filterKey = in.readString();
        this.title = in.readString();
        this.filterStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.filterEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.resetStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.resetEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.format = in.readString();
        this.startTimeHint = in.readString();
        this.endTimeHint = in.readString();
        this.isHintEndTime = in.readByte() != 0;
        this.minTime = (Long) in.readValue(Long.class.getClassLoader());
        this.maxTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isReq = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TimeFilterBean> CREATOR = new Parcelable.Creator<TimeFilterBean>() {
        @Override
        public TimeFilterBean createFromParcel(Parcel source) {
            return new TimeFilterBean(source);
        }

        @Override
        public TimeFilterBean[] newArray(int size) {
            return new TimeFilterBean[size];
        }
    };
}
