/*
 * A left-side panel that lets the user pick a road line from a paged, searchable server list, then
 * one road section of that line, and reports both through a callback. The Builder must have init()
 * called before show(): init inflates the layout, creates the PopupWindow and wires the adapters,
 * refresh listeners and status layouts that show() and data() rely on. pageNo and roadLineList are
 * shared by the first load, pull-to-refresh, load-more and search, all of which go through
 * request(). Choosing a line clears the section choice and calls requestLine(), which replaces
 * roadList; tv_ok reports only once both a line and a section are set.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.PopSelectRoadAdapter;
import com.pelvetec.lz.adapter.event.SelectRoadLineAdapter;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class LineSelectPagePopupwindow {


    /**
     * Holds all panel state; it serves as the search box listener, and tv_ok clicks reach onClick
     * through a NoDoubleClickLisetener that wraps this builder.
     */
    public static class Builder implements View.OnClickListener, RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {
        private Context context;
        private PopupWindow pop_headimg;
        private View view;
        private RecyclerView rvList;

        private SelectRoadLineAdapter adapter;
        private StatusLayoutManager statusLayoutManager;
        private SmartRefreshLayout refreshLayout;
        private RoadSearchView roadSearchView;
        /**
         * The same list object is given to SelectRoadLineAdapter; it is cleared and refilled in
         * place and never reassigned.
         */
        private List<PatrolRoadLine> roadLineList = new ArrayList<>();
        /**
         * Unlike roadLineList, this field is reassigned in requestLine to the list the server
         * returns; the section click loop reads the field, so it always walks the list currently
         * shown.
         */
        private List<PatrolRoad> roadList = new ArrayList<>();
        /**
         * Next page to fetch: data() and pull-to-refresh reset it to 1, and each successful
         * request sets it to the requested page plus one.
         */
        private int pageNo = 1;
        private int pageSize = 20;
        private StatusLayoutManager statusLayoutRoadManager;
        private TextView tvOk;
        private RecyclerView rvRoad;
        private PopSelectRoadAdapter roadAdapter;
        private ConstraintLayout clRoad;
        /**
         * Currently chosen line; null until a line row is tapped, and requestLine dereferences it,
         * so sections can only be loaded after a line is chosen.
         */
        private PatrolRoadLine roadLine;
        private com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder.OnClickListener onClickListener;
        /**
         * Chosen section; null until a section row is tapped and reset to null whenever a line is
         * tapped.
         */
        private PatrolRoad road;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the panel once and returns this for chaining. The width is 55% of the screen
         * width, e.g. a 1080 px wide screen gives (int) 594.0 = 594 px, with full height.
         */
        public com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder init() {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_select_line_page, null);
            pop_headimg = new PopupWindow(view, (int) (CommonUtils.getScreenMetrics().x * 0.55), ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            pop_headimg.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            pop_headimg.setFocusable(true);
            //设置popupWindow显示和消失动画
            pop_headimg.setAnimationStyle(R.style.popupwindow_left);

            initView();

            // However the panel closes, the activity window alpha goes back to 1, undoing the 0.4
            // dimming applied in show().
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
         * Toggles: calling it while the panel is open closes it; otherwise it reloads page one and
         * opens the panel.
         */
        public com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                // Reloads on every open so the list restarts at page one with the adapter's
                // current search value.
                data();
                // The panel background is a transparent color; the dimming comes from lowering the
                // activity window's alpha below.
                ColorDrawable cd = new ColorDrawable(0x000000);
                //背景设置为透明，随后降低窗口透明度
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // 0.0-1.0
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                // Pinned to the left edge; the view argument supplies the window token for
                // showAtLocation.
                pop_headimg.showAtLocation(view, Gravity.LEFT, 0, 0);
            }
            return this;
        }

        /**
         * Binds the layout's views, registers this builder for search text changes with the filter
         * turned off, and guards tv_ok against repeated taps.
         */
        private void initView() {
            roadSearchView = view.findViewById(R.id.searchView);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            rvList = view.findViewById(R.id.rv_list);
            rvRoad = view.findViewById(R.id.rv_road);
            clRoad = view.findViewById(R.id.cl_road);
            tvOk = view.findViewById(R.id.tv_ok);
            roadSearchView.setEditTextChangeListener(this);
            roadSearchView.setFilter(false);
            tvOk.setOnClickListener(new NoDoubleClickLisetener(this));

            initRecycler();
        }

        private void initRecycler() {
            //路段线路
            adapter = new SelectRoadLineAdapter(context, R.layout.road_recycle_item_pop_line_select, roadLineList);
            rvList.setAdapter(adapter);
            // Line tap: remembers the line, reveals the section area, checks only the tapped row,
            // discards any earlier section choice and greys the confirm button, then loads that
            // line's sections.
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                @Override
                public void onItemClickListner(View v, int positon, Object datas) {
                    roadLine = (PatrolRoadLine) datas;
                    clRoad.setVisibility(View.VISIBLE);
                    for (int i = 0; i < roadLineList.size(); i++) {
                        roadLineList.get(i).setCheck(i == positon);
                    }
                    adapter.updateAll(roadLineList);
                    // Clearing road here keeps tv_ok from reporting a section that belongs to the
                    // previously chosen line.
                    road = null;
                    tvOk.setBackground(CommonUtils.getResDrawable(R.drawable.bg_round_hui));
                    requestLine();
                }
            });
            //路段
            roadAdapter = new PopSelectRoadAdapter(context, R.layout.road_recycle_item_pop_road_select, roadList);
            rvRoad.setAdapter(roadAdapter);
            // Section tap: remembers the section, turns the confirm button blue and leaves only
            // the tapped row checked.
            roadAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                @Override
                public void onItemClickListner(View v, int positon, Object datas) {
                    road = (PatrolRoad) datas;
                    tvOk.setBackground(CommonUtils.getResDrawable(R.drawable.bg_round_blue));
                    for (int i = 0; i < roadList.size(); i++) {
                        roadList.get(i).setCheckbox(i == positon);
                    }
                    roadAdapter.updateAll(roadList);
                }
            });

            refreshLayout.setRefreshHeader(new DeliveryHeader(context));
            // Pull-to-refresh restarts at page 1; because the refresh state is not Loading,
            // request() then replaces the list instead of appending to it.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    Log.d("lbw","刷新");
                    pageNo = 1;
                    request();
                }
            });
            // Load-more leaves pageNo as the last success set it, so the next page is fetched and
            // appended.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    request();
                }
            });

            //页面加载
            statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(view.findViewById(R.id.statusLayout))
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        // Every retry action on the main status layout (empty, error or custom)
                        // reloads from page one through data().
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

            // A second status layout wraps only the section list; its retry actions reload the
            // sections of the current roadLine.
            statusLayoutRoadManager = StatusLayoutManageUtils.customStatusLayout(rvRoad).setOnStatusChildClickListener(new OnStatusChildClickListener() {
                @Override
                public void onEmptyChildClick(View view) {
                    requestLine();
                }

                @Override
                public void onErrorChildClick(View view) {
                    requestLine();
                }

                @Override
                public void onCustomerChildClick(View view) {
                    requestLine();
                }
            }).build();
        }

        /**
         * Shared entry for first open, search changes and retries: reset to page 1, show the
         * loading layout, then fetch.
         */
        private void data() {
            pageNo = 1;
            statusLayoutManager.showLoadingLayout();
            request();
        }

        /**
         * Fetches one page of lines. The page number is captured first so a success always
         * advances from the page that was actually requested: page 1 succeeds and pageNo becomes
         * 2, then load-more asks for page 2 and leaves 3.
         */
        private void request() {
            final int requestPageNo = pageNo;
            // The request is tagged with the class simple name (dismiss() cancels by this tag) and
            // filtered by the cached area id and level and by the adapter's search value, 20 rows
            // per page.
            PatrolServiceManage.getRoadPathPage(getClass().getSimpleName(), pageNo, pageSize, DemoCache.getAreaid(), DemoCache.getLevel(), adapter.getSearchValue(), false, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
                @Override
                public void onSucceed(HttpPageResult<PatrolRoadLine> result) {
                    pageNo = requestPageNo + 1;
                    // Empty page: any refresh is finished; unless this was a load-more, the list
                    // is cleared and the empty layout shown, while during a load-more the rows
                    // already listed stay.
                    if (result.getList() == null || result.getList().isEmpty()) {
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(true);
                        }
                        if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                            roadLineList.clear();
                            adapter.updateAll(roadLineList);
                            statusLayoutManager.showEmptyLayout();
                        }
                    } else {
                        if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                            refreshLayout.finishRefresh(true);
                        }
                        // Only load-more appends; the first load, a search and a refresh replace
                        // what is listed.
                        if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                            roadLineList.clear();
                        }
                        roadLineList.addAll(result.getList());
                        adapter.updateAll(roadLineList);
                        statusLayoutManager.showSuccessLayout();
                    }
                    // Paging ends once the accumulated count reaches the server total. With total
                    // 45 and 20 per page: 20 and then 40 are below 45, so more data is allowed;
                    // after the third page 45 >= 45 turns paging off. An empty result with total 0
                    // also ends paging, since 0 >= 0.
                    if (roadLineList.size() >= result.getTotal()) {
                        Log.d("lbw","没有数据 finishLoadMoreWithNoMoreData");
                        refreshLayout.finishLoadMore(0,true,true);
                        refreshLayout.setNoMoreData(true);
                    } else {
                        Log.d("lbw","有数据 finishLoadMoreWithNoMoreData");
                        refreshLayout.finishLoadMore(0,true,false);
                        refreshLayout.setNoMoreData(false);
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(false);
                        if (roadLineList.isEmpty()) {
                            statusLayoutManager.showErrorLayout();
                        }
                    } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                        refreshLayout.finishLoadMore(false);
                    } else {
                        statusLayoutManager.showErrorLayout();
                    }
                }
            });
        }

        /**
         * Loads every section of roadLine. DemoCache.getCountyId() must be a decimal integer
         * string, because Integer.valueOf throws otherwise.
         */
        private void requestLine() {
            statusLayoutRoadManager.showLoadingLayout();
            PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(),  Integer.valueOf(DemoCache.getCountyId()), null, roadLine.getCode(), false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                @Override
                public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                    statusLayoutRoadManager.showSuccessLayout();
                    // Stores the sections on the chosen line as well, and unchecks them all so the
                    // list opens with no section selected, matching road being null.
                    roadLine.setChildSection(listHttpResult.getData());
                    roadList = listHttpResult.getData();
                    for (PatrolRoad road : roadList) {
                        road.setCheckbox(false);
                    }
                    roadAdapter.updateAll(roadList);
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    // On failure the section area shows its error layout, whose retry calls this
                    // method again, and a toast reports it.
                    statusLayoutRoadManager.showErrorLayout();
                    ToastUtil.showError(context, "获取路段信息失败");
                }
            });
        }

        @Override
        public void editTextEmpty() {
            roadLineList.clear();
            adapter.setSearchValue("");
            adapter.updateAll(roadLineList);
        }

        @Override
        public void ediTextChange(String content) {
            adapter.setSearchValue(content);
            data();
        }

        @Override
        public void filtrate() {

        }

        /**
         * @Title：dismiss
         * @Descripe：弹出框隐藏
         */
        public com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder dismiss() {
            // Closing triggers the dismiss listener that restores the window alpha; then pending
            // requests tagged with this class's simple name are cancelled through RxApiManager.
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            RxApiManager.get().cancelToClassName(getClass().getSimpleName());
            return this;

        }


        /**
         * 点击外部关闭弹窗；点击确定时回调选中的线路和路段
         */
        @Override
        public void onClick(View view) {
            // tv_ok reports only when both a line and a section are chosen, calls the listener
            // before closing, and otherwise shows a toast and leaves the panel open.
            switch (view.getId()) {
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_ok:
                    if (roadLine != null && road != null) {
                        if (onClickListener != null) {
                            onClickListener.onSelectLine(roadLine, road);
                        }
                        dismiss();
                    } else {
                        ToastUtil.showError(context, "请选择到路段");
                    }
                    break;
            }
        }

        /**
         * 对外介绍使用点击回调
         */
        public com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder setSelectListener(com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow.Builder.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * @Title：onClickListener
         * @Descripe：对外的接口回调，方便使用者调用获取到点击事件的连接
         */
        public interface OnClickListener {

            /**
             * Receives the chosen line and the chosen section of that line.
             */
            void onSelectLine(PatrolRoadLine roadLine, PatrolRoad road);


        }
    }


}
