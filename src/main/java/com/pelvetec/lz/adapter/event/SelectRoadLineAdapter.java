/*
 * Binds PatrolRoadLine items to single-choice rows showing the code and name with search
 * highlighting. A checked line is drawn with white text and a white arrow on a primary-colored
 * background. An unchecked line uses dark grey on white.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * @description 选择路线列表适配器
 */

public class SelectRoadLineAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {

    /**
     * Search text to highlight; it is read on each bind, so rows change only when they are bound
     * again.
     */
    private String searchValue = "";


    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }


    public SelectRoadLineAdapter(Context context, int layout, List<PatrolRoadLine> List) {
        super(context, layout, List);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final PatrolRoadLine bean) {

        // Code and name are joined with one space and highlighted as a single string.
        SpannableStringUtils.setTextSearchSpanDefault(bean.getCode() + " " + bean.getName(), searchValue, (TextView) holder.setViewBind(R.id.tv_name));


        // This runs after the highlight call, so it sets the base text color of the
        // already-spanned text.
        holder.setTextColor(R.id.tv_name,
                bean.isCheck() ? CommonUtils.getResColor(R.color.white) : CommonUtils.getResColor(R.color.textcolor_404040));

        // 修改图片的颜色
        Drawable black_arrow = CommonUtils.getResDrawable(R.mipmap.arrow_r);
        // The same color is passed as both multiplier and additive term, which pushes the arrow's
        // pixels toward that color. With white, every channel saturates to white.
        black_arrow.setColorFilter(new LightingColorFilter(bean.isCheck() ? CommonUtils.getResColor(R.color.white) : CommonUtils.getResColor(R.color.textcolor_404040), bean.isCheck() ? CommonUtils.getResColor(R.color.white) : CommonUtils.getResColor(R.color.textcolor_404040)));
        ((ImageView) holder.setViewBind(R.id.iv_arrow)).setImageDrawable(black_arrow);

        // The primary background behind white content marks the checked line; unchecked rows are
        // reset to white.
        holder.setViewBind(R.id.cl_content).setBackgroundColor(CommonUtils.getResColor(bean.isCheck() ? R.color.colorPrimary : R.color.white));
    }
}
