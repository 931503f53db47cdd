/*
 * Fills each row's ProgressManageView with a ConstuctProgressInfo record, flags it as not new and
 * gives it a number counting down from the list size.
 */
package com.pelvetec.lz.adapter.constuct.under;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.construct.under.view.ProgressManageView;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;

import java.util.List;

public class ConstuctUnderProgressAdapter extends BaseRecycleViewAdapter_T<ConstuctProgressInfo> {

    public ConstuctUnderProgressAdapter(Context context, int layout, List<ConstuctProgressInfo> data) {
        super(context, layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ConstuctProgressInfo bean) {
        ProgressManageView pbView = holder.setViewBind(R.id.view);
        pbView.setData(bean);
        // With 3 items, positions 0, 1 and 2 get 3, 2 and 1, so the first row carries the highest
        // number.
        pbView.setNumber(getData().size()-position);
        pbView.setIsNew(false);
    }
}
