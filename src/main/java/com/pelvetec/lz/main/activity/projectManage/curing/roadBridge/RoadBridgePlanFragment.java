/*
 * Shows and edits six planning values for a road-bridge record, sent as projectLength,
 * projectWidth, projectType, projectLcontent, projectTotal and projectInstall. init gives the
 * project-type picker its two options, then calls editUi, which locks every widget when not
 * editing and copies the bean's values in. getRequestMap later reads each widget back under its
 * key into a map supplied by the caller, so the hosting screen can merge this page with others
 * before sending.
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
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 规划标准
 */

public class RoadBridgePlanFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_cd;
    protected FormEditextView fev_kd;
    protected FormEditextView fev_jsnr;
    protected FormSelectView fsv_xmjslx;
    protected FormEditextView fev_ztzgs;
    protected FormEditextView fev_jafgs;
    /**
     * When false, editUi calls setEnter or isSelect with (false, false) on all six widgets, and
     * false is passed into each strEmptyBackLine call.
     */
    protected boolean isEdit;
    protected RoadBridgeBean info;

    /**
     * Java defaults leave isEdit false and info null, so this form opens locked and empty.
     */
    public RoadBridgePlanFragment() {
    }

    /**
     * info is read in editUi when the view is built; without it the values stay empty. The
     * fragment holds the same object, not a copy.
     */
    public RoadBridgePlanFragment(boolean isEdit, RoadBridgeBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_road_bridge_edit_plan;
    }

    @Override
    public void initFindView() {
        fev_cd = findView(R.id.fev_cd);
        fev_kd = findView(R.id.fev_kd);
        fev_jsnr = findView(R.id.fev_jsnr);
        fsv_xmjslx = findView(R.id.fsv_xmjslx);
        fev_ztzgs = findView(R.id.fev_ztzgs);
        fev_jafgs = findView(R.id.fev_jafgs);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // getRequestMap sends the chosen option text itself, such as 改造, under projectType, so
        // changing these strings changes what is saved.
        fsv_xmjslx.setDataList(new String[]{"新建", "改造"});
        editUi();
    }

    /**
     * Reads all six widget fields, so initFindView must have set them first. The lock runs before
     * the null check, so a read-only form is locked even without a bean.
     */
    protected void editUi() {
        if (!isEdit) {
            fev_cd.setEnter(false,false);
            fev_kd.setEnter(false,false);
            fsv_xmjslx.isSelect(false,false);
            fev_jsnr.setEnter(false,false);
            fev_ztzgs.setEnter(false,false);
            fev_jafgs.setEnter(false,false);
        }
        if (info == null) {
            return;
        }
        fev_cd.setValue(StringUtil.strEmptyBackLine(info.getProjectLength() ,isEdit));
        fev_kd.setValue(StringUtil.strEmptyBackLine(info.getProjectWidth(),isEdit));
        fsv_xmjslx.setValue(StringUtil.strEmptyBackLine(info.getProjectType(),isEdit));
        fev_jsnr.setValue(StringUtil.strEmptyBackLine(info.getProjectLcontent(),isEdit));
        fev_ztzgs.setValue(StringUtil.strEmptyBackLine(info.getProjectTotal(),isEdit));
        fev_jafgs.setValue(StringUtil.strEmptyBackLine(info.getProjectInstall(),isEdit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Every key is put on each call, even when its widget is empty, which overwrites any value the
     * caller already had under that key. The same map is returned.
     */
    public Map getRequestMap(Map map) {
        map.put("projectLength", StringUtil.getStrEmptyBack(fev_cd.getValue()));
        map.put("projectWidth", StringUtil.getStrEmptyBack(fev_kd.getValue()));
        map.put("projectType", StringUtil.getStrEmptyBack(fsv_xmjslx.getValue()));
        map.put("projectLcontent", StringUtil.getStrEmptyBack(fev_jsnr.getValue()));
        map.put("projectTotal", StringUtil.getStrEmptyBack(fev_ztzgs.getValue()));
        map.put("projectInstall", StringUtil.getStrEmptyBack(fev_jafgs.getValue()));
        return map;
    }
}
