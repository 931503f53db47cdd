// Stand-in for the TR OCR engine (com.idcard, not served): TRECAPIImpl. The native recogniser
// is not available, so start-up always answers TR_FAIL.
package com.idcard;

import android.content.Context;

public class TRECAPIImpl implements TRECAPI {
    @Override
    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_FAIL;
    }

    @Override
    public String TR_GetEngineTimeKey() {
        return "";
    }

    @Override
    public String TR_GetVersion() {
        return "not available";
    }

    @Override
    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
