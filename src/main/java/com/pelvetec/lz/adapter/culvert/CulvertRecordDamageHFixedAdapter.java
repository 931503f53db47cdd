/*
 * Binds only route code and pile for each culvert row, with the same white/grey striping as the
 * full record adapter. When a height list is supplied, each row's height is forced to the value
 * stored for its position.
 */
package com.pelvetec.lz.adapter.culvert;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CulvertRecordDamageHFixedAdapter extends BaseRecycleViewAdapter_T<CulvertInfoBean> {
    private List<Integer> itemHeights = new ArrayList<>();

    public CulvertRecordDamageHFixedAdapter(Context context, int layoutId, List<CulvertInfoBean> datas, List<Integer> itemHeights) {
        super(context, layoutId, datas);
        this.itemHeights = itemHeights;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position, CulvertInfoBean object) {
        // An empty list leaves the layout's own height. A non-empty list must hold an entry for
        // every bound position, because get(position) throws when the index is out of range.
        if (!itemHeights.isEmpty()) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            lp.height = itemHeights.get(position);

            viewHolder.itemView.setLayoutParams(lp);
        }
        // Even positions are white and odd positions grey; for example, position 2 is white.
        int bg = position == 0 || (position % 2) == 0 ? R.color.white : R.color.color_f4f4f4;
        viewHolder.itemView.setBackgroundResource(bg);
        viewHolder.setText(R.id.tv_line_code, StringUtil.strEmptyBackLine(object.getRdPathCode()));
        viewHolder.setText(R.id.tv_center_pile, StringUtil.strEmptyBackLine(TextUtils.isEmpty(object.getPile()) ? "" : MapUtils.pileFormat(object.getPile())));

    }

}
