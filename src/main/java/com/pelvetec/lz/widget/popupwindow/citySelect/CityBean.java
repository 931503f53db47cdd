package com.pelvetec.lz.widget.popupwindow.citySelect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One region of the city picker: its code, its name and, once looked up, its child regions (an
 * empty list for a region without children). An instance also serves as the comparator that
 * orders regions by code.
 */
public class CityBean implements Comparator<CityBean> {
    private String code;
    private String name;
    private List<CityBean> child = new ArrayList<>();

    /**
     * For use as a comparator.
     */
    public CityBean() {
    }

    public CityBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChild() {
        return child;
    }

    public void setChild(List<CityBean> child) {
        this.child = child == null ? new ArrayList<CityBean>() : child;
    }

    /**
     * Numeric codes compare by value ("9" before "10"); other codes compare as text.
     */
    @Override
    public int compare(CityBean o1, CityBean o2) {
        String c1 = o1.getCode() == null ? "" : o1.getCode();
        String c2 = o2.getCode() == null ? "" : o2.getCode();
        try {
            return Long.compare(Long.parseLong(c1), Long.parseLong(c2));
        } catch (NumberFormatException e) {
            return c1.compareTo(c2);
        }
    }
}
