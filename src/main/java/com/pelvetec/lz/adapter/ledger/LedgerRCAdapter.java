/*
 * Binds RCFundsInfo records to swipeable rows. Each row shows the keyword-highlighted name, the
 * area, the fund, a distance passed through StringUtil.mToKM, and an optional subtotal and year
 * group. Row, edit and delete taps are passed, with the position and record, to the
 * OnClickListener set by the host. Taps made while no listener is set are ignored. The keyword is
 * read on each bind, so a new keyword applies to rows bound after setKeyWord.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerRCAdapter extends BaseSwipeRecycleViewAdapter<RCFundsInfo> {

    /**
     * Null may be stored. getKeyWord then returns an empty string, though convert passes the field
     * as is.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;


    public LedgerRCAdapter(Context context, int layoutId, List<RCFundsInfo> datas) {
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
    protected void convert(final BaseSwipeViewHolder holder, final int position, final RCFundsInfo bean) {
        // A recycled row may still be slid from its last item, so its offset is reset first.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_project));

        holder.setText(R.id.tv_area, bean.getAreaName());

        // The division is floating point, so 15000 shows as "1.5000" with four
        // decimals in the default locale.
        holder.setText(R.id.tv_funds, String.format("%.4f", bean.getFund() / 10000));

        holder.setText(R.id.tv_dis, StringUtil.mToKM(bean.getDistance()) + "");

        Group groupYear = (Group) holder.setViewBind(R.id.group_year);

        // The group is shown or hidden on every bind so a recycled row does not keep the previous
        // record's choice. With a subtotal of 52000, it shows 5.2000 and the year.
        if (bean.getSubTotal() == null) {
            groupYear.setVisibility(View.GONE);
        } else {
            groupYear.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_subtotal, String.format("%.4f", bean.getSubTotal() / 10000.0));
            holder.setText(R.id.tv_year, bean.getYear() + "");
        }

        // Each handler captures this bind's position and record and reads the listener field when
        // tapped.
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
     * Implemented by the host for row, edit and delete taps.
     */
    public interface OnClickListener {

        void onItem(View view, int pos, RCFundsInfo info);

        void onEdit(View view, int pos, RCFundsInfo info);

        void onDelete(View view, int pos, RCFundsInfo info);
    }
}
