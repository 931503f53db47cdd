package com.pelvetec.lz.srreader;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelvetec.lz.R;

import java.lang.reflect.Method;
import java.util.Set;

public class DeviceListActivity extends Activity {
	public static String EXTRA_DEVICE_ADDRESS = "device_address";
	public static String EXTRA_DEVICE_NAME = "device_name";
	private BluetoothAdapter bluetoothAdapter;
	private ArrayAdapter<String> pairedDevicesAdapter;
	private ArrayAdapter<String> newDevicesAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 6.0) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,}, 10001);
		}

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.idread_device_list);
		setTitle(R.string.select_device);
		// Preset so that leaving without a selection reports RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		
		Button scanButton = (Button) findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDiscovery2();
				// The scan button is hidden after one press.
				v.setVisibility(View.GONE);
			}
		});

		// Initialize array adapters. One for already paired devices and
		// one for newly discovered devices
		pairedDevicesAdapter = new ArrayAdapter<String>(this,
				R.layout.idread_device_name);
		newDevicesAdapter = new ArrayAdapter<String>(this,
				R.layout.idread_device_name);

		// Find and set up the ListView for paired devices
		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);

		// Find and set up the ListView for newly discovered devices
		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		// Register for broadcasts when a device is discovered
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// The same receiver handles both actions; the single unregister in onDestroy covers both.
		this.registerReceiver(discoveryReceiver, filter);

		// Register for broadcasts when discovery has finished
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(discoveryReceiver, filter);

		// Get the local Bluetooth adapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Get a set of currently paired devices
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter
				.getBondedDevices();

		int count = 0;
		// If there are paired devices, add each one to the ArrayAdapter;
		// paired devices beyond the first five are unpaired
		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				// Only the first five bonded devices are listed and the rest are unpaired. Which
				// five depends on the set's iteration order.
				if(count < 5) {
					pairedDevicesAdapter.add(device.getName() + "\n"
							+ device.getAddress());
				}
				else {
					unpairDevice(device.getAddress());
				}

				count++;
			}
		} else {
			String noDevices = getResources().getText(R.string.none_paired)
					.toString();
			pairedDevicesAdapter.add(noDevices);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Make sure we're not doing discovery anymore
		if (bluetoothAdapter != null) {
			// Discovery is adapter-wide and keeps running after the activity is gone unless it is
			// cancelled here.
			bluetoothAdapter.cancelDiscovery();
		}

		// Unregister broadcast listeners
		this.unregisterReceiver(discoveryReceiver);
	}

	private void doDiscovery2() {
		Log.d("DeviceListActivity", "doDiscovery()");
		// Indicate scanning in the title
		setProgressBarIndeterminateVisibility(true);
		setTitle(R.string.scanning);
		// Turn on sub-title for new devices
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
		// If we're already discovering, stop it
		if (bluetoothAdapter.isDiscovering()) {
			// Cancelling first restarts a scan that is already in progress.
			bluetoothAdapter.cancelDiscovery();
		}
		// Request discover from BluetoothAdapter
		bluetoothAdapter.startDiscovery();
	}

	// The on-click listener for all devices in the ListViews
	private OnItemClickListener deviceClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
			// Discovery is stopped before returning a device, since an ongoing scan slows later
			// connections.
			bluetoothAdapter.cancelDiscovery();
			// Get the device MAC address, which is the last 17 chars in the
			// View
			String info = ((TextView) v).getText().toString();
			if (info.length() < 17
					|| !BluetoothAdapter.checkBluetoothAddress(info.substring(info.length() - 17))) {
				return;
			}
			// Items are "name\naddress" and a MAC text is 17 characters, e.g. "00:11:22:33:44:55".
			// The name keeps the trailing "\n", which is stripped below.
			String address = info.substring(info.length() - 17);
			String name = info.substring(0, info.length() - 17);
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
			intent.putExtra(EXTRA_DEVICE_NAME, name.replace("\n", ""));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				if (device.getBondState() != BluetoothDevice.BOND_BONDED
						&& device != null && device.getName() != null && !device.getName().equals("")) {
					// ACTION_FOUND can fire more than once per device; the position check keeps
					// each entry once.
					if (newDevicesAdapter.getPosition(device.getName() + "\n"
							+ device.getAddress()) == -1) {
						// Add the name and address to an array adapter to show
						// in a ListView
						newDevicesAdapter.add(device.getName() + "\n"
								+ device.getAddress());
					}
				}
				// When discovery is finished, change the Activity title
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				setProgressBarIndeterminateVisibility(false);
				setTitle(R.string.select_device);
				// The placeholder is shown only when the scan found nothing.
				if (newDevicesAdapter.getCount() == 0) {
					String noDevices = getResources().getText(R.string.none_found).toString();
					newDevicesAdapter.add(noDevices);
				}
			}
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 10001: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				}
				return;
			}
		}
	}

	/**
	 * removeBond is not public API and is called by reflection. Any failure is only logged.
	 */
	private void unpairDevice(String address) {

		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			BluetoothDevice device = adapter.getRemoteDevice(address);
			Method m = device.getClass()
					.getMethod("removeBond", (Class[]) null);
			m.invoke(device, (Object[]) null);
		} catch (Exception e) {
			Log.e("DeviceListActivity", e.getMessage());
		}
	}
}
