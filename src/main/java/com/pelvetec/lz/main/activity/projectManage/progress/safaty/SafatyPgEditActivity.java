/*
 * Edits one safety-protection progress record passed in the "info" extra, with an optional
 * "history" flag forwarded to the update call. Two tab fragments hold the form: one for progress
 * completion and one for project funds, the latter editable according to info.isEditFunds().
 * Submit and cancel each ask for confirmation first. A confirmed submit gathers fields from the
 * fragments into one map, adds the record id and sends it. On success it sets resultCode and
 * finishes, which the list screen checks in onActivityResult to reload.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.safaty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.projectManage.plan.safaty.SafatyPlanEditComFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafatyPgEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private SafatyPgInfo info;
    private SafatyPgEditFragment safatyPgEditFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private SafatyPlanEditComFragment safatyPlanEditComFragment;
    /**
     * start() uses requestCode; resultCode is set only after the server accepts an update.
     */
    public final static int requestCode = 201;
    public final static int resultCode = 202;

    /**
     * Forwarded to updatePgSafaty(). Defaults to false when the extra is absent, as with the
     * two-argument start().
     */
    private boolean history;

    public static void start(Activity context, SafatyPgInfo info) {
        Intent starter = new Intent(context, SafatyPgEditActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    public static void start(Activity context, SafatyPgInfo info, boolean history) {
        Intent starter = new Intent(context, SafatyPgEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("history", history);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_pg_edit;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        history = getIntent().getBooleanExtra("history", false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑安全防护");
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("进度完成情况");
        fragmetns.add(safatyPgEditFragment = new SafatyPgEditFragment(info, true));
        tabs.add("项目资金完成情况");
        // The funds tab's flag comes from info.isEditFunds(), the same flag that decides in
        // submit() whether its fields are sent.
        fragmetns.add(safatyPlanEditComFragment = new SafatyPlanEditComFragment(info, info.isEditFunds()));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit above the page count keeps both fragments alive across tab switches, so submit()
        // can read each one's fields.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        PatrolDialog.Builder dialog;
        switch (view.getId()) {
            case R.id.btn_cancle:
                dialog = new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Confirming discards the edits and finishes without sending
                                // anything.
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                dialog.show();
                break;
            case R.id.btn_submit:
                dialog = new PatrolDialog.Builder(instance)
                        .setMessage("是否提交？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                submit();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        });
                dialog.show();
                break;
        }
    }

    private void submit() {
        // The loading dialog shows before the fields are parsed, so the number-format path must
        // dismiss it before returning.
        showLoadingDialog();
        Map map = new HashMap();
        try {
        // Each fragment writes its own fields into the shared map. A NumberFormatException from
        // that parsing aborts the whole submit with a toast, before any request is made.
        safatyPgEditFragment.getRequestMap(map);
        // Funds fields are sent only when the record allows editing funds.
        if (info.isEditFunds()) {
            safatyPlanEditComFragment.getRequestMap(map);
        }
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        // Added after the fragments fill the map, so this id replaces any value they put under the
        // same key.
        map.put("id", info.getId());
        requestEdit(map);
    }

    private void requestEdit(Map map) {
        // Every update carries projectTypeNum 1.
        map.put("projectTypeNum", 1);
        ProjectManageServiceManage.updatePgSafaty(getClass().getSimpleName(), map, history, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                // This result code is what makes the list screen reload.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // On failure the screen stays open with the entered values and shows the server's
                // message.
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

}
