/*
 * Shows a list of TravelBean rows that can be swiped sideways, marks the adapter's keyword in each
 * row's project name and road path code, and shows the project number and creation time. Taps on
 * the row body, the submit/approve button and the edit and delete buttons all go to one listener
 * that the caller sets on the adapter. That listener is read only at tap time. The bean's flags
 * decide whether the action button reads 上报 or 审核 or is hidden, and isBack alone controls the
 * returned marker.
 */
package com.pelvetec.lz.adapter.projectManage.curing.travel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class TravelAdapter extends BaseSwipeRecycleViewAdapter<TravelBean> {

    /**
     * Every callback receives the tapped view, the row position captured when convert ran, and the
     * bean bound to that row.
     */
    public interface OnClickListener {
        void onItem(View view, int position, TravelBean bean);

        void onSubmit(View view, int position, TravelBean bean);

        void onEdit(View view, int position, TravelBean bean);

        void onDelete(View view, int position, TravelBean bean);
    }

    private OnClickListener onClickListener;
    /**
     * Starts as ""; convert reads the field directly, while getKeyWord turns a stored null into
     * "".
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TravelAdapter(Context context, int layoutId, List<TravelBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Row views are reused, so each visibility and text that depends on the bean is set again on
     * every call; without this, a reused row could show another bean's button or marker.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final TravelBean bean) {
        //关闭侧滑
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // The keyword is marked in both the project name and the road path code through
        // SpannableStringUtils.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getProjectName(), keyWord, ((TextView) holder.setViewBind(R.id.tv_name)));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, ((TextView) holder.setViewBind(R.id.tv_code)));
        // The project number fills tv_unit, which stays visible in this list.
        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getProjectNumber()));
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getCreatTime()));
        //item点击事件
        holder.setViewBind(R.id.item_content)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, a tap is simply ignored; because the null check
                        // runs at tap time, a listener set after binding still works.
                        if (onClickListener != null) {
                            onClickListener.onItem(view, position, bean);
                        }
                    }
                }));
        TextView tvSubmit = (TextView) holder.setViewBind(R.id.tv_submit);
        // The submit flag wins: if both isSubmit and isApprove are true, the row shows 上报.
        if (bean.isSubmit()) {
            tvSubmit.setText("上报");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set here, at
            // qb_px_10 by qb_px_8.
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
            // With neither flag set, the button is GONE and the listener attached below gets no
            // taps.
            tvSubmit.setVisibility(View.GONE);
        }
        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);
        // The same onSubmit fires for 上报 and 审核; callers branch on the bean's flags.
        tvSubmit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onSubmit(view, position, bean);
                }
            }
        }));
        // Edit and delete are wired on every row, whatever the bean's state is.
        holder.setViewBind(R.id.tv_edit)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickListener != null) {
                            onClickListener.onEdit(view, position, bean);
                        }
                    }
                }));
        holder.setViewBind(R.id.tv_delete)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickListener != null) {
                            onClickListener.onDelete(view, position, bean);
                        }
                    }
                }));
    }
}
