/*
 * Basic-info tab of the road-bridge screen. It shows bridge name, code, route name and code,
 * remark, area and pile, either as editable fields or, in detail mode, as read-only header text
 * plus a list of funding and schedule rows. init wires the area selector, fills the form from the
 * shared record, loads the province area tree and then attaches the list adapter. The host
 * activity calls getRequestMap on save, and it writes this tab's keys into the shared map, taking
 * the area from the popup's current selection rather than from the stored city name.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.roadBridge;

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
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 县道新改扩建编辑基础信息
 */

public class RoadBridgeInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    protected FormEditextView fev_qlmc;
    protected FormEditextView fev_qlbm;
    protected FormSelectView fsv_area;
    protected FormPileView fpv_center;
    protected FormEditextView fev_lxmc;
    protected FormEditextView fev_lxbm;
    protected FormEditextView fev_remark;
    protected ConstraintLayout cl_info;
    protected TextView tv_name;
    protected TextView tv_code;
    protected TextView tv_time;
    protected RecyclerView rv_info;
    protected RoadBridgeBean info;
    protected boolean isEdit;
    private InfoListItemAdapter infoAdapter;
    private AreaSelectPopUtil townPopUtil;
    /**
     * editUi fills this list before initRecycler hands it to the adapter, so the rows are present
     * when the adapter is first attached.
     */
    private List<InfoItemBean> infoItems = new ArrayList();

    /**
     * With this constructor, info is null and isEdit is false, so editUi stops after switching to
     * the read-only layout and shows no values.
     */
    public RoadBridgeInfoFragment() {
    }

    /**
     * The host activity passes the same record and mode to every tab.
     */
    public RoadBridgeInfoFragment(boolean isEdit, RoadBridgeBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_road_bridge_edit_info;
    }

    @Override
    public void initFindView() {
        fev_qlmc = findView(R.id.fev_qlmc);
        fev_qlbm = findView(R.id.fev_qlbm);
        fev_lxmc = findView(R.id.fev_lxmc);
        fev_lxbm = findView(R.id.fev_lxbm);
        fev_remark = findView(R.id.fev_remark);
        fsv_area = findView(R.id.fsv_area);
        fpv_center = findView(R.id.fpv_center);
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
        editUi();
    }

    private void initRecycler() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rv_info.setAdapter(infoAdapter);
    }

    /**
     * Detail mode locks every input, shows the header card and the funding list, and hides the
     * name and code fields, because the header already shows those two values. Both modes then
     * continue to the setValue calls below.
     */
    protected void editUi() {
        if (!isEdit) {
            fev_qlmc.setEnter(false, false);
            fev_qlbm.setEnter(false, false);
            fev_lxmc.setEnter(false, false);
            fev_lxbm.setEnter(false, false);
            fev_remark.setEnter(false, false);
            fsv_area.isSelect(false, false);
            fpv_center.setEnter(false);
            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            fev_qlmc.setVisibility(View.GONE);
            fev_qlbm.setVisibility(View.GONE);
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getBridgeName(), isEdit));
            tv_code.setText(StringUtil.strEmptyBackLine(info.getBridgeCode(), isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(), isEdit));
            infoItems.add(new InfoItemBean("省级补助总金额", StringUtil.strEmptyBackLine(info.getProvinceMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助总金额", StringUtil.strEmptyBackLine(info.getProvinceFinancial()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("省级财政补助下达金额", StringUtil.strEmptyBackLine(info.getBatchFinancial()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助下达文号", StringUtil.strEmptyBackLine(info.getBatchFinancialMark())));
            // A null canWork shows "-", 1 shows yes, and any other number, such as 0 or 2, shows
            // no.
            infoItems.add(new InfoItemBean("安排计划的当年是否具备开工条件", info.getCanWork() == null ? "-" : info.getCanWork() == 1 ? "是" : "否"));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));
        }
        // These lines run in both modes; the hidden name and code fields still receive values, and
        // getRequestMap reads them back.
        fev_qlmc.setValue(StringUtil.strEmptyBackLine(info.getBridgeName(), isEdit));
        fev_qlbm.setValue(StringUtil.strEmptyBackLine(info.getBridgeCode(), isEdit));
        // The path name field shows only the stored path name.
        fev_lxmc.setValue(StringUtil.strEmptyBackLine(info.getBridgePathName(), isEdit));
        fev_lxbm.setValue(StringUtil.strEmptyBackLine(info.getBridgePathCode(), isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit));
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName(), isEdit));
        fpv_center.setPile(StringUtil.strEmptyBackLine(info.getBridgePile(), isEdit), isEdit);
    }

    /**
     * Loads the area tree starting from the cached area id and level. onLoading and onShowBefore
     * open and close the loading dialog around the fetch, and the completion callback does
     * nothing.
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Limits the selectable levels to the range between the utility's default maximum and its
        // county maximum.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToCountyTabMax());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo info) {

            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_area:
                // After a pick, the field shows the spliced name, while the selection itself stays
                // in townPopUtil, where getRequestMap later reads it.
                townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                    @Override
                    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
                        fsv_area.setValue(townPopUtil.getSpliceAreaName());
                    }
                });
                break;
        }
    }

    /**
     * Joins the level-1 and level-2 names with no separator, so city "A" with county "B" sends
     * "AB". When neither level is selected, it sends null instead of an empty string. Each other
     * field passes through StringUtil.getStrEmptyBack, and the same map instance is returned for
     * the next fragment.
     */
    public Map getRequestMap(Map map) {
        TownInfo city = townPopUtil.getTownToLv(1);
        TownInfo county = townPopUtil.getTownToLv(2);
        StringBuffer cityName = new StringBuffer("");
        if (city != null) {
            cityName.append(city.getName());
        }
        if (county != null) {
            cityName.append(county.getName());
        }
        map.put("cityName", cityName.length() == 0 ? null : cityName.toString());
        map.put("bridgeName", StringUtil.getStrEmptyBack(fev_qlmc.getValue()));
        map.put("bridgeCode", StringUtil.getStrEmptyBack(fev_qlbm.getValue()));
        map.put("bridgePathName", StringUtil.getStrEmptyBack(fev_lxmc.getValue()));
        map.put("bridgePathCode", StringUtil.getStrEmptyBack(fev_lxbm.getValue()));
        map.put("bridgePile", StringUtil.getStrEmptyBack(fpv_center.getPile()));
        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));
        return map;
    }
}
