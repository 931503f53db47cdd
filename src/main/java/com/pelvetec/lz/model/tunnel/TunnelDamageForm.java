/*
 * The damage form for one inspection project item, with the list of examination contents that can
 * be chosen for it. After the fields are filled in, sortSelect marks the content whose id matches
 * structureId and then marks or adds the result that matches appraisalConclusion.
 * getSelectTunnelContentChild then gives the position of the first content it marked. The form is
 * Parcelable and carries its contents as a nested typed list.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TunnelDamageForm implements Parcelable
{
    private int                        projectNameId;
    private int                        detailId;
    private String                     projectName;
    private String                     examineContent;
    private String                     structureId;
    private String                     stateDescription;
    private String                     appraisalConclusion;
    private List<TunnelContentChild>   examineContents;

    /**
     * Does nothing when examineContent is empty, even if structureId is set. A content matches
     * when its int id, turned into a string, equals structureId: for example, id 12 matches "12".
     * Every content that matches is selected. Calling it twice in the free-text case appends the
     * conclusion a second time.
     */
    public void sortSelect()
    {
        if (getExamineContent().isEmpty())
        {
            return;
        }
        // If examineContents is null, the getter hands back a fresh empty list, so the loop does
        // not run and nothing is marked.
        for (TunnelContentChild content : getExamineContents())
        {
            if (("" + content.getExamineContentId()).equals(getStructureId()))
            {
                content.setSelect(true);
                if (getAppraisalConclusion().isEmpty())
                {
                    // With an empty conclusion, the content is still selected, but none of its
                    // results are.
                    continue;
                }

                // A conclusion of two or more characters is treated as free text. It is appended
                // as a new selected child tagged "enter_code", and the list is set back so a content
                // without results keeps it. For example, "ab" adds one entry.
                if (getAppraisalConclusion().length() > 1)
                {
                    List<TunnelResultChild> examine = content.getExamine();
                    examine.add(new TunnelResultChild("enter_code",getAppraisalConclusion(),true));
                    content.setExamine(examine);
                }else {
                    // A one-character conclusion is matched against the existing criteria. For
                    // example, "A" selects the first result whose criterion is "A" and stops
                    // there; if nothing matches, no result is selected.
                    for (TunnelResultChild child : content.getExamine())
                    {
                        if (getAppraisalConclusion().equals(child.getCriterion()))
                        {
                            child.setSelect(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first selected content, or null when none is selected, so callers
     * must check for null before unboxing. For example, if only the content at index 2 is
     * selected, this returns 2.
     */
    public Integer getSelectTunnelContentChild()
    {
        for (int i = 0; i < getExamineContents().size(); i++)
        {
            if (getExamineContents().get(i).isSelect())
            {
                return i;
            }
        }
        return null;
    }

    public int getProjectNameId()
    {
        return projectNameId;
    }

    public void setProjectNameId(int projectNameId)
    {
        this.projectNameId = projectNameId;
    }

    public int getDetailId()
    {
        return detailId;
    }

    public void setDetailId(int detailId)
    {
        this.detailId = detailId;
    }

    public String getProjectName()
    {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public String getExamineContent()
    {
        return examineContent == null ? "" : examineContent;
    }

    public void setExamineContent(String examineContent)
    {
        this.examineContent = examineContent;
    }

    public String getStructureId()
    {
        return structureId == null ? "" : structureId;
    }

    public void setStructureId(String structureId)
    {
        this.structureId = structureId;
    }

    public String getStateDescription()
    {
        return stateDescription == null ? "" : stateDescription;
    }

    public void setStateDescription(String stateDescription)
    {
        this.stateDescription = stateDescription;
    }

    public String getAppraisalConclusion()
    {
        return appraisalConclusion == null ? "" : appraisalConclusion;
    }

    public void setAppraisalConclusion(String appraisalConclusion)
    {
        this.appraisalConclusion = appraisalConclusion;
    }

    /**
     * When the list is null, this returns a new empty list each time, so changes made to that list
     * are not kept on the form.
     */
    public List<TunnelContentChild> getExamineContents()
    {
        return examineContents == null ? new ArrayList<TunnelContentChild>() : examineContents;
    }

    public void setExamineContents(List<TunnelContentChild> examineContents)
    {
        this.examineContents = examineContents;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes seven scalar fields and then the nested contents list, in the same order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.projectNameId);
        dest.writeInt(this.detailId);
        dest.writeString(this.projectName);
        dest.writeString(this.examineContent);
        dest.writeString(this.structureId);
        dest.writeString(this.stateDescription);
        dest.writeString(this.appraisalConclusion);
        dest.writeTypedList(this.examineContents);
    }

    public TunnelDamageForm()
    {
    }

    /**
     * Reads in the order writeToParcel wrote. The contents are rebuilt with
     * TunnelContentChild.CREATOR, which carries each child's results and selection flag along with
     * it.
     */
    protected TunnelDamageForm(Parcel in)
    {
        this.projectNameId = in.readInt();
        this.detailId = in.readInt();
        this.projectName = in.readString();
        this.examineContent = in.readString();
        this.structureId = in.readString();
        this.stateDescription = in.readString();
        this.appraisalConclusion = in.readString();
        this.examineContents = in.createTypedArrayList(TunnelContentChild.CREATOR);
    }

    /**
     * The Parcelable framework uses this to rebuild forms and to allocate arrays whose slots are
     * all null.
     */
    public static final Creator<TunnelDamageForm> CREATOR = new Creator<TunnelDamageForm>()
    {
        @Override
        public TunnelDamageForm createFromParcel(Parcel source)
        {
            return new TunnelDamageForm(source);
        }

        @Override
        public TunnelDamageForm[] newArray(int size)
        {
            return new TunnelDamageForm[size];
        }
    };
}
