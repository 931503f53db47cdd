/*
 * Binds each level title to a tab row. The tab at selectPosition gets the selected state and its
 * underline view, and a change of position shows only after the caller rebinds the rows with
 * updateAll.
 */
package com.pelvetec.lz.widget.popupwindow.curingPeopleSelect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 养护人分类选择-tab
 */
public class CuringPeopleSelectTabAdapter extends BaseRecycleViewAdapter_T<String> {

    /**
     * Defaults to the first tab, which the popup uses for the root level.
     */
    private int selectPosition = 0;

    public CuringPeopleSelectTabAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        holder.setText(R.id.tv_name, bean)
                .setSelected(selectPosition == position);
        holder.setViewVisibility(R.id.line, selectPosition == position ? View.VISIBLE : View.GONE);
    }
}
