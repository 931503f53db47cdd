/*
 * Binds DailyFundsInfo items to rows of a swipeable list. None of the item's fields are read: the
 * name, funds and time views are set to empty text. The item only reaches the OnClickListener
 * through the row, edit and delete handlers. The listener field is read when a view is clicked,
 * and with no listener set clicks are ignored.
 */
package com.pelvetec.lz.adapter.projectManage.funds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.funds.DailyFundsInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class DailyFundsAdapter extends BaseSwipeRecycleViewAdapter<DailyFundsInfo> {
    /**
     * Keyword passed with the empty name text on each bind; "" from the constructor.
     */
    private String keyWord;

    /**
     * Maps a null keyword to "".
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

    public DailyFundsAdapter(Context context, int layoutId, List<DailyFundsInfo> datas) {
        super(context, layoutId, datas);
        keyWord = "";
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, int position, DailyFundsInfo item) {
        // Resets the horizontal offset of a reused row so it does not keep an earlier item's
        // position.
        helper.setViewBind(R.id.item_content).setTranslationX(0);
        // The name view gets fixed empty text, and tv_funds and tv_time below are cleared the same
        // way, so every row shows blank text whatever the item holds.
        SpannableStringUtils.setTextSearchSpanDefault("",
                keyWord, (TextView) helper.setViewBind(R.id.tv_name));
        helper.setText(R.id.tv_funds, "");
        helper.setText(R.id.tv_time, "");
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
        // 删除
        helper.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener
                (new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        // Delete clicks pass the bound position and item, so the listener decides
                        // what to remove.
                        if (onClickListener != null)
                            onClickListener.onDelete(v, position, item);
                    }
                }));
    }

    /**
     * Receivers get the clicked view, the position given to convert when the row was bound, and
     * the item.
     */
    public interface OnClickListener {
        void onItem(View view, int position, DailyFundsInfo item);

        void onEdit(View view, int position, DailyFundsInfo item);

        void onDelete(View view, int position, DailyFundsInfo item);
    }

}
