/*
 * Binds ProjectLedgerInfo records to swipeable rows. Each row shows the project name with the
 * keyword highlighted, and a total-amount line built from resource strings in which the amount
 * itself is coloured. Row and delete taps reach the host's OnClickListener with the position and
 * record. This adapter has no edit callback.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerProjectAdapter extends BaseSwipeRecycleViewAdapter<ProjectLedgerInfo> {

    /**
     * May be set to null. getKeyWord reports that as an empty string, while convert uses the field
     * directly.
     */
    private String keyWord = "";
    private OnClickListener onClickListener;


    public LedgerProjectAdapter(Context context, int layoutId, List<ProjectLedgerInfo> datas) {
        super(context, layoutId, datas);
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
    protected void convert(final BaseSwipeViewHolder holder, final int position, final ProjectLedgerInfo bean) {
        // Clears a slide offset that a recycled row may keep from its previous item.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getProName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));

        String amountText;

        // An empty amount string is replaced by 0, so the label is followed by 0 and the unit
        // rather than by two bare spaces.
        if (bean.getTotalProMnoey().isEmpty()) {
            amountText = "0";
        } else {
            amountText = bean.getTotalProMnoey();
        }


        // Label, amount and unit are joined with single spaces. The same amountText then serves as
        // the search term, so it matches its own part of this string.
        String input = CommonUtils.getResString(R.string.total_project_amount) + " " + amountText + " " + CommonUtils.getResString(R.string.ten_thousand_yuan);


        // amountText is passed as the search term, so the amount part of the text is drawn in
        // colorPrimary.
        SpannableStringUtils.setTextSearchSpan(input, amountText, (TextView) holder.setViewBind(R.id.tv_money), R.color.colorPrimary);

        // The listener is read at tap time, and the position and record are those of this bind.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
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

    /**
     * Only row and delete callbacks exist, matching the two handlers set in convert.
     */
    public interface OnClickListener {

        void onItem(View view, int pos, ProjectLedgerInfo info);

        void onDelete(View view, int pos, ProjectLedgerInfo info);
    }
}
