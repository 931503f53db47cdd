/*
 * Shows a full-screen popup anchored to the bottom with a wheel picker over a list of
 * PickerDataBean entries, and hands the chosen entry back when OK is pressed. The caller works
 * through the nested Builder. init inflates the layout, maps each bean to its category name for
 * the wheel and wires the buttons. After that, titles, the start position and a listener can be
 * set, and then show opens it. The chosen index lives in selectPosition: the wheel's callback
 * updates it, and the OK handler uses it to look up the matching bean. While the popup is open the
 * host activity window is dimmed to 0.4 alpha, and the dismiss listener set in init puts it back
 * to 1.0.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择PickScollView
 *
 */
public class SelectPickPopupwindow {

    /**
     * Fluent builder that owns the PopupWindow and its inflated view. init must run before show,
     * dismiss, setTitle or setTitle2, because those use fields that only init assigns.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow popupWindow;
        private TextView tvTitle,tvTitle2;
        private static SelectPickPopupwindow contactPopupwindow;

        private View view;
        private List<String> stringList;//标签List
        private List<PickerDataBean> dataBeanList;

        private LoopView pickScrollView;
        private float loopViewTextSize;
        private float loopViewOutTextSize;

        private OnClickListener onClickListener;
        /**
         * One index serves both stringList and dataBeanList, since the two lists are built in the
         * same order.
         */
        private int selectPosition = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /* 初始化页面 */
        public Builder init(List<PickerDataBean> dataBeanList) {
            // The context is cast to Activity here for its inflater and later for its window, so a
            // context that is not an Activity throws ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_select_pick, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 点击popupwindow外让其消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // 设置动画
            popupWindow.setAnimationStyle(R.style.popupwindow);
            // stringList mirrors dataBeanList position by position. For example, beans [A, B] give
            // labels [A's category name, B's category name]. An empty list gives an empty wheel.
            this.dataBeanList = dataBeanList;
            stringList = new ArrayList<>();
            for (PickerDataBean pickerDataBean : dataBeanList) {
                stringList.add(pickerDataBean.getCategoryName());
            }

            // initView reads both view and stringList, so it must come after the inflation and the
            // label loop above.
            initView();

            // Undoes the 0.4 dimming from show. Dismissal through a button, a tap outside or the
            // back key all pass through this listener.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.alpha = 1.0f;
                    ((Activity) context).getWindow().setAttributes(params);
                }
            });
            return this;
        }

        private void initView() {
            tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            pickScrollView = (LoopView) view.findViewById(R.id.pick_scroll_view);
            pickScrollView.setItems(stringList);
            // Applies a position stored by setSeletePosition before init ran. Otherwise it stays
            // at 0, the first entry.
            pickScrollView.setCurrentPosition(selectPosition);
            // The wheel reports each selected index here, so selectPosition tracks the latest
            // choice for the OK handler.
            pickScrollView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    selectPosition = i;
                }
            });
            // All three views route to onClick below, which tells them apart by view id.
            view.findViewById(R.id.tv_ok).setOnClickListener(this);
            view.findViewById(R.id.tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
        }


        /**
         * Works as a toggle: calling it while the popup is showing closes it instead. The keyboard
         * is hidden first in both cases.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {

                // A transparent background replaces the one set in init. The dimming is done on
                // the activity window, not on the popup's own background.
                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(dw);

                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(params);

                // The window is MATCH_PARENT in both directions, so the bottom gravity only fixes
                // where the layout content sits.
                popupWindow.update();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        /**
         * 设置选中的位置
         */
        public Builder setSeletePosition(int selectPosition) {
            // Stores the index for initView and also moves the wheel at once if it already exists,
            // so this works before or after init.
            this.selectPosition = selectPosition;
            if (pickScrollView != null)
                pickScrollView.setCurrentPosition(selectPosition);
            return this;
        }

        /**
         * A null text leaves the title untouched. An empty string hides the view with GONE, and
         * any other text shows it.
         */
        public Builder setTitle2(String text) {
            if (text == null) {
                return this;
            }
            tvTitle2.setText(text);
            tvTitle2.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Same rules as setTitle2: null is ignored, empty hides the view, and anything else shows
         * it.
         */
        public Builder setTitle(String text) {
            if (text == null) {
                return this;
            }
            tvTitle.setText(text);
            tvTitle.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Closes only if showing. popupWindow must already exist, which means init ran.
         */
        public Builder dismiss() {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    if (onClickListener != null) {
                        // Passes the bean at selectPosition together with the index itself. An
                        // empty dataBeanList would make get throw IndexOutOfBoundsException here.
                        onClickListener.onOkClick(v, dataBeanList.get(selectPosition), selectPosition);
                    }
                    // Dismiss runs after the callback. It fires the dismiss listener, which
                    // restores the window alpha.
                    popupWindow.dismiss();
                    break;
                case R.id.tv_cancle:
                    popupWindow.dismiss();
                    break;
                case R.id.ll_outside:
                    popupWindow.dismiss();
                    break;
            }
        }

        /**
         * Called only for the OK button. Cancel and outside taps close the popup without
         * notifying.
         */
        public interface OnClickListener {
            void onOkClick(View v, PickerDataBean data, int seletePosition);
        }
    }
}
