/*
 * Shows and gathers the plan part of a build record in eight form widgets. After initFindView
 * binds the widgets, init runs initView, which loads the option lists of the three selectors and
 * then calls editUi. editUi locks every widget when not editing and fills the widgets from the
 * BuildBean. isFill checks only the pile list, and getRequestMap writes each widget's current
 * value back into the caller's map under plan keys.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.BuildBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.FormStartEndPileListView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class CountyBuildPlanFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormSelectView fsv_gldj;
    protected FormEditextView fev_ljk;
    protected FormEditextView fev_lmk;
    protected FormSelectView fsv_lmlx;
    protected FormSelectView fsv_xmjslx;
    protected FormStartEndPileListView fpv_piles;
    protected FormEditextView fev_ztzgs;
    protected FormEditextView fev_jafgs;

    /**
     * False locks every widget in editUi. The flag is also passed into strEmptyBackLine with each
     * value shown.
     */
    protected boolean isEdit;
    /**
     * Source for the widgets only: nothing here writes the edited values back into it, so they
     * leave only through getRequestMap.
     */
    protected BuildBean info;

    public CountyBuildPlanFragment() {
    }

    /**
     * The edit flag and the bean are fixed at construction. Without info, editUi leaves the
     * values empty.
     */
    public CountyBuildPlanFragment(boolean isEdit, BuildBean info) {
        this.isEdit = isEdit;
        this.info = info;
        // Kept in the arguments too: a fragment the system makes again (rotation) reads them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isEdit", isEdit);
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
            info = getArguments().getParcelable("info");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_county_build_edit_plan;
    }

    @Override
    public void initFindView() {
        fsv_gldj = (FormSelectView) findView(R.id.fsv_gldj);
        fev_ljk = (FormEditextView) findView(R.id.fev_ljk);
        fev_lmk = (FormEditextView) findView(R.id.fev_lmk);
        fsv_lmlx = (FormSelectView) findView(R.id.fsv_lmlx);
        fsv_xmjslx = (FormSelectView) findView(R.id.fsv_xmjslx);
        fpv_piles = (FormStartEndPileListView) findView(R.id.fpv_piles);
        fev_ztzgs = (FormEditextView) findView(R.id.fev_ztzgs);
        fev_jafgs = (FormEditextView) findView(R.id.fev_jafgs);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    /**
     * The option lists go into the selectors before editUi sets a value on each selector.
     */
    private void initView() {
        fsv_gldj.setDataList(new String[]{"二级", "三级", "四级", "等外"});
        fsv_lmlx.setDataList(new String[]{"沥青", "水泥", "沙石"});
        fsv_xmjslx.setDataList(new String[]{"新建", "改扩建"});
        editUi();
    }

    /**
     * Uses the fields set in initFindView, so calling it earlier throws a NullPointerException.
     * Locking comes before the null check, so a view-only form stays locked even when there is no
     * bean.
     */
    protected void editUi() {
        if (!isEdit) {
            fsv_gldj.isSelect(false, false);
            fev_ljk.setEnter(false, false);
            fev_lmk.setEnter(false, false);
            fsv_lmlx.isSelect(false, false);
            fsv_xmjslx.isSelect(false, false);
            fpv_piles.setEdit(false, false);
            fev_ztzgs.setEnter(false, false);
            fev_jafgs.setEnter(false, false);
        }
        if (info == null) {
            return;
        }
        fsv_gldj.setValue(StringUtil.strEmptyBackLine(info.getPlanRating(), isEdit));
        fev_ljk.setValue(StringUtil.strEmptyBackLine(info.getPlanRoadbedWidth(), isEdit));
        fev_lmk.setValue(StringUtil.strEmptyBackLine(info.getPlanRoadWidth(), isEdit));
        fsv_lmlx.setValue(StringUtil.strEmptyBackLine(info.getPlanRoadType(), isEdit));
        fsv_xmjslx.setValue(StringUtil.strEmptyBackLine(info.getPlanProjectGenre(), isEdit));
        // The pile list gets the bean's value as is, without strEmptyBackLine, so setPiles alone
        // decides how an empty or null value shows.
        fpv_piles.setPiles(info.getPlanProjectPile());
        fev_ztzgs.setValue(StringUtil.strEmptyBackLine(info.getPlanTotalInvest(), isEdit));
        fev_jafgs.setValue(StringUtil.strEmptyBackLine(info.getPlanInstall(), isEdit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 是否填写完整
     */
    public boolean isFill() {

        // Only the start/end pile list is checked, so the other seven widgets may be empty and
        // still pass.
        if (!fpv_piles.isFill()) {
            ToastUtil.showError(instance, "“十四五”建设规划的桩号请填写完整");
            return false;
        }

        return true;
    }

    /**
     * Adds eight entries to baseMap and returns that same map, overwriting any key already
     * present; a null baseMap throws a NullPointerException. Values come from the widgets, not
     * from info, so they include the user's edits.
     */
    public Map getRequestMap(Map baseMap) {
        baseMap.put("planRating", StringUtil.getStrEmptyBack(fsv_gldj.getValue()));
        baseMap.put("planRoadbedWidth", StringUtil.getStrEmptyBack(fev_ljk.getValue()));
        baseMap.put("planRoadWidth", StringUtil.getStrEmptyBack(fev_lmk.getValue()));
        baseMap.put("planRoadType", StringUtil.getStrEmptyBack(fsv_lmlx.getValue()));
        baseMap.put("planProjectGenre", StringUtil.getStrEmptyBack(fsv_xmjslx.getValue()));
        // The piles go out as the single string built by getPilesStr, not as a list.
        baseMap.put("planProjectPile", StringUtil.getStrEmptyBack(fpv_piles.getPilesStr()));
        baseMap.put("planTotalInvest", StringUtil.getStrEmptyBack(fev_ztzgs.getValue()));
        baseMap.put("planInstall", StringUtil.getStrEmptyBack(fev_jafgs.getValue()));
        return baseMap;
    }
}
