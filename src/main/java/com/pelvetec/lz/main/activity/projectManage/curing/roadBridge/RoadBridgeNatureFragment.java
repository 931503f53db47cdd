/*
 * Shows and edits two choices for a road-bridge record: whether it is in a rebuild plan (fsv_gj)
 * and a yes/no planNew value (fsv_xj). init fills each picker's options, then editUi locks the
 * pickers in read mode and loads the bean. Later, getRequestMap reads the pickers back into the
 * caller's map. The rebuild answer is kept in two bean fields, planRebuildYes and planRebuildNot,
 * and each save writes at most one of them.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.roadBridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 公路桥梁属性
 */

public class RoadBridgeNatureFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormSelectView fsv_gj;
    protected FormSelectView fsv_xj;
    protected boolean isEdit;
    /**
     * May be null, in which case editUi only applies the read-mode lock and leaves both pickers
     * unset.
     */
    protected RoadBridgeBean info;

    /**
     * Java defaults leave isEdit false and info null, so this form opens read-only and empty.
     */
    public RoadBridgeNatureFragment() {
    }

    public RoadBridgeNatureFragment(boolean isEdit, RoadBridgeBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_road_bridge_edit_nature;
    }

    @Override
    public void initFindView() {
        fsv_gj = findView(R.id.fsv_gj);
        fsv_xj = findView(R.id.fsv_xj);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // These option strings must match the literals compared in editUi and getRequestMap, or a
        // picked value maps to no request key.
        fsv_gj.setDataList(new String[]{"已列入", "未列入"});
        fsv_xj.setDataList(new String[]{"是", "否"});
        editUi();
    }

    protected void editUi() {
        if (!isEdit) {
            fsv_gj.isSelect(false, false);
            fsv_xj.isSelect(false, false);
        }
        if (info == null) {
            return;
        }
        // The gj value is set when either plan field is non-empty. It shows "已列入" only when
        // planRebuildYes equals that text, otherwise "未列入".
        if (!info.getPlanRebuildYes().isEmpty() || !info.getPlanRebuildNot().isEmpty()) {
            String value = !info.getPlanRebuildYes().equals("已列入") ? "未列入" : "已列入";
            fsv_gj.setValue(StringUtil.strEmptyBackLine(value, isEdit));
        }
        fsv_xj.setValue(StringUtil.strEmptyBackLine(info.getPlanNew(), isEdit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Example: picking 未列入 puts planRebuildNot=未列入, and this method does not set planRebuildYes.
     * An empty picker adds neither key, while planNew is always put.
     */
    public Map getRequestMap(Map map) {
        if (!fsv_gj.getValue().isEmpty() && fsv_gj.getValue().equals("已列入")) {
            map.put("planRebuildYes", "已列入");
        } else if (!fsv_gj.getValue().isEmpty() && fsv_gj.getValue().equals("未列入")) {
            map.put("planRebuildNot", "未列入");
        }
        map.put("planNew", StringUtil.getStrEmptyBack(fsv_xj.getValue()));
        return map;
    }
}
