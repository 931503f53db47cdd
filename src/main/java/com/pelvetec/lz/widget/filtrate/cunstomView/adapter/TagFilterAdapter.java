/*
 * Binds each TagChildBean to a tag TextView, styles it from the bean's selection flag, and
 * forwards taps to an optional listener.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagChildBean;

import java.util.List;

public class TagFilterAdapter extends BaseRecycleViewAdapter_T<TagChildBean> {

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public TagFilterAdapter(Context mContext, int mLayoutId, List<TagChildBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    /**
     * Background and text color switch on isSelect. The adapter never changes isSelect itself, so
     * for the look to change the listener must update the bean and rebind the item.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, TagChildBean bean) {
        final TextView tvName = holder.setText(R.id.tv_tag, bean.getNameLanguare());
        tvName.setSelected(bean.isSelect());
        tvName.setBackgroundResource(bean.isSelect() ? bean.getBgSelect() : bean.getBgNoSelect());
        tvName.setTextColor(bean.isSelect() ? bean.getTextColorSelect() : bean.getTextColorNoSelect());
        // The listener is read at click time, so one set after binding still receives taps;
        // position is the value captured when the item was bound.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(v, position, bean);
                }
            }
        });

    }

    public interface OnSelectListener {
        void onSelect(View view, int position, TagChildBean filterRangBean);
    }
}
