/*
 * Shows each attachment picked for upload by putting its file name in the tv_name view of the
 * given row layout. Clicks and long presses are wired by the base adapter, not here.
 */
package com.pelvetec.lz.adapter.annex;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.List;

/**
 * Attachments picked for upload, one row each with the file name. Taps and long presses go to
 * the listeners set with setOnItemClickListner and setOnItemLongClickListner (open and remove).
 */
public class UpdateAnnexAdapter extends BaseRecycleViewAdapter_T<AnnexUpdateInfo> {

    public UpdateAnnexAdapter(Context context, int layoutId, List<AnnexUpdateInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AnnexUpdateInfo bean) {
        holder.setText(R.id.tv_name, bean.getFileName());
    }
}
