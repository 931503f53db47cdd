/*
 * Binds each CheckMoreBean to a row holding a CheckBox and a CustomEditext that is shown only for
 * "other" options, in single- or multi-select mode. The select flag of each bean is the source of
 * truth. convert tags each view with its position and records the CheckBox in checkBoxMap, and the
 * listeners read that tag to find their bean in getData(). After each real selection change,
 * listener() collects the selected rows and passes them to the registered OnCheckLinstener.
 */
package com.pelvetec.lz.widget.form.check;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.CustomEditext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 复选表单适配器
 */

public class FormCheckMoreAdapter extends BaseRecycleViewAdapter_T<CheckMoreBean> {

    private boolean isEdit = true;
    private boolean isSingle = true;
    private boolean isRequired = false;

    private OnCheckLinstener onCheckLinstener;

    /**
     * Maps an adapter position to the CheckBox last bound there. A reused box can stay under an
     * older key as well, so the current row of a box is read from its tag, not from the key.
     */
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();

    public interface OnCheckLinstener {
        public void onCheckChange(boolean isSingle, List<Integer> position, List<CheckMoreBean> beans, List<CheckBox> checkBoxes);
    }

    public FormCheckMoreAdapter(Context context, int layoutId, List<CheckMoreBean> data) {
        super(context, layoutId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setOnCheckLinstener(OnCheckLinstener onCheckLinstener) {
        this.onCheckLinstener = onCheckLinstener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final int position, CheckMoreBean commonBean) {
        final CheckBox checkBox = (CheckBox) viewHolder.setViewBind(R.id.checkBox);
        // Set before setChecked below, so a listener left on a reused box resolves to this row.
        checkBox.setTag(position);
        checkBoxMap.put(position, checkBox);

        checkBox.setText(commonBean.getName());

        // Without a colour, the text colour is left as it was.
        if (null != commonBean.getNameColor())
            checkBox.setTextColor(commonBean.getNameColor());

        CustomEditext etOther = (CustomEditext) viewHolder.setViewBind(R.id.et_other);
        // Caps the text field at the screen width minus a fixed dimension.
        etOther.setMaxWidth(CommonUtils.getScreenMetrics().x - (int) CommonUtils.getResDimen(R.dimen.qb_px_100));
        etOther.setTag(position);

        if (commonBean.getCheckStyle() != null) {
            Drawable drawable = CommonUtils.getResDrawable(commonBean.getCheckStyle());
            // setCompoundDrawables draws using the drawable's bounds, so a 16px-dimension square
            // is set here first.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
            checkBox.setCompoundDrawables(drawable, null, null, null);
        } else if (isSingle) {
            Drawable drawable = CommonUtils.getResDrawable(R.drawable.checkbos_circle_bg_blue_gou);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
            checkBox.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = CommonUtils.getResDrawable(R.drawable.checkbos_bg_blue_gou);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16), (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
            checkBox.setCompoundDrawables(drawable, null, null, null);
        }
        // On a reused box the old listener fires here. The tag already points at this row, whose
        // bean equals the new state, so the guard returns early.
        checkBox.setChecked(commonBean.isSelect());
        etOther.setVisibility(commonBean.isOther() ? View.VISIBLE : View.GONE);
        etOther.setText(commonBean.getOtherValue());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = (int) buttonView.getTag();

                // Ignores callbacks where the bean already matches, which includes the
                // programmatic setChecked calls in this adapter.
                if (getData().get(index).isSelect() == isChecked) {
                    return;
                }
                if (!isChecked) {
                    // With required single selection the only selected row can't be cleared.
                    // Re-checking fires a true callback, which the guard drops because the bean is
                    // still selected.
                    if (isRequired && isSingle) {
                        checkBoxMap.get(index).setChecked(true);
                        return;
                    }
                }
                // The bean is updated before any other box is touched, so the callbacks those
                // changes cause see matching beans and stop.
                getData().get(index).setSelect(isChecked);
                if (isSingle) {
                    if (isChecked) {
                        // Clears the bean of every other row, and unchecks every CheckBox in
                        // checkBoxMap that is not currently bound to this row.
                        for (int i = 0; i < getData().size(); i++) {
                            if (i != index) {
                                getData().get(i).setSelect(false);
                            }
                        }
                        // Each box unchecked here calls back with false. Its bean was just
                        // cleared, so the guard returns and listener() runs only once.
                        for (Map.Entry<Integer, CheckBox> entry : checkBoxMap.entrySet()) {
                            CheckBox box = entry.getValue();
                            if (box != buttonView && (int) box.getTag() != index) {
                                box.setChecked(false);
                            }
                        }
                    }
                    listener();
                } else {
                    listener();
                }
            }
        });

        //当输入框内容改变时，调用此方法
        etOther.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String content) {
                int index = (int) v.getTag();
                // Keeps the bean's otherValue in step with each edit.
                getData().get(index).setOtherValue(content);
            }
        });
        //当输入框获取和失去焦点时，会调用此方法
        etOther.setOnFocusChangeLintener(new CustomEditext.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFoucus) {
                int index = (int) v.getTag();
                // Focusing the text field checks its row. That goes through the checked-change
                // listener, so in single mode the other rows are cleared.
                if (hasFoucus) checkBoxMap.get(index).setChecked(true);
            }
        });
    }

    /**
     * Builds three parallel lists in position order. For example, with rows 0 and 2 of 3 selected,
     * pos is [0, 2]. A selected row that was never bound gives a null CheckBox entry.
     */
    public void listener() {
        if (onCheckLinstener != null) {
            List<Integer> pos = new ArrayList<>();
            List<CheckMoreBean> beans = new ArrayList<>();
            List<CheckBox> boxes = new ArrayList<>();

            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelect()) {
                    pos.add(i);
                    beans.add(getData().get(i));
                    boxes.add(checkBoxMap.get(i));
                }
            }

            onCheckLinstener.onCheckChange(isSingle, pos, beans, boxes);
        }
    }
}
