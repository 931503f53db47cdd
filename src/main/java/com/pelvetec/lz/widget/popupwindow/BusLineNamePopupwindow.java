/*
 * Shows a bottom-anchored, full-screen popup listing bus lines, with the currently selected line
 * moved to the top of the list. Tapping a row passes that RouteBusLineItem to OnClickListener and
 * closes the popup; cancel and outside taps only close it. Each show that opens the popup inflates
 * a new view and window, dims the activity window to 0.4, and restores alpha on dismiss.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.RouteBusLineItem;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bus.BusLineSelectPopupWindowAdapter;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BusLineNamePopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private OnClickListener onClickListener;
        private PopupWindow pop_headimg;
        private BusLineSelectPopupWindowAdapter adapter;
        private RecyclerView rvList;
        /**
         * The builder's own list: the constructor copies the items into it, and show reorders only
         * this copy, never the caller's list.
         */
        private List<RouteBusLineItem> routeBusLineItems = new ArrayList<>();
        private static BusLineNamePopupwindow busPopupwindow;
        private int selectPosition = 0;

        /**
         * selectPosition must be a valid index into routeBusLineItems, because show calls get on
         * it; an empty list or an index out of range throws IndexOutOfBoundsException.
         */
        public Builder(Context context, List<RouteBusLineItem> routeBusLineItems, int selectPosition) {
            this.context = context;
            this.routeBusLineItems.clear();
            this.routeBusLineItems.addAll(routeBusLineItems);
            this.selectPosition = selectPosition;
        }

        /**
         * Acts as a toggle: if the popup is showing it is dismissed, otherwise a fresh window is
         * built and shown at the bottom.
         */
        public void show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_bus_line_select, null);

                pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop_headimg.setBackgroundDrawable(new BitmapDrawable());
                pop_headimg.setOutsideTouchable(true);
                pop_headimg.setFocusable(true);
                pop_headimg.setAnimationStyle(R.style.popupwindow);
                ColorDrawable cd = new ColorDrawable(0x00000000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                rvList = (RecyclerView) view.findViewById(R.id.rv_list);
                // Moves the selected item to the front before the adapter is built. For example,
                // [A, B, C] with selectPosition 2 becomes [C, A, B].
                RouteBusLineItem item = routeBusLineItems.get(selectPosition);
                routeBusLineItems.remove(selectPosition);
                routeBusLineItems.add(0,item);
                adapter = new BusLineSelectPopupWindowAdapter(context, R.layout.road_recycle_bus_route_popupwin_line_name, routeBusLineItems);
                rvList.setLayoutManager(new LinearLayoutManager(context));
                rvList.setItemAnimator(new DefaultItemAnimator());
                rvList.setAdapter(adapter);
                // The callback gets the clicked item itself, not its position, and the popup then
                // closes through dismiss.
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner<RouteBusLineItem>() {
                    @Override
                    public void onItemClickListner(View view, int position, RouteBusLineItem routeBusLineItem) {
                        if (onClickListener != null) {
                            onClickListener.onSelect(view, routeBusLineItem);
                        }
                        dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancle).setOnClickListener(this);
                view.findViewById(R.id.ll_outside).setOnClickListener(this);
                // The listener is attached after showAtLocation but still runs on any later
                // dismissal, restoring the window alpha to 1.0.
                pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity) context).getWindow().setAttributes(lp);

                    }
                });
            }
        }

        /**
         * pop_headimg is null until show has opened the popup once, so this must not be called
         * before show.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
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
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_cancle:
                    pop_headimg.dismiss();
                    break;
            }
        }

        public interface OnClickListener {
            void onSelect(View v, RouteBusLineItem position);
        }
    }

}
