/*
 * Displays one culvert inspection record read only, from a CulvertRecordBean passed through the
 * start intent. The record fills a summary list, a people list, a damage table that cannot be
 * edited, and audio, video and photo views that cannot be edited. The table loads its own rows
 * through requestData using the record id. Two scroll listeners share four fields. Vertical
 * scrolling pins a copy of the table title once the table reaches the top. The table's horizontal
 * scroll is copied into that title, whose first-column header appears only when both thresholds
 * are passed. The delete button asks for confirmation, calls the server and, on success, hands
 * resultCode back to the caller.
 */
package com.pelvetec.lz.main.activity.culvert.record;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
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
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 涵洞记录表详细
 */

public class CulvertRecordInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * start uses requestCode; resultCode is set only after a successful delete, so the caller can
     * tell the record is gone.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnOk;

    private TextView tvTitle;
    private TextView tvPile;
    private TextView tvTime;
    private RecyclerView rvInfo;

    private CulvertRecordDamageView vForm;

    private RecyclerView rvPeople;

    private AudioUploadView auv_audio;
    private PhotoUploadNewView vuv_video;
    private PhotoUploadNewView puv_img;

    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> peopleItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;
    private InfoListItemAdapter peopleAdapter;
    private CulvertRecordBean info;
    protected TextureMapView mapView;

    //固定标题头部
    private CulvertRecordDamageTitleView fixedFormTitle;
    private LinearLayout llFixedHTitle;
    private NestedScrollView scrollView;
    private MyHorizontalScrollView fixedFormTitleScrollView;

    /**
     * startActivityForResult needs an Activity caller; the record travels as a Parcelable under
     * "info".
     */
    public static void start(Activity context, CulvertRecordBean info) {
        Intent starter = new Intent(context, CulvertRecordInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_record_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);


        tvTitle = findView(R.id.tv_title);
        tvPile = findView(R.id.tv_pile);
        tvTime = findView(R.id.tv_time);
        rvInfo = findView(R.id.rv_list);
        rvPeople = findView(R.id.rv_people);
        btnOk = findView(R.id.btn_ok);
        vForm = findView(R.id.vForm);
        auv_audio = findView(R.id.auv_audio);
        vuv_video = findView(R.id.vuv_video);
        puv_img = findView(R.id.puv_img);
        mapView = findView(R.id.mapView);

        fixedFormTitle = findView(R.id.cl_fixed_title);
        llFixedHTitle = findView(R.id.ll_h_title);
        scrollView = findView(R.id.scrollView);
        fixedFormTitleScrollView = findView(R.id.fixed_form_title_scroll_view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The intent must be read first because initView returns early without a record. The lists
        // are filled before initRecycle binds them to their adapters.
        getIntentData();
        initView();
        initRecycle();

    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "涵洞检查记录表");

        // The shared bottom button is restyled here as a red delete button.
        btnOk.setText("删除");
        btnOk.setTextColor(CommonUtils.getResColor(R.color.red));
        btnOk.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));


        // Without a record, nothing is fetched, both lists stay empty and no scroll listeners are
        // attached.
        if (info == null) return;
        // A null area id means the record id alone selects the rows.
        vForm.requestData(null, info.getId());


        tvTitle.setText(info.getMaintainUnit());

        infoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        infoItems.add(new InfoItemBean("养护建议涵洞数量", StringUtil.strEmptyBackLine(info.getAdviceMaintainNumber()), "道"));
        infoItems.add(new InfoItemBean("检查涵洞数量", StringUtil.strEmptyBackLine(info.getExamineNumber()), "道"));
        infoItems.add(new InfoItemBean("养护单位", StringUtil.strEmptyBackLine(info.getMaintainUnit())));
        infoItems.add(new InfoItemBean("日期", StringUtil.strEmptyBackLine(info.getExamineTime())));

        peopleItems.add(new InfoItemBean("班站长", StringUtil.strEmptyBackLine(info.getClassMaster())));
        peopleItems.add(new InfoItemBean("检查人", StringUtil.strEmptyBackLine(info.getExaminePerson())));
        peopleItems.add(new InfoItemBean("记录员", StringUtil.strEmptyBackLine(info.getRecordPerson())));

        // Editing is off for viewing. The recorder is wrapped in a CuringSelectBean so the view
        // holds a selection. The person fields are hidden because peopleItems already lists them.
        vForm.setEdit(false);
        vForm.setPeopleData(info.getClassMaster(), info.getExaminePerson(), new CuringSelectBean(info.getRecordPerson(), info.getRecordPersonId()));
        vForm.isShowPeople(false);
        // The pinned title copy must match the table's own title, which setEdit(false) just
        // switched.
        fixedFormTitle.showHindByEdit(false);

        auv_audio.setData(StringUtil.getImgsByStr(info.getAudioPath()));
        vuv_video.setData(StringUtil.getImgsByStr(info.getVideoPath()));
        puv_img.setData(StringUtil.getImgsByStr(info.getPicturePath()));

        auv_audio.setEdit(false);
        vuv_video.isEdit(false, false);
        puv_img.isEdit(false, false);

        // Both listeners write the shared offsets that decide whether the pinned header shows.
        scrollView.setOnScrollChangeListener(scrollChanger);
        vForm.sethScorllChangeListener(hscrollChangernew);
    }

    private void initRecycle() {


        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);

        peopleAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, peopleItems);
        rvPeople.setAdapter(peopleAdapter);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_ok) {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            // Deletion runs only when a record was passed in.
                            if (info != null) delete(info);
                        }

                        @Override
                        public void onCancleClick(View v) {

                        }
                    })
                    .show();


        }
    }

    private void delete(CulvertRecordBean info) {
        BTCServiceManage.deleteCulvertRecord(this.getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> tUploadHttpResult) {
                // setResult and finish run in the dismiss callback, so the caller gets resultCode
                // only once the success dialog closes.
                dismissDialog();
                new PatrolDialog.Builder(CulvertRecordInfoActivity.this.instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                setResult(resultCode);
                                baseFinish();
                            }
                        })
                        .show();


            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the screen stays open and shows the server's message in a
                // single-button dialog.
                super.error(responeThrowable);
                dismissDialog();

                new PatrolDialog.Builder(CulvertRecordInfoActivity.this.instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();

            }
        });
    }

    /**
     * The vertical listener writes formTop and scrollH, and the horizontal listener writes scrollW
     * and scrollHLeft. Both read all four, so whichever fires last decides llFixedHTitle.
     */
    private int formTop = 0;//距离title的距离
    private int scrollH = 0;
    private NestedScrollView.OnScrollChangeListener scrollChanger = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
            scrollH = y;
            // Re-read on every scroll because the table's offset can change after its rows load.
            formTop = vForm.getTop();
            // The title copy shows once the table's top passes under the screen: with formTop 600,
            // y 601 shows it and y 600 hides it.
            fixedFormTitleScrollView.setVisibility(y > formTop ? View.VISIBLE : View.GONE);

            // Skips the update while both thresholds are still 0, that is, before layout and
            // before the table has built its pinned column.
            if (formTop > 0 || scrollHLeft > 0)
                llFixedHTitle.setVisibility(scrollH > formTop && scrollW > scrollHLeft ? View.VISIBLE : View.GONE);
        }
    };


    private int scrollHLeft = 0;
    private int scrollW = 0;
    private CulvertRecordDamageView.HScorllChangeListener hscrollChangernew = new CulvertRecordDamageView.HScorllChangeListener() {
        @Override
        public void onHScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, int scrollLeft) {

            scrollW = x;
            scrollHLeft = scrollLeft;

            // Keeps the pinned title copy aligned horizontally with the table columns below it.
            fixedFormTitleScrollView.setScrollX(x);
            // Applies the same two-threshold rule as the vertical listener, so either scroll
            // direction updates the header.
            if (formTop > 0 || scrollHLeft > 0)
                llFixedHTitle.setVisibility(scrollH > formTop && scrollW > scrollHLeft ? View.VISIBLE : View.GONE);
        }
    };
}
