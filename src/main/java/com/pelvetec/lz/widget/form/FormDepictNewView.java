/*
 * A form row with a title, a multi-line CustomEditext with a character counter, and an optional
 * hint icon that opens a HintDialog. The constructors inflate the layout and bind the children,
 * then read the styled attributes and pad the title. initView then applies the title, hint text,
 * required marker and icon visibility, so the attributes must be read before it runs. Callers
 * supply the dialog content through setHintList, and read or check the text with getValue and the
 * isFillIn overloads.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.HintDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class FormDepictNewView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private String title;
    private String hintText;
    private boolean isRequired;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private TextView tvTitle;
    private View view;
    private String titleHint;//标题提示
    private boolean showHint;//标题提示是否显示
    /**
     * Starts empty, so tapping the icon before setHintList builds the dialog from an empty list.
     */
    private List<HintBean> hintList = new ArrayList<>();
    private HintDialog hintDialog;
    private TextView tvHint;
    private ImageView ivHint;
    /**
     * Passed unchanged to the HintDialog builder; stays 0 until setHintList supplies a value.
     */
    float heightScale = 0;


    public FormDepictNewView(Context context) {
        this(context, null);
    }

    public FormDepictNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormDepictNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_depict_new_view, this);
        inifindView();
        // Values are read by index from the FormDepictView styleable, which FormDepictView also
        // uses; an unset string yields null, which initView treats like an empty one.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormDepictView, defStyleAttr, 0);
        title = a.getString(10);
        hintText = a.getString(3);
        isRequired = a.getBoolean(4, false);
        titleHint = a.getString(11);
        showHint = a.getBoolean(7, false);
        // Start and end padding come from attributes, defaulting to qb_px_16 and 0; top and bottom
        // are fixed at qb_px_8.
        tvTitle.setPadding(a.getDimensionPixelOffset(13, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), (int) CommonUtils.getResDimen(R.dimen.qb_px_8), a.getDimensionPixelOffset(12, 0), (int) CommonUtils.getResDimen(R.dimen.qb_px_8));//标题内边距
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvDetailMaxnum = view.findViewById(R.id.tv_detail_maxnum);
        etDetail = view.findViewById(R.id.et_detail);
        tvHint = view.findViewById(R.id.tv_hint);
        ivHint = view.findViewById(R.id.iv_hint);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // A missing or empty hint falls back to the please_choose string.
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);
        etDetail.setHint(hintText);

        etDetail.setMovementMethod(new ScrollingMovementMethod());
        //最大长度提示
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        //必填项
        requiredEdit(isRequired);
        if (!TextUtils.isEmpty(titleHint)) {
            tvHint.setText(titleHint);
        }
        ivHint.setVisibility(showHint ? VISIBLE : GONE);
        // Icon taps go through a NoDoubleClickLisetener built around this view, and arrive in
        // onClick below.
        ivHint.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Marks the title as required by using its right compound drawable, slot 2 of
     * getCompoundDrawables. Each branch checks that slot first, so repeated calls neither rebuild
     * the drawable nor clear an already empty slot. Setting the drawable also clears the other
     * three slots.
     */
    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // setCompoundDrawables draws with the bounds as given, so a qb_px_5 square is set
                // first; without it the marker would have no size.
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        etDetail.setHint(hintText);
    }

    public void setTilte(String title) {
        this.title = title;
        tvTitle.setText(title);
    }


    @Override
    public void onClick(View v) {
        // Only the hint icon is handled, and each tap builds and shows a new dialog.
        switch (v.getId()) {
            //提示
            case R.id.iv_hint:
                hintDialog = new HintDialog.Builder(getContext(), hintList, heightScale)
                        .show();
                break;
        }
    }

    /**
     * The values are used on the next icon tap and do not change a dialog that is already open.
     */
    public void setHintList(List<HintBean> hintList, float heightScale) {
        this.hintList = hintList;
        this.heightScale = heightScale;
    }

    /**
     * Only plain spaces are stripped, so "  " counts as empty and returns false, while text made
     * of tabs or newlines counts as filled.
     */
    public boolean isFillIn() {
        return !etDetail.getText().toString().replace(" ", "").isEmpty();
    }

    public boolean isFillIn(String msg) {
        if (etDetail.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), msg);
            return false;
        }
        return true;
    }

    /**
     * isEdit and setEnter both only toggle whether the text field is enabled.
     */
    public void isEdit(boolean isEnter) {
        etDetail.setEnabled(isEnter);
    }

    public void setEnter(boolean isEnter) {
        etDetail.setEnabled(isEnter);
    }

    public String getValue() {
        return etDetail.getText().toString();
    }

    public void setValue(String text) {
        etDetail.setText(text);
    }

}
