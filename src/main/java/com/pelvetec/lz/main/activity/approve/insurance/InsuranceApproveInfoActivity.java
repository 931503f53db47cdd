/*
 * Shows one insurance claim's details, taken from the "eventApprove" intent extra, with its
 * location on a map, and offers the review actions: navigate, withdraw, feedback processing,
 * archive and dispatch. init stores the item, sets up the map, and fills the views through
 * updateData, which also draws the map position. It then calls the inherited list and data setup.
 * Feedback, archive and dispatch open their screens with request code 100; when one of them
 * returns 101, this screen returns 211 to its caller and closes.
 */
package com.pelvetec.lz.main.activity.approve.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.event.EventApproveChuLiFanKuiActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveGuiDangActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApprovePaiFaActivity;
import com.pelvetec.lz.main.base.BaseApproveInfoActivity;
import com.pelvetec.lz.main.fragment.approve.FlowFragment;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FlowEventDetailVOS;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险理赔-详情和审核页面
 *
 */
public class InsuranceApproveInfoActivity extends BaseApproveInfoActivity implements OnNoDoubleClickLisetener {
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private FlowFragment flowFragment;
    private ScrollView scrollView;
    private RelativeLayout prlRoad;
    private RelativeLayout prlXiangZhen; // 乡镇

    private RelativeLayout prlType; // 类型
    private RelativeLayout prlEndTime;

    private TextView tvRoadValue;
    private TextView tvXiangZhen;
    private TextView tvPeopleValue;
    private TextView tvTypeValue;
    private TextView tvLineName;
    private TextView tvLineCode;
    private TextView tvEndTime;
    private TextView etDetail;
    private TextView tvLength;
    private TextView tvHeight;
    private TextView tvWidth;
    private TextView tvTaoKong;
    private TextView tvAdress;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvSign;

    private TextView etZhuanghao; // 桩号
    private TextView etButtPerson; // 施工联系人
    private TextView etButtTel;
    private TextView etPayee;
    private TextView etPayeeTel;
    private TextView etIdNumber;
    private TextView etBankNumber;
    private TextView etBankOfDeposit;
    private TextView etFromVillage;
    private TextView etFromNC;

    /**
     * Map coordinate text from getMapAxis, passed to drawMap when the views are filled.
     */
    private String latLng;
    private String address;

    private Toolbar toolbar;
    private ImageView ivToolbarMore;
    private TextView toolbatTitle;

    private List<FlowEventDetailVOS> flowList = new ArrayList<>();
    private boolean haveDown;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_insurance_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        ivToolbarMore = findView(R.id.toolbar_iv_more);
        prlRoad = findView(R.id.prl_road_select);
        prlType = findView(R.id.prl_type);
        etDetail = findView(R.id.et_detail);
        tvTypeValue = findView(R.id.tv_type_value);
        tvRoadValue = findView(R.id.tv_road_name);
        scrollView = findView(R.id.scrollview);
        toolbatTitle = findView(R.id.toolbar_title);
        prlXiangZhen = findView(R.id.prl_xiangzhen);
        tvXiangZhen = findView(R.id.tv_road_xiangzhen);
        etZhuanghao = findView(R.id.et_zhuanghao);
        tvPeopleValue = findView(R.id.tv_people_value);

        tvAdress = findView(R.id.tv_adress);
        tvTitle = findView(R.id.tv_title);
        tvTime = findView(R.id.tv_time);

        tvHeight = findView(R.id.et_height);
        tvWidth = findView(R.id.et_width);
        tvLength = findView(R.id.et_length);
        tvTaoKong = findView(R.id.et_taokong);
        tvSign = findView(R.id.tv_sign);

        prlEndTime = findView(R.id.prl_end_time);
        tvEndTime = findView(R.id.tv_end_time);

        etButtPerson = findView(R.id.tv_people);
        etButtTel = findView(R.id.tv_tel);
        etPayee = findView(R.id.tv_payee_name);
        etPayeeTel = findView(R.id.tv_phone);
        etIdNumber = findView(R.id.tv_idNumble);
        etBankNumber = findView(R.id.tv_bankNumber);
        etBankOfDeposit = findView(R.id.tv_openBank);
        etFromVillage = findView(R.id.tv_road); // 来自村居委会
        etFromNC = findView(R.id.tv_nc);

        tvLineName = findView(R.id.tv_line_name);
        tvLineCode = findView(R.id.tv_line_code);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // eventApproveItem is an inherited field; if the extra is missing it stays null, and then
        // updateData and the feedback, archive and dispatch buttons do nothing.
        eventApproveItem = (EventApprove) getIntent().getSerializableExtra("eventApprove");

        // initMap must run before initUI, because initUI calls updateData, which draws the
        // coordinate on the map through drawMap.
        initMap(savedInstanceState);
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.disaster_details));
        ivToolbarMore.setVisibility(View.VISIBLE);
        ivToolbarMore.setImageResource(R.mipmap.daohang2);
        // For that role only the dispatch button's label changes to the distribute string; its
        // click handling stays the same.
        if (DemoCache.isZongLuZhang()) {
            btnPaiFa.setText(CommonUtils.getResString(R.string.distribute));
        }

        updateData();

        btnFanKuiChuLi.setOnClickListener(new NoDoubleClickLisetener(this));
        btnGuiDang.setOnClickListener(new NoDoubleClickLisetener(this));
        btnPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
        ivToolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        btnChehui.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void updateData() {
        if (eventApproveItem != null) {
            tvTypeValue.setText(eventApproveItem.getEventName()); // 事件类型
            etDetail.setText(eventApproveItem.getReason()); // 事件描述

            // The road span is start and end joined by a hyphen, so start A and end B show as
            // "A-B".
            tvRoadValue.setText(eventApproveItem.getStartPosition() + "-" + eventApproveItem.getEndPosition());

            etZhuanghao.setText(eventApproveItem.getFaultFile()); // 桩号

            tvLineName.setText(eventApproveItem.getRdPathName());
            tvLineCode.setText(eventApproveItem.getRdPathCode());

            prlXiangZhen.setVisibility(View.VISIBLE);
            tvXiangZhen.setText(eventApproveItem.getRdSectionTown()); // 所属乡镇
            tvPeopleValue.setText(eventApproveItem.getApplyUserName()); // 手动上报人
            // Creation time uses a two-digit year and includes seconds, unlike the end time below.
            tvTime.setText(DateTimeUtil.longToString(eventApproveItem.getCreateTime(), "yy-MM-dd HH:mm:ss"));

            // Each dimension gets the meter unit string appended; the used-up amount on the next
            // lines gets the cubic meter string instead.
            tvHeight.setText(eventApproveItem.getFaultHigh() + CommonUtils.getResString(R.string.meter));
            tvLength.setText(eventApproveItem.getFaultLong() + CommonUtils.getResString(R.string.meter));
            tvWidth.setText(eventApproveItem.getFaultWide() + CommonUtils.getResString(R.string.meter));
            tvTaoKong.setText(eventApproveItem.getFaultUseUp() + CommonUtils.getResString(R.string.cubic_meter));


            tvAdress.setText(eventApproveItem.getPerstion());
            // The title is the applicant's name followed by the claim application string.
            tvTitle.setText(eventApproveItem.getApplyUserName() + CommonUtils.getResString(R.string.disaster_claim_application));

            etButtPerson.setText(eventApproveItem.getButtPerson()); // 施工联系人
            etButtTel.setText(eventApproveItem.getButtTel()); // 施工联系电话

            etPayee.setText(eventApproveItem.getPayee()); // 收款人姓名
            etPayeeTel.setText(eventApproveItem.getPayeeTel()); // 收款人电话
            etIdNumber.setText(eventApproveItem.getIdNumber()); // 收款人信息
            etBankNumber.setText(eventApproveItem.getBankNumber()); // 收款人信息
            etBankOfDeposit.setText(eventApproveItem.getBankOfDeposit()); // 收款人信息
            etFromVillage.setText(eventApproveItem.getFromVillage());
            etFromNC.setText(eventApproveItem.getFromNc());

            latLng = eventApproveItem.getMapAxis();
            address = eventApproveItem.getPerstion();
            // A term time of 0 means no deadline, so the end time row is hidden; any other value
            // is shown as a four-digit-year date down to minutes.
            if (eventApproveItem.getTermTime() != 0L) {
                prlEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(DateTimeUtil.longToString(eventApproveItem.getTermTime(), "yyyy-MM-dd HH:mm"));
            } else {
                prlEndTime.setVisibility(View.GONE);
            }
            // The sign label is shown only when the event sign is exactly 1; any other value hides
            // it.
            if (1 == eventApproveItem.getEventSign()) {
                tvSign.setVisibility(View.VISIBLE);
            } else {
                tvSign.setVisibility(View.GONE);
            }

            drawMap(latLng);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_iv_more:
                // The inherited marker supplies the navigation target; without it there is no
                // position, so a toast asks the user to try again and navigation is skipped.
                if (marker == null) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.no_destination_location_please_try_again));
                    return;
                }
                NaviUtils.startNavi(instance, marker.getPosition(), eventApproveItem.getPerstion());
                break;
            case R.id.tv_chehui:
                // Withdraw targets are loaded lazily: while the list is empty a click calls
                // requestWithdrawObj, and once it is filled, later clicks show the dialog from the
                // cached list.
                if (withDrawObjInfos.isEmpty()) {
                    requestWithdrawObj();
                } else {
                    showWithdrawDialog(withDrawObjInfos);
                }
                break;
            case R.id.tv_fankuichuli:
                // Without a loaded item there is no event id to pass, so the click is ignored; the
                // archive and dispatch cases below guard the same way.
                if (eventApproveItem == null) break;
                intent = new Intent(instance, EventApproveChuLiFanKuiActivity.class);
                intent.putExtra("eventId", eventApproveItem.getEventId());
                intent.putExtra("eventLevel", eventApproveItem.getEventLevel());
                intent.putExtra("type", CommonUtils.getResString(R.string.insurance_feedback_processing));
                // Feedback, archive and dispatch all use request code 100, so onActivityResult
                // handles their returns alike.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_guidang:
                if (eventApproveItem == null) break;
                intent = new Intent(instance, EventApproveGuiDangActivity.class);
                intent.putExtra("eventId", eventApproveItem.getEventId());
                intent.putExtra("eventLevel", eventApproveItem.getEventLevel());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_paifa:
                if (eventApproveItem == null) break;
                // Dispatch is started through the target screen's own starter, which also receives
                // the next-user count and request code 100.
                EventApprovePaiFaActivity.newInstent(instance, eventApproveItem.getEventId(), eventApproveItem.getEventLevel(), eventApproveItem.getNextUserCount(), CommonUtils.getResString(R.string.insurance_distribution), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 matters here; any other result keeps this screen open.
        if (requestCode == 100) {
            if (resultCode == 101) {
                // 211 has the same value as addResultCode in InsuranceApproveActivity; baseFinish
                // then closes this screen so the caller gets the result.
                setResult(211);
                baseFinish();
            }
        }
    }
}
