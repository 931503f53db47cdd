/*
 * Shows one bridge record in BridgeBasisInfoFragment and offers a button that opens
 * BridgeBaisMoveActivity to move the record into the reserve store. The record arrives as the
 * Parcelable "info" extra set by start(), which opens this screen for a result with requestCode.
 * When the move screen returns its codes, the button is hidden and isResult is set, so pressing
 * back reports resultCode and the list screen reloads.
 */
package com.pelvetec.lz.main.activity.projectManage.bridgeBasis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 桥梁档案信息
 */
public class BridgeBasisInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout clButton;
    private Button btnMove;
    private BridgeBasisInfoFragment bridgeBasisInfoFragment;

    /**
     * Set only after a move returns BridgeBaisMoveActivity's codes. It decides whether back navigation reports
     * resultCode.
     */
    private boolean isResult = false;
    private BridgeBasisInfo bridgeInfo;

    /**
     * These request and result codes are matched by BridgeBasisActivity's onActivityResult.
     */
    public final static int requestCode = 204;
    public final static int resultCode = 205;

    public static void start(Activity instance, BridgeBasisInfo info) {
        Intent intent = new Intent(instance, BridgeBasisInfoActivity.class);
        intent.putExtra("info", info);
        instance.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_beidge_basis_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        clButton = (ConstraintLayout) findView(R.id.cl_bottombtn);
        btnMove = (Button) findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        bridgeInfo = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.project_manager_qljcxx) + CommonUtils.getResString(R.string.info));
        btnMove.setText("移至储备库");
        bridgeBasisInfoFragment = new BridgeBasisInfoFragment(bridgeInfo);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the replace proceed even after the activity's state has
        // been saved.
        transaction.replace(R.id.fragment, bridgeBasisInfoFragment).commitAllowingStateLoss();
        btnMove.setOnClickListener(new NoDoubleClickLisetener(this));
        updataInfo();
    }

    private void updataInfo() {
        if (bridgeInfo == null) {
            return;
        }
        // The move button is hidden for province-level users and for records already in reserve. A
        // null record returns early and leaves the button as laid out.
        clButton.setVisibility(DemoCache.isProvinceT() || bridgeInfo.isReserve() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                BridgeBaisMoveActivity.start(instance, bridgeInfo);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isResult) {
            // setResult has to run before super.onBackPressed finishes the activity, or the caller
            // receives no result.
            setResult(resultCode);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BridgeBaisMoveActivity.requestCode && resultCode == BridgeBaisMoveActivity.resultCode) {
            // Once the move succeeds, the button is hidden so the same record cannot be moved
            // twice from this screen.
            clButton.setVisibility(View.GONE);
            isResult = true;
        }
    }
}
