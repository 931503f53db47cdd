/*
 * Shows the video meetings the user can join, taking them from the launching intent or, when there
 * are none, from the server. init fills meetList from the intent and calls data only when that
 * list is empty, so supplied meetings appear with no request until the user pulls to refresh.
 * Pull-to-refresh and taps on the empty, error or custom status views all lead to requestMeet. A
 * non-empty response replaces meetList and redraws the adapter. Tapping join runs onJoin, which on
 * Android 12 and later first requests the Bluetooth permission group; join then asks TrtcManager
 * to verify and enter the room, and drops the room from the list if the meeting has ended.
 */
package com.pelvetec.lz.main.activity.trtc.meet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.meet.MeetAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.trtc.manager.MeetIsCancelListener;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class TrtcMeetListActivity extends BaseActivity implements MeetAdapter.OnJoinListener {

    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private MeetAdapter adapter;
    private List<VideoMeetInfo> meetList;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * meetList must be an ArrayList: any other List implementation fails this cast with a
     * ClassCastException, while null passes the cast and is handled in init.
     */
    public static void startIntent(Context context,List<VideoMeetInfo> meetList) {
        Intent intent = new Intent(context, TrtcMeetListActivity.class);
        intent.putParcelableArrayListExtra("meetList", (ArrayList<? extends Parcelable>) meetList);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_trtc_meet_list;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvList = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The key must match the one written in startIntent.
        meetList = getIntent().getParcelableArrayListExtra("meetList");
        if (meetList == null) {
            meetList = new ArrayList<>();
        }
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.multi_person_meeting));
        // initRecycle has to run before data, because it builds the statusLayoutManager that data
        // uses.
        initRecycle();
        if (meetList.isEmpty()){
            data();
        }
    }

    private void initRecycle() {
        // The adapter starts with the same list object, and later changes reach it through
        // updateAll.
        adapter = new MeetAdapter(instance,R.layout.road_recycle_item_trtc_meet,meetList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.addItemDecoration(
                new LinearLayoutDivider(instance, 0,
                        1,
                        CommonUtils.getResColor(instance,R.color.road_line_color),
                        0,
                        0));
        rvList.setAdapter(adapter);

        adapter.setOnJoinListener(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestMeet();
            }
        });

        // Only refreshing is offered, with no paging.
        refreshLayout.setEnableLoadMore(false);

        // All three status views retry through data, so they show the loading layout before
        // requesting again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.rv_list))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        data();
                    }
                }).build();
    }

    /**
     * This differs from the refresh listener only by showing the loading layout first; a
     * pull-to-refresh already shows its own header animation.
     */
    public void data() {
        statusLayoutManager.showLoadingLayout();
        requestMeet();
    }

    /**
     * 请求数据
     */
    private void requestMeet(){
        OtherServiceManage.getIsKeepMeet(new HttpResultSubscriber<HttpResult<List<VideoMeetInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<VideoMeetInfo>> listHttpResult) {
                // The refresh animation is ended before branching, so it stops for both empty and
                // non-empty results.
                refreshLayout.finishRefresh(true);
                // On an empty result, meetList and the adapter keep their old contents and only
                // the status view switches to empty.
                if (listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // Reassigning the field matters because the cancel callback in join searches and
                // edits meetList.
                meetList = listHttpResult.getData();
                adapter.updateAll(meetList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Passing false marks the refresh as failed, and the error layout's click retries
                // through data.
                refreshLayout.finishRefresh(false);
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance,throwable.getMessage());
            }
        });
    }

    @Override
    public void onJoin(View view, int position, VideoMeetInfo meetInfo) {
        // The dialog is dismissed in the meeting-cancel callback, or when the permission is not granted.
        showLoadingDialog();
        // On API levels below S, Bluetooth is not requested at runtime here, so join runs straight
        // away.
        boolean isGrant = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        if(isGrant) {//适配Android12
            XXPermissions.with(instance)
                    .permission(Permission.Group.BLUETOOTH)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean granted) {
                            // granted is false when only some permissions in the group were given,
                            // and that case is handled like a refusal.
                            if (granted) {
                               join(meetInfo);
                            } else {
                                dismissDialog();
                                ToastUtil.showInfo(instance,"请开启蓝牙权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            dismissDialog();
                            if (doNotAskAgain) {
                                ToastUtil.showInfo(instance,"被永久拒绝授权，请手动开启蓝牙权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(instance, permissions);
                            } else {
                                ToastUtil.showInfo(instance,"请开启蓝牙权限");
                            }
                        }
                    });
        }else{
            join(meetInfo);
        }
    }

    /**
     * 加入会议
     */
    private void join(VideoMeetInfo meetInfo){
        // Sends the room number, the current user's display name from DemoCache and the meeting's
        // account, and the result arrives in MeetIsCancelListener.
        TrtcManager.get().enterMeetingVerification(instance,meetInfo.getRoomNumber(),
                DemoCache.getDisplayName(),meetInfo.getAccount(),meetInfo, new MeetIsCancelListener() {
                    @Override
                    public void onMeetIsCancel(String roomId, String inviteUserName, boolean isCancel) {
                        dismissDialog();
                        // When the meeting is still active, only the dialog is dismissed and the
                        // list stays unchanged.
                        if (isCancel){
                            ToastUtil.showInfo(instance,CommonUtils.getResString(R.string.video_conference_has_ended));
                            // The list is scanned from the end, and the first match removed is the
                            // only one because of the return. For example, with rooms [A, B, A]
                            // and roomId A, index 2 is removed, leaving [A, B].
                            for (int i= meetList.size()-1;i>=0;i--){
                                if (meetList.get(i).getRoomNumber().equals(roomId)){
                                    meetList.remove(i);
                                    adapter.updateAll(meetList);
                                    return;
                                }
                            }
                        }
                    }
                });
    }
}
