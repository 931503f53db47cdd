/*
 * Holds one picker entry: an id, the text shown, the label text and the carried value remerk. All
 * four are set once in a constructor and only read afterwards. The three-argument constructor
 * reuses categoryName as languageName, and getToStrList turns a plain string array into entries.
 */
package com.pelvetec.lz.widget.scrollpicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a scroll picker: an id, the text shown (categoryName), the text for a label once
 * chosen (languageName, the shown text unless given) and a value carried along (remerk, such as
 * a code or the raw date).
 */
public class PickerDataBean {
    private int id;
    private String categoryName;
    private String languageName;
    private String remerk;

    public PickerDataBean(int id, String categoryName, String remerk) {
        // Passes categoryName twice, so getLanguageName returns the shown text.
        this(id, categoryName, categoryName, remerk);
    }

    public PickerDataBean(int id, String categoryName, String languageName, String remerk) {
        this.id = id;
        this.categoryName = categoryName;
        this.languageName = languageName;
        this.remerk = remerk;
    }

    /**
     * One entry per string, with its index as id and the string as both text and value.
     */
    public static List<PickerDataBean> getToStrList(String[] strings) {
        List<PickerDataBean> list = new ArrayList<>();
        // A null array gives an empty list rather than null; {"a", "b"} gives ids 0 and 1, each
        // with its string as both text and remerk.
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                list.add(new PickerDataBean(i, strings[i], strings[i]));
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getRemerk() {
        return remerk;
    }
}
