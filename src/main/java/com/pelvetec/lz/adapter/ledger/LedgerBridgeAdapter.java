/*
 * Binds BridgeFundsInfo records to swipeable list rows. Each bind resets the row's slide offset
 * and highlights the current keyword in the name. It shows area, fund and raw distance, and shows
 * the subtotal and year group only when a subtotal exists. Row, edit and delete taps are
 * forwarded, with the bound position and record, to a single OnClickListener registered by the
 * host. The keyword is read on each bind, and the listener on each tap.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerBridgeAdapter extends BaseSwipeRecycleViewAdapter<BridgeFundsInfo> {

    /**
     * Starts empty. setKeyWord may store null, which getKeyWord reports as an empty string, while
     * convert passes the field itself on unchanged.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;


    public LedgerBridgeAdapter(Context context, int layoutId, List<BridgeFundsInfo> datas) {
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
    protected void convert(final BaseSwipeViewHolder holder, final int position, final BridgeFundsInfo bean) {
        // Rows are recycled, so any horizontal offset left on item_content by an earlier slide is
        // cleared before the new record is shown.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_project));

        holder.setText(R.id.tv_area, bean.getAreaName());

        // The fund is divided by 10000.0 and printed with four decimals in the default locale, so
        // 123456 shows as 12.3456.
        holder.setText(R.id.tv_funds, String.format("%.4f", bean.getFund() / 10000.0));

        holder.setText(R.id.tv_dis, bean.getDistance() + "");

        holder.setText(R.id.tv2, CommonUtils.getResString(R.string.yanmi));

        Group groupYear = (Group) holder.setViewBind(R.id.group_year);


        // Both branches set the visibility because a recycled row may still carry the state of its
        // previous record. A ConstraintLayout Group applies that visibility to every view it
        // references.
        if (bean.getSubTotal() == null) {
            groupYear.setVisibility(View.GONE);
        } else {
            groupYear.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_subtotal, String.format("%.4f", bean.getSubTotal() / 10000.0));
            holder.setText(R.id.tv_year, bean.getYear() + "");
        }

        // The listener field is read at tap time, so taps before setOnClickListener do nothing.
        // The reported position is the one given to this bind.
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

    public interface OnClickListener {

        void onItem(View view, int pos, BridgeFundsInfo info);

        void onEdit(View view, int pos, BridgeFundsInfo info);

        void onDelete(View view, int pos, BridgeFundsInfo info);
    }
}
