/*
 * Binds each bridge reserve record into a swipeable list row and sends row actions to one
 * registered callback. convert marks the search keyword in the name and code, shows a build-nature
 * badge and a submit or approve button, and attaches four click handlers that report the bound
 * position and bean. The keyword and callback are adapter-wide state read at bind time, so set
 * them before the list binds, or rebind the rows after changing them.
 */
package com.pelvetec.lz.adapter.projectManage.reserve.bridge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeReserveAdapter extends BaseSwipeRecycleViewAdapter<BridgeReserveInfo> {
    /**
     * Single receiver for all four row actions; while it is null every click is ignored, since
     * each handler checks it first.
     */
    private OnClickListener onClickListener;
    /**
     * Starts empty; setKeyWord may store null, which getKeyWord reports as empty, while convert
     * passes the stored value itself to the highlighter.
     */
    private String keyWord = "";

    public BridgeReserveAdapter(Context context, int layoutId, List<BridgeReserveInfo> datas) {
        super(context, layoutId, datas);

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
     * Each callback receives the clicked view, the position captured when the row was bound, and
     * that row's bean.
     */
    public interface OnClickListener {
        void onItem(View view, int position, BridgeReserveInfo reserveInfo);

        void onSubmit(View view, int position, BridgeReserveInfo reserveInfo);

        void onEdit(View view, int position, BridgeReserveInfo reserveInfo);

        void onDelete(View view, int position, BridgeReserveInfo reserveInfo);
    }

    /**
     * Rebuilds the row's text, badge, button and listeners on every bind, so callbacks always
     * report the position and bean from the latest bind; the X offset is zeroed first because a
     * recycled holder may still show a previous row swiped open.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, BridgeReserveInfo bean) {
        // reset the swipe offset of the item content
        holder.setViewBind(R.id.item_content).setTranslationX(0.0f);

        TextView tvName = (TextView) holder.setViewBind(R.id.tv_name);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeName(), keyWord, tvName);

        TextView tvCode = (TextView) holder.setViewBind(R.id.tv_code);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeCode(), keyWord, tvCode);

        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getBridgePile()));
        TextView tvType = (TextView) holder.setViewBind(R.id.tv_type);
        tvType.setTag(position);
        int tag = (int) tvType.getTag();
        if (tag == position) {
            // equals is called on the build nature itself, so it must be non-null; only the two
            // exact labels show the badge, blue-bordered for the first and red for the second, and
            // any other value hides it.
            if (bean.getBuildNature().equals("拆除重建")) {
                tvType.setText("拆除重建");
                tvType.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
                tvType.setBackgroundResource(R.drawable.text_bg_blue_border_blue);
                holder.setViewVisibility(R.id.tv_type, View.VISIBLE);
            } else if (bean.getBuildNature().equals("维修加固")) {
                tvType.setText("维修加固");
                tvType.setTextColor(CommonUtils.getResColor(R.color.red));
                tvType.setBackgroundResource(R.drawable.text_bg_red_border_red);
                holder.setViewVisibility(R.id.tv_type, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_type, View.GONE);
            }
        }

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

        // isSubmit wins when both flags are set; setCompoundDrawables draws with the bounds
        // already on the drawable, so each icon gets explicit bounds first, 10 by 8 for submit and
        // 10 by 10 for approve, from the qb_px dimensions; with neither flag the button is GONE.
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

        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);

        // One callback serves both the submit and approve labels, so the receiver must read the
        // bean's flags to tell them apart; while the button is GONE it cannot be tapped.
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
