/*
 * Lets the user type any URL and open it in VideoPlayActivity as a non-local, non-stream video.
 */
package com.pelvetec.lz.main.activity.unmannedplane;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class VideoTestPlayActivity extends BaseActivity {

    private EditText etUrl;
    private TextView tvStart;

    @Override
    public int setContentViewId() {
        return R.layout.activity_test_video_play;
    }

    @Override
    public void initFindView() {
        etUrl = findView(R.id.et_url);
        tvStart = findView(R.id.tv_start);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvStart.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.startIntent(instance, etUrl.getText().toString(), false, false);
            }
        }));
    }
}
