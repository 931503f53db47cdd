/*
 * Basic-information page of the project screen. It fills form rows from the ProBuildBean. In
 * detail mode it also locks the rows and shows a header with name, route code and time, plus a
 * list of subsidy and schedule items. An area picker built from the cached user area lets the user
 * choose city, county and town. The edit screen later calls getRequestMap, which writes the picked
 * area names and the text rows into the shared request map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.proBuild;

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
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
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

public class ProBuildInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_xmmc;
    protected FormEditextView fev_xmbm;
    protected FormEditextView fev_lxbm;
    protected FormSelectView fsv_area;
    protected FormEditextView fev_xmlc;
    protected FormEditextView fev_sjxzmc;
    protected FormEditextView fev_ejxzmc;
    protected FormEditextView fev_remark;
    protected ConstraintLayout cl_info;
    protected TextView tv_name;
    protected TextView tv_code;
    protected TextView tv_time;

    /**
     * Holds the area chosen in the picker. getRequestMap reads levels 1 to 3 from it, not the text
     * shown in fsv_area.
     */
    private AreaSelectPopUtil townPopUtil;
    protected RecyclerView rv_info;
    private InfoListItemAdapter infoAdapter;
    /**
     * Shared with InfoListItemAdapter. Rows are added only in detail mode.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();

    protected boolean isEdit;//是否可以编辑
    protected ProBuildBean info;




    /**
     * Used when the framework makes the fragment again. onCreate then restores isEdit and info
     * from the arguments.
     */
    public ProBuildInfoFragment() {
    }

    /**
     * State comes in through the constructor and is kept in the arguments. editUi reads isEdit and
     * info; without info the values stay empty.
     */
    public ProBuildInfoFragment(boolean isEdit, ProBuildBean info) {

        this.isEdit = isEdit;
        this.info = info;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isEdit", isEdit);
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
            info = getArguments().getParcelable("info");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_pro_build_edit_info;
    }


    @Override
    public void initFindView() {
        fev_xmmc=findView(R.id.fev_xmmc);
        fev_xmbm=findView(R.id.fev_xmbm);
        fev_lxbm=findView(R.id.fev_lxbm);
        fsv_area=findView(R.id.fsv_area);
        fev_xmlc=findView(R.id.fev_xmlc);
        fev_sjxzmc=findView(R.id.fev_sjxzmc);
        fev_ejxzmc=findView(R.id.fev_ejxzmc);
        fev_remark=findView(R.id.fev_remark);
        cl_info=findView(R.id.cl_info);
        tv_name=findView(R.id.tv_name);
        tv_code=findView(R.id.tv_code);
        tv_time=findView(R.id.tv_time);
        rv_info=findView(R.id.rv_info);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. editUi, called inside initView, fills infoItems before initRecycler
        // builds the adapter. townPopUtil also exists before any tap on the area row can reach
        // onClick.
        initView();
        initProvinceArea();
        initRecycler();
    }
    private void initView(){
        fsv_area.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void initRecycler(){
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, infoItems);
        rv_info.setAdapter(infoAdapter);
    };
    protected void editUi(){
        if (!isEdit){
            //详情UI 修改
            fev_xmmc.setEnter(false,false);
            fev_xmbm.setEnter(false,false);
            fev_lxbm.setEnter(false,false);
            fsv_area.isSelect(false,false);
            fev_xmlc.setEnter(false,false);
            fev_sjxzmc.setEnter(false,false);
            fev_ejxzmc.setEnter(false,false);
            fev_remark.setEnter(false,false);

            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            // Name and route code are shown in the header texts above, so their form rows are
            // hidden.
            fev_xmmc.setVisibility(View.GONE);
            fev_lxbm.setVisibility(View.GONE);
            // Without a bean, detail mode stops here, and the header, the list and the form rows
            // stay unset.
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName(),isEdit));
            tv_code.setText(StringUtil.strEmptyBackLine(info.getRdPathCode(),isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(),isEdit));
            // Rows appear in this order. The two money rows carry a unit; the others have none.
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));
        }
        // This runs in both modes. The project number row passes false in either mode, while the
        // other rows pass isEdit.
        fev_xmmc.setValue(StringUtil.strEmptyBackLine(info.getProjectName(),isEdit));
        fev_xmbm.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(),false));
        fev_lxbm.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(),isEdit));
        // The three names are joined with single spaces; for example, city "A", area "B" and town
        // "C" give "A B C".
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName()+" "+info.getAreaName()+" "+info.getTownName(),isEdit));
        fev_xmlc.setValue(StringUtil.strEmptyBackLine(info.getProjectMileage(),isEdit));
        fev_sjxzmc.setValue(StringUtil.strEmptyBackLine(info.getThreeTownName(),isEdit));
        fev_ejxzmc.setValue(StringUtil.strEmptyBackLine(info.getTwoTownName(),isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(),isEdit));

    }

    //初始化省市县乡级行政区域名称
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToTownTabMax());
        // The picker's minimum select level is 3, the same level getRequestMap reads for townName.
        townPopUtil.setSelectMinLevel(3);// 最小级
        // The area tree starts from the user's cached area id and level. The loading dialog shows
        // while it loads and closes just before the picker appears.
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
            public void onAreaInitComplete(TownInfo area) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_area:
                townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                    @Override
                    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
                        // Only the displayed text changes here. The chosen areas stay inside
                        // townPopUtil, where getRequestMap reads them.
                        fsv_area.setValue(townPopUtil.getSpliceAreaName());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Adds this page's fields to the map passed in and returns that same map, so the caller can
     * chain pages. A level that getTownToLv gives as null is sent as a null name. The project
     * number row is shown but never put into the map.
     */
    public Map getRequestMap(Map map){
        // Levels 1, 2 and 3 fill cityName, areaName and townName in that order.
        TownInfo city = townPopUtil.getTownToLv(1);
        TownInfo county = townPopUtil.getTownToLv(2);
        TownInfo town = townPopUtil.getTownToLv(3);
        map.put("cityName", city==null?null:city.getName());
        map.put("areaName", county==null?null:county.getName());
        map.put("townName", town==null?null:town.getName());
        map.put("projectName", StringUtil.getStrEmptyBack(fev_xmmc.getValue()));
        map.put("rdPathCode", StringUtil.getStrEmptyBack(fev_lxbm.getValue()));
        map.put("projectMileage", StringUtil.getStrEmptyBack(fev_xmlc.getValue()));// 项目里程
        map.put("threeTownName", StringUtil.getStrEmptyBack(fev_sjxzmc.getValue()));// 三级乡镇名称
        map.put("twoTownName", StringUtil.getStrEmptyBack(fev_ejxzmc.getValue()));// 二级乡镇名称
        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));// 备注
        return map;
    }

}
