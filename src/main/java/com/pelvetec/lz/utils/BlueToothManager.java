/*
 * Wraps the default Bluetooth adapter. initBluetooth stores the adapter and registers a broadcast
 * receiver on the given Context, and onDestory unregisters it, so both calls need the same
 * Context. The receiver turns system broadcasts into callbacks. Adapter on and off events and
 * device connects and disconnects go to BlueToothListener. Devices found during discovery are
 * appended to an internal list and, together with the end of discovery, reported to
 * BlueToothDeviceListener. Both listeners are optional and are set through setters that return
 * this for chaining.
 */
package com.pelvetec.lz.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BlueToothManager {

    public String TAG = "blueTooth";
    private BluetoothAdapter mBluetoothAdapter;

    public BlueToothManager setBlueToothListener(BlueToothListener blueToothListener) {
        this.blueToothListener = blueToothListener;
        return this;
    }

    private BlueToothListener blueToothListener;
    /**
     * blueToothEnable passes this request code, so the calling Activity receives the user's answer
     * in onActivityResult under it.
     */
    public static final int REQUEST_ENABLE_BT = 10;

    private BluetoothMonitorReceiver bleListenerReceiver;

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * 初始化蓝牙
     *
     * @param context 上下文
     * @return 如果返回为true，代表支持蓝牙，false代表设备不支持蓝牙
     */
    public boolean initBluetooth(final Context context) {
        //权限请求
        if (Build.VERSION.SDK_INT >= 6.0) {
            // The cast requires a FragmentActivity, and any other Context throws
            // ClassCastException. The permission result arrives asynchronously and only shows a
            // toast when denied. Initialisation continues either way.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        Toast.makeText(context, "获取蓝牙需要开启定位权限！", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // Without a default adapter, false is returned before any receiver is registered.
        if ((mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null) {
            return false;
        } else {
            initReceicer(context);
            return true;
        }
    }

    private void initReceicer(Context context) {
        // The filter covers adapter state changes, ACL connects and disconnects, found devices and
        // discovery end. The registration stays active until onDestory.
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //蓝牙打开或者关闭
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //断开连接
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        //建立连接
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        //发现设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //搜索结束
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        context.registerReceiver(bleListenerReceiver, intentFilter);
    }

    /**
     * Holds the paired devices. getBondedDevices clears and refills this same object, so lists
     * handed out earlier change with each call.
     */
    private List<BluetoothDevice> pairBluetoothDeviceList = new ArrayList<>();
    /**
     * Holds the devices seen since the last foundDevices call. The receiver appends without
     * checking, so a device reported twice appears twice.
     */
    private List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();

    /**
     * 判断蓝牙是否打开
     *
     * @return 如果返回为true，代表蓝牙打开，false代表设备关闭或者不支持蓝牙
     */
    public boolean isEnable() {

        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return mBluetoothAdapter.isEnabled();
        }
    }

    /**
     * 打开蓝牙
     *
     * @param context 上下文
     */
    public void blueToothEnable(Activity context) {
        // Does nothing when Bluetooth is already on. Otherwise it asks the system to show the
        // enable prompt. With no adapter stored, isEnable is false, so the request is still sent.
        if (!isEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * 关闭蓝牙
     *
     * @param context 上下文
     */
    public void blueToothDisable(Activity context) {
        if (isEnable()) {
            // Once the adapter reports STATE_OFF, the receiver calls blueToothDisable on the
            // listener.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.disable();
        }
    }

    /**
     * 获取已配对的设备
     */
    public List<BluetoothDevice> getBondedDevices() {
        // The list is refilled from the adapter's bonded set on every call. An empty set leaves it
        // empty.
        pairBluetoothDeviceList.clear();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                pairBluetoothDeviceList.add(device);
            }
        }
        return pairBluetoothDeviceList;
    }

    public List<BluetoothDevice> getPairBluetoothDeviceList() {
        // The field is set at construction and never reassigned in this class. It returns the list
        // last filled by getBondedDevices, which is empty before the first call.
        if (pairBluetoothDeviceList == null) {
            return new ArrayList<>();
        }
        return pairBluetoothDeviceList;
    }


    /**
     * 查找设备
     */

    public void foundDevices() {
        // Without an adapter this does nothing. Otherwise results arrive later as ACTION_FOUND
        // broadcasts, ending with ACTION_DISCOVERY_FINISHED.
        if (mBluetoothAdapter != null) {
            bluetoothDeviceList.clear();
            mBluetoothAdapter.startDiscovery();
        }
    }

    /***
     * 取消查找
     */
    public void cancelDiscovery() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    public void onDestory(Context context) {
        context.unregisterReceiver(bleListenerReceiver);
    }


    /**
     * Declared as an inner, non-static class so it can reach the manager's listeners and device
     * list.
     */
    public class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // The action is first mapped to a code (0 state change, 1 connected, 2
                // disconnected, 3 found, 4 discovery finished) and then dispatched. Any other
                // action keeps -1 and is ignored.
                int what = -1;
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        what = 1;
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        what = 0;
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        what = 2;
                        break;
                    case BluetoothDevice.ACTION_FOUND:
                        what = 3;
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        what = 4;
                        break;
                }
                switch (what) {
                    case 0:
                        // A missing extra defaults to 0, which matches none of the state
                        // constants. Only STATE_ON and STATE_OFF reach the listener, and the
                        // transitional states just log.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON:
                                //正在打开
                                Log.d(TAG, "蓝牙正在打开");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                //已经打开

                                Log.d(TAG, "蓝牙已经打开");
                                if (blueToothListener != null) {
                                    blueToothListener.blueToothOpen();
                                }
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Log.d(TAG, "蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                //已经关闭
                                Log.d(TAG, "蓝牙已经关闭");
                                if (blueToothListener != null) {
                                    blueToothListener.blueToothDisable();
                                }
                                break;
                        }
                        break;
                    case 1:
                        Log.d(TAG, "蓝牙设备已连接");
                        if (blueToothListener != null) {
                            blueToothListener.blueDeviceConnected();
                        }
                        break;
                    case 2:
                        Log.d(TAG, "蓝牙设备已断开");
                        if (blueToothListener != null) {
                            blueToothListener.blueDeviceDisConnected();
                        }
                        break;
                    case 3:
                        Log.d(TAG, "发现设备");
                        // The device is added to the list before the listener is told, so the list
                        // already contains it when foundDevice runs.
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        bluetoothDeviceList.add(bluetoothDevice);
                        if (blueToothDeviceListener != null) {
                            blueToothDeviceListener.foundDevice(bluetoothDevice);
                        }
                        break;
                    case 4:

                        Log.d(TAG, "扫描设备结束");
                        // At this point bluetoothDeviceList holds every device reported since the
                        // last foundDevices call.
                        if (blueToothDeviceListener != null) {
                            blueToothDeviceListener.scanDeviceEnd();
                        }
                        break;
                }
            }

        }
    }

    /**
     * Receives scan results only, separate from the state and connection listener.
     */
    private BlueToothDeviceListener blueToothDeviceListener;

    public BlueToothManager setBlueToothDeviceListener(BlueToothDeviceListener blueToothDeviceListener) {
        this.blueToothDeviceListener = blueToothDeviceListener;
        return this;
    }

    /**
     * Invoked from onReceive, which runs on the main thread for a receiver registered without a
     * Handler.
     */
    public interface BlueToothDeviceListener {
        void foundDevice(BluetoothDevice device);

        void scanDeviceEnd();
    }


    /**
     * 蓝牙相应监听
     */
    public interface BlueToothListener {

        /**
         * Called when the adapter reaches STATE_ON. blueToothDisable is called on STATE_OFF.
         */
        void blueToothOpen();

        void blueToothDisable();

        void blueDeviceConnected();

        void blueDeviceDisConnected();

        void error(String msg);
    }
}
