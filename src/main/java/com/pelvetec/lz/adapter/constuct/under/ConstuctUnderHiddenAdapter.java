/*
 * Fills each row's HiddenManageView with a ConstuctHiddenInfo record, marks it as not new and
 * numbers the rows in reverse order of position.
 */
package com.pelvetec.lz.adapter.constuct.under;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.main.activity.construct.under.view.HiddenManageView;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;

import java.util.List;

public class ConstuctUnderHiddenAdapter extends BaseRecycleViewAdapter_T<ConstuctHiddenInfo> {

    public ConstuctUnderHiddenAdapter(Context context, int layout, List<ConstuctHiddenInfo> data) {
        super(context, layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ConstuctHiddenInfo bean) {
        HiddenManageView view = holder.setViewBind(R.id.view);
        view.setData(bean);
        // Counts down from the list size. With 5 items, position 0 gets 5 and position 4 gets 1.
        view.setNumber(getData().size()-position);
        view.setIsNew(false);

    }
}
