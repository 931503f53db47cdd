/*
 * Describes one administrator user that a deduction applies to, linked to the deduction by
 * evaDeductId, and is stored as an element of a PenaltiesInfo's list. It is a Parcelable whose
 * setters return this for chaining and whose string getters return "" instead of null.
 * PenaltiesInfo joins the adminUserName values of these entries into a single display string.
 */
package com.pelvetec.lz.model.assessment.penalties;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaDeductObjectVOList implements Parcelable {

    private int id;
    private int evaDeductId;
    private String admingUserId;
    private int userAuthType;
    private String adminUserName;

    public int getId() {
        return id;
    }

    public EvaDeductObjectVOList setId(int id) {
        this.id = id;
        return this;
    }

    public int getEvaDeductId() {
        return evaDeductId;
    }

    public EvaDeductObjectVOList setEvaDeductId(int evaDeductId) {
        this.evaDeductId = evaDeductId;
        return this;
    }

    public String getAdmingUserId() {
        return admingUserId == null ? "" : admingUserId;
    }

    public EvaDeductObjectVOList setAdmingUserId(String admingUserId) {
        this.admingUserId = admingUserId;
        return this;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public EvaDeductObjectVOList setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
        return this;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public EvaDeductObjectVOList setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    public EvaDeductObjectVOList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written first, not in field declaration order; the Parcel constructor reads
        // it first too, and the two must stay in step.
        dest.writeString(this.adminUserName);
        dest.writeInt(this.id);
        dest.writeInt(this.evaDeductId);
        dest.writeString(this.admingUserId);
        dest.writeInt(this.userAuthType);
    }

    /**
     * Reads adminUserName, id, evaDeductId, admingUserId and then userAuthType, the exact sequence
     * that writeToParcel uses.
     */
    protected EvaDeductObjectVOList(Parcel in) {
        this.adminUserName = in.readString();
        this.id = in.readInt();
        this.evaDeductId = in.readInt();
        this.admingUserId = in.readString();
        this.userAuthType = in.readInt();
    }

    /**
     * PenaltiesInfo's Parcel constructor uses this to rebuild each entry of its target list.
     */
    public static final Creator<EvaDeductObjectVOList> CREATOR = new Creator<EvaDeductObjectVOList>() {
        @Override
        public EvaDeductObjectVOList createFromParcel(Parcel source) {
            return new EvaDeductObjectVOList(source);
        }

        @Override
        public EvaDeductObjectVOList[] newArray(int size) {
            return new EvaDeductObjectVOList[size];
        }
    };
}
