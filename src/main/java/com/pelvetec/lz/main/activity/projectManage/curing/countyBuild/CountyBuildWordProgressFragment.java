/*
 * Shows and gathers the two attachment lists of a build record, with one FormFileView for the work
 * annexes and one for the build-map annexes. init calls editUi, which turns editing off on both
 * views when not editing and loads each view's annex list from the bean. The current attachments
 * leave only through the views, either together through getRequestMap or one list at a time
 * through the two getters.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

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

public class CountyBuildWordProgressFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    /**
     * Pairs with getWorkAnnexs in editUi and with the workTimeFiles key in getRequestMap.
     */
    private FormFileView ffv_gk;
    /**
     * Pairs with getBuildMapAnnexs in editUi and with the buildMapTimeFiles key in getRequestMap.
     */
    private FormFileView ffv_sgt;

    protected boolean isEdit;
    protected BuildBaseBean info;

    public CountyBuildWordProgressFragment() {
    }

    public CountyBuildWordProgressFragment(boolean isEdit, BuildBaseBean info) {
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
        return R.layout.road_fragment_pm_county_build_edit_word_progress;
    }

    @Override
    public void initFindView() {
        ffv_gk = (FormFileView) findView(R.id.ffv_gk);
        ffv_sgt = (FormFileView) findView(R.id.ffv_sgt);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        editUi();
    }

    /**
     * Editing is turned off before the null check, so a view-only form stays read-only even when
     * there is no bean. The lists are loaded only when info exists.
     */
    protected void editUi() {
        if (!isEdit) {
            ffv_gk.setEdit(false);
            ffv_sgt.setEdit(false);
        }
        if (info == null) {
            return;
        }

        ffv_gk.setAnnexlist(info.getWorkAnnexs());
        ffv_sgt.setAnnexlist(info.getBuildMapAnnexs());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Unlike the other sections, this puts the List returned by getAnnexUpdateInfos rather than a
     * string, so whatever reads the map must handle list values.
     */
    public Map getRequestMap(Map baseMap) {
        baseMap.put("workTimeFiles", ffv_gk.getAnnexUpdateInfos());
        baseMap.put("buildMapTimeFiles", ffv_sgt.getAnnexUpdateInfos());
        return baseMap;
    }

    /**
     * Reads the same view as the workTimeFiles entry of getRequestMap, for callers that need the
     * list on its own.
     */
    public List<AnnexUpdateInfo> getWorkTimeFiles() {
        return ffv_gk.getAnnexUpdateInfos();
    }

    /**
     * Reads the same view as the buildMapTimeFiles entry of getRequestMap.
     */
    public List<AnnexUpdateInfo> getBuildMapTimeFiles() {
        return ffv_sgt.getAnnexUpdateInfos();
    }
}
