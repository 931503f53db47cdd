/*
 * Shows one user's monthly patrol performance as six road-type sections (G, S, X, Y, C, D), each a
 * PatrolStatusView paired with a PatrolStatusRoadTypeHeadView that acts as a pinned header. data()
 * or pull-to-refresh fetches a PerformanceGroup for the current user and the month of selectDate,
 * and setData splits it into the six sections, titling each with its entry count and hiding empty
 * ones. Scrolling drives onScrollChanged, which shows the heads of the sections already reached.
 * Tapping a head opens or scrolls to its section, and opening or closing a section flips its
 * head's switch. init relies on the views bound in initFindView, and initRecycler runs before
 * initView so the status layout exists before any load.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolStatusRoadTypeHeadView;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.ScrollChanggedScrollView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.patrol.PatrolStatusView;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The fragment registers itself as the refresh listener, as the scroll listener of mScrollView and
 * as the head listener of all six heads, so those callbacks all land in the methods below.
 */
public class StatisticalZGYPatrolFragment extends BaseStaticalFragment implements OnRefreshListener, OnNoDoubleClickLisetener, ScrollChanggedScrollView.ScrollViewListener,
        PatrolStatusRoadTypeHeadView.RoadTypeHeadListener {
    /**
     * Sections in page order G, S, X, Y, C, D. The scroll thresholds and scroll targets below sum
     * their heights in this exact order, so a reordered layout must be matched there.
     */
    private PatrolStatusView typeGView, typeSView, typeXView, typeYView, typeCView, typeDView;
    /**
     * Pinned heads, one per section and with the same type string. They start hidden and are shown
     * only by onScrollChanged, apart from headG in setData.
     */
    private PatrolStatusRoadTypeHeadView headG, headS, headX, headY, headC, headD;
    private ScrollChanggedScrollView mScrollView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Built in initRecycler, and every load path calls it. A data() call before initRecycler has
     * run would fail on a null field.
     */
    private StatusLayoutManager statusLayoutManager;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_statistical_zgy_patrol;
    }

    @Override
    public void initFindView() {
        super.initFindView();
        // Each cast must match the widget type in the layout, or binding fails at run time.
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        typeGView = (PatrolStatusView) findView(R.id.statusViewG);
        typeSView = (PatrolStatusView) findView(R.id.statusViewS);
        typeXView = (PatrolStatusView) findView(R.id.statusViewX);
        typeYView = (PatrolStatusView) findView(R.id.statusViewY);
        typeCView = (PatrolStatusView) findView(R.id.statusViewC);
        typeDView = (PatrolStatusView) findView(R.id.statusViewD);
        mScrollView = view.findViewById(R.id.scrollView);
        headG = (PatrolStatusRoadTypeHeadView) findView(R.id.headG);
        headS = (PatrolStatusRoadTypeHeadView) findView(R.id.headS);
        headX = (PatrolStatusRoadTypeHeadView) findView(R.id.headX);
        headY = (PatrolStatusRoadTypeHeadView) findView(R.id.headY);
        headC = (PatrolStatusRoadTypeHeadView) findView(R.id.headC);
        headD = (PatrolStatusRoadTypeHeadView) findView(R.id.headD);



    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecycler goes first so that statusLayoutManager and the refresh listener are ready
        // before initView ends with super.initView().
        initRecycler();
        initView();
    }


    @Override
    public void townComplete() {
        super.townComplete();

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserInvisible();
    }


    @Override
    public void initView() {
        // These base-class options are set before super.initView() runs at the end of this method.
        setShowArea(false);
        setIsDataMin(true);
        ((ImageView) findView(R.id.iv170)).setImageResource(DemoCache.getCompletionSpeedIcon());
        // Every scroll of the content now reaches onScrollChanged, which keeps the heads in sync.
        mScrollView.setScrollViewListener(this);

        // The same label string is given to each section and to its head. headSwitchOpen and
        // smoothScrollTo later match a head back to its section by this type string.
        typeGView.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        typeSView.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        typeXView.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        typeYView.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        typeCView.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        typeDView.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        headG.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        headS.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        headX.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        headY.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        headC.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        headD.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        // Heads stay hidden until the user scrolls past the point where their section begins.
        headG.setVisibility(View.GONE);
        headS.setVisibility(View.GONE);
        headX.setVisibility(View.GONE);
        headY.setVisibility(View.GONE);
        headC.setVisibility(View.GONE);
        headD.setVisibility(View.GONE);

        headG.setHeadListener(this);
        headS.setHeadListener(this);
        headX.setHeadListener(this);
        headY.setHeadListener(this);
        headC.setHeadListener(this);
        headD.setHeadListener(this);

        // Every section gets the current user's display name and id from DemoCache.
        typeGView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());
        typeSView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());
        typeXView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());
        typeYView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());
        typeCView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());
        typeDView.setUserName(DemoCache.getDisplayName(), DemoCache.getUserid());

        // Opening or closing a section is mirrored onto its head's switch, so the pinned copy
        // shows the same open state. The five listeners below do the same for their own pairs.
        typeGView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headG.switchOpen(isOpen);
            }
        });

        typeSView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headS.switchOpen(isOpen);
            }
        });

        typeXView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headX.switchOpen(isOpen);
            }
        });
        typeYView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headY.switchOpen(isOpen);
            }
        });
        typeCView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headC.switchOpen(isOpen);
            }
        });
        typeDView.setOnChangeListener(new PatrolStatusView.OnChangeListener() {
            @Override
            public void onChange(View view, boolean isOpen) {
                headD.switchOpen(isOpen);
            }
        });

        // Runs after all child views are configured, so any base-class setup sees the finished
        // state.
        super.initView();
    }

    private void initRecycler() {
        // Load more is disabled because a single request returns the whole month. Only
        // pull-to-refresh is offered.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // A tap on the empty, error or custom status view retries through data(), which shows the
        // loading layout again before re-requesting.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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


    public void setData(PerformanceGroup data) {
        // New lists are filled from the group's lists rather than passed on directly, so the
        // sections keep their own copies. A null group leaves all six empty.
        List<PerformanceInfo> gList = new ArrayList<>();
        List<PerformanceInfo> sList = new ArrayList<>();
        List<PerformanceInfo> xList = new ArrayList<>();
        List<PerformanceInfo> yList = new ArrayList<>();
        List<PerformanceInfo> cList = new ArrayList<>();
        List<PerformanceInfo> dList = new ArrayList<>();

        if (data != null) {
            gList.addAll(data.getG());
            sList.addAll(data.getS());
            xList.addAll(data.getX());
            yList.addAll(data.getY());
            cList.addAll(data.getC());
            dList.addAll(data.getD());
        }
        // Title is the road label, a space, the entry count, then the article string. For example,
        // 12 S entries give the provincial label, " 12", then the article text. The same title
        // goes to both the section and its head.
        String titleG = CommonUtils.getResString(R.string.national_road) + " " + gList.size() + CommonUtils.getResString(R.string.article);
        String titleS = CommonUtils.getResString(R.string.provincial_road) + " " + sList.size() + CommonUtils.getResString(R.string.article);
        String titleX = CommonUtils.getResString(R.string.county_road) + " " + xList.size() + CommonUtils.getResString(R.string.article);
        String titleY = CommonUtils.getResString(R.string.town_road) + " " + yList.size() + CommonUtils.getResString(R.string.article);
        String titleC = CommonUtils.getResString(R.string.vill_road) + " " + cList.size() + CommonUtils.getResString(R.string.article);
        String titleD = CommonUtils.getResString(R.string.municipal_road) + " " + dList.size() + CommonUtils.getResString(R.string.article);

        typeGView.setData(gList, titleG);
        typeSView.setData(sList, titleS);
        typeXView.setData(xList, titleX);
        typeYView.setData(yList, titleY);
        typeCView.setData(cList, titleC);
        typeDView.setData(dList, titleD);

        headG.setTitle(titleG);
        headS.setTitle(titleS);
        headX.setTitle(titleX);
        headY.setTitle(titleY);
        headC.setTitle(titleC);
        headD.setTitle(titleD);

        // A section with no entries is removed from the layout. onScrollChanged then skips its
        // head, because it checks each section's visibility.
        typeGView.setVisibility(gList.isEmpty() ? View.GONE : View.VISIBLE);
        typeSView.setVisibility(sList.isEmpty() ? View.GONE : View.VISIBLE);
        typeXView.setVisibility(xList.isEmpty() ? View.GONE : View.VISIBLE);
        typeYView.setVisibility(yList.isEmpty() ? View.GONE : View.VISIBLE);
        typeCView.setVisibility(cList.isEmpty() ? View.GONE : View.VISIBLE);
        typeDView.setVisibility(dList.isEmpty() ? View.GONE : View.VISIBLE);

        headG.setVisibility(gList.isEmpty() ? View.GONE : View.VISIBLE);

        // A head's open switch is offered only when its section has more than 8 entries. With 8 it
        // stays off, with 9 it is shown.
        headG.showOpen(gList.size() > 8);
        headS.showOpen(sList.size() > 8);
        headX.showOpen(xList.size() > 8);
        headY.showOpen(yList.size() > 8);
        headC.showOpen(cList.size() > 8);
        headD.showOpen(dList.size() > 8);

    }

    @Override
    protected void data() {
        // The loading layout is shown only on this path. Pull-to-refresh calls requestData
        // directly, so the content stays in place under the refresh header.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        // The request is tagged with this class's simple name and asks for the current user and
        // the month of selectDate formatted as "yyyy-MM".
        StatisticalServiceManage.getWebInspectDoc(this.getClass().getSimpleName(), DemoCache.getUserid(), DateTimeUtil.formatDateTime(selectDate, "yyyy-MM"), new HttpResultSubscriber<HttpResult<PerformanceGroup>>() {
            @Override
            public void onSucceed(HttpResult<PerformanceGroup> listHttpResult) {
                // Ends the refresh animation on every success, including loads that were not
                // started by a pull.
                refreshLayout.finishRefresh(true);
                // When the body or its getAll() list is empty, every section is cleared to an
                // empty list and the loading layout is cleared.
                if (listHttpResult.getData() == null || listHttpResult.getData().getAll().isEmpty()) {
                    setData(null);
                    statusLayoutManager.showSuccessLayout();
                    return;
                }
                // The non-empty case splits the group into sections before the success layout
                // replaces the loading view.
                setData(listHttpResult.getData());
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure the refresh header is finished as failed, the error layout appears
                // (its tap retries through data()), and the throwable's message is shown as a
                // toast.
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

    @Override
    public void headSwitchOpen(View view, String type) {
        // Matches the head's type against each section's type in page order and opens only the
        // first match. A type matching no section does nothing.
        if (type.equals(typeGView.getType())) {
            typeGView.open();
        } else if (type.equals(typeSView.getType())) {
            typeSView.open();
        } else if (type.equals(typeXView.getType())) {
            typeXView.open();
        } else if (type.equals(typeYView.getType())) {
            typeYView.open();
        } else if (type.equals(typeCView.getType())) {
            typeCView.open();
        } else if (type.equals(typeDView.getType())) {
            typeDView.open();
        }
    }

    @Override
    public void smoothScrollTo(View view, String type) {
        if (type.equals(typeGView.getType())) {
            mScrollView.smoothScrollTo(0, 0);
        } else if (type.equals(typeSView.getType())) {
            // Targets add the full heights of all sections above the previous one plus the
            // previous section's no-title height. For example, with G at 400 full, S at 250
            // no-title, and X tapped, the target is 400 + 250 = 650.
            mScrollView.smoothScrollTo(0, typeGView.getHightNoTitle());
        } else if (type.equals(typeXView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHightNoTitle());
        } else if (type.equals(typeYView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHightNoTitle());
        } else if (type.equals(typeCView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHightNoTitle());
        } else if (type.equals(typeDView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHeight() + typeCView.getHightNoTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles clicks first. This class adds no ids of its own here.
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onTimeSelect(long date) {
        // The base class handles the new date first, then the list reloads through data() with the
        // loading layout.
        super.onTimeSelect(date);
        data();
    }


    /**
     * Pins each section's head once scrollY passes the point where that section begins. Thresholds
     * add up down the page: gH is the full G height, and each later one adds the full heights of
     * the sections before a section to that section's no-title height. For example, with G at 400
     * and S no-title at 300, scrollY 450 shows headS (above 400) but not headX (needs above 700).
     */
    @Override
    public void onScrollChanged(ScrollChanggedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int gH = 0;
        int sH = 0;
        int xH = 0;
        int yH = 0;
        int cH = 0;
        int dH = 0;

        gH = typeGView.getHeight();
        sH = typeSView.getHightNoTitle() + gH;
        xH = typeXView.getHightNoTitle() + typeSView.getHeight() + gH;
        yH = typeYView.getHightNoTitle() + typeXView.getHeight() + typeSView.getHeight() + gH;
        cH = typeCView.getHightNoTitle() + typeYView.getHeight() + typeXView.getHeight() + typeSView.getHeight() + gH;
        dH = typeDView.getHightNoTitle() + typeCView.getHeight() + typeYView.getHeight() + typeXView.getHeight() + typeSView.getHeight() + gH;
        // headG follows only whether any scrolling has happened. At scrollY 0 it hides, and at 1
        // or more it shows, as long as section G is present.
        if (typeGView.getVisibility() != View.GONE) {
            if (scrollY > 0) {
                headG.setVisibility(View.VISIBLE);
            } else {
                headG.setVisibility(View.GONE);
            }
        }
        // Each later check also needs the previous threshold to be non-zero, so nothing is pinned
        // while the sections above still report zero height.
        if (typeSView.getVisibility() != View.GONE && gH != 0) {
            if (scrollY > gH) {
                headS.setVisibility(View.VISIBLE);
                // Once the next head is pinned, the previous head's switch is hidden. When
                // scrolling back above the threshold, the switch is restored from its section's
                // switch flag and open state.
                headG.showOpen(false);
            } else {
                headS.setVisibility(View.GONE);
                headG.showOpen(typeGView.isShowSwitch(), typeGView.getOpenStatus());
            }
        }
        if (typeXView.getVisibility() != View.GONE && sH != 0) {
            if (scrollY > sH) {
                headX.setVisibility(View.VISIBLE);
                headS.showOpen(false);
            } else {
                headX.setVisibility(View.GONE);
                headS.showOpen(typeSView.isShowSwitch(), typeSView.getOpenStatus());
            }
        }
        if (typeYView.getVisibility() != View.GONE && xH != 0) {
            if (scrollY > xH) {
                headY.setVisibility(View.VISIBLE);
                headX.showOpen(false);
            } else {
                headY.setVisibility(View.GONE);
                headX.showOpen(typeXView.isShowSwitch(), typeXView.getOpenStatus());
            }
        }
        if (typeCView.getVisibility() != View.GONE && yH != 0) {
            if (scrollY > yH) {
                headC.setVisibility(View.VISIBLE);
                headY.showOpen(false);
            } else {
                headC.setVisibility(View.GONE);
                headY.showOpen(typeYView.isShowSwitch(), typeYView.getOpenStatus());
            }
        }
        if (typeDView.getVisibility() != View.GONE && cH != 0) {
            if (scrollY > cH) {
                headD.setVisibility(View.VISIBLE);
                headC.showOpen(false);
            } else {
                headD.setVisibility(View.GONE);
                headC.showOpen(typeCView.isShowSwitch(), typeCView.getOpenStatus());
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads without the loading layout. onSucceed or error ends the refresh animation.
        requestData();
    }
}
