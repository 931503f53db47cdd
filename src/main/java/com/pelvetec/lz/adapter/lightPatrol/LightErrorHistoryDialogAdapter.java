/*
 * Renders InfoItemBean entries as title/value text pairs, with no click handling and no keyword
 * highlighting.
 */
package com.pelvetec.lz.adapter.lightPatrol;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.List;

public class LightErrorHistoryDialogAdapter extends BaseRecycleViewAdapter_T<InfoItemBean> {


    public LightErrorHistoryDialogAdapter(Context context, int layoutID, List<InfoItemBean> datalist) {
        super(context, layoutID, datalist);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final InfoItemBean bean) {


        // Title and value both pass through StringUtil.strEmptyBackLine, so a missing field is
        // treated the same way in either column.
        holder.setText(R.id.tv_title, StringUtil.strEmptyBackLine(bean.getInfoName()));
        holder.setText(R.id.tv_value, StringUtil.strEmptyBackLine(bean.getInfoValue()));


    }


}
