/*
 * One examination content item with its list of TunnelResultChild results and a selection flag,
 * parcelled with the results nested inside. TunnelDamageForm.sortSelect sets the flag and may add
 * results, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TunnelContentChild implements Parcelable
{
    private int                     examineContentId;
    private String                  examineContent;
    private List<TunnelResultChild> examine;
    /**
     * Starts false and is set by TunnelDamageForm.sortSelect when this item's id matches the
     * form's structureId.
     */
    private boolean isSelect = false;

    public int getExamineContentId()
    {
        return examineContentId;
    }

    public void setExamineContentId(int examineContentId)
    {
        this.examineContentId = examineContentId;
    }

    public String getExamineContent()
    {
        return examineContent == null ? "" : examineContent;
    }

    public void setExamineContent(String examineContent)
    {
        this.examineContent = examineContent;
    }

    /**
     * When the list is null, this returns a new empty list each time, so anything added to it is
     * lost unless setExamine is called; sortSelect does call it after appending.
     */
    public List<TunnelResultChild> getExamine()
    {
        return examine == null ? new ArrayList<TunnelResultChild>() : examine;
    }

    public void setExamine(List<TunnelResultChild> examine)
    {
        this.examine = examine;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }

    public TunnelContentChild()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.examineContentId);
        dest.writeString(this.examineContent);
        // Writes the nested results with TunnelResultChild's own parcelling, and the constructor
        // reads them back with TunnelResultChild.CREATOR.
        dest.writeTypedList(this.examine);
        // The boolean goes into the parcel as a byte, 1 or 0, and the constructor reads it back as
        // true for any value other than 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected TunnelContentChild(Parcel in)
    {
        this.examineContentId = in.readInt();
        this.examineContent = in.readString();
        this.examine = in.createTypedArrayList(TunnelResultChild.CREATOR);
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<TunnelContentChild> CREATOR = new Creator<TunnelContentChild>()
    {
        @Override
        public TunnelContentChild createFromParcel(Parcel source)
        {
            return new TunnelContentChild(source);
        }

        @Override
        public TunnelContentChild[] newArray(int size)
        {
            return new TunnelContentChild[size];
        }
    };
}
