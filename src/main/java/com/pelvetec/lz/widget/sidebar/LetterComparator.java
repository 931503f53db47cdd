/*
 * Orders pinyin-bearing items by the upper-cased first character of pys alone, so items with the
 * same first letter compare equal. A null or empty pys counts as having no letter and sorts before
 * any letter.
 */
package com.pelvetec.lz.widget.sidebar;

import com.pelvetec.lz.model.PingYing;

import java.util.Comparator;

/**
 * 按照首字母进行排序: orders items by the first letter of their pinyin (pys), ignoring case. Items
 * with an empty pinyin sort first.
 */
public class LetterComparator<T extends PingYing> implements Comparator<T> {

    @Override
    public int compare(T lhs, T rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }
        return firstLetter(lhs.pys).compareTo(firstLetter(rhs.pys));
    }

    private static String firstLetter(String pys) {
        if (pys == null || pys.isEmpty()) {
            return "";
        }
        // For example, "beijing" and "Bao" both give "B" and compare equal.
        return pys.substring(0, 1).toUpperCase();
    }
}
