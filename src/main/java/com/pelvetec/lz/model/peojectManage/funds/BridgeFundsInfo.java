/*
 * Extends the funds record with a bridge name and code. The bridge fields are appended after
 * everything FundsInfo writes to a parcel, and they are read back in the same order.
 */
package com.pelvetec.lz.model.peojectManage.funds;

import android.os.Parcel;
import android.os.Parcelable;

public class BridgeFundsInfo extends FundsInfo {

    private String bridgeName;
    private String bridgeCode;

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass chain writes the basis fields and the FundsInfo fields first; these two
        // strings must come after them, to match the super(in) call in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
    }

    public BridgeFundsInfo() {
    }

    protected BridgeFundsInfo(Parcel in) {
        super(in);
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
    }

    /**
     * This field hides FundsInfo.CREATOR, so unparcelling a BridgeFundsInfo goes through this
     * class's constructor and keeps the two bridge fields.
     */
    public static final Parcelable.Creator<BridgeFundsInfo> CREATOR = new Parcelable.Creator<BridgeFundsInfo>() {
        @Override
        public BridgeFundsInfo createFromParcel(Parcel source) {
            return new BridgeFundsInfo(source);
        }

        @Override
        public BridgeFundsInfo[] newArray(int size) {
            return new BridgeFundsInfo[size];
        }
    };
}
