/*
 * Shows the details of one DynamicInfo record passed in through the launching Intent.
 * startInstance puts the record under the "info" key, and init reads it back under the same key
 * before filling in the views.
 */
package com.pelvetec.lz.main.activity.credit.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

/**
 * 动态评价详情
 */
public class DynamicInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle, tvLv, tvRemark, tvFirmName, tvTime;
    private DynamicInfo info;

    /**
     * The record goes into the Intent as a Parcelable, so the key used here must match the one
     * read in init.
     */
    public static void startInstance(Context context, DynamicInfo info) {
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_dynamic_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvLv = findView(R.id.tv_lv);
        tvRemark = findView(R.id.tv_remark);
        tvFirmName = findView(R.id.tv_firm_name);
        tvTime = findView(R.id.tv_time);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_xypj_child_dtpj) + CommonUtils.getResString(R.string.info));
        // If no record was passed, every field stays as the layout defines it.
        if (info != null) {
            tvFirmName.setText(info.getName());
            tvLv.setText("B");
            tvRemark.setText("");
            // The creation time is formatted with DateTimeUtil.getTime before it is shown.
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));
        }
    }
}
