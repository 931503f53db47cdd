/*
 * Binds culvert patrol records into swipeable list rows. Each row shows the checker, check time,
 * maintaining unit and pile value, and highlights the current keyword in the route name and code.
 * The row body and its edit and delete buttons forward clicks, together with the bound position
 * and bean, to one listener set from outside. The listener is looked up when a click happens, so
 * it can be set or replaced after rows are bound.
 */
package com.pelvetec.lz.adapter.ncg.patrol.culvert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class CulvertAdapter extends BaseSwipeRecycleViewAdapter<CulvertPatrolBean> {
    /**
     * Search text passed to the highlight helper for the route name and code; a new value shows
     * only on rows bound after it is set.
     */
    private String keyWord = "";

    public CulvertAdapter(Context context, int layoutId, List<CulvertPatrolBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Maps a stored null to "", while convert reads the field directly.
     */
    public String getKeyWord() {
        return (keyWord == null ? "" : keyWord);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Single receiver for all three row actions; while it is null, clicks are ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, CulvertPatrolBean bean) {
        // Holders are reused, so this puts the row content back at zero horizontal offset;
        // otherwise a row recycled while slid aside would appear shifted.
        holder.setViewBind(R.id.item_content).setTranslationX(0f);
        //检查人
        holder.setText(R.id.tv3,"检查人："+StringUtil.strEmptyBackLine(bean.getCheckName()));
        //检查时间
        holder.setText(R.id.tv6, StringUtil.strEmptyBackLine(bean.getCheckTime()));
        //路线名字
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathName(), keyWord, (TextView) holder.setViewBind(R.id.tv1));
        //路线编号
        SpannableStringUtils.setTextSearchSpanDefault(bean.getRdPathCode(), keyWord, (TextView) holder.setViewBind(R.id.tv2));
        //桩号
        holder.setText(R.id.tv5, MapUtils.pileFloatToFStringJia(StringUtil.getIntegerByStr(bean.getPile())));
        //单位名称
        holder.setText(R.id.tv4, StringUtil.strEmptyBackLine(bean.getMaintainUnit()));

        //item_content
        holder.setViewBind(R.id.item_content)
                .setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
                    // Position and bean are captured at bind time, so a click reports the values
                    // from the last bind of this row.
                    @Override
                    public void onClick(View view) {
                        if (null != onClickListener) {
                            onClickListener.onItem(view, position, bean);
                        }
                    }
                }));
        //delete
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onDelete(view, position, bean);
                }
            }
        }));
        //edit
        holder.setViewBind(R.id.tv_edit).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener) {
                    onClickListener.onEdit(view, position, bean);
                }
            }
        }));
    }

    /**
     * Callbacks for tapping the row body, its edit button and its delete button.
     */
    public interface OnClickListener {
        void onItem(View view, int position, CulvertPatrolBean bean);

        void onEdit(View view, int position, CulvertPatrolBean bean);

        void onDelete(View view, int position, CulvertPatrolBean bean);
    }
}
