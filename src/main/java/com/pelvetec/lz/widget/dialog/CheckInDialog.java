/*
 * Builds a check-in dialog that shows the current time and the device location, then hands both
 * back to a caller. Creating a Builder inflates the layout, wires the two buttons and starts an
 * AMap location request at once, so locating is already running before show() is called. Location
 * callbacks fill the place text and the latlng string and set isLocateSucceed, which decides
 * whether the check-in button reports anything. Dismissing the dialog destroys the location
 * client. Callers construct a Builder, optionally set the listener and overlay mode, then call
 * show().
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CheckInDialog extends Dialog {

    public CheckInDialog(Context context) {
        super(context);
    }

    public CheckInDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener, OnNoDoubleClickLisetener, AMapLocationListener, DialogInterface.OnDismissListener {

        /**
         * Fraction of screen height. It is used for the content params at construction and for the
         * window height in create(). Changing it through setHeightScale after construction only
         * affects create().
         */
        private float heightScale = 0.35f;

        private Context context;
        private CheckInDialog dialog;
        private View layout;
        private TextView btnCheckIn;
        private TextView btnCancle;
        private TextView tvTime, tvlocate;
        /**
         * Holds "longitude,latitude" from the last successful fix, with longitude first. For
         * example, 120.15 and 30.28 give "120.15,30.28". It stays null until the first success.
         */
        private String latlng;
        private AMapLocation aMapLocationClient;
        /**
         * Set by onLocationChanged. The check-in button refuses to report until this is true, and
         * a later failed fix sets it back to false.
         */
        private boolean isLocateSucceed;
        private SetOnclickListener setOnclickListener;

        /**
         * On a 1080x1920 screen with the default 0.35, the content params are 972 wide
         * (1080*90/100) and 672 high ((int)(1920*0.35)). create() later resizes the window itself
         * to 80% of the width.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new CheckInDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化布局对象
            layout = inflater.inflate(R.layout.road_dialog_checkin, null);
            // 添加布局文件到 Dialog 对象
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }

        public Builder(Context context, float heightScale) {
            this.context = context;
            // heightScale must be stored before the content params below read it. Otherwise the
            // default 0.35 would be used for this first sizing.
            this.heightScale = heightScale;
            dialog = new CheckInDialog(context, R.style.defaultDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化布局对象
            layout = inflater.inflate(R.layout.road_dialog_checkin, null);
            // 添加布局文件到 Dialog 对象
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            init();
        }


        /**
         * View lookup must come before locate(), because the location callback writes into
         * tvlocate. The time text is captured once here, to the minute, and is not refreshed while
         * the dialog stays open.
         */
        private void init() {
            btnCheckIn = layout.findViewById(R.id.btn_checkin);
            btnCancle = layout.findViewById(R.id.btn_cancel);
            tvTime = layout.findViewById(R.id.tv_now_time);
            tvlocate = layout.findViewById(R.id.tv_locate);
            tvTime.setText(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"));
            // Both buttons go through NoDoubleClickLisetener, which is handed this Builder as its
            // OnNoDoubleClickLisetener.
            btnCheckIn.setOnClickListener(new NoDoubleClickLisetener(this));
            btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
            locate();
            dialog.setOnDismissListener(this);
        }

        /**
         * Starts a location request through the project's AMapLocation wrapper, with this Builder
         * as the AMapLocationListener. The returned client is kept so the geocoder lookup can
         * reuse it and onDismiss can destroy it.
         */
        private void locate() {
            aMapLocationClient = AMapLocation.Builder().init(context, this)
                    .setPermissionHint("")
                    .start(0)
                    .build();
        }

        public Builder setHeightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public Builder setOnClickLestener(SetOnclickListener listener) {
            this.setOnclickListener = listener;
            return this;
        }

        /**
         * Changes the window type only when the argument is true. Overlay types let the dialog
         * appear above other apps, which on Android requires the draw-over-other-apps permission.
         * Call this before show().
         */
        public Builder isOverallSituation(boolean isOverallSituation) {
            if (isOverallSituation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                    dialog.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            return this;
        }

        /**
         * The context must be an AppCompatActivity, or the cast throws. If the activity is
         * finishing, the dialog is returned without being shown.
         */
        public CheckInDialog show() {
            create();
            if (!((AppCompatActivity) context).isFinishing()) dialog.show();
            return dialog;
        }

        /**
         * Sets the window to 80% of screen width and heightScale of screen height, for example
         * 864x672 on a 1080x1920 screen at 0.35. The layout is then set as the content view again.
         */
        private void create() {
            // 设置宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
            lp.height = (int) (d.heightPixels * heightScale); // 高度为屏幕高度heightScale
            window.setAttributes(lp);

            window.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_checkin:
                    // Without a successful fix, the tap only shows an error toast and leaves the
                    // dialog open so the user can try again.
                    if (isLocateSucceed) {
                        if (setOnclickListener != null)
                            setOnclickListener.onCheckInClick(v, tvTime.getText().toString(), tvlocate.getText().toString(), latlng);
                        dialog.dismiss();
                    } else {
                        ToastUtil.showError(context, CommonUtils.getResString(R.string.no_positioning_available_please_try_again));
                    }
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
            }
        }

        @Override
        public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // AMap reports a usable fix with error code 0. A null location is ignored and
                // leaves the previous state untouched.
                if (aMapLocation.getErrorCode() == 0) {
                    latlng = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    tvlocate.setText(aMapLocation.getPoiName());
                    isLocateSucceed = true;
                    // The POI name shows immediately and is replaced by the reverse-geocoded
                    // address when that asynchronous lookup answers.
                    aMapLocationClient.getAdress(context, aMapLocation, new OnGeocoderSearchResult() {
                        @Override
                        public void onResult(String result) {
                            tvlocate.setText(result);
                        }
                    });
                } else {
                    tvlocate.setText("定位失败请重试");
                    isLocateSucceed = false;
                }
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Releases the location client. Because the client is created only in the constructor,
            // a dismissed dialog cannot locate again, and a new Builder is needed.
            aMapLocationClient.onDestroy();
        }

        /**
         * Callback for a confirmed check-in, invoked only after a successful location fix.
         */
        public interface SetOnclickListener {
            void onCheckInClick(View v, String time, String locate, String latlng);

        }
    }
}
