/*
 * Renders a form row where a stake position is typed as a kilometre part and a metre part, and can
 * also fill those parts from the device's location. A refresh tap starts the spinner and a
 * location fix. A good fix stores the coordinates and asks the server for the nearest section,
 * computes the stake from the coordinates against that section, then loads the route's sections
 * into roadLine for OnLineListener. An edit in either field is checked against the range of
 * roadLine's sections before OnPileChangeListener receives the combined value from getPileM. The
 * spinner is cancelled when locating fails, when no nearby section comes back, or when either
 * request ends.
 */
package com.pelvetec.lz.widget.form;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PatternUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

/**
 * 桩号view
 */
public class TablePileView extends ConstraintLayout implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * Inflating with this as the parent attaches the layout and returns this view itself, so view
     * and this are the same object.
     */
    private View view;

    private TextView tvTitle;
    private CustomEditext etPileKm, etPileM;
    private ImageView ivLine, ivRefersh;

    private String title;
    private boolean isRequired, refresh, isShowUnderscore;
    /**
     * Set either by a successful nearest-section request or by setRoadLine; once it holds
     * sections, edits are range-checked against them.
     */
    private PatrolRoadLine roadLine;
    private OnLineListener onLineListener;
    private OnPileChangeListener onPileChangeListener;
    private ObjectAnimator animation;
    /**
     * Built on the first refresh with this view as its listener, then reused for every later
     * refresh.
     */
    private AMapLocation aMapLocationClient;
    /**
     * String form of the last successful fix; it is sent to the nearest-section request and parsed
     * back by getNowPile.
     */
    private String latLng;
    /**
     * First holds the fix's POI name, then is replaced by the reverse-geocoding result when that
     * callback arrives.
     */
    private String locateName;

    public TablePileView(Context context) {
        this(context, null);
    }

    public TablePileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TablePileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_table_pile_view, this);
        // Attributes are read by position within R.styleable.TablePileView: index 3 is the title,
        // and indices 0, 2 and 1 are the required mark, refresh icon and underline, each
        // defaulting to false.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TablePileView, defStyleAttr, 0);

        title = a.getString(3);
        isRequired = a.getBoolean(0, false);
        refresh = a.getBoolean(2, false);
        isShowUnderscore = a.getBoolean(1, false);

        // The views must be found before initView, which reads all of them.
        inifindView();
        initView();
    }

    private void inifindView() {

        tvTitle = view.findViewById(R.id.tv_title);
        etPileKm = view.findViewById(R.id.et_pile_km);
        etPileM = view.findViewById(R.id.et_pile_m);
        ivLine = view.findViewById(R.id.line);
        ivRefersh = view.findViewById(R.id.iv_refersh);
    }

    private void initView() {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            // setCompoundDrawables draws nothing without explicit bounds, so the mark is sized to
            // a qb_px_5 square here.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);

        etPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                // With route sections loaded, a non-empty edit outside their start-to-end range
                // shows a toast and returns without notifying; clearing the field skips the check
                // and always notifies.
                if (roadLine != null && !roadLine.getChildSection().isEmpty()) {
                    int[] startAndEndPiles = MapUtils.getStartAndEndPileToLine(roadLine);//开始桩号和结束桩号
                    if (!s.isEmpty() && !pileWhetherOutRange(MapUtils.pileFloatToFString(startAndEndPiles[0]), MapUtils.pileFloatToFString(startAndEndPiles[1]))) {
                        return;
                    }
                }
                if (onPileChangeListener != null) {
                    onPileChangeListener.onPileChange(etPileKm, getPileM());
                }
            }
        });

        etPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String s) {
                if (roadLine != null && !roadLine.getChildSection().isEmpty()) {
                    int[] startAndEndPiles = MapUtils.getStartAndEndPileToLine(roadLine);//开始桩号和结束桩号
                    if (!s.isEmpty() && !pileWhetherOutRange(MapUtils.pileFloatToFString(startAndEndPiles[0]), MapUtils.pileFloatToFString(startAndEndPiles[1]))) {
                        return;
                    }
                }
                if (onPileChangeListener != null) {
                    // Same rule as the kilometre field, but etPileM is reported as the source
                    // view; both report the value built from both fields.
                    onPileChangeListener.onPileChange(etPileM, getPileM());
                }
            }
        });

        // The refresh icon is shown only when the refresh attribute is true.
        ivRefersh.setVisibility(refresh ? VISIBLE : GONE);
        // The icon spins one full turn per 1000 ms, linearly and without end. It starts on each
        // refresh, pauses while the view is detached, and is stopped by the cancel calls in the
        // location and request callbacks.
        animation = ObjectAnimator.ofFloat(ivRefersh, "rotation", 0f, 360f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setDuration(1000);
        // Taps pass through NoDoubleClickLisetener before reaching onClick.
        ivRefersh.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an animation that onDetachedFromWindow paused is resumed, so a cancelled or
        // never-started spin stays stopped.
        if (animation != null && animation.isPaused()) {
            animation.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animation != null && animation.isStarted()) {
            animation.pause();
        }
        super.onDetachedFromWindow();
    }


    /**
     * Starts the spin before locating; it keeps turning until a location or request callback
     * cancels it.
     */
    public void refreshLocate() {
        animation.start();
        startLocation();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refersh:
                refreshLocate();
                break;
        }
    }


    private void startLocation() {
        // Each refresh calls start on the same client, so repeated taps do not create new clients.
        if (aMapLocationClient == null) {
            aMapLocationClient = AMapLocation.Builder().init(getContext(), this).build();
        }
        aMapLocationClient.start(0);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {

        // A null fix is ignored and the spinner keeps turning.
        if (aMapLocation == null) {
            return;
        }

        // Only error code 0 counts as a usable fix; any other code shows the location or network
        // permission error and stops the spinner.
        if (aMapLocation.getErrorCode() == 0) {
            latLng = MapStringUtil.getStringToLatLng(aMapLocation);
            locateName = aMapLocation.getPoiName();
            // The section request starts before reverse geocoding, and the geocoder result only
            // updates locateName.
            requestNearRoad();

            aMapLocationClient.getAdress(getContext(), aMapLocation, new OnGeocoderSearchResult() {
                @Override
                public void onResult(String result) {
                    locateName = result;
                }
            });
        } else {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.get_locate_error_examine_locate_or_net_permission));
            animation.cancel();
        }
    }

    /**
     * 获取最近的路段
     */
    private void requestNearRoad() {
        // DemoCache.getCountyId must hold a decimal integer, because Integer.valueOf throws on any
        // other text.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, Integer.valueOf(DemoCache.getCountyId()), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                // No data means no section lies near the fix.
                if (patrolRoadHttpResult.getData() == null) {
                    ToastUtil.showInfo(getContext(), "附近没有所属路段");
                    animation.cancel();
                    return;
                }
                PatrolRoad patrolRoad = patrolRoadHttpResult.getData();
                // Replaces any earlier route; its sections are filled only when requestLine
                // succeeds.
                roadLine = new PatrolRoadLine(patrolRoad.getRdPathCode(), patrolRoad.getRdPathName());
                List<PatrolRoad> list = new ArrayList<>();
                // A single-element list makes getNowPile compute the stake against the nearest
                // section alone.
                list.add(patrolRoad);
                getNowPile(list);
                // Runs independently of getNowPile, so the stake can appear before or after the
                // route's sections load.
                requestLine(roadLine.getCode());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(getContext(), "获取当前位置桩号失败");
                animation.cancel();
            }
        });
    }

    /**
     * 获取当前定位桩号
     */
    private void getNowPile(List<PatrolRoad> patrolRoads) {

        // An empty list is also reachable through setRoadLine with a route that has no sections.
        if (patrolRoads.isEmpty()) {
            ToastUtil.showInfo(getContext(), "该路线没有路段信息，无法获取桩号");
            return;
        }

        // Observable.just runs the stake calculation at once on the calling thread; io_main only
        // moves delivery of the result. The subscription is registered under the activity's class
        // name and the key getNowPile, and the cast needs a Context that is an Activity.
        RxApiManager.get().add(((Activity) getContext()).getLocalClassName(), "getNowPile", Observable.just(MapUtils.calculateStationNumberToMultiterm(MapStringUtil.getLatLngs(latLng), patrolRoads, null))
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String pile) {
                        // Either "-1" or an empty result means no stake could be found for the
                        // position.
                        if ("-1".equals(pile) || TextUtils.isEmpty(pile)) {
                            ToastUtil.showError(getContext(), "获取当前位置桩号失败");
                            return;
                        }
                        setPile(null, true);
                        setPile(pile, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showError(getContext(), "获取当前位置桩号失败");
                    }
                }));

    }

    /**
     * 请求路段
     */
    private void requestLine(String code) {
        // onLoading(true) is sent before the request, and onLoading(false) follows on both success
        // and failure.
        if (onLineListener != null) {
            onLineListener.onLoading(true);
        }
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), Integer.valueOf(DemoCache.getCountyId()), null, code, false, false, true, new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoad>> stringHttpResult) {
                // Storing the sections turns on range checks for later edits; onLine is sent
                // before onLoading(false).
                roadLine.setChildSection(stringHttpResult.getData());
                animation.cancel();
                if (onLineListener != null) {
                    onLineListener.onLine(roadLine);
                    onLineListener.onLoading(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(getContext(), "获取当前位置所在路线失败");
                animation.cancel();
                if (onLineListener != null) {
                    onLineListener.onLoading(false);
                }
            }
        });
    }


    /**
     * Counts as filled when at least one of the two fields has text.
     */
    public boolean isFillIn() {
        if (etPileKm.getText().toString().isEmpty() && etPileM.getText().toString().isEmpty()) {
            ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }

        return true;
    }

    /**
     * Same test as isFillIn, but shows no toast.
     */
    public boolean isFillInNoHint() {
        return !etPileKm.getText().toString().isEmpty() || !etPileM.getText().toString().isEmpty();
    }

    public boolean isFillIn(String toastMsg) {
        if (etPileKm.getText().toString().isEmpty() && etPileM.getText().toString().isEmpty()) {
            ToastUtil.showInfo(getContext(), toastMsg);
            return false;
        }

        return true;
    }

    public boolean pileFormatVerify() {

        // Each field is matched against the pattern on its own text, so both must match.
        Pattern pattern = Pattern.compile(PatternUtils.stakeMarkPattern2);
        Matcher matcher1 = pattern.matcher(etPileKm.getText().toString());
        Matcher matcher2 = pattern.matcher(etPileM.getText().toString());

        if (!(matcher1.matches() && matcher2.matches())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.the_station_number_format_is_entered_incorrectly_for_example) + "k1+400", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * 桩号是否超过范围
     */
    public boolean pileWhetherOutRange(String start, String end) {
        // The current getPile value is tested against start and end; out of range shows the
        // formatted bounds and returns false.
        if (MapUtils.isOutRange(start, end, getPile())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.stake_number_is_out_of_range_the_chain_number_range_of_the_selected_road_section_is_in) + MapUtils.pileFormat(start) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(end) + CommonUtils.getResString(R.string.between), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public boolean pileWhetherOutRangeNoHint(String start, String end) {
        // Returns true when the stake is in range, with no toast.
        return !MapUtils.isOutRange(start, end, getPile());
    }

    /**
     * 获取桩号
     */
    public String getPile() {
        // Examples: km "3" and m "" give "K3"; km "" and m "400" give "K0+400"; km "1" and m "400"
        // give "K1+400".
        if (etPileKm.getText().toString().isEmpty() && etPileM.getText().toString().isEmpty()) {
            return "";
        }
        return "K" + (etPileKm.getText().toString().isEmpty() ? "0" : etPileKm.getText().toString()) + (etPileM.getText().toString().isEmpty() ? "" : "+" + etPileM.getText().toString());
    }

    /**
     * Null when both fields are empty, otherwise the getPile text converted by pileFStringToFloat.
     */
    public Integer getPileM() {
        String data = getPile();

        if(TextUtils.isEmpty(data)){
            return null;
        }

        return MapUtils.pileFStringToFloat(getPile());
    }

    /**
     * 设置桩号
     */
    public void setPile(String k, String m, boolean isEnabled) {
        // Writes both parts as given and sets their enabled state together.
        etPileKm.setText(k);
        etPileM.setText(m);
        etPileKm.setEnabled(isEnabled);
        etPileM.setEnabled(isEnabled);
    }

    /**
     * 设置桩号
     */
    public void setPile(String pile, boolean isEnabled) {
        // An empty stake clears both fields but leaves their enabled state unchanged.
        if (TextUtils.isEmpty(pile)) {
            etPileKm.setText("");
            etPileM.setText("");
            return;
        }
        // The split must give at least two parts: the first fills the kilometre field and the
        // second the metre field.
        String[] arr = MapUtils.pileJiaHaoSplit(pile);
        etPileKm.setText(arr[0]);
        etPileM.setText(arr[1]);
        etPileKm.setEnabled(isEnabled);
        etPileM.setEnabled(isEnabled);
    }

    public void setEtEnable(boolean enable) {
        etPileKm.setEnabled(enable);
        etPileM.setEnabled(enable);
    }

    public PatrolRoadLine getRoadLine() {
        return roadLine;
    }

    public void setRoadLine(PatrolRoadLine roadLine) {
        this.roadLine = roadLine;
        // Computes the stake at once against the new route's sections, using latLng from the last
        // fix.
        getNowPile(roadLine.getChildSection());
    }

    @Override
    public void setTag(Object tag) {
        // Since super.setTag is not called, the tag lands on both fields and this view's own tag
        // stays unchanged.
        etPileKm.setTag(tag);
        etPileM.setTag(tag);
    }

    public void setOnPileChangeListener(OnPileChangeListener onPileChangeListener) {
        this.onPileChangeListener = onPileChangeListener;
    }

    public void setOnLineListener(OnLineListener onLineListener) {
        this.onLineListener = onLineListener;
    }

    public void autoByEmpty() {
        // Example: km "2" and m "" become "2" and "0", so getPile then returns "K2+0".
        if (TextUtils.isEmpty(etPileKm.getText().toString())) {
            etPileKm.setText("0");
        }

        if (TextUtils.isEmpty(etPileM.getText().toString())) {
            etPileM.setText("0");
        }
    }

    /**
     * 桩号变化监听
     */
    public interface OnPileChangeListener {
        /**
         * num is getPileM's value, which is null when both fields are empty.
         */
        void onPileChange(View view, Integer num);
    }

    /**
     * 路段加载监听
     */
    public interface OnLineListener {
        /**
         * isShow is true when the route request starts and false once it succeeds or fails.
         */
        void onLoading(boolean isShow);

        void onLine(PatrolRoadLine roadLine);
    }
}
