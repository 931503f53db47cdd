/*
 * Binds bridge flood-patrol records into swipeable rows showing the time, the highlighted bridge
 * name, a styled status, the type and the filler name. Row taps go straight to the host's
 * OnClickListener. Edit and delete taps first compare the record's user id with
 * DemoCache.getUserid(), and when the two differ they show an error toast instead of calling the
 * listener.
 */
package com.pelvetec.lz.adapter.specialTask.bridgeFloodPatrol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeFloodPatrolRecordAdapter extends BaseSwipeRecycleViewAdapter<BridgePatrolInfo> {
    private String keyWord = "";
    private OnClickListener onClickListener;

    public BridgeFloodPatrolRecordAdapter(Context context, int layoutId, List<BridgePatrolInfo> datas) {
        super(context, layoutId, datas);
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgePatrolInfo bean) {
        // Resets any offset a swipe left on the reused row, so the row is shown closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time, StringUtil.strEmptyBackLine(bean.getCreateTime()));

        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getBridgeName()), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // updateText sets the status view's background, text colour and text in one call, all
        // taken from the record.
        holder.updateText(R.id.tv_status, bean.getStatusBg(),bean.getStatusTextColor(),StringUtil.strEmptyBackLine(bean.getStatusStr()));
        holder.setText(R.id.tv_type, StringUtil.strEmptyBackLine(bean.getTypeStr()));
        holder.setText(R.id.tv_user_name, "填报人："+StringUtil.strEmptyBackLine(bean.getUserName()));

        // Opening a record has no ownership check, so taps on any user's entry reach onItem.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Ownership is checked when the tap happens. For example, a record with user id 5
                // viewed by user 7 shows the error toast and returns, so onDelete is not reached.
                if(bean.getUserId() != DemoCache.getUserid()){
                    ToastUtil.showError(context,"只能删除自己填报的");
                    return;
                }
                if (null != onClickListener) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The same rule applies to editing: a mismatch shows an error toast and returns
                // before onEdit.
                if(bean.getUserId() != DemoCache.getUserid()){
                    ToastUtil.showError(context,"只能编辑自己填报的");
                    return;
                }
                if (null != onClickListener) {
                    onClickListener.onEdit(v, position, bean);
                }
            }
        }));
    }

    /**
     * Host callbacks; onEdit and onDelete are reached only when the record's user id matches the
     * current one.
     */
    public interface OnClickListener {
        void onItem(View view, int posotion, BridgePatrolInfo bean);

        void onEdit(View view, int posotion, BridgePatrolInfo bean);

        void onDelete(View view, int posotion, BridgePatrolInfo bean);
    }
}
