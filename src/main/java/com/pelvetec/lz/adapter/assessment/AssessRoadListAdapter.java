/*
 * Binds swipe-to-reveal rows of evaluated road objects: time, code plus name, pile, and a score
 * cell. The content view and the slide-out view each get a double-click-guarded click, forwarded
 * as onItem or onDelete to the listener set through setOnClickListener. Row views are reused, so
 * convert first resets the swipe offset.
 */
package com.pelvetec.lz.adapter.assessment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.assessment.EvaOrgInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class AssessRoadListAdapter extends BaseSwipeRecycleViewAdapter<EvaOrgInfo> {
    /**
     * The click handlers read the field at tap time, so setting it later also applies to rows
     * already on screen.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * While null, taps on either view do nothing.
     */
    private OnClickListener onClickListener;

    public AssessRoadListAdapter(Context context, int layoutId, List<EvaOrgInfo> data) {
        super(context, layoutId, data);
    }


    
    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final EvaOrgInfo bean) {
        // Without this reset, a recycled view could appear still swiped open at its previous
        // offset.
        holder.setViewBind(R.id.item_content).setTranslationX(0);//复位复用item的侧滑偏移
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(bean.getCreateTime()));
        holder.setText(R.id.tv_name, bean.getEvaObjectCode() + "  " + bean.getEvaObjectName());
        holder.setText(R.id.tv_pile_number, bean.getPile());
        TextView scoreTv = (TextView) holder.setViewBind(R.id.tv_score);
        // Any positive score count shows the real total in color_40B3FD; zero or less shows
        // not_rated in grey.
        if (bean.getScoreCount() > 0) {
            scoreTv.setText(bean.getRealScoreTotal() + "");
            scoreTv.setTextColor(CommonUtils.getResColor(R.color.color_40B3FD));
        } else {
            scoreTv.setText(CommonUtils.getResString(R.string.not_rated));
            scoreTv.setTextColor(CommonUtils.getResColor(R.color.textcolor_757575));
        }
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // item_slide is the view uncovered by swiping; tapping it reports onDelete with the same
        // position and bean as the content tap.
        holder.setViewBind(R.id.item_slide).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
    }

    public interface OnClickListener {
        void onItem(View view, int position, EvaOrgInfo bean);

        void onDelete(View view, int position, EvaOrgInfo bean);
    }
}
