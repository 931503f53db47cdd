/*
 * Renders a titled form row whose value is picked from a list in a popup. When picking is enabled,
 * a tap opens SelectPickPopupwindow over dataList at the last chosen position. Confirming stores
 * that position and item, shows the item's category name and tells SelectListener. With no data, a
 * tap calls onDataNullClick instead. isFillIn and getValue read the shown text, so text from
 * setValue counts as filled even when no item was picked.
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
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单选择类
 * 统一样式
 */
public class TableSelectView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    /**
     * Inflating with this as the parent returns this view itself, so view and this are the same
     * object.
     */
    private View view;

    private TextView tvTitle;
    private TextView tvValue;
    private ImageView ivArrow, ivLine;

    private String title, hintText;
    private boolean isRequired, isShowArrow, isShowSelectPop, isShowUnderscore;

    /**
     * Rebuilt on every tap that has data to show.
     */
    private SelectPickPopupwindow.Builder selectPop;
    private SelectListener selectListener;
    private List<PickerDataBean> dataList;
    /**
     * Starts at 0, so the first popup opens on the first item; it is not reset when setDataList
     * replaces the list.
     */
    private int selectPosition = 0;
    private PickerDataBean selectData;

    public TableSelectView(Context context) {
        this(context, null);
    }

    public TableSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_table_select_view, this);
        // Attributes are read by position within R.styleable.TableSelectView: index 5 is the title
        // and 0 the hint; the arrow (2) and popup (3) default to true, and the required mark (1)
        // and underline (4) to false.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TableSelectView, defStyleAttr, 0);

        title = a.getString(5);
        hintText = a.getString(0);
        isRequired = a.getBoolean(1, false);
        isShowUnderscore = a.getBoolean(4, false);
        isShowArrow = a.getBoolean(2, true);
        isShowSelectPop = a.getBoolean(3, true);

        inifindView();
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);
        ivArrow = view.findViewById(R.id.arrow);
        ivLine = view.findViewById(R.id.line);
    }

    private void initView() {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // A missing hint falls back to the generic please-choose string.
        if (TextUtils.isEmpty(hintText)) {
            hintText = CommonUtils.getResString(R.string.please_choose);
        }
        tvValue.setHint(hintText);

        if (isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            // setCompoundDrawables needs explicit bounds, so the mark is sized to a qb_px_5
            // square.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : GONE);

        // The whole row becomes clickable only when the popup is enabled.
        if (isShowSelectPop) {
            setOnClickListener(new NoDoubleClickLisetener(this));
        }
    }


    public void setDataList(List<PickerDataBean> dataList) {
        // Keeps the caller's list itself, so later changes to that list show in the next popup.
        this.dataList = dataList;
    }

    public void setDataList(String[] arr) {
        dataList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            // Each label serves as both name and value, and its index serves as the id.
            dataList.add(new PickerDataBean(i, arr[i], arr[i]));
        }
    }

    public void setDataList(String[] arr, String[] valueArr) {
        dataList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            // valueArr must be at least as long as arr, or indexing it throws.
            dataList.add(new PickerDataBean(i, arr[i], valueArr[i], arr[i]));
        }
    }

    public TableSelectView setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void setShowSelectPop(boolean isShowSelectPop) {
        this.isShowSelectPop = isShowSelectPop;
        // Passing false removes the click listener, so taps do nothing at all.
        setOnClickListener(isShowSelectPop ? new NoDoubleClickLisetener(this) : null);
    }

    @Override
    public void onClick(View view) {
        // onDataNullClick fires only when selectPop found no data to show.
        if (!selectPop()) {
            if (selectListener != null) {
                selectListener.onDataNullClick();
            }
        }
    }

    private boolean selectPop() {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        selectPop = new SelectPickPopupwindow.Builder(getContext())
                .init(dataList)
                .setSeletePosition(selectPosition)
                .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean pickerData, int posittion) {
                        // The confirmed position becomes the starting position of the next popup.
                        selectPosition = posittion;
                        selectData = pickerData;
                        tvValue.setText(pickerData.getCategoryName());
                        if (selectListener != null) {
                            // Passes the root view, which is this same TableSelectView.
                            selectListener.onSelect(TableSelectView.this.view, posittion, pickerData);
                        }
                    }
                }).show();
        return true;
    }

    public boolean isFillIn() {
        // Reads the shown text, so a value from setValue counts even though selectData may still
        // be null.
        if (tvValue.getText().toString().isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean isFillIn(String toastMsg) {
        if (tvValue.getText().toString().isEmpty()) {
            ToastUtil.showInfo(getContext(), toastMsg);
            return false;
        }

        return true;
    }

    public PickerDataBean getSelectData() {
        // Null until the user confirms an item in the popup; setValue does not change it.
        return selectData;
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public void setHint(String value) {
        tvValue.setHint(value);
    }

    public void setTitle(String title) {
        // A null title leaves the current title as it is.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void isSelect(boolean isSelect) {
        isShowSelectPop = isSelect;
        // Turns tapping and the arrow on or off together.
        setOnClickListener(isSelect && isSelect ? new NoDoubleClickLisetener(this) : null);
        setShowArrow(isSelect);
    }


    /**
     * A no-op adapter, so callers can override just the callback they need.
     */
    public static class OnSelectListener implements SelectListener {

        @Override
        public void onSelect(View view, int posittion, PickerDataBean pickerData) {

        }

        @Override
        public void onDataNullClick() {

        }
    }

    public interface SelectListener {
        void onSelect(View view, int posittion, PickerDataBean pickerData);

        void onDataNullClick();
    }
}
