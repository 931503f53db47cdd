/*
 * Shows a titled grid of selectable tags, keeps each tag's selected flag in step with taps, and
 * turns the selection into tag fields on a TagFilterBean. The layout, adapter and grid are built
 * in the constructor, before any bean exists, so setFilterBean must be called afterwards to supply
 * the title and the tag list. Taps come in through the adapter listener and go to multi-select or
 * single-select logic. getFliter, deleteByName and reset all read and change the same values list
 * that the adapter shows.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.filtrate.cunstomView.BaseFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.adapter.TagFilterAdapter;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagChildBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 筛选类型标签选择
 * </pre>
 */
public class TagFilterView extends ConstraintLayout implements BaseFilterView<TagFilterBean> {

    private TextView tvTitle;
    private RecyclerView rvTag;

    /**
     * Shared with the adapter: the selection methods change its items in place, then push the same
     * list back through updateAll.
     */
    private List<TagChildBean> values;
    private TagFilterBean filterBean;

    private TagFilterAdapter adapter;

    private View view;

    public TagFilterView(Context context) {
        this(context, null);
    }

    public TagFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_filtrate_tag, this);
        tvTitle = view.findViewById(R.id.tv_title);

        rvTag = view.findViewById(R.id.rv_list);
        initView();
    }

    /**
     * The adapter already exists from construction, so every call after the constructor redraws
     * the grid with the new children.
     */
    public void setFilterBean(TagFilterBean filterBean) {
        this.filterBean = filterBean;
        if (filterBean != null) {
            values = filterBean.getChilds();
        } else {
            values = new ArrayList<>();
        }
        tvTitle.setText(filterBean.getTitle());

        if (adapter != null) {
            adapter.updateAll(values);
        }
    }

    private void initView() {
        tvTitle.setText(filterBean != null ? filterBean.getTitle() : "");

        adapter = new TagFilterAdapter(getContext(), R.layout.road_recycle_item_filtrate_tag, values);
        adapter.setOnSelectListener(itemListener);

        // This runs from the constructor while filterBean is still null, so the grid always starts
        // with three columns and an empty title.
        rvTag.setLayoutManager(new GridLayoutManager(getContext(), filterBean != null ? filterBean.getSpanCount() : 3));
        rvTag.setAdapter(adapter);
    }

    private TagFilterAdapter.OnSelectListener itemListener = new TagFilterAdapter.OnSelectListener() {
        @Override
        public void onSelect(View view, int position, TagChildBean childBean) {
            LogUtils.d("筛选", "onItemClickListner--" + position);
            if (filterBean.isSingleOrMore()) {
                moreSelect(position);
            } else {
                singleSelect(position);
            }
        }
    };

    // 多选
    private synchronized void moreSelect(int position) {
        // Only the tapped index changes. When isReq is true, the tapped tag is toggled only if
        // more than one tag is selected, so the last selected tag cannot be turned off. Example:
        // with A and B selected, tapping B counts 2 and clears B; tapping A next counts 1 and
        // keeps A selected.
        for (int i = 0; i < values.size(); i++) {
            TagChildBean childBean = values.get(i);
            if (filterBean.isReq()) {
                if (i == position) {
                    int count = 0;
                    for (TagChildBean bean : values) {
                        if (bean.isSelect()) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        childBean.setSelect(!childBean.isSelect());
                    } else {
                        childBean.setSelect(true);
                    }
                }
            } else {
                if (i == position) {
                    childBean.setSelect(!childBean.isSelect());
                }
            }
        }
        adapter.updateAll(values);
    }

    // 单选
    private synchronized void singleSelect(int position) {
        // With isReq, exactly the tapped tag ends up selected, so tapping it again keeps it on.
        // Without isReq, the tapped tag is toggled and all others are cleared, so tapping it again
        // leaves nothing selected.
        for (int i = 0; i < values.size(); i++) {
            if (filterBean.isReq()) {
                TagChildBean childBean = values.get(i);
                childBean.setSelect(i == position);
            } else {
                TagChildBean childBean = values.get(i);
                if (i == position) {
                    childBean.setSelect(!childBean.isSelect());
                } else {
                    childBean.setSelect(false);
                }
            }

        }
        adapter.updateAll(values);
    }

    @Override
    public TagFilterBean getFliter() {
        // In single-select mode the first selected tag's id, name and localized name are copied
        // into the bean, or all three are set to null when nothing is selected.
        if (!filterBean.isSingleOrMore()) {
            Integer selectP = null;
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).isSelect()) {
                    selectP = i;
                    break;
                }
            }
            if (selectP == null) {
                filterBean.setTagId(null);
                filterBean.setTagValue(null);
                filterBean.setTagValueLanguage(null);
            } else {
                TagChildBean childBean = values.get(selectP);
                filterBean.setTagId(childBean.getId());
                filterBean.setTagValue(childBean.getName());
                filterBean.setTagValueLanguage(childBean.getNameLanguare());
            }
        } else {
            List<Integer> ids = new ArrayList<>();
            List<String> values = new ArrayList<>();
            List<String> valueLs = new ArrayList<>();
            for (TagChildBean childBean : this.values) {
                if (childBean.isSelect()) {
                    ids.add(childBean.getId());
                    values.add(childBean.getName());
                    valueLs.add(childBean.getNameLanguare());
                }
            }
        }
        return filterBean;
    }

    @Override
    public String getFilterKey() {
        return filterBean.getFilterKey();
    }

    @Override
    public void deleteByName(String name) {
        // Clears only the first selected tag whose name or localized name equals name. name must
        // not be null, because equals is called on it.
        for (TagChildBean bean : values) {
            if (name.equals(bean.getName()) || name.equals(bean.getNameLanguare())) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    break;
                }
            }
        }
        adapter.updateAll(values);
        filterBean = getFliter();
    }

    @Override
    public void reset() {
        // For a required filter with a default position, the tag at that index becomes the only
        // selection; otherwise every tag is cleared. getFliter then brings the bean's tag fields
        // in line.
        if (filterBean.isReq() && filterBean.getResetDefaultChildsP() != null) {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setSelect(i == filterBean.getResetDefaultChildsP());
            }
        } else {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setSelect(false);
            }
        }
        filterBean = getFliter();
        adapter.updateAll(values);
    }
}
