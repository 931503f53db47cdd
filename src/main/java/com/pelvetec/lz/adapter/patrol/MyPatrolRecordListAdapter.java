/*
 * Renders each patrol record row with its end time, a summary line of display name, duration and
 * distance, and a title listing route codes and names. convert first sets the plain route name on
 * the title view. It then builds a SpannableStringBuilder from the formatted title, adds a framed
 * label in front when the record was inspected without a track, and highlights the first
 * case-insensitive match of the shared searchValue. setSearchValue affects later binds only, so
 * rows already on screen keep their old styling until they are bound again.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.custom.RoundBackgroundColorSpan;

import java.util.List;

/**
 * describe 巡查记录适配器
 */
public class MyPatrolRecordListAdapter extends BaseRecycleViewAdapter_T<PatrolRecordInfo> {
    /**
     * Empty by default, so every title contains it and the highlight step runs over a zero-length
     * range. It must not be null, because convert calls toLowerCase on it.
     */
    private String searchValue = "";

    public MyPatrolRecordListAdapter(Context context, int layoutId, List<PatrolRecordInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, int position, final PatrolRecordInfo bean) {
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getEndTime(),
                "yyyy-MM-dd HH:mm:ss"));

        // This plain route name is replaced by the styled title at the end of convert. The
        // returned view is kept so its text size can be read for the highlight span.
        TextView tvTitle = holder.setText(R.id.tv_title, bean.getRdPathName());

        holder.setText(R.id.tv_value, bean.getDisplayName() + "    " + DateTimeUtil.getTimeToLongHHMMSS(bean.getDuration(), true)
                + "，" + StringUtil.mStrToKM(Integer.valueOf(bean.getDistance())) + CommonUtils.getResString(R.string.kilometers));

        // 路线编码与名称按“、”分隔，逐一拼接为“(编码)名称”
        String[] codes = bean.getRdPathCode().split("、");
        String[] names = bean.getRdPathName().split("、");

        StringBuffer title = new StringBuffer();

        if (names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                if (!TextUtils.isEmpty(names[i])) {
                    // A name with no code at the same index is appended bare. For example, code
                    // "G1" with names "A、B" gives ",(G1)A,B", which becomes "(G1)A,B" once the
                    // leading comma is removed.
                    if (i > codes.length - 1) {
                        title.append("," + names[i]);
                    } else {
                        title.append("," + "(" + codes[i] + ")" + names[i]);
                    }
                }
            }
            // Every appended entry starts with a comma, so the first character is dropped. Empty
            // names add nothing, and a title with only empty names stays empty.
            if (title.length() > 1) {
                title.deleteCharAt(0);
            }
        }

        SpannableStringBuilder textStyle;

        if (bean.inspectModeIsNoTrack()) {

            textStyle = new SpannableStringBuilder(CommonUtils.getResString(R.string.no_track_inspection) + " " + title);
            // The rounded background span covers characters 0 to 5 of the styled text, which
            // begins with the no-track label.
            textStyle.setSpan(new RoundBackgroundColorSpan(
                            Color.parseColor("#ffffffff"),
                            CommonUtils.getResColor(context, R.color.colorPrimary),
                            CommonUtils.getResColor(context, R.color.colorPrimary),
                            CommonUtils.getResDimen(context, R.dimen.qb_px_1)),
                    0,
                    5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            textStyle = new SpannableStringBuilder(title);
        }

        // The search is case-insensitive. Only the first match is styled, in the highlight colour,
        // bold and 2 px larger than the title text. The offsets are found in the title and moved
        // past any label that precedes it in the styled text.
        if (title.toString().toLowerCase().contains(searchValue.toLowerCase())) {
            // Subtracting the title length from the styled length gives the prefix added before
            // the title, which is zero for tracked records. For example, a five-character prefix
            // and a match at index 4 of the title give startIndex 9, and a four-character search
            // gives endIndex 13.
            int startIndex = textStyle.length() - title.length()
                    + title.toString().toLowerCase().indexOf(searchValue.toLowerCase());
            int endIndex = startIndex + searchValue.length();
            textStyle.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext()
                            .getResources().getColor(R.color.color_search_highlighted)), startIndex,
                    endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new AbsoluteSizeSpan((int) (tvTitle.getTextSize() + 2)), startIndex,
                    endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvTitle.setText(textStyle);

    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

}
