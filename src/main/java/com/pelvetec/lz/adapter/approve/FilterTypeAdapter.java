/*
 * Shows filter options as toggle chips whose look follows each item's select flag. A tap flips the
 * flag on the item itself, redraws that row, and reports every selected item in the adapter
 * together with this adapter's tag. Because the tag comes with each report, one listener can serve
 * several filter lists.
 */
package com.pelvetec.lz.adapter.approve;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class FilterTypeAdapter extends BaseRecycleViewAdapter_T<FilterTypeInfo> {
    /**
     * Tag passed back with each change; it stays empty when the three-argument constructor is
     * used.
     */
    private String tag = "";
    private FilterTypeAdapter.OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelectChange(String tag, View view, int position, List<FilterTypeInfo> selectList);
    }

    public void setOnItemSelectListener(FilterTypeAdapter.OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public FilterTypeAdapter(Context context, int mLayoutId, List<FilterTypeInfo> datas) {
        super(context, mLayoutId, datas);
    }

    public FilterTypeAdapter(String tag, Context context, int mLayoutId, List<FilterTypeInfo> datas) {
        super(context, mLayoutId, datas);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FilterTypeInfo bean) {

        // Selected items get the blue-bordered background with blue text, and others the grey
        // background with dark text.
        if (bean.isSelect()) {
            holder.updateText(R.id.tv_name, R.drawable.round_bg_white_border_blue, R.color.color_00B4FF, bean.getName());
        } else {
            holder.updateText(R.id.tv_name, R.drawable.round_bg_eeeeee, R.color.textcolor_404040, bean.getName());
        }
        holder.setViewBind(R.id.tv_name).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the bean, so the selection survives scrolling and is what the
                // scan below reads.
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(position);
                if (onItemSelectListener != null) {
                    // The list is rebuilt from all data on each tap rather than tracked step by
                    // step, so it comes out in data order. With items A, B and C where A and C are
                    // selected, it is [A, C].
                    List<FilterTypeInfo> selectTypeInfos = new ArrayList<>();
                    for (FilterTypeInfo t : getData()) {
                        if (t.isSelect()) {
                            selectTypeInfos.add(t);
                        }
                    }
                    onItemSelectListener.onSelectChange(tag, v, position, selectTypeInfos);
                }
            }
        }));


    }


}
