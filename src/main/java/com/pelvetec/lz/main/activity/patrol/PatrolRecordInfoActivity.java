/*
 * Shows one patrol record passed in through the intent: summary text, clickable route tags, a map
 * and the events reported during the patrol. data fills the summary from the intent record, draws
 * the overall track, then requests the reported events and the per-section child records. Child
 * records are drawn as section polylines kept in two maps keyed by section id, and are grouped by
 * route code into recordLineMap. Tapping a route tag opens a line panel listing that route's
 * sections and limits the map to them; tapping a section opens a table panel and highlights that
 * section. Closing the table returns to the route view, closing the route panel restores the whole
 * map, and the back key closes the innermost panel first.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.info.TableItemInfoAdapter;
import com.pelvetec.lz.adapter.patrol.PatrolEventUploadAdapter;
import com.pelvetec.lz.adapter.patrol.PatrolRecordRoadCompleteAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.info.TableItemInfo;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordLineInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.functions.Func1;

/**
 * Handles its own clicks: initUi wraps this activity in NoDoubleClickLisetener for four text
 * views, and onClick dispatches on the view id.
 */
public class PatrolRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private final String TAG = "PatrolRecord";

    private TextureMapView mapView;
    private ScrollView scrollview;
    private Toolbar toolbar;
    private TextView toolbatTitle;//工具栏标题
    private TextView tvChannel;//渠道

    private TextView tvEDisTitle;

    private TextView tvLineNameTitle;//线路名称Title

    private TextView tvZgyTitle;
    private TextView tvDisplayname;//操作人

    private TextView tvRoadInfo;//我的巡查所有公路信息

    private TagFlowLayout flowRoadLine;//线路名称

    private TextView tvPatrolLenght;//巡查里程
    private TextView tvPatrolTime;//巡查时间
    private TextView tvStartTime;//开始时间
    private TextView tvEndTime;//结束时间
    private TextView tvEffeDistance;//有效里程

    private TextView tvEvent;//巡查中上报事件
    private TextView tvEventValue;//巡查中上报事件
    private RecyclerView rvEventupload;//巡查中上报事件

    /**
     * Appended after the kilometre string for the total distance; the leading space keeps number
     * and unit apart.
     */
    private String lenghtUnit = " " + CommonUtils.getResString(R.string.kilometers);

    private RelativeLayout rlStatelayout;
    /**
     * Shown in place of the only tag when the record carries a single route whose code and name
     * are both empty, which reads "()".
     */
    private final String NOT_LINE = "-";

    /**
     * Tag labels in the form code(name), in tag order; the tag click recovers the code by cutting
     * the label at its first "(", so positions here must match the tag positions.
     */
    private List<String> lineNames = new ArrayList<>();

    private TagAdapter<String> lineNamesTagAdapter;


    private List<PatrolEventInfo> patrolEventUploadList = new ArrayList<>();

    private PatrolEventUploadAdapter eventUploadAdapter;

    /**
     * Starts as an empty list and is replaced by the child-record reply data, which can be null;
     * it is also handed as it stands to the all-sections screen.
     */
    private List<PatrolRecordChildInfo> recordChildList = new ArrayList<>();//单条总巡查记录下的巡查子记录数据

    /**
     * Keyed by route code. initLineNameTag seeds one entry per code from the record, and
     * sortChildData adds each child record to the entry for its code, creating entries for codes
     * that were not seeded.
     */
    private Map<String, PatrolRecordLineInfo> recordLineMap = new HashMap<>();

    private PatrolRecordInfo patrolTotalRecordInfo;

    private StatusLayoutManager statusLayoutManager;//http状态界面管理

    private AMapControlt aMapControlt;

    private DrawPolyLine drawPolyLine;

    private ConstraintLayout clLineInfo;//线路信息
    private TextView tvLineInfoName;//线路名称

    private RecyclerView rvLineInfoRoadComplete;//路段完成情况
    private TextView tvLineInfoStartTime;//开始时间
    private TextView tvLineInfoEndTime;//结束时间
    private TextView tvLineInfoClose;//关闭

    /**
     * The sections of the route opened in the line panel; a tag click points it at that route's
     * own child list, and both track-drawing methods use it to decide which section tracks stay
     * visible.
     */
    private List<PatrolRecordChildInfo> lineInfoRoadList = new ArrayList<>();

    private PatrolRecordRoadCompleteAdapter lineInfoRoadAdapter;

    private RecyclerView rvRoadInfo;//道路信息
    private TextView tvRoadInfoBack;//返回
    private TextView tvRoadInfoClose;

    private ConstraintLayout clRoadInfo;//路段结构
    private TableItemInfoAdapter roadInfoTableAdapter;

    private List<TableItemInfo> roadInfoTableList = new ArrayList<>();

    /**
     * Set once the child request ends, on success and on error alike, so route tags stop answering
     * with the loading toast after either outcome; nothing sets it back to false.
     */
    private boolean requestChildRoadDataSucceed; //请求子记录数据是否完成

    /**
     * Both maps are keyed by section id and filled by drawSystemMapAxis; effective tracks start
     * hidden and are shown only for the opened route or the selected section.
     */
    private Map<Integer, Polyline> systemRoadTrackMap = new HashMap<>();//系统路段地图轨迹
    private Map<Integer, Polyline> effeRoadTrackMap = new HashMap<>();//有效路段轨迹
    /**
     * Drawn by drawTotalPatrolTrack; hidden while a route panel is open and shown again when it
     * closes.
     */
    private Polyline totalPatrolTrack;

    /**
     * The section tapped in the line panel; showRoadInfo reads it to highlight and later restore
     * that section's polyline.
     */
    private PatrolRecordChildInfo selectChildInfo;

    private Group groupRoadHightLight;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_mypatrilrecord_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        mapView = findView(R.id.mapview);
        // The barrier_t2 and barrier_t3 views are the line-name and effective-distance titles that
        // initLineNameTag relabels or hides by inspection mode.
        tvLineNameTitle = findView(R.id.barrier_t2);
        tvEDisTitle = findView(R.id.barrier_t3);
        tvPatrolLenght = findView(R.id.tv_lenght_value);
        tvPatrolTime = findView(R.id.tv_time_value);
        rvEventupload = findView(R.id.rv_eventupload);
        rlStatelayout = (RelativeLayout) findView(R.id.rl_statelayout);

        scrollview = findView(R.id.scrollview);

        tvStartTime = findView(R.id.tv_start_time);
        tvEndTime = findView(R.id.tv_end_time);

        tvRoadInfo = findView(R.id.tv_road_info);

        tvDisplayname = findView(R.id.tv_displayname);

        tvZgyTitle = findView(R.id.barrier_t1);

        flowRoadLine = findView(R.id.barrier_flow_road_line);

        tvEffeDistance = findView(R.id.tv_effe_distance);
        tvChannel = findView(R.id.tv_channel);

        clLineInfo = findView(R.id.cl_line_info);
        tvLineInfoName = findView(R.id.tv_line_name);//线路名称
        tvLineInfoStartTime = findView(R.id.tv_line_start_time);
        tvLineInfoEndTime = findView(R.id.tv_line_end_time);
        rvLineInfoRoadComplete = findView(R.id.rv_road_complete);
        tvLineInfoClose = findView(R.id.tv_line_info_close);

        rvRoadInfo = findView(R.id.rv_road_info);
        tvRoadInfoBack = findView(R.id.tv_road_info_back);
        tvRoadInfoClose = findView(R.id.tv_road_info_close);
        clRoadInfo = findView(R.id.cl_road_info);
        groupRoadHightLight = findView(R.id.group_road_hight_light);
        tvEvent=findView(R.id.tv_event);
        tvEventValue=findView(R.id.tv_event_value);
        rlStatelayout=findView(R.id.rl_statelayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycle builds the status layout, so it must run before showLoadingLayout, and
        // initMap must run before data because data draws the total track through drawPolyLine.
        initUi();
        initMap(savedInstanceState);
        initRecycle();
        statusLayoutManager.showLoadingLayout();//加载数据
        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbatTitle,
                CommonUtils.getResString(R.string.inspection_report));
        tvZgyTitle.setText(Constant.getZGYStr() + "：");
        tvRoadInfo.setOnClickListener(new NoDoubleClickLisetener(this));
        tvLineInfoClose.setOnClickListener(new NoDoubleClickLisetener(this));
        tvRoadInfoClose.setOnClickListener(new NoDoubleClickLisetener(this));
        tvRoadInfoBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        //巡查上报事件
        eventUploadAdapter = new PatrolEventUploadAdapter(instance, R.layout.road_recycle_item_patrolrecord_eventupload, patrolEventUploadList);
        rvEventupload.setLayoutManager(new LinearLayoutManager(instance));
        rvEventupload.setItemAnimator(new DefaultItemAnimator());
        rvEventupload.setAdapter(eventUploadAdapter);
        rvEventupload.setNestedScrollingEnabled(true);


        // The route panel's section list; its item clicks go to lineInfoRoadAdapterItemClick,
        // which opens the section table.
        lineInfoRoadAdapter = new PatrolRecordRoadCompleteAdapter(instance, R.layout.road_recycle_item_patrol_record_complete_status, lineInfoRoadList);
        rvLineInfoRoadComplete.setLayoutManager(new LinearLayoutManager(instance));
        rvLineInfoRoadComplete.setItemAnimator(new DefaultItemAnimator());
        rvLineInfoRoadComplete.setAdapter(lineInfoRoadAdapter);
        lineInfoRoadAdapter.setOnClickListener(lineInfoRoadAdapterItemClick);

        roadInfoTableAdapter = new TableItemInfoAdapter(instance, R.layout.road_recycle_item_table_info, roadInfoTableList);

        rvRoadInfo.setLayoutManager(new LinearLayoutManager(instance));
        rvRoadInfo.setItemAnimator(new DefaultItemAnimator());
        rvRoadInfo.setAdapter(roadInfoTableAdapter);


        // Each retry click, whether on the empty, error or custom view, shows loading again and
        // repeats only the event request; child records are not fetched again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayoutEvent(findView(R.id.rl_statelayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        patrolEventRequest();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        patrolEventRequest();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        patrolEventRequest();
                    }
                }).build();

    }


    private void data() {
        // The record arrives as a serializable extra; when it is absent only the error toast is
        // shown, and the loading layout set in init stays up.
        patrolTotalRecordInfo = (PatrolRecordInfo) getIntent().getSerializableExtra("patrolInfo");
        patrolEventUploadList.clear();
        if (patrolTotalRecordInfo != null) {
            tvPatrolLenght.setText(StringUtil.mStrToKM(patrolTotalRecordInfo.getDistance()) + lenghtUnit);
            tvPatrolTime.setText(DateTimeUtil.getTimeToLongHHMMSS(patrolTotalRecordInfo.getDuration(), true));
            tvStartTime.setText(DateTimeUtil.longToString(patrolTotalRecordInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
            tvEndTime.setText(DateTimeUtil.longToString(patrolTotalRecordInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
            tvDisplayname.setText(patrolTotalRecordInfo.getDisplayName());
            tvChannel.setText(patrolTotalRecordInfo.getChannel());
            tvEffeDistance.setText(StringUtil.mToKMUnit(patrolTotalRecordInfo.getEffeDistance()));
            // Tags are built before the requests so recordLineMap already holds an entry for every
            // listed route code when sortChildData groups the child records.
            initLineNameTag();
            drawTotalPatrolTrack();
            // The two requests are independent: events drive the status layout, while child
            // records only feed the map and the route panels.
            patrolEventRequest();//请求巡查过程中上报的事件
            childRoadDataRequest();//请求巡查子记录下的所有记录
        } else {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.get_patrol_fail_record_error));
        }

    }

    private void initLineNameTag() {
        // Without a track, the effective-distance row is hidden and the title drops the tap hint;
        // the tag click handler below also ignores taps in this mode.
        if (patrolTotalRecordInfo.inspectModeIsNoTrack()) {//无轨迹模式
            tvEDisTitle.setVisibility(View.GONE);
            tvEffeDistance.setVisibility(View.GONE);
            tvLineNameTitle.setText(CommonUtils.getResString(R.string.line_name) + "：");
        } else {
            tvEDisTitle.setVisibility(View.VISIBLE);
            tvEffeDistance.setVisibility(View.VISIBLE);
            tvLineNameTitle.setText(CommonUtils.getResString(R.string.line_name_click_select));
        }

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Names and codes are split on the same separator and paired by index. For example, names
        // "A、B" with codes "X1、X2" give the tags "X1(A)" and "X2(B)"; names beyond the number of
        // codes get no tag.
        String[] names = patrolTotalRecordInfo.getRdPathName().split("、");
        String[] codes = patrolTotalRecordInfo.getRdPathCode().split("、");

        for (int i = 0; i < names.length; i++) {
            if (i < codes.length) {
                lineNames.add(codes[i] + "(" + names[i] + ")");
                // Seeds an empty line entry for the code; a code listed twice yields two tags that
                // open the same entry.
                recordLineMap.put(codes[i], new PatrolRecordLineInfo(codes[i]));
            }

        }

        lineNamesTagAdapter = new TagAdapter<String>(lineNames) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tagflow_patrol_record_line,
                        flowRoadLine, false);
                //当线路名称只有一个且为空时，显示横杠"-"
                if (lineNames.size() == 1 && bean.equals("()")) {
                    tv.setText(NOT_LINE);
                } else {
                    // Styles the code part, from index 0 up to the first "(", through
                    // SpannableStringUtils, leaving the bracketed name as it is.
                    SpannableStringUtils.setTextSearchSpanDefault(bean, 0, bean.indexOf("("), tv);
                }
                return tv;
            }
        };
        flowRoadLine.setAdapter(lineNamesTagAdapter);
        flowRoadLine.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each branch returns true, marking the tap as handled.
                if (patrolTotalRecordInfo.inspectModeIsNoTrack()) return true;

                // Until the child request has ended the line entries may still be empty, so the
                // tap only shows the loading toast.
                if (!requestChildRoadDataSucceed) {
                    ToastUtil.showInfo(instance,CommonUtils.getResString(R.string.load));
                    return true;
                }


                // Cuts the code from the label at its first "(", so "X1(A)" gives "X1", the key
                // seeded for that tag above.
                PatrolRecordLineInfo recordLineInfo = recordLineMap.get(lineNames.get(position).substring(0, lineNames.get(position).indexOf("(")));
                // The panel list now points at the entry's own child list, so
                // drawLineInfoEffeTrack and showRoadInfo read this route's sections.
                lineInfoRoadList = recordLineInfo.getRecordChildList();
                SpannableStringUtils.setTextSearchSpanDefault(lineNames.get(position), 0, lineNames.get(position).indexOf("("), tvLineInfoName);
                tvLineInfoStartTime.setText(DateTimeUtil.longToString(recordLineInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                tvLineInfoEndTime.setText(DateTimeUtil.longToString(recordLineInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                lineInfoRoadAdapter.updateAll(lineInfoRoadList);
                clLineInfo.setVisibility(View.VISIBLE);
                // true hides the total track and limits the map to this route's sections.
                drawLineInfoEffeTrack(true);
                return true;
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // onCreateMap gets the saved state before the AMap is handed to DrawPolyLine; onDestroy
        // later releases the map through onDestroyMap.
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
    }


    /**
     * 绘制线路信息中有效路段轨迹
     */
    private void drawLineInfoEffeTrack(final boolean selected) {
        // The flag picks opening or closing a route: true hides the total track, shows the
        // effective tracks of lineInfoRoadList, hides every other section's system track and zooms
        // to the rest; false reverses this and zooms to all system tracks.
        Observable
                .just(lineInfoRoadList)
                .map(new Func1<List<PatrolRecordChildInfo>, List<PatrolRecordChildInfo>>() {
                    @Override
                    public List<PatrolRecordChildInfo> call(List<PatrolRecordChildInfo> childInfos) {
                        totalPatrolTrack.setVisible(!selected);
                        //绘制当前线路的有效轨迹，隐藏其他有效轨迹
                        for (PatrolRecordChildInfo childInfo : childInfos) {
                            // Sections without an effective axis have no entry in the map, hence
                            // the null check.
                            Polyline polyline = effeRoadTrackMap.get(childInfo.getRdSectionInfo().getId());
                            if (polyline != null)
                                polyline.setVisible(selected);
                        }
                        //将选择线路的系统轨迹显示为正常，不选中的路段轨迹隐藏
                        List<LatLng> animMoveScope = new ArrayList<>();
                        for (Map.Entry<Integer, Polyline> entry : systemRoadTrackMap.entrySet()) {
                            if (selected) {
                                // A system track is kept when one of the route's sections has its
                                // id; its points join the zoom area, and the break stops at the
                                // first match.
                                boolean isSelect = false;
                                for (PatrolRecordChildInfo childInfo : childInfos) {
                                    if (childInfo.getRdSectionInfo().getId() == entry.getKey()) {
                                        isSelect = true;
                                        animMoveScope.addAll(entry.getValue().getPoints());
                                        break;
                                    }
                                }
                                if (!isSelect) entry.getValue().setVisible(false);
                            } else {
                                // Closing restores every system track, including those hidden when
                                // the route was opened.
                                entry.getValue().setVisible(true);
                                animMoveScope.addAll(entry.getValue().getPoints());
                            }
                        }
                        // Moves the map over the points gathered above: the opened route's tracks,
                        // or all tracks when closing.
                        aMapControlt.animMoveCentral(animMoveScope, 200);
                        return childInfos;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<List<PatrolRecordChildInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d(TAG, "绘制总的巡检轨迹失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<PatrolRecordChildInfo> result) {
                        super.onNext(result);
                        Log.d(TAG, "绘制总的巡检轨迹成功");
                    }
                });
    }

    /**
     * 路段信息表格
     */
    private void showRoadInfo(final boolean show) {
        // With show true the selected section's system track is widened and recoloured and the map
        // zooms to it, and only its effective track is shown; with show false the width and colour
        // return to what drawSystemMapAxis used and the map zooms back over the whole route.
        Observable
                .just(selectChildInfo)
                .map(new Func1<PatrolRecordChildInfo, PatrolRecordChildInfo>() {
                    @Override
                    public PatrolRecordChildInfo call(PatrolRecordChildInfo patrolRecordChildInfo) {
                        // A section with no system track has no polyline, so only the effective
                        // tracks change for it.
                        Polyline polyline = systemRoadTrackMap.get(patrolRecordChildInfo.getRdSectionInfo().getId());
                        if (polyline != null) {
                            if (show) {
                                polyline.setWidth(28);
                                polyline.setColor(0xfffec200);//橙色
                                aMapControlt.animMoveCentral(polyline.getPoints(), 200);
                            } else {
                                polyline.setWidth(16);
                                polyline.setColor(0xff6b95f7);//蓝色
                                List<LatLng> latLngs = new ArrayList<>();
                                // Zooms back to the route by looking up the selected section's
                                // route code in recordLineMap and gathering the axis points of
                                // every section in that entry; no zoom happens when no points come
                                // back.
                                for (PatrolRecordChildInfo childInfo : recordLineMap.get(patrolRecordChildInfo.getRdPathCode()).getRecordChildList()) {
                                    latLngs.addAll(childInfo.getRdSectionInfo().getMapAxisLatLngs());
                                }
                                if (!latLngs.isEmpty())
                                    aMapControlt.animMoveCentral(latLngs, 200);
                            }
                        }
                        // Showing hides every effective track but the selected section's; hiding
                        // re-shows only those in lineInfoRoadList, so tracks of other routes stay
                        // hidden.
                        for (Map.Entry<Integer, Polyline> entry : effeRoadTrackMap.entrySet()) {
                            if (show) {
                                if (entry.getKey() == patrolRecordChildInfo.getRdSectionInfo().getId()) {
                                    entry.getValue().setVisible(true);
                                } else {
                                    entry.getValue().setVisible(false);
                                }
                            } else {
                                for (PatrolRecordChildInfo childInfo : lineInfoRoadList) {
                                    if (childInfo.getRdSectionInfo().getId() == entry.getKey()) { //如果包含,则不隐藏
                                        entry.getValue().setVisible(true);
                                        break;
                                    }
                                }
                            }
                        }
                        return patrolRecordChildInfo;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<PatrolRecordChildInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d(TAG, "绘制总的巡检轨迹失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(PatrolRecordChildInfo result) {
                        super.onNext(result);
                        Log.d(TAG, "绘制总的巡检轨迹成功");
                    }
                });


    }

    /**
     * 绘制总的巡检轨迹
     */
    private void drawTotalPatrolTrack() {
        Observable
                .just(patrolTotalRecordInfo.getMapAxis())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String mapAxis) {
                        // Draws the whole record axis string as one polyline, keeps it for the
                        // route panel to toggle, and moves the map to fit the parsed points.
                        totalPatrolTrack = drawPolyLine.drawPolyline(mapAxis, false, 12, 0x99FF0006, 2);
                        aMapControlt.animMoveCentral(MapStringUtil.getLatLngsToString(mapAxis), 200);
                        return mapAxis;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d(TAG, "绘制总的巡检轨迹失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        Log.d(TAG, "绘制总的巡检轨迹成功");
                    }
                });


    }

    /**
     * For each child record it draws the effective track hidden and the section's standard track
     * visible, storing each under the section id for the panels; a child with no effective axis or
     * no section axis gets no entry in the matching map.
     */
    private void drawSystemMapAxis() {
        Observable.just(recordChildList).map(new Func1<List<PatrolRecordChildInfo>, List<PatrolRecordChildInfo>>() {
            @Override
            public List<PatrolRecordChildInfo> call(List<PatrolRecordChildInfo> childInfos) {
                List<LatLng> animMoveScope = new ArrayList<>();
                for (int i = 0; i < childInfos.size(); i++) {
                    PatrolRecordChildInfo childInfo = childInfos.get(i);
                    //有效轨迹
                    if (!TextUtils.isEmpty(childInfo.getEffeMapAxis())) {
                        Polyline polyline = drawPolyLine.drawPolyline(childInfo.getEffeMapAxis(), false, 12, 0x99FF0006, 2);
                        polyline.setVisible(false);
                        effeRoadTrackMap.put(childInfo.getRdSectionInfo().getId(), polyline);
                    }
                    //标准轨迹
                    if (childInfo.getRdSectionInfo() != null && !TextUtils.isEmpty(childInfo.getRdSectionInfo().getMapAxis())) {
                        // Width 16 and this colour are the normal look that showRoadInfo restores
                        // after a highlight.
                        Polyline polyline = drawPolyLine.drawPolyline(childInfo.getRdSectionInfo().getMapAxis(), false, 16, 0xff6b95f7, 1);
                        systemRoadTrackMap.put(childInfo.getRdSectionInfo().getId(), polyline);
                        animMoveScope.addAll(polyline.getPoints());
                    }
                }
                return childInfos;
            }
        }).compose(TransformUtils.io_main())
                .subscribe(new EasySubscriber<List<PatrolRecordChildInfo>>() {
                    // Errors are only printed; the maps keep whatever was added before the
                    // failure.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<PatrolRecordChildInfo> result) {
                    }
                });
    }

    /**
     * 巡查过程中上传的事件
     */
    private void patrolEventRequest() {


        // Asks for the events of the record id; each reply replaces the event list.
        PatrolServiceManage.newInspectVariableRecord(getClass().getSimpleName()
                , patrolTotalRecordInfo.getId(), new HttpResultSubscriber<HttpResult<List<PatrolEventInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolEventInfo>> result) {
                        patrolEventUploadList.clear();
                        if (result.getData() != null) {
                            patrolEventUploadList.addAll(result.getData());
                            eventUploadAdapter.updateAll(patrolEventUploadList);
                        }

                        // Null or empty data counts as no events: the status layout shows its
                        // empty view and the tv_event pair becomes visible, while a non-empty list
                        // hides that pair.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            tvEvent.setVisibility(View.VISIBLE);
                            tvEventValue.setVisibility(View.VISIBLE);
                        } else {
                            statusLayoutManager.showSuccessLayout();
                            tvEvent.setVisibility(View.GONE);
                            tvEventValue.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // Failure switches to the error view, whose retry click runs this request
                        // again.
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, "获取巡检事件失败，" + throwable.getMessage());

                    }
                });
    }

    /**
     * 子巡查路段的数据
     */
    private void childRoadDataRequest() {
        PatrolServiceManage.getChildInspectRecord(getClass().getSimpleName(), patrolTotalRecordInfo.getId()
                , new HttpResultSubscriber<HttpResult<List<PatrolRecordChildInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRecordChildInfo>> result) {
                        // The reply list replaces recordChildList outright and may be null;
                        // drawing and grouping run only for a non-empty list.
                        recordChildList = result.getData();
                        if (recordChildList != null && !recordChildList.isEmpty()) {
                            drawSystemMapAxis();
                            // Groups the same list into recordLineMap entries, which route taps
                            // read once the flag below is set.
                            sortChildData();
                        }
                        // Set on success whether or not any child records came back.
                        requestChildRoadDataSucceed = true;

                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        requestChildRoadDataSucceed = true;
                    }
                });
    }

    /**
     * 子巡查记录数据分类
     */
    private void sortChildData() {
        // Each child is added to the line entry for its route code, adding its effective distance
        // and passing its start time and derived end time to the entry.
        int recordTotalDis = 0;
        for (PatrolRecordChildInfo childInfo : recordChildList) {
            recordTotalDis += childInfo.getEffeDistance();
            PatrolRecordLineInfo recordLineInfo = recordLineMap.get(childInfo.getRdPathCode());//通过线路编号分类
            if (recordLineInfo == null) {
                recordLineInfo = new PatrolRecordLineInfo();
                recordLineMap.put(childInfo.getRdPathCode(), recordLineInfo);
            }
            recordLineInfo.addRecordChildInfo(childInfo);
            recordLineInfo.addEffeDistance(childInfo.getEffeDistance());
            recordLineInfo.mostStartTime(childInfo.getStartTime());
            // End is start plus duration times 1000; for start 1,000,000 and duration 90 that
            // gives 1,090,000.
            recordLineInfo.mostEndTime(childInfo.getStartTime() + childInfo.getDuration() * 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost open panel first: the section table, then the route panel, and
        // only then leaves the screen.
        if (clRoadInfo.getVisibility() == View.VISIBLE) {
            closeRoadInfo();
        } else if (clLineInfo.getVisibility() == View.VISIBLE) {
            closeLineInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aMapControlt != null) {
            // Releases the map that initMap set up.
            aMapControlt.onDestroyMap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair reloads the events, showing loading first as a
        // retry does.
        if (requestCode == 210 && resultCode == 211) {
            statusLayoutManager.showLoadingLayout();
            patrolEventRequest();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_road_info://我的巡查所有路段络信息
                // Passes recordChildList as it stands: the initial empty list before the child
                // reply, or null after a reply without data.
                PatrolRecordRoadInfoActivity.startIntent(instance,patrolTotalRecordInfo,recordChildList);
                break;
            case R.id.tv_line_info_close:
                closeLineInfo();
                break;
            case R.id.tv_road_info_back:
                closeRoadInfo();
                break;
            case R.id.tv_road_info_close:
                // Closing from the table closes both panels, undoing the section highlight before
                // the route view is cleared.
                closeRoadInfo();
                closeLineInfo();
                break;
        }
    }

    private void closeLineInfo() {
        // Hides the route panel and passes false so the whole map comes back.
        clLineInfo.setVisibility(View.GONE);
        drawLineInfoEffeTrack(false);
    }

    private void closeRoadInfo() {
        // Hides the table and passes false to undo the section highlight and zoom back to the
        // route.
        clRoadInfo.setVisibility(View.GONE);
        showRoadInfo(false);
    }

    /**
     * Fills the section table for the tapped row, shows the table panel and highlights that
     * section; selectChildInfo is set first because showRoadInfo reads it.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner lineInfoRoadAdapterItemClick = new BaseRecycleViewAdapter_T.OnItemClickListner() {

        @Override
        public void onItemClickListner(View v, int potition, Object t) {
            selectChildInfo = (PatrolRecordChildInfo) t;
            //显示路段信息表
            roadInfoTableList.clear();
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.road_code), selectChildInfo.getRdSectionInfo().getCode()));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.section_name), selectChildInfo.getRdSectionInfo().getRoadName()));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.responsible_for_mileage), StringUtil.mToKMUnit(selectChildInfo.getRdSectionInfo().getDistance())));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.actual_mileage), StringUtil.mToKMUnit(selectChildInfo.getDistance())));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.effective_mileage), StringUtil.mToKMUnit(selectChildInfo.getEffeDistance())));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.inspection_time), DateTimeUtil.getFriendlyTimeToSecond(selectChildInfo.getDuration())));
            // The hit string is a comma list; the ratio counts entries equal to "1" over all
            // entries, so "1,0,1,1" passes 3 and 4 to BigDecimalUtil.div. The row is left out when
            // the string is empty.
            if (!TextUtils.isEmpty(selectChildInfo.getLatlnghitpercent())) {
                String[] hits = selectChildInfo.getLatlnghitpercent().split(",");
                int hitCount = 0;
                for (String hit : hits) {
                    if ("1".equals(hit)) {
                        hitCount = hitCount + 1;
                    }
                }
                roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.coordinate_ratio),
                        StringUtil.changePercent(BigDecimalUtil.div(hitCount, hits.length))));
            }
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.mileage_ratio), selectChildInfo.getDistanceRate() + "%"));
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.road_patrol_speed)+ "（km/h）", selectChildInfo.getInspectSpeeding() + ""));
            roadInfoTableList.add(new TableItemInfo
                    (CommonUtils.getResString(R.string.start_time), DateTimeUtil.longToString(selectChildInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss")));
            // The deadline is derived as in sortChildData: start plus duration times 1000.
            roadInfoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.deadline),
                    DateTimeUtil.longToString(selectChildInfo.getStartTime() + selectChildInfo.getDuration() * 1000, "yyyy-MM-dd HH:mm:ss")));

            // The table is refreshed before the panel is shown, so it never opens with the
            // previous section's rows.
            roadInfoTableAdapter.updateAll(roadInfoTableList);
            clRoadInfo.setVisibility(View.VISIBLE);
            showRoadInfo(true);
        }
    };


}
