/*
 * Lists CityBean names for the region list of the city picker, marking the row at selectPosition
 * as selected and showing its check icon; -1, as set by CitySelectPopupwindow, marks no row.
 */
package com.pelvetec.lz.widget.popupwindow.citySelect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySelectChildAdapter extends BaseRecycleViewAdapter_T<CityBean> {

    private int selectPosition = 0;

    public CitySelectChildAdapter(Context context, int layoutId, List<CityBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Only stores the index. Rows show the new state once they are rebound, which is why the popup
     * calls updateAll after changing it.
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
        holder.setViewVisibility(R.id.iv_select, selectPosition == position ? View.VISIBLE : View.GONE);
    }
}
