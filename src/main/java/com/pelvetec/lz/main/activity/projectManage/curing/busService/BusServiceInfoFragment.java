/*
 * Shows and edits a station's basic details: project name, project number, construction content,
 * area and remark. In edit mode these are inputs prefilled from the record. In read-only mode they
 * are locked, and a header plus a labelled list of subsidy and schedule values replace the name
 * and area inputs. The area comes from a selection popup initialised for the cached area id and
 * level, and getRequestMap reads levels 1 to 3 back from that popup together with the text inputs.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.busService;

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
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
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

public class BusServiceInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected ConstraintLayout cl_info;
    protected TextView tv_name;
    protected TextView tv_code;
    protected TextView tv_time;
    protected RecyclerView rv_info;
    protected FormEditextView fev_xmmc;
    protected FormEditextView fev_xmbm;
    protected FormEditextView fev_jsnr;
    protected FormSelectView fsv_area;
    protected FormEditextView fev_remark;
    /**
     * Holds the area picked in the popup; getRequestMap reads levels 1 to 3 from it, so
     * initProvinceArea must have run before that call.
     */
    private AreaSelectPopUtil townPopUtil;
    protected boolean isEdit;
    protected BusServiceBean info;
    private InfoListItemAdapter infoAdapter;
    /**
     * Backing list for infoAdapter; editUi fills it in read-only mode before initRecycler hands it
     * to the adapter.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();

    /**
     * Used when the system recreates the fragment; isEdit then stays false and info null.
     */
    public BusServiceInfoFragment() {
    }

    public BusServiceInfoFragment(boolean isEdit, BusServiceBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bus_service_edit_info;
    }

    @Override
    public void initFindView() {
        fev_xmmc = findView(R.id.fev_xmmc);
        fev_xmbm = findView(R.id.fev_xmbm);
        fev_jsnr = findView(R.id.fev_jsnr);
        fsv_area = findView(R.id.fsv_area);
        fev_remark = findView(R.id.fev_remark);
        cl_info = findView(R.id.cl_info);
        tv_name = findView(R.id.tv_name);
        tv_code = findView(R.id.tv_code);
        tv_time = findView(R.id.tv_time);
        rv_info = findView(R.id.rv_info);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: editUi, run from initView, fills infoItems before initRecycler builds the
        // adapter on that list.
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

    protected void editUi() {
        // Read-only mode locks every input, shows the header and the info list, and hides the name
        // and area inputs whose values the header already shows.
        if (!isEdit) {
            fev_xmmc.setEnter(false, false);
            fev_xmbm.setEnter(false, false);
            fev_jsnr.setEnter(false, false);
            fsv_area.isSelect(false, false);
            fev_remark.setEnter(false, false);
            cl_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.VISIBLE);
            fev_xmmc.setVisibility(View.GONE);
            fsv_area.setVisibility(View.GONE);

            // Without a record, the header and the info list stay empty.
            if (info == null) {
                return;
            }
            tv_name.setText(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
            // The area is shown as the city, area and town names joined by single spaces, for
            // example "A B C".
            tv_code.setText(StringUtil.strEmptyBackLine(info.getCityName() + " " + info.getAreaName() + " " + info.getTownName(), isEdit));
            tv_time.setText(StringUtil.strEmptyBackLine(info.getCreatTime(), isEdit));

            // Five rows: total and issued subsidy amounts in 万元, the issuing document number, and
            // the planned or actual start and end times.
            infoItems.add(new InfoItemBean("车购税补助总金额", StringUtil.strEmptyBackLine(info.getCarMoney()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达金额", StringUtil.strEmptyBackLine(info.getBatchCar()), "万元"));
            infoItems.add(new InfoItemBean("车购税补助下达文号", StringUtil.strEmptyBackLine(info.getBatchCarMark())));
            infoItems.add(new InfoItemBean("计划开工/开工时间", StringUtil.strEmptyBackLine(info.getStartWorkTime())));
            infoItems.add(new InfoItemBean("计划完工/完工时间", StringUtil.strEmptyBackLine(info.getEndWorkTime())));

        }
        fev_xmmc.setValue(StringUtil.strEmptyBackLine(info.getProjectName(), isEdit));
        // The project number is formatted with the flag fixed to false in both modes, and
        // getRequestMap does not write it back.
        fev_xmbm.setValue(StringUtil.strEmptyBackLine(info.getProjectNumber(), false));
        fev_jsnr.setValue(StringUtil.strEmptyBackLine(info.getBuildScale(), isEdit));
        fsv_area.setValue(StringUtil.strEmptyBackLine(info.getCityName() + " " + info.getAreaName() + " " + info.getTownName(), isEdit));
        fev_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit));
    }


    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // The popup offers tabs from the default top level down to town, and the minimum select
        // level is set to 3, matching the three levels getRequestMap reads.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getToTownTabMax());
        townPopUtil.setSelectMinLevel(3);
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                // The loading dialog shown while areas load is dismissed in onShowBefore, just
                // before the popup appears.
                showLoadingDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo countInfo) {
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
                townPopUtil.show(new AreaSelectPopupwindow.AreaSelectListner() {
                    @Override
                    public void onAreaSelect(List<List<TownInfo>> areaList, List<TownInfo> selectAreas) {
                        // Only the displayed text changes here; the selected levels stay in
                        // townPopUtil for getRequestMap.
                        fsv_area.setValue(townPopUtil.getSpliceAreaName());
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * Adds this tab's fields to map and returns it. Area names come only from townPopUtil's
     * selection, not from the text in fsv_area, and an unselected level puts its key with a null
     * value.
     */
    public Map<String, Object> getRequestMap(Map<String, Object> map) {
        TownInfo cityInfo = townPopUtil.getTownToLv(1);
        TownInfo countInfo = townPopUtil.getTownToLv(2);
        TownInfo townInfo = townPopUtil.getTownToLv(3);
        map.put("cityName", cityInfo == null ? null : cityInfo.getName());
        map.put("areaName", countInfo == null ? null : countInfo.getName());
        map.put("townName", townInfo == null ? null : townInfo.getName());
        map.put("projectName", StringUtil.getStrEmptyBack(fev_xmmc.getValue()));
        // The value shown from buildScale is sent under the key buildScale.
        map.put("buildScale", StringUtil.getStrEmptyBack(fev_jsnr.getValue()));
        map.put("remark", StringUtil.getStrEmptyBack(fev_remark.getValue()));
        return map;
    }

}
