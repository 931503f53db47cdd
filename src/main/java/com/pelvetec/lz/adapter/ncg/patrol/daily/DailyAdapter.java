/*
 * Binds daily patrol records into swipeable list rows. Each row shows the fill time and area, and
 * highlights the search keyword in the user name and maintaining unit. Taps on the row body and on
 * its edit and delete buttons are passed, with the bound position and bean, to one listener set
 * from outside. That listener is read at click time, so a null listener just ignores clicks and a
 * later assignment applies to rows that are already bound.
 */
package com.pelvetec.lz.adapter.ncg.patrol.daily;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class DailyAdapter extends BaseSwipeRecycleViewAdapter<DailyPatrolBean> {
    /**
     * Keyword for the highlight helper; setting it updates only rows bound afterwards.
     */
    private String keyWord = "";

    public DailyAdapter(Context context, int layoutId, List<DailyPatrolBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Returns "" for a stored null; convert reads the field directly.
     */
    public String getKeyWord() {
        return (keyWord == null ? "" : keyWord);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Single receiver for all three row actions.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, DailyPatrolBean bean) {
        // Recycled holders may still hold a swiped offset, so the content is reset to zero
        // translation before the new data is shown.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        //填报时间
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getFillTime()));
        //用户
        SpannableStringUtils.setTextSearchSpanDefault(bean.getUserName(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        //区域
        holder.setText(R.id.tv_curing, StringUtil.strEmptyBackLine(bean.getAreaName()));
        //养护单位
        SpannableStringUtils.setTextSearchSpanDefault(bean.getMaintainUnit(), keyWord, (TextView) holder.setViewBind(R.id.tv_area));

        //item_content
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            // Position and bean are those captured at bind time.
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
     * Callbacks for the row body, edit and delete taps.
     */
    public interface OnClickListener {
        void onItem(View view, int position, DailyPatrolBean bean);

        void onEdit(View view, int position, DailyPatrolBean bean);

        void onDelete(View view, int position, DailyPatrolBean bean);
    }
}
