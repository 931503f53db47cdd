// Stand-in for the OCR camera UI module (com.evrozo.android.activity, not served):
// WCameraActivity. The recogniser is not available, so it shows a message and finishes with
// RESULT_CANCELED and no data.
package com.evrozo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class WCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "OCR recogniser not available", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
