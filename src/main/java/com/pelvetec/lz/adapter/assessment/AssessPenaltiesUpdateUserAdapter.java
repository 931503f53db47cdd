/*
 * Shows section users with checkboxes and tracks the selection in selectMap, keyed by adapter
 * position. Callers read the chosen users through getSelectMap, which hands out the live map that
 * the checkbox listeners keep editing.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.penalties.SectionUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扣罚 - 修改责任方Adapter
 */
public class AssessPenaltiesUpdateUserAdapter extends BaseRecycleViewAdapter_T<SectionUserInfo> {

    /**
     * Keyed by row position, not by user; an entry exists only while that row is checked.
     */
    private Map<Integer, SectionUserInfo> selectMap = new HashMap<>();

    public AssessPenaltiesUpdateUserAdapter(Context context, int layoutId, List<SectionUserInfo> data) {
        super(context, layoutId, data);
    }

    public Map<Integer, SectionUserInfo> getSelectMap() {
        return selectMap;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final SectionUserInfo bean) {
        holder.setText(R.id.tv_type, bean.getUserTypeName());
        holder.setText(R.id.tv_name, bean.getDisplayName());
        final CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        // Detach the old listener first; otherwise setChecked on a recycled view would fire the
        // previous row's listener and add or remove the wrong position.
        checkBox.setOnCheckedChangeListener(null);
        // The checked state comes only from the map, never from the bean.
        checkBox.setChecked(selectMap.containsKey(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectMap.put(position, bean);
                } else {
                    selectMap.remove(position);
                }
            }
        });
    }
}
