// Stand-in for the TR OCR engine (com.idcard, not served): TStatus, engine call results.
package com.idcard;

public enum TStatus {
    TR_OK, TR_FAIL, TR_TIME_OUT, TR_BUILD_ERR
}
