/*
 * Fills a read-only patrol-result row from a PatrolStatusInfo, with line names, pile, handled
 * state and recorder in form fields and the situation text below them.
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
public class PatrolStatusDayRecordPatrolAdapter extends BaseRecycleViewAdapter_T<PatrolStatusInfo> {


    public PatrolStatusDayRecordPatrolAdapter(Context context, int layoutId, List<PatrolStatusInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolStatusInfo bean) {

        FormEditextView fevLineName = (FormEditextView) holder.setViewBind(R.id.fev_line_name);
        // setEnter(false) is called on each form field so the row only shows values and takes no
        // input.
        fevLineName.setEnter(false);
        fevLineName.setValue(StringUtil.strEmptyBackLine(bean.getLineNameSplice()));

        FormEditextView fevPile = (FormEditextView) holder.setViewBind(R.id.fev_pile);
        fevPile.setEnter(false);
        fevPile.setValue(StringUtil.strEmptyBackLine(bean.getPileSplice()));

        FormEditextView fevHandle = (FormEditextView) holder.setViewBind(R.id.fev_handle);
        fevHandle.setEnter(false);
        // Only state 1 counts as handled; any other value, including 0 or negative, shows "未处理".
        fevHandle.setValue(bean.getState() == 1 ? "已处理" : "未处理");

        FormEditextView fevPatrolRecord = (FormEditextView) holder.setViewBind(R.id.fev_patrol_record);
        fevPatrolRecord.setEnter(false);
        fevPatrolRecord.setValue(StringUtil.strEmptyBackLine(bean.getRecorderName()));

        // Situation is set as-is, without the strEmptyBackLine substitution the other fields get.
        holder.setText(R.id.tv_patrol_record, bean.getSituation());
    }
}
