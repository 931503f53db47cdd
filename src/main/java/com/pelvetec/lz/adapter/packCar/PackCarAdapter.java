/*
 * Binds vehicle records into swipeable rows: car number and filler go through the span helper with
 * keyWord, and coded fields go through strEmptyBackLine. Item, delete and edit taps reach the host
 * through OnClickListener, which is looked up at tap time. This adapter never sets the visibility
 * of tv_delete or tv_edit, so those views keep whatever the layout or an earlier bind gave them.
 */
package com.pelvetec.lz.adapter.packCar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.packCar.PackCarBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class PackCarAdapter extends BaseSwipeRecycleViewAdapter<PackCarBean> {

    private OnClickListener onClickListener;
    /**
     * Searched text for the span helper. A null set here reaches convert unchanged, and only
     * getKeyWord maps it to "".
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public PackCarAdapter(Context context, int resource, List<PackCarBean> data) {
        super(context, resource, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, PackCarBean bean) {
        // Clears any swipe offset left on a recycled holder so the row is bound in its unshifted
        // position.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getCarNum(), keyWord, (TextView) holder.setViewBind(R.id.tv_car_number));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getFillPerson(), keyWord, (TextView) holder.setViewBind(R.id.tv_user));
        holder.setText(R.id.tv_line, StringUtil.strEmptyBackLine(bean.getCode01()));
        holder.setText(R.id.tv_tran_number, StringUtil.strEmptyBackLine(bean.getCode02()));
        holder.setText(R.id.tv_pickcar_number, StringUtil.strEmptyBackLine(bean.getCode04()));
        // Code09 and code011 are joined with no separator before the empty check. For example, "A"
        // and "12" give "A12".
        holder.setText(R.id.tv_driver, StringUtil.strEmptyBackLine(bean.getCode09()+bean.getCode011()));
        // Passes 2000 to the click wrapper, where NoticeFormAdapter uses the default constructor.
        // The position is captured at bind time.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onItem(v, position, bean);
            }
        }));

        // Delete and edit taps use the same 2000 wrapper and the same null check on the listener.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onDelete(v, position, bean);
            }
        }));

        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onEdit(v, position, bean);
            }
        }));
    }

    public interface OnClickListener {
        void onItem(View v, int position, PackCarBean bean);

        void onDelete(View v, int position, PackCarBean bean);

        void onEdit(View v, int position, PackCarBean bean);
    }
}
