/*
 * A form row that pairs a title, an editable value and an optional trailing label, configured from
 * XML attributes or later through setters. Construction inflates the layout, reads the attributes
 * into fields and then applies them in initView, which also installs the focus and edit listeners.
 * The input type chosen from the attribute drives both the keyboard type and the clean-up of stray
 * dots when focus is lost. Each edit re-aligns the text by line count and is passed on to an
 * optional text-change listener.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 路面表格编辑文字
 */

public class TableEditextView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private TextView tvTitle;
    private TextView tvEndStr;
    private CustomEditext etValue;
    private ImageView ivLine;
    private String title;
    private String hint;
    /**
     * Nullable so that "not set" can be told apart from a value: 0 or null means multi-line text,
     * 1 means decimal, 2 means integer.
     */
    private Integer inputType;
    /**
     * Null means no maximum was configured; the attribute default of -1 is turned into null in
     * init.
     */
    private Integer inputMaxNum;
    private boolean isRequired;
    private View view;
    private String endStr;
    private boolean isShowUnderscore;

    private OnTextChangeLintener onTextChangeLintener;
    private FormEditextView.OnFocusChangeLintener onFocusChangeLintener;

    public TableEditextView(Context context) {
        this(context, null);
    }

    public TableEditextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableEditextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, so the findViewById calls below search that inflated content.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_table_editext_view, this);
        inifindView();

        TypedArray tya = getContext().obtainStyledAttributes(attrs, R.styleable.TableEditextView, defStyleAttr, 0);

        // Attributes are read by raw index into the TableEditextView styleable array rather than
        // by R.styleable constants, so each index must stay in step with that array's order.
        title = tya.getString(8);
        hint = tya.getString(3);
        endStr = tya.getString(1);
        isRequired = tya.getBoolean(5, false);
        isShowUnderscore = tya.getBoolean(6, false);
        inputType = tya.getInteger(4, 0);
        inputMaxNum = tya.getInteger(7, -1);
        etValue.setFormatType(tya.getInteger(2, 0));
        etValue.setDoubleType(tya.getInteger(0, -1));

        // Any negative maximum, not only the default -1, is treated as "no limit", so setMaxNum is
        // never called with it.
        if (inputMaxNum < 0) {
            inputMaxNum = null;
        }


        // initView must run after the attribute fields are filled, since it reads title, hint,
        // endStr, isRequired, isShowUnderscore, inputType and inputMaxNum.
        initView();

    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvEndStr = (TextView) view.findViewById(R.id.tv_end_str);
        etValue = (CustomEditext) view.findViewById(R.id.et_value);
        ivLine = (ImageView) view.findViewById(R.id.line);
    }

    private void initView() {
        if (inputMaxNum != null) {
            etValue.setMaxNum(inputMaxNum);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            etValue.setHint(hint);
        }
        if (!TextUtils.isEmpty(endStr)) {
            tvEndStr.setText(endStr);
            tvEndStr.setVisibility(VISIBLE);
        } else {
            tvEndStr.setVisibility(GONE);
        }

        if (isRequired) {
            // The required marker is sized explicitly because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws nothing for a drawable without bounds.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        setInputType();


        etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // In decimal mode, losing focus strips at most one leading and one trailing dot,
                // e.g. ".5." becomes "5" and "12." becomes "12", but "..5" only becomes ".5". The
                // external focus listener is called after this in every case.
                if (!hasFocus) {
                    if (inputType != null && inputType == 1) {
                        String text = etValue.getText().toString();
                        if (text.startsWith(".") || text.endsWith(".")) {
                            if (text.startsWith(".")) {
                                text = text.substring(1);

                            }
                            if (text.endsWith(".")) {
                                text = text.substring(0, text.length() - 1);

                            }
                            etValue.setText(text);
                        }
                    }

                }
                if (onFocusChangeLintener != null) {
                    onFocusChangeLintener.onFocusChange(v, hasFocus);
                }
            }
        });
        etValue.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                // A width of 0 means the field has not been laid out yet, so its line count cannot
                // be trusted; gravity is then adjusted by the delayed retry below instead.
                if (etValue.getWidth() != 0 && getVisibility() == VISIBLE)
                    setGravityByLine();
                if (onTextChangeLintener != null) {
                    onTextChangeLintener.onTextChange(etValue, s);
                }
                // Not laid out yet: retry the gravity adjustment shortly after
                if (etValue.getWidth() == 0 && getVisibility() == VISIBLE) {
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .compose(TransformUtils.io_main())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    setGravityByLine();
                                }
                            });
                }
            }
        });


    }

    /**
     * Any value other than 1 or 2 falls back to multi-line text, the same as 0 or null.
     */
    private void setInputType() {
        if (inputType == null || inputType == 0) {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if (inputType == 1) {
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType == 2) {
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    public void setOnFocusLintener(FormEditextView.OnFocusChangeLintener onFocusChangeLintener) {
        this.onFocusChangeLintener = onFocusChangeLintener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public TableEditextView setOnTextChangeLintener(OnTextChangeLintener onTextChangeLintener) {
        this.onTextChangeLintener = onTextChangeLintener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public CustomEditext getEtValue() {
        return etValue;
    }

    /**
     * Unlike initView, an empty value here still calls setText, which clears any earlier label
     * while hiding it.
     */
    public void setEndStr(String endStr) {
        this.endStr = endStr;
        tvEndStr.setVisibility(TextUtils.isEmpty(endStr) ? GONE : VISIBLE);
        tvEndStr.setText(endStr);
    }

    public interface OnTextChangeLintener {
        void onTextChange(View view, String s);
    }

    /**
     * Single-line text, including empty text with line count 0 or 1, is right-aligned; once it
     * wraps it switches to left alignment so the lines read naturally. setGravity is only called
     * when the gravity actually changes.
     */
    private void setGravityByLine() {
        if (etValue.getLineCount() <= 1) {
            if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
        } else if (etValue.getLineCount() > 1) {
            if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                etValue.setGravity(Gravity.TOP | Gravity.LEFT);
            }

        }
    }

    /**
     * Sets the raw keyboard type without changing the inputType field, so the dot trimming on
     * focus loss still follows the value from the XML attribute.
     */
    public void setInputType(int type) {
        etValue.setInputType(type);
    }

    /**
     * Shows message as a toast and returns false when the field is empty; text made only of spaces
     * counts as filled in.
     */
    public boolean isFillIn(String message) {
        if (etValue.getText().toString().isEmpty()) {
            ToastUtil.showInfo(getContext(), message);
            return false;
        }
        return true;
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    public void setValue(String vlaue) {
        etValue.setText(vlaue);
    }

    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    public void setEtEnable(boolean b) {
        etValue.setEnabled(b);
    }

    /**
     * A null title is ignored and keeps the current text, while an empty string clears it.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }
}
