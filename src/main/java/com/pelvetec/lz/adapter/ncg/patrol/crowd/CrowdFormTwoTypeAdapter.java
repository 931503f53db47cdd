/*
 * Binds each row's type choice, either a plain checkbox or, for input rows, a checkbox with a
 * free-text field. Every change writes areChoose or groupValue1 straight to the model, with no
 * lock. A change to a checkbox also reports this adapter's index to an optional OnCheckListener.
 * Views are tagged with their position and stored in per-position maps, so the text listener can
 * reach its row's checkbox. When allIsInput is set, the input checkbox loses its check drawable,
 * and blank text unchecks it.
 */
package com.pelvetec.lz.adapter.ncg.patrol.crowd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolFormThree;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.CustomEditext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdFormTwoTypeAdapter extends BaseRecycleViewAdapter_T<CrowdPatrolFormThree> {


    private boolean isEdit;
    /**
     * Set at construction and passed back in every callback, so the listener can tell which
     * adapter's row changed.
     */
    private int index;
    private boolean allIsInput = false;
    /**
     * Loaded once per adapter and used as the left icon of input checkboxes unless allIsInput is
     * set.
     */
    private Drawable checkDrawable = CommonUtils.getResDrawable(R.drawable.checkbox_bg_rect_gou);
    /**
     * Keyed by adapter position and holding the last view bound there; listeners find their row
     * through the view's tag.
     */
    Map<Integer, CustomEditext> etOthers = new HashMap<>();
    Map<Integer, CheckBox> inputChecks = new HashMap<>();
    private Map<Integer, TextView> tvChecks = new HashMap<>();

    public CrowdFormTwoTypeAdapter(Context context, int layoutId, int index, List<CrowdPatrolFormThree> datas, boolean isEdit, boolean allIsInput) {
        super(context, layoutId, datas);
        this.isEdit = isEdit;
        this.index = index;
        this.allIsInput = allIsInput;
    }

    /**
     * Optional; each callback checks it for null before calling.
     */
    private OnCheckListener onCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CrowdPatrolFormThree bean) {

        if (bean.isInput()) {
            holder.setViewVisibility(R.id.tv_type_check, View.GONE);
            final CustomEditext et = (CustomEditext) holder.setViewBind(R.id.et_type_input);
            etOthers.put(position, et);
            // The listener is detached before the text is set, so binding does not write the model
            // or change the checkbox.
            et.setEditChangeListener(null);
            et.setTag(position);
            et.setVisibility(View.VISIBLE);
            et.setEnabled(isEdit);
            et.setText(bean.getGroupValue1());

            CheckBox inputCheck = (CheckBox) holder.setViewBind(R.id.tv_type_input_check);
            inputChecks.put(position, inputCheck);
            inputCheck.setOnCheckedChangeListener(null);
            inputCheck.setVisibility(View.VISIBLE);
            inputCheck.setTag(position);
            inputCheck.setEnabled(isEdit);
            inputCheck.setText(bean.getLowerType());
            inputCheck.setChecked(bean.isAreChoose());
            // The drawable is set in both branches because a recycled holder may still carry the
            // other style.
            if (allIsInput) {
                inputCheck.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
                inputCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                inputCheck.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
            }
            inputCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    getData().get(p).setAreChoose(isChecked);
                    if (!isChecked) {
                        // Unchecking an input row also empties its text field.
                        etOthers.get(p).setText("");
                    }
                    if (onCheckListener != null) {
                        // Reports the adapter's index, not the row position, together with the new
                        // state.
                        onCheckListener.onCheckChange(index, isChecked);
                    }
                }
            });
            et.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View view, String value) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    getData().get(p).setGroupValue1(value);
                    // With allIsInput, a value that is empty once spaces and newlines are removed
                    // unchecks the box.
                    if (allIsInput && TextUtils.isEmpty(value.replace(" ", "").replace("\n", ""))) {
                        inputChecks.get(p).setChecked(false);
                    }
                    if (TextUtils.isEmpty(value)) return;
                    // Any non-empty value checks the input box.
                    inputChecks.get(p).setChecked(true);
                }
            });

        } else {
            // Input views are hidden explicitly because a recycled holder may have shown them for
            // an input row.
            holder.setViewVisibility(R.id.et_type_input, View.GONE);
            holder.setViewVisibility(R.id.tv_type_input_check, View.GONE);

            CheckBox tvType = (CheckBox) holder.setViewBind(R.id.tv_type_check);
            tvType.setOnCheckedChangeListener(null);
            tvType.setTag(position);
            tvChecks.put(position, tvType);
            tvType.setChecked(bean.isAreChoose());
            tvType.setVisibility(View.VISIBLE);
            tvType.setEnabled(isEdit);
            tvType.setText(bean.getLowerType());

            tvType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    // Unlike input rows, unchecking a plain type clears nothing else.
                    getData().get(p).setAreChoose(isChecked);
                    if (onCheckListener != null) {
                        onCheckListener.onCheckChange(index, isChecked);
                    }
                }
            });
        }
    }


    /**
     * Receives the owning adapter's index and the new checked state whenever a type box changes.
     */
    public interface OnCheckListener {

        void onCheckChange(int index, boolean isChecked);
    }
}
