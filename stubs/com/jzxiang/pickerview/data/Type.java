// Stand-in for TimePickerDialog (com.jzxiang, not served): which fields the picker offers.
package com.jzxiang.pickerview.data;

/**
 * Holds only YEAR_MONTH_DAY, where the library's enum has more field sets.
 */
public enum Type {
    YEAR_MONTH_DAY
}
