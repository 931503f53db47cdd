/*
 * Binds each StaffMonthBean to a swipeable list row and forwards taps on it to an outside
 * listener. The practitioner name and filling person are shown through SpannableStringUtils
 * together with the current search keyword. The phone, drive model and identity-card address go
 * through StringUtil.strEmptyBackLine. The keyword and the listener are adapter-wide state set
 * from outside, and convert reads both each time a row binds. Three tappable views report the
 * position and bean captured at bind time through OnClickListener.
 */
package com.pelvetec.lz.adapter.staffMonth;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StaffMonthAdapter extends BaseSwipeRecycleViewAdapter<StaffMonthBean> {
    private OnClickListener onClickListener;
    /**
     * Search text shared by every row; it starts as an empty string, though setKeyWord also
     * accepts null.
     */
    private String keyWord = "";

    /**
     * Substitutes an empty string for a null keyword.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public StaffMonthAdapter(Context context, int layoutId, List<StaffMonthBean> data) {
        super(context, layoutId, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final StaffMonthBean bean) {
        // Puts item_content back at zero horizontal offset, so a reused row does not keep an
        // offset from an earlier bind.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Only the name and fill-person fields receive the keyword; the other three fields are set
        // as plain text.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getPractitionerName(), keyWord, (TextView) holder.setViewBind(R.id.tv_firm_staff_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        holder.setText(R.id.tv_phone, StringUtil.strEmptyBackLine(bean.getPhoneNumber()));
        holder.setText(R.id.tv_car_type, StringUtil.strEmptyBackLine(bean.getDriveModel()));
        holder.setText(R.id.tv_id_address, StringUtil.strEmptyBackLine(bean.getIdentityCardAddress()));

        // The listener is checked when the tap happens, not when the row binds, so it may be set
        // after rows are shown; with none set, the tap does nothing.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        // Same 2 * 1000 wrapper as the row tap, reporting to onDelete instead.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * One callback per tappable view: item_content calls onItem, tv_delete calls onDelete, tv_edit
     * calls onEdit, each with the tapped view and the position and bean captured at bind time.
     */
    public interface OnClickListener {
        void onItem(View view, int position, StaffMonthBean bean);

        void onDelete(View view, int position, StaffMonthBean bean);

        void onEdit(View view, int position, StaffMonthBean bean);
    }
}
