/*
 * Shows patrol road lines with a name, a code and an optional arrow, colouring the first match of
 * the search value in the name and in the code. The caller sets the search value and the arrow
 * flag before a refresh, and convert reads both on each bind.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.List;

public class EventUploadSelectRoadLineAdapter extends BaseRecycleViewAdapter_T<PatrolRoadLine> {
    private int selectPosition = -1;

    /**
     * Arrows show unless setShowArrow(false) is called.
     */
    private boolean isShowArrow = true;
    private String searchValue = "";

    public EventUploadSelectRoadLineAdapter(Context context, int layoutId, List<PatrolRoadLine> data) {
        super(context, layoutId, data);
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setShowArrow(boolean showArrow){
        isShowArrow = showArrow;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PatrolRoadLine bean) {
        if (bean == null) {
            return;
        }
        String PatrolLineName = bean.getName();
        String code = bean.getCode();
        TextView textRoad = holder.setText(R.id.tv_road_name, PatrolLineName);
        TextView textId = holder.setText(R.id.tv_id, bean.getCode());
        // INVISIBLE rather than GONE, so the row keeps the arrow's space.
        holder.setViewVisibility(R.id.iv_arrow, isShowArrow ? View.VISIBLE : View.INVISIBLE);
        // The colour is reset on each bind so recycled rows do not keep another colour.
        textRoad.setTextColor(context.getResources().getColor(R.color.textcolor_404040));
        SpannableStringBuilder nameStyle = new SpannableStringBuilder(PatrolLineName);
        // An empty search value is contained in any string at index 0, which gives a zero-length
        // span, so the text is replaced with no visible highlight.
        if (PatrolLineName.contains(searchValue)) {//name
            int start = PatrolLineName.indexOf(searchValue);
            int end = start + searchValue.length();
            nameStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources
                            ().getColor(R.color.color_search_highlighted)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textRoad.setText(nameStyle);
        }

        // Uses the same matching as the name; a code without the value keeps the plain text set
        // above.
        if (code.contains(searchValue)) {//code
            SpannableStringBuilder codeStyle = new SpannableStringBuilder(code);
            int start = code.indexOf(searchValue);
            int end = start + searchValue.length();
            codeStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources
                            ().getColor(R.color.color_search_highlighted)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textId.setText(codeStyle);
        }
    }

}
