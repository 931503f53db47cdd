/*
 * Describes an income or expenditure category as a code, a display name and a direction type,
 * parceled in the order id, type, code, name. Its static lookup turns a stored code into the
 * category name, and CuringMoneyBean.listAddTypeName relies on it to fill in display names for
 * transactions.
 */
package com.pelvetec.lz.model.curingMoney;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收入支出 大项
 */

public class CuringMoneyTypeBean implements Parcelable {

    private int id;
    /**
     * TYPE = 1 收入大项类型
     * type = 2 支出大项类型
     */
    private int type;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public CuringMoneyTypeBean setId(int id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public CuringMoneyTypeBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public CuringMoneyTypeBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public CuringMoneyTypeBean setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, type, code and name; the Parcel constructor must read the same sequence with the
     * same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public CuringMoneyTypeBean() {
    }

    protected CuringMoneyTypeBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CuringMoneyTypeBean> CREATOR = new Parcelable.Creator<CuringMoneyTypeBean>() {
        @Override
        public CuringMoneyTypeBean createFromParcel(Parcel source) {
            return new CuringMoneyTypeBean(source);
        }

        @Override
        public CuringMoneyTypeBean[] newArray(int size) {
            return new CuringMoneyTypeBean[size];
        }
    };

    /**
     * 状态值 转换成 名称
     *
     * @param typeBeans 目标数据
     */
    public static String getNameToCode(String code, List<CuringMoneyTypeBean> typeBeans) {
        // Starts from the code itself, so an unmatched code comes back unchanged and an empty list
        // returns the code as it is. The loop stops at the first entry whose code equals it, so
        // when codes are duplicated the earliest entry wins. A null code with a non-empty list
        // throws NullPointerException from equals.
        String name = code;
        for (CuringMoneyTypeBean typeBean : typeBeans
                ) {
            if (code.equals(typeBean.getCode())) {
                name = typeBean.getName();
                break;
            }

        }
        return name;
    }


}
