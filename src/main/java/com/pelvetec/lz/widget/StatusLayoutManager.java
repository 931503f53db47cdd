/*
 * Every show method resolves a view and passes it to showStatusLayout. On its first successful
 * call, showStatusLayout records the content's parent and layout params, and on every call it
 * swaps out whichever view holds that slot. Loading, empty and error views are cached in fields,
 * while custom views are built anew on each call. Click views in the empty and error views get
 * their listener once, when the view is created. The content view must already have a parent when
 * the first show call runs; otherwise that call does nothing.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetec.lz.R;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Swaps a content view for a loading, empty, error or custom status view in the same place of
 * the same parent, with the content's layout params, and back again with showSuccessLayout.
 * Layout ids not given to the builder fall back to plain views built in code, which take the
 * default texts, image and background colour set on the builder. Status views are created when
 * first shown and then reused.
 */
public class StatusLayoutManager {

    /**
     * The view every status view replaces; its context builds all the status views.
     */
    private final View contentLayout;
    private final Context context;

    private final int loadingLayoutID;
    private final int emptyLayoutID;
    private final int errorLayoutID;
    private final int emptyClickViewId;
    private final int errorClickViewId;

    private final String defaultLoadingText;
    private final String defaultEmptyText;
    private final String defaultEmptyClickViewText;
    private final boolean defaultEmptyClickViewVisible;
    private final int defaultEmptyImg;
    private final String defaultErrorText;
    private final String defaultErrorClickViewText;
    private final int defaultLayoutsBackgroundColor;
    /**
     * Background resource (a colour or drawable) for every status view, built-in or inflated;
     * null leaves inflated layouts as their XML has them.
     */
    private final Integer backgroup;

    private final OnStatusChildClickListener onStatusChildClickListener;

    /**
     * Null until first needed, then reused, so each is built and wired to its click listener only
     * once.
     */
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;

    /**
     * Taken from the content view on the first swap and kept from then on; if the content later
     * moves to another parent, swaps still go to this one.
     */
    private ViewGroup parentLayout;
    private ViewGroup.LayoutParams contentParams;
    /**
     * The view that holds the slot now; it starts as contentLayout.
     */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        this.contentLayout = builder.contentLayout;
        // Reads the context from the content view, so the builder's contentLayout must not be null
        // when build() runs.
        this.context = builder.contentLayout.getContext();
        this.loadingLayoutID = builder.loadingLayoutID;
        this.emptyLayoutID = builder.emptyLayoutID;
        this.errorLayoutID = builder.errorLayoutID;
        this.emptyClickViewId = builder.emptyClickViewId;
        this.errorClickViewId = builder.errorClickViewId;
        this.defaultLoadingText = builder.defaultLoadingText;
        this.defaultEmptyText = builder.defaultEmptyText;
        this.defaultEmptyClickViewText = builder.defaultEmptyClickViewText;
        this.defaultEmptyClickViewVisible = builder.defaultEmptyClickViewVisible;
        this.defaultEmptyImg = builder.defaultEmptyImg;
        this.defaultErrorText = builder.defaultErrorText;
        this.defaultErrorClickViewText = builder.defaultErrorClickViewText;
        this.defaultLayoutsBackgroundColor = builder.defaultLayoutsBackgroundColor;
        this.backgroup = builder.backgroup;
        this.onStatusChildClickListener = builder.onStatusChildClickListener;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            if (loadingLayoutID != 0) {
                loadingLayout = inflate(loadingLayoutID);
            } else {
                // imgRes 0 with isLoading true gives a progress bar and the loading text, with no
                // click view.
                loadingLayout = buildStatusView(0, defaultLoadingText, null, true);
            }
        }
        showStatusLayout(loadingLayout);
    }

    public void showEmptyLayout() {
        showStatusLayout(getEmptyLayout());
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            if (errorLayoutID != 0) {
                errorLayout = inflate(errorLayoutID);
                // If no view in the layout has that id, findViewById gives null and setErrorClick
                // returns without wiring anything.
                setErrorClick(errorLayout.findViewById(errorClickViewId));
            } else {
                errorLayout = buildStatusView(0, defaultErrorText, defaultErrorClickViewText, false);
                // The built-in view has a click view unless defaultErrorClickViewText is null; it
                // is found by its CLICK_TAG tag.
                setErrorClick(errorLayout.findViewWithTag(CLICK_TAG));
            }
        }
        showStatusLayout(errorLayout);
    }

    /**
     * Puts the content view back.
     */
    public void showSuccessLayout() {
        // currentLayout is compared by identity, so calling this while the content is already
        // shown does nothing.
        showStatusLayout(contentLayout);
    }

    /**
     * Shows the layout given by id, inflated anew on every call, and returns it.
     */
    public View showCustomLayout(int customLayoutID) {
        // Nothing is cached: each call inflates a fresh view, and the one it replaces is dropped
        // from the parent.
        View customLayout = inflate(customLayoutID);
        showStatusLayout(customLayout);
        return customLayout;
    }

    /**
     * Shows the "nothing found" layout of a search (R.layout.road_status_layout_search_empty).
     */
    public View showSearchEmptyLayout() {
        return showCustomLayout(R.layout.road_status_layout_search_empty);
    }

    /**
     * Shows a built-in status view with the given image and text and no click view.
     */
    public View showCustomLayout(int iconRes, String text) {
        // iconRes 0 leaves out the image, giving text only.
        View customLayout = buildStatusView(iconRes, text, null, false);
        showStatusLayout(customLayout);
        return customLayout;
    }

    /**
     * Shows a built-in empty view with the given text. Its click view, when shown, reports to
     * onEmptyChildClick like the empty layout's.
     */
    public View showCustomEmptyLayout(String text, boolean isShowClickView) {
        View customLayout = buildStatusView(defaultEmptyImg, text,
                isShowClickView ? defaultEmptyClickViewText : null, false);
        // When isShowClickView is false there is no tagged view, so setEmptyClick gets null and
        // returns.
        setEmptyClick(customLayout.findViewWithTag(CLICK_TAG));
        showStatusLayout(customLayout);
        return customLayout;
    }

    /**
     * The empty status view, created on first use.
     */
    public View getEmptyLayout() {
        if (emptyLayout == null) {
            if (emptyLayoutID != 0) {
                emptyLayout = inflate(emptyLayoutID);
                setEmptyClick(emptyLayout.findViewById(emptyClickViewId));
            } else {
                // A defaultEmptyImg of 0, the builder default, leaves out the image.
                emptyLayout = buildStatusView(defaultEmptyImg, defaultEmptyText,
                        defaultEmptyClickViewVisible ? defaultEmptyClickViewText : null, false);
                setEmptyClick(emptyLayout.findViewWithTag(CLICK_TAG));
            }
        }
        return emptyLayout;
    }

    private void setEmptyClick(View clickView) {
        if (clickView == null) {
            return;
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is final, so one that was null at build time means clicks do
                // nothing.
                if (onStatusChildClickListener != null) {
                    onStatusChildClickListener.onEmptyChildClick(v);
                }
            }
        });
    }

    private void setErrorClick(View clickView) {
        if (clickView == null) {
            return;
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStatusChildClickListener != null) {
                    onStatusChildClickListener.onErrorChildClick(v);
                }
            }
        });
    }

    private View inflate(int layoutId) {
        // Inflated with no parent, so the root's layout_* attributes are dropped; showStatusLayout
        // gives the view the content's params instead.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (backgroup != null) {
            view.setBackgroundResource(backgroup);
        }
        return view;
    }

    private static final String CLICK_TAG = "status_click_view";

    /**
     * Centred column of an optional image or progress bar, the text and an optional click view
     * (tagged CLICK_TAG).
     */
    private View buildStatusView(int imgRes, String text, String clickText, boolean isLoading) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (backgroup != null) {
            layout.setBackgroundResource(backgroup);
        } else {
            // defaultLayoutsBackgroundColor is used only when backgroup is unset, and only for
            // built-in views.
            layout.setBackgroundColor(defaultLayoutsBackgroundColor);
        }
        // Swallows taps so they do not reach views under the status view.
        layout.setClickable(true);
        // Shared by the text and the click view, giving each an 8 dp gap from the view above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        if (isLoading) {
            // A loading view shows a 40 dp progress bar instead of any image.
            layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));
        } else if (imgRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imgRes);
            layout.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(textView, params);
        }
        if (clickText != null) {
            TextView clickView = new TextView(context);
            clickView.setTag(CLICK_TAG);
            clickView.setText(clickText);
            clickView.setTextColor(Color.DKGRAY);
            clickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Padding enlarges the tap area around the click text.
            clickView.setPadding(dp(16), dp(6), dp(16), dp(6));
            layout.addView(clickView, params);
        }
        return layout;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. At density 2.75, dp(8) is (int)(22 + 0.5) = 22 and dp(6) is
        // (int)(16.5 + 0.5) = 17.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Puts view where the content (or the status view shown now) sits. Nothing happens while the
     * content view has not been added to a parent.
     */
    private void showStatusLayout(View view) {
        if (view == null) {
            return;
        }
        if (parentLayout == null) {
            // Returns before anything is recorded, so a call made after the content gets a parent
            // can still start the swap.
            if (!(contentLayout.getParent() instanceof ViewGroup)) {
                return;
            }
            parentLayout = (ViewGroup) contentLayout.getParent();
            // Saved once and given to every status view, so each one takes the content's size and
            // place.
            contentParams = contentLayout.getLayoutParams();
            currentLayout = contentLayout;
        }
        // Showing the view that is already in place is a no-op, so it is never removed from and
        // re-added to its own slot.
        if (currentLayout == view) {
            return;
        }
        // If something else removed currentLayout from the parent, index is -1 and nothing
        // changes.
        int index = parentLayout.indexOfChild(currentLayout);
        if (index < 0) {
            return;
        }
        // addView throws for a view that still has a parent, so the view is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Removing and adding at the same index keeps the slot's place among its siblings; in a
        // LinearLayout, for example, the status view appears exactly where the content was.
        parentLayout.removeViewAt(index);
        parentLayout.addView(view, index, contentParams);
        currentLayout = view;
    }

    /**
     * Collects the settings, and each setter returns this for chaining. build() copies the values
     * into a new manager, so later changes to the builder do not affect managers already built.
     */
    public static final class Builder {
        private final View contentLayout;
        /**
         * A layout id of 0, the default, selects the built-in view.
         */
        private int loadingLayoutID;
        private int emptyLayoutID;
        private int errorLayoutID;
        private int emptyClickViewId;
        private int errorClickViewId;
        private String defaultLoadingText = "加载中...";
        private String defaultEmptyText = "暂无数据";
        private String defaultEmptyClickViewText = "重试";
        private boolean defaultEmptyClickViewVisible = true;
        private int defaultEmptyImg;
        private String defaultErrorText = "出错了";
        private String defaultErrorClickViewText = "重试";
        private int defaultLayoutsBackgroundColor = Color.WHITE;
        /**
         * Null until setBackgroup is called; it is boxed so that unset differs from every resource
         * id.
         */
        private Integer backgroup;
        private OnStatusChildClickListener onStatusChildClickListener;

        /**
         * @param contentLayout the view the status views stand in for
         */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutID) {
            this.loadingLayoutID = loadingLayoutID;
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutID) {
            this.emptyLayoutID = emptyLayoutID;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutID) {
            this.errorLayoutID = errorLayoutID;
            return this;
        }

        /**
         * Id of the view in the empty layout that reports onEmptyChildClick.
         */
        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        /**
         * Id of the view in the error layout that reports onErrorChildClick.
         */
        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setDefaultEmptyText(String defaultEmptyText) {
            this.defaultEmptyText = defaultEmptyText;
            return this;
        }

        public Builder setDefaultEmptyClickViewText(String defaultEmptyClickViewText) {
            this.defaultEmptyClickViewText = defaultEmptyClickViewText;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean defaultEmptyClickViewVisible) {
            this.defaultEmptyClickViewVisible = defaultEmptyClickViewVisible;
            return this;
        }

        public Builder setDefaultEmptyImg(int defaultEmptyImg) {
            this.defaultEmptyImg = defaultEmptyImg;
            return this;
        }

        public Builder setDefaultErrorClickViewText(String defaultErrorClickViewText) {
            this.defaultErrorClickViewText = defaultErrorClickViewText;
            return this;
        }

        /**
         * Background colour of the built-in status views.
         */
        public Builder setDefaultLayoutsBackgroundColor(int defaultLayoutsBackgroundColor) {
            this.defaultLayoutsBackgroundColor = defaultLayoutsBackgroundColor;
            return this;
        }

        /**
         * Background of every status view, inflated ones included, as a colour or drawable
         * resource id (e.g. R.color.white).
         */
        public Builder setBackgroup(int colorRes) {
            this.backgroup = colorRes;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener onStatusChildClickListener) {
            this.onStatusChildClickListener = onStatusChildClickListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
