/*
 * Shows a full-screen bottom popup of performance records split into three scrollable sections, X,
 * Y and C, each with a status view and a header that sticks at the top once the content scrolls
 * past that section's start. Calls must come in order: init inflates the layout, builds the
 * PopupWindow and looks up every view, then setData fills titles and lists, then show dims the
 * Activity and displays the popup. The Builder itself is the click and scroll listener, so header
 * visibility lives in its fields and is recomputed on each scroll change. Every dismissal restores
 * window alpha to 1.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.ScrollChanggedScrollView;
import com.pelvetec.lz.widget.patrol.PatrolStatusView;

import java.util.ArrayList;
import java.util.List;

public class PerformancePopupwindow {
    public static class Builder implements View.OnClickListener, ScrollChanggedScrollView.ScrollViewListener {
        private static PerformancePopupwindow mediaPopupwindow;
        private Context context;
        private ConstraintLayout topX;
        private ConstraintLayout topY;
        private ConstraintLayout topC;
        private TextView topTitleX;
        private TextView topTitleY;
        private TextView topTitleC;
        private TextView topXSwitch;
        private TextView topYSwitch;
        private TextView topCSwitch;
        private PatrolStatusView statusViewX;
        private PatrolStatusView statusViewY;
        private PatrolStatusView statusViewC;
        private View view;
        private PopupWindow pop_headimg;
        private ScrollChanggedScrollView mScrollView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Needs init first, since it writes to views found by initView. Each list is copied from
         * the group and its size goes into the section title; for example, three Y records give
         * the town_road string, a space, 3 and the article string.
         */
        public Builder setData(PerformanceGroup data) {
            List<PerformanceInfo> xList = new ArrayList<>(), yList = new ArrayList<>(), cList = new ArrayList<>();
            xList.addAll(data.getX());
            yList.addAll(data.getY());
            cList.addAll(data.getC());
            String xTitle = CommonUtils.getResString(R.string.county_road)
                    + " " + xList.size() + CommonUtils.getResString(R.string.article);
            String yTitle = CommonUtils.getResString(R.string.town_road)
                    + " " + yList.size() + CommonUtils.getResString(R.string.article);
            String cTitle = CommonUtils.getResString(R.string.vill_road)
                    + " " + cList.size() + CommonUtils.getResString(R.string.article);
            topTitleX.setText(xTitle);
            topTitleY.setText(yTitle);
            topTitleC.setText(cTitle);
            // An empty section hides both its header and its status view; a non-empty one shows
            // its status view but leaves the header hidden until onScrollChanged decides.
            if (xList.isEmpty()) {
                topX.setVisibility(View.GONE);
                statusViewX.setVisibility(View.GONE);
            } else {
                statusViewX.setVisibility(View.VISIBLE);
            }
            if (yList.isEmpty()) {
                topY.setVisibility(View.GONE);
                statusViewY.setVisibility(View.GONE);
            } else {
                statusViewY.setVisibility(View.VISIBLE);
            }
            if (cList.isEmpty()) {
                topC.setVisibility(View.GONE);
                statusViewC.setVisibility(View.GONE);
            } else {
                statusViewC.setVisibility(View.VISIBLE);
            }
            // The status views get the same title text as the headers, along with the copied
            // lists.
            statusViewX.setData(xList, xTitle);
            statusViewY.setData(yList, yTitle);
            statusViewC.setData(cList, cTitle);
            return this;
        }

        /**
         * context must be an Activity. The popup fills the screen, so the ll_outside area inside
         * the layout is what handles taps beside the content.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_perfromance_info, null);
            pop_headimg = new PopupWindow(view,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);
            initView();

            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
            return this;
        }

        /**
         * Toggles: an open popup is closed; otherwise the window is dimmed to 0.4 alpha and the
         * popup is shown from the bottom. pop_headimg and view come from init, which must have run
         * before this.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                ColorDrawable cd = new ColorDrawable(0000000000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        /**
         * All three sticky headers start hidden and appear only through onScrollChanged; the
         * switch views stay hidden.
         */
        private void initView() {
            statusViewX = view.findViewById(R.id.statusViewX);
            statusViewY = view.findViewById(R.id.statusViewY);
            statusViewC = view.findViewById(R.id.statusViewC);
            mScrollView = view.findViewById(R.id.scrollView);
            topC = view.findViewById(R.id.top_c);
            topX = view.findViewById(R.id.top_x);
            topY = view.findViewById(R.id.top_y);
            topTitleX = view.findViewById(R.id.title_x);
            topTitleY = view.findViewById(R.id.title_y);
            topTitleC = view.findViewById(R.id.title_c);
            topXSwitch = view.findViewById(R.id.top_x_switch);
            topYSwitch = view.findViewById(R.id.top_y_switch);
            topCSwitch = view.findViewById(R.id.top_c_switch);
            topX.setVisibility(View.GONE);
            topY.setVisibility(View.GONE);
            topC.setVisibility(View.GONE);
            topXSwitch.setVisibility(View.GONE);
            topYSwitch.setVisibility(View.GONE);
            topCSwitch.setVisibility(View.GONE);
            // Registering the Builder here makes every scroll of the content call onScrollChanged.
            mScrollView.setScrollViewListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            topC.setOnClickListener(this);
            topX.setOnClickListener(this);
            topY.setOnClickListener(this);
            topXSwitch.setOnClickListener(this);
            topYSwitch.setOnClickListener(this);
            topCSwitch.setOnClickListener(this);
        }

        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            // Header taps scroll to the start of their section: X to 0, Y to the height of
            // statusViewX, and C to the combined height of the X and Y status views, so 500 and
            // 300 give 800.
            switch (v.getId()) {
                case R.id.top_x:
                    mScrollView.smoothScrollTo(0, 0);
                    break;
                case R.id.top_y:
                    mScrollView.smoothScrollTo(0, statusViewX.getHeight());
                    break;
                case R.id.top_c:
                    mScrollView.smoothScrollTo(0, statusViewX.getHeight() + statusViewY.getHeight());
                    break;
                case R.id.ll_outside:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Recomputes which sticky headers to show for scroll offset y. A header appears once y
         * passes its section's start minus that header's own height, so it takes over just before
         * the section reaches the top. Example: statusViewX 500 px and topY 60 px give yHeight
         * 440; statusViewY 300 px and topC 60 px give cHeight 300 + 440 - 60 = 680. At y = 700 all
         * three headers show; at y = 100 only topX shows.
         */
        @Override
        public void onScrollChanged(ScrollChanggedScrollView scrollView, int x, int y, int oldx, int oldy) {
            int xHeight = 0;
            int yHeight = statusViewX.getHeight() - topY.getHeight();
            int cHeight = statusViewY.getHeight() + yHeight - topC.getHeight();
            // Sections hidden by setData are skipped, so their headers stay gone at any offset.
            if (statusViewX.getVisibility() != View.GONE) {
                if (y > xHeight) {
                    topX.setVisibility(View.VISIBLE);
                    Log.d("statusScroll", "topX.setVisibility(View.VISIBLE)");
                } else {
                    topX.setVisibility(View.GONE);
                    Log.d("statusScroll", "topX.setVisibility(View.GONE)");
                }
            }
            if (statusViewY.getVisibility() != View.GONE) {
                if (y > yHeight) {
                    topY.setVisibility(View.VISIBLE);
                    Log.d("statusScroll", "topY.setVisibility(View.VISIBLE)");
                } else {
                    topY.setVisibility(View.GONE);
                    Log.d("statusScroll", "topY.setVisibility(View.GONE)");
                }
            }
            if (statusViewC.getVisibility() != View.GONE) {
                if (y > cHeight) {
                    topC.setVisibility(View.VISIBLE);
                    Log.d("statusScroll", "topC.setVisibility(View.VISIBLE)");
                } else {
                    topC.setVisibility(View.GONE);
                    Log.d("statusScroll", "topC.setVisibility(View.GONE)");
                }
            }
        }
    }
}
