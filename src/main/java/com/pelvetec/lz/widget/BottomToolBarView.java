/*
 * Builds a bottom-bar tab from an inflated layout that holds a label, an icon and a count badge.
 * Each constructor funnels into init. It reads styled attributes by position, stores a selected
 * and an unselected icon and color pair, and shows the unselected state with the badge hidden.
 * After that, callers switch the look with isSelect and drive the badge with setBadgeNum.
 */
package com.pelvetec.lz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;

public class BottomToolBarView extends RelativeLayout {
    private Context context;
    private View view;
    private TextView tvName;
    private TextView tvBadge;
    private ImageView ivIcon;
    //图片资源
    private int selectImageRes;
    private int noSelectImageRes;
    //颜色资源
    private int selectTextColor;
    private int noSelectTextColor;

    //大小
    private float textSize;

    //文字
    private String textValue;


    public BottomToolBarView(Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    public BottomToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, 0);
    }

    public BottomToolBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    /**
     * Attribute entries are read by index into the bottomToolbarView styleable. Any missing one
     * falls back to the launcher icon, one of the two app colors, or a 10sp size.
     */
    public void init(AttributeSet attrs, int defStyle) {
        view = LayoutInflater.from(context).inflate(R.layout.bottom_toolbar_view, this);
        tvName = view.findViewById(R.id.tv_name);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvBadge=view.findViewById(R.id.tv_badge);

        @SuppressLint("Recycle") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bottomToolbarView, defStyle, 0);
        selectImageRes = typedArray.getResourceId(3, R.mipmap.ic_launcher);
        noSelectImageRes = typedArray.getResourceId(1, R.mipmap.ic_launcher);

        selectTextColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.textcolor_404040));
        noSelectTextColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.color_40B3FD));

        // getDimension yields pixels, so the 10sp fallback is converted to pixels too; at a scaled
        // density of 2 it becomes 20px, and the px unit used on the label keeps it from being
        // scaled a second time.
        textSize = typedArray.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        textValue = typedArray.getString(5);


        tvName.setTextColor(noSelectTextColor);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvName.setText(textValue);
        ivIcon.setImageResource(noSelectImageRes);

        tvBadge.setVisibility(View.GONE);
    }

    /**
     * Only the label color and the icon change; the label text and the badge stay as they are.
     */
    public void isSelect(boolean flag) {
        if (flag) {
            tvName.setTextColor(selectTextColor);
            ivIcon.setImageResource(selectImageRes);
        } else {
            tvName.setTextColor(noSelectTextColor);
            ivIcon.setImageResource(noSelectImageRes);
        }
    }

    public void setBadgeNum(int num) {
        // Zero or negative counts hide the badge rather than showing "0".
        if (num <= 0) {
            tvBadge.setVisibility(GONE);
        } else {
            tvBadge.setVisibility(VISIBLE);
            // Concatenating turns the count into a string, so 5 gives "5"; passing the int
            // directly would make TextView treat it as a resource id.
            tvBadge.setText(num + "");
        }
    }

    public String getToolbarName() {
        return tvName != null ? tvName.getText().toString() : "";
    }


}
