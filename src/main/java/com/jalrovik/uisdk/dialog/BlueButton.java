/*
 * The three constructors mirror AppCompatButton's and only forward to it, so the button can be
 * inflated from XML through the two- and three-argument forms or built in code.
 */
package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Confirm button of the module's dialogs; its look comes from the layout.
 */
public class BlueButton extends AppCompatButton {

    public BlueButton(Context context) {
        super(context);
    }

    public BlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
