/*
 * Shows the patrol list of one task as three BridgeFloodTaskPatrolFragment pages (all, patrolled,
 * not patrolled) under a header with the task's title, time and description. The task arrives as a
 * parcelable under the "info" key. The header can be dragged open to show the description, and it
 * snaps open or shut when released. An area picker and a search box feed one filter: each change
 * sends the selected area id and the search text to all three pages through updateFilter.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.fragment.BridgeFloodTaskPatrolFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BridgeFloodTaskPatrolActivity extends BaseActivity implements OnNoDoubleClickLisetener , RoadSearchView.EditTextChangeListener{

    private Toolbar toolbar;
    private TextView toolbatTitle,toolbarMore;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private BridgeFloodTaskPatrolFragment allFragment;
    private BridgeFloodTaskPatrolFragment agoFragment, centralFragment;
    //任务基本信息
    private BridgeFloodTask taskInfo;
    //所属区域
    private TextView tvArea;
    //搜索框
    private RoadSearchView searchView;

    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    //任务标题栏
    private TextView tvTaskTitle, tvTaskTime, tvTaskContent;
    private ConstraintLayout clTaskTitle;
    private int noOpenTaskInfoH;//拉动title 需要隐藏的信息大小
    private ConstraintLayout.LayoutParams taskParams;
    /**
     * Null until the first touch on the title, when the header is measured; the collapsed height,
     * this limit and taskParams are all set in that one step.
     */
    private Integer taskContentMaxHeight = null;//任务详情布局 最大高度
    /**
     * True once a release has snapped the header open; it decides which threshold the next release
     * uses.
     */
    private boolean isOpen = false;

    /**
     * Puts the task under the "info" key, the same key init reads it back with.
     */
    public static void start(Context context, BridgeFloodTask taskInfo){
        Intent starter = new Intent(context,BridgeFloodTaskPatrolActivity.class);
        starter.putExtra("info",taskInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_patrol;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        toolbarMore = (TextView) findView(R.id.toolbar_more);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);
        tvArea = (TextView) findView(R.id.tv_area);
        searchView = (RoadSearchView) findView(R.id.searchView);
        tvTaskTitle = (TextView) findView(R.id.tv_task_title);
        tvTaskTime = (TextView) findView(R.id.tv_task_time);
        tvTaskContent = (TextView) findView(R.id.tv_task_content);
        clTaskTitle = (ConstraintLayout) findView(R.id.cl_task_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        taskInfo = getIntent().getParcelableExtra("info");
        initView();
        initTablayout();
        initProvinceArea();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "巡查列表");
        toolbarMore.setVisibility(View.VISIBLE);
        toolbarMore.setText("填报记录");
        //搜索框
        searchView.setHintText("搜索名称");
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
        searchView.hintLineBottom(true);
        //设置任务信息
        taskInfoUi();

        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        // The area picker opens only when DemoCache.isZGY() is true and the level is below 3, or
        // when the user is neither ZGY nor town. For everyone else no listener is set and the
        // drawables are cleared, so the area shows as fixed text.
        if (
                //填报数据局限到村级用户
                (DemoCache.isZGY() && DemoCache.getLevel() < 3) ||
                //非镇管员
                !DemoCache.isZGY() && !DemoCache.isTown() ) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        }else {
            tvArea.setCompoundDrawables(null,null,null,null);
        }
    }

    private void initTablayout() {
        tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("已巡查");
        tabs.add("未巡查");

        // Each page goes through keptPage, so the fields point at the fragments the pager really
        // shows; the forwarding in onActivityResult and updateFilter relies on this.
        allFragment = keptPage(0, new BridgeFloodTaskPatrolFragment(BridgeTaskStatus.PATROL_STATE_ALL, taskInfo));
        agoFragment = keptPage(1, new BridgeFloodTaskPatrolFragment(BridgeTaskStatus.PATROL_STATE_YES, taskInfo));
        centralFragment = keptPage(2, new BridgeFloodTaskPatrolFragment(BridgeTaskStatus.PATROL_STATE_NO, taskInfo));
        fragmentList = new ArrayList<>();
        fragmentList.add(allFragment);
        fragmentList.add(agoFragment);
        fragmentList.add(centralFragment);

        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private BridgeFloodTaskPatrolFragment keptPage(int position, BridgeFloodTaskPatrolFragment page) {
        // The tag has the form android:switcher:<pager id>:<position>, so viewPager must already
        // be found in initFindView. A fragment under that tag of another type is ignored, and the
        // new one is used instead.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof BridgeFloodTaskPatrolFragment ? (BridgeFloodTaskPatrolFragment) kept : page;
    }

    /**
     * 地区选择
     */
    private void initProvinceArea() {
        // The area callbacks and the search callbacks read townPopUtil's selected area, so they
        // depend on this object being built here.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefault2TabClickEnablePositon());
        // Loads area data for the cached user area id and level. The loading dialog shows while it
        // loads, and the area name is written once loading completes.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo currentArea) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
            }
        });
    }


    private void data() {

    }

    private void taskInfoUi() {
        tvTaskTitle.setText(StringUtil.strEmptyBackLine(taskInfo.getTaskName()));
        tvTaskTime.setText(StringUtil.strEmptyBackLine(taskInfo.getGiveTime()));
        // The leading spaces indent the description's first line; the scrolling movement method
        // lets long text scroll inside its view.
        tvTaskContent.setText("        " + StringUtil.strEmptyBackLine(taskInfo.getTaskDescribe()));
        tvTaskContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The time goes beside the title's last line when that line's leftover width fits the gap
        // plus the time. Widths are the texts measured at the qb_px_16 and qb_px_14 sizes, set
        // against the screen width minus two qb_px_16 margins.
        int spaceWidth = (int) CommonUtils.getResDimen(R.dimen.qb_px_4);
        int titleViewWidth = (int) (CommonUtils.getScreenMetrics().x - CommonUtils.getResDimen(R.dimen.qb_px_16) * 2);
        Paint paint = new Paint();
        paint.setTextSize(CommonUtils.getResDimen(R.dimen.qb_px_16));
        int titleTextLength = (int) paint.measureText(tvTaskTitle.getText().toString());
        paint.setTextSize(CommonUtils.getResDimen(R.dimen.qb_px_14));
        int timeTextLength = (int) paint.measureText(tvTaskTime.getText().toString());

        // For a one-line title with a width of 1000, title 700, gap 8 and time 150, 858 fits, so
        // the bottoms are aligned.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clTaskTitle);
        //标题部分 一行布局还是2行
        if (titleTextLength < titleViewWidth) {
            //判断截取 标题布局后剩余部分能否容纳时间部分(+ 时间前面的空格所占宽度)
            if ((titleTextLength + spaceWidth + timeTextLength) <= titleViewWidth) {
                //剩余部分能容纳 使时间基于标题文字下对齐
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.BOTTOM, R.id.tv_task_title, ConstraintSet.BOTTOM);
            } else {
                // The time does not fit beside the title, so its top is pinned under the title.
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.TOP, R.id.tv_task_title, ConstraintSet.BOTTOM);
            }
        } else {
            //标题内容显示多行
            int line = titleTextLength / titleViewWidth;
            // The last line's width is what is left after whole lines: a title of 2300 over a
            // width of 1000 gives 2 lines and 300 left, and 300 + 8 + 150 fits. A title of exactly
            // 2000 leaves 0, so the time goes under it.
            if ((titleTextLength != line * titleViewWidth) && (titleTextLength - line * titleViewWidth + spaceWidth + timeTextLength) <= titleViewWidth) {
                //判断截取 标题布局后剩余部分能否容纳时间部分(+ 时间前面的空格所占宽度)
                //剩余部分能容纳 使时间基于标题文字下对齐
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.BOTTOM, R.id.tv_task_title, ConstraintSet.BOTTOM);
            } else {
                //剩余部分不能容纳 时间放到标题下方
                constraintSet.connect(R.id.tv_task_time, ConstraintSet.TOP, R.id.tv_task_title, ConstraintSet.BOTTOM);
            }
        }
        constraintSet.applyTo(clTaskTitle);

        tvTaskTitle.setOnTouchListener(taskTitleTouchListener);
    }

    /**
     * Drags the header open or shut by changing clTaskTitle's layout height. A move sets the
     * height from the drag distance, and a release snaps it to the full or collapsed height with
     * an animation.
     */
    View.OnTouchListener taskTitleTouchListener = new View.OnTouchListener() {
        ConstraintLayout.LayoutParams params;
        float actionY = 0;
        float tranY = 0;//按下时 标题栏高度
        int nowH = 0;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Measured on the first touch, once layout is done. The collapsed height is the
            // header's current height, and the full height also spans the gap from the area view's
            // top down to the header's top. With a header top of 400, an area top of 100 and a
            // height of 150, the full height is 450.
            if (taskContentMaxHeight == null) {
                noOpenTaskInfoH = clTaskTitle.getHeight();
                nowH = noOpenTaskInfoH;
                taskContentMaxHeight = clTaskTitle.getTop() - tvArea.getTop() + noOpenTaskInfoH;
                Log.d("巡查列表拖拽", "taskContentMaxHeight = " + taskContentMaxHeight);
                taskParams = (ConstraintLayout.LayoutParams) clTaskTitle.getLayoutParams();
            }
            // The description's height is set once, so that it fills the full header below its own
            // top whatever height the header has at that moment.
            if (params == null) {
                params = (ConstraintLayout.LayoutParams) tvTaskContent.getLayoutParams();
                params.height = taskContentMaxHeight - tvTaskContent.getTop();
                tvTaskContent.setLayoutParams(params);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    actionY = event.getRawY();
                    tranY = clTaskTitle.getHeight();
                    Log.d("巡查列表拖拽", "actionY = " + actionY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    //拉动的大小
                    float y = event.getRawY() - actionY;
                    float cententH = tvTaskContent.getHeight();
                    Log.d("巡查列表拖拽", "y = " + y + "------ cententH = " + cententH);
                    if (tvTaskContent.getHeight() < noOpenTaskInfoH && tvTaskContent.getHeight() > taskContentMaxHeight) {
                        //不拖拽
                    } else {
                        // Dragging up makes y negative and grows the header: from 150, a move 200
                        // px up gives 350. nowH is set only here, so a tap without movement
                        // animates from the last dragged height, or from the collapsed height
                        // before any drag.
                        nowH = (int) (tranY - y);
                        taskParams.height = nowH;
                        clTaskTitle.setLayoutParams(taskParams);
                        tvTaskTime.setVisibility(View.VISIBLE);
                        tvTaskContent.setVisibility(View.VISIBLE);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Release thresholds use integer division on the full height. With 450, an
                    // open header reopens when the description is under 336 px tall and closes
                    // otherwise; a closed header stays closed under 112 px and opens otherwise.
                    if (isOpen) {
                        //手放开
                        if (tvTaskContent.getHeight() < taskContentMaxHeight / 4 * 3) {
                            //任务详情展开
                            contentAnimation(nowH, taskContentMaxHeight);
                            tvTaskTime.setVisibility(View.VISIBLE);
                            tvTaskContent.setVisibility(View.VISIBLE);
                        } else {
                            isOpen = false;
                            contentAnimation(nowH, noOpenTaskInfoH);
                            tvTaskTime.setVisibility(View.INVISIBLE);
                            tvTaskContent.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (tvTaskContent.getHeight() < taskContentMaxHeight / 4) {
                            //任务详情收起来
                            contentAnimation(nowH, noOpenTaskInfoH);
                            tvTaskTime.setVisibility(View.INVISIBLE);
                            tvTaskContent.setVisibility(View.INVISIBLE);
                        } else {
                            isOpen = true;
                            contentAnimation(nowH, taskContentMaxHeight);
                            tvTaskTime.setVisibility(View.VISIBLE);
                            tvTaskContent.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            // Consuming every event keeps the title receiving the whole gesture, which the MOVE
            // and UP steps need.
            return true;
        }

        // Animates the header height over 500 ms, writing into the same taskParams that the drag
        // uses.
        private void contentAnimation(Integer start, Integer end) {
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    taskParams.height = ((Float) animation.getAnimatedValue()).intValue();
                    clTaskTitle.setLayoutParams(taskParams);
                }
            });
            animator.start();
        }
    };

    private AreaSelectPopUtil townPopUtil;
    @Override
    public void onClick(View view) {
        // Both views reach this method through NoDoubleClickLisetener; tv_area is wired only when
        // the user may pick an area.
        switch (view.getId()) {
            case R.id.toolbar_more://填报记录
                ReportRecordActivity.start(instance, taskInfo);
                break;
            case R.id.tv_area://巡查列表地区选择弹窗
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Shows the picked area's name and sends its id, together with the current search
            // text, to every page.
            tvArea.setText(townPopUtil.getSelectArea().getName());
            updateFilter(townPopUtil.getSelectArea().getAreaid(), searchView.getSearchValue());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all three pages whatever its request code.
        if (allFragment != null) {
            allFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (agoFragment != null) {
            agoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (centralFragment != null) {
            centralFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search keeps the selected area and sends an empty search text.
        updateFilter(townPopUtil.getSelectArea().getAreaid(), "");
    }

    @Override
    public void ediTextChange(String value) {
        updateFilter(townPopUtil.getSelectArea().getAreaid(), value);
    }

    /**
     * 更新数据
     */
    private void updateFilter(int areaId, String filterValue) {
        // Every filter change, from the picker or the search box, comes through here and goes to
        // all three pages with the same area id and text.
        if (allFragment != null) {
            allFragment.setFilter(areaId, filterValue);
        }
        if (agoFragment != null) {
            agoFragment.setFilter(areaId, filterValue);
        }
        if (centralFragment != null) {
            centralFragment.setFilter(areaId, filterValue);
        }
    }

    /**
     * 点击筛选
     */
    @Override
    public void filtrate() {

    }
}
