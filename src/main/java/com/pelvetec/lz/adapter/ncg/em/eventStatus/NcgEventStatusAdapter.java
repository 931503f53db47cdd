/*
 * Binds NcgEventStatusBean records to swipeable list rows with search highlighting and three tap
 * targets. Each row shows the fill time and area name as text, and highlights the current keyword
 * in the unit name and filler name. convert attaches listeners for the row body, a delete button
 * and an edit button, and each one forwards to the single OnClickListener set on the adapter. Call
 * setKeyWord before the list is rebound so the new highlight takes effect.
 */
package com.pelvetec.lz.adapter.ncg.em.eventStatus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NcgEventStatusAdapter extends BaseSwipeRecycleViewAdapter<NcgEventStatusBean> {


    /**
     * This is the search term highlighted in the unit and user fields, and it starts empty.
     */
    private String keyWord = "";

    private OnClickListener onClickListener;

    public NcgEventStatusAdapter(Context context, int layoutResId, List<NcgEventStatusBean> data) {
        super(context, layoutResId, data);
    }

    public String getKeyWord() {
        // Returns an empty string when the field is null. convert reads the field directly rather
        // than through this getter.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder helper, final int position, final NcgEventStatusBean bean) {

        // Sets the content view's translation back to 0, so a reused row that was left swiped open
        // is shown closed again.
        helper.setViewBind(R.id.item_content).setTranslationX(0);

        // The fill time is shown as the raw string, passed through strEmptyBackLine, and is not
        // parsed as a date.
        helper.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getFillTime()));

        helper.setText(R.id.tv_unit, StringUtil.strEmptyBackLine(bean.getAreaName()));

        // The keyword is highlighted in the unit-name and fill-name texts through
        // SpannableStringUtils.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getUnitName(), keyWord, (TextView) helper.setViewBind(R.id.tv_area));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillName(), keyWord, (TextView) helper.setViewBind(R.id.tv_user));

        // Each listener is wrapped in NoDoubleClickLisetener with the argument 2000 and reports
        // the position captured at bind time. Nothing is called when no listener has been set.
        helper.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        helper.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        helper.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }


    /**
     * Callbacks for delete, row-body and edit taps. Each receives the tapped view, the bound
     * position and the bean.
     */
    public interface OnClickListener {
        void onDelete(View view, int position, NcgEventStatusBean data);

        void onItem(View view, int position, NcgEventStatusBean data);

        void onEdit(View view, int position, NcgEventStatusBean data);
    }

}
