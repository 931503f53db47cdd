/*
 * Collects a feedback text, photos and a completion switch for one event, then posts them with
 * EventServiceManage.upward. startIntent passes the object name, event id, level and type as
 * extras; data() reads them back before the UI is set up. Picked photos live in sitePhotoList, and
 * pohotoPathList holds one upload path per photo at the same index, so every removal touches both.
 * Submitting asks for confirmation and shows a loading dialog. On success the screen returns
 * resultCode 101 with its original intent; on failure it offers a retry.
 */
package com.pelvetec.lz.main.activity.approve.event;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理反馈
 */
public class EventApproveChuLiFanKuiActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private ScrollView scrollview;

    /* 针对对象 */
    private PercentRelativeLayout plObject;

    /* 标题栏 */
    private TextView toolbarTitle;

    /* 反馈内容 */
    private CustomEditext etDetail;
    private TextView tvObject, tvDetailMaxnum;

    /* 按钮 */
    private Button btnSubmit;           // 提交
    private Button btnCancle;           // 取消

    /*  是否完成 */
    private Switch switchIsComplete;

    /* 现场照片 */
    private RecyclerView rvSizePhones;

    /* 数据集 */
    private int eventId; //公众事件id | 任务派发id
    private int eventLevel; //事件等级
    private String type; //判断来源,公众事件 | 任务派发
    private String objectName; //针对对象
    private List<LocalMedia> sitePhotoList = new ArrayList<>(); //照片
    private List<String> pohotoPathList = new ArrayList<>();

    /* Adapter */
    private SitePhotoAdapter sitePhotoAdapter;

    /**
     * Request code used by startIntent and result code set on success, so a caller can match both
     * in its onActivityResult.
     */
    public static final int requestCode = 100;
    public static final int resultCode = 101;
    private RelativeLayout prlDetail;
    private TextView tvDetail;

    /**
     * Takes an Activity because the result is delivered back to it through startActivityForResult.
     */
    public static void startIntent(Activity context, String objectName,
                                   int eventId, int eventLevel, String type) {
        Intent intent = new Intent(context, EventApproveChuLiFanKuiActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventLevel", eventLevel);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_chulifankui;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        scrollview = findView(R.id.scrollview);
        plObject = findView(R.id.pl_object);
        toolbarTitle = findView(R.id.toolbar_title);
        etDetail = (CustomEditext) findView(R.id.et_detail);
        tvObject = (TextView) findView(R.id.tv_object);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        switchIsComplete = (Switch) findView(R.id.switch_iscomplete);
        rvSizePhones = (RecyclerView) findView(R.id.rv_sitephotos);
        tvDetail = findView(R.id.tv_position_detail);
        prlDetail = findView(R.id.prl_position_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() runs first because initUi shows objectName, and data() hides the object row when
        // that name is null or empty.
        data();
        initUi();
        initRecycle();
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        initToolbar(toolbar, toolbarTitle,
                CommonUtils.getResString(R.string.road_approve_chulifankui));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        prlDetail.setVisibility(View.VISIBLE);
        tvDetail.setVisibility(View.VISIBLE);
        //设置编辑框最大限制以及TextView
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        //显示针对对象
        tvObject.setText(objectName);
        //服务完成
        switchIsComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Photos are laid out four per row. The adapter sends both item clicks and long clicks
        // back to this activity.
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
    }

    /**
     * 数据
     */
    private void data() {
        // Missing int extras default to 0, and a missing type becomes an empty string, so type is
        // never null afterwards.
        eventId = getIntent().getIntExtra("eventId", 0);
        eventLevel = getIntent().getIntExtra("eventLevel", 0);
        type = getIntent().getStringExtra("type");
        objectName = getIntent().getStringExtra("objectName");
        if (objectName == null || objectName.isEmpty()) {
            plObject.setVisibility(View.GONE);
        }
        if (type == null) {
            type = "";
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submission goes through a confirm dialog; only its OK button calls submit().
                if (isComplete()) {
                    new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn)
                            .setMessage(CommonUtils.getResString(R.string.whether_feedback))
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                    CommonUtils.getResString(R.string.string_back))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                baseFinish();
                break;
            default:
                break;
        }
    }


    private void submit() {
        // The loading dialog opened here is dismissed in both upward callbacks before the result
        // dialog appears.
        showLoadingDialog();
        zgyUpward();
    }

    private void zgyUpward() {
        // Sends the simple class name as the request tag, then the event id, the typed text, the
        // collected paths and the level. The last value is 1 when the completion switch is on and
        // 2 when it is off.
        EventServiceManage.upward(this.getClass().getSimpleName(),
                eventId, etDetail.getText().toString(), pohotoPathList, eventLevel,
                switchIsComplete.isChecked() ? 1 : 2,
                new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult httpResult) {
                        dismissDialog();
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        fail();
                    }
                });
    }

    /**
     * 失败
     */
    private void fail() {
        // The retry button repeats the first submit path, resending the current text, photos and
        // switch state.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(CommonUtils.getResString(R.string.feedback_failed))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.re_feedback),
                        CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        if (isComplete()) {
                            submit();
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * 提交成功
     */
    private void succeed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.feedback_success))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The result is set when the success dialog is dismissed, not when its
                        // button is pressed. Closing it in any way returns resultCode with the
                        // intent the screen was opened with.
                        setResult(resultCode, getIntent());
                        baseFinish();
                    }
                }).show();
    }

    /**
     * 判断是否完整
     */
    private boolean isComplete() {
        return true;
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // A position at or past the photo count means the tile after the last photo was tapped,
        // which opens the picker with request code 188 and the current selection. A lower position
        // previews that photo.
        if (position >= sitePhotoList.size()) {
            if ("公众事件".equals(type)) {
            } else if ("任务派发".equals(type)) {
            }

            //选择照片
            PictureSelectUtil.imageMoreSelectSingle(instance, 188, sitePhotoList);
            return;
        }

        //预览已经选择的照片
        PictureSelectUtil.previewImages(instance, position,
                sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Deleting from the preview removes the same index from the path list and
                        // from the adapter, which keeps the two in step.
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }
                });
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        // Ignores the tile after the last photo and the empty case. Any other long press removes
        // that photo and its path with no confirmation.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
        pohotoPathList.remove(position);
        sitePhotoAdapter.remove(position);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result with no items leaves the current photos untouched. Otherwise the new
        // selection replaces sitePhotoList entirely, and the adapter is refreshed with it.
        if (requestCode == 188) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() == 0) {
                    return;
                }
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll((ArrayList<LocalMedia>) sitePhotoList);
                // Paths are rebuilt from scratch, using the compressed file when the picker
                // produced one. For example, three picked photos give three paths in the same
                // order.
                pohotoPathList.clear();
                for (LocalMedia localMedia : sitePhotoList) {
                    pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                }
            }
        }
    }

    /**
     * 清理资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picker library's cached files when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(instance);
    }

}
