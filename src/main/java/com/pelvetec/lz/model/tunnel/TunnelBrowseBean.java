/*
 * Holds one browsable tunnel record and passes it between components as a Parcelable: its location
 * and map axis, road route, tunnel name, code, pile number and length, maintenance unit, remark,
 * creation time and picture. Most string getters swap null for "", so screens can show them
 * directly; getTunnelPile is the one that does not. writeToParcel and the Parcel constructor list
 * the fields in the same order, and CREATOR depends on that match when it rebuilds an object.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

public class TunnelBrowseBean implements Parcelable
{
    private int id;
    private int areaid;
    private String mapAxis;
    private String localtionName;
    /**
     * Stored as text rather than a number, so a missing length comes back from the getter as ""
     * rather than 0.
     */
    private String tunnelLength;//隧道长度


    private String townName;
    private String rdPathCode;//路线编码
    private String rdPathName;//路线名称
    private String tunnelName;//隧道名称
    private String tunnelCode;//隧道编码
    private String tunnelPile;//公里桩号
    private String maintainUnit;//养护单位
    private String remark;//备注
    /**
     * Kept as a string, so no time parsing or formatting happens in this class.
     */
    private String creatTime;//创建时间
    private String tunnelPicture;

    public String getTunnelPicture()
    {
        return tunnelPicture == null ? "" : tunnelPicture;
    }

    public void setTunnelPicture(String tunnelPicture)
    {
        this.tunnelPicture = tunnelPicture;
    }

    public String getMapAxis()
    {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis)
    {
        this.mapAxis = mapAxis;
    }

    public String getLocaltionName()
    {
        return localtionName == null ? "" : localtionName;
    }

    public void setLocaltionName(String localtionName)
    {
        this.localtionName = localtionName;
    }

    public String getTunnelLength()
    {
        return tunnelLength == null ? "" : tunnelLength;
    }

    public void setTunnelLength(String tunnelLength)
    {
        this.tunnelLength = tunnelLength;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getAreaid()
    {
        return areaid;
    }

    public void setAreaid(int areaid)
    {
        this.areaid = areaid;
    }

    public String getTownName()
    {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName)
    {
        this.townName = townName;
    }

    public String getRdPathCode()
    {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode)
    {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName()
    {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName)
    {
        this.rdPathName = rdPathName;
    }

    public String getTunnelName()
    {
        return tunnelName == null ? "" : tunnelName;
    }

    public void setTunnelName(String tunnelName)
    {
        this.tunnelName = tunnelName;
    }

    public String getTunnelCode()
    {
        return tunnelCode == null ? "" : tunnelCode;
    }

    public void setTunnelCode(String tunnelCode)
    {
        this.tunnelCode = tunnelCode;
    }

    /**
     * Unlike the other string getters, this returns the stored value without a null check, so
     * callers may get null.
     */
    public String getTunnelPile()
    {
        return tunnelPile;
    }

    public void setTunnelPile(String tunnelPile)
    {
        this.tunnelPile = tunnelPile;
    }

    public String getMaintainUnit()
    {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit)
    {
        this.maintainUnit = maintainUnit;
    }

    public String getRemark()
    {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getCreatTime()
    {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime)
    {
        this.creatTime = creatTime;
    }

    public TunnelBrowseBean()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order follows the field declarations, not the getter order: tunnelPicture is
     * written last even though its accessors come first in the class. Null strings are written as
     * null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.mapAxis);
        dest.writeString(this.localtionName);
        dest.writeString(this.tunnelLength);
        dest.writeString(this.townName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.tunnelName);
        dest.writeString(this.tunnelCode);
        dest.writeString(this.tunnelPile);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.remark);
        dest.writeString(this.creatTime);
        dest.writeString(this.tunnelPicture);
    }

    /**
     * Mirrors writeToParcel field for field, with two ints followed by thirteen strings. If one
     * read is added, dropped or reordered, every later field gets the wrong value.
     */
    protected TunnelBrowseBean(Parcel in)
    {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.mapAxis = in.readString();
        this.localtionName = in.readString();
        this.tunnelLength = in.readString();
        this.townName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.tunnelName = in.readString();
        this.tunnelCode = in.readString();
        this.tunnelPile = in.readString();
        this.maintainUnit = in.readString();
        this.remark = in.readString();
        this.creatTime = in.readString();
        this.tunnelPicture = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild beans from a Parcel and to allocate typed
     * arrays, whose slots are all null.
     */
    public static final Parcelable.Creator<TunnelBrowseBean> CREATOR = new Parcelable.Creator<TunnelBrowseBean>()
    {
        @Override
        public TunnelBrowseBean createFromParcel(Parcel source)
        {
            return new TunnelBrowseBean(source);
        }

        @Override
        public TunnelBrowseBean[] newArray(int size)
        {
            return new TunnelBrowseBean[size];
        }
    };
}
