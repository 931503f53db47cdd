/*
 * Binds each skill reserve record into a swipeable list row and sends row actions to one
 * registered callback. convert marks the search keyword in the road path name and code, shows the
 * pile range and creation time, chooses a submit or approve button, and attaches four click
 * handlers that report the bound position and bean. The keyword and callback are adapter-wide
 * state read at bind time, so set them before binding, or rebind the rows after changing them.
 */
package com.pelvetec.lz.adapter.projectManage.reserve.skill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SkillReserveAdapter extends BaseSwipeRecycleViewAdapter<SkillReserveInfo> {

    /**
     * Single receiver for all four row actions; while it is null every click is ignored.
     */
    private OnClickListener onClickListener;
    /**
     * Starts empty; setKeyWord may store null, which getKeyWord reports as empty, while convert
     * passes the stored value itself to the highlighter.
     */
    private String keyWord = "";

    public SkillReserveAdapter(Context context, int layoutId, List<SkillReserveInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Each callback receives the clicked view, the position captured at bind time and that row's
     * bean.
     */
    public interface OnClickListener {
        void onItem(View v, int position, SkillReserveInfo info);

        void onSubmit(View v, int position, SkillReserveInfo info);

        void onEdit(View v, int position, SkillReserveInfo info);

        void onDelete(View v, int position, SkillReserveInfo info);

    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    /**
     * Only stores the value; rows already bound keep their old highlighting until the list rebinds
     * them.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Rebuilds text, button state and all listeners on every bind, and first zeroes the content
     * offset so a recycled holder never shows a previous row swiped open.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, SkillReserveInfo bean) {

        // reset the swipe offset of the item content
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);

        TextView tvName = (TextView) holder.setViewBind(R.id.tv_name);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, tvName);

        TextView tvCode = (TextView) holder.setViewBind(R.id.tv_code);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, tvCode);

        // getSkillStatusInfo is dereferenced twice, so it must be non-null; start and end piles
        // are joined by a plain hyphen.
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getSkillStatusInfo().getStartPile()) + "-" + MapUtils.pileFormat(bean.getSkillStatusInfo().getEndPile()));
        holder.setText(R.id.tv_time, bean.getCreatTime());

        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        TextView tvSubmit = (TextView) holder.setViewBind(R.id.tv_submit);

        // isSubmit takes precedence over isApprove; each icon needs explicit bounds because
        // setCompoundDrawables draws with the drawable's current bounds, 10 by 8 for submit and 10
        // by 10 for approve; with neither flag the button is GONE.
        if (bean.isSubmit()) {
            tvSubmit.setText("上报");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (bean.isApprove()) {
            tvSubmit.setText("审核");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sh);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_10));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }

        // The status marker is shown only when the record is flagged as sent back.
        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);

        // One callback serves both button labels, so the receiver must read the bean's flags to
        // know which action was meant.
        tvSubmit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSubmit(v, position, bean);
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


        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
    }
}
