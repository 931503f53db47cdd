/*
 * Wraps a configurable FiltrateView filter panel in a full-screen popup, driven through a nested
 * Builder. init inflates the layout and finds the panel. The configuration methods forward one to
 * one to the panel, and some of them return the Builder for chaining. The PopupWindow is created
 * only on the first show and is reused after that, so the panel keeps its selections between
 * openings. Later show calls toggle the same window. dismiss relies on show having run at least
 * once.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.FiltrateView;

import java.util.List;

/**
 * 通用筛选条件组件封装Builder模式
 */
public class FiltratePopupwindow {
    public static class Builder {
        private static FiltratePopupwindow filtratePopupwindow;
        private PopupWindow pop_headimg;
        private FiltrateView filtrateView;
        private Context context;
        private View view;
        private FiltrateView.OnDateLintener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only inflates the layout and finds the panel; no PopupWindow exists yet. Every other
         * method uses filtrateView or view, so this call comes first.
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_filtrate, null);
            filtrateView = (FiltrateView) view.findViewById(R.id.filtrateView);
            return this;
        }

        /**
         * The soft keyboard is hidden before either branch, whether this call opens or closes the
         * popup.
         */
        public Builder show() {

            CommonUtils.hiddenKeyboard(context);

            // First call: builds the match-parent window with its touch settings and shows it
            // right away at the top of the screen.
            if (pop_headimg == null) {
                pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop_headimg.setBackgroundDrawable(new BitmapDrawable());
                pop_headimg.setOutsideTouchable(true);
                pop_headimg.setFocusable(true);
                pop_headimg.setTouchable(true);
                pop_headimg.showAtLocation(view, Gravity.TOP, 0, 0);
                pop_headimg.update();
                pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // Later calls reuse the same window and toggle it: a visible popup is closed, a
                // hidden one is shown again.
                if (!pop_headimg.isShowing()) {
                    pop_headimg.showAtLocation(view, Gravity.TOP, 0, 0);
                    pop_headimg.update();
                } else {
                    pop_headimg.dismiss();
                }
            }
            return this;
        }

        /**
         * This and the following void setters up to setSearchShow forward their arguments to the
         * panel unchanged. Because they return nothing, they end a chain and cannot be part of
         * one.
         */
        public void setHiddenQuick() {
            filtrateView.setHiddenQuick();
        }

        public void isShowZGYFilter(boolean isShowSingle, AdminUserVOS zgy) {
            filtrateView.isShowZGYFilter(isShowSingle, zgy);
        }

        public void isShowStartAndEndTime(boolean isShowTime) {
            filtrateView.isShowStartAndEndTime(isShowTime);
        }

        public void isShowSingleTime(boolean isShowSingle, String title) {
            filtrateView.isShowSingleTime(isShowSingle, title);
        }

        public void isShowEventType(boolean isShowSingle, List<FilterTypeInfo> eventTypes, List<FilterTypeInfo> tabList) {
            filtrateView.isShowEventType(isShowSingle, eventTypes, tabList);
        }

        public void hiddeTopMargin(boolean isHidde) {
            filtrateView.hiddeTopMargin(isHidde);
        }

        public void hiddeTablayoutMargin(boolean isShowSpinner) {
            filtrateView.hiddeTablayoutMargin(isShowSpinner);
        }

        public void singleTimeFilter(boolean isShowSpinner) {
            filtrateView.singleTimeFilter(isShowSpinner);
        }

        public void setXiangZhengShow(boolean isShowXiangZheng) {
            filtrateView.setXiangZhengShow(isShowXiangZheng);
        }

        public void setSearchShow(boolean isShowSearch) {
            filtrateView.setSearchShow(isShowSearch);
        }

        /**
         * The listener is kept in the builder field, typed as the OnDateLintener supertype, and
         * also handed to the panel, which reports the chosen filter values through it.
         */
        public Builder setOnDateLintener(FiltrateView.OnDateLintenerImp onClickListener) {
            this.onClickListener = onClickListener;
            filtrateView.setOnDateLintener(onClickListener);
            return this;
        }

        /**
         * 显示事件类型
         */
        public Builder isShowTypeView(boolean show) {
            // The chainable setters from here to setSelectHandles forward to the panel and return
            // the Builder, so init and these setters can be called in one chained expression.
            filtrateView.isShowTypeView(show);
            return this;
        }

        /**
         * 显示处理方式
         */
        public Builder isShowHandleView(boolean show, List<FilterTypeInfo> mTabList) {
            filtrateView.isShowHandleView(show, mTabList);
            return this;
        }

        /**
         * 显示事件大类
         */
        public Builder isShowCategoryView(boolean show, List<FilterTypeInfo> mTabList) {
            filtrateView.isShowCategoryView(show, mTabList);
            return this;
        }

        /**
         * 显示乡镇筛选
         */
        public Builder setTown(TownInfo town) {
            filtrateView.setTown(town);
            return this;
        }

        /**
         * 显示责管员筛选
         */
        public Builder setZGY(AdminUserVOS response) {
            filtrateView.setZGY(response);
            return this;
        }

        /**
         * 显示缺失等级筛选
         */
        public Builder setSelectEventLevels(List<FilterTypeInfo> response) {
            filtrateView.setSelectEventLevels(response);
            return this;
        }

        /**
         * 显示事件大类筛选
         */
        public Builder setSelectCategorys(List<FilterTypeInfo> response) {
            filtrateView.setSelectCategoryList(response);
            return this;
        }

        /**
         * 显示事件处理筛选
         */
        public Builder setSelectHandles(List<FilterTypeInfo> response) {
            filtrateView.setSelectHandles(response);
            return this;
        }

        /**
         * 显示事件类型筛选
         */
        public void setSelectEventTypeList(List<FilterTypeInfo> response) {
            // Unlike the neighbouring list setters, this one returns void, so it cannot be
            // chained.
            filtrateView.setSelectEventTypeList(response);
        }

        /**
         * The clear methods reset the matching time fields in the panel without opening or closing
         * the popup.
         */
        public void cleanStartTime() {
            filtrateView.cleanStartTime();
        }

        public void cleanEndTime() {
            filtrateView.cleanEndTime();
        }

        public void cleanSingleTime() {
            filtrateView.cleanSingleTime();
        }

        /**
         * Needs a prior show, since the PopupWindow is created there. Once it exists, the call
         * does nothing when the popup is already hidden.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }
    }
}
