/*
 * Binds examination-content rows as check boxes whose state is mirrored into each row's select
 * flag. Each bind stores the row's CheckBox by position in checkBoxMap. When a box changes, the
 * listener records the new state in the data, then unchecks and clears the select flag of every
 * other position held in checkBoxMap.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.tunnel.TunnelContentChild;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：隧道选择项目名称
 */
public class SelectTunnelContentAdapter extends BaseRecycleViewAdapter_T<TunnelContentChild> {
    /**
     * Maps a position to the CheckBox last bound there; a recycled box can sit under several keys,
     * and keys are only added or replaced, never removed.
     */
    private Map<Integer, CheckBox> checkBoxMap;

    public SelectTunnelContentAdapter(Context context, int layoutId, List<TunnelContentChild> data) {
        super(context, layoutId, data);
        checkBoxMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, TunnelContentChild bean) {
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.check);
        // The tag holds the current position, so a listener left on a recycled box from an earlier
        // bind sees a mismatch and returns when setChecked below fires it.
        checkBox.setTag(position);
        checkBox.setText(bean.getExamineContent());
        checkBox.setChecked(bean.isSelect());
        checkBoxMap.put(position, checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ((int) buttonView.getTag() != position) {
                    return;
                }
                getData().get(position).setSelect(isChecked);

                // Runs on both check and uncheck; the buttonView comparison keeps a recycled box
                // mapped under an old key from being unchecked, and the size check skips keys past
                // the end of a shrunken list.
                for (Map.Entry<Integer, CheckBox> entry : checkBoxMap.entrySet()) {
                    if (entry.getKey() == position) {
                        continue;
                    }
                    if (entry.getValue() != buttonView) {
                        entry.getValue().setChecked(false);
                    }
                    if (entry.getKey() < getData().size()) {
                        getData().get(entry.getKey()).setSelect(false);
                    }
                }
            }
        });
    }
}
