/*
 * Binds SkillStatusInfo records into rows for the annual technical condition assessment, showing
 * route name, route code, pile range and evaluation year. Route name and code go through the
 * search-span helper with the adapter's current keyword.
 */
package com.pelvetec.lz.adapter.projectManage.skill;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

/**
 * 年度技术状况评定
 */
public class SkillStatusAdapter extends BaseRecycleViewAdapter_T<SkillStatusInfo> {
    /**
     * Starts as empty text; the getter maps null to empty, but convert reads this field directly,
     * so a null set here reaches the helper as null.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    /**
     * No refresh is triggered here, so the new keyword only shows in rows bound after this call.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public SkillStatusAdapter(Context context, int layoutId, List<SkillStatusInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SkillStatusInfo bean) {
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, ((TextView) holder.setViewBind(R.id.tv_name)));
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, ((TextView) holder.setViewBind(R.id.tv_code)));

        // Start and end piles are each formatted by MapUtils.pileFormat and joined with a hyphen.
        holder.setText(R.id.tv_pile, MapUtils.pileFormat(bean.getStartPile()) + "-" + MapUtils.pileFormat(bean.getEndPile())); //桩号
        holder.setText(R.id.tv_year, bean.getEvaluateYear()); //评估年度


    }
}
