/*
 * Shows switches for new-message alerts, sound and vibration, restored from SettingPreferences
 * when the screen opens. Each switch change updates three places: the local field, the matching
 * static field on SettingPreferences and the saved preference. The sound and vibration rows are
 * visible only while the new-message switch is on.
 */
package com.pelvetec.lz.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.config.SettingPreferences;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.model.ToolBarOptions;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 新消息通知界面
 */
public class NewMessageNotifyActivity extends UI implements View.OnClickListener {
    private LinearLayout llSoundVibrate;
    private SwitchButton sbNewMessage;
    private SwitchButton sbSound;
    private SwitchButton sbVibrate;

    private boolean bNewMessage;
    private boolean bNewSound;
    private boolean bNewVibrate;

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * 启动Activity
     *
     * @param context
     * @param extras
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, NewMessageNotifyActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of this screen in the task instead
        // of opening a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_notify);
        initUI();
    }

    private void initUI() {
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.new_message_notify;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);

        llSoundVibrate = findView(R.id.ll_sound_vibrate);
        sbNewMessage = findView(R.id.st_new_message);
        sbSound = findView(R.id.st_new_sound);
        sbVibrate = findView(R.id.st_new_vibrate);

        // Read before the switches are set, and before any listener is attached, so restoring them
        // does not save anything back.
        bNewMessage = SettingPreferences.getNewMessage();
        bNewSound = SettingPreferences.getNewSound();
        bNewVibrate = SettingPreferences.getNewVibrate();

        // A zero duration makes the restored states appear without animation; 250 ms is set again
        // afterwards for user taps.
        sbNewMessage.setAnimationDuration(0);
        sbSound.setAnimationDuration(0);
        sbVibrate.setAnimationDuration(0);

        sbNewMessage.setChecked(bNewMessage);
        sbSound.setChecked(bNewSound);
        sbVibrate.setChecked(bNewVibrate);

        sbNewMessage.setAnimationDuration(250L);
        sbSound.setAnimationDuration(250L);
        sbVibrate.setAnimationDuration(250L);

        sbNewMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bNewMessage = isChecked;
                // Turning new messages off only hides the sound and vibration rows; their saved
                // values stay as they were.
                llSoundVibrate.setVisibility(bNewMessage ? View.VISIBLE : View.GONE);
                // Both the static field and the stored preference are updated, so code reading
                // either one sees the new value.
                SettingPreferences.bNewMessage = isChecked;
                SettingPreferences.saveNewMessage(isChecked);
            }
        });

        sbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bNewSound = isChecked;
                SettingPreferences.bNewSound = isChecked;
                SettingPreferences.saveNewSound(isChecked);
            }
        });

        sbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bNewVibrate = isChecked;
                SettingPreferences.bNewVibrate = isChecked;
                SettingPreferences.saveNewVibrate(isChecked);
            }
        });

        // Set here as well because the listener does not run for the restored state, so the
        // initial visibility must be applied directly.
        llSoundVibrate.setVisibility(bNewMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

}
