/*
 * A form row that shows a title and a value field for choosing a bridge, tunnel or culvert, with
 * an optional arrow, underline and required marker configured from XML attributes. Tapping the
 * value (when it is not typed input), the arrow or the end padding opens
 * BridgeTunnelSelectActivity for the configured type; its callback stores the chosen records,
 * shows the first non-null name and forwards the result to an OnSelectListener. Values set in code
 * or by the picker go through setValueAndGravityByLine, which right-aligns text that fits the
 * field's width and left-aligns longer text once layout has run. isFillIn rejects an empty field
 * by turning the underline and hint red and scrolling the enclosing NestedScrollView to it, and
 * the text watcher restores the normal look when text arrives. isModify compares the current text
 * with a baseline recorded by the setters that take a false flag.
 */
package com.pelvetec.lz.widget.form;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSelectActivity;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.culvert.CulvertInfo;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FormSelectBTCView extends ConstraintLayout implements OnNoDoubleClickLisetener
{

    //通用属性
    private boolean isShowArrow;
    private boolean isShowUnderscore;
    private String title;
    private String hintText;
    private String requiredHint;
    private boolean isRequired;
    private boolean isInput;
    private int type;

    private boolean isModify=false;
    /**
     * modifyDefaultValue is the baseline isModify() compares the text against; it stays empty
     * until setValue or setData is called with false, so until then any non-empty text counts as
     * modified.
     */
    private String modifyDefaultValue="";

    /**
     * Values of type, which is read from the attributes with 1 as default, so an unconfigured view
     * picks bridges; setData uses type to choose which record to build.
     */
    private final int bridge = 1;
    private final int tunnel = 2;
    private final int culvert = 3;

    private TextView tvTitle;
    private CustomEditext etValue;
    private ImageView ivArrow;
    private ImageView ivLine;
    private View vEndPadding;

    private View view;

    /**
     * Last selection; setData replaces only the record matching type, while the picker callback
     * replaces all three.
     */
    private BridgeInfo bridgeInfo;
    private TunnelInfo tunnelInfo;
    private CulvertInfo culvertInfo;
    private String nowLocate;

    private OnSelectListener onSelectListener;

    /**
     * nowRedHint records whether the red required styling is applied, so hintUiByFill switches
     * each way only once; hintColor, hintVaule and underlineColor hold the normal look so it can
     * be restored.
     */
    private boolean isRedHint = true;
    private boolean nowRedHint = false;
    private Integer hintColor = null;
    private String hintVaule = null;
    private Drawable underlineColor = null;
    /**
     * Ancestor scroll view, looked up on the first failed isFillIn(String) check and then reused.
     */
    private NestedScrollView scrollView = null;

    public FormSelectBTCView(Context context)
    {
        this(context, null);
    }

    public FormSelectBTCView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FormSelectBTCView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener
    {
        void onSelect(View view, BridgeInfo bridgeInfo, TunnelInfo tunnelInfo, CulvertInfo culvertInfo);
    }

    private void init(AttributeSet attrs, int defStyleAttr)
    {
        // Inflating with this as root attaches the layout to this view and returns the root, so
        // view is this widget itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_line_view, this);
        inifindView();

        // Attributes are read by index in the styleable array; defaults are not required, not
        // input, underline and arrow shown, and type 1.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectBTCView, defStyleAttr, 0);

        title = a.getString(12);

        String value = a.getString(14);
        if (!TextUtils.isEmpty(value))
        {
            etValue.setText(value);
        }

        hintText = a.getString(4);

        requiredHint = a.getString(11);

        isRequired = a.getBoolean(6, false);
        isInput = a.getBoolean(5, false);
        isShowUnderscore = a.getBoolean(10, true);
        isShowArrow = a.getBoolean(9, true);
        type = a.getInt(13, 1);
        //color
        setBackgroundResource(a.getResourceId(3, R.color.white));
        etValue.setTextColor(CommonUtils.getResColor(a.getResourceId(15, R.color.textcolor_404040)));

        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(a.getResourceId(2, R.color.textcolor_9a9a9a))));
        //padding
        this.setPadding(a.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, 0, 0);
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) vEndPadding.getLayoutParams();
        layoutParams.width = a.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        vEndPadding.setLayoutParams(layoutParams);

        // initView must run after the attributes are read because it applies the title, hint,
        // input mode and visibility taken from them.
        initView();
    }

    private void inifindView()
    {
        tvTitle = view.findViewById(R.id.tv_title);
        etValue = view.findViewById(R.id.et_value);
        ivArrow = view.findViewById(R.id.arrow);
        ivLine = view.findViewById(R.id.line);
        vEndPadding = view.findViewById(R.id.view_end_padding);

    }

    private void initView()
    {
        if (!TextUtils.isEmpty(title))
        {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(hintText))
        {
            hintText = CommonUtils.getResString(R.string.please_choose);
        }
        etValue.setHint(hintText);
        // With isInput false the field cannot be edited and serves only as a tap target for the
        // picker.
        etValue.setEnabled(isInput);
        etValue.setEdit(isInput);
        requiredEdit(isRequired);

        ivLine.setVisibility(isShowUnderscore?VISIBLE:GONE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);

        etValue.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every text change puts back the configured hint text; non-empty text also
                // restores the normal colours, but only once isFillIn has captured them.
                etValue.setHint(hintText);

                if (!TextUtils.isEmpty(s.toString()))
                {
                    hintUiByFill(true,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // Only a read-only field opens the picker on tap, so an input field keeps normal editing;
        // the arrow and end padding open the picker in both modes.
        if (!isInput) {
            etValue.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        vEndPadding.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    public void setNowLocate(String locate)
    {
        this.nowLocate = locate;
    }

    public void setData(String name, String code)
    {
        // Builds a record of the configured type from name and code; records of other types keep
        // their previous values. Example: with type 2 only tunnelInfo is replaced.
        this.isModify=true;

        if (type == bridge)
        {
            bridgeInfo = new BridgeInfo(name, code);
        } else if (type == tunnel)
        {
            tunnelInfo = new TunnelInfo(name, code);
        } else if (type == culvert)
        {
            culvertInfo = new CulvertInfo(name, code);
        }
        setValueAndGravityByLine(name);
    }

    /**
     *
     * @param name 设置的值
     * @param code 编码
     * @param isModify 是否修改过
     */
    public void setData(String name, String code,boolean isModify)
    {
        this.isModify = isModify;
        // With false, name becomes the baseline for isModify(), so showing a loaded value does not
        // count as a change.
        if(!isModify)
        {
            modifyDefaultValue =name;
        }

        setData(name,code);

    }

    public void setValueAndGravityByLine(String value)
    {
        // Null is ignored. The listener is added before setText so it sees the layout pass caused
        // by the new text; it may run several times and skips passes where the field has no width
        // yet.
        if (value == null) return;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                //此方法会自动执行多次
                if (etValue.getWidth() == 0)
                    return;

                // The text is measured with a new Paint at the field's text size. Example: in a
                // 300 px field, text measuring 220 px gets RIGHT|TOP, while 360 px gets LEFT|TOP
                // so wrapped lines start at the left.
                Paint paint = new Paint();
                paint.setTextSize(etValue.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(value, 0, value.length(), bounds);

                int length = Math.abs(bounds.right - bounds.left);//获取文本长度
                if (length <= etValue.getWidth())
                {
                    if (etValue.getGravity() != (Gravity.RIGHT | Gravity.TOP))
                    {
                        etValue.setGravity(Gravity.RIGHT | Gravity.TOP);
                    }
                } else
                {
                    if(etValue.getGravity() != (Gravity.LEFT | Gravity.TOP))
                    {
                        etValue.setGravity(Gravity.LEFT | Gravity.TOP);
                    }
                }

                // Removed after the first pass with a real width, so later layouts do not
                // re-align; each new value registers a fresh listener.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        etValue.setText(value);
    }

    @Override
    public void onClick(View view)
    {
        // All three ids open the same picker; clicks arrive here through the
        // NoDoubleClickLisetener wrappers.
        switch (view.getId())
        {
            case R.id.et_value:
            case R.id.arrow:
            case R.id.view_end_padding:
                select();
                break;
        }
    }

    private void select()
    {
        // getContext() must be an Activity or the cast throws. The type and nowLocate decide what
        // the picker offers.
        BridgeTunnelSelectActivity.startIntent((Activity) getContext(), type, null, nowLocate, new BridgeTunnelSelectActivity.OnSelectListener()
        {
            @Override
            public void onSelect(BridgeInfo bridge, TunnelInfo tunnel, CulvertInfo culvert)
            {
                // All three records are overwritten, so picking one kind clears the others. The
                // shown name is the first non-null one in bridge, tunnel, culvert order, and the
                // text is left unchanged when all are null.
                bridgeInfo = bridge;
                tunnelInfo = tunnel;
                culvertInfo = culvert;

                if (bridge != null)
                {
                    setValueAndGravityByLine(bridge.getName());
                } else if (tunnel != null)
                {
                    setValueAndGravityByLine(tunnel.getName());
                } else if (culvert != null)
                {
                    setValueAndGravityByLine(culvert.getName());
                }

                if(onSelectListener!=null)
                {
                    // view is the inflated root, that is this widget, not the child that was
                    // tapped.
                    onSelectListener.onSelect(view,bridge,tunnel,culvert);
                }
            }
        });
    }

    /**
     * @return 是都被修改过
     */
    public boolean isModify()
    {
        // Compares the text, not the isModify field. With baseline "K1" and text "K1" it returns
        // false, while any edit returns true, and so does an empty field against a non-empty
        // baseline.
        return !etValue.getText().toString().equals(modifyDefaultValue == null ? "" : modifyDefaultValue);
    }

    public boolean isFillIn()
    {
        // A missing requiredHint becomes empty, so no toast appears and the red hint keeps the
        // normal hint text.
        return isFillIn(TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    public boolean isFillIn(String requiredHint)
    {

        // The normal hint colour, hint text and underline are captured only on the first call,
        // before any red styling, so later calls never capture the red look.
        if (hintColor == null) hintColor = etValue.getCurrentHintTextColor();
        if(hintVaule == null) hintVaule = etValue.getHint().toString();
        if(underlineColor == null) underlineColor = ivLine.getBackground();

        // Only an empty string fails; text made only of spaces counts as filled here.
        if (etValue.getText().toString().isEmpty())
        {
            if(!TextUtils.isEmpty(requiredHint))
            {
                ToastUtil.showInfo(getContext(), requiredHint);
            }
            hintUiByFill(false,requiredHint);

            if(scrollView == null) scrollView = FormUtils.getPrantNScrollView(this);
            if(scrollView != null)  scrollView(scrollView);

            return false;
        } else
            return true;
    }

    /**
     * Same check as isFillIn(String), but it scrolls the given view instead of searching for an
     * ancestor, so parentScrollView must be non-null whenever the field is empty.
     */
    public boolean isFillIn(NestedScrollView parentScrollView, String requiredHint)
    {

        if (hintColor == null) hintColor = etValue.getCurrentHintTextColor();
        if(hintVaule == null) hintVaule = etValue.getHint().toString();
        if(underlineColor == null) underlineColor = ivLine.getBackground();

        if (etValue.getText().toString().isEmpty())
        {
            if(!TextUtils.isEmpty(requiredHint))
            {
                ToastUtil.showInfo(getContext(), requiredHint);
            }
            hintUiByFill(false,requiredHint);

            scrollView(parentScrollView);

            return false;
        } else
            return true;

    }

    private void scrollView(NestedScrollView parentScrollView)
    {
        // getTop() is measured from this view's parent, so the field lands at the top only when
        // that parent's top lines up with the scroll content's top.
        parentScrollView.smoothScrollTo(0,this.getTop());


    }

    public void hintUiByFill(boolean isFill, String requiredHint)
    {

        // Does nothing until isFillIn has captured the normal look, so calls from the text watcher
        // before any validation have no effect.
        if (isRedHint && underlineColor!=null && hintColor!=null && hintVaule!=null)
        {
            if (isFill && nowRedHint)
            {

                nowRedHint = false;
                ivLine.setVisibility(isShowUnderscore?VISIBLE:GONE);
                ivLine.setBackground(underlineColor);
                etValue.setHintTextColor(hintColor);
                etValue.setHint(hintVaule);

            } else if (!isFill && !nowRedHint)
            {

                nowRedHint = true;

                // Text of only spaces is cleared so the hint can show; that setText fires the
                // watcher, which resets the hint, so the red hint has to be set after it.
                if (etValue.getText().toString().replace(" ", "").isEmpty())
                    etValue.setText("");
                // The underline is forced visible even when isShowUnderscore hides it; the fill
                // branch above restores the configured visibility.
                ivLine.setVisibility(VISIBLE);
                ivLine.setBackgroundResource(R.color.color_E54857);
                etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
                etValue.setHint(TextUtils.isEmpty(requiredHint) ? hintVaule : requiredHint);

            }
        }
    }

    public String getValue()
    {
        return etValue.getText().toString();
    }


    /**
     * 设置值，结果可获取
     * @param value 值
     */
    public void setValue(String value) {
        // Unlike setValue(value, false), this leaves the isModify() baseline unchanged.
        this.isModify=true;

        setValueAndGravityByLine(value);
    }

    /**
     *
     * @param value 值
     * @param isModify 是否要修改
     */
    public void setValue(String value,boolean isModify){
        this.isModify=isModify;
        if(!isModify)
        {
            modifyDefaultValue=value;
        }
        setValueAndGravityByLine(value);
    }

    public void setHint(String hint)
    {
        etValue.setHint(hint);

    }

    public void setTitle(String title)
    {
        if (title != null)
            tvTitle.setText(title);
    }

    public void setShowArrow(boolean showArrow)
    {
        isShowArrow = showArrow;
        ivArrow.setVisibility(showArrow?VISIBLE:GONE);
    }

    public void isSelect(boolean selectEnable)
    {
        // Enabling makes the field editable and multi-line, and it gets the picker tap only when
        // it is not an input field; disabling makes it single-line and drops that tap. vEndPadding
        // keeps its listener either way.
        etValue.setEnabled(selectEnable);
        etValue.setSingleLine(!selectEnable);
        etValue.setEdit(selectEnable);

        etValue.setOnClickListener(isInput||!selectEnable?null:new NoDoubleClickLisetener(this));
        ivArrow.setOnClickListener(selectEnable? new NoDoubleClickLisetener(this):null);

        // Arrow visibility follows selectEnable and overrides the value set by the attribute.
        setShowArrow(selectEnable);
    }

    public void isSelect(boolean selectEnable, boolean isShowUnderscore)
    {
        isSelect(selectEnable);
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore?VISIBLE:GONE);
    }

    public void requiredEdit(boolean isRequired)
    {
        if (isRequired)
        {
            // Index 2 is the right-hand compound drawable. The marker is added only when none is
            // there, so repeated calls do not stack it, and setBounds is needed because
            // setCompoundDrawables uses the drawable's own bounds.
            if (tvTitle.getCompoundDrawables()[2] == null)
            {
                Drawable img = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                img.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, img, null);
            }
        } else
        {
            if (tvTitle.getCompoundDrawables()[2] != null)
            {
                // This clears all four compound drawables, not only the marker.
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setPaddingTopBottom(int top, int bottom)
    {
        // The same vertical padding goes to both children, and their horizontal padding is set to
        // zero.
        etValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    public void isSingleLine(boolean isSingleLine)
    {
        etValue.setSingleLine(isSingleLine);
    }

    public void getNeadLineByLocate(String location)
    {
        requestNearRoad(location);
    }

    private void requestNearRoad(String location)
    {
    }

}
