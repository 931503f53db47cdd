/*
 * Shows a list of filter beans as a bottom popup with confirm and reset buttons, building one
 * child view per bean and reporting the outcome to a listener. The constructor only stores the
 * context and beans. init() must run next, because it inflates the layout, creates the PopupWindow
 * and builds the child views that show, dismiss, setFilterBeans and the click handler rely on. The
 * beans list is shared: child views are given its beans, confirm sorts each bean and hands the
 * same list to onFilter, and reset passes it to onReset.
 */
package com.pelvetec.lz.widget.filtrate.cunstomView;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagFilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TimeFilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.view.TagFilterView;
import com.pelvetec.lz.widget.filtrate.cunstomView.view.TimeFilterView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class FilterPop implements OnNoDoubleClickLisetener {
    /**
     * Created in init(). dismiss() uses it without a check, and show() reaches setHeight when it
     * is null, so both need init() first.
     */
    private PopupWindow pop_headimg;
    private View view;
    private Context context;
    private Button btnOk, btnReset;
    private LinearLayout llFilter;
    private OnFilterListener onClickListener;
    /**
     * Height measured from the anchor on the first show and then reused.
     */
    private Integer popHeight;
    /**
     * Holds one child view per Tag or Time bean, in the order of filterBeans; reset and
     * updateFilter walk it.
     */
    private List<BaseFilterView> childFilterViews;
    private List<FilterBean> filterBeans;

    public FilterPop(Context context, List<FilterBean> filterBeans) {
        this.context = context;
        this.filterBeans = filterBeans;
    }

    public FilterPop init() {
        // Casts the context, so the FilterPop must be built with an Activity or this throws
        // ClassCastException.
        view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.popupwinds_filtre, null);
        pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_headimg.setOutsideTouchable(true);
        pop_headimg.setFocusable(true);
        initView();
        return this;
    }


    private void initView() {
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        llFilter = view.findViewById(R.id.ll_filter);

        // Children are built first. All four click targets below route to onClick by view id, each
        // through its own NoDoubleClickLisetener wrapper.
        addFilter();
        //点击确定按钮
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        //点击重置按钮
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        //点击空白区域dismiss
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        //阻止穿透
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
    }


    /**
     * Acts as a toggle: a call while the popup is showing dismisses it instead of showing it
     * again. The keyboard is hidden in both cases.
     */
    public FilterPop show(View parent) {
        CommonUtils.hiddenKeyboard(context);
        if (pop_headimg != null && pop_headimg.isShowing()) {
            pop_headimg.dismiss();
        } else {
            // Measured only once; for example, if the first anchor gives 800, every later show
            // uses 800, even from a different anchor.
            if (popHeight == null) {
                popHeight = CommonUtils.getViewToBottomDis(context, parent);
                pop_headimg.setHeight(popHeight);
            }
            // Applies the new height to the window before it is shown at the bottom of the
            // parent's window.
            pop_headimg.update();
            pop_headimg.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    /**
     * Rebuilds the child views from filterBeans, which must not be null. Old views are cleared
     * from llFilter and from the list first, so repeated calls don't duplicate them. Beans that
     * are neither TagFilterBean nor TimeFilterBean get no view, yet they still take part in
     * sortFilter and the listener callbacks.
     */
    private void addFilter() {
        llFilter.removeAllViews();
        if (childFilterViews == null) {
            childFilterViews = new ArrayList<>();
        }
        childFilterViews.clear();
        for (FilterBean filterBean : filterBeans) {
            if (filterBean instanceof TagFilterBean) {
                TagFilterView tagFilterView = new TagFilterView(context);
                tagFilterView.setFilterBean((TagFilterBean) filterBean);
                childFilterViews.add(tagFilterView);
                llFilter.addView(tagFilterView);
            } else if (filterBean instanceof TimeFilterBean) {
                TimeFilterView timeFilterView = new TimeFilterView(context);
                timeFilterView.setFilterBean((TimeFilterBean) filterBean);
                childFilterViews.add(timeFilterView);
                llFilter.addView(timeFilterView);
            }
        }

    }

    /**
     * Needs init() to have run, since addFilter uses llFilter; the views are replaced immediately.
     */
    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
        addFilter();
    }


    /**
     * Calls deleteByName on every child whose key equals baseFilterKey, not just the first; with
     * no match it does nothing.
     */
    public void updateFilter(String baseFilterKey, String deleteName) {
        for (BaseFilterView childFilterView : childFilterViews) {
            if (childFilterView.getFilterKey().equals(baseFilterKey)) {
                childFilterView.deleteByName(deleteName);
            }
        }
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public FilterPop dismiss() {
        if (pop_headimg.isShowing()) {
            pop_headimg.dismiss();
        }
        return this;
    }

    public FilterPop setOnClickListener(OnFilterListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    /**
     * ll_outside closes the popup without callbacks. tv_ok sorts each bean, reports the list and
     * closes. tv_reset resets every child view and reports, but leaves the popup open. cl_top has
     * no case, so its clicks are taken and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
                pop_headimg.dismiss();
                break;
            case R.id.tv_ok:
                // Sorting runs before onFilter, so the listener sees the reordered beans.
                sortFilter();
                if (onClickListener != null) {
                    onClickListener.onFilter(v, filterBeans);
                }
                pop_headimg.dismiss();
                break;
            case R.id.tv_reset:
                reset();
                if (onClickListener != null) {
                    onClickListener.onReset(v, filterBeans);
                }
                break;
        }
    }

    private void reset() {
        for (BaseFilterView childFilterView : childFilterViews) {
            childFilterView.reset();
        }
    }

    /**
     * Calls sortFilter on every bean, including those without a view.
     */
    private void sortFilter() {
        for (FilterBean filterBean : filterBeans) {
            filterBean.sortFilter();
        }
    }

    /**
     * Callbacks for the two buttons; both receive the clicked view and the shared beans list.
     */
    public interface OnFilterListener {
        void onReset(View view, List<FilterBean> filterBeans);

        void onFilter(View view, List<FilterBean> filterBeans);
    }

    /**
     * No-op base for a listener that needs only one callback. As a non-static inner class it can
     * only be created through a FilterPop instance, for example pop.new OnFilterListenerImp().
     */
    public class OnFilterListenerImp implements OnFilterListener {
        @Override
        public void onReset(View view, List<FilterBean> filterBeans) {

        }

        @Override
        public void onFilter(View view, List<FilterBean> filterBeans) {

        }
    }

}
