/*
 * Binds bus service project records from special rural road maintenance into swipeable rows, and
 * highlights the search keyword in the project name. Each row has four actions: a content tap, a
 * submit or approve button, an edit button and a delete button. All four are forwarded to the
 * single OnClickListener the adapter holds. The submit button's label and icon are chosen from the
 * record's flags on every bind. The button is hidden for records that are neither submittable nor
 * approvable.
 */
package com.pelvetec.lz.adapter.projectManage.curing.busService;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 农村公路专项养护 公交服务工程 适配器
 */

public class BusServiceAdapter extends BaseSwipeRecycleViewAdapter<BusServiceBean> {

    private String keyWord = "";
    private OnClickListener onClickListener;

    public BusServiceAdapter(Context context, int layoutId, List<BusServiceBean> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BusServiceBean bean) {
        // Holders are reused, so any horizontal offset an earlier swipe left on the content view
        // is cleared before the row is filled.
        holder.setViewBind(R.id.item_content)
                .setTranslationX(0)
                ;
        // Only the name is keyword-highlighted; the other fields pass through
        // StringUtil.strEmptyBackLine.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getProjectName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // In this list, tv_code shows the plan project genre and tv_unit shows the project number.
        holder.setText(R.id.tv_code, StringUtil.strEmptyBackLine(bean.getPlanProjectGenre()));
        holder.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getProjectNumber()));
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getCreatTime()));

        holder.setViewBind(R.id.item_content)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) onClickListener.onItem(v, position, bean);
                    }
                }));
        TextView tvSubmit = (TextView) holder.setViewBind(R.id.tv_submit);
        // isSubmit is checked first, so a record with both flags gets the 上报 label.
        if (bean.isSubmit()) {//填报
            tvSubmit.setText("上报");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set first. The submit icon is qb_px_10 wide and qb_px_8 tall.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (bean.isApprove()) {//审核
            tvSubmit.setText("审核");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sh);
            // The approve icon is square, qb_px_10 on both sides.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_10));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets visibility explicitly, so a recycled row never keeps a button that
            // belonged to another record.
            tvSubmit.setVisibility(View.GONE);
        }
        // The status view is shown only for records flagged isBack.
        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);
        // Both labels report through onSubmit, so the host tells submit from approve by the
        // record's flags rather than by the callback. The listener is attached even while the
        // button is hidden.
        tvSubmit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onSubmit(v, position, bean);
            }
        }));

        // Edit and delete get the same bound position and record as the row tap.
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onEdit(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onDelete(v, position, bean);
            }
        }));
    }

    /**
     * Host callbacks, one per clickable view. Each click does nothing while no listener is set.
     */
    public interface OnClickListener {
        void onItem(View view, int position, BusServiceBean bean);

        void onSubmit(View view, int position, BusServiceBean bean);

        void onEdit(View view, int position, BusServiceBean bean);

        void onDelete(View view, int position, BusServiceBean bean);
    }
}
