/*
 * Cascading region picker shown as a bottom popup. A row of tabs records the path of chosen
 * regions, starting from a fixed "全国" root, and the list below shows the regions under the
 * selected tab. init builds the views and calls data, which parses AreaJson.json from assets into
 * a map: its "0" entry holds the top level, and its other keys are comma-joined code paths.
 * Clicking a region looks up its children and opens them as a new tab, clicking an earlier tab
 * cuts the path back to it, and confirm passes the path to SelectListener. Builder chains calls on
 * one instance.
 */
package com.pelvetec.lz.widget.popupwindow.citySelect;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CitySelectPopupwindow implements View.OnClickListener {
    private Context context;
    private View view;
    private PopupWindow pop;
    private RecyclerView rvTab, rvChild;
    private CitySelectTabAdapter tabAdapter;
    private CitySelectChildAdapter childAdapter;
    private StatusLayoutManager statusLayout;
    private SelectListener selectListener;
    private List<CityBean> tabs = new ArrayList<>();

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * tabChilds and tabSelectIndexs are indexed in step with tabs: entry i holds the region list
     * shown under tab i and the row chosen in it, or -1 when no row is chosen.
     */
    private List<List<CityBean>> tabChilds = new ArrayList<>();
    private List<Integer> tabSelectIndexs = new ArrayList<>();
    /**
     * The list now shown in rvChild. Navigation reassigns it to a tabChilds entry or to a bean's
     * children rather than refilling it, so each change passes the current list to updateAll.
     */
    private List<CityBean> selects = new ArrayList<>();
    private List<CityBean> allDatas = new ArrayList<>();
    private Map<String, Map<String, String>> allMap = new HashMap<>();

    /**
     * Needs an Activity context, which is cast for the keyboard, the inflater and the window.
     * Calls data() straight away, so the list starts loading before show. Must run before show or
     * dismiss, which use pop.
     */
    public void init(final Context context) {
        CommonUtils.hiddenKeyboard((Activity) context);
        this.context = context;
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_city_select, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.popupwindow);
        initView();
        data();
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) (context)).getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * Toggles. A showing popup is closed. Otherwise the background becomes transparent, the host
     * window is dimmed to alpha 0.4 and the popup is shown at the bottom; the dismiss listener
     * from init restores alpha 1.
     */
    public void show() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();

        } else {
            ColorDrawable cd = new ColorDrawable(0x000000);
            pop.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) (context)).getWindow().setAttributes(lp);
            pop.update();
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }


    private void initView() {
        view.findViewById(R.id.ll_outside).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        rvTab = view.findViewById(R.id.rv_tab);
        rvChild = view.findViewById(R.id.rv_child);

        initRecycle();
    }

    /**
     * statusLayout must exist before data() calls showLoadingLayout, which is why init runs
     * initView before data.
     */
    private void initRecycle() {
        tabAdapter = new CitySelectTabAdapter(context, R.layout.road_pop_city_select_tab, tabs);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListner(tabClickListener);

        childAdapter = new CitySelectChildAdapter(context, R.layout.road_pop_city_select_child, selects);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListner(childClickListener);


        statusLayout = StatusLayoutManageUtils.customStatusLayout(rvChild)

                .build();
    }


    /**
     * Shows the loading state, then reads and parses the asset in the map step and hands the
     * sorted top-level list to the subscriber. An empty result shows the empty layout and a thrown
     * error shows the error layout; otherwise the tabs and lists are cleared and rebuilt by
     * oneTabData.
     */
    public void data() {
        statusLayout.showLoadingLayout();

        Observable.just("AreaJson.json")
                .map(new Func1<String, List<CityBean>>() {
                    @Override
                    public List<CityBean> call(String s) {
                        Map<String, Object> map = GsonUtil.jsonToMap(FileUtil.loadAssetsFile(context, s), true);
                        // The whole parsed map is kept for child lookups in getSelectChild; only
                        // its "0" entry becomes first-level beans here.
                        allMap = (Map<String, Map<String, String>>) (Map) map;
                        Map<String, String> oneMap = (HashMap<String, String>) map.get("0");
                        List<CityBean> oneCitys = new ArrayList<>();
                        for (Map.Entry<String, String> node : oneMap.entrySet()) {
                            oneCitys.add(new CityBean(node.getKey(), node.getValue()));
                        }
                        // new CityBean() acts as the Comparator, so CityBean's compare sets the
                        // order; getSelectChild sorts children the same way.
                        Collections.sort(oneCitys, new CityBean());
                        return oneCitys;
                    }
                })
                .compose(TransformUtils.<List<CityBean>>io_main())
                .subscribe(new Action1<List<CityBean>>() {
                    @Override
                    public void call(List<CityBean> list) {
                        if (list == null || list.isEmpty()) {
                            statusLayout.showEmptyLayout();
                        } else {
                            statusLayout.showSuccessLayout();
                            allDatas = list;
                            tabChilds.clear();
                            selects.clear();
                            tabs.clear();
                            oneTabData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        statusLayout.showErrorLayout();
                    }
                });
    }

    /**
     * Builds the root level: a "全国" tab with code "0" whose list is the full top level, with no
     * row chosen in either the index list or the child adapter. That code "0" also starts every
     * lookup key built in getSelectChild.
     */
    private void oneTabData() {
        tabs.add(new CityBean("0", "全国"));
        tabChilds.add(allDatas);
        tabSelectIndexs.add(-1);
        selects.addAll(allDatas);
        tabAdapter.updateAll(tabs);
        tabAdapter.setSelectPosition(0);

        childAdapter.updateAll(selects);
        childAdapter.setSelectPosition(-1);

    }

    /**
     * Clicking the selected tab does nothing. Clicking an earlier tab removes every later tab
     * together with its list and chosen row, so the clicked tab becomes the last one. With tabs
     * [全国, A, B], clicking 全国 drops B and A, shows the top-level list again and scrolls to the row
     * picked there.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner tabClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            if (position == tabAdapter.getSelectPosition()) {
                return;
            }

            if (position < tabs.size() - 1) {
                while (position < tabs.size() - 1) {
                    tabs.remove(tabs.size() - 1);
                    tabChilds.remove(tabChilds.size() - 1);
                    tabSelectIndexs.remove(tabSelectIndexs.size() - 1);
                }
            }
            tabAdapter.setSelectPosition(position);
            tabAdapter.updateAll(tabs);

            selects = tabChilds.get(position);
            childAdapter.setSelectPosition(tabSelectIndexs.get(position));
            childAdapter.updateAll(selects);


            rvChild.scrollToPosition(childAdapter.getSelectPosition());
        }
    };

    /**
     * The picked row is stored as the chosen index of the last level. Children are looked up only
     * while the bean has none, so a bean whose children were found reuses them on later visits. A
     * bean with children opens a new tab. A bean with no children stays as the highlighted row,
     * which confirm then appends.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner childClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            CityBean bean = (CityBean) t;

            childAdapter.setSelectPosition(position);
            tabSelectIndexs.set(tabChilds.size() - 1, position);

            if (bean.getChild().isEmpty()) {
                getSelectChild(bean);
            }
            if (!bean.getChild().isEmpty()) {
                selectChild(bean);
            }

            childAdapter.updateAll(selects);
            rvChild.scrollToPosition(0);
        }
    };


    /**
     * Joins the codes of all tabs and then the clicked bean's code with commas: with tabs [全国 "0",
     * A "11"] and a bean coded "1101" the key is "0,11,1101". A missing or empty entry gives an
     * empty child list.
     */
    private void getSelectChild(CityBean bean) {
        StringBuilder key = new StringBuilder();
        for (CityBean oneBean : tabs) {
            key.append("," + oneBean.getCode());
        }
        if (key.length() != 0) {
            key.deleteCharAt(0);
        }
        key.append("," + bean.getCode());

        Map<String, String> map = (HashMap<String, String>) allMap.get(key.toString());
        List<CityBean> list = new ArrayList<>();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> node : map.entrySet()) {
                list.add(new CityBean(node.getKey(), node.getValue()));
            }
        }
        Collections.sort(list, new CityBean());
        bean.setChild(list);
    }

    /**
     * Drops any tabs after the selected one, then adds the bean as the new selected tab. Its
     * children become the shown list, with no row chosen.
     */
    private void selectChild(CityBean bean) {
        if (tabAdapter.getSelectPosition() < tabs.size() - 1) {
            for (int i = tabs.size(), index = i - 1; index > tabAdapter.getSelectPosition(); index--) {
                tabs.remove(index);
                tabSelectIndexs.remove(index);
                tabChilds.remove(index);
            }
        }

        tabs.add(bean);
        tabAdapter.setSelectPosition(tabs.size() - 1);
        selects = bean.getChild();
        tabChilds.add(selects);
        tabSelectIndexs.add(-1);
        childAdapter.setSelectPosition(-1);
        tabAdapter.updateAll(tabs);
    }

    /**
     * Closes only while the popup is showing; the dismiss listener from init then restores the
     * window alpha.
     */
    public void dismiss() {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_outside:
                pop.dismiss();
                break;
            // The result leaves out the root "全国" tab. If a row is selected in the current list,
            // that row is appended. Names are joined with two spaces, for example "A  B  C". The
            // popup closes even when no listener is set or no region list has loaded.
            case R.id.tv_ok:
                if (selectListener != null && !tabs.isEmpty()) {
                    List<CityBean> selectedCitys = new ArrayList<>();
                    selectedCitys.addAll(tabs);
                    selectedCitys.remove(0);
                    if (childAdapter.getSelectPosition() >= 0) {
                        selectedCitys.add(selects.get(childAdapter.getSelectPosition()));
                    }
                    StringBuilder allName = new StringBuilder();
                    for (CityBean bean : selectedCitys) {
                        if (allName.length() == 0) {
                            allName.append(bean.getName());
                        } else {
                            allName.append("  " + bean.getName());
                        }
                    }
                    selectListener.onSelect(selectedCitys, allName.toString());
                }
                pop.dismiss();
                break;

        }
    }

    /**
     * Wraps one CitySelectPopupwindow created in the constructor. init must come before show or
     * dismiss, and because init already loads the data once, data() here reloads it.
     */
    public static class Builder {
        private Context context;
        private PopupWindow pop_headimg;
        private CitySelectPopupwindow pop;


        public Builder(Context context) {
            this.context = context;
            pop = new CitySelectPopupwindow();
        }


        public Builder init() {
            pop.init(context);
            return this;
        }


        public Builder show() {
            pop.show();
            return this;
        }

        public Builder data() {
            pop.data();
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


    public interface SelectListener {
        /**
         * 选择城市
         *
         * @param selectedCitys
         * @param allName
         */
        void onSelect(List<CityBean> selectedCitys, String allName);
    }
}
