// Stand-in for the motion-liveness camera screen built on the SenseID liveness SDK (not served):
// MotionLivenessActivity. The liveness detector is not available, so the screen finishes at once
// with result code 11 ("model file not found" in ResultUtils) and writes no images.
package com.evrozo.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrozo.liveness.motion.util.FaceConstants;

import java.io.File;

public class MotionLivenessActivity extends Activity {
    /** Request code the callers check in onActivityResult. */
    public static final int REQUEST_CODE = 2;
    public static final String EXTRA_SOUND = "extra_sound";
    /** Result code for "detector model not available". */
    public static final int RESULT_NOT_AVAILABLE = 11;

    /** Directory the liveness images are saved in (under the app cache directory). */
    public static final String RESULT_PATH = (FaceConstants.applicationContext == null
            ? System.getProperty("java.io.tmpdir") : FaceConstants.getDefaultFilePath())
            + File.separator + "motion_liveness";

    public static void startIntent(Activity activity, boolean sound) {
        Intent intent = new Intent(activity, MotionLivenessActivity.class);
        intent.putExtra(EXTRA_SOUND, sound);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_NOT_AVAILABLE);
        finish();
    }
}
