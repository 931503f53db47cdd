/*
 * Shows road condition reports in swipe rows: the road name, pile position plus unit length, type
 * title, reporter and start date. searchValue is highlighted in the road name and in the reporter
 * line. The content tap goes to onItem and the delete button to onDelete, both through
 * NoDoubleClickLisetener with the bind-time position and bean. Each bind resets the content's
 * swipe offset.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.dailyInspect.RoadType;
import com.pelvetec.lz.model.dailyInspect.SituationInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class HighwayTAAdapter extends BaseSwipeRecycleViewAdapter<SituationInfo> {
    private OnClickListener onClickListener;

    /**
     * Highlight term; convert reads it once per bind, so a change shows only after rows are bound
     * again.
     */
    private String searchValue = "";

    public String getSearchValue() {
        return searchValue == null ? "" : searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public HighwayTAAdapter(Context context, int layoutId, List<SituationInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, SituationInfo bean) {
        // Resets any swipe offset left on the reused row's content.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));
        // The start pile goes through Integer.valueOf and MapUtils.pileFloatToFStringJia, then "
        // + " and the unit length are appended as plain text.
        holder.setText(R.id.tv_pile, MapUtils.pileFloatToFStringJia(Integer.valueOf(bean.getStartPile())) + "    + " + bean.getUnitLength());
        holder.setText(R.id.tv_type, RoadType.getTypeTitle2(bean.getType()));
        // The contains test uses the null-safe getter; with an empty search it is always true, so
        // the highlight path is taken.
        if (bean.getDisplayName().contains(getSearchValue())) {
            // The highlight runs on the label plus the name, so a term that also matches the label
            // text would be marked there too.
            SpannableStringUtils.setTextSearchSpanDefault(CommonUtils.getResString(R.string.reporter_maohoa) + bean.getDisplayName(), searchValue, (TextView) holder.setViewBind(R.id.tv_username));
        } else {
            holder.setText(R.id.tv_username, CommonUtils.getResString(R.string.reporter_maohoa) + bean.getDisplayName());
        }

        // Shows the start time as a date only, with the pattern "yyyy-MM-dd".
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getStartTime(), "yyyy-MM-dd"));

        // The content tap reports to onItem.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // The delete button reports to onDelete; the list is not changed here.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));

    }

    /**
     * Callbacks for the two tap targets of each row.
     */
    public interface OnClickListener {
        void onItem(View v, int position, SituationInfo bean);

        void onDelete(View v, int position, SituationInfo bean);
    }
}
