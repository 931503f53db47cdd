/*
 * Binds collected map items into a swipeable list whose rows change by item type. Line and road
 * items show a type badge and hide the line fields. Other items show their line name and a code
 * label built from their type name. Name and code go through the search-span helper with the
 * current keyword. Taps on the row, edit and delete go to one OnClickListener, and edit and delete
 * are hidden when isYSH is true.
 */
package com.pelvetec.lz.adapter.collect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class CollectDataAdapter extends BaseSwipeRecycleViewAdapter<CollectMapListBean> {

    /**
     * 搜索关键字
     */
    private String keyWord = "";

    /**
     * Returns an empty string in place of null; convert passes the field itself.
     */
    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    /**
     * Only stores the keyword, so it takes effect on rows bound after the call.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Read at click time, so it may be set after binding; when null, taps are ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CollectDataAdapter(Context context, int layoutId, List<CollectMapListBean> lists) {
        super(context, layoutId, lists);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final CollectMapListBean bean) {
        // Resets the horizontal shift on the recycled row so a row previously swiped open is shown
        // closed.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        holder.setText(R.id.tv_time_value, StringUtil.strEmptyBackLine(bean.getCreateTime()));
        holder.setText(R.id.tv_area_value, StringUtil.strEmptyBackLine(bean.getAreaName()));
        // Line and road items take their title from getRdPathNameByType, while all others use
        // getName.
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.isLineRoadType() ?
                        bean.getRdPathNameByType() : bean.getName()), keyWord,
                ((TextView) holder.setViewBind(R.id.tv_name)));
        SpannableStringUtils.setTextSearchSpanDefault(StringUtil.strEmptyBackLine(bean.getCode()), keyWord,
                ((TextView) holder.setViewBind(R.id.tv_code_value)));
        holder.setText(R.id.tv_line_value, StringUtil.strEmptyBackLine(bean.getRdPathName()));
        // Status text is drawn in the colour the item supplies through getExamineStatusColor.
        holder.setText(R.id.tv_status, StringUtil.strEmptyBackLine(bean.getExamineStatusStr()), bean.getExamineStatusColor());
        // Line and road items hide both the line label and its value; other items show
        // getRdPathName there.
        holder.setViewVisibility(R.id.tv_line, bean.isLineRoadType() ? View.GONE : View.VISIBLE);
        holder.setViewVisibility(R.id.tv_line_value, bean.isLineRoadType() ? View.GONE : View.VISIBLE);
        // Checked in order: line items get the route-number label, road items the
        // road-section-number label, a type name containing "桥梁" gets the type name plus "代码：",
        // and any other type name plus "编码：". For example, type name "隧道" yields "隧道编码：".
        if (bean.isLineType()) {
            holder.setText(R.id.tv_code, "路线编号：");
        } else if (bean.isRoadType()) {
            holder.setText(R.id.tv_code, "路段序号：");
        } else if (bean.getTypeName().contains("桥梁")) {
            holder.setText(R.id.tv_code, bean.getTypeName() + "代码：");
        } else {
            holder.setText(R.id.tv_code, bean.getTypeName() + "编码：");
        }
        // Badge text and colours are set only for line and road items. The visibility call below
        // hides the badge whenever isLineRoadType is false, so such rows never show a badge left
        // by an earlier bind.
        if (bean.isLineType()) {
            holder.updateText(R.id.tv_type, R.drawable.text_bg_fffaee_border_deac3b, R.color.color_DCA623, "路线");
        } else if (bean.isRoadType()) {
            holder.updateText(R.id.tv_type, R.drawable.text_bg_blue_border_blue, R.color.colorPrimary, "路段");
        }
        holder.setViewVisibility(R.id.tv_type, bean.isLineRoadType() ? View.VISIBLE : View.GONE);

        // Captures position and bean from this bind for the callback.
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(v, position, bean);
                }
            }
        }));

        // setViewVisibility returns the view, so the listener is attached either way, but a gone
        // button gets no taps.
        holder.setViewVisibility(R.id.tv_delete, bean.isYSH() ? View.GONE : View.VISIBLE).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete(v, position, bean);
                }
            }
        }));
        holder.setViewVisibility(R.id.tv_edit, bean.isYSH() ? View.GONE : View.VISIBLE)
                .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onEdit(v, position, bean);
                        }
                    }
                }));
    }

    /**
     * Each callback gets the tapped view, the position captured at bind time and the bound item.
     */
    public interface OnClickListener {
        void onItem(View v, int position, CollectMapListBean bean);

        void onDelete(View v, int position, CollectMapListBean bean);

        void onEdit(View v, int position, CollectMapListBean bean);
    }
}
