/*
 * Binds each sub type row of a crowd patrol form: an optional middle-type title, a list of result
 * entries from CrowdFormTwoResultAdapter and, unless isGoneType is set, a list of checkable types
 * from CrowdFormTwoTypeAdapter. Every bind creates a new result adapter and stores it in
 * resultAdapterMap under the row position. When a type is checked or unchecked, the listener uses
 * that map to find the row's result adapter and update its typeCheck flag. If no type is left
 * chosen, it also clears every result entry.
 */
package com.pelvetec.lz.adapter.ncg.patrol.crowd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolFormThree;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolFormTwo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdFormTwoAdapter extends BaseRecycleViewAdapter_T<CrowdPatrolFormTwo> {
    private boolean isEdit = false;
    private boolean isGoneType = false;

    /**
     * Keyed by row position; a rebind replaces the entry with the newly created adapter.
     */
    Map<Integer, CrowdFormTwoResultAdapter> resultAdapterMap = new HashMap<>();

    public CrowdFormTwoAdapter(Context context, int layoutId, List<CrowdPatrolFormTwo> data, boolean isEdit, boolean isGoneType) {
        super(context, layoutId, data);
        this.isEdit = isEdit;
        this.isGoneType = isGoneType;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CrowdPatrolFormTwo bean) {
        TextView view = holder.setText(R.id.tv_type, bean.getMiddleType());
        view.setVisibility(TextUtils.isEmpty(bean.getMiddleType()) ? View.GONE : View.VISIBLE);
        // Stays true for an empty type list, so a row with no types gets the first prompt.
        boolean allIsInput = true;

        for (CrowdPatrolFormThree datum : bean.getLowerType1()) {
            if (!datum.isInput()) {
                allIsInput = false;
                break;
            }
        }
        CrowdFormTwoResultAdapter resultAdapter = new CrowdFormTwoResultAdapter(context, R.layout.road_recycle_item_ncg_crowd_form_two_result,
                bean.getLowerType2(), isEdit, allIsInput ? "请先输入类型" : "请先勾选类型");
        resultAdapterMap.put(position, resultAdapter);

        resultAdapter.setTypeCheck(isTypeCheck(position));
        holder.setRecycleView(R.id.rv_form_content, resultAdapter);
        // With isGoneType set, no type adapter or check listener exists, so typeCheck keeps the
        // value computed at bind time.
        if (isGoneType) {
            holder.setViewVisibility(R.id.cl_type, View.GONE);
        } else {
            holder.setViewVisibility(R.id.cl_type, View.VISIBLE);
            CrowdFormTwoTypeAdapter typeAdapter = new CrowdFormTwoTypeAdapter(context,
                    R.layout.road_recycle_item_ncg_crowd_form_two_type, position, bean.getLowerType1(), isEdit, allIsInput);
            holder.setRecycleView(R.id.rv_form_type, typeAdapter)
                    .setVisibility(bean.getLowerType1().isEmpty() ? View.GONE : View.VISIBLE);
            typeAdapter.setOnCheckListener(new CrowdFormTwoTypeAdapter.OnCheckListener() {
                @Override
                public void onCheckChange(int position, boolean isCheck) {
                    resultAdapterMap.get(position).setTypeCheck(isTypeCheck(position));
                    // When no type is chosen any more, clear all result entries
                    boolean isClean = true;
                    // Looks up the row by the callback's position, not the bound bean, to test
                    // whether any type is still chosen.
                    for (CrowdPatrolFormThree type : getData().get(position).getLowerType1()) {
                        if (type.isAreChoose()) {
                            isClean = false;
                            break;
                        }
                    }
                    if (isClean) {
                        for (int i = 0; i < bean.getLowerType2().size(); i++) {
                            resultAdapterMap.get(position).cleanAllResultData(i);
                        }
                    }

                }
            });
        }
        holder.setViewVisibility(R.id.v1, !TextUtils.isEmpty(bean.getMiddleType()) && !bean.getLowerType1().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the row has no types, since nothing has to be chosen, or when at least one type is
     * chosen. For example, types [unchosen, chosen] give true and [unchosen] gives false.
     */
    private boolean isTypeCheck(int position) {
        if (getData().get(position).getLowerType1().isEmpty()) {
            return true;
        } else {
            boolean check = false;
            for (CrowdPatrolFormThree bean : getData().get(position).getLowerType1()) {
                if (bean.isAreChoose()) {
                    check = true;
                    break;
                }
            }
            return check;
        }

    }

}
