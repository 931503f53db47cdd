package com.pelvetec.lz.widget.form;

/**
 * One entry of a hint dialog: a title, an optional short hint under it, and the text.
 */
public class HintBean {
    private String title;
    private String hint;
    private String value;

    public HintBean(String title, String hint, String value) {
        this.title = title;
        this.hint = hint;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }
}
