/*
 * Draws the stops of one bus line direction as numbered circles joined by line segments. The first
 * stop is labeled 起 and the last 终, and the stops between show their index. Colors come from the
 * parent row's position stored in fPosition, so a whole stop list follows its row's color.
 */
package com.pelvetec.lz.adapter.passenger;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class PassengerLinePointAdapter extends BaseRecycleViewAdapter_T<String> {

    /**
     * Position of the parent line row, set once in the constructor. It decides only the color
     * scheme, not the numbering.
     */
    private int fPosition = 0;

    public PassengerLinePointAdapter(Context context, int resource, List<String> data, int position) {
        super(context, resource, data);
        this.fPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String bean) {
        // Uses the same even or odd rule as PassengerLineAdapter, so stops under row 1 use
        // color_FDB569.
        final boolean isPrimary = fPosition == 0 || fPosition % 2 == 0;
        // With five stops, index 0 shows 起, index 4 shows 终, and indexes 1 to 3 show "1" to "3".
        // With a single stop, the first branch wins and it shows 起.
        if (position == 0) {
            holder.setText(R.id.tv_num, "起", CommonUtils.getResColor(R.color.color_0CAB9E)).setBackgroundResource(R.drawable.cirle_border_0cab9e);
        }else if (position == getData().size() - 1){
            holder.setText(R.id.tv_num, "终", CommonUtils.getResColor(R.color.color_0CAB9E)).setBackgroundResource(R.drawable.cirle_border_0cab9e);
        } else {
            holder
                    .setText(R.id.tv_num, "" + (position), isPrimary ? CommonUtils.getResColor(R.color.colorPrimary) : CommonUtils.getResColor(R.color.color_FDB569))
                    .setBackgroundResource(isPrimary ? R.drawable.cirle_border_blue : R.drawable.cirle_border_fdb569);

        }
        holder.setText(R.id.tv_name, bean);
        final View left = holder.setViewBind(R.id.v_left_line);
        final View right = holder.setViewBind(R.id.v_right_line);
        left.setBackgroundResource(isPrimary ? R.color.colorPrimary : R.color.color_FDB569);
        right.setBackgroundResource(isPrimary ? R.color.colorPrimary : R.color.color_FDB569);
        // The left segment is hidden on the first stop and the right segment on the last, so the
        // line begins and ends at the terminal circles. With a single stop, both segments are
        // hidden.
        left.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        right.setVisibility(position == getData().size()-1 ? View.GONE : View.VISIBLE);
    }
}
