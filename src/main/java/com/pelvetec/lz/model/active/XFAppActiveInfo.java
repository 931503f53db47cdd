/*
 * Holds twenty string values, including totalscore, each read through a getter that turns null
 * into "". The class does no parsing or arithmetic on any of them; they stay exactly as set or as
 * read from a parcel. writeToParcel and the Parcel constructor list the fields in the same
 * declared order, and that shared order is what lets a parcel round trip restore each value to its
 * own field.
 */
package com.pelvetec.lz.model.active;

import android.os.Parcel;
import android.os.Parcelable;

public class XFAppActiveInfo implements Parcelable {

    /**
     * Every field is a String and stays null until it is set or read from a parcel.
     */
    private String cdyxlc;
    private String ydzlc;
    private String sjsbdf;
    private String cdlddf;
    private String ydlddf;
    private String cdzlc;
    private String xdyxlc;
    private String elry;
    private String ylry;
    private String czjsxdf;
    private String xdlddf;
    private String gzdt;
    private String lssjdf;
    private String ydyxlc;
    private String xdzlc;
    private String xdxcdf;
    private String ydxcdf;
    private String cdxcdf;
    private String qsqddf;
    /**
     * Stored as given; nothing here checks that it agrees with the other fields.
     */
    private String totalscore;

    /**
     * Each getter in this class follows the same rule of returning "" for null, so callers never
     * see null from them.
     */
    public String getCdyxlc() {
        return cdyxlc == null ? "" : cdyxlc;
    }

    public void setCdyxlc(String cdyxlc) {
        this.cdyxlc = cdyxlc;
    }

    public String getYdzlc() {
        return ydzlc == null ? "" : ydzlc;
    }

    public void setYdzlc(String ydzlc) {
        this.ydzlc = ydzlc;
    }

    public String getSjsbdf() {
        return sjsbdf == null ? "" : sjsbdf;
    }

    public void setSjsbdf(String sjsbdf) {
        this.sjsbdf = sjsbdf;
    }

    public String getCdlddf() {
        return cdlddf == null ? "" : cdlddf;
    }

    public void setCdlddf(String cdlddf) {
        this.cdlddf = cdlddf;
    }

    public String getYdlddf() {
        return ydlddf == null ? "" : ydlddf;
    }

    public void setYdlddf(String ydlddf) {
        this.ydlddf = ydlddf;
    }

    public String getCdzlc() {
        return cdzlc == null ? "" : cdzlc;
    }

    public void setCdzlc(String cdzlc) {
        this.cdzlc = cdzlc;
    }

    public String getXdyxlc() {
        return xdyxlc == null ? "" : xdyxlc;
    }

    public void setXdyxlc(String xdyxlc) {
        this.xdyxlc = xdyxlc;
    }

    public String getElry() {
        return elry == null ? "" : elry;
    }

    public void setElry(String elry) {
        this.elry = elry;
    }

    public String getYlry() {
        return ylry == null ? "" : ylry;
    }

    public void setYlry(String ylry) {
        this.ylry = ylry;
    }

    public String getCzjsxdf() {
        return czjsxdf == null ? "" : czjsxdf;
    }

    public void setCzjsxdf(String czjsxdf) {
        this.czjsxdf = czjsxdf;
    }

    public String getXdlddf() {
        return xdlddf == null ? "" : xdlddf;
    }

    public void setXdlddf(String xdlddf) {
        this.xdlddf = xdlddf;
    }

    public String getGzdt() {
        return gzdt == null ? "" : gzdt;
    }

    public void setGzdt(String gzdt) {
        this.gzdt = gzdt;
    }

    public String getLssjdf() {
        return lssjdf == null ? "" : lssjdf;
    }

    public void setLssjdf(String lssjdf) {
        this.lssjdf = lssjdf;
    }

    public String getYdyxlc() {
        return ydyxlc == null ? "" : ydyxlc;
    }

    public void setYdyxlc(String ydyxlc) {
        this.ydyxlc = ydyxlc;
    }

    public String getXdzlc() {
        return xdzlc == null ? "" : xdzlc;
    }

    public void setXdzlc(String xdzlc) {
        this.xdzlc = xdzlc;
    }

    public String getXdxcdf() {
        return xdxcdf == null ? "" : xdxcdf;
    }

    public void setXdxcdf(String xdxcdf) {
        this.xdxcdf = xdxcdf;
    }

    public String getYdxcdf() {
        return ydxcdf == null ? "" : ydxcdf;
    }

    public void setYdxcdf(String ydxcdf) {
        this.ydxcdf = ydxcdf;
    }

    public String getCdxcdf() {
        return cdxcdf == null ? "" : cdxcdf;
    }

    public void setCdxcdf(String cdxcdf) {
        this.cdxcdf = cdxcdf;
    }

    public String getQsqddf() {
        return qsqddf == null ? "" : qsqddf;
    }

    public void setQsqddf(String qsqddf) {
        this.qsqddf = qsqddf;
    }

    public String getTotalscore() {
        return totalscore == null ? "" : totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }


    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all twenty strings in declaration order; writeString accepts null, so unset
        // fields are written as null and still read as "" after the round trip.
        dest.writeString(this.cdyxlc);
        dest.writeString(this.ydzlc);
        dest.writeString(this.sjsbdf);
        dest.writeString(this.cdlddf);
        dest.writeString(this.ydlddf);
        dest.writeString(this.cdzlc);
        dest.writeString(this.xdyxlc);
        dest.writeString(this.elry);
        dest.writeString(this.ylry);
        dest.writeString(this.czjsxdf);
        dest.writeString(this.xdlddf);
        dest.writeString(this.gzdt);
        dest.writeString(this.lssjdf);
        dest.writeString(this.ydyxlc);
        dest.writeString(this.xdzlc);
        dest.writeString(this.xdxcdf);
        dest.writeString(this.ydxcdf);
        dest.writeString(this.cdxcdf);
        dest.writeString(this.qsqddf);
        // totalscore is written last, so it must also be the last read in the constructor.
        dest.writeString(this.totalscore);
    }

    public XFAppActiveInfo() {
    }

    /**
     * Must read the same twenty fields in the same order; adding a field to writeToParcel alone,
     * for example right after ydzlc, would push its value into sjsbdf and shift every later field
     * by one.
     */
    protected XFAppActiveInfo(Parcel in) {
        this.cdyxlc = in.readString();
        this.ydzlc = in.readString();
        this.sjsbdf = in.readString();
        this.cdlddf = in.readString();
        this.ydlddf = in.readString();
        this.cdzlc = in.readString();
        this.xdyxlc = in.readString();
        this.elry = in.readString();
        this.ylry = in.readString();
        this.czjsxdf = in.readString();
        this.xdlddf = in.readString();
        this.gzdt = in.readString();
        this.lssjdf = in.readString();
        this.ydyxlc = in.readString();
        this.xdzlc = in.readString();
        this.xdxcdf = in.readString();
        this.ydxcdf = in.readString();
        this.cdxcdf = in.readString();
        this.qsqddf = in.readString();
        // The final read pairs with the final write of totalscore; a missing read would leave it
        // null, which its getter turns into "".
        this.totalscore = in.readString();
    }

    /**
     * Parcelable requires a public static field with this exact name; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<XFAppActiveInfo> CREATOR = new Parcelable.Creator<XFAppActiveInfo>() {
        @Override
        public XFAppActiveInfo createFromParcel(Parcel source) {
            return new XFAppActiveInfo(source);
        }

        @Override
        public XFAppActiveInfo[] newArray(int size) {
            // Called when the platform needs a typed array; its slots start out null.
            return new XFAppActiveInfo[size];
        }
    };
}
