/*
 * Binds KnockOffFormInfo items into swipeable rows showing the work project (highlighted against
 * keyWord), pile range, town name and creation date. Each row has a content area plus delete and
 * edit buttons, and the buttons are shown only when the item allows editing or deletion. All three
 * forward clicks through NoDoubleClickLisetener to a single optional OnClickListener, with the
 * bound position and bean.
 */
package com.pelvetec.lz.adapter.knockOffForm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 文件：KnockOffFormAdapter.java
 */
public class KnockOffFormAdapter extends BaseSwipeRecycleViewAdapter<KnockOffFormInfo> {

    /**
     * Highlight text for the project name; it is read on each bind, so a change only shows once
     * the rows are bound again.
     */
    private String keyWord = "";//查询关键字 用于处理查询关键字
    private OnClickListener onClickListener;

    public KnockOffFormAdapter(Context context, int layoutId, List<KnockOffFormInfo> datas) {
        super(context, layoutId, datas);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener
                                           onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final KnockOffFormInfo bean) {
        holder.setViewBind(R.id.item_content).setTranslationX(0);//防止重新加载时出现侧划
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getWorkProject()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(bean.getStartEndPile()));
        holder.setText(R.id.tv_username, StringUtil.strEmptyBackLine(bean.getTownName()));
        // Creation time is formatted as year-month-day only, dropping the time of day.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd"));

        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        // Visibility is set both ways on each bind, so a recycled row never keeps buttons from an
        // item that allowed editing.
        holder.setViewVisibility(R.id.tv_delete, bean.isEditOrDelete() ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_edit, bean.isEditOrDelete() ? View.VISIBLE : View.GONE);
        // Delete and edit handlers are attached even when the buttons are hidden. A GONE view
        // takes no space and receives no touches, so these handlers fire only for editable items.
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
     * This nested type shares its simple name with View.OnClickListener; inside this adapter, that
     * name refers to this interface.
     */
    public interface OnClickListener {
        void onItem(View v, int position, KnockOffFormInfo bean);

        void onDelete(View v, int position, KnockOffFormInfo bean);

        void onEdit(View v, int position, KnockOffFormInfo bean);
    }
}
