/*
 * Binds bridge inspection records into swipeable rows showing inspection time, a labelled recorder
 * name, road name, and the bridge name joined with the bridge code and highlighted against the
 * keyword. Taps on the row body, delete and edit views go to a single OnClickListener, with the
 * position and record captured when the row was bound. The keyword is applied only while binding,
 * so rows must be rebound after setKeyWord to show it.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeRecordAdapter extends BaseSwipeRecycleViewAdapter<BridgeRecordBean> {
    /**
     * getKeyWord turns null into "", but convert hands the raw field to SpannableStringUtils.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public BridgeRecordAdapter(Context context, int layoutId, List<BridgeRecordBean> data) {
        super(context, layoutId, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    @Override
    protected void convert(final BaseSwipeViewHolder holder, final int position, final BridgeRecordBean bean) {
        // Puts the content view back at zero horizontal offset so a recycled row shows no shift
        // from its previous use.
        holder.setViewBind(R.id.item_content).setTranslationX(0);

        /*基本信息*/
        holder.setText(R.id.tv_time, bean.getExamineTime());
        holder.setText(R.id.tv_jlr, "记录人：" + StringUtil.strEmptyBackLine(bean.getRecordPerson()));

        // Name and code are joined with one space before highlighting, so the keyword is matched
        // across both at once. For name "A" and code "B1", the text searched is "A B1".
        SpannableStringUtils.setTextSearchSpanDefault(bean.getBridgeName() + " " + bean.getBridgeCode(), keyWord, (TextView) holder.setViewBind(R.id.tv_name));
        // The road name is shown plainly, with no keyword highlight.
        holder.setText(R.id.tv_code, StringUtil.strEmptyBackLine(bean.getRdPathName()));


        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Each action does nothing until a listener has been set.
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }

            }
        }));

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

    public interface OnClickListener {
        void onItem(View view, int position, BridgeRecordBean bean);

        void onEdit(View view, int position, BridgeRecordBean bean);

        void onDelete(View view, int position, BridgeRecordBean bean);
    }
}
