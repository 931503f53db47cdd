// Stand-in for the iFlytek speech SDK (not served): InitListener, engine init result (0 = ok).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
