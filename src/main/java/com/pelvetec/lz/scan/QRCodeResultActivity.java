/*
 * Shows the raw text of a scan that scanRequest did not parse and that was not a URL, read from
 * the "result" extra. init reads the extra before building the view because initView displays that
 * field.
 */
package com.pelvetec.lz.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 扫码结果页
 */

public class QRCodeResultActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle, tvValue;
    private String result;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_qrcode_result;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvValue = findView(R.id.tv_value);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        data();
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "扫码结果");
        // A null or empty result leaves the layout's default text in place.
        if (result != null && !result.isEmpty()) {
            tvValue.setText(result);
        }
        tvValue.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void data() {
        // The key "result" must match the extra name CustomCaptureActivity puts on the intent.
        result = this.getIntent().getStringExtra("result");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_value:

                break;
            default:
                break;
        }
    }
}
