/*
 * Opens a TRTC meeting room through the shared TRTCMeeting instance and closes it again when the
 * screen is destroyed. enterRoom puts every parameter into the intent, but onCreate reads only the
 * room id, the user id and the creator id. From these it decides whether this user is the creator,
 * then creates or enters the room. That choice is kept in fields so onDestroy can undo it the
 * matching way: it destroys a room the user created and leaves one they joined.
 */
package com.pelvetec.lz.main.activity.trtc.meet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvetec.lz.utils.ToastUtil;
import com.tencent.liteav.meeting.model.TRTCMeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * TRTC 会议房间。The creator of the meeting (userId equal to createUserId) creates the room; an
 * invited user enters it. If the room cannot be opened the error is shown and the screen closes.
 */
public class MeetingMainActivity extends AppCompatActivity {

    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_OPEN_CAMERA = "open_camera";
    public static final String KEY_OPEN_AUDIO = "open_audio";
    public static final String KEY_AUDIO_QUALITY = "audio_quality";
    public static final String KEY_INVITED_ACCOUNTS = "invited_accounts";
    public static final String KEY_CREATE_USER_ID = "create_user_id";
    public static final String KEY_TYPE = "type";

    private int mRoomId;
    /**
     * Remembered from onCreate so onDestroy ends the meeting the same way it was opened.
     */
    private boolean mIsCreator;

    /**
     * 开启房间
     */
    public static void enterRoom(Context context, int roomId, String userId, String userName, String userAvatar,
                                 boolean openCamera, boolean openAudio, int audioQuality,
                                 List<String> invitedAccounts, String createUserId, String type) {
        Intent intent = new Intent(context, MeetingMainActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_USER_AVATAR, userAvatar);
        intent.putExtra(KEY_OPEN_CAMERA, openCamera);
        intent.putExtra(KEY_OPEN_AUDIO, openAudio);
        intent.putExtra(KEY_AUDIO_QUALITY, audioQuality);
        intent.putStringArrayListExtra(KEY_INVITED_ACCOUNTS,
                invitedAccounts == null ? new ArrayList<String>() : new ArrayList<>(invitedAccounts));
        intent.putExtra(KEY_CREATE_USER_ID, createUserId);
        intent.putExtra(KEY_TYPE, type);
        // Starting an activity from a non-Activity context, such as an Application or a service,
        // needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing room id reads as 0.
        int roomId = intent.getIntExtra(KEY_ROOM_ID, 0);
        String userId = intent.getStringExtra(KEY_USER_ID);
        // A null user id is never the creator, and a null creator id simply fails equals. For
        // example, user "u1" with creator "u1" creates the room; with creator "u2" it enters.
        boolean isCreator = userId != null && userId.equals(intent.getStringExtra(KEY_CREATE_USER_ID));
        mRoomId = roomId;
        mIsCreator = isCreator;
        TRTCMeeting meeting = TRTCMeeting.sharedInstance(this);
        if (isCreator) {
            meeting.createMeeting(roomId, this::onRoomResult);
        } else {
            meeting.enterMeeting(roomId, this::onRoomResult);
        }
    }

    @Override
    protected void onDestroy() {
        TRTCMeeting meeting = TRTCMeeting.sharedInstance(this);
        if (mIsCreator) {
            // Teardown results are ignored because the screen is going away.
            meeting.destroyMeeting(mRoomId, (code, msg) -> { });
        } else {
            meeting.leaveMeeting((code, msg) -> { });
        }
        super.onDestroy();
    }

    private void onRoomResult(int code, String msg) {
        // Any non-zero code is a failure: the message is shown and the screen finishes, which then
        // runs the destroy or leave in onDestroy.
        if (code != 0) {
            ToastUtil.showError(this, msg);
            finish();
        }
    }
}
