/*
 * Plays a video in a JzvdStd player in a full-screen window, picking one of three paths. A local
 * file is played directly. An rtmp or rtsp URL, or any URL flagged as a stream, uses the IJK media
 * engine. Any other network URL goes through the app's proxy with one quality entry. The intent
 * extras "url", "isLocate", "isRtmp" and an optional "ishScreen" choose the path and whether
 * landscape is forced. Only the two network paths create the sensor manager, so onResume and
 * onPause register the auto-fullscreen accelerometer listener only for them. onPause also releases
 * all videos.
 */
package com.pelvetec.lz.main.activity.unmannedplane;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.pelvetec.lz.R;
import com.pelvetec.lz.RoadManageApp;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.LinkedHashMap;

/**
 * 1.播放网络视频
 * 2.播放rtmp/rtsp流
 * 3.播放本地视频
 */
public class VideoPlayActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private JzvdStd mJzvdStd;
    private String url = "";
    //是否是本地视频
    private boolean isLocate = false;

    //是否是rtmp协议
    private boolean isRtmp = false;

    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    SensorManager mSensorManager;


    /**
     * The "ishScreen" extra is not set here, so init reads it as false and leaves the orientation
     * free.
     */
    public static void startIntent(Context context, String url, boolean isLocate, boolean isRtmp) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLocate", isLocate);
        intent.putExtra("isRtmp", isRtmp);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String url, boolean isLocate, boolean isRtmp, boolean ishScreen) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLocate", isLocate);
        intent.putExtra("isRtmp", isRtmp);
        intent.putExtra("ishScreen", ishScreen);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_unmannedplane_vedio;
    }

    @Override
    public void initFindView() {
        mJzvdStd = findView(R.id.videoplayer);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        boolean ishScreen = getIntent().getBooleanExtra("ishScreen",false);
        if(ishScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Hides the status bar on every path, whether or not landscape was requested.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // data must run before initVideo, because initVideo branches on the flags it reads and
        // plays the url it sets.
        data();
        initUi();
        initVideo();
    }

    private void initUi() {
        //隐藏全屏按钮
        mJzvdStd.fullscreenButton.setVisibility(View.INVISIBLE);
        mJzvdStd.backButton.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        url = getIntent().getStringExtra("url");
        isLocate = getIntent().getBooleanExtra("isLocate", false);
        isRtmp = getIntent().getBooleanExtra("isRtmp",false);
    }

    /**
     * 初始化判断视频布局
     */
    private void initVideo() {
        // isLocate is checked first, so a local video never goes through the stream or proxy
        // paths, even if isRtmp is true.
        if (isLocate) {
            locateVedio();
        } else {
            networkVedio();
        }
    }


    /**
     * 本地视频
     */
    private void locateVedio() {
        // The local path is passed straight to the player without the proxy. The same path is also
        // used to load the poster image.
        mJzvdStd.setUp(url, "", 1);
        ImageLoader.imgLoaderCenterCropNoPlace(instance, mJzvdStd.posterImageView, url);
        //不保存播放进度
        Jzvd.SAVE_PROGRESS = false;
        mJzvdStd.startVideo();

    }


    /**
     * 网络视频，rtmp/rtsp流交给rtmpVedio处理
     */
    private void networkVedio() {
        if(!TextUtils.isEmpty(url)&&(url.startsWith("rtmp://") || url.startsWith("rtsp://")|| isRtmp)){
            rtmpVedio();
        }else{
            // The map holds one quality entry, and currentUrlIndex 0 selects it. LinkedHashMap
            // keeps insertion order, so the index matches that entry.
            LinkedHashMap map = new LinkedHashMap();
            // The proxied URL is used for playback only; the poster below still loads from the
            // original url.
            String proxyUrl = RoadManageApp.getProxy(this).getProxyUrl(url);
            map.put("高清", proxyUrl);
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = false;
            jzDataSource.currentUrlIndex = 0;
            jzDataSource.headerMap.put("key", "value");
            // Together with SAVE_PROGRESS being false, this makes playback start from the
            // beginning each time.
            mJzvdStd.seekToInAdvance = 0;
            Jzvd.SAVE_PROGRESS = false;

            mJzvdStd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            ImageLoader.imgLoaderCenterCropNoPlace(instance, mJzvdStd.posterImageView, url);
            // Creating the sensor manager here is what makes onResume register the auto-fullscreen
            // listener. On the local path it stays null, so the sensor is never used there.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
            mJzvdStd.startVideo();
        }



    }

    /**
     * 是rtmp流
     */
    private  void rtmpVedio(){
        ImageLoader.imgLoaderCenterCropNoPlace(instance, mJzvdStd.posterImageView, url);
        // Streams are handed to the player as a raw URL with the IJK engine and no proxy, unlike
        // the plain network branch.
        mJzvdStd.setUp(url, "", 1, JZMediaIjk.class);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        mJzvdStd.startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Registration is paired with the unregister call in onPause, so the listener is
            // active only while the screen is in the foreground.
            mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        // All players are released on pause, so leaving the screen stops playback.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it handles the press itself, the activity
        // stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.backPress();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            baseFinish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // The player's own back button is wired in initUi through NoDoubleClickLisetener, so
        // repeated taps do not call baseFinish more than once.
        if (view.getId() == R.id.back) {
            baseFinish();
        }
    }
}
