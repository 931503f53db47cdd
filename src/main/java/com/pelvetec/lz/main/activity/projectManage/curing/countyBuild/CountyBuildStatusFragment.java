/*
 * Shows and gathers the current road state of a build record, with one widget for each nowXxx
 * value of BuildBaseBean. init calls initView, which hides some widgets depending on the function
 * id, loads the option lists of the two selectors and calls editUi. editUi locks the widgets when
 * not editing and fills them from the bean. getRequestMap then reads all five widgets back into a
 * caller's map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class CountyBuildStatusFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    protected FormEditextView fev_lxcd;
    protected FormSelectView fsv_gldj;
    protected FormEditextView fev_ljk;
    protected FormEditextView fev_lmk;
    protected FormSelectView fsv_lmlx;

    protected boolean isEdit;
    protected BuildBaseBean info;
    /**
     * Decides which widgets initView hides. It stays 0 when neither the constructor nor the
     * arguments set it, and then no widget is hidden.
     */
    protected int fucntionId;

    public CountyBuildStatusFragment() {
    }

    public CountyBuildStatusFragment(boolean isEdit, BuildBaseBean info, int fucntionId) {
        this.isEdit = isEdit;
        this.info = info;
        this.fucntionId = fucntionId;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isEdit", isEdit);
        arguments.putParcelable("info", info);
        arguments.putInt("fucntionId", fucntionId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
            info = getArguments().getParcelable("info");
            fucntionId = getArguments().getInt("fucntionId");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_county_build_edit_status;
    }

    @Override
    public void initFindView() {
        fev_lxcd = (FormEditextView) findView(R.id.fev_lxcd);
        fsv_gldj = (FormSelectView) findView(R.id.fsv_gldj);
        fev_ljk = (FormEditextView) findView(R.id.fev_ljk);
        fev_lmk = (FormEditextView) findView(R.id.fev_lmk);
        fsv_lmlx = (FormSelectView) findView(R.id.fsv_lmlx);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Hiding only takes a widget out of the layout: editUi still fills it and getRequestMap
        // still sends its value. For example, fucntionId 1057215 hides fev_ljk, fev_lmk and
        // fsv_lmlx, which leaves fev_lxcd and fsv_gldj visible.
        if (105722 == fucntionId || 105723 == fucntionId || 105724 == fucntionId) {
            fev_lxcd.setVisibility(View.GONE);
        }
        if (1057215 == fucntionId) {
            fev_ljk.setVisibility(View.GONE);
            fev_lmk.setVisibility(View.GONE);
            fsv_lmlx.setVisibility(View.GONE);
        }
        fsv_gldj.setDataList(new String[]{"二级", "三级", "四级", "等外"});
        fsv_lmlx.setDataList(new String[]{"沥青", "水泥", "沙石"});
        editUi();
    }

    /**
     * Locks each widget when not editing, then fills the widgets from info only when info is
     * present. Must run after initFindView, because it uses the fields that method sets.
     */
    protected void editUi() {
        if (!isEdit) {
            fev_lxcd.setEnter(false, false);
            fsv_gldj.isSelect(false, false);
            fev_ljk.setEnter(false, false);
            fev_lmk.setEnter(false, false);
            fsv_lmlx.isSelect(false, false);
        }
        if (info == null) {
            return;
        }
        fev_lxcd.setValue(StringUtil.strEmptyBackLine(info.getNowRdLength(), isEdit));
        fsv_gldj.setValue(StringUtil.strEmptyBackLine(info.getNowRating(), isEdit));
        fev_ljk.setValue(StringUtil.strEmptyBackLine(info.getNowRoadbedWidth(), isEdit));
        fev_lmk.setValue(StringUtil.strEmptyBackLine(info.getNowRoadWidth(), isEdit));
        fsv_lmlx.setValue(StringUtil.strEmptyBackLine(info.getNowRoadType(), isEdit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Writes into the caller's map and returns it, replacing any keys of the same name. The values
     * of hidden widgets are included as well.
     */
    public Map getRequestMap(Map baseMap) {
        baseMap.put("nowRating", StringUtil.getStrEmptyBack(fsv_gldj.getValue()));
        baseMap.put("nowRdLength", StringUtil.getStrEmptyBack(fev_lxcd.getValue()));
        baseMap.put("nowRoadbedWidth", StringUtil.getStrEmptyBack(fev_ljk.getValue()));
        baseMap.put("nowRoadWidth", StringUtil.getStrEmptyBack(fev_lmk.getValue()));
        baseMap.put("nowRoadType", StringUtil.getStrEmptyBack(fsv_lmlx.getValue()));
        return baseMap;
    }
}
