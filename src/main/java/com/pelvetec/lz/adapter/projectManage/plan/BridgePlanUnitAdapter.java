/*
 * Shows an editable list of units, one UnitInfo per row, each with name, contract amount, contact
 * and phone in FormEditextView fields. During a bind, each field's inner edit text gets a tag
 * "position;viewId". One shared text-change handler splits that tag to find the row and field,
 * then writes the typed text straight into getData(). The amount is shown with yToWStr and stored
 * back with wToyStr. The isEdit flag controls input on every field, and the delete button reports
 * to OnDeleteLintener.
 */
package com.pelvetec.lz.adapter.projectManage.plan;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class BridgePlanUnitAdapter extends BaseSwipeRecycleViewAdapter<UnitInfo> {

    /**
     * Optional. The delete handler checks it for null before calling it.
     */
    private OnDeleteLintener onDeleteLintener;

    public void setOnDeleteLintener(OnDeleteLintener onDeleteLintener) {
        this.onDeleteLintener = onDeleteLintener;
    }

    /**
     * Applies to every row and is read at bind time, so a change reaches rows only when they are
     * bound again.
     */
    private boolean isEdit = false;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public BridgePlanUnitAdapter(Context context, int layoutId, List<UnitInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, UnitInfo bean) {
        // Clears a leftover swipe offset on the recycled row.
        holder.setViewBind(R.id.item_content).setTranslationX(0);
        //单位名称
        FormEditextView fev_dwmc = (FormEditextView) holder.setViewBind(R.id.fev_dwmc);
        // The tag is rewritten on every bind, so a recycled field points at its new row. For
        // example, row 3's name field gets "3;" plus fev_dwmc's id.
        fev_dwmc.getEtValue().setTag(position + ";" + fev_dwmc.getId());
        //合同金额
        FormEditextView fev_htje = (FormEditextView) holder.setViewBind(R.id.fev_htje);
        fev_htje.getEtValue().setTag(position + ";" + fev_htje.getId());
        //联系人
        FormEditextView fev_lxr = (FormEditextView) holder.setViewBind(R.id.fev_lxr);
        fev_lxr.getEtValue().setTag(position + ";" + fev_lxr.getId());
        //联系电话
        FormEditextView fev_lxdh = (FormEditextView) holder.setViewBind(R.id.fev_lxdh);
        fev_lxdh.getEtValue().setTag(position + ";" + fev_lxdh.getId());


        // The display helpers also take isEdit. setEtEnable then sets the text and applies the
        // same flag to input.
        setEtEnable(fev_dwmc, StringUtil.strEmptyBackLine(bean.getUntiName(), isEdit));
        setEtEnable(fev_htje, StringUtil.yToWStr(bean.getMoney(), isEdit));
        setEtEnable(fev_lxr, StringUtil.strEmptyBackLine(bean.getLinkman(), isEdit));
        setEtEnable(fev_lxdh, StringUtil.strEmptyBackLine(bean.getPhone(), isEdit));
        // The four fields share one handler, which uses each view's tag to tell them apart.
        setLintener(fev_dwmc);
        setLintener(fev_htje);
        setLintener(fev_lxr);
        setLintener(fev_lxdh);

        //item点击事件
        holder.setViewBind(R.id.item_content).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            // Row taps do nothing. Only delete is reported outward.
            @Override
            public void onClick(View v) {

            }
        }));
        //删除点击事件
        holder.setViewBind(R.id.tv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Passes the position and record captured at bind time.
                if (onDeleteLintener != null) {
                    onDeleteLintener.onDelete(v, position, bean);
                }
            }
        }));
    }

    private void setLintener(FormEditextView et) {
        et.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View v, String result) {
                // tags[0] is the row position and tags[1] the field id stored by convert.
                // Integer.valueOf throws if either part is not a number.
                String tag = (String) v.getTag();
                String[] tags = tag.split(";");
                int position = Integer.valueOf(tags[0]);
                int id = Integer.valueOf(tags[1]);

                // An id matching none of the four cases is ignored. A position outside the data
                // list would throw from get.
                switch (id) {
                    case R.id.fev_dwmc:
                        //单位名称
                        getData().get(position).setUntiName(result);
                        break;
                    case R.id.fev_htje:
//                        合同金额
                        getData().get(position).setMoney(StringUtil.wToyStr(result));
                        break;
                    case R.id.fev_lxr:
//                        联系人
                        getData().get(position).setLinkman(result);
                        break;
                    case R.id.fev_lxdh:
//                        联系电话
                        getData().get(position).setPhone(result);
                        break;
                }
            }
        });
    }

    /**
     * Sets the shown value, then calls setEnter with the adapter-wide isEdit flag.
     */
    private void setEtEnable(FormEditextView et, String value) {
        et.setValue(value);
        et.setEnter(isEdit, false);
    }

    /**
     * Reports delete taps with the view, the bound position and the unit record.
     */
    public interface OnDeleteLintener {


        void onDelete(View view, int position, UnitInfo bean);

    }
}
