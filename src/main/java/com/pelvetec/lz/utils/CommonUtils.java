/*
 * Static helpers for resources, dp and pixel conversion, screen and view geometry, the soft
 * keyboard, device and network state, and APK installation. Calls without a Context read resources
 * from the last page passed to setContext. That page is held weakly and skipped once the Activity
 * is finishing; otherwise the application context is used. Network state, real screen size and
 * package name always come from the application context. APK install uses a FileProvider content
 * URI on Android 7.0 and later and a file URI below that.
 */
package com.pelvetec.lz.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * 通用工具：资源读取、尺寸换算、屏幕与视图位置、软键盘、安装包
 */
public class CommonUtils {

    /**
     * 安装包时 FileProvider 的 authority 后缀（包名 + 此后缀）
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileProvider";

    /**
     * Held weakly so a stored Activity can still be garbage collected after it closes.
     */
    private static WeakReference<Context> currentContext;

    /**
     * 记录当前前台页面，资源优先从它读取（跟随页面的语言配置）
     */
    public static void setContext(Context context) {
        currentContext = new WeakReference<>(context);
    }

    /**
     * Source for the context-free getters: the stored page while it is alive and not finishing,
     * else the application context, so a closing page is never used.
     */
    private static Context context() {
        Context context = currentContext == null ? null : currentContext.get();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            context = null;
        }
        return context != null ? context : ApplicationManage.getApplicationContext();
    }

    // ======================== 资源 ========================

    public static String getResString(int resId) {
        return getResString(context(), resId);
    }

    public static String getResString(Context context, int resId) {
        // Throws Resources.NotFoundException when resId is not a string resource.
        return context.getResources().getString(resId);
    }

    public static String[] getResStringArray(int resId) {
        return getResStringArray(context(), resId);
    }

    public static String[] getResStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static float getResDimen(int resId) {
        return getResDimen(context(), resId);
    }

    public static float getResDimen(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int getResColor(int resId) {
        return getResColor(context(), resId);
    }

    public static int getResColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getResDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static int getRandomColor() {
        Random random = new Random();
        // nextInt(256) gives 0 to 255 for each channel, and Color.rgb makes the color fully
        // opaque.
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    // ======================== 尺寸 ========================

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把按 dp 理解的数值换算成像素
     */
    public static int convertDimension(Context context, float value) {
        // Unlike dip2px this truncates: 10 dp at density 2.75 gives 27, not 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    // ======================== 屏幕 ========================

    /**
     * 应用可用区域的宽高（像素），x 宽 y 高
     */
    public static Point getScreenMetrics() {
        // Taken from the resources of the current page or the application, so it follows that
        // context's configuration, such as orientation.
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 屏幕物理宽高（像素，含系统栏），x 宽 y 高
     */
    public static Point getScreenSize() {
        WindowManager wm = (WindowManager) ApplicationManage.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's dimension by name; an id of 0 means none exists, and 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 系统"自动旋转"是否打开
     */
    public static boolean isScreenAutoRotate(Context context) {
        // A missing setting defaults to 0 and reads as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    // ======================== 视图 ========================

    public static int[] getViewLocationInWindow(View view) {
        // Index 0 holds x and index 1 holds y.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    public static int[] getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 视图底边到可见窗口底部的距离（像素）
     */
    public static int getViewToBottomDis(Context context, View view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        // If the visible frame's bottom is not positive, the screen height from getScreenMetrics
        // is used instead.
        int bottom = visible.bottom > 0 ? visible.bottom : getScreenMetrics().y;
        // E.g. a visible bottom of 2000, a view top of 1500 and a height of 100 leave 400 px below
        // the view.
        return bottom - (getViewLocationOnScreen(view)[1] + view.getHeight());
    }

    /**
     * 让视图取得焦点（用于把焦点从输入框上移走）
     */
    public static void viewGetFocus(View view) {
        // Both flags are set first because requestFocus is ignored by a view that cannot take
        // focus in the current touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 隐藏软键盘；context 不是 Activity 或当前无焦点时不处理
     */
    public static void hiddenKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                // With no focused view, the decor view still supplies the window token the input
                // method needs.
                focus = ((Activity) context).getWindow().getDecorView();
            }
            hiddenKeyboard(focus);
        }
    }

    public static void hiddenKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ======================== 设备与应用 ========================

    /**
     * 品牌 + 型号，如 "HUAWEI ELE-AL00"
     */
    public static String getDeviceBrandNameAndModer() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationManage.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 包名为 packageName 的进程是否在前台
     */
    public static boolean isAppShow(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first process whose name equals packageName exactly is checked; processes
            // named with a suffix after the package never match.
            if (process.processName.equals(packageName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 8.0 起需要"安装未知应用"授权
     */
    public static boolean getCanRequestPackageInstalls(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists from API 26; below that no such permission applies,
            // so true is returned.
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 通过 FileProvider 安装 apk（7.0 起不允许 file:// 外传）
     */
    public static void android7(Context context, File apkFile) {
        // The authority is the package name plus FILE_PROVIDER_SUFFIX, e.g. package a.b gives
        // a.b.fileProvider. getUriForFile throws IllegalArgumentException if the file lies outside
        // the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apkFile);
        installNormal(context, uri);
    }

    public static void installNormal(Context context, File apkFile) {
        // From Android 7.0 on, a file URI handed to another app fails, so the content URI route is
        // taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android7(context, apkFile);
        } else {
            installNormal(context, Uri.fromFile(apkFile));
        }
    }

    public static void installNormal(Context context, Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context, and the read grant lets the
        // installer open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
