/*
 * Binds SecurityInfo records to swipeable list rows, highlighting the search keyword in the
 * project name and showing area, fund, distance and an optional subtotal/year group. Taps on the
 * row body, the edit button and the delete button each go through a NoDoubleClickLisetener
 * wrapper. Each tap is then forwarded to one OnClickListener along with the row position and bean.
 * The keyword is shared by all rows, so after calling setKeyWord the rows must be bound again
 * before the new highlighting appears.
 */
package com.pelvetec.lz.adapter.ledger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class LedgerSecurityAdapter extends BaseSwipeRecycleViewAdapter<SecurityInfo> {


    /**
     * Term highlighted in the project name; convert passes it to the highlighter as stored,
     * including null if the setter was given null.
     */
    private String keyWord = "";

    /**
     * Receives row, edit and delete taps; while it is null, every tap is silently ignored.
     */
    private OnClickListener onClickListener;

    /**
     * Turns a null keyword into "" for callers; convert itself reads the field directly and gets
     * no such guard.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    /**
     * Only stores the value; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public LedgerSecurityAdapter(Context context, int layoutID, List<SecurityInfo> datalist) {
        super(context, layoutID, datalist);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final SecurityInfo bean) {


        // Puts the content layer back at zero horizontal offset, so a recycled holder that was
        // shifted sideways starts in its resting place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind
                (R.id.tv_project));

        holder.setText(R.id.tv_area, bean.getAreaName());

        // Fund is divided by 10000 and printed with four decimals, e.g. 123456 becomes "12.3456".
        holder.setText(R.id.tv_funds, "" + String.format("%.4f", bean.getFund() / 10000D));

        holder.setText(R.id.tv_dis, "" + StringUtil.mToKM(bean.getDistance()));

        Group group_year = (Group) holder.setViewBind(R.id.group_year);


        // A null subtotal hides the whole year group; the texts inside it are only refreshed when
        // the group is shown.
        if (bean.getSubTotal() == null) {
            group_year.setVisibility(View.GONE);
        } else {
            group_year.setVisibility(View.VISIBLE);

            // Subtotal uses the same scaling as the fund, e.g. 50000 becomes "5.0000".
            holder.setText(R.id.tv_subtotal, "" + String.format("%.4f", bean.getSubTotal() / 10000D));

            holder.setText(R.id.tv_year, "" + bean.getYear());

        }


        // position and bean are captured per bind, so each listener reports the item this holder
        // was last bound to.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new
                                                                                                    OnNoDoubleClickLisetener() {
                                                                                                        @Override
                                                                                                        public void
                                                                                                        onClick(View v) {
                                                                                                            if
                                                                                                                    (onClickListener
                                                                                                                              != null)
                                                                                                                onClickListener.onItem(v, position, bean);
                                                                                                        }
                                                                                                    }));

        (holder.setViewBind(R.id.tv_edit)).setOnClickListener(new NoDoubleClickLisetener(new
                                                                                                 OnNoDoubleClickLisetener() {
                                                                                                     @Override
                                                                                                     public void
                                                                                                     onClick(View v) {
                                                                                                         if (onClickListener
                                                                                                                     != null)
                                                                                                             onClickListener.onEdit(v, position, bean);
                                                                                                     }
                                                                                                 }));

        (holder.setViewBind(R.id.tv_delete)).setOnClickListener(new NoDoubleClickLisetener(new
                                                                                                   OnNoDoubleClickLisetener() {
                                                                                                       @Override
                                                                                                       public void
                                                                                                       onClick(View v) {
                                                                                                           if (onClickListener
                                                                                                                       != null)
                                                                                                               onClickListener.onDelete(v, position, bean);
                                                                                                       }
                                                                                                   }));

    }

    /**
     * Contract for the three tappable areas of a row; each call gets the tapped view, the position
     * captured at bind time and the bean.
     */
    public interface OnClickListener {

        void onItem(View view, int position, SecurityInfo bean);

        void onEdit(View view, int position, SecurityInfo bean);

        void onDelete(View view, int position, SecurityInfo bean);
    }
}
