/*
 * Holds one filter condition as a name and value pair, both set together in the constructor and
 * still changeable through the setters afterwards.
 */
package com.pelvetec.lz.model;

/**
 * 筛选条件标签：name 为条件名称，value 为显示的值
 */
public class FilterTag {

    private String name;
    private String value;

    public FilterTag(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
