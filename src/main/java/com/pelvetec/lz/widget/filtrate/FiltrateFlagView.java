/*
 * Shows a list of strings as tags in a TagFlowLayout and tracks which tags are selected. In single
 * mode the selection is one position in selectP; in multi-select mode it is a list of positions in
 * selects, and isMoreSelect picks the mode. The adapter's getView draws each tag's selected state
 * from these fields, while the tag click listener updates them and reports them to the
 * OnFiltrateLintener. The setters replace the items or the selection and then redraw through
 * notifyDataChanged.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FiltrateFlagView extends ConstraintLayout {
    /**
     * This is the list object the adapter was built on, so the setters clear and refill it in
     * place instead of assigning a new list.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private View view;
    private TagFlowLayout flowlayout;
    /**
     * selectP is the single selected position, null for none. selects stays null until
     * setSelectPositions provides a list.
     */
    private Integer selectP = null;
    private List<Integer> selects = null;
    private boolean isMoreSelect = false;
    private OnFiltrateLintener onFiltrateLintener;

    public FiltrateFlagView(Context context) {
        this(context, null);
    }

    public FiltrateFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrateFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnFiltrateLintener(OnFiltrateLintener onFiltrateLintener) {
        this.onFiltrateLintener = onFiltrateLintener;
    }

    /**
     * Replaces the items but keeps the selection fields, so a kept position now marks whatever
     * item sits at that index.
     */
    public void setTagList(List<String> tagList) {
        this.tagList.clear();
        this.tagList.addAll(tagList);
        this.tagAdapter.notifyDataChanged();
    }

    /**
     * Same as setTagList, but takes an array.
     */
    public void setTypes(String[] strings) {
        List<String> list = new ArrayList<>();
        for (String bean : strings) {
            list.add(bean);
        }
        this.tagList.clear();
        this.tagList.addAll(list);
        tagAdapter.notifyDataChanged();
    }

    public Integer getSelectPosition() {
        return this.selectP;
    }

    /**
     * Returns the stored list itself, not a copy, so later multi-select clicks change the list an
     * earlier caller holds.
     */
    public List<Integer> getSelectsPosition() {
        return this.selects;
    }

    public void setSelectPosition(Integer position) {
        this.selectP = position;
        tagAdapter.notifyDataChanged();
    }

    /**
     * Keeps the passed list without copying it; tag clicks in multi-select mode add entries to it
     * and remove entries from it.
     */
    public void setSelectPositions(List<Integer> positions) {
        this.selects = positions;
        tagAdapter.notifyDataChanged();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_filtrate_flag, this);
        flowlayout = view.findViewById(R.id.flowlayout);
        initTag();
    }

    private void initTag() {
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // A fresh tag view is inflated for every position. flowlayout is passed for layout
                // params only and not attached, so the flow layout can add the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.flag_filtrate_text,
                        flowlayout, false);
                tv.setText(t);
                if (isMoreSelect) {
                    if (selects != null) {
                        boolean isSelect = false;
                        for (int i = 0; i < selects.size(); i++) {
                            if (i == position) {
                                isSelect = true;
                                break;
                            }
                        }
                        tv.setSelected(isSelect);
                    }
                } else {
                    // In single mode a tag is selected only when its position equals selectP, and
                    // a null selectP selects none.
                    tv.setSelected(selectP != null && position == selectP);
                }

                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // In multi-select mode the tapped view flips its own state, and its position is
                // appended to or removed from selects without a redraw. In single mode selectP
                // moves and every tag is redrawn so that the previous tag is deselected.
                if (isMoreSelect) {
                    view.setSelected(!view.isSelected());
                    if (!view.isSelected()) {
                        for (int i = 0; i < selects.size(); i++) {
                            if (selects.get(i) == position) {
                                selects.remove(i);
                                break;
                            }
                        }
                    } else {
                        selects.add(position);
                    }

                } else {
                    selectP = position;
                    tagAdapter.notifyDataChanged();
                }

                // Reports the single position, the text at that position and the multi-select list
                // in one call.
                if (onFiltrateLintener != null) {
                    onFiltrateLintener.onSelect(view, selectP, tagList.get(selectP), selects);

                }

                return true;
            }
        });
    }

    public interface OnFiltrateLintener {
        void onSelect(View view, Integer selectPosition, String selectTxt,
                      List<Integer> selects);
    }
}
