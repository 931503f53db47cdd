/*
 * A filter panel that inflates a layout of date pickers, area and staff pickers, and four
 * three-column option grids, and reports the user's choices to one OnDateLintener. The host turns
 * sections on or off with the isShow and set methods before showing the panel, and can preload
 * earlier selections through the setSelect methods. Every click funnels into onClick, which
 * switches on the view id; the shared tv_time_ok button applies whichever picker clickDatePicker
 * points at. Grid selections arrive through onSelectChange, keyed by each adapter's tag. Pressing
 * tv_ok snapshots the current values and passes them to the listener in one onFiltrate call.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.FilterTypeAdapter;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.loading.LoadingDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 过滤条件的view
 */

public class FiltrateView extends RelativeLayout implements OnNoDoubleClickLisetener
        , FilterTypeAdapter.OnItemSelectListener, View.OnTouchListener {

    private DatePicker dateStart;
    private DatePicker dateEnd;
    private DatePicker dateTime;
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvMouth;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvSingleTime;
    private TextView tvSelectXz;
    private Context context;
    private ImageView ivFiltrate;
    private ImageView ivStartClean;
    private ImageView ivEndClean;
    private TextView tvQuick;
    private ConstraintLayout clTime;
    private ConstraintLayout clTopMargin;
    private ConstraintLayout clXiangZheng;
    private ConstraintLayout clZGY;
    private ConstraintLayout clSearch;
    private ConstraintLayout clSingleTime;
    private ConstraintLayout clStartAndEndtime;
    private Button btnOk;
    private Button btnReset;
    //    类型过滤框
    private RecyclerView rvTypes;
    private RecyclerView rvHandles;
    private RecyclerView rvEventType;//上报类型

    private RecyclerView rvCategoty;

    private TextView tvType;
    private TextView tvHandle;
    private TextView tvEventTypeTilte;//上报类型标题
    private TextView tvCategotyTitle;

    private ConstraintLayout clTabLayoutHeight;

    private TextView tvSelectZGY;
    private TextView tvZgyTitle;

    private View view;
    /**
     * Records which picker the shared confirm button applies to: START (0), END (1) or SINGLE (2);
     * it is set when a time field or the single-time row is tapped and read in the tv_time_ok
     * case.
     */
    private int clickDatePicker;
    private OnDateLintener onClickListener;

    /**
     * Snapshot of selectTownInfo, taken when the area list first loads and again on each filtrate
     * call.
     */
    private TownInfo oldTownInfo;
    private AdminUserVOS selectZgyInfo;
    /**
     * The single date as the string built in the tv_time_ok case, or the string the host passed to
     * isShowSingleTime; it is set to empty by reset and cleanSingleTime.
     */
    private String selectTime;

    private TownInfo selectTownInfo;
    /**
     * Numeric copy of the confirmed start date, with the month counted from 1. The opposite
     * picker's confirm step rebuilds a date from these fields to compare against; cleanStartTime
     * sets all three to 0.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    /**
     * Numeric copy of the confirmed end date, with the month counted from 1; cleanEndTime sets all
     * three to 0.
     */
    private int endYear;
    private int endMouth;
    private int endDay;
    /**
     * Values that clickDatePicker can hold; the confirm branch chosen in onClick depends on them.
     */
    private final int START = 0;
    private final int END = 1;
    private final int SINGLE = 2;

    /**
     * Confirmed dates as unpadded "year-month-day" strings; empty means no bound, and the
     * cross-check against the other date is skipped while the other is empty.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * The start and end values passed at the last filtrate call; reset sets both to empty.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";

    private String TAG = "timeFiltrate";
    private FilterTypeAdapter filterTypeAdapter;
    private FilterTypeAdapter filterHandleAdapter;
    private FilterTypeAdapter filterEventTypeAdapter;//上报类型adapter


    /**
     * Tags passed to the adapters. onSelectChange compares against these, and the tag passed to an
     * adapter decides which selection field its changes replace.
     */
    public static final String approveTag = "approveTag";
    public static final String handleTag = "handleTag";//处理状态

    public static final String categoryTag = "categoryTag";//类别
    /**
     * Selected items for each grid. onSelectChange and the setSelect methods replace these
     * references with the lists they are given, and reset clears them in place.
     */
    private List<FilterTypeInfo> selectEventLevels = new ArrayList<>();
    /**
     * Options for the type grid, filled in initRecycle according to the cached user role.
     */
    private List<FilterTypeInfo> typeList = new ArrayList<>();
    private List<FilterTypeInfo> selectHandleList = new ArrayList<>();
    private List<FilterTypeInfo> handleList = new ArrayList<>();
    //类别
    private FilterTypeAdapter filterCategoryAdapter;
    private List<FilterTypeInfo> selectCategoryList = new ArrayList<>();
    private List<FilterTypeInfo> categoryList = new ArrayList<>();

    //类型
    private List<FilterTypeInfo> eventTypeTreeList = new ArrayList<>();
    private List<FilterTypeInfo> selectEventTypeList = new ArrayList<>();


    /**
     * This constructor calls only init, so the grid adapters are not created here; the methods
     * that update adapters expect initRecycle to have run, as it does in the attribute-set
     * constructor.
     */
    public FiltrateView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initRecycle();
    }

    /**
     * Inflates road_view_filtrate into this layout, caches its children, and wires them up.
     * Clickable children are wrapped in a NoDoubleClickLisetener built around this view, so their
     * clicks arrive at onClick.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate, this);
        tvDay = view.findViewById(R.id.tv_day);
        tvWeek = view.findViewById(R.id.tv_week_ago);
        tvMouth = view.findViewById(R.id.tv_mouth);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        clTime = view.findViewById(R.id.cl_time);
        clTopMargin = view.findViewById(R.id.top_margin);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        dateTime = view.findViewById(R.id.datePicker_single);

        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        tvQuick = view.findViewById(R.id.tv_quick);
        clXiangZheng = view.findViewById(R.id.cl_xiangzheng);
        clSearch = view.findViewById(R.id.cl_search);
        tvSelectXz = view.findViewById(R.id.tv_select_xz);
        tvZgyTitle = view.findViewById(R.id.tv_zgy_title);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        rvTypes = view.findViewById(R.id.rv_type);
        tvType = view.findViewById(R.id.rv_type_title);
        tvHandle = view.findViewById(R.id.tv_handle_status);
        rvHandles = view.findViewById(R.id.rv_handle_status);

        clZGY = view.findViewById(R.id.cl_zgy);
        tvSelectZGY = view.findViewById(R.id.tv_select_zgy);
        clSingleTime = view.findViewById(R.id.cl_single_time);
        tvSingleTime = view.findViewById(R.id.tv_select_time);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        tvEventTypeTilte = view.findViewById(R.id.tv_eventtype_title);
        rvEventType = view.findViewById(R.id.rv_event_type);

        clTabLayoutHeight = view.findViewById(R.id.tablayout_height);
        tvCategotyTitle = view.findViewById(R.id.rv_category_title);
        rvCategoty = view.findViewById(R.id.rv_category);

        // Passes true for the single-date picker only; the start and end pickers get a divider
        // color instead.
        DatePickUtil.hideDay(dateTime, true);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));

        tvDay.setOnClickListener(new NoDoubleClickLisetener(this));
        tvWeek.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMouth.setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        clTime.setOnClickListener(new NoDoubleClickLisetener(this));

        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        clXiangZheng.setOnClickListener(new NoDoubleClickLisetener(this));
        clZGY.setOnClickListener(new NoDoubleClickLisetener(this));
        clSingleTime.setOnClickListener(new NoDoubleClickLisetener(this));

        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        // The top margin takes a touch listener rather than a click listener, so onTouch can
        // forward the raw touch position.
        clTopMargin.setOnTouchListener(this);

        // The picker container stays hidden until a time field or the single-time row is tapped.
        clTime.setVisibility(GONE);
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        tvZgyTitle.setText(Constant.getZGYStr());
    }


    /**
     * Builds the four option grids, each with three columns. It gives each adapter its own tag and
     * registers this view for selection changes. The type grid's options depend on whether the
     * cached role is the overall or the township road chief.
     */
    private void initRecycle() {
        //初始化类型
        if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang()) {
            typeList.clear();
            typeList.addAll(FilterTypeInfo.getLuZhangBanAllFilterType());
        } else {
            typeList.clear();
            typeList.addAll(FilterTypeInfo.getZGYAllFilterType());
        }


        //初始化处理状态
        handleList.clear();
        filterHandleAdapter = new FilterTypeAdapter(handleTag, context, R.layout.road_recycle_item_filter_type, handleList);
        rvHandles.setLayoutManager(new GridLayoutManager(context, 3));
        rvHandles.setItemAnimator(new DefaultItemAnimator());
        rvHandles.setAdapter(filterHandleAdapter);

        filterTypeAdapter = new FilterTypeAdapter(approveTag, context, R.layout.road_recycle_item_filter_type, typeList);
        rvTypes.setLayoutManager(new GridLayoutManager(context, 3));
        rvTypes.setItemAnimator(new DefaultItemAnimator());
        rvTypes.setAdapter(filterTypeAdapter);

        //类型
        filterEventTypeAdapter = new FilterTypeAdapter(CommonUtils.getResString(R.string.upload_type), context, R.layout.road_recycle_item_filter_type, eventTypeTreeList);
        rvEventType.setLayoutManager(new GridLayoutManager(context, 3));
        rvEventType.setItemAnimator(new DefaultItemAnimator());
        rvEventType.setAdapter(filterEventTypeAdapter);

        //类别
        filterCategoryAdapter = new FilterTypeAdapter(categoryTag, context, R.layout.road_recycle_item_filter_type, categoryList);
        rvCategoty.setLayoutManager(new GridLayoutManager(context, 3));
        rvCategoty.setItemAnimator(new DefaultItemAnimator());
        rvCategoty.setAdapter(filterCategoryAdapter);

        filterHandleAdapter.setOnItemSelectListener(this);
        filterTypeAdapter.setOnItemSelectListener(this);
        filterEventTypeAdapter.setOnItemSelectListener(this);
        filterCategoryAdapter.setOnItemSelectListener(this);

    }

    /**
     * 时间段、多状态按钮是否可见
     *
     * @param isVisible true:隐藏；false：显示
     */
    public void hiddeTopMargin(boolean isVisible) {
        if (isVisible) {
            clTopMargin.setVisibility(GONE);
            clTabLayoutHeight.setVisibility(GONE);
        } else {
            clTopMargin.setVisibility(VISIBLE);
            clTabLayoutHeight.setVisibility(VISIBLE);
        }
    }

    /**
     * 筛选的tablayout 是否可见
     *
     * @param isVisible true:隐藏；false：显示
     */
    public void hiddeTablayoutMargin(boolean isVisible) {
        if (isVisible) {
            clTabLayoutHeight.setVisibility(GONE);
        } else {
            clTabLayoutHeight.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置时间的筛选靠近的小日历样式
     *
     * @param isSelect 筛选条件是否选中
     */
    public void singleTimeFilter(boolean isSelect) {
        if (isSelect) {
            ivFiltrate.setImageResource(R.mipmap.calendar_xuanzhong);
        } else {
            ivFiltrate.setImageResource(R.mipmap.shaixuan_xuanzhong);
        }
    }

    /**
     * 控制开始时间和结束时间的筛选条件是否显示
     */
    public void isShowStartAndEndTime(boolean isShow) {
        if (isShow) {
            clStartAndEndtime.setVisibility(VISIBLE);
        } else {
            clStartAndEndtime.setVisibility(GONE);

        }
    }


    /**
     * 控制类型筛选是否显示
     */
    public void isShowTypeView(boolean isShow) {
        if (isShow) {
            rvTypes.setVisibility(VISIBLE);
            tvType.setVisibility(VISIBLE);
        } else {
            rvTypes.setVisibility(GONE);
            tvType.setVisibility(GONE);
        }
    }


    /**
     * With true, the given options are appended to handleList, so repeated calls add entries
     * again. With false the list is cleared; the previous handle selection is not touched.
     */
    public void isShowHandleView(boolean isShow, List<FilterTypeInfo> filterTypeInfoList) {
        if (isShow) {
            tvHandle.setVisibility(VISIBLE);
            rvHandles.setVisibility(VISIBLE);
            handleList.addAll(filterTypeInfoList);
        } else {
            tvHandle.setVisibility(GONE);
            rvHandles.setVisibility(GONE);
            handleList.clear();
        }
    }

    /**
     * Same pattern as isShowHandleView, applied to the category grid and categoryList.
     */
    public void isShowCategoryView(boolean isShow, List<FilterTypeInfo> cateogryList) {
        if (isShow) {
            tvCategotyTitle.setVisibility(VISIBLE);
            rvCategoty.setVisibility(VISIBLE);
            categoryList.addAll(cateogryList);
        } else {
            tvCategotyTitle.setVisibility(GONE);
            rvCategoty.setVisibility(GONE);
            categoryList.clear();
        }
    }

    /**
     * With true, singleTime becomes both the shown text and selectTime. With false the row is only
     * hidden and selectTime keeps its value; filtrate reports it only while the row is visible.
     */
    public void isShowSingleTime(boolean isShow, String singleTime) {
        if (isShow) {
            clSingleTime.setVisibility(VISIBLE);
            tvSingleTime.setText(singleTime);
            selectTime = singleTime;
        } else {
            clSingleTime.setVisibility(GONE);
        }
    }

    /**
     * 控制上报类型筛选的显示
     */
    public void isShowEventType(boolean isShow, List<FilterTypeInfo> selectType, List<FilterTypeInfo> eventTypeTreeList) {
        if (isShow) {
            tvEventTypeTilte.setVisibility(VISIBLE);
            rvEventType.setVisibility(VISIBLE);
            this.eventTypeTreeList = eventTypeTreeList;//所有类型
            selectEventTypeList = selectType;
            if (selectEventTypeList == null) {
                selectEventTypeList = new ArrayList<>();
            }

            for (FilterTypeInfo selectTemp : selectEventTypeList) {
                for (FilterTypeInfo allType : this.eventTypeTreeList) {
                    if (allType.getName().equals(selectTemp.getName())) {
                        allType.setSelect(true);
                    }
                }
            }
            filterEventTypeAdapter.updateAll(this.eventTypeTreeList);
        } else {
            tvEventTypeTilte.setVisibility(GONE);
            rvEventType.setVisibility(GONE);
        }
    }


    /**
     * Stores the staff entry and, when it is non-null, shows its display name. A null entry leaves
     * whatever text the row already had.
     */
    public void isShowZGYFilter(boolean isShow, AdminUserVOS zgyInfo) {
        if (isShow) {
            clZGY.setVisibility(VISIBLE);
            selectZgyInfo = zgyInfo;
            if (null != selectZgyInfo) {
                tvSelectZGY.setText(selectZgyInfo.getDisplayName());
            }

        } else {
            clZGY.setVisibility(GONE);
        }
    }

    /**
     * 隐藏快速筛选
     */
    public void setHiddenQuick() {
        tvDay.setVisibility(GONE);
        tvWeek.setVisibility(GONE);
        tvMouth.setVisibility(GONE);
        tvQuick.setVisibility(GONE);
    }


    /**
     * 行政区域显示判断
     */
    public void setXiangZhengShow(boolean isShow) {
        if (isShow) {
            clXiangZheng.setVisibility(VISIBLE);
            if (townPopUtil == null) {
                townPopUtil = new AreaSelectPopUtil(getContext());
                if (DemoCache.isProvince()) {
                    townPopUtil.setMaxOrMinLevel(1, 1);
                } else if (DemoCache.isCity()) {
                    townPopUtil.setMaxOrMinLevel(2, 2);
                } else if (DemoCache.isZongLuZhang()) {
                    townPopUtil.setMaxOrMinLevel(3, 3);
                }

                townPopUtil.setNotBgHui(true);
                // Starts from the currently selected town when there is one, otherwise from the
                // user's cached area id and level.
                townPopUtil.initProvinceArea(selectTownInfo != null ? selectTownInfo.getAreaid() : DemoCache.getAreaid(),
                        selectTownInfo != null ? selectTownInfo.getLevel() : DemoCache.getLevel(),
                        new AreaSelectPopUtil.InitListener() {
                            @Override
                            public void onAreaInitComplete(TownInfo defaultTown) {
                                // Once the area list loads, the default town becomes the
                                // selection, and the host hears about it through onTownSelect just
                                // as it does for a manual pick.
                                oldTownInfo = selectTownInfo;
                                setTown(defaultTown);
                                if (onClickListener != null) {
                                    onClickListener.onTownSelect(defaultTown);
                                }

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


        } else {
            clXiangZheng.setVisibility(GONE);
        }
    }

    /**
     * 搜索栏是否显示
     */
    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }


    /**
     * Takes the abstract adapter type, so callers override only the callbacks they need.
     */
    public void setOnDateLintener(OnDateLintenerImp onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_outside:
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;

            case R.id.tv_day:
                if (onClickListener != null) {
                    onClickListener.onDay(view);
                }
                break;
            case R.id.tv_week_ago:
                if (onClickListener != null) {
                    onClickListener.onWeek(view);
                }
                break;
            case R.id.tv_mouth:
                if (onClickListener != null) {
                    onClickListener.onMouth(view);
                }
                break;

            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;

            case R.id.cl_xiangzheng:
                // townPopUtil exists only after setXiangZhengShow(true) has run.
                townPopUtil.show(recordAreaSelectListner);
                break;

            case R.id.cl_zgy:
                if (onClickListener != null) {
                    onClickListener.onZGYClick();
                }

                break;
            case R.id.cl_single_time:
                clTime.setVisibility(VISIBLE);
                dateTime.setVisibility(VISIBLE);
                // The literal 2 equals SINGLE, which is the value the confirm case checks for.
                clickDatePicker = 2;
                break;

            // Shows the start picker, hides the end picker and highlights the start field. The end
            // field is dimmed only while it still shows the end_time placeholder.
            case R.id.tv_starttime:
                clTime.setVisibility(VISIBLE);
                dateStart.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }

                break;
            case R.id.tv_endtime:
                clTime.setVisibility(VISIBLE);
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;

            case R.id.tv_time_ok:
                // DatePicker months start at 0, hence the +1 in each built string. For example,
                // month index 2 and day 5 give "…-3-5", with no zero padding. The SINGLE branch
                // leaves the switch right after updating the text, so the restyling below runs
                // only for start and end.
                if (SINGLE == clickDatePicker) {
                    selectTime = dateTime.getYear() + "-" + (dateTime.getMonth() + 1) + "-" + dateTime.getDayOfMonth();
                    tvSingleTime.setText(selectTime);
                    break;
                } else if (START == clickDatePicker) {
                    //设置开始时间提示开始时间不能大于结束时间
                    if (endTime != null && !endTime.isEmpty()) {
                        long longStart = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long longEnd = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (longStart > longEnd) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            break;
                        }
                    }

                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Mirror of the start check: an end earlier than the stored start is rejected
                    // with a toast.
                    if (startTime != null && !startTime.isEmpty()) {
                        long longEnd = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long longStart = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (longEnd < longStart) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // After a confirmed start or end, both fields lose their highlight and the picker
                // closes. Each field is then dimmed or not, depending on whether it still shows
                // its placeholder text.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                clTime.setVisibility(GONE);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }

                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";" + "endTime" + endTime);

                break;

            case R.id.tv_ok:
                filtrate(view);
                break;
            // Restores the empty state. Each selection list is first cleared in place, which also
            // empties whatever list object it last referred to. It is then replaced through its
            // setter with a new empty list, so every grid item is unselected and the adapters are
            // refreshed. The listener is not called; the host learns of the reset only at the next
            // filtrate.
            case R.id.tv_reset:
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                selectTime = "";
                oldTownInfo = null;
                selectTownInfo = null;
                selectZgyInfo = null;

                if (selectEventTypeList != null) {
                    selectEventTypeList.clear();
                }
                // With an empty list, setSelectEventTypeList sets every option in
                // eventTypeTreeList to unselected.
                setSelectEventTypeList(new ArrayList<FilterTypeInfo>());

                if (selectEventLevels != null) {
                    selectEventLevels.clear();
                }
                setSelectEventLevels(new ArrayList<FilterTypeInfo>());
                if (selectHandleList != null) {
                    selectHandleList.clear();
                }
                setSelectHandles(new ArrayList<FilterTypeInfo>());
                if (selectCategoryList != null) {
                    selectCategoryList.clear();
                }
                setSelectCategoryList(new ArrayList<FilterTypeInfo>());
                tvSingleTime.setText("");
                tvSelectXz.setText("");
                cleanEndTime();
                cleanStartTime();

                break;

        }

    }

    /**
     * Records the submitted values as the old state, then reports them. Single time and upload
     * type are sent in separate calls, and only when their sections are visible. Without a
     * listener nothing is reported, but the old values are still updated.
     */
    private void filtrate(View view) {
        oldTownInfo = selectTownInfo;
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (onClickListener != null) {
            onClickListener.onFiltrate(view, startTime, endTime, selectTownInfo, selectEventLevels, selectHandleList, selectCategoryList);
            if (View.VISIBLE == clSingleTime.getVisibility()) {
                onClickListener.onSelectSingleTime(selectTime);
            }

            if (View.VISIBLE == rvEventType.getVisibility()) {
                onClickListener.onSelectEventType(selectEventTypeList);
            }
        }
    }


    /**
     * A null town clears selectTownInfo but leaves the previous name on screen.
     */
    public void setTown(TownInfo townInfo) {
        selectTownInfo = townInfo;
        if (selectTownInfo != null) {
            tvSelectXz.setText(selectTownInfo.getName());
        }
    }

    /**
     * For a non-null entry the row shows the all string resource, not that entry's name; a null
     * entry only clears the stored value.
     */
    public void setZGY(AdminUserVOS adminUserVOS) {
        selectZgyInfo = adminUserVOS;
        if (null != selectZgyInfo) {

            tvSelectZGY.setText(CommonUtils.getResString(R.string.all));
        }
    }

    public TownInfo getTown() {
        return selectTownInfo;
    }


    public AdminUserVOS getZGY() {
        return selectZgyInfo;
    }

    /**
     * 清空开始时间
     */
    public void cleanStartTime() {
        startYear = 0;
        startMouth = 0;
        startDay = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        clTime.setVisibility(GONE);
        ivStartClean.setVisibility(GONE);
    }

    /**
     * 清空结束时间
     */
    public void cleanEndTime() {
        endYear = 0;
        endMouth = 0;
        endDay = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        clTime.setVisibility(GONE);
        ivEndClean.setVisibility(GONE);
    }


    /**
     * 清空单时间筛选
     */
    public void cleanSingleTime() {
        // Only the value and text are cleared; the row's visibility is unchanged.
        selectTime = "";
        tvSingleTime.setText("");
    }


    /**
     * 类型选择变化回调
     *
     * @param tag:类型
     * @param view
     * @param selectList
     */
    @Override
    public void onSelectChange(String tag, View view, int position, List<FilterTypeInfo> selectList) {
        if (handleTag.equals(tag)) {
            selectHandleList = selectList;
        } else if (approveTag.equals(tag)) {
            selectEventLevels = selectList;
        } else if (CommonUtils.getResString(R.string.upload_type).equals(tag)) {
            selectEventTypeList = selectList;
        } else if (categoryTag.equals(tag)) {
            selectCategoryList = selectList;
        }
    }


    /**
     * 设置上次选择的类型
     *
     * @param selectEventLevels2
     */
    public void setSelectEventLevels(List<FilterTypeInfo> selectEventLevels2) {
        // Unlike the other setters, a matching name copies the selected flag of the given entry,
        // so an entry passed as unselected leaves its option unselected. Options with no match
        // become unselected, and an empty list unselects all.
        selectEventLevels = selectEventLevels2;
        for (FilterTypeInfo info : typeList) {
            if (selectEventLevels.isEmpty()) {
                info.setSelect(false);
            }
            boolean isSelect = false;
            for (FilterTypeInfo selectInfo : selectEventLevels) {
                if (info.getName().equals(selectInfo.getName())) {
                    isSelect = true;
                    info.setSelect(selectInfo.isSelect());
                }
            }
            if (!isSelect) {
                info.setSelect(false);
            }
        }

        filterTypeAdapter.updateAll(typeList);
    }

    /**
     * 设置上次选择的处理状态
     *
     * @param selectHandleList2
     */
    public void setSelectHandles(List<FilterTypeInfo> selectHandleList2) {
        // The final flag of each option is whether any given entry has the same name; the given
        // entries' own flags are ignored. For example, options A, B and C with a given list
        // containing only B leave only B selected.
        selectHandleList = selectHandleList2;
        for (FilterTypeInfo info : handleList) {
            if (selectHandleList.isEmpty()) {
                info.setSelect(false);
            }
            boolean isSelect = false;
            for (FilterTypeInfo selectInfo : selectHandleList) {
                if (info.getName().equals(selectInfo.getName())) {
                    isSelect = true;
                    info.setSelect(true);
                    break;
                }
            }
            info.setSelect(isSelect);
        }
        filterHandleAdapter.updateAll(handleList);
    }


    /**
     * 设置上次选择的类别
     *
     * @param selectCategoryList
     */
    public void setSelectCategoryList(List<FilterTypeInfo> selectCategoryList) {
        // Same matching as setSelectHandles, applied to the category options; an empty list
        // unselects all.
        this.selectCategoryList = selectCategoryList;
        for (FilterTypeInfo info : categoryList) {
            if (selectCategoryList.isEmpty()) {
                info.setSelect(false);
            }
            boolean isSelect = false;
            for (FilterTypeInfo selectInfo : selectCategoryList) {
                if (info.getName().equals(selectInfo.getName())) {
                    isSelect = true;
                    info.setSelect(true);
                    break;
                }
            }
            info.setSelect(isSelect);
        }
        filterCategoryAdapter.updateAll(categoryList);
    }


    /**
     * 设置上次选择的事件类型
     *
     * @param selectEventTypeList
     */
    public void setSelectEventTypeList(List<FilterTypeInfo> selectEventTypeList) {
        // The flag copied from the matching entry is immediately overwritten by isSelect, so any
        // name match ends selected whatever the entry's own flag.
        this.selectEventTypeList = selectEventTypeList;
        for (FilterTypeInfo info : eventTypeTreeList) {
            if (selectEventTypeList.isEmpty()) {
                info.setSelect(false);
            }
            boolean isSelect = false;
            for (FilterTypeInfo selectInfo : selectEventTypeList) {
                if (info.getName().equals(selectInfo.getName())) {
                    isSelect = true;
                    info.setSelect(selectInfo.isSelect());
                    break;
                }
            }
            info.setSelect(isSelect);
        }
        filterEventTypeAdapter.updateAll(eventTypeTreeList);
    }

    /**
     * Empty implementations of every callback, so a host overrides only the ones it handles.
     */
    public abstract static class OnDateLintenerImp implements OnDateLintener {
        @Override
        public void onDay(View view) {

        }

        @Override
        public void onWeek(View view) {
        }

        @Override
        public void onMouth(View view) {
        }

        @Override
        public void onFiltrate(View view, String startTime, String endTime, TownInfo selectTownInfo, List<FilterTypeInfo> selectEventLevels, List<FilterTypeInfo> selectHandleList, List<FilterTypeInfo> selectCategoryList) {

        }

        @Override
        public void onTownSelect(TownInfo town) {

        }

        @Override
        public void onDismiss(View view) {

        }

        @Override
        public void onZGYClick() {

        }

        @Override
        public void onSelectSingleTime(String time) {

        }

        @Override
        public void onSelectEventType(List<FilterTypeInfo> selectType) {

        }


        @Override
        public void onTopTagChangClick(float x, float y) {

        }
    }

    /**
     * Callbacks from the panel to its host. onFiltrate carries the range strings, town and three
     * grid selections; single time and upload type arrive through their own calls.
     */
    public interface OnDateLintener {
        void onDay(View view);

        void onWeek(View view);

        void onMouth(View view);

        void onFiltrate(View view, String startTime, String endTime, TownInfo selectTownInfo, List<FilterTypeInfo> selectEventLevel, List<FilterTypeInfo> selectHandleList, List<FilterTypeInfo> selectCategoryList);

        void onTownSelect(TownInfo townInfo);

        void onSelectEventType(List<FilterTypeInfo> selectType);

        void onDismiss(View view);

        void onZGYClick();

        void onSelectSingleTime(String time);

        void onTopTagChangClick(float x, float y);

    }

    /**
     * Created lazily by setXiangZhengShow(true) and used when the area row is tapped.
     */
    protected AreaSelectPopUtil townPopUtil;


    /**
     * Ignores its arguments and reads the result from townPopUtil instead, then stores it and
     * forwards it to the host.
     */
    protected AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> options1Items, List<TownInfo> selectItem) {
            setTown(townPopUtil.getSelectArea());
            if (null != onClickListener) {
                onClickListener.onTownSelect(selectTownInfo);
            }
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view.getId() == R.id.top_margin && null != onClickListener) {

            onClickListener.onTopTagChangClick(motionEvent.getRawX(), motionEvent.getRawY());

        }

        return true;
    }

    private LoadingDialog waittingDialog;

    /**
     * Any earlier dialog is dismissed before a new one is created, so repeated loading callbacks
     * keep only one on screen.
     */
    public void showLoadingDialog() {

        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        waittingDialog = new LoadingDialog(getContext());
        waittingDialog.show();

    }

    public void dismissDialog() {
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
    }

}
