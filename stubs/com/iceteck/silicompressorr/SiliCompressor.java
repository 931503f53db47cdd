// Stand-in for SiliCompressor (not served): there is no video transcoder here, so compressVideo leaves the
// video as it is and returns its own path.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.net.URISyntaxException;

public class SiliCompressor {
    private static volatile SiliCompressor instance;

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        if (instance == null) {
            synchronized (SiliCompressor.class) {
                if (instance == null) instance = new SiliCompressor();
            }
        }
        return instance;
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        // destinationDir, outWidth, outHeight and bitrate are ignored, and nothing is written to
        // destinationDir.
        return videoFilePath;
    }
}
