/*
 * Binds each MyItemBean to one row of the "my" function list and applies per-item layout options.
 * The row gets a name, an icon and an optional remark line. Flags on the bean can hide the row's
 * divider line or add a top margin to the row content. Row inflation and holder reuse come from
 * BaseRecycleViewAdapter_T, which calls convert once per bound row.
 */
package com.pelvetec.lz.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.my.MyItemBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

/**
 * 我的item适配器
 */

public class MyFragmentFunctionItemAdapter extends BaseRecycleViewAdapter_T<MyItemBean> {

    public MyFragmentFunctionItemAdapter(Context context, int layoutId, List<MyItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MyItemBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The remark view is shown only when the remark is neither null nor empty; otherwise it is
        // set to GONE, so a reused row does not keep a remark from an earlier item.
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder.setText(R.id.tv_remark, item.getRemark()).setVisibility(View.VISIBLE);
        } else {
            holder.setViewBind(R.id.tv_remark).setVisibility(View.GONE);
        }
        holder.setImageResource(R.id.iv_icon, item.getIcon());
        if (item.isCancelUnderscore()) {
            holder.setViewVisibility(R.id.iv_line, View.GONE);
        }

        // The cast requires rl_content to be a direct child of the RecyclerView, so its layout
        // params are RecyclerView.LayoutParams; any other parent would throw ClassCastException
        // here.
        if (item.isMarginTop()) {
            RelativeLayout rl_content = (RelativeLayout) holder.setViewBind(R.id.rl_content);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    rl_content.getLayoutParams();
            params.setMargins(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_8), 0, 0);
            rl_content.setLayoutParams(params);
        }

    }
}
