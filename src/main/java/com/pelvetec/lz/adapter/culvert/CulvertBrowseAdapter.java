/*
 * Binds culvert records into swipeable list rows and sends row taps to one listener. convert fills
 * the name, code, centre pile and type views, passing name and code through SpannableStringUtils
 * with the current keyWord. It then attaches click handlers for the row body, the delete view and
 * the edit view, and each handler calls OnClickListener. keyWord and onClickListener are adapter
 * state that is read on every bind or click.
 */
package com.pelvetec.lz.adapter.culvert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 涵洞浏览适配器
 */

public class CulvertBrowseAdapter extends BaseSwipeRecycleViewAdapter<CulvertInfoBean> {
    /**
     * The search term passed along with name and code. setKeyWord does not redraw, so rows already
     * on screen keep the old term until they are bound again.
     */
    private String keyWord = "";

    /**
     * Turns a null keyWord into "", so callers get a string even after setKeyWord(null).
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public CulvertBrowseAdapter(Context mContext, int mLayoutId, List<CulvertInfoBean> mData) {
        super(mContext, mLayoutId, mData);
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final CulvertInfoBean bean) {
        // A recycled row view keeps whatever horizontal offset it was left at. Resetting it to
        // zero stops new data appearing in a shifted row.
        View itemView = holder.setViewBind(R.id.item_content);
        itemView.setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRdPathName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getRdPathCode()), keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        String pile=StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getPile()));
        // Only the pile value is passed as the match text with colorPrimary, so the span targets
        // the number and not the "中心桩号:" label.
        SpannableStringUtils.setTextSearchSpan("中心桩号:"+ pile,pile,(TextView) holder.setViewBind(R.id.tv_pile), R.color.colorPrimary);
        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getType()));
        //跳转详情
            holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                @Override
                public void onClick(View v) {
                    // Each handler reports the position and bean captured when this row was bound,
                    // not values looked up at click time.
                    if (onClickListener != null)
                        onClickListener.onItem(v, position, bean);
                }
            }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onDelete(v, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onEdit(v, position, bean);
            }
        }));


    }


    public interface OnClickListener {
        void onItem(View view, int position, CulvertInfoBean bean);

        void onDelete(View view, int position, CulvertInfoBean bean);

        void onEdit(View view, int position, CulvertInfoBean bean);
    }


}
