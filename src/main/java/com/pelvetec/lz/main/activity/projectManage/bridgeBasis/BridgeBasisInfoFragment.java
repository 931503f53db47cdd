/*
 * Shows one bridge's stored details read-only: three header texts, a flat RecyclerView of labelled
 * values and a second RecyclerView of titled groups of values. The bridge arrives through the
 * constructor, which also stores it in the arguments Bundle, and onCreate reads it back from
 * there. In init, updataInfo first fills the two list fields from the bridge, then initRecycle
 * builds the adapters on those same list objects. updataInfo writes to the text views, so
 * initFindView must have run before init. Because the lists are filled before the adapters exist,
 * no change notification is issued.
 */
package com.pelvetec.lz.main.activity.projectManage.bridgeBasis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.adapter.infocollect.poi.InfoTypeAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.poi.InfoTypeItem;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one bridge's basic information; it implements the no-double-click listener, but
 * onClick acts on no view id.
 */
public class BridgeBasisInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private TextView tvBridgeName;
    private TextView tvYear;
    private TextView tvBridgeCode;
    private RecyclerView rvBasis;
    private RecyclerView rvOther;

    private InfoListItemAdapter basisAdapter;
    /**
     * Rows for the flat list, filled once by updataInfo and passed as-is to basisAdapter.
     */
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private InfoTypeAdapter otherListItemAdapter;
    /**
     * Nine titled groups for the lower list, in display order, passed as-is to
     * otherListItemAdapter.
     */
    private List<InfoTypeItem> otherInfoItems = new ArrayList<>();
    /**
     * Source of every displayed value; stays null if the fragment has neither a constructor
     * argument nor a "bridgeInfo" entry in its arguments.
     */
    private BridgeBasisInfo bridgeInfo;


    /**
     * Keeps the bridge in a field and in the arguments Bundle, so a fragment the framework
     * rebuilds gets it back in onCreate.
     */
    public BridgeBasisInfoFragment(BridgeBasisInfo bridgeInfo) {
        this.bridgeInfo = bridgeInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("bridgeInfo", bridgeInfo);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            // The key must match the one used in the constructor's putParcelable, or this returns
            // null and nothing is shown.
            bridgeInfo = getArguments().getParcelable("bridgeInfo");
        }
    }

    /**
     * Leaves bridgeInfo null until onCreate reads the arguments, if any were set.
     */
    public BridgeBasisInfoFragment() {
    }


    @Override
    public int setContentViewId() {
        // Layout whose ids initFindView looks up; the five ids there must exist in it.
        return R.layout.road_fragment_pm_beidge_basis_info;
    }

    @Override
    public void initFindView() {
        tvBridgeName = findView(R.id.tv_bridge_name);
        tvYear = findView(R.id.tv_year);
        tvBridgeCode = findView(R.id.tv_bridge_code);
        rvBasis = findView(R.id.rv_basis);
        rvOther = findView(R.id.rv_other);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView fills the lists that initRecycle then hands to the adapters. The
        // lists are never cleared, so running updataInfo a second time would append a duplicate
        // set of rows.
        initView();
        initRecycle();
    }

    private void initView() {
        updataInfo();
    }

    private void initRecycle() {
        // Both adapters receive the field lists themselves, each with its own row layout.
        basisAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, basisInfoItems);
        rvBasis.setAdapter(basisAdapter);

        otherListItemAdapter = new InfoTypeAdapter(instance, R.layout.road_recycle_item_info_type, otherInfoItems);
        rvOther.setAdapter(otherListItemAdapter);
    }

    private void updataInfo() {
        // bridgeInfo is null when the no-arg constructor is used without arguments (a fragment
        // Android recreates gets it back from its arguments in onCreate). The three header texts
        // then keep their layout values and both lists stay empty.
        if (bridgeInfo == null) {
            return;
        }

        // Header values are set directly, without the StringUtil.strEmptyBackLine pass that every
        // list value below goes through.
        tvBridgeName.setText(bridgeInfo.getBridgeName());
        tvYear.setText(bridgeInfo.getYear());
        tvBridgeCode.setText(bridgeInfo.getBridgeCode());

        // Eight flat rows in fixed order; each is a label paired with the bridge value after
        // StringUtil.strEmptyBackLine.
        basisInfoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(bridgeInfo.getTownName())));
        // The pile value is first formatted by MapUtils.pileFormat and only then passed to
        // StringUtil.strEmptyBackLine.
        basisInfoItems.add(new InfoItemBean("桥梁中心桩号",
                StringUtil.strEmptyBackLine(MapUtils.pileFormat(bridgeInfo.getBridgePile()))));
        basisInfoItems.add(new InfoItemBean("设计负荷", StringUtil.strEmptyBackLine(bridgeInfo.getDesignLoad())));
        basisInfoItems.add(new InfoItemBean("通航等级", StringUtil.strEmptyBackLine(bridgeInfo.getNavigationLevel())));
        basisInfoItems.add(new InfoItemBean("抗震等级", StringUtil.strEmptyBackLine(bridgeInfo.getAntiSeismic())));
        basisInfoItems.add(new InfoItemBean("收费性质", StringUtil.strEmptyBackLine(bridgeInfo.getChargeProperties())));
        basisInfoItems.add(new InfoItemBean("跨越地物", StringUtil.strEmptyBackLine(bridgeInfo.getSpanName())));
        basisInfoItems.add(new InfoItemBean("跨越地物名称", StringUtil.strEmptyBackLine(bridgeInfo.getSpanObject())));

        // Each group follows the same pattern: build a list of InfoItemBean rows, then wrap it in
        // an InfoTypeItem with a group title.
        List<InfoItemBean> lineInfos = new ArrayList<>();
        lineInfos.add(new InfoItemBean("路线编号", StringUtil.strEmptyBackLine(bridgeInfo.getRdPathCode())));
        lineInfos.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine(bridgeInfo.getRdPathName())));
        lineInfos.add(new InfoItemBean("技术等级", StringUtil.strEmptyBackLine(bridgeInfo.getTechGrade())));
        InfoTypeItem line = new InfoTypeItem("所属路线情况", lineInfos);
        List<InfoItemBean> lengthInfos = new ArrayList<>();
        // The three-argument InfoItemBean adds a unit text after the value; here it is metres, and
        // the span combination row uses the compound "孔*米".
        lengthInfos.add(new InfoItemBean("桥梁全长", StringUtil.strEmptyBackLine(bridgeInfo.getBridgeLength()), "米"));
        lengthInfos.add(new InfoItemBean("跨径总长", StringUtil.strEmptyBackLine(bridgeInfo.getSpanLength()), "米"));
        lengthInfos.add(new InfoItemBean("单孔最大跨径", StringUtil.strEmptyBackLine(bridgeInfo.getMaxSpan()), "米"));
        lengthInfos.add(new InfoItemBean("跨径组合", StringUtil.strEmptyBackLine(bridgeInfo.getSpanCombination()), "孔*米"));

        InfoTypeItem length = new InfoTypeItem("桥长", lengthInfos);
        List<InfoItemBean> widthInfos = new ArrayList<>();
        // Width rows also carry the metre unit, like the length rows above.
        widthInfos.add(new InfoItemBean("桥梁全宽", StringUtil.strEmptyBackLine(bridgeInfo.getBridgeWidth()), "米"));
        widthInfos.add(new InfoItemBean("桥面净宽", StringUtil.strEmptyBackLine(bridgeInfo.getSpanWidth()), "米"));

        InfoTypeItem width = new InfoTypeItem("桥宽", widthInfos);
        List<InfoItemBean> typeInfos = new ArrayList<>();
        typeInfos.add(new InfoItemBean("按跨径分类", StringUtil.strEmptyBackLine(bridgeInfo.getSpanClassify())));
        typeInfos.add(new InfoItemBean("按使用年限分类", StringUtil.strEmptyBackLine(bridgeInfo.getYearClassify())));
        InfoTypeItem type = new InfoTypeItem("桥梁分类", typeInfos);
        List<InfoItemBean> newStatusInfos = new ArrayList<>();
        // The current-status group is the largest, with nine rows.
        newStatusInfos.add(new InfoItemBean("上部结构形式", StringUtil.strEmptyBackLine(bridgeInfo.getSuperstructureType())));
        newStatusInfos.add(new InfoItemBean("病害内容", StringUtil.strEmptyBackLine(bridgeInfo.getDisease())));
        newStatusInfos.add(new InfoItemBean("桥梁上部结构类型", StringUtil.strEmptyBackLine(bridgeInfo.getSuperstructureGenre())));
        newStatusInfos.add(new InfoItemBean("桥墩类", StringUtil.strEmptyBackLine(bridgeInfo.getPierType())));
        newStatusInfos.add(new InfoItemBean("墩台防撞设施类型", StringUtil.strEmptyBackLine(bridgeInfo.getPierAnticollision())));
        newStatusInfos.add(new InfoItemBean("是否互通立", StringUtil.strEmptyBackLine(bridgeInfo.getIsInterchange())));
        newStatusInfos.add(new InfoItemBean("当前主要病害部位", StringUtil.strEmptyBackLine(bridgeInfo.getDiseasePart())));
        newStatusInfos.add(new InfoItemBean("所在位", StringUtil.strEmptyBackLine(bridgeInfo.getLocation())));
        newStatusInfos.add(new InfoItemBean("是否宽路窄桥", StringUtil.strEmptyBackLine(bridgeInfo.getIsWidth())));
        InfoTypeItem newStatus = new InfoTypeItem("桥梁现状", newStatusInfos);

        List<InfoItemBean> happenInfos = new ArrayList<>();
        // Construction group: four responsible units followed by the build year and the opening
        // date.
        happenInfos.add(new InfoItemBean("建设单位", StringUtil.strEmptyBackLine(bridgeInfo.getDevelopmentUnit())));
        happenInfos.add(new InfoItemBean("设计单位", StringUtil.strEmptyBackLine(bridgeInfo.getDesignUnit())));
        happenInfos.add(new InfoItemBean("施工单位", StringUtil.strEmptyBackLine(bridgeInfo.getBuildUnit())));
        happenInfos.add(new InfoItemBean("监理单位", StringUtil.strEmptyBackLine(bridgeInfo.getSupervisorUnit())));
        happenInfos.add(new InfoItemBean("修建年度", StringUtil.strEmptyBackLine(bridgeInfo.getBuildTime())));
        happenInfos.add(new InfoItemBean("建成通车日期", StringUtil.strEmptyBackLine(bridgeInfo.getOperationTime())));
        InfoTypeItem happen = new InfoTypeItem("建设情况", happenInfos);

        List<InfoItemBean> manageInfos = new ArrayList<>();
        // Maintenance group: the custody and supervising units plus a unit-nature code, all shown
        // as stored.
        manageInfos.add(new InfoItemBean("管养单位", StringUtil.strEmptyBackLine(bridgeInfo.getCustodyUnit())));
        manageInfos.add(new InfoItemBean("监管单位", StringUtil.strEmptyBackLine(bridgeInfo.getSuperviseUnit())));
        manageInfos.add(new InfoItemBean("单位性质代码", StringUtil.strEmptyBackLine(bridgeInfo.getCustodyNumber())));
        InfoTypeItem manage = new InfoTypeItem("养护管理情况", manageInfos);

        List<InfoItemBean> skillInfos = new ArrayList<>();
        // Rating group: grade, date and rating unit, shown as stored.
        skillInfos.add(new InfoItemBean("评定等级", StringUtil.strEmptyBackLine(bridgeInfo.getRating())));
        skillInfos.add(new InfoItemBean("评定日期", StringUtil.strEmptyBackLine(bridgeInfo.getRatingTime())));
        skillInfos.add(new InfoItemBean("评定单位", StringUtil.strEmptyBackLine(bridgeInfo.getRatingUnit())));
        InfoTypeItem skill = new InfoTypeItem("技术评定情况", skillInfos);

        List<InfoItemBean> nearInfos = new ArrayList<>();
        // Latest-rebuild group: six rows ending with the subsidy flag.
        nearInfos.add(new InfoItemBean("改造年度", StringUtil.strEmptyBackLine(bridgeInfo.getRemouldTime())));
        nearInfos.add(new InfoItemBean("完工日期", StringUtil.strEmptyBackLine(bridgeInfo.getCompletionTime())));
        nearInfos.add(new InfoItemBean("改造部位", StringUtil.strEmptyBackLine(bridgeInfo.getRemouldPart())));
        nearInfos.add(new InfoItemBean("工程性质", StringUtil.strEmptyBackLine(bridgeInfo.getProjectNature())));
        nearInfos.add(new InfoItemBean("改造施工单位", StringUtil.strEmptyBackLine(bridgeInfo.getRemouldUnit())));
        nearInfos.add(new InfoItemBean("是否部补助项目", StringUtil.strEmptyBackLine(bridgeInfo.getIsSubsidy())));
        InfoTypeItem near = new InfoTypeItem("最近一次改造情况", nearInfos);


        // The order of these adds is the order the groups appear in rvOther: route, length, width,
        // classification, status, construction, maintenance, rating, latest rebuild.
        otherInfoItems.add(line);
        otherInfoItems.add(length);
        otherInfoItems.add(width);
        otherInfoItems.add(type);
        otherInfoItems.add(newStatus);
        otherInfoItems.add(happen);
        otherInfoItems.add(manage);
        otherInfoItems.add(skill);
        otherInfoItems.add(near);

    }


    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so every click ends with no action; handling for a
        // view goes in a new case here.
        switch (v.getId()) {

            default:
                break;
        }
    }
}
