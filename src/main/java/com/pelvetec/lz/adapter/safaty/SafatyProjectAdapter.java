/*
 * Binds safety-project records into swipeable list rows. Each row shows the road path name with
 * the search word highlighted, the pile range, the filler and the creation time. It then shows
 * either a status label or a submit button, chosen from DemoCache.isZGY() and the record's examine
 * status. Row, submit, edit and delete taps all go to the single OnClickListener set by the host,
 * and the keyword is read on every bind, so setKeyWord affects rows bound after it is called.
 */
package com.pelvetec.lz.adapter.safaty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/*
 * 安全工程
 *
 * */
public class SafatyProjectAdapter extends BaseSwipeRecycleViewAdapter<SafatyBean> {
    /**
     * Starts empty; setKeyWord may replace it with null, which getKeyWord turns back into an empty
     * string while convert passes the field unchanged to the highlighter.
     */
    private String keyWord = "";
    /**
     * Optional; each tap handler checks it for null when the tap happens, so it can be set after
     * rows have been bound.
     */
    private OnClickListener onClickListener;

    public SafatyProjectAdapter(Context context, int layoutId, List<SafatyBean> list) {
        super(context, layoutId, list);
    }

    public String getKeyWord() {
        return null != keyWord ? keyWord : "";
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called for each row. Because holders are reused, every view whose visibility depends on the
     * record is set in both branches rather than left at a previous row's value.
     */
    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final SafatyBean bean) {
        // Clears any horizontal offset an earlier swipe left on the reused row's content view, so
        // the row is shown closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // The pile range is the start and end pile joined by 至; for example, start K1 and end K3
        // give K1至K3.
        holder.setText(R.id.tv_pile, bean.getStartPile() + "至" + bean.getEndPile());
        holder.setText(R.id.tv_creater_name, "填报人：" + bean.getFillingName());
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getCreateTime(), "yy-MM-dd HH:mm:ss"));
        // Worked cases: isZGY with status 2 shows the status text and hides submit. isZGY with
        // status 0 hides the status and shows submit. Without isZGY, the status always shows and
        // submit never does.
        if (DemoCache.isZGY()) {//中管员
            if (bean.getExamineStatus() == 1 || bean.getExamineStatus() == 2 || bean.getExamineStatus() == 3) {
                holder.setText(R.id.tv_status, bean.getStatusStr()).setVisibility(View.VISIBLE);
                holder.setViewVisibility(R.id.tv_submit, View.GONE);
            } else {
                holder.setViewVisibility(R.id.tv_submit, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_status, View.GONE);
            }
        } else {
            holder.setText(R.id.tv_status, bean.getStatusStr()).setVisibility(View.VISIBLE);
            holder.setViewVisibility(R.id.tv_submit, View.GONE);
        }
        // Edit shows for every record when isZGY is true, and otherwise only at examine status 2;
        // for example, status 1 without isZGY hides it.
        holder.setViewVisibility(R.id.tv_edit, DemoCache.isZGY() || bean.getExamineStatus() == 2 ? View.VISIBLE : View.GONE);
        // position and bean are captured at bind time, so each callback reports the values the row
        // had when it was last bound.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_submit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onSubmit(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for the four tappable views; each receives the tapped view together with the bound
     * position and record.
     */
    public interface OnClickListener {
        void onSubmit(View view, int posotion, SafatyBean bean);

        void onItem(View view, int posotion, SafatyBean bean);

        void onEdit(View view, int posotion, SafatyBean bean);

        void onDelete(View view, int posotion, SafatyBean bean);
    }
}
