/*
 * A full-screen transparent popup that shows a vertical list of menu labels with icons, placed by
 * margins on the list. The Builder creates a MenuPopupwindow and calls init() at once, so
 * setLocate, setOnItemClickListner, show and dismiss can be chained right after construction.
 * show() applies the stored margins each time it opens the popup, and a tap outside the list
 * closes it.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.PopupMenuAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupwindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popMenu;
    private View view;
    private RecyclerView rvMenu;
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;
    private PopupMenuAdapter moreAdapter;
    private List<String> menuList = new ArrayList<>();
    private List<Integer> menuIcon = new ArrayList<>();
    /**
     * top and right are margins in pixels for the list, applied at the next show(); both default
     * to 0.
     */
    private int top;
    /**
     * Optional styling array: element 0 is used as the list's background resource, and the whole
     * array is passed to the adapter.
     */
    private int[] uiType;
    private int right;

    /**
     * Keeps the caller's label and icon lists as given, inflates the layout, and creates a
     * full-screen, focusable popup that closes on outside touch.
     */
    public void init(Context context, List<String> menuList, List<Integer> resIconList, int[] uiType) {
        this.context = context;
        this.menuList = menuList;
        this.menuIcon = resIconList;
        this.uiType = uiType;
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_menu, null);
        popMenu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popMenu.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popMenu.setFocusable(true);

        initView();

        initRecycle();
    }

    private void initView() {
        rvMenu = (RecyclerView) view.findViewById(R.id.rv_more);

        view.findViewById(R.id.ll_outside).setOnClickListener(this);
    }

    private void initRecycle() {
        moreAdapter = new PopupMenuAdapter(context, R.layout.road_recycle_item_menu, menuList, menuIcon);
        // When uiType is non-null it needs at least one element, because index 0 is read.
        if (uiType != null) {
            rvMenu.setBackgroundResource(uiType[0]);
            moreAdapter.setUiType(uiType);
        }
        rvMenu.setLayoutManager(new LinearLayoutManager(context));
        rvMenu.setItemAnimator(new DefaultItemAnimator());
        // Rows are separated by dividers in the road_line_color color and sized from the qb_px_2
        // dimension.
        rvMenu.addItemDecoration(new LinearLayoutDivider(context, 0, 1, CommonUtils.getResColor(R.color.road_line_color), (int) CommonUtils.getResDimen(R.dimen.qb_px_2), 0));
        rvMenu.setAdapter(moreAdapter);
        rvMenu.setEnabled(false);
    }

    /**
     * 设置弹窗出现的位置
     */
    private void setLocate(int right, int top) {
        this.top = top;
        this.right = right;
    }

    /**
     * Toggles: closes an open popup, otherwise sets the list's margins and shows it. For example,
     * setLocate(16, 120) gives margins left 0, top 120, right 16, bottom 0. The cast requires the
     * list's parent in popupwinds_menu to be a RelativeLayout.
     */
    public void show() {
        CommonUtils.hiddenKeyboard((Activity) context);
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvMenu.getLayoutParams();
            layoutParams.setMargins(0, top, right, 0);
            rvMenu.setLayoutParams(layoutParams);
            popMenu.update();
            popMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Stores the listener and hands it to the adapter; passing null leaves the adapter's current
     * listener in place.
     */
    public void setOnItemClickListner(BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
        if (onItemClickListner != null) {
            moreAdapter.setOnItemClickListner(onItemClickListner);
        }
    }

    /**
     * @Title：dismiss
     * @Descripe：弹出框隐藏
     */
    public void dismiss() {
        if (popMenu.isShowing()) {
            popMenu.dismiss();
        }
    }

    /**
     * 点击弹窗外部时关闭弹窗
     */
    @Override
    public void onClick(View view) {
        // Only the outside area is registered here; item taps go to the adapter's listener
        // instead.
        switch (view.getId()) {
            case R.id.ll_outside:
                popMenu.dismiss();
                break;
        }

    }


    /**
     * Chaining wrapper around a single MenuPopupwindow that is fully set up in the constructor, so
     * every method here can be called at once.
     */
    public static class Builder {
        private MenuPopupwindow morePopupwindow;
        private PopupWindow pop_headimg;

        public Builder(Context context, List<String> menuList, List<Integer> resIcon, int[] uiType) {
            morePopupwindow = new MenuPopupwindow();
            morePopupwindow.init(context, menuList, resIcon, uiType);
        }

        public com.pelvetec.lz.widget.popupwindow.MenuPopupwindow.Builder setLocate(int right, int top) {
            morePopupwindow.setLocate(right, top);
            return this;
        }

        public com.pelvetec.lz.widget.popupwindow.MenuPopupwindow.Builder show() {
            morePopupwindow.show();
            return this;
        }

        public com.pelvetec.lz.widget.popupwindow.MenuPopupwindow.Builder dismiss() {
            morePopupwindow.dismiss();
            return this;
        }

        public com.pelvetec.lz.widget.popupwindow.MenuPopupwindow.Builder setOnItemClickListner(BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
            morePopupwindow.setOnItemClickListner(onItemClickListner);
            return this;
        }

    }

}
