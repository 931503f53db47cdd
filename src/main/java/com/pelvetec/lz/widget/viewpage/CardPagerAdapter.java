/*
 * Feeds a ViewPager one card per PatrolRecordChildInfo, built in code, and keeps the cards that
 * are currently alive so CardAdapter callers can reach them. data and views run in parallel by
 * position: addList appends to both, instantiateItem fills a slot and destroyItem empties it
 * again. maxElevationFactor is applied when a card is built and is read back by the pager's
 * transformer.
 */
package com.pelvetec.lz.widget.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per patrolled road section of a patrol record: the route and section codes, the
 * actual and effective mileage, the patrol time and the start time.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final Context context;
    private final List<PatrolRecordChildInfo> data = new ArrayList<>();
    /**
     * One slot per data entry, null while that page is not instantiated.
     */
    private final List<CardView> views = new ArrayList<>();
    /**
     * Defaults to 7 and serves as both the highest and the starting elevation of each card.
     */
    private int maxElevationFactor = 7;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<PatrolRecordChildInfo> list) {
        if (list != null) {
            for (PatrolRecordChildInfo info : list) {
                data.add(info);
                // A null placeholder keeps views as long as data, so instantiateItem can set the
                // slot at its position.
                views.add(null);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getMaxElevationFactor() {
        return maxElevationFactor;
    }

    @Override
    public void setMaxElevationFactor(int maxElevationFactor) {
        // Only cards built after this call get the new value; the transformer picks it up on its
        // next transform.
        this.maxElevationFactor = maxElevationFactor;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a page the pager has not instantiated yet or has already destroyed.
        return views.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card itself as the page key, so plain identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView cardView = buildCard(data.get(position));
        // The maximum makes the card reserve room for its largest shadow, and the card starts at
        // that elevation until a transformer lowers it.
        cardView.setMaxCardElevation(maxElevationFactor);
        cardView.setCardElevation(maxElevationFactor);
        container.addView(cardView);
        views.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.set(position, null);
    }

    private CardView buildCard(PatrolRecordChildInfo info) {
        // Sizes are given in dp and scaled by density; at density 2 the radius is 16 px and the
        // padding is 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        CardView cardView = new CardView(context);
        cardView.setRadius(8 * density);
        cardView.setUseCompatPadding(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = addLine(layout, info.getRdPathCode() + "  " + info.getRdSectionCode());
        // setTextSize takes sp here; the title is larger and black, while the lines from addLine
        // are 13 sp and dark grey.
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        addLine(layout, CommonUtils.getResString(R.string.actual_mileage) + "：" + StringUtil.mToKMUnit(info.getDistance()));
        addLine(layout, CommonUtils.getResString(R.string.effective_mileage) + "：" + StringUtil.mToKMUnit(info.getEffeDistance()));
        addLine(layout, CommonUtils.getResString(R.string.inspection_time) + "：" + DateTimeUtil.getFriendlyTimeToSecond(info.getDuration()));
        addLine(layout, CommonUtils.getResString(R.string.start_time) + "：" + DateTimeUtil.longToString(info.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        cardView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return cardView;
    }

    private TextView addLine(LinearLayout layout, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(13);
        textView.setTextColor(Color.DKGRAY);
        layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }
}
