/*
 * Binds each VillBuildBean to one row of a swipeable list. It fills name, code, number and
 * creation time, sets the action button from the item's flags, and routes clicks on the row,
 * submit, edit and delete views to one OnClickListener field. That field and the keyword field are
 * shared by every row and read when a row is bound or clicked, not copied in advance. A listener
 * can therefore be set or replaced at any time, and with none set every click is ignored.
 */
package com.pelvetec.lz.adapter.projectManage.curing.villBuild;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class VillBuildAdapter extends BaseSwipeRecycleViewAdapter<VillBuildBean> {

    /**
     * Highlight term for the name and code views. It starts as "", and a change shows only after
     * rows are rebound, for example through a notify call.
     */
    private String keyWord;

    /**
     * Never returns null: a null field is reported as "".
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VillBuildAdapter(Context context, int layoutId, List<VillBuildBean> datas) {
        super(context, layoutId, datas);
        keyWord = "";
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, int position, VillBuildBean item) {
        // Clears any translation left on a recycled row, so a reused view does not keep an earlier
        // item's position.
        helper.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(item.getProjectName(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(item.getRdPathCode(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_code));
        helper.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(item.getProjectNumber()));
        // The creation time is set as it is, without the strEmptyBackLine wrapping used for the
        // project number.
        helper.setText(R.id.tv_time, item.getCreatTime());
        helper.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(
                new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onItem(v, position, item);
                    }
                }));
        // If isSubmit is true the button reads 上报 whatever isApprove says. isApprove alone gives
        // 审核, and neither flag hides the button.
        TextView textView = ((TextView) helper.setViewBind(R.id.tv_submit));
        if (item.isSubmit()) {
            textView.setText("上报");
            // Bounds are required before setCompoundDrawables, which uses them rather than the
            // intrinsic size: the report icon is qb_px_10 wide and qb_px_8 high, the review icon
            // qb_px_10 on both sides.
            Drawable drawable1 = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            drawable1.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_8));
            textView.setCompoundDrawables(drawable1, null, null, null);
            textView.setVisibility(View.VISIBLE);
        } else if (item.isApprove()) {
            textView.setText("审核");
            Drawable drawable2 = CommonUtils.getResDrawable(R.mipmap.icon_sh);
            drawable2.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_10),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_10));
            textView.setCompoundDrawables(drawable2, null, null, null);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);

        // The status tag depends only on isBack, separately from the submit button.
        helper.setViewVisibility(R.id.tv_status, item.isBack() ?
                View.VISIBLE : View.GONE);

        // 上报
        textView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // This one callback serves both the 上报 and 审核 states, so the receiver reads the
                // item's flags to decide what to do.
                if (onClickListener != null)
                    onClickListener.onSubmit(v, position, item);
            }
        }));
        // 编辑
        helper.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener
                (new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onEdit(v, position, item);
                    }
                }));
        // 删除
        helper.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener
                (new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onDelete(v, position, item);
                    }
                }));
    }

    /**
     * The position is the value passed to convert when this row was last bound.
     */
    public interface OnClickListener {
        void onItem(View view, int position, VillBuildBean item);

        void onSubmit(View view, int position, VillBuildBean item);

        void onEdit(View view, int position, VillBuildBean item);

        void onDelete(View view, int position, VillBuildBean item);
    }

}
