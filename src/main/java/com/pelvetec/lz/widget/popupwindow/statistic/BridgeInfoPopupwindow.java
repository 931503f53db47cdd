/*
 * Shows a full-screen popup, sliding in from the bottom, that lists bridge statistics per area
 * fetched from the server. init() inflates the layout, configures the window, dims the host
 * activity and calls initView(), which wires the RecyclerView, the adapter and the status layout
 * and starts the first request. request() refills infoList on success and switches the status
 * layout between loading, empty, error and success; tapping a child view of any of those states
 * runs the request again. A dismiss listener restores the activity's full opacity, and show() dims
 * the activity again each time it opens the popup.
 */
package com.pelvetec.lz.widget.popupwindow.statistic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.BridgeOrTunnelAreaInfoAdapter;
import com.pelvetec.lz.model.statistical.BridgeOrTunnelAreaInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class BridgeInfoPopupwindow {
    /**
     * Implements the click callback so that taps on the outer area, passed through the
     * NoDoubleClickLisetener wrapper, arrive at onClick below.
     */
    public static class Builder implements OnNoDoubleClickLisetener {
        private View view;
        private Context context;

        private static BridgeInfoPopupwindow mediaPopupwindow;

        private PopupWindow pop_headimg;

        private RecyclerView rvList;
        private StatusLayoutManager statusLayoutManagerList;
        private BridgeOrTunnelAreaInfoAdapter adapter;
        /**
         * Backs the adapter's rows; each successful response clears it and refills it, and the
         * refilled list is then handed to updateAll.
         */
        private List<BridgeOrTunnelAreaInfo> infoList = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called once before show() or dismiss(), since both use pop_headimg; it also
         * casts the Context to an Activity and sends the first network request through initView().
         */
        public Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_bridge_info, null);
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);


            // Replaces the BitmapDrawable set above; the colour int has a zero alpha byte, so the
            // background is fully transparent.
            ColorDrawable cd = new ColorDrawable(0x000000);
            pop_headimg.setBackgroundDrawable(cd);

            // Lowers the host activity window to 0.4 alpha right here in init(), before show() is
            // called; the dismiss listener below brings it back to 1.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            // Runs only after the view is inflated, because it looks up rv_list and ll_outside
            // inside that view.
            initView();

            // Runs on every dismissal, whether it comes from dismiss(), from show() toggling, from
            // a touch outside or from the back key, so the activity never stays dimmed after the
            // popup closes.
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
         * Closes the popup if it is already showing; otherwise it sets the transparent background
         * again, dims the activity to 0.4 and shows the popup, so every opening starts dimmed.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                ColorDrawable cd = new ColorDrawable(0x000000);
                pop_headimg.setBackgroundDrawable(cd);

                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                // Anchored to its own content view at the bottom; with match-parent width and
                // height it covers the whole screen.
                pop_headimg.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        private void initView() {
            rvList = view.findViewById(R.id.rv_list);
            // Registers the outer area as the only clickable view, so a tap there reaches onClick
            // and closes the popup.
            view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
            adapter = new BridgeOrTunnelAreaInfoAdapter(context, R.layout.road_recycle_item_statistic_bridge_xiandata, infoList);

            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(adapter);

            // Wraps the list in a status layout; a tap on the empty, error or custom state shows
            // loading and fetches the data again.
            statusLayoutManagerList = StatusLayoutManageUtils.customStatusLayout(rvList)
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            statusLayoutManagerList.showLoadingLayout();
                            data();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            statusLayoutManagerList.showLoadingLayout();
                            data();
                        }

                        @Override
                        public void onCustomerChildClick(View view) {
                            statusLayoutManagerList.showLoadingLayout();
                            data();
                        }
                    }).build();
            data();
        }

        private void data() {
            request();
        }

        private void request() {
            // Every fetch starts from the loading state, the first one from initView() included,
            // so the user never sees stale rows while it runs.
            statusLayoutManagerList.showLoadingLayout();

            // The tag passed here is the simple name of the nested class, which is "Builder" in
            // this case.
            StatisticalServiceManage.getDistributionMapBridge(this.getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<Map<String, String>>>() {
                @Override
                public void onSucceed(HttpResult<Map<String, String>> ruWangDataHttpResult) {
                    // Clears the list before the emptiness check, so a null or empty map leaves no
                    // rows behind; the adapter is not updated on that path, and the empty layout
                    // covers the list instead.
                    infoList.clear();
                    if (ruWangDataHttpResult.getData() == null || ruWangDataHttpResult.getData().isEmpty()) {
                        statusLayoutManagerList.showEmptyLayout();
                        return;
                    }
                    infoList.addAll(BridgeOrTunnelAreaInfo.getListToMap(ruWangDataHttpResult.getData()));
                    adapter.updateAll(infoList);
                    // Returns to the first row, so a refreshed list always opens at the top.
                    rvList.scrollToPosition(0);
                    statusLayoutManagerList.showSuccessLayout();
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    // Keeps the base error handling, then shows the message and the error layout,
                    // whose tap retries the request.
                    super.error(e);
                    ToastUtil.showError(context, e.message);
                    statusLayoutManagerList.showErrorLayout();
                }
            });
        }

        /**
         * Closes the popup only when it is showing; the dismiss listener then restores the
         * activity's opacity.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            // Only ll_outside is registered with this listener, so this check is the only path
            // that leads to a dismissal.
            if (v.getId() == R.id.ll_outside) {
                dismiss();
            }
        }
    }
}
