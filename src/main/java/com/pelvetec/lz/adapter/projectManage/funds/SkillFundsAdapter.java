/*
 * Renders business-funds records as swipeable rows. Each row shows a keyword-highlighted project
 * name, a fixed "-" code, the road section code and the appear time, with empty strings passed
 * through StringUtil.strEmptyBackLine. One action button shows the report label and icon when
 * isSubmit is true, otherwise the review label and icon when isApprove is true, and is hidden
 * otherwise. The returned badge follows isBack, and the edit button follows isEdit. Row, action
 * and edit taps go through NoDoubleClickLisetener to one OnClickListener with three callbacks.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 业务经费Adapter
 */

public class SkillFundsAdapter extends BaseSwipeRecycleViewAdapter<SkillFundsInfo> {
    /**
     * Highlight text used by convert. getKeyWord returns "" when it is null.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Optional. Each of the three handlers checks it for null.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SkillFundsAdapter(Context context, int layoutId, List<SkillFundsInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, SkillFundsInfo bean) {
        // Resets the swipe offset left on a recycled holder.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        //项目名称
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getProjectName()),
                keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        //项目编码
        holder.setText(R.id.tv_code, "-");
        //路段编码
        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        //出现时间
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getAppearTime()));
        //item点击事件
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        //上报
        TextView surpmit = (TextView) holder.setViewBind(R.id.tv_submit);
        // isSubmit is tested before isApprove, so a record with both flags set shows the report
        // action. A record with neither flag hides the button, but its click listener is still
        // attached below.
        if (bean.isSubmit()) {
            surpmit.setText("上报");
            Drawable scanCodedrable = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon has no size. The report icon is qb_px_10 by qb_px_8.
            scanCodedrable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            surpmit.setCompoundDrawables(scanCodedrable, null, null, null);
            surpmit.setVisibility(View.VISIBLE);
        } else if (bean.isApprove()) {
            surpmit.setText("审核");
            Drawable scanCodedrable = CommonUtils.getResDrawable(R.mipmap.icon_sh);
            // The review icon is square, qb_px_10 on each side, unlike the report icon.
            scanCodedrable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_10));
            surpmit.setCompoundDrawables(scanCodedrable, null, null, null);
            surpmit.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from layout, so it takes no space in rows with no pending
            // action.
            surpmit.setVisibility(View.GONE);
        }
        //退回状态
        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);
        // Both the report and review labels call onSubmit. The receiver must check isSubmit and
        // isApprove on the bean to tell which action was tapped.
        surpmit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSubmit(v, position, bean);
                }
            }
        }));
        //编辑点击事件
        holder.setViewVisibility(R.id.tv_edit, bean.isEdit() ? View.VISIBLE : View.GONE);
        // The listener is attached even when the edit button is hidden, but a GONE view receives
        // no taps.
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
     * Row callbacks. onSubmit covers both the report and review labels of the action button.
     */
    public interface OnClickListener {

        void onItem(View view, int position, SkillFundsInfo bean);

        void onSubmit(View view, int position, SkillFundsInfo bean);

        void onEdit(View view, int position, SkillFundsInfo bean);
    }
}
