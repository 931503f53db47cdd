/*
 * Binds each TwoThreeRoadBean to one row of a swipeable list. convert fills the name, code, number
 * and creation-time views, chooses what the action button shows, and attaches click handlers to
 * the row body and its submit, edit and delete views. Each handler reads the onClickListener field
 * only when clicked, so a listener set after rows are bound still gets the calls, and with no
 * listener a click does nothing. The keyword field is shared by all rows and is passed with the
 * name and code texts on every bind.
 */
package com.pelvetec.lz.adapter.projectManage.curing.twoThree;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class TwoThreeRoadAdapter extends BaseSwipeRecycleViewAdapter<TwoThreeRoadBean> {

    /**
     * Search term passed with the name and code texts to SpannableStringUtils on each bind; the
     * constructor sets it to "", and a new value reaches only rows that are bound again.
     */
    private String keyWord;

    /**
     * Returns "" in place of null, so callers get a string even after setKeyWord(null).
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

    public TwoThreeRoadAdapter(Context context, int layoutId, List<TwoThreeRoadBean> datas) {
        super(context, layoutId, datas);
        keyWord = "";
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, int position, TwoThreeRoadBean item) {
        // The RecyclerView reuses row views, so any horizontal offset a previous item left on the
        // content view is reset before the row is filled.
        helper.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(item.getProjectName(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(item.getRdPathCode(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_code));
        helper.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(item.getProjectNumber()));
        helper.setText(R.id.tv_time, StringUtil.strEmptyBackLine(item.getCreatTime()));
        helper.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(
                new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onItem(v, position, item);
                    }
                }));
        // tv_submit shows at most one action. isSubmit wins when both flags are true, and with
        // neither flag set the view is GONE.
        TextView textView = ((TextView) helper.setViewBind(R.id.tv_submit));
        if (item.isSubmit()) {
            textView.setText("上报");
            // setCompoundDrawables draws the icon with the drawable's own bounds, so they are set
            // first: the report icon is qb_px_10 by qb_px_8, and the review icon below is qb_px_10
            // square.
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

        // tv_status follows only isBack, whatever the submit button shows.
        helper.setViewVisibility(R.id.tv_status, item.isBack() ?
                View.VISIBLE : View.GONE);

        // 上报
        textView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The same onSubmit fires whether the button reads 上报 or 审核, so the listener must
                // check isSubmit or isApprove on the item to tell them apart.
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
     * Each callback gets the clicked view, the position passed to convert when the row was bound,
     * and the bound item.
     */
    public interface OnClickListener {
        void onItem(View view, int position, TwoThreeRoadBean item);

        void onSubmit(View view, int position, TwoThreeRoadBean item);

        void onEdit(View view, int position, TwoThreeRoadBean item);

        void onDelete(View view, int position, TwoThreeRoadBean item);
    }

}
