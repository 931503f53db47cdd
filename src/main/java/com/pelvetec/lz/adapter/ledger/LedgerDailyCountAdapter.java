/*
 * Binds DailyCountFundsInfo records to swipeable rows that show a type label, a distance run
 * through StringUtil.mToKM and the total outgoing amount. Taps on the row, edit and delete are
 * handed, with the position and record, to the listener set through setOnClickListener. They are
 * dropped while no listener is set.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerDailyCountAdapter extends BaseSwipeRecycleViewAdapter<DailyCountFundsInfo> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public LedgerDailyCountAdapter(Context context, int layoutId, List<DailyCountFundsInfo> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final DailyCountFundsInfo bean) {


        // Resets the row's horizontal offset so a recycled view does not keep the slide offset of
        // the item it showed before.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        holder.setText(R.id.tv_type, bean.getTypeStr());

        holder.setText(R.id.tv_dis, StringUtil.mToKM(bean.getDistance()) + "");

        // Divides by 10000.0 and keeps four decimals, so 30000 shows as 3.0000. The decimal format
        // follows the default locale.
        holder.setText(R.id.tv_out_total, String.format("%.4f", bean.getOutTotalAmount() / 10000.0) + "");

        // The position is captured at bind time, so callbacks report the index this row had when
        // it was last bound.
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
     * Callbacks for a row tap and for the edit and delete buttons.
     */
    public interface OnClickListener {

        void onItem(View view, int pos, DailyCountFundsInfo info);

        void onEdit(View view, int pos, DailyCountFundsInfo info);

        void onDelete(View view, int pos, DailyCountFundsInfo info);
    }
}
