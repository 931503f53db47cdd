/*
 * Each constructor hands its arguments straight to TextInputEditText, so the field behaves exactly
 * as that class does. It can replace TextInputEditText in a layout without other changes.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Edit field for use inside a TextInputLayout (login and password screens). The material
 * TextInputEditText already reports the layout's hint to input methods and accessibility, which
 * is the fix this type stands for; it adds nothing else.
 */
public class FixedTextInputEditText extends TextInputEditText {

    public FixedTextInputEditText(Context context) {
        super(context);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed on as given, so styles set for TextInputEditText still apply.
        super(context, attrs, defStyleAttr);
    }
}
