/*
 * A form widget for a start and an end pile number, each typed as a km part and an m part in two
 * edit boxes, which it joins into strings such as "K3+050". Every edit in any of the four boxes
 * recomputes the start and end values and their difference and passes them to the
 * OnPileChangeListener, if one is set. When focus leaves all four boxes, it runs the
 * start-before-end check. The setter overloads fill the boxes, and with isModify false they also
 * record a baseline that isModify() later compares against. Each validation method shows a toast
 * and returns false when it fails, so a form can chain them before saving.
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
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.PatternUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 起始桩号
 */
public class FormStartEndPileView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private View view;
    private TextView tvTitle;
    private CustomEditext etPileKm, etPileM, etEPileKm, etEPileM;
    private ImageView ivLine, ivHint;
    private String title;
    /**
     * Holds the concatenated start and end pile strings recorded by the setters when isModify is
     * false. It starts empty, so an empty form with no recorded baseline counts as unchanged,
     * because "" + "" equals "".
     */
    private String modifyDefaultValue = "";//修改所需的默认K
    private boolean isRequired = false;//是否是必填
    private boolean isShowUnderscore = true;//是否显示下划线

    /**
     * These optional exact pile strings are accepted by isStartHundred and isEndHundred even when
     * the pile is not on a multiple of 100.
     */
    private String startMin;
    private String endMax;

    public void setOnPileChangeListener(OnPileChangeListener onPileChangeListener) {
        this.onPileChangeListener = onPileChangeListener;
    }

    private OnPileChangeListener onPileChangeListener;

    public FormStartEndPileView(Context context) {
        this(context, null);
    }

    public FormStartEndPileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, and init must run after super so that the layout can be
     * inflated into this view.
     */
    public FormStartEndPileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The styled attributes are read by plain index into the FormPileView styleable array, so each
     * index depends on the attribute order in that array.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_start_end_pile_view, this);
        inifindView();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormPileView, defStyleAttr, 0);
        title = typedArray.getString(5);//标题
        isRequired = typedArray.getBoolean(3, false);
        isShowUnderscore = typedArray.getBoolean(4, true);
        int colorBg = typedArray.getResourceId(2, R.color.white);
        setBackgroundResource(colorBg);
        int styleWidth = typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        int styleWidth1 = typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        // Index 1 sets the left padding and index 0 sets the right padding, both defaulting to
        // qb_px_16, and the vertical padding is zero.
        setPadding(styleWidth1, 0, styleWidth, 0);
        // Must run after the title, isRequired and isShowUnderscore are read above, because it
        // uses all three.
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);

        etPileKm = view.findViewById(R.id.et_pile_km);
        etPileM = view.findViewById(R.id.et_pile_m);
        etEPileKm = view.findViewById(R.id.et_e_pile_km);
        etEPileM = view.findViewById(R.id.et_e_pile_m);

        ivLine = view.findViewById(R.id.line);
        ivHint = view.findViewById(R.id.iv_hint);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (isRequired) {
            Drawable icon = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            // The required marker is given a qb_px_5 square bound because setCompoundDrawables
            // draws it at the bounds it is given, and it goes in the right-hand slot.
            icon.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, icon, null);//1top 2right 3bottom
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);//1top 2right 3bottom
        }

        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);

        // Hint icon clicks go through NoDoubleClickLisetener to this view's onClick.
        ivHint.setOnClickListener(new NoDoubleClickLisetener(this));

        // All four boxes report every edit to changeListener, so the listener always gets values
        // recomputed from both piles, whichever box changed.
        etPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                changeListener();
            }
        });
        etPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                changeListener();
            }
        });
        etEPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                changeListener();
            }
        });
        etEPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                changeListener();
            }
        });

        // All four focus callbacks ignore hasFocus and let focus() decide from the current state
        // of every box.
        etPileKm.setOnFocusChangeLintener(new CustomEditext.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus();
            }
        });
        etPileM.setOnFocusChangeLintener(new CustomEditext.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus();
            }
        });
        etEPileKm.setOnFocusChangeLintener(new CustomEditext.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus();
            }
        });
        etEPileM.setOnFocusChangeLintener(new CustomEditext.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus();
            }
        });
    }

    /**
     * 编辑框焦点检查
     *
     * @return true：不是最后一个
     */
    private boolean focus() {
        // While any of the four boxes holds focus this returns early, so the order check and its
        // toast only happen once focus is outside all of them.
        if (etPileKm.hasFocus() || etPileM.hasFocus() || etEPileKm.hasFocus() || etEPileM.hasFocus()) {
            return true;
        }
        isStartLessThanEnd();
        return false;
    }

    /**
     * 输入框内容发生变化时的当前的长度
     */
    private void changeListener() {
        if (onPileChangeListener != null) {
            // The difference stays null unless both piles are filled in. For example, if
            // getStartPileM gives 1200 and getEndPileM gives 1500, pileDiffM is 300.
            Integer pileDiffM = null;
            if (getStartPileM() != null && getEndPileM() != null) {
                pileDiffM = getEndPileM() - getStartPileM();
            }
            onPileChangeListener.onPileChange(getStartPileM(), getEndPileM(), pileDiffM);
        }
    }

    /**
     * 是否有变更过
     */
    public boolean isModify() {
        // Compares against the baseline using the same concatenation. For example, a baseline of
        // "K1K2" no longer matches once the start m box gets "200" and the start becomes "K1+200".
        return !modifyDefaultValue.equals(getStartPile() + getEndPile());
    }

    /**
     * A null argument hides the icon, and any other value shows it with that image.
     */
    public void setIvHint(Integer resImg) {
        if (resImg != null) {
            ivHint.setImageResource(resImg);
            ivHint.setVisibility(VISIBLE);
        } else {
            ivHint.setVisibility(GONE);
        }
    }

    private OnHintListener onHintListener;
    public void setOnHintListener(OnHintListener onHintListener){
        this.onHintListener=onHintListener;
    }
    @Override
    public void onClick(View v) {
        // Only the hint icon is handled, and the click does nothing when no OnHintListener is set.
        if (v.getId() == R.id.iv_hint) {
            if (onHintListener != null) {
                onHintListener.onIvHintClick();
            }
        }
    }

    /**
     * 是否已填写
     */
    public boolean isFillIn() {
        // Only the two km boxes are required, after removing spaces, so the m boxes may be left
        // empty.
        if (etPileKm.getText().toString().replace(" ", "").isEmpty() ||
                etEPileKm.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }
        return true;
    }

    /**
     * 是否已填写
     *
     * @param contentStr 输入提示
     */
    public boolean isFillIn(String contentStr) {
        if (etPileKm.getText().toString().replace(" ", "").isEmpty() ||
                etEPileKm.getText().toString().replace(" ", "").isEmpty()) {
            ToastUtil.showInfo(getContext(), contentStr);
            return false;
        }
        return true;
    }

    /**
     * 桩号格式校验
     */
    public boolean pileFormatVerify() {
        // matches() requires each raw box text to match the whole pattern, so all four boxes must
        // pass, including the m boxes.
        Pattern p = Pattern.compile(PatternUtils.stakeMarkPattern2);
        Matcher km = p.matcher(etPileKm.getText().toString());
        Matcher m = p.matcher(etPileM.getText().toString());
        Matcher eKm = p.matcher(etEPileKm.getText().toString());
        Matcher eM = p.matcher(etEPileM.getText().toString());
        if (km.matches() && m.matches() && eKm.matches() && eM.matches()) {
            return true;
        } else {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.the_station_number_format_is_entered_incorrectly_for_example) + "k1+400", 0);
            return false;
        }
    }

    /**
     * 桩号大范围是否超出
     */
    public boolean pileWhetherOutRange(String startPile, String endPile) {
        // When either pile is empty this returns false with no toast. The && stops at the first
        // pile that is out of range, so at most one toast appears.
        if (TextUtils.isEmpty(getStartPile()) || TextUtils.isEmpty(getEndPile())) {
            return false;
        }
        return pileWhetherOutRange(startPile, endPile, getStartPile()) && pileWhetherOutRange(startPile, endPile, getEndPile());
    }

    /**
     * 桩号大范围是否超出
     */
    public boolean pileWhetherOutRange(String startPile, String endPile, String checkPile) {
        // The range test itself is done by MapUtils.isOutRange, and the toast shows both bounds
        // through MapUtils.pileFormat.
        if (MapUtils.isOutRange(startPile, endPile, checkPile)) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.station_number_out_of_range) + MapUtils.pileFormat(startPile) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(endPile) + CommonUtils.getResString(R.string.between), 0);
            return false;
        }
        return true;
    }

    /**
     * 桩号M是否超出
     **/
    public boolean pileMWhetherOutRange(String startPile, String endPile, String checkPile) {
        // Only the m parts are compared, taken from the text after the first '+' with non-breaking
        // spaces removed, and a pile without '+' counts as 0. For example, start "K1+100", end
        // "K1+900" and check "K1+950" give 950 > 900, which is out of range. Text that is not an
        // integer throws NumberFormatException.
        int start = 0, end = 0, check = 0;
        if (startPile.contains("+")) {
            start = Integer.valueOf(startPile.split("\\+")[1].replace("\u00a0", ""));
        }
        if (endPile.contains("+")) {
            end = Integer.valueOf(endPile.split("\\+")[1].replace("\u00a0", ""));
        }
        if (checkPile.contains("+")) {
            check = Integer.valueOf(checkPile.split("\\+")[1].replace("\u00a0", ""));
        }
        if (check > end || check < start) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.station_number_out_of_range) + MapUtils.pileFormat(startPile) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(endPile) + CommonUtils.getResString(R.string.between), 0);
            return false;
        }
        return true;
    }


    /**
     * 桩号KM是否超出
     */
    public boolean pileKMWhetherOutRange(String startPile, String endPile, String checkPile) {
        // Only the km parts are compared, taken after removing k or K, the text after '+' and
        // non-breaking spaces. For example, "K12+300" gives 12. Both bounds are inclusive.
        int start, end, check;
        if (startPile.contains("+")) {
            start = Integer.valueOf(startPile.replace("k", "").replace("K", "").split("\\+")[0].replace("\u00a0", ""));
        } else {
            start = Integer.valueOf(startPile.replace("k", "").replace("K", "").replace("\u00a0", ""));
        }
        if (endPile.contains("+")) {
            end = Integer.valueOf(endPile.replace("k", "").replace("K", "").split("\\+")[0].replace("\u00a0", ""));
        } else {
            end = Integer.valueOf(endPile.replace("k", "").replace("K", "").replace("\u00a0", ""));
        }
        if (checkPile.contains("+")) {
            check = Integer.valueOf(checkPile.replace("k", "").replace("K", "").split("\\+")[0].replace("\u00a0", ""));
        } else {
            check = Integer.valueOf(checkPile.replace("k", "").replace("K", "").replace("\u00a0", ""));
        }
        if (check > end || check < start) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.station_number_out_of_range) + MapUtils.pileFormat(startPile) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(endPile) + CommonUtils.getResString(R.string.between), 0);
            return false;
        }
        return true;
    }

    /**
     * 起始桩号
     */
    public String getStartPile() {
        // Returns "" only when both boxes are empty, and an empty km box becomes "0". The m text
        // is appended as it is typed, but only if it has a digit other than 0. For example, km "3"
        // with m "050" gives "K3+050", and km "" with m "000" gives "K0".
        if (etPileKm.getText().toString().isEmpty() && etPileM.getText().toString().isEmpty()) {
            return "";
        }
        return "K" + (etPileKm.getText().toString().isEmpty() ? "0" : etPileKm.getText().toString()) +
                ((etPileM.getText().toString().isEmpty() || etPileM.getText().toString().replace("0", "").isEmpty()) ? "" : "+" + etPileM.getText().toString());
    }

    /**
     * 结束桩号
     */
    public String getEndPile() {
        // Builds the end pile from the end boxes by the same rules as getStartPile.
        if (etEPileKm.getText().toString().isEmpty() && etEPileM.getText().toString().isEmpty()) {
            return "";
        }
        return "K" + (etEPileKm.getText().toString().isEmpty() ? "0" : etEPileKm.getText().toString()) +
                ((etEPileM.getText().toString().isEmpty() || etEPileM.getText().toString().replace("0", "").isEmpty()) ? "" : "+" + etEPileM.getText().toString());
    }

    /**
     * 获取起始桩号M
     */
    public Integer getStartPileM() {
        // Returns null for an empty start pile so callers can tell it is unset. Otherwise it
        // returns MapUtils.pileFStringToFloat of the built string.
        String pile = getStartPile();
        if (TextUtils.isEmpty(pile)) {
            return null;
        } else {
            return MapUtils.pileFStringToFloat(getStartPile());
        }
    }

    /**
     * 获取结束桩号M
     */
    public Integer getEndPileM() {
        // Returns null for an empty end pile, mirroring getStartPileM.
        String pile = getEndPile();
        if (TextUtils.isEmpty(pile)) {
            return null;
        } else {
            return MapUtils.pileFStringToFloat(getEndPile());
        }
    }

    /**
     * 起始桩号
     *
     * @param km       km
     * @param m        m
     * @param isEnable 是否可编辑
     */
    public void setStartPile(String km, String m, boolean isEnable) {
        // Sets the raw km and m text as given and enables or disables both start boxes together.
        etPileKm.setText(km);
        etPileM.setText(m);
        etPileKm.setEnabled(isEnable);
        etPileM.setEnabled(isEnable);
    }

    /**
     * 结束桩号
     *
     * @param km       km
     * @param m        m
     * @param isEnable 是否可编辑
     */
    public void setEndPile(String km, String m, boolean isEnable) {
        etEPileKm.setText(km);
        etEPileM.setText(m);
        etEPileKm.setEnabled(isEnable);
        etEPileM.setEnabled(isEnable);
    }

    /**
     * 修改的时候
     */
    public void setStartPile(String km, String m, boolean isEnable, boolean isModify) {
        // The baseline holds both piles, so the last call made with isModify false decides it.
        // Setting the start with false and then the end with false records both, while setting
        // only the start with false leaves a later end change counted as a modification.
        setStartPile(km, m, isEnable);
        if (!isModify) {
            modifyDefaultValue = getStartPile() + getEndPile();
        }
    }

    /**
     * 修改的时候
     */
    public void setEndPile(String km, String m, boolean isEnable, boolean isModify) {
        setEndPile(km, m, isEnable);
        if (!isModify) {
            modifyDefaultValue = getStartPile() + getEndPile();
        }
    }

    /**
     * 起始桩号
     *
     * @param pileStr  pile
     * @param isEnable 是否可编辑
     */
    public void setStartPile(String pileStr, boolean isEnable) {
        // An empty or null string clears both boxes. Otherwise elements 0 and 1 of
        // MapUtils.pileJiaHaoSplit fill the km and m boxes.
        if (TextUtils.isEmpty(pileStr)) {
            etPileKm.setText("");
            etPileM.setText("");
        } else {
            String[] split = MapUtils.pileJiaHaoSplit(pileStr);
            etPileKm.setText(split[0]);
            etPileM.setText(split[1]);
        }
        etPileKm.setEnabled(isEnable);
        etPileM.setEnabled(isEnable);
    }

    /**
     * 结束桩号
     *
     * @param pileStr  pile
     * @param isEnable 是否可编辑
     */
    public void setEndPile(String pileStr, boolean isEnable) {
        if (TextUtils.isEmpty(pileStr)) {
            etEPileKm.setText("");
            etEPileM.setText("");
        } else {
            String[] split = MapUtils.pileJiaHaoSplit(pileStr);
            etEPileKm.setText(split[0]);
            etEPileM.setText(split[1]);
        }
        etEPileKm.setEnabled(isEnable);
        etEPileM.setEnabled(isEnable);
    }

    /**
     * 修改的时候
     *
     * @param pileStr  pile
     * @param isEnable 是否可编辑
     */
    public void setStartPile(String pileStr, boolean isEnable, boolean isModify) {
        // Records the baseline the same way as the km/m overload, after the boxes are filled.
        setStartPile(pileStr, isEnable);
        if (!isModify) {
            modifyDefaultValue = getStartPile() + getEndPile();
        }
    }

    /**
     * 修改的时候
     *
     * @param pileStr  pile
     * @param isEnable 是否可编辑
     */
    public void setEndPile(String pileStr, boolean isEnable, boolean isModify) {
        setEndPile(pileStr, isEnable);
        if (!isModify) {
            modifyDefaultValue = getStartPile() + getEndPile();
        }
    }

    /**
     * 判断起始桩号是否在百米桩上
     *
     * @param startMin 上一个结束桩号
     */
    public void setStartMin(String startMin) {
        // Matched against getStartPile by exact string equality, so it must use the same
        // "K<km>+<m>" form with the same m digits.
        this.startMin = startMin;
    }

    /**
     * 判断结束桩号是否在百米桩上
     *
     * @param endMax 下一个起始桩号
     */
    public void setEndMax(String endMax) {
        this.endMax = endMax;
    }

    /**
     * 判断起始桩号是否在百米桩上
     */
    public boolean isStartHundred() {
        // A start equal to startMin passes at once. Otherwise the value from pileFStringToFloat
        // must be divisible by 100, or an error toast is shown.
        if (!TextUtils.isEmpty(startMin) && getStartPile().equals(startMin)) {
            return true;
        }
        if (MapUtils.pileFStringToFloat(getStartPile()) % 100 != 0) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.start_hundred_hint));
            return false;
        }
        return true;
    }

    /**
     * 判断结束桩号是否在百米桩上
     */
    public boolean isEndHundred() {
        // An end equal to endMax passes at once. Otherwise the value from pileFStringToFloat must
        // be divisible by 100, or an error toast is shown.
        if (!TextUtils.isEmpty(endMax) && getEndPile().equals(endMax)) {
            return true;
        }
        if (MapUtils.pileFStringToFloat(getEndPile()) % 100 != 0) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.end_hundred_hint));
            return false;
        }
        return true;
    }

    /**
     * 判断起始桩号是否小于结束桩号
     */
    public boolean isStartLessThanEnd() {
        // When either pile is empty there is nothing to compare, so this returns true with no
        // toast. Equal piles fail, so "K1+200" to "K1+200" shows the error.
        if (TextUtils.isEmpty(getStartPile()) || TextUtils.isEmpty(getEndPile())) {
            return true;
        }
        if (MapUtils.pileFStringToFloat(getStartPile()) >= MapUtils.pileFStringToFloat(getEndPile())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.start_no_more_than_the_end));
            return false;
        }

        return true;
    }

    /**
     * 设置是否可编辑
     */
    public void setEnter(boolean isEnable) {
        // Only toggles whether the four boxes can be edited, and leaves the text and the
        // modification baseline unchanged.
        etPileKm.setEnabled(isEnable);
        etPileM.setEnabled(isEnable);
        etEPileKm.setEnabled(isEnable);
        etEPileM.setEnabled(isEnable);
    }

    public interface OnPileChangeListener {
        /**
         * startM and endM are null when their pile is empty, and the third value is endM minus
         * startM, or null unless both are set.
         */
        void onPileChange(Integer startM, Integer endM, Integer long_sort_size_m);
    }

    public interface OnHintListener {
        void onIvHintClick();
    }
}
