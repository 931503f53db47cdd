/*
 * Routes each pushed message to a handler chosen by its msg string, and that handler reads the
 * JSON in extraMsg to act on it. A bridge alert is posted on RxBus and notified, an announcement
 * or approval becomes a notification that opens a chosen activity, an update payload is saved to
 * preferences, and a web call starts the meeting screen. The class has no mutable state. A
 * separate pair of methods builds a local notification only when notifyEnable allows it under the
 * quiet-hours and new-message settings.
 */
package com.pelvetec.lz.push.message;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.jmrtc.VedioPhoneActivity;
import com.pelvetec.lz.chat.jmrtc.utils.JMRTCUtil;
import com.pelvetec.lz.common.notifyutil.NotifyUtil;
import com.pelvetec.lz.config.SettingPreferences;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveActivity;
import com.pelvetec.lz.main.activity.approve.insurance.InsuranceApproveActivity;
import com.pelvetec.lz.main.activity.notice.NoticeActivity;
import com.pelvetec.lz.main.activity.trtc.meet.TrtcMeetReceiveActivity;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.push.ApproveExtrax;
import com.pelvetec.lz.model.push.JmrtcExtrax;
import com.pelvetec.lz.model.push.NewsExtrax;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.push.OnePushMsg;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.utils.notification.NotificationManage;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBusSend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushMessage {


    private final String UPLOAD_REJECT = "uploadreject";
    private final String NEW_TASK = "newtask";
    private final String TASK_REJECT = "taskreject";
    private final String PUSH = "push";
    private final String BRIDGE_FLOOD = "SUBMERSIBLE_PUSH";

    /**
     * msg is the type tag and is compared exactly, so an unknown or empty type matches no branch
     * and the message is dropped.
     */
    public void handleMsg(OnePushMsg msg) {
        if (msg == null) {
            return;
        }
        //处理push
         if ("push".equals(msg.getMsg())) {
            approveNotice(msg);

        } else if ("AnnouncementNotice".equals(msg.getMsg())) {
            announcementNotice(msg);
        } else if ("AnnouncementAppUpdate".equals(msg.getMsg())) {
            forcedUpdate(msg);
        } else if ("TRTC_WEB_call".equals(msg.getMsg())) {
            videoMeet(msg);
        } else if (BRIDGE_FLOOD.equals(msg.getMsg())) {
            warnNotice(msg);
        }

    }

    private void warnNotice(OnePushMsg msg) {
        // The null check stops both the broadcast and the notification when parsing gives no bean.
        BridgeFloodEasyBean info = GsonUtil.GsonToBean(msg.getExtraMsg(), BridgeFloodEasyBean.class);
        if (info == null) {
            return;
        }
        RxBusSend.get().send("bridgefloodwarn", info);
        NotificationManage.getInstance().sendWarnMsg(
                ApplicationManage.getApplicationContext(), info);
    }

    /**
     * 强制更新
     */
    private void forcedUpdate(OnePushMsg msg) {
        // The raw payload string is stored unparsed, as received, under the key
        // "forcedUpdateInfo".
        SharedPreferencesHelper.getInstance().saveData("forcedUpdateInfo", msg.getExtraMsg());
    }

    /**
     * 发布公共
     */
    private void announcementNotice(OnePushMsg msg) {
        // The badge is updated before parsing, so it changes even when the payload gives no bean
        // and no notification follows.
        BadgeManage.getInstance().setPush(msg, "AnnouncementNotice");
        String title = CommonUtils.getResString(R.string.function_gonggaotongzhi);
        NewsExtrax newsExtrax = GsonUtil.GsonToBean(msg.getExtraMsg(), NewsExtrax.class);
        if (newsExtrax == null) {
            return;
        }
        // Tapping opens NoticeActivity, and the body is the resource title, a colon, then the
        // announcement's own title.
        NotificationManage.getInstance().sendDefaultMsg(
                ApplicationManage.getApplicationContext(), NoticeActivity.class, R.mipmap.road_logo,
                title, title + ":" + newsExtrax.getTitle());
    }

    /**
     * 网页视频会议
     */
    private void videoMeet(OnePushMsg msg) {
        String json = msg.getExtraMsg();
        String accountsJson = "";
        String reJson = json;
        // The invitedAccounts value is cut out of the raw text, and the rest is parsed by Gson on
        // its own.
        if (json.contains("\"invitedAccounts\"")) {
            int start = json.indexOf("\"invitedAccounts\"");
            int end = json.indexOf(",\"msg\"");
            // For {"a":1,"invitedAccounts":"[\"u1\",\"u2\"]","msg":"x"}, accountsJson becomes
            // ,"invitedAccounts":"[\"u1\",\"u2\"]" and reJson becomes {"a":1,"msg":"x"}. The key
            // must be followed later by ,"msg", or end is -1 and substring throws.
            accountsJson = "," + json.substring(start, end);
            // When the key is the first field, the comma after it goes instead of the brace before it.
            reJson = json.charAt(start - 1) == ',' ? json.replace(accountsJson, "")
                    : json.substring(0, start) + json.substring(end + 1);
        }
        List<String> invitedAccounts = new ArrayList<>();
        if (!TextUtils.isEmpty(accountsJson)) {
            // Stripping the backslashes, the key prefix up to the opening bracket, the closing
            // bracket and all quotes turns the example into u1,u2, which the split yields as two
            // accounts. With no key, the list stays empty.
            accountsJson = accountsJson.replace("\\", "").replace(",\"invitedAccounts\":\"[", "").replace("]", "").replace("\"", "");
            String[] accounts = accountsJson.split(",");
            for (String account : accounts
            ) {
                invitedAccounts.add(account);
            }
        }
        VideoMeetInfo webVideoInfo = GsonUtil.GsonToBean(reJson, VideoMeetInfo.class);
        webVideoInfo.setInvitedAccounts(invitedAccounts);
        AdminUserVOS userVOS = new AdminUserVOS();
        // userId and userAuthType arrive as strings, and Integer.valueOf throws
        // NumberFormatException on text that is null or not numeric.
        userVOS.setId(Integer.valueOf(webVideoInfo.getUserId()));
        userVOS.setAccount(webVideoInfo.getAccount());
        userVOS.setRoleName(webVideoInfo.getRoleName());
        userVOS.setUserAuthType(Integer.valueOf(webVideoInfo.getUserAuthType()));
        userVOS.setDisplayName(webVideoInfo.getUserName());
        TrtcMeetReceiveActivity.startIntent(ApplicationManage.getApplicationContext(),
                userVOS, webVideoInfo);
    }


    private void jPushAudioAndVideo(OnePushMsg msg) {

        JmrtcExtrax jmrtcExtrax = GsonUtil.GsonToBean(msg.getExtraMsg(), JmrtcExtrax.class);
        // Only the VOICE_DIAL_RUN status starts a call. Type "audio" maps to voiceReceive and any
        // other type to vedioReceive. When isAppShow reports false, the raw type and extra go to MainActivity
        // instead.
        if ("VOICE_DIAL_RUN".equals(jmrtcExtrax.getVideoStatus())) {
            if (CommonUtils.isAppShow(ApplicationManage.getApplicationContext(), "com.pelvetec.lz")) {
                VedioPhoneActivity.startIntent(
                        ApplicationManage.getApplicationContext(),
                        msg.getMsg().equals("audio") ? JMRTCUtil.voiceReceive : JMRTCUtil.vedioReceive, jmrtcExtrax.getAdminUser());
            } else {
                MainActivity.startIntent(ApplicationManage.getApplicationContext(),
                        msg.getMsg(), msg.getExtraMsg());
            }
        }

    }


    private void approveNotice(OnePushMsg msg) {
        // The badge is updated under "APPROVE_NOTICE" before parsing, whatever the level.
        BadgeManage.getInstance().setPush(msg, "APPROVE_NOTICE");
        String title = "通知";
        // Any level other than 1 or 2 keeps the fixed default title and opens MainActivity.
        Class<?> aClass = MainActivity.class;
        ApproveExtrax approveExtrax = GsonUtil.GsonToBean(msg.getExtraMsg(), ApproveExtrax.class);
        switch (approveExtrax.getEventLevel()) {
            case 1:
                // At level 1, either DemoCache role flag adds the Constant.getZGYStr() prefix and
                // opens EventApproveActivity. Other users get the plain event title and
                // MainActivity.
                if (DemoCache.isZongLuZhang() || DemoCache.isXiangLuZhang()) {
                    title = Constant.getZGYStr() + CommonUtils.getResString(R.string.event);
                    aClass = EventApproveActivity.class;
                } else {
                    title = CommonUtils.getResString(R.string.event);
                    aClass = MainActivity.class;
                }
                break;
            case 2:
                title = CommonUtils.getResString(R.string.function_baoxian);
                aClass = InsuranceApproveActivity.class;
                break;
            default:
                break;
        }

        NotificationManage.getInstance().sendDefaultMsg(
                ApplicationManage.getApplicationContext(), aClass, R.mipmap.road_logo,
                title, title + ":" + approveExtrax.getMsg());
    }


    //=================用户App消息提醒================================================s
    private void toNotify(String title, String content, Class clazz, int id) {
        // Nothing is built when notifyEnable is false. The same id numbers both the notification
        // and its intent.
        if (!notifyEnable())
            return;

        NotifyUtil.buildSimple(id, R.mipmap.ic_launcher, title, content, NotifyUtil.buildIntent(clazz, id))
                .setAction(SettingPreferences.bNewSound, SettingPreferences.bNewSound, true)
                .setLockScreenVisiablity(Notification.VISIBILITY_PUBLIC).show();
    }

    /**
     * Returns false inside the quiet window when do-not-disturb is on. Otherwise the result is
     * bNewMessage, so turning off new-message alerts silences everything.
     */
    private boolean notifyEnable() {
        if (SettingPreferences.bNotDisturb) {
            int beginHour = 22;
            int beginMinute = 0;
            int endHour = 7;
            int endMinute = 0;
            try {
                // Each setting is read as HHMM, so "2230" gives 22:30. A value that is short or
                // not numeric throws, and the catch restores the default.
                beginHour = Integer.valueOf(SettingPreferences.startNotDisturb.substring(0, 2));
                beginMinute = Integer.valueOf(SettingPreferences.startNotDisturb.substring(2, 4));
                endHour = Integer.valueOf(SettingPreferences.endNotDisturb.substring(0, 2));
                endMinute = Integer.valueOf(SettingPreferences.endNotDisturb.substring(2, 4));
            } catch (Exception e) {
                e.printStackTrace();
                // fall back to the default quiet hours 22:00 - 07:00
                beginHour = 22;
                beginMinute = 0;
                endHour = 7;
                endMinute = 0;
            }

            Calendar calendar = Calendar.getInstance();
            int nHour = calendar.get(Calendar.HOUR_OF_DAY);
            int nMinute = calendar.get(Calendar.MINUTE);
            // For a same-day window such as 01:00 to 05:00, the hours strictly between are quiet.
            // So are the begin hour from beginMinute on and the end hour up to and including
            // endMinute.
            if (beginHour < endHour) {
                if (nHour > beginHour && nHour < endHour) {
                    return false;
                } else if (nHour == beginHour && nMinute >= beginMinute) {
                    return false;
                } else if (nHour == endHour && nMinute <= endMinute) {
                    return false;
                }
            } else if (beginHour > endHour) {
                if (nHour > beginHour && nHour <= 23)
                    return false;
                else if (nHour == beginHour && nHour <= 23 && nMinute > beginMinute) {
                    return false;
                } else if (nHour < endHour && nHour >= 0) {
                    return false;
                } else if (nHour == endHour && nHour >= 0 && nMinute < endMinute) {
                    return false;
                }
            } else if (beginHour == endHour && beginMinute < endMinute) {
                if (nHour == beginHour && nMinute > beginMinute && nMinute < endMinute) {
                    return false;
                }
            }
        }
        if (SettingPreferences.bNewMessage) {
            return true;
        }
        return false;
    }
    //=================用户App消息提醒================================================

}
