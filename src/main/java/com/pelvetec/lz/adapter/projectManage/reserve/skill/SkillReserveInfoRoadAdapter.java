/*
 * Binds one road segment per row of a skill reserve detail list: a numbered pile range header plus
 * a block of nine form fields holding the piles, the length and three index values with their
 * evaluations. Every field is refilled from the bean on each bind. tv_open expands or collapses
 * the field block through a ConstraintLayout Group, and both views are tagged with the bound
 * position so the toggle acts only while they still belong to that row.
 */
package com.pelvetec.lz.adapter.projectManage.reserve.skill;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveRoadInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class SkillReserveInfoRoadAdapter extends BaseRecycleViewAdapter_T<SkillReserveRoadInfo> {
    public SkillReserveInfoRoadAdapter(Context context, int layoutId, List<SkillReserveRoadInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SkillReserveRoadInfo bean) {
        // The number is joined straight onto the formatted start pile with no separator; position
        // 0 gives "1", the start pile, " — " and the end pile.
        holder.setText(R.id.tv_pile, (position + 1) + MapUtils.pileFormat(bean.getStartPile()) + " — " + MapUtils.pileFormat(bean.getEndPile()));

        FormEditextView fevPileStart = (FormEditextView) holder.setViewBind(R.id.fev_pile_start);
        // Piles are formatted before the blank check, so strEmptyBackLine receives the formatted
        // text rather than the raw pile.
        fevPileStart.setValue(StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getStartPile())));

        FormEditextView fevPileEnd = (FormEditextView) holder.setViewBind(R.id.fev_pile_end);
        fevPileEnd.setValue(StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getEndPile())));

        FormEditextView fevLineLength = (FormEditextView) holder.setViewBind(R.id.fev_line_length);
        // Length and the index values and evaluations are shown unformatted, each passed through
        // strEmptyBackLine.
        fevLineLength.setValue(StringUtil.strEmptyBackLine(bean.getLength()));

        FormEditextView fevPqi = (FormEditextView) holder.setViewBind(R.id.fev_pqi);
        fevPqi.setValue(StringUtil.strEmptyBackLine(bean.getPqi()));

        FormEditextView fevPqiPj = (FormEditextView) holder.setViewBind(R.id.fev_pqi_pj);
        fevPqiPj.setValue(StringUtil.strEmptyBackLine(bean.getPqiEvaluate()));

        FormEditextView fevRqi = (FormEditextView) holder.setViewBind(R.id.fev_rqi);
        fevRqi.setValue(StringUtil.strEmptyBackLine(bean.getRqi()));

        FormEditextView fevRqiPj = (FormEditextView) holder.setViewBind(R.id.fev_rqi_pj);
        fevRqiPj.setValue(StringUtil.strEmptyBackLine(bean.getRqiEvaluate()));

        FormEditextView fevPci = (FormEditextView) holder.setViewBind(R.id.fev_pci);
        fevPci.setValue(StringUtil.strEmptyBackLine(bean.getPci()));

        FormEditextView fevPciPj = (FormEditextView) holder.setViewBind(R.id.fev_pci_pj);
        fevPciPj.setValue(StringUtil.strEmptyBackLine(bean.getPciEvaluate()));

        final TextView tvOpen = (TextView) holder.setViewBind(R.id.tv_open);
        tvOpen.setTag(position);
        // A Group sets the visibility of every view it references, so toggling it shows or hides
        // the whole field block at once.
        Group group = (Group) holder.setViewBind(R.id.group);
        group.setTag(position);

        tvOpen.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Tags are reset to the current position on each bind, so the check passes only
                // while both views belong to this binding; the selected state then sets both the
                // label and the group visibility.
                if ((int) v.getTag() == position && (int) group.getTag() == position) {
                    v.setSelected(!v.isSelected());
                    tvOpen.setText(CommonUtils.getResString(v.isSelected() ? R.string.click_to_collapse : R.string.see_more));
                    group.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }


}
