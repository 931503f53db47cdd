/*
 * A form row that holds a place: a title, an address shown either in an editable field or in a
 * tappable label, an optional embedded map with one marker, and a map-type switch. The address and
 * its coordinate string arrive by one of three paths: the device's own location fix followed by an
 * address lookup, a pick made in LocateSelectActivity, or setData/setValue from the host. Each
 * path ends in setValueAndGravityByLine, and the first two also redraw the marker and notify the
 * OnSelectListener. The isSetData flag decides whether a late location fix may still overwrite
 * data the host has set. The host must call initMap before the map or the switch works, and the
 * context must be an Activity for the map and the picker.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.model.history.LocationHistory;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * Receives clicks through NoDoubleClickLisetener wrappers and receives location fixes directly as
 * the location listener.
 */
public class FormSelectLocateView extends ConstraintLayout implements OnNoDoubleClickLisetener, AMapLocationListener {

    private String title;
    private String hintText;
    private String requiredHint;
    private boolean isRequired;
    private boolean isInput;
    private boolean isShowUnderscore;
    private boolean isShowArrow;
    private int markerIcon;
    private View view;
    private TextView tvTitle;
    private CustomEditext etValue;
    private TextView tvValue;
    private ImageView ivArrow;
    private ImageView ivLine;
    private View vEndPadding;
    /**
     * Map widget; its lifecycle is driven by AMapControlt, which initMap creates and
     * onDetachedFromWindow destroys.
     */
    private TextureMapView mapview;
    private TextView tvSwitchMap;
    private AMapControlt aMapControlt;
    private DrawMarker drawMarker;
    private OnSelectListener onSelectListener;

    /**
     * Location client, also used to turn a fix into an address and to compose a picked place's
     * address in select.
     */
    private AMapLocation aMapLocationClient;
    private boolean isModify = false;
    /**
     * Baseline text that isModify() compares against; it starts empty, so any non-empty value
     * counts as modified until setData or setValue is called with isModify false.
     */
    private String modifyDefaultValue = "";

    private boolean showMap = false;
    /**
     * When true, which is the attribute's default, construction immediately asks for a location
     * fix.
     */
    private boolean isInitLocate = true;
    /**
     * Coordinate string in the form MapStringUtil reads and writes; null or empty means no place
     * is chosen, and isFillIn then fails even when text is present.
     */
    private String latLng;
    private String locateAdress;
    /**
     * Single marker reused across updates: it is created on the first draw and only moved
     * afterwards.
     */
    private Marker locateMarker;

    /**
     * Internal map-type codes, also read from the attribute and handed to LocateSelectActivity;
     * switchMapType(int) translates them to the map's own constants.
     */
    private final int DEFAULT = 1;
    private final int SATELLITE = 2;
    private int mapType = DEFAULT;


    public FormSelectLocateView(Context context) {
        this(context, null, 0);
    }

    public FormSelectLocateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSelectLocateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Attributes are read into fields before initView runs, because initView applies them (hint,
     * visibility, click wiring, starting a location request). Every read supplies its own
     * fallback, so an unset attribute still yields a usable row.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_locate_view, this);
        inifindView();
        // indices into R.styleable.FormSelectLocateView
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectLocateView, defStyleAttr, 0);
        title = attributes.getString(14);
        // The default text goes into both views so it shows in whichever one input mode leaves
        // visible.
        String defaultValue = attributes.getString(15);
        if (!TextUtils.isEmpty(defaultValue)) {
            etValue.setText(defaultValue);
            tvValue.setText(defaultValue);
        }
        hintText = attributes.getString(4);
        requiredHint = attributes.getString(12);
        isRequired = attributes.getBoolean(7, false);
        isInput = attributes.getBoolean(6, false);
        isInitLocate = attributes.getBoolean(5, true);
        isShowUnderscore = attributes.getBoolean(9, true);
        isShowArrow = attributes.getBoolean(8, true);
        showMap = attributes.getBoolean(13, false);
        markerIcon = attributes.getResourceId(11, R.mipmap.road_map_longclick_marker_icon);
        setBackgroundResource(attributes.getResourceId(3, R.color.white));
        etValue.setTextColor(CommonUtils.getResColor(attributes.getResourceId(16, R.color.textcolor_404040)));
        tvValue.setTextColor(CommonUtils.getResColor(attributes.getResourceId(16, R.color.textcolor_404040)));
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(attributes.getResourceId(2, R.color.textcolor_9a9a9a))));
        // Only the start padding is applied to this layout; the end spacing comes from resizing
        // the spacer view, which is also a tap target for select().
        setPadding(attributes.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, 0, 0);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vEndPadding.getLayoutParams();
        lp.width = attributes.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        vEndPadding.setLayoutParams(lp);
        mapType = attributes.getInt(10, DEFAULT);
        initView();
    }

    /**
     * Must run before any attribute is applied, since init writes straight into these views.
     */
    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        etValue = view.findViewById(R.id.et_value);
        tvValue = view.findViewById(R.id.tv_value);
        ivArrow = view.findViewById(R.id.arrow);
        ivLine = view.findViewById(R.id.line);
        vEndPadding = view.findViewById(R.id.view_end_padding);
        mapview = view.findViewById(R.id.mapview);
        tvSwitchMap = view.findViewById(R.id.tv_switch_map);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);
        etValue.setHint(hintText);
        etValue.setEnabled(isInput);
        etValue.setEdit(isInput);
        // In input mode the user types into etValue; otherwise tvValue is shown and tapping it
        // opens the picker. etValue holds the value in both modes, because getValue, isModify and
        // isFillIn read it.
        tvValue.setVisibility(isInput ? View.GONE : View.VISIBLE);
        etValue.setVisibility(isInput ? View.VISIBLE : View.GONE);
        if (!isInput)
            tvValue.setOnClickListener(new NoDoubleClickLisetener(this));
        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
        // Any non-empty text, typed or set by code, restores the hint and calls hintUiByFill(true)
        // to clear a red required prompt.
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etValue.setHint(hintText);
                if (!TextUtils.isEmpty(s.toString())) {
                    hintUiByFill(true, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSwitchMap.setOnClickListener(new NoDoubleClickLisetener(this));
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        vEndPadding.setOnClickListener(new NoDoubleClickLisetener(this));

        if (isInitLocate)
            initLocate();

        mapview.setVisibility(showMap ? View.VISIBLE : View.GONE);
        tvSwitchMap.setVisibility(showMap ? View.VISIBLE : View.GONE);

        aMapLocationClient = AMapLocation.Builder();
    }

    /**
     * Does nothing while the map is hidden, so showMap must be set first. Applies the stored
     * mapType so map and switch label agree, then draws the marker if a coordinate arrived
     * earlier.
     */
    public void initMap(Bundle bundle) {
        if (!showMap) return;
        aMapControlt = new AMapControlt((Activity) getContext(), mapview);
        aMapControlt.onCreateMap(bundle);
        if (mapType == SATELLITE)
            switchMapType(SATELLITE);
        else
            switchMapType(DEFAULT);
        drawMarker = new DrawMarker(aMapControlt.getAMap());
        drawMarker();

    }

    /**
     * No-op until initMap has run or while no coordinate is known, so callers can invoke it
     * freely. A coordinate set before initMap is drawn by initMap itself. The camera animates to
     * the point with 15 as the zoom argument.
     */
    public void drawMarker() {
        if (!showMap || aMapControlt == null) return;
        if (!TextUtils.isEmpty(latLng)) {
            LatLng t = MapStringUtil.getLatLngs(latLng);
            if (locateMarker == null)
                locateMarker = drawMarker.drawMarker(t, markerIcon);
            else
                locateMarker.setPosition(t);
            aMapControlt.animMove(t, 15);
        }
    }

    public void setMarkerIcon(int marker) {
        markerIcon = marker;
    }


    /**
     * Only toggles visibility; if the map is shown after construction, initMap still has to be
     * called to create the controller.
     */
    public void setShowMap(boolean isShow) {
        showMap = isShow;
        mapview.setVisibility(showMap ? View.VISIBLE : View.GONE);
        tvSwitchMap.setVisibility(showMap ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing isSetData lets the next successful fix overwrite the current value, so a restart
     * re-enables automatic filling even after setData.
     */
    private void initLocate() {
        isSetData = false;
        isNowLocate = true;
        etValue.setHint(CommonUtils.getResString(R.string.getting_location));
        if (aMapLocationClient == null)
            aMapLocationClient = AMapLocation.Builder();
        aMapLocationClient.init(getContext(), this)
                .setModeToNetwork()
                .start(0)
                .build();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation == null) return;
        // Error code 0 is success; any other code leaves the value untouched and only switches the
        // hint to the failure text.
        if (aMapLocation.getErrorCode() == 0) {
            // Once setData has supplied data, later fixes are ignored so they cannot replace it.
            if (isSetData) return;
            latLng = MapStringUtil.getStringToLatLng(aMapLocation);
            // The coordinate is stored at once but the address arrives asynchronously; text,
            // marker and listener are updated only in the callback, so the listener gets both
            // values together.
            aMapLocationClient.getAdress(getContext(), aMapLocation, new OnGeocoderSearchResult() {
                @Override
                public void onResult(String result) {
                    locateAdress = result;
                    setValueAndGravityByLine(locateAdress);
                    drawMarker();
                    if (onSelectListener != null)
                        onSelectListener.onSelect(view, latLng, locateAdress);
                }
            });
        } else {
            etValue.setHint(CommonUtils.getResString(R.string.road_location_loser));
        }
    }

    public void setData(String value, String latLng) {
        isModify = true;
        // Marks the data as set so location fixes are ignored; the isModify() baseline is not
        // changed.
        updateData(value, latLng);
    }

    /**
     * 用于修改数据时，修改前后数据不一致判断，调用后修改前后数据当一致
     *
     * @param isModify 是否修改前后数据一致
     */
    public void setData(String value, String latLng, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            modifyDefaultValue = value;
        }
        updateData(value, latLng);
    }

    private boolean isSetData = false;
    private boolean isNowLocate = false;

    /**
     * Shared by both setData overloads: stores coordinate and address, shows the value and moves
     * the marker. Setting isSetData stops a fix still in progress from overwriting the data.
     */
    private void updateData(String value, String mlatLng) {
        isSetData = true;
        isNowLocate = false;
        latLng = mlatLng;
        locateAdress = value;
        setValueAndGravityByLine(value);
        drawMarker();
        // With a coordinate but no address and a map controller present, the address is looked up
        // from the coordinate and the value stays empty until the reply. Without initMap the
        // lookup is skipped.
        if (TextUtils.isEmpty(value) && aMapControlt != null && !TextUtils.isEmpty(mlatLng)) {
            LatLng t = MapStringUtil.getLatLngs(mlatLng);
            if (t == null) return;
            aMapControlt.getAddress(new LatLonPoint(t.latitude, t.longitude),
                    new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Fallback text used unless the lookup returns the success code with
                            // an address; it is resolved through the application context.
                            String result = CommonUtils.getResString(ApplicationManage.getApplicationContext(), R.string.road_locate_no_adress);
                            if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null)
                                result = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            locateAdress = result;
                            setValueAndGravityByLine(result);
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
        }
    }

    /**
     * Sets the text on both views and picks an alignment: a value that fits the visible view's
     * width is right-aligned, a wider one is left-aligned. Measuring waits for a layout pass,
     * since widths are zero until the view is laid out.
     */
    public void setValueAndGravityByLine(final String value) {
        if (value == null) return;
        final View field = isInput ? etValue : tvValue;
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Not laid out yet: the listener stays registered for a later pass instead of
                // removing itself.
                if (field.getWidth() == 0) return;
                Paint paintValue = new Paint();
                // Text width is measured with a plain Paint set only to etValue's text size, then
                // compared with the visible view's width.
                paintValue.setTextSize(etValue.getTextSize());

                Rect boundsValue = new Rect();
                paintValue.getTextBounds(value, 0, value.length(), boundsValue);
                // Example: in a 300px-wide field, text measuring 200px gives TOP|RIGHT, and text
                // measuring 420px gives TOP|LEFT. The getGravity checks skip setting an unchanged
                // gravity.
                if (Math.abs(boundsValue.right - boundsValue.left) <= field.getWidth()) {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
                        tvValue.setGravity(Gravity.TOP | Gravity.RIGHT);
                    }
                } else {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.LEFT);
                        tvValue.setGravity(Gravity.TOP | Gravity.LEFT);
                    }
                }
                // One-shot: removes itself after a measurement taken at a non-zero width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Text is set after the listener is registered, so the layout pass this triggers measures
        // the new value.
        etValue.setText(value);
        tvValue.setText(value);
    }

    @Override
    public void onClick(View view) {
        // Arrow, end spacer and value label all open the picker; the switch label toggles the map
        // type. etValue gets no click listener here.
        switch (view.getId()) {
            case R.id.arrow:
            case R.id.view_end_padding:
            case R.id.tv_value:
                select();
                break;
            case R.id.tv_switch_map:
                switchMapType();
                break;
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void select() {
        // Opens the picker with the current coordinate, address, marker icon and map type so it
        // starts from this row's state; getContext() must be an Activity.
        LocateSelectActivity.startIntent((Activity) getContext(), false, "", latLng, locateAdress, "", markerIcon, mapType, new LocateSelectActivity.OnLocateSelectListener() {
            @Override
            public void onLocateSelect(LocationHistory locate) {
                latLng = locate.getLatlng();
                // Address text is built from the picked place's name and address by the location
                // client.
                locateAdress = aMapLocationClient.getAdress(locate.getName(), locate.getAdress());
                setValueAndGravityByLine(locateAdress);
                drawMarker();
                if (onSelectListener != null)
                    onSelectListener.onSelect(view, latLng, locateAdress);
            }
        });
    }

    /**
     * 是否修改过
     */
    public boolean isModify() {
        // Compares etValue's current text with modifyDefaultValue. After setValue("A", false) it
        // returns false while the text stays "A", and returns true once a pick changes it to "B".
        return !modifyDefaultValue.equals(etValue.getText().toString());
    }

    /**
     * 是否已填写
     */
    public boolean isFillIn() {
        // A null or empty requiredHint becomes "", which suppresses the toast and shows the
        // original hint in red.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * 是否已填写
     */
    public boolean isFillIn(String hint) {
        // The first call caches the original hint colour, hint text and underline drawable.
        // hintUiByFill does nothing until these are cached, so the red state can only be entered
        // through an isFillIn call.
        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();
        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();
        if (underlineColor == null)
            underlineColor = ivLine.getBackground();
        // Both a value and a coordinate are required; typed text without a coordinate still fails.
        if (etValue.getText().toString().isEmpty() || TextUtils.isEmpty(latLng)) {
            if (!TextUtils.isEmpty(hint))
                ToastUtil.showInfo(getContext(), hint);
            hintUiByFill(false, hint);
            // The nearest NestedScrollView ancestor is looked up once and cached; when there is
            // none, no scrolling happens.
            if (scrollView == null)
                scrollView = FormUtils.getPrantNScrollView(this);
            if (scrollView != null)
                scrollView(scrollView);
            return false;
        }
        return true;
    }

    /**
     * 是否已填写
     *
     * @param scrollView view滚动
     * @param hint       点击空时吐司的提示
     */
    public boolean isFillIn(NestedScrollView scrollView, String hint) {
        // Scrolls the given view instead of looking one up and caching it; a null scrollView fails
        // in scrollView().
        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();
        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();
        if (underlineColor == null)
            underlineColor = ivLine.getBackground();

        if (etValue.getText().toString().isEmpty() || TextUtils.isEmpty(latLng)) {
            if (!TextUtils.isEmpty(hint))
                ToastUtil.showInfo(getContext(), hint);
            hintUiByFill(false, hint);
            scrollView(scrollView);
            return false;
        }
        return true;
    }

    private Drawable underlineColor = null;//下划线颜色
    private Integer hintColor = null;//原提示颜色
    private String hintVaule = null;//原提示语
    private boolean isRedHint = true;//是否支持显示红色提示语，false不支持
    private boolean nowRedHint = false;//当前是否为显示红色提示语

    private NestedScrollView scrollView = null;

    /**
     * @param filled  是否已填写
     * @param hintStr 指定的提示语
     */
    public void hintUiByFill(boolean filled, String hintStr) {
        // Until isFillIn has cached the original look, there is nothing to restore, so no change
        // is made.
        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null) {
            return;
        }
        // nowRedHint makes each transition happen once; repeated calls in the same state do
        // nothing.
        if (filled && nowRedHint) {//已填写，但是为空状态：改变为默认颜色
            nowRedHint = false;
            ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
            ivLine.setBackground(underlineColor);
            etValue.setHintTextColor(hintColor);
            etValue.setHint(hintVaule);
        } else if (!filled && !nowRedHint) {//未填写，提醒填写：改变为红色
            nowRedHint = true;
            // Whitespace-only text is cleared so the red hint becomes visible.
            if (etValue.getText().toString().replace(" ", "").isEmpty()) {
                etValue.setText("");
                tvValue.setText("");
            }
            // The underline is shown in red even when the row normally hides it; the filled branch
            // restores the configured visibility.
            ivLine.setVisibility(View.VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            // An empty hintStr falls back to the cached original hint.
            etValue.setHint(TextUtils.isEmpty(hintStr) ? hintVaule : hintStr);
        }
    }

    private void scrollView(NestedScrollView scrollView) {
        // getTop is this view's offset in its direct parent, so the scroll lands on the row when
        // that parent is the scroll view's content.
        scrollView.smoothScrollTo(0, getTop());
    }

    /**
     * 获取坐标点
     */
    public String getMapAxis() {
        return latLng;
    }

    /**
     * 获取输入框填入的值
     */
    public String getValue() {
        // etValue holds the text in both modes, so this also works when only tvValue is visible.
        return etValue.getText().toString();
    }

    /**
     * 设置用户输入/选择的值
     */
    public void setValue(String str) {
        // Unlike setData, only the text changes: coordinate, marker and isSetData stay as they
        // are, so a later location fix can still overwrite it.
        isModify = true;
        setValueAndGravityByLine(str);

    }

    /**
     * 设置用户输入/选择的值
     *
     * @param isModify 是否修改前后数据一致
     */
    public void setValue(String str, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            modifyDefaultValue = str;
        }
        setValueAndGravityByLine(str);
    }

    /**
     * 设置提供语
     */
    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    /**
     * 设置标题
     */
    public void setTitle(String hint) {
        if (hint != null)
            tvTitle.setText(hint);
    }

    /**
     * 是否显示选择箭头
     */
    public void setShowArrow(boolean show) {
        this.isShowArrow = show;
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否可点击选择
     */
    public void isSelect(boolean isSelect) {
        // Enables or disables typing and picking. tvValue gets a click listener only outside input
        // mode, and the arrow's visibility follows isSelect.
        etValue.setEnabled(isSelect);
        etValue.setEdit(isSelect);
        tvValue.setOnClickListener(isInput ? null : isSelect ? new NoDoubleClickLisetener(this) : null);
        ivArrow.setOnClickListener(isSelect ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(isSelect);
    }

    /**
     * 设置是否可点击选择
     *
     * @param isShowUiderscore 是否显示下划线
     */
    public void isSelect(boolean isSelect, boolean isShowUiderscore) {
        isSelect(isSelect);
        this.isShowUnderscore = isShowUiderscore;
        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否设置必填项（默认为否）
     */
    public void requiredEdit(boolean required) {
        if (required) {
            // The required marker is the title's end-side compound drawable (index 2). Checking it
            // first avoids recreating it; clearing it removes all four compound drawables.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setPaddingTopBottom(int top, int bottom) {
        // Sets only top and bottom padding; the horizontal padding of both views becomes zero.
        etValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    public void isSingleLine(boolean singleLine) {
        etValue.setSingleLine(singleLine);
    }

    public interface OnSelectListener {
        void onSelect(View view, String latLng, String locateAdress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the map when the view leaves the window; there is nothing to release when
        // initMap never ran.
        if (aMapControlt != null) aMapControlt.onDestroyMap();
    }

    public void initNowLocate() {
        // Public way to restart location; the result replaces current data because initLocate
        // clears isSetData.
        initLocate();
    }

    private void switchMapType() {
        // Picks the opposite of the map's current type, read from the map itself rather than from
        // mapType. Requires initMap to have created the controller.
        if (aMapControlt.getAMap().getMapType() == aMapControlt.SATELLITE_TYPE)
            switchMapType(DEFAULT);
        else
            switchMapType(SATELLITE);
    }

    private void switchMapType(int type) {
        // Keeps mapType, the map's type and the switch label and icon in step; any value other
        // than SATELLITE gives the standard map. The label names the type now in effect.
        if (type == SATELLITE) {
            mapType = SATELLITE;
            aMapControlt.getAMap().setMapType(aMapControlt.SATELLITE_TYPE);
            tvSwitchMap.setText("卫星");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_wx), null, null);
        } else {
            mapType = DEFAULT;
            aMapControlt.getAMap().setMapType(aMapControlt.NORMAL_TYPE);
            tvSwitchMap.setText("标准");
            tvSwitchMap.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtils.getResDrawable(R.mipmap.icon_map_bz), null, null);
        }
    }


}
