/*
 * Binds each crowd patrol record to a swipeable row and highlights the current key word in the
 * path info and user name. Taps on the row body, the delete view and the edit view go to one
 * optional OnClickListener, set with setOnClickListener. setKeyWord affects only rows bound after
 * it is called.
 */
package com.pelvetec.lz.adapter.ncg.patrol.crowd;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class CrowdAdapter extends BaseSwipeRecycleViewAdapter<CrowdPatrolBean> {
    /**
     * Search text passed to the highlighter on every bind; it stays empty until setKeyWord is
     * called.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;
    public CrowdAdapter(Context context, int layoutId, List<CrowdPatrolBean> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        // Returns an empty string in place of null, so callers need no null check.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CrowdPatrolBean bean) {
        // Clears any horizontal offset on the content view, since a recycled holder can still
        // carry the translation from a row bound earlier.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getRecordTime()));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathInfo(), keyWord, (TextView) holder.setViewBind(R.id.tv_area));
        holder.setText(R.id.tv_road, StringUtil.strEmptyBackLine(bean.getAreaName()));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getUserName(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set or replaced after binding still gets the tap. With no listener set, taps do
        // nothing.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Each callback gets the tapped view, the position captured when the row was bound, and that
     * row's record.
     */
    public interface OnClickListener {

        void onItem(View v, int position, CrowdPatrolBean bean);

        void onDelete(View v, int position, CrowdPatrolBean bean);

        void onEdit(View v, int position, CrowdPatrolBean bean);

    }
}
