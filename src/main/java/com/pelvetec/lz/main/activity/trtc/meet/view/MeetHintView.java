/*
 * Shows a floating hint for incoming quick video meeting invitations, either as a card with the
 * inviter's name and an accept button or as a label with the invitation count. setData stores the
 * list and picks single or multiple mode from its size, and meetUpdate then sets which of the two
 * parts is visible and fills their text. The card and the label can be dragged up and down
 * together inside this view's bounds. Tapping the label expands a lone invitation or opens the
 * meeting list screen. Accepting asks for Bluetooth permissions on Android 12 and later, then
 * enters the first meeting through TrtcManager and drops that meeting from the list if it is
 * reported cancelled.
 */
package com.pelvetec.lz.main.activity.trtc.meet.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.trtc.meet.TrtcMeetListActivity;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.trtc.manager.MeetIsCancelListener;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 摘要   快速视频会议提示
 */
public class MeetHintView extends RelativeLayout implements OnNoDoubleClickLisetener {
    private View view;
    private TextView multipleLayout;
    private ConstraintLayout singleLayout;
    private TextView tvInviteName;
    private ImageView ivReceive, ivArrow;
    /**
     * Held by reference from setData. receive may remove entries from it, so the caller's list
     * changes too.
     */
    private List<VideoMeetInfo> meetList;

    /**
     * Mode values kept in status: SINGLE when at most one invitation is held, MULTIPLE when more
     * than one.
     */
    private int SINGLE = 1;
    private int MULTIPLE = 2;
    private int status = SINGLE;

    /**
     * Written when the card is expanded or collapsed, but not read anywhere in this class.
     */
    private int SINGLE_OPEN = 11;
    private int SINGLE_CLOSE = 12;
    private int singleStatus = SINGLE_OPEN;

    /**
     * Touch state shared by both listeners: the finger's down position in the touched view's own
     * coordinates, the last delta, the down time and whether this gesture has moved anything.
     */
    float x = 0;
    float y = 0;
    float moveX = 0;
    float moveY = 0;
    long downTime = 0;
    boolean isMove;

    public MeetHintView(Context context) {
        this(context, null);
    }

    public MeetHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MeetHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_meet_hint, this);
        multipleLayout = view.findViewById(R.id.multipleLayout);
        singleLayout = view.findViewById(R.id.singleLayout);
        tvInviteName = view.findViewById(R.id.tv_name);
        ivReceive = view.findViewById(R.id.iv_receive);
        ivArrow = view.findViewById(R.id.iv_arrow);
        // The arrow and accept button go through NoDoubleClickLisetener, which passes clicks on to
        // onClick in this class.
        ivReceive.setOnClickListener(new NoDoubleClickLisetener(this));
        ivArrow.setOnClickListener(new NoDoubleClickLisetener(this));
        multipleLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        // This listener returns true for every event, so the view's own click handling never sees
        // them. A tap on the label is therefore detected by hand in ACTION_UP.
        multipleLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        downTime = DateTimeUtil.currentDateParserLong();
                        x = event.getX();
                        y = event.getY();
                        Log.d("meetview", "multipleLayout --- downTime = " + downTime + ";x = " + x + "; y = " + y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getX and getY are local to the touched view, which moves with each
                        // offset. The delta is the finger's distance from the down point within
                        // the view as it now sits, so each step applies only the new part of the
                        // drag.
                        moveX = event.getX() - x;
                        moveY = event.getY() - y;
                        Log.d("meetview", "singleLayout --- moveX = " + moveX + "; moveY = " + moveY + "; multipleLayout.getHeight() = " + multipleLayout.getHeight());
                        // Small jitter is ignored. With a label 80 px high, a 30 px delta moves
                        // nothing and a 50 px delta moves both parts.
                        if (Math.abs(moveY) <= multipleLayout.getHeight() / 2) {
                            return true;
                        }
                        Log.d("meetview", "multipleLayout --- multipleLayout.getTop() + moveY = " + (multipleLayout.getTop() + moveY) + "; multipleLayout.getTop() + multipleLayout.getHeight() + moveY= " + (multipleLayout.getTop() + multipleLayout.getHeight() + moveY));
                        Log.d("meetview", "multipleLayout --- singleLayout.getTop() + moveY = " + (singleLayout.getTop() + moveY) + "; singleLayout.getTop() + singleLayout.getHeight() + moveY = " + (singleLayout.getTop() + singleLayout.getHeight() + moveY));
                        // Each part moves only if its top stays above 0 and its bottom stays below
                        // this view's height, so neither can be dragged out of the container. Each
                        // check is separate, so near an edge one part can move while the other
                        // stays put.
                        if (multipleLayout.getTop() + moveY > 0 && multipleLayout.getTop() + multipleLayout.getHeight() + moveY < getHeight()) {
                            multipleLayout.offsetTopAndBottom((int) moveY);
                            isMove = true;
                        }
                        if (singleLayout.getTop() + moveY > 0 && singleLayout.getTop() + singleLayout.getHeight() + moveY < getHeight()) {
                            singleLayout.offsetTopAndBottom((int) moveY);
                            isMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long cancleTime = DateTimeUtil.currentDateParserLong();
                        // The gesture counts as a tap only if no offset was applied and fewer than
                        // 1000 units of DateTimeUtil.currentDateParserLong passed since
                        // ACTION_DOWN.
                        if (cancleTime - downTime < 1000 && !isMove) {
                            multipleClick();
                            isMove = false;
                        }
                        break;
                }
                return true;//自己处理触摸事件
            }
        });
        // Drags on the card move both parts under the same bounds rules as the label, but with no
        // jitter threshold and no tap handling. Because this returns true for every event, taps on
        // the card area itself are consumed here.
        singleLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        x = event.getX();
                        y = event.getY();
                        Log.d("meetview", "singleLayout --- downTime = " + downTime + ";x = " + x + "; y = " + y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX() - x;
                        moveY = event.getY() - y;
                        Log.d("meetview", "singleLayout --- moveX = " + moveX + "; moveY = " + moveY);
                        Log.d("meetview", "singleLayout --- multipleLayout.getTop() + moveY = " + (multipleLayout.getTop() + moveY) + "; multipleLayout.getBottom() + moveY = " + (multipleLayout.getBottom() + moveY));
                        Log.d("meetview", "singleLayout --- singleLayout.getTop() + moveY = " + (singleLayout.getTop() + moveY) + "; singleLayout.getBottom() + moveY = " + (singleLayout.getBottom() + moveY));
                        if (multipleLayout.getTop() + moveY > 0 && multipleLayout.getTop() + multipleLayout.getHeight() + moveY < getHeight()) {
                            multipleLayout.offsetTopAndBottom((int) moveY);
                            isMove = true;
                        }
                        if (singleLayout.getTop() + moveY > 0 && singleLayout.getTop() + singleLayout.getHeight() + moveY < getHeight()) {
                            singleLayout.offsetTopAndBottom((int) moveY);
                            isMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isMove = false;
                        break;
                }
                return true;//自己处理触摸事件
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.multipleLayout) {
            multipleClick();
        } else if (id == R.id.iv_arrow) {
            // The arrow collapses the card into the count label, which meetUpdate has already
            // filled in.
            singleStatus = SINGLE_CLOSE;
            multipleLayout.setVisibility(VISIBLE);
            singleLayout.setVisibility(GONE);
        } else if (id == R.id.iv_receive) {
            // From Android 12 (API level S) the Bluetooth permissions must be granted at runtime
            // before joining. Below that level, receive is called at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 权限请求
                XXPermissions.with(getContext())
                        .permission(Permission.Group.BLUETOOTH)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // When only part of the group is granted, all is false. The user
                                // then gets a toast and the meeting is not joined.
                                if (all) {
                                    receive();
                                } else {
                                    ToastUtil.showInfo(getContext(), "请开启蓝牙权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // If the permission is permanently denied, the dialog cannot be
                                // shown again, so the app settings screen is opened instead.
                                if (never) {
                                    ToastUtil.showInfo(getContext(), "被永久拒绝授权，请手动开启蓝牙权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                } else {
                                    ToastUtil.showInfo(getContext(), "请开启蓝牙权限");
                                }
                            }

                        });
            } else {
                receive();
            }
        }
    }

    /**
     * @description: 接收会议
     **/
    private void receive() {
        // Always joins the first invitation in the list. meetList must be non-null and non-empty
        // here, which holds while the card, and so the accept button, is visible.
        TrtcManager.get().enterMeetingVerification(getContext(), meetList.get(0).getRoomNumber(),
                DemoCache.getDisplayName(), meetList.get(0).getAccount(), meetList.get(0), new MeetIsCancelListener() {
                    @Override
                    public void onMeetIsCancel(String roomId, String inviteUserName, boolean isCancel) {
                        if (isCancel) {
                            ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.video_conference_has_ended));
                            // Scans from the end and removes only the first match found, so at
                            // most one entry is dropped for the cancelled room. meetUpdate then
                            // hides everything if the list is now empty.
                            for (int i = meetList.size() - 1; i >= 0; i--) {
                                if (meetList.get(i).getRoomNumber().equals(roomId)) {
                                    meetList.remove(i);
                                    break;
                                }

                            }
                            meetUpdate();
                        }
                    }
                });
    }

    /**
     * @description: 多条消息点击事件
     **/
    private void multipleClick() {
        // With one invitation, tapping the label expands the card again. With several, the whole
        // list is passed to TrtcMeetListActivity instead.
        if (status == SINGLE) {
            singleStatus = SINGLE_OPEN;
            singleLayout.setVisibility(VISIBLE);
            multipleLayout.setVisibility(GONE);
            return;
        }
        TrtcMeetListActivity.startIntent(getContext(), meetList);
    }

    /**
     * @description: 设置数据
     **/
    public void setData(List<VideoMeetInfo> meetList) {
        this.meetList = meetList;
        // A null list keeps the previous status, but meetUpdate still hides both parts. For
        // example, three invitations set MULTIPLE and show the label as "3" followed by the
        // meet_number string.
        if (meetList != null) {
            if (meetList.size() > 1) {
                status = MULTIPLE;
            } else {
                status = SINGLE;
            }
        }
        meetUpdate();
    }

    /**
     * @description: 更新视图
     **/
    private void meetUpdate() {
        // With no invitations, both parts are hidden and no text is changed.
        if (meetList == null || meetList.isEmpty()) {
            singleLayout.setVisibility(GONE);
            multipleLayout.setVisibility(GONE);

            return;
        }
        if (SINGLE == status) {
            singleLayout.setVisibility(VISIBLE);
            multipleLayout.setVisibility(GONE);
            VideoMeetInfo meetInfo = meetList.get(0);
            // The card text is the first invitation's role name, a full-width colon, its user name
            // and the invite_you_video_conference string.
            tvInviteName.setText(meetInfo.getRoleName() + "：" + meetInfo.getUserName() + CommonUtils.getResString(R.string.invite_you_video_conference));
        } else {
            singleLayout.setVisibility(GONE);
            multipleLayout.setVisibility(VISIBLE);
        }
        // The count text is set in both modes, so the label is ready when the arrow collapses the
        // card.
        multipleLayout.setText(meetList.size() + CommonUtils.getResString(R.string.meet_number));
    }
}
