/*
 * Lists CollectLineBean rows that can expand into nested CollectRoadBean lists, using the same
 * selection flow as the patrol version. Tapping a row stores its index in selectPosition. The tap
 * then reports the line directly, asks the listener to load roads for a line with an empty child
 * list, or rebinds all rows so the chosen line expands. Tapping a nested road reports both the
 * line and that road.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * Description:路线适配器
 */
public class SelectLineRoadCollectAdapter extends BaseRecycleViewAdapter_T<CollectLineBean> {

    /**
     * Index of the highlighted and expanded row; the initial -1 equals no position, so no row
     * starts selected.
     */
    private int selectPosition = -1;
    /**
     * Chosen at construction: false reports lines only, true lets a line expand into its roads.
     */
    private boolean isSelectRoad = false;
    private OnSelectListener onSelectListener;
    /**
     * Search text highlighted in both the name and code fields of each row.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public SelectLineRoadCollectAdapter(Context context, int layout, List<CollectLineBean> List, boolean isSelectRoad) {
        super(context, layout, List);
        this.isSelectRoad = isSelectRoad;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final CollectLineBean bean) {

        TextView tv_name = (TextView) holder.setViewBind(R.id.tv_name);
        TextView tv_code = (TextView) holder.setViewBind(R.id.tv_code);

        // The selected row uses primary colors, a down arrow and a selected icon. All others are
        // explicitly reset, because a reused holder may still carry the selected look.
        tv_name.setTextColor(CommonUtils.getResColor(selectPosition == position ? R.color.colorPrimary : R.color.textcolor_131313));
        tv_code.setTextColor(CommonUtils.getResColor(selectPosition != position ? R.color.textcolor_404040 : R.color.colorPrimary));
        holder.setImageResource(R.id.iv_arrow, selectPosition == position ? R.mipmap.icon_arrow_down_cp : R.mipmap.icon_arrow_right_black);
        holder.setViewBind(R.id.iv_icon).setSelected(selectPosition == position);


        // The displayed name comes from rdPathName rather than a plain name field.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), searchValue, tv_name);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCode(), searchValue, tv_code);

        // A new road adapter is built on each bind from the bean's current child list. Roads added
        // later appear only after a rebind.
        SelectLineRoadCollectRoadAdapter roadAdapter = new SelectLineRoadCollectRoadAdapter(context, R.layout.road_recycle_item_select_line_road_road, bean.getChildSection());
        // The nested list is visible only when this row is the selected one and road mode is on.
        holder.setRecycleView(R.id.rv_road, roadAdapter).setVisibility(selectPosition == position && isSelectRoad ? View.VISIBLE : View.GONE);

        // The inner position indexes the child list. The parent line is the line bound to this
        // row.
        roadAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {

                if (onSelectListener != null) {
                    onSelectListener.onSelect(v, bean, bean.getChildSection().get(position));
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned first so that the callbacks and the later notifyDataSetChanged both use
                // the newly tapped row.
                selectPosition = position;

                // Line-only mode: the tapped line is reported with a null road.
                if (!isSelectRoad) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(v, getData().get(selectPosition), null);
                    }
                } else {
                    // An empty child list means the roads have not been loaded, so the listener is
                    // asked to fetch them. The row expands only once the list is filled and rows
                    // are bound again.
                    if (getData().get(selectPosition).getChildSection().isEmpty()) {
                        if (onSelectListener != null) {
                            onSelectListener.onRequestRoad(v, selectPosition, getData().get(selectPosition));
                        }
                    } else {
                        // The roads are already loaded, so rebinding all rows moves the expansion
                        // to this row.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * onSelect receives the line and either the tapped road or null. onRequestRoad receives the
     * position and line whose roads must be loaded.
     */
    public interface OnSelectListener {
        void onSelect(View v, CollectLineBean line, CollectRoadBean road);

        void onRequestRoad(View v, int position, CollectLineBean line);
    }
}
