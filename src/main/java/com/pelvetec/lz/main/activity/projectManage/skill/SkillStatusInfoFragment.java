/*
 * Shows one road's technical status record as a header of three text views plus two lists: a flat
 * list of label/value rows and a list of titled groups of such rows. The record arrives through
 * the constructor and is read once, during init. init first fills both backing lists from the
 * record, then builds the two adapters around those same list objects. Without a record, both
 * lists stay empty and the header views keep their layout text.
 */
package com.pelvetec.lz.main.activity.projectManage.skill;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.poi.InfoTypeItem;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SkillStatusInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    private TextView tvLineName;//路线名称
    private TextView tvYear;//评定年份
    private TextView tvLineCode;//路线编码
    private RecyclerView rvBasis;
    private RecyclerView rvOther;
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private List<InfoTypeItem> otherInfoItems = new ArrayList<>();
    private InfoListItemAdapter basisAdapter;
    private InfoTypeAdapter otherListItemAdapter;
    /**
     * Source of every header text and row; it is null when the no-argument constructor is used,
     * and then updataInfo does nothing.
     */
    private SkillStatusInfo skillInfo;

    public SkillStatusInfoFragment() {
    }

    /**
     * Only stores the record; nothing is read from it until init runs.
     */
    public SkillStatusInfoFragment(SkillStatusInfo skillInfo) {
        this.skillInfo = skillInfo;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_status_info;
    }

    @Override
    public void initFindView() {
        tvLineName = findView(R.id.tv_bridge_name);
        tvYear = findView(R.id.tv_year);
        tvLineCode = findView(R.id.tv_bridge_code);
        rvBasis = findView(R.id.rv_basis);
        rvOther = findView(R.id.rv_other);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initRecycle, so basisInfoItems and otherInfoItems already hold their rows
        // when the adapters are created with them; no notify call follows either step.
        initView();
        initRecycle();
    }

    private void initView() {
        updataInfo();
    }

    private void initRecycle() {
        basisAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, basisInfoItems);
        rvBasis.setAdapter(basisAdapter);

        otherListItemAdapter = new InfoTypeAdapter(instance, R.layout.road_recycle_item_info_type, otherInfoItems);
        otherListItemAdapter.setShowOpen(false);
        otherListItemAdapter.setOpenStatus(true);
        rvOther.setAdapter(otherListItemAdapter);
    }

    private void updataInfo() {
        // Returns before touching any view, so a fragment without a record shows empty lists.
        if (skillInfo == null) {
            return;
        }
        // Header texts come straight from the record's getters, without the empty-value
        // substitution used for the rows below.
        tvLineName.setText(skillInfo.getRdPathName());
        tvYear.setText(skillInfo.getEvaluateYear());
        tvLineCode.setText(skillInfo.getRdPathCode());

        basisInfoItems.add(new InfoItemBean("\u884c\u653f\u533a\u5212", StringUtil.strEmptyBackLine(skillInfo.getTownName())));
        // Each of the three distance rows shows "-" when its string is null or empty, since
        // TextUtils.isEmpty covers both. Otherwise the string is parsed with Float.valueOf, passed
        // through StringUtil.mToKM, turned into text by appending an empty string, and shown with
        // the unit "km". A non-numeric string makes Float.valueOf throw NumberFormatException,
        // which is not caught here.
        basisInfoItems.add(new InfoItemBean("\u8def\u7ebf\u91cc\u7a0b",
                TextUtils.isEmpty(skillInfo.getDistance()) ? "-" : StringUtil.mToKM(Float.valueOf(skillInfo.getDistance())) + "", "km"));
        basisInfoItems.add(new InfoItemBean("\u517b\u62a4\u91cc\u7a0b",
                TextUtils.isEmpty(skillInfo.getMaintainDistance()) ? "-" : StringUtil.mToKM(Float.valueOf(skillInfo.getMaintainDistance())) + "", "km"));
        basisInfoItems.add(new InfoItemBean("\u8def\u7ebf\u957f\u5ea6",
                TextUtils.isEmpty(skillInfo.getLength()) ? "-" : StringUtil.mToKM(Float.valueOf(skillInfo.getLength())) + "", "km"));

        // The remaining rows pass each raw value through StringUtil.strEmptyBackLine; after one
        // call basisInfoItems holds fourteen rows in this fixed order.
        basisInfoItems.add(new InfoItemBean("\u517b\u62a4\u7c7b\u578b", StringUtil.strEmptyBackLine(skillInfo.getMaintionType())));
        basisInfoItems.add(new InfoItemBean("\u6280\u672f\u7b49\u7ea7", StringUtil.strEmptyBackLine(skillInfo.getTechGrade())));
        basisInfoItems.add(new InfoItemBean("\u8def\u9762\u7c7b\u578b", StringUtil.strEmptyBackLine(skillInfo.getPavementType())));
        basisInfoItems.add(new InfoItemBean("\u8def\u6bb5\u957f\u5ea6(\u7c73)", StringUtil.strEmptyBackLine(skillInfo.getRoadLength())));
        basisInfoItems.add(new InfoItemBean("MQI", StringUtil.strEmptyBackLine(skillInfo.getMqi())));
        basisInfoItems.add(new InfoItemBean("\u8def\u57faSCI", StringUtil.strEmptyBackLine(skillInfo.getSci())));
        basisInfoItems.add(new InfoItemBean("\u6865\u96a7\u6784\u9020\u7269BCI", StringUtil.strEmptyBackLine(skillInfo.getBci())));
        basisInfoItems.add(new InfoItemBean("\u6cbf\u7ebf\u8bbe\u65bdTCL", StringUtil.strEmptyBackLine(skillInfo.getTcl())));
        basisInfoItems.add(new InfoItemBean("\u68c0\u6d4b\u65b9\u5f0f", StringUtil.strEmptyBackLine(skillInfo.getDetectionType())));
        basisInfoItems.add(new InfoItemBean("\u68c0\u6d4b\u5e74\u5ea6", StringUtil.strEmptyBackLine(skillInfo.getDetectionYear())));
        //桩号范围
        List<InfoItemBean> pileInfos = new ArrayList<>();
        // Pile values are first formatted by MapUtils.pileFormat, and only then passed to
        // strEmptyBackLine.
        pileInfos.add(new InfoItemBean("\u8d77\u70b9\u6869\u53f7", StringUtil.strEmptyBackLine(MapUtils.pileFormat(skillInfo.getStartPile()))));
        pileInfos.add(new InfoItemBean("\u7ec8\u70b9\u6869\u53f7", StringUtil.strEmptyBackLine(MapUtils.pileFormat(skillInfo.getEndPile()))));
        // Each InfoTypeItem pairs a group title with its own row list. Three groups are built:
        // start and end pile, PQI score with its evaluation, and the RQI and PCI scores each with
        // an evaluation.
        InfoTypeItem pile = new InfoTypeItem("\u6869\u53f7\u8303\u56f4", pileInfos);
        //路面PQI
        List<InfoItemBean> PQIInfos = new ArrayList<>();
        PQIInfos.add(new InfoItemBean("\u5206\u6570", StringUtil.strEmptyBackLine(skillInfo.getPqi())));
        PQIInfos.add(new InfoItemBean("\u8bc4\u4ef7", StringUtil.strEmptyBackLine(skillInfo.getPqiEvaluate())));
        InfoTypeItem pqi = new InfoTypeItem("\u8def\u9762PQI", PQIInfos);
        //路面分项指标评定信息
        List<InfoItemBean> indexInfos = new ArrayList<>();
        indexInfos.add(new InfoItemBean("RQI(\u5206\u6570)", StringUtil.strEmptyBackLine(skillInfo.getRqi())));
        indexInfos.add(new InfoItemBean("\u8bc4\u4ef7", StringUtil.strEmptyBackLine(skillInfo.getRqiEvaluate())));
        indexInfos.add(new InfoItemBean("PCI(\u5206\u6570)", StringUtil.strEmptyBackLine(skillInfo.getPci())));
        indexInfos.add(new InfoItemBean("\u8bc4\u4ef7", StringUtil.strEmptyBackLine(skillInfo.getPciEvaluate())));
        InfoTypeItem index = new InfoTypeItem("\u8def\u9762\u5206\u9879\u6307\u6807", indexInfos);

        // Groups are appended in the order pile, PQI, sub-indexes, so after one call
        // otherInfoItems holds three groups of two, two and four rows.
        otherInfoItems.add(pile);
        otherInfoItems.add(pqi);
        otherInfoItems.add(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
