/*
 * Shows the details of one alcohol tester record passed in the launching Intent, as a table of
 * label/value rows plus the record's photo. init reads the record and builds the row list first,
 * then sets up the toolbar and photo view. Last, it attaches the adapter to the already filled
 * list. If no record arrives, the table stays empty and no photo is set.
 */
package com.pelvetec.lz.main.activity.iot.alcoholTester;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.info.TableItemInfoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.info.TableItemInfo;
import com.pelvetec.lz.model.iot.alcoholTester.AlcoholTesterInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoInfoView;
import com.pelvetec.lz.widget.recycle.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述： 检测仪详情</p>
 */

public class AlcoholTesterInfoActivity extends BaseActivity{

    private RecyclerView rvInfo;
    private TableItemInfoAdapter infoAdapter;
    private List<TableItemInfo> infoTableList = new ArrayList<>();
    private AlcoholTesterInfo info;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private PhotoInfoView photoInfo;

    /**
     * The record travels as an Intent extra under the key "info", the same key getIntentData reads
     * back.
     */
    public static void startInstance(Context context, AlcoholTesterInfo info) {
        Intent intent = new Intent(context, AlcoholTesterInfoActivity.class);
        intent.putExtra("info",info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_alcohol_tester_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvInfo = findView(R.id.rv_info);
        photoInfo = findView(R.id.photo);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycler();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        // Without a record no rows are added, so the table is empty.
        if(info == null) return;
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.checked_user), info.getAdminUserName()));
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.administrative_divisions), info.getAreaName()));
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.alcohol_tester_sn), info.getSn()));
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.confidence), info.getConfidence() + ""));

        // The status row depends on the alcohol string. "Refuse" gives a grey not-detected row. A
        // value containing "mg" has its non-breaking spaces removed and the number before "mg"
        // parsed, e.g. "12.5mg" gives 12.5; at 10 or more this is a red exceed row, and below 10 a
        // green normal row. Any other string adds no status row.
        try {
            if ("Refuse".equals(info.getAlcohol())){
                infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.is_exceed_standard), CommonUtils.getResString(R.string.not_detected), R.color.textcolor_757575));
            }else if (info.getAlcohol().contains("mg")){
                String alcohol = info.getAlcohol().replace("\u00a0", "");
                if (Float.valueOf(alcohol.substring(0, alcohol.indexOf("mg")))>=10){
                    infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.is_exceed_standard), CommonUtils.getResString(R.string.exceed_standard), R.color.color_FF3434));
                }else {
                    infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.is_exceed_standard), CommonUtils.getResString(R.string.normal),R.color.color_2BB820));
                }
            }
        } catch (Throwable throwable) {
            // A null alcohol value, or text before "mg" that is not a number, lands here and adds
            // the status row with an empty value.
            infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.is_exceed_standard),""));
        }

        // The raw concentration string is listed after the status row, however it parsed.
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.alcohol_concentration), info.getAlcohol()));
        infoTableList.add(new TableItemInfo(CommonUtils.getResString(R.string.recognition_time), DateTimeUtil.getTime(info.getRecogTime())));
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.alcohol_tester_details));

        photoInfo.setTitle(CommonUtils.getResString(R.string.live_pictures));
        photoInfo.setTitleBgColor(R.color.bg_fff2f6f8);


        // The photo view gets data only when the record has a non-empty photo value.
        if (info != null && !TextUtils.isEmpty(info.getPhoto())){
            photoInfo.setData(info.getPhoto());
        }
    }

    private void initRecycler() {
        infoAdapter = new TableItemInfoAdapter(instance, R.layout.road_recycle_item_alcohol_tester_info, infoTableList);
        // Rows are separated by a divider in road_line_color, built with two qb_px_8 dimension
        // values read from resources.
        rvInfo.addItemDecoration(new LinearLayoutDivider(
                instance,
                0,
                1,
                ContextCompat.getColor(instance, R.color.road_line_color),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_8),
                (int) CommonUtils.getResDimen(R.dimen.qb_px_8)
        ));
        rvInfo.setAdapter(infoAdapter);
    }

}
