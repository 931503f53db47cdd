/*
 * Records one inspection: when it happened and when it was created, who recorded it and their id,
 * location and address, weather, the person in charge, and picture, audio and video paths. The
 * string getters return "" in place of null, so callers can show them without checks. The form is
 * passed as a Parcelable, and writeToParcel and the Parcel constructor must keep one shared field
 * order.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

public class TunnelInfoBean implements Parcelable
{
    private int id;
    private int examineId; //隧道ID
    private String examineTime; //检查时间
    private String createTime; //创建时间
    private String recordPerson; //当前填报人
    private int recordPersonId; //当前填报人ID
    private String location; //经纬度
    private String address; //地址
    private String weather; //天气
    private String dutyPerson; //隧道检查负责人
    /**
     * The media paths are stored as plain strings, and nothing in this class checks or opens the
     * files.
     */
    private String picturePath; //图片路径
    private String audioPath; //音频路径
    private String videoPath; //视频路径

    public int getRecordPersonId()
    {
        return recordPersonId;
    }

    public void setRecordPersonId(int recordPersonId)
    {
        this.recordPersonId = recordPersonId;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getExamineId()
    {
        return examineId;
    }

    public void setExamineId(int examineId)
    {
        this.examineId = examineId;
    }

    public String getExamineTime()
    {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime)
    {
        this.examineTime = examineTime;
    }

    public String getCreateTime()
    {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getRecordPerson()
    {
        return recordPerson == null ? "" : recordPerson;
    }

    public void setRecordPerson(String recordPerson)
    {
        this.recordPerson = recordPerson;
    }

    public String getLocation()
    {
        return location == null ? "" : location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getAddress()
    {
        return address == null ? "" : address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getWeather()
    {
        return weather == null ? "" : weather;
    }

    public void setWeather(String weather)
    {
        this.weather = weather;
    }

    public String getDutyPerson()
    {
        return dutyPerson == null ? "" : dutyPerson;
    }

    public void setDutyPerson(String dutyPerson)
    {
        this.dutyPerson = dutyPerson;
    }

    public String getPicturePath()
    {
        return picturePath == null ? "" : picturePath;
    }

    public void setPicturePath(String picturePath)
    {
        this.picturePath = picturePath;
    }

    public String getAudioPath()
    {
        return audioPath == null ? "" : audioPath;
    }

    public void setAudioPath(String audioPath)
    {
        this.audioPath = audioPath;
    }

    public String getVideoPath()
    {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath)
    {
        this.videoPath = videoPath;
    }

    public TunnelInfoBean()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Ints and strings alternate in this order: recordPersonId is an int written between two
     * strings. The constructor has to use the same read call at each position, or the values that
     * follow come out misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.examineId);
        dest.writeString(this.examineTime);
        dest.writeString(this.createTime);
        dest.writeString(this.recordPerson);
        dest.writeInt(this.recordPersonId);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.weather);
        dest.writeString(this.dutyPerson);
        dest.writeString(this.picturePath);
        dest.writeString(this.audioPath);
        dest.writeString(this.videoPath);
    }

    /**
     * Mirrors writeToParcel exactly, including reading recordPersonId with readInt between
     * recordPerson and location.
     */
    protected TunnelInfoBean(Parcel in)
    {
        this.id = in.readInt();
        this.examineId = in.readInt();
        this.examineTime = in.readString();
        this.createTime = in.readString();
        this.recordPerson = in.readString();
        this.recordPersonId = in.readInt();
        this.location = in.readString();
        this.address = in.readString();
        this.weather = in.readString();
        this.dutyPerson = in.readString();
        this.picturePath = in.readString();
        this.audioPath = in.readString();
        this.videoPath = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild beans from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<TunnelInfoBean> CREATOR = new Parcelable.Creator<TunnelInfoBean>()
    {
        @Override
        public TunnelInfoBean createFromParcel(Parcel source)
        {
            return new TunnelInfoBean(source);
        }

        @Override
        public TunnelInfoBean[] newArray(int size)
        {
            return new TunnelInfoBean[size];
        }
    };
}
