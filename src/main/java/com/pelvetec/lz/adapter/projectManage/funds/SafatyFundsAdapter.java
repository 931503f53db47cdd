/*
 * Fills swipeable list rows for safety-funds plans, one SafatyPlanInfo per row. Road name and code
 * are drawn with keyWord highlighted. The start-to-end pile range is formatted by
 * MapUtils.pileFormat, the total is converted by StringUtil.yToWStr, and the creation time is
 * shown. Taps on the row body and the edit button are debounced by NoDoubleClickLisetener and
 * passed to the single OnClickListener set by the host. Because keyWord is read during each bind,
 * rows already on screen keep their old highlight until they are rebound.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 安全经费Adapter
 */

public class SafatyFundsAdapter extends BaseSwipeRecycleViewAdapter<SafatyPlanInfo> {
    /**
     * Search text to highlight. It begins as "", and getKeyWord returns "" when it is null.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * May stay unset. Each handler checks it for null before calling it.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SafatyFundsAdapter(Context context, int layoutId, List<SafatyPlanInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, SafatyPlanInfo bean) {
        // Clears any leftover swipe offset on the recycled row content before new data is shown.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        //路段名称
        SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathName(),
                keyWord, (TextView) holder.setViewBind(R.id.tv_name));

        //路段编码
        SpannableStringUtils.setTextSearchSpanDefault(bean.getHnPlanBaseVO().getRdPathCode(),
                keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        //起点桩号--止点桩号
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getHnPlanBaseVO().getStartPile())
                + " — " + MapUtils.pileFormat(bean.getHnPlanBaseVO().getEndPile()));
        //经费预算合计
        holder.setText(R.id.tv_funds, StringUtil.yToWStr(bean.getSourceTotal()));
        //创建时间
        holder.setText(R.id.tv_time, bean.getCreatTime());
        //item点击事件
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The position and bean passed here are the values captured when this row was
                // bound.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        //编辑点击事件
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Same null check as the row tap, so the edit button can be tapped without a
                // listener set.
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for a row tap and an edit tap. Each receives the view, the position at bind time
     * and the plan record.
     */
    public interface OnClickListener {


        void onItem(View view, int position, SafatyPlanInfo bean);

        void onEdit(View view, int position, SafatyPlanInfo bean);

    }
}
