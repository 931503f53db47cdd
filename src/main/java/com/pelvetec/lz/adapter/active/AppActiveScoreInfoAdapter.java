/*
 * Binds score categories, showing each title and its score with two decimals. Outside ZGY mode the
 * value reads score/total followed by the fen string resource, with the slash-and-total part
 * handed over with a colour resource. Each row there also builds a nested vertical list of its
 * child items with AppActiveScoreInfoChildAdapter. In ZGY mode only the score and that resource
 * are shown, and no nested list is built.
 */
package com.pelvetec.lz.adapter.active;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class AppActiveScoreInfoAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {

    /**
     * False until setZGY is called; it is read while binding, so it must be set before rows are
     * bound, or the rows must be rebound afterwards.
     */
    private boolean isZGY;

    public void setZGY(boolean ZGY) {
        isZGY = ZGY;
    }

    public AppActiveScoreInfoAdapter(Context context, int layoutId, List<AppActiveScoreInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AppActiveScoreInfo bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        if (!isZGY) {
            // A negative total is treated as having no maximum: score 8 and total 10 give
            // "8.00/10.00" plus the resource string, while total -1 shows just "8.00" with an
            // empty coloured part.
            if (bean.getTotal() >= 0) {
                SpannableStringUtils.setTextSpanColor(
                        String.format("%.2f", bean.getScore()) + "/" + String.format("%.2f", bean.getTotal()) + CommonUtils.getResString(R.string.fen),
                        "/" + String.format("%.2f", bean.getTotal()) + CommonUtils.getResString(R.string.fen), R.color.textcolor_404040
                        , (TextView) holder.setViewBind(R.id.tv_value));
            } else {
                SpannableStringUtils.setTextSpanColor(
                        String.format("%.2f", bean.getScore()) + CommonUtils.getResString(R.string.fen)
                        , "", R.color.textcolor_404040
                        , (TextView) holder.setViewBind(R.id.tv_value));
            }
            holder.setViewVisibility(R.id.rv_list, View.VISIBLE);
            List<AppActiveScoreInfo> listBeans = bean.getChildItemList();
            // A new child adapter and layout manager are created on every bind of the row.
            AppActiveScoreInfoChildAdapter scoreInfoAdapter =
                    new AppActiveScoreInfoChildAdapter(context, R.layout.road_recycle_item_appactive_score_info_child, listBeans);
            holder.setRecycleView(R.id.rv_list, new LinearLayoutManager(context), scoreInfoAdapter);
        } else {
            holder.setText(R.id.tv_value, String.format("%.2f", bean.getScore()) + CommonUtils.getResString(R.string.fen));
        }
    }
}
