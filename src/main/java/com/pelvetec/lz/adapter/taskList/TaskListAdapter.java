/*
 * Binds inspection tasks into swipeable list rows and sends each row's taps to one listener that
 * the caller supplies. convert fills a reused holder from a TaskListInfo: the area name with the
 * keyword highlighted, the term, the creation time, a type badge, a completion label, and delete
 * and review markers set by isDelete() and DemoCache.isZongLuZhang(). Each tap handler is wrapped
 * in NoDoubleClickLisetener and forwards the bound position and bean to the OnClickListener given
 * through setOnClickListener. A new keyword only shows on rows bound after setKeyWord, because
 * convert reads the field at bind time.
 */
package com.pelvetec.lz.adapter.taskList;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 巡查列表
 */
public class TaskListAdapter extends BaseSwipeRecycleViewAdapter<TaskListInfo> {
    private String keyWord = "";

    public TaskListAdapter(Context context, int layoutId, List<TaskListInfo> data) {
        super(context, layoutId, data);
    }

    /**
     * Returns an empty string in place of a null keyword.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final TaskListInfo bean) {
        // A reused row may still be shifted from an earlier swipe, so the offset is reset to 0 and
        // each newly bound row starts closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getArea(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_deadline, StringUtil.strEmptyBackLine(bean.getTerm()));
        holder.setViewVisibility(R.id.tv_delete_status, bean.isDelete() ? View.VISIBLE : View.GONE);
        // The review button needs both checks to be true. For example, a task with isDelete()
        // true, seen while isZongLuZhang() is false, shows the delete status but no review button.
        holder.setViewVisibility(R.id.tv_review, DemoCache.isZongLuZhang() && bean.isDelete() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Only type 1 gets the blue quarterly-inspection badge. Every other value, 0 included,
        // gets the red red/black-list badge.
        if (bean.getType() == 1) {
            holder.updateText(R.id.tv_type, R.drawable.text_bg_blue_border_blue, R.color.colorPrimary, CommonUtils.getResString(R.string.quarterly_inspection));
        } else {
            holder.updateText(R.id.tv_type, R.drawable.text_bg_red_border_red, R.color.red, CommonUtils.getResString(R.string.red_black_list));
        }

        // Result 1 shows as completed in the primary color. Any other result shows as undone in
        // red.
        if (bean.getResult() == 1) {
            holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.completed),
                    CommonUtils.getResColor(R.color.colorPrimary));
        } else {
            holder.setText(R.id.tv_status, CommonUtils.getResString(R.string.undone),
                    CommonUtils.getResColor(R.color.red));
        }

        // Each handler keeps the position and bean from this bind, and rebinding the row replaces
        // them.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_review).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onReview(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(v, position, bean);
                }
            }

        }));
        // A task flagged isDelete() shows an info toast instead of reaching onDelete, unless
        // isZongLuZhang() is true. For those users, and for tasks that are not flagged, the tap
        // goes to onDelete.
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (!DemoCache.isZongLuZhang() && bean.isDelete()) {
                    ToastUtil.showInfo(context, "审核中");
                } else {
                    if (onClickListener != null) {
                        onClickListener.onDelete(v, position, bean);
                    }
                }
            }
        }));


    }

    /**
     * All four tap handlers share this listener. It stays null until setOnClickListener is called,
     * and each handler checks for null before using it.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each callback gets the tapped view, the adapter position of the row and the task bound to
     * that row.
     */
    public interface OnClickListener {
        void onEdit(View v, int position, TaskListInfo taskListInfo);

        void onReview(View v, int position, TaskListInfo taskListInfo);

        void onItem(View v, int position, TaskListInfo taskListInfo);

        void onDelete(View v, int position, TaskListInfo taskListInfo);
    }
}
