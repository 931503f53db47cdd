/*
 * Lists patrol route lines fetched page by page from the server and lets the user pick up to ten
 * of them. The list is filtered by area, keyword, road type and this fragment's type. For TYPE_NO
 * instances it also locates the device and shows the nearest line in a separate card, reached by
 * onLocationChanged, then requestNearRoad, then getLineInfo, then showNearLineView. Selection
 * state lives in the host behind OnLineSelectListener, and every fetched page and the near card
 * are reconciled with the host's selected lines, running lines and running roads before display.
 * Scope edits go out through OnLineScoreListener, and the host reports back through scopeUpdate.
 */
package com.pelvetec.lz.main.activity.lightPatrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.lightPatrol.LightLineSelectAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Receives adapter row clicks, location fixes and debounced clicks on the near card and the hint
 * icon.
 */
public class LightPatrolLineSelectFragment extends BaseFragment implements LightLineSelectAdapter.onItemClickListener, AMapLocationListener, OnNoDoubleClickLisetener {

    /**
     * Sent to the server as detectionState; only TYPE_NO starts location and so gets a near-line
     * card.
     */
    public static final int TYPE_YES = 1;
    public static final int TYPE_NO = 2;

    private TextView tvNearLine;
    private TextView tvNearRoadName;
    private TextView tvNearDistance;
    private TextView tvNear;
    private TextView tvNearScope;
    private TextView tvUpdateScope;
    private CheckBox checkNearSelect;
    private TextView tvNearLastTimeTitle;
    private TextView tvNearLastTime;
    private TextView tvNearPgValue;
    private ProgressBar pgNearPatrol;
    private ImageView ivPgNearHint;

    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private LightLineSelectAdapter selectRoadAdapter;
    /**
     * Backing list for the adapter; pages accumulate here during load-more and the list is cleared
     * when page 1 arrives.
     */
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    private OnLineScoreListener onLineScoreListener;
    private ConstraintLayout clNear;
    /**
     * Next page to request: reset to 1 by data() and by pull-to-refresh, and incremented after
     * each non-empty page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * May be null; it feeds fragmentTag, the detectionState parameter and every listener callback.
     */
    private @LightPatrolLineType
    Integer type = null;
    private TownInfo areaInfo;
    private OnLineSelectListener onLineSelectListener;
    private Integer roadType;
    private String latLng;
    /**
     * Stays null until a location fix and both near-line requests succeed; the click, selection
     * and scope code check it before use.
     */
    private PatrolRoadLine nearLine;
    private AMapLocation aMapLocationClient;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_light_patrol_line_select;
    }

    @Override
    public void initFindView() {
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        clNear = findView(R.id.cl_near);
        tvNearLine = findView(R.id.tv_near_line);
        tvNearRoadName = findView(R.id.tv_road_name);
        tvNearDistance = findView(R.id.tv_distance);
        tvNear = findView(R.id.tv_near);
        tvNearScope = findView(R.id.tv_scope);
        tvUpdateScope = findView(R.id.tv_update_scope);
        checkNearSelect = findView(R.id.iv_select);
        tvNearLastTimeTitle = findView(R.id.tv111);
        tvNearLastTime = findView(R.id.tv_last_time);
        tvNearPgValue = findView(R.id.tv_pg_value);
        pgNearPatrol = findView(R.id.pg_patrol);
        ivPgNearHint = findView(R.id.iv_pg_hint);
    }

    /**
     * The listener must not be null, because the getSelectLines, getRunLines and getRunRoads
     * helpers call it without a check.
     */
    public LightPatrolLineSelectFragment(@LightPatrolLineType Integer type, OnLineSelectListener onLineSelectListener) {
        this.type = type;
        this.onLineSelectListener = onLineSelectListener;
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Appended to the request tag, so instances with different types send requests under
        // distinct tags.
        fragmentTag = type != null ? "" + type : "";
        // Order matters: data() shows the loading layout, so initRecycle must build the status
        // manager before data() runs.
        initView();
        initRecycle();
        data();
        // The null check comes first because comparing a null Integer with an int would unbox it
        // and throw.
        if (type != null && type == TYPE_NO) {
            initLocate();
        }
    }


    private void initView() {
        // Both clicks go through the debouncing wrapper to this fragment's onClick.
        clNear.setOnClickListener(new NoDoubleClickLisetener(this));
        ivPgNearHint.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        selectRoadAdapter = new LightLineSelectAdapter(instance, R.layout.road_recycle_item_light_patrol_select_line, roadLineList);
        selectRoadAdapter.setEnableNoDoubleClick(false);
        rvList.setAdapter(selectRoadAdapter);
        selectRoadAdapter.setOnItemClickListener(this);

        // Pull-to-refresh restarts at page 1 without the loading overlay, while load-more keeps
        // pageNo so the next page is appended.
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestLine();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLine();
            }
        });
        // 状态管理切换
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                }).build();
    }

    private void initLocate() {
        // Network-mode location; every fix arrives at onLocationChanged.
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork().start(0).build();
    }

    /**
     * Full reload: page 1 with the loading overlay; the area, keyword and filter setters all end
     * here.
     */
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestLine();
    }

    private void requestNearRoad(String latLng) {
        // Without a position no nearest-line lookup is made and the near card keeps whatever it
        // showed.
        if (TextUtils.isEmpty(latLng)) {
            return;
        }

        // The first request finds the nearest road section; its path code and area id then fetch
        // the whole line in getLineInfo.
        LightPatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, null, null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> result) {
                if (result.getData() == null) return;
                getLineInfo(result.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    private void getLineInfo(PatrolRoad patrolRoad) {
        if (patrolRoad == null) return;
        PatrolServiceManage.getLineByCode(getClass().getSimpleName(), patrolRoad.getRdPathCode(), patrolRoad.getAreaid(), new HttpResultSubscriber<UploadHttpResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoadLine> result) {
                if (result.getData() == null) return;
                nearLine = result.getData();
                showNearLineView();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    /**
     * Rebuilds the near card. All sections start checked and the line unchecked; a matching
     * selected line then overrides section checks by code, and the running pass comes after it, so
     * running state wins.
     */
    private void showNearLineView() {
        if (nearLine == null) return;
        float length = 0;
        nearLine.setCheck(false);
        for (PatrolRoad patrolRoad : nearLine.getChildSection()) {
            patrolRoad.setCheckbox(true);
            // Sums section lengths with BigDecimal to limit float drift, e.g. sections of 1200 and
            // 800 give 2000, which mToKMUnit formats.
            length = BigDecimalUtil.bigToAdd(length, patrolRoad.getDistance()).floatValue();
        }

        // Only the first selected line with the same code is applied.
        for (PatrolRoadLine line : getSelectLines()) {
            if (!nearLine.getCode().equals(line.getCode())) continue;
            nearLine.setCheck(true);
            for (PatrolRoad patrolRoad : line.getChildSection()) {
                for (PatrolRoad nearRoad : nearLine.getChildSection()) {
                    if (nearRoad.getCode().equals(patrolRoad.getCode())) {
                        nearRoad.setCheckbox(patrolRoad.isCheckbox());
                    }
                }
            }
            break;
        }

        for (PatrolRoadLine line : getRunLines()) {
            if (!nearLine.getCode().equals(line.getCode())) continue;
            nearLine.setCheck(true);
            // Matches against every running road, not only this line's, comparing section codes.
            for (PatrolRoad patrolRoad : getRunRoads()) {
                for (PatrolRoad nearRoad : nearLine.getChildSection()) {
                    if (nearRoad.getCode().equals(patrolRoad.getCode())) {
                        nearRoad.setCheckbox(patrolRoad.isCheckbox());
                    }
                }
            }
            break;
        }

        clNear.setVisibility(View.VISIBLE);
        tvNearLine.setVisibility(View.VISIBLE);
        tvNearRoadName.setText(nearLine.getName() + "（" + nearLine.getCode() + "）");
        tvNearDistance.setText(StringUtil.mToKMUnit(length));

        tvNearLastTimeTitle.setVisibility(nearLine.getDetectionTime() != null ? View.VISIBLE : View.GONE);
        tvNearLastTime.setVisibility(nearLine.getDetectionTime() != null ? View.VISIBLE : View.GONE);
        tvNearLastTime.setText(DateTimeUtil.longToString(nearLine.getDetectionTime(), "yyyy-MM-dd"));
        tvNearPgValue.setText("已巡" + nearLine.getInspectRate() + "%");
        // The cast truncates, so a rate of 59.8 fills the bar to 59.
        pgNearPatrol.setProgress((int) nearLine.getInspectRate());

        // Counts checked sections. If every one is checked (or the line has none) the card shows
        // the full-route label; otherwise it shows e.g. 3 selected of 5.
        int selectNum = 0;
        boolean isAll = true;
        for (PatrolRoad patrolRoad : nearLine.getChildSection()) {
            if (!patrolRoad.isCheckbox()) {
                isAll = false;
            } else {
                selectNum++;
            }
        }

        if (!isAll) {
            tvNearScope.setText(CommonUtils.getResString(R.string.selected_section) + selectNum + CommonUtils.getResString(R.string.article) + "/" + CommonUtils.getResString(R.string.all_sections) + nearLine.getChildSection().size() + CommonUtils.getResString(R.string.article));
        } else {
            tvNearScope.setText(CommonUtils.getResString(R.string.full_route));
        }

        // Position -1 marks the near card, so the host's later scopeUpdate(-1) redraws this card
        // instead of a list row.
        tvUpdateScope.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onLineScoreListener != null)
                    onLineScoreListener.onScopeClick(type, -1, nearLine);
            }
        }));

        checkNearSelect.setChecked(nearLine.isCheck());
    }

    /**
     * Builds the page query from the current page, area, adapter keyword, this fragment's type as
     * detectionState and the road-type filter; level is always sent as null.
     */
    private void requestLine() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (areaInfo != null) {
            params.put("areaid", areaInfo.getAreaid());
        }
        params.put("level", null);
        params.put("keyWord", selectRoadAdapter.getSearchValue());
        params.put("detectionState", type);
        params.put("type", roadType);

        LightPatrolServiceManage.getPatrolLinePage(getClass().getSimpleName() + fragmentTag, params, new HttpResultSubscriber<HttpPageResult<PatrolRoadLine>>() {
            @Override
            public void onSucceed(HttpPageResult<PatrolRoadLine> result) {
                // An empty result clears the list and shows the empty layout, except during
                // load-more, where the rows already shown are kept.
                if (result.getList() == null || result.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                        selectRoadAdapter.updateAll(roadLineList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Refresh is finished only when one is in progress; the list is cleared unless
                    // this is load-more, so page 1 replaces old content.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        roadLineList.clear();
                    }

                    List<PatrolRoadLine> serviceMenuNames = result.getList();

                    // Server items whose id matches a host-selected line are replaced by the
                    // host's own object. The row and the host list then share one instance,
                    // keeping its check and section edits.
                    for (PatrolRoadLine line : getSelectLines()) {
                        for (PatrolRoadLine item : serviceMenuNames) {
                            if (item.getId() == line.getId()) {
                                serviceMenuNames.set(serviceMenuNames.indexOf(item), line);
                                break;
                            }
                        }
                        // Keeps the near card's checkbox in step when the selected line is also
                        // the nearest one.
                        if (nearLine != null && nearLine.getCode().equals(line.getCode())) {
                            nearLine.setCheck(true);
                            checkNearSelect.setChecked(true);
                        }
                    }

                    // Lines being inspected are shown checked, with each section checked only if
                    // its id is among the running roads.
                    for (PatrolRoadLine line : getRunLines()) {
                        for (PatrolRoadLine item : serviceMenuNames) {
                            if (item.getId() == line.getId()) {
                                item.setCheck(true);
                                for (PatrolRoad nearRoad : item.getChildSection()) {
                                    boolean isRun = false;
                                    for (PatrolRoad patrolRoad : getRunRoads()) {
                                        if (patrolRoad.getId() == nearRoad.getId()) {
                                            isRun = true;
                                        }
                                    }
                                    nearRoad.setCheckbox(isRun);
                                }
                                break;
                            }
                        }
                        if (nearLine != null && nearLine.getCode().equals(line.getCode())) {
                            nearLine.setCheck(true);
                            checkNearSelect.setChecked(true);

                            for (PatrolRoad nearRoad : nearLine.getChildSection()) {
                                boolean isRun = false;
                                for (PatrolRoad patrolRoad : getRunRoads()) {
                                    if (patrolRoad.getId() == nearRoad.getId()) {
                                        isRun = true;
                                    }
                                }
                                nearRoad.setCheckbox(isRun);
                            }
                        }
                    }
                    // result.getList() is the same list edited above, so the substituted and
                    // updated items are what get shown.
                    roadLineList.addAll(result.getList());
                    selectRoadAdapter.updateAll(roadLineList);
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }
                // Stops load-more once all items are held. With a total of 45 and page size 20, 40
                // rows leave more to load and 45 rows stop it. An empty first page gives 0 >= 0,
                // so nothing more is loaded.
                if (roadLineList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // A failed refresh keeps existing rows unless there are none, a failed load-more
                // only ends the footer, and a failed first load shows the error layout.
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
     * selectLine adds to and removes from this returned list directly, so the host's own list
     * changes with it.
     */
    private List<PatrolRoadLine> getSelectLines() {
        return onLineSelectListener.getSelectLines();
    }

    private List<PatrolRoadLine> getRunLines() {
        return onLineSelectListener.getRunLines();
    }

    private List<PatrolRoad> getRunRoads() {
        return onLineSelectListener.getRunRoads();
    }

    /**
     * Can be called before init; the status manager check defers loading until init, whose data()
     * then uses the stored area.
     */
    public void setArea(TownInfo areaInfo) {
        this.areaInfo = areaInfo;
        if (statusLayoutManager != null) {
            data();
        }
    }

    /**
     * Uses the adapter and data() right away, so it must be called after init.
     */
    public void setKeyWord(String keyWord) {
        selectRoadAdapter.setSearchValue(keyWord);
        data();
    }

    public void setFilter(Integer roadType) {
        this.roadType = roadType;
        data();
    }

    /**
     * Clears the check marks shown here only; the host's selected list is not touched.
     */
    public void cleanCheck() {
        if (nearLine != null) {
            nearLine.setCheck(false);
            checkNearSelect.setChecked(false);
        }

        for (PatrolRoadLine line : roadLineList) {
            line.setCheck(false);
        }
        selectRoadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateScopeClick(View view, int position, Object object) {
        PatrolRoadLine patrolRoadLine = (PatrolRoadLine) object;
        if (onLineScoreListener != null) {
            onLineScoreListener.onScopeClick(type, position, patrolRoadLine);
        }
    }

    /**
     * Position -1 stands for the near card; any other value is an adapter row.
     */
    public void scopeUpdate(int position) {
        if (position == -1 && nearLine != null) {
            showNearLineView();
        } else {
            selectRoadAdapter.update(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_near:
                selectLine(-1, nearLine);
                break;
            case R.id.iv_pg_hint:
                // Shows a fixed hint explaining how patrol mileage and progress are measured.
                ToastUtil.showInfo(instance, "1、有效里程：路线轨迹80米范围内GPS坐标视为有效点用于有效里程的计算；\n2、已检测条件：有效里程/路线里程>=60%；");
                break;
        }
    }

    @Override
    public void onItemSelect(View view, int position, Object object) {
        PatrolRoadLine patrolRoadLine = (PatrolRoadLine) object;
        selectLine(position, patrolRoadLine);
    }


    /**
     * Toggles a line's selection and reports it to the host. The near card passes position -1 and
     * a null nearLine is not checked here. Nothing changes while the shared preferences report an
     * inspection as running or stopped.
     */
    private void selectLine(int position, PatrolRoadLine patrolRoadLine) {
        if (LightPatrolSPHelper.getInstance().isRun() || LightPatrolSPHelper.getInstance().isStop()) {
            ToastUtil.showInfo(instance, "有正在进行中的检测，无法操作，请点确定继续检测");
            return;
        }
        if (patrolRoadLine.isCheck()) {
            patrolRoadLine.setCheck(false);
            getSelectLines().remove(patrolRoadLine);
        } else {
            // Adding is refused once ten lines are selected; removing is always allowed.
            if (getSelectLines().size() >= 10) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.most_choices) + "10" + CommonUtils.getResString(R.string.article) + CommonUtils.getResString(R.string.route));
                return;
            }
            patrolRoadLine.setCheck(true);
            getSelectLines().add(patrolRoadLine);
        }
        if (position >= 0) {
            selectRoadAdapter.update(position);
            // A row toggle is mirrored onto the near card when both show the same line code.
            if (nearLine != null && patrolRoadLine.getCode().equals(nearLine.getCode())) {
                nearLine.setCheck(patrolRoadLine.isCheck());
                checkNearSelect.setChecked(patrolRoadLine.isCheck());
            }
        } else {
            if (nearLine != null) {
                nearLine.setCheck(patrolRoadLine.isCheck());
                checkNearSelect.setChecked(patrolRoadLine.isCheck());
                // For the near card, finds the list row with the same code, if any; position stays
                // -1 when none matches and the list is left alone.
                for (int i = 0; i < roadLineList.size(); i++) {
                    if (roadLineList.get(i).getCode().equals(nearLine.getCode())) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    // The row object is replaced by nearLine, so the card and the row share one
                    // instance from then on.
                    roadLineList.set(position, nearLine);
                    selectRoadAdapter.update(position);
                }
            }
        }
        // The host gets this fragment's type, so it can mirror the change into other fragments
        // through checkUpdateByOtherFragment.
        if (onLineSelectListener != null) {
            onLineSelectListener.selectChangeListener(type, patrolRoadLine, patrolRoadLine.isCheck());
        }
    }

    /**
     * Applies a selection made in another fragment to the first row with the same code; rows that
     * aren't loaded are ignored.
     */
    public void checkUpdateByOtherFragment(PatrolRoadLine patrolRoadLine, boolean isSelect) {
        Integer position = null;
        for (int i = 0; i < roadLineList.size(); i++) {
            if (roadLineList.get(i).getCode().equals(patrolRoadLine.getCode())) {
                roadLineList.get(i).setCheck(isSelect);
                position = i;
                break;
            }
        }

        if (position != null) {
            selectRoadAdapter.update(position);
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; each successful fix triggers a new nearest-line
            // lookup.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                requestNearRoad(latLng);
            }
        }
    }

    public void setOnLineScoreListener(OnLineScoreListener onLineScoreListener) {
        this.onLineScoreListener = onLineScoreListener;
    }

    /**
     * Lets the host open scope editing for a row, or for the near card when the position is -1.
     */
    public interface OnLineScoreListener {
        void onScopeClick(@LightPatrolLineType int type, int position, PatrolRoadLine patrolRoadLine);
    }

    /**
     * Host-owned selection state that this fragment reads and changes in place.
     */
    public interface OnLineSelectListener {
        void selectChangeListener(@LightPatrolLineType Integer type, PatrolRoadLine line, boolean isCheck);

        List<PatrolRoadLine> getSelectLines();

        List<PatrolRoadLine> getRunLines();

        List<PatrolRoad> getRunRoads();
    }

    /**
     * Source-only annotation with no members, used to label the type parameters; it constrains no
     * values by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LightPatrolLineType {
    }
}
