/*
 * Describes one form field to be built: a field kind, a sub-kind, a title, a hint, a required flag
 * and the text shown when a required field is empty. It is Parcelable, so it can travel through an
 * Intent or Bundle. writeToParcel and the Parcel constructor must write and read the fields in the
 * same order. The string getters return "" instead of null.
 */
package com.pelvetec.lz.widget.form.create.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FormCreateBean implements Parcelable {

    /**
     * Any int is accepted here and by setType; the TYPE_ constants below are the named values it
     * is compared with.
     */
    private int type;//控件类型
    /**
     * Sub-kind, named by the SELECT_ constants; any int is stored as given.
     */
    private int childType;//二级控件类型
    private String title;//提示标题
    private String hint;//提示信息
    private boolean isRequired;//是否必填
    private String requiredHint;//为必填提示信息

    @Retention(RetentionPolicy.SOURCE)
    public @interface FormType {
    }

    public static final int TYPE_INPUT = 1;//输入框

    public static final int TYPE_INPYT_BIG = 2;//输入框大

    public static final int TYPE_SELECT = 3;//选项

    public static final int TYPE_PILE = 4;//桩号选择

    public static final int TYPE_CHECK = 5;//巡检

    public static final int TYPE_MEDIO = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FormChildType {
    }

    public static final int SELECT_POP = 1;//弹出选项

    public static final int SELECT_LINE = 2;//线路

    public static final int SELECT_LOCATE = 4;//定位选择

    public static final int SELECT_TIME = 5;//时间选择

    /**
     * Stores every argument as given, nulls included; the string getters later turn null into "".
     */
    public FormCreateBean(int type, int childType, String title, String hint, boolean isRequired, String requiredHint) {
        this.type = type;
        this.childType = childType;
        this.title = title;
        this.hint = hint;
        this.isRequired = isRequired;
        this.requiredHint = requiredHint;
    }

    /**
     * Leaves both ints at 0, which none of the named constants use, the strings null and
     * isRequired false.
     */
    public FormCreateBean() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public String getTitle() {
        // A null title comes back as "", so callers always get a non-null String; getHint and
        // getRequiredHint do the same.
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        if (hint == null) {
            return "";
        }
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public String getRequiredHint() {
        if (requiredHint == null) {
            return "";
        }
        return requiredHint;
    }

    public void setRequiredHint(String requiredHint) {
        this.requiredHint = requiredHint;
    }

    @Override
    public int describeContents() {
        // 0 because only ints, strings and a byte are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; a new field must go at the same position here and
        // in the Parcel constructor, or every later field is read shifted.
        dest.writeInt(this.type);
        dest.writeInt(this.childType);
        dest.writeString(this.title);
        dest.writeString(this.hint);
        // A boolean goes in as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.isRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.requiredHint);
    }

    protected FormCreateBean(Parcel in) {
        this.type = in.readInt();
        this.childType = in.readInt();
        this.title = in.readString();
        this.hint = in.readString();
        this.isRequired = in.readByte() != 0;
        this.requiredHint = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; newArray supplies typed arrays of
     * the given size.
     */
    public static final Creator<FormCreateBean> CREATOR = new Creator<FormCreateBean>() {
        @Override
        public FormCreateBean createFromParcel(Parcel source) {
            return new FormCreateBean(source);
        }

        @Override
        public FormCreateBean[] newArray(int size) {
            return new FormCreateBean[size];
        }
    };
}
