/*
 * Builds a titled form field that shows a list of CheckMoreBean options as wrapping check items in
 * a RecyclerView and reads the selection back as semicolon-joined ids or names. Construction
 * inflates the layout, reads styled attributes, places the list beside or below the title, and
 * creates a FormCheckMoreAdapter over the datas list. setDatas has to run before setSelectIdData
 * or setSelectNameData, because those mark beans in that list and then refresh the adapter.
 * isFillIn(String) validates the field with a toast, a red underline and hint text, and a scroll
 * to the field; the next check change clears that hint. isEdit switches between the editable list
 * and a read-only text summary of the choice.
 */
package com.pelvetec.lz.widget.form.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.HintDialog;
import com.pelvetec.lz.widget.form.FormUtils;
import com.pelvetec.lz.widget.form.HintBean;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FormCheckboxMoreView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private TextView tvTitle;
    private ImageView ivLine;
    private RecyclerView rvCheck;
    private ImageView ivHint;
    private View view;
    private TextView tvSingleValue;
    private TextView tvMoreValue;

    private FormCheckMoreAdapter adapter;
    private List<CheckMoreBean> datas = new ArrayList<>();
    private String title;
    private boolean isRequired;//是否是必填项
    private boolean isShowUnderscore;//是否显示下划线
    private boolean isEdit;//是否显示为可编辑状态
    /**
     * initView and initRecycler handle only 1 and 2; any other value leaves adapter null, so the
     * adapter calls in initRecycler fail.
     */
    private int listGravity = 2;//1：靠右显示 2：向父亲靠齐

    private boolean isSingle = true;//是否单选
    private boolean showHint = false;//是否显示提示

    private boolean showTitle;//是否显示标题
    private HintDialog hintDialog;
    private List<HintBean> hintList = new ArrayList<>();
    /**
     * Passed unchanged to HintDialog.Builder together with hintList; both change only through
     * setHintList.
     */
    float heightScale = 0f;

    private TextView tvRedHint;

    private boolean isRedHint = true;//是否显示一体化红色提示
    private boolean nowRedHint = false;//当前是否显示红色提示
    /**
     * Stays null until the first isFillIn(String) call, and hintUiByFill does nothing while it is
     * null.
     */
    private Drawable underlineColor = null;//下划线原始颜色
    /**
     * Set by setSelectIdData as the baseline that isModify compares against; setSelectNameData
     * leaves it as it was.
     */
    private String oldSelectIds;//历史值

    /**
     * Caches the enclosing scroll view once a lookup finds it; a failed lookup is retried on the
     * next validation.
     */
    private NestedScrollView scrollView = null;

    private int titleColor;

    public FormCheckboxMoreView(Context context) {
        this(context, null, 0);
    }

    public FormCheckboxMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormCheckboxMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_checkbox_more_view, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.FormCheckboxMoreView,
                defStyleAttr, 0);

        // Attributes are read by index from R.styleable.FormCheckboxMoreView, with defaults: not
        // required, underline shown, editable, single choice, hint icon hidden, title shown, list
        // gravity 2.
        title = a.getString(7);
        isRequired = a.getBoolean(1, false);
        isShowUnderscore = a.getBoolean(2, true);
        isEdit = a.getBoolean(0, true);
        isSingle = a.getBoolean(3, true);
        showHint = a.getBoolean(5, false);
        showTitle = a.getBoolean(6, true);
        titleColor = a.getColor(8, CommonUtils.getResColor(R.color.textcolor_757575));

        listGravity = a.getInteger(4, 2);

        // The views must be found before initView styles them, and initRecycler depends on
        // listGravity and the flags read above.
        inifindView();
        initView();
        initRecycler();

    }

    private void inifindView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivLine = (ImageView) view.findViewById(R.id.line);
        rvCheck = (RecyclerView) view.findViewById(R.id.rv_check);
        ivHint = (ImageView) view.findViewById(R.id.iv_hint);
        tvSingleValue = (TextView) view.findViewById(R.id.tv_single_value);
        tvMoreValue = (TextView) view.findViewById(R.id.tv_more_value);
        tvRedHint = (TextView) view.findViewById(R.id.tv_red_hint);
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvTitle.setTextColor(titleColor);
        ivHint.setVisibility(showHint ? VISIBLE : GONE);
        requiredEdit(isRequired);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        tvTitle.setVisibility(showTitle ? VISIBLE : GONE);

        ConstraintSet set = new ConstraintSet();
        // Cloning copies the inflated layout's constraints, so applyTo changes only the rv_check
        // connections set below.
        set.clone(this);
        switch (listGravity) {
            // Gravity 1 keeps the list on the title's row: the list wraps its width, starts after
            // the title and is pinned to the parent's end.
            case 1:
                set.constrainWidth(R.id.rv_check, ViewGroup.LayoutParams.WRAP_CONTENT);
                set.connect(R.id.rv_check, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(R.id.rv_check, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(R.id.rv_check, ConstraintSet.START, R.id.tv_title, ConstraintSet.END);
                break;
            // Gravity 2 puts the list under the title and stretches it from the parent's start to
            // its end.
            case 2:
                set.connect(R.id.rv_check, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM);
                set.connect(R.id.rv_check, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(R.id.rv_check, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                break;
        }
        set.applyTo(this);

        ivHint.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Adds or removes the required marker in the title's right drawable slot (index 2 of left,
     * top, right, bottom); the null checks stop repeated calls from rebuilding or clearing it
     * again.
     */
    public void requiredEdit(boolean isRequired) {
        if (isRequired) {
            if (tvTitle.getCompoundDrawables()[2] == null) {
//            必填项
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set to a qb_px_5 square first.
                drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            if (tvTitle.getCompoundDrawables()[2] != null) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // The row layout follows the gravity, giving right-aligned items for gravity 1 and the
        // default items for gravity 2.
        switch (listGravity) {
            case 1:
                adapter = new FormCheckMoreAdapter(getContext(), R.layout.road_recycle_item_view_check_more_right, datas);
                break;
            case 2:
                adapter = new FormCheckMoreAdapter(getContext(), R.layout.road_recycle_item_view_check_more, datas);
                break;
        }
        adapter.setEdit(isEdit);
        adapter.setSingle(isSingle);
        adapter.setRequired(isRequired);
        // ROW direction with WRAP lets option items flow onto a new line when the width runs out.
        FlexboxLayoutManager flexboxManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        rvCheck.setLayoutManager(flexboxManager);
        rvCheck.setAdapter(adapter);

        // This default listener only clears the red hint; setOnCheckLinstener replaces it with one
        // that also forwards to the caller.
        adapter.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isCheck, List<Integer> ids, List<CheckMoreBean> data, List<CheckBox> checkBoxs) {
                hintUiByFill(true, "");
            }
        });
    }

    /**
     * 初始化复项框数据
     *
     * @param datas
     */
    public void setDatas(List<CheckMoreBean> datas) {
        // The field now holds the caller's list itself, so later selection setters and getters
        // read and change that list.
        this.datas = datas;
        adapter.updateAll(datas);
    }

    /**
     * 设置复项框数据提交id
     *
     * @param idStr
     */
    public void setSelectIdData(String idStr) {
        oldSelectIds = idStr;
        String idsStr[] = new String[0];
        if (!TextUtils.isEmpty(idStr)) {
            // Example: "3;5" splits into "3" and "5"; each bean is cleared and then selected if
            // its id matches one of them, so beans 3 and 5 end up selected and every other bean
            // unselected. A null or empty string clears every selection, and a segment that is not
            // an integer makes Integer.valueOf throw NumberFormatException.
            idsStr = idStr.split(";");
        }
        for (CheckMoreBean data : datas) {
            data.setSelect(false);
            for (String idS : idsStr) {
                if (!TextUtils.isEmpty(idStr) && data.getId() == Integer.valueOf(idS)) {
                    data.setSelect(true);
                    break;
                }
            }
        }
        adapter.updateAll(datas);
        adapter.listener();
    }

    /**
     * 设置复项框数据提交名字
     *
     * @param nameStr
     */
    public void setSelectNameData(String nameStr) {
        String names[] = new String[0];
        if (!TextUtils.isEmpty(nameStr)) {
            names = nameStr.split(";");
        }
        for (CheckMoreBean data : datas) {
            data.setSelect(false);
            for (String name : names) {
                // Names must match exactly with equals, and the same split-and-clear rule as
                // setSelectIdData applies.
                if (!TextUtils.isEmpty(nameStr) && data.getName().equals(name)) {
                    data.setSelect(true);
                    break;
                }
            }
        }
        adapter.updateAll(datas);
        adapter.listener();
    }

    /**
     * 设置其他的值
     * @param other
     */
    public void setOtherValue(String other){
        // Only the last bean can hold the other text; the text is stored only if that bean
        // isOther, but the last row is refreshed either way.
        if (datas.isEmpty()) {
            return;
        }else {
            if(datas.get(datas.size()-1).isOther()){
                datas.get(datas.size()-1).setOtherValue(other);
            }
            adapter.update(datas.size()-1);
        }
    }

    /**
     * 返回选中的id
     */
    public String getSelectIds() {
        // Example: with beans 3 and 5 selected the builder holds ";3;5", and dropping the leading
        // separator returns "3;5"; with nothing selected it returns an empty string, not null. The
        // ids follow datas order.
        StringBuilder ids = new StringBuilder();
        for (CheckMoreBean data : datas) {
            if (data.isSelect()) {
                ids.append(";" + data.getId());
            }
        }
        if (ids.toString().startsWith(";")) {
            ids.deleteCharAt(0);
        }
        return ids.toString();
    }

    /**
     * 返回选中的name
     */
    public String getSelectNames() {
        StringBuilder names = new StringBuilder();
        for (CheckMoreBean data : datas) {
            if (data.isSelect()) {
                names.append(";" + data.getName());
            }
        }
        if (names.toString().startsWith(";")) {
            names.deleteCharAt(0);
        }
        return names.toString();
    }

    /**
     * 返回选中的name加上其他的值
     */
    public String getSelectNamesOther() {
        StringBuilder names = new StringBuilder();
        for (CheckMoreBean data : datas) {
            if (data.isSelect()) {
                // An other-type bean adds its name plus its other text in parentheses when that
                // text is non-empty; for example, selected beans A and Other with text abc give
                // "A;Other(abc)".
                names.append(";" + (data.isOther() ? data.getName() + (TextUtils.isEmpty(data.getOtherValue()) ? "" : "(" + data.getOtherValue() + ")") : data.getName()));
            }
        }
        if (names.toString().startsWith(";")) {
            names.deleteCharAt(0);
        }
        return names.toString();
    }

    /**
     * 获取其他的值
     * @return
     */
    public String getOtherValue() {
        // Returns null when the list is empty or when its last bean is not the other option.
        if (datas.isEmpty()) {
            return null;
        }else {
            if(datas.get(datas.size()-1).isOther()){
                return datas.get(datas.size()-1).getOtherValue();
            }else {
                return null;
            }
        }
    }

    /**
     * 改变编辑状态
     *
     * @param isEdit           是否是可编辑的
     * @param isShowUnderscore 是否显示下划线
     */
    public void isEdit(boolean isEdit, boolean isShowUnderscore) {
        // Editable mode shows only the list. Read-only mode hides the list and shows the selected
        // names in tvSingleValue for single choice, or in tvMoreValue for multiple choice with
        // each ";" replaced by "、".
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        rvCheck.setVisibility(isEdit ? VISIBLE : GONE);
        tvSingleValue.setVisibility(!isEdit && isSingle ? VISIBLE : GONE);
        tvMoreValue.setVisibility(isEdit ? GONE : isSingle ? GONE : VISIBLE);
        //赋值
        if (!isEdit && isSingle) {
            String nameStr = getSelectNamesOther();
            tvSingleValue.setText(StringUtil.strEmptyBackLine(nameStr));
        } else if (!isEdit && !isSingle) {
            String nameStr = getSelectNamesOther();
            tvMoreValue.setText(StringUtil.strEmptyBackLine(nameStr).replace(";", "、"));
        }
        // Here the required marker follows isEdit rather than isRequired, so switching to
        // read-only removes it and switching to editable adds it.
        requiredEdit(isEdit);
    }

    /**
     * 改变编辑状态
     *
     * @param isEdit           是否是可编辑的
     * @param isShowUnderscore 是否显示下划线
     */
    public void isEditValueShowBottom(boolean isEdit, boolean isShowUnderscore) {
        // Unlike isEdit, the summary always goes to tvMoreValue and the required marker is left
        // alone; the text is refreshed only when switching to read-only.
        this.isShowUnderscore = isShowUnderscore;
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        rvCheck.setVisibility(isEdit ? VISIBLE : GONE);
        tvSingleValue.setVisibility(GONE);
        tvMoreValue.setVisibility(VISIBLE);
        //赋值
        if (!isEdit) {
            String nameStr = getSelectNamesOther();
            tvMoreValue.setText(StringUtil.strEmptyBackLine(nameStr).replace(";", "、"));
        }
    }

    public void setMoreValuePadding(int[] padding) {
        // The array needs at least four values, in left, top, right, bottom order.
        tvMoreValue.setPadding(padding[0], padding[1], padding[2], padding[3]);

    }

    public boolean isModify() {
        // Compares the current ids text with oldSelectIds: true when exactly one of them is empty,
        // or when both are non-empty and differ. For example, a baseline "3" with beans 3 and 5
        // now selected gives "3;5", so the result is true.
        return (!TextUtils.isEmpty(getSelectIds()) && TextUtils.isEmpty(oldSelectIds)) ||
                (TextUtils.isEmpty(getSelectIds()) && !TextUtils.isEmpty(oldSelectIds)) ||
                (!TextUtils.isEmpty(getSelectIds()) && !TextUtils.isEmpty(oldSelectIds)) && !getSelectIds().equals(oldSelectIds);
    }

    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hint:
                // Creates a new HintDialog on each tap from the list and scale last given to
                // setHintList.
                hintDialog = new HintDialog.Builder(getContext(), hintList, heightScale).show();
                break;
        }
    }

    public void setHintList(List<HintBean> hintList, float heightScale) {
        this.hintList = hintList;
        this.heightScale = heightScale;
    }

    private FormCheckMoreAdapter.OnCheckLinstener onCheckLinstener;

    /**
     * 设置检查状态接口
     */
    public void setOnCheckLinstener(FormCheckMoreAdapter.OnCheckLinstener onCheckLinstener) {
        // Replaces the adapter listener set in initRecycler, so the red hint is still cleared
        // before the caller's listener, if any, is called.
        this.onCheckLinstener = onCheckLinstener;
        adapter.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isCheck, List<Integer> ids, List<CheckMoreBean> data,
                                      List<CheckBox> checkBoxs) {
                hintUiByFill(true, "");
                if (FormCheckboxMoreView.this.onCheckLinstener != null) {
                    FormCheckboxMoreView.this.onCheckLinstener.onCheckChange(isCheck, ids, data, checkBoxs);
                }
            }
        });
    }

    /**
     * 是否填写
     *
     * @return 填写返回true没有填写返回false
     */

    public boolean isFillIn() {
        // True as soon as any bean is selected; an empty list counts as not filled.
        for (CheckMoreBean data : datas) {
            if (data.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否填写 UI提醒
     *
     * @param hintStr 提示语
     * @return 是否填写
     */
    public boolean isFillIn(String hintStr) {
        // Saves the underline's normal background once, before a red hint can replace it; until
        // this runs, hintUiByFill ignores every call.
        if (underlineColor == null) {
            underlineColor = ivLine.getBackground();
        }

        if (!isFillIn()) {
            ToastUtil.showInfo(getContext(), hintStr);
            hintUiByFill(false, hintStr);
            // The parent NestedScrollView is searched for only until one is found; without one the
            // method still returns false, just without scrolling.
            if (scrollView == null) {
                scrollView = FormUtils.getPrantNScrollView(this);
            }
            if (scrollView != null) {
                scrollView(scrollView);
            }
            return false;
        } else {
            return true;
        }
    }

    private void scrollView(NestedScrollView scrollView) {
        // getTop is this view's offset inside its direct parent, and that offset is the scroll
        // target.
        scrollView.smoothScrollTo(0, getTop());
    }

    /**
     * 是否填写 UI提醒
     *
     * @param isFillIn 是否填写
     * @param hintStr  提示语
     */
    public void hintUiByFill(boolean isFillIn, String hintStr) {
        // nowRedHint makes each change happen once: the red state is applied only when it is not
        // showing and cleared only when it is, so repeated calls with the same flag do nothing.
        if (!isRedHint || underlineColor == null) {
            return;
        }
        if (isFillIn && nowRedHint) {
            nowRedHint = false;
            // Restoring respects isShowUnderscore, while the red state forces the line visible
            // even when underscores are hidden.
            ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
            ivLine.setBackground(underlineColor);
            tvRedHint.setVisibility(GONE);
        } else if (!isFillIn && !nowRedHint) {
            nowRedHint = true;
            ivLine.setVisibility(VISIBLE);
            tvRedHint.setText(hintStr);
            tvRedHint.setVisibility(VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
        }
    }

    public void setTitle(String title) {
        // A null title leaves the current text as it is.
        if (title != null)
            tvTitle.setText(title);
    }
}
