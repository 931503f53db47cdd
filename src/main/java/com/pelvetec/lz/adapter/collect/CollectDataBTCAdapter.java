/*
 * Binds bridge, tunnel or culvert records into a swipeable list. The code label is chosen by the
 * btcType given at construction, and taps on the row, delete and edit go to one OnClickListener.
 * Only the label and the click handlers are set per row.
 */
package com.pelvetec.lz.adapter.collect;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.collect.btc.CollectBTC;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 桥梁、隧道、涵洞adapter
 */
public class CollectDataBTCAdapter extends BaseSwipeRecycleViewAdapter<CollectBTC> {

    /**
     * 搜索关键字
     */
    private String keyWord = "";
    /**
     * Fixed at construction: 1 selects the bridge code label, 2 the tunnel label and 3 the culvert
     * label. Any other value leaves tv_code as the layout or an earlier bind left it.
     */
    private int btcType;

    /**
     * Null is returned as an empty string.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private OnClickListener onClickListener;

    /**
     * Stored for lookup at click time; it can be replaced at any point.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * btcType sits between context and layoutId in the argument order.
     */
    public CollectDataBTCAdapter(Context context, int btcType, int layoutId, List<CollectBTC> lists) {
        super(context, layoutId, lists);
        this.btcType = btcType;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CollectBTC bean) {
        // Clears the horizontal shift a recycled row may still carry from being swiped open.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // 1 桥梁, 2 隧道, 3 涵洞
        if (btcType == 1) {
            holder.setText(R.id.tv_code, "桥梁代码");
        }
        if (btcType == 2) {
            holder.setText(R.id.tv_code, "隧道代码");
        }
        if (btcType == 3) {
            holder.setText(R.id.tv_code, "涵洞编码");
        }

        // Handlers capture position and bean from this bind and check the listener when tapped, so
        // a listener set later still receives taps and taps while it is null are dropped.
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
     * Each callback gets the tapped view, the bind-time position and the record.
     */
    public interface OnClickListener {
        void onItem(View v, int position, CollectBTC bean);

        void onDelete(View v, int position, CollectBTC bean);

        void onEdit(View v, int position, CollectBTC bean);
    }
}
