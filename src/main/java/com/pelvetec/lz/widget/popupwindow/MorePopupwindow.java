/*
 * Shows a full-screen bottom popup with three action entries in a grid and dims the host Activity
 * while it is open. Builder keeps one MorePopupwindow and passes show, dismiss and the item
 * listener through to it. show works as a toggle: if the popup is already showing it closes it;
 * otherwise it inflates a fresh layout, dims the window to 0.4 alpha, fills the list and wires the
 * adapter, and a dismiss listener restores alpha 1. The item listener must be set before show,
 * because only initRecycle hands it to the adapter.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.PopupWindowMoreAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MorePopupwindow implements View.OnClickListener {
    private PopupWindow pop_more;
    private Context context;
    private RecyclerView rvMore;
    /**
     * Refilled by data() on every opening; the adapter built in initRecycle reads this same list.
     */
    private List<String> moreList = new ArrayList<>();
    private PopupWindowMoreAdapter moreAdapter;
    /**
     * Held here until the next opening; setting it while the popup is open does not reach the
     * current adapter.
     */
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;

    public static class Builder {
        private PopupWindow pop_headimg;
        private Context context;
        private MorePopupwindow morePopupwindow;

        public Builder(Context context) {
            this.context = context;
            this.morePopupwindow = new MorePopupwindow();
        }

        public Builder show() {
            morePopupwindow.show(context);
            return this;
        }

        public Builder dismiss() {
            morePopupwindow.dismiss();
            return this;
        }

        public Builder setOnItemClickListner(BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
            this.morePopupwindow.setOnItemClickListner(onItemClickListner);
            return this;
        }
    }

    /**
     * context must be an Activity, since it is cast for the inflater and the window. Each opening
     * builds a new PopupWindow and view, so only the list and listener fields carry over between
     * openings.
     */
    public void show(Context context) {
        CommonUtils.hiddenKeyboard((Activity) context);
        this.context = context;
        // A second call while the popup is showing closes it instead of stacking another popup.
        if (pop_more != null && pop_more.isShowing()) {
            pop_more.dismiss();
        } else {
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_more, null);
            pop_more = new PopupWindow(view,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pop_more.setBackgroundDrawable(new BitmapDrawable());
            pop_more.setOutsideTouchable(true);
            pop_more.setFocusable(true);
            pop_more.setAnimationStyle(R.style.popupwindow);
            ColorDrawable cd = new ColorDrawable(0);
            pop_more.setBackgroundDrawable(cd);
            // Dims the whole Activity window behind the popup; only the dismiss listener below
            // sets alpha back to 1.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            pop_more.update();
            pop_more.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            rvMore = view.findViewById(R.id.rv_more);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            data();
            initRecycle();
            pop_more.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        }
    }

    private void data() {
        // Cleared first so repeated openings keep exactly three entries instead of appending
        // another three each time.
        moreList.clear();
        moreList.add(context.getString(R.string.more_refresh));
        moreList.add(context.getString(R.string.more_copy_url));
        moreList.add(context.getString(R.string.more_open_bowser));
    }

    private void initRecycle() {
        moreAdapter = new PopupWindowMoreAdapter(context, R.layout.road_recycle_item_more, moreList);
        // Four columns against three entries puts them all in a single row with one column left
        // empty.
        rvMore.setLayoutManager(new GridLayoutManager(context, 4));
        rvMore.setItemAnimator(new DefaultItemAnimator());
        rvMore.setAdapter(moreAdapter);
        rvMore.setEnabled(false);
        if (onItemClickListner != null) {
            moreAdapter.setOnItemClickListner(onItemClickListner);
        }
    }


    public void setOnItemClickListner(BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * pop_more is created by show, so this expects show to have run at least once.
     */
    public void dismiss() {
        if (pop_more.isShowing()) {
            pop_more.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The popup fills the screen, so ll_outside is what a tap beside the content lands on, and
        // that tap closes the popup.
        switch (v.getId()) {
            case R.id.ll_outside:
                pop_more.dismiss();
                break;
            default:
                break;
        }
    }
}
