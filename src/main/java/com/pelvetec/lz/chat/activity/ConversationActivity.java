/*
 * Shows the chat conversation list under a toolbar whose extra button logs the user out. init
 * wires a MainView to a MainController, which handles the view's clicks and page changes. init
 * uses the views that initFindView looks up, so the lookup must run first. onResume needs the
 * controller that init creates. Logout relaunches this activity, tears down app-wide services and
 * session data, then opens the login screen.
 */
package com.pelvetec.lz.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import cn.jiguang.api.JCoreInterface;

import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.controller.MainController;
import com.pelvetec.lz.chat.view.MainView;
import com.pelvetec.lz.common.notifyutil.NotifyUtil;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.login.LogoutHelper;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.serverkeep.KeepAccessibilityService;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.state.FunctionUtil;

/**
 * 会话界面
 */
public class ConversationActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private MainView mMainView;
    private TextView toolbarMore;

    /**
     * Created in init and never reset, so onResume depends on init having run.
     */
    private MainController mMainController;

    @Override
    public int setContentViewId() {
        return R.layout.jchat_activity_conversation;
    }

    @Override
    public void initFindView() {
        mMainView = findViewById(R.id.main_view);
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarMore = findView(R.id.toolbar_more);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The toolbar's extra text button is repurposed as the logout trigger handled in onClick.
        toolbarMore.setVisibility(View.VISIBLE);
        toolbarMore.setText("退出登录");
        toolbarMore.setOnClickListener(this);
        initToolbar(toolbar, toolbarTitle, "会话列表", 0);
        mMainView.initModule();
        // The controller gets both the view and this activity, and is then registered as the
        // view's click and page-change listener.
        mMainController = new MainController(mMainView, this);
        mMainView.setOnClickListener(mMainController);
        mMainView.setOnPageChangeListener(mMainController);
    }

    /**
     * Exposes the support fragment manager under a separate public method name.
     */
    public FragmentManager getSupportFragmentManger() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onPause() {
        // JCore is told about the pause before the base class handles it.
        JCoreInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JCoreInterface.onResume(this);
        // Re-sorts conversations each time the screen returns to the foreground, so the list
        // reflects changes made while it was hidden.
        mMainController.sortConvList();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_more:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Serves only as a holder for the APP_QUIT=false extra, which is copied into the relaunch
        // intent.
        Intent mIntent = new Intent();
        mIntent.putExtra("APP_QUIT", false);
        try {
            Intent intent = new Intent();
            intent.setClass(instance, ConversationActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings the existing instance forward and clears activities
            // above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(mIntent);
            startActivity(intent);
        } catch (Exception e) {
            // The failure is only printed, so the teardown steps below still run.
            e.printStackTrace();
        }
        // 注销
       NotifyUtil.cancelAll();
        RxApiManager.get().cancelAll();

        //停止辅助服务
        KeepAccessibilityService.stop();
        //关闭数据库连接
        DatabaseManage.getInstance().close();
        SharedPreferencesHelper.getInstance().closeAll();
        //清除极光使用记录
        FunctionUtil.jChatlogOut();
        //清空token
        Preferences.saveUserToken("");
        // 清空用户信息
        LogoutHelper.logout();
        // Login opens only after every service and stored credential above has been cleared, and
        // then this activity finishes.
        LoginActivity.start(instance);
        baseFinish();
    }
}
