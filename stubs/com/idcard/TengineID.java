// Stand-in for the TR OCR engine (com.idcard, not served): TengineID, the document kind to read.
package com.idcard;

public enum TengineID {
    TIDCARD2, TIDBANK, TIDLPR, TIDJSZCARD, TIDXSZCARD, TIDBIZLIC, TIDTICKET, TIDSSCCARD, TIDPASSPORT, TIDEEPHK
}
