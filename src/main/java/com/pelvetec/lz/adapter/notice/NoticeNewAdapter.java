/*
 * Binds NoticeInfo rows into a swipe-capable list. Each row shows its title with keyword
 * highlighting, its content, formatted creation time, area, account, level and status texts, and
 * an attachment count. The delete, edit and release buttons appear only when the row's
 * isPermission() is true. Every tap goes to the single OnClickListener with the position and bean
 * captured at bind time.
 */
package com.pelvetec.lz.adapter.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NoticeNewAdapter extends BaseSwipeRecycleViewAdapter<NoticeInfo> {
    private OnClickListener onClickListener;
    /**
     * Unlike the getter, convert passes this field as stored, so a null set here reaches the
     * highlighter as null.
     */
    private String keyWord = "";

    public NoticeNewAdapter(Context context, int layoutId, List<NoticeInfo> data) {
        super(context, layoutId, data);
    }

    public String getKeyWord() {
        return null == keyWord ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final NoticeInfo bean) {
        // Resets the reused content view's horizontal shift so the row starts at its rest
        // position.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        SpannableStringUtils.setTextSearchSpanDefault(bean.getTitle(), keyWord, (TextView) holder.setViewBind(R.id.tv_title));
        holder.setText(R.id.tv_content, StringUtil.strEmptyBackLine(bean.getContent()));
        // createTime is formatted as year-month-day hour:minute:second before the empty-value
        // check is applied.
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        holder.setText(R.id.tv_area, StringUtil.strEmptyBackLine(bean.getAreaName()));
        holder.setText(R.id.tv_user, StringUtil.strEmptyBackLine(bean.getAccount()));
        holder.setText(R.id.tv_status, StringUtil.strEmptyBackLine(bean.getLevelStr()));
        holder.setText(R.id.tv_release_status, StringUtil.strEmptyBackLine(bean.getStatusStr()));
        // A zero count leaves the field blank; otherwise the number is followed by the
        // annex_number string, so a count of 3 shows "3" plus that suffix.
        holder.setText(R.id.tv_annex_count, 0 == bean.getEnclosurCount() ? "" : bean.getEnclosurCount() + CommonUtils.getResString(R.string.annex_number));

        // Handlers use the position and bean captured in this call rather than a view tag, so they
        // refer to the row as it was when bound.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onItem(view, position, bean);
                }
            }
        }));
        // setViewVisibility returns the view, so visibility and listener are set in one chain; all
        // three buttons share the same isPermission() check.
        holder.setViewVisibility(R.id.tv_delete, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));

        holder.setViewVisibility(R.id.tv_edit, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onEdit(view, position, bean);
                }

            }
        }));
        // The release button's label comes from the bean rather than from a fixed resource.
        holder.setText(R.id.tv_release, bean.getReleaseStr());
        holder.setViewVisibility(R.id.tv_release, bean.isPermission() ? View.VISIBLE : View.GONE).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onRelease(view, position, bean);
                }
            }
        }));
    }


    /**
     * Invoked only when a listener has been set; each callback receives the tapped view, the bound
     * position and the bean.
     */
    public interface OnClickListener {

        void onItem(View view, int position, NoticeInfo data);

        void onDelete(View view, int position, NoticeInfo data);

        void onEdit(View view, int position, NoticeInfo data);

        void onRelease(View view, int position, NoticeInfo data);

    }
}
