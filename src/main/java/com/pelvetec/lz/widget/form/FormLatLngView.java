/*
 * Shows a start point and an end point, each as a title, a formatted coordinate and an optional
 * address line, and lets the user pick both through StartEndLatlngSelectActivity. Construction
 * inflates the layout into this view, looks up the child views, reads the FormLatlngView
 * attributes and then applies them in initView. Values arrive either through setData or through
 * onResult, which the hosting Activity must call from its own result callback after the picker
 * closes. Both paths store the four fields and redraw through updateUI. The isEdit flag decides
 * whether the picker icon shows and which colour and format the coordinates use, while isFillIn
 * checks that all four values are present.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 起点、终点经纬度选择表单控件
 */
public class FormLatLngView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    /**
     * The first group belongs to the start row and the second group (the names ending in 2) to the
     * end row; updateUI always redraws both rows together.
     */
    private TextView tvTitle, tvValue, tvAddress;
    private TextView tvTitle2, tvValue2, tvAddress2;
    private ImageView ivSelect, ivLine;
    private String title, title2;
    private String hintText, hintText2;
    /**
     * Stay null until setData or onResult supplies them; the getters then return null and isFillIn
     * fails while either one is null.
     */
    private LatLng startLatlng, endLatlng;
    private boolean isRequired;
    private boolean isShowUnderscore;//下划线
    /**
     * Starts true, but init overwrites it from the isEdit attribute, which also defaults to true;
     * isSelect changes it afterwards.
     */
    private boolean isEdit = true;
    private String startAddress, endAddress;
    private View view;

    public FormLatLngView(Context context) {
        this(context, null);
    }

    public FormLatLngView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormLatLngView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // view is this layout and the lookups below search its children.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_latlng_view, this);
        inifindView();
        // The defStyleAttr from the constructor chain is passed on with no default style resource;
        // the one- and two-argument constructors end up passing 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormLatlngView, defStyleAttr, 0);

        title = typedArray.getString(R.styleable.FormLatlngView_leftName);
        title2 = typedArray.getString(R.styleable.FormLatlngView_leftName2);

        hintText = typedArray.getString(R.styleable.FormLatlngView_hintText);
        hintText2 = typedArray.getString(R.styleable.FormLatlngView_hintText2);

        isRequired = typedArray.getBoolean(R.styleable.FormLatlngView_isRequired, false);

        isShowUnderscore = typedArray.getBoolean(R.styleable.FormLatlngView_isShowUnderscore, true);
        isEdit = typedArray.getBoolean(R.styleable.FormLatlngView_isEdit, true);
        // Must run after the attributes are read, because it applies the title, hint, required,
        // underscore and edit values to the child views.
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);
        tvAddress = view.findViewById(R.id.tv_address);

        tvTitle2 = view.findViewById(R.id.tv_title2);
        tvValue2 = view.findViewById(R.id.tv_value2);
        tvAddress2 = view.findViewById(R.id.tv_address2);

        ivSelect = view.findViewById(R.id.iv_select);
        ivLine = view.findViewById(R.id.line);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A missing or empty hint falls back to the please_choose string, and the field keeps that
        // fallback.
        if (TextUtils.isEmpty(hintText)) {
            hintText = CommonUtils.getResString(R.string.please_choose);
        }
        tvValue.setHint(hintText);

        if (!TextUtils.isEmpty(title2)) {
            tvTitle2.setText(title2);

        }
        if (TextUtils.isEmpty(hintText2)) {
            hintText2 = CommonUtils.getResString(R.string.please_choose);
        }
        tvValue2.setHint(hintText2);

        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivSelect.setVisibility(isEdit ? VISIBLE : GONE);
        // Clicks go through NoDoubleClickLisetener with this view as its callback, which leads to
        // onClick below.
        ivSelect.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    //必填
    public void requiredEdit(boolean isRequired) {
        // Only the end-position drawable (index 2) of tvTitle is tested, and tvTitle2 is changed
        // in step, so a repeated call with the same flag does nothing. One Drawable instance is
        // set on both titles.
        if (isRequired) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable nav_up = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                nav_up.setBounds(0, 0, (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)), (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)));
                tvTitle.setCompoundDrawables(null, null, nav_up, null);
                tvTitle2.setCompoundDrawables(null, null, nav_up, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle2.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 设置值
     *
     * @param startLatlng
     * @param startAddress
     * @param endLatlng
     * @param endAddress
     */
    public void setData(LatLng startLatlng, String startAddress, LatLng endLatlng, String endAddress) {
        // Null coordinates and addresses are accepted; they show as empty values and make isFillIn
        // return false. No address lookup is made here.
        this.startLatlng = startLatlng;
        this.startAddress = startAddress;
        this.endLatlng = endLatlng;
        this.endAddress = endAddress;

        updateUI();

    }

    private void updateUI() {
        // Icon visibility is re-applied on every redraw so that it follows later isSelect calls.
        ivSelect.setVisibility(isEdit ? VISIBLE : GONE);
        if (isEdit) {
            tvValue.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            // The title's text size in pixels, cut to int, is passed to MapUtils together with the
            // value 4; the end point uses the same call.
            tvValue.setText(MapUtils.latlngUnitBlue((int) tvTitle.getTextSize(), this.startLatlng, Integer.valueOf(4)));
            tvValue2.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            tvValue2.setText(MapUtils.latlngUnitBlue((int) tvTitle.getTextSize(), this.endLatlng, Integer.valueOf(4)));
        } else {
            // Read-only mode switches to the primary colour and to the plain getLatlngUnit format.
            tvValue.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            tvValue2.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            tvValue.setText(MapUtils.getLatlngUnit(this.startLatlng, Integer.valueOf(4)));
            tvValue2.setText(MapUtils.getLatlngUnit(this.endLatlng, Integer.valueOf(4)));
        }

        tvAddress.setText(startAddress);
        tvAddress2.setText(endAddress);
        // Each address line is hidden when its text is null or empty, so a row without an address
        // shows only its coordinate.
        tvAddress.setVisibility(TextUtils.isEmpty(startAddress) ? GONE : VISIBLE);
        tvAddress2.setVisibility(TextUtils.isEmpty(endAddress) ? GONE : VISIBLE);

    }

    public String getStartLatlng() {
        // The coordinate is returned as text built by MapStringUtil, or null when unset.
        return startLatlng == null ? null : MapStringUtil.getStringToLatLng(startLatlng);
    }

    public String getEndLatlng() {
        return endLatlng == null ? null : MapStringUtil.getStringToLatLng(endLatlng);
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // isEdit is checked here as well as hiding the icon. getContext() must be an
                // Activity, because it is cast before the picker is started with the current
                // values.
                if (isEdit) {
                    StartEndLatlngSelectActivity.startIntent((Activity) getContext(), startLatlng, startAddress, endLatlng, endAddress);
                }
                break;
        }
    }

    public boolean isFillIn() {
        // All four values are needed; for example, both coordinates set but an empty endAddress
        // gives false.
        if (startLatlng == null || endLatlng == null || TextUtils.isEmpty(startAddress) || TextUtils.isEmpty(endAddress)) {
            return false;
        }
        return true;
    }

    public boolean isFillIn(String waringStr) {
        // Runs the same check and shows waringStr as an info toast when it fails.
        if (isFillIn() == false) {
            ToastUtil.showInfo(getContext(), waringStr);
            return false;
        }
        return true;
    }

    public void isSelect(boolean isSelect) {
        // Switches the mode and redraws; the underscore line keeps its visibility.
        isEdit = isSelect;
        updateUI();
    }

    public void isSelect(boolean isSelect, boolean isShowUnderscore) {
        isSelect(isSelect);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with its result code is accepted, and data must then be
        // non-null. A missing extra becomes null and replaces the old value, so that row empties
        // rather than keeping its earlier content.
        if (requestCode == StartEndLatlngSelectActivity.requestCode && resultCode == StartEndLatlngSelectActivity.resultCode) {
            startLatlng = data.getParcelableExtra(StartEndLatlngSelectActivity.STARTLATLNG);
            startAddress = data.getStringExtra(StartEndLatlngSelectActivity.STARTADDRESS);
            endLatlng = data.getParcelableExtra(StartEndLatlngSelectActivity.ENDLATLNG);
            endAddress = data.getStringExtra(StartEndLatlngSelectActivity.ENDADDRESS);

            updateUI();
        }
    }

}
