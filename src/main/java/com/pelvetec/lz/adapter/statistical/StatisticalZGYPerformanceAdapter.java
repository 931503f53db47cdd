/*
 * Fills performance rows from PerformanceInfo. Each row shows a line name and code plus up to four
 * date slots, and each slot reflects one DocVoList entry as an icon or a count. isRoad changes
 * which name and code are shown, which icon marks a completed slot, and what a slot tap does. In
 * road mode a tap parses the slot's DateSec into start and end strings for onRoadClick; otherwise
 * it behaves like a tap on the whole row. isOpen and countMax decide in updateAll whether the list
 * is cut to its first eight items.
 */
package com.pelvetec.lz.adapter.statistical;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.patrol.DocVoList;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class StatisticalZGYPerformanceAdapter extends BaseRecycleViewAdapter_T<PerformanceInfo> {

    /**
     * Optional. Clicks check it for null before forwarding.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Switches the row between road-section mode and path mode. It is read on every bind, on slot
     * clicks and in updateAll.
     */
    private boolean isRoad = false;
    /**
     * Starts as true, so the full list is shown until a caller collapses it.
     */
    private boolean isOpen = true;

    /**
     * Upper bound on rows shown while the list is collapsed and not in road mode.
     */
    public static final int countMax = 8;

    public StatisticalZGYPerformanceAdapter(Context context, int layoutId, List<PerformanceInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Returns this so the setter can be chained with setRoad after construction.
     */
    public StatisticalZGYPerformanceAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public int getCountMax() {
        return countMax;
    }

    /**
     * Should be set before updateAll is called, because updateAll reads it to decide whether to
     * truncate. Rows already bound change only when they are bound again.
     */
    public StatisticalZGYPerformanceAdapter setRoad(boolean road) {
        isRoad = road;
        return this;
    }

    /**
     * Stores the flag only. The visible list changes at the next updateAll call.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Road mode, an open list, or at most countMax items passes the list through whole. Otherwise
     * only the first countMax items go to the base adapter. For example, 12 items while collapsed
     * in path mode gives subList(0, 8). subList returns a view backed by the caller's list, not a
     * copy.
     */
    @Override
    public void updateAll(List<PerformanceInfo> data) {
        if (isRoad || isOpen || data.size() <= countMax) {
            super.updateAll(data);
        } else {
            super.updateAll(data.subList(0, countMax));
        }
    }

    /**
     * Sets the open flag first, so the truncation check in updateAll(List) sees the new value.
     */
    public void updateAll(Boolean isOpen, List<PerformanceInfo> data) {
        this.isOpen = isOpen;
        updateAll(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, PerformanceInfo item) {
        // Stripes the rows: even positions are white and odd positions are tinted.
        ConstraintLayout content = holder.setViewBind(R.id.content);
        if (position % 2 == 0) {
            content.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            content.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F0FCFF));
        }

        // Road mode labels the row with the start-end name and the section code. Path mode uses
        // the path name and the path code.
        if (isRoad) {
            holder.setText(R.id.tv_line_name, item.getRoadStartEndName());
            holder.setText(R.id.tv_line_code, item.getRdSectionCode());
        } else {
            holder.setText(R.id.tv_line_name, item.getRdPathName());
            holder.setText(R.id.tv_line_code, item.getRdPathCode());
        }

        holder.setViewBind(R.id.tv_no_patrol);
        // There are four fixed slots. Each has a container that takes taps, an image for completed
        // or speeding states, and a text for counts or unassigned.
        ImageView ivDateOne = holder.setViewBind(R.id.iv_date_one);
        ImageView ivDateTwo = holder.setViewBind(R.id.iv_date_two);
        ImageView ivDateThree = holder.setViewBind(R.id.iv_date_three);
        ImageView ivDateFour = holder.setViewBind(R.id.iv_date_four);
        TextView tvDateOne = holder.setViewBind(R.id.tv_date_one);
        TextView tvDateTwo = holder.setViewBind(R.id.tv_date_two);
        TextView tvDateThree = holder.setViewBind(R.id.tv_date_three);
        TextView tvDateFour = holder.setViewBind(R.id.tv_date_four);
        RelativeLayout rlDateOne = holder.setViewBind(R.id.rl_date_one);
        RelativeLayout rlDateTwo = holder.setViewBind(R.id.rl_date_two);
        RelativeLayout rlDateThree = holder.setViewBind(R.id.rl_date_three);
        RelativeLayout rlDateFour = holder.setViewBind(R.id.rl_date_four);

        // The number of DocVoList entries decides how many slots are shown, from 1 to 4. Unused
        // slots become GONE. An empty list instead makes every slot INVISIBLE, which keeps the
        // row's layout space, and shows tv_error.
        int size = item.getDocVoList().size();
        // tv_error is hidden first so that only the empty case below turns it back on for a reused
        // row.
        holder.setViewVisibility(R.id.tv_error, View.GONE);
        if (size == 0) {
            ivDateOne.setVisibility(View.INVISIBLE);
            ivDateTwo.setVisibility(View.INVISIBLE);
            ivDateThree.setVisibility(View.INVISIBLE);
            ivDateFour.setVisibility(View.INVISIBLE);
            rlDateOne.setVisibility(View.INVISIBLE);
            rlDateTwo.setVisibility(View.INVISIBLE);
            rlDateThree.setVisibility(View.INVISIBLE);
            rlDateFour.setVisibility(View.INVISIBLE);
            holder.setViewVisibility(R.id.tv_error, View.VISIBLE);
        } else if (1 == size) {
            ivDateOne.setVisibility(View.VISIBLE);
            rlDateOne.setVisibility(View.VISIBLE);
            ivDateTwo.setVisibility(View.GONE);
            ivDateThree.setVisibility(View.GONE);
            ivDateFour.setVisibility(View.GONE);
            rlDateTwo.setVisibility(View.GONE);
            rlDateThree.setVisibility(View.GONE);
            rlDateFour.setVisibility(View.GONE);
            // Each shown slot is filled with the entry at the same index: slot one uses entry 0,
            // slot two uses entry 1, and so on. Since the size is at least 1 here, the isEmpty
            // guard always picks the entry.
            isComplete(tvDateOne, ivDateOne, !item.getDocVoList().isEmpty() ? item.getDocVoList().get(0) : null);
        } else if (2 == size) {
            ivDateOne.setVisibility(View.VISIBLE);
            ivDateTwo.setVisibility(View.VISIBLE);
            rlDateOne.setVisibility(View.VISIBLE);
            rlDateTwo.setVisibility(View.VISIBLE);
            ivDateThree.setVisibility(View.GONE);
            ivDateFour.setVisibility(View.GONE);
            rlDateThree.setVisibility(View.GONE);
            rlDateFour.setVisibility(View.GONE);
            isComplete(tvDateOne, ivDateOne, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(0));
            isComplete(tvDateTwo, ivDateTwo, !item.getDocVoList().isEmpty() ? item.getDocVoList().get(1) : null);
        } else if (3 == size) {
            ivDateOne.setVisibility(View.VISIBLE);
            ivDateTwo.setVisibility(View.VISIBLE);
            ivDateThree.setVisibility(View.VISIBLE);
            rlDateOne.setVisibility(View.VISIBLE);
            rlDateTwo.setVisibility(View.VISIBLE);
            rlDateThree.setVisibility(View.VISIBLE);
            ivDateFour.setVisibility(View.GONE);
            rlDateFour.setVisibility(View.GONE);
            isComplete(tvDateOne, ivDateOne, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(0));
            isComplete(tvDateTwo, ivDateTwo, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(1));
            isComplete(tvDateThree, ivDateThree, !item.getDocVoList().isEmpty() ? item.getDocVoList().get(2) : null);
        } else if (4 == size) {
            ivDateOne.setVisibility(View.VISIBLE);
            ivDateTwo.setVisibility(View.VISIBLE);
            ivDateThree.setVisibility(View.VISIBLE);
            ivDateFour.setVisibility(View.VISIBLE);
            rlDateOne.setVisibility(View.VISIBLE);
            rlDateTwo.setVisibility(View.VISIBLE);
            rlDateThree.setVisibility(View.VISIBLE);
            rlDateFour.setVisibility(View.VISIBLE);
            isComplete(tvDateOne, ivDateOne, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(0));
            isComplete(tvDateTwo, ivDateTwo, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(1));
            isComplete(tvDateThree, ivDateThree, item.getDocVoList().isEmpty() ? null : item.getDocVoList().get(2));
            isComplete(tvDateFour, ivDateFour, !item.getDocVoList().isEmpty() ? item.getDocVoList().get(3) : null);
        }

        // A tap on the row outside the slots always goes to onItemClick, in either mode.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position, item);
            }
        }));
        // Slot taps in road mode pass the slot index (0 to 3) to onRoadClick so that slot's time
        // range is used. In path mode they act like a row tap.
        rlDateOne.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    if (isRoad) {
                        onRoadClick(view, item, position, 0);
                    } else {
                        onItemClickListener.onItemClick(view, position, item);
                    }
                }
            }
        }));

        // Same as slot one, for the entry at index 1.
        rlDateTwo.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    if (isRoad) {
                        onRoadClick(view, item, position, 1);
                    } else {
                        onItemClickListener.onItemClick(view, position, item);
                    }
                }
            }
        }));

        // Same as slot one, for the entry at index 2.
        rlDateThree.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    if (isRoad) {
                        onRoadClick(view, item, position, 2);
                    } else {
                        onItemClickListener.onItemClick(view, position, item);
                    }
                }
            }
        }));

        // Same as slot one, for the entry at index 3.
        rlDateFour.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    if (isRoad) {
                        onRoadClick(view, item, position, 3);
                    } else {
                        onItemClickListener.onItemClick(view, position, item);
                    }
                }
            }
        }));
    }

    /**
     * Callers call this only after checking that the listener is set. It first checks that the
     * list has an entry at indexSum; for example, index 2 needs a size of at least 3. It then
     * splits that entry's DateSec on "//", taking the first part as the start and the second as
     * the end. A missing entry or an empty DateSec shows an error toast and no callback is made.
     */
    private void onRoadClick(View view, PerformanceInfo item, int position, int indexSum) {
        if (item.getDocVoList() != null && item.getDocVoList().size() >= (indexSum+1)) {
            if (!TextUtils.isEmpty(item.getDocVoList().get(indexSum).getDateSec())) {
                String[] split = item.getDocVoList().get(indexSum).getDateSec().split("//");
                onItemClickListener.onRoadClick(view, position, item, split[0], split[1]);
                Log.d("performance","开始时间 - 结束时间 = " + split[0] + "--" + split[1]);
            } else {
                ToastUtil.showError(context, "时间段异常");
            }
        } else {
            ToastUtil.showError(context, "时间段异常");
        }
    }

    /**
     * Sets one slot's text and image from its entry. A null entry shows the unassigned text and
     * hides the image while keeping its space.
     */
    private void isComplete(TextView textView, ImageView imageView, DocVoList docVoList) {
        if (docVoList == null) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            textView.setText(CommonUtils.getResString(R.string.unassigned));
            return;
        }

        // A slot counts as done when the status flag is set or the inspected count reaches the
        // required count. For example, 4 of 4 shows the completion icon and hides the text.
        if (docVoList.isStatu() || docVoList.getInspectedCount() >= docVoList.getInspectCount()) {
            // 已完成巡检
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // In road mode, a done slot whose provStatu is false gets the red completion icon
            // instead of the usual one.
            if (isRoad && !docVoList.isProvStatu()) {
                imageView.setImageResource(R.mipmap.icon_completion_yes_red);
            } else {
                imageView.setImageResource(R.mipmap.havepatrol);
            }
        } else {
            // An unfinished slot flagged as speeding shows the speeding icon instead of a count.
            if (docVoList.isSpeeding()) {
                //超速巡检
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_completion_speed);
            } else {
                //未完成 分子 需要加超速巡检数量
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                // The numerator adds the speeding count to the inspected count. With 2 inspected,
                // 1 speeding and 5 required, the slot reads "3/5", and it is coloured because the
                // speeding count is above zero.
                textView.setText((docVoList.getInspectedCount() + docVoList.getSpeedingCount()) + "/" + docVoList.getInspectCount());
                if (docVoList.getSpeedingCount() > 0) {
                    textView.setTextColor(CommonUtils.getResColor(context, R.color.color_E09F1B));
                }
            }
        }
    }

    /**
     * The host implements this. onRoadClick is used only in road mode and receives the two strings
     * parsed from the tapped slot's DateSec.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PerformanceInfo entity);

        void onRoadClick(View view, int position, PerformanceInfo entity,
                         String startTime, String endTime);
    }
}
