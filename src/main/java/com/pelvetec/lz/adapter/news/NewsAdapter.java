/*
 * Binds each NewsInfo to a list row: the title with the search keyword highlighted, then content,
 * creation time, area, account, level text, status text and a release button label. The adapter
 * holds a keyword and one OnClickListener that the screen sets, and convert reads both every time
 * a row is bound. Taps on the row and on the delete, edit and release views are each sent to that
 * listener with the bound position and bean. The last three views are shown only when the bean
 * reports permission.
 */
package com.pelvetec.lz.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.homefragment.NewsInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NewsAdapter extends BaseSwipeRecycleViewAdapter<NewsInfo> {

    /**
     * One receiver handles all four row actions. While it is null, taps are ignored, because every
     * click handler checks it first.
     */
    private OnClickListener onClickListener;
    /**
     * This is the highlight term passed to the title span helper. A change only shows on rows when
     * they are next bound.
     */
    private String keyWord = "";

    public NewsAdapter(Context context, int layoutId, List<NewsInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final NewsInfo bean) {
        // Resets the row content's horizontal translation, so a reused row starts unshifted
        // whatever offset it carried before.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        SpannableStringUtils.setTextSearchSpanDefault(bean.getTitle(), keyWord, (TextView) holder.setViewBind(R.id.tv_title));
        holder.setText(R.id.tv_content, StringUtil.strEmptyBackLine(bean.getContent()));
        // createTime is a long, formatted with a four-digit-year pattern before the empty-text
        // helper is applied.
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getAreaName()));
        holder.setText(R.id.tv_user, StringUtil.strEmptyBackLine(bean.getAccount()));
        holder.setText(R.id.tv_status, StringUtil.strEmptyBackLine(bean.getLevelStr()));
        holder.setText(R.id.tv_release_status, StringUtil.strEmptyBackLine(bean.getStatusStr()));
        // Each bind installs new handlers that capture this position and bean, so a tap reports
        // the values from the row's most recent bind. The wrapper gets 2 * 1000, that is 2000, as
        // its first argument.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // Visibility is set in both branches on every bind, so a recycled row that showed this
        // button for a permitted bean hides it for a bean without permission.
        holder.setViewVisibility(R.id.tv_delete, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));

        holder.setViewVisibility(R.id.tv_edit, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));

        // The release label comes straight from getReleaseStr, without the empty-text helper used
        // for the other fields.
        holder.setText(R.id.tv_release,bean.getReleaseStr());

        holder.setViewVisibility(R.id.tv_release, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2 * 1000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onRelease(view, position, bean);
                }
            }
        }));
    }

    public String getKeyWord() {
        // Maps a null keyword to an empty string, although convert reads the field directly.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItem(View view, int postion, NewsInfo info);

        void onEdit(View view, int postion, NewsInfo info);

        void onDelete(View view, int postion, NewsInfo info);

        void onRelease(View view, int postion, NewsInfo info);
    }
}
