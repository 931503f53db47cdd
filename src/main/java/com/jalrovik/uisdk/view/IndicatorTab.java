/*
 * A tab view built in code from a centred title and a bottom indicator bar; setSelect marks the
 * title as selected and shows the bar only on the selected tab.
 */
package com.jalrovik.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.utils.SizeConvert;

public class IndicatorTab extends FrameLayout {

    private TextView tabText;
    private View divider;

    /**
     * Delegates to the two-argument constructor, which creates the text and indicator children
     * that setTabText and setSelect rely on.
     */
    public IndicatorTab(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabText = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tabText.setLayoutParams(layoutParams);
        tabText.setTextColor(context.getResources().getColor(R.color.color_effect_tab_title));
        tabText.setGravity(Gravity.CENTER);
        tabText.setTextSize(15);

        divider = new View(context);
        LayoutParams dividerParams =
                new LayoutParams(SizeConvert.dp2px(52), SizeConvert.dp2px(6), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        divider.setLayoutParams(dividerParams);
        divider.setBackground(context.getDrawable(R.drawable.drawable_special_effect_tab_indicator));
        addView(tabText);
        addView(divider);
    }

    public void setTabText(String text) {
        tabText.setText(text);
    }

    public void setSelect(boolean select) {
        tabText.setSelected(select);
        // GONE rather than INVISIBLE, so an unselected tab's bar takes up no layout space.
        divider.setVisibility(select ? VISIBLE : GONE);
    }

}
