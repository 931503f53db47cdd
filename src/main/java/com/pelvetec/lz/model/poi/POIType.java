/*
 * Describes one point-of-interest type with an id, name, code and a selected flag, all of which
 * are serialized together, including the select flag.
 */
package com.pelvetec.lz.model.poi;

import java.io.Serializable;

/**
 * 兴趣点（采集对象）类型，select 为筛选时是否选中
 */
public class POIType implements Serializable {

    private Integer id;
    private String name;
    private String code;
    private boolean select;

    public POIType() {
    }

    /**
     * Leaves id null; the int constructor below instead leaves code null, which getCode reports as
     * an empty string.
     */
    public POIType(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public POIType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        // Defaults to false for every constructor.
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
