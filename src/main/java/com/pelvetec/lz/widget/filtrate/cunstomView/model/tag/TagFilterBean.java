/*
 * Holds one tag-style filter group: a list of TagChildBean options, the selection made from them,
 * and the filter key under which that selection is reported. The selection lives first on each
 * child's select flag. sortFilter then copies it into either the single
 * tagId/tagValue/tagValueLanguage fields or the three parallel lists, depending on singleOrMore.
 * getFilterResult hands out the id or the id list, depending on childIdMore, while getFlowBeans
 * turns each selected child into a chip label. cleanFilter and cleanFilterByName undo the
 * selection, and the Parcelable members copy every field across in one fixed order.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FlowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签属性实体类
 */
public class TagFilterBean implements FilterBean, Parcelable {

    /**
     * 当前列表过滤参数的key字段
     */
    private String filterKey;
    /**
     * 标签标题
     */
    private String title;

    /**
     * 选中的子类ID
     */
    private Integer tagId;
    /**
     * 选中的子类值
     */
    private String tagValue;
    /**
     * 选中的子类多语言Key
     */
    private String tagValueLanguage;
    /**
     * 选中的子类ID（多选）
     */
    private List<Integer> tagIdList;
    /**
     * 选中的子类值（多选）
     */
    private List<String> tagValueList;
    /**
     * 选中的子类多语言Key（多选）
     */
    private List<String> tagValueLanguageList;
    /**
     * 标签子项数据集合
     */
    private List<TagChildBean> childs;
    /**
     * 是否是单选或多选
     */
    private boolean singleOrMore;
    /**
     * 是否是需要传Id
     */
    private boolean childIdMore;

    /**
     * 要显示在筛选列表中的流布局的列数
     */
    private int spanCount = 3;
    //當前默認显示的子項
    private Integer resetDefaultChildsP;

    /**
     * Required flag: isRequired reports it, and getFlowBeans copies it onto every chip it builds.
     */
    private boolean isReq;

    public TagFilterBean() {
    }

    /**
     * The given lists are stored by reference, not copied, so later changes to them by the caller
     * show up here.
     */
    public TagFilterBean(String filterKey, String title, Integer tagId, String tagValue, String tagValueLanguage, List<Integer> tagIdList, List<String> tagValueList,
                         List<String> tagValueLanguageList, List<TagChildBean> childs, boolean singleOrMore, boolean childIdMore) {
        this.filterKey = filterKey;
        this.title = title;
        this.tagId = tagId;
        this.tagValue = tagValue;
        this.tagValueLanguage = tagValueLanguage;
        this.tagIdList = tagIdList;
        this.tagValueList = tagValueList;
        this.tagValueLanguageList = tagValueLanguageList;
        this.childs = childs;
        this.singleOrMore = singleOrMore;
        this.childIdMore = childIdMore;
    }

    /**
     * Single-selection constructor: the list fields stay null and singleOrMore stays false, so
     * sortFilter will fill the single fields.
     */
    public TagFilterBean(String filterKey, String title, Integer tagId, String tagValue, String tagValueLanguage, List<TagChildBean> childs, boolean childIdMore) {
        this.filterKey = filterKey;
        this.title = title;
        this.tagId = tagId;
        this.tagValue = tagValue;
        this.tagValueLanguage = tagValueLanguage;
        this.childs = childs;
        this.childIdMore = childIdMore;
    }

    /**
     * Multi-selection constructor: tagId, tagValue and tagValueLanguage stay null until set.
     */
    public TagFilterBean(String filterKey, String title, List<Integer> tagIdList, List<String> tagValueList, List<String> tagValueLanguageList, List<TagChildBean> childs, boolean singleOrMore, boolean childIdMore) {
        this.filterKey = filterKey;
        this.title = title;
        this.tagIdList = tagIdList;
        this.tagValueList = tagValueList;
        this.tagValueLanguageList = tagValueLanguageList;
        this.childs = childs;
        this.singleOrMore = singleOrMore;
        this.childIdMore = childIdMore;
    }

    @Override
    public String getCurrentFilterKey() {
        return getFilterKey();
    }

    @Override
    public Object getFilterResult() {
        // Returns the id list when childIdMore is true, otherwise the single tagId, which may be
        // null. sortFilter fills the list fields only when singleOrMore is true, so a non-empty
        // list here after sortFilter needs both flags set.
        return childIdMore ? tagIdList : tagId;
    }

    @Override
    public List<FlowBean> getFlowBeans() {
        // Builds one chip per selected child, in childs order, each with this group's key and the
        // child's language name as its label. An empty or null childs list gives an empty result.
        List<FlowBean> flowBeans = new ArrayList<>();
        for (TagChildBean child : getChilds()) {
            if (child.isSelect()) {
                flowBeans.add(new FlowBean(getFilterKey(), child.getNameLanguare(),isReq));
            }
        }
        return flowBeans;
    }

    /**
     * 是否必选
     */
    @Override
    public boolean isRequired() {
        return isReq();
    }

    @Override
    public boolean isSelected() {
        // getTagIdList turns a null list into a fresh empty one, so a null list counts as no
        // selection here. The children's select flags are not consulted.
        return getTagId() != null || !getTagIdList().isEmpty();
    }

    @Override
    public void cleanFilter() {
        // Resets only the stored selection fields and leaves the children's select flags as they
        // are, so a later sortFilter would rebuild the same selection.
        setTagId(null);
        setTagValue(null);
        setTagValueLanguage(null);
        setTagIdList(null);
        setTagValueList(null);
        setTagValueLanguageList(null);
    }

    @Override
    public void cleanFilterByName(String name) {
        // Multi-select: the single fields are cleared, the matching child is deselected, and the
        // three lists are rebuilt from the children still selected. Example: selected ids 1, 2, 3
        // with language names a, b, c and name "b" give tagIdList [1, 3] and tagValueLanguageList
        // [a, c].
        if (singleOrMore) {
            setTagId(null);
            setTagValue(null);
            setTagValueLanguage(null);
            for (TagChildBean child : getChilds()) {
                if (child.getNameLanguare().equals(name)) {
                    child.setSelect(false);
                    break;
                }
            }
            List<Integer> tagIdList = new ArrayList<>();
            List<String> tagValueList = new ArrayList<>();
            List<String> tagValueLanguageList = new ArrayList<>();
            for (TagChildBean bean : getChilds()) {
                // Matches and deselects again during the rebuild pass, so a duplicate name further
                // down the list is also cleared, even though the first loop stops at the first
                // match.
                if (bean.getNameLanguare().equals(name))
                    bean.setSelect(false);
                if (bean.isSelect()) {
                    tagIdList.add(bean.getId());
                    tagValueList.add(bean.getName());
                    tagValueLanguageList.add(bean.getNameLanguare());
                }
            }
            setTagIdList(tagIdList);
            setTagValueList(tagValueList);
            setTagValueLanguageList(tagValueLanguageList);
        } else {
            // Single-select: one chip stands for the whole group, so every child is deselected and
            // all stored fields are cleared.
            for (TagChildBean child : getChilds()) {
                child.setSelect(false);
            }
            cleanFilter();
        }
    }

    /**
     * Copies the children's select flags into the stored selection fields. It must run after the
     * select flags change and before getFilterResult or isSelected for those to see the new
     * choice.
     */
    @Override
    public void sortFilter() {
        if (singleOrMore) {
            List<Integer> tagIdList = new ArrayList<>();
            List<String> tagValueList = new ArrayList<>();
            List<String> tagValueLanguageList = new ArrayList<>();
            // Fresh lists replace the old ones, so they hold exactly the currently selected
            // children, index-aligned across id, name and language name.
            for (TagChildBean bean : getChilds()) {
                if (bean.isSelect()) {
                    tagIdList.add(bean.getId());
                    tagValueList.add(bean.getName());
                    tagValueLanguageList.add(bean.getNameLanguare());
                }
            }
            setTagIdList(tagIdList);
            setTagValueList(tagValueList);
            setTagValueLanguageList(tagValueLanguageList);
        } else {
            // This branch walks every child without stopping, so the last selected child wins:
            // children with id 1 and id 2 both selected give tagId 2. If none is selected, the
            // previous single values are kept.
            for (TagChildBean bean : getChilds()) {
                if (bean.isSelect()) {
                    setTagId(bean.getId());
                    setTagValue(bean.getName());
                    setTagValueLanguage(bean.getNameLanguare());
                }
            }
        }
    }

    public boolean isReq() {
        return isReq;
    }

    public void setReq(boolean req) {
        isReq = req;
    }

    public Integer getResetDefaultChildsP() {
        return resetDefaultChildsP;
    }

    public void setResetDefaultChildsP(Integer resetDefaultChildsP) {
        this.resetDefaultChildsP = resetDefaultChildsP;
    }

    public String getFilterKey() {
        // A null key is reported as "", both here and through getCurrentFilterKey.
        return filterKey == null ? "" : filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagValue() {
        return tagValue == null ? "" : tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagValueLanguage() {
        return tagValueLanguage == null ? "" : tagValueLanguage;
    }

    public void setTagValueLanguage(String tagValueLanguage) {
        this.tagValueLanguage = tagValueLanguage;
    }

    public List<Integer> getTagIdList() {
        // A null field yields a new empty list on each call, so items added to the returned list
        // are not stored until setTagIdList is called.
        if (tagIdList == null) return new ArrayList<>();
        return tagIdList;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<String> getTagValueList() {
        if (tagValueList == null) return new ArrayList<>();
        return tagValueList;
    }

    public void setTagValueList(List<String> tagValueList) {
        this.tagValueList = tagValueList;
    }

    public List<String> getTagValueLanguageList() {
        if (tagValueLanguageList == null) return new ArrayList<>();
        return tagValueLanguageList;
    }

    public void setTagValueLanguageList(List<String> tagValueLanguageList) {
        this.tagValueLanguageList = tagValueLanguageList;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public List<TagChildBean> getChilds() {
        // Same null handling as the list getters: loops over getChilds never see null, but a list
        // handed out for a null field is not kept.
        if (childs == null) return new ArrayList<>();
        return childs;
    }

    public void setChilds(List<TagChildBean> childs) {
        this.childs = childs;
    }

    public boolean isSingleOrMore() {
        return singleOrMore;
    }

    public void setSingleOrMore(boolean singleOrMore) {
        this.singleOrMore = singleOrMore;
    }

    public boolean isChildIdMore() {
        return childIdMore;
    }

    public void setChildIdMore(boolean childIdMore) {
        this.childIdMore = childIdMore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of fields written here must match readFromParcel and the Parcel constructor
        // exactly; adding a field means changing all three the same way.
        dest.writeString(this.filterKey);
        dest.writeString(this.title);
        // writeValue keeps a null Integer as null, which writeInt could not do.
        dest.writeValue(this.tagId);
        dest.writeString(this.tagValue);
        dest.writeString(this.tagValueLanguage);
        dest.writeList(this.tagIdList);
        dest.writeStringList(this.tagValueList);
        dest.writeStringList(this.tagValueLanguageList);
        dest.writeList(this.childs);
        // Booleans travel as one byte, 1 for true and 0 for false; on reading, any non-zero byte
        // means true.
        dest.writeByte(this.singleOrMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.childIdMore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.spanCount);
        dest.writeValue(this.resetDefaultChildsP);
        dest.writeByte(isReq ? (byte) 1 : (byte) 0);
    }

    /**
     * Repeats the Parcel constructor's reads on an existing instance, overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.filterKey = source.readString();
        this.title = source.readString();
        this.tagId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.tagValue = source.readString();
        this.tagValueLanguage = source.readString();
        // The list fields get fresh ArrayLists that readList fills, replacing whatever lists this
        // object held before.
        this.tagIdList = new ArrayList<Integer>();
        source.readList(this.tagIdList, Integer.class.getClassLoader());
        this.tagValueList = source.createStringArrayList();
        this.tagValueLanguageList = source.createStringArrayList();
        this.childs = new ArrayList<TagChildBean>();
        source.readList(this.childs, TagChildBean.class.getClassLoader());
        this.singleOrMore = source.readByte() != 0;
        this.childIdMore = source.readByte() != 0;
        this.spanCount = source.readInt();
        this.resetDefaultChildsP = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isReq = source.readByte() != 0;
    }

    protected TagFilterBean(Parcel in) {
        this.filterKey = in.readString();
        this.title = in.readString();
        this.tagId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tagValue = in.readString();
        this.tagValueLanguage = in.readString();
        this.tagIdList = new ArrayList<Integer>();
        in.readList(this.tagIdList, Integer.class.getClassLoader());
        this.tagValueList = in.createStringArrayList();
        this.tagValueLanguageList = in.createStringArrayList();
        this.childs = new ArrayList<TagChildBean>();
        in.readList(this.childs, TagChildBean.class.getClassLoader());
        this.singleOrMore = in.readByte() != 0;
        this.childIdMore = in.readByte() != 0;
        this.spanCount = in.readInt();
        this.resetDefaultChildsP = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isReq = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<TagFilterBean> CREATOR = new Parcelable.Creator<TagFilterBean>() {
        @Override
        public TagFilterBean createFromParcel(Parcel source) {
            return new TagFilterBean(source);
        }

        @Override
        public TagFilterBean[] newArray(int size) {
            return new TagFilterBean[size];
        }
    };
}
