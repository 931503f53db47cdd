/*
 * Shows one road monitor's details and plays its stream in a JzvdStd player. startIntent passes a
 * RoadMonitorInfo as a parcelable extra under "info", and init reads that extra before initView
 * uses it. initView fills the name, channel number and colored status, then playUrl loads the app
 * URL as both the poster and the video through the JZMediaIjk engine. The fullscreen button opens
 * VideoPlayActivity with the same URL instead. The activity's resume, pause and destroy callbacks
 * are forwarded to JzvdStd's static playback controls.
 */
package com.pelvetec.lz.main.activity.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.jzvd.JzvdStd;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.monitor.RoadMonitorInfo;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class RoadMonitorInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private JzvdStd mJzvdStd;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvStatus;

    private RoadMonitorInfo info;

    /**
     * The "info" key must match the one read in init, and RoadMonitorInfo must be Parcelable for
     * getParcelableExtra to return it.
     */
    public static void startIntent(Context context, RoadMonitorInfo info) {
        Intent intent = new Intent(context, RoadMonitorInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_monitor_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        mJzvdStd = findView(R.id.videoplayer);
        tvName = findView(R.id.tv_name);
        tvCode = findView(R.id.tv_code);
        tvStatus = findView(R.id.tv_status);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.monitor_info));
        // The fullscreen listener is installed before the null check, so the button is always
        // overridden. With no info it does nothing, and the NoDoubleClickLisetener wrapper filters
        // repeated taps.
        mJzvdStd.fullscreenButton.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (info != null) {
                    VideoPlayActivity.startIntent(instance, info.getAppUrl(), false, true);
                }
            }
        }));

        // A missing extra shows "-" in every field and skips playUrl, which would otherwise
        // dereference info.
        if (info == null) {
            tvName.setText("-");
            tvCode.setText("-");
            tvStatus.setText("-");
            return;
        }

        tvName.setText(StringUtil.strEmptyBackLine(info.getMonitorName()));
        tvCode.setText(StringUtil.strEmptyBackLine(info.getChannelNum()));
        // The status text and its color both come from info, so the two stay in step.
        tvStatus.setText(info.getStatusStr());
        tvStatus.setTextColor(info.getStatusColor());

        playUrl();
    }

    private void playUrl() {
        String url = info.getAppUrl();
        // The poster image is requested from the same app URL that is then played.
        ImageLoader.imgLoaderCenterCrop(instance, mJzvdStd.posterImageView, url);
        // The player gets an empty title and 0 as its screen argument, and is started at once
        // without waiting for a tap.
        mJzvdStd.setUp(url, "", 0, JZMediaIjk.class);
        mJzvdStd.startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every video, and resuming asks JzvdStd to continue playback.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.backPress();
    }

}
