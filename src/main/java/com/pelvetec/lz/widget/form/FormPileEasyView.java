/*
 * Lets the user type a stake number in kilometres and reads it back in several forms: the raw
 * text, metres as an Integer, or a string built by MapUtils. Construction inflates the layout and
 * reads the FormPileView attributes for the title, required marker, underscore and background. It
 * then wires the edit field so that each text change is reported in metres to an optional
 * OnPileChangeListener. The range checks compare getPile with start and end strings through
 * MapUtils.isOutRange; one version shows an error toast and the other is silent. setPile and
 * setPileKM fill the field and set whether it can be edited.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FormPileEasyView extends ConstraintLayout implements OnNoDoubleClickLisetener {


    /**
     * Receives the edit view and the value in metres, or null when the field is empty; it is not
     * called for text that fails to parse.
     */
    public interface OnPileChangeListener {
        void onPileChange(View view, Integer currentPile);
    }

    private OnPileChangeListener onPileChangeListener;

    public void setOnPileChangeListener(OnPileChangeListener onPileChangeListener) {
        this.onPileChangeListener = onPileChangeListener;
    }

    private TextView tvTitle;
    private CustomEditext etPile;
    private ConstraintLayout content;
    private ImageView ivLine;

    private String title;
    private boolean isRequired;
    private boolean isShowUnderscore;//下划线

    private View view;

    public FormPileEasyView(Context context) {
        this(context, null);
    }

    public FormPileEasyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormPileEasyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_pile_easy_view, this);
        inifindView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormPileView, defStyleAttr, 0);

        title = typedArray.getString(R.styleable.FormPileView_leftName);
        isRequired = typedArray.getBoolean(R.styleable.FormPileView_isRequired, false);

        isShowUnderscore = typedArray.getBoolean(R.styleable.FormPileView_isShowUnderscore, true);

        // The background defaults to the white colour resource when the attribute is absent, and
        // it is applied to the content container rather than to this view.
        int attr = typedArray.getResourceId(R.styleable.FormPileView_attrBgRes, R.color.white);
        content.setBackgroundResource(attr);

        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        etPile = view.findViewById(R.id.et_pile);
        ivLine = view.findViewById(R.id.line);
        content = view.findViewById(R.id.content);
    }


    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The marker is set once at construction; no method here changes it later.
        if (isRequired) {
            Drawable nav_up = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            nav_up.setBounds(0, 0, (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)), (int) (CommonUtils.getResDimen(R.dimen.qb_px_5)));
            tvTitle.setCompoundDrawables(null, null, nav_up, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);

        // getPileM throws NumberFormatException for text such as "1.2.3"; that change is dropped
        // and the listener is not called.
        etPile.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String text) {
                if (onPileChangeListener != null) {
                    Integer pileM;
                    try {
                        pileM = getPileM();
                    } catch (NumberFormatException e) {
                        return;
                    }
                    onPileChangeListener.onPileChange(view, pileM);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    //验证是否为空
    public boolean isFillIn() {
        // Only spaces are stripped before the test, so a field of spaces counts as empty, but
        // other whitespace does not.
        if (etPile.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }
        return true;
    }

    //验证是否为空
    public boolean isFillInNoHint() {
        return !etPile.getText().toString().replace(" ", "").isEmpty();
    }

    /**
     * @param hint 提示内容
     * @return
     */
    public boolean isFillIn(String hint) {
        if (etPile.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), hint);
            return false;
        }
        return true;
    }


    public boolean pileWhetherOutRange(String start, String end) {
        // getPile runs Float.valueOf on the text, so unparseable text throws here instead of
        // returning false. On failure, the error toast lists both bounds formatted by pileFormat.
        if (MapUtils.isOutRange(start, end, getPile())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.stake_number_is_out_of_range_the_chain_number_range_of_the_selected_road_section_is_in) + MapUtils.pileFormat(start) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(end) + CommonUtils.getResString(R.string.between), 0);
            return false;
        }
        return true;
    }

    public String getPile() {
        // An empty field (after removing spaces) gives ""; otherwise the text is read as a Float
        // in kilometres and passed to pileFloatToFStringJia.
        return etPile.getText().toString().replace(" ", "").isEmpty() ? "" : MapUtils.pileFloatToFStringJia(Float.valueOf(etPile.getText().toString().replace(" ", "")));
    }

    /**
     * 默认 单位：KM
     *
     * @return
     */
    public String getPileKMStr() {
        // Returns the raw text with spaces kept, unlike the other getters.
        return etPile.getText().toString();
    }

    //返回 单位M
    public Integer getPileM() {
        if (etPile.getText().toString().replace(" ", "").isEmpty()) {
            return null;
        }
        // Multiplies kilometres by 1000, and the int cast cuts toward zero: "1.2345" becomes
        // 1234.5 and then 1234.
        return (int) (Float.valueOf(etPile.getText().toString().replace(" ", "")) * 1000);
    }

    public void setEnter(boolean bool) {
        etPile.setEnabled(bool);
    }

    public void setPile(String pile, boolean bool) {
        // The enabled state is set first, in every branch; a null or empty pile clears the field.
        etPile.setEnabled(bool);
        if (TextUtils.isEmpty(pile)) {
            etPile.setText("");
        } else {
            // A value containing K or k goes through pileFStringToFloat and then
            // BigDecimalUtil.div by 1000; any other value goes through pileFStringToFloat and then
            // StringUtil.mToKmStr.
            if (pile.contains("K") || pile.contains("k")) {
                etPile.setText(BigDecimalUtil.div(Double.valueOf(MapUtils.pileFStringToFloat(pile)), Double.valueOf(1000.0)) + "");
            } else {
                etPile.setText(StringUtil.mToKmStr(MapUtils.pileFStringToFloat(pile) + ""));
            }
        }

    }

    /**
     * 设置桩号
     *
     * @param pile
     * @param bool
     */
    public void setPileKM(String pile, boolean bool) {
        etPile.setEnabled(bool);
        if (TextUtils.isEmpty(pile)) {
            etPile.setText("");
        } else {
            // The text is used as given, with no unit conversion.
            etPile.setText(pile);
        }

    }

    public void cleanHint() {
        etPile.setHint("");
    }


    public boolean pileWhetherOutRangeNoHint(String start, String end) {
        // Runs the same test as pileWhetherOutRange without the toast and returns true when the
        // value is inside the range.
        return !MapUtils.isOutRange(start, end, getPile());
    }
}
