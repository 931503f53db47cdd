/*
 * Screen for creating and dispatching a new road issue. The user enters a title and a description,
 * picks the dispatch target and a location in other activities, and attaches photos through the
 * picture selector. The results from those activities arrive in onActivityResult and fill the
 * shared fields: userList and groupId for the target, latLng and locateName/locateAdress for the
 * location, and sitePhotoList and pohotoPathList for the photos. Submitting runs isComplete, then
 * a confirm dialog, then paiFaTask, which uploads the data through EventServiceManage. On success
 * the screen returns result 211 and closes; on failure a dialog offers to retry.
 */
package com.pelvetec.lz.main.activity.approve.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.activity.event.EventUploadReportObjectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.incident.EventReportObjectList;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 总路长新建问题-派发页面
 *
 */

public class ApproveNewTaskPaiFaActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner {
    private Toolbar toolbar;
    private Button btnOk;
    private FormDepictView fdvDetail;
    private Button btnCancle;
    private TextView toolbatTitle;
    private PercentRelativeLayout prlPaiFa;
    private TextView tvPaiFa;
    private PercentRelativeLayout prlAdress;
    private TextView tvLocation;
    private RecyclerView rvSizePhones;
    private CustomEditext etTitle;
    /**
     * Photos shown in the grid, replaced as a whole each time the picture selector returns.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * Upload file paths, kept in the same order as sitePhotoList so that a delete at one index
     * removes the matching entry in both.
     */
    private List<String> pohotoPathList = new ArrayList<>();
    private SitePhotoAdapter sitePhotoAdapter;
    private NextNodeList selectNextNode;
    /**
     * Recipients chosen in the target selection screen; each one becomes a UserList entry in
     * userList.
     */
    private List<NextAdminUserList> selectNextAdminUserList = new ArrayList<>();
    private String flowKey;
    private int groupId;
    /**
     * Recipients sent with the upload; stays null until a target is chosen, which is the first
     * thing isComplete checks.
     */
    private List<UserList> userList;
    private EventReportObjectList eventObjectList;
    /**
     * Coordinates from the location screen; empty until a location is chosen, and isComplete
     * rejects an empty value.
     */
    private String latLng;
    private String locateAdress;
    /**
     * Place name from the location screen; it has no value until the location result arrives, and
     * getAdress prefers it over locateAdress.
     */
    private String locateName;
    private int objectRequestCode = 1007, objectResultCode = 1008;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_newtask_paifa;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        fdvDetail = findView(R.id.fdv_detail);
        btnOk = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        toolbatTitle = findView(R.id.toolbar_title);
        prlPaiFa = findView(R.id.prl_paifa);
        tvPaiFa = findView(R.id.tv_paifa_value);
        prlAdress = findView(R.id.prl_adress);
        tvLocation = findView(R.id.tv_adress_value);
        etTitle = findView(R.id.et_title);
        rvSizePhones = findView(R.id.rv_sitephotos);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();
    }

    /**
     * Shows the photos in a four-column grid with scrolling turned off, and sends taps and long
     * presses on its cells back to this activity.
     */
    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }

    /**
     * Every clickable control goes through NoDoubleClickLisetener, so a fast double tap does not,
     * for example, open two dialogs or send the upload twice.
     */
    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.distribute));
        btnOk.setText("派发");
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        prlPaiFa.setOnClickListener(new NoDoubleClickLisetener(this));
        prlAdress.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Starts the coordinates and address as empty strings so that the checks and the location
     * screen see "" rather than null.
     */
    private void data() {
        latLng = "";
        locateAdress = "";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel asks for confirmation first; only the OK button closes the screen, and the
            // entered data is then discarded.
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否取消派发，已填写信息将不会保存")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                break;
            case R.id.btn_submit:
                // The confirm dialog only opens once the target, location and title are all
                // present.
                if (isComplete()) {
                    paiFaDialog();
                }
                break;
            case R.id.prl_adress://定位
                // The current coordinates, name and address are passed in so the location screen
                // can start from the previous choice.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.prl_paifa:
                // The chosen target comes back in onActivityResult through the request and result
                // codes of EventUploadReportObjectActivity.
                EventUploadReportObjectActivity.newInstent(instance,0,0,0,"总路长新派发");
                break;
        }
    }

    /**
     * <P>描述：是否派发</P>
     *
     */
    private void paiFaDialog() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_distribute))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.distribute), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        paiFaTask();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * <P>描述：派发任务</P>
     */
    private void paiFaTask() {
        showLoadingDialog();
        EventServiceManage.addCommonEvent(getClass().getSimpleName(),
                etTitle.getText().toString(),
                fdvDetail.getValue(), pohotoPathList,
                groupId, userList, latLng, getAdress(), new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult obj) {
                        dismissDialog();
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable ex) {
                        super.error(ex);
                        dismissDialog();
                        fail();
                    }
                });
    }


    /**
     * <P>描述：派发失败弹窗</P>
     */
    private void fail() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(CommonUtils.getResString(R.string.failed_to_distribute))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.redistribute), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        if (isComplete()) {
                            dismissDialog();
                            showLoadingDialog();
                            paiFaTask();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {
                        dismissDialog();

                    }
                })
                .show();
    }

    /**
     * <P>描述：派发成功</P>
     */
    private void succeed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.successfully_distributed))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setResult(211, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * <P>描述：信息是否完整</P>
     *
     * @return 信息是否完整
     */
    private boolean isComplete() {
        if (userList == null || userList.isEmpty()) {
            ToastUtil.showInfo(instance, getString(R.string.please_choose_where_to_distribute));
            return false;
        } else if (latLng == null || latLng.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_event_location));
            return false;
        } else if (etTitle.getText().toString().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_title));
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 派发对象选择的回调
        if (requestCode == EventUploadReportObjectActivity.objectRequestCode && resultCode == EventUploadReportObjectActivity.objectResultCode) {
            // The selected node supplies the flowKey and groupId, and each selected admin user
            // becomes a UserList of its id and auth type; if either extra is missing the earlier
            // selection is left unchanged.
            selectNextNode = (NextNodeList) data.getSerializableExtra("object");
            selectNextAdminUserList = (List<NextAdminUserList>) data.getSerializableExtra("objectNode");
            if (selectNextNode == null || selectNextAdminUserList == null)
                return;
            flowKey = this.selectNextNode.getFlowKey();
            groupId = this.selectNextNode.getGroupId();
            userList = new ArrayList<>();
            for (NextAdminUserList userListBean : selectNextAdminUserList) {
                UserList recipient = new UserList(userListBean.getId(), userListBean.getUserAuthType());
                userList.add(recipient);
            }
            // Builds the label as the node name, a dash, and the display names joined by commas;
            // for example, node "A" with users "X" and "Y" gives "A-X,Y".
            StringBuffer objectName = new StringBuffer();
            objectName.append("");
            objectName.append(this.selectNextNode.getNodeName() + "-");
            for (int i = 0; i < selectNextAdminUserList.size(); i++) {
                objectName.append(i == 0 ? selectNextAdminUserList.get(i).getDisplayName() : "," + selectNextAdminUserList.get(i).getDisplayName());
            }
            tvPaiFa.setText(objectName.toString());
        } else if (requestCode == LocateSelectActivity.locateRequestCode && resultCode == LocateSelectActivity.locateResultCode) {
            //经度纬度
            latLng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            // A null name or address is stored as "" so that getAdress and the emptiness checks
            // never see null.
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            // The place name is preferred and the address is the fallback; if the result is empty
            // or equals the "no address" string, a generic "located" text is shown in its place.
            String adressString = locateName.isEmpty() ? locateAdress : locateName;

            if (adressString.equals(ApplicationManage.getApplicationContext().getString(R.string.road_locate_no_adress)) || adressString.isEmpty()) {
                tvLocation.setText(ApplicationManage.getApplicationContext().getString(R.string.road_locate_yes));
            } else {
                tvLocation.setText(adressString);
            }
        } else if (requestCode == 188) {
            // 选择图片的回调
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            // The new selection replaces the old list, and the path list is rebuilt from it, using
            // the compressed file when one exists and the original path otherwise.
            sitePhotoList = PictureSelector.obtainSelectorList(data);
            sitePhotoAdapter.updateAll((ArrayList) sitePhotoList);
            pohotoPathList.clear();
            for (LocalMedia localMedia : sitePhotoList) {
                String compressImg = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                pohotoPathList.add(compressImg);
            }
        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        if (position >= sitePhotoList.size()) {
            PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // Removes the entry at the same index from the path list and from the adapter,
                    // so the paths stay aligned with the grid.
                    pohotoPathList.remove(position);
                    sitePhotoAdapter.remove(position);
                }
            });
        }
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        // Does nothing when there are no photos or when the position is the slot just past the
        // last photo; any other position asks for confirmation before deleting.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.approve_baosong))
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

    /**
     * Display address sent with the upload, chosen by the same rule as the location label. It
     * relies on locateName having been set by the location result, which is guaranteed in the
     * submit path because isComplete requires latLng, and latLng is only filled in that same
     * result.
     */
    private String getAdress() {
        return locateName.isEmpty() ? locateAdress : locateName;
    }
}
