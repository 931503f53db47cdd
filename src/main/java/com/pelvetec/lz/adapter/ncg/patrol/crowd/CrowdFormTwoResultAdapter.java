/*
 * Binds each CrowdPatrolFormThree row to a type checkbox, which for input rows also has a
 * free-text field, plus two count fields and a pair of mutually exclusive "no handle" and "submit"
 * boxes. Each view is tagged with its position and stored in a per-position map, so a listener can
 * find its row's model and sibling views. Each listener writes the new value to the model unless
 * typeCheck and isAllClean are both false; in that case it restores the model's value and shows
 * limitHint. Filling a count or checking a handle box also checks the row's type box, and
 * unchecking the type box clears the row through cleanResultData.
 */
package com.pelvetec.lz.adapter.ncg.patrol.crowd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolFormThree;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdFormTwoResultAdapter extends BaseRecycleViewAdapter_T<CrowdPatrolFormThree> {

    /**
     * Fixed at construction; every bound input is enabled or disabled from it.
     */
    private boolean isEdit;
    /**
     * Toast text shown whenever an edit is rejected because the row is locked.
     */
    private String limitHint = "";
    /**
     * Raised only inside cleanAllResultData, so the listener cascade it triggers passes the lock
     * even while typeCheck is false.
     */
    private boolean isAllClean;
    /**
     * While false, every listener rejects a change that differs from the model, unless isAllClean
     * is set.
     */
    private boolean typeCheck = false;

    /**
     * Maps are keyed by adapter position and hold the view last bound there; entries are only
     * overwritten, never removed, so listeners take the position from the view's tag.
     */
    private Map<Integer, CustomEditext> etNums = new HashMap<>();
    private Map<Integer, CustomEditext> etHandleCounts = new HashMap<>();
    private Map<Integer, CheckBox> cbHandles = new HashMap<>();
    private Map<Integer, CheckBox> cbSubmits = new HashMap<>();
    private Map<Integer, CustomEditext> etOthers = new HashMap<>();
    private Map<Integer, CheckBox> inputChecks = new HashMap<>();
    private Map<Integer, CheckBox> cbTypes = new HashMap<>();

    public CrowdFormTwoResultAdapter(Context context, int layoutId, List<CrowdPatrolFormThree> datas, boolean isEdit, String limitHint) {
        super(context, layoutId, datas);
        this.isEdit = isEdit;
        this.limitHint = limitHint;
    }

    public void setTypeCheck(boolean typeCheck) {
        this.typeCheck = typeCheck;
    }

    public boolean isTypeCheck() {
        return typeCheck;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final CrowdPatrolFormThree bean) {
        // The listener is detached before the tag and text are set, so the programmatic setText
        // does not run the lock check or write into the model.
        final CustomEditext etNum = (CustomEditext) holder.setViewBind(R.id.et_num);
        etNum.setEditChangeListener(null);
        etNum.setTag(position);
        etNums.put(position, etNum);
        etNum.setEnabled(isEdit);
        etNum.setText(StringUtil.getStrByInt(bean.getNum(), false));
        etNum.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String value) {

                Integer p = (Integer) view.getTag();
                if (p == null) return;
                // Locked: a typed value that differs from the model is replaced by the model's
                // text and the hint is shown, so the model keeps its number.
                if (!typeCheck && !isAllClean) {
                    String num = StringUtil.getStrByInt(getData().get(p).getNum(), false);
                    if (!value.equals(num)) {
                        etNums.get(p).setText(num);
                        ToastUtil.showInfo(context, limitHint);
                        return;
                    }
                }
                // A non-empty value also checks the row's type box through checkType; clearing the
                // field leaves that box as it is.
                getData().get(p).setNum(StringUtil.getIntegerByStr(value));
                checkType(!TextUtils.isEmpty(value), p);
            }
        });

        final CustomEditext etHandleCount = (CustomEditext) holder.setViewBind(R.id.et_handle_count);
        etHandleCount.setEditChangeListener(null);
        etHandleCount.setTag(position);
        etHandleCount.setEnabled(isEdit);
        etHandleCounts.put(position, etHandleCount);
        etHandleCount.setText(StringUtil.getStrByInt(bean.getHandledCount(), false));
        etHandleCount.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String value) {

                Integer p = (Integer) view.getTag();
                if (p == null) return;
                if (!typeCheck && !isAllClean) {
                    String handleCount = StringUtil.getStrByInt(getData().get(p).getHandledCount(), false);
                    if (!value.equals(handleCount)) {
                        etHandleCounts.get(p).setText(handleCount);
                        ToastUtil.showInfo(context, limitHint);
                        return;
                    }
                }
                getData().get(p).setHandledCount(StringUtil.getIntegerByStr(value));
                checkType(!TextUtils.isEmpty(value), p);
            }
        });
        // This box shows the inverse of handled: checked means not handled.
        CheckBox cbHandle = (CheckBox) holder.setViewBind(R.id.tv_no_handle);
        cbHandle.setOnCheckedChangeListener(null);
        cbHandle.setTag(position);
        cbHandles.put(position, cbHandle);
        cbHandle.setChecked(!bean.getHandled());
        cbHandle.setEnabled(isEdit);

        CheckBox cbSubmit = (CheckBox) holder.setViewBind(R.id.tv_submit);
        cbSubmit.setOnCheckedChangeListener(null);
        cbSubmit.setTag(position);
        cbSubmits.put(position, cbSubmit);
        cbSubmit.setChecked(bean.isReported());
        cbSubmit.setEnabled(isEdit);

        // Listeners are attached only after both boxes are bound and stored, so each listener can
        // look up its sibling box in the maps.
        cbHandle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                Integer p = (Integer) view.getTag();
                if (p == null) return;
                if (!typeCheck && !isAllClean) {
                    boolean handled = getData().get(p).getHandled();
                    // Example: handled is true, so the box shows unchecked; the user checks it,
                    // !isChecked is false and differs from true, so the box is reset to unchecked.
                    if (handled != !isChecked) {
                        // The reset fires this listener again with a matching state, so it passes
                        // the check and writes back the value the model already holds.
                        cbHandles.get(p).setChecked(!handled);
                        ToastUtil.showInfo(context, limitHint);
                        return;
                    }
                }
                getData().get(p).setHandled(!isChecked);
                // Keeps the two boxes exclusive; unchecking submit runs its own listener in turn.
                if (isChecked && cbSubmits.get(p).isChecked()) {
                    cbSubmits.get(p).setChecked(false);
                }
                // Only checking selects the type; unchecking no-handle leaves the type box alone.
                checkType(isChecked, p);
            }
        });
        cbSubmit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                Integer p = (Integer) view.getTag();
                if (p == null) return;
                if (!typeCheck && !isAllClean) {
                    boolean reported = getData().get(p).isReported();
                    if (reported != isChecked) {
                        cbSubmits.get(p).setChecked(reported);
                        ToastUtil.showInfo(context, limitHint);
                        return;
                    }
                }

                getData().get(p).setReported(isChecked);
                if (isChecked && cbHandles.get(p).isChecked()) {
                    cbHandles.get(p).setChecked(false);
                }
                checkType(isChecked, p);
            }
        });
        // Input rows hide the plain type box and show a checkbox together with a text field; other
        // rows do the reverse.
        if (bean.isInput()) {
            //others 或 input
            holder.setViewVisibility(R.id.tv_type_check, View.GONE);
            holder.setViewVisibility(R.id.cl_input, View.VISIBLE);
            final CustomEditext etOther = (CustomEditext) holder.setViewBind(R.id.et_type_input);
            etOther.setEditChangeListener(null);
            etOther.setTag(position);
            etOthers.put(position, etOther);
            etOther.setEnabled(isEdit);
            etOther.setText(bean.getGroupValue1());

            CheckBox inputCheck = (CheckBox) holder.setViewBind(R.id.tv_type_input_check);
            inputCheck.setTag(position);
            inputCheck.setText(bean.getLowerType());
            inputChecks.put(position, inputCheck);
            inputCheck.setOnCheckedChangeListener(null);
            inputCheck.setChecked(bean.isAreChoose());
            inputCheck.setEnabled(isEdit);

            inputCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    if (!typeCheck && !isAllClean) {
                        boolean areChoose = getData().get(p).isAreChoose();
                        if (areChoose != isChecked) {
                            inputChecks.get(p).setChecked(areChoose);
                            ToastUtil.showInfo(context, limitHint);
                            return;
                        }
                    }
                    // Unchecking clears the row's counts and boxes; those changes go through their
                    // own listeners, which pass the lock in this same state.
                    getData().get(p).setAreChoose(isChecked);
                    if (!isChecked) {
                        cleanResultData(p);
                    }
                }
            });
            etOther.setEditChangeListener(new CustomEditext.editChangeListener() {
                @Override
                public void onEditChange(View view, String value) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    if (!typeCheck && !isAllClean) {
                        String txt = getData().get(p).getGroupValue1();
                        if (!value.equals(txt)) {
                            etOthers.get(p).setText(txt);
                            ToastUtil.showInfo(context, limitHint);
                            return;
                        }
                    }
                    getData().get(p).setGroupValue1(value);
                    // Non-empty text checks the input box; empty text leaves its state unchanged.
                    if (TextUtils.isEmpty(value)) return;
                    inputChecks.get(p).setChecked(true);
                }
            });

        } else {
            holder.setViewVisibility(R.id.cl_input, View.GONE);

            CheckBox cbType = (CheckBox) holder.setViewBind(R.id.tv_type_check);
            cbType.setTag(position);
            cbTypes.put(position, cbType);
            cbType.setOnCheckedChangeListener(null);
            cbType.setChecked(bean.isAreChoose());
            cbType.setEnabled(isEdit);
            // Visibility is set back explicitly because a recycled holder may have hidden this box
            // while bound to an input row.
            cbType.setVisibility(View.VISIBLE);
            cbType.setText(bean.getLowerType());

            cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    Integer p = (Integer) view.getTag();
                    if (p == null) return;
                    if (!typeCheck && !isAllClean) {
                        boolean areChoose = getData().get(p).isAreChoose();
                        if (areChoose != isChecked) {
                            cbTypes.get(p).setChecked(areChoose);
                            ToastUtil.showInfo(context, limitHint);
                            return;
                        }
                    }
                    getData().get(p).setAreChoose(isChecked);
                    if (!isChecked) {
                        cleanResultData(p);
                    }
                }
            });

        }
    }

    /**
     * Checks the type box of row p when isChecked is true; input rows use inputChecks and others
     * use cbTypes, so the matching box must already have been bound for p.
     */
    private void checkType(boolean isChecked, int p) {
        if (isChecked) {
            if (getData().get(p).isInput()) {
                //others 或 input
                inputChecks.get(p).setChecked(true);
            } else {
                cbTypes.get(p).setChecked(true);
            }
        }
    }

    /**
     * Clears both counts and unchecks both boxes through the views, so the model changes only
     * through their listeners. Example: the cleared num field stores getIntegerByStr(""), and the
     * unchecked no-handle box stores handled true. etOthers is null-checked because only input
     * rows put a field there.
     */
    public void cleanResultData(Integer p) {
        etNums.get(p).setText("");
        etHandleCounts.get(p).setText("");
        if (etOthers.get(p) != null)
            etOthers.get(p).setText("");
        cbHandles.get(p).setChecked(false);
        cbSubmits.get(p).setChecked(false);
    }

    /**
     * Raises isAllClean around the unchecks so the cascade through the row's listeners passes the
     * lock. setChecked fires listeners synchronously, so resetting the flag afterwards is enough.
     * A box that is already unchecked fires nothing, and its row is left as it is. A row whose
     * views now show another position is cleared in the model directly.
     */
    public void cleanAllResultData(Integer p) {
        isAllClean = true;
        boolean bound = false;
        // A matching tag shows that the stored box still displays row p; a recycled box would
        // carry another position.
        if (cbTypes.get(p) != null && p.equals(cbTypes.get(p).getTag())) {
            bound = true;
            cbTypes.get(p).setChecked(false);
        }
        if (inputChecks.get(p) != null && p.equals(inputChecks.get(p).getTag())) {
            bound = true;
            inputChecks.get(p).setChecked(false);
        }
        isAllClean = false;
        CrowdPatrolFormThree bean = getData().get(p);
        // Writes directly the values the view cascade would have stored: empty counts, empty text
        // for input rows, handled true and reported false.
        if (!bound && bean.isAreChoose()) {
            bean.setAreChoose(false);
            bean.setNum(StringUtil.getIntegerByStr(""));
            bean.setHandledCount(StringUtil.getIntegerByStr(""));
            if (bean.isInput())
                bean.setGroupValue1("");
            bean.setHandled(true);
            bean.setReported(false);
        }
    }
}
