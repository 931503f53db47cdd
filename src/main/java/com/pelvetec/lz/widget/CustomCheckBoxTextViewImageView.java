/*
 * Combines an icon, a label, a check box, a refresh icon and a loading indicator into one row.
 * When XML attributes are given, they set the icon size, label text, color and initial check
 * state. Check changes and refresh clicks both come back to this view and are forwarded to a
 * single OnCheckTextImgListener, which receives this whole row as its view. Showing and hiding the
 * refresh icon and the loading spinner is left to the caller through separate methods.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomCheckBoxTextViewImageView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener, OnNoDoubleClickLisetener {
    private Context context;
    private View view;
    private ImageView ivIcon;
    private TextView tvName;
    private CheckBox checkBox;

    private ImageView ivRefresh;
    private AVLoadingIndicatorView loading;

    private OnCheckTextImgListener onCheckTextImgListener;

    public void setOnCheckTextImgListener(OnCheckTextImgListener onCheckTextImgListener) {
        this.onCheckTextImgListener = onCheckTextImgListener;
    }


    public CustomCheckBoxTextViewImageView(Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    public CustomCheckBoxTextViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, 0);
    }

    public CustomCheckBoxTextViewImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    /**
     * Without attrs, as with the one-argument constructor, the layout's own sizes, text and icon
     * are kept and only the listeners are attached.
     */
    private void init(AttributeSet attrs, int defStyle) {
        view = LayoutInflater.from(context).inflate(R.layout.road_custom_check_text_img_view, this);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        checkBox = view.findViewById(R.id.checkBox);
        ivRefresh = view.findViewById(R.id.refresh);
        loading = view.findViewById(R.id.loading);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imgTextCheck, defStyle, 0);

            final int iconId = typedArray.getResourceId(3, R.mipmap.shijian);
            // Color and size entries are read as resource ids, not resolved values, so the XML
            // must reference a color or dimen resource; they are resolved against the app
            // resources below.
            final int textColor = typedArray.getResourceId(5, R.color.textcolor_404040);
            final int textSize = typedArray.getResourceId(6, R.dimen.qb_px_14);
            final int viewPadding = typedArray.getResourceId(7, R.dimen.qb_px_14);
            typedArray.getResourceId(8, R.dimen.qb_px_16);
            //图片的宽高
            final int imgWidthHeight = typedArray.getResourceId(2, R.dimen.qb_px_23);
            final String text = typedArray.getString(4);
            final boolean select = typedArray.getBoolean(0, false);

            ivIcon.setImageResource(iconId);
            tvName.setText(text);
            // The pixel size goes through CommonUtils.px2dip, and the result is given to the
            // one-argument setTextSize, which reads a plain float as sp.
            tvName.setTextSize(CommonUtils.px2dip(context, getResources().getDimension(textSize)));
            tvName.setTextColor(ContextCompat.getColor(context, textColor));
            checkBox.setChecked(select);
            // The set is cloned from this layout after inflation, so it holds the children's
            // current constraints. Only the icon's start margin and its square width and height
            // are replaced before the set is applied back.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.setMargin(R.id.iv_icon, ConstraintSet.START, (int) getResources().getDimension(viewPadding));
            constraintSet.constrainWidth(R.id.iv_icon, (int) getResources().getDimension(imgWidthHeight));
            constraintSet.constrainHeight(R.id.iv_icon, (int) getResources().getDimension(imgWidthHeight));
            constraintSet.applyTo(this);
        }
        // The refresh click is routed through NoDoubleClickLisetener, which is handed this view as
        // its OnNoDoubleClickLisetener; onClick below matches on the refresh icon's id.
        ivRefresh.setOnClickListener(new NoDoubleClickLisetener(this));

        // The listener is attached after setChecked(select), so setting the initial state never
        // fires onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);
    }

    //设置图标
    public void setIcon(int img) {
        ivIcon.setImageResource(img);
    }

    //设置文本
    public void setText(String text) {
        tvName.setText(text);
    }

    public String getText() {
        return tvName.getText().toString();
    }

    //设置是否选中
    public void setSelect(boolean select) {
        checkBox.setChecked(select);
    }

    //获取当前是否选中
    public boolean isSelect() {
        // Reads the box directly, so it reflects changes made by taps and by setSelect alike.
        return checkBox.isChecked();
    }

    //显示加载
    public void showLoading() {
        // Both the indicator's own show call and its visibility are set; hideLoading undoes both
        // with GONE so the spinner takes no space while hidden.
        loading.show();
        loading.setVisibility(View.VISIBLE);
    }

    //隐藏加载
    public void hideLoading() {
        loading.hide();
        loading.setVisibility(View.GONE);
    }

    //显示刷新图标
    public void showRefresh() {
        // Only visibility changes here; the loading indicator is left as it is, so callers pair
        // this with hideLoading themselves.
        ivRefresh.setVisibility(View.VISIBLE);
    }

    //隐藏刷新图标
    public void hideRefresh() {
        ivRefresh.setVisibility(View.GONE);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made in code through setSelect arrive here as well as taps, whenever the checked
        // state actually changes.
        if (onCheckTextImgListener != null) {
            onCheckTextImgListener.onCheckChange(this, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the refresh icon's id is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.refresh:
                if (onCheckTextImgListener != null) {
                    onCheckTextImgListener.onRefresh(this);
                }
                break;

        }
    }

    /**
     * Disabling only stops taps on the box; setSelect still changes the state and still notifies
     * the listener.
     */
    public void setCheckEnabled(boolean isEnable) {
        checkBox.setClickable(isEnable);
    }

    /**
     * Both callbacks receive this compound view rather than the inner check box or refresh icon,
     * so getText or isSelect can be read from it.
     */
    public interface OnCheckTextImgListener {
        void onRefresh(View v);

        void onCheckChange(View v, boolean isCheck);
    }

    /**
     * Gives empty bodies for both callbacks, so a caller can subclass it and override just the one
     * it needs.
     */
    public static class CheckTextImgListener implements OnCheckTextImgListener {

        @Override
        public void onRefresh(View v) {

        }

        @Override
        public void onCheckChange(View v, boolean isCheck) {

        }
    }
}
