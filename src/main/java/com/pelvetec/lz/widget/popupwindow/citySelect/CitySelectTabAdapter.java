/*
 * Shows the path tabs of the city picker, drawing the tab at selectPosition as selected with its
 * line view visible and hiding the line on all others.
 */
package com.pelvetec.lz.widget.popupwindow.citySelect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySelectTabAdapter extends BaseRecycleViewAdapter_T<CityBean> {

    private int selectPosition = 0;

    public CitySelectTabAdapter(Context context, int layoutId, List<CityBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Only stores the index; the popup follows each change with updateAll so that the tabs are
     * redrawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CityBean bean) {
        holder.setText(R.id.tv_name, bean.getName()).setSelected(selectPosition == position);
        holder.setViewVisibility(R.id.line, selectPosition == position ? View.VISIBLE : View.GONE);
    }
}
