/*
 * Binds the child score items shown inside each row of AppActiveScoreInfoAdapter, writing the
 * title and a score text with two decimals.
 */
package com.pelvetec.lz.adapter.active;

import android.content.Context;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class AppActiveScoreInfoChildAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {

    public AppActiveScoreInfoChildAdapter(Context context, int layoutId, List<AppActiveScoreInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AppActiveScoreInfo bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        // Same rule as the parent list but with its own colour resource: a total of zero or more
        // shows "score/total" plus the fen resource, passing the slash-and-total part for
        // colouring, so 3 and 5 give "3.00/5.00". A negative total shows the score alone and
        // passes an empty part.
        if (bean.getTotal()>=0){
            SpannableStringUtils.setTextSpanColor(
                    String.format("%.2f", bean.getScore()) + "/" + String.format("%.2f", bean.getTotal()) + CommonUtils.getResString(R.string.fen),
                    "/" + String.format("%.2f", bean.getTotal()) + CommonUtils.getResString(R.string.fen), R.color.textcolor_757575
                    , (TextView) holder.setViewBind(R.id.tv_value));
        }else {
            SpannableStringUtils.setTextSpanColor(
                    String.format("%.2f", bean.getScore()) + CommonUtils.getResString(R.string.fen)
                    , "", R.color.textcolor_757575
                    , (TextView) holder.setViewBind(R.id.tv_value));
        }

    }

}
