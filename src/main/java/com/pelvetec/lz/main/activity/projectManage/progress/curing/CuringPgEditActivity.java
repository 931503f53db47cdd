/*
 * Edits one curing progress record in two tabbed fragments, one for progress and one for project
 * funds, and sends the changes to the server. start() launches the screen for a result. init reads
 * the record and the history flag from the intent, then builds the tabs. After the user confirms,
 * submit() has each fragment write its fields into one shared map and adds the record id. The
 * funds fragment contributes only when the record allows editing funds. A successful save sets
 * resultCode and closes the screen, which makes the list screen reload.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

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
import com.pelvetec.lz.main.activity.projectManage.plan.curing.CuringPlanEditComFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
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

public class CuringPgEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * The list screen reloads only when both this request code and the result code below come back
     * together.
     */
    public static final int requestCode=201;
    public static final int resultCode=202;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CuringPlanEditComFragment curingPlanEditComFragment;
    private CuringPgEditFragment curingPgEditFragment;
    private CuringPgInfo info;
    private Button btnSubmit;
    private Button btnCancle;
    private boolean history;
    /**
     * Launches without the history flag, which getIntentData then reads as false.
     */
    public static void start(Activity context, CuringPgInfo info) {
        Intent starter = new Intent(context, CuringPgEditActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter,requestCode);
    }
    /**
     * The history flag is passed through to updatePgCuring when saving.
     */
    public static void start(Activity context, CuringPgInfo info,boolean history) {
        Intent starter = new Intent(context, CuringPgEditActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("history", history);
        context.startActivityForResult(starter,requestCode);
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
        // The record is dereferenced in initTablayout and submit, so every caller of start() must
        // pass a non-null record.
        info = getIntent().getParcelableExtra("info");
        history=getIntent().getBooleanExtra("history",false);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑养护工程");
        initTablayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();
        tabs.add("进度完成情况");
        // The progress fragment is always created editable (true). The funds fragment is editable
        // only when the record allows editing funds.
        fragmetns.add(curingPgEditFragment=new CuringPgEditFragment(info,true));
        tabs.add("项目资金完成情况");
        fragmetns.add(curingPlanEditComFragment=new CuringPlanEditComFragment(info,info.isEditFunds()));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns, tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A high offscreen limit keeps both tab fragments alive. submit depends on this, because
        // it reads inputs from both, including the tab that is not showing.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Saving happens only after the user confirms in this dialog. Choosing cancel in
                // the dialog does nothing.
                new PatrolDialog.Builder(instance)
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
                        }).show();
                break;
            case R.id.btn_cancle:
                // Leaving through the cancel button asks for confirmation and then finishes
                // without setting a result, so the list does not reload.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
                break;
        }
    }

    private void submit() {
        // The loading dialog opens before the inputs are parsed, so the parse-failure path below
        // has to dismiss it.
        showLoadingDialog();
        Map map = new HashMap();
        // Fragment parsing throws NumberFormatException on a bad numeric entry. The request is
        // then abandoned with a toast, and nothing is sent.
        try {
        curingPgEditFragment.getRequestMap(map);
        if (info.isEditFunds()){
            curingPlanEditComFragment.getRequestMap(map);
        }
        } catch (NumberFormatException e) {
            dismissDialog();
            ToastUtil.showError(instance, "请输入正确的数字");
            return;
        }
        // The id is put last, so it replaces any id value a fragment may have written.
        map.put("id", info.getId());
        requestEdit(map);
    }

    private void requestEdit(Map map) {
        // On success the screen sets the result code for the list and closes. On failure the
        // dialog is dismissed, the server message is shown, and the screen stays open with its
        // inputs for another try.
        ProjectManageServiceManage.updatePgCuring(getClass().getSimpleName(), map, history,new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                setResult(resultCode);
                baseFinish();
            }
             @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
