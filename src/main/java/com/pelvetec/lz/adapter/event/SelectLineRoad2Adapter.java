/*
 * Lists PatrolRoadLine rows, each of which can expand into a nested list of its child PatrolRoad
 * sections. A single selected index is kept in selectPosition. Tapping a row sets that index. In
 * line-only mode the tap reports the line at once. In road mode it either asks the listener to
 * load the line's roads, when it has none, or rebinds all rows so the chosen one expands. Tapping
 * a road in the nested list reports both its line and that road through OnSelectListener.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * Description:路线适配器
 */
public class SelectLineRoad2Adapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {

    /**
     * Index of the highlighted, expanded row; -1 matches no position, so every row starts
     * unselected.
     */
    private int selectPosition = -1;
    /**
     * When true, tapping a line expands its roads instead of reporting the line alone. It is fixed
     * at construction.
     */
    private boolean isSelectRoad = false;
    private OnSelectListener onSelectListener;
    private String searchValue = "";


    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public SelectLineRoad2Adapter(Context context, int layout, List<PatrolRoadLine> List, boolean isSelectRoad) {
        super(context, layout, List);
        this.isSelectRoad = isSelectRoad;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoadLine bean) {

        TextView tv_name = (TextView) holder.setViewBind(R.id.tv_name);
        TextView tv_code = (TextView) holder.setViewBind(R.id.tv_code);

        // The selected row gets primary-colored name and code, a down arrow and a selected icon.
        // Every other row is set back to the normal look, which matters because holders are
        // reused.
        tv_name.setTextColor(CommonUtils.getResColor(selectPosition == position ? R.color.colorPrimary : R.color.textcolor_131313));
        tv_code.setTextColor(CommonUtils.getResColor(selectPosition != position ? R.color.textcolor_404040 : R.color.colorPrimary));
        holder.setImageResource(R.id.iv_arrow, selectPosition == position ? R.mipmap.icon_arrow_down_cp : R.mipmap.icon_arrow_right_black);
        holder.setViewBind(R.id.iv_icon).setSelected(selectPosition == position);


        SpannableStringUtils.setTextSearchSpanDefault(bean.getName(), searchValue, tv_name);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCode(), searchValue, tv_code);

        // A fresh child adapter is built on every bind from the line's current child list, so
        // roads added to that list show up after the next rebind.
        SelectLineRoad2RoadAdapter roadAdapter = new SelectLineRoad2RoadAdapter(context, R.layout.road_recycle_item_select_line_road_road, bean.getChildSection());
        // The nested road list is shown only for the selected row, and only in road mode.
        holder.setRecycleView(R.id.rv_road, roadAdapter).setVisibility(selectPosition == position && isSelectRoad ? View.VISIBLE : View.GONE);

        // Here position is the child row. The line is the bound row that owns this road list.
        roadAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {

                // The inner position indexes bean's child list, so the road passed on belongs to
                // the line bound to this row.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(v, bean, bean.getChildSection().get(position));
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before branching, so both the callback and the following rebind see the
                // new selection.
                selectPosition = position;

                // Line-only mode reports the tapped line with a null road.
                if (!isSelectRoad) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(v, getData().get(selectPosition), null);
                    }
                } else {
                    // With no roads yet, the listener is asked to load them. No rebind happens
                    // here, so the row expands only after its child list is filled and the adapter
                    // is bound again.
                    if (getData().get(selectPosition).getChildSection().isEmpty()) {
                        if (onSelectListener != null) {
                            onSelectListener.onRequestRoad(v, selectPosition, getData().get(selectPosition));
                        }
                    } else {
                        // The roads are already present, so rebinding every row collapses the old
                        // selection and expands the new one.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Host callbacks. onSelect receives the chosen line and, when a nested road was tapped, that
     * road; for a line-only tap it receives null. onRequestRoad receives the tapped position and
     * line when the line's roads must be fetched.
     */
    public interface OnSelectListener {
        void onSelect(View v, PatrolRoadLine line, PatrolRoad road);

        void onRequestRoad(View v, int position, PatrolRoadLine line);
    }
}
