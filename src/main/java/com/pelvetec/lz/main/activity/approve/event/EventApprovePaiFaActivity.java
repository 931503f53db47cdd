/*
 * Lets the user choose where an event is sent, attach site photos and a detail note, and submit it
 * all through EventServiceManage.down. A caller starts the screen with newInstent. init then reads
 * the extras, picks the title and wires the views. Tapping the recipient row opens
 * EventUploadReportObjectActivity, and its result fills userList, flowKey, groupId and the
 * recipient label. Grid taps open the photo picker (request 188) or a preview. The result keeps
 * the media list and upload path list in step. Submitting passes isComplete, then a confirm
 * dialog, then the request, and ends in a success dialog that finishes with result 101 or a
 * failure dialog that offers a retry.
 */
package com.pelvetec.lz.main.activity.approve.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.activity.event.EventUploadReportObjectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件派发界面
 */
public class EventApprovePaiFaActivity extends BaseActivity implements OnNoDoubleClickLisetener
        , BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner {
    private Toolbar toolbar;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum, toolbatTitle, tvPaiFa, paifaTitle;
    private PercentRelativeLayout prlPaiFa;
    private Button btnOk;
    /**
     * eventId, eventLevel and nextUserCount come from intent extras and are 0 when an extra is
     * absent; eventId and eventLevel are sent with the request and also passed to the recipient
     * picker.
     */
    private int eventId;
    private int eventLevel;
    /**
     * flowKey and groupId are taken from the node chosen in the recipient picker; until a choice
     * arrives they stay null and 0.
     */
    private String flowKey;
    private int groupId;
    /**
     * Stays null until a recipient result arrives; isComplete blocks submission while it is null
     * or empty.
     */
    private List<UserList> userList;
    private RecyclerView rvSizePhones;
    /**
     * data() replaces a missing extra with "", so initUI can call equals on it without a null
     * check.
     */
    private String type;
    /**
     * Set once in initUI to one of two string resources and reused as the button text and inside
     * every dialog and toast message.
     */
    private String title = "";
    private int nextUserCount;//人数

    /**
     * The raw selection from the recipient picker; userList and the recipient label are rebuilt
     * from it on each result.
     */
    private List<NextAdminUserList> selectNextAdminUserList = new ArrayList<>();
    private NextNodeList selectNextNode;

    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Shown by the photo grid; pohotoPathList holds the upload path for the photo at the same
     * index, so every deletion removes the same position from the path list and the adapter.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();

    /**
     * Casts context to AppCompatActivity, so callers must be one; the caller gets result code 101
     * back under requestCode after a successful submit.
     */
    public static void newInstent(Context context, int eventId, int eventLevel, int NextUserCount, String type, int requestCode) {
        Intent intent = new Intent(context, EventApprovePaiFaActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventLevel", eventLevel);
        intent.putExtra("NextUserCount", NextUserCount);
        intent.putExtra("type", type);
        ((AppCompatActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_event_paifa;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        etDetail = (CustomEditext) findView(R.id.et_detail);
        tvDetailMaxnum = (TextView) findView(R.id.tv_detail_maxnum);
        btnOk = (Button) findView(R.id.btn_ok);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        prlPaiFa = (PercentRelativeLayout) findView(R.id.prl_paifa);
        tvPaiFa = (TextView) findView(R.id.tv_paifa_value);
        rvSizePhones = (RecyclerView) findView(R.id.rv_sitephotos);
        paifaTitle = (TextView) findView(R.id.tv_paifa);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first because initUI reads type, and initRecycleView needs nothing from
        // the other two steps.
        data();
        initUI();
        initRecycleView();
    }

    private void initUI() {

        // Example: when type equals the approve_gzpf string, or DemoCache.isZongLuZhang() returns
        // true, the title becomes the distribute string and the row label changes; any other type
        // gives the approve_report title and keeps the layout's label.
        if (type.equals(getStringRes(R.string.approve_gzpf)) || DemoCache.isZongLuZhang()) {
            title = CommonUtils.getResString(R.string.distribute);
            paifaTitle.setText(CommonUtils.getResString(R.string.distribute_to));
        } else {
            title = CommonUtils.getResString(R.string.approve_report);
        }
        initToolbar(toolbar, toolbatTitle, title);
        btnOk.setText(title);
        // Both views route through NoDoubleClickLisetener into this activity's onClick, which
        // switches on the view id.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        prlPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void data() {
        eventId = getIntent().getIntExtra("eventId", 0);
        eventLevel = getIntent().getIntExtra("eventLevel", 0);
        nextUserCount = getIntent().getIntExtra("NextUserCount", 0);
        type = getIntent().getStringExtra("type");
        if (type == null) type = "";
    }

    private void initRecycleView() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photos per row with scrolling turned off, so the grid is laid out inside the page
        // instead of scrolling on its own.
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Without a chosen recipient isComplete shows a toast, and no dialog opens.
                if (isComplete()) {
                    paiFaDialog();

                }
                break;
            case R.id.prl_paifa:
                // The selection is handled in onActivityResult's objectRequestCode branch, which
                // sets userList, flowKey and groupId.
                EventUploadReportObjectActivity.newInstent(instance, eventId, eventLevel, nextUserCount
                        , CommonUtils.getResString(R.string.approval_of_distribution));
                break;
        }
    }

    private void paiFaDialog() {
        // The message joins the ok string, the title and "？". Only the OK button goes on to paiFa,
        // and cancel does nothing.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.ok) + title + "？")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(title, CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        paiFa();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    private void paiFa() {
        // The loading dialog is dismissed in both callbacks before the result dialog appears, so
        // it never stays on screen.
        showLoadingDialog();

        // Sends the current detail text, the photo paths in grid order and the recipient list,
        // plus flowKey, groupId, eventLevel and type from the last recipient result and the
        // extras.
        EventServiceManage.down(getClass().getSimpleName(), eventId, etDetail.getText().toString(), pohotoPathList
                , userList, flowKey, groupId, eventLevel, type
                , new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult result) {
                        dismissDialog();
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        // The base subscriber handles the error first, then this screen shows its
                        // own failure dialog.
                        super.error(e);
                        dismissDialog();
                        fail();
                    }
                });


    }

    private void fail() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage( title + CommonUtils.getResString(R.string.failure))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.re) + title, CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // The retry checks isComplete again and resends the request with whatever
                        // values the fields hold now.
                        if (isComplete()) {
                            paiFa();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {
                        dismissDialog();
                    }
                })
                .show();
    }

    private void succeed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage( title + CommonUtils.getResString(R.string.success))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Runs when the success dialog is dismissed by any means, so the caller
                        // always gets result 101 with the original intent.
                        setResult(101, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    private boolean isComplete() {
        // A null list means no result has arrived yet; an empty one means the picker returned no
        // users. Both produce the please_choose + title + where_to_go toast.
        if (userList == null || userList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose) + title + CommonUtils.getResString(R.string.where_to_go));
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 is the request code onItemClickListner passes to imageMoreSelect.
            case 188:
                if (requestCode == 188) {
                    // An empty selection returns early and leaves the previous photos and paths
                    // untouched.
                    if (PictureSelector.obtainSelectorList(data).size() == 0) return;
                    sitePhotoList = PictureSelector.obtainSelectorList(data);
                    sitePhotoAdapter.updateAll(sitePhotoList);
                    // The paths are rebuilt from scratch so index i always matches photo i. A
                    // compressed photo uploads its compressed file, and any other photo uploads
                    // its original path.
                    pohotoPathList.clear();
                    for (LocalMedia localMedia : sitePhotoList) {
                        pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                    }
                }
                break;
            case EventUploadReportObjectActivity.objectRequestCode:
                // Other result codes are ignored. A result missing either extra returns early, and
                // the previous selection stays in force.
                if (resultCode == EventUploadReportObjectActivity.objectResultCode) {
                    selectNextNode = (NextNodeList) data.getSerializableExtra("object");
                    selectNextAdminUserList = (List<NextAdminUserList>) data.getSerializableExtra("objectNode");
                    if (selectNextNode == null || selectNextAdminUserList == null) return;
                    flowKey = selectNextNode.getFlowKey();
                    groupId = selectNextNode.getGroupId();
                    // A new list is built on every result, so a new selection replaces the old
                    // recipients instead of adding to them.
                    userList = new ArrayList<>();
                    for (NextAdminUserList user : selectNextAdminUserList) {
                        // Each recipient is sent as the pair of its id and its user auth type.
                        UserList recipient = new UserList(user.getId(), user.getUserAuthType());
                        userList.add(recipient);
                    }
                    StringBuffer objectName = new StringBuffer();
                    objectName.append("");
                    // Example: node "A" with users "X" and "Y" gives the label "A-X,Y". A node
                    // with no users gives "A-".
                    objectName.append(selectNextNode.getNodeName() + "-");

                    for (int i = 0; i < selectNextAdminUserList.size(); i++) {
                        objectName.append(i == 0 ? selectNextAdminUserList.get(i).getDisplayName()
                                : "," + selectNextAdminUserList.get(i).getDisplayName());
                    }
                    tvPaiFa.setText(objectName.toString());
                }
                break;
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object tData) {
        // A position at or past the end of sitePhotoList is treated as the add tile and opens
        // multi-select with the current photos. Any other position opens a preview at that index.
        if (position >= sitePhotoList.size()) {
            PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // A deletion reported by the preview removes the same index from the path list
                    // and the adapter to keep them aligned.
                    pohotoPathList.remove(position);
                    sitePhotoAdapter.remove(position);
                }
            });
        }
    }

    @Override
    public void onItemLongClickListner(View v, final int position) {
        // position is final so the dialog callback can use it. Only the delete button removes the
        // photo, at the same index from both lists.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_picture))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }

                })
                .show();
    }
}
