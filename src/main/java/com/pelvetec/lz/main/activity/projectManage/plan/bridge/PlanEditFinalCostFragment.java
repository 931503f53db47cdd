/*
 * Fragment with three text fields, a two-option select and a remark box. setContentViewId supplies
 * the layout, and initFindView binds the views. init, which uses those bound views, fills the
 * select and then applies isEdit. getRequestMap copies the five values into a request map.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class PlanEditFinalCostFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    /**
     * Defaults to false and is never set in this class, so editUi disables all five inputs unless
     * the flag is set before init runs.
     */
    protected boolean isEdit;

    protected FormEditextView fev_ytjjscl, fev_bsjswh, fev_jspfwh;
    protected FormSelectView fsv_jspfqk;
    protected EditText et_remark;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_final_cost;
    }

    @Override
    public void initFindView() {
        fev_ytjjscl = findView(R.id.fev_ytjjscl);
        fev_bsjswh = findView(R.id.fev_bsjswh);
        fsv_jspfqk = findView(R.id.fsv_jspfqk);
        fev_jspfwh = findView(R.id.fev_jspfwh);
        et_remark = findView(R.id.et_remark);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fsv_jspfqk.setDataList(new String[]{"是", "否"});
        initView();
    }

    private void initView() {

        editUi();
    }

    protected void editUi() {
        if (!isEdit) {
            fev_ytjjscl.setEnter(false, false);
            fev_bsjswh.setEnter(false, false);
            fsv_jspfqk.isSelect(false, false);
            fev_jspfwh.setEnter(false, false);
            et_remark.setEnabled(false);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Copies the raw values, with no conversion, under five fixed keys and returns the same map;
     * the map must be non-null.
     */
    public Map getRequestMap(Map map) {
        map.put("ticketMaterials",fev_ytjjscl.getValue());
        map.put("ticketNumber",fev_bsjswh.getValue());
        map.put("ticketStatus",fsv_jspfqk.getValue());
        map.put("ticketOverNumber",fev_jspfwh.getValue());
        map.put("remark",et_remark.getText().toString());
        return map;

    }


}
