/*
 * A Parcelable payload holding a project id, a name, a content text and a list of AnnexUpdateInfo
 * entries. Setters store values as given and return this for chaining. The String getters and the
 * list getter replace null with "" or an empty list. writeToParcel and the protected constructor
 * must keep the same field order.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class UnderHiddenRequestInfo implements Parcelable {


    /**
     * createFromParcel delegates to the protected constructor; newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<UnderHiddenRequestInfo> CREATOR = new Creator<UnderHiddenRequestInfo>() {
        @Override
        public UnderHiddenRequestInfo createFromParcel(Parcel source) {
            return new UnderHiddenRequestInfo(source);
        }

        @Override
        public UnderHiddenRequestInfo[] newArray(int size) {
            return new UnderHiddenRequestInfo[size];
        }
    };

    private int constructId;
    private String name;
    private String content;

    /**
     * Null until set or unparceled; a null list is written as a marker and read back as null.
     */
    private List<AnnexUpdateInfo> files;

    public int getConstructId() {
        return constructId;
    }

    public UnderHiddenRequestInfo setConstructId(int constructId) {
        this.constructId = constructId;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public UnderHiddenRequestInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public UnderHiddenRequestInfo setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so entries added to it are lost;
     * use setFiles to keep them.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) return new ArrayList<>();
        return files;
    }

    public UnderHiddenRequestInfo setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
        return this;
    }

    public UnderHiddenRequestInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.constructId);
        dest.writeString(this.name);
        dest.writeString(this.content);
        // writeTypedList writes each entry through its own Parcelable code, which the constructor
        // reads back with AnnexUpdateInfo.CREATOR.
        dest.writeTypedList(this.files);
    }


    /**
     * Reads in the order writeToParcel writes: id, name, content, then files. Changing one order
     * without the other misreads every later field.
     */
    protected UnderHiddenRequestInfo(Parcel in) {
        this.constructId = in.readInt();
        this.name = in.readString();
        this.content = in.readString();
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }


}
