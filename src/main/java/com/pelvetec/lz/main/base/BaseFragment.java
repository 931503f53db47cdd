/*
 * Base fragment that inflates its layout once and then reuses it. It also provides helpers for
 * toolbars, starting activities, a loading dialog and a time-picker popup. onCreateView first
 * cancels requests still pending under this fragment's key and registers with RxBus. It then hands
 * off to onCreateInit, which on the first call only inflates the layout, captures the host
 * activity and runs initFindView followed by init. Later calls return the cached view. onStop
 * cancels pending requests again, and onDestroy unregisters from RxBus. The loading dialog and the
 * picker builder are shared fields that each call replaces or reuses.
 */
package com.pelvetec.lz.main.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.loading.LoadingDialog;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

    /**
     * Only stored and returned here; the position is whatever the containing pager code assigns.
     */
    public void setViewPagePosition(int viewPagePosition) {
        this.viewPagePosition = viewPagePosition;
    }

    public int getViewPagePosition() {

        return viewPagePosition;
    }

    protected int viewPagePosition;
    protected View view;
    /**
     * Set to the host activity in onCreateInit, so it stays null until the first onCreateView.
     */
    protected Activity instance = null;//父容器
    protected Fragment fragmentInstance = null;
    /**
     * Appended to the simple class name to build the key that cleanSubscription cancels by; the
     * empty default leaves the key as the class name alone.
     */
    protected String fragmentTag = "";
    /**
     * Display pattern; selectTimeShow replaces it whenever a non-empty pattern is passed.
     */
    protected String formatDate = "yyyy年MM月";

    /**
     * Built on the first selectTimeShow call and reused by every later call.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    protected String requestFormDate = "yyyy-MM";

    protected void setIsDataMin(boolean dataMin) {
        isDataMin = dataMin;
    }

    /**
     * Used both as the Intent extra name and as the key inside the nested Bundle, so a receiver
     * reads the bundle extra first and then the Serializable inside it.
     */
    private static final String KEY = "OBJ";
    protected LoadingDialog waittingDialog;
    /**
     * When true, the picker's minimum date is set, but only while the builder is first being
     * created.
     */
    private boolean isDataMin = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cancels requests left over from an earlier view of this same instance before the view is
        // built again.
        cleanSubscription();
        Log.d("fragment", "onCreateView: ");
        // onCreateView can run more than once for one instance, so the check keeps it from
        // registering twice.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
        return onCreateInit(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("fragment", "onActivityCreated: ");
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateInit(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view makes initFindView and init run once per instance; later calls return
        // the same view without re-running them.
        if (view == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            view = inflater.inflate(setContentViewId(), container, false);
            instance = getActivity();
            fragmentInstance = this;
            initFindView();
            init(inflater, container, savedInstanceState);
        }

        return view;
    }

    public abstract int setContentViewId();

    public abstract void initFindView();

    public abstract void init(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState);


    /**
     * Empty hook; subclasses may override it.
     */
    public void onCurrentTabClicked(){

    }

    /**
     * The toolbar's own title is cleared so only the TextView shows the text. The host must be an
     * AppCompatActivity, or the cast throws.
     */
    public void initToolbar(Toolbar toolbar, TextView toolbatTitle, String title) {

        toolbar.setTitle("");
        toolbatTitle.setText(title);
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public void initToolbar(Toolbar toolbar, TextView toolbatTitle, String title, int res) {

        toolbar.setTitle("");
        toolbatTitle.setText(title);
        toolbar.setNavigationIcon(res);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    /**
     * 跳转
     */
    public void baseStartActivity(Context context, Class forwardClass) {
        Intent intent = new Intent(context, forwardClass);
        startActivity(intent);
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

    /**
     * Searches the cached layout, so it only works once onCreateInit has inflated it (from
     * initFindView onward). The generic return type is not checked at runtime.
     */
    protected <T extends View> T findView(int resId) {
        return view.findViewById(resId);
    }

    /**
     * 跳转
     */
    public void baseStartActivity(Context context, Class forwardClass, String[] ts, String[] vs) {
        Intent intent = new Intent(context, forwardClass);
        // Names and values pair by index: vs must be at least as long as ts, and any extra values
        // are ignored.
        for (int i = 0; i < ts.length; i++) {
            intent.putExtra(ts[i], vs[i]);
        }
        startActivity(intent);
    }

    /**
     * 跳转
     */
    public void baseStartActivity(Context context, Class forwardClass, Serializable vs) {
        Intent intent = new Intent(context, forwardClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, vs);
        intent.putExtra(KEY, bundle);
        startActivity(intent);
    }

    /**
     * 显示loading dialog
     */
    public void showLoadingDialog() {
        //关闭之前的
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        waittingDialog = new LoadingDialog(getActivity());
        waittingDialog.show();
    }

    /**
     * 显示没有返回loading dialog
     */
    public void showLoadingDialogNoBack() {
        //关闭之前的
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        // Built on the activity captured at view creation rather than getActivity(), and with back
        // dismissal disabled.
        waittingDialog = new LoadingDialog(instance);
        waittingDialog.disableTheBack();
        waittingDialog.show();
    }

    /**
     * 显示loading dialog 自定义文字
     *
     * @param text
     */
    public void showLoadingDialog(String text) {
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        waittingDialog = new LoadingDialog(getActivity());
        waittingDialog.set_progress(text);
        waittingDialog.show();
    }

    /**
     * 更新文字
     *
     * @param text
     */

    public void updateLoadingDialogText(String text) {
        // The text changes only while a dialog is showing; otherwise the call does nothing.
        if (waittingDialog != null) {
            if (waittingDialog.isShow()) {
                waittingDialog.set_progress(text);
            }
        }
    }

    /**
     * 关闭loading
     */
    public void dismissDialog() {
        if (waittingDialog != null) {
            if (waittingDialog.isShow()) {
                waittingDialog.dismiss();
            }
        }
    }

    /**
     * 关闭响应订阅
     */
    protected void cleanSubscription() {
        // Example: a class named HomeFragment with tag "A" cancels everything registered under
        // "HomeFragmentA".
        RxApiManager.get().cancelToClassName((this.getClass().getSimpleName() + fragmentTag));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels at stop so in-flight responses are not delivered while the fragment is not
        // visible.
        cleanSubscription();
    }

    @Override
    public void onDestroy() {
        Log.d("fragment", "onDestroy: ");
        super.onDestroy();
        if (RxBus.get().hasRegistered(this))
            RxBus.get().unregister(this);
    }

    /**
     * 选择时间段
     *
     * @param isHideDay
     * @param isHideMonth
     * @param isShowTime
     * @param formatDate
     * @param requestFormDate
     * @param onClickListener
     */
    protected void selectTimeShow(boolean isHideDay, boolean isHideMonth, boolean isShowTime, Long selectTime, String formatDate, String requestFormDate, TimeSelectPopupwindow.Builder.OnClickListener onClickListener) {
        // Empty patterns keep the previous values, and both patterns must be non-null because
        // isEmpty is called on them. A null or zero selectTime leaves the picker's current
        // selection unchanged. The first call builds the picker and applies the minimum date if
        // isDataMin is set. Later calls reuse it, updating only the selection, the listener and
        // the three flags before showing it.
        CommonUtils.hiddenKeyboard(instance);
        if (!formatDate.isEmpty()) {
            this.formatDate = formatDate;
        }
        if (!requestFormDate.isEmpty()) {
            this.requestFormDate = requestFormDate;
        }
        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance)
                    .init()
                    .isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .setOnClickListener(onClickListener);
            // Zero is treated the same as no time given.
            if (selectTime != null && selectTime != 0) {
                timePickerPopupwindow.setSelectTime(selectTime);
            }
            if (isDataMin) {
                timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong("2019-03-01", "yyyy-MM-dd"));
            }
            timePickerPopupwindow.show();
        } else {
            if (selectTime != null && selectTime != 0) {
                timePickerPopupwindow.setSelectTime(selectTime);
            }
            timePickerPopupwindow.setOnClickListener(onClickListener);
            timePickerPopupwindow.isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .show();
        }
    }
}
