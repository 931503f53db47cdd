/*
 * Binds each CuringSelectBean to a row that shows its username. Only the row at selectPosition is
 * marked selected and shows the check icon, and the popup sets -1 so that no row is marked.
 */
package com.pelvetec.lz.widget.popupwindow.curingPeopleSelect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.contact.CuringSelectBean;

import java.util.List;

/**
 * 养护人分类选择-小类
 */
public class CuringPeopleSelectChildAdapter extends BaseRecycleViewAdapter_T<CuringSelectBean> {

    /**
     * Starts at row 0. Setting it only stores the value, so rows change only when the caller
     * rebinds them, as the popup does with updateAll right after.
     */
    private int selectPosition = 0;

    public CuringPeopleSelectChildAdapter(Context context, int layoutId, List<CuringSelectBean> data) {
        super(context, layoutId, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CuringSelectBean bean) {
        holder.setText(R.id.tv_name, bean.getUsername())
                .setSelected(selectPosition == position);
        holder.setViewVisibility(R.id.iv_select, selectPosition == position ? View.VISIBLE : View.GONE);
    }
}
