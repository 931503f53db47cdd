/*
 * Compares lists of PingYing items by the uppercased first character of the first item's pys, so
 * grouped entries sort alphabetically.
 */
package com.pelvetec.lz.widget.sidebar;

import com.pelvetec.lz.model.PingYing;

import java.util.Comparator;
import java.util.List;

/**
 * 按照首字母进行排序
 */
public class LetterComparatorTown<T extends PingYing> implements Comparator<List<T>> {

    @Override
    public int compare(List<T> lhs, List<T> rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }
        // Each list must be non-empty and its first item's pys must be non-empty, or get or
        // substring throws; a null list compares as equal.
        String lhsSortLetters = lhs.get(0).pys.substring(0, 1).toUpperCase();
        String rhsSortLetters = rhs.get(0).pys.substring(0, 1).toUpperCase();
        if (lhsSortLetters == null || rhsSortLetters == null) {
            return 0;
        }
        return lhsSortLetters.compareTo(rhsSortLetters);
    }

}
