/*
 * Shows a list of performance entries in a RecyclerView together with up to four period headers,
 * whose labels depend on how many dated items an entry holds. setData swaps in the list, formats
 * the first entry's item dates into four date strings, relabels and hides the headers through
 * updateDateVisibility, then passes the list to the adapter. Tapping a header shows its stored
 * date as a toast, so the date strings must be filled by setData before taps have anything to
 * show.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalZGYPerformanceAdapter;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolStatusView extends ConstraintLayout implements View.OnClickListener {
    private Context context;
    private View rootView;
    private StatisticalZGYPerformanceAdapter adapter;
    /**
     * Starts empty so the adapter can be built in the constructor; setData later replaces it.
     */
    private List<PerformanceInfo> performanceList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvDateOne, tvDateTwo, tvDateThree, tvDateFour, tvX, tvXSwitch;
    private ImageView arrowOne, arrowTwo, arrowThree, arrowFour;

    /**
     * Formatted dates behind the four headers. An empty string means no date is stored, and
     * onClick then shows nothing.
     */
    private String dateOne = "";
    private String dateTwo = "";
    private String dateThree = "";
    private String dateFour = "";

    public PatrolStatusView(Context context) {
        this(context, null);
    }

    /**
     * Layouts inflate through this two-argument constructor; the one-argument form delegates here
     * with null attributes.
     */
    public PatrolStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views directly to this
        // ConstraintLayout, so the lookups below search the inflated tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.road_patrol_status_view, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        tvDateOne = (TextView) rootView.findViewById(R.id.tv_date_one);
        tvDateTwo = (TextView) rootView.findViewById(R.id.tv_date_two);
        tvDateThree = (TextView) rootView.findViewById(R.id.tv_date_three);
        tvDateFour = (TextView) rootView.findViewById(R.id.tv_date_four);
        arrowOne = (ImageView) rootView.findViewById(R.id.imageView70);
        arrowTwo = (ImageView) rootView.findViewById(R.id.imageView71);
        arrowThree = (ImageView) rootView.findViewById(R.id.imageView72);
        arrowFour = (ImageView) rootView.findViewById(R.id.imageView73);
        tvX = (TextView) rootView.findViewById(R.id.tv_x);
        tvXSwitch = (TextView) rootView.findViewById(R.id.tv_x_switch);
        tvDateOne.setOnClickListener(this);
        tvDateTwo.setOnClickListener(this);
        tvDateThree.setOnClickListener(this);
        tvDateFour.setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter gets the initial empty list; later data reaches it only through updateAll in
        // setData.
        adapter = new StatisticalZGYPerformanceAdapter(context, R.layout.road_recycle_item_statistical_patrol_zgy_performance, performanceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * x is the unit label for the horizontal axis. The field is replaced first, because
     * updateDateVisibility reads the field rather than a parameter. An empty list, or a first
     * entry with no dated items, returns before the label, headers or adapter are touched, so the
     * screen keeps what it last showed.
     */
    public void setData(List<PerformanceInfo> performanceList, String x) {
        this.performanceList = performanceList;
        if (performanceList.isEmpty() || performanceList.get(0).getDocVoList().isEmpty()) {
            return;
        }

        //设置x轴的单位
        tvX.setText(x);
        //取第一个有日期的列表给月日赋值
        for (final PerformanceInfo info : performanceList) {
            // The guard above ensures the first entry has items, so this loop stops at that entry
            // and the dates always come from performanceList.get(0). Each slot is filled only when
            // that entry has enough items: with three items, dateOne to dateThree are set and
            // dateFour keeps its earlier value.
            if (!info.getDocVoList().isEmpty()) {
                //需要判断里面有无
                if (info.getDocVoList().size() >= 1) {
                    dateOne = DateTimeUtil.formatDate(performanceList.get(0).getDocVoList().get(0).getDateSec());
                }
                if (info.getDocVoList().size() >= 2) {
                    dateTwo = DateTimeUtil.formatDate(performanceList.get(0).getDocVoList().get(1).getDateSec());
                }
                if (info.getDocVoList().size() >= 3) {
                    dateThree = DateTimeUtil.formatDate(performanceList.get(0).getDocVoList().get(2).getDateSec());
                }
                if (info.getDocVoList().size() >= 4) {
                    dateFour = DateTimeUtil.formatDate(performanceList.get(0).getDocVoList().get(3).getDateSec());
                }
                break;
            }
        }
        //设置数据
        updateDateVisibility();
        //刷新recycleView
        adapter.updateAll(this.performanceList);
    }

    /**
     * 根据实际传递的日期数量调整显示内容
     */
    private void updateDateVisibility() {
        // The loop scans from the end and uses the last entry whose item list is non-empty, and
        // that entry's item count picks the header layout. A count of 1 shows one header labelled
        // one month, 2 shows first and second half of the month, 3 shows early, middle and late
        // ten-day periods, and 4 shows weeks one to four. Each header's arrow image is shown or
        // hidden together with it.
        if (performanceList == null || performanceList.isEmpty()) {
            return;
        }
        for (int i = performanceList.size() - 1; i >= 0; i--) {
            if (!performanceList.get(i).getDocVoList().isEmpty()) {
                int size = performanceList.get(i).getDocVoList().size();
                //日期为空的情况
                if (0 == size) {
                    tvDateOne.setVisibility(GONE);
                    tvDateTwo.setVisibility(GONE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    arrowOne.setVisibility(GONE);
                    arrowTwo.setVisibility(GONE);
                    arrowThree.setVisibility(GONE);
                    arrowFour.setVisibility(GONE);
                    return;
                } else if (1 == size) {
                    //日期为一个月
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(GONE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    arrowOne.setVisibility(VISIBLE);
                    arrowTwo.setVisibility(GONE);
                    arrowThree.setVisibility(GONE);
                    arrowFour.setVisibility(GONE);
                    tvDateOne.setText("一个月");
                    return;
                } else if (2 == size) {
                    //日期分为上下半月
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(GONE);
                    tvDateFour.setVisibility(GONE);
                    arrowOne.setVisibility(VISIBLE);
                    arrowTwo.setVisibility(VISIBLE);
                    arrowThree.setVisibility(GONE);
                    arrowFour.setVisibility(GONE);
                    tvDateOne.setText("上半月");
                    tvDateTwo.setText("下半月");
                    return;
                } else if (3 == size) {
                    //日期分为上中下旬
                    tvDateOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(VISIBLE);
                    tvDateFour.setVisibility(GONE);
                    arrowOne.setVisibility(VISIBLE);
                    arrowTwo.setVisibility(VISIBLE);
                    arrowThree.setVisibility(VISIBLE);
                    arrowFour.setVisibility(GONE);
                    tvDateOne.setText("上旬");
                    tvDateTwo.setText("中旬");
                    tvDateThree.setText("下旬");
                    return;
                } else if (4 == size) {
                    //日期分为四周
                    tvDateOne.setVisibility(VISIBLE);
                    arrowOne.setVisibility(VISIBLE);
                    tvDateTwo.setVisibility(VISIBLE);
                    arrowTwo.setVisibility(VISIBLE);
                    tvDateThree.setVisibility(VISIBLE);
                    arrowThree.setVisibility(VISIBLE);
                    tvDateFour.setVisibility(VISIBLE);
                    arrowFour.setVisibility(VISIBLE);
                    tvDateOne.setText("一周");
                    tvDateTwo.setText("二周");
                    tvDateThree.setText("三周");
                    tvDateFour.setText("四周");
                    return;
                }
                // A count above four matches no branch, so visibility and labels are left
                // unchanged.
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Header taps are told apart by view id, and each shows its formatted date only when
        // setData has stored one.
        switch (view.getId()) {
            case R.id.tv_date_one:
                if (!dateOne.isEmpty()) {
                    showToast(view, dateOne);
                }
                break;
            case R.id.tv_date_two:
                if (!dateTwo.isEmpty()) {
                    showToast(view, dateTwo);
                }
                break;
            case R.id.tv_date_three:
                if (!dateThree.isEmpty()) {
                    showToast(view, dateThree);
                }
                break;
            case R.id.tv_date_four:
                if (!dateFour.isEmpty()) {
                    showToast(view, dateFour);
                }
                break;
        }
    }

    /**
     * The view argument is not used; the toast is raised through the stored context.
     */
    private void showToast(View view, String content) {
        ToastUtil.showInfo(context, content);
    }
}
