// Stand-in for Banner 1.x (com.youth.banner, not served): a ViewPager-free banner. start() builds one
// ImageView per image through the app's ImageLoader, shows one page at a time, advances every
// delay while autoplay runs, reports page changes and page clicks.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final List<ImageView> pages = new ArrayList<>();
    private LinearLayout indicator;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private int current;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                showPage((current + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerAnimation(int transformer) {
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        pages.clear();
        indicator = null;
        current = 0;
        for (int i = 0; images != null && imageLoader != null && i < images.size(); i++) {
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        if (bannerStyle == BannerConfig.CIRCLE_INDICATOR && pages.size() > 1) {
            addIndicator();
        }
        startAutoPlay();
        return this;
    }

    /** One white dot per page along the bottom; the current page's dot is opaque. */
    private void addIndicator() {
        float density = getResources().getDisplayMetrics().density;
        int dot = (int) (6 * density);
        indicator = new LinearLayout(getContext());
        for (int i = 0; i < pages.size(); i++) {
            View view = new View(getContext());
            view.setBackgroundColor(Color.WHITE);
            view.setAlpha(i == current ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, 0, dot / 2, dot * 2);
            indicator.addView(view, lp);
        }
        int horizontal = indicatorGravity == BannerConfig.LEFT ? Gravity.START
                : indicatorGravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | horizontal));
    }

    public void startAutoPlay() {
        removeCallbacks(advance);
        if (pages.size() > 1) {
            postDelayed(advance, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(advance);
    }

    private void showPage(int position) {
        pages.get(current).setVisibility(GONE);
        current = position;
        pages.get(current).setVisibility(VISIBLE);
        for (int i = 0; indicator != null && i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == current ? 1f : 0.4f);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
