package com.jalrovik.uisdk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host activity of a call. The call views and dialogs of this module (ConfAnswerView,
 * FaceAiSettingDialog, PictureInPictureManager) attach to it and share its view models.
 */
public class XyCallActivity extends AppCompatActivity {
}
