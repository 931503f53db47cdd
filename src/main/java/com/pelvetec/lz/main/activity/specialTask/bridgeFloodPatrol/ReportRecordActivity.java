/*
 * Shows a paged list of patrol records for one bridge flood task, above a header that can be
 * dragged open to show the task's title, time and description. The area picker, search box, "only
 * mine" checkbox and tabs all call data(), which goes back to page 1, shows the loading layout and
 * calls requestData(). requestData() sends the current filters and either replaces or extends the
 * shared recordList, depending on the refresh layout's state. Tapping a row opens ReportActivity
 * to view or edit it. Deleting a row asks for confirmation, calls the server and then reloads.
 * Coming back from ReportActivity with its result code also reloads.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol.BridgeFloodPatrolRecordAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The activity is its own listener for area clicks, adapter row actions and search text changes,
 * so all those callbacks are methods of this class.
 */
public class ReportRecordActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BridgeFloodPatrolRecordAdapter.OnClickListener, RoadSearchView.EditTextChangeListener {
    /**
     * Read from the "info" extra in init(). Its id is sent as taskId, and a taskStatus of 1
     * changes the list setup in initRecycle().
     */
    private BridgeFloodTask taskInfo;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private CheckBox toolbarCheckbox;
    private TextView tvArea;
    private AreaSelectPopUtil townPopUtil;
    private RoadSearchView searchView;
    private TabLayout tabLayout;
    private TextView tvTaskTitle;
    private TextView tvTaskTime;
    private TextView tvTaskContent;
    private ConstraintLayout clTaskTitle;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private BridgeFloodPatrolRecordAdapter adapter;
    /**
     * The adapter is built over this same list. Page 1 replaces its contents and load-more pages
     * are appended to it.
     */
    private final List<BridgePatrolInfo> recordList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    /**
     * Status filter. 0 sends a null status, and tab positions 0 to 3 set it. The tab bar is hidden
     * in initView(), so it stays 0 unless a tab is selected some other way.
     */
    private int type = 0;
    /**
     * The next page to request. data() and pull-to-refresh reset it to 1, and it goes up only
     * after a page comes back with rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * The "info" key must match the getParcelableExtra call in init().
     */
    public static void start(Context context, BridgeFloodTask taskInfo) {
        Intent starter = new Intent(context, ReportRecordActivity.class);
        starter.putExtra("info", taskInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_report_record;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        toolbarCheckbox = (CheckBox) findView(R.id.toolbar_checkbox);

        tvArea = (TextView) findView(R.id.tv_area);
        searchView = (RoadSearchView) findView(R.id.searchView);
        tabLayout = (TabLayout) findView(R.id.tablayout);

        tvTaskTitle = (TextView) findView(R.id.tv_task_title);
        tvTaskTime = (TextView) findView(R.id.tv_task_time);
        tvTaskContent = (TextView) findView(R.id.tv_task_content);
        clTaskTitle = (ConstraintLayout) findView(R.id.cl_task_title);

        rvList = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters. taskInfo must be set before initView() and initRecycle() read it, and
        // statusLayoutManager must exist before initProvinceArea() can reach data().
        taskInfo = getIntent().getParcelableExtra("info");
        initView();
        initTablayout();
        initRecycle();
        // Runs last because the first load starts from its completion callback, and requestData()
        // reads the selected area from townPopUtil.
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "填报记录");
        toolbarCheckbox.setText("只看我填报");
        searchView.setHintText("搜索桥梁名称");
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        searchView.hintLineBottom(true);
        tabLayout.setVisibility(View.GONE);

        taskInfoUi();
        toolbarCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data();
            }
        });
        // The area label is clickable only for ZGY users below level 3, or for users who are
        // neither ZGY nor town. Everyone else loses the label's drawables and gets no click
        // handler. For example, a ZGY user at level 3 cannot change the area.
        if ((DemoCache.isZGY() && DemoCache.getLevel() < 3) || !DemoCache.isZGY() && !DemoCache.isTown())
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        else
            tvArea.setCompoundDrawables(null, null, null, null);
    }

    /*初始化区域选择*/
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefault2TabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                // The first list load happens here, once the default area is known.
                tvArea.setText(townPopUtil.getSpliceAreaName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initTablayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 map directly onto type. Any other position leaves type
                // unchanged but still reloads.
                int index = tab.getPosition();
                switch (index) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 3:
                        type = 3;
                        break;
                }
                data();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRecycle() {
        adapter = new BridgeFloodPatrolRecordAdapter(instance, R.layout.road_recycle_item_bridge_flood_task_report_record, recordList);
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(this);
        // For tasks with status 1, the swipe helper is attached to the list and the header title
        // and content are hidden.
        if (taskInfo.getTaskStatus() == 1) {
            WeSwipe.attach(rvList);
            clTaskTitle.setVisibility(View.GONE);
            tvTaskContent.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without showing the loading layout. Load-more reuses
                // pageNo, which the last successful page already moved forward.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Retry taps on the empty, error and custom layouts all restart the full load through
        // data().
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

    /**
     * Full reload entry point used by every filter change, retry and post-edit refresh.
     */
    private void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo); //当前页码
        map.put("pageSize", pageSize); //每页条数
        map.put("taskId", taskInfo.getId()); //任务id
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());//区域id
        // A null value is allowed here because the map is a HashMap, and it means no status
        // filter.
        map.put("status", type == 0 ? null : type);
        map.put("isUserId", toolbarCheckbox.isChecked() ? 1 : 2); //是否只看我的。1：是；2：否
        POIServiceManage.getBridgeFloodTaskPatrolRecordPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<BridgePatrolInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<BridgePatrolInfo> workMovingInfoHttpPageResult) {
                //数据处理
                if (workMovingInfoHttpPageResult.getList() == null || workMovingInfoHttpPageResult.getList().isEmpty()) {
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState()))
                        refreshLayout.finishRefresh(true); /*传入true表示刷新成功，false表示刷新失败*/
                    // The list is cleared only when not loading more, so page 1 replaces and later
                    // pages append. For example, with pageSize 20, page 1 gives 20 rows and pageNo
                    // becomes 2, and load-more then gives 40 rows and pageNo 3.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        recordList.clear();
                    }
                    recordList.addAll(workMovingInfoHttpPageResult.getList());
                    adapter.updateAll(recordList);
                    pageNo = pageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Paging stops once the list holds at least the server total. With a total of 45,
                // pages of 20, 20 and 5 reach 45, so noMoreData is set. finishLoadMore(0, true,
                // true) ends with no delay, success and no more data.
                if (recordList.size() >= workMovingInfoHttpPageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);/*传入true表示加载成功*/
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed pull-to-refresh keeps the current rows and shows the error layout only
                // when the list is empty. A failed load-more leaves pageNo as it was, so the next
                // attempt asks for the same page. Any other failure, such as a load started by
                // data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false); /*传入true表示刷新成功，false表示刷新失败*/
                    if (recordList.isEmpty())
                        statusLayoutManager.showErrorLayout();
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false); /*传入true表示加载成功，false表示加载失败*/
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    /**
     * 任务栏拖拽-指定内容高度
     */
    private Integer taskContentMaxHeight = null; //内容最高高度
    /**
     * Changed only on ACTION_UP. It decides which snap thresholds apply.
     */
    private boolean isOpen = false;  //动画的方向布尔值
    /**
     * Captured on the first touch as the header's collapsed height and used as the snap-back
     * target when closing.
     */
    private int noOpenTaskInfoH;     //任务栏内容关闭时的完整高度
    /**
     * The header's layout params, shared by the drag handler and contentAnimation().
     */
    private ConstraintLayout.LayoutParams taskParams;

    private void taskInfoUi() {
        tvTaskTitle.setText(StringUtil.strEmptyBackLine(taskInfo.getTaskName()));
        tvTaskTime.setText(StringUtil.strEmptyBackLine(taskInfo.getGiveTime()));
        // The eight leading spaces indent the first line. ScrollingMovementMethod lets long
        // descriptions scroll inside the content view.
        tvTaskContent.setText("        " + StringUtil.strEmptyBackLine(taskInfo.getTaskDescribe()));
        tvTaskContent.setMovementMethod(ScrollingMovementMethod.getInstance());


        /**根据标题宽度让 tv_task_time 与 tv_task_title 底部对齐，或置于 tv_task_title 的下面*/
        int spaceWidth = (int) CommonUtils.getResDimen(R.dimen.qb_px_4);
        // The usable title width is the screen width minus two qb_px_16 dimensions. The title and
        // time are measured with paints at the qb_px_16 and qb_px_14 text sizes.
        int titleViewWidth = (int) (CommonUtils.getScreenMetrics().x - CommonUtils.getResDimen(R.dimen.qb_px_16) * 2);

        Paint paint = new Paint();
        paint.setTextSize(CommonUtils.getResDimen(R.dimen.qb_px_16));
        int titleTextLength = (int) paint.measureText(tvTaskTitle.getText().toString());

        paint.setTextSize(CommonUtils.getResDimen(R.dimen.qb_px_14));
        int timeTextLength = (int) paint.measureText(tvTaskTime.getText().toString());
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clTaskTitle);

        // If the title fits on one line, the time is bottom-aligned with it when title, gap and
        // time fit together, and goes below it otherwise. For example, with width 1000, title 600,
        // gap 4 and time 300, the total is 904, so the time shares the line. A 800 title gives
        // 1104, so the time moves below.
        if (titleTextLength < titleViewWidth) {
            if ((titleTextLength + spaceWidth + timeTextLength) <= titleViewWidth)
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.BOTTOM, R.id.tv_task_title, ConstraintSet.BOTTOM);
            else
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.TOP, R.id.tv_task_title, ConstraintSet.BOTTOM);
        } else {
            // For longer titles, the last line's width is estimated as what is left after full
            // lines. With width 1000 and title 2300, line is 2 and the remainder is 300, so
            // 300+4+300=604 fits and the time is bottom-aligned. An exact multiple means the last
            // line is full, so the time goes below.
            int line = titleTextLength / titleViewWidth;
            if (titleTextLength == (titleViewWidth * line))
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.TOP, R.id.tv_task_title, ConstraintSet.BOTTOM);
            else {
                if (((titleTextLength - (titleViewWidth * line)) + spaceWidth + timeTextLength) <= titleViewWidth)
                    constraintSet.connect(R.id.tv_task_time, ConstraintSet.BOTTOM, R.id.tv_task_title, ConstraintSet.BOTTOM);
                else
                    constraintSet.connect(R.id.tv_task_time, ConstraintSet.TOP, R.id.tv_task_title, ConstraintSet.BOTTOM);
            }
        }
        // The cloned constraints are applied back so the chosen time placement takes effect.
        constraintSet.applyTo(clTaskTitle);

        tvTaskTitle.setOnTouchListener(taskTitleTouchListener);
    }

    /**
     * actionY is the raw Y at ACTION_DOWN, tranY is the header height at that moment, and nowH is
     * the header height being tracked. params holds the content view's params, set once.
     */
    View.OnTouchListener taskTitleTouchListener = new View.OnTouchListener() {
        float actionY = 0, tranY = 0;
        int nowH = 0;
        ConstraintLayout.LayoutParams params;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (taskContentMaxHeight == null) {
                noOpenTaskInfoH = clTaskTitle.getHeight();  //任务栏内容关闭时的完整高度
                nowH = noOpenTaskInfoH;
                // The maximum height is the gap from the tab bar's top to the header's top plus
                // the collapsed height. For example, a header top of 600, tab top of 200 and
                // collapsed height of 150 give 550.
                taskContentMaxHeight = clTaskTitle.getTop() - tabLayout.getTop() + noOpenTaskInfoH;  //内容最高高度
                Log.d("巡查列表拖拽", "taskContentMaxHeight = " + taskContentMaxHeight);

                taskParams = (ConstraintLayout.LayoutParams) clTaskTitle.getLayoutParams();
            }

            if (params == null) {
                params = (ConstraintLayout.LayoutParams) tvTaskContent.getLayoutParams();
                // Done once: the content view gets a fixed height that reaches the maximum header
                // height, measured from its own top.
                params.height = taskContentMaxHeight - tvTaskContent.getTop();
                tvTaskContent.setLayoutParams(params);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    actionY = event.getRawY();
                    tranY = clTaskTitle.getHeight();
                    nowH = (int) tranY;
                    Log.d("巡查列表拖拽", "actionY = " + actionY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isOpen) {
                        // Thresholds use integer division. With max 550, 550/4*3 is 411. An open
                        // header dragged down to 300 has shrunk by 250, so it reopens. Dragged
                        // down to 100, it has shrunk by 450 and closes.
                        if (taskContentMaxHeight - nowH < taskContentMaxHeight / 4 * 3) { //原本是打开的，如果拉动的高度 小于 内容高度的 3/4，则还原状态
                            contentAnimation(nowH, taskContentMaxHeight);
                            tvTaskTime.setVisibility(View.VISIBLE);
                            tvTaskContent.setVisibility(View.VISIBLE);
                        } else {  //原本是打开的，如果拉动的高度 大于 内容高度的 3/4，则自动关闭
                            isOpen = false;
                            contentAnimation(nowH, noOpenTaskInfoH);
                            tvTaskTime.setVisibility(View.INVISIBLE);
                            tvTaskContent.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With max 550 the threshold is 137. From a collapsed height of 150,
                        // releasing at 250 (a growth of 100) snaps closed, and releasing at 300 (a
                        // growth of 150) opens.
                        if (nowH - noOpenTaskInfoH < taskContentMaxHeight / 4) { //原本是关闭的，如果拉动的高度 小于 内容高度的 1/4，则还原状态
                            contentAnimation(nowH, noOpenTaskInfoH);
                            tvTaskTime.setVisibility(View.INVISIBLE);
                            tvTaskContent.setVisibility(View.INVISIBLE);
                        } else {  //原本是关闭的，如果拉动的高度 大于 内容高度的 1/4，则自动打开
                            isOpen = true;
                            contentAnimation(nowH, taskContentMaxHeight);
                            tvTaskTime.setVisibility(View.VISIBLE);
                            tvTaskContent.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // y is positive when the finger moves down. Because nowH is tranY - y,
                    // dragging down shrinks the header and dragging up grows it. From 150, moving
                    // up 100 px gives 250.
                    float y = event.getRawY() - actionY;
                    float cententH = tvTaskContent.getHeight();
                    Log.d("巡查列表拖拽", "y = " + y + "------ cententH = " + cententH);
                    if (tvTaskContent.getHeight() < noOpenTaskInfoH && tvTaskContent.getHeight() > taskContentMaxHeight)
                        break;

                    nowH = (int) (tranY - y);
                    // While dragging, the height follows the finger directly and the time and
                    // content stay visible. Only the ACTION_UP branch snaps and hides them.
                    taskParams.height = nowH;
                    clTaskTitle.setLayoutParams(taskParams);
                    tvTaskTime.setVisibility(View.VISIBLE);
                    tvTaskContent.setVisibility(View.VISIBLE);
                    break;
            }
            // The listener must return true on ACTION_DOWN, or the MOVE and UP events it relies on
            // would not arrive.
            return true; //事件被消化掉
        }

        // Animates the header height from start to end over 500 ms, writing the shared taskParams
        // on each frame. The Integer arguments are unboxed to float.
        private void contentAnimation(Integer start, Integer end) {
            //属性动画，动态改变高度
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float nowValue = (Float) animation.getAnimatedValue();
                    taskParams.height = (int) nowValue;
                    clTaskTitle.setLayoutParams(taskParams);
                }
            });
            animator.start();
        }
    };

    @Override
    public void onClick(View view) {
        // Only the area label is wired to this handler, through NoDoubleClickLisetener.
        switch (view.getId()) {
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            default:
                break;
        }
    }

    /**
     * A new area choice updates the label and reloads from page 1.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    /**
     * The search keyword goes only to the adapter and is not put into the request map. The reload
     * still starts from page 1 with the other filters.
     */
    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when ReportActivity finishes with both its request code and its
        // result code.
        if (requestCode == ReportActivity.REQUSR_CODE && resultCode == ReportActivity.RESULT_CODE) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, BridgePatrolInfo bean) {
        // Opens the record in ReportActivity with the last flag false. onEdit passes true instead,
        // and both pass null as the third argument.
        ReportActivity.start(instance, taskInfo, null, bean, false);
    }

    @Override
    public void onEdit(View view, int position, BridgePatrolInfo bean) {
        ReportActivity.start(instance, taskInfo, null, bean, true);
    }
    @Override
    public void onDelete(View view, int position, BridgePatrolInfo bean) {
        // Deletion waits for the confirm button. Cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }
                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    private void delete(BridgePatrolInfo bean) {
        // On success, the row is removed locally only after the success dialog is dismissed, and
        // data() then reloads page 1 from the server.
        POIServiceManage.deleteBridgeFloodTaskPatrol(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                recordList.remove(bean);
                                adapter.updateAll(recordList);
                                data();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the list is left unchanged and the server's error message is shown as
                // a toast.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
