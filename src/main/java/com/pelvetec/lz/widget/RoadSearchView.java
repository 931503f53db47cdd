/*
 * Search bar that inflates its layout into itself and forwards user actions through two listener
 * interfaces. A text watcher ignores repeats of the last seen text, reports either an empty field
 * or the new text, and shows or hides the clear icon to match. The clear icon empties the field,
 * which flows back through the same watcher. Focus changes and filter-label clicks are forwarded
 * as well, while setters adjust text, hint, enablement, filter label and bottom divider.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * Describe:道路查询View
 */
public class RoadSearchView extends RelativeLayout {

    private EditText etSearch;
    private ImageView ivSearchIcon;
    private ImageView ivSearchClean;
    private TextView tvFiltrate;
    private ImageView line;
    private View view;
    private EditTextChangeListener editTextChangeListener;
    /**
     * Last text passed to the listener; it starts empty, so setting empty text first reports
     * nothing.
     */
    private String oldText = "";
    private Context context;
    private OnSearchFocusChangeListener onFocusChangeListener;
    private View lineBottom;
    private ConstraintLayout searchContext;

    public RoadSearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RoadSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RoadSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setOnSearchFocusChangeListener(OnSearchFocusChangeListener listener) {
        this.onFocusChangeListener = listener;
    }

    public void setEditTextChangeListener(EditTextChangeListener listener) {
        this.editTextChangeListener = listener;
    }

    private void initView() {
        // Inflated with this as root, so the children attach to this layout and view refers to it.
        view = LayoutInflater.from(context).inflate(R.layout.road_searchview, this);
        etSearch = (EditText) view.findViewById(R.id.et_search_value);
        ivSearchIcon = (ImageView) view.findViewById(R.id.iv_search_icon);
        ivSearchClean = (ImageView) view.findViewById(R.id.iv_search_clean);
        searchContext = (ConstraintLayout) view.findViewById(R.id.pll_context);
        tvFiltrate = (TextView) view.findViewById(R.id.tv_screen);
        line = (ImageView) view.findViewById(R.id.iv_line);
        lineBottom = view.findViewById(R.id.line_bottom);
        // Focus changes reach the listener only when one is set; otherwise they are dropped.
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.focusChange(hasFocus);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //实现EditText的监听实现搜索
                if (editTextChangeListener != null) {
                    // Without a listener nothing happens here, not even the icon toggle or the
                    // oldText update; with one, text equal to the last seen value, such as setText
                    // with the current string, is not reported again.
                    if (editable.toString().equals(oldText)) {
                        return;
                    }
                    oldText = editable.toString();
                    // Typing "a" then deleting it reports editTextEmpty and hides the clear icon;
                    // any non-empty text shows the icon and passes the full string.
                    if (TextUtils.isEmpty(editable.toString())) {
                        editTextChangeListener.editTextEmpty();
                        ivSearchClean.setVisibility(View.GONE);
                    } else {
                        ivSearchClean.setVisibility(View.VISIBLE);
                        editTextChangeListener.ediTextChange(editable.toString());
                    }

                }
            }
        });

        ivSearchClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing passes through the watcher, which reports editTextEmpty when a listener
                // is set; the icon is hidden here directly so it also disappears without one.
                etSearch.setText("");
                ivSearchClean.setVisibility(View.GONE);
            }
        });

        // Filter clicks go through NoDoubleClickLisetener before reaching filtrate, and only when
        // a listener is set.
        tvFiltrate.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (editTextChangeListener != null) {
                    editTextChangeListener.filtrate();
                }
            }
        }));

    }

    /**
     * 获取搜索内容
     */
    public String getSearchValue() {
        return etSearch.getText().toString();
    }

    /**
     * 设置输入框获取焦点
     */
    public void setSearchFocus(boolean bl) {
        if (bl) {
            etSearch.requestFocus();
        } else {
            etSearch.clearFocus();
        }
    }

    /**
     * 隐藏底部分割线
     */
    public void hintLineBottom(boolean hind) {
        lineBottom.setVisibility(hind ? View.GONE : View.VISIBLE);
    }

    /**
     * 单一时间筛选时清空筛选文字并显示日历图标
     */
    public void singleTimeFilter(boolean hind) {
        // True clears the label text and adds a calendar icon; false restores the filter string.
        tvFiltrate.setText(hind ? "" : CommonUtils.getResString(R.string.filter));
        if (hind) {
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.calendar);
            // Bounds are required because setCompoundDrawables draws with the drawable's own
            // bounds, here sized from the qb_px_20 and qb_px_16 dimens.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_20),
                    (int) CommonUtils.getResDimen(R.dimen.qb_px_16));
            tvFiltrate.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setText(String str) {
        etSearch.setText(str);
    }

    public void setHintText(String str) {
        etSearch.setHint(str);
    }

    public void setEditextEnableClick(boolean clickable) {
        // The enabled state and the click and focus flags all follow the argument.
        etSearch.setEnabled(clickable);
        etSearch.setClickable(clickable);
        etSearch.setFocusable(clickable);
        etSearch.setFocusableInTouchMode(clickable);
    }

    /**
     * 设置搜索栏的点击事件
     */
    public void searchContextOnClick(OnClickListener onClickListener) {
        // The listener sits on the container around the field, separate from the field's own
        // enabled and clickable flags.
        searchContext.setOnClickListener(onClickListener);
    }

    public void setFilter(boolean is) {
        // GONE removes the filter label from the layout rather than only hiding it.
        tvFiltrate.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public void setFilterSelect(boolean is) {
        tvFiltrate.setSelected(is);
    }

    /**
     * Callbacks fed by the text watcher and the filter label: empty text, changed text and filter
     * clicks.
     */
    public interface EditTextChangeListener {
        void editTextEmpty();

        void ediTextChange(String string);

        void filtrate();

    }

    public interface OnSearchFocusChangeListener {
        void focusChange(boolean is);
    }

}
