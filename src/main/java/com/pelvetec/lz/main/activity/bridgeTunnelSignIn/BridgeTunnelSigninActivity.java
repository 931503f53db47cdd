/*
 * Runs a sign-in form for a bridge or tunnel inspection. It pairs a one-shot network location fix
 * with a target structure, which comes from one of three places: it is preselected in the
 * launching intent, picked in BridgeTunnelSelectActivity, or filled in from the nearest structure
 * the server returns for the chosen type. The current target is held in two fields,
 * selectBridgeTunnel and nearBridgeTunnel; each handler that sets one also clears the other, and
 * getPile, submit and the location click all read whichever one is set. After isFullin passes and
 * the user confirms, submit uploads a BridgeTunnelSigninSubmit with two photos and, on success,
 * returns resultCode to the caller.
 */
package com.pelvetec.lz.main.activity.bridgeTunnelSignIn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninSubmit;
import com.pelvetec.lz.model.bridgeTunnelSingin.NearstBridgeTunnelInfo;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.List;

/**
 * Clicks on the buttons and form fields arrive through NoDoubleClickLisetener into onClick, and
 * location fixes arrive in onLocationChanged.
 */
public class BridgeTunnelSigninActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * The start method launches this screen with this code, so the caller matches it in its own
     * onActivityResult.
     */
    public static int requestCode = 20001;
    /**
     * Set only in uploadSucceedDialog, so the caller receives it only after a successful upload.
     */
    public static int resultCode = 20002;
    private Button btnSubmit;
    private Button btnCancle;
    private FormSelectView typeView;
    private FormSelectView codeView;
    private FormSelectView nameView;
    private FormSelectView townView;
    private FormSelectView locateView;
    private FormDepictView detailView;
    private PhotoUploadView photoUploadView;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SelectPickPopupwindow.Builder typePickPop;
    private AMapLocation aMapLocationClient;
    /**
     * Both values come either from the location fix, where the name is the POI name and the
     * address comes from the geocoder callback, or from the location picker result.
     */
    private String locateAdress, locateName;
    /**
     * String form of the current position. It is null until a fix or a picker result arrives, and
     * isFullin refuses to submit while it is empty.
     */
    private String latLng;
    /**
     * Becomes true only after a fix with error code 0. It gates the nearest-structure lookup and
     * decides whether tapping the location retries locating or opens the picker.
     */
    private boolean locateSuccess = false;
    /**
     * The server's first nearest match, kept only when its distance is at most 5000.
     */
    NearstBridgeTunnelInfo nearBridgeTunnel;
    /**
     * Holds the structure from the intent extras or from BridgeTunnelSelectActivity. While it is
     * non-null, the nearest lookup is skipped.
     */
    BridgeTunnel selectBridgeTunnel;


    /**
     * Either info object may be null. If both are given, getIntentData uses the bridge and ignores
     * the tunnel.
     */
    public static void start(Activity context, BridgeInfo bridgeInfo, TunnelInfo tunnelInfo) {
        Intent intent = new Intent(context, BridgeTunnelSigninActivity.class);
        intent.putExtra("bridgeInfo", bridgeInfo);
        intent.putExtra("tunnelInfo", tunnelInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_tunnel_signin;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        locateView = findView(R.id.locateView);
        typeView = findView(R.id.typeView);
        nameView = findView(R.id.nameView);
        codeView = findView(R.id.codeView);
        townView = findView(R.id.townView);
        detailView = findView(R.id.detailView);
        photoUploadView = findView(R.id.photoUploadView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: the intent data must be read before initView, which locks the fields
        // when a structure is preselected, and the views must be set up before locating starts,
        // because the fix callback writes into them.
        getIntentData();
        initView();
        startLocate();
    }

    private void getIntentData() {
        // The bridge extra is checked first, and the tunnel extra is used only when no bridge was
        // passed.
        selectBridgeTunnel = (BridgeInfo) getIntent().getSerializableExtra("bridgeInfo");
        if (selectBridgeTunnel == null) {
            selectBridgeTunnel = (TunnelInfo) getIntent().getSerializableExtra("tunnelInfo");
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_bridge_tunnel_signin));
        typeView.setDataList(CommonUtils.getResStringArray(R.array.bridge_tunnel_signin_type));
        typeView.setSelectListener(typeSelectListener);
        // isFullin requires exactly this many photos, so the limit and the check must change
        // together.
        photoUploadView.setMax(2);
        // Shows a loading dialog under the tag setWaterMark while watermarking runs and dismisses
        // it by the same tag.
        photoUploadView.setWaterMark(DemoCache.isFJ(), new PhotoUploadView.OnWaterMarkListener() {
            @Override
            public void onLoading(boolean loading) {
                if (loading)
                    showLoadingDialogTag("setWaterMark");
                else
                    dismissDialogTag("setWaterMark");
            }
        });
        photoUploadView.setHintLocationAndPile("请先选择当前位置", "请先选择桥隧");

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        locateView.setOnClickListener(new NoDoubleClickLisetener(this));
        nameView.setOnClickListener(new NoDoubleClickLisetener(this));
        codeView.setOnClickListener(new NoDoubleClickLisetener(this));
        // A preselected structure locks the type, name and code fields, so the user cannot switch
        // to another structure.
        if (selectBridgeTunnel != null) {
            typeView.setClickable(false);
            nameView.setClickable(false);
            codeView.setClickable(false);
            // Any preselected object that is not a BridgeInfo is shown as a tunnel.
            typeView.setValue(CommonUtils.getResString(selectBridgeTunnel instanceof BridgeInfo ? R.string.bridge : R.string.tunnel));
            updateNameCode();
        }
    }

    private void startLocate() {
        locateSuccess = false;
        locateView.setValue(CommonUtils.getResString(R.string.get_positioning_s));
        // Each call builds a new client. Callers that restart locating must destroy the old one
        // first, as the location click does.
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null fix is ignored entirely, and the client is left running.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                // The pile may still be empty here; it is pushed again once a structure is found
                // or picked.
                photoUploadView.setLocationAndPile(latLng, getPile());
                locateSuccess = true;
                // This is the first point at which the nearest lookup can pass its locateSuccess
                // guard. If no type is chosen yet, the lookup runs later from typeSelectListener.
                getNearstBridgeTunnel();
                //请求接口获取地址信息
                locateName = aMapLocation.getPoiName();
                // The geocode runs asynchronously, so the location label shows the positioning
                // text until the address callback fills in name and address.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        locateView.setValue(aMapLocationClient.getAdress(locateName, locateAdress));
                    }
                });
            } else {
                // Codes 14, 4 and 12 each get their own label plus a five-second toast, and every
                // other code gets the generic retry label with no toast. Because locateSuccess
                // stays false, the next tap on the location field starts locating again.
                if (aMapLocation.getErrorCode() == 14) {
                    locateView.setValue(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                    ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
                } else if (aMapLocation.getErrorCode() == 4) {
                    locateView.setValue(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5000);
                } else if (aMapLocation.getErrorCode() == 12) {
                    locateView.setValue(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5000);
                } else {
                    locateView.setValue(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                }
            }
            // The client is destroyed after the first non-null callback, whether it succeeded or
            // not, so each startLocate yields at most one fix.
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * 根据经纬度，获取最近桥隧
     */
    public void getNearstBridgeTunnel() {
        // The lookup needs a fix and a chosen type, and it is skipped when a structure is already
        // preselected or picked.
        if (!locateSuccess || typeView.getValue().isEmpty() || selectBridgeTunnel != null) return;
        // The type is sent as 1 for a bridge and 2 otherwise, following isBridge. The request is
        // tagged with the class name so onActivityResult can cancel it.
        EventServiceManage.getNearBridgeOrTunnel(getClass().getSimpleName(), isBridge() ? 1 : 2, latLng,
                new HttpResultSubscriber<HttpResult<List<NearstBridgeTunnelInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<NearstBridgeTunnelInfo>> bridgeTunnelSigninBeanHttpResult) {
                        // Only the first entry of the list is used. An empty list, or a first
                        // entry with no map axis, leaves the form unchanged.
                        if (bridgeTunnelSigninBeanHttpResult.getData().isEmpty()) return;
                        NearstBridgeTunnelInfo bean = bridgeTunnelSigninBeanHttpResult.getData().get(0);
                        if (TextUtils.isEmpty(bean.getMapAxis())) return;
                        // For example, a distance of 4800 fills in the form, while 5200 is ignored
                        // and leaves the name empty, so the user has to pick the structure by
                        // hand.
                        if (bean.getDistance() <= 5000) {//小于5公里
                            nearBridgeTunnel = bean;
                            selectBridgeTunnel = null;
                            // The pile is refreshed now that a structure is known.
                            photoUploadView.setLocationAndPile(latLng, getPile());
                            nameView.setValue(nearBridgeTunnel.getName());
                            if (!TextUtils.isEmpty(nearBridgeTunnel.getTownName())) {
                                townView.setVisibility(View.VISIBLE);
                                townView.setValue(nearBridgeTunnel.getTownName());
                            } else {
                                townView.setVisibility(View.GONE);
                            }
                            codeView.setValue((nearBridgeTunnel.getCode()));
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed on the id of the clicked view, and all of them are wired through
        // NoDoubleClickLisetener in initView.
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Asks before leaving. Confirming finishes without setting a result, and the back
                // button only closes the dialog.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_submit:
                // The confirmation dialog appears only after every validation passes, and submit
                // runs only on the submit button.
                if (isFullin())
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View v) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View v) {

                                }
                            }).show();
                break;
            case R.id.nameView:
            case R.id.codeView:
                // Picking a name or code needs a type first, since the picker receives the type as
                // 1 or 2 along with the current nearest match and position.
                if (!typeView.isFillIn()) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_category_first));
                    return;
                }
                BridgeTunnelSelectActivity.startIntent(instance, isBridge() ? 1 : 2, nearBridgeTunnel, latLng);
                break;

            case R.id.locateView:
                // Without a fix, tapping the location starts locating again.
                if (!locateSuccess) {
                    // The old client is released before startLocate builds a replacement.
                    if (aMapLocationClient != null) aMapLocationClient.onDestroy();
                    startLocate();
                    return;
                }

                // The map axis of whichever target is current goes to the picker as a second
                // position; it stays null when neither target is set.
                String otherLatlng = null;
                if (selectBridgeTunnel == null) {
                    if (nearBridgeTunnel != null) otherLatlng = nearBridgeTunnel.getMapAxis();
                } else {
                    if (selectBridgeTunnel instanceof BridgeInfo) {
                        otherLatlng = ((BridgeInfo) selectBridgeTunnel).getMapAxis();
                    } else if (selectBridgeTunnel instanceof TunnelInfo) {
                        otherLatlng = ((TunnelInfo) selectBridgeTunnel).getMapAxis();
                    }
                }

                // The bridge icon is chosen only when selectBridgeTunnel is a BridgeInfo. When
                // selectBridgeTunnel is null, as with a nearest match, this expression picks the
                // tunnel icon.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress, otherLatlng,
                        selectBridgeTunnel instanceof BridgeInfo ? R.mipmap.select_qiaoliang : R.mipmap.select_tunnel);
                break;
        }
    }


    /**
     * 判断表单是否填写完整
     */
    private boolean isFullin() {
        // The checks run in order, and the first failure shows its toast and returns false, so the
        // user sees one message at a time.
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_a_location));
            return false;
        }

        if (typeView.getValue().isEmpty()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_category));
            return false;
        }

        if (nameView.getValue().isEmpty()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_name));
            return false;
        }
        if (detailView.getValue().isEmpty()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_site_description));
            return false;
        }
        // Exactly two photos are required, matching the limit of 2 set in initView.
        if (photoUploadView.getPohotoPathList().size() != 2) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.only_two_photos_can_be_uploaded));
            return false;
        }

        // Only a preselected or picked structure is distance-checked here, because a nearest match
        // was already limited to 5000 when it was accepted. If the object is neither subclass,
        // distance stays 0 and the check passes.
        if (selectBridgeTunnel != null) {
            float distance = 0;
            String text = "";
            if (selectBridgeTunnel instanceof BridgeInfo) {
                distance = MapUtils.calculateLineDistance(MapStringUtil.getLatLngs(latLng), ((BridgeInfo) selectBridgeTunnel).getPositionLatlng());
                text = "桥梁";
            } else if (selectBridgeTunnel instanceof TunnelInfo) {
                distance = MapUtils.calculateLineDistance(MapStringUtil.getLatLngs(latLng), ((TunnelInfo) selectBridgeTunnel).getPositionLatlng());
                text = "隧道";
            }

            // For example, a position 6000 away from the chosen bridge fails with the too-far
            // toast, while 4000 passes.
            if (distance > 5000) {
                ToastUtil.showError(instance, "当前位置距离" + text + "过远");
                return false;
            }
        }

        return true;
    }

    private void submit() {
        // The loading dialog is shown before the request object is built.
        showLoadingDialog();
        BridgeTunnelSigninSubmit signinSubmit = new BridgeTunnelSigninSubmit();
        // All identifying fields are copied from the chosen structure. Anything that is not a
        // BridgeInfo is cast to TunnelInfo.
        if (selectBridgeTunnel != null) {
            if (selectBridgeTunnel instanceof BridgeInfo) {
                signinSubmit.setObjectCode(((BridgeInfo) selectBridgeTunnel).getCode())
                        .setBridgeTunnelName(((BridgeInfo) selectBridgeTunnel).getName())
                        .setRdPathCode(((BridgeInfo) selectBridgeTunnel).getRdPathCode())
                        .setTownCode(((BridgeInfo) selectBridgeTunnel).getTownCode())
                        .setTownName(((BridgeInfo) selectBridgeTunnel).getTownName())
                        .setGps(((BridgeInfo) selectBridgeTunnel).getMapAxis())
                        .setCheckObjectType("桥梁");
            } else {
                signinSubmit.setObjectCode(((TunnelInfo) selectBridgeTunnel).getCode())
                        .setBridgeTunnelName(((TunnelInfo) selectBridgeTunnel).getName())
                        .setRdPathCode(((TunnelInfo) selectBridgeTunnel).getRdPathCode())
                        .setTownCode(((TunnelInfo) selectBridgeTunnel).getTownCode())
                        .setTownName(((TunnelInfo) selectBridgeTunnel).getTownName())
                        .setGps(((TunnelInfo) selectBridgeTunnel).getMapAxis())
                        .setCheckObjectType("隧道");
            }
        } else {
            // With neither target set, the user is asked to choose the type again, and nothing is
            // sent.
            if (nearBridgeTunnel == null) {
                ToastUtil.showInfo(instance, "请重新选择" + typeView.getValue());
                return;
            }

            signinSubmit.setObjectCode(nearBridgeTunnel.getCode())
                    .setBridgeTunnelName(nearBridgeTunnel.getName())
                    .setRdPathCode(nearBridgeTunnel.getRdPathCode())
                    .setTownCode(nearBridgeTunnel.getTownCode())
                    .setTownName(nearBridgeTunnel.getTownName())
                    .setGps(nearBridgeTunnel.getMapAxis())
                    .setCheckObjectType(!typeView.getValue().equals(CommonUtils.getResString(R.string.bridge)) ? "隧道" : "桥梁");
        }

        // The address text is composed by the location client from the current name and address,
        // the same way the location label shows it.
        signinSubmit.setAddress(aMapLocationClient.getAdress(locateName, locateAdress))
                .setImgurls(photoUploadView.getPohotoPathList())
                .setRemark(detailView.getValue());

        // The user's own position replaces the GPS value only when the structure has no map axis.
        if (TextUtils.isEmpty(signinSubmit.getGps()) && !TextUtils.isEmpty(latLng))
            signinSubmit.setGps(latLng);

        // Progress text from the upload is written into the open loading dialog.
        EventServiceManage.addBridgeTunnelInspect(getClass().getSimpleName(), signinSubmit, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String s) {
                updateLoadingDialogText(s);
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> uploadHttpResult) {
                dismissDialog();
                // Watermarked pictures are saved only after the server accepts the submission.
                photoUploadView.saveWaterMarkPicture();
                uploadSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // The server message is appended after a comma; an empty message leaves just the
                // prefix and the comma.
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });

    }

    /**
     * The result is set in the dismiss listener, so any way of closing the success dialog returns
     * resultCode and then finishes.
     */
    private void uploadSucceedDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(resultCode);
                        baseFinish();
                    }
                }).show();
    }

    /**
     * Resubmitting calls submit again, which rebuilds the request from the current form values.
     */
    private void uploadError(String mssage) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(mssage)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();

    }

    /**
     * A new type invalidates any target: both fields are cleared, the name, code and town are
     * emptied, and the town is hidden. The nearest lookup is then retried, and it returns early if
     * there is no fix yet.
     */
    FormSelectView.OnSelectListener typeSelectListener = new FormSelectView.OnSelectListener() {
        @Override
        public void onSelect(int position, PickerDataBean bean) {
            nearBridgeTunnel = null;
            selectBridgeTunnel = null;
            nameView.setValue("");
            codeView.setValue("");
            townView.setValue("");
            townView.setVisibility(View.GONE);
            getNearstBridgeTunnel();
        }
    };

    private boolean isBridge() {
        // The type field is compared with the bridge string, so any other value, including an
        // empty one, counts as a tunnel.
        return CommonUtils.getResString(R.string.bridge).equals(typeView.getValue());
    }

    /**
     * The chosen structure wins over the nearest match. An empty string is returned when neither
     * is set.
     */
    private String getPile() {
        if (selectBridgeTunnel != null) {
            return MapUtils.pileFormat(selectBridgeTunnel.getCenterPile());
        }
        if (nearBridgeTunnel != null) {
            return MapUtils.pileFormat(nearBridgeTunnel.getCenterPile());
        }
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo view sees every result first, so results meant for it are handled whatever the
        // request code.
        photoUploadView.onActivityResult(requestCode, resultCode, data);
        // A picked structure cancels any pending nearest request, because a late reply would
        // otherwise clear selectBridgeTunnel and overwrite the choice.
        if (requestCode == BridgeTunnelSelectActivity.requestCode && resultCode == BridgeTunnelSelectActivity.resultCode) {
            BridgeTunnel bean = (BridgeTunnel) data.getSerializableExtra(BridgeTunnelSelectActivity.SELECT_BRIDGE_TUNNEL);
            if (bean != null) {
                RxApiManager.get().cancel(getClass().getSimpleName(), "getNearBridgeOrTunnel");
                nearBridgeTunnel = null;
                selectBridgeTunnel = bean;
                photoUploadView.setLocationAndPile(latLng, getPile());
                updateNameCode();
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // result of the location picker
            String newLatlng = data.getStringExtra("latlng");
            String newName = data.getStringExtra("name");
            String newAdress = data.getStringExtra("adress");

            latLng = newLatlng;
            // Missing extras become empty strings, so the isEmpty and equals checks below never
            // see null.
            if (newAdress == null) newAdress = "";
            locateAdress = newAdress;

            if (newName == null) newName = "";
            locateName = newName;

            // The label falls back to the address when the name is empty. If that is also empty,
            // or equals the no-address string, the road_locate_yes text is shown instead.
            if (locateName.isEmpty()) newName = locateAdress;

            if (newName.equals(getStringRes(R.string.road_locate_no_adress)) || newName.isEmpty()) {
                locateView.setValue(getStringRes(R.string.road_locate_yes));
            } else {
                locateView.setValue(newName);
            }

            photoUploadView.setLocationAndPile(latLng, getPile());
            // The nearest lookup runs again for the new position, still subject to its
            // locateSuccess and no-selection guards.
            getNearstBridgeTunnel();
        }
    }

    private void updateNameCode() {
        // Fills name, code and town from the chosen structure, showing the town row only when a
        // town name is present.
        if (selectBridgeTunnel == null) return;
        if (selectBridgeTunnel instanceof BridgeInfo) {
            nameView.setValue((((BridgeInfo) selectBridgeTunnel).getName()));
            if (!TextUtils.isEmpty(((BridgeInfo) selectBridgeTunnel).getTownName())) {
                townView.setVisibility(View.VISIBLE);
                townView.setValue(((BridgeInfo) selectBridgeTunnel).getTownName());
            } else {
                townView.setVisibility(View.GONE);
            }
            codeView.setValue((((BridgeInfo) selectBridgeTunnel).getCode()));
        } else if (selectBridgeTunnel instanceof TunnelInfo) {
            nameView.setValue(((TunnelInfo) selectBridgeTunnel).getName());
            if (!TextUtils.isEmpty(((TunnelInfo) selectBridgeTunnel).getTownName())) {
                townView.setVisibility(View.VISIBLE);
                townView.setValue(((TunnelInfo) selectBridgeTunnel).getTownName());
            } else {
                townView.setVisibility(View.GONE);
            }
            townView.setValue(((TunnelInfo) selectBridgeTunnel).getTownName());
            codeView.setValue((((TunnelInfo) selectBridgeTunnel).getCode()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released if it was ever built.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

}
