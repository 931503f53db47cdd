/*
 * Shows a numbered list of culvert check items, each with a detail field and an op field. The
 * fields are editable only while the edit flag is set. Typed text is written straight back into
 * the matching item in the adapter's data list, so the list itself holds the form's current
 * values.
 */
package com.pelvetec.lz.adapter.ncg.patrol.culvert;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolForm;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.CustomEditext;

import java.util.List;

public class CulvertFormAdapter extends BaseRecycleViewAdapter_T<CulvertPatrolForm> {

    private boolean isEdit = false;

    /**
     * Changes only the flag; rows pick it up when they are next bound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public CulvertFormAdapter(Context context, int layoutId, List<CulvertPatrolForm> data, boolean isEdit) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CulvertPatrolForm bean) {
        //序号
        holder.setText(R.id.tv_num, ((position + 1) + ""));
        //名称
        holder.setText(R.id.tv_name, bean.getName());
        //detail
        CustomEditext etDetail = holder.setViewBind(R.id.et_detail);
        // Detaching first means that filling a recycled field cannot send the new text through the
        // callback left over from the field's previous row.
        etDetail.setEditChangeListener(null);
        // The tag holds the row this field currently shows; the callback reads it back to choose
        // which item to update.
        etDetail.setTag(position);
        etDetail.setEnabled(isEdit);
        etDetail.setText(StringUtil.strEmptyBackLine(bean.getDetail(), isEdit));
        etDetail.setEditChangeListener(new CustomEditext.editChangeListener(){
            @Override
            public void onEditChange(View view, String s) {
                Integer tag = (Integer) view.getTag();
                if (null == tag ) return;
                // Index comes from the tag at the time of the edit, so text goes to the row now
                // shown rather than the one first bound.
                getData().get(tag).setDetail(s);
            }
        });

        //op
        CustomEditext etOp = holder.setViewBind(R.id.et_op);
        etOp.setEditChangeListener(null);
        etOp.setTag(position);
        etOp.setEnabled(isEdit);
        etOp.setText(StringUtil.strEmptyBackLine(bean.getOp(), isEdit));
        etOp.setEditChangeListener(new CustomEditext.editChangeListener(){
            @Override
            public void onEditChange(View view, String s) {
                Integer tag = (Integer) view.getTag();
                if (null == tag ) return;
                getData().get(tag).setOp(s);
            }
        });

    }
}
