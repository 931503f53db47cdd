/*
 * Same design as the other report beans but with eleven code strings, code01 through code011,
 * giving 20 parcelled values. Callers fill it through setters, and Android flattens and rebuilds
 * it through writeToParcel, the Parcel constructor and CREATOR. The String getters substitute ""
 * for null without changing the stored field. The write and read sequences must stay aligned field
 * for field.
 */
package com.pelvetec.lz.model.stopReport;

import android.os.Parcel;
import android.os.Parcelable;

public class StopReportVillBean implements Parcelable {
	/**
	 * Nullable id; getId returns null when the record has none yet.
	 */
	private Integer id;
	/**
	 * Plain int, so an unset area reads as 0 both before and after a parcel round trip.
	 */
	private int areaid;
	private int userId;
	private String carNum;//车牌号
	private String code01;
	private String code02;
	private String code03;
	private String code04;
	private String code05;
	private String code06;
	private String code07;
	private String code08;
	private String code09;
	private String code010;
	private String code011;
	private String startTime;//开始时间
	private String endTime;//结束时间
	private String fillPerson;//填报人
	private String fillTime;//填报时间
	/**
	 * Nullable Long, kept null across the parcel by writeValue and readValue.
	 */
	private Long createTime;//创建时间
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public int getAreaid() {
		return areaid;
	}
	
	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public String getCarNum() {
		// Returns "" for null on read only; the stored field and the parcelled value remain null.
		return carNum == null ? "" : carNum;
	}
	
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	
	public String getCode01() {
		return code01 == null ? "" : code01;
	}
	
	public void setCode01(String code01) {
		this.code01 = code01;
	}
	
	public String getCode02() {
		return code02 == null ? "" : code02;
	}
	
	public void setCode02(String code02) {
		this.code02 = code02;
	}
	
	public String getCode03() {
		return code03 == null ? "" : code03;
	}
	
	public void setCode03(String code03) {
		this.code03 = code03;
	}
	
	public String getCode04() {
		return code04 == null ? "" : code04;
	}
	
	public void setCode04(String code04) {
		this.code04 = code04;
	}
	
	public String getCode05() {
		return code05 == null ? "" : code05;
	}
	
	public void setCode05(String code05) {
		this.code05 = code05;
	}
	
	public String getCode06() {
		return code06 == null ? "" : code06;
	}
	
	public void setCode06(String code06) {
		this.code06 = code06;
	}
	
	public String getCode07() {
		return code07 == null ? "" : code07;
	}
	
	public void setCode07(String code07) {
		this.code07 = code07;
	}
	
	public String getCode08() {
		return code08 == null ? "" : code08;
	}
	
	public void setCode08(String code08) {
		this.code08 = code08;
	}
	
	public String getCode09() {
		return code09 == null ? "" : code09;
	}
	
	public void setCode09(String code09) {
		this.code09 = code09;
	}
	
	public String getCode010() {
		return code010 == null ? "" : code010;
	}
	
	public void setCode010(String code010) {
		this.code010 = code010;
	}
	
	/**
	 * code011 is the last code field in this bean; the parcel order puts startTime right after it.
	 */
	public String getCode011() {
		return code011 == null ? "" : code011;
	}
	
	public void setCode011(String code011) {
		this.code011 = code011;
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
	
	public String getFillPerson() {
		return fillPerson == null ? "" : fillPerson;
	}
	
	public void setFillPerson(String fillPerson) {
		this.fillPerson = fillPerson;
	}
	
	public String getFillTime() {
		return fillTime == null ? "" : fillTime;
	}
	
	public void setFillTime(String fillTime) {
		this.fillTime = fillTime;
	}
	
	public Long getCreateTime() {
		// Returns the boxed value as is, which may be null.
		return createTime;
	}
	
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
	public StopReportVillBean() {
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because only numbers and strings are flattened, with no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes 20 values in fixed order: id, areaid, userId, carNum, code01 to code011,
		// startTime, endTime, fillPerson, fillTime, createTime. The constructor below reads them
		// back by position, so a change here needs the same change there.
		dest.writeValue(this.id);
		dest.writeInt(this.areaid);
		dest.writeInt(this.userId);
		dest.writeString(this.carNum);
		dest.writeString(this.code01);
		dest.writeString(this.code02);
		dest.writeString(this.code03);
		dest.writeString(this.code04);
		dest.writeString(this.code05);
		dest.writeString(this.code06);
		dest.writeString(this.code07);
		dest.writeString(this.code08);
		dest.writeString(this.code09);
		dest.writeString(this.code010);
		// Here the code strings end at code011; reading this parcel with a bean that expects more
		// codes would read startTime's text as a code.
		dest.writeString(this.code011);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.fillPerson);
		dest.writeString(this.fillTime);
		// writeValue tags null, so an unset createTime round-trips as null.
		dest.writeValue(this.createTime);
	}
	
	protected StopReportVillBean(Parcel in) {
		// The cast takes either null or the Integer that writeValue tagged.
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.areaid = in.readInt();
		this.userId = in.readInt();
		this.carNum = in.readString();
		this.code01 = in.readString();
		this.code02 = in.readString();
		this.code03 = in.readString();
		this.code04 = in.readString();
		this.code05 = in.readString();
		this.code06 = in.readString();
		this.code07 = in.readString();
		this.code08 = in.readString();
		this.code09 = in.readString();
		this.code010 = in.readString();
		// The 11th code read; it must match the 11th code write for startTime to line up next.
		this.code011 = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.fillPerson = in.readString();
		this.fillTime = in.readString();
		// The final read, matching the final write, so the bean consumes exactly its own 20
		// values.
		this.createTime = (Long) in.readValue(Long.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<StopReportVillBean> CREATOR = new Parcelable.Creator<StopReportVillBean>() {
		@Override
		public StopReportVillBean createFromParcel(Parcel source) {
			// Android's unmarshalling entry point; it hands the parcel to the protected
			// constructor.
			return new StopReportVillBean(source);
		}
		
		@Override
		public StopReportVillBean[] newArray(int size) {
			// Allocates the array only, leaving each slot null.
			return new StopReportVillBean[size];
		}
	};
}
