/*
 * Starts the system video capture action as soon as it is created, turns that action's answer into
 * its own result and finishes. A recording becomes RESULT_RECORDED with its location under
 * videoPath. No capture app, a cancelled capture, or an answer without a URI becomes
 * RESULT_CANCELED.
 */
package com.pelvetec.lz.widget.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a short video and hands it back: started for a result, it finishes with RESULT_RECORDED
 * and the recording's location under the extra videoPath. Recording is left to the device's
 * camera app; without one, or when the user backs out, it finishes with RESULT_CANCELED.
 */
public class CustomRecordActivity extends Activity {

    /**
     * Extra key of the recorded video's location in the result intent.
     */
    public static final String videoPath = "videoPath";
    /**
     * Result code of a finished recording.
     */
    public static final int RESULT_RECORDED = 108;
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the screen is recreated from saved state, the capture started earlier is still
        // pending and will report to onActivityResult, so it is not started a second time.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && uri != null) {
            Intent result = new Intent();
            // A file URI is reduced to its path; any other scheme, such as content, is passed on
            // whole as a string.
            result.putExtra(videoPath, "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            setResult(RESULT_RECORDED, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
