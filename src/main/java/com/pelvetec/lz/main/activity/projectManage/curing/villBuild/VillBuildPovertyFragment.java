/*
 * Shows and edits four yes/no flags of a village build project: poverty, old-area, minority and
 * border village. init gives each selector the options "是" and "否", and editUi locks them in
 * read-only mode and turns each Integer in info into a label. getRequestMap turns the labels back
 * into "1" or "2" codes in the caller's map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.villBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * The no-argument constructor leaves isEdit false and info null, which gives locked, empty
 * selectors.
 */
public class VillBuildPovertyFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    protected VillBuildBean info;
    protected boolean isEdit;

    protected FormSelectView fsv_ypkc;
    protected FormSelectView fsv_lqcz;
    protected FormSelectView fsv_ssmzcz;
    protected FormSelectView fsv_bqcz;

    public VillBuildPovertyFragment() {
    }

    public VillBuildPovertyFragment(boolean isEdit, VillBuildBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_vill_build_edit_proverty;
    }

    @Override
    public void initFindView() {
        fsv_ypkc = (FormSelectView) findView(R.id.fsv_ypkc);
        fsv_lqcz = (FormSelectView) findView(R.id.fsv_lqcz);
        fsv_ssmzcz = (FormSelectView) findView(R.id.fsv_ssmzcz);
        fsv_bqcz = (FormSelectView) findView(R.id.fsv_bqcz);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        fsv_ypkc.setDataList(new String[]{"是", "否"});
        fsv_lqcz.setDataList(new String[]{"是", "否"});
        fsv_ssmzcz.setDataList(new String[]{"是", "否"});
        fsv_bqcz.setDataList(new String[]{"是", "否"});
        editUi();
    }

    protected void editUi() {
        if (!isEdit) {
            fsv_ypkc.isSelect(false, false);
            fsv_lqcz.isSelect(false, false);
            fsv_ssmzcz.isSelect(false, false);
            fsv_bqcz.isSelect(false, false);
        }
        // The locking above comes first, so a read-only screen without info is still locked and
        // simply left blank.
        if (info == null) {
            return;
        }

        // Each flag maps null to "" when editing or "-" when read-only, 1 to "是", and any other
        // value to "否", e.g. 2 gives "否".
        fsv_ypkc.setValue(info.getPovertyVillage() == null ? (isEdit ? "" : "-") :
                (info.getPovertyVillage() == 1 ? "是" : "否"));
        fsv_lqcz.setValue(info.getOldVillage() == null ? (isEdit ? "" : "-") :
                (info.getOldVillage() == 1 ? "是" : "否"));
        fsv_ssmzcz.setValue(info.getMinorityVillage() == null ? (isEdit ? "" : "-") :
                (info.getMinorityVillage() == 1 ? "是" : "否"));
        fsv_bqcz.setValue(info.getBorderVillage() == null ? (isEdit ? "" : "-") :
                (info.getBorderVillage() == 1 ? "是" : "否"));
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled, so clicks here do nothing.
        switch (view.getId()) {

        }
    }

    /**
     * Each label maps back to a code: empty gives null, "是" gives "1", and any other text gives
     * "2". For example a stored 2 shows "否" and returns "2", and a read-only "-" also returns "2".
     */
    public Map getRequestMap(Map map) {
        map.put("原贫困村", fsv_ypkc.getValue().isEmpty() ? null : (fsv_ypkc.getValue().equals("是") ? "1" : "2"));
        map.put("老区村庄", fsv_lqcz.getValue().isEmpty() ? null : (fsv_lqcz.getValue().equals("是") ? "1" : "2"));
        map.put("少数民族村庄", fsv_ssmzcz.getValue().isEmpty() ? null : (fsv_ssmzcz.getValue().equals("是") ? "1" : "2"));
        map.put("边区村庄", fsv_bqcz.getValue().isEmpty() ? null : (fsv_bqcz.getValue().equals("是") ? "1" : "2"));

        return map;
    }
}
