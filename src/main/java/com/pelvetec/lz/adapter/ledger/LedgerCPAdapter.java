/*
 * Binds CuringFundsInfo records to swipeable list rows, highlighting the current keyword in the
 * name and showing the area, the in-budget amount and the total outgoing amount. Row, edit and
 * delete taps go to a single OnClickListener set by the host, together with the bound position and
 * record. While no listener is set, taps are ignored.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerCPAdapter extends BaseSwipeRecycleViewAdapter<CuringFundsInfo> {

    /**
     * Null is allowed here. getKeyWord turns it into an empty string, but convert hands the field
     * on unchanged.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;


    public LedgerCPAdapter(Context context, int layoutId, List<CuringFundsInfo> datas) {
        super(context, layoutId, datas);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final CuringFundsInfo bean) {
        // Clears any slide offset that a recycled row kept from its previous item.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_project));

        holder.setText(R.id.tv_area, bean.getAreaName());

        // A null amount shows as --. Otherwise it is divided by 10000.0 and printed with four
        // decimals, so 2500000 shows as 250.0000.
        holder.setText(R.id.tv_budget, (bean.getInBudgetAmount() == null ? "--" : String.format("%.4f", bean.getInBudgetAmount() / 10000.0)) + "");

        // Follows the same rule as the budget: null gives --, and 98765 gives 9.8765.
        holder.setText(R.id.tv_total_out, (bean.getOutTotalAmount() == null ? "--" : String.format("%.4f", bean.getOutTotalAmount() / 10000.0)) + "");

        // The three handlers capture the position and record of this bind and look up the listener
        // only when tapped.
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
     * Implemented by the host to react to a row tap, the edit button or the delete button.
     */
    public interface OnClickListener {

        void onItem(View view, int pos, CuringFundsInfo info);

        void onEdit(View view, int pos, CuringFundsInfo info);

        void onDelete(View view, int pos, CuringFundsInfo info);
    }
}
