/*
 * Plays a camera's live video and sends pan and tilt commands from two direction pads, one for
 * portrait and one for landscape. start packs the URL, titles and device id into the intent, init
 * reads them back, and initView starts playback and wires the pads and icons. An orientation
 * listener, active only between onResume and onPause, snaps sensor angles to 0, 90, 180 or 270 and
 * requests sensor portrait or sensor landscape. The full-screen and back icons force an
 * orientation, and counter and flag pairs decide when the sensor may take over again.
 * onConfigurationChanged rearranges the layout, and request sends one command at a time.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.LogUtils;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.flood.CameraControlBody;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.DirectionControlView;
import com.pelvetec.lz.widget.gsyVideo.singleControl.VedioControlView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.jalrovik.uisdk.utils.TextUtils;

public class VedioControlActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private DirectionControlView controlView;
    private VedioControlView vedioView;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvDeviceInfo;
    private ImageView ivFull;
    private ImageView ivBack;
    private ImageView ivCloseControl;
    private ConstraintLayout clContent;
    private ImageView ivControl;
    private DirectionControlView landscapeControlView;
    private String url = "";
    private String title;
    private String title2;
    private String deviceId;

    public static void start(Context context, String url, String title, String title2, String deviceId) {
        Intent starter = new Intent(context, VedioControlActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("title2", title2);
        starter.putExtra("url", url);
        starter.putExtra("deviceId", deviceId);

        // When this flag is set, the URL and device id extras written above are overwritten with
        // fixed values before the activity starts.
        if (Constant.SwivthControlVedio) {
            starter.putExtra("url", "webrtc://liveplay.haikou.vcn.ctyun.cn/live/29942125059683688");
            starter.putExtra("deviceId", "620836938601627674");
        }
        context.startActivity(starter);
    }

    /**
     * Set when the full-screen icon forces landscape. Together with the landscape counter, it
     * blocks sensor-driven portrait until the sensor has reported landscape at least once.
     */
    private boolean isHandSwitchLandscape = false;
    /**
     * Counts sensor band changes into landscape since the last full-screen tap, which resets it to
     * 0.
     */
    private int handSwitchLandscapeCount = 0;
    /**
     * Mirror of the landscape flag: set by the back icon, it blocks sensor landscape until
     * portrait has been sensed.
     */
    private boolean isHandSwitchProRait = false;
    private int handSwitchProRaitCount = 0;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_vedio_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        vedioView = (VedioControlView) findView(R.id.vedioView);
        controlView = (DirectionControlView) findView(R.id.controlView);
        landscapeControlView = (DirectionControlView) findView(R.id.landscapeControlView);
        tvDeviceInfo = (TextView) findView(R.id.tv_device_info);
        ivFull = (ImageView) findView(R.id.iv_full);
        ivBack = (ImageView) findView(R.id.iv_back);
        ivCloseControl = (ImageView) findView(R.id.iv_close_control);
        clContent = (ConstraintLayout) findView(R.id.cl_content);
        ivControl = (ImageView) findView(R.id.iv_control);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        title2 = getIntent().getStringExtra("title2");
        deviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle, "漫水桥");
        // The second title is appended after a dash only when it is non-empty. For example, "A"
        // and "B" display as "A-B", and "A" with an empty second title stays "A".
        tvDeviceInfo.setText(StringUtil.strEmptyBackLine(title + (TextUtils.isEmpty(title2) ? "" : "-" + title2)));
        vedioView.showBottomLayout(false);
        vedioView.setDataPlay(url);
        // The listener is created here but only enabled in onResume, so sensor callbacks stop
        // while the screen is paused.
        orientationEventListener = new OrientationEventListener(instance) {
            @Override
            public void onOrientationChanged(int orientation) {
                orientationChanged(orientation);
            }
        };

        // Both pads route to request, so they share its single in-flight guard.
        controlView.setOnControlListener(new DirectionControlView.OnControlListener() {
            @Override
            public void onControl(int direction) {
                request(direction);
            }
        });
        landscapeControlView.setOnControlListener(new DirectionControlView.OnControlListener() {
            @Override
            public void onControl(int direction) {
                request(direction);
            }
        });
        ivFull.setOnClickListener(new NoDoubleClickLisetener(this));
        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
        ivControl.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCloseControl.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationEventListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationEventListener.disable();
    }

    private OrientationEventListener orientationEventListener;
    /**
     * Tolerance in degrees around each right angle. A reading counts as a direction only within
     * plus or minus 10 of it.
     */
    private int SENSOR_ANGLE = 10;

    // last sensed device rotation in degrees: 0, 90, 180 or 270
    private int orientation = 0;

    private void orientationChanged(final int orientation) {

        // Sensor-driven rotation is skipped entirely when system auto-rotate is off.
        if (!CommonUtils.isScreenAutoRotate(instance)) return;

        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Readings above 350 or below 10 snap to 0. For example, 355 and 5 both map to 0, 85 maps
        // to 90, and 45 falls between bands and changes nothing.
        if (orientation > 360 - SENSOR_ANGLE || orientation < SENSOR_ANGLE) {
            // A repeat reading in the current band returns early, so the counters grow only when
            // the band changes.
            if (this.orientation == 0) {
                return;
            }
            this.orientation = 0;
            listenerPortrait();
        } else if ((orientation > (90 - SENSOR_ANGLE) && orientation < (90 + SENSOR_ANGLE))) {
            if (this.orientation == 90) {
                return;
            }
            this.orientation = 90;
            listenerLandscape();
        } else if (orientation > (180 - SENSOR_ANGLE) && orientation < (180 + SENSOR_ANGLE)) {
            if (this.orientation == 180) {
                return;
            }
            this.orientation = 180;
            // Upside-down, at 180, is handled as portrait, just as 270 is handled as landscape.
            listenerPortrait();
        } else if (orientation > (270 - SENSOR_ANGLE) && orientation < (270 + SENSOR_ANGLE)) {
            if (this.orientation == 270) {
                return;
            }
            this.orientation = 270;
            listenerLandscape();
        }
    }

    private void listenerPortrait() {
        handSwitchProRaitCount++;
        // After a full-screen tap while the device is upright, the landscape counter is 0 and the
        // flag is set, so portrait readings are ignored. Once the device is turned to landscape
        // and the counter reaches 1, the next portrait reading clears the flag and rotates back.
        if (handSwitchLandscapeCount < 1 && isHandSwitchLandscape) return;
        isHandSwitchLandscape = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    private void listenerLandscape() {
        handSwitchLandscapeCount++;
        // After the back icon forces portrait while the device lies sideways, landscape readings
        // are ignored until a portrait reading raises the portrait counter.
        if (handSwitchProRaitCount < 1 && isHandSwitchProRait) return;
        isHandSwitchProRait = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full:
                handSwitchLandscapeCount = 0;
                isHandSwitchLandscape = true;
                // A fixed landscape request, unlike the sensor variant, keeps the screen from
                // rotating on its own until listenerPortrait is allowed to act.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_back:
                handSwitchProRaitCount = 0;
                isHandSwitchProRait = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.iv_control:
                switchLandscapeUi(true);
                break;
            case R.id.iv_close_control:
                switchLandscapeUi(false);
                break;
        }
    }

    /**
     * True shows the landscape pad and its close icon and hides the open icon. False reverses all
     * three.
     */
    private void switchLandscapeUi(boolean b) {
        landscapeControlView.setVisibility(b ? View.VISIBLE : View.GONE);
        ivControl.setVisibility(b ? View.GONE : View.VISIBLE);
        ivCloseControl.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each branch sets every control's visibility explicitly, so the layout does not depend on
        // the state before rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeUi();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitUi();
        }
    }

    private void landscapeUi() {
        fullscreen(true);
        toolbar.setVisibility(View.GONE);
        tvDeviceInfo.setVisibility(View.VISIBLE);
        ivFull.setVisibility(View.GONE);
        controlView.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        landscapeControlView.setVisibility(View.GONE);
        ivControl.setVisibility(View.VISIBLE);
        ivCloseControl.setVisibility(View.GONE);
        // The current constraints are cloned, only the video height fraction is changed, and the
        // result is applied back. A fraction of 1 fills the container.
        ConstraintSet set = new ConstraintSet();
        set.clone(clContent);
        set.constrainPercentHeight(R.id.vedioView, 1);
        set.applyTo(clContent);
    }

    private void portraitUi() {
        fullscreen(false);
        toolbar.setVisibility(View.VISIBLE);
        tvDeviceInfo.setVisibility(View.VISIBLE);
        ivFull.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        landscapeControlView.setVisibility(View.GONE);
        ivControl.setVisibility(View.GONE);
        ivCloseControl.setVisibility(View.GONE);
        ConstraintSet set = new ConstraintSet();
        set.clone(clContent);
        // In portrait the video takes 28 percent of the container height, which leaves room for
        // the toolbar and the pad.
        set.constrainPercentHeight(R.id.vedioView, 0.28f);
        set.applyTo(clContent);
    }

    private void request(int direction) {
        // The busy flag lives on the portrait pad but also guards landscape presses, so only one
        // command is in flight at a time.
        if (controlView.isRequest()) return;
        // Direction 0 sends nothing.
        if (direction == 0) return;
        controlView.setRequest(true);
        CameraControlBody body = new CameraControlBody();
        body.setDeviceId(deviceId);
        body.setDirection(direction);
        // Directions 1 and 2 tilt by plus and minus 10, and 3 and 4 pan by plus and minus 10. Any
        // other non-zero value is sent with the direction only.
        switch (direction) {
            case 1:
                body.setTilt(10L);
                break;
            case 2:
                body.setTilt(-10L);
                break;
            case 3:
                body.setPan(10L);
                break;
            case 4:
                body.setPan(-10L);
                break;
        }

        LogUtils.dTag("云台控制方向", direction);
        POIServiceManage.controlCamera(this.getClass().getSimpleName(), body, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                // The busy flag is cleared on both success and error, so the next press can send
                // again.
                controlView.setRequest(false);
                try {
                    // A string payload is shown in preference to the description. If the payload
                    // is not a string and the description is empty, nothing is shown.
                    if (objectUploadHttpResult.getData() != null && objectUploadHttpResult.getData() instanceof String) {
                        ToastUtil.showInfo(instance, (String) objectUploadHttpResult.getData());
                    } else if (!TextUtils.isEmpty(objectUploadHttpResult.getDesc())) {
                        ToastUtil.showInfo(instance, objectUploadHttpResult.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // The flag is cleared before the message is shown, so a failure never leaves the
                // pads locked.
                controlView.setRequest(false);
                ToastUtil.showInfo(instance, e.message);
            }
        });
    }
}
