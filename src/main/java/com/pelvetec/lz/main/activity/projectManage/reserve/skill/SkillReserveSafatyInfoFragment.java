/*
 * Turns one safety-facility record into two display lists and binds them to two RecyclerViews: a
 * flat list of label/value rows, and grouped lists of rows. init fills the lists through
 * updataInfo before initRecycle creates the adapters over them, so the adapters start with
 * populated data and need no change notification. A null record yields "--" placeholders.
 * Otherwise 1/other flags become yes/no strings, facility codes pass through the record's getAQSS,
 * and blank text or counts go through StringUtil.strEmptyBackLine.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoTypeAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyStatusInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.poi.InfoTypeItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:安防实施计划的路段信息
 */
public class SkillReserveSafatyInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private RecyclerView rvBasis, rvOther;

    /**
     * Both lists are created with the fragment and filled by updataInfo. The adapters keep these
     * exact references, so any later refill must change these instances, not replace them.
     */
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private List<InfoTypeItem> otherInfoItems = new ArrayList<>();

    private InfoListItemAdapter basisAdapter;
    private InfoTypeAdapter otherListItemAdapter;
    /**
     * This is null when the no-argument constructor is used, and updataInfo branches on that.
     */
    private SafatyStatusInfo skillInfo;


    public SkillReserveSafatyInfoFragment() {
    }

    public SkillReserveSafatyInfoFragment(SafatyStatusInfo skillInfo) {
        this.skillInfo = skillInfo;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_reserve_safaty_info;
    }

    @Override
    public void initFindView() {
        rvBasis = (RecyclerView) findView(R.id.rv_basis);
        rvOther = (RecyclerView) findView(R.id.rv_other);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters because initView fills basisInfoItems and otherInfoItems, and
        // initRecycle then wraps those already-filled lists in adapters.
        initView();
        initRecycle();
    }

    private void initView() {
        updataInfo();
    }

    private void initRecycle() {
        //基本信息
        basisAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, basisInfoItems);
        rvBasis.setAdapter(basisAdapter);
        //其他信息
        otherListItemAdapter = new InfoTypeAdapter(instance, R.layout.road_recycle_item_info_type, otherInfoItems);
        // The group expand toggle is hidden and every group is forced open, so the rows inside
        // each group are always visible.
        otherListItemAdapter.setShowOpen(false);
        otherListItemAdapter.setOpenStatus(true);
        rvOther.setAdapter(otherListItemAdapter);
    }

    private void updataInfo() {
        // With no record, each basis row gets a "--" value. This branch has no implementation-time
        // row, so the basis list has five rows instead of the six built from a real record.
        if (this.skillInfo == null) {
            basisInfoItems.add(new InfoItemBean("路段建设时间", "--"));
            basisInfoItems.add(new InfoItemBean("改建时间", "--"));
            basisInfoItems.add(new InfoItemBean("是否需要实施安防工程", "--"));
            basisInfoItems.add(new InfoItemBean("是否已实施安防工程", "--"));
            basisInfoItems.add(new InfoItemBean("是否事故多发路段", "--"));

            List<InfoItemBean> safetyItems = new ArrayList<>();
            safetyItems.add(new InfoItemBean("标志", "--"));
            safetyItems.add(new InfoItemBean("标线", "--"));
            safetyItems.add(new InfoItemBean("护栏", "--"));
            safetyItems.add(new InfoItemBean("减速带", "--"));
            safetyItems.add(new InfoItemBean("示警墩/桩", "--"));
            safetyItems.add(new InfoItemBean("限高设置", "--"));
            safetyItems.add(new InfoItemBean("限宽设施", "--"));
            safetyItems.add(new InfoItemBean("其他", "--"));
            InfoTypeItem itemsFirst = new InfoTypeItem("安全设施是否齐全", safetyItems);

            List<InfoItemBean> roadItems = new ArrayList<>();
            roadItems.add(new InfoItemBean("段上路口数", "--个"));
            roadItems.add(new InfoItemBean("路由共有减速带数量", "--个"));
            InfoTypeItem roadItemsFirst = new InfoTypeItem("平交路口情况", roadItems);
        } else {
            basisInfoItems.add(new InfoItemBean("路段建设时间", StringUtil.strEmptyBackLine(skillInfo.getNewlyBuilt())));
            basisInfoItems.add(new InfoItemBean("改建时间", StringUtil.strEmptyBackLine(skillInfo.getRebuild())));
            // Each flag is compared with exactly 1. Any other value, including 0 or an unexpected
            // code, displays the "no" string.
            basisInfoItems.add(new InfoItemBean("是否需要实施安防工程", skillInfo.getIsNeed() == 1 ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no)));
            basisInfoItems.add(new InfoItemBean("是否已实施安防工程", skillInfo.getAlreadyNeed() == 1 ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no)));
            // The label depends on getAlreadyNeed(): 1 shows the actual implementation time, and
            // any other value shows the planned time. Both labels read the same getImTime() value.
            basisInfoItems.add(new InfoItemBean(skillInfo.getAlreadyNeed() == 1 ? "实施时间" : "计划实施时间", StringUtil.strEmptyBackLine(skillInfo.getImTime())));
            basisInfoItems.add(new InfoItemBean("是否事故多发路段", skillInfo.getIsFault() == 1 ? CommonUtils.getResString(R.string.yes) : CommonUtils.getResString(R.string.no)));

            List<InfoItemBean> safetyItems = new ArrayList<>();
            // Each facility code is converted to display text by skillInfo.getAQSS. The "其他" row
            // is free text and goes through strEmptyBackLine instead.
            safetyItems.add(new InfoItemBean("标志", skillInfo.getAQSS(skillInfo.getSign())));
            safetyItems.add(new InfoItemBean("标线", skillInfo.getAQSS(skillInfo.getMarking())));
            safetyItems.add(new InfoItemBean("护栏", skillInfo.getAQSS(skillInfo.getGuardrail())));
            safetyItems.add(new InfoItemBean("减速带", skillInfo.getAQSS(skillInfo.getSpeedBump())));
            safetyItems.add(new InfoItemBean("示警墩/桩", skillInfo.getAQSS(skillInfo.getWarningPile())));
            safetyItems.add(new InfoItemBean("限高设置", skillInfo.getAQSS(skillInfo.getHeightLimit())));
            safetyItems.add(new InfoItemBean("限宽设施", skillInfo.getAQSS(skillInfo.getWidthLimit())));
            safetyItems.add(new InfoItemBean("其他", StringUtil.strEmptyBackLine(skillInfo.getOther())));
            InfoTypeItem itemsFirst = new InfoTypeItem("安全设施是否齐全", safetyItems);

            List<InfoItemBean> roadItems = new ArrayList<>();
            // A null count becomes "" before strEmptyBackLine, which avoids calling toString on
            // null. The unit "个" is passed as a separate argument here, while the null branch puts
            // it inside the value string "--个". For example, an intersection count of 3 gives the
            // value "3" with the unit "个".
            roadItems.add(new InfoItemBean("段上路口数",
                    StringUtil.strEmptyBackLine(skillInfo.getIntersection() == null ? "" : skillInfo.getIntersection().toString()), "个"));
            roadItems.add(new InfoItemBean("路由共有减速带数量",
                    StringUtil.strEmptyBackLine(skillInfo.getDeceleration() == null ? "" : skillInfo.getDeceleration().toString()), "个"));
            InfoTypeItem roadItemsFirst = new InfoTypeItem("平交路口情况", roadItems);

            // The groups are added in display order: safety facilities first, then intersection
            // details.
            otherInfoItems.add(itemsFirst);
            otherInfoItems.add(roadItemsFirst);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
