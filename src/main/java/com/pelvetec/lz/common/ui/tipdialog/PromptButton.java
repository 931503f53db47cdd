/*
 * An immutable pairing of a label and its click callback; neither value is checked for null.
 */
package com.pelvetec.lz.common.ui.tipdialog;

/**
 * 提示框上的一个按钮：文字与点击回调
 */
public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
