/*
 * Fills read-only table rows, one per culvert record. Each row gets an alternating background, a
 * 1-based row number, text columns, and two groups of check icons. The evaluate field picks one
 * icon among the jspd views, and the conserveScheme field picks one among the curing views. Both
 * groups are reset on every bind, so a recycled row shows only the marks of its current record.
 */
package com.pelvetec.lz.adapter.culvert;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

/**
 * 涵洞浏览适配器
 */

public class CulvertBrowseLookAdapter extends BaseRecycleViewAdapter_T<CulvertInfoBean> {


    public CulvertBrowseLookAdapter(Context mContext, int mLayoutId, List<CulvertInfoBean> mData) {
        super(mContext, mLayoutId, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CulvertInfoBean bean) {
        // The background alternates by parity. Even positions (0, 2, 4…) use bg_white_r_line and
        // odd ones use bg_f4f4f4_r_line. For example, position 3 gives 3 % 2 = 1, so the fourth
        // row gets the f4f4f4 drawable.
        int bg;
        if (position == 0 || position % 2 == 0) {
            bg = R.drawable.bg_white_r_line;
        } else {
            bg = R.drawable.bg_f4f4f4_r_line;
        }
        holder.setViewBind(R.id.content).setBackgroundResource(bg);
        // Numbering starts at 1: position 0 shows "1" and position 9 shows "10".
        holder.setText(R.id.tv_no, (position + 1) + "");

        holder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(bean.getRdPathCode()));
        holder.setText(R.id.tv_line_name, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(MapUtils.pileFormat(bean.getPile())));
        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getType()));
        holder.setText(R.id.tv_length, StringUtil.strEmptyBackLine(bean.getLength()));
        holder.setText(R.id.tv_width, StringUtil.strEmptyBackLine(bean.getWidth()));
        holder.setText(R.id.tv_height, StringUtil.strEmptyBackLine(bean.getHigth()));
        holder.setText(R.id.tv_in, StringUtil.strEmptyBackLine(bean.getIntoType()));
        holder.setText(R.id.tv_out, StringUtil.strEmptyBackLine(bean.getOutType()));
        // A recycled row still shows the icon of the item it was bound to before, so every icon is
        // cleared first. The rating (evaluate) marks at most one of the first five icons and the
        // curing plan (conserveScheme) at most one of the last four. A value that matches none
        // leaves its icons empty.
        for (int id : new int[]{R.id.iv_jspd_h, R.id.iv_jspd_jh, R.id.iv_jspd_jc, R.id.iv_jspd_c, R.id.iv_jspd_wx,
                R.id.iv_curing_daily, R.id.iv_curing_repair, R.id.iv_curing_firm, R.id.iv_curing_rebuild}) {
            holder.setImageResource(id, 0);
        }
        // The literal is the receiver of equals, so a null evaluate fails every test instead of
        // throwing. The match is exact, so a rating with extra spaces or different wording sets no
        // rating icon.
        if ("好".equals(bean.getEvaluate())) {
            holder.setImageResource(R.id.iv_jspd_h, R.mipmap.icon_g);
        }
        if ("较好".equals(bean.getEvaluate())) {
            holder.setImageResource(R.id.iv_jspd_jh, R.mipmap.icon_g);

        }
        if ("较差".equals(bean.getEvaluate())) {
            holder.setImageResource(R.id.iv_jspd_jc, R.mipmap.icon_g);
        }
        if ("差".equals(bean.getEvaluate())) {
            holder.setImageResource(R.id.iv_jspd_c, R.mipmap.icon_g);

        }
        if ("危险".equals(bean.getEvaluate())) {
            holder.setImageResource(R.id.iv_jspd_wx, R.mipmap.icon_g);
        }
        // The maintenance plan is checked the same null-tolerant, exact way. It drives the four
        // curing icons independently of the rating above, so a row can show one mark in each
        // group.
        if ("日常养护".equals(bean.getConserveScheme())) {
            holder.setImageResource(R.id.iv_curing_daily, R.mipmap.icon_g);
        }
        if ("维修".equals(bean.getConserveScheme())) {
            holder.setImageResource(R.id.iv_curing_repair, R.mipmap.icon_g);
        }
        if ("加固".equals(bean.getConserveScheme())) {
            holder.setImageResource(R.id.iv_curing_firm, R.mipmap.icon_g);
        }
        if ("改建".equals(bean.getConserveScheme())) {
            holder.setImageResource(R.id.iv_curing_rebuild, R.mipmap.icon_g);
        }

    }


}
