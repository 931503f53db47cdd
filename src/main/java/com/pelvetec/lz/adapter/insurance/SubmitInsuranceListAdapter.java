/*
 * Binds saved insurance requests in a swipeable list, showing the save time, the event name, and
 * the road section with its fault file. The content area, upload button and slide view each
 * forward a tap to one method of the OnClickListener. Each tap carries the position and request
 * captured when the row was bound. convert itself neither uploads nor removes anything; that is
 * left to the listener.
 */
package com.pelvetec.lz.adapter.insurance;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.insurance.InsuranceRequest;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SubmitInsuranceListAdapter extends BaseSwipeRecycleViewAdapter<InsuranceRequest> {

    private OnClickListener onClickListener;
    private String searchValue = "";

    public SubmitInsuranceListAdapter(Context context, int layoutId, List<InsuranceRequest> data) {
        super(context, layoutId, data);
    }

    /**
     * Only onDelete receives the typed InsuranceRequest; the other two hand it over as Object.
     */
    public interface OnClickListener {
        void onItem(View view, int position, Object item);

        void onDelete(View view, int position, InsuranceRequest item);

        void onUpload(View view, int position, Object item);
    }


    public void setOnClickListener(SubmitInsuranceListAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final InsuranceRequest bean) {
        // Puts the content view back at zero horizontal offset, so a reused row that was left
        // swiped open shows closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getSaveTime()));

        holder.setText(R.id.tv_title, bean.getEventName());
        // The road section name and the fault file are joined with two spaces, with no unit text
        // added.
        holder.setText(R.id.tv_value, bean.getRoadSectionName() + "  " + bean.getFaultFile());

        final Button btnUpload = (Button) holder.setViewBind(R.id.btn_upload);
        // Made visible on every bind so the reused button never keeps a hidden state from another
        // row.
        btnUpload.setVisibility(View.VISIBLE);

        holder.setViewBind(R.id.item_content)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onItem(v, position, bean);
                        }
                    }
                }));
        btnUpload.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onUpload(v, position, bean);
                }
            }
        }));
        // Delete is triggered from the slide view, not the content area, so a plain row tap never
        // reaches onDelete.
        holder.setViewBind(R.id.item_slide)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onDelete(v, position, bean);
                        }
                    }
                }));
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
