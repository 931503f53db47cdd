/*
 * Shows a full-screen, focusable popup for choosing a paired Bluetooth ID-card reader and reading
 * a card through it. While the popup is shown, the host activity's window is dimmed to alpha 0.4,
 * and alpha is put back to 1.0 on dismiss. The constructor inflates the layout, wires the clicks
 * and sets up Bluetooth; it then either asks for the adapter to be enabled or preselects a paired
 * device. Reading is asynchronous: the read button is disabled while a read runs, and
 * readCarListener re-enables it, shows errors in tvError, or passes the card data to
 * OnReadCarListener and closes the popup. The host forwards onStop and onDestroy so the reader and
 * Bluetooth managers get their own stop and destroy calls.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.srreader.DeviceListDialog;
import com.pelvetec.lz.srreader.IdReaderManager;
import com.pelvetec.lz.srreader.model.IdCarInfo;
import com.pelvetec.lz.utils.BlueToothManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.ReadCarSPHelper;

public class BlueIdentifyPopupwindow {

    public static class Builder implements View.OnClickListener, DeviceListDialog.OnSelectDeviceListener {

        private Context context;
        private View view;
        private static BlueIdentifyPopupwindow pop;
        private PopupWindow pop_headimg;

        private BlueToothManager blueToothManager;
        private IdReaderManager idReaderManager;

        private TextView tvSelectDevice;
        private TextView tvDrviceName;
        private TextView btnReadCar;
        private TextView tvError;

        private OnReadCarListener onReadCarListener;
        private IdCarInfo carInfo;

        /**
         * True only after blueToothDisable has reported the adapter off, so a tap on tvError then
         * asks to enable Bluetooth. In every other state tvError only shows a message and a tap on
         * it does nothing.
         */
        private boolean errorClickble = false;

        /**
         * Calls init straight away, so the window, views and Bluetooth managers all exist before
         * show is called; calling init again replaces all of them.
         */
        public Builder(Context context) {
            this.context = context;
            init();
        }

        public Builder init() {
            // The context must be an Activity, since it is cast here and in show and the dismiss
            // listener; any other Context throws ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_blud_device_identify, null);
            pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            initView();
            // Alpha is restored here rather than in dismiss, so it is put back on every way of
            // closing: outside tap, back key, or a successful read.
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
            return this;
        }

        /**
         * Acts as a toggle: if the popup is already showing it is dismissed, otherwise the
         * activity window is dimmed to 0.4 and the popup is shown centred.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                ColorDrawable cd = new ColorDrawable(0x00000000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                pop_headimg.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
            return this;
        }

        private void initView() {
            tvSelectDevice = (TextView) view.findViewById(R.id.tv_select_device);
            tvDrviceName = (TextView) view.findViewById(R.id.tv_device_name);
            btnReadCar = (TextView) view.findViewById(R.id.btn_read_car);
            tvError = (TextView) view.findViewById(R.id.tv_error);
            tvSelectDevice.setOnClickListener(this);
            btnReadCar.setOnClickListener(this);
            tvError.setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            // The content area gets a click listener with no matching case, so taps inside the
            // content are consumed there and never reach ll_outside, which would close the popup.
            view.findViewById(R.id.content).setOnClickListener(this);
            // The read button starts disabled with the normal label and is only enabled once a
            // device has been chosen, either by getLastBlue or by onSelectDevice.
            updateBtnReadCar(false, CommonUtils.getResString(R.string.read_card));
            initBlue();
        }

        private void initBlue() {

            blueToothManager = new BlueToothManager();

            // When the adapter cannot be initialised, the unsupported message is shown and setup
            // stops. idReaderManager then stays null and the read button stays disabled.
            if (!blueToothManager.initBluetooth(context)) {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(CommonUtils.getResString(R.string.bluetooth_is_not_available_the_device_may_not_support_Bluetooth));
                return;
            }

            idReaderManager = new IdReaderManager(context);
            idReaderManager.init();
            idReaderManager.setReadCarListener(readCarListener);

            blueToothManager.setBlueToothListener(blueToothListener);

            // When the adapter is off, an enable request is made and the result comes back through
            // blueToothListener; blueToothOpen then runs getLastBlue. When the adapter is already
            // on, getLastBlue runs at once.
            if (!blueToothManager.isEnable()) {
                blueToothManager.blueToothEnable((Activity) context);
            } else {
                getLastBlue();
            }
        }

        /**
         * 如果有已配对的设备，设置最后一次使用的设备为默认设备
         */
        private void getLastBlue() {
            // The returned string is read as a name line and an address line joined by a newline;
            // for example "ReaderA\nADDR" shows ReaderA and passes ReaderA and ADDR to the reader.
            // An empty result leaves the button disabled.
            String device = idReaderManager.setBlueToothToPairDevices(blueToothManager.getBondedDevices());
            if (!TextUtils.isEmpty(device)) {
                tvDrviceName.setText(device.split("\n")[0]);
                idReaderManager.setSelectDeviceInfo(device.split("\n")[0], device.split("\n")[1]);
                updateBtnReadCar(true, CommonUtils.getResString(R.string.read_card));
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_read_car:
                    // The button is disabled and relabelled before readBlue, so it cannot be
                    // tapped again while a read is in progress; both readCarSucceed and
                    // readCarError enable it again.
                    updateBtnReadCar(false, CommonUtils.getResString(R.string.reading_card));
                    idReaderManager.readBlue();
                    break;
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_error: //蓝牙未开启，点击开启蓝牙
                    if (errorClickble) {
                        blueToothManager.blueToothEnable((Activity) context);
                    }
                    break;
                case R.id.tv_select_device:
                    // The dialog shares this builder's blueToothManager, and the chosen device
                    // comes back through onSelectDevice.
                    new DeviceListDialog.Builder(context, blueToothManager)
                            .setOnSelectDeviceListener(this)
                            .show();
                    break;
            }
        }

        /**
         * The clickable flag also picks the background: the normal drawable when enabled, the grey
         * one when disabled.
         */
        private void updateBtnReadCar(boolean clickble, String msg) {
            btnReadCar.setClickable(clickble);
            btnReadCar.setBackgroundResource(clickble ? R.drawable.road_newpatrol_btn_bg : R.drawable.road_newpatrol_btn_bg_hui_n);
            btnReadCar.setText(msg);
        }

        public interface OnReadCarListener {
            void onReadCar(View view, IdCarInfo carInfo, String name, String numer, String address);
        }

        @Override
        public void onSelectDevice(String info, String adress) {

            updateBtnReadCar(true, CommonUtils.getResString(R.string.read_card));
            tvDrviceName.setText(info.replace("\n", ""));
            idReaderManager.setSelectDeviceInfo(info, adress);

            ReadCarSPHelper.getInstance().setBlueDeviceName(info.split("\n")[0]);
            ReadCarSPHelper.getInstance().setBlueDeviceAddress(adress);
        }

        /**
         * When Bluetooth is opened, the error is hidden and a paired device is preselected. When
         * it is turned off, a clickable prompt to re-enable is shown. Connect and disconnect
         * events are ignored, and error messages are shown as they are.
         */
        BlueToothManager.BlueToothListener blueToothListener = new BlueToothManager.BlueToothListener() {
            @Override
            public void blueToothOpen() {
                errorClickble = false;
                tvError.setVisibility(View.GONE);
                getLastBlue();
                ToastUtil.showInfo(context, CommonUtils.getResString(R.string.bluetooth_on));
            }

            @Override
            public void blueToothDisable() {
                errorClickble = true;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(CommonUtils.getResString(R.string.bluetooth_is_turned_off_click_to_turn_on));
            }

            @Override
            public void blueDeviceConnected() {

            }

            @Override
            public void blueDeviceDisConnected() {

            }

            @Override
            public void error(String msg) {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(msg);
            }
        };

        /**
         * A null info counts as a failed read. On success the name is the Chinese name for
         * foreigners and the plain name for everyone else. The listener gets (name, number,
         * address) in the interface's order, and the popup closes after the callback returns.
         */
        IdReaderManager.ReadCarListener readCarListener = new IdReaderManager.ReadCarListener() {

            @Override
            public void readCarSucceed(IdCarInfo info) {
                updateBtnReadCar(true, CommonUtils.getResString(R.string.read_card));
                carInfo = info;
                if (info == null) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(CommonUtils.getResString(R.string.read_failed));
                    return;
                }
                tvError.setVisibility(View.GONE);
                String name = info.isForeigner() ? info.getChineseName() : info.getName();
                String address = info.getAddress();
                String number = info.getCardNo();

                if (onReadCarListener != null) {
                    onReadCarListener.onReadCar(view, info, name, number, address);
                }
                dismiss();
            }

            @Override
            public void readCarError(String msg) {
                updateBtnReadCar(true, CommonUtils.getResString(R.string.read_card));
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(msg);
            }
        };

        /**
         * Null-checked because the Bluetooth manager is expected to exist once construction has
         * finished.
         */
        public void onDestroy() {
            if (blueToothManager != null) {
                blueToothManager.onDestory(context);
            }
        }

        /**
         * Null-checked because idReaderManager is never created when Bluetooth initialisation
         * fails.
         */
        public void onStop() {
            if (idReaderManager != null) {
                idReaderManager.onStop();
            }
        }

        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        public Builder setOnReadCarListener(OnReadCarListener onClickListener) {
            this.onReadCarListener = onClickListener;
            return this;
        }
    }
}
