/*
 * Has no UI of its own: onCreate launches the system content picker once, and onActivityResult
 * turns its answer into local files and finishes. Picks arrive either as ClipData or as a single
 * data Uri; both go into one list, which is capped at maxCount, and each entry is streamed into a
 * new cache file. A copy that fails is skipped rather than aborting the rest, so the result can
 * hold fewer images than were picked, or none, and is still RESULT_OK.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to "maxCount" images with the system picker. Each picked image is copied
 * into the cache dir, and the copies come back as an ArrayList of ImageParams under EXTRA_IMAGES,
 * with the "requestCode" extra passed through.
 */
public class MultipleImageChooserForShareImgActivity extends Activity {

    public static final String EXTRA_IMAGES = "images";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker request is already pending, so launching again would stack a
        // second picker; the pending result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multiple selection is offered only when more than one image is allowed; a missing
        // maxCount counts as 1.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("maxCount", 1) > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back pressed, an unknown request code or missing data all end the activity as cancelled,
        // with no extras.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // ClipData is checked first; a single pick may arrive only through getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra("maxCount", 1);
        ArrayList<ImageParams> images = new ArrayList<>();
        for (Uri uri : uris) {
            // The cap counts successful copies, e.g. 6 picks with maxCount 4 keep the first 4
            // images that copy without error.
            if (images.size() >= maxCount) {
                break;
            }
            // The millisecond stamp plus the count of images copied so far keeps the names
            // distinct within one result.
            File file = new File(getCacheDir(), "share_img_" + System.currentTimeMillis() + "_" + images.size());
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until the end of the stream.
                while (in != null && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                images.add(new ImageParams(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent();
        // requestCode is sent back so the caller can match the images to its request; it is 0 when
        // none was given.
        result.putExtra("requestCode", getIntent().getIntExtra("requestCode", 0));
        result.putExtra(EXTRA_IMAGES, images);
        setResult(RESULT_OK, result);
        finish();
    }
}
