/*
 * Fills each security-project row from one PFSecurityInfo with project name, route code and
 * managing unit, passing the getter values directly without formatting. Unlike the keyword lists,
 * it keeps no search value and calls no search-span helper.
 */
package com.pelvetec.lz.adapter.provinceFund;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.provinceFund.PFSecurityInfo;

import java.util.List;

/**
 * 堪评加固 - 安全工程/专项安全行动 适配器
 */
public class PFSecurityAdapter extends BaseRecycleViewAdapter_T<PFSecurityInfo> {
    public PFSecurityAdapter(Context context, int layoutId, List<PFSecurityInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PFSecurityInfo bean) {
        holder.setText(R.id.tv_project_name, bean.getProjectName()); //项目名称
        holder.setText(R.id.tv_line_code, bean.getRdPathCode()); //路线编码
        holder.setText(R.id.tv_area_name, bean.getAreaName()); //管理单位
    }
}
