/*
 * Shows a list of picture URLs, loading each one into the iv_img view of its row through the view
 * holder's image loader.
 */
package com.pelvetec.lz.adapter.work;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/**
 * Pictures of a work news item, one per row, below its text.
 */
public class WorkMovingInfoImgAdapter extends BaseRecycleViewAdapter_T<String> {

    public WorkMovingInfoImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The list entry itself is the URL, and no caption or other view of the row is filled.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        // Stored URLs may be relative to the server; urlAddDomain completes them.
        holder.setImageLoade(R.id.iv_img, StringUtil.urlAddDomain(bean));
    }
}
