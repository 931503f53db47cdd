/*
 * Renders one nested level of score items, each with a name and a score/total text, in two modes
 * chosen by isZGY. When isZGY is false, the value gets a coloured span and a third-level list from
 * AppActiveScoreInfoChildAdapter, and every row tap sends its title to typeClick. When isZGY is
 * true, the value is plain text and row taps are wired only if isChildPop is set. The flags and
 * the listener must be set before binding, as BaddingAppActiveScoreAdapter does.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.AppActiveScoreInfoChildAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class BaddingAppActiveScoreInfoAdapter extends BaseRecycleViewAdapter_T<AppActiveScoreInfo> {
    private boolean isChildPop = false;
    private OnTypeClickListener onTypeClickListener;
    private boolean isZGY;

    public void setZGY(boolean ZGY) {
        isZGY = ZGY;
    }

    public BaddingAppActiveScoreInfoAdapter(Context context, int layoutId, List<AppActiveScoreInfo> dataList) {
        super(context, layoutId, dataList);
    }

    public void setChildPop(boolean childPop) {
        isChildPop = childPop;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final AppActiveScoreInfo bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        if (!isZGY) {
            // Example: score 4.25 and total 10 display as "4.3/10.00" plus the fen string, because
            // the score uses one decimal and the total two. The second argument marks the part to
            // colour with textcolor_404040, and it is built from the unformatted total.
            SpannableStringUtils.setTextSpanColor(String.format("%.1f", bean.getScore())
                    + "/" + String.format("%.2f", bean.getTotal())
                    + CommonUtils.getResString(R.string.fen), "/"
                    + bean.getTotal() + CommonUtils.getResString(R.string.fen), R.color.textcolor_404040, ((TextView) holder.setViewBind(R.id.tv_value)));
            // Forced visible here; the isZGY branch leaves rv_list untouched.
            holder.setViewVisibility(R.id.rv_list, View.VISIBLE);
            List<AppActiveScoreInfo> listBeans = bean.getChildItemList();
            AppActiveScoreInfoChildAdapter scoreInfoAdapter = new AppActiveScoreInfoChildAdapter(context, R.layout.road_recycle_item_appactive_score_info_child, listBeans);
            // Each bind builds a fresh child adapter and layout manager for this row.
            holder.setRecycleView(R.id.rv_list, new LinearLayoutManager(context), scoreInfoAdapter);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTypeClickListener != null) {
                        onTypeClickListener.typeClick(bean.getTitle());
                    }
                }
            });
        } else {
            holder.setText(R.id.tv_value, String.format("%.2f", bean.getScore())
                    + "/" + String.format("%.2f", bean.getTotal())
                    + CommonUtils.getResString(R.string.fen));
            // Without isChildPop no click listener is attached in this mode.
            if (isChildPop) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTypeClickListener != null) {
                            onTypeClickListener.typeClick(bean.getTitle());
                        }
                    }
                });
            }
        }
    }

    public void setTypeListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }


    /**
     * typeClick receives a row title from a tap here; titleInfoClick receives a section title from
     * the info icon in BaddingAppActiveScoreAdapter.
     */
    public interface OnTypeClickListener {
        void typeClick(String type);

        void titleInfoClick(String title);
    }
}
