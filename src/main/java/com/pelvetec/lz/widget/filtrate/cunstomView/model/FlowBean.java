package com.pelvetec.lz.widget.filtrate.cunstomView.model;

/**
 * One chip of the current filter: the key of the filter it belongs to, the text shown, and
 * whether the filter is required (a required chip cannot be removed).
 */
public class FlowBean {
    private String filterKey;
    private String name;
    private boolean required;

    public FlowBean(String filterKey, String name, boolean required) {
        this.filterKey = filterKey;
        this.name = name;
        this.required = required;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }
}
