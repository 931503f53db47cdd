/*
 * Binds rows of any SkillPgInfo subtype: the project name with the keyword highlighted, the road
 * path name, the town, a number with its unit, a percentage bar and an optional edit button. In
 * history mode the number is the day taken from the creation time and edit visibility follows the
 * adapter-wide historyIsEdit. Otherwise it shows the year, and each bean's own edit flag decides.
 * Row-body and edit clicks go to one optional OnClickListener.
 */
package com.pelvetec.lz.adapter.projectManage.progress;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.progress.SkillPgInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.SubscriptTextTopHProgressBar;

import java.util.List;

/**
 * Generic so one adapter serves lists of any SkillPgInfo subtype; the listener gets beans back as
 * Object, so callers must cast.
 */
public class SkillPgAdapter<T extends SkillPgInfo> extends BaseSwipeRecycleViewAdapter<T> {
    private OnClickListener onClickListener;
    private boolean history;
    /**
     * The getter turns null into "", but convert highlights with the raw field.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setHistoryIsEdit(boolean historyIsEdit) {
        this.historyIsEdit = historyIsEdit;
    }

    /**
     * Applies to every row, but only while history is true.
     */
    private boolean historyIsEdit;

    public SkillPgAdapter(Context context, int layoutResId, List<T> datas, boolean history) {
        super(context, layoutResId, datas);
        this.history = history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final T bean) {
        //由于Item有侧滑，滑动再复用getView会出现问题。
        //所以重复利用的控件，需在此还原一下，如果想具体了解，去掉这一行试试
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getProjectName()), keyWord,
                ((TextView) holder.setViewBind(R.id.tv_name)));
        // The road path name goes into the view id that the bridge layout uses for the bridge
        // name.
        holder.setText(R.id.tv_bridge_name, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getTownName()));
        if (history) {
            // Parses "yyyy-MM-dd HH:mm:ss" and keeps only "dd", shown with unit 日. An empty time
            // skips parsing and becomes "" before strEmptyBackLine.
            holder.setText(R.id.tv_year, StringUtil.strEmptyBackLine(bean.getCreatTime().isEmpty() ? ""
                    : DateTimeUtil.strToStr(bean.getCreatTime(),
                    "yyyy-MM-dd HH:mm:ss", "dd")));
            holder.setText(R.id.tv_year_unit, "日");
        } else {
            holder.setText(R.id.tv_year, StringUtil.strEmptyBackLine(bean.getYear()));
            holder.setText(R.id.tv_year_unit, "年");
        }
        SubscriptTextTopHProgressBar pg = holder.setViewBind(R.id.progressBar);
        // The same integer sets the label and the bar, e.g. 70 gives "70%" at 70.
        pg.setTextAndProgress(bean.getProgress() + "%", bean.getProgress());

        // Rebinding on every bind keeps the captured position and bean in step with the recycled
        // holder's current row.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        // History rows share one edit switch; other rows each use their own isEdit.
        if (history) {
            holder.setViewVisibility(R.id.tv_edit, historyIsEdit ? View.VISIBLE : View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_edit, bean.isEdit() ? View.VISIBLE : View.GONE);
        }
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
     * Beans arrive as Object because the interface is not generic over T.
     */
    public interface OnClickListener {
        void onItem(View v, int pos, Object bean);

        void onEdit(View v, int pos, Object bean);
    }
}
