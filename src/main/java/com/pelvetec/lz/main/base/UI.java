/*
 * Base AppCompat activity that runs with the language saved in user preferences. It offers toolbar
 * setup helpers and sends both the toolbar navigation icon and the home menu item to
 * onNavigateUpClicked, which goes back by default. The online-time utility is started in onResume
 * and ended in onPause, so tracking brackets each time the activity is in the foreground.
 */
package com.pelvetec.lz.main.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.UserDayOnlineTimeUtil;
import com.pelvetec.lz.utils.language.LanguageUtil;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;

public class UI extends AppCompatActivity {
    private static final String TAG = UI.class.getSimpleName();
    private TextView tvTitle;
    private Toolbar toolbar;
    public AppCompatActivity instance = null;


    @Override
    protected void attachBaseContext(Context newBase) {
       // The context is wrapped before super.attachBaseContext so the activity's resources resolve
       // in the saved language.
       String language= UserSPHelper.getInstance().getNowLanguage();
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,language));
    }

    /**
     * 判断当前系统版本号转换
     *
     * @param version
     * @return
     */
    protected boolean isCompatible(int version) {
        return android.os.Build.VERSION.SDK_INT >= version;
    }

    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    /**
     * When both a title resource and a title string are set, the string wins because it is applied
     * later; the title text is always white. The navigation icon and its click handler are
     * installed only when isNeedNavigate is true.
     */
    public void setToolBar(int toolbarId, int titleRes, ToolBarOptions toolBarOptions) {
        //初始化ToolBar
        tvTitle = (TextView) findViewById(titleRes);
        toolbar = (Toolbar) findViewById(toolbarId);

        if (toolBarOptions.titleId != 0) {
            tvTitle.setText(toolBarOptions.titleId);
            toolbar.setTitle("");
        }

        tvTitle.setTextColor(Color.WHITE);
        if (!TextUtils.isEmpty(toolBarOptions.titleString)) {
            tvTitle.setText(toolBarOptions.titleString);
            toolbar.setTitle("");
        }

        if (toolBarOptions.isNeedNavigate) {
            toolbar.setNavigationIcon(toolBarOptions.navigateId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }

        // Setup
        setSupportActionBar(toolbar);
    }

    public void setToolBar(int toolbarId, int titleRes, int logo) {

        //初始化ToolBar
        toolbar = (Toolbar) findViewById(toolbarId);

        // The title comes from a string resource and is shown in white.
        toolbar.setTitle(titleRes);
        toolbar.setTitleTextColor(Color.WHITE);
        // Setup
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * 获取toolbar的高度值
     *
     * @return
     */
    public int getToolBarHeight() {
        // Returns 0 before a toolbar has been set, and the height also reads 0 until the toolbar
        // has been laid out.
        if (toolbar != null)
            return toolbar.getHeight();
        return 0;
    }

    /**
     * 可供子类重写的Navigation监听器
     */
    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {//注意此处，只所以这么做是因为在onCreate方法中时，会出发该方法，但是此时toolbar可能还未初始化。
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(Color.WHITE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item goes to the same handler as the toolbar's navigation icon, so one
            // override covers both.
            case android.R.id.home:
                onNavigateUpClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTime in onPause, so every resume is matched by one end call.
        UserDayOnlineTimeUtil.get().startTime(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserDayOnlineTimeUtil.get().endTime(this);
    }

    /**
     * 获取string字符串
     */
    protected String getStringRes(int id) {
        return getString(id);
    }

    /**
     * 获取dimen
     */
    protected float getDimenRes(int dimenRes) {
        // Resolved through the application context and returned in pixels.
        return ApplicationManage.getApplicationContext().getResources().getDimension(dimenRes);
    }
}
