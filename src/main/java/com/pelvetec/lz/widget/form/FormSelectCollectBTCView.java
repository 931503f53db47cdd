/*
 * Form row that shows a title and a value field and lets the user pick a bridge, tunnel or culvert
 * record, depending on the configured type. A value arrives in one of three ways: a tap that opens
 * the matching selection screen, a nearest-record request sent to the server, or a direct call to
 * setData or setValue. Each of these ends in setValueAndGravityByLine, which writes the name and
 * aligns it once layout has run. isFillIn checks that a value is present and turns the row red
 * when it is empty. The red state is cleared again as soon as the user types text.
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
import com.pelvetec.lz.main.activity.collect.SelectBridgeCollectActivity;
import com.pelvetec.lz.main.activity.collect.SelectCulvertCollectActivity;
import com.pelvetec.lz.main.activity.collect.SelectTunnelCollectActivity;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.Map;

/**
 * Taps on the value field, the arrow and the end spacer are wrapped in NoDoubleClickLisetener and
 * routed to onClick here.
 */
public class FormSelectCollectBTCView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private View view;
    private TextView tvTitle;
    private boolean isShowArrow;
    private boolean isInput;
    private boolean isShowUnderscore;
    private String hintText;
    private String requiredHint;
    private String title;
    private CollectBridgeBean bridgeInfo;
    private CollectTunnelBean tunnelInfo;
    private CollectCulvertBean culvertInfo;
    private ImageView ivArrow, ivLine;
    private CustomEditext etValue;
    private OnSelectListener onSelectListener;
    /**
     * Holds bridge, tunnel or culvert (1, 2 or 3). It decides which selection screen opens, which
     * bean field is filled and which label getTypeStr returns.
     */
    private int type;
    private String nowLocate;
    private boolean isRequired;
    //  是否修改过 , 默认没有修改过
    private boolean isModify = false;
    /**
     * Baseline text for isModify(). It changes only when setData or setValue is called with
     * isModify false. Until then it is empty, so any non-empty text counts as modified.
     */
    private String modifyDefaultValue = "";
    private final int bridge = 1;
    private final int tunnel = 2;
    private final int culvert = 3;
    private boolean isRedHint = true;
    /**
     * True while the red "missing value" styling is shown. It lets hintUiByFill switch only when
     * the state actually changes.
     */
    private boolean nowRedHint = false;
    /**
     * This field and the next two are filled lazily by isFillIn with the original hint colour,
     * hint text and underline drawable. hintUiByFill restores them later and does nothing while
     * any of them is null.
     */
    private Integer hintColor = null;
    private String hintVaule = null;
    private Drawable underlineColor = null;
    private NestedScrollView scrollView = null;
    private View vEndPadding;

    public void setOnVauleChangeListener(OnVauleChangeListener onVauleChangeListener) {
        this.onVauleChangeListener = onVauleChangeListener;
    }

    private OnVauleChangeListener onVauleChangeListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public FormSelectCollectBTCView(Context context) {
        this(context, null);
    }

    public FormSelectCollectBTCView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSelectCollectBTCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    /**
     * The layout is inflated and the children are looked up before the attributes are read,
     * because most attributes are applied straight to etValue, ivArrow and vEndPadding. initView
     * runs last because it reads the fields set here.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_select_line_view, this);
        inifindView();
        // Attributes are read by their position in the FormSelectBTCView styleable, so the
        // attribute order in that declaration must match these indices.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormSelectBTCView, defStyleAttr, 0);
        title = typedArray.getString(12);
        String value = typedArray.getString(14);
        if (!TextUtils.isEmpty(value))
            etValue.setText(value);
        hintText = typedArray.getString(4);
        requiredHint = typedArray.getString(11);
        isRequired = typedArray.getBoolean(6, false);
        isInput = typedArray.getBoolean(5, false);
        isShowUnderscore = typedArray.getBoolean(10, true);
        isShowArrow = typedArray.getBoolean(9, true);
        type = typedArray.getInt(13, bridge);
        // The styleable supplies the background colour resource, the text and arrow tint colours,
        // the left padding and the end spacer width. Right, top and bottom padding are set to
        // zero.
        setBackgroundResource(typedArray.getResourceId(3, R.color.white));
        etValue.setTextColor(CommonUtils.getResColor(typedArray.getResourceId(15, R.color.textcolor_404040)));
        ivArrow.setImageTintList(ColorStateList.valueOf(CommonUtils.getResColor(typedArray.getResourceId(2, R.color.textcolor_9a9a9a))));
        setPadding(typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, 0, 0);
        // The right-hand gap is the width of the vEndPadding view, not container padding. This
        // keeps the gap tappable, because initView gives the spacer the same click handler as the
        // arrow.
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) vEndPadding.getLayoutParams());
        params.width = typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
        vEndPadding.setLayoutParams(params);
        initView();
    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etValue = (CustomEditext) view.findViewById(R.id.et_value);
        ivArrow = (ImageView) view.findViewById(R.id.arrow);
        ivLine = (ImageView) view.findViewById(R.id.line);
        vEndPadding = view.findViewById(R.id.view_end_padding);
    }

    private void initView() {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(hintText))
            hintText = CommonUtils.getResString(R.string.please_choose);
        etValue.setHint(hintText);
        // The field can be edited only in input mode. Otherwise it acts as a button, and the tap
        // listener below opens the selection screen instead.
        etValue.setEnabled(isInput);
        etValue.setEdit(isInput);
        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change first puts back the configured hint. Any non-empty text then
                // ends the red state set by isFillIn. The change listener receives the inflated
                // root, which is this view.
                etValue.setHint(hintText);
                if (!TextUtils.isEmpty(s.toString())) {
                    hintUiByFill(true, "");//状态改变
                }
                if (onVauleChangeListener != null)
                    onVauleChangeListener.onChange(view, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!isInput)
            etValue.setOnClickListener(new NoDoubleClickLisetener(this));
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        vEndPadding.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    public void setNowLocate(String nowLocate) {
        this.nowLocate = nowLocate;
    }

    public CollectBridgeBean getBridgeInfo() {
        return bridgeInfo;
    }

    public CollectTunnelBean getTunnelInfo() {
        return tunnelInfo;
    }

    public CollectCulvertBean getCulvertInfo() {
        return culvertInfo;
    }

    /**
     * Builds a bean of the configured type from the name and code and shows the name. The beans of
     * the other two types are left untouched.
     */
    public void setData(String name, String code) {
        isModify = true;
        if (type == bridge) {
            bridgeInfo = new CollectBridgeBean(name, code);
        } else if (type == tunnel) {
            tunnelInfo = new CollectTunnelBean(name, code);
        } else if (type == culvert) {
            culvertInfo = new CollectCulvertBean(name, code);
        }
        setValueAndGravityByLine(name);
    }


    /**
     * @param name     名字
     * @param code     code值
     * @param isModify 是否修改过  true 修改过   false  没有修改过
     */
    public void setData(String name, String code, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            modifyDefaultValue = name;
        }
        setData(name, code);
    }


    /**
     * 根据一行显示多长的名字时，把名字内容显示为左对齐还是右对齐
     *
     * @param value 显示的值
     */
    public void setValueAndGravityByLine(final String value) {
        // A null value is ignored, so the field keeps its old text.
        if (value == null)
            return;
        // The listener is registered before setText so that it sees the layout pass caused by the
        // new text. If the field has no width yet, the listener stays registered and tries again
        // on the next pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //在此处修改布局
                if (etValue.getWidth() == 0)
                    return;
                // The value is measured with a Paint at the field's text size. For example, text
                // measuring 300px in a 400px-wide field is aligned top-right, while 500px wraps
                // and is aligned top-left so that the lines read naturally.
                Paint p = new Paint();
                p.setTextSize(etValue.getTextSize());
                Rect bounds = new Rect();
                p.getTextBounds(value, 0, value.length(), bounds);
                // 文字宽度不超过输入框宽度时右对齐，否则左对齐
                if (Math.abs(bounds.right - bounds.left) <= etValue.getWidth()) {
                    // Gravity is set only when it differs from the wanted value. The listener then
                    // removes itself, so each call aligns the text once.
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.RIGHT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.RIGHT);
                    }
                } else {
                    if (etValue.getGravity() != (Gravity.TOP | Gravity.LEFT)) {
                        etValue.setGravity(Gravity.TOP | Gravity.LEFT);
                    }
                }
                //最后，删除此OnGlobalLayoutListener
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        etValue.setText(value);
    }

    @Override
    public void onClick(View view) {
        // The value field, the end spacer and the arrow all open the same selection flow.
        switch (view.getId()) {
            case R.id.et_value:
            case R.id.view_end_padding:
            case R.id.arrow:
                select();
                break;
        }
    }

    /**
     * The context is cast to Activity, so this view must be hosted directly in an Activity or the
     * cast throws. Each callback shows the chosen name, stores the bean, and passes all three
     * beans to the listener, including any bean kept earlier for another type.
     */
    private void select() {
        if (type == bridge) {
            SelectBridgeCollectActivity.start((Activity) getContext(), new SelectBridgeCollectActivity.OnSelectListener() {
                @Override
                public void onSelect(View view, CollectBridgeBean bean) {
                    setValueAndGravityByLine(bean.getName());
                    bridgeInfo = bean;
                    if (onSelectListener != null)
                        onSelectListener.onSelect(view, bridgeInfo, tunnelInfo, culvertInfo);
                }
            });
        } else if (type == tunnel) {
            SelectTunnelCollectActivity.start((Activity) getContext(), new SelectTunnelCollectActivity.OnSelectListener() {
                @Override
                public void onSelect(View view, CollectTunnelBean bean) {
                    setValueAndGravityByLine(bean.getName());
                    tunnelInfo = bean;
                    if (onSelectListener != null)
                        onSelectListener.onSelect(view, bridgeInfo, tunnelInfo, culvertInfo);
                }
            });
        } else if (type == culvert) {
            SelectCulvertCollectActivity.start((Activity) getContext(), new SelectCulvertCollectActivity.OnSelectListener() {
                @Override
                public void onSelect(View view, CollectCulvertBean bean) {
                    setValueAndGravityByLine(bean.getName());
                    culvertInfo = bean;
                    if (onSelectListener != null)
                        onSelectListener.onSelect(view, bridgeInfo, tunnelInfo, culvertInfo);
                }
            });
        }
    }

    public boolean isModify() {
        // Whitespace counts here: text that differs from the baseline only by a space still
        // reports as modified.
        return !modifyDefaultValue.equals(etValue.getText().toString());
    }

    /**
     * Returns the Chinese label for the configured type, used in the loading hint. An unknown type
     * gives an empty string.
     */
    private String getTypeStr() {
        if (type == bridge) {
            return "桥梁";
        } else if (type == tunnel) {
            return "隧道";
        } else if (type == culvert) {
            return "涵洞";
        }
        return "";
    }

    public boolean isFillIn() {
        // Uses requiredHint as the message, or an empty message when none is configured. With an
        // empty message no toast is shown and the field keeps its original hint.
        return isFillIn( TextUtils.isEmpty(requiredHint) ? "" : requiredHint);
    }

    /**
     * 判断是否填写
     *
     * @param request 提示信息
     * @return true 代表填写了 ， false 代表没有填写，未填写的情况下，会提示request，
     * 并且显示红色底线表示必须填写,edittext会显示hint
     */
    public boolean isFillIn(String request) {
        // The normal hint colour, hint text and underline are captured on the first check, before
        // hintUiByFill overwrites them with red. Without this capture the red state could never be
        // restored.
        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();
        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        // Only truly empty text fails the check, so a field holding just spaces counts as filled.
        // On failure the row shows a toast if there is a message, turns red, and scrolls its
        // nearest NestedScrollView ancestor to bring it into view.
        if (etValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(request))
                ToastUtil.showInfo(getContext(), request);
            hintUiByFill(false, request);
            // The ancestor scroll view is looked up once and cached. If none exists, the check
            // still fails but nothing scrolls.
            if (scrollView == null)
                scrollView = FormUtils.getPrantNScrollView(this);
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        }
        return true;
    }

    /**
     * Same check as isFillIn(String), but it scrolls the given NestedScrollView instead of
     * searching for one. The caller must pass a non-null view, because scrollView calls it
     * directly.
     */
    public boolean isFillIn(NestedScrollView v, String request) {

        if (hintColor == null)
            hintColor = etValue.getCurrentHintTextColor();
        if (hintVaule == null)
            hintVaule = etValue.getHint().toString();
        if (underlineColor == null) underlineColor = ivLine.getBackground();
        if (etValue.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(request))
                ToastUtil.showInfo(getContext(), request);
            hintUiByFill(false, request);
            scrollView(v);
            return false;
        }
        return true;
    }

    private void scrollView(NestedScrollView v) {
        // getTop is relative to this view's parent. The scroll therefore lands exactly on the row
        // only when that parent is the scroll view's content.
        v.smoothScrollTo(0, getTop());
    }

    /**
     * 根据未填写还是已经填写显示不同的状态
     *
     * @param fill true 填写了  false  未填写
     */
    public void hintUiByFill(boolean fill, String request) {
        // Does nothing until isFillIn has captured the original styling. Calls made before that
        // leave the row unchanged.
        if (!isRedHint || underlineColor == null || hintColor == null || hintVaule == null)
            return;
        if (fill && nowRedHint) {
            nowRedHint = false;
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            etValue.setHintTextColor(hintColor);
            etValue.setHint(hintVaule);
        } else if (!fill && !nowRedHint) {
            nowRedHint = true;
            // Whitespace-only text is cleared so that the red hint becomes visible. The underline
            // is forced visible even when isShowUnderscore is false, and the reset branch hides it
            // again.
            if (etValue.getText().toString().replace(" ", "").isEmpty())
                etValue.setText("");
            ivLine.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
            etValue.setHintTextColor(CommonUtils.getResColor(R.color.color_E54857));
            // An empty request keeps the original hint text and changes only its colour.
            etValue.setHint(TextUtils.isEmpty(request) ? hintVaule : request);
        }
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    public void setValue(String value) {
        // The isModify field is written, but isModify() works only from modifyDefaultValue and the
        // current text.
        isModify = true;
        setValueAndGravityByLine(value);
    }

    public void setValue(String value, boolean isModify) {
        this.isModify = isModify;
        if (!isModify) {
            modifyDefaultValue = value;
        }
        setValueAndGravityByLine(value);
    }

    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    public void setTitle(String title) {
        if (title != null)
            tvTitle.setText(title);
    }

    /**
     * 设置显示隐藏
     *
     * @param isShow true 显示  false 隐藏
     */
    public void setShowArrow(boolean isShow) {
        this.isShowArrow = isShow;
        ivArrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }


    /**
     * Switches between selectable and read-only. The text tap listener is attached only outside
     * input mode, so an editable field never opens the picker. The end spacer keeps its listener
     * either way.
     */
    public void isSelect(boolean b) {
        etValue.setEnabled(b);
        etValue.setSingleLine(b);
        etValue.setEdit(b);
        etValue.setOnClickListener(!isInput && b ? new NoDoubleClickLisetener(this) : null);
        ivArrow.setOnClickListener(b ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(b);
    }


    /**
     * Also records the underline setting, so hintUiByFill restores the chosen visibility after a
     * red state.
     */
    public void isSelect(boolean b, boolean isShow) {
        isSelect(b);
        isShowUnderscore = isShow;
        ivLine.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * @param required 是否必填项
     */
    public void requiredEdit(boolean required) {
        // The required marker goes in the title's end (right) compound slot as a square of qb_px_5
        // size and is added only if that slot is empty. Turning the marker off clears all four
        // compound drawables.
        if (required) {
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
        etValue.setPadding(0, top, 0, bottom);
        tvTitle.setPadding(0, top, 0, bottom);
    }

    public void isSingleLine(boolean isSingleLine) {
        etValue.setSingleLine(isSingleLine);
    }


    public interface OnSelectListener {
        void onSelect(View view, CollectBridgeBean bridgeBean, CollectTunnelBean tunnelBean, CollectCulvertBean culvertBean);
    }


    public interface OnVauleChangeListener {
        void onChange(View view, String newValue);
    }


    /**
     * The type argument is sent to the server as-is. The bean type and the label still come from
     * this view's own type field.
     */
    public void getNeadLineByLocate(String latLng, Integer areaid, Integer category, Integer type) {
        requestNear(latLng, areaid, category, type);
    }

    private void requestNear(String latLng, Integer areaid, Integer category, Integer type) {
        // While the request runs, the hint reads "getting nearby <type>...". Both success and
        // error put back hintText.
        etValue.setHint("获取附近" + getTypeStr() + "中...");
        Map map = new HashMap();
        map.put("position", latLng);
        map.put("areaid", areaid);
        map.put("category", category);
        map.put("type", type);
        // The class's simple name is passed with the request as its first argument.
        CollectServiceManage.getNearest(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<Object>>() {
            @Override
            public void onSucceed(HttpResult<Object> result) {
                requestNearSucceed(result.getData());
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                etValue.setHint(hintText);
            }
        });
    }

    /**
     * Null data leaves the field and beans as they were. Otherwise the data is turned into JSON
     * and parsed back as the bean of the configured type. Unlike select(), the listener here
     * receives only that bean, with the other two passed as null.
     */
    private void requestNearSucceed(Object data) {
        etValue.setHint(hintText);
        if (data == null)
            return;
        if (type == bridge) {
            bridgeInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(data), CollectBridgeBean.class);
            if (bridgeInfo != null) {
                setValueAndGravityByLine(bridgeInfo.getName());
                if (onSelectListener != null)
                    onSelectListener.onSelect(view, bridgeInfo, null, null);
            }
        } else if (type == tunnel) {
            tunnelInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(data), CollectTunnelBean.class);
            if (tunnelInfo != null) {
                setValueAndGravityByLine(tunnelInfo.getName());
                if (onSelectListener != null)
                    onSelectListener.onSelect(view, null, tunnelInfo, null);
            }
        } else if (type == culvert) {
            culvertInfo = GsonUtil.GsonToBean(GsonUtil.GsonString(data), CollectCulvertBean.class);
            if (culvertInfo != null) {
                setValueAndGravityByLine(culvertInfo.getName());
                if (onSelectListener != null)
                    onSelectListener.onSelect(view, null, null, culvertInfo);
            }
        }
    }
}
