/*
 * Binds each top-level crowd patrol form group: its title, an optional second title, and a nested
 * list of its sub types, shown by a new CrowdFormTwoAdapter on every bind.
 */
package com.pelvetec.lz.adapter.ncg.patrol.crowd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolForm;

import java.util.List;

public class CrowdFormAdapter extends BaseRecycleViewAdapter_T<CrowdPatrolForm> {
    private boolean isEdit = false;
    private ConstraintSet set = new ConstraintSet();
    public CrowdFormAdapter(Context context, int layoutId, List<CrowdPatrolForm> data, boolean isEdit) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
    }

    /**
     * Affects only rows bound afterwards, because the flag is copied into each nested adapter at
     * bind time.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CrowdPatrolForm bean) {
        holder.setText(R.id.tv_type, bean.getTopType());
        // The second title shows only when the group has exactly one sub type and that sub type
        // has both an empty middle type and an empty type list. Two sub types, or one sub type
        // with a middle type, hide it.
        if (bean.getSubType().size() == 1 && TextUtils.isEmpty(bean.getSubType().get(0).getMiddleType()) && bean.getSubType().get(0).getLowerType1().isEmpty()) {
            holder.setText(R.id.tv_type2,bean.getTopType()).setVisibility(View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_type2, View.GONE);
        }
        holder.setRecycleView(R.id.rv_form, new CrowdFormTwoAdapter(context, R.layout.road_recycle_item_ncg_crowd_form_two, bean.getSubType(), isEdit, false));

    }
}
