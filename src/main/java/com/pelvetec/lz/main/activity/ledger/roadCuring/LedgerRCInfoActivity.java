/*
 * Read-only detail screen for one road-curing funds record passed in as the "fundInfo" extra.
 * initView shows the area and year in text views and fills label/value rows, which initRecycle
 * then hands to InfoListItemAdapter. The values follow the add form's display: piles go through
 * pileFloatToFStringJia, the amount through mToKM, and funds are shown in units of ten thousand
 * with four decimals.
 */
package com.pelvetec.lz.main.activity.ledger.roadCuring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LedgerRCInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView tvYear;
    private TextView tvArea;
    private RecyclerView rvInfo;

    private InfoListItemAdapter infoAdapter;
    /**
     * Label/value rows shown by the adapter; they are filled once in initView, before initRecycle
     * creates the adapter.
     */
    private List<InfoItemBean> infoItems=new ArrayList<>();
    private RCFundsInfo fundInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_road_curing_info;
    }

    @Override
    public void initFindView() {
        toolbar =  findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvYear=findView(R.id.tv_year);
        tvArea=findView(R.id.tv_area);
        rvInfo=findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        fundInfo=(RCFundsInfo)getIntent().getParcelableExtra("fundInfo");

        initView();
        initRecycle();

    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_tzgl_child_lmyh) + CommonUtils.getResString(R.string.details));

        // Without a record, only the toolbar title is set and the list stays empty.
        if(fundInfo==null){
            return;
        }

        tvArea.setText(fundInfo.getAreaName());
        tvYear.setText(fundInfo.getYear()+"");

        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.project_name),fundInfo.getName()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code),fundInfo.getRdPathCode()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), RCFundsInfo.getTypeStr(fundInfo.getType())));
        // A null pile is shown as an empty value rather than being formatted.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.start_pile),
                fundInfo.getStartPile()==null?"": MapUtils.pileFloatToFStringJia(fundInfo.getStartPile())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.end_pile),
                fundInfo.getEndPile()==null?"":MapUtils.pileFloatToFStringJia(fundInfo.getEndPile())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.engineering_amount_km),StringUtil.mToKM(fundInfo.getDistance())+""));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type_of_pavement),fundInfo.getSurfaceType()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.up_down_walk),fundInfo.getUpDown()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.implementation_lan),fundInfo.getLane()));
        // The fund is divided by 10000, e.g. 125000 shows "12.5000"; it is formatted with the
        // default locale here, while the add form uses Locale.US.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.capital_ten_thousand_yuan),String.format("%.4f",fundInfo.getFund()/10000.0)));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks),fundInfo.getRemark()));

    }

    private void initRecycle() {
        infoAdapter=new InfoListItemAdapter(instance,R.layout.road_recycle_item_poi_info_item,infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    /**
     * The record is stored under "fundInfo", the key init reads back.
     */
    public static void start(Context context, RCFundsInfo id){
        Intent starter = new Intent(context, LedgerRCInfoActivity.class);
        starter.putExtra("fundInfo", id);
        context.startActivity(starter);
    }

}
