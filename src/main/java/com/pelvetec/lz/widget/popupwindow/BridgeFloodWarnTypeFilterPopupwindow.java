/*
 * Shows a small fixed-width dropdown with three warn-type filters (all, tvYms, tvJjms). A tap
 * reports index 0, 1 or 2 to an OnSelectLisntner and closes the dropdown. init must run before
 * show or dismiss, because it creates the window and finds the views; "all" starts out selected.
 * show acts as a toggle; on API 24 and later it places the window at offsets worked out from the
 * screen size, and on older versions it uses a plain dropdown under the anchor. The chosen entry
 * is marked with setSelected so the layout can style it.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class BridgeFloodWarnTypeFilterPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private View view;
        private PopupWindow pop_text;

        /**
         * One value serves as the window width and as the right-edge offset in show, so changing
         * this dimension moves the popup as well as resizing it.
         */
        private int popWidth = (int) CommonUtils.getResDimen(R.dimen.qb_px_100); //popupwindow宽度

        private TextView tvAll;
        private TextView tvYms;
        private TextView tvJjms;
        private OnSelectLisntner onSelectLisntner;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called once before show or dismiss: pop_text stays null until it runs.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_bridge_flood_warn_type_filter, null);
            pop_text = new PopupWindow(view, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop_text.setElevation(5.0f);
            findView();
            tvAll.setSelected(true);
            tvAll.setOnClickListener(this);
            tvYms.setOnClickListener(this);
            tvJjms.setOnClickListener(this);
            return this;
        }


        public void show(final View locateView) {
            CommonUtils.hiddenKeyboard(context);
            if (!pop_text.isShowing()) {
                pop_text.update();
                // The offsets are measured from the bottom-left corner. For example, with a
                // 1080x1920 screen, popWidth 300, an anchor with top 200 and height 100, and a
                // status bar of 60, x is 1080-300-50 = 730 and y is 1920-200-100-60 = 1560. That
                // leaves the window's right edge 50 px from the right side of the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] lacation = new int[2];
                    locateView.getLocationOnScreen(lacation);
                    int width = CommonUtils.getScreenMetrics().x;
                    int hight = CommonUtils.getScreenMetrics().y;
                    pop_text.showAtLocation(locateView, Gravity.BOTTOM | Gravity.LEFT, width - popWidth - 50, hight - lacation[1] - locateView.getHeight() - CommonUtils.getStatusBarHeight(context));
                    pop_text.update();
                } else {
                    if (pop_text != null) {
                        pop_text.showAsDropDown(locateView, 0, 0);
                        pop_text.update();
                    }
                }
            } else {
                // A second call while the dropdown is showing closes it.
                pop_text.dismiss();
            }
        }

        private void findView() {
            tvAll = (TextView) view.findViewById(R.id.tv_all);
            tvYms = (TextView) view.findViewById(R.id.tv_yms);
            tvJjms = (TextView) view.findViewById(R.id.tv_jjms);
        }

        public Builder dismiss() {
            if (pop_text.isShowing()) {
                pop_text.dismiss();
            }
            return this;
        }

        public Builder setOnSelectLisntner(OnSelectLisntner onSelectLisntner) {
            this.onSelectLisntner = onSelectLisntner;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Each case selects exactly one entry, reports its index, and then dismisses. The
            // listener may be unset, in which case only the selection changes.
            switch (view.getId()) {
                case R.id.tv_all:
                    tvAll.setSelected(true);
                    tvYms.setSelected(false);
                    tvJjms.setSelected(false);
                    if (onSelectLisntner != null) {
                        onSelectLisntner.onSelect(0);
                    }
                    dismiss();
                    break;
                case R.id.tv_yms:
                    tvAll.setSelected(false);
                    tvYms.setSelected(true);
                    tvJjms.setSelected(false);
                    if (onSelectLisntner != null) {
                        onSelectLisntner.onSelect(1);
                    }
                    dismiss();
                    break;
                case R.id.tv_jjms:
                    tvAll.setSelected(false);
                    tvYms.setSelected(false);
                    tvJjms.setSelected(true);
                    if (onSelectLisntner != null) {
                        onSelectLisntner.onSelect(2);
                    }
                    dismiss();
                    break;
            }
        }

    }

    /**
     * Passes the index as a boxed Integer; the values are 0 for all, 1 for tvYms and 2 for tvJjms.
     */
    public interface OnSelectLisntner {


        /**
         * @param warnType 0-全部，1-tvYms，2-tvJjms
         */
        void onSelect(Integer warnType);
    }
}
