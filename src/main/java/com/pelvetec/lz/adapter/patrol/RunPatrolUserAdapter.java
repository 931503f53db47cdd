/*
 * Lists running patrol users with name, town and phone, plus their distance in kilometres when a
 * location was given. Taps on the phone and locate icons go to an optional listener. mLocate is
 * fixed at construction, so the distance column is either blank or shown for the adapter's whole
 * lifetime.
 */
package com.pelvetec.lz.adapter.patrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class RunPatrolUserAdapter extends BaseRecycleViewAdapter_T<RunPatrolUser> {
    /**
     * Only its emptiness is used here: null or empty hides the distances.
     */
    private String mLocate;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RunPatrolUserAdapter(Context context, int layoutId, List<RunPatrolUser> data, String mLocate) {
        super(context, layoutId, data);
        this.mLocate = mLocate;
    }


    @Override
    protected void convert(BaseViewHolder holder, final int position, final RunPatrolUser bean) {
        holder.setText(R.id.tv_nickname, bean.getDisplayName());
        holder.setText(R.id.tv_xiangzhen, bean.getTowmName());
        holder.setText(R.id.tv_phone, bean.getMobile());
        if (TextUtils.isEmpty(mLocate)) {
            // Setting an empty string, rather than skipping the view, clears any text the layout
            // or an earlier bind left there.
            holder.setText(R.id.tv_distance, "");
        } else {
            holder.setText(R.id.tv_distance, bean.getDistanceToMyLocate() + CommonUtils.getResString(R.string.kilometers));
        }
        // Each bind attaches new listeners that capture this row's position and user. With no
        // listener set, taps do nothing.
        holder.setViewBind(R.id.iv_phone).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onPhone(view, position, bean);
            }
        }));
        holder.setViewBind(R.id.iv_locate).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onMoveLocate(view, position, bean);
            }
        }));
    }

    /**
     * onPhone and onMoveLocate receive the tapped icon, the position and the user; what they do is
     * up to the implementer.
     */
    public interface OnItemClickListener {
        void onPhone(View view, int position, RunPatrolUser bean);

        void onMoveLocate(View view, int position, RunPatrolUser bean);
    }
}
