/*
 * Lists disaster records in swipe rows. Each row shows the filling date and the name through
 * StringUtil.strEmptyBackLine, and the keyword is highlighted in both the road path name and the
 * road path code. Taps on the row body, delete and edit go to one listener interface. Unlike the
 * permission check in similar lists, delete and edit are always bound here.
 */
package com.pelvetec.lz.adapter.zrzh.bt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class DisasterBTAdapter extends BaseSwipeRecycleViewAdapter<DisasterBean> {

    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public DisasterBTAdapter(Context context, int layoutId, List<DisasterBean> data) {
        super(context, layoutId, data);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final DisasterBean bean) {

        // Resets the content view's horizontal offset. A reused row that was left shifted
        // therefore starts unshifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        // The date keeps only year, month and day, so a filling date renders as, for example,
        // "2021-06-15".
        holder.setText(R.id.tv_time,StringUtil.strEmptyBackLine( DateTimeUtil.longToString(bean.getFillingDate(), "yyyy-MM-dd")));

        holder.setText(R.id.tv_disaster_name,StringUtil.strEmptyBackLine(bean.getName()));
        // The same keyword is matched in two fields. A record can therefore be highlighted by
        // either its path name or its path code.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_code));
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        // Delete and edit handlers are set on every row with no visibility check. Each is wrapped
        // in NoDoubleClickLisetener with 2000 and does nothing while no listener is set.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));

    }

    /**
     * Every callback gets the tapped view, the row position captured at bind time and that row's
     * record.
     */
    public interface OnClickListener {
        void onItem(View view, int position, DisasterBean bean);

        void onDelete(View view, int position, DisasterBean bean);

        void onEdit(View view, int position, DisasterBean bean);
    }
}
