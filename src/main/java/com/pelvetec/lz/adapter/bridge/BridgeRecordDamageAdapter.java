/*
 * Binds a damage form table in which each row shows a part name, a damage type and two editable
 * fields for scope and advice, on alternating white and f4f4f4 backgrounds. Edits are written
 * straight back into the adapter's own data items, which are found through a "position;viewId" tag
 * on each field. A tap on the type is forwarded to OnFormLintener. The isEdit flag from setEdit
 * decides whether fields are enabled, whether the arrow shows and whether type taps are delivered,
 * and rows bound before a change keep the old state until rebound.
 */
package com.pelvetec.lz.adapter.bridge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.LintenerEdiText;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgeRecordDamageAdapter extends BaseRecycleViewAdapter_T<BridgeDamageForm> {
    public void setOnFormLintener(OnFormLintener onFormLintener) {
        this.onFormLintener = onFormLintener;
    }

    private OnFormLintener onFormLintener;
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public BridgeRecordDamageAdapter(Context context, int layoutId, List<BridgeDamageForm> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final BridgeDamageForm bean) {
        holder.setbackgrounpResource(R.id.content, position == 0 || position % 2 == 0 ? R.color.white : R.color.color_f4f4f4);
        holder.setText(R.id.tv1, bean.getPartName());
        final TextView tvType = holder.setViewBind(R.id.tv2);
        tvType.setTag(position);
        tvType.setText(StringUtil.strEmptyBackLine(bean.getDamageType(),isEdit));

        final LintenerEdiText etScope = holder.setViewBind(R.id.tv3);
        // A tag such as "3;" plus the tv3 id lets the shared change listener find both the item
        // and the field to update.
        etScope.setTag(position + ";" + etScope.getId());

        final LintenerEdiText etOpinion = holder.setViewBind(R.id.tv4);
        etOpinion.setTag(position + ";" + etOpinion.getId());


        // Filling the fields must come before setLintener: setEtEnable first removes the change
        // listener, so the bound text is not written back into the data as an edit.
        setEtEnable(etScope, StringUtil.strEmptyBackLine(bean.getDamageScope(),isEdit));
        setEtEnable(etOpinion, StringUtil.strEmptyBackLine(bean.getAdvise(),isEdit));

        holder.setViewVisibility(R.id.iv_arrow, isEdit ? View.VISIBLE : View.GONE);///仅编辑加载箭头


        setLintener(etScope);

        setLintener(etOpinion);

        tvType.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode the type cell ignores taps.
                if (!isEdit){
                    return;
                }

                // The Integer tag set at bind is compared with the captured position, so only the
                // position this row was bound for is reported.
                Integer positions = ((Integer) v.getTag());
                if (positions == position) {
                    if (onFormLintener != null) {
                        onFormLintener.onTypeClick(v, position, bean);
                    }
                }


            }
        }));

    }


    private void setLintener(final LintenerEdiText et) {
        et.setEditChangeListener(new LintenerEdiText.EditChangeListener() {
            @Override
            public void onEditChange(View v, String data) {
                // tag格式："位置;控件id"
                String[] positions = ((String) v.getTag()).split(";");
                // For a tag of "3;" plus the tv3 id, po is 3 and item 3's damage scope is updated.
                // An id matching neither field leaves the data unchanged.
                int po = Integer.valueOf(positions[0]);
                int id = Integer.valueOf(positions[1]);
                switch (id) {
                    case R.id.tv3:
                        getData().get(po).setDamageScope(data);
                        break;
                    case R.id.tv4:
                        getData().get(po).setAdvise(data);
                        break;
                }
            }
        });
    }

    private void setEtEnable(LintenerEdiText et, String content) {
        // The focus listener is cleared here as well and is not set again anywhere in this
        // adapter.
        et.setEditChangeListener(null);
        et.setOnFocusLintener(null);
        et.setText(content);
        et.setEnabled(isEdit);
    }


    public interface OnFormLintener {
        void onTypeClick(View view, int position, BridgeDamageForm bean);
    }

}
