/*
 * Shows a patrol-performance block: a title with icon, up to four period tabs and a RecyclerView
 * of PerformanceInfo rows. setData stores the list, turns the first item's period timestamps into
 * range strings with DateTimeUtil.getDateScope, then updateUI labels the tabs and updateAll
 * refreshes StatisticalZGYPerformanceAdapter. Tapping a tab toasts its range. The switch label
 * toggles the adapter between collapsed and open and reports the new state to an OnChangeListener.
 * Row clicks open the child-road or road-record activity, using a stored user id or, when that is
 * 0, the cached one. isShowListTitle should be called before setData, because the switch text
 * depends on the title group's visibility.
 */
package com.pelvetec.lz.widget.patrol;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalZGYPerformanceAdapter;
import com.pelvetec.lz.main.activity.patrol.RoadPerformancePatrolRecordActivity;
import com.pelvetec.lz.main.activity.statistical.patrol.StatisticalPatrolChildRoadCompletionActivity;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//期间巡查状态组合
public class PatrolStatusView extends ConstraintLayout
        implements View.OnClickListener, StatisticalZGYPerformanceAdapter.OnItemClickListener {
    private Context context;
    private View view;
    private RecyclerView rvList;
    private StatisticalZGYPerformanceAdapter statisticalZGYPerformanceAdapter;
    private List<PerformanceInfo> infoList = new ArrayList<>();
    /**
     * Range text shown when the matching tab is tapped; an empty value means the tab does nothing.
     */
    private String oneDateScope = "";
    private String twoDateScope = "";
    private String threeDateScope = "";
    private String fourDateScope = "";
    private String type;
    /**
     * 0 means no user was set; the click handlers then fall back to DemoCache.getUserid().
     */
    private int userId;
    private String userName;
    /**
     * Passed to the adapter when it is created and again through isRoadOrLine(boolean).
     */
    private boolean isRoadOrLine = false;
    private TextView tvDateOne, tvDateTwo, tvDateThree, tvDateFour, tvType, tvDisOne, tvDisTwo, tvSwitch;
    private ImageView ivDateOne, ivDateTwo, ivDateThree, ivDateFour, ivIcon;
    private ConstraintLayout groupTitle;

    public PatrolStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PatrolStatusView(Context context) {
        this(context, null);
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.road_patrol_status_view, this);
        rvList = view.findViewById(R.id.rv_list);
        groupTitle = view.findViewById(R.id.group_title);
        tvDisOne = view.findViewById(R.id.tv_dis_one);
        tvDisTwo = view.findViewById(R.id.tv_dis_two);
        tvDateOne = view.findViewById(R.id.tv_date_one);
        tvDateTwo = view.findViewById(R.id.tv_date_two);
        tvDateThree = view.findViewById(R.id.tv_date_three);
        tvDateFour = view.findViewById(R.id.tv_date_four);
        ivDateOne = view.findViewById(R.id.imageView70);
        ivDateTwo = view.findViewById(R.id.imageView71);
        ivDateThree = view.findViewById(R.id.imageView72);
        ivDateFour = view.findViewById(R.id.imageView73);
        tvType = view.findViewById(R.id.tv_x);
        tvSwitch = view.findViewById(R.id.tv_x_switch);
        ivIcon = view.findViewById(R.id.imageView69);
        // All four tabs and the switch share one handler, onClick, which tells them apart by view
        // id.
        tvDateOne.setOnClickListener(this);
        tvDateTwo.setOnClickListener(this);
        tvDateThree.setOnClickListener(this);
        tvDateFour.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        initRecycle();
    }

    private void initRecycle() {
        // The adapter is built from the initial empty list; setData replaces its data through
        // updateAll.
        statisticalZGYPerformanceAdapter = new StatisticalZGYPerformanceAdapter(context, R.layout.road_recycle_item_statistical_patrol_zgy_performance, infoList);
        statisticalZGYPerformanceAdapter.setRoad(isRoadOrLine);
        // The list starts collapsed, so the first tap on the switch opens it.
        statisticalZGYPerformanceAdapter.setOpen(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalZGYPerformanceAdapter);
        statisticalZGYPerformanceAdapter.setOnItemClickListener(this);
    }

    public int getHightNoTitle() {
        // Both heights are 0 before the first layout pass, so call this only after layout.
        return getHeight() - tvType.getHeight();
    }

    public String getType() {
        // Returns "" rather than null. Neither setType overload changes the title text; setData
        // does that.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType(String type, int iconRes) {
        this.type = type;
        ivIcon.setImageResource(iconRes);
    }

    public void setData(List<PerformanceInfo> infoList, String type) {
        this.infoList = infoList;
        tvType.setText(type);
        // Returns early on an empty list or when the first item has no periods. The title, switch
        // and adapter are still updated, but the date ranges are not.
        if (infoList.isEmpty() || infoList.get(0).getDocVoList().isEmpty()) {
            updateUI();
            // Even on the early return, the adapter still receives the new list.
            statisticalZGYPerformanceAdapter.updateAll(this.infoList);
            return;
        }
        // The guard above ensures item 0 has periods, so the first pass handles item 0 and breaks.
        // It reads range strings only from item 0's periods. Example: with three periods, the
        // first three range fields are set and the fourth is not touched by this call.
        for (PerformanceInfo info : infoList) {
            if (info.getDocVoList().isEmpty()) {
                continue;
            }
            if (info.getDocVoList().size() >= 1) {
                oneDateScope = DateTimeUtil.getDateScope(infoList.get(0).getDocVoList().get(0).getDateSec());
            }
            if (info.getDocVoList().size() >= 2) {
                twoDateScope = DateTimeUtil.getDateScope(infoList.get(0).getDocVoList().get(1).getDateSec());
            }
            if (info.getDocVoList().size() >= 3) {
                threeDateScope = DateTimeUtil.getDateScope(infoList.get(0).getDocVoList().get(2).getDateSec());
            }
            if (info.getDocVoList().size() >= 4) {
                fourDateScope = DateTimeUtil.getDateScope(infoList.get(0).getDocVoList().get(3).getDateSec());
            }
            break;
        }

        // Labels the tabs before the adapter refresh; both read the newly stored list.
        updateUI();
        statisticalZGYPerformanceAdapter.updateAll(this.infoList);

    }

    public void setUserName(String name, int userId) {
        userName = name;
        this.userId = userId;
    }

    public Boolean getOpenStatus() {
        // Boxes the adapter's open flag.
        return statisticalZGYPerformanceAdapter.isOpen();
    }

    public boolean isShowSwitch() {
        if (groupTitle.getVisibility() == VISIBLE) {
            // Only when the title group is visible and the list has more rows than the adapter's
            // collapsed maximum. Example: with a maximum of 5, seven items give true; with the
            // title hidden the result is always false.
            return infoList.size() > statisticalZGYPerformanceAdapter.getCountMax();
        } else return false;
    }

    private void updateUI() {
        if (isShowSwitch()) {
            // Always resets to the "expand all" text, whatever the adapter's current open state.
            tvSwitch.setText(CommonUtils.getResString(R.string.expand_all));
        } else {
            tvSwitch.setText("");
        }
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Scans from the last item backward and uses the first one whose period list is non-empty.
        // The period count picks the tab labels: 1 means a month, 2 means halves, 3 means
        // early/mid/late, 4 means weeks. Example: a count of 2 shows tabs one and two with
        // first-half and second-half labels and hides three and four. Counts above 4 match no
        // branch, so tab visibility and labels stay as they were.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            if (!infoList.get(i).getDocVoList().isEmpty()) {
                int count = infoList.get(i).getDocVoList().size();
                if (count == 0) {
                    tvDateOne.setVisibility(GONE);
                    tvDateTwo.setVisibility(GONE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    ivDateOne.setVisibility(GONE);
                    ivDateTwo.setVisibility(GONE);
                    ivDateThree.setVisibility(GONE);
                    ivDateFour.setVisibility(GONE);
                    return;
                } else if (1 == count) {
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(GONE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    ivDateOne.setVisibility(VISIBLE);
                    ivDateTwo.setVisibility(GONE);
                    ivDateThree.setVisibility(GONE);
                    ivDateFour.setVisibility(GONE);
                    tvDateOne.setText(CommonUtils.getResString(R.string.a_month));
                } else if (2 == count) {
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    ivDateOne.setVisibility(VISIBLE);
                    ivDateTwo.setVisibility(VISIBLE);
                    ivDateThree.setVisibility(GONE);
                    ivDateFour.setVisibility(GONE);
                    tvDateOne.setText(CommonUtils.getResString(R.string.first_half_of_the_month));
                    tvDateTwo.setText(CommonUtils.getResString(R.string.second_half_of_the_month));
                } else if (3 == count) {
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(VISIBLE);
                    tvDateFour.setVisibility(GONE);
                    ivDateOne.setVisibility(VISIBLE);
                    ivDateTwo.setVisibility(VISIBLE);
                    ivDateThree.setVisibility(VISIBLE);
                    ivDateFour.setVisibility(GONE);
                    tvDateOne.setText(CommonUtils.getResString(R.string.early));
                    tvDateTwo.setText(CommonUtils.getResString(R.string.mid));
                    tvDateThree.setText(CommonUtils.getResString(R.string.late));
                } else if (4 == count) {
                    tvDateOne.setVisibility(VISIBLE);
                    ivDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    ivDateTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(VISIBLE);
                    ivDateThree.setVisibility(VISIBLE);
                    tvDateFour.setVisibility(VISIBLE);
                    ivDateFour.setVisibility(VISIBLE);
                    tvDateOne.setText(CommonUtils.getResString(R.string.one_week));
                    tvDateTwo.setText(CommonUtils.getResString(R.string.tow_week));
                    tvDateThree.setText(CommonUtils.getResString(R.string.three_week));
                    tvDateFour.setText(CommonUtils.getResString(R.string.four_week));
                }
                // Stops after the first item with periods, so earlier items never affect the tabs.
                return;
            }
        }
    }

    public void isShowListTitle(boolean show) {
        // Also changes isShowSwitch, so the switch text is only right after the next setData or
        // open().
        groupTitle.setVisibility(show ? VISIBLE : GONE);
    }

    public void isRoadOrLine(boolean road) {
        // The adapter is created in the constructor, so this also applies the setting to rows
        // already bound.
        isRoadOrLine = road;
        if (statisticalZGYPerformanceAdapter != null)
            statisticalZGYPerformanceAdapter.setRoad(road);
    }

    public void updateDis(String oneStr, String status) {
        tvDisOne.setText(oneStr);
        tvDisTwo.setText(status);
    }

    @Override
    public void onClick(View view) {
        // A tab shows a toast only once setData has filled its range. The switch toggles the list
        // and passes the inflated root, which is this view, to the listener.
        switch (view.getId()) {
            case R.id.tv_date_one:
                if (!oneDateScope.isEmpty())
                    dateScopeDialog(tvDateOne, oneDateScope);
                break;
            case R.id.tv_date_two:
                if (!twoDateScope.isEmpty())
                    dateScopeDialog(tvDateTwo, twoDateScope);
                break;
            case R.id.tv_date_three:
                if (!threeDateScope.isEmpty())
                    dateScopeDialog(tvDateThree, threeDateScope);
                break;
            case R.id.tv_date_four:
                if (!fourDateScope.isEmpty())
                    dateScopeDialog(tvDateFour, fourDateScope);
                break;
            case R.id.tv_x_switch:
                boolean open = open();
                if (onChangeListener != null) onChangeListener.onChange(this.view, open);
                break;

        }
    }

    public boolean open() {
        // Flips the adapter's open flag and rebinds the current list. Example: collapsed, the call
        // opens it, the switch reads "put away" and true is returned. The text changes only when
        // isShowSwitch is true.
        statisticalZGYPerformanceAdapter.updateAll(!statisticalZGYPerformanceAdapter.isOpen(), infoList);
        if (isShowSwitch()) {
            if (statisticalZGYPerformanceAdapter.isOpen()) {
                tvSwitch.setText(CommonUtils.getResString(R.string.put_away));
            } else {
                tvSwitch.setText(CommonUtils.getResString(R.string.expand_all));
            }
        }
        return statisticalZGYPerformanceAdapter.isOpen();
    }

    /**
     * 时间范围
     */
    private void dateScopeDialog(View view, String text) {
        ToastUtil.showInfo(context, text);
    }

    public String getSwitchStr() {
        // Empty when updateUI hid the switch because every row fits in the collapsed list.
        return tvSwitch.getText().toString();
    }

    public void setListHeight() {
        // Casts to LinearLayout.LayoutParams, so the list's parent in the layout must be a
        // LinearLayout, or this throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvList.getLayoutParams();
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        rvList.setLayoutParams(params);
    }

    @Override
    public void onItemClick(View view, int position, PerformanceInfo performanceInfo) {
        // With no child sections and an empty section code, an error toast is shown. With no
        // children but a section code, nothing happens. With children, the child-completion
        // activity opens. It gets the first space-separated word of the title; for a title "A B"
        // that is "A". The context must be an Activity.
        if (performanceInfo.getChildSectionDocVOList().isEmpty()) {
            if (performanceInfo.getRdSectionCode().isEmpty()) {
                ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.no_section_information_for_this_route));
            }
        } else {
            StatisticalPatrolChildRoadCompletionActivity.startIntent((Activity) getContext(),
                    performanceInfo, userName, userId == 0 ? DemoCache.getUserid() : userId, tvType.getText().toString().split(" ")[0]);
        }
    }

    @Override
    public void onRoadClick(View view, int position, PerformanceInfo performanceInfo, String startTime, String endTime) {
        // Opens the patrol record for this road section over the start and end times the adapter
        // supplies, with the same user-id fallback as row clicks.
        RoadPerformancePatrolRecordActivity.startIntent(context,
                userId == 0 ? DemoCache.getUserid() : userId, performanceInfo.getRdPathName(), performanceInfo.getRdSectionId(),
                performanceInfo.getRoadDistance(), performanceInfo.getRdSectionCode(), performanceInfo.getRoadStartEndName(),
                startTime, endTime);
    }

    /**
     * Optional; when null, switch taps still toggle the list but nobody is told.
     */
    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(View view, boolean isOpen);
    }
}
