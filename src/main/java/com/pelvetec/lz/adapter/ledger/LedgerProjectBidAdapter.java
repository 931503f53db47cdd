/*
 * Binds ProjectBidInfo records to swipeable rows that show the section name, a labelled start time
 * and a total-amount line whose amount is coloured. Row, edit and delete taps are forwarded, with
 * the position and record, to the host's OnClickListener when one is set. Unlike several of the
 * other ledger adapters, it keeps no search keyword and highlights no name.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerProjectBidAdapter extends BaseSwipeRecycleViewAdapter<ProjectBidInfo> {

    private OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public LedgerProjectBidAdapter(Context context, int layoutId, List<ProjectBidInfo> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final ProjectBidInfo bean) {


        // Removes any slide offset that the recycled row carried over from its previous item.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        holder.setText(R.id.tv_name, bean.getSecName());

        // The label is always followed by the full-width colon. A null or empty start time leaves
        // just the label and the colon.
        holder.setText(R.id.tv_time, CommonUtils.getResString(R.string.open_work_time) + "：" + (TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime()));


        String amountText;

        // A null amount becomes 0. Otherwise its toString form is used, and that same string later
        // serves as the highlight term.
        if (bean.getProMoney() == null) {
            amountText = "0";
        } else {
            amountText = bean.getProMoney().toString();
        }


        // No spaces are inserted here, so label, amount and unit run together, unlike the spaced
        // line in LedgerProjectAdapter.
        String input = CommonUtils.getResString(R.string.total_project_amount) + amountText + CommonUtils.getResString(R.string.ten_thousand_yuan);

        SpannableStringUtils.setTextSearchSpan(input, amountText, (TextView) holder.setViewBind(R.id.tv_money), R.color.colorPrimary);


        // Handlers check the listener only when tapped and report the position given to this bind.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
    }

    /**
     * Host callbacks for row, edit and delete taps.
     */
    public interface OnClickListener {

        void onItem(View view, int pos, ProjectBidInfo info);

        void onEdit(View view, int pos, ProjectBidInfo info);

        void onDelete(View view, int pos, ProjectBidInfo info);
    }
}
