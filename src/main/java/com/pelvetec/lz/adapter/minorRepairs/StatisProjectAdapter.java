/*
 * Lists projects by name, and each row holds a nested list of that project's detail statistics.
 * Every bind builds a new StatisProjectChildAdapter and passes it the current edit flag and the
 * shared click listener. setEdit and setOnClickLintener therefore affect child rows only when
 * those rows are bound again.
 */
package com.pelvetec.lz.adapter.minorRepairs;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.minorRepairs.StatisForm;

import java.util.List;

public class StatisProjectAdapter extends BaseRecycleViewAdapter_T<StatisForm> {
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnClickLintener(StatisProjectChildAdapter.OnClickLintener onClickLintener) {
        this.onClickLintener = onClickLintener;
    }

    /**
     * A single listener shared by every child adapter, so child row clicks from all projects reach
     * the same handler.
     */
    private StatisProjectChildAdapter.OnClickLintener onClickLintener;
    public StatisProjectAdapter(Context context, int layoutId, List<StatisForm> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisForm bean) {

        holder.setText(R.id.tv_name, bean.getProjectName());
       // A new child adapter is created on each bind instead of being reused. It is backed by the
       // project's own detail list.
       StatisProjectChildAdapter childAdapter= new StatisProjectChildAdapter(context, R.layout.road_recycle_item_minor_repaors_project_child, bean.getDetailStatisVOS());
       childAdapter.setEdit(isEdit);
       childAdapter.setOnClickLintener(onClickLintener);
        holder.setRecycleView(R.id.rv_project, childAdapter);
    }
}
