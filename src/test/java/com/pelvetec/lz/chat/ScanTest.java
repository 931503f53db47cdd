/*
 * Checks the home screen's QR scan through its album path: a blank picture yields the scan error
 * toast, and a picture holding a code opens the result screen showing the decoded text. Pictures
 * are drawn on the JVM with ZXing and ImageIO into the app cache, and the album's reply is faked
 * as an activity result.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.fragment.HomePageFragment;
import com.pelvetec.lz.scan.CustomCaptureActivity;
import com.pelvetec.lz.scan.QRCodeResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The QR scan from the home screen's scan button: a code read from a picture of the phone's album. */
public class ScanTest extends ChatTestBase {

    /** A picture in the album: the code, or a blank page. */
    private static String picture(String code) throws Exception {
        int size = 300;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // A null code gives an all-false 300 by 300 matrix, which draws a white page; otherwise
        // the code is encoded at that size with UTF-8 so the Chinese text survives.
        BitMatrix matrix = code == null ? new BitMatrix(size) : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set matrix bits become black pixels and clear bits become white ones.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file goes into the app's cache dir, and its path is what the album result carries.
        File file = File.createTempFile("album", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Picks a picture in the album the scan screen opened. */
    private static void pickFromAlbum(CustomCaptureActivity scan, String path) {
        scan.findViewById(R.id.tv_local_image).performClick();
        Intent album = nextScreen(scan);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The album intent is answered as RESULT_OK with one LocalMedia under extra_result_media,
        // as if the user picked that picture.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    @Test
    public void homeScanReadsCodeFromAlbumPictureAndShowsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = login();
        // The scan button lives in the home fragment's view, so the test polls for that fragment
        // rather than searching the activity.
        android.view.View home = waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomePageFragment && f.getView() != null) {
                    return f.getView();
                }
            }
            return null;
        });
        home.findViewById(R.id.toolbar_scan).performClick();
        CustomCaptureActivity scan = show(nextScreen(main));
        assertEquals(scan.getString(R.string.road_qr_code), ((TextView) scan.findViewById(R.id.toolbar_title)).getText().toString());

        pickFromAlbum(scan, picture(null));
        // The blank picture decodes to nothing, so the scan error toast is awaited.
        waitFor(() -> scan.getString(R.string.scan_error).equals(ShadowToast.getTextOfLatestToast()));

        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end); // the album button ignores a second tap within 600 ms
        // The looper clock moves by the same 600 ms as the wall-clock wait above, so delayed
        // main-thread work due in that span runs before the second pick.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        pickFromAlbum(scan, picture("K12+300 桥梁编号 QL-0086"));
        Intent result = nextScreen(scan);
        assertEquals(QRCodeResultActivity.class.getName(), result.getComponent().getClassName());
        QRCodeResultActivity shown = show(result);
        assertEquals("K12+300 桥梁编号 QL-0086", ((TextView) shown.findViewById(R.id.tv_value)).getText().toString());
    }
}
