/*
 * Shows one coordinate with an optional address and lets the user pick a new point through
 * LocateSelectActivity. Construction mirrors the two-point form: it inflates the layout, looks up
 * the views, reads the FormLatlngView attributes and applies them. setData stores the value and
 * also records it as the baseline that isModify compares against. When the address is empty, the
 * form is editable and a coordinate exists, setData asks AMapControlt for a reverse geocode and
 * fills in the address when the answer arrives. The hosting Activity must forward its results to
 * onResult, which parses the picker's extras and redraws without touching the baseline.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 单点经纬度选择表单控件
 */
public class FormLatlngSingleView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private TextView tvTitle, tvValue, tvAddress;
    private ImageView ivSelect, ivLine;
    private String title;
    private String hintText;
    private LatLng latLng;
    private boolean isRequired;
    private boolean isShowUnderscore;//下划线
    private boolean isEdit = true;
    private String address;
    private View view;
    private AMapControlt aMapControlt;

    public FormLatlngSingleView(Context context) {
        this(context, null);
    }

    public FormLatlngSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormLatlngSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups search its own children.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_latlng_single_view, this);
        inifindView();
        // Reuses the FormLatlngView styleable but reads only leftName, hintText, isRequired,
        // isShowUnderscore and isEdit, so the second-point attributes have no effect here.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormLatlngView, defStyleAttr, 0);

        title = typedArray.getString(R.styleable.FormLatlngView_leftName);

        hintText = typedArray.getString(R.styleable.FormLatlngView_hintText);

        isRequired = typedArray.getBoolean(R.styleable.FormLatlngView_isRequired, false);

        isShowUnderscore = typedArray.getBoolean(R.styleable.FormLatlngView_isShowUnderscore, true);
        isEdit = typedArray.getBoolean(R.styleable.FormLatlngView_isEdit, true);
        initView();
    }

    /**
     * Only setData sets this baseline; onResult and the reverse-geocode callback leave it alone,
     * so isModify measures changes made after setData.
     */
    private LatLng modifyDefaultLatlng;//修改前定位点
    private String modifyDefaultAddress;//修改前定位点地址

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);
        tvAddress = view.findViewById(R.id.tv_address);

        ivSelect = view.findViewById(R.id.iv_select);
        ivLine = view.findViewById(R.id.line);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A missing or empty hint falls back to the please_choose string.
        if (TextUtils.isEmpty(hintText)) {
            hintText = CommonUtils.getResString(R.string.please_choose);
        }
        tvValue.setHint(hintText);

        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivSelect.setVisibility(isEdit ? VISIBLE : GONE);
        // Clicks go through NoDoubleClickLisetener with this view as callback, which leads to
        // onClick below.
        ivSelect.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    //必填
    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            // Only the end drawable is tested, so a repeated call with the same flag leaves the
            // title unchanged.
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable nav_up = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                nav_up.setBounds(0, 0, (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)), (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)));
                tvTitle.setCompoundDrawables(null, null, nav_up, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 设置值
     *
     * @param latLng
     * @param address
     */
    public void setData(LatLng latLng, String address) {
        this.latLng = latLng;
        this.address = address;

        // The baseline is taken before any lookup, so an address later filled in by the geocoder
        // counts as a change.
        this.modifyDefaultLatlng = latLng;
        this.modifyDefaultAddress = address;
        updateUI();

        // A reverse geocode runs only when the address is empty, the form is editable and a
        // coordinate exists; each early return skips the lookup.
        if (!TextUtils.isEmpty(this.address)) {
            return;
        }

        if (!isEdit) {
            return;
        }

        if (this.latLng == null) {
            return;
        }

        // The first qualifying call creates the controller; later ones reuse it for their lookup.
        if (aMapControlt == null) {
            aMapControlt = new AMapControlt(getContext());
        }

        // The point is built from latitude, then longitude. The result arrives later through the
        // listener, after setData has returned.
        aMapControlt.getAddress(new LatLonPoint(this.latLng.latitude, this.latLng.longitude), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                Log.d(getClass().getSimpleName(), "逆地理编码 --- onRegeocodeSearched ");
                // Only CODE_AMAP_SUCCESS with a non-null formatted address updates the view. Any
                // other outcome leaves the address as it was.
                if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    FormLatlngSingleView.this.address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // getFormatAddress is already non-null here, so an empty answer stays "" and
                    // updateUI hides the address line. For example, with a null baseline address
                    // and a non-empty answer, isModify becomes true because the addresses differ.
                    if (TextUtils.isEmpty(FormLatlngSingleView.this.address)) {
                        FormLatlngSingleView.this.address = "";
                    }
                    updateUI();
                }
            }

            // The listener interface requires this method; forward-geocode results are ignored.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    private void updateUI() {
        // Icon visibility is re-applied on every redraw so that it follows isSelect.
        ivSelect.setVisibility(isEdit ? VISIBLE : GONE);
        if (isEdit) {
            tvValue.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            // The title's text size in pixels, cut to int, and the value 4 are passed to MapUtils
            // for the editable format.
            tvValue.setText(MapUtils.latlngUnitBlue((int) tvTitle.getTextSize(), this.latLng, Integer.valueOf(4)));
        } else {
            tvValue.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            tvValue.setText(MapUtils.getLatlngUnit(this.latLng, Integer.valueOf(4)));
        }

        tvAddress.setText(address);
        // The address line is hidden when the address is null or empty.
        tvAddress.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);

    }

    public String getLatlngStr() {
        // The point is returned as text built by MapStringUtil, or null when unset.
        return latLng == null ? null : MapStringUtil.getStringToLatLng(latLng);
    }

    public LatLng getLatlng() {
        return latLng == null ? null : latLng;
    }

    public String getAddress() {
        return address;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                if (isEdit) {
                    // Passes the current point as text and the current address, with false and two
                    // empty strings in the other arguments. getContext() must be an Activity,
                    // because it is cast.
                    LocateSelectActivity.startIntent((Activity) getContext(), false, "", MapStringUtil.getStringToLatLng(latLng), address, "");
                }
                break;
        }
    }

    public boolean isFillIn() {
        // Both a point and a non-empty address are needed.
        if (latLng == null || TextUtils.isEmpty(address)) {
            return false;
        }
        return true;
    }

    /**
     * @param waringStr 提示内容
     * @return
     */
    public boolean isFillIn(String waringStr) {
        // Runs the same check and shows waringStr as an info toast when it fails.
        if (isFillIn() == false) {
            ToastUtil.showInfo(getContext(), waringStr);
            return false;
        }
        return true;
    }

    //设置编辑状态 传false，文字则是展示状态，不可编辑
    public void isSelect(boolean isSelect) {
        isEdit = isSelect;
        // Switches the mode and redraws; the baseline and the underscore line stay unchanged.
        updateUI();
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        isSelect(isSelect);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only locateRequestCode with locateResultCode is taken, and data must then be non-null.
        // The shown address is built from the name and adress extras.
        if (requestCode == LocateSelectActivity.locateRequestCode && resultCode == LocateSelectActivity.locateResultCode) {
            // The values are replaced while the baseline stays as it was, so isModify reports the
            // pick. A missing extra reaches the parsers as null.
            String latlng, name, adress;
            latlng = data.getStringExtra("latlng");
            name = data.getStringExtra("name");
            adress = data.getStringExtra("adress");

            latLng = MapStringUtil.getLatLngs(latlng);
            address = StringUtil.getAdressName(name, adress);
            updateUI();
        }
    }

    /**
     * 是否修改，对比修改前的值
     *
     * @return
     */
    public boolean isModify() {
        // Because && binds tighter than ||, the result is true when the address differs from the
        // baseline, or when any of the four values is set and the points' string forms differ.
        // Example: after setData(null, null), picking point P with address "A" gives true through
        // the address test. Example: the same address with a moved point gives true through the
        // first clause. Points are compared with String.valueOf, so null matches only null.
        return (latLng != null || modifyDefaultLatlng != null || !TextUtils.isEmpty(address) || !TextUtils.isEmpty(modifyDefaultAddress))
                && !String.valueOf(latLng).equals(String.valueOf(modifyDefaultLatlng))
                || !TextUtils.equals(address, modifyDefaultAddress);
    }
}
