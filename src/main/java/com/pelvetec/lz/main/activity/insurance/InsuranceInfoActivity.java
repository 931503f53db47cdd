/*
 * Shows one insurance application in read-only form, loaded by the "eventId" extra passed in the
 * launching intent. init finds the views, builds the status layout and two four-column media
 * grids, then calls data(), which either requests the details or shows the error layout. On
 * success, updateUi fills every text field, colours the status, shows the resubmit row only for
 * the rejected status, and rebuilds the photo and video lists from the returned paths. Tapping a
 * tile opens a preview, and the resubmit button opens the upload screen with the loaded record;
 * this screen closes when that screen returns.
 */
package com.pelvetec.lz.main.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.adapter.event.UploadVideoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.insurance.InsuranceInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class InsuranceInfoActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private StatusLayoutManager statusLayoutManager;
    /**
     * These are all TextViews despite the "et" prefixes, and this screen only writes to them from
     * the loaded record.
     */
    private TextView tvTypeValue, tvRoadValue, toolbarTitle, tvNowLocate, etEventReason, etFaultHigh, etFaultLong,
            etFaultWide, etFaultUseUp, etOrganizationCode, etButtPerson, etButtTel, etPayee, etPayeeTel, etIdNumber, etBankNumber,
            etBankOfDeposit, etFromVillage, etFromNC;

    private TextView tvPayeeSelect, tvValligeSelect,tvZhuangHao;
    private ImageView ivPayeeSelect, ivVillageSelect;

    private SitePhotoAdapter sitePhotoAdapter;
    private UploadVideoAdapter videoAdapter;
    /**
     * This is the same list object the photo adapter is built with, and updateUi clears and
     * refills it in place on each load; pohotoPathList is replaced by the response's picture list
     * each time.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();

    private List<LocalMedia> videoList = new ArrayList<>();
    private RecyclerView rvSizePhones, rvVideo;

    private TextView tvTime, tvStateOject, tvState;
    private Button btnAgain;
    private RelativeLayout rlAgain;
    /**
     * This is read again from the intent on every data() call, including retries from the status
     * layout.
     */
    private String eventId;

    /**
     * This stays null until a response arrives with data. The resubmit button gets its listener
     * only in updateUi, after this is assigned, so onClick forwards a loaded record.
     */
    private InsuranceInfo insuranceInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_insurance_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvTypeValue = findView(R.id.tv_type_value);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvRoadValue = findView(R.id.tv_road_name);
        toolbarTitle = findView(R.id.toolbar_title);

        tvNowLocate = findView(R.id.tv_paifa_value);

        etEventReason = findView(R.id.et_event_reason);

        etFaultHigh = findView(R.id.et_fault_height);
        etFaultLong = findView(R.id.et_fault_long);
        etFaultWide = findView(R.id.et_fault_width);
        etFaultUseUp = findView(R.id.et_fault_hollow);
        etOrganizationCode = findView(R.id.et_organizationCode);
        etButtPerson = findView(R.id.tv_people);
        etButtTel = findView(R.id.tv_tel);
        etPayee = findView(R.id.tv_payee_name);
        etPayeeTel = findView(R.id.tv_phone);
        etIdNumber = findView(R.id.tv_idNumble);
        etBankNumber = findView(R.id.tv_bankNumber);
        etBankOfDeposit = findView(R.id.tv_openBank);

        etFromVillage = findView(R.id.tv_road);
        etFromNC = findView(R.id.tv_nc);


        tvPayeeSelect = findView(R.id.tv_payee_select);
        tvValligeSelect = findView(R.id.tv_village_select);
        ivPayeeSelect = findView(R.id.iv_payee_select);
        ivVillageSelect = findView(R.id.iv_village_select);
        tvZhuangHao = findView(R.id.tv_zhuanghao);


        rvVideo = findView(R.id.rv_video);

        tvTime = findView(R.id.tv_time_value);
        tvStateOject = findView(R.id.tv_state_object);
        tvState = findView(R.id.tv_state);
        btnAgain = findView(R.id.btn_again);

        rlAgain = findView(R.id.rl_again);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initUi creates statusLayoutManager, which data() uses, and
        // initRecycle creates the adapters that updateUi refreshes.
        initUi();
        initRecycle();

        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.insurance_details));
        tvPayeeSelect.setText(CommonUtils.getResString(R.string.payee_information));
        tvValligeSelect.setText(CommonUtils.getResString(R.string.matching_person_information));
        // The select icons are hidden because nothing on this screen lets the user pick a payee or
        // a village.
        ivPayeeSelect.setVisibility(View.GONE);
        ivVillageSelect.setVisibility(View.GONE);

        // The status layout wraps the content view. All three child clicks (empty, error, custom)
        // show loading and rerun data(), so if the intent has no extra, a retry lands on the error
        // layout again.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.content))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                })
                .build();
    }

    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        sitePhotoAdapter.setAdd(false);
        GridLayoutManager sitePhotoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        rvSizePhones.setNestedScrollingEnabled(false);
        // Both adapters report clicks to this activity, and onItemClickListner tells them apart by
        // the clicked view's tag.
        sitePhotoAdapter.setOnItemClickListner(this);

        videoAdapter = new UploadVideoAdapter(instance, R.layout.road_recycle_item_sitephoto, videoList);
        videoAdapter.setAdd(false);
        GridLayoutManager videoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvVideo.setLayoutManager(videoGridLayoutManager);
        rvVideo.setItemAnimator(new DefaultItemAnimator());
        rvVideo.setAdapter(videoAdapter);
        rvVideo.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListner(this);

    }

    /**
     * Example: when the intent has no "eventId", no request is sent and only the error layout
     * appears. When the extra is present, infoRequest takes over the loading, success and error
     * states.
     */
    private void data() {
        eventId = getIntent().getStringExtra("eventId");
        if (eventId != null) {
            infoRequest();
        }else {
            statusLayoutManager.showErrorLayout();
        }
    }

    private void infoRequest() {
        // infoRequest shows the loading layout itself, so callers that already showed it just
        // repeat that state.
        statusLayoutManager.showLoadingLayout();
        EventServiceManage.getAppInsuranceDetails(this.getClass().getSimpleName(), eventId, new HttpResultSubscriber<HttpResult<InsuranceInfo>>() {
            @Override
            public void onSucceed(HttpResult<InsuranceInfo> httpResult) {
                // The success layout is shown even when the data is null, and in that case the
                // fields keep their layout defaults.
                statusLayoutManager.showSuccessLayout();
                if (httpResult.getData() != null) {
                    insuranceInfo = httpResult.getData();
                    updateUi();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void updateUi() {
        tvTypeValue.setText(insuranceInfo.getEventName());
        tvRoadValue.setText(insuranceInfo.getLineName());
        tvNowLocate.setText(insuranceInfo.getPerstion());
        etEventReason.setText(insuranceInfo.getReason());
        // The value and the unit string are joined by string concatenation with no separator, so a
        // height of 3 shows as "3" directly followed by the meter text. The area field below uses
        // the square-meter text.
        etFaultHigh.setText(insuranceInfo.getFaultHigh()+CommonUtils.getResString(R.string.meter));
        etFaultLong.setText(insuranceInfo.getFaultLong()+CommonUtils.getResString(R.string.meter));
        etFaultWide.setText(insuranceInfo.getFaultWide()+CommonUtils.getResString(R.string.meter));
        etFaultUseUp.setText(insuranceInfo.getFaultUseUp()+CommonUtils.getResString(R.string.square_meter));
        etButtPerson.setText(insuranceInfo.getButtPerson());
        etButtTel.setText(insuranceInfo.getButtTel());
        etPayee.setText(insuranceInfo.getPayee());
        etPayeeTel.setText(insuranceInfo.getPayeeTel());
        etIdNumber.setText(insuranceInfo.getIdNumber());
        etBankNumber.setText(insuranceInfo.getBankNumber());
        etBankOfDeposit.setText(insuranceInfo.getBankOfDeposit());
        etOrganizationCode.setText(insuranceInfo.getOrganizationCode());
        etFromVillage.setText(insuranceInfo.getFromVillage());
        etFromNC.setText(insuranceInfo.getFromNC());

        // The apply time is formatted with a two-digit year, as year-month-day then hour:minute.
        tvTime.setText(DateTimeUtil.longToString(insuranceInfo.getApplyTime(), "yy-MM-dd HH:mm"));
        tvStateOject.setText(insuranceInfo.getAuditDepartment());
        tvState.setText(insuranceInfo.getApplyStatus());

        tvZhuangHao.setText(insuranceInfo.getFaultFile());

        // The colour is chosen by comparing the server's status text with localized resource
        // strings, so a match needs the exact text of the current locale. A rejected status turns
        // red, an approved one takes the primary colour, and any other status keeps the layout's
        // colour.
        if (CommonUtils.getResString(R.string.rejected).equals(insuranceInfo.getApplyStatus())) {
            tvState.setTextColor(instance.getResources().getColor(R.color.color_red_ccfa3c55));
        } else if (CommonUtils.getResString(R.string.approval).equals(insuranceInfo.getApplyStatus())) {
            tvState.setTextColor(instance.getResources().getColor(R.color.colorPrimary));
        }

        // The resubmit row appears only for the rejected status and is hidden for every other
        // status, so a reload with a new status also hides it.
        if (CommonUtils.getResString(R.string.rejected).equals(insuranceInfo.getApplyStatus())) {
            rlAgain.setVisibility(View.VISIBLE);
        } else {
            rlAgain.setVisibility(View.GONE);
        }
        // The listener is attached on every load and replaces the previous one.
        btnAgain.setOnClickListener(new NoDoubleClickLisetener(this));

        pohotoPathList = insuranceInfo.getPicture();
        // The list is cleared before it is refilled, so a reload after a retry does not duplicate
        // tiles. Each path is turned into a LocalMedia for the adapter and the previewer.
        sitePhotoList.clear();
        for (int i = 0; i < pohotoPathList.size(); i++) {
            sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
        }
        sitePhotoAdapter.updateAll(sitePhotoList);

        // Videos are rebuilt the same way from their paths and handed to the video adapter.
        videoList.clear();
        for ( String videoPath : insuranceInfo.getVideo()) {
            videoList.add(PictureSelectUtil.getLocalMedia(videoPath));
        }
        videoAdapter.updateAll(videoList);
    }

    @Override
    public void onItemClickListner(View view, int i, Object o) {
        // The tags must match the strings the adapters set, including the "VedioAdapter" spelling.
        // A click carrying any other tag is ignored.
        if ("SitePhotoAdapter".equals(view.getTag())) {
            pictureSelectorItemClick(i);
        } else if ("VedioAdapter".equals(view.getTag())) {
            videoSelectorItemClick(i);
        }
    }

    private void pictureSelectorItemClick(int position) {
        // Positions at or beyond the current list size are ignored, so the previewer gets only
        // valid indexes.
        if (position < sitePhotoList.size()) {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList);
        }
    }

    private void videoSelectorItemClick(int position) {
        if (position < videoList.size()) {
            // Videos go through the same previewImages helper, using the video list.
            PictureSelectUtil.previewImages(instance, position, videoList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_again) {
            Intent intent = new Intent(instance,InsuranceUploadActivity.class);
            intent.putExtra("insuranceInfo",insuranceInfo);
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(intent,100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so this screen finishes whenever the upload screen
        // returns, whatever its result code, including when the user backs out.
        if (requestCode == 100) {
            baseFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
