/*
 * Lists withdraw targets as checkboxes whose checked state is held on each item, and getSelect
 * gathers the ids of the checked ones.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.WithDrawObjInfo;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends BaseRecycleViewAdapter_T<WithDrawObjInfo> {
    public WithdrawAdapter(Context context, int mLayoutId, List<WithDrawObjInfo> datas) {
        super(context, mLayoutId, datas);
        // Clears the selection on every item passed in, so a new adapter starts with nothing
        // ticked. The beans themselves are changed, not copies.
        for (WithDrawObjInfo withDrawObjInfo : getData()) {
            withDrawObjInfo.setSelect(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, WithDrawObjInfo bean) {
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        checkBox.setText(bean.getCurrentUserName());
        // The old listener is removed before setChecked. Otherwise, setting the state on a
        // recycled checkbox would write it into the bean of the row that checkbox showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setSelect(isChecked);
            }
        });
    }

    /**
     * Returns the ids in data order, turning each through Integer.valueOf, and an empty list when
     * nothing is ticked.
     */
    public List<Integer> getSelect() {
        List<Integer> selectList = new ArrayList<>();
        for (WithDrawObjInfo withDrawObjInfo : getData()) {
            if (withDrawObjInfo.isSelect()) {
                selectList.add(Integer.valueOf(withDrawObjInfo.getCurrentUserId()));
            }
        }
        return selectList;
    }
}
