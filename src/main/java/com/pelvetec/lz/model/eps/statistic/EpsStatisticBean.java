/*
 * Models a tree of areas, each with an id, display name, level, point count, child areas and a
 * list of POIInfo points, and carries it across Android components as a Parcelable. Two static
 * helpers walk the tree depth-first through getChild: one returns the first node whose area id
 * matches, and the other replaces that node's children, which lets a caller graft sub-areas into
 * an existing tree. Serialization recurses through the child list via CREATOR.
 */
package com.pelvetec.lz.model.eps.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.poi.POIInfo;

import java.util.ArrayList;
import java.util.List;

public class EpsStatisticBean implements Parcelable {

    private int areaid;
    private String areaNameStr;
    private int pointCount;
    private int Level;
    private List<EpsStatisticBean> child;

    private List<POIInfo> pointVOS;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaNameStr() {
        return areaNameStr == null ? "" : areaNameStr;
    }

    public void setAreaNameStr(String areaNameStr) {
        this.areaNameStr = areaNameStr;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public List<EpsStatisticBean> getChild() {
        // An empty list is returned without being stored, so adding to it does not change this
        // node; use setChild to attach children.
        return child == null ? new ArrayList<EpsStatisticBean>() : child;
    }

    public void setChild(List<EpsStatisticBean> child) {
        this.child = child;
    }

    public List<POIInfo> getPointVOS() {
        return pointVOS == null ? new ArrayList<POIInfo>() : pointVOS;
    }

    public void setPointVOS(List<POIInfo> pointVOS) {
        this.pointVOS = pointVOS;
    }

    public EpsStatisticBean() {
    }

    /**
     * Searches the tree rooted at the given bean for the node with the given area id.
     */
    public static EpsStatisticBean getToAreaId(EpsStatisticBean epsStatisticBean, int areaid) {
        // This is a pre-order search: the current node is checked before its children, and
        // children are visited in list order, so with duplicate ids the first hit in that order
        // wins. A null root throws NullPointerException.
        if (epsStatisticBean.getAreaid() == areaid)
            return epsStatisticBean;
        else
            for (EpsStatisticBean bean : epsStatisticBean.getChild()) {
                EpsStatisticBean found = getToAreaId(bean, areaid);
                // A non-null result from the recursion always carries the matching id; null means
                // that subtree had no match and the loop moves on to the next sibling.
                if (found != null && found.getAreaid() == areaid)
                    return found;
            }
        return null;
    }

    /**
     * Sets the children of the node with the given area id; returns whether that node was found.
     */
    public static boolean setChild(int areaid, EpsStatisticBean epsStatisticBean, List<EpsStatisticBean> list) {
        // The search stops at the first match in pre-order, so with duplicate ids only that node
        // is updated; the given list is stored by reference.
        if (epsStatisticBean.getAreaid() == areaid) {
            epsStatisticBean.setChild(list);
            return true;
        } else
            for (EpsStatisticBean bean : epsStatisticBean.getChild()) {
                boolean isSave = setChild(areaid, bean, list);
                if (isSave)
                    return true;
            }
        // false means no node in this subtree matched and nothing was changed.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeString(this.areaNameStr);
        dest.writeInt(this.pointCount);
        dest.writeInt(this.Level);
        dest.writeTypedList(this.child);
        // Unlike child, the points are written with writeList, which tags each element with its
        // type; the constructor must therefore use the matching readList with a class loader.
        dest.writeList(this.pointVOS);
    }

    protected EpsStatisticBean(Parcel in) {
        this.areaid = in.readInt();
        this.areaNameStr = in.readString();
        this.pointCount = in.readInt();
        this.Level = in.readInt();
        this.child = in.createTypedArrayList(EpsStatisticBean.CREATOR);
        // readList appends into an existing list, so one is created first; as a result pointVOS
        // comes back as an empty list even if it was null when written.
        this.pointVOS = new ArrayList<POIInfo>();
        in.readList(this.pointVOS, POIInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<EpsStatisticBean> CREATOR = new Parcelable.Creator<EpsStatisticBean>() {
        @Override
        public EpsStatisticBean createFromParcel(Parcel source) {
            return new EpsStatisticBean(source);
        }

        @Override
        public EpsStatisticBean[] newArray(int size) {
            return new EpsStatisticBean[size];
        }
    };
}
