/*
 * Binds notice-form records into swipeable list rows and passes item, delete and edit taps to one
 * OnClickListener set by the host. Each bind writes the project name together with the current
 * keyWord, the handover name, a completion status, the builder and the finish date. It also
 * decides whether the edit and delete actions appear. The host sets keyWord and the listener, and
 * both are read at bind or click time, not copied.
 */
package com.pelvetec.lz.adapter.noticeForm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NoticeFormAdapter extends BaseSwipeRecycleViewAdapter<NoticeFormInfo> {

    private OnClickListener onClickListener;
    /**
     * Starts empty. setKeyWord may store null, and getKeyWord turns null back into "", but convert
     * passes the raw field to the span helper.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public NoticeFormAdapter(Context context, int resource, List<NoticeFormInfo> data) {
        super(context, resource, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, NoticeFormInfo bean) {
        // Resets the content view's horizontal offset so that a reused holder does not keep the
        // offset of an earlier swipe.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getProjectName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        holder.setText(R.id.tv_object, "交发中心（移交人）：" + StringUtil.strEmptyBackLine(bean.getSendName()));
        // Only state 1 counts as finished. Any other value, such as 0 or an unknown code, shows
        // the unfinished label with the status view unselected.
        if (bean.getState() == 1) {
            holder.setText(R.id.tv_status, "已完成").setSelected(true);
        } else {
            holder.setText(R.id.tv_status, "未完成").setSelected(false);
        }
        holder.setText(R.id.tv_username, StringUtil.strEmptyBackLine(bean.getBuilder()));
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getFinishTime(), "yyyy-MM-dd"));
        // Delete needs the bean's edit-or-delete flag and both DemoCache checks false, while edit
        // needs only the flag. A user for whom isSGF() or isZGY() is true can therefore see edit
        // but not delete.
        holder.setViewVisibility(R.id.tv_delete, bean.isEditOrDelete() && !DemoCache.isSGF() && !DemoCache.isZGY() ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.tv_edit, bean.isEditOrDelete() ? View.VISIBLE : View.GONE);
        // Each tap goes through NoDoubleClickLisetener's default constructor. The listener field
        // is checked when the tap happens, so a null listener makes taps do nothing. The position
        // is the one captured at this bind.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onItem(v, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onDelete(v, position, bean);
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onEdit(v, position, bean);
            }
        }));
    }

    /**
     * Callbacks for the three tap targets of a row, each given the tapped view, its bind-time
     * position and the bound bean.
     */
    public interface OnClickListener {
        void onItem(View v, int position, NoticeFormInfo bean);

        void onDelete(View v, int position, NoticeFormInfo bean);

        void onEdit(View v, int position, NoticeFormInfo bean);
    }
}
