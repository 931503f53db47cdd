/*
 * Shows one safety-project record received through the launching intent, as header text, three
 * read-only lists and a remarks field, and draws the record's route on a map. init runs the steps
 * in a fixed order: read the bean, create the map, set up views (which also fills the lists and
 * starts the route request), then attach adapters to the already-filled lists. The toolbar edit
 * button and the action button open the edit screen or a report/approve flow, and the delete
 * button opens a delete flow; the flows send the record's id to the server. A successful submit or
 * delete, or a matching result from the edit screen, ends in result(), which returns resultCode to
 * the caller and finishes.
 */
package com.pelvetec.lz.main.activity.safaty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawPolyLine;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.SafatyProjectApproveDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 安防工程详情页
 */
public class SafatyProjectInfoAcivity extends BaseActivity implements OnNoDoubleClickLisetener {


    /**
     * start() uses requestCode 108 to launch this screen, and result() always replies with
     * resultCode 109, so a caller that sees that pair should reload its data.
     */
    public static final int requestCode = 108;
    public static final int resultCode = 109;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarEdit;
    private TextureMapView mapView;

    /**
     * Created in initMap from the TextureMapView; drawPolyLine wraps the same AMap, so both must
     * exist before the route request returns.
     */
    private AMapControlt aMapControlt;
    private DrawPolyLine drawPolyLine;

    private TextView tvLineName; //路线名称
    private TextView tvStatus;    //审核状态
    private TextView tvLineCode;  // 路线编码
    private TextView tvTime;   //填写时间

    private RecyclerView rvInfo;
    private RecyclerView rvSs;
    private RecyclerView rvPjlk;
    private FormDepictView fdvRemarks;

    private Button btnDelete;
    private Button btnApprove;
    private InfoListItemAdapter infoAdapter;
    private InfoListItemAdapter ssInfoAdapter;
    private InfoListItemAdapter lkListItemAdapter;

    /**
     * The adapters hold these same list objects, so rows are added in place and the lists are
     * never replaced. updateUi only appends and nothing clears them, so running it a second time
     * would list every row twice.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();  //项目信息
    private List<InfoItemBean> ssInfoItems = new ArrayList<>(); //实施安防工程
    private List<InfoItemBean> lkInfoItems = new ArrayList<>();  //交叉路口交通安全隐患

    /**
     * Null when the intent carries no "safatyBean" extra, and updateUi then returns before filling
     * anything.
     */
    private SafatyBean safatyBean;

    /**
     * Launches with startActivityForResult so the calling activity's onActivityResult receives
     * resultCode 109 after an edit, submit or delete.
     */
    public static void start(Activity context, SafatyBean safatyBean) {
        Intent starter = new Intent(context, SafatyProjectInfoAcivity.class);
        starter.putExtra("safatyBean", safatyBean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_safaty_project_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        mapView = findView(R.id.mapview);

        toolbarEdit = findView(R.id.toolbar_more);
        tvLineName = findView(R.id.tv_line_name); //路线名称
        tvStatus = findView(R.id.tv_status);    //审核状态
        tvLineCode = findView(R.id.tv_line_code);  // 路线编码
        tvTime = findView(R.id.tv_time);   //填写时间

        rvInfo = findView(R.id.rv_info);
        rvSs = findView(R.id.rv_ss);
        rvPjlk = findView(R.id.rv_pjlk);
        fdvRemarks = findView(R.id.fdv_remarks);

        btnDelete = findView(R.id.btn_cancle);
        btnApprove = findView(R.id.btn_submit);
    }

    /**
     * The map is set up before initView because updateUi, reached from initView, starts the route
     * request whose callback draws on drawPolyLine and aMapControlt.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initMap(savedInstanceState);
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // The key must match the one written in start().
        safatyBean = getIntent().getParcelableExtra("safatyBean");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "安防工程详情");

        // Shown here unconditionally; updateUi then hides it when the role and status do not allow
        // editing.
        toolbarEdit.setText("编辑");
        toolbarEdit.setVisibility(View.VISIBLE);

        btnDelete.setText("删除");
        btnDelete.setTextColor(CommonUtils.getResColor(R.color.color_FF3434));
        btnDelete.setBackgroundResource(R.drawable.dialog_btn_white_border_red_n);

        // The label chosen here is what onClick compares against "上报", so changing either string
        // breaks the report/approve branch.
        if (DemoCache.isZGY()) {
            btnApprove.setText("上报");
        } else {
            btnApprove.setText("审核");
        }

        // Remarks are display-only here and get their value in updateUi.
        fdvRemarks.isEdit(false);
        fdvRemarks.setHintText("");


        toolbarEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnApprove.setOnClickListener(new NoDoubleClickLisetener(this));
        btnDelete.setOnClickListener(new NoDoubleClickLisetener(this));

        // Runs before initRecycle, so the three lists already hold every row when the adapters are
        // built and no change notification is needed.
        updateUi();
    }

    /**
     * The saved instance state goes to onCreateMap so the map view can restore its own state.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(this, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        drawPolyLine = new DrawPolyLine(aMapControlt.getAMap());
    }

    /**
     * Each list uses the same row layout and is handed the field list itself, not a copy.
     */
    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);

        ssInfoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, ssInfoItems);
        rvSs.setAdapter(ssInfoAdapter);

        lkListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, lkInfoItems);
        rvPjlk.setAdapter(lkListItemAdapter);
    }

    /**
     * Visibility rules: a user for whom DemoCache.isZGY() is true sees the 上报 button only at
     * status 3 or 4 and can always edit, while other users see the 审核 button and edit button only
     * at status 2. Example: a non-ZGY user opening a status 4 record sees neither button.
     */
    private void updateUi() {

        if (safatyBean == null)
            return;

        if (DemoCache.isZGY()){  //审核状态为 3 或 4 时显示上报按钮
            if (safatyBean.getExamineStatus() == 3 || safatyBean.getExamineStatus() == 4){
                btnApprove.setVisibility(View.VISIBLE);
            }else {
                btnApprove.setVisibility(View.GONE);
            }
        }else {
            if (safatyBean.getExamineStatus() == 2){  //审核状态为 2 时显示审核按钮
                btnApprove.setVisibility(View.VISIBLE);
            }else {
                btnApprove.setVisibility(View.GONE);
            }
        }

        if (DemoCache.isZGY() || safatyBean.getExamineStatus() == 2){
            toolbarEdit.setVisibility(View.VISIBLE);
        }else {
            toolbarEdit.setVisibility(View.GONE);
        }

        tvLineName.setText(safatyBean.getRdPathName());
        tvStatus.setText(safatyBean.getStatusStr());
        tvLineCode.setText(safatyBean.getRdPathCode());
        tvTime.setText(safatyBean.getFillingTime());


        // 项目信息
        infoItems.add(new InfoItemBean("县级行政区划代码", safatyBean.getAreaid() + ""));
        // Pile numbers are shown with the kilometre unit string as a third argument; the district
        // code on the line above is turned into text by adding "".
        infoItems.add(new InfoItemBean("起点桩号", safatyBean.getStartPile(), CommonUtils.getResString(R.string.kilometers)));
        infoItems.add(new InfoItemBean("终点桩号", safatyBean.getEndPile(), CommonUtils.getResString(R.string.kilometers)));
        infoItems.add(new InfoItemBean("路段建设时间", safatyBean.getNewlyBuilt()));
        infoItems.add(new InfoItemBean("改建时间", safatyBean.getRebuild()));
        // Only the value 1 reads as yes; 0 or any other code shows 否, and the same rule holds for
        // the implemented and accident-prone flags.
        infoItems.add(new InfoItemBean("是否需要实施安防工程", safatyBean.getIsNeed() == 1 ? "是" : "否"));
        infoItems.add(new InfoItemBean("是否已实施安防工程", safatyBean.getAlreadyNeed() == 1 ? "已实施" : "未实施"));
        // The same imTime value is labelled as construction time when the project is already
        // implemented and as planned time otherwise.
        if (safatyBean.getAlreadyNeed() == 1) {
            infoItems.add(new InfoItemBean("施工时间", safatyBean.getImTime()));
        } else {
            infoItems.add(new InfoItemBean("计划实施时间", safatyBean.getImTime()));
        }
        infoItems.add(new InfoItemBean("是否事故多发路段", safatyBean.getIsFault() == 1 ? "是" : "否"));
        infoItems.add(new InfoItemBean("填报单位", safatyBean.getFillingUnit()));
        infoItems.add(new InfoItemBean("填报人", safatyBean.getFillingName()));
        infoItems.add(new InfoItemBean("联系电话", safatyBean.getPhone()));

        // 实施安防工程
        this.ssInfoItems.add(new InfoItemBean("标志", safatyBean.getAQSS(safatyBean.getSign())));
        // Each facility code is turned into display text by the bean's getAQSS; the free-text 其他
        // field is shown as stored.
        this.ssInfoItems.add(new InfoItemBean("标线", safatyBean.getAQSS(safatyBean.getMarking())));
        this.ssInfoItems.add(new InfoItemBean("护栏", safatyBean.getAQSS(safatyBean.getGuardrail())));
        this.ssInfoItems.add(new InfoItemBean("减速带", safatyBean.getAQSS(safatyBean.getSpeedBump())));
        this.ssInfoItems.add(new InfoItemBean("示警墩/桩", safatyBean.getAQSS(safatyBean.getWarningPile())));
        this.ssInfoItems.add(new InfoItemBean("限高设施", safatyBean.getAQSS(safatyBean.getHeightLimit())));
        this.ssInfoItems.add(new InfoItemBean("限宽设施", safatyBean.getAQSS(safatyBean.getWidthLimit())));
        this.ssInfoItems.add(new InfoItemBean("其他", safatyBean.getOther()));

        // 交叉路口交通安全隐患
        this.lkInfoItems.add(new InfoItemBean("该路段上路口数（个）", safatyBean.getIntersection() == null ? "" : safatyBean.getIntersection().toString()));
        // Counts are boxed values; null becomes an empty string so the row does not read "null".
        this.lkInfoItems.add(new InfoItemBean("路口共有减速带数量（个）", safatyBean.getDeceleration() == null ? "" : safatyBean.getDeceleration().toString()));
        fdvRemarks.setValue(safatyBean.getRemark());

        // The route is fetched after the text is filled, so the details show while the map is
        // still empty.
        requestLine(safatyBean.getRdPathCode());
    }


    /**
     * 根据路线编码请求路线数据
     *
     * @param lineCode 路线编码
     */
    protected void requestLine(String lineCode) {
        // Integer.valueOf throws NumberFormatException if the cached county id is not a decimal
        // integer, before any request is sent.
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), Integer.valueOf(DemoCache.getCountyId()), null, lineCode, false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                // The road list is wrapped in an Observable so drawing happens inside map(); the
                // Boolean result is always null and the subscriber ignores it.
                Observable.just(listHttpResult.getData()).map(new Func1<List<PatrolRoad>, Boolean>() {
                    @Override
                    public Boolean call(List<PatrolRoad> patrolRoads) {
                        // With no road sections nothing is drawn and the camera is left where it
                        // was.
                        if (patrolRoads == null || patrolRoads.isEmpty()) {
                            return null;
                        }

                        List<LatLng> latLngs = new ArrayList<>();
                        for (PatrolRoad patrolRoad : patrolRoads) {
                            // Every section is drawn as its own polyline, and all its points are
                            // collected so that moveCentral can frame the whole route at once with
                            // the value 30 passed alongside.
                            drawPolyLine.drawPolyline(patrolRoad.getMapAxis(), false, 0xff6b95f7, 1);
                            latLngs.addAll(patrolRoad.getMapAxisLatLngs());
                        }
                        aMapControlt.moveCentral(latLngs, 30);
                        return null;
                    }
                }).compose(TransformUtils.<Boolean>io_main()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                });
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // Only a toast is shown on failure; the record details stay usable without the
                // map.
                ToastUtil.showError(instance, "获取路线轨迹失败，" + responeThrowable.message);
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Clicks arrive through NoDoubleClickLisetener and are routed by view id.
        switch (view.getId()) {
            case R.id.toolbar_more:
                // Opens the edit screen with the same bean; its result comes back in
                // onActivityResult.
                SafatyProjectAddActivity.start(instance, safatyBean);
                break;
            case R.id.btn_submit:
                // Chooses the flow from the button's current label rather than re-checking the
                // role.
                if (btnApprove.getText().toString().equals("上报")){
                    PatrolDialog.Builder builderTaskManage = new PatrolDialog.Builder(instance)
                            .setMessage("是否上报？")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.report),CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // Reporting always sends status 2 with isApprove false, which
                                    // submit maps to isDepart 1 and a "submitted" message.
                                    submit(false,2);
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            });
                    builderTaskManage.show();
                }else {
                    // The approve dialog supplies the chosen status, which goes to submit
                    // unchanged with isApprove true.
                    SafatyProjectApproveDialog.Builder builder = new SafatyProjectApproveDialog.Builder(instance).setOnClickLestener(new SafatyProjectApproveDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onApproveStatus(View view, Integer status) {
                            submit(true,status);
                        }
                    });
                    builder.show();
                }

                break;
            case R.id.btn_cancle:
                // Deletion only starts after the user confirms in this dialog; cancelling does
                // nothing.
                PatrolDialog.Builder builderTaskManage = new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete),CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                delete();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                builderTaskManage.show();

                break;
            default:
                break;
        }
    }

    /**
     * 审核或上报接口
     * @param status 审核状态
     */
    private void submit(boolean isApprove, int status) {
        // isDepart is derived from status: 3 gives 2, anything else gives 1. Example: an approval
        // passing status 3 sends examineStatus 3 and isDepart 2, while a report sends 2 and 1.
        Map<String, Object> params = new HashMap<>();
        params.put("id", safatyBean.getId());
        params.put("examineStatus",status);
        params.put("isDepart", status == 3 ? 2 : 1);

        // The loading dialog is shown before the request, and each callback dismisses it before
        // showing its own dialog.
        showLoadingDialog();
        EventServiceManage.reportHnSafeDetail(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                // The message depends on isApprove, and dismissing this dialog by any means calls
                // result(), so the screen closes and reports back.
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(isApprove ? R.string.successful_review : R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                result();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the server's message is shown and the screen stays open, so the user
                // can try again.
                PatrolDialog.Builder builderTaskManage = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back));
                builderTaskManage.show();
            }
        });
    }


    /**
     * 删除
     */
    private void delete() {
        showLoadingDialog();
        // Only the record id is sent; the bean's other fields are not part of the request.
        EventServiceManage.deleteHnSafeDetail(getClass().getSimpleName(), safatyBean.getId(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult stringUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                result();
                            }
                        })
                        .show();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                PatrolDialog.Builder builderTaskManage = new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back));

                builderTaskManage.show();
            }
        });
    }

    /**
     * Sets resultCode with no data intent, so the caller can only tell that something changed, not
     * what.
     */
    private void result() {
        setResult(resultCode);
        baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the exact SafatyProjectAddActivity pair closes this screen. Any other request or result code is
        // ignored, and the details stay as they were loaded.
        if (SafatyProjectAddActivity.requestCode == requestCode && SafatyProjectAddActivity.resultCode == resultCode) {
            // Going through result() passes resultCode 109 on to this screen's own caller, so a
            // change made on the edit screen also reaches the screen that opened this one.
            result();
        }
    }
}
