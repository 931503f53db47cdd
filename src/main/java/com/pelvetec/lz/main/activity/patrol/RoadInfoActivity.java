/*
 * Shows the details of one road record passed in through the launching Intent and offers one extra
 * toolbar action that depends on the user's role. init fills roadInfo through data() and then
 * builds the screen in initUi, which reads roadInfo and relies on the views bound in initFindView.
 * The road-master and patrol checks from DemoCache decide both the toolbar button's label and what
 * it does. Taps go through NoDoubleClickLisetener wrappers into onClick, which either dials the
 * support phone or opens the dispatch or upload screen.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.task.ApproveNewTaskPaiFaActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.RoadInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * Implements OnNoDoubleClickLisetener so the wrapped listeners set in initUi can forward taps to
 * onClick.
 */
public class RoadInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarMore;
    private TextView tvRoadName;
    private TextView tvRoadCode;
    private TextView tvRoadStart;
    private TextView tvRoadEnd;
    private TextView tvRoadLv;
    private TextView tvRoadLenght;
    private TextView tvAdminLv;
    private TextView tvZlzName;
    private TextView tvZlzDuty;
    private TextView btnSupervisionPhone;
    private TextView tvZgyName;
    private TextView tvZgyMobile;
    private TextView tvZgyTitle, tvZgyPhoneTitle, tvZgyNameTitle;

    /**
     * Road record read from the "roadInfo" extra in data(); initUi and onClick use it without a
     * null check, so the launcher is expected to supply it.
     */
    private RoadInfo roadInfo;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_roadinfo;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarMore = (TextView) findView(R.id.toolbar_more);
        tvRoadName = (TextView) findView(R.id.tv_roadname);
        tvRoadCode = (TextView) findView(R.id.tv_roadcode);
        tvRoadStart = (TextView) findView(R.id.tv_roadstart);
        tvRoadEnd = (TextView) findView(R.id.tv_roadend);
        tvRoadLv = (TextView) findView(R.id.tv_roadlv);
        tvRoadLenght = (TextView) findView(R.id.tv_roadlenght);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvZgyTitle = (TextView) findView(R.id.tv_zgy_title);
        tvZgyPhoneTitle = (TextView) findView(R.id.tv_zgy_phone_title);
        tvZgyNameTitle = (TextView) findView(R.id.tv_zgy_name_title);
        tvAdminLv = (TextView) findView(R.id.tv_admin_lv);
        tvZlzName = (TextView) findView(R.id.tv_zlz_name);
        tvZlzDuty = (TextView) findView(R.id.tv_zlz_duties);

        btnSupervisionPhone = (TextView) findView(R.id.btn_supervision_phone);
        tvZgyName = (TextView) findView(R.id.tv_zgy_name);
        tvZgyMobile = (TextView) findView(R.id.tv_zgy_phone);
    }


    @Override
    public void init(Bundle savedInstanceState) {

        // Order matters: data() must set roadInfo before initUi reads its fields.
        data();
        initUi();
    }

    private void initUi() {

        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.road_information));
        // Each title joins the role label from Constant.getZGYStr() with a resource suffix (info,
        // phone or name), so all three titles share the same label.
        tvZgyTitle.setText(Constant.getZGYStr() + CommonUtils.getResString(R.string.info));
        tvZgyPhoneTitle.setText(Constant.getZGYStr() + CommonUtils.getResString(R.string.phone));
        tvZgyNameTitle.setText(Constant.getZGYStr() + CommonUtils.getResString(R.string.xingming));
        // The toolbar button changes only for the road-master or patrol role; road master is
        // checked first, so if both hold, dispatch wins, and with neither the button keeps its
        // layout state.
        if (DemoCache.isZongLuZhang()) {
            toolbarMore.setVisibility(View.VISIBLE);
            toolbarMore.setText(CommonUtils.getResString(R.string.event_dispatch));
        } else if (DemoCache.isZGY()) {
            toolbarMore.setVisibility(View.VISIBLE);
            toolbarMore.setText(CommonUtils.getResString(R.string.road_upload));
        }
        tvRoadName.setText(roadInfo.getName());
        tvRoadCode.setText(roadInfo.getCode());
        tvRoadStart.setText(roadInfo.getStartPosition());
        tvRoadEnd.setText(roadInfo.getEndPosition());
        tvRoadLv.setText(roadInfo.getTechGrade());
        // The distance is shown with a fixed " M" suffix, e.g. a distance of 1200 is shown as
        // "1200 M".
        tvRoadLenght.setText(roadInfo.getDistance() + " M");
        tvAdminLv.setText(roadInfo.getAdminGrade());
        tvZlzName.setText(roadInfo.getMasterName());
        tvZlzDuty.setText(roadInfo.getMasterDuty());

        btnSupervisionPhone.setText(CommonUtils.getResString(R.string.monitor_telephone_maohao) + roadInfo.getSupportMobile());
        tvZgyName.setText(roadInfo.getPatrolName());
        tvZgyMobile.setText(roadInfo.getPatrolMobile());
        // setCompoundDrawables uses the drawable's own bounds, so setBounds to the qb_px_20 size
        // must come first or the icon would be drawn with no size.
        Drawable drawable = ContextCompat.getDrawable(instance, R.mipmap.icon_phone);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.qb_px_20), (int) getResources().getDimension(R.dimen.qb_px_20));
        btnSupervisionPhone.setCompoundDrawables(drawable, null, null, null);
        // Both listeners wrap this activity, so quick repeated taps are filtered before onClick
        // runs.
        btnSupervisionPhone.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    private void data() {
        // The cast assumes the sender stored a RoadInfo under this key.
        roadInfo = (RoadInfo) getIntent().getSerializableExtra("roadInfo");
    }


    @Override
    public void onClick(View view) {
        // Chooses the action by view id; a tap on any other view does nothing.
        switch (view.getId()) {
            case R.id.btn_supervision_phone:
                // Dials the same support number that is shown on the button's text.
                OpenPermissionUiUtils.dialPhone(instance, CommonUtils.getResString(R.string.monitor_telephone), roadInfo.getSupportMobile());
                break;
            case R.id.toolbar_more:
                // Uses the same role order as initUi, so the action matches the label shown; both
                // screens are started with request code 210.
                if (DemoCache.isZongLuZhang()) {
                    Intent intentPaiFa = new Intent(instance, ApproveNewTaskPaiFaActivity.class);
                    startActivityForResult(intentPaiFa, 210);
                } else if (DemoCache.isZGY()) {
                    Intent intentAdd = new Intent(instance, EventUploadActivity.class);
                    // The upload screen is told to open with type "default".
                    intentAdd.putExtra("type", "default");
                    startActivityForResult(intentAdd, 210);
                }
                break;
        }
    }
}
