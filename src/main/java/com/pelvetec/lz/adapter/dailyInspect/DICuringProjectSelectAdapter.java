/*
 * Binds a list of selectable projects, each row holding a nested list of its detail items. Every
 * bind builds a new DICuringProjectDetailSelectAdapter over the bean's child list and shows it
 * only while the project is checked. Taps on the row and on a child item both go to one
 * OnClickListener, with the parent position and bean passed along for the child case.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectBean;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectDetailBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * @Description: 日常巡查养护
 */
public class DICuringProjectSelectAdapter extends BaseRecycleViewAdapter_T<CuringProjectBean> {
    /**
     * Read when a click happens, so it may be set after rows are bound; while null, clicks do
     * nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DICuringProjectSelectAdapter(Context context, int layoutId, List<CuringProjectBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CuringProjectBean bean) {
        holder.setText(R.id.tv_name, position + 1 + "." + bean.getName()).setTextColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.textcolor_404040));
        // A new detail adapter is made on every bind, over the bean's own child list.
        DICuringProjectDetailSelectAdapter detailSelectAdapter = new DICuringProjectDetailSelectAdapter(context, R.layout.road_recycle_item_daily_inspect_curing_add_curing_project_detail, bean.getChildDetailTypeList());
        // The child list takes up no space unless the project is checked.
        holder.setRecycleView(R.id.rv_list, detailSelectAdapter).setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        detailSelectAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int childPosition, Object t) {
                if (onClickListener != null) {
                    // Sends the parent position and bean along with the child's, so the receiver
                    // knows which project the tapped item belongs to.
                    onClickListener.onProjectDetailClick(v, position, childPosition, bean, (CuringProjectDetailBean) t);
                }
            }
        });
        // The row tap passes through NoDoubleClickLisetener before reaching onProjectClick;
        // position is the value captured at bind time.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onProjectClick(view, position, bean);
                }
            }
        }));
    }

    /**
     * Two callbacks: one for a tap on a project row, one for a tap on one of its detail items.
     */
    public interface OnClickListener {
        void onProjectClick(View v, int position, CuringProjectBean bean);

        void onProjectDetailClick(View v, int position, int childPosition, CuringProjectBean bean, CuringProjectDetailBean childBean);
    }

}
