/*
 * Maps a face type number to a new FaceView: 0 gives ScanNameplateFaceView, 2 gives
 * NameplateFaceView, and 1 or any other value gives ScanRectFaceView, because default falls into
 * case 1.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;

public class FaceViewFactory {
    public static final String TAG = "FaceViewFactory";

    public static FaceView getFaceViewFromType(Context context, int faceType) {
        FaceView faceView;
        switch (faceType) {
            case 0:
                faceView = new ScanNameplateFaceView(context);
                break;
            default:
            case 1:
                faceView = new ScanRectFaceView(context);
                break;
            case 2:
                faceView = new NameplateFaceView(context);

        }
        return faceView;
    }
}
