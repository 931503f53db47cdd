/*
 * Binds one road segment per row of a safety reserve detail list: a numbered pile range header and
 * a collapsible nested list of seven basic-information entries. The nested list is rebuilt from
 * the bean on every bind, and tv_open shows or hides it. Both views are tagged with the bound
 * position, so the toggle acts only while they still belong to the row it was bound for.
 */
package com.pelvetec.lz.adapter.projectManage.reserve.skill;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.plan.SafatyRoadInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class SafatyReserveRoadInfoAdapter extends BaseRecycleViewAdapter_T<SafatyRoadInfo> {

    public SafatyReserveRoadInfoAdapter(Context context, int layoutId, List<SafatyRoadInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SafatyRoadInfo bean) {

        // The number is joined straight onto the formatted start pile with no separator: position
        // 0 gives "1" followed by the start pile, then " — " and the end pile.
        holder.setText(R.id.tv_pile, (position + 1) + MapUtils.pileFormat(bean.getStartPile()) + " — " + MapUtils.pileFormat(bean.getEndPile()));

        //基础信息
        List<InfoItemBean> basisData = new ArrayList<>();
        // Six entries turn a flag into text through getYesOrNo, the seventh shows getOther
        // directly, and every value passes through strEmptyBackLine before display.
        basisData.add(new InfoItemBean("穿城镇路段", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getThroughCity()))));
        basisData.add(new InfoItemBean("平面交叉路口", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getIsCross()))));
        basisData.add(new InfoItemBean("需增设中央分隔带护栏成隔离设施的路段", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getIsNeed()))));
        basisData.add(new InfoItemBean("公铁并行路端", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getIsParallel()))));
        basisData.add(new InfoItemBean("铁路道口", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getIsRailway()))));
        basisData.add(new InfoItemBean("铁跨公交立桥", StringUtil.strEmptyBackLine(bean.getYesOrNo(bean.getRailwayOverpass()))));
        basisData.add(new InfoItemBean("其他", StringUtil.strEmptyBackLine(bean.getOther())));
        // A new nested adapter and list are created on each bind, so the entries always match the
        // bean just bound.
        InfoListItemAdapter basisAdapter = new InfoListItemAdapter(context, R.layout.road_recycle_item_info_item, basisData);
        RecyclerView recyclerView = holder.setRecycleView(R.id.rv_basis, basisAdapter);
        recyclerView.setTag(position);


        TextView tvOpen = (TextView) holder.setViewBind(R.id.tv_open);
        tvOpen.setTag(position);

        tvOpen.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Both tags are reset to the current position on each bind, so this check passes
                // only while tv_open and the nested list belong to this binding; the selected
                // state then drives both the label text and the list visibility.
                if ((int) v.getTag() == position && (int) recyclerView.getTag() == position) {
                    v.setSelected(!v.isSelected());
                    tvOpen.setText(CommonUtils.getResString(v.isSelected() ? R.string.click_to_collapse : R.string.see_more));
                    recyclerView.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        }));

    }


}
