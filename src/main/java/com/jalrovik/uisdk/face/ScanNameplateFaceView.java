/*
 * Adds no behaviour to NameplateFaceView and offers only the Context constructor, so it cannot be
 * inflated from XML.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;

/**
 * Nameplate shown for a face found by scanning (face type 0 in FaceAiSettingDialog).
 */
public class ScanNameplateFaceView extends NameplateFaceView {

    public ScanNameplateFaceView(Context context) {
        super(context);
    }
}
