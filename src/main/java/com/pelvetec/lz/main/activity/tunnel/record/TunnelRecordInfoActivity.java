/*
 * Shows one tunnel inspection record read-only and lets the user delete it. start opens the screen
 * for a result and passes the record as the "info" extra. init then reads that record and fills
 * two label/value lists, the damage form and the audio, video and photo views, all in read-only
 * mode. Only after that does it bind the lists to their adapters. The bottom button opens a
 * confirmation dialog; confirming sends the record id to the server. On success, closing the
 * success dialog returns resultCode to the caller and finishes the screen.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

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
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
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

public class TunnelRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * The caller passes this code to startActivityForResult through start, and can match it in
     * onActivityResult. These fields are public and non-final, so any class can change them.
     */
    public static int requestCode = 206;
    /**
     * Set only after a successful delete, once the success dialog is dismissed, so the caller can
     * use it to tell a deletion from a plain back press.
     */
    public static int resultCode = 207;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvPile;
    private RecyclerView rvInfo;
    private RecyclerView rvPeople;
    private Button btnOk;
    private TunnelRecordDamageView vForm;
    private AudioUploadView auv_audio;
    private PhotoUploadNewView vuv_video;
    private PhotoUploadNewView puv_img;

    private TunnelRecordBean info;

    /**
     * The empty list is replaced in initView by the record's own disease part list, so it stays
     * empty only when info is null.
     */
    private List<TunnelDamageForm> damageForms = new ArrayList<>();
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> peopleItems = new ArrayList<>();

    private InfoListItemAdapter infoAdapter;
    private InfoListItemAdapter peopleAdapter;


    /**
     * Uses startActivityForResult rather than startActivity so that resultCode can reach the
     * calling activity after a delete.
     */
    public static void start(Activity context, TunnelRecordBean info) {
        Intent intent = new Intent(context, TunnelRecordInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, TunnelRecordInfoActivity.requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_tunnel_record_info;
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
        // The order matters: initView reads info, which getIntentData sets. initRecycle hands the
        // already filled lists to the adapters, so no later refresh of the adapters is needed.
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "日常检查隧道记录表");

        // The shared bottom button is relabelled and restyled red here because on this screen it
        // only triggers deletion (see onClick).
        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        // The button is wired before the null check, so it stays clickable even when no record was
        // passed.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));

        // With no record, both item lists stay empty and the two RecyclerViews show nothing.
        if (info == null) return;
        tvTitle.setText(info.getTunnelName());
        tvPile.setText(info.getTunnelCode());

        // Each row pairs a label with a value. Text fields go through strEmptyBackLine, while the
        // length goes through getStrByDouble with an "m" unit as a third argument.
        infoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        infoItems.add(new InfoItemBean("检查日期", StringUtil.strEmptyBackLine(info.getRecordEntity().getExamineTime())));
        infoItems.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine(info.getRdPathName())));
        infoItems.add(new InfoItemBean("路线编码", StringUtil.strEmptyBackLine(info.getRdPathCode())));
        infoItems.add(new InfoItemBean("养护机构", StringUtil.strEmptyBackLine(info.getMaintainUnit())));
        infoItems.add(new InfoItemBean("天气", StringUtil.strEmptyBackLine(info.getRecordEntity().getWeather())));
        infoItems.add(new InfoItemBean("隧道长度", StringUtil.getStrByDouble(info.getTunnelLength(), true), "m"));


        // The duty and recording persons get their own list, shown in the separate people
        // RecyclerView.
        peopleItems.add(new InfoItemBean("负责人", StringUtil.strEmptyBackLine(info.getRecordEntity().getDutyPerson())));
        peopleItems.add(new InfoItemBean("记录人", StringUtil.strEmptyBackLine(info.getRecordEntity().getRecordPerson())));


        damageForms = info.getDiseasePart();
        vForm.setDataList(damageForms);
        // The form receives the duty person's name and a CuringSelectBean holding the recorder's
        // name and id, but isShowPeople(false) below hides that part.
        vForm.setPeopleData(info.getRecordEntity().getDutyPerson(), new CuringSelectBean(info.getRecordEntity().getRecordPerson(), info.getRecordEntity().getRecordPersonId()));

        // All form and media views are switched out of edit mode, so the screen only displays the
        // stored record.
        vForm.setEdit(false);
        vForm.isShowPeople(false);
        // Each stored path string is turned by getImgsByStr into the list form that the upload
        // views take.
        auv_audio.setData(StringUtil.getImgsByStr(info.getRecordEntity().getAudioPath()));
        vuv_video.setData(StringUtil.getImgsByStr(info.getRecordEntity().getVideoPath()));
        puv_img.setData(StringUtil.getImgsByStr(info.getRecordEntity().getPicturePath()));

        auv_audio.setEdit(false);
        vuv_video.isEdit(false, false);
        puv_img.isEdit(false, false);
    }


    private void initRecycle() {
        // Both adapters share the same item layout, so the info rows and the people rows look the
        // same.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);

        peopleAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, peopleItems);
        rvPeople.setAdapter(peopleAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the bottom button is handled. Deletion runs only after the user confirms in the
        // two-button dialog, and cancelling does nothing.
        if (view.getId() == R.id.btn_ok) {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            delete(info);
                        }

                        @Override
                        public void onCancleClick(View v) {
                        }
                    })
                    .show();
        }
    }

    private void delete(TunnelRecordBean bean) {
        // Sends the record's id to the delete service, with the simple class name as the first
        // argument. The loading dialog is dismissed first in both outcomes.
        BTCServiceManage.deleteTunnelRecord(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Setting the result in the dismiss listener means the caller gets
                                // resultCode however the success dialog is closed, and the screen
                                // finishes only after that.
                                setResult(resultCode);
                                baseFinish();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base subscriber's error handling runs first. Then the server's message is
                // shown, and the screen stays open so the user can try again.
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }
}
