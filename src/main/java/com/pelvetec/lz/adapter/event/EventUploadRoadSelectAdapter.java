/*
 * Shows road rows whose three text fields are filled through SpannableStringUtils, with the
 * current search value highlighted. Which fields are used depends on two conditions checked on
 * each bind. When the cached area id begins with "46" and isHnSafaty is set, rows show the path
 * name, start and end piles and path code, plus a marker for items whose isAppear is 1. Otherwise
 * they show the code, road name and town name.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class EventUploadRoadSelectAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {

    private String searchValue = "";
    private boolean isHnSafaty;
    private float itemWidth = 0;

    public EventUploadRoadSelectAdapter(Context context, int layoutId, List<PatrolRoad> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoad bean) {
        if (bean == null) {
            return;
        }

        // The area id is turned into a string first, so the test looks only at its leading
        // characters.
        if ((DemoCache.getAreaid() + "").startsWith("46") && isHnSafaty) {
            TextView tv_id = (TextView) holder.setViewBind(R.id.tv_id);
            // The dimension resource is read in pixels, while setTextSize takes scaled units by
            // default, so the value is converted first.
            tv_id.setTextSize(CommonUtils.px2dip(context,CommonUtils.getResDimen(R.dimen.qb_px_16)));
            tv_id.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            SpannableStringUtils.setTextSearchSpanDefault(
                    bean.getRdPathName(), searchValue, tv_id);
            SpannableStringUtils.setTextSearchSpanDefault(bean.getStartPile() + " — " + bean.getEndPile(),
                    searchValue, (TextView) holder.setViewBind(R.id.tv_road_name));
            SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(),
                    searchValue, (TextView) holder.setViewBind(R.id.tv_town));
            // The marker is GONE when isAppear is anything but 1.
            holder.setViewVisibility(R.id.tv_safe_is_upload, bean.getIsAppear() == 1 ? View.VISIBLE : View.GONE);
        } else {
            SpannableStringUtils.setTextSearchSpanDefault(bean.getCode(),
                    searchValue, (TextView) holder.setViewBind(R.id.tv_id));
            SpannableStringUtils.setTextSearchSpanDefault(bean.getRoadName(),
                    searchValue, (TextView) holder.setViewBind(R.id.tv_road_name));
            SpannableStringUtils.setTextSearchSpanDefault(bean.getTownName(),
                    searchValue, (TextView) holder.setViewBind(R.id.tv_town));
        }
    }

    /**
     * convert reads this flag on every bind, so the list needs a refresh after changing it.
     */
    public void setIsHnSafaty(boolean isHnSafaty) {
        this.isHnSafaty = isHnSafaty;
    }
}
