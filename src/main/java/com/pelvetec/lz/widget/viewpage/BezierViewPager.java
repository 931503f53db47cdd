/*
 * A ViewPager whose showTransformer installs a page transformer that scales each page by its
 * distance from the middle of the pager. When the page is a CardView and the adapter is a
 * CardAdapter, the transformer also lowers the card's elevation with that distance. The elevation
 * ceiling is read from the adapter on every transform.
 */
package com.pelvetec.lz.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of cards where the neighbouring cards peek in at the sides (with padding and
 * clipToPadding off). After showTransformer the card in the middle is shown full size at its
 * highest elevation, and cards shrink and flatten as they move away from the middle.
 */
public class BezierViewPager extends ViewPager {

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scale how much smaller a card one page away is drawn, e.g. 0.2 for 80%
     */
    public void showTransformer(final float scale) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is relative to the left padding edge; make it relative to the middle.
                float offset = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() > 0
                        ? position - (float) getPaddingLeft() / (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
                        : position;
                // Capped at 1, so pages further out keep a neighbour's look. With scale 0.2 a
                // neighbour is drawn at 0.8, and with an elevation factor of 7 its elevation falls
                // from 7 to the floor of 1.
                float distance = Math.min(1f, Math.abs(offset));
                float pageScale = 1f - scale * distance;
                page.setScaleX(pageScale);
                page.setScaleY(pageScale);
                if (page instanceof CardView && getAdapter() instanceof CardAdapter) {
                    int max = ((CardAdapter) getAdapter()).getMaxElevationFactor();
                    ((CardView) page).setCardElevation(Math.max(1f, max * (1f - distance)));
                }
            }
        });
    }
}
