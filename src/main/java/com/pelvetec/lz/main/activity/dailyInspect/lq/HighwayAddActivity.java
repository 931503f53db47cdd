/*
 * Shows a form for a road condition record: the user fills in a header (road type, line,
 * direction, date, piles, width, area, unit), submits it, and then edits a grid of situation
 * types. The flow runs from isComplete to submit, which posts the header, stores the returned
 * SituationInfo and locks the header. requestType then loads the grid rows, and save posts the
 * filled index cells. When started with an existing SituationInfo, the header is filled in and
 * locked at once, and requestInfo loads the stored details instead. The shared state is typeList,
 * which feeds both grid adapters, situationInfo, and isSubmit, which decides whether the button
 * submits or saves.
 */
package com.pelvetec.lz.main.activity.dailyInspect.lq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.SituationTypeAdapter;
import com.pelvetec.lz.adapter.dailyInspect.SituationTypeFormIndexAdapter;
import com.pelvetec.lz.adapter.dailyInspect.SituationTypeLeftFixedAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.SituationInfo;
import com.pelvetec.lz.model.dailyInspect.SituationType;
import com.pelvetec.lz.model.dailyInspect.SituationTypeForm;
import com.pelvetec.lz.model.dailyInspect.SituationTypeFormIndex;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.TableEditextView;
import com.pelvetec.lz.widget.form.TablePileView;
import com.pelvetec.lz.widget.form.TableSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.LineSelectPagePopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class HighwayAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, LineSelectPagePopupwindow.Builder.OnClickListener, SituationTypeFormIndexAdapter.OnIndexListener {

    /**
     * Request code passed to startActivityForResult in start; resultCode below is set on every
     * exit through onBackPressed, whether or not anything was saved.
     */
    public static final int requestCode = 0xCC;
    public static final int resultCode = 0xCD;

    /**
     * Null while a new record is being created; set from the intent in info mode, or from the
     * server reply after submit or requestInfo. save, requestCopy and requestType read it, so they
     * only work once it is set.
     */
    private SituationInfo situationInfo;

    private TableEditextView tev_area;
    private TableEditextView tev_curing_unit;
    private TableEditextView tev_people;
    private TableEditextView tev_width;

    private TextView toolbarTitle;
    private ImageView ivBack;

    private TableSelectView tsv_line;
    private TableSelectView tsv_dir;
    private TableSelectView tsv_time;
    private TableSelectView tsv_lenght;
    private TableSelectView tsv_road_type;

    private TablePileView tpv_start;
    private TablePileView tpv_end;

    private RecyclerView rv_type;
    private RecyclerView rv_left_fixed;

    private TextView tvCopy;
    private TextView btnOk;

    private ConstraintLayout clTitleHead;
    private NestedScrollView svTitle;
    private MyHorizontalScrollView hsvTitle;

    /**
     * Numeric road type: 1, 2 or 3 from selectRoadType, or the stored type in info mode. It stays
     * null until one is chosen, and both isComplete and requestType refuse to go on while it is
     * null.
     */
    private Integer type = null;

    /**
     * The one list shown by both typeAdapter and leftFixedAdapter. It is replaced, not mutated, by
     * sortInfoType and requestType, so each replacement must be pushed to both adapters with
     * updateAll.
     */
    private List<SituationType> typeList = new ArrayList<>();

    private LineSelectPagePopupwindow.Builder linePop;

    private PatrolRoadLine roadLine;

    /**
     * Start and end pile strings of the selected line, from onSelectLine; isComplete checks the
     * range only when this holds at least two entries.
     */
    private String[] pileScope;

    /**
     * Id of the PatrolRoad picked with the line; submitted as rdSectionId and left at 0 if no line
     * was picked through the popup.
     */
    private int roadId;

    private SituationTypeAdapter typeAdapter;
    private SituationTypeLeftFixedAdapter leftFixedAdapter;

    /**
     * True once the header is locked: the main button then saves grid data and the copy action is
     * allowed. It is only changed through mainInfoClickEnable.
     */
    private boolean isSubmit = false;
    private boolean isInfo = false;
    /**
     * Set by the type adapter through onEditStatus and cleared after a successful save;
     * onBackPressed warns while it is true.
     */
    private boolean edit = false;

    /**
     * Guards setTitleHeadWidth so the sticky header width is copied from rv_type only once, on the
     * first scroll past the table top.
     */
    private boolean isSetting = false;

    /**
     * Opens this screen for a result; pass null to create a new record, or an existing
     * SituationInfo to view and edit its details.
     */
    public static void start(Activity context, SituationInfo info) {
        Intent intent = new Intent(context, HighwayAddActivity.class);
        intent.putExtra("situationInfo", info);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_t_a_add;
    }

    @Override
    public void initFindView() {

        toolbarTitle = findView(R.id.toolbar_title);
        ivBack = findView(R.id.iv_back);

        tev_area = findView(R.id.tev_area);
        tev_curing_unit = findView(R.id.tev_curing_unit);
        tev_people = findView(R.id.tev_people);
        tev_width = findView(R.id.tev_width);

        tsv_line = findView(R.id.tsv_line);
        tsv_dir = findView(R.id.tsv_dir);
        tsv_time = findView(R.id.tsv_time);
        tsv_lenght = findView(R.id.tsv_lenght);
        tsv_road_type = findView(R.id.tsv_road_type);

        tpv_start = findView(R.id.tpv_start);
        tpv_end = findView(R.id.tpv_end);

        rv_type = findView(R.id.rv_type);
        rv_left_fixed = findView(R.id.rv_left_fixed);

        tvCopy = findView(R.id.tv_copy);
        btnOk = findView(R.id.btn_ok);

        clTitleHead = findView(R.id.cl_title_head);
        svTitle = findView(R.id.sv_title);
        hsvTitle = findView(R.id.hsv_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // isInfo must be set before initRecycler, because SituationTypeAdapter receives it in its
        // constructor.
        situationInfo = getIntent().getParcelableExtra("situationInfo");
        isInfo = situationInfo != null;

        initView();
        initRecycler();
    }

    /**
     * Fills defaults first (current user, company, today's date, full-width direction) and wires
     * the listeners; infoUi then overwrites these defaults in info mode.
     */
    private void initView() {
        toolbarTitle.setText("公路技术状况评定记录表");
        tev_people.setEtEnable(false);
        tev_people.setValue(DemoCache.getDisplayName());
        tev_curing_unit.setValue(DemoCache.getCompany());
        tsv_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
        tsv_dir.setValue("全幅");
        tsv_dir.setDataList(new String[]{"上行", "下行", "全幅"});
        tsv_dir.setSelectListener(new TableSelectView.SelectListener() {
            @Override
            public void onSelect(View view, int leftWhich, PickerDataBean data) {
                tsv_dir.setValue(data.getCategoryName());
            }

            @Override
            public void onDataNullClick() {

            }
        });
        tsv_road_type.setDataList(new String[]{"沥青", "水泥", "砂石"});
        tsv_road_type.setSelectListener(new TableSelectView.SelectListener() {
            @Override
            public void onSelect(View view, int leftWhich, PickerDataBean data) {
                selectRoadType(data.getCategoryName());
            }

            @Override
            public void onDataNullClick() {

            }
        });

        // Either pile changing recomputes the length, which in turn recomputes the area, so the
        // three fields stay consistent while the user types.
        tpv_start.setOnPileChangeListener(new TablePileView.OnPileChangeListener() {
            @Override
            public void onPileChange(View view, Integer pile) {
                getRoadLenght();
            }
        });

        tpv_end.setOnPileChangeListener(new TablePileView.OnPileChangeListener() {
            @Override
            public void onPileChange(View view, Integer pile) {
                getRoadLenght();
            }
        });
        tev_width.setOnTextChangeLintener(new TableEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String text) {
                computeArea();
            }
        });
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        tvCopy.setOnClickListener(new NoDoubleClickLisetener(this));

        // A new record starts editable, in submit mode; an existing record starts locked, in save
        // mode.
        mainInfoClickEnable(situationInfo == null);

        infoUi();

    }

    /**
     * Two adapters over the same typeList draw the scrollable grid and a left column fixed beside
     * it. The scroll listeners keep a copy of the column titles pinned while the grid scrolls.
     */
    private void initRecycler() {

        typeAdapter = new SituationTypeAdapter(instance, R.layout.road_recycle_item_highway_t_a_add_type, typeList, isInfo);
        rv_type.setAdapter(typeAdapter);
        typeAdapter.setOnIndexListener(this);

        leftFixedAdapter = new SituationTypeLeftFixedAdapter(instance, R.layout.road_recycle_item_highway_t_a_add_type_left_fixed, typeList);
        rv_left_fixed.setAdapter(leftFixedAdapter);

        svTitle.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int top = rv_type.getTop();
                int sT = svTitle.getScrollY();

                Log.d(getClass().getSimpleName(), "titleTop= " + top + ";  sY= " + sT + ";  scrollX=" + scrollX + ";   scrollY=  " + scrollY + ";   hsvTitle.getScrollX()= " + hsvTitle.getScrollX());

                // Once the vertical scroll passes the top of rv_type, the title row shows as a
                // sticky header; above that point it is hidden so it does not cover the form.
                if (scrollY > rv_type.getTop()) {
                    setTitleHeadWidth();
                    clTitleHead.setVisibility(View.VISIBLE);
                } else {
                    clTitleHead.setVisibility(View.GONE);
                }
            }
        });

        hsvTitle.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView myHorsv, int x, int y, int oldx, int oldy) {
                // Moving the sticky header by minus the horizontal offset keeps its columns in
                // line with the grid. For example, scrolling 120 px right moves the header 120 px
                // left.
                clTitleHead.setTranslationX(-x);
            }
        });
    }

    /**
     * The header width can only be copied once rv_type has been laid out; the first scroll past
     * the table top is that point.
     */
    private void setTitleHeadWidth() {
        if (!isSetting) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clTitleHead.getLayoutParams();
            params.width = rv_type.getWidth();
            clTitleHead.setLayoutParams(params);
            isSetting = true;
        }
    }

    /**
     * In info mode, shows the stored header and rebuilds roadLine and type from it, so the record
     * matches a submitted one, then loads the detail rows.
     */
    private void infoUi() {
        if (situationInfo == null) {
            return;
        }
        tsv_road_type.isSelect(false);
        tsv_road_type.setValue(situationInfo.getTypeStr());
        tev_area.setValue(StringUtil.getStrByDouble(situationInfo.getArea(), true));
        tev_curing_unit.setValue(situationInfo.getMaintUnit());
        tsv_line.setValue(situationInfo.getRdPathName());
        tsv_dir.setValue(situationInfo.getDirection());
        tsv_time.setValue(DateTimeUtil.longToString(situationInfo.getStartTime(), "yyyy-MM-dd"));
        tev_people.setValue(situationInfo.getDisplayName());
        // The false argument to setPile appears to disable the pile fields, matching the locked
        // header.
        tpv_start.setPile(MapUtils.pileFloatToFStringJia(situationInfo.getStartPile()), false);
        tpv_end.setPile(MapUtils.pileFloatToFStringJia(situationInfo.getEndPile()), false);
        tsv_lenght.setValue(NumberUtil.getStrByNumber(situationInfo.getUnitLength()));
        tev_width.setValue(NumberUtil.getStrByNumber(situationInfo.getWidth()));

        roadLine = new PatrolRoadLine(situationInfo.getRdPathCode(), situationInfo.getRdPathName());
        type = situationInfo.getType();
        requestInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // One button has two roles: before submission it validates and asks for confirmation
            // before submit; after submission it saves the grid without asking.
            case R.id.btn_ok:
                if (!isSubmit) {
                    if (isComplete())
                        new PatrolDialog.Builder(instance, 0.5f).setMessage(CommonUtils.getResString(R.string.whether_submit)).setType(PatrolDialog.DOUBLE)
                                .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View v) {
                                        submit();
                                    }

                                    @Override
                                    public void onCancleClick(View v) {

                                    }
                                }).show();
                } else {
                    save();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tsv_line:
                // The line picker popup is built lazily on first click and reused, so a second
                // open keeps its earlier state.
                if (linePop == null){
                    linePop = new LineSelectPagePopupwindow.Builder(instance).init()
                            .setSelectListener(this);
                }
                linePop.show();
                break;
            case R.id.tsv_time:
                selectDateTimeShow(false, false, false
                        , null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                tsv_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.tv_copy:
                // Copying needs situationInfo's line, pile and time, so it is refused until the
                // header has been submitted.
                if (!isSubmit) {
                    ToastUtil.showInfo(instance, "请先提交");
                } else
                    selectDateTimeShow(true, false, false
                            , null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onDateSet(long longTime) {
                                    requestCopy(longTime);
                                }
                            });
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the full record by id, replacing the partial object from the intent, then sorts its
     * detail list into the grid.
     */
    private void requestInfo() {
        showLoadingDialog();
        DailyInspectServiceManage.getDailyInspectInfo(getClass().getSimpleName(), situationInfo.getId(), new HttpResultSubscriber<HttpResult<SituationInfo>>() {
            @Override
            public void onSucceed(HttpResult<SituationInfo> infoHttpResult) {
                dismissDialog();
                situationInfo = infoHttpResult.getData();
                sortInfoType();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();

                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_details) + responeThrowable.message);
            }
        });
    }

    /**
     * Fetches the record for the chosen month with the same line, start pile and start time. Only
     * its detail list is copied onto the current record; the header stays as it is, and the grid
     * is then re-sorted.
     */
    private void requestCopy(long longTime) {
        showLoadingDialog();
        DailyInspectServiceManage.getLastMonthDailyInspectInfo(getClass().getSimpleName()
                , DateTimeUtil.longToString(longTime, "yyyy-MM")
                , situationInfo.getRdPathCode()
                , situationInfo.getStartPile()
                , situationInfo.getStartTime(), new HttpResultSubscriber<HttpResult<SituationInfo>>() {
            @Override
            public void onSucceed(HttpResult<SituationInfo> infoHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "复制成功");

                situationInfo.setInfoDetailList(infoHttpResult.getData().getInfoDetailList());
                sortInfoType();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, "复制失败," + responeThrowable.message);
            }
        });
    }

    /**
     * Sorts each type's forms by the record's start and end piles inside the Rx map step, with
     * threading set by TransformUtils.io_main(). The subscriber then shows the result in both
     * adapters.
     */
    private void sortInfoType() {
        showLoadingDialog();
        Observable.just(situationInfo.getInfoDetailList())
                .map(new Func1<List<SituationType>, List<SituationType>>() {
                    @Override
                    public List<SituationType> call(List<SituationType> situationTypes) {
                        // The typeList field is reassigned here rather than in the subscriber, so
                        // the subscriber's updateAll calls read the sorted list.
                        typeList = situationInfo.getInfoDetailList();
                        for (SituationType type : typeList) {
                            type.sortInfoTypeForm(situationInfo.getStartPile(), situationInfo.getEndPile());
                        }
                        return situationTypes;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<List<SituationType>>() {
                    @Override
                    public void call(List<SituationType> situationTypes) {
                        dismissDialog();
                        typeAdapter.updateAll(typeList);
                        leftFixedAdapter.updateAll(typeList);
                        rv_type.setVisibility(View.VISIBLE);
                        settingLeftFixed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();
                        ToastUtil.showError(instance, "数据处理出错");
                    }
                });
    }

    /**
     * The fixed left column gets a top margin equal to the bottom of the width field, so it lines
     * up with the grid below the header form.
     */
    private void settingLeftFixed() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rv_left_fixed.getLayoutParams();
        params.setMargins(params.getMarginStart(), tev_width.getBottom(), 0, 0);
        rv_left_fixed.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, which shows its own hint.
     * The later checks depend on the earlier ones: the pile range and order checks run only after
     * both piles are known to be filled.
     */
    private boolean isComplete() {
        if (!tsv_road_type.isFillIn("请选择路面类型")) return false;

        if (!tev_area.isFillIn(CommonUtils.getResString(R.string.please_enter_the_survey_area)))
            return false;

        if (!tev_curing_unit.isFillIn(CommonUtils.getResString(R.string.please_enter_the_maintenance_unit)))
            return false;

        if (roadLine == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_selectroadline_info));
            return false;
        }

        if (type == null) {
            ToastUtil.showError(instance, "请选择路面类型");
            return false;
        }
        if (!tsv_dir.isFillIn(CommonUtils.getResString(R.string.please_select_direction)))
            return false;
        if (!tsv_time.isFillIn(CommonUtils.getResString(R.string.please_select_the_survey_time)))
            return false;

        if (!tev_people.isFillIn(CommonUtils.getResString(R.string.please_enter_investigator)))
            return false;

        if (!tpv_start.isFillIn(CommonUtils.getResString(R.string.please_enter_start_pile)))
            return false;

        if (!tpv_end.isFillIn(CommonUtils.getResString(R.string.please_enter_end_pile)))
            return false;

        // The range check is skipped when no line popup selection has set pileScope, as in info
        // mode where roadLine is rebuilt without it.
        if (tpv_start.isFillInNoHint()) {
            if (pileScope != null && pileScope.length >= 2) {
                if (!tpv_start.pileWhetherOutRangeNoHint(pileScope[0], pileScope[1])) {
                    ToastUtil.showError(instance,"起点桩号不能超出路线桩号范围, 桩号范围再" + pileScope[0] + "至" + pileScope[1] + "之间");
                    return false;
                }
            }
        }
        if (tpv_end.isFillInNoHint()) {
            if (pileScope != null && pileScope.length >= 2) {
                if (!tpv_end.pileWhetherOutRangeNoHint(pileScope[0], pileScope[1])) {
                    ToastUtil.showError(instance,"终点桩号不能超出路线桩号范围, 桩号范围再" + pileScope[0] + "至" + pileScope[1] + "之间");
                    return false;
                }
            }
        }
        // The start must be strictly below the end; equal piles are rejected as well. For example,
        // start 1200 and end 1200 fails here.
        if (tpv_start.getPileM() >= tpv_end.getPileM()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_startstation_number_cannot_be_greater_than_the_end_station_number));
            return false;
        }

        if (!tev_width.isFillIn(CommonUtils.getResString(R.string.please_enter_riad_width)))
            return false;

        // Width must parse as a float and be non-zero. Both "0" and "0.0" are rejected, and
        // non-numeric text shows a number-format hint instead of throwing.
        try {
        if (Float.valueOf(tev_width.getValue()) == 0) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_road_width_cannot_be_0));
            return false;
        }
        } catch (NumberFormatException e) {
            ToastUtil.showInfo(instance, "请输入正确的数字");
            return false;
        }

        return true;
    }

    /**
     * Posts the header only, with no grid data. On success the returned record becomes
     * situationInfo, the header is locked and the type grid is requested for the chosen road type.
     */
    private void submit() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("rdPathCode", roadLine.getCode());
        params.put("rdSectionId", roadId);
        params.put("direction", tsv_dir.getValue());
        params.put("startPile", tpv_start.getPileM());
        params.put("endPile", tpv_end.getPileM());
        // The length is cut to an int, so a fractional value such as "200.5" is sent as 200; width
        // keeps its decimals as a double.
        params.put("unitLength", new BigDecimal(tsv_lenght.getValue()).intValue());
        params.put("width", new BigDecimal(tev_width.getValue()).doubleValue());
        params.put("adminUserId", DemoCache.getUserid());
        params.put("area", tev_area.getValue());
        params.put("maintUnit", tev_curing_unit.getValue());
        params.put("type", type);
        params.put("startTime", DateTimeUtil.getLongTime(tsv_time.getValue(), "yyyy-MM-dd"));

        DailyInspectServiceManage.addDailyInpect(getClass().getSimpleName(), params, new HttpResultSubscriber<HttpResult<SituationInfo>>() {
            @Override
            public void onSucceed(HttpResult<SituationInfo> infoHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.submitted_successfully));

                situationInfo = infoHttpResult.getData();

                // autoByEmpty runs on both pile views after a successful submit, before the header
                // is locked.
                tpv_start.autoByEmpty();
                tpv_end.autoByEmpty();
                mainInfoClickEnable(false);
                requestType();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(instance, "提交失败，" + responeThrowable.message);
                dismissDialog();
            }
        });
    }

    /**
     * Walks every type, form and index and sends only the index cells whose meters value is
     * non-null, keyed to the submitted record's id. If no cell has been filled in, an empty list
     * is sent.
     */
    private void save() {
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("infoId", situationInfo.getId());

        List<SituationTypeFormIndex> list = new ArrayList<>();

        for (SituationType type : typeList) {
            for (SituationTypeForm form : type.getTypeFormList()) {
                for (SituationTypeFormIndex index : form.getFormIndex()) {
                    if (index.getMeters() != null) {
                        list.add(index);
                    }
                }
            }
        }
        params.put("infoDetailParamList", list);

        DailyInspectServiceManage.editDailyInspect(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> uploadHttpResult) {
                dismissDialog();
                edit = false;
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    /**
     * isClick true means the header is editable and the button submits; false locks every header
     * input and clears the line and time click listeners, so those popups cannot open.
     */
    private void mainInfoClickEnable(boolean isClick) {
        isSubmit = !isClick;
        btnOk.setText(CommonUtils.getResString(isClick ? R.string.submit : R.string.save));
        tsv_line.setOnClickListener(isClick ? new NoDoubleClickLisetener(this) : null);
        tsv_dir.setShowSelectPop(isClick);
        tsv_time.setOnClickListener(isClick ? new NoDoubleClickLisetener(this) : null);
        tev_area.setEtEnable(isClick);
        tev_curing_unit.setEtEnable(isClick);
        tev_width.setEtEnable(isClick);
        tpv_start.setEtEnable(isClick);
        tpv_end.setEtEnable(isClick);
        tsv_road_type.isSelect(isClick);
    }


    /**
     * Runs only when both piles have values. The minus sign is removed from the difference, so
     * reversed piles still give a positive length: start 1200 and end 1000 gives -200, shown as
     * 200.
     */
    private void getRoadLenght() {
        Integer sTemp = tpv_start.getPileM();
        Integer eTemp = tpv_end.getPileM();

        if (sTemp != null && eTemp != null) {
            tsv_lenght.setValue(BigDecimalUtil.bigToSub(eTemp, sTemp).toString().replace("-", ""));
            computeArea();
        }
    }

    @Override
    public void onSelectLine(PatrolRoadLine line, PatrolRoad patrolRoad) {
        roadLine = line;
        if (line == null) {
            ToastUtil.showError(instance, "无路线信息");
            return;
        }
        pileScope = MapUtils.getStartAndEndPileToLineStrs(line);
        tsv_line.setValue(roadLine.getName());
        roadId = patrolRoad.getId();
    }

    /**
     * Matches the picked label by substring; a label matching none of the three keeps both the
     * earlier type and the earlier title.
     */
    private void selectRoadType(String type) {
        if (type.contains("沥青")) {
            toolbarTitle.setText("公路技术状况评定记录表(沥青)");
            this.type = 1;
        } else if (type.contains("水泥")) {
            toolbarTitle.setText("公路技术状况评定记录表(水泥)");
            this.type = 2;
        } else if (type.contains("砂石")) {
            toolbarTitle.setText("公路技术状况评定记录表(路面)");
            this.type = 3;
        }
    }

    /**
     * Loads the blank grid for the current road type. Each type's forms are sorted over the range
     * from the start pile to the start pile plus the unit length of the record just submitted.
     */
    private void requestType() {
        if (type == null) {
            ToastUtil.showError(instance, "该路线无路面类型信息");
            return;
        }
        showLoadingDialog();
        DailyInspectServiceManage.getDailyInpectType(getClass().getSimpleName(), type, new HttpResultSubscriber<HttpResult<List<SituationType>>>() {
            @Override
            public void onSucceed(HttpResult<List<SituationType>> listHttpResult) {
                dismissDialog();

                rv_type.setVisibility(View.VISIBLE);
                settingLeftFixed();

                typeList = listHttpResult.getData();
                for (SituationType situationType : typeList) {
                    situationType.sortTypeForm(situationInfo.getStartPile(), situationInfo.getStartPile() + situationInfo.getUnitLength());
                }

                typeAdapter.updateAll(typeList);
                leftFixedAdapter.updateAll(typeList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissDialog();
                super.error(responeThrowable);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_type) + "," + responeThrowable.message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved grid edits, the first dialog button leaves without saving and the second
        // stays. Both ways out set resultCode before finishing.
        if (edit) {
            new PatrolDialog.Builder(instance, 0.5f).setMessage("有未保存的数据记得点击保存").setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn).setTwoBtnName("直接返回", "取消")
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            setResult(resultCode);
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View v) {

                        }
                    }).show();
        } else {
            setResult(resultCode);
            baseFinish();
        }
    }

    @Override
    public void onEditStatus(boolean isEdit) {
        edit = isEdit;
    }

    /**
     * Needs both width and length text; BigDecimalUtil.bigMul's result is shown as the area. Text
     * that cannot be parsed is logged and leaves the area unchanged.
     */
    private void computeArea() {
        if (TextUtils.isEmpty(tev_width.getValue()) || TextUtils.isEmpty(tsv_lenght.getValue()))
            return;
        try {
            tev_area.setValue(BigDecimalUtil.bigMul(tev_width.getValue(), tsv_lenght.getValue()).toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
