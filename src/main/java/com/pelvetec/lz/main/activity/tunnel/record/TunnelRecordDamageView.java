/*
 * Shows the tunnel damage rows in a RecyclerView together with a responsible-person text field and
 * a recorder picker. Tapping a row opens SelectTunnelContentActivity or SelectTunnelResultActivity
 * through the adapter callbacks. The host activity must forward onActivityResult to selectResult,
 * which writes the chosen content or conclusion back into formList and redraws that row. isFull
 * checks that a recorder is set, and getRequestMap adds the rows and people to the host's submit
 * map.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.tunnel.TunnelRecordDamageAdapter;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.tunnel.TunnelContentChild;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelResultChild;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.curingPeopleSelect.CuringPeopleSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TunnelRecordDamageView extends ConstraintLayout implements TunnelRecordDamageAdapter.OnFormLintener, OnNoDoubleClickLisetener, CuringPeopleSelectPopupwindow.SelectListener {

    private RecyclerView rvList;
    private View view;
    private TunnelRecordDamageAdapter adapter;
    /**
     * After setDataList this is the caller's own list, so the set() calls in selectResult are seen
     * by the host, and getRequestMap sends it.
     */
    private List<TunnelDamageForm> formList = new ArrayList<>();
    private FormEditextView fevFzr;
    private FormSelectView fsvJlr;
    private CuringPeopleSelectPopupwindow.Builder recordPop;
    /**
     * Chosen recorder, set by setPeopleData or by the pop-up and read by getRequestMap.
     */
    private CuringSelectBean selectRecord;

    public TunnelRecordDamageView(Context context) {
        this(context, null);
    }

    public TunnelRecordDamageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TunnelRecordDamageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_tunnel_record_damage, this);
        inifindView();
        initView();
    }

    private void inifindView() {
        rvList = view.findViewById(R.id.rv_list);
        fevFzr = view.findViewById(R.id.fev_fzr);
        fsvJlr = view.findViewById(R.id.fsv_jrr);
    }

    private void initView() {
        // The recorder picker is enabled only when DemoCache.isZGY() is false; otherwise the host
        // presets the current user through setPeopleData.
        fsvJlr.isSelectAndPop(!DemoCache.isZGY(), false);
        if (!DemoCache.isZGY()) {
            fsvJlr.setOnClickListener(new NoDoubleClickLisetener(this));
        }
        initRecycler();
    }

    private void initRecycler() {
        adapter = new TunnelRecordDamageAdapter(getContext(), R.layout.road_recycle_item_tunnel_record_damage, formList);
        rvList.setAdapter(adapter);
        adapter.setOnFormLintener(this);
    }

    public void setDataList(List<TunnelDamageForm> dataList) {
        formList = dataList;
        adapter.updateAll(dataList);
    }

    public void setPeopleData(String charge, CuringSelectBean record) {
        fevFzr.setValue(charge);
        selectRecord = record;
        fsvJlr.setValue(record == null ? "" : record.getUsername());
    }

    public void setEdit(boolean edit) {
        adapter.setEdit(edit);
        fevFzr.setEnter(edit);
    }

    public void isShowPeople(boolean show) {
        fsvJlr.setVisibility(show ? VISIBLE : GONE);
        fevFzr.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only the recorder is required here; dutyPerson may be empty and the rows themselves are not
     * checked.
     */
    public boolean isFull() {
        if (!fsvJlr.isFillIn("请选择记录人")) {
            return false;
        }
        return true;
    }

    public Map getRequestMap(Map map) {
        map.put("diseasePart", formList);
        map.put("dutyPerson", StringUtil.getStrEmptyBack(fevFzr.getValue()));
        // Reads selectRecord directly; in the host's submit path isFull has already required the
        // recorder field.
        map.put("recordPerson", selectRecord.getUsername());
        map.put("recordPersonId", selectRecord.getUserId());
        return map;
    }

    @Override
    public void onTypeClick(View view, int position, TunnelDamageForm bean) {
        SelectTunnelContentActivity.start((Activity) getContext(), position, bean);
    }

    @Override
    public void onResultClick(View view, int position, TunnelDamageForm bean) {
        // A conclusion belongs to one content item, so content must be chosen first. The stored
        // index picks which child is passed to the result screen.
        Integer typePosition = bean.getSelectTunnelContentChild();
        if (typePosition == null) {
            ToastUtil.showInfo(getContext(), "请先选择检查内容");
            return;
        }
        SelectTunnelResultActivity.start((Activity) getContext(), position, typePosition, bean.getExamineContents().get(typePosition));
    }

    public void selectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SelectTunnelContentActivity.requestCode && resultCode == SelectTunnelContentActivity.resultCode) {
            TunnelDamageForm damageForm = data.getParcelableExtra("SELECT");
            StringBuffer typeSb = new StringBuffer();
            StringBuffer idSb = new StringBuffer();
            // Only the first selected child is used: its text and id become the row's content and
            // structure id. If none is selected, both become empty strings.
            for (TunnelContentChild bean :
                    damageForm.getExamineContents()) {
                if (bean.isSelect()) {
                    typeSb.append(bean.getExamineContent());
                    idSb.append(bean.getExamineContentId() + "");
                    break;
                }
            }
            damageForm.setExamineContent(typeSb.toString());
            damageForm.setStructureId(idSb.toString());
            int position = data.getIntExtra("POSITION", -1);
            // A missing position (-1) drops the result without changing any row.
            if (position < 0) {
                return;
            }
            // The returned form replaces the whole row, then only that row is redrawn.
            formList.set(position, damageForm);
            adapter.update(position);
        } else if (requestCode == SelectTunnelResultActivity.requestCode && resultCode == SelectTunnelResultActivity.resultCode) {
            TunnelContentChild childBean = data.getParcelableExtra("SELECT");
            int mainPosition = data.getIntExtra("POSITION", -1);
            int childPosition = data.getIntExtra("CHILDPOSITION", -1);

            String resultTxt = "";
            TunnelDamageForm damageForm = formList.get(mainPosition);

            for (TunnelResultChild resultBean :
                    childBean.getExamine()) {
                if (resultBean.isSelect()) {
                    // A criterion equal to enter_code takes its text from criterionContent; any
                    // other selected criterion is itself the conclusion text. If no result is
                    // selected, the conclusion is set to an empty string.
                    if (resultBean.getCriterion().equals("enter_code")) {
                        resultTxt = resultBean.getCriterionContent();
                    } else {
                        resultTxt = resultBean.getCriterion();
                    }
                    break;
                }
            }
            damageForm.setAppraisalConclusion(resultTxt);
            // The returned content child replaces the one at childPosition, so reopening the
            // result screen for this row starts from this selection.
            formList.get(mainPosition).getExamineContents().set(childPosition, childBean);
            adapter.update(mainPosition);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_jrr:
                // The pop-up is built on the first click and reused on later ones.
                if (recordPop == null) {
                    recordPop = new CuringPeopleSelectPopupwindow.Builder(getContext())
                            .setSelectListener(this);
                }
                recordPop.show();
                break;
        }
    }

    @Override
    public void onSelect(CuringSelectBean bean) {
        // The chosen person replaces any preset recorder, and getRequestMap submits that person's
        // name and id.
        selectRecord = bean;
        fsvJlr.setValue(bean.getUsername());
    }
}
