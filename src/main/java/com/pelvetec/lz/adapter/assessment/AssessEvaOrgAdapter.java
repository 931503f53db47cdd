/*
 * Binds scoring-organization rows: a name plus a score cell. The score cell shows the total when
 * the item is complete, a "not rated" label when it has not started, and otherwise a scored/total
 * count. The isAll flag is fixed at construction and chooses the click mode: either separate
 * curing and road buttons, or a single whole-row click. All clicks pass through
 * NoDoubleClickLisetener and are forwarded to an optional OnItemClickListener, set through the
 * chainable setter.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 描述: 评分组织列表
 */
public class AssessEvaOrgAdapter extends BaseRecycleViewAdapter_T<EvaOrgInfo> {
    /**
     * Optional; while it is null, every click is ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * When true, rows expose the two per-type buttons instead of a row click.
     */
    private boolean isAll = false;


    public AssessEvaOrgAdapter(Context context, int layoutId, List<EvaOrgInfo> data, boolean isAll) {
        super(context, layoutId, data);
        this.isAll = isAll;
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    public AssessEvaOrgAdapter setOnItemClickListener(AssessEvaOrgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final EvaOrgInfo bean) {
        holder.setText(R.id.tv_name, bean.getEvaObjectName());
        // The completed check runs before the not-started check, so an item reporting both shows
        // its total score.
        if (bean.isComplate()) {
            holder.setText(R.id.tv_score, bean.getRealScoreTotal() + CommonUtils.getResString(R.string.fen));
        } else if (bean.isNotStart()) {
            holder.setText(R.id.tv_score, CommonUtils.getResString(R.string.not_rated), ContextCompat.getColor(context, R.color.textcolor_404040));
        } else {
            // Shows progress as scored over total, where total is scored plus unscored; for
            // example, 3 scored and 2 unscored gives "3/5".
            holder.setText(R.id.tv_score, bean.getScoreCount() + "/" + (bean.getNoScoreCount() + bean.getScoreCount()), ContextCompat.getColor(context, R.color.textcolor_404040));
        }

        // Each bind installs only one of the two click setups, chosen by the adapter-wide flag.
        if (isAll) {
            holder.setOnClickListener(R.id.tv_curing_assement, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCuringClick(view, position, bean);
                    }
                }
            }));
            holder.setOnClickListener(R.id.tv_road_assement, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRoadClick(view, position, bean);
                    }
                }
            }));
        } else {
            holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position, bean);
                    }
                }
            }));
        }
    }

    /**
     * Implementers receive onCuringClick and onRoadClick only in isAll mode, and onItemClick only
     * otherwise.
     */
    public interface OnItemClickListener {
        void onCuringClick(View view, int position, EvaOrgInfo bean);

        void onRoadClick(View view, int position, EvaOrgInfo bean);

        void onItemClick(View view, int position, EvaOrgInfo bean);
    }
}
