/*
 * Binds saved draft BridgeMonitorInfo records to swipeable rows showing the save time and the
 * bridge and route names and codes. The names are passed with the keyword to SpannableStringUtils.
 * On every bind the delete view is made visible and the status view is hidden. Row, edit and
 * delete taps are each forwarded with the position and bean to one OnClickListener, and are
 * dropped while none is set.
 */
package com.pelvetec.lz.adapter.bridgeMonitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeMonitorDarftAdapter extends BaseSwipeRecycleViewAdapter<BridgeMonitorInfo> {
    /**
     * Defaults to "". getKeyWord maps null to "", but convert passes the raw field to the span
     * helper.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BridgeMonitorDarftAdapter(Context context, int layoutId, List<BridgeMonitorInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgeMonitorInfo bean) {
        // Clears any horizontal offset the recycled content view still carries from its previous
        // use.
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);
        // Set on every bind, so the delete view is visible whatever the layout declares.
        holder.setViewVisibility(R.id.tv_delete, View.VISIBLE);
        // getSaveTime is formatted by DateTimeUtil.longToString with a year-to-second pattern, and
        // the result then goes through strEmptyBackLine.
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getSaveTime(), "yyyy-MM-dd HH:mm:ss")));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_bridge_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, (TextView) holder.setViewBind(R.id.tv_line_name));
        holder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        holder.setText(R.id.tv_bridge_code, StringUtil.strEmptyBackLine(bean.getCode()));
        // Hidden on every bind, so these rows never show a collection status.
        holder.setViewVisibility(R.id.tv_status, View.GONE);

        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onItem(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onEdit(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onDelete(view, position, bean);
            }
        }));
    }

    /**
     * Receives row, edit and delete taps with the position and bean captured when the row was last
     * bound.
     */
    public interface OnClickListener {
        void onItem(View v, int position, BridgeMonitorInfo bean);

        void onEdit(View v, int position, BridgeMonitorInfo bean);

        void onDelete(View v, int position, BridgeMonitorInfo bean);
    }
}
