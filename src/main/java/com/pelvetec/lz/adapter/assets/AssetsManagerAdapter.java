/*
 * Shows asset rows in a swipeable RecyclerView list, highlighting the current keyword in the asset
 * name and the charge name and colouring the status text from the bean. Item taps and the edit and
 * delete buttons revealed by swiping all go to one OnClickListener set by the host, each call
 * carrying the view, the bound position and the bean. The keyword is set from outside and read on
 * every bind, so rows must be rebound after it changes for the highlight to update.
 */
package com.pelvetec.lz.adapter.assets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class AssetsManagerAdapter extends BaseSwipeRecycleViewAdapter<AssetsBean> {

    private String keyWord = "";
    private OnClickListener onClickListener;

    public AssetsManagerAdapter(Context context, int layoutId, List<AssetsBean> data) {
        super(context, layoutId, data);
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
    protected void convert(BaseSwipeViewHolder holder, final int position, final AssetsBean bean) {
        // Holders are reused, so the content layer is moved back to its resting offset; otherwise
        // a row recycled while swiped open would show delete and edit buttons for a different
        // asset.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getChargeName(), keyWord, (TextView) holder.setViewBind(R.id.tv_display_name));
        holder.setText(R.id.tv_status, bean.getEnabledStr(), bean.getEnabledColor());
        // Each click handler captures the position and bean of this bind and is replaced on the
        // next bind; the null check makes taps do nothing until a listener has been set.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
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
     * One callback per tappable area, so the host handles opening, editing and deleting an asset
     * in a single implementation.
     */
    public interface OnClickListener {
        void onItem(View v, int position, AssetsBean bean);

        void onEdit(View v, int position, AssetsBean bean);

        void onDelete(View v, int position, AssetsBean bean);
    }


}
