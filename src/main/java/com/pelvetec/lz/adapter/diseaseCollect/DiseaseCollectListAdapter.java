/*
 * Binds one row per DiseaseCollectInfo: road name and pile range with search matches highlighted,
 * creation time, reporter and road status. Delete taps and whole-row taps go to one optional
 * OnItemClickListener with the position captured at bind time. The search text is kept in the
 * adapter and read again on each bind.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class DiseaseCollectListAdapter extends BaseRecycleViewAdapter_T<DiseaseCollectInfo> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty; the getter turns a null value back into an empty string.
     */
    private String searchValue;

    public DiseaseCollectListAdapter(Context context, int resourceId, List<DiseaseCollectInfo> list) {
        super(context, resourceId, list);
        searchValue = "";
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public DiseaseCollectListAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, DiseaseCollectInfo bean);

        void onDelete(View v, int position, DiseaseCollectInfo bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final DiseaseCollectInfo bean) {
        // The label reads road name, four spaces, then "start - end". Any part of it matching
        // searchValue is highlighted.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName() + "    " + bean.getStartPile() + " - " + bean.getEndPile(), searchValue, (TextView) holder.setViewBind(R.id.tv_line_name));
        // The creation time is a long value turned into text such as 2020-05-01 08:30:00.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_username, CommonUtils.getResString(R.string.reporter) + "：" + bean.getAdminUserName());
        holder.setText(R.id.tv_type, bean.getRoadStatusStr());

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, bean);
                }
            }
        }));


    }

    /**
     * Affects only rows bound after the call.
     */
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }
}
