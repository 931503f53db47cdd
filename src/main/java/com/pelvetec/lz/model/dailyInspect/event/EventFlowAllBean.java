/*
 * Holds five integer counters and a list of EventFlowInfo entries, and carries them across Android
 * Parcel boundaries. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: the five ints as sb, pf, ch, fk, gd, then the typed list, which is rebuilt through
 * EventFlowInfo.CREATOR. The list getter hides a null field by returning an empty list, while the
 * field itself may stay null.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventFlowAllBean implements Parcelable {

    private int sb;
    private int pf;
    private int ch;
    private int fk;
    private int gd;

    public int getSb() {
        return sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
    }

    public int getPf() {
        return pf;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getFk() {
        return fk;
    }

    public void setFk(int fk) {
        this.fk = fk;
    }

    public int getGd() {
        return gd;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so items
     * added to it are lost; setWorkFlowDetailResponses is the way to attach a list.
     */
    public List<EventFlowInfo> getWorkFlowDetailResponses() {
        if (workFlowDetailResponses == null) {
            return new ArrayList<EventFlowInfo>();
        }
        return workFlowDetailResponses;
    }

    public void setWorkFlowDetailResponses(List<EventFlowInfo> workFlowDetailResponses) {
        this.workFlowDetailResponses = workFlowDetailResponses;
    }

    private List<EventFlowInfo> workFlowDetailResponses;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sb);
        dest.writeInt(this.pf);
        dest.writeInt(this.ch);
        dest.writeInt(this.fk);
        dest.writeInt(this.gd);
        // A null list is written as a negative length marker, and createTypedArrayList reads that
        // back as null, so nullness survives the round trip.
        dest.writeTypedList(this.workFlowDetailResponses);
    }

    public EventFlowAllBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering either side shifts every later
     * value.
     */
    protected EventFlowAllBean(Parcel in) {
        this.sb = in.readInt();
        this.pf = in.readInt();
        this.ch = in.readInt();
        this.fk = in.readInt();
        this.gd = in.readInt();
        this.workFlowDetailResponses = in.createTypedArrayList(EventFlowInfo.CREATOR);
    }

    public static final Creator<EventFlowAllBean> CREATOR = new Creator<EventFlowAllBean>() {
        @Override
        public EventFlowAllBean createFromParcel(Parcel source) {
            return new EventFlowAllBean(source);
        }

        @Override
        public EventFlowAllBean[] newArray(int size) {
            return new EventFlowAllBean[size];
        }
    };
}
