/*
 * An EditText that reports every text edit and every focus change to optional listeners. On losing
 * focus it strips leading and trailing dots from decimal number fields and shows an error toast.
 * The text watcher and onFocusChanged run independently, but the setText in the focus handler
 * fires the edit listener before the focus listener runs.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelvetec.lz.utils.ToastUtil;

public class LintenerEdiText extends AppCompatEditText {


    private OnFocusLintener onFocusChangeLintener;

    public void setOnFocusLintener(OnFocusLintener onFocusChangeLintener) {
        this.onFocusChangeLintener = onFocusChangeLintener;
    }

    private EditChangeListener editChangeListener;

    public void setEditChangeListener(EditChangeListener editChangeListener) {
        this.editChangeListener = editChangeListener;
    }

    public LintenerEdiText(Context context) {
        super(context);
        init(null, 0);
    }

    public LintenerEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LintenerEdiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Keeps the keyboard from switching to the full-screen extract editor, as it otherwise can
        // in landscape.
        setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each change, including programmatic setText calls, with the full
                // current text; nothing is reported while no listener is set.
                if (editChangeListener != null) {
                    editChangeListener.onEditChange(LintenerEdiText.this, s.toString());
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        //失去焦点时，小数输入框内容以点开头或者结尾则清除点
        if (!focused) {
            // Matches only this exact input type, so a decimal field that also carries the signed
            // flag is left alone.
            if (getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                // A lone "." both starts and ends with a dot and is cleared to an empty string.
                if (getText().toString().startsWith(".") || getText().toString().endsWith(".")) {
                    ToastUtil.showError(getContext(), "开头和结尾不能为“.”,已自动清除");
                    // Removes only the leading and trailing dots, so "1.5." becomes "1.5".
                    setText(getText().toString().replaceAll("^\\.+|\\.+$", ""));
                }
            }
        }
        // Runs after the dot cleanup, so the listener sees the corrected text.
        if (onFocusChangeLintener != null) {
            onFocusChangeLintener.onFocusChange(this, focused);
        }
    }

    public interface OnFocusLintener {
        public void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * Receives the view and its full text after each change.
     */
    public interface EditChangeListener {
        public abstract void onEditChange(View v, String text);
    }

}
