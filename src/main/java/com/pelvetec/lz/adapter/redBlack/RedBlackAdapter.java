/*
 * Binds red/black list entries into swipeable rows and sends taps on the content area, the review
 * button and the delete button to one OnClickListener. Each bind resets the content's horizontal
 * offset, then writes name and code, pile, list type, informant and year-month. The deletion badge
 * and review button follow isDelete and DemoCache.isZongLuZhang. Click handlers read the listener
 * field at tap time, so setOnClickListener can come before or after binding.
 */
package com.pelvetec.lz.adapter.redBlack;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 红黑名单 - 列表适配器
 */
public class RedBlackAdapter extends BaseSwipeRecycleViewAdapter<RedBlackBean> {

    /**
     * Passed to the search-span helper on each bind; getKeyWord maps null to empty, but convert
     * does not.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public RedBlackAdapter(Context context, int layoutId, List<RedBlackBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final RedBlackBean bean) {
        View rootView = holder.setViewBind(R.id.item_content);
        // Zeroing translationX makes every bound row start unshifted, whatever offset its reused
        // view carried.
        rootView.setTranslationX(0);

        // Name and code are joined with a space, so one span call covers both in a single string.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName() + " " + bean.getCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // An empty or null pile shows an em dash; otherwise the pile must be numeric text, since
        // Float.valueOf throws NumberFormatException on anything else.
        holder.setText(R.id.tv_pile, TextUtils.isEmpty(bean.getPile()) ? "—" : MapUtils.pileFloatToFStringJia(Float.valueOf(bean.getPile())));
        holder.setViewVisibility(R.id.tv_delete_status, bean.isDelete() ? View.VISIBLE : View.GONE); //删除状态
        // Review shows only when isZongLuZhang is true and the entry is flagged deleted; other
        // users see just the deletion badge.
        holder.setViewVisibility(R.id.tv_review, (DemoCache.isZongLuZhang() && bean.isDelete()) ? View.VISIBLE : View.GONE);//审核按钮

        // Type 1 is the red list shown in red, type 2 the black list in textcolor_404040; any
        // other value leaves tv_type unset by this bind.
        if (bean.getType() == 1) {
            holder.setText(R.id.tv_type, CommonUtils.getResString(R.string.red_list), CommonUtils.getResColor(R.color.red)); //红黑名单类型
        } else if (bean.getType() == 2) {
            holder.setText(R.id.tv_type, CommonUtils.getResString(R.string.black_list), CommonUtils.getResColor(R.color.textcolor_404040)); //红黑名单类型
        }
        holder.setText(R.id.tv_user, CommonUtils.getResString(R.string.informant_maohao) + bean.getDisplayName()); //创建用户
        holder.setText(R.id.tv_time, bean.getYearmonth()); //年度-月份

        // position and bean are captured at bind time and handed to the callback unchanged.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_review).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onReview(view, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // Example: a user for whom isZongLuZhang is false, tapping delete on an entry
                // already flagged deleted, gets the 审核中 toast and no callback; an isZongLuZhang
                // user reaches onDelete whenever a listener is set.
                if (!DemoCache.isZongLuZhang() && bean.isDelete()) {
                    ToastUtil.showInfo(context, "审核中");
                } else {
                    if (onClickListener != null) {
                        onClickListener.onDelete(view, position, bean);
                    }
                }
            }
        }));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItem(View view, int position, RedBlackBean bean);

        void onReview(View view, int position, RedBlackBean bean);

        void onDelete(View view, int position, RedBlackBean bean);
    }
}
