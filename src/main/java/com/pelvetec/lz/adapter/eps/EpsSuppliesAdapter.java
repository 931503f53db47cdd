/*
 * Binds supply records to swipeable rows showing arrival time, batch and source address, and
 * highlights keyword matches in the device name and the disinfection person. Taps on the row body
 * and on the edit and delete buttons go to one OnClickListener. Each tap is throttled to one per
 * 2000 ms and ignored when no listener is set. keyWord is read at bind time.
 */
package com.pelvetec.lz.adapter.eps;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class EpsSuppliesAdapter extends BaseSwipeRecycleViewAdapter<EpsSuppliesBean> {

    private OnClickListener onClickListener;
    /**
     * Search text to highlight; getKeyWord reports a null as an empty string.
     */
    private String keyWord = "";

    public EpsSuppliesAdapter(Context context, int layoutResId, List<EpsSuppliesBean> data) {
        super(context, layoutResId, data);

    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public interface OnClickListener {
        void onItem(View v, int position, EpsSuppliesBean t);

        void onEdit(View v, int position, EpsSuppliesBean t);

        void onDelete(View v, int position, EpsSuppliesBean t);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final EpsSuppliesBean bean) {
        // Clears any leftover horizontal shift on a recycled row's content view.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Arrival time, batch and source address go through the strEmptyBackLine fallback. The
        // device name and disinfection person below are passed as they are.
        holder.setText(R.id.tv_time, "到达时间：" + StringUtil.strEmptyBackLine(bean.getArrivalTime()));
        holder.setText(R.id.tv_batch, StringUtil.strEmptyBackLine(bean.getBatch()));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getSourceAddress()));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDeviceName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getDisinfectionPerson(), keyWord, (TextView) holder.setViewBind(R.id.tv_kill_name));


        // Each callback gets the position and bean captured at this bind.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));
    }
}
