/*
 * Binds swipeable inspection-record rows showing the examination time, the recorder, and the
 * tunnel name and code with the keyword highlighted. Row body, delete and edit taps each forward
 * the position and bean to the adapter's single OnClickListener through NoDoubleClickLisetener
 * wrappers. Taps do nothing while no listener is set.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 描述:隧道检查记录适配器.
 */
public class TunnelRecordAdapter extends BaseSwipeRecycleViewAdapter<TunnelRecordBean> {
    /**
     * Null until setOnClickListener is called; every tap handler checks it.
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

    public TunnelRecordAdapter(Context context, int layoutId, List<TunnelRecordBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final TunnelRecordBean bean) {
        // Clears a swipe offset left on a recycled view so the row shows closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, bean.getExamineTime());
        // The recorder name follows a fixed label prefix.
        holder.setText(R.id.tv_jlr, "记录人：" + StringUtil.strEmptyBackLine(bean.getRecordPerson()));
        // Name and code pass through strEmptyBackLine before highlighting, unlike
        // TunnelBrowseAdapter, which highlights the raw values.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getTunnelName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getTunnelCode()), keyWord, (TextView) holder.setViewBind(R.id.tv_code));

        // Each bind installs fresh handlers that capture this position and bean.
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
        void onDelete(View view, int position, TunnelRecordBean bean);

        void onEdit(View view, int position, TunnelRecordBean bean);

        void onItem(View view, int position, TunnelRecordBean bean);
    }
}
