/*
 * Binds PatrolStatusDayInfo day records to swipeable list rows that show line names with the
 * current keyword highlighted, pile, handled state, patrol people and the day's date. Edit and
 * delete actions are shown only for records that allow them. Taps on the row body, edit and delete
 * go through a no-double-click wrapper to one optional OnClickListener. Unlike the per-record
 * adapter, the state here is a boolean and the people shown come from the spliced patrol-people
 * string.
 */
package com.pelvetec.lz.adapter.patrolStatusForm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusDayInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 巡路状况表巡检结果
 */
public class PatrolStatusFormDayRecordAdapter extends BaseSwipeRecycleViewAdapter<PatrolStatusDayInfo> {

    /**
     * Keyword used for highlighting; convert reads the field directly, so setting null passes null
     * to the highlighter while getKeyWord reports "".
     */
    private String keyWord = "";
    private OnClickListener onClickListener;

    public PatrolStatusFormDayRecordAdapter(Context context, int layoutId, List<PatrolStatusDayInfo> data) {
        super(context, layoutId, data);
    }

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
    protected void convert(BaseSwipeViewHolder holder, final int position, final PatrolStatusDayInfo bean) {
        // Resets the horizontal offset so a reused row that was left shifted starts back in its
        // resting place.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        // Empty line names are replaced before the keyword is matched, so highlighting runs on the
        // displayed text.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getLineNameSplice()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_pile, StringUtil.strEmptyBackLine(bean.getPileSplice()));
        // getState is a boolean here; true shows "已处理", and the selected flag is set in both
        // branches so recycled rows restyle correctly.
        if (bean.getState()) {
            holder.setText(R.id.tv_status, "已处理").setSelected(true);
        } else {
            holder.setText(R.id.tv_status, "未处理").setSelected(false);
        }

        holder.setText(R.id.tv_username, "巡路记录人：" + StringUtil.strEmptyBackLine(bean.getPatrolPeopleSplice()));
        // The row date comes from getDayTime, formatted as date only.
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getDayTime(), "yyyy-MM-dd"));

        // The handler captures this bind's position and bean, and reads the listener field only
        // when tapped.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        // One flag controls both actions, so edit and delete always appear or hide together; their
        // handlers stay attached either way.
        boolean isDeleteAndEdit = bean.isDeleteAndEdit();
        holder.setViewVisibility(R.id.tv_delete, isDeleteAndEdit ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_edit, isDeleteAndEdit ? View.VISIBLE : View.GONE);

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
     * All callbacks pass the PatrolStatusDayInfo bean and the position captured at bind time.
     */
    public interface OnClickListener {
        public void onItem(View v, int pos, PatrolStatusDayInfo data);

        public void onEdit(View v, int pos, PatrolStatusDayInfo data);

        public void onDelete(View v, int pos, PatrolStatusDayInfo data);
    }
}
