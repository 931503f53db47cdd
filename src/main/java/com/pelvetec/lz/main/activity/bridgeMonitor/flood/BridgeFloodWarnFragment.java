/*
 * Lists flood-bridge warnings for the area held in DemoCache, filtered by the selected tab and by
 * a type chosen in a popup, and opens the detail screen for a tapped item. Every load goes through
 * requestWarn, which sends the tab position plus one as the time argument together with the
 * current type. data() shows the loading state first, while pull-to-refresh and pushWarn call
 * requestWarn directly. A result replaces the list and switches the status layout to empty or
 * success, and a failure shows the error layout and a toast. Several user actions also dismiss the
 * filter popup if it has been created.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.bridgeMonitor.flood.BridgeFloodWarnAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodWarnBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.BridgeFloodWarnTypeFilterPopupwindow;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class BridgeFloodWarnFragment extends BaseFragment implements BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener {
    private RecyclerView rvWarn;
    private SmartRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    private BridgeFloodWarnAdapter adapter;
    private List<BridgeFloodWarnBean> warnList = new ArrayList<>();

    private StatusLayoutManager statusLayoutManager;
    private TextView tvFilter;
    /**
     * Created lazily on the first filter tap and reused afterwards; it is null until then, hence
     * the null checks before each dismiss.
     */
    private BridgeFloodWarnTypeFilterPopupwindow.Builder typePop;
    //0全部, 1已漫水, 2即将漫水
    private int type = 0;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_flood_warn;
    }

    @Override
    public void initFindView() {
        rvWarn = (RecyclerView) findView(R.id.rv_warn);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        tvFilter = (TextView) findView(R.id.tv_filter);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecycle();
        initView();
        data();

    }

    private void initView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reloads with the new tab's position, while reselecting the
                // current tab only closes the popup.
                data();
                if (typePop != null) {
                    typePop.dismiss();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (typePop != null) {
                    typePop.dismiss();
                }
            }
        });

        tvFilter.setOnClickListener(this);
    }

    private void initRecycle() {
        adapter = new BridgeFloodWarnAdapter(instance, R.layout.road_recycle_item_bridge_flood_warn, warnList);
        rvWarn.setAdapter(adapter);
        adapter.setOnItemClickListner(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh calls requestWarn directly, so the refresh header is the only
                // indicator and the status layout stays as it was until the reply.
                requestWarn();

            }
        });
        // Load-more is off; requestWarn takes no page argument and always replaces the whole list.
        refreshLayout.setEnableLoadMore(false);

        // Tapping a child of the empty, error or custom status layout retries with a full data()
        // load, loading layout included.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();

    }

    @Override
    public void onResume() {
        super.onResume();
        data();

    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestWarn();
    }

    private void requestWarn() {
        // Example: the first tab (position 0) sends time 1 and the second sends 2; with no tab
        // selected TabLayout reports -1 and time becomes 0.
        int time = tabLayout.getSelectedTabPosition() + 1;
        if (typePop != null) {
            typePop.dismiss();
        }
        POIServiceManage.getBridgeFloodWarnList(getClass().getSimpleName(),
                DemoCache.getAreaid(),
                time, type, new HttpResultSubscriber<HttpResult<List<BridgeFloodWarnBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<BridgeFloodWarnBean>> result) {
                        // finishRefresh runs on both outcomes so a pull-to-refresh spinner always
                        // stops.
                        refreshLayout.finishRefresh();
                        // The field is replaced by the response, and its emptiness picks between
                        // the empty and success layouts.
                        warnList = result.getData();
                        adapter.updateAll(warnList);
                        if (warnList.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onItemClickListner(View v, int position, Object o) {
        if (typePop != null) {
            typePop.dismiss();
        }
        // The clicked object is cast to BridgeFloodWarnBean, and its subId, not the list position,
        // becomes the detail screen's id.
        BridgeFloodWarnBean bean = ((BridgeFloodWarnBean) o);
        BridgeFloodInfoActivity.start(instance, bean.getSubId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter) {
            // The builder and its select listener are set up once; later taps just show the same
            // popup anchored to the filter label.
            if (typePop == null) {
                typePop = new BridgeFloodWarnTypeFilterPopupwindow.Builder(instance)
                        .init().setOnSelectLisntner(new BridgeFloodWarnTypeFilterPopupwindow.OnSelectLisntner() {
                            @Override
                            public void onSelect(Integer typeInt) {
                                // Stores the chosen type for later requests and mirrors it in the
                                // filter label for 0, 1 and 2, leaving the label as it was for any
                                // other value, then reloads with the loading layout.
                                type = typeInt;
                                if (typeInt == 0) {
                                    tvFilter.setText("全部");
                                } else if (typeInt == 1) {
                                    tvFilter.setText("已漫水");
                                } else if (typeInt == 2) {
                                    tvFilter.setText("即将漫水");

                                }
                                data();
                            }
                        });
            }
            typePop.show(tvFilter);
        }

    }

    /**
     * The pushed bean is not read; any push simply re-requests the list with the current tab and
     * type, without the loading layout.
     */
    public void pushWarn(BridgeFloodEasyBean bean) {
        requestWarn();
    }

    /**
     * Lets code outside the fragment close the filter popup; does nothing before the popup is
     * first created.
     */
    public void hideFilter() {
        if (typePop != null) {
            typePop.dismiss();
        }
    }
}
