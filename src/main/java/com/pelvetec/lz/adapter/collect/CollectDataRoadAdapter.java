/*
 * Binds collected road-section records into a swipeable list. Each row's body, delete button and
 * edit button report taps to a single OnClickListener. convert resets the row's swipe offset and
 * wires the handlers without setting record text. A search keyword can be stored and read back,
 * and a null keyword is read as empty.
 */
package com.pelvetec.lz.adapter.collect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 路段adapter
 */
public class CollectDataRoadAdapter extends BaseSwipeRecycleViewAdapter<CollectRoadBean> {

    /**
     * 搜索关键字
     */
    private String keyWord = "";

    /**
     * Maps a stored null to an empty string.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private OnClickListener onClickListener;

    /**
     * Looked up when a tap arrives rather than at bind time, so it may be set or swapped later;
     * null means taps are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CollectDataRoadAdapter(Context context, int layoutId, List<CollectRoadBean> lists) {
        super(context, layoutId, lists);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CollectRoadBean bean) {
        // Undoes any horizontal translation left on the recycled view so reused rows start closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // The handler holds the position and bean from this bind, so a later list change without a
        // rebind still reports these.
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
        holder.setViewBind(R.id.tv_edit)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onEdit(v, position, bean);
                        }
                    }
                }));
    }

    /**
     * Each callback receives the tapped view, the bind-time position and the road record.
     */
    public interface OnClickListener {
        void onItem(View v, int position, CollectRoadBean bean);

        void onDelete(View v, int position, CollectRoadBean bean);

        void onEdit(View v, int position, CollectRoadBean bean);
    }
}
