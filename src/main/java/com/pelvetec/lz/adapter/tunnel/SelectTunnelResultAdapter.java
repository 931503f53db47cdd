/*
 * Binds examination-result rows. Each row is a check box, or a check box plus a free-text field
 * when the criterion is "enter_code"; the field's text is stored as the row's criterion content.
 * Checking a box makes its row the only selected one in the data and unchecks the other bound
 * boxes in checkMap. Focusing a text field checks its row's box, so typing a value also selects
 * that row.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.tunnel.TunnelResultChild;
import com.pelvetec.lz.widget.LintenerEdiText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：隧道选择结果
 */
public class SelectTunnelResultAdapter extends BaseRecycleViewAdapter_T<TunnelResultChild> {
    /**
     * Maps a position to the CheckBox from the latest bind there; entries are only added or
     * replaced.
     */
    private Map<Integer, CheckBox> checkMap;

    public SelectTunnelResultAdapter(Context context, int layoutId, List<TunnelResultChild> data) {
        super(context, layoutId, data);
        checkMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, TunnelResultChild bean) {
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.check);
        // Detached first so setChecked below does not run the listener from an earlier bind of
        // this recycled box.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setTag(position);
        checkMap.put(position, checkBox);

        LintenerEdiText etValue = (LintenerEdiText) holder.setViewBind(R.id.et_value);
        etValue.setTag(position);
        etValue.setVisibility(bean.getCriterion().equals("enter_code") ? View.VISIBLE : View.GONE);

        // The criterion must be non-null. Other criteria label the box as criterion, a dot and
        // content, e.g. "A" and "intact" give "A.intact".
        if (bean.getCriterion().equals("enter_code")) {
            etValue.setText(bean.getCriterionContent());
        } else {
            checkBox.setText(bean.getCriterion() + "." + bean.getCriterionContent());
        }

        checkBox.setChecked(bean.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ((int) buttonView.getTag() != position) {
                    return;
                }

                // Checking makes this the only selected row in the data. Positions not yet bound
                // have no checkMap entry and pick up their state from the data when bound.
                if (isChecked) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setSelect(i == position);
                        if (i != position && checkMap.get(i) != null && checkMap.get(i) != buttonView) {
                            checkMap.get(i).setChecked(false);
                        }
                    }
                } else {
                    // Unchecking touches only this row; other rows keep their flags.
                    getData().get(position).setSelect(false);
                }
            }
        });

        etValue.setEditChangeListener(new LintenerEdiText.EditChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                // Read from the tag so the edit lands on the row this field currently shows.
                int position = (int) view.getTag();
                getData().get(position).setCriterionContent(s);
            }
        });

        etValue.setOnFocusLintener(new LintenerEdiText.OnFocusLintener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                int position = (int) view.getTag();
                if (hasFocus) {
                    // Goes through the checked listener above, so focusing the field makes this
                    // the single selected row; the map entry exists because convert stored it for
                    // this position.
                    checkMap.get(position).setChecked(true);
                }
            }
        });

    }
}
