/*
 * Fills a read-only result row from a PatrolStatusInfo: situation text, recorder name in a
 * non-editable form field, and handling result, each passed through strEmptyBackLine.
 */
package com.pelvetec.lz.adapter.patrolStatusForm;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;

import java.util.List;

/**
 * 巡路状况表巡检结果
 */
public class PatrolStatusDayRecordResultAdapter extends BaseRecycleViewAdapter_T<PatrolStatusInfo> {


    public PatrolStatusDayRecordResultAdapter(Context context, int layoutId, List<PatrolStatusInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolStatusInfo bean) {

        holder.setText(R.id.tv_handle, StringUtil.strEmptyBackLine(bean.getSituation()));

        FormEditextView fevPatrolRecord = (FormEditextView) holder.setViewBind(R.id.fev_patrol_record);
        fevPatrolRecord.setEnter(false);
        // strEmptyBackLine stands in for an empty recorder name, so the field is never left blank
        // by this adapter.
        fevPatrolRecord.setValue(StringUtil.strEmptyBackLine(bean.getRecorderName()));

        // The handling result goes into the tv_patrol_record view, while the situation goes into
        // tv_handle.
        holder.setText(R.id.tv_patrol_record, StringUtil.strEmptyBackLine(bean.getHandleResult()));
    }
}
