/*
 * Binds editable statistics rows in which each project has a workday field and a rate field, and
 * writes edits back into the row's StatisProject. Entering workdays also recalculates the rate as
 * a percentage of the shared total and shows it when the rate field still belongs to the same row.
 * Each field's tag stores "position;viewId", and the listeners use it to find the row and field.
 * Every edit marks the row as edited and notifies an optional OnComEditLintener.
 */
package com.pelvetec.lz.adapter.minorRepairs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.minorRepairs.StatisForm;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.widget.LintenerEdiText;

import java.util.List;
import java.util.Locale;

public class StatisComAdapter extends BaseRecycleViewAdapter_T<StatisForm> {

    /**
     * Applied to both fields on each bind, so a change is shown only after the list is rebound.
     */
    private boolean isEdit;
    /**
     * Total workdays used as the denominator for the rate; while it is null, workday edits do not
     * recalculate the rate.
     */
    private Double total;
    private OnComEditLintener onComEditLintener;

    public void setOnComEditLintener(OnComEditLintener onComEditLintener) {
        this.onComEditLintener = onComEditLintener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public StatisComAdapter(Context context, int layoutId, List<StatisForm> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, StatisForm bean) {

        holder.setText(R.id.tv_name, bean.getProjectName());

        LintenerEdiText etDay = holder.setViewBind(R.id.et_day);
        // The tag is rewritten on every bind, so a recycled field always reports the position it
        // currently shows instead of the one it first showed.
        etDay.setTag(position + ";" + etDay.getId());
        LintenerEdiText etRate = holder.setViewBind(R.id.et_work_day);
        etRate.setTag(position + ";" + etRate.getId());

        // setEtEnable removes the old listeners before setting the text, so filling in a recycled
        // field does not fire a listener for its previous row. The listeners are attached again
        // only after this step.
        setEtEnable(etDay, bean.getStatisProject().getWorkdays() == null ? "" : bean.getStatisProject().getWorkdays().toString());
        setEtEnable(etRate, bean.getStatisProject().getRate() != null ? bean.getStatisProject().getRate().toString() + "%" : "");
        //监听
        setLintener(etDay, etRate);
        //监听
        setLintener(etRate, etRate);
        // Only the rate field gets a focus listener. It is the field whose text carries a "%"
        // suffix that must be handled on focus change.
        setFocusListener(etRate);

    }

    /**
     * The field's own tag chooses the branch: the workday field updates workdays and the rate, and
     * the rate field updates only the rate.
     */
    private void setLintener(LintenerEdiText et, LintenerEdiText etRate) {
        et.setEditChangeListener(new LintenerEdiText.EditChangeListener() {
            @Override
            public void onEditChange(View v, String s) {

                //小数结尾不触发
                if (s != null && (s.endsWith(".") || s.startsWith("."))) {
                    return;
                }
                String type = (String) v.getTag();

                String[] types = type.split(";");
                int position = Integer.valueOf(types[0]);
                int tag = Integer.valueOf(types[1]);
                if (tag == R.id.et_day) {
                    Double workDay = !TextUtils.isEmpty(s) ? Double.valueOf(s) : null;

                    getData().get(position).getStatisProject().setWorkdays(workDay);
                    if (workDay != null && total != null) {
                        Double rate = 0d;
                        // Rate = workDay / total × 100, rounded to two places: 3 days of 8 gives
                        // 37.5. A zero total leaves the rate at 0 instead of dividing by zero.
                        // Locale.US keeps "." as the decimal mark, which Double.valueOf requires.
                        if (total != 0d) {
                            rate = BigDecimalUtil.mul(BigDecimalUtil.div(workDay, total), 100d);
                            rate = Double.valueOf(String.format(Locale.US, "%.2f", rate));
                        }

                        String[] trates = ((String) etRate.getTag()).split(";");
                        int positionRate = Integer.valueOf(trates[0]);
                        // The rate field may already be bound to another row, so its text is set
                        // only when its tag position matches this row. The model rate is stored in
                        // either case.
                        if (positionRate == position) {
                            etRate.setText(rate + "%");
                        }
                        getData().get(position).getStatisProject().setRate(rate);
                    }
                } else if (tag == R.id.et_work_day) {

                    // The "%" suffix is removed before parsing, and an empty field stores a null
                    // rate.
                    String ds = TextUtils.isEmpty(s) ? "" : s;
                    ds = ds.replace("%", "");
                    Double rate = !TextUtils.isEmpty(ds) ? Double.valueOf(ds) : null;
                    getData().get(position).getStatisProject().setRate(rate);
                }

                getData().get(position).setEdit(true);
                if(onComEditLintener!=null){
                    onComEditLintener.onComEditChange(v,position,getData().get(position));
                }

            }
        });
    }


    /**
     * Losing focus refreshes the row from its data, and any error from that refresh is swallowed.
     * Gaining focus strips "%" so that the user edits the bare number.
     */
    private void setFocusListener(LintenerEdiText et) {
        et.setOnFocusLintener(new LintenerEdiText.OnFocusLintener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String type = (String) v.getTag();
                int position = Integer.valueOf(type.split(";")[0]);
                if (!hasFocus) {
                    try {
                        update(position);
                    }catch (Throwable e){}

                } else {

                    et.setText(et.getText().toString().replace("%", ""));

                }

            }
        });
    }


    /**
     * Listeners are cleared first, because setText would otherwise trigger the edit listener left
     * from the field's previous binding.
     */
    private void setEtEnable(LintenerEdiText et, String s) {
        et.setEditChangeListener(null);
        et.setOnFocusLintener(null);
        et.setText(s);
        et.setEnabled(isEdit);
    }

    public interface OnComEditLintener{
        void onComEditChange(View v,int position,StatisForm bean);
    }
}
