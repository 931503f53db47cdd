/*
 * Lists sibling towns for a popup, optionally after a "please select" header row, and keeps one
 * selection in the towns' own isSelect flags. When the header is shown, each list position is one
 * more than the data index; getItemCount, onBindViewHolder, convert and the click handler all
 * allow for this. A tap clears earlier flags, flags the tapped town and runs updateAll to refresh
 * state and views. It then passes the position and the town to OnItemClickListner.
 */
package com.pelvetec.lz.adapter.town;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 所有下级行政区域显示适配器
 */
public class TownAllPopWindowAdapter extends BaseRecycleViewAdapter_T<TownInfo> {

    /**
     * updateAll sets this to one more than the index of the last flagged town, or to 0 if no town
     * is flagged. For example, towns A, B and C with B flagged give 2.
     */
    private int oldposition = 0;

    @Override
    public void updateAll(List<TownInfo> townInfos) {
        boolean haveSelect = false;
        for (int i = 0; i < townInfos.size(); i++) {
            if (townInfos.get(i).isSelect()) {
                oldposition = i + 1;
                haveSelect = true;
            }
        }
        if (!haveSelect) {
            oldposition = 0;
        }
        super.updateAll(townInfos);
    }

    private boolean isShowPleaseSelect = false;

    private OnItemClickListner onItemClickListner;

    public TownAllPopWindowAdapter(Context context, int layoutId, List<TownInfo> data) {
        super(context, layoutId, data);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * The header adds one row beyond the data size.
     */
    @Override
    public int getItemCount() {
        if (isShowPleaseSelect) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }

    public void setShowPleaseSelect(boolean showPleaseSelect) {
        isShowPleaseSelect = showPleaseSelect;
    }

    public boolean isShowPleaseSelect() {
        return isShowPleaseSelect;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isShowPleaseSelect) {
            if (position == 0) {
                // The header row is bound with a null bean, which convert and the click callback
                // must accept.
                convert(holder, position, null);
            } else {
                convert(holder, position, getData().get(position - 1));
            }
        } else {
            convert(holder, position, getData().get(position));

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TownInfo bean) {
        // The header title is the first town's parent name, or a please-choose prompt when the
        // list is empty. The header shows as selected only when no town is flagged.
        if (position == 0 && isShowPleaseSelect) {
            String title;
            if (getData().isEmpty()) {
                title = CommonUtils.getResString(R.string.please_choose);
            } else {
                title = getData().get(0).getPName();
            }
            boolean haveSelect = false;
            for (TownInfo town : getData()) {
                if (town.isSelect()) {
                    haveSelect = true;
                    holder.setText(R.id.tv_name, title).setSelected(false);
                    holder.setViewVisibility(R.id.iv_select, View.GONE);
                    break;
                }
            }
            if (!haveSelect) {
                holder.setText(R.id.tv_name, title).setSelected(true);
                holder.setViewVisibility(R.id.iv_select, View.VISIBLE);
            }
        } else {
            holder.setText(R.id.tv_name, bean.getName()).setSelected(bean.isSelect());
            holder.setViewVisibility(R.id.iv_select, bean.isSelect() ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Flags are cleared only when updateAll last found a flagged town. The updateAll
                // call below then recomputes oldposition, replacing the value set here.
                if (oldposition > 0) {
                    for (TownInfo bean : getData()) {
                        bean.setSelect(false);
                    }
                }
                oldposition = position;
                // Without the header, the position is the data index. With it, position 0 is the
                // header and flags nothing, and any other position maps to index position - 1.
                if (!isShowPleaseSelect) {
                    getData().get(position).setSelect(true);
                } else if (position > 0) {
                    getData().get(position - 1).setSelect(true);
                }
                updateAll(getData());
                if (onItemClickListner != null) {
                    // For the header row, bean is null.
                    onItemClickListner.onItemSelect(v, position, bean);
                }
            }
        }));

    }


    public interface OnItemClickListner {
        void onItemSelect(View v, int position, TownInfo town);
    }

}
