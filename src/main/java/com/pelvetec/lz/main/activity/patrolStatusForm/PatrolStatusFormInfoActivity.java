/*
 * Read-only detail screen for one patrol status record. start() launches it for a result, passing
 * the record as the parcelable extra "info". init reads the record back and editUi fills the date,
 * weather, line, pile, state, situation, recorder, handling result, handling date and signer
 * views. Text values go through StringUtil.strEmptyBackLine before they are shown.
 */
package com.pelvetec.lz.main.activity.patrolStatusForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;

public class PatrolStatusFormInfoActivity extends BaseActivity {
	private TextView tv_date;
	private TextView tv_weather;
	private TextView tv_line_name;
	private FormEditextView fev_pile;
	private FormEditextView fev_handle;
	private TextView tv_patrol_record;
	private FormEditextView fev_patrol_record;
	private TextView tv_result;
	private FormEditextView fev_result_date;
	private FormEditextView fev_result_people;
	private Toolbar toolbar;
	private TextView toolbarTitle;
	private PatrolStatusInfo info;
	/**
	 * Request code that start() passes to startActivityForResult, which is why start() takes an
	 * Activity.
	 */
	public static int requestCode = 206;
	public static int resultCode = 207;

	public static void start(Activity context, PatrolStatusInfo info) {
		Intent starter = new Intent(context, PatrolStatusFormInfoActivity.class);
		starter.putExtra("info", info);
		context.startActivityForResult(starter, requestCode);
	}

	@Override
	public int setContentViewId() {
		return R.layout.road_activity_patrol_status_form_info;
	}

	@Override
	public void initFindView() {
		toolbar = (Toolbar) findView(R.id.toolbar_activity);
		toolbarTitle = (TextView) findView(R.id.toolbar_title);

		tv_date = (TextView) findView(R.id.tv_date);
		tv_weather = (TextView) findView(R.id.tv_weather);
		tv_line_name = (TextView) findView(R.id.tv_line_name);
		fev_pile = (FormEditextView) findView(R.id.fev_pile);
		fev_handle = (FormEditextView) findView(R.id.fev_handle);
		tv_patrol_record = (TextView) findView(R.id.tv_patrol_record);
		fev_patrol_record = (FormEditextView) findView(R.id.fev_patrol_record);
		tv_result = (TextView) findView(R.id.tv_result);
		fev_result_date = (FormEditextView) findView(R.id.fev_result_date);
		fev_result_people = (FormEditextView) findView(R.id.fev_result_people);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		getIntentData();
		initView();
	}

	private void getIntentData() {
		// The extra is read under the same "info" key that start() writes.
		info = getIntent().getParcelableExtra("info");
	}

	private void initView() {
		initToolbar(toolbar, toolbarTitle, "巡查情况记录表");
		editUi();
	}

	private void editUi() {
		// With no record in the intent, the views keep their layout defaults.
		if (info == null) {
			return;
		}
		// The inspection time is in milliseconds and is shown as yyyy-MM-dd.
		tv_date.setText(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getInspectTime(), "yyyy-MM-dd")));
		tv_weather.setText(StringUtil.strEmptyBackLine(info.getWeather()));
		tv_line_name.setText(StringUtil.strEmptyBackLine(info.getLineNameSplice()));
		fev_pile.setValue(StringUtil.strEmptyBackLine(info.getPileSplice()));
		// A state of 1 shows "已完成"; any other value shows "未完成".
		fev_handle.setValue(info.getState() == 1 ? "已完成" : "未完成");
		tv_patrol_record.setText(StringUtil.strEmptyBackLine(info.getSituation()));
		fev_patrol_record.setValue(StringUtil.strEmptyBackLine(info.getRecorderName()));
		tv_result.setText(StringUtil.strEmptyBackLine(info.getHandleResult()));

		// The handling time is formatted as yyyy-MM-dd in the same way as the inspection date.
		fev_result_date.setValue(StringUtil.strEmptyBackLine(DateTimeUtil.longToString(info.getHandleTime(), "yyyy-MM-dd")));
		fev_result_people.setValue(StringUtil.strEmptyBackLine(info.getSignName()));
	}
}
