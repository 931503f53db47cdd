/*
 * Models a collect type node with id, parentId, name, code, level, sort, category, grade and a
 * list of child CollectType nodes, and carries whole subtrees across Android Parcels.
 * getListByTree flattens a list of roots by one level, and the is methods classify a node by its
 * numeric category. Children are written recursively through writeTypedList and read back with
 * CREATOR. writeToParcel, readFromParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.pelvetec.lz.model.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollectType implements Parcelable {

    private Integer id;
    private Integer parentId;
    private String collectTypeName;
    private int level;
    private int sort;
    private String collectTypeCode;
    private Integer category;
    private String grade;
    private List<CollectType> children;

    /**
     * A root with no children is kept as it is. A root with children is replaced by its direct
     * children, and their own children are not expanded. Example: roots A (no children) and B
     * (children B1 and B2) give [A, B1, B2], with B dropped. A null input gives an empty list.
     */
    public static List<CollectType> getListByTree(List<CollectType> trees) {
        List<CollectType> types = new ArrayList<>();
        if (trees == null) {
            return types;
        }
        for (CollectType tree : trees) {
            // getChildren never returns null, so a null children field counts as a leaf here.
            if (tree.getChildren().isEmpty()) {
                types.add(tree);
            } else {
                types.addAll(tree.getChildren());
            }
        }
        return types;
    }

    /**
     * category is an Integer compared with an int literal, so it is unboxed and must be non-null,
     * or a NullPointerException is thrown. Values 1 to 5 select isLine through isPoi in order, and
     * any other value makes all five return false.
     */
    public boolean isLine() {
        return getCategory() == 1;
    }


    public boolean isBridge() {
        return getCategory() == 2;
    }

    public boolean isTunnel() {
        return getCategory() == 3;
    }

    public boolean isCulvert() {
        return getCategory() == 4;
    }

    public boolean isPoi() {
        return getCategory() == 5;
    }

    /**
     * This is the only public constructor. Every other field stays null, or 0 for level and sort,
     * until a setter runs.
     */
    public CollectType(Integer id, String collectTypeName) {
        this.id = id;
        this.collectTypeName = collectTypeName;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCollectTypeName() {
        return collectTypeName == null ? "" : collectTypeName;
    }

    public void setCollectTypeName(String collectTypeName) {
        this.collectTypeName = collectTypeName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCollectTypeCode() {
        return collectTypeCode == null ? "" : collectTypeCode;
    }

    public void setCollectTypeCode(String collectTypeCode) {
        this.collectTypeCode = collectTypeCode;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * On null a new empty list is returned but not stored, so adding children to it leaves this
     * node unchanged. Use setChildren instead.
     */
    public List<CollectType> getChildren() {
        if (children == null) {
            return new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<CollectType> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, parentId and category go through writeValue so a null value is kept, while level and
        // sort are primitives written with writeInt.
        dest.writeValue(this.id);
        dest.writeValue(this.parentId);
        dest.writeString(this.collectTypeName);
        dest.writeInt(this.level);
        dest.writeInt(this.sort);
        dest.writeString(this.collectTypeCode);
        dest.writeValue(this.category);
        dest.writeString(this.grade);
        // Each child is written by its own writeToParcel, so the whole subtree below this node is
        // parceled. A null children list is written as a marker and reads back as null.
        dest.writeTypedList(this.children);
    }

    /**
     * Overwrites every field of this instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.parentId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.collectTypeName = source.readString();
        this.level = source.readInt();
        this.sort = source.readInt();
        this.collectTypeCode = source.readString();
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.grade = source.readString();
        // Passing CollectType.CREATOR rebuilds each child through the protected constructor, which
        // recurses into that child's children in turn.
        this.children = source.createTypedArrayList(CollectType.CREATOR);
    }

    protected CollectType(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.collectTypeName = in.readString();
        this.level = in.readInt();
        this.sort = in.readInt();
        this.collectTypeCode = in.readString();
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.grade = in.readString();
        this.children = in.createTypedArrayList(CollectType.CREATOR);
    }

    public static final Parcelable.Creator<CollectType> CREATOR = new Parcelable.Creator<CollectType>() {
        @Override
        public CollectType createFromParcel(Parcel source) {
            return new CollectType(source);
        }

        @Override
        public CollectType[] newArray(int size) {
            return new CollectType[size];
        }
    };
}
