/*
 * Binds InfoItemBean rows to a name and a value, each colored only when the bean provides a color.
 * It also toggles four optional decorations: a trailing unit, a leading value image, a leading
 * unit and an underline. Each decoration is shown when its bean field holds something and set to
 * GONE otherwise, so a recycled row hides decorations the new item lacks.
 */
package com.pelvetec.lz.adapter.infocollect.poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.InfoItemBean;

import java.util.List;

/**
 * 使用 InfoItemBean
 */

public class InfoListItemAdapter extends BaseRecycleViewAdapter_T<InfoItemBean> {
    public InfoListItemAdapter(Context context, int layoutId, List<InfoItemBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, InfoItemBean bean) {
        if (bean.getTitleColor() != null) {
            holder.setText(R.id.tv_name, bean.getInfoName(), bean.getTitleColor());
        } else {
            holder.setText(R.id.tv_name, bean.getInfoName());
        }
        if (bean.getValueColor() != null) {
            holder.setText(R.id.tv_value, bean.getInfoValue(), bean.getValueColor());
        } else {
            holder.setText(R.id.tv_value, bean.getInfoValue());
        }
        // TextUtils.isEmpty accepts null, so a missing unit counts as empty and hides tv_unit.
        if (!TextUtils.isEmpty(bean.getUnit())) {
            TextView tvUnit = holder.setText(R.id.tv_unit, bean.getUnit());
            if (tvUnit != null) {
                tvUnit.setVisibility(View.VISIBLE);
            }
        } else {
            holder.setViewVisibility(R.id.tv_unit, View.GONE);
        }

        if (bean.getValueStartImg() != null) {
            ImageView ivStartValueImg = holder.setImageResource(R.id.iv_value_start, bean.getValueStartImg());
            ivStartValueImg.setVisibility(ivStartValueImg != null ? View.VISIBLE : View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_value_start, View.GONE);
        }

        // getStartUnit is checked with isEmpty directly, unlike getUnit above, so the bean must
        // return a non-null string here.
        if (!bean.getStartUnit().isEmpty()) {
            TextView tvStartUnit = holder.setText(R.id.tv_start_unit, bean.getStartUnit());
            tvStartUnit.setVisibility(tvStartUnit != null ? View.VISIBLE : View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_start_unit, View.GONE);
        }
        // The underline follows isUnderscore on every bind, with no other condition.
        holder.setViewVisibility(R.id.iv_line, bean.isUnderscore() ? View.VISIBLE : View.GONE);
    }
}
