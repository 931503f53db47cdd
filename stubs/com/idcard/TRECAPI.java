// Stand-in for the TR OCR engine (com.idcard, not served): TRECAPI, the engine interface.
package com.idcard;

import android.content.Context;

public interface TRECAPI {
    TStatus TR_StartUP(Context context, String timeKey);

    String TR_GetEngineTimeKey();

    String TR_GetVersion();

    TStatus TR_ClearUP();
}
