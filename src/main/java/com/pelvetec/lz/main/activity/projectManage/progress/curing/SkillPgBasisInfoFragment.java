/*
 * Shows one SkillPgInfo record as a progress bar with its percentage, above a list of six labelled
 * rows: administrative area, project name, project code, route name, route code and year. The
 * record arrives through the constructor and is read again from the arguments Bundle in onCreate.
 * init then fills basisInfoItems from it before initRecycle hands that same list to the adapter,
 * so the rows already exist when the adapter is first bound.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.curing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.progress.SkillPgInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.SubscriptTextTopHProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SkillPgBasisInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private SkillPgInfo info;
    /**
     * Same list object the adapter receives in initRecycle, so rows added here before the adapter
     * exists appear on its first bind.
     */
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private SubscriptTextTopHProgressBar processbar;
    private RecyclerView rvBasis;
    private InfoListItemAdapter basisAdapter;

    public SkillPgBasisInfoFragment() {
    }

    /**
     * Keeps info in a field and in the arguments Bundle, so a fragment the framework rebuilds gets
     * it back in onCreate.
     */
    public SkillPgBasisInfoFragment(SkillPgInfo info) {
        this.info = info;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            info = getArguments().getParcelable("info");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_beidge_bg_basis_info;
    }

    @Override
    public void initFindView() {
        processbar = findView(R.id.processbar);
        rvBasis = findView(R.id.rv_basis);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because it fills basisInfoItems; initRecycle then hands the
        // already filled list to the adapter, and no change notice is sent afterwards.
        initView();
        initRecycle();
    }

    private void initView() {
        updataInfo();
    }

    private void initRecycle() {
        basisAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_info_item, basisInfoItems);
        rvBasis.setAdapter(basisAdapter);
    }

    private void updataInfo() {
        // With no record, the progress bar keeps its layout default and the list stays empty.
        if (info == null) return;
        // One value feeds both the text and the bar: for example, progress 40 gives the label
        // "40%" and a bar value of 40.
        processbar.setTextAndProgress(info.getProgress() + "%", info.getProgress());
        // Appends the six label/value rows without clearing the list first.
        basisInfoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        basisInfoItems.add(new InfoItemBean("项目名称", StringUtil.strEmptyBackLine(info.getProjectName())));
        basisInfoItems.add(new InfoItemBean("项目编码", StringUtil.strEmptyBackLine(info.getProjectNumber())));
        basisInfoItems.add(new InfoItemBean("路线名称", StringUtil.strEmptyBackLine(info.getRdPathName())));
        basisInfoItems.add(new InfoItemBean("路线代码", StringUtil.strEmptyBackLine(info.getRdPathCode())));
        basisInfoItems.add(new InfoItemBean("年度", StringUtil.strEmptyBackLine(info.getYear())));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
