/*
 * Shows a dialog that lists bonded Bluetooth devices and, on demand, newly discovered ones, and
 * reports the one the user taps. The nested Builder creates, sizes and fills the dialog in its
 * constructor, reading bonded devices from BlueToothManager. It also registers itself as the
 * manager's discovery listener, the search icon's click listener and the dialog's dismiss
 * listener. A tap on the search icon starts discovery and a looping ring animation, and found
 * devices stream into the second list until the manager reports the scan ended. Tapping any row
 * cancels discovery, passes name and address to OnSelectDeviceListener and dismisses, and every
 * dismissal cancels discovery and ends the animation.
 */
package com.pelvetec.lz.srreader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.srreader.adapter.BlueToothSearchAdapter;
import com.pelvetec.lz.utils.BlueToothManager;
import com.pelvetec.lz.utils.CommonUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends Dialog
{
    public DeviceListDialog(Context context)
    {
        super(context);
    }

    public DeviceListDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    /**
     * Receives the tapped row split into name and address, just before the dialog is dismissed;
     * nothing is reported when no listener was set.
     */
    public interface OnSelectDeviceListener
    {
        void onSelectDevice(String name, String address);
    }

    /**
     * Owns the dialog, its views and both backing lists; one Builder serves one dialog, because
     * everything is created and filled in the constructor rather than in show().
     */
    public static class Builder implements DialogInterface.OnDismissListener, View.OnClickListener
    {

        private Context context;
        private BlueToothManager blueToothManager;
        private DeviceListDialog dialog;
        private View layout;
        private ImageView ivBlueToothSearch;
        private ImageView animBorder, animBorder2, animBorder3;//scan anim
        private TextView tvNoDevice,tvNoPairDevice,tvHint;
        private RecyclerView newDevicesListView,pairedListView;
        private BlueToothSearchAdapter mPairedDevicesArrayAdapter, mNewDevicesArrayAdapter;
        private OnSelectDeviceListener onSelectDeviceListener;

        /**
         * Each entry is one device as name, newline, address; the click handler relies on the
         * address being the last 17 characters of that string.
         */
        private List<String> mPairedList = new ArrayList<>();
        private List<String> mNewDeviceList = new ArrayList<>();

        /**
         * Fraction of screen height used for both the content view and the window, so 0.77 of a
         * 1920-pixel display gives 1478 pixels.
         */
        private float heightScale = 0.77f;

        // Debugging
        private static final String TAG = "DeviceListActivity";
        private static final boolean D = true;


        BaseRecycleViewAdapter_T.OnItemClickListner mDeviceClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner()
        {
            // The item o is a row string taken from one of the two backing lists, both of which
            // share this listener.
            @Override
            public void onItemClickListner(View v, int i, Object o)
            {

                // Cancel discovery because it's costly and we're about to connect
                blueToothManager.cancelDiscovery();

                // Get the device MAC address, which is the last 17 chars in the View
                String info = (String) o;
                // For the row "SR01\n00:11:22:33:44:55" of length 22, address is the substring
                // from index 5 and btName is "SR01\n", which keeps the newline separator.
                String address = info.substring(info.length() - 17);
                String btName = info.substring(0, info.length() - 17);
                if(onSelectDeviceListener!=null)
                onSelectDeviceListener.onSelectDevice(btName,address);
                // Dismissing also fires onDismiss, which cancels discovery once more and ends the
                // search animation.
                dialog.dismiss();

            }
        };
        BlueToothManager.BlueToothDeviceListener blueToothDeviceListener = new BlueToothManager.BlueToothDeviceListener()
        {
            // Called once per discovered device. Bonded devices are skipped and left to the paired
            // list, nameless ones are dropped, and a name and address already present is not added
            // twice, though the adapter is refreshed on every named report.
            @Override
            public void foundDevice(BluetoothDevice device)
            {
                // 如果发现设备是已经配对的，就放过
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) return;

                //防止设备名字为空崩溃，Not crash when blueDevices name  is null
                if (device != null && device.getName() != null
                        && !device.getName().equals(""))
                {
                    // 添加到数组
                    if (!mNewDeviceList.contains(device.getName() + "\n"
                            + device.getAddress()))
                    {
                        mNewDeviceList.add(device.getName() + "\n"
                                + device.getAddress());
                    }
                    // 更新
                    mNewDevicesArrayAdapter.updateAll(mNewDeviceList);

                }
            }

            @Override
            public void scanDeviceEnd()
            {
               // Runs when the manager reports discovery finished; the no-device label appears
               // only if this scan added nothing, then the hint text changes and the ring
               // animation is ended.
               if (mNewDeviceList.size() == 0)
               {
                  tvNoDevice.setVisibility(View.VISIBLE);
               }
               tvHint.setText("搜索完毕");
               searchAnimStop();
            }
        };

        /**
         * Everything is built up front, from the styled dialog and inflated layout to its size,
         * listeners and the bonded-device list via init(); show() only displays it.
         */
        public Builder(Context context, BlueToothManager blueToothManager)
        {
            this.context = context;
            this.blueToothManager = blueToothManager;
            dialog = new DeviceListDialog(context, R.style.Dialog);//creating dialog style
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.idread_device_list, null);
            // The content view asks for 90% of CommonUtils' screen width and heightScale of its
            // height, so a 1080 by 1920 screen gives 972 by 1478 pixels.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().x * 90/100, (int) (CommonUtils.getScreenMetrics().y * heightScale)));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // The window is sized separately from the display metrics at 80% width, so on the same
            // 1080-pixel display it is 864 pixels wide.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = (int) (d.heightPixels * heightScale);
            window.setAttributes(lp);
            //添加Dialog的layout到窗口并设置大小:
            window.setContentView(layout);//Add the dialog layout to window
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // With the Builder as dismiss listener, every dismissal, whether by outside tap, back
            // key or row selection, runs onDestroy.
            dialog.setOnDismissListener(this);
            init();
        }


        public Builder setOnSelectDeviceListener(OnSelectDeviceListener onSelectDeviceListener)
        {
            this.onSelectDeviceListener = onSelectDeviceListener;
            return this;
        }

        /**
         * Binds the views, gives each list its own adapter over its own backing list, hooks the
         * shared row click listener and the discovery listener, then loads bonded devices.
         */
        private void init()
        {

            ivBlueToothSearch = (ImageView) layout.findViewById(R.id.iv_bluetooth_search);
            animBorder = (ImageView) layout.findViewById(R.id.circleImageView);
            animBorder2 = (ImageView) layout.findViewById(R.id.circleImageView2);
            animBorder3 = (ImageView) layout.findViewById(R.id.circleImageView3);

            pairedListView = (RecyclerView) layout.findViewById(R.id.paired_devices);
            newDevicesListView = (RecyclerView) layout.findViewById(R.id.new_devices);

            tvNoPairDevice = (TextView) layout.findViewById(R.id.tv_no_pair_device);
            tvNoDevice = (TextView) layout.findViewById(R.id.tv_no_device);
            tvHint = (TextView) layout.findViewById(R.id.tv_hint);

            ivBlueToothSearch.setOnClickListener(this);

            // Initialize array adapters. One for already paired devices and
            // one for newly discovered devices
            mPairedDevicesArrayAdapter = new BlueToothSearchAdapter(context, R.layout.idread_device_name, mPairedList);
            pairedListView.setLayoutManager(new LinearLayoutManager(context));
            pairedListView.setAdapter(mPairedDevicesArrayAdapter);

            //new
            mNewDevicesArrayAdapter = new BlueToothSearchAdapter(context, R.layout.idread_device_name, mNewDeviceList);
            newDevicesListView.setLayoutManager(new LinearLayoutManager(context));
            newDevicesListView.setAdapter(mNewDevicesArrayAdapter);

            //set listener 此处就不用ondestory取消监听器了
            mPairedDevicesArrayAdapter.setOnItemClickListner(mDeviceClickListener);
            mNewDevicesArrayAdapter.setOnItemClickListner(mDeviceClickListener);
            blueToothManager.setBlueToothDeviceListener(blueToothDeviceListener);


            // The no-paired label starts hidden and is shown only when the manager returns no
            // bonded devices.
            tvNoPairDevice.setVisibility(View.GONE);
            // Get a set of currently paired devices
            List<BluetoothDevice> pairedDevices = blueToothManager.getBondedDevices();

            // If there are paired devices, add the first five to the list and unpair the rest
            if (pairedDevices.size() > 0)
            {
                // Keeps the first five bonded devices in list order and removes the bond of every
                // later one, so with seven bonded devices indices 0 to 4 are listed and 5 and 6
                // are unpaired.
                int i = 0;
                for (BluetoothDevice device : pairedDevices)
                {
                    if (i < 5)
                        mPairedList.add(device.getName() + "\n" + device.getAddress());
                    else
                        unpairDevice(device.getAddress());
                    i++;
                }
            } else
            {
                tvNoPairDevice.setVisibility(View.VISIBLE);
            }
            // Refreshes the adapter once the backing list is filled; the adapter was built over
            // this same list object.
            mPairedDevicesArrayAdapter.updateAll(mPairedList);
        }

        @Override
        public void onClick(View v)
        {
            // Only the search icon is given this listener, so this is the sole branch that acts.
            if (v.getId() == R.id.iv_bluetooth_search)
            {
                tvHint.setText("正在搜索中，请耐心等待");
                doDiscovery();
            }
        }

        /**
         * Pulses three ring images outward to 1.1 scale from 0.3, 0.4 and 0.5, with cycles of
         * 1200, 900 and 600 ms whose starts are staggered by 0, 300 and 600 ms.
         */
        private void searchAnim()
        {
            // 动画
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(animBorder,
                    "scaleX", 0.3f, 1.1f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(animBorder,
                    "scaleY", 0.3f, 1.1f);

            ObjectAnimator animatorScaleXSmall = ObjectAnimator.ofFloat(
                    animBorder3, "scaleX", 0.5f, 1.1f);
            ObjectAnimator animatorScaleYSmall = ObjectAnimator.ofFloat(
                    animBorder3, "scaleY", 0.5f, 1.1f);

            ObjectAnimator animatorScaleX2 = ObjectAnimator.ofFloat(animBorder2,
                    "scaleX", 0.4f, 1.1f);
            ObjectAnimator animatorScaleY2 = ObjectAnimator.ofFloat(animBorder2,
                    "scaleY", 0.4f, 1.1f);

            // Every animator repeats forever, so the set keeps running until searchAnimStop ends
            // it.
            animatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
            animatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorScaleXSmall.setRepeatCount(ValueAnimator.INFINITE);
            animatorScaleYSmall.setRepeatCount(ValueAnimator.INFINITE);
            animatorScaleX2.setRepeatCount(ValueAnimator.INFINITE);
            animatorScaleY2.setRepeatCount(ValueAnimator.INFINITE);

            animatorScaleX2.setStartDelay(300);
            animatorScaleY2.setStartDelay(300);
            animatorScaleXSmall.setStartDelay(600);
            animatorScaleYSmall.setStartDelay(600);

            animatorScaleX.setDuration(1200);
            animatorScaleY.setDuration(1200);
            animatorScaleXSmall.setDuration(600);
            animatorScaleYSmall.setDuration(600);
            animatorScaleX2.setDuration(900);
            animatorScaleY2.setDuration(900);

            // Each search ends the previous set before creating a new one and replacing the
            // reference.
            searchAnimStop();
            animationSet = new AnimatorSet();
            // Each play with pairs the X and Y scale of one ring so it grows evenly; the three
            // pairs start together and only their delays separate them.
            animationSet.play(animatorScaleX).with(animatorScaleY);
            animationSet.play(animatorScaleXSmall).with(animatorScaleYSmall);
            animationSet.play(animatorScaleX2).with(animatorScaleY2);
            animationSet.start();
        }

        /**
         * Null until the first search, afterwards the most recently started set.
         */
        private AnimatorSet animationSet;

        private void searchAnimStop()
        {
            // Ending is skipped when no set exists or it is not running, so calling this before
            // any search or more than once does nothing.
            if (animationSet != null && animationSet.isRunning())
            {
                animationSet.end();
            }
        }

        /**
         * Start device discover with the BluetoothAdapter
         */
        private void doDiscovery()
        {
            if (D) Log.d(TAG, "doDiscovery()");
            // 如果它已经在搜索，就停止它
            blueToothManager.cancelDiscovery();
            // 得到设备和beginin搜索外设
            blueToothManager.foundDevices();
            searchAnim();
            // Hides the label left from an earlier empty scan until scanDeviceEnd decides again.
            tvNoDevice.setVisibility(View.GONE);
        }

        /**
         * Calls BluetoothDevice's removeBond by reflection, as it is not part of the public API;
         * any failure, such as a missing method or bad address, is only logged.
         */
        private void unpairDevice(String blueaddress)
        {
            try
            {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(blueaddress);
                Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                m.invoke(device, (Object[]) null);
            } catch (Exception e)
            {
                Log.e(TAG, e.getMessage());
            }
        }

        /**
         * Not a lifecycle callback; it runs only from onDismiss, stopping discovery when a manager
         * is present and ending the animation.
         */
        protected void onDestroy()
        {
            // Make sure we're not doing discovery anymore
            if (blueToothManager != null)
            {
                blueToothManager.cancelDiscovery();
            }
            searchAnimStop();
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            onDestroy();
        }

        public DeviceListDialog show()
        {
            // The context must be an AppCompatActivity or this cast throws; a finishing activity
            // skips showing, yet the dialog is returned either way.
            if (!((AppCompatActivity) context).isFinishing())
                dialog.show();
            return dialog;
        }
    }
}
