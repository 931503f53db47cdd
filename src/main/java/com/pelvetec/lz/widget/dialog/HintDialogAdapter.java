/*
 * Binds each HintBean to one row: its title, hint and value go into three text views, and the hint
 * is hidden when there is none.
 */
package com.pelvetec.lz.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.widget.form.HintBean;

import java.util.List;

public class HintDialogAdapter extends BaseRecycleViewAdapter_T<HintBean> {
    public HintDialogAdapter(Context context, int layoutId, List<HintBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, HintBean hintBean) {
        holder.setText(R.id.tv_title, hintBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either one sets visibility to GONE, which
        // takes no space in the row.
        holder.setText(R.id.tv_hint,hintBean.getHint()).setVisibility(TextUtils.isEmpty(hintBean.getHint())?View.GONE:View.VISIBLE);
        holder.setText(R.id.tv_value,hintBean.getValue());

    }
}
