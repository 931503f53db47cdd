/*
 * Shows patrol road rows with a code, a start–end road name and a town. When a search value is
 * set, its first match in each of those three texts is coloured. The caller sets the search value
 * before refreshing, and convert reads it on every bind. The road text is first set with a plain
 * hyphen; when the search is not empty, it is replaced by a version joined with an em dash that
 * carries the highlight spans.
 */
package com.pelvetec.lz.adapter.event;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.List;

public class EventPatrolUploadRoadSelectAdapter extends BaseRecycleViewAdapter_T<PatrolRoad> {

    private String searchValue = "";
    private float itemWidth = 0;
    public EventPatrolUploadRoadSelectAdapter(Context context, int layoutId, List<PatrolRoad> data) {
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
        // A null item leaves the recycled row untouched.
        if (bean == null) {
            return;
        }
        String startPatrolName = bean.getStartPosition();
        String endPatrolName = bean.getEndPosition();
        String townName = bean.getTownName();

        String code = bean.getCode();
        TextView textId = null;
        TextView textRoad = null;
        // These views stay null when the matching fields are missing, and the later highlighting
        // only writes to the views that were set.
        if (bean.getCode() != null) {
            textId = holder.setText(R.id.tv_id, code);
        }
        if (bean.getStartPosition() != null && bean.getEndPosition() != null) {
            textRoad = holder.setText(R.id.tv_road_name, startPatrolName + "-" + endPatrolName);
        }

        TextView tvTown = (TextView) holder.setViewBind(R.id.tv_town);
        tvTown.setText(townName);
        // The separator is a single-character dash, so match offsets in the end name are shifted
        // by the start name's length plus one.
        SpannableStringBuilder nameStyle = new SpannableStringBuilder(startPatrolName + "—" +
                endPatrolName);
        SpannableStringBuilder townStyle = new SpannableStringBuilder(endPatrolName);
        // An empty or null search leaves the plain texts set above.
        if (searchValue != null && !searchValue.isEmpty()) {
            if (startPatrolName != null && startPatrolName.contains(searchValue)) {//name
                // Only the first occurrence is highlighted, since indexOf returns the earliest
                // match.
                int start = startPatrolName.indexOf(searchValue);
                int end = start + searchValue.length();
                if (start >= 0 && end >= 0) {
                    nameStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                }
            }
            if (startPatrolName != null && endPatrolName != null && endPatrolName.contains(searchValue)) {//name
                // E.g. with start "A1", end "B2" and search "B": start = 2 + 1 + 0 = 3 and end =
                // 4, which covers the B in "A1—B2".
                int start = startPatrolName.length() + 1 + endPatrolName.indexOf(searchValue);
                int end = start + searchValue.length();
                if (start >= 0 && end >= 0) {
                    nameStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // This view exists only when both positions exist, and when it does, its text is
            // replaced whenever the search is not empty, even with no match.
            if (textRoad != null) {
                textRoad.setText(nameStyle);
            }
            // The code text is replaced only when it contains the search value; otherwise the
            // plain code set earlier stays.
            if (code != null && code.contains(searchValue)) {//code
                SpannableStringBuilder codeStyle = new SpannableStringBuilder(code);
                int start = code.indexOf(searchValue);
                int end = start + searchValue.length();
                if (start >= 0 && end >= 0) {
                    codeStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    textId.setText(codeStyle);
                }
            }
            // The town name works the same way and always gets its plain text first.
            if (townName != null && townName.contains(searchValue)) {//town
                SpannableStringBuilder ownStyle = new SpannableStringBuilder(townName);
                int start = townName.indexOf(searchValue);
                int end = start + searchValue.length();
                if (start >= 0 && end >= 0) {
                    ownStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_search_highlighted)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvTown.setText(ownStyle);
                }
            }
        }
    }

}
