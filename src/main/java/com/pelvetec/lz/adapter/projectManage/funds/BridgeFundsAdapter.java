/*
 * Binds each BridgeFundsInfo to one row of a swipeable list. It shows the project name, the bridge
 * code and the appear time, and an action button taken from the submit and approve flags. An edit
 * view appears only for editable items, and the adapter has no delete action. Clicks on the row,
 * the action button and the edit view go to one OnClickListener field, which is read at click
 * time, so a null listener makes them do nothing.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeFundsAdapter extends BaseSwipeRecycleViewAdapter<BridgeFundsInfo> {
    /**
     * Term passed with the project name to SpannableStringUtils on each bind; the constructor sets
     * it to "".
     */
    private String keyWord;

    /**
     * Turns a null keyword into "" for callers.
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

    public BridgeFundsAdapter(Context context, int layoutId, List<BridgeFundsInfo> datas) {
        super(context, layoutId, datas);
        keyWord = "";
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, int position, BridgeFundsInfo item) {
        // Resets the horizontal offset of the reused content view before filling it for this item.
        helper.setViewBind(R.id.item_content).setTranslationX(0);
        // The name goes through strEmptyBackLine before it is passed with the keyword to the
        // TextView.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(item.getProjectName())
                , keyWord, (TextView) helper.setViewBind(R.id.tv_name));
        // tv_code always shows "-", and tv_unit below shows the bridge code instead.
        helper.setText(R.id.tv_code, "-");
        helper.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(item.getBridgeCode()));
        helper.setText(R.id.tv_time, StringUtil.strEmptyBackLine(item.getAppearTime()));
        helper.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(
                new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onItem(v, position, item);
                    }
                }));
        // isSubmit is checked before isApprove, so when both are true the button shows 上报, and
        // when neither is true it is GONE.
        TextView textView = ((TextView) helper.setViewBind(R.id.tv_submit));
        if (item.isSubmit()) {
            textView.setText("上报");
            Drawable drawable1 = CommonUtils.getResDrawable(R.mipmap.icon_sb);
            // The bounds must be set before setCompoundDrawables, which draws at those bounds: the
            // report icon is qb_px_10 by qb_px_8 and the review icon qb_px_10 square.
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

        helper.setViewVisibility(R.id.tv_status, item.isBack() ?
                View.VISIBLE : View.GONE);

        // 上报
        textView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Both button states call onSubmit, so the listener tells them apart from the
                // item's flags.
                if (onClickListener != null)
                    onClickListener.onSubmit(v, position, item);
            }
        }));
        // 编辑
        helper.setViewVisibility(R.id.tv_edit, item.isEdit() ?
                View.VISIBLE : View.GONE);
        // The listener is attached even when isEdit hid the view, and a GONE view takes no clicks,
        // so onEdit fires only for editable items.
        helper.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener
                (new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onEdit(v, position, item);
                    }
                }));
    }

    /**
     * Callbacks receive the clicked view, the position given to convert, and the item.
     */
    public interface OnClickListener {
        void onItem(View view, int position, BridgeFundsInfo item);

        void onSubmit(View view, int position, BridgeFundsInfo item);

        void onEdit(View view, int position, BridgeFundsInfo item);

    }
}
