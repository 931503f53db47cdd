/*
 * Binds editable damage rows showing project name, examination content, a state-description field
 * and an appraisal conclusion. The isEdit flag decides whether the field is enabled and whether
 * the arrow icons show. It also decides whether the content and conclusion cells react to taps,
 * which go to OnFormLintener for the caller to pick values. Text typed into the field is written
 * straight into the row's state description, with the row found through a position tag.
 */
package com.pelvetec.lz.adapter.tunnel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.LintenerEdiText;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/**
 * 描述：病害管理
 */
public class TunnelRecordDamageAdapter extends BaseRecycleViewAdapter_T<TunnelDamageForm> {
    private OnFormLintener onFormLintener;

    public void setOnFormLintener(OnFormLintener onFormLintener) {
        this.onFormLintener = onFormLintener;
    }

    /**
     * Read during each bind and each tap; rows already bound keep their look until they are bound
     * again.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public TunnelRecordDamageAdapter(Context context, int layoutId, List<TunnelDamageForm> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TunnelDamageForm bean) {
        holder.setText(R.id.tv1, bean.getProjectName());
        TextView tvType = (TextView) holder.setViewBind(R.id.tv2);
        // Tags hold the current position so tap handlers from an earlier bind of a recycled view
        // can detect they are stale.
        tvType.setTag(position);
        tvType.setText(StringUtil.strEmptyBackLine(bean.getExamineContent(), isEdit));

        LintenerEdiText et = (LintenerEdiText) holder.setViewBind(R.id.tv3);
        et.setTag(position);

        TextView tvResult = (TextView) holder.setViewBind(R.id.tv4);
        tvResult.setTag(position);
        tvResult.setText(StringUtil.strEmptyBackLine(bean.getAppraisalConclusion(), isEdit));

        // Must run before setLintener: setEtEnable detaches the listeners and sets the text, then
        // setLintener reattaches the edit listener, so setting this bind's text goes through no
        // change listener.
        setEtEnable(et, StringUtil.strEmptyBackLine(bean.getStateDescription(), isEdit));

        holder.setViewVisibility(R.id.iv_arrow, isEdit ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.iv_arrow4, isEdit ? View.VISIBLE : View.GONE);

        setLintener(et);

        tvType.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored outside edit mode even though the handler stays attached.
                if (!isEdit) {
                    return;
                }
                if ((int) view.getTag() == position) {
                    if (onFormLintener != null) {
                        onFormLintener.onTypeClick(view, position, bean);
                    }
                }
            }
        }));

        tvResult.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    return;
                }
                if ((int) view.getTag() == position) {
                    if (onFormLintener != null) {
                        onFormLintener.onResultClick(view, position, bean);
                    }
                }
            }
        }));
    }

    private void setLintener(LintenerEdiText et) {
        et.setEditChangeListener(new LintenerEdiText.EditChangeListener() {
            @Override
            public void onEditChange(View view, String s) {
                // Position comes from the tag, so edits go to the row the field shows now.
                int position = (int) view.getTag();
                getData().get(position).setStateDescription(s);
            }
        });
    }

    private void setEtEnable(LintenerEdiText et, String value) {
        et.setEditChangeListener(null);
        // The focus listener is cleared here and not set again anywhere in this adapter.
        et.setOnFocusLintener(null);

        et.setText(value);
        et.setEnabled(isEdit);
    }

    public interface OnFormLintener {
        void onTypeClick(View view, int position, TunnelDamageForm bean);

        void onResultClick(View view, int position, TunnelDamageForm bean);
    }
}
