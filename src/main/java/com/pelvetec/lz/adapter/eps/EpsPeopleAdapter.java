/*
 * Binds person records to swipeable list rows: registration date, a name with keyword matches
 * highlighted, and lines for temperature, nucleic-acid result, health code and travel code, each
 * with its value part colored by content. Taps on the row body and on the edit and delete buttons
 * all go to one OnClickListener. Each tap is throttled to one per 2000 ms and ignored when no
 * listener is set. keyWord is read at bind time, so only rows bound after setKeyWord use the new
 * keyword.
 */
package com.pelvetec.lz.adapter.eps;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class EpsPeopleAdapter extends BaseSwipeRecycleViewAdapter<EpsPeopleBean> {

    private OnClickListener onClickListener;
    /**
     * Search text to highlight in the name; it starts empty, and getKeyWord reports a null set
     * through setKeyWord as an empty string.
     */
    private String keyWord = "";


    public EpsPeopleAdapter(Context context, int layoutResId, List<EpsPeopleBean> data) {
        super(context, layoutResId, data);

    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Each callback receives the tapped view, the position captured when the row was bound, and
     * the bound bean.
     */
    public interface OnClickListener {
        void onItem(View v, int position, EpsPeopleBean t);

        void onEdit(View v, int position, EpsPeopleBean t);

        void onDelete(View v, int position, EpsPeopleBean t);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final EpsPeopleBean bean) {
        // Resets the content view's horizontal shift, so a recycled row that was left shifted
        // shows its content unshifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, "日期：" + StringUtil.strEmptyBackLine(bean.getRegisterTime()));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getUserName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // The ℃ suffix is stripped so the number can be parsed. For example, "37.5℃" becomes
        // "37.5", which is above 37.2 and picks color_FA4252, while "36.8" keeps colorPrimary.
        String temp = bean.getAnimalHeat();
        temp = temp.replace("℃", "");
        int tempColor = R.color.colorPrimary;
        if (!temp.isEmpty()) {
            // A non-numeric value such as "abc" throws NumberFormatException, which is caught so
            // the row still binds with colorPrimary.
            try {
                tempColor = Float.valueOf(temp) > 37.2f ? R.color.color_FA4252 : R.color.colorPrimary;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The unit is appended after the strEmptyBackLine fallback, so the shown value ends in ℃
        // even when no reading was given.
        temp = StringUtil.strEmptyBackLine(temp) + "℃";
        TextView tvTemp = (TextView) holder.setViewBind(R.id.tv_temp);
        // The value string is passed as the span target with tempColor, at the view's current text
        // size.
        SpannableStringUtils.setTextSearchSpan("体  温  ：" + temp, temp, tvTemp, tempColor, (int) tvTemp.getTextSize(), false);

        String nucleic = bean.getNucleicAcid();
        int nucleicColor = R.color.color_91bd3a;
        if (!temp.isEmpty()) {
            // Only the exact text "阳性" gets color_FA4252; any other value keeps color_91bd3a.
            nucleicColor = nucleic.equals("阳性") ? R.color.color_FA4252 : R.color.color_91bd3a;
        }
        nucleic = StringUtil.strEmptyBackLine(nucleic);
        TextView tvNucleic = (TextView) holder.setViewBind(R.id.tv_hs);
        SpannableStringUtils.setTextSearchSpan("核酸记录：" + nucleic, nucleic, tvNucleic, nucleicColor, (int) tvNucleic.getTextSize(), false);

        String health = bean.getHealthCode();
        int healthColor = R.color.color_91bd3a;
        // "绿码", "黄码" and "红码" map to color_91bd3a, color_F9A34B and color_FA4252. An empty or
        // unlisted value stays color_91bd3a.
        if (!health.isEmpty()) {
            if (health.equals("绿码")) {
                healthColor = R.color.color_91bd3a;
            } else if (health.equals("黄码")) {
                healthColor = R.color.color_F9A34B;
            } else if (health.equals("红码")) {
                healthColor = R.color.color_FA4252;
            }
        }
        health = StringUtil.strEmptyBackLine(health);
        TextView tvHealth = (TextView) holder.setViewBind(R.id.tv_jk);
        SpannableStringUtils.setTextSearchSpan("健康码：" + health, health, tvHealth, healthColor, (int) tvHealth.getTextSize(), false);

        String journey = bean.getJourneyCode();
        int journeyColor = R.color.color_91bd3a;
        // Uses the same code-to-color mapping as the health code above.
        if (!journey.isEmpty()) {
            if (journey.equals("绿码")) {
                journeyColor = R.color.color_91bd3a;
            } else if (journey.equals("黄码")) {
                journeyColor = R.color.color_F9A34B;
            } else if (journey.equals("红码")) {
                journeyColor = R.color.color_FA4252;
            }
        }
        journey = StringUtil.strEmptyBackLine(journey);
        TextView tvJourney = (TextView) holder.setViewBind(R.id.tv_xc);
        SpannableStringUtils.setTextSearchSpan("行  程  码：" + journey, journey, tvJourney, journeyColor, (int) tvJourney.getTextSize(), false);

        // position and bean are the values captured at this bind, so the listener receives the row
        // as it was when last bound.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));

        // The delete and edit buttons use the same 2000 ms throttle and null-listener check as the
        // row body.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));
    }
}
