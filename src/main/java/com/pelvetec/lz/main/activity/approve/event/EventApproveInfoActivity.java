/*
 * Shows the details of one approval event passed in as a serialized EventApprove, and draws its
 * position on a map. Action buttons lead to navigation, withdrawal, feedback, archiving and
 * dispatch. The map, marker, action buttons, withdrawal data and taskApproveInfo come from
 * BaseApproveInfoActivity. The archive screen is started with request code 100. When it returns
 * 101, this screen sets result 211 and closes, so an archived event also leaves the detail view.
 */
package com.pelvetec.lz.main.activity.approve.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseApproveInfoActivity;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class EventApproveInfoActivity extends BaseApproveInfoActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private ImageView ivToolbarMore;
    private ScrollView scrollView;
    private TextView toolbatTitle;
    private TextView tvTypeValue;
    private TextView etDetail;
    private TextView tvNowLocate;
    private TextView etZhuanghao;
    private TextView tvPeopleValue;
    private TextView tvTimeValue;
    private TextView endTime;
    private TextView tvXiangZhen;
    private TextView tvRoadValue;
    private TextView xiangzheng;
    private TextView tvEndTime;
    private TextView tvSign;
    private TextView tvLineName;
    private TextView tvLineCode;
    private TextView tvCategory;
    private ConstraintLayout btLayout;
    private TextView tvBTLenght;
    private TextView tvBTWidth;
    private TextView tvBTHeight;
    private TextView tvBTNumber;
    private TextView tvBTMoney;
    private TextView tvBTName;

    /**
     * Both are copied from the event in updateData(). latLng is what gets drawn on the map.
     */
    private String latLng;
    private String address;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_eventinfo;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        ivToolbarMore = findView(R.id.toolbar_iv_more);
        etDetail = findView(R.id.et_detail);
        tvTypeValue = findView(R.id.tv_type_value);
        tvRoadValue = findView(R.id.tv_road_name);
        tvNowLocate = findView(R.id.tv_adress);
        scrollView = findView(R.id.scrollview);
        toolbatTitle = findView(R.id.toolbar_title);
        xiangzheng=findView(R.id.barrier_xiangzheng);
        tvXiangZhen = findView(R.id.tv_road_xiangzhen);
        etZhuanghao = findView(R.id.et_zhuanghao);
        tvPeopleValue = findView(R.id.tv_people_value);
        tvTimeValue = findView(R.id.tv_time_value);
        tvEndTime = findView(R.id.tv_end_time);
        tvSign = findView(R.id.tv_sign);
        endTime=findView(R.id.barrier_endtime);
        tvLineName = findView(R.id.tv_roadline_name);
        tvLineCode = findView(R.id.tv_roadline_code);
        tvCategory = findView(R.id.tv_category);
        btLayout = findView(R.id.btLayout);
        tvBTLenght = findView(R.id.tv_bt_lenght);
        tvBTWidth = findView(R.id.tv_bt_width);
        tvBTHeight = findView(R.id.tv_bt_height);
        tvBTNumber = findView(R.id.tv_bt_number);
        tvBTMoney = findView(R.id.tv_bt_money);
        tvBTName = findView(R.id.tv_bt_name);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The event must be read before initUI(), whose updateData() fills the views from it.
        // initMap runs first because updateData() ends by calling drawMap.
        eventApproveItem = (EventApprove) getIntent().getSerializableExtra("eventApprove");
        initMap(savedInstanceState);
        initUI();
        initRecycle();
        data();

    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.info));
        // The toolbar's extra icon is used as the navigation button and is handled under
        // toolbar_iv_more in onClick.
        ivToolbarMore.setVisibility(View.VISIBLE);
        ivToolbarMore.setImageResource(R.mipmap.daohang2);
        updateData();
        // Only when DemoCache.isZongLuZhang() is true does the dispatch button get the
        // R.string.distribute label. Otherwise it keeps its existing text.
        if (DemoCache.isZongLuZhang())
            btnPaiFa.setText(CommonUtils.getResString(R.string.distribute));
        btnPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
        btnGuiDang.setOnClickListener(new NoDoubleClickLisetener(this));
        btnFanKuiChuLi.setOnClickListener(new NoDoubleClickLisetener(this));
        ivToolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        btnChehui.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void updateData() {
        // With no event in the intent, every view keeps its layout default, latLng stays null and
        // nothing is drawn.
        if (eventApproveItem != null) {
            tvTypeValue.setText(eventApproveItem.getEventName());
            etDetail.setText(eventApproveItem.getReason());
            tvNowLocate.setText(eventApproveItem.getPerstion());
            // The road is shown as "start-end". A null position appears as "null" through string
            // concatenation.
            tvRoadValue.setText(eventApproveItem.getStartPosition() + "-" + eventApproveItem.getEndPosition());
            etZhuanghao.setText(eventApproveItem.getFaultFile());
            tvPeopleValue.setText(StringUtil.strEmptyBackLine(eventApproveItem.getApplyUserName()));
            tvLineName.setText(eventApproveItem.getRdPathName());
            tvLineCode.setText(eventApproveItem.getRdPathCode());
            tvCategory.setText(eventApproveItem.getEventObjectTypeStr());
            tvCategory.setTextColor(eventApproveItem.getEventObjectTypeColor());
            // The bridge and tunnel block is made visible only for bridge or tunnel events. Each
            // damage value shows as blank when null, otherwise as its string form; for example, a
            // length of 2.5 shows "2.5".
            if (eventApproveItem.isBridgeTunnel()) {
                btLayout.setVisibility(View.VISIBLE);
                tvBTName.setText(eventApproveItem.getBridgeTunnelName());
                tvBTLenght.setText(eventApproveItem.getDamageLength() == null ? "" : eventApproveItem.getDamageLength() + "");
                tvBTWidth.setText(eventApproveItem.getDamageWidth() == null ? "" : eventApproveItem.getDamageWidth() + "");
                tvBTHeight.setText(eventApproveItem.getDamageHeight() == null ? "" : eventApproveItem.getDamageHeight() + "");
                tvBTNumber.setText(eventApproveItem.getDamageLossCount() == null ? "" : eventApproveItem.getDamageLossCount() + "");
                tvBTMoney.setText(eventApproveItem.getDamageLossFee() == null ? "" : eventApproveItem.getDamageLossFee() + "");
            }
            // The town value and its label view are shown or hidden together. The town string must
            // be non-null here, because isEmpty() is called on it.
            if (!eventApproveItem.getRdSectionTown().isEmpty()) {
                tvXiangZhen.setVisibility(View.VISIBLE);
                xiangzheng.setVisibility(View.VISIBLE);
                tvXiangZhen.setText(eventApproveItem.getRdSectionTown());
            } else {
                tvXiangZhen.setVisibility(View.GONE);
                xiangzheng.setVisibility(View.GONE);
            }
            // A term time of 0 hides the end-date label and value. Any other value is formatted as
            // a date only, with no time part.
            if (eventApproveItem.getTermTime() == 0) {
                endTime.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
            } else {
                endTime.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(DateTimeUtil.longToString(eventApproveItem.getTermTime(), "yyyy-MM-dd"));
            }
            // The sign marker appears only when the event sign equals 1.
            if (1 == eventApproveItem.getEventSign()) {
                tvSign.setVisibility(View.VISIBLE);
            } else {
                tvSign.setVisibility(View.GONE);
            }
            // The creation time is shown with seconds, unlike the end date.
            tvTimeValue.setText(DateTimeUtil.longToString(eventApproveItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            latLng = eventApproveItem.getMapAxis();
            address = eventApproveItem.getPerstion();
            drawMap(latLng);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_iv_more:
                // Navigation needs the marker's position, so without a marker the user gets a
                // retry prompt instead.
                if (marker == null) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.no_destination_location_please_try_again));
                    return;
                }
                NaviUtils.startNavi(instance, marker.getPosition(), eventApproveItem.getPerstion());
                break;
            case R.id.tv_chehui:
                // Withdrawal targets are reused once loaded. While the list is empty, they are
                // requested first.
                if (!withDrawObjInfos.isEmpty()) {
                    showWithdrawDialog(withDrawObjInfos);
                } else {
                    requestWithdrawObj();
                }
                break;
            case R.id.tv_fankuichuli:
                EventApproveChuLiFanKuiActivity.startIntent(instance,taskApproveInfo.getFeedPerson(),eventApproveItem.getEventId(),eventApproveItem.getEventLevel(), "专管员事件反馈处理");
                break;
            case R.id.tv_guidang:
                // The archive screen gets the map axis as latlng and the fault file as pile. No
                // "type" extra is sent, so that screen uses its submit() route.
                Intent intent = new Intent(instance, EventApproveGuiDangActivity.class);
                intent.putExtra("eventId", eventApproveItem.getEventId());
                intent.putExtra("eventLevel", eventApproveItem.getEventLevel());
                intent.putExtra("latlng", eventApproveItem.getMapAxis());
                intent.putExtra("pile", eventApproveItem.getFaultFile());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_paifa:
                // Dispatch is also started with request code 100, so its result is checked in the
                // same branch of onActivityResult.
                EventApprovePaiFaActivity.newInstent(instance, eventApproveItem.getEventId(), eventApproveItem.getEventLevel(),eventApproveItem.getNextUserCount(), "专管员事件派发", 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101, which the archive screen sets on success, under request code 100 passes
        // 211 back to this screen's caller and closes it. Any other result leaves the detail
        // screen open.
        if (requestCode == 100 && resultCode == 101) {
            setResult(211);
            baseFinish();
        }
    }
}
