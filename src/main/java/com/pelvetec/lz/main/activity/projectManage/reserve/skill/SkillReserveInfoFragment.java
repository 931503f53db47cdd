/*
 * Read-only fragment that shows a record's basic status fields in one list and its
 * SkillReserveRoadInfo entries in a second list. Both data sets arrive through the constructor,
 * and a null entry list becomes empty. init fills basisInfoItems through updataInfo before
 * initRecycle creates the adapters, so both adapters receive lists that are already filled.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.adapter.projectManage.reserve.skill.SkillReserveInfoRoadAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveRoadInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SkillReserveInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    private RecyclerView rvBasis;//基础信息
    private RecyclerView rvOther;//养护储备信息


    private SkillStatusInfo skillInfo;


    /**
     * updataInfo fills this list and then passes the same instance to basisAdapter.
     */
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private List<SkillReserveRoadInfo> otherInfoItems;

    private InfoListItemAdapter basisAdapter;
    private SkillReserveInfoRoadAdapter otherListItemAdapter;

    @SuppressLint("ValidFragment")
    public SkillReserveInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public SkillReserveInfoFragment(SkillStatusInfo skillInfo, List<SkillReserveRoadInfo> otherInfoItems) {
        this.skillInfo = skillInfo;
        this.otherInfoItems = otherInfoItems;

        // Replacing null with an empty list means SkillReserveInfoRoadAdapter always receives a
        // list.
        if (otherInfoItems == null){
            this.otherInfoItems =new ArrayList<>();
        }
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_reserve_info;
    }

    @Override
    public void initFindView() {
        rvBasis = findView(R.id.rv_basis);
        rvOther = findView(R.id.rv_other);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // updataInfo must run before initRecycle, or basisAdapter would start from an empty list
        // and never be notified.
        initView();
        initRecycle();

    }

    private void initView() {
        updataInfo();
    }

    private void initRecycle() {
        basisAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, basisInfoItems);
        rvBasis.setAdapter(basisAdapter);

        otherListItemAdapter = new SkillReserveInfoRoadAdapter(instance, R.layout.road_recycle_item_pm_skill_reserve_info_road, otherInfoItems);
        rvOther.setAdapter(otherListItemAdapter);

    }

    private void updataInfo() {

        // A null status leaves the basic list empty, while the entry list is still shown.
        if (skillInfo == null) {
            return;
        }

        basisInfoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(skillInfo.getTownName())));
        basisInfoItems.add(new InfoItemBean("路线编号", StringUtil.strEmptyBackLine(skillInfo.getRdPathCode())));
        basisInfoItems.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine(skillInfo.getRdPathName())));
        // An empty distance shows "-". Otherwise the metre text is parsed with Float.valueOf and
        // passed to StringUtil.mToKM, with "km" as the unit. Non-numeric text throws
        // NumberFormatException.
        basisInfoItems.add(new InfoItemBean("路线里程",
                TextUtils.isEmpty(skillInfo.getDistance()) ? "-"
                        : "" + StringUtil.mToKM(Float.valueOf(skillInfo.getDistance())),
                "km"));
        // Same conversion as the route distance, with the empty test written the other way round.
        basisInfoItems.add(new InfoItemBean("养护里程",
                !TextUtils.isEmpty(skillInfo.getMaintainDistance()) ? "" + StringUtil.mToKM(Float.valueOf(skillInfo.getMaintainDistance())) : "-",
                "km"));
        basisInfoItems.add(new InfoItemBean("评定年度", StringUtil.strEmptyBackLine(skillInfo.getEvaluateYear())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
