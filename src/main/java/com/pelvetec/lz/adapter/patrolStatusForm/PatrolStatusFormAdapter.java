/*
 * Binds PatrolStatusInfo records to swipeable list rows that show line names with the current
 * keyword highlighted, pile, handled state, recorder and inspection date. Edit and delete actions
 * are shown only for records that allow them. Taps on the row body, edit and delete go through a
 * no-double-click wrapper to one optional OnClickListener with the bound position and bean.
 * setKeyWord and setOnClickListener change what later binds use, so the list must be rebound for a
 * new keyword to show.
 */
package com.pelvetec.lz.adapter.patrolStatusForm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 巡路状况表巡检结果
 */
public class PatrolStatusFormAdapter extends BaseSwipeRecycleViewAdapter<PatrolStatusInfo> {

    /**
     * Text to highlight in the line name; convert reads this field directly, so a null set here
     * reaches the highlighter as null even though getKeyWord returns "".
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public PatrolStatusFormAdapter(Context context, int layoutId, List<PatrolStatusInfo> data) {
        super(context, layoutId, data);
    }

    /**
     * Returns "" in place of null so callers can compare or concatenate without a null check.
     */
    public String getKeyWord() {
        if (keyWord == null)
            return "";
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final PatrolStatusInfo bean) {
        // Resets the horizontal offset so a reused row that was left shifted starts back in its
        // resting place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Empty line names are replaced first, and the keyword is matched against the replaced
        // text.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getLineNameSplice()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(bean.getPileSplice()));
        // Only state 1 counts as handled; the selected flag is set in both branches so a recycled
        // row's styling follows the new state.
        if (bean.getState() == 1) {
            holder.setText(R.id.tv_status, "已处理").setSelected(true);
        } else {
            holder.setText(R.id.tv_status, "未处理").setSelected(false);
        }

        holder.setText(R.id.tv_username, "巡路记录人：" + StringUtil.strEmptyBackLine(bean.getRecorderName()));
        // Inspection time is shown as date only, e.g. yyyy-MM-dd.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getInspectTime(), "yyyy-MM-dd"));

        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        // Delete and edit share one flag, so both appear or both hide; their click handlers are
        // still attached when hidden.
        holder.setViewVisibility(R.id.tv_delete, bean.isEditOrDelete() ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_edit, bean.isEditOrDelete() ? View.VISIBLE : View.GONE);

        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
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
    }

    /**
     * Every callback receives the bean typed as PatrolStatusInfo along with the position captured
     * at bind time.
     */
    public interface OnClickListener {
        public void onItem(View v, int pos, PatrolStatusInfo data);

        public void onEdit(View v, int pos, PatrolStatusInfo data);

        public void onDelete(View v, int pos, PatrolStatusInfo data);
    }
}
