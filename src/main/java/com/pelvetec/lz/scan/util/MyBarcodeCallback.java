/*
 * Throttles BarcodeCallback results for continuous scanning: barcodeResult forwards to the
 * abstract mBarcodeResult only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
 * forwarded result.
 */
package com.pelvetec.lz.scan.util;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Calendar;
import java.util.List;

public abstract class MyBarcodeCallback implements BarcodeCallback {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first result always passes; dropped results do not update it.
     */
    private long lastClickTime = 0;

    @Override
    public void barcodeResult(BarcodeResult result) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: with the last forward at t=5000, a result at 6000 is dropped (difference 1000
        // is not greater) and one at 6001 is forwarded.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            mBarcodeResult(result);

        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }


    public abstract void mBarcodeResult(BarcodeResult result);

}
