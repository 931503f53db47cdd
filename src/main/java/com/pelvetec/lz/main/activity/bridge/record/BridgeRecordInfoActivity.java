/*
 * Shows one bridge inspection record, passed in the launching intent, as a read-only screen and
 * lets the user delete it. init runs getIntentData, initView and initRecycle in that order, so the
 * adapters are built over infoItems and peopleItems after initView has filled them from the
 * record. The bottom button is restyled as a delete action. Confirming the dialog calls the delete
 * service, and only after a successful delete, once the success dialog is dismissed, does the
 * screen set resultCode and finish, so the caller that used start can react.
 */
package com.pelvetec.lz.main.activity.bridge.record;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.photoSelect.AudioUploadView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 桥梁记录表详情
 */
public class BridgeRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * requestCode is what start passes to startActivityForResult. resultCode is set only after a
     * successful delete.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle, tvPile;
    private RecyclerView rvInfo, rvPeople;
    private BridgeRecordDamageView vForm;
    private Button btnOk;
    private AudioUploadView auv_audio;//音频
    private PhotoUploadNewView vuv_video;//视频
    private PhotoUploadNewView puv_img;//图片

    private InfoListItemAdapter infoAdapter;
    private InfoListItemAdapter peopleAdapter;

    /**
     * The record read from the "info" extra. It is null when the caller put none, in which case
     * initView stops after setting up the toolbar and button.
     */
    private BridgeRecordBean info;
    /**
     * Starts empty and is replaced by the record's own structures list in initView.
     */
    private List<BridgeDamageForm> damageForms = new ArrayList<>();
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> peopleItems = new ArrayList<>();

    /**
     * Puts the record under "info", the same key getIntentData reads back, and starts for a result
     * with requestCode.
     */
    public static void start(Activity activity, BridgeRecordBean info) {
        Intent intent = new Intent(activity, BridgeRecordInfoActivity.class);
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvPile = findView(R.id.tv_pile);
        rvInfo = findView(R.id.rv_list);
        rvPeople = findView(R.id.rv_people);
        btnOk = findView(R.id.btn_ok);
        vForm = findView(R.id.vForm);
        auv_audio = findView(R.id.auv_audio);
        vuv_video = findView(R.id.vuv_video);
        puv_img = findView(R.id.puv_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // getParcelableExtra returns null when the key is absent, which initView checks for.
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "桥梁记录表详情");
        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        // Taps reach onClick below through NoDoubleClickLisetener. This happens before the null
        // guard, so the button works even without a record.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        // Everything after this line reads info, so an absent record leaves the title, lists, form
        // and media views unfilled.
        if (info == null) return;

        tvTitle.setText(info.getBridgeName());
        // The formatted pile is computed once and used both for the header and for the "桥位桩号" row
        // below.
        String pile = StringUtil.strEmptyBackLine(MapUtils.pileFormat(info.getBridgePile()),true);
        tvPile.setText(pile);

        infoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        // getRecordEntity() is dereferenced here and in several rows below without a check, so the
        // record must carry its entity.
        infoItems.add(new InfoItemBean("检查日期", StringUtil.strEmptyBackLine(info.getRecordEntity().getExamineTime())));
        infoItems.add(new InfoItemBean("桥梁编码", StringUtil.strEmptyBackLine(info.getBridgeCode())));
        infoItems.add(new InfoItemBean("桥位桩号", pile));
        infoItems.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine(info.getRdPathName())));
        infoItems.add(new InfoItemBean("路线编码", StringUtil.strEmptyBackLine(info.getRdPathCode())));
        infoItems.add(new InfoItemBean("管理单位", StringUtil.strEmptyBackLine(info.getRecordEntity().getManageUnit())));
        infoItems.add(new InfoItemBean("养护单位", StringUtil.strEmptyBackLine(info.getMaintainUnit())));
        // Length and width are numbers, not strings. They go through getStrByDouble and carry "m"
        // as the unit argument of InfoItemBean.
        infoItems.add(new InfoItemBean("桥长", StringUtil.getStrByDouble(info.getBridgeLength(), true), "m"));
        infoItems.add(new InfoItemBean("桥宽", StringUtil.getStrByDouble(info.getBridgeWidth(), true), "m"));
        infoItems.add(new InfoItemBean("上部结构形式", StringUtil.strEmptyBackLine(info.getSuperstructure())));

        // The responsible and recording persons go to their own list and RecyclerView rather than
        // into infoItems.
        peopleItems.add(new InfoItemBean("负责人", StringUtil.strEmptyBackLine(info.getRecordEntity().getDutyPerson())));
        peopleItems.add(new InfoItemBean("记录人", StringUtil.strEmptyBackLine(info.getRecordEntity().getRecordPerson())));

        // The record's structures list replaces the field and must not be null, since the loop
        // iterates it directly. typeListByStr runs on each form before the form view receives the
        // list.
        damageForms = info.getStructures();
        for (BridgeDamageForm damageForm : damageForms) {
            damageForm.typeListByStr();
        }
        vForm.setDataList(damageForms);
        vForm.setPeopleData(info.getRecordEntity().getDutyPerson(), new CuringSelectBean(info.getRecordEntity().getRecordPerson(), info.getRecordEntity().getRecordPersonId()));
        // The damage form is shown read-only, and its own people section is hidden. peopleItems
        // above already shows those names.
        vForm.setEdit(false);
        vForm.isShowPeople(false);
        // Audio, video and picture paths are each stored as one string and split into lists by
        // StringUtil.getImgsByStr before display.
        auv_audio.setData(StringUtil.getImgsByStr(info.getRecordEntity().getAudioPath()));
        vuv_video.setData(StringUtil.getImgsByStr(info.getRecordEntity().getVideoPath()));
        puv_img.setData(StringUtil.getImgsByStr(info.getRecordEntity().getPicturePath()));
        // All three media views are put into non-edit mode, matching the read-only damage form.
        auv_audio.setEdit(false);
        vuv_video.isEdit(false, false);
        puv_img.isEdit(false, false);
    }

    private void initRecycle() {
        // Both lists use the same item layout and adapter type, differing only in their data
        // lists.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
        peopleAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, peopleItems);
        rvPeople.setAdapter(peopleAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the bottom button is handled. It opens a two-button confirmation, and only the
        // delete button of that dialog leads to a request, while cancel does nothing.
        if (id == R.id.btn_ok) {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // Deletes the record this screen was opened with.
                            delete(info);
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    }

    /**
     * Sends the record id to deleteBridgeRecord, tagged with this class's simple name. Both
     * outcomes call dismissDialog first and then show a result dialog.
     */
    private void delete(BridgeRecordBean bridgeRecordBean) {
        BTCServiceManage.deleteBridgeRecord(getClass().getSimpleName(), bridgeRecordBean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {

            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Runs in the dismiss listener, so the result reaches the caller
                                // only once the success dialog is closed, whether by its button or
                                // otherwise.
                                setResult(resultCode);
                                baseFinish();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // On failure, the server message from e.message is shown and the screen stays
                // open, so the user can try again.
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

}
