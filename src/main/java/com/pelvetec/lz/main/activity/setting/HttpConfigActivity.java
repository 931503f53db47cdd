/*
 * Lets the user turn on a custom server address and edit it, keeping both values in a private
 * SharedPreferences file named "HttpConfig". initUI restores the switch and the saved address.
 * Toggling the switch shows or hides the address section and saves the flag. The edit button moves
 * between editing and locked modes. Confirming saves the text, writes it into HttpConfig's static
 * SERVER field and calls clean on ServiceFactory and NetRequest. The static getters let other code
 * read the saved values without an instance of this screen.
 */
package com.pelvetec.lz.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.utils.CommonUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;

public class HttpConfigActivity extends UI implements View.OnClickListener {
	private LinearLayout llHttpConfig;
	private SwitchButton sbHttpConfig;
	private Button btnEdit;
	private TextInputEditText tietHttpInput;

	private boolean bHttpConfig;
	private String sHttpAddr;

	/**
	 * Preference keys for the switch state and the saved address within the "HttpConfig"
	 * preferences file.
	 */
	private static final String BHTTPCONFIG  = "BOOL_HTTP_CONFIG";
	private static final String SHTTPADDR = "S_HTTP_ADDR";

	/**
	 * 启动Activity
	 *
	 * @param context
	 */
	public static void start(Context context) {
		start(context, null);
	}

	/**
	 * 启动Activity
	 *
	 * @param context
	 * @param extras
	 */
	public static void start(Context context, Intent extras) {
		Intent intent = new Intent();
		intent.setClass(context, HttpConfigActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of this screen in the task instead
		// of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (extras != null) {
			intent.putExtras(extras);
		}

		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_http_config);
		initUI();
	}
	private void initUI() {
		ToolBarOptions options = new ToolBarOptions();
		options.titleId = R.string.http_config;
		options.navigateId = R.drawable.ic_back;
		setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);
		llHttpConfig = findView(R.id.ll_sound_vibrate);
		sbHttpConfig = findView(R.id.st_not_disturb);
		btnEdit = findView(R.id.btn_http_edit);
		btnEdit.setOnClickListener(this);
		tietHttpInput = findView(R.id.tiet_http);
		bHttpConfig = getBool(BHTTPCONFIG);

		// A zero duration makes the restored state appear without animation; 250 ms is then
		// restored for user taps. The listener is attached only after setChecked, so restoring the
		// state does not call saveBool.
		sbHttpConfig.setAnimationDuration(0);
		sbHttpConfig.setChecked(bHttpConfig);
		sbHttpConfig.setAnimationDuration(250L);
		sbHttpConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bHttpConfig = isChecked;
				llHttpConfig.setVisibility(bHttpConfig ? View.VISIBLE : View.GONE);

				saveBool(BHTTPCONFIG, bHttpConfig);
			}
		});

		// getString returns null when no address is saved; null or empty text opens the screen in
		// edit mode with the OK label.
		sHttpAddr = getString(SHTTPADDR);
		tietHttpInput.setText(sHttpAddr);
		if (sHttpAddr == null || "".equals(sHttpAddr)) {
			tietHttpInput.setEnabled(true);
			btnEdit.setText(CommonUtils.getResString(R.string.ok));
		}

		llHttpConfig.setVisibility(bHttpConfig ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_http_edit:
			// An enabled field means the button confirms. A successful save locks the field and
			// shows "修改". A failed reflection write leaves it editable. A disabled field means the
			// button unlocks editing.
			if (tietHttpInput.isEnabled()) {
				if (saveHttpConfig()) {
					btnEdit.setText("修改");
					tietHttpInput.setEnabled(false);
				} else {
					btnEdit.setText(CommonUtils.getResString(R.string.ok));
					tietHttpInput.setEnabled(true);
				}
			} else {
				btnEdit.setText(CommonUtils.getResString(R.string.ok));
				tietHttpInput.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	private boolean saveHttpConfig() {
		boolean succ = true;
		String serverAddr = tietHttpInput.getText().toString();
		// The text is saved before the reflection attempt, so it stays stored even when updating
		// the field fails; empty text is saved as is.
		saveString(SHTTPADDR, serverAddr);
		// 字段修改
		try {
			// Writes the address into HttpConfig's SERVER field at runtime and clears the cached
			// services, so the next requests use it. Any reflection failure is caught and reported
			// as false.
			Field field = HttpConfig.class.getDeclaredField("SERVER");
			field.setAccessible(true);

			// The target is null because SERVER is a static field.
			field.set(null, serverAddr);
			ServiceFactory.clean();
			NetRequest.clean();
		} catch (Exception e) {
			succ = false;
			e.printStackTrace();
		}
		return succ;
	}

	private static void saveString(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static String getString(String key) {
		return getSharedPreferences().getString(key, null);
	}

	private static void saveBool(String key, boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static boolean getBool(String key) {
		// Returns false when the key has never been saved, so the custom address section starts
		// hidden.
		return getSharedPreferences().getBoolean(key, false);
	}

	private static SharedPreferences getSharedPreferences() {
		// All four helpers share this file; apply writes asynchronously, so a read right after a
		// save still sees the new value in memory.
		return DemoCache.getContext().getSharedPreferences("HttpConfig", Context.MODE_PRIVATE);
	}
}
