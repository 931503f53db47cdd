/*
 * Holds one selectable tag: an id or a list of ids, a name and a display name, drawables and
 * colors for both states, and a selected flag, and it can travel in a Parcel. TagFilterAdapter
 * reads the display name, flag, backgrounds and colors to draw it. Getters turn null ids and names
 * into an empty list or empty string, so readers never get null from them.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签的子bean，标签要有id，文字内容
 */

public class TagChildBean implements Parcelable {
    /**
     * Nullable; it is written with writeValue, so a null id survives a parcel round trip.
     */
    private Integer id;
    /**
     * May stay null until set; getIds covers that by returning a fresh empty list.
     */
    private List<Integer> ids;
    private String name;
    /**
     * 对应中英文
     */
    private String nameLanguare;
    /**
     * 普通状态的背景
     */
    private int bgNoSelect = R.drawable.road_shaixuan_time_bg_n;
    /**
     * 选中状态的背景
     */
    private int bgSelect = R.drawable.road_shaixuan_time_bg_y_blue;
    /**
     * Both text colors default to the same resource, so unless a constructor or setter changes
     * one, selected and unselected text look alike. They are resolved each time an instance is
     * built.
     */
    private int textColorNoSelect = CommonUtils.getResColor(R.color.textcolor_404040);
    private int textColorSelect = CommonUtils.getResColor(R.color.textcolor_404040);
    private boolean isSelect;

    public TagChildBean() {
    }

    /**
     * Leaves ids null.
     */
    public TagChildBean(Integer id, String name, String nameLanguare, int bgNoSelect, int bgSelect, int textColorNoSelect, int textColorSelect) {
        this.id = id;
        this.name = name;
        this.nameLanguare = nameLanguare;
        this.bgNoSelect = bgNoSelect;
        this.bgSelect = bgSelect;
        this.textColorNoSelect = textColorNoSelect;
        this.textColorSelect = textColorSelect;
    }

    /**
     * Keeps the default backgrounds and text colors; isSelect starts false.
     */
    public TagChildBean(Integer id, List<Integer> ids, String name, String nameLanguare) {
        this.id = id;
        this.ids = ids;
        this.name = name;
        this.nameLanguare = nameLanguare;
    }

    public TagChildBean(Integer id, List<Integer> ids, String name, String nameLanguare, boolean isSelect) {
        this.id = id;
        this.ids = ids;
        this.name = name;
        this.nameLanguare = nameLanguare;
        this.isSelect = isSelect;
    }

    public int getBgNoSelect() {
        return bgNoSelect;
    }

    public void setBgNoSelect(int bgNoSelect) {
        this.bgNoSelect = bgNoSelect;
    }

    public int getBgSelect() {
        return bgSelect;
    }

    public void setBgSelect(int bgSelect) {
        this.bgSelect = bgSelect;
    }

    public int getTextColorNoSelect() {
        return textColorNoSelect;
    }

    public void setTextColorNoSelect(int textColorNoSelect) {
        this.textColorNoSelect = textColorNoSelect;
    }

    public int getTextColorSelect() {
        return textColorSelect;
    }

    public void setTextColorSelect(int textColorSelect) {
        this.textColorSelect = textColorSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The empty list is new on each call and is not stored, so adding to it does not change the
     * bean; use setIds instead.
     */
    public List<Integer> getIds() {
        if (ids == null) {
            return new ArrayList<>();
        } else {
            return ids;
        }
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public String getName() {
        // Returns "" for null, so callers can display or compare it without null checks.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLanguare() {
        return nameLanguare == null ? "" : nameLanguare;
    }

    public void setNameLanguare(String nameLanguare) {
        this.nameLanguare = nameLanguare;
    }

    /**
     * Required by Parcelable to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<TagChildBean> CREATOR = new Creator<TagChildBean>() {
        @Override
        public TagChildBean createFromParcel(Parcel source) {
            return new TagChildBean(source);
        }

        @Override
        public TagChildBean[] newArray(int size) {
            return new TagChildBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeList(this.ids);
        dest.writeString(this.name);
        dest.writeString(this.nameLanguare);
        dest.writeInt(this.bgNoSelect);
        dest.writeInt(this.bgSelect);
        dest.writeInt(this.textColorNoSelect);
        dest.writeInt(this.textColorSelect);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance, in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        // A fresh list is created before readList, so ids is non-null afterwards, unlike a bean
        // built without ids.
        this.ids = new ArrayList<Integer>();
        source.readList(this.ids, Integer.class.getClassLoader());
        this.name = source.readString();
        this.nameLanguare = source.readString();
        this.bgNoSelect = source.readInt();
        this.bgSelect = source.readInt();
        this.textColorNoSelect = source.readInt();
        this.textColorSelect = source.readInt();
        // Any non-zero byte reads as selected.
        this.isSelect = source.readByte() != 0;
    }

    /**
     * Reads in the same order as writeToParcel. The field initializers run first, and the reads
     * then replace their values.
     */
    protected TagChildBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ids = new ArrayList<Integer>();
        in.readList(this.ids, Integer.class.getClassLoader());
        this.name = in.readString();
        this.nameLanguare = in.readString();
        this.bgNoSelect = in.readInt();
        this.bgSelect = in.readInt();
        this.textColorNoSelect = in.readInt();
        this.textColorSelect = in.readInt();
        this.isSelect = in.readByte() != 0;
    }
}
