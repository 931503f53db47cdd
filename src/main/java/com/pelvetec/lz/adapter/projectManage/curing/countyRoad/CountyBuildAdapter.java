/*
 * Binds county and township road construction project records from special rural road maintenance
 * into swipeable rows. The search keyword is highlighted in both the project name and the route
 * code. Each row forwards a content tap, a submit or approve tap, an edit tap and a delete tap to
 * the one OnClickListener field. The submit button's label, icon and visibility are recomputed
 * from the record's flags each time a row is bound.
 */
package com.pelvetec.lz.adapter.projectManage.curing.countyRoad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 农村公路专项养护 县乡道建设项目 适配器
 */

public class CountyBuildAdapter extends BaseSwipeRecycleViewAdapter<CountyBuildBean> {

    /**
     * Highlighted in the name and route code. convert uses this field as it is, while getKeyWord
     * returns "" for null.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public CountyBuildAdapter(Context context, int layoutId, List<CountyBuildBean> data) {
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
    protected void convert(BaseSwipeViewHolder holder, final int position, final CountyBuildBean bean) {
        // Clears any swipe offset left on the reused content view, so the row is bound in its
        // closed position.
        holder.setViewBind(R.id.item_content)
                .setTranslationX(0)
                ;
        SpannableStringUtils.setTextSearchSpanDefault(bean.getProjectName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // Unlike the bus service list, the route code is highlighted here as well.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        // Empty values pass through StringUtil.strEmptyBackLine before display.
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
        // isSubmit takes precedence over isApprove when both are true.
        if (bean.isSubmit()) {//填报
            tvSubmit.setText("上报");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            // The bounds must be set before setCompoundDrawables, which uses them as they are. The
            // submit icon is qb_px_10 by qb_px_8.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (bean.isApprove()) {//审核
            tvSubmit.setText("审核");
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.icon_sh);
            // The approve icon uses qb_px_10 for both width and height.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10), (int) CommonUtils.getResDimen(R.dimen.qb_px_10));
            tvSubmit.setCompoundDrawables(drawable, null, null, null);
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            // Hiding the button explicitly keeps a recycled row from showing the label of the
            // record it held before.
            tvSubmit.setVisibility(View.GONE);
        }
        // The status marker appears only when the record is flagged isBack.
        holder.setViewVisibility(R.id.tv_status, bean.isBack() ? View.VISIBLE : View.GONE);
        tvSubmit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The same onSubmit callback serves both the submit and approve labels; the host
                // tells them apart by reading the record's flags.
                if (onClickListener != null) onClickListener.onSubmit(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onEdit(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Delete, like every other action, passes the position captured when the row was
                // bound.
                if (onClickListener != null) onClickListener.onDelete(v, position, bean);
            }
        }));
    }

    /**
     * One callback per clickable view in a row. Each receives the view, the bound position and the
     * record.
     */
    public interface OnClickListener {
        void onItem(View view, int position, CountyBuildBean bean);

        void onSubmit(View view, int position, CountyBuildBean bean);

        void onEdit(View view, int position, CountyBuildBean bean);

        void onDelete(View view, int position, CountyBuildBean bean);
    }

}
