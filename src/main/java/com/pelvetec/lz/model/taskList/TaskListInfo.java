/*
 * Holds one task-list entry and passes it between Android components as a Parcelable. Most string
 * getters return "" when the field is null, so callers can use them without null checks;
 * getIndexNo is the one that does not. getTypeStr and getResultStr turn the integer type and
 * result codes into display strings through CommonUtils, and isDelete reads the deleteApply flag.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order, which
 * CREATOR depends on when it rebuilds an object.
 */
package com.pelvetec.lz.model.taskList;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class TaskListInfo implements Parcelable
{
    private int id;
    private int areaid;
    private String indexNo;
    private String position;
    private String mapAxis;
    private String maintSituation;
    private String problem;
    private String measures;
    private String urls;
    private String remark;
    private String area;
    private int    type;
    private String term;
    private int    result;
    private long   createTime;

    /**
     * Only the value 1 counts as a delete request in isDelete; the default 0 and any other value
     * read as not deleted.
     */
    private int deleteApply;

    public boolean isDelete()
    {
        return getDeleteApply() == 1;
    }


    public int getDeleteApply()
    {
        return deleteApply;
    }

    public void setDeleteApply(int deleteApply)
    {
        this.deleteApply = deleteApply;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getAreaid()
    {
        return areaid;
    }

    public void setAreaid(int areaid)
    {
        this.areaid = areaid;
    }

    /**
     * Unlike the other string getters, this returns the stored value as it is, so it can be null.
     */
    public String getIndexNo()
    {
        return indexNo;
    }

    public void setIndexNo(String indexNo)
    {
        this.indexNo = indexNo;
    }

    public String getPosition()
    {
        return position == null ? "" : position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getMapAxis()
    {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis)
    {
        this.mapAxis = mapAxis;
    }

    public String getMaintSituation()
    {
        return maintSituation == null ? "" : maintSituation;
    }

    public void setMaintSituation(String maintSituation)
    {
        this.maintSituation = maintSituation;
    }

    public String getProblem()
    {
        return problem == null ? "" : problem;
    }

    public void setProblem(String problem)
    {
        this.problem = problem;
    }

    public String getMeasures()
    {
        return measures == null ? "" : measures;
    }

    public void setMeasures(String measures)
    {
        this.measures = measures;
    }

    public String getUrls()
    {
        return urls == null ? "" : urls;
    }

    public void setUrls(String urls)
    {
        this.urls = urls;
    }

    public String getRemark()
    {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getArea()
    {
        return area == null ? "" : area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Maps the type code to a resource string looked up through CommonUtils on each call. For
     * example, 1 gives the quarterly_inspection string, 2 gives red_black_list, and an unset type
     * of 0 or any other code gives "".
     */
    public String getTypeStr()
    {
        switch (type)
        {
            case 1:
                return CommonUtils.getResString(R.string.quarterly_inspection);
            case 2:
                return CommonUtils.getResString(R.string.red_black_list);
            default:
                return "";
        }
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getTerm()
    {
        return term == null ? "" : term;
    }

    public void setTerm(String term)
    {
        this.term = term;
    }

    public int getResult()
    {
        return result;
    }

    /**
     * Uses the same mapping as getTypeStr: 1 gives the completed string, 2 gives undone, and 0 or
     * any other value gives an empty string.
     */
    public String getResultStr()
    {
        switch (result)
        {
            case 1:
                return CommonUtils.getResString(R.string.completed);
            case 2:
                return CommonUtils.getResString(R.string.undone);
            default:
                return "";
        }
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public TaskListInfo()
    {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the raw fields rather than the getter values, so a null string stays null after a
     * round trip, and the getters still turn it into "". The types and order here must match the
     * Parcel constructor exactly; deleteApply is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.indexNo);
        dest.writeString(this.position);
        dest.writeString(this.mapAxis);
        dest.writeString(this.maintSituation);
        dest.writeString(this.problem);
        dest.writeString(this.measures);
        dest.writeString(this.urls);
        dest.writeString(this.remark);
        dest.writeString(this.area);
        dest.writeInt(this.type);
        dest.writeString(this.term);
        dest.writeInt(this.result);
        dest.writeLong(this.createTime);
        dest.writeInt(this.deleteApply);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Any new field has to go in at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected TaskListInfo(Parcel in)
    {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.indexNo = in.readString();
        this.position = in.readString();
        this.mapAxis = in.readString();
        this.maintSituation = in.readString();
        this.problem = in.readString();
        this.measures = in.readString();
        this.urls = in.readString();
        this.remark = in.readString();
        this.area = in.readString();
        this.type = in.readInt();
        this.term = in.readString();
        this.result = in.readInt();
        this.createTime = in.readLong();
        this.deleteApply = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild instances; newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<TaskListInfo> CREATOR = new Creator<TaskListInfo>()
    {
        @Override
        public TaskListInfo createFromParcel(Parcel source)
        {
            return new TaskListInfo(source);
        }

        @Override
        public TaskListInfo[] newArray(int size)
        {
            return new TaskListInfo[size];
        }
    };
}
