/*
 * Shows one row per SituationTypeForm as ten numeric edit boxes, one for each of the first ten
 * entries of the form's index list, and writes typed values straight back into those entries.
 * convert binds each box and tags it with its row and column. It then calls setEtEnable to load
 * the text and enabled state while no listener is attached, and only afterwards calls setLintener
 * to attach the change listener. On each edit, the listener reports an editing status to the
 * optional OnIndexListener, decodes the tag to find the matching entry in getData(), and stores
 * the parsed value through setMeters.
 */
package com.pelvetec.lz.adapter.dailyInspect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.dailyInspect.SituationTypeForm;
import com.pelvetec.lz.model.dailyInspect.SituationTypeFormIndex;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.widget.CustomEditext;

import java.util.List;

public class SituationTypeFormIndexAdapter extends BaseRecycleViewAdapter_T<SituationTypeForm> {
    private boolean isInfo = false;
    /**
     * Optional: when it is null, edits still update the data but no editing status is reported.
     */
    private OnIndexListener onIndexListener;

    public void setOnIndexListener(OnIndexListener onIndexListener) {
        this.onIndexListener = onIndexListener;
    }

    public SituationTypeFormIndexAdapter(Context context, int layoutId, List<SituationTypeForm> datas, boolean isInfo) {
        super(context, layoutId, datas);
        this.isInfo = isInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, SituationTypeForm bean) {
        CustomEditext et_1 = (CustomEditext) holder.setViewBind(R.id.et_1);
        // The tag format is "row;column", so row 3's fourth box gets "3;3". The listener splits on
        // ';' to find the SituationTypeFormIndex to write. Tags are rewritten on every bind, so a
        // recycled box points at its current row.
        et_1.setTag(position + ";" + 0);

        CustomEditext et_2 = (CustomEditext) holder.setViewBind(R.id.et_2);
        et_2.setTag(position + ";" + 1);

        CustomEditext et_3 = (CustomEditext) holder.setViewBind(R.id.et_3);
        et_3.setTag(position + ";" + 2);

        CustomEditext et_4 = (CustomEditext) holder.setViewBind(R.id.et_4);
        et_4.setTag(position + ";" + 3);

        CustomEditext et_5 = (CustomEditext) holder.setViewBind(R.id.et_5);
        et_5.setTag(position + ";" + 4);

        CustomEditext et_6 = (CustomEditext) holder.setViewBind(R.id.et_6);
        et_6.setTag(position + ";" + 5);

        CustomEditext et_7 = (CustomEditext) holder.setViewBind(R.id.et_7);
        et_7.setTag(position + ";" + 6);

        CustomEditext et_8 = (CustomEditext) holder.setViewBind(R.id.et_8);
        et_8.setTag(position + ";" + 7);

        CustomEditext et_9 = (CustomEditext) holder.setViewBind(R.id.et_9);
        et_9.setTag(position + ";" + 8);

        CustomEditext et_10 = (CustomEditext) holder.setViewBind(R.id.et_10);
        et_10.setTag(position + ";" + 9);
        // Each form needs at least ten index entries, because get(0) through get(9) are read with
        // no size check. Text is loaded here, before setLintener runs, so filling the boxes never
        // goes through the edit listener.
        setEtEnable(et_1, bean.getFormIndex().get(0));
        setEtEnable(et_2, bean.getFormIndex().get(1));
        setEtEnable(et_3, bean.getFormIndex().get(2));
        setEtEnable(et_4, bean.getFormIndex().get(3));
        setEtEnable(et_5, bean.getFormIndex().get(4));
        setEtEnable(et_6, bean.getFormIndex().get(5));
        setEtEnable(et_7, bean.getFormIndex().get(6));
        setEtEnable(et_8, bean.getFormIndex().get(7));
        setEtEnable(et_9, bean.getFormIndex().get(8));
        setEtEnable(et_10, bean.getFormIndex().get(9));
        setLintener(et_1);
        setLintener(et_2);
        setLintener(et_3);
        setLintener(et_4);
        setLintener(et_5);
        setLintener(et_6);
        setLintener(et_7);
        setLintener(et_8);
        setLintener(et_9);
        setLintener(et_10);
    }

    private void setLintener(CustomEditext et_1) {
        et_1.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String content) {
                // This fires on every change, and it passes true each time.
                if (SituationTypeFormIndexAdapter.this.onIndexListener != null)
                    SituationTypeFormIndexAdapter.this.onIndexListener.onEditStatus(true);
                String tag = (String) v.getTag();
                String[] split = tag.split(";");
                int index = Integer.valueOf(split[0]);
                int indexChild = Integer.valueOf(split[1]);
                // The target entry is looked up in the current data list by the tagged row and
                // column, not captured at bind time.
                SituationTypeFormIndex bean = getData().get(index).getFormIndex().get(indexChild);
                // Empty text clears the value to null. Any other content is parsed with
                // Double.valueOf; content that is not yet a number also clears the value.
                Double meters = null;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        meters = Double.valueOf(content);
                    } catch (NumberFormatException e) {
                        meters = null;
                    }
                }
                bean.setMeters(meters);
            }
        });
    }

    private void setEtEnable(CustomEditext et_1, SituationTypeFormIndex bean) {
        // Any listener left from an earlier bind is detached first, so the setText below runs with
        // no change listener attached.
        et_1.setEditChangeListener(null);
        String meters = NumberUtil.getStrByNumber(bean.getMeters());
        // Enabled cells show the formatted meters value or stay empty. Disabled cells show a dash
        // placeholder, get the grey background and cannot be edited.
        et_1.setText(bean.isEnable() ? (TextUtils.isEmpty(meters) ? "" : meters) : "——");
        et_1.setBackgroundResource(bean.isEnable() ? R.color.color_DEF8FF : R.color.color_f1f1f1);
        et_1.setEnabled(bean.isEnable());
    }

    /**
     * Lets a host learn that the user has typed into any box; this adapter only ever passes true.
     */
    public interface OnIndexListener {
        void onEditStatus(boolean isinput);
    }
}
