/*
 * Scans QR codes and barcodes, either continuously from the camera view or from one image picked
 * from the gallery, and routes the decoded text to the next screen. CaptureManager is built in
 * initUi, and every lifecycle, state-saving and permission callback is forwarded to it, so capture
 * is null until init has run. Both scan sources feed scanRequest, which picks a target screen and
 * then finishes this activity. Torch state is mirrored in the flash button's tag as "on" or "off",
 * and the click handler reads that tag to decide which way to toggle.
 */
package com.pelvetec.lz.scan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.activity.patrol.RoadInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.RoadInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.scan.util.MyBarcodeCallback;
import com.pelvetec.lz.scan.util.ScanUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.preferencesUtil.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class CustomCaptureActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener, OnNoDoubleClickLisetener {
    // 不停的扫描时调用的回调是barcodeResult,只要扫描到了二维码条形码就会调用该回调 单次扫描时调用的回调是decodeSingle，他会扫描到一个条码之后就 不会再去扫描了
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private TextView tvFlash;
    private TextView tvLocalImage;

    private TextView toolbarTitle;
    private Toolbar toolbar;
    /**
     * Last gallery selection; it is passed back to the picker as the current selection and
     * replaced in onActivityResult.
     */
    private List<LocalMedia> imageList;
    private boolean isScan = false;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_scan_custom_capture;
    }

    @Override
    public void initFindView() {
        barcodeScannerView = findViewById(R.id.dbv_custom);
        tvFlash = findViewById(R.id.tv_flash);
        tvLocalImage = findViewById(R.id.tv_local_image);
        toolbar = findViewById(R.id.toolbar_activity);
        toolbarTitle = findViewById(R.id.toolbar_title);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUi(savedInstanceState);
    }

    private void initUi(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbarTitle, getString(R.string.road_qr_code));
        capture = new CaptureManager(this, barcodeScannerView);
        // Applies scan options from the launching intent and restores any state saved in
        // onSaveInstanceState.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // 开启连续扫码
        barcodeScannerView.decodeContinuous(new MyBarcodeCallback() {
            @Override
            public void mBarcodeResult(BarcodeResult result) {
                scanRequest(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

        //设置闪关灯控制
        barcodeScannerView.setTorchListener(this);

        tvFlash.setOnClickListener(new NoDoubleClickLisetener(this));
        tvLocalImage.setOnClickListener(new NoDoubleClickLisetener(this));
        // The torch starts off, so the tag starts as "off"; onTorchOn and onTorchOff keep it in
        // step afterwards.
        tvFlash.setTag("off");

    }

    /**
     * Opens the scanned string itself as the page URL, then closes the scanner.
     */
    private void showHtml(String url) {
        WebInfoActivity.startIntentUrl(instance, false, "", url);
        baseFinish();
    }

    /**
     * If scanCropString returns null, the text goes to WebInfoActivity when isValidURL accepts it
     * and to QRCodeResultActivity otherwise; both screens receive the raw text and the scanner
     * finishes.
     */
    private void scanRequest(String result) {
        Log.d("scan", "得到扫码信息：" + result);
        Map<String, String> mapResult = StringUtil.scanCropString(result);
        if (mapResult == null) {
            Intent intent = new Intent();
            if (StringUtil.isValidURL(result)) {
                intent.setClass(instance, WebInfoActivity.class);
                intent.putExtra("url", result);
            } else {
                intent.setClass(instance, QRCodeResultActivity.class);
                intent.putExtra("result", result);
            }
            startActivity(intent);
            baseFinish();

        } else {
            // Only the getQRCodeRoadMesg request is handled; a parsed map with any other request
            // value does nothing, so the scanner stays open and keeps decoding.
            if ("getQRCodeRoadMesg".equals(mapResult.get("request"))) {
                Log.d("scan", mapResult.get("request") + ";" + mapResult.get("value"));
                // Passes the whole scanned string, not the parsed "value" entry.
                showHtml(result);
            }
        }
    }

    /**
     * 获取路线信息
     *
     * @param qrcodeId
     */
    private void requestRoad(String qrcodeId) {
        showLoadingDialog();
        PatrolServiceManage.getQRCodeRoadMesg(getClass().getSimpleName(), qrcodeId, new HttpResultSubscriber<HttpResult<RoadInfo>>() {
            @Override
            public void onSucceed(HttpResult<RoadInfo> httpResult) {
                // Navigates only when both the result and its data are present; otherwise it shows
                // an error toast.
                if (httpResult != null && httpResult.getData() != null) {
                    dismissDialog();
                    Intent intent = new Intent(instance, RoadInfoActivity.class);
                    intent.putExtra("roadInfo", httpResult.getData());
                    startActivity(intent);
                    baseFinish();

                } else {
                    ToastUtil.showError(instance, "获取路线信息失败！");
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // Runs the base subscriber's error handling first, then clears the dialog and
                // reports the failure.
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "扫描二维码失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera preview and decoding together with the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the activity is not in the foreground.
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves CaptureManager state so initializeFromIntent can restore it on recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the camera permission result so CaptureManager can continue or react to a
        // denial.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key event first; default handling runs only when the view does
        // not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {
        // The tag is set from the torch callbacks rather than in onClick, so it follows the
        // torch's actual state.
        tvFlash.setTag("on");
    }

    @Override
    public void onTorchOff() {
        tvFlash.setTag("off");
    }

    /**
     * Checked on every flash click; devices without a flash get an info toast instead of a torch
     * call.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flash:
                if (!hasFlash()) {
                    ToastUtil.showInfo(instance, "手机没有手电筒功能");
                } else {
                    // A tag of "off" turns the torch on; any other tag turns it off.
                    if ("off".equals(tvFlash.getTag())) {
                        barcodeScannerView.setTorchOn();
                    } else {
                        barcodeScannerView.setTorchOff();
                    }
                }
                break;
            case R.id.tv_local_image:
                // 188 is the same request code that onActivityResult handles.
                PictureSelectUtil.imageMoreSelect(instance, 188, imageList, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                if (requestCode != 188) {
                    return;
                }
                // Replaces the stored selection with what the picker returned; an empty list, as
                // after a cancel, stops here.
                imageList = PictureSelector.obtainSelectorList(data);
                if (imageList.isEmpty()) {
                    return;
                }
                // Only the first picked image is decoded; its text takes the same scanRequest path
                // as a camera scan.
                Observable.just(ScanUtil.scanImage(imageList.get(0).getPath()))
                        .compose(TransformUtils.io_main())
                        .subscribe(new Action1<Result>() {
                            @Override
                            public void call(Result result) {
                                // A null Result means no code was found in the image and is
                                // reported like an error.
                                if (result != null) {
                                    scanRequest(result.getText());
                                } else {
                                    ToastUtil.showError(instance, getString(R.string.scan_error));

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.showError(instance, getString(R.string.scan_error));

                            }
                        });
        }
    }

}
