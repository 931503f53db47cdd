/*
 * Holds a list of start and end pile pairs, each split into km and m text fields, and writes every
 * field edit back into the StartEndPileBean at that row. The button on the first row appends an
 * empty row. The button on any other row removes that row. Both actions then call updateAll.
 * setEdit switches all rows between editable mode (button shown, fields enabled, primary colour)
 * and read-only mode (button hidden, divider shown, fields disabled, grey text), but it does not
 * rebind the rows itself.
 */
package com.pelvetec.lz.adapter.form;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.form.StartEndPileBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class FormStartEndPileAdapter extends BaseRecycleViewAdapter_T<StartEndPileBean> {
    /**
     * Starts editable, and is read by every convert call.
     */
    private boolean isEdit=true;
    public FormStartEndPileAdapter(Context context, int layoutId, List<StartEndPileBean> data) {
        super(context, layoutId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    protected void convert(BaseViewHolder holder, final int position, final StartEndPileBean bean) {
        final CustomEditext etStartKm=holder.setViewBind(R.id.et_pile_km);
        final CustomEditext etStartm=holder.setViewBind(R.id.et_pile_m);
        final CustomEditext etEndKm=holder.setViewBind(R.id.et_e_pile_km);
        final CustomEditext etEndm=holder.setViewBind(R.id.et_e_pile_m);
        ImageView ivAdd=holder.setViewBind(R.id.iv_add);

        // Each recycled view is stamped with the position of its current bind. The listeners below
        // act only when the tag still equals the position they captured, so a listener left from
        // an earlier bind cannot change another row's bean.
        etStartKm.setTag(position);
        etStartm.setTag(position);
        etEndKm.setTag(position);
        etEndm.setTag(position);
        ivAdd.setTag(position);

        // The fields show the bean's stored strings, and each edit writes back to the same bean
        // through the matching setter.
        etStartKm.setText(bean.getStartKm());
        etStartm.setText(bean.getStartm());
        etEndKm.setText(bean.getEndKm());
        etEndm.setText(bean.getEndm());

        // Passes the divider view as well, so the button and the divider toggle together for this
        // row.
        updateEdit(position,new CustomEditext[]{etStartKm,etStartm,etEndKm,etEndm},ivAdd,holder.<View>setViewBind(R.id.v_line), isEdit);


        etStartKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View editView, String value) {
                if(((int)editView.getTag())==position){
                    getData().get(position).setStartKm(value);
                }
            }
        });
        etStartm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View editView, String value) {
                if(((int)editView.getTag())==position){
                    getData().get(position).setStartm(value);
                }
            }
        });
        etEndKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View editView, String value) {
                if(((int)editView.getTag())==position){
                    getData().get(position).setEndKm(value);
                }
            }
        });
        etEndm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View editView, String value) {
                if(((int)editView.getTag())==position){
                    getData().get(position).setEndm(value);
                }
            }
        });



        ivAdd.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if(((int)v.getTag())==position){
                    // Row 0 always carries the add button and can never be removed this way, so
                    // the list never shrinks below one row. For example, with 2 rows, tapping row
                    // 0 gives 3 rows, and tapping row 1 gives 1 row.
                    if(position==0){
                        getData().add(new StartEndPileBean());
                        // A full rebind realigns the positions, tags and button icons after rows
                        // shift.
                        updateAll(getData());
                    }else {
                        getData().remove(position);
                        updateAll(getData());
                    }
                }
            }
        }));
    }

    /**
     * Applies the mode to one row. The icon depends only on the position: add for row 0, remove
     * for every other row.
     */
    private void updateEdit(int position,CustomEditext[] ets,ImageView ivAdd,View vLine, boolean isEdit) {
        ivAdd.setVisibility(isEdit?View.VISIBLE:View.GONE);
        // The divider is the opposite of the button, shown only in read-only mode.
        vLine.setVisibility(!isEdit?View.VISIBLE:View.GONE);
        ivAdd.setImageResource(position==0?R.mipmap.icon_add2:R.mipmap.icon_remove);
        for(CustomEditext et:ets){
            et.setTextColor(CommonUtils.getResColor(isEdit?R.color.colorPrimary:R.color.textcolor_404040));
            et.setEnabled(isEdit);
        }

    }

    /**
     * Add and delete callbacks, each given the view, the row position and the bean.
     */
    public interface OnClickListener{
        void onAdd(View v,int position,StartEndPileBean bean);
        void onDelete(View v,int position,StartEndPileBean bean);
    }
}
