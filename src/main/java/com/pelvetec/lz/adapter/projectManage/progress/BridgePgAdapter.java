/*
 * Binds each BridgePgInfo row of a swipeable list: the project name with the search keyword
 * highlighted, the bridge name, the town, a number with its unit, a percentage progress bar and an
 * optional edit button. The history flag sets the mode for the whole list. In history mode the
 * number is the day of month and edit visibility comes from historyIsEdit; otherwise it shows the
 * year and each row's own edit flag. Row-body and edit clicks go to one OnClickListener, which may
 * be unset.
 */
package com.pelvetec.lz.adapter.projectManage.progress;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.SubscriptTextTopHProgressBar;

import java.util.List;

//桥梁进度
public class BridgePgAdapter extends BaseSwipeRecycleViewAdapter<BridgePgInfo> {
    private OnClickListener onClickListener;
    private boolean history;
    private boolean historyIsEdit;
    /**
     * Text highlighted in the project name; the getter returns "" for null, but convert passes the
     * field itself.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Read only in history mode. Like the other setters it does not refresh the list, so it
     * applies from the next bind.
     */
    public void setHistoryIsEdit(boolean historyIsEdit) {
        this.historyIsEdit = historyIsEdit;
    }


    public BridgePgAdapter(Context context, int layoutResId, List<BridgePgInfo> datas, boolean history) {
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
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgePgInfo bean) {
        //由于Item有侧滑，滑动再复用getView会出现问题。
        //所以重复利用的控件，需在此还原一下，如果想具体了解，去掉这一行试试
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getProjectName()), keyWord,
                ((TextView) holder.setViewBind(R.id.tv_name)));
        holder.setText(R.id.tv_bridge_name, StringUtil.strEmptyBackLine(bean.getBridgeName()));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getTownName()));
        if (history) {
            // The creation time is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted to "dd", so
            // only the two-digit day shows with unit 日. An empty time skips parsing and passes ""
            // to strEmptyBackLine.
            holder.setText(R.id.tv_year, StringUtil.strEmptyBackLine(bean.getCreatTime().isEmpty() ? ""
                    : DateTimeUtil.strToStr(bean.getCreatTime(),
                    "yyyy-MM-dd HH:mm:ss", "dd")));
            holder.setText(R.id.tv_year_unit, "日");
        } else {
            holder.setText(R.id.tv_year, StringUtil.strEmptyBackLine(bean.getYear()));
            holder.setText(R.id.tv_year_unit, "年");
        }
        SubscriptTextTopHProgressBar pg = holder.setViewBind(R.id.progressBar);
        // One integer gives both the label and the bar value, e.g. 45 draws "45%" at 45.
        pg.setTextAndProgress(bean.getProgress() + "%", bean.getProgress());

        // Listeners are rebound on every bind so the captured position and bean match the row this
        // recycled holder now shows; with no listener set, a click does nothing.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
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
     * Receives the clicked view, adapter position and row bean, for the row body (onItem) or the
     * edit button (onEdit).
     */
    public interface OnClickListener {
        void onItem(View v, int pos, BridgePgInfo bridgePgInfo);

        void onEdit(View v, int pos, BridgePgInfo bridgePgInfo);
    }
}
