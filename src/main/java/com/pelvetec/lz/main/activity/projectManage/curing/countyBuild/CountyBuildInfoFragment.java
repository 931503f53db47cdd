/*
 * Shows the basic-information tab of a build record: in edit mode as editable form fields, in view
 * mode as read-only fields under a header and a list of summary rows. The area field is backed by
 * an area-picker helper, which is loaded with the user's default area when the fragment
 * initialises. The host activity calls getRequestMap to collect this tab's values into its save
 * request. Both that method and the area click depend on the picker that init creates.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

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
import com.pelvetec.lz.model.peojectManage.curing.BuildBean;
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

public class CountyBuildInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected BuildBean info;
    protected boolean isEdit;

    private AreaSelectPopUtil townPopUtil;

    protected FormEditextView fev_xmmc, fev_xmbm,
            fev_lxbm, fev_xmlc, fev_gydw,
            fev_remark;
    protected FormSelectView fsv_area,
            fsv_sjld, fsv_ejld, fsv_ykqdl;

    protected ConstraintLayout cl_info;
    protected TextView tv_name, tv_code, tv_time;
    protected RecyclerView rv_info;

    private InfoListItemAdapter infoAdapter;

    private List<InfoItemBean> infoItems = new ArrayList<>();

    /**
     * When the system recreates a fragment it uses this constructor, which leaves isEdit false and
     * info null; editUi then stops at its null check and no record is shown.
     */
    public CountyBuildInfoFragment() {
    }

    public CountyBuildInfoFragment(boolean isEdit, BuildBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_county_build_edit_info;
    }

    @Override
    public void initFindView() {
        fev_xmmc = (FormEditextView) findView(R.id.fev_xmmc);
        fev_xmbm = (FormEditextView) findView(R.id.fev_xmbm);
        fev_lxbm = (FormEditextView) findView(R.id.fev_lxbm);
        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        fev_xmlc = (FormEditextView) findView(R.id.fev_xmlc);
        fev_gydw = (FormEditextView) findView(R.id.fev_gydw);
        fsv_sjld = (FormSelectView) findView(R.id.fsv_sjld);
        fsv_ejld = (FormSelectView) findView(R.id.fsv_ejld);
        fsv_ykqdl = (FormSelectView) findView(R.id.fsv_ykqdl);
        fev_remark = (FormEditextView) findView(R.id.fev_remark);

        cl_info = (ConstraintLayout) findView(R.id.cl_info);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_code = (TextView) findView(R.id.tv_code);
        tv_time = (TextView) findView(R.id.tv_time);
        rv_info = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView fills infoItems before initRecycler hands that same list to
        // the adapter, and initProvinceArea creates townPopUtil, which the area click and
        // getRequestMap both use.
        initView();
        initProvinceArea();
        initRecycler();
    }

    private void initView() {
        fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));

        // The three select fields use the same two-entry list, and getRequestMap sends whichever
        // entry is chosen as text.
        fsv_sjld.setDataList(new String[]{"是", "否"});
        fsv_ejld.setDataList(new String[]{"是", "否"});
        fsv_ykqdl.setDataList(new String[]{"是", "否"});
        editUi();
    }

    private void initRecycler() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rv_info.setAdapter(infoAdapter);
    }

    protected void editUi() {
        // View mode locks every field, then shows the header and list. It hides the name and
        // route-code fields because tv_name and tv_code already show those values.
        if (!isEdit) {
            fev_xmmc.setEnter(false, false);
            fev_xmbm.setEnter(false, false);
            fev_lxbm.setEnter(false, false);
            fsv_area.isSelect(false, false);
            fev_xmlc.setEnter(false, false);
            fev_gydw.setEnter(false, false);
            fsv_sjld.isSelect(false, false);
            fsv_ejld.isSelect(false, false);
            fsv_ykqdl.isSelect(false, false);
            fev_remark.setEnter(false, false);

            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            fev_xmmc.setVisibility(View.GONE);
            fev_lxbm.setVisibility(View.GONE);

            // Only view mode checks for a null record; when info is null, the header, the list and
            // the shared field values below are all left unfilled.
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
            tv_code.setText(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(), isEdit));
            // Each row takes a label, a value and an optional unit; the money rows add a unit,
            // while the number and code rows pass none.
            infoItems.add(new InfoItemBean("项目编码", StringUtil.strEmptyBackLine(info.getProjectNumber())));
            infoItems.add(new InfoItemBean("省级补助总金额", StringUtil.strEmptyBackLine(info.getProvinceMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助总金额", StringUtil.strEmptyBackLine(info.getProvinceFinancial()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("省级财政补助下达金额", StringUtil.strEmptyBackLine(info.getBatchFinancial()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助下达文号", StringUtil.strEmptyBackLine(info.getBatchFinancialMark())));
            // A null canWork shows a dash, 1 shows the first label of the two-choice pair, and any
            // other value, such as 0 or 2, shows the second.
            infoItems.add(new InfoItemBean("安排计划的当年是否具备开工条件", info.getCanWork() == null ? "-" : info.getCanWork() == 1 ? "是" : "否"));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));
        }

        // Both modes reach these assignments. In edit mode they prefill the editable fields, and
        // in view mode they fill the locked ones.
        fev_xmmc.setValue(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
        // Unlike the other fields, the project number is always formatted with false instead of
        // isEdit, so it looks the same in both modes.
        fev_xmbm.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        fev_lxbm.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
        // City, area and town names are joined with single spaces into one display string.
        // getRequestMap does not read this text back; it reads the names from the picker.
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName() + " " + info.getAreaName() + " " + info.getTownName(), isEdit));
        fev_xmlc.setValue(StringUtil.strEmptyBackLine(info.getProjectMileage(), isEdit));
        fev_gydw.setValue(StringUtil.strEmptyBackLine(info.getCustodyUnit(), isEdit));
        fsv_sjld.setValue(StringUtil.strEmptyBackLine(info.getIsThree(), isEdit));
        fsv_ejld.setValue(StringUtil.strEmptyBackLine(info.getIsTwo(), isEdit));
        fsv_ykqdl.setValue(StringUtil.strEmptyBackLine(info.getOldCultivate(), isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit));
    }

    /**
     * 初始化当前默认区域
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToTownTabMax());
        // The minimum select level is 3, and 3 is also the deepest level that getRequestMap reads
        // back, as the town.
        townPopUtil.setSelectMinLevel(3);
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                // A loading dialog covers the wait while the default area data loads, and
                // onShowBefore closes it before the picker appears.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo info) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_area:
                townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                    @Override
                    public void onAreaSelect(List<List<TownInfo>> list, List<TownInfo> selectTownList) {
                        // Only the display text changes here; the selected city, area and town
                        // stay in townPopUtil until getRequestMap reads them.
                        fsv_area.setValue(townPopUtil.getSpliceAreaName());
                    }
                });
                break;
        }
    }

    /**
     * Writes this tab's values into the caller's map and returns that same map, so the activity
     * can chain one tab's call after another.
     */
    public Map getRequestMap(Map map) {
        // Levels 1 to 3 give the city, area and town. A level with no town gives a null name,
        // which is still put into the map under its key.
        TownInfo city = townPopUtil.getTownToLv(1);
        TownInfo area = townPopUtil.getTownToLv(2);
        TownInfo town = townPopUtil.getTownToLv(3);
        map.put("cityName", city == null ? null : city.getName());
        map.put("areaName", area == null ? null : area.getName());
        map.put("townName", town == null ? null : town.getName());
        // Each text value goes through getStrEmptyBack, so the map gets that helper's form of the
        // field's current value and not the raw display text.
        map.put("projectName", StringUtil.getStrEmptyBack(fev_xmmc.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fev_lxbm.getValue()));

        map.put("custodyUnit", StringUtil.getStrEmptyBack(fev_gydw.getValue()));

        map.put("projectMileage", StringUtil.getStrEmptyBack(fev_xmlc.getValue()));

        map.put("isThree", StringUtil.getStrEmptyBack(fsv_sjld.getValue()));

        map.put("isTwo", StringUtil.getStrEmptyBack(fsv_ejld.getValue()));

        map.put("oldCultivate", StringUtil.getStrEmptyBack(fsv_ykqdl.getValue()));

        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));
        return map;
    }
}
