/*
 * Builds and edits one daily maintenance work record: a form of date, weather, head counts,
 * morning and afternoon station staff and people fields, plus three item lists (curing, safety,
 * patrol) shown one at a time under a tab bar. A record passed in through start() is loaded into
 * the form and lists; without one, the form is prefilled from today's date, cached weather and
 * stored names. Child activities add or edit items and return results that onActivityResult writes
 * back at editPosition; a confirm dialog handles deletes. Save draft writes the record to the
 * local database, submit posts the same fields to the server, and both finish with resultCode.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.TypeCuringInfoAdapter;
import com.pelvetec.lz.adapter.dailyInspect.TypePatrolInfoAdapter;
import com.pelvetec.lz.adapter.dailyInspect.TypeSafatyInfoAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.StationPeopelActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddCuringActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddPatrolActivity;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.TypeAddSafatyActivity;
import com.pelvetec.lz.main.activity.notebook.NotebookActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.DailyInspectLocateInfo;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 功能：日常巡查养护记录之养护新增与修改
 */

public class DailyInspectCuringAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarMore, tvAdd;
    private FormSelectView fsvTime, fsvAmWeather, fsvPmWeather, fsvWeek, fsvAmZn, fsvPmZn;
    private FormEditextView fevPeople, fevLeader, fevPasserby, fevRecorder, fevRemarks, fevAmPeople, fevAmDg, fevPmPeople,
            fevPmDg, fevCuringDay;
    private TabLayout typeTabLayout;
    private RecyclerView rvCuring, rvSafaty, rvPatrol;
    private Button btnCancel, btnSubmit;
    private DailyInspectLocateInfo locateInfo;
    private TypeCuringInfoAdapter curingAdapter;
    private TypeSafatyInfoAdapter safatyAdapter;
    private TypePatrolInfoAdapter patrolAdapter;
    private List<TypeCuringBean> typeCurings = new ArrayList<>();
    private List<TypeSafetyBean> typeSafetys = new ArrayList<>();
    private List<TypePatrolBean> typePatrols = new ArrayList<>();
    /**
     * Request code used when start() opens this screen; resultCode is set only after a successful
     * save or submit, so the opener can tell that the record changed.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    /**
     * Index of the row being edited in whichever list the last child activity belongs to. Item and
     * edit clicks set it, the add button sets it to null, and onActivityResult reads it to choose
     * between replace, remove and insert at the head. All three lists share it, and it stays set
     * until the next click.
     */
    public Integer editPosition = null;
    /**
     * Current station staff picks for morning and afternoon; they are handed to the picker when it
     * opens and replaced from its result or from a loaded record.
     */
    private List<ReporterInfo> selectAmStations = new ArrayList<>(), selectPmStations = new ArrayList<>();
    /**
     * Id strings of the picked staff that save and submit send; they change only through locateUi
     * and the picker result.
     */
    private String selectAmIds = "", selectPmIds = "";

    /**
     * Opens the screen for a result; null info starts a new record, and any other value is loaded
     * into the form by locateUi.
     */
    public static void start(Activity activity, DailyInspectLocateInfo info) {
        Intent intent = new Intent(activity, DailyInspectCuringAddActivity.class);
        intent.putExtra("locateInfo", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarMore = (TextView) findView(R.id.toolbar_more);
        tvAdd = (TextView) findView(R.id.tv_add);
        fsvTime = (FormSelectView) findView(R.id.fsv_time);
        fevPeople = (FormEditextView) findView(R.id.fev_people);
        fsvAmWeather = (FormSelectView) findView(R.id.fsv_am_weather);
        fsvPmWeather = (FormSelectView) findView(R.id.fsv_pm_weather);
        fevCuringDay = (FormEditextView) findView(R.id.fev_curing_day);
        fsvWeek = (FormSelectView) findView(R.id.fsv_week);
        fevLeader = (FormEditextView) findView(R.id.fev_leader);
        fevPasserby = (FormEditextView) findView(R.id.fev_passerby);
        fevRecorder = (FormEditextView) findView(R.id.fev_recorder);
        fevRemarks = (FormEditextView) findView(R.id.fev_remarks);
        fevAmPeople = (FormEditextView) findView(R.id.fev_am_people);
        fevAmDg = (FormEditextView) findView(R.id.fev_am_dg);
        fsvAmZn = (FormSelectView) findView(R.id.fsv_am_zn);
        fevPmPeople = (FormEditextView) findView(R.id.fev_pm_people);
        fevPmDg = (FormEditextView) findView(R.id.fev_pm_dg);
        fsvPmZn = (FormSelectView) findView(R.id.fsv_pm_zn);
        typeTabLayout = (TabLayout) findView(R.id.tab_type);
        rvCuring = (RecyclerView) findView(R.id.rv_curing);
        rvSafaty = (RecyclerView) findView(R.id.rv_safaty);
        rvPatrol = (RecyclerView) findView(R.id.rv_patrol);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // May be null, which initView takes as a new record.
        locateInfo = getIntent().getParcelableExtra("locateInfo");
        // initView ends in locateUi, which swaps the three list fields for the loaded record's
        // lists, so it must run before initTablayout builds the adapters on those fields; in the
        // other order the adapters would show the empty lists until their next updateAll.
        initView();
        initTablayout();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(R.string.daily_maintenance_work_record_book));
        // The cancel button is relabelled and used as save draft; its click reaches the btn_cancle
        // case in onClick.
        btnCancel.setText("保存草稿");
        // Defaults apply only to a new record; a loaded record gets its values from locateUi at
        // the end of this method instead.
        if (locateInfo == null) {
            toolbarMore.setText(CommonUtils.getResString(R.string.notebook));
            fsvTime.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            // Cached weather is used only when its stored date string equals the date just put in
            // fsvTime, so weather from another day is not shown; morning and afternoon start with
            // the same value.
            if (WeatherSPUtil.getLocateWeatherData().equals(fsvTime.getValue())) {
                String weahter = WeatherSPUtil.getLocateWeather();
                if (!TextUtils.isEmpty(weahter)) {
                    fsvAmWeather.setValue(weahter);
                    fsvPmWeather.setValue(weahter);
                }
            }
            fsvWeek.setValue(DateTimeUtil.getWeek());
            fevRecorder.setValue(DemoCache.getDisplayName());
            // Leader and passerby come from the values that submit stores after each successful
            // upload, so the last submitted names carry over to the next new record.
            fevLeader.setValue(UserSPHelper.getInstance().getMaster());
            fevPasserby.setValue(UserSPHelper.getInstance().getPatrolPeople());
        }
        // Recorder and curing-day fields are not editable; the curing-day value is written only by
        // getCuringDayTotal.
        fevRecorder.setEnter(false);
        fevCuringDay.setEnter(false);
        String[] weathers = {"晴", "多云", "阴天", "小雨", "中雨", "大雨", "阵雨", "雷阵雨", "暴雨"};
        fsvAmWeather.setDataList(weathers);
        fsvPmWeather.setDataList(weathers);
        // Each of these clicks goes through NoDoubleClickLisetener into this class's onClick,
        // which dispatches on the view id.
        fsvTime.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvAmZn.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvPmZn.setOnClickListener(new NoDoubleClickLisetener(this));
        locateUi();
    }

    private void initTablayout() {
        // All three lists share one row layout, each with its own adapter and swipe helper; each
        // adapter starts on the list field that locateUi may already have replaced.
        curingAdapter = new TypeCuringInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typeCurings);
        rvCuring.setAdapter(curingAdapter);
        WeSwipe.attach(rvCuring);
        curingAdapter.setOnClickListener(new TypeCuringInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypeCuringBean bean) {
                // Records which row is being edited so the child's result replaces this same
                // index. The bean handed over is the list's own element, and its file list is
                // cleared on that element before the child opens.
                editPosition = position;
                bean.setFiles(null);
                TypeAddCuringActivity.start(instance, bean);
            }

            @Override
            public void onDelete(View view, int position, TypeCuringBean bean) {
                // The numbers 1, 2 and 3 passed to delete select the curing, safety and patrol
                // list.
                delete(1, position);
            }

            @Override
            public void onEdit(View view, int position, TypeCuringBean bean) {
                editPosition = position;
                bean.setFiles(null);
                TypeAddCuringActivity.start(instance, bean);
            }
        });
        safatyAdapter = new TypeSafatyInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typeSafetys);
        rvSafaty.setAdapter(safatyAdapter);
        WeSwipe.attach(rvSafaty);
        safatyAdapter.setOnClickListener(new TypeSafatyInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypeSafetyBean bean) {
                // Safety and patrol items clear both the before and after file lists on the list
                // element before it is handed to the child.
                editPosition = position;
                bean.setAfterFiles(null);
                bean.setBeforeFiles(null);
                TypeAddSafatyActivity.start(instance, bean);
            }

            @Override
            public void onDelete(View view, int position, TypeSafetyBean bean) {
                delete(2, position);
            }

            @Override
            public void onEdit(View view, int position, TypeSafetyBean bean) {
                editPosition = position;
                bean.setAfterFiles(null);
                bean.setBeforeFiles(null);
                TypeAddSafatyActivity.start(instance, bean);
            }
        });
        patrolAdapter = new TypePatrolInfoAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_type_info, typePatrols);
        rvPatrol.setAdapter(patrolAdapter);
        WeSwipe.attach(rvPatrol);
        patrolAdapter.setOnClickListener(new TypePatrolInfoAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, TypePatrolBean bean) {
                editPosition = position;
                bean.setAfterFiles(null);
                bean.setBeforeFiles(null);
                TypeAddPatrolActivity.start(instance, bean);
            }

            @Override
            public void onDelete(View view, int position, TypePatrolBean bean) {
                delete(3, position);
            }

            @Override
            public void onEdit(View view, int position, TypePatrolBean bean) {
                editPosition = position;
                bean.setAfterFiles(null);
                bean.setBeforeFiles(null);
                TypeAddPatrolActivity.start(instance, bean);
            }
        });
        typeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 show the curing, safety and patrol list and hide the
                // other two; any other position changes nothing. The add button uses the same
                // positions to choose which child to open.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        rvCuring.setVisibility(View.VISIBLE);
                        rvSafaty.setVisibility(View.GONE);
                        rvPatrol.setVisibility(View.GONE);
                        break;
                    case 1:
                        rvCuring.setVisibility(View.GONE);
                        rvSafaty.setVisibility(View.VISIBLE);
                        rvPatrol.setVisibility(View.GONE);
                        break;
                    case 2:
                        rvCuring.setVisibility(View.GONE);
                        rvSafaty.setVisibility(View.GONE);
                        rvPatrol.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void locateUi() {
        // Copies a loaded record into the form; with no record, the defaults set in initView stay.
        if (locateInfo == null) return;
        fsvTime.setValue(StringUtil.strEmptyBackLine(locateInfo.getStartTimeStr()));
        // A null worker count shows as an empty field, and save turns an empty field back into
        // null, so the value survives a round trip.
        fevPeople.setValue(locateInfo.getWorkerNum() == null ? "" : locateInfo.getWorkerNum().toString());
        fevAmPeople.setValue(StringUtil.getStrByInt(locateInfo.getAmWorkerNum(), false));
        fevAmDg.setValue(locateInfo.getAmCountName());
        selectAmIds = locateInfo.getAmStationUserIds();
        fsvAmZn.setValue(locateInfo.getAmStationUserName());
        selectAmStations = locateInfo.getAmStation();
        fevPmPeople.setValue(StringUtil.getStrByInt(locateInfo.getPmWorkerNum(), false));
        fevPmDg.setValue(locateInfo.getPmCountName());
        selectPmIds = locateInfo.getPmStationUserIds();
        fsvPmZn.setValue(locateInfo.getPmStationUserName());
        selectPmStations = locateInfo.getPmStation();
        fsvAmWeather.setValue(locateInfo.getMorningWeather());
        fsvPmWeather.setValue(locateInfo.getAfternoonWeather());
        fsvWeek.setValue(locateInfo.getWeek());
        fevLeader.setValue(locateInfo.getMonitor());
        fevPasserby.setValue(locateInfo.getInspector());
        fevRecorder.setValue(locateInfo.getDisplayName());
        fevRemarks.setValue(locateInfo.getNotes());
        // The record's own lists become the working lists, so edits change them in place; the
        // curing-day total is then computed from the loaded curing items.
        typeCurings = locateInfo.getWorkParamList();
        typeSafetys = locateInfo.getSecurityParamList();
        typePatrols = locateInfo.getInspectParamList();
        getCuringDayTotal(typeCurings);
    }

    /**
     * Asks for confirmation, then removes the row at position from the list chosen by type (1
     * curing, 2 safety, 3 patrol) and refreshes that adapter. Only curing removals recompute the
     * curing-day total, since that total is summed from curing items alone.
     */
    private void delete(int type, int position) {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        switch (type) {
                            case 1:
                                typeCurings.remove(position);
                                curingAdapter.updateAll(typeCurings);
                                getCuringDayTotal(typeCurings);
                                break;
                            case 2:
                                typeSafetys.remove(position);
                                safatyAdapter.updateAll(typeSafetys);
                                break;
                            case 3:
                                typePatrols.remove(position);
                                patrolAdapter.updateAll(typePatrols);
                                break;
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                baseStartActivity(instance, NotebookActivity.class);
                break;
            case R.id.fsv_am_zn:
                // The current picks for that half of the day go to the picker; its result returns
                // through the StationPeopelActivity branch of onActivityResult.
                StationPeopelActivity.start(instance, StationPeopelActivity.AM, selectAmStations);
                break;
            case R.id.fsv_pm_zn:
                StationPeopelActivity.start(instance, StationPeopelActivity.PM, selectPmStations);
                break;
            case R.id.fsv_time:
                selectDateTimeShow(false, false, false, null, "yyyy-MM-dd", "yyyy-MM-dd", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long data) {
                        // A picked date also resets the weekday, derived from the new yyyy-MM-dd
                        // string, so the two fields agree after every pick.
                        fsvTime.setValue(DateTimeUtil.longToString(data, "yyyy-MM-dd"));
                        fsvWeek.setValue(DateTimeUtil.formatDate(fsvTime.getValue(), "yyyy-MM-dd", 0));
                    }
                });
                break;
            case R.id.tv_add:
                // The selected tab decides which kind of item is added; editPosition is cleared so
                // the child's result is inserted at the head of the list rather than overwriting a
                // row, and -1 is passed as the child's start argument.
                if (typeTabLayout.getSelectedTabPosition() == 0) {
                    editPosition = null;
                    TypeAddCuringActivity.start(instance, -1);
                } else if (typeTabLayout.getSelectedTabPosition() == 1) {
                    editPosition = null;
                    TypeAddSafatyActivity.start(instance, -1);
                } else if (typeTabLayout.getSelectedTabPosition() == 2) {
                    editPosition = null;
                    TypeAddPatrolActivity.start(instance, -1);
                }
                break;
            case R.id.btn_cancle:
                // Draft saving runs the same checks as submit, so a draft also needs the required
                // fields and valid numbers.
                if (isComplete())
                    new PatrolDialog.Builder(instance)
                            .setMessage("是否保存草稿")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    save();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            })
                            .show();
                break;
            case R.id.btn_submit:
                if (isComplete())
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            })
                            .show();
                break;
        }
    }

    /**
     * Returns false at the first missing required field, checked in the order time, worker count,
     * leader, passerby, recorder, with that field's message passed to isFillIn. Then each of the
     * three count fields must be empty or parse with Integer.valueOf: "12" passes, while "12.5" or
     * "1 2" shows a toast and stops. These checks let save and submit call Integer.valueOf on the
     * same fields without catching.
     */
    private boolean isComplete() {
        if (!fsvTime.isFillIn(CommonUtils.getResString(R.string.please_selecter_time))) {
            return false;
        } else if (!fevPeople.isFillIn("请输入工作人数")) {
            return false;
        } else if (!fevLeader.isFillIn(CommonUtils.getResString(R.string.please_select_the_class_station_leader))) {
            return false;
        } else if (!fevPasserby.isFillIn(CommonUtils.getResString(R.string.please_enter_passerby))) {
            return false;
        } else if (!fevRecorder.isFillIn(CommonUtils.getResString(R.string.please_enter_recorder))) {
            return false;
        }
        for (FormEditextView fev : new FormEditextView[]{fevPeople, fevAmPeople, fevPmPeople}) {
            try {
                if (!fev.getValue().isEmpty()) Integer.valueOf(fev.getValue());
            } catch (NumberFormatException e) {
                ToastUtil.showInfo(instance, "请输入正确的数字");
                return false;
            }
        }
        return true;
    }

    private void save() {
        // A new record gets a fresh object here; a loaded record is updated in place, so its other
        // fields, such as its key and save time, are kept.
        if (locateInfo == null) locateInfo = new DailyInspectLocateInfo();
        // Removing the dashes turns the yyyy-MM-dd value into an eight-digit yyyyMMdd number.
        locateInfo.setStartTime(Integer.valueOf(fsvTime.getValue().replace("-", "")));
        // Empty number fields are stored as null, not zero; isComplete has already refused
        // non-numeric text.
        locateInfo.setWorkerNum(fevPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPeople.getValue()));
        locateInfo.setAmWorkerNum(fevAmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevAmPeople.getValue()));
        locateInfo.setAmCountName(fevAmDg.getValue());
        locateInfo.setAmStationUserIds(selectAmIds);
        locateInfo.setAmStationUserName(fsvAmZn.getValue());
        locateInfo.setPmWorkerNum(fevPmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPmPeople.getValue()));
        locateInfo.setPmCountName(fevPmDg.getValue());
        locateInfo.setPmStationUserIds(selectPmIds);
        locateInfo.setPmStationUserName(fsvPmZn.getValue());
        // Empty weather is stored as null rather than an empty string; submit sends the same null.
        locateInfo.setMorningWeather(fsvAmWeather.getValue().isEmpty() ? null : fsvAmWeather.getValue());
        locateInfo.setAfternoonWeather(fsvPmWeather.getValue().isEmpty() ? null : fsvPmWeather.getValue());
        locateInfo.setWeek(fsvWeek.getValue());
        locateInfo.setMonitor(fevLeader.getValue());
        locateInfo.setInspector(fevPasserby.getValue());
        // The recorder id comes from the logged-in cache, while the shown name comes from the
        // field; submit sends the id but not the name.
        locateInfo.setRecorderId(DemoCache.getUserid());
        locateInfo.setDisplayName(fevRecorder.getValue());
        locateInfo.setNotes(fevRemarks.getValue());
        locateInfo.setWorkParamList(typeCurings);
        locateInfo.setSecurityParamList(typeSafetys);
        locateInfo.setInspectParamList(typePatrols);
        showLoadingDialog();
        // The work is registered with RxApiManager under this class name and the tag. The database
        // write sits inside map, so it runs under the schedulers that io_main applies, and the
        // subscriber callbacks then update the UI.
        RxApiManager.get().add(getClass().getSimpleName(), "saveDiseaseCollect",
                Observable.just(locateInfo)
                        .map(new Func1<DailyInspectLocateInfo, Object>() {
                            @Override
                            public Object call(DailyInspectLocateInfo data) {
                                // A record saved before carries a non-zero save time, so it is
                                // updated; otherwise it is inserted. Both branches stamp the
                                // current time first, so the next save of the same object becomes
                                // an update.
                                if (locateInfo.getSaveTime() != 0) {
                                    data.setSaveTime(DateTimeUtil.currentDateParserLong());
                                    return DatabaseManage.getInstance().getDailyInspectDataUtil().update(data);
                                } else {
                                    data.setSaveTime(DateTimeUtil.currentDateParserLong());
                                    return DatabaseManage.getInstance().getDailyInspectDataUtil().insert(data);
                                }
                            }
                        })
                        .compose(TransformUtils.io_main())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                dismissDialog();
                                ToastUtil.showInfo(instance, "保存成功");
                                // Sets resultCode and closes the screen only after the database
                                // call has returned.
                                setResult(resultCode);
                                baseFinish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.showInfo(instance, "保存失败");
                            }
                        }));
    }

    /**
     * Builds the request body from the same fields save writes, under matching key names, with
     * null for empty counts and weather; the three item lists go in as they are.
     */
    private void submit() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", Integer.valueOf(fsvTime.getValue().replace("-", "")));
        map.put("workerNum", fevPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPeople.getValue()));
        map.put("amWorkerNum", fevAmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevAmPeople.getValue()));
        map.put("amCountName", fevAmDg.getValue());
        map.put("amStationUserIds", selectAmIds);
        map.put("amStationUserName", fsvAmZn.getValue());
        map.put("pmWorkerNum", fevPmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPmPeople.getValue()));
        map.put("pmCountName", fevPmDg.getValue());
        map.put("pmStationUserIds", selectPmIds);
        map.put("pmStationUserName", fsvPmZn.getValue());
        map.put("morningWeather", fsvAmWeather.getValue().isEmpty() ? null : fsvAmWeather.getValue());
        map.put("afternoonWeather", fsvPmWeather.getValue().isEmpty() ? null : fsvPmWeather.getValue());
        map.put("week", fsvWeek.getValue());
        map.put("monitor", fevLeader.getValue());
        map.put("inspector", fevPasserby.getValue());
        map.put("recorderId", DemoCache.getUserid());
        map.put("notes", fevRemarks.getValue());
        map.put("workParamList", typeCurings);
        map.put("securityParamList", typeSafetys);
        map.put("inspectParamList", typePatrols);
        DailyInspectServiceManage.addDailyInpectCuring(getClass().getSimpleName(), map,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                        dismissDialog();
                        // Only non-empty leader and passerby names are stored, and these become
                        // the defaults of the next new record in initView.
                        if (!fevLeader.getValue().isEmpty())
                            UserSPHelper.getInstance().setMaster(fevLeader.getValue());
                        if (!fevPasserby.getValue().isEmpty())
                            UserSPHelper.getInstance().setPatrolPeople(fevPasserby.getValue());
                        // When the screen was opened with a record, the local copy stored under
                        // its key is deleted once the server has accepted it.
                        if (locateInfo != null) DatabaseManage.getInstance().getDailyInspectDataUtil().delete(locateInfo.getKeyId());
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_succes)
                                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                                .setType(PatrolDialog.SINGLE)
                                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                                    @Override
                                    public void onCenterClick(View view) {
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        setResult(resultCode);
                                        baseFinish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        // The failure dialog shows the server's message and offers resubmit, which
                        // calls submit again with the form as it then stands.
                        new PatrolDialog.Builder(instance)
                                .setImageView(R.mipmap.road_dialog_loser)
                                .setMessage(responeThrowable.message)
                                .setType(PatrolDialog.DOUBLE)
                                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        submit();
                                    }

                                    @Override
                                    public void onCancleClick(View view) {
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * 子页面的返回：养护、安全、巡查条目的新增/编辑/删除，以及站点人员的选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In each item branch, a DELETE flag with a row being edited removes that row; otherwise a
        // returned bean replaces the row at editPosition, or goes to index 0 when editPosition is
        // null after an add. Example: editing row 2 of five and returning a bean replaces index 2,
        // while an add puts the bean first and shifts the rest down. A null bean without delete
        // leaves the list unchanged but still refreshes it.
        super.onActivityResult(requestCode, resultCode, data);
        if (TypeAddCuringActivity.requestCode == requestCode && TypeAddCuringActivity.resultCode == resultCode) {
            TypeCuringBean bean = data.getParcelableExtra("TYPECURING");
            boolean delete = data.getBooleanExtra("DELETE", false);
            // DELETE with editPosition null is ignored, since no row was chosen to remove.
            if (delete && editPosition != null && editPosition >= 0) {
                typeCurings.remove(editPosition.intValue());
            } else if (bean != null) {
                if (editPosition != null && editPosition >= 0) {
                    typeCurings.set(editPosition, bean);
                } else {
                    typeCurings.add(0, bean);
                }
            }
            curingAdapter.updateAll(typeCurings);
            // Only curing changes recompute the curing-day total.
            getCuringDayTotal(typeCurings);
        } else if (requestCode == TypeAddSafatyActivity.requestCode && resultCode == TypeAddSafatyActivity.resultCode) {
            TypeSafetyBean bean = data.getParcelableExtra("TYPESAFATY");
            boolean delete = data.getBooleanExtra("DELETE", false);
            if (delete && editPosition != null && editPosition >= 0) {
                typeSafetys.remove(editPosition.intValue());
            } else if (bean != null) {
                if (editPosition != null && editPosition >= 0) {
                    typeSafetys.set(editPosition, bean);
                } else {
                    typeSafetys.add(0, bean);
                }
            }
            safatyAdapter.updateAll(typeSafetys);
        } else if (requestCode == TypeAddPatrolActivity.requestCode && resultCode == TypeAddPatrolActivity.resultCode) {
            TypePatrolBean bean = data.getParcelableExtra("TYPEPATROL");
            boolean delete = data.getBooleanExtra("DELETE", false);
            if (delete && editPosition != null && editPosition >= 0) {
                typePatrols.remove(editPosition.intValue());
            } else if (bean != null) {
                if (editPosition != null && editPosition >= 0) {
                    typePatrols.set(editPosition, bean);
                } else {
                    typePatrols.add(0, bean);
                }
            }
            patrolAdapter.updateAll(typePatrols);
        } else if (requestCode == StationPeopelActivity.requestCode && resultCode == StationPeopelActivity.resultCode) {
            // An absent AM_OR_PM is read as morning; start() sends AM for morning and PM for
            // afternoon.
            if (data.getIntExtra("AM_OR_PM", StationPeopelActivity.AM) == StationPeopelActivity.AM) {
                // The picker returns the full selection list, the joined names for display and the
                // joined ids that save and submit send.
                selectAmStations = data.getParcelableArrayListExtra("SELECT");
                fsvAmZn.setValue(data.getStringExtra("NAME_STR"));
                selectAmIds = data.getStringExtra("ID_STR");
            } else {
                selectPmStations = data.getParcelableArrayListExtra("SELECT");
                fsvPmZn.setValue(data.getStringExtra("NAME_STR"));
                selectPmIds = data.getStringExtra("ID_STR");
            }
        }
    }

    /**
     * Adds each curing item's workdays, counting null as 0: items with 1.5, null and 2 give 3.5,
     * shown as "3.5". A total of 0, including an empty list, clears the field instead of showing
     * "0.0".
     */
    private void getCuringDayTotal(List<TypeCuringBean> typeCurings) {
        Double total = 0.0;
        for (TypeCuringBean bean : typeCurings) {
            total = BigDecimalUtil.add(total, bean.getWorkdays() == null ? 0.0 : bean.getWorkdays().doubleValue());
        }
        fevCuringDay.setValue(total == 0 ? "" : total.toString());
    }
}
