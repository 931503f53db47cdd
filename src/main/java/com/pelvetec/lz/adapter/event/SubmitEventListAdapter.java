/*
 * Lists saved EventUploadRequest records in swipeable rows that show save time, event name, start
 * and end position, and the fault file. Open, upload and delete actions are routed to one
 * OnClickListener. Each handler is wrapped in NoDoubleClickLisetener and captures the position and
 * bean from its own bind.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SubmitEventListAdapter extends BaseSwipeRecycleViewAdapter<EventUploadRequest> {
    private OnClickListener onClickListener;
    private String searchValue = "";

    public SubmitEventListAdapter(Context context, int layout, List<EventUploadRequest> List) {
        super(context, layout, List);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final EventUploadRequest bean) {
        // The content offset is reset on every bind, so a reused holder that was left swiped shows
        // closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getSaveTime()));
        holder.setText(R.id.tv_title, bean.getEventName());
        // Positions are joined with a hyphen, followed by two spaces and the fault file value.
        holder.setText(R.id.tv_value, bean.getStartPosition() + "-" + bean.getEndPosition() + "  " + bean.getFaultFile());

        Button btn_upload = (Button) holder.setViewBind(R.id.btn_upload);
        // The upload button is set visible on every bind.
        btn_upload.setVisibility(View.VISIBLE);

        // Tapping the content area reports the record as an item open.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        // The upload button sends the same position and record to onUpload.
        btn_upload.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onUpload(v, position, bean);
                }
            }
        }));


        // Tapping the slide-out area reports a delete request for this record.
        holder.setViewBind(R.id.item_slide).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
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

    /**
     * onItem and onUpload receive the record typed as Object, while onDelete receives it as
     * EventUploadRequest.
     */
    public interface OnClickListener {

        void onItem(View v, int position, Object item);

        void onUpload(View v, int position, Object item);

        void onDelete(View v, int position, EventUploadRequest item);

    }
}
