/*
 * A card that stays hidden until it is given a flood-warning bridge. It shows the bridge's status
 * and sensor readings, with one button that opens the bridge's detail screen and another that
 * starts navigation to the bridge. setData stores the bean in info, and updateInfo fills the
 * status rows. If the bean has no device id, requestDevice fetches the current device and copies
 * its readings into that same bean before the device rows are refreshed. The network callbacks and
 * the UI share info, and each callback compares it with the bean captured when its request was
 * sent.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.flood;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;

public class BridgeFloodWarnInfoView extends ConstraintLayout implements View.OnClickListener {

    private ImageView ivIcon;
    private TextView tvStatus;
    private TextView tvHint;
    private TextView tvTime;
    private TextView tvType;
    private TextView tvDeviceName;
    private TextView tvBridgeCode;
    private TextView tvBridgeName;
    private Button btnInfo;
    private Button btnCancle;
    private TextView tvYw;
    private TextView tvKg;
    private TextView tvXh;
    private TextView tvDc;
    private OnInfoViewListener onInfoViewListener;
    private View view;
    private Group groupDevice;
    private TextView tvDeviceEmpty;

    public void setOnInfoViewListener(OnInfoViewListener onInfoViewListener) {
        this.onInfoViewListener = onInfoViewListener;
    }

    public BridgeFloodWarnInfoView(Context context) {
        this(context, null);
    }

    public BridgeFloodWarnInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeFloodWarnInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Passing this as the parent attaches the inflated layout to this view, so view is the
        // root that all findViewById lookups below search.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_bridge_flood_warn_info, this);
        findView();
        initView();
        // The card starts GONE and becomes visible only when updateInfo runs with a non-null bean.
        setVisibility(GONE);
    }

    private void findView() {
        tvDc = (TextView) view.findViewById(R.id.tv_dc);
        tvXh = (TextView) view.findViewById(R.id.tv_xh);
        tvYw = (TextView) view.findViewById(R.id.tv_yw);
        tvKg = (TextView) view.findViewById(R.id.tv_kg);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvDeviceName = (TextView) view.findViewById(R.id.tv_device_name);
        tvBridgeCode = (TextView) view.findViewById(R.id.tv_bridge_code);
        tvBridgeName = (TextView) view.findViewById(R.id.tv_bridge_name);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        btnInfo = (Button) view.findViewById(R.id.btn_info);
        btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        groupDevice = (Group) view.findViewById(R.id.group_device);
        tvDeviceEmpty = (TextView) view.findViewById(R.id.tv_device_empty);
    }

    private void initView() {
        btnInfo.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

    }


    /**
     * The bean currently on display. requestDevice writes fetched device fields back into this
     * object, so later reads see them.
     */
    private BridgeFloodEasyBean info;

    public void setData(BridgeFloodEasyBean info) {
        this.info = info;
        updateInfo();
    }

    private void updateInfo() {
        // A null bean changes nothing: the card stays hidden, or keeps showing the previous
        // bridge.
        if (info == null) return;

        setVisibility(VISIBLE);
        tvType.setText(StringUtil.strEmptyBackLine(info.getSubmersibleType()));
        // Spaces are stripped from the bridge code before the empty-value placeholder check.
        tvBridgeCode.setText(StringUtil.strEmptyBackLine(info.getBridgeCode().replace(" ", "")));
        tvBridgeName.setText(StringUtil.strEmptyBackLine(info.getBridgeName()));
        tvBridgeName.setTextColor(CommonUtils.getResColor(info.getStatusTextColor()));
        ivIcon.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(info.getStatusTextColor())));
        tvStatus.setText(info.getStatusStr());
        tvStatus.setTextColor(CommonUtils.getResColor(info.getStatusTextColor()));
        tvStatus.setBackgroundResource(info.getStatusBg());
        tvTime.setText(StringUtil.strEmptyBackLine(info.getUpdateTime()));
        // The update time and hint appear only for the flood and about-to-flood states, and the
        // hint colour below tells those two states apart.
        tvTime.setVisibility(info.isFlood() || info.isAboutToFlood() ? VISIBLE : GONE);
        tvHint.setVisibility(info.isFlood() || info.isAboutToFlood() ? VISIBLE : GONE);
        tvHint.setTextColor(CommonUtils.getResColor(info.isFlood() ? R.color.color_E54857 : R.color.color_F28C61));
        // This button is labelled as navigation, and onClick starts route guidance when it is
        // pressed.
        btnCancle.setText(CommonUtils.getResString(R.string.navigation));

        // Visibility must be set before the device fields are filled or fetched, because both
        // paths below depend on whether the device id is empty.
        showDeviceInfo();

        // An empty device id means the readings are not in the bean yet, so they are requested.
        // Otherwise the values already stored are shown.
        if (info.getDeviceid().isEmpty()) {
            requestDevice();
        } else {
            updateDeviceUi();
        }
    }

    private void updateDeviceUi() {
        tvTime.setText(StringUtil.strEmptyBackLine(info.getUpdateTime()));
        // The unit suffix is appended even when the placeholder is shown, so a missing voltage
        // still displays the placeholder followed by "v".
        tvDc.setText(StringUtil.strEmptyBackLine(info.getVoltage()) + "  v");
        tvXh.setText(StringUtil.strEmptyBackLine(info.getSignal()) + "  dbm");
        tvYw.setText(StringUtil.strEmptyBackLine(info.getLiquid()) + "  m");
        tvKg.setText(StringUtil.strEmptyBackLine(info.getTall()) + "  m");
        tvDeviceName.setText(StringUtil.strEmptyBackLine(info.getName()));
    }

    private void showDeviceInfo() {
        tvDeviceEmpty.setText("暂无传感器数据");
        // When there is no device id, the empty-state text replaces the status badge and the whole
        // device group.
        tvDeviceEmpty.setVisibility(info.getDeviceid().isEmpty() ? VISIBLE : GONE);
        tvStatus.setVisibility(info.getDeviceid().isEmpty() ? GONE : VISIBLE);
        groupDevice.setVisibility(info.getDeviceid().isEmpty() ? GONE : VISIBLE);
    }

    private void requestDevice() {
        tvDeviceEmpty.setText("加载中...");
        // Captures the bean this request belongs to. If setData swaps in another bean before the
        // reply arrives, the reference comparison in both callbacks fails.
        final BridgeFloodEasyBean requestInfo = info;
        POIServiceManage.getBridgeFloodNowDevice(this.getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<BridgeFloodDeviceBean>>() {
            @Override
            public void onSucceed(UploadHttpResult<BridgeFloodDeviceBean> bridgeFloodDeviceBeanUploadHttpResult) {
                // A response for a bridge that is no longer shown is ignored.
                if (requestInfo != info) return;
                // A missing body or an empty device id leaves the empty-state label visible,
                // switched from the loading text to the no-data text.
                if (bridgeFloodDeviceBeanUploadHttpResult.getData() == null || bridgeFloodDeviceBeanUploadHttpResult.getData().getDeviceid().isEmpty()) {
                    tvDeviceEmpty.setText("暂无传感器数据");
                    return;
                }
                // Copying into info gives the bean a device id, so passing the same bean to
                // setData again shows the stored values without a new request.
                info.setName(bridgeFloodDeviceBeanUploadHttpResult.getData().getName());
                info.setDeviceid(bridgeFloodDeviceBeanUploadHttpResult.getData().getDeviceid());
                info.setLiquid(bridgeFloodDeviceBeanUploadHttpResult.getData().getLiquid());
                info.setVoltage(bridgeFloodDeviceBeanUploadHttpResult.getData().getVoltage());
                info.setTall(bridgeFloodDeviceBeanUploadHttpResult.getData().getTall());
                info.setSignal(bridgeFloodDeviceBeanUploadHttpResult.getData().getSignal());
                info.setUpdateTime(bridgeFloodDeviceBeanUploadHttpResult.getData().getUpDateTime());
                // This runs again because the device id is now non-empty, which hides the empty
                // label and shows the status and device group.
                showDeviceInfo();
                updateDeviceUi();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failure for a bean that has since been replaced is ignored after the base
                // handling.
                if (requestInfo != info) return;
                tvDeviceEmpty.setText("加载失败");
                ToastUtil.showError(getContext(), e.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info:
                // Both actions cast the context to Activity, so the view must be inflated with an
                // Activity context.
                BridgeFloodInfoActivity.start(((Activity) getContext()), info.getId());
                break;
            case R.id.btn_cancle:
                // The target coordinates come from parsing the bean's map axis string.
                NaviUtils.startNavi(((Activity) getContext()), MapStringUtil.getLatLngs(info.getMapAxis()), info.getBridgeName());
                break;
            default:
                break;
        }
    }

    public interface OnInfoViewListener {
        void onInfoViewCancle();
    }
}
