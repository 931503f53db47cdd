/*
 * Binds bridge browse items into swipeable rows showing creation time, a formatted pile number,
 * and the bridge name and road code with the current keyword highlighted by SpannableStringUtils.
 * The row body, delete and edit views each forward to one OnClickListener, which receives the
 * position and item captured when the row was bound. The keyword is read only during convert, so
 * after setKeyWord the rows change only once they are rebound.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeBrowseAdapter extends BaseSwipeRecycleViewAdapter<BridgeBrowseBean> {
    /**
     * getKeyWord maps null to "", but convert passes the field itself to SpannableStringUtils.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public BridgeBrowseAdapter(Context context, int layoutId, List<BridgeBrowseBean> data) {
        super(context, layoutId, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final BridgeBrowseBean bean) {
        // Rebinding puts the content view back at zero horizontal offset, so a recycled row does
        // not keep a shift left over from its previous use.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        /*基本信息*/
        holder.setText(R.id.tv_time, bean.getCreatTime());
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getBridgePile()),true));

        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_code));


        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }

            }
        }));

        // Delete and edit have their own views and call separate listener methods, with the same
        // null check as the row tap.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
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
    }

    /**
     * One callback per action, each given the tapped view, the adapter position and the bound
     * item.
     */
    public interface OnClickListener {
        void onItem(View view, int position, BridgeBrowseBean bean);

        void onEdit(View view, int position, BridgeBrowseBean bean);

        void onDelete(View view, int position, BridgeBrowseBean bean);
    }
}
