/*
 * Shows and edits the base information of a village build project held in a VillBuildBean. On init
 * the form views are looked up, the three yes/no selectors get their options, the area picker
 * starts loading, and editUi fills the fields from info. In read-only mode editUi also locks every
 * input, shows a summary header and a RecyclerView list of subsidy rows, and hides the separate
 * project name and route code rows. Tapping the area field opens the picker and writes its choice
 * back into that field. getRequestMap copies the picker's city, area and town names and the
 * current field values into the caller's map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.villBuild;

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
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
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

/**
 * isEdit and info are set only by the two-argument constructor; the no-argument one leaves them
 * false and null, which gives a read-only screen.
 */
public class VillBuildInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    protected VillBuildBean info;
    protected boolean isEdit;

    protected FormEditextView fev_xmmc;
    protected FormEditextView fev_xmbm;
    protected FormEditextView fev_lxbm;
    protected FormSelectView fsv_area;
    protected FormEditextView fev_xmlc;
    protected FormEditextView fev_zrc;
    protected FormSelectView fsv_sjld;
    protected FormSelectView fsv_ejld;
    protected FormSelectView fsv_ykqdl;
    protected FormEditextView fev_remark;
    protected FormEditextView fev_slyjgllc;

    protected ConstraintLayout cl_info;
    protected TextView tv_name;
    protected TextView tv_code;
    protected TextView tv_time;
    protected RecyclerView rv_info;

    /**
     * Created in initProvinceArea during init; onClick and getRequestMap both use it, so neither
     * works before init has run.
     */
    private AreaSelectPopUtil townPopUtil;
    /**
     * Filled only by editUi in read-only mode; the adapter built in initRecycler is given this
     * same list instance.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;

    public VillBuildInfoFragment() {
    }

    /**
     * editUi reads info during init; without info the values stay empty.
     */
    public VillBuildInfoFragment(boolean isEdit, VillBuildBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_vill_build_edit_info;
    }

    @Override
    public void initFindView() {
        fev_xmmc = (FormEditextView) findView(R.id.fev_xmmc);
        fev_xmbm = (FormEditextView) findView(R.id.fev_xmbm);
        fev_lxbm = (FormEditextView) findView(R.id.fev_lxbm);
        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        fev_xmlc = (FormEditextView) findView(R.id.fev_xmlc);
        fev_zrc = (FormEditextView) findView(R.id.fev_zrc);
        fsv_sjld = (FormSelectView) findView(R.id.fsv_sjld);
        fsv_ejld = (FormSelectView) findView(R.id.fsv_ejld);
        fsv_ykqdl = (FormSelectView) findView(R.id.fsv_ykqdl);
        fev_remark = (FormEditextView) findView(R.id.fev_remark);
        fev_slyjgllc = (FormEditextView) findView(R.id.fev_slyjgllc);

        cl_info = (ConstraintLayout) findView(R.id.cl_info);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_code = (TextView) findView(R.id.tv_code);
        tv_time = (TextView) findView(R.id.tv_time);
        rv_info = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // editUi runs inside initView, before initRecycler, so infoItems is already filled when
        // the adapter is created with it.
        initView();
        initProvinceArea();
        initRecycler();
    }

    private void initView() {
        // Taps on the area field reach onClick through the NoDoubleClickLisetener wrapper around
        // this fragment.
        fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        // These option texts are what the selectors return later, and getRequestMap puts them into
        // the map unchanged.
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
        // Read-only branch: locks the inputs, then fills the header and the subsidy list; the
        // setValue block after it runs in both modes.
        if (!isEdit) {
            fev_xmmc.setEnter(false, false);
            fev_xmbm.setEnter(false, false);
            fev_lxbm.setEnter(false, false);
            fsv_area.isSelect(false, false);
            fev_xmlc.setEnter(false, false);
            fev_zrc.setEnter(false, false);
            fsv_sjld.isSelect(false, false);
            fsv_ejld.isSelect(false, false);
            fsv_ykqdl.isSelect(false, false);
            fev_remark.setEnter(false, false);

            // The header's tv_name and tv_code show the project name and route code, so the form
            // rows fev_xmmc and fev_lxbm are hidden here.
            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            fev_xmmc.setVisibility(View.GONE);
            fev_lxbm.setVisibility(View.GONE);

            // With no info the header and list stay empty and the setValue block below is skipped
            // too.
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
            tv_code.setText(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(), isEdit));

            // Rows are added in this fixed order and each money row carries a ten-thousand-yuan
            // unit; the document-number and date rows have none.
            infoItems.add(new InfoItemBean("省级补助总金额", StringUtil.strEmptyBackLine(info.getProvinceMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助总金额", StringUtil.strEmptyBackLine(info.getProvinceFinancial()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("省级财政补助下达金额", StringUtil.strEmptyBackLine(info.getBatchFinancial()), "万元"));
            infoItems.add(new InfoItemBean("省级财政补助下达文号", StringUtil.strEmptyBackLine(info.getBatchFinancialMark())));
            // canWork null gives "-", 1 gives "是", and any other number gives "否"; for example 0
            // or 2 both show "否".
            infoItems.add(new InfoItemBean("安排计划的当年是否具备开工条件",
                    info.getCanWork() == null ? "-" : info.getCanWork() == 1 ? "是" : "否"));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));
        }

        // Runs in both modes, so hidden fields still get values; the project number below always
        // passes false instead of isEdit.
        fev_xmmc.setValue(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
        fev_xmbm.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        fev_lxbm.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit));
        // The three names are joined with single spaces before the helper sees them, e.g. city
        // "A", area "B", town "C" gives "A B C"; a null part becomes the text "null" through
        // string concatenation.
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName() + " " + info.getAreaName() + " " + info.getTownName(), isEdit));
        fev_xmlc.setValue(StringUtil.strEmptyBackLine(info.getProjectMileage(), isEdit));
        fev_zrc.setValue(StringUtil.strEmptyBackLine(info.getNatureMileage(), isEdit));
        fsv_sjld.setValue(StringUtil.strEmptyBackLine(info.getIsThree(), isEdit));
        fsv_ejld.setValue(StringUtil.strEmptyBackLine(info.getIsTwo(), isEdit));
        fsv_ykqdl.setValue(StringUtil.strEmptyBackLine(info.getOldCultivate(), isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit));
        fev_slyjgllc.setValue(StringUtil.strEmptyBackLine(info.getProvinceForestMileage(), isEdit));
    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // The tab range runs from the default maximum to the town level, and the minimum select
        // level of 3 matches the level getRequestMap reads as the town.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToTownTabMax());
        townPopUtil.setSelectMinLevel(3);
        // Starts from the cached area id and level; the loading dialog opened in onLoading is
        // closed in onShowBefore.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel()
                , new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onLoading() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onAreaInitComplete(TownInfo targetTown) {

                    }

                    @Override
                    public void onShowBefore() {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fsv_area) {
            townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                @Override
                public void onAreaSelect(List<List<TownInfo>> totalAreas, List<TownInfo> selectAreas) {
                    // Only the displayed text is set here; getRequestMap reads the picker's
                    // selected levels, not this text.
                    fsv_area.setValue(townPopUtil.getSpliceAreaName());
                }
            });
        }
    }

    /**
     * Adds entries to the given map and returns that same map. The area names come from picker
     * levels 1 to 3, each null when the picker has no town at that level; the text and yes/no
     * fields go through getStrEmptyBack.
     */
    public Map getRequestMap(Map map) {
        TownInfo cityTown = townPopUtil.getTownToLv(1);
        TownInfo areaTown = townPopUtil.getTownToLv(2);
        TownInfo townTown = townPopUtil.getTownToLv(3);
        map.put("cityName", cityTown == null ? null : cityTown.getName());
        map.put("areaName", areaTown == null ? null : areaTown.getName());
        map.put("townName", townTown == null ? null : townTown.getName());
        map.put("projectName", StringUtil.getStrEmptyBack(fev_xmmc.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fev_lxbm.getValue()));
        map.put("natureMileage", StringUtil.getStrEmptyBack(fev_zrc.getValue()));
        map.put("projectMileage", StringUtil.getStrEmptyBack(fev_xmlc.getValue()));
        map.put("isThree", StringUtil.getStrEmptyBack(fsv_sjld.getValue()));
        map.put("isTwo", StringUtil.getStrEmptyBack(fsv_ejld.getValue()));
        map.put("oldCultivate", StringUtil.getStrEmptyBack(fsv_ykqdl.getValue()));
        map.put("provinceForestMileage", StringUtil.getStrEmptyBack(fev_slyjgllc.getValue()));
        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));

        return map;
    }
}
