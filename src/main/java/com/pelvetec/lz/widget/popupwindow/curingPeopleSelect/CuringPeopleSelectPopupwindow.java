/*
 * Shows a full-screen bottom popup for drilling down through a tree of CuringSelectBean groups to
 * pick one entry. tabs, tabChilds and tabSelectIndexs are parallel lists with one entry per level:
 * the tab title, the child list shown for that level, and the chosen row (-1 for none). data()
 * fetches the root level for areaid and oneTabData() seeds level 0. The tab listener switches
 * between stored levels, and the child listener either drills into a group or reports an entry to
 * SelectListener and closes. Levels stay in memory, so reopening restores the deepest level
 * without a new request.
 */
package com.pelvetec.lz.widget.popupwindow.curingPeopleSelect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 养护人分类选择popupwinds
 */
public class CuringPeopleSelectPopupwindow implements View.OnClickListener {
    private Context context;
    private PopupWindow pop;
    private View view;
    private RecyclerView rvTab;
    private RecyclerView rvChild;
    private CuringPeopleSelectTabAdapter tabAdapter;
    private CuringPeopleSelectChildAdapter childAdapter;
    private List<String> tabs = new ArrayList<>();
    private List<List<CuringSelectBean>> tabChilds = new ArrayList<>();
    private List<Integer> tabSelectIndexs = new ArrayList<>();
    /**
     * List currently handed to the child adapter; tab switches and drill-downs replace it with a
     * level's stored list.
     */
    private List<CuringSelectBean> selects = new ArrayList<>();
    /**
     * Root list from the last non-empty response; show() fetches when it is empty and restores
     * stored levels otherwise.
     */
    private List<CuringSelectBean> allDatas = new ArrayList<>();
    /**
     * Sent with the request, so it must be set before show() or data() triggers loading.
     */
    private Integer areaid;//地区id
    private StatusLayoutManager statusLayout;
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A call while the popup is showing dismisses it instead. Otherwise it builds a new
     * PopupWindow and adapters, dims the activity window to 0.4 alpha, and loads or restores data.
     * The context is cast to Activity throughout.
     */
    public void show(Context context) {
        //隐藏键盘
        CommonUtils.hiddenKeyboard(((Activity) context));

        this.context = context;
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_curing_people_select, null);
            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            pop.setAnimationStyle(R.style.popupwindow);
            ColorDrawable cd = new ColorDrawable(0x0000);
            pop.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            pop.update();
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Must run before data() or the restore branch, which both use the adapters and
            // statusLayout created here.
            initView();
            if (allDatas.isEmpty()) {
                data();
            } else {
                // With stored levels [root, A], last is 1, so tab 1 is selected and its stored
                // child list and chosen row are shown again.
                int last = tabs.size() - 1;
                tabAdapter.setSelectPosition(last);
                tabAdapter.updateAll(tabs);
                selects = tabChilds.get(last);
                childAdapter.setSelectPosition(tabSelectIndexs.get(last));
                childAdapter.updateAll(selects);
            }

            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.4 dimming applied when the popup opened.
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        }
    }

    private void initView() {
        view.findViewById(R.id.ll_outside).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        rvTab = view.findViewById(R.id.rv_tab);
        rvChild = view.findViewById(R.id.rv_child);
        initRecycle();
    }

    private void initRecycle() {
        tabAdapter = new CuringPeopleSelectTabAdapter(context, R.layout.road_pop_curing_people_select_tab, tabs);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListner(tabClickListener);

        childAdapter = new CuringPeopleSelectChildAdapter(context, R.layout.road_pop_curing_people_select_child, selects);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListner(childClickListener);

        //加载状态布局
        statusLayout = StatusLayoutManageUtils.customStatusLayout(rvChild)
                .build();
    }

    /**
     * Shows the loading layout, then requests the tree for areaid. A non-empty result clears the
     * level lists and rebuilds level 0, while an empty result only shows the empty layout and
     * keeps earlier data. statusLayout is used at once, so initView must have run.
     */
    public void data() {
        statusLayout.showLoadingLayout();
        //请求数据
        OtherServiceManage.getCuringPeople(getClass().getSimpleName(), areaid, new HttpResultSubscriber<HttpResult<List<CuringSelectBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CuringSelectBean>> result) {
                if (result.getData().isEmpty()) {
                    statusLayout.showEmptyLayout();
                } else {
                    statusLayout.showSuccessLayout();
                    allDatas = result.getData();
                    tabChilds.clear();
                    selects.clear();
                    tabs.clear();
                    oneTabData();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayout.showErrorLayout();
                ToastUtil.showError(context, throwable.message);
            }
        });
    }

    private void oneTabData() {
        // Level 0 is titled with the parent name of the first root item and lists the whole root
        // list with no row chosen.
        tabs.add(allDatas.get(0).getpName());
        tabChilds.add(allDatas);
        tabSelectIndexs.add(-1);
        selects.addAll(allDatas);

        //刷新数据
        tabAdapter.updateAll(tabs);
        tabAdapter.setSelectPosition(0);
        childAdapter.updateAll(selects);
        childAdapter.setSelectPosition(-1);
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    /**
     * Assumes show() has already created pop.
     */
    public void dismiss() {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.ll_outside:
                pop.dismiss();
                break;
        }
    }

    BaseRecycleViewAdapter_T.OnItemClickListner tabClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Reselecting the current tab does nothing. Another tab re-displays that level's
            // stored list and chosen row without a request.
            if (position == tabAdapter.getSelectPosition()) {
                return;
            }
            tabAdapter.setSelectPosition(position);
            tabAdapter.updateAll(tabs);
            selects = tabChilds.get(position);
            childAdapter.setSelectPosition(tabSelectIndexs.get(position));
            childAdapter.updateAll(selects);
        }
    };
    BaseRecycleViewAdapter_T.OnItemClickListner childClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            CuringSelectBean curingPeopleSelectBean = (CuringSelectBean) t;
            childAdapter.setSelectPosition(position);
            // Records the clicked row in the last level's slot so that restoring that level
            // highlights it.
            tabSelectIndexs.set(tabChilds.size() - 1, position);
            //判断是否人员
            if (curingPeopleSelectBean.getUserAuthType() == 3) {//是
                childAdapter.setSelectPosition(position);
                childAdapter.updateAll(selects);
                if (selectListener != null) {
                    selectListener.onSelect(curingPeopleSelectBean);
                }
                dismiss();
            } else {
                // If the user went back to an earlier tab, every level after it is removed from
                // the end first. With tabs [root, A, B] and tab 0 selected, indices 2 and 1 are
                // dropped, and appending group C gives [root, C].
                if (tabAdapter.getSelectPosition() < tabs.size() - 1) {
                    int tabsSize = tabs.size();
                    for (int i = tabsSize - 1; i > tabAdapter.getSelectPosition(); i--) {
                        tabs.remove(i);
                        tabSelectIndexs.remove(i);
                        tabChilds.remove(i);
                    }
                }
                // The new level is titled with the group's username, lists its getList() children
                // with no row chosen, and becomes the selected tab.
                tabs.add(curingPeopleSelectBean.getUsername());
                //刷新tab
                tabAdapter.setSelectPosition(tabs.size() - 1);
                selects = curingPeopleSelectBean.getList();
                tabChilds.add(selects);
                tabSelectIndexs.add(-1);
                childAdapter.setSelectPosition(-1);
                //刷新数据
                tabAdapter.updateAll(tabs);
                childAdapter.updateAll(selects);
            }
        }
    };

    /**
     * Receives the picked bean once, just before the popup dismisses itself.
     */
    public interface SelectListener {
        void onSelect(CuringSelectBean curingPeopleSelectBean);
    }

    /**
     * Creates the popup and forwards each chained call to it. Set areaid and the listener before
     * show(), since show() may start the request immediately.
     */
    public static class Builder {
        private Context context;
        private CuringPeopleSelectPopupwindow pop;
        private PopupWindow pop_headimg;

        public Builder(Context context) {
            this.context = context;
            pop = new CuringPeopleSelectPopupwindow();
        }

        public Builder show() {
            pop.show(context);
            return this;
        }

        /**
         * Only usable after show() has built the adapters and statusLayout that data() touches.
         */
        public Builder data() {
            pop.data();
            return this;
        }

        public Builder setAreaid(Integer areaid) {
            pop.setAreaid(areaid);
            return this;
        }

        public Builder dismiss() {
            pop.dismiss();
            return this;
        }

        public Builder setSelectListener(SelectListener selectListener) {
            pop.setSelectListener(selectListener);
            return this;
        }
    }
}
