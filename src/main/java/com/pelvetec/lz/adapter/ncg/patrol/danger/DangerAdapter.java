/*
 * Binds hidden-danger patrol records into swipeable list rows. Each row shows the check time and
 * area, and highlights the search keyword in the unit name and checker name. The row body, edit
 * button and delete button each pass the bound position and bean to one listener supplied from
 * outside. The listener is read at click time, so assigning it before or after binding both work,
 * and a null listener makes taps do nothing.
 */
package com.pelvetec.lz.adapter.ncg.patrol.danger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class DangerAdapter extends BaseSwipeRecycleViewAdapter<DangerPatrolBean> {
    /**
     * Keyword used for highlighting; a new value appears only after rows are rebound.
     */
    private String keyWord = "";

    public DangerAdapter(Context context, int layoutId, List<DangerPatrolBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Gives "" when the stored value is null; convert uses the raw field instead.
     */
    public String getKeyWord() {
        return (keyWord == null ? "" : keyWord);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * One receiver handles body, edit and delete taps.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DangerPatrolBean bean) {
        // Puts any recycled, swiped row content back to zero horizontal offset.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        //检查时间
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getCheckTime()));
        //区域
        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getAreaName()));
        //单位
        SpannableStringUtils.setTextSearchSpanDefault(bean.getUnitName(), keyWord, (TextView) holder.setViewBind(R.id.tv_area));
        //检查人
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCheckName(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        //item_content
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            // Reports the position and bean captured when this row was last bound.
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        //delete
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
        //edit
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for the three tap targets of a row.
     */
    public interface OnClickListener {
        void onItem(View view, int position, DangerPatrolBean bean);

        void onEdit(View view, int position, DangerPatrolBean bean);

        void onDelete(View view, int position, DangerPatrolBean bean);
    }
}
