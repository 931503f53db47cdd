/*
 * Shows one public event approval from the intent, plots it on the map and offers dispatch,
 * archive, feedback, withdraw and navigation actions. init reads the EventApprove and the "type"
 * extra, prepares the map before filling the views, wires the buttons, then calls the inherited
 * initRecycle and data. The source label comes from the event level, not from a stored name. The
 * three child screens use request code 100, and a 101 result closes this screen with result 211.
 */
package com.pelvetec.lz.main.activity.approve.publicevent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.event.EventApproveChuLiFanKuiActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveGuiDangActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApprovePaiFaActivity;
import com.pelvetec.lz.main.base.BaseApproveInfoActivity;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.utils.PictureFileUtils;

public class EventPublicApproveInfoActivity extends BaseApproveInfoActivity implements OnNoDoubleClickLisetener {
    private TextView etDetail;
    private TextView tvAdress;
    private RelativeLayout prlXiangZhen;
    private TextView tvXiangZhen;
    private TextView tvPeopleValue;
    private TextView tvTimeValue;
    private ScrollView scrollView;
    private String latLng, address;
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private String fragmentType;
    private TextView tvSign;
    private ImageView ivToolbarMore;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_publiceventinfo;
    }

    @Override
    public void initFindView() {
        // These views must be bound before init, because initUI and updateData write to them
        // directly.
        toolbar = findView(R.id.toolbar_activity);
        ivToolbarMore = findView(R.id.toolbar_iv_more);
        etDetail = findView(R.id.et_detail);
        tvAdress = findView(R.id.tv_adress);
        scrollView = findView(R.id.scrollview);
        toolbatTitle = findView(R.id.toolbar_title);
        prlXiangZhen = findView(R.id.prl_xiangzhen);
        tvXiangZhen = findView(R.id.tv_road_xiangzhen);
        tvPeopleValue = findView(R.id.tv_people_value);
        tvTimeValue = findView(R.id.tv_time_value);
        tvSign = findView(R.id.tv_sign);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra leaves eventApproveItem null, and updateData then fills nothing.
        eventApproveItem = (EventApprove) getIntent().getSerializableExtra("eventApprove");
        fragmentType = getIntent().getStringExtra("type");
        // The map must exist before initUI, whose updateData passes the event's coordinates to
        // drawMap.
        initMap(savedInstanceState);
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.event_details));
        ivToolbarMore.setVisibility(View.VISIBLE);
        ivToolbarMore.setImageResource(R.mipmap.daohang2);
        tvSign.setVisibility(View.GONE);
        updateData();
        btnPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
        btnGuiDang.setOnClickListener(new NoDoubleClickLisetener(this));
        btnFanKuiChuLi.setOnClickListener(new NoDoubleClickLisetener(this));
        ivToolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
        // Only this screen wires the inherited withdraw button; its clicks reach the tv_chehui
        // case in onClick.
        btnChehui.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void updateData() {
        if (eventApproveItem != null) {
            // The event level picks the source label. For example, level 4 shows the xiaochengxu
            // string. Levels other than 3, 4 and 5 leave the label as the layout defines it.
            switch (eventApproveItem.getEventLevel()) {
                case 3:
                    tvPeopleValue.setText(instance.getString(R.string.gongzonghao));
                    break;
                case 4:
                    tvPeopleValue.setText(instance.getString(R.string.xiaochengxu));
                    break;
                case 5:
                    tvPeopleValue.setText(instance.getString(R.string.zongluzhangpaifa));
                    break;
                default:
                    break;
            }
            // The address field shows the event title here, while navigation uses getPerstion as
            // its label.
            tvAdress.setText(eventApproveItem.getTitle());
            etDetail.setText(eventApproveItem.getReason());
            // The township row is made visible for every loaded event and shows the area name.
            prlXiangZhen.setVisibility(View.VISIBLE);
            tvXiangZhen.setText(eventApproveItem.getAreaName());
            tvTimeValue.setText(DateTimeUtil.getTime(eventApproveItem.getCreateTime()));
            // The coordinate string is stored and drawn; navigation later reads the marker's
            // position rather than this string.
            latLng = eventApproveItem.getMapAxis();
            drawMap(latLng);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chehui:
                // Withdraw targets already held in withDrawObjInfos open the dialog at once. An
                // empty list triggers requestWithdrawObj to load them first.
                if (!withDrawObjInfos.isEmpty()) {
                    showWithdrawDialog(withDrawObjInfos);
                } else {
                    requestWithdrawObj();
                }
                break;
            case R.id.tv_paifa:
                // Opens the dispatch screen with the event id, level, next-user count and title
                // under request code 100.
                EventApprovePaiFaActivity.newInstent(instance, eventApproveItem.getEventId(),
                        eventApproveItem.getEventLevel(), eventApproveItem.getNextUserCount(),
                        getString(R.string.approve_gzpf), 100);
                break;
            case R.id.tv_guidang:
                Intent intent = new Intent(instance, EventApproveGuiDangActivity.class);
                intent.putExtra("eventId", eventApproveItem.getEventId());
                intent.putExtra("eventLevel", eventApproveItem.getEventLevel());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_fankuichuli:
                Intent feedbackIntent = new Intent(instance, EventApproveChuLiFanKuiActivity.class);
                feedbackIntent.putExtra("eventId", eventApproveItem.getEventId());
                feedbackIntent.putExtra("eventLevel", eventApproveItem.getEventLevel());
                feedbackIntent.putExtra("type", CommonUtils.getResString(R.string.public_incident_feedback_handling));
                startActivityForResult(feedbackIntent, 100);
                break;

            case R.id.toolbar_iv_more:
                // Without a marker on the map, the user sees a toast and no navigation starts.
                if (marker == null) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.no_destination_location_please_try_again));
                    return;
                }
                NaviUtils.startNavi(instance, marker.getPosition(), eventApproveItem.getPerstion());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 from a request-code-100 child counts as finished. It is passed on to
        // this screen's caller as 211 before closing, and any other result keeps the screen open.
        if (requestCode == 100 && resultCode == 101) {
            setResult(211);
            baseFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture library's cache directory once the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(instance);

    }
}
