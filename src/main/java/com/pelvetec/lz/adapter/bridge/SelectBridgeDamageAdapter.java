/*
 * Binds each BridgeDamageChild to a CheckBox row labelled with its id and name, and writes each
 * tick back into the backing list. The checked state is therefore kept in the list items and
 * restored from them on every bind, not kept in the recycled views.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.BridgeDamageChild;

import java.util.List;

public class SelectBridgeDamageAdapter extends BaseRecycleViewAdapter_T<BridgeDamageChild> {

    public SelectBridgeDamageAdapter(Context context, int layoutId, List<BridgeDamageChild> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final BridgeDamageChild bean) {
        final CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.check);
        // The tag is set before setChecked, so a listener still attached from an earlier bind sees
        // the new position and skips the write. setChecked also runs before the new listener is
        // attached, so the bind itself never writes back.
        checkBox.setTag(position);
        // For example, id 3 and name "abc" give the label "3. abc".
        checkBox.setText(bean.getId() + ". " + bean.getName());
        checkBox.setChecked(bean.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore callbacks from a listener left over on a recycled view
                if (((int) buttonView.getTag()) == position)
                    getData().get(position).setSelect(isChecked);
            }
        });

    }
}
