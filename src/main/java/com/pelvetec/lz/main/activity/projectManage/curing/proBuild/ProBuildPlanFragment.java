/*
 * Shows and collects a road project's plan data: two option pickers, four text fields and a
 * start/end pile range. The mode flag and the bean arrive through the constructor and are also
 * stored as arguments, which onCreate reads back. init fills the picker option lists, then editUi
 * locks every field in view mode and copies the bean's values in; both steps use the views that
 * initFindView assigns. Before submitting, the host calls isFill to check the pile range, then
 * getRequestMap to write the form values into its own map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.proBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.FormStartEndPileListView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 项目计划信息
 *
 */
public class ProBuildPlanFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    //基本信息
    protected FormSelectView fsv_gldj, fsv_xmjslx;
    /**
     * fev_ztzgs and fev_jafgs are filled from the bean's estimate getters but written back under
     * planTotalInvest and planInstall; the two ending in ais pair with the budget getters and
     * keys.
     */
    protected FormEditextView fev_ztzgs, fev_jafgs, fev_ztzgais, fev_jafgais;
    protected FormStartEndPileListView fpv_piles;

    //修改信息
    protected ProBuildBean info;
    //true修改，false查看
    protected boolean isEdit;

    /**
     * Android needs this no-argument constructor to make the fragment again. Used alone, with no
     * arguments, it leaves isEdit false and info null, so the form opens read-only and empty.
     */
    public ProBuildPlanFragment() {
    }

    /**
     * Both fields must be set before init runs, because editUi reads them. Without info, editUi
     * leaves the values empty.
     */
    public ProBuildPlanFragment(boolean isEdit, ProBuildBean info) {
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
            // A missing "info" key gives null here, and editUi then leaves every field empty.
            info = getArguments().getParcelable("info");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_pro_build_edit_plan;
    }

    @Override
    public void initFindView() {
        fsv_gldj = findView(R.id.fsv_gldj);
        fev_ztzgais = findView(R.id.fev_ztzgais);
        fev_jafgais = findView(R.id.fev_jafgais);
        fsv_xmjslx = findView(R.id.fsv_xmjslx);
        fpv_piles = findView(R.id.fpv_piles);
        fev_ztzgs = findView(R.id.fev_ztzgs);
        fev_jafgs = findView(R.id.fev_jafgs);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        //公路等级
        fsv_gldj.setDataList(new String[]{"二级", "三级", "四级", "等外"});
        //新建/改扩建
        fsv_xmjslx.setDataList(new String[]{"新建", "改扩建"});
        //不可编辑
        editUi();
    }


    /**
     * 新增/编辑信息
     */
    protected void editUi() {
        // Locking runs before the null check, so a view-mode fragment without a bean still shows
        // every field read-only.
        if (!isEdit) {//不可编辑
            fsv_gldj.isSelect(false, false);
            fev_ztzgais.setEnter(false, false);
            fev_jafgais.setEnter(false, false);
            fsv_xmjslx.isSelect(false, false);
            fpv_piles.setEdit(false, false);
            fev_ztzgs.setEnter(false, false);
            fev_jafgs.setEnter(false, false);
        }
        if (info == null) {
            return;
        }
        // Each text value passes through strEmptyBackLine together with the mode flag; the pile
        // pair below goes to the pile view unchanged.
        fsv_gldj.setValue(StringUtil.strEmptyBackLine(info.getPlanRating(), isEdit));
        fsv_xmjslx.setValue(StringUtil.strEmptyBackLine(info.getPlanProjectGenre(), isEdit));
        fpv_piles.setPiles(info.getPlanProjectStartpile(), info.getPlanProjectEndpile());
        fev_ztzgs.setValue(StringUtil.strEmptyBackLine(info.getPlanTotalInvestEstimate(), isEdit));
        fev_jafgs.setValue(StringUtil.strEmptyBackLine(info.getPlanInstallEstimate(), isEdit));
        fev_ztzgais.setValue(StringUtil.strEmptyBackLine(info.getPlanTotalInvestBudget(), isEdit));
        fev_jafgais.setValue(StringUtil.strEmptyBackLine(info.getPlanInstallBudget(), isEdit));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Only the pile range is checked; the pickers and text fields may stay empty. If the range is
     * incomplete, an error toast is shown and false is returned.
     */
    public boolean isFill() {
        if (!fpv_piles.isFill()) {
            ToastUtil.showError(instance, "“十四五”建设规划的桩号请填写完整");
            return false;
        }
        return true;
    }

    /**
     * 填入请求参数
     */
    public Map getRequestMap(Map map) {
        map.put("planRating", StringUtil.getStrEmptyBack(fsv_gldj.getValue()));
        map.put("planProjectGenre", StringUtil.getStrEmptyBack(fsv_xmjslx.getValue()));
        //桩号
        String[] piles = fpv_piles.getStartAndEndStr();
        // getStartAndEndStr may return null; both pile keys then get null instead of an index into
        // a missing array. Element 0 is the start pile and element 1 the end pile.
        map.put("planProjectStartpile", piles == null ? null : piles[0]);
        map.put("planProjectEndpile", piles == null ? null : piles[1]);
        map.put("planTotalInvest", StringUtil.getStrEmptyBack(fev_ztzgs.getValue()));
        map.put("planInstall", StringUtil.getStrEmptyBack(fev_jafgs.getValue()));
        map.put("planTotalInvestBudget", StringUtil.getStrEmptyBack(fev_ztzgais.getValue()));
        map.put("planInstallBudget", StringUtil.getStrEmptyBack(fev_jafgais.getValue()));
        return map;
    }
}
