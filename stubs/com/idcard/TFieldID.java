// Stand-in for the TR OCR engine (com.idcard, not served): TFieldID, recognised field names.
package com.idcard;

public enum TFieldID {
    NAME, SEX, FOLK, BIRTHDAY, ADDRESS, NUM, PERIOD, ISSUE, LPR_NUM, LPR_PLATECOLOR
}
