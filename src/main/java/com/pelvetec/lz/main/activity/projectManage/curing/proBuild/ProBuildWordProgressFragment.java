/*
 * Shows and collects three attachment lists for a build project's work progress, held in ffv_gk,
 * ffv_sj and ffv_sgt. The mode flag and the bean come through the constructor and are stored as
 * arguments, which onCreate reads back. init then runs editUi, which disables the three file views
 * in view mode and loads the bean's annex lists into them. The host reads the current attachment
 * updates either all at once through getRequestMap or one list at a time through the three
 * getters.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.proBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;
import com.pelvetec.lz.widget.form.FormFileView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;
import java.util.Map;

/**
 * 项目工作进度信息
 *
 */
public class ProBuildWordProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    //工可/初步设计/施工图
    private FormFileView ffv_gk, ffv_sj, ffv_sgt;
    /**
     * Declared as BuildBaseBean; editUi uses only its three annex getters.
     */
    protected BuildBaseBean info;

    //true修改，false查看
    protected boolean isEdit;

    /**
     * Android needs this no-argument constructor to make the fragment again; without arguments the
     * views start disabled and empty.
     */
    public ProBuildWordProgressFragment() {
    }

    /**
     * editUi reads info's three annex lists in both modes; without info they stay empty.
     */
    public ProBuildWordProgressFragment(boolean isEdit, BuildBaseBean info) {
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
        return R.layout.road_fragment_pm_pro_build_edit_word_progress;
    }

    @Override
    public void initFindView() {
        ffv_gk = findView(R.id.ffv_gk);
        ffv_sj = findView(R.id.ffv_sj);
        ffv_sgt = findView(R.id.ffv_sgt);
    }


    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        //不可编辑
        editUi();
    }

    /**
     * 新增/编辑信息
     */
    protected void editUi() {
        // Disabling happens before the null check, so view mode stays read-only even when there is
        // no bean.
        if (!isEdit) {//不可编辑
            ffv_gk.setEdit(false);
            ffv_sj.setEdit(false);
            ffv_sgt.setEdit(false);
        }
        if (info == null) {
            return;
        }
        // ffv_gk takes the work annexes, ffv_sj the preliminary ones and ffv_sgt the build-map
        // ones; getRequestMap and the getters below keep the same pairing.
        ffv_gk.setAnnexlist(info.getWorkAnnexs());
        ffv_sj.setAnnexlist(info.getPreliminaryAnnexs());
        ffv_sgt.setAnnexlist(info.getBuildMapAnnexs());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Writes each file view's attachment updates under its own key: ffv_gk under workTime, ffv_sj
     * under buildPreliminaryTime, ffv_sgt under buildMapTime. The caller's map is filled in place
     * and returned.
     */
    public Map getRequestMap(Map map) {
        map.put("workTime", ffv_gk.getAnnexUpdateInfos());
        map.put("buildPreliminaryTime", ffv_sj.getAnnexUpdateInfos());
        map.put("buildMapTime", ffv_sgt.getAnnexUpdateInfos());
        return map;
    }

    /**
     * Each of these getters returns what getRequestMap writes under one key, for a caller that
     * needs a single list.
     */
    public List<AnnexUpdateInfo> getWorkTimeFiles() {
        return ffv_gk.getAnnexUpdateInfos();
    }

    public List<AnnexUpdateInfo> getBuildMapTimeFiles() {
        return ffv_sgt.getAnnexUpdateInfos();
    }

    public List<AnnexUpdateInfo> getBuildPreliminaryTimeFiles() {
        return ffv_sj.getAnnexUpdateInfos();
    }
}
