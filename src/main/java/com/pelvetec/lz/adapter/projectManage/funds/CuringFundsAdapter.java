/*
 * Binds each CuringPlanInfo to one row of a swipeable list. Most of the row (road name, road code
 * and pile range) is read from the item's HnPlanBaseVO, while the funds total and creation time
 * come from the item itself. Clicks on the row body and the edit view are forwarded to one
 * OnClickListener field, read at click time; this adapter has no submit or delete actions.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class CuringFundsAdapter extends BaseSwipeRecycleViewAdapter<CuringPlanInfo> {
    /**
     * Term passed with the road name and road code on each bind; "" until it is set.
     */
    private String keyWord;

    /**
     * Gives "" rather than null.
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

    public CuringFundsAdapter(Context context, int layoutId, List<CuringPlanInfo> datas) {
        super(context, layoutId, datas);
        keyWord = "";
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, int position, CuringPlanInfo item) {
        // Clears any translation left by an earlier item on this reused row.
        helper.setViewBind(R.id.item_content).setTranslationX(0);
        // getHnPlanBaseVO() is dereferenced directly here and below, so every item must carry a
        // non-null base object, or binding throws a NullPointerException.
        SpannableStringUtils.setTextSearchSpanDefault(item.getHnPlanBaseVO().getRdPathName(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(item.getHnPlanBaseVO().getRdPathCode(),
                keyWord, (TextView) helper.setViewBind(R.id.tv_code));
        // The start and end piles are each formatted by MapUtils.pileFormat and joined with " — ",
        // so a row reads as start — end.
        helper.setText(R.id.tv_pile, MapUtils.pileFormat(item.getHnPlanBaseVO().getStartPile())
                + " — " + MapUtils.pileFormat(item.getHnPlanBaseVO().getEndPile()));
        // The funds text is the item's source total passed through StringUtil.yToWStr.
        helper.setText(R.id.tv_funds, StringUtil.yToWStr(item.getSourceTotal()));
        helper.setText(R.id.tv_time, item.getCreatTime());
        helper.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(
                new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.onItem(v, position, item);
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
    }

    /**
     * Only row and edit clicks are reported, each with the view, the bound position and the item.
     */
    public interface OnClickListener {
        void onItem(View view, int position, CuringPlanInfo item);

        void onEdit(View view, int position, CuringPlanInfo item);

    }
}
