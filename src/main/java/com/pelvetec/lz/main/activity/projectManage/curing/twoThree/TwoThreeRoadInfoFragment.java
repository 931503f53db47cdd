/*
 * Builds the basic information page of the county road project screen. It fills a form from the
 * record and, in detail mode, locks the form and adds a summary card and a list of funding and
 * schedule lines. The record, edit flag and function id come in through the constructor and are
 * also stored in the arguments so onCreate can restore them. init fills the form, loads the area
 * picker and then binds the list. When saving, the host activity calls getRequestMap, which adds
 * the chosen area names and the form values to the shared request map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.twoThree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoThreeRoadInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_xmmc;
    protected FormEditextView fev_xmbm;
    protected FormEditextView fev_lxbm;
    protected FormSelectView fsv_area;
    protected FormEditextView fev_xmlc;
    protected FormEditextView fev_gydw;
    protected FormEditextView fev_sjld;
    protected FormEditextView fev_ejld;
    protected FormSelectView fsv_ykqdl;
    protected FormEditextView fev_remark;

    protected ConstraintLayout cl_info;
    protected TextView tv_name;
    protected TextView tv_code;
    protected TextView tv_time;
    protected RecyclerView rv_info;
    private InfoListItemAdapter infoAdapter;
    /**
     * Filled by editUi and handed to the adapter in initRecycler, so init calls initView before
     * initRecycler.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();


    /**
     * Made in initProvinceArea during init; onClick and getRequestMap use it, so they need the
     * view set up first.
     */
    private AreaSelectPopUtil townPopUtil;   //行政区域选择

    protected boolean isEdit;
    protected TwoThreeRoadBean info;
    /**
     * Selects which leader field is shown and which one getRequestMap sends.
     */
    protected int functionId;

    /**
     * Used when the framework makes the fragment again; the fields then come from the arguments in
     * onCreate.
     */
    public TwoThreeRoadInfoFragment() {
    }

    public TwoThreeRoadInfoFragment(boolean isEdit, TwoThreeRoadBean info, int functionId) {
        this.isEdit = isEdit;
        this.info = info;
        this.functionId = functionId;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isEdit", isEdit);
        arguments.putParcelable("info", info);
        arguments.putInt("functionId", functionId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            // A missing key gives false, null or 0.
            isEdit = getArguments().getBoolean("isEdit");
            info = getArguments().getParcelable("info");
            functionId = getArguments().getInt("functionId");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_twothree_road_edit_info;
    }

    @Override
    public void initFindView() {
        fev_xmmc = findView(R.id.fev_xmmc);
        fev_xmbm = findView(R.id.fev_xmbm);
        fev_lxbm = findView(R.id.fev_lxbm);
        fsv_area = findView(R.id.fsv_area);
        fev_xmlc = findView(R.id.fev_xmlc);
        fev_gydw = findView(R.id.fev_gydw);
        fev_sjld = findView(R.id.fev_sjld);
        fev_ejld = findView(R.id.fev_ejld);
        fsv_ykqdl = findView(R.id.fsv_ykqdl);
        fev_remark = findView(R.id.fev_remark);

        cl_info = findView(R.id.cl_info);
        tv_name = findView(R.id.tv_name);
        tv_code = findView(R.id.tv_code);
        tv_time = findView(R.id.tv_time);
        rv_info = findView(R.id.rv_info);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initProvinceArea();
        initRecycler();
    }

    private void initView() {
        fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        String[] ykqdl = {"是", "否"};
        fsv_ykqdl.setDataList(ykqdl);
        // 按功能只显示对应的领导字段
        if (functionId == 105723) {
            fev_ejld.setVisibility(View.GONE);
        }
        if (functionId == 105724) {
            fev_sjld.setVisibility(View.GONE);
        }
        // Runs after the picker options and field visibility are set, and fills infoItems before
        // initRecycler binds them.
        editUi();
    }

    private void initRecycler() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rv_info.setAdapter(infoAdapter);
    }

    /**
     * 是否编辑UI
     */
    protected void editUi() {
        if (!isEdit) {//不是编辑，禁用EditText
            fev_xmmc.setEnter(false, false);
            fev_xmbm.setEnter(false, false);
            fev_lxbm.setEnter(false, false);
            fsv_area.isSelect(false, false);
            fev_xmlc.setEnter(false, false);
            fev_gydw.setEnter(false, false);
            fev_sjld.setEnter(false, false);
            fev_ejld.setEnter(false, false);
            fsv_ykqdl.isSelect(false, false);
            fev_remark.setEnter(false, false);

            // Detail mode shows the name and road code in the card, so their form rows are hidden.
            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            fev_xmmc.setVisibility(View.GONE);
            fev_lxbm.setVisibility(View.GONE);

            // Without a record the card and list stay empty and the form is not filled.
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
            tv_code.setText(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(), isEdit));

            infoItems.add(new InfoItemBean("省级补助总金额", StringUtil.strEmptyBackLine(info.getProvinceMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助总金额", StringUtil.strEmptyBackLine(info.getProvinceFinancial()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("省级财政补助下达金额", StringUtil.strEmptyBackLine(info.getBatchFinancial()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助下达文号", StringUtil.strEmptyBackLine(info.getBatchFinancialMark())));

            // null shows "-", 1 shows 是 and any other value shows 否.
            infoItems.add(new InfoItemBean("安排计划的当年是否具备开工条件", info.getCanWork() == null ? "-" : info.getCanWork() == 1 ? "是" : "否"));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));
        }

        fev_xmmc.setValue(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
        // The project number is passed false instead of isEdit; it is shown but never put in the
        // request map.
        fev_xmbm.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        fev_lxbm.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
        // The three names are joined with single spaces, so the picker value reads city, county,
        // town.
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName() + " " + info.getAreaName() + " " + info.getTownName(), isEdit));
        fev_xmlc.setValue(StringUtil.strEmptyBackLine(info.getProjectMileage(), isEdit));
        fev_gydw.setValue(StringUtil.strEmptyBackLine(info.getCustodyUnit(), isEdit));
        // Both leader fields show the same threeTown value; only the visible one is sent back.
        fev_sjld.setValue(StringUtil.strEmptyBackLine(info.getThreeTown(), isEdit));
        fev_ejld.setValue(StringUtil.strEmptyBackLine(info.getThreeTown(), isEdit));
        fsv_ykqdl.setValue(StringUtil.strEmptyBackLine(info.getOldCultivate(), isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit));
    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToTownTabMax());
        // Level 3 matches the town level that getRequestMap reads with getTownToLv(3).
        townPopUtil.setSelectMinLevel(3);
        // The picker starts from the area id and level kept in DemoCache; the loading dialog shows
        // while it loads and closes just before the picker opens.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo townInfo) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_area:
                townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                    @Override
                    public void onAreaSelect(List<List<TownInfo>> townInfos, List<TownInfo> selectTownInfos) {
                        // Only the joined name is shown here; getRequestMap reads the chosen towns
                        // from townPopUtil again.
                        fsv_area.setValue(townPopUtil.getSpliceAreaName());
                    }
                });
                break;
        }
    }


    /**
     * Changes and returns the map passed in; each key is put even when its value is null.
     */
    public Map getRequestMap(Map map) {
        // Levels 1 to 3 give city, county and town; a level with no town sends null for its name.
        TownInfo city = townPopUtil.getTownToLv(1);
        TownInfo county = townPopUtil.getTownToLv(2);
        TownInfo town = townPopUtil.getTownToLv(3);
        map.put("cityName", city == null ? null : city.getName());
        map.put("areaName", county == null ? null : county.getName());
        map.put("townName", town == null ? null : town.getName());

        map.put("projectName", StringUtil.getStrEmptyBack(fev_xmmc.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fev_lxbm.getValue()));

        map.put("custodyUnit", StringUtil.getStrEmptyBack(fev_gydw.getValue()));
        map.put("projectMileage", StringUtil.getStrEmptyBack(fev_xmlc.getValue()));

        // threeTown comes from whichever leader field functionId left visible; for any other id
        // the key is not put at all.
        if (functionId == 105723) {
            map.put("threeTown", StringUtil.getStrEmptyBack(fev_sjld.getValue()));
        } else if (functionId == 105724) {
            map.put("threeTown", StringUtil.getStrEmptyBack(fev_ejld.getValue()));
        }
        map.put("oldCultivate", StringUtil.getStrEmptyBack(fsv_ykqdl.getValue()));
        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));
        return map;
    }
}
