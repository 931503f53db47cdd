/*
 * Binds swipeable tunnel rows showing the creation time, a formatted pile, and the name and code
 * with the keyword highlighted. Tapping the row body, the delete action or the edit action
 * forwards the position and bean to the single OnClickListener set on the adapter. Taps do nothing
 * while no listener is set. Each click handler is wrapped in NoDoubleClickLisetener.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 描述:隧道信息浏览适配器.
 */
public class TunnelBrowseAdapter extends BaseSwipeRecycleViewAdapter<TunnelBrowseBean> {

    /**
     * Receiver of row, delete and edit taps; while it is null, taps are ignored.
     */
    private OnClickListener onClickListener;
    private String keyWord = "";

    /**
     * Maps null to an empty string, though convert passes the field itself to the highlighter.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TunnelBrowseAdapter(Context context, int layoutId, List<TunnelBrowseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final TunnelBrowseBean bean) {
        // Resets any leftover horizontal offset so a recycled view that was swiped aside shows in
        // place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setText(R.id.tv_time, bean.getCreatTime());
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getTunnelPile()), true));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTunnelName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTunnelCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_code));

        // Handlers capture the position and bean of this bind and are replaced each time the view
        // is rebound.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for the three tap targets of a row, each given the tapped view, the adapter
     * position at bind time and that row's bean.
     */
    public interface OnClickListener {
        void onDelete(View view, int position, TunnelBrowseBean bean);

        void onEdit(View view, int position, TunnelBrowseBean bean);

        void onItem(View view, int position, TunnelBrowseBean bean);
    }
}
