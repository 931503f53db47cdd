/*
 * Shows one bridge progress record as a progress bar labelled with its percentage and a list of
 * six label/value rows. The record arrives through the constructor, which also stores it in the
 * arguments; onCreate reads it back from there so a fragment rebuilt by the framework still has
 * it. When the view is set up, the rows are filled before the adapter is created over the same
 * list.
 */
package com.pelvetec.lz.main.activity.projectManage.progress.bridge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.SubscriptTextTopHProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁进度信息
 */
@SuppressLint("ValidFragment")
public class BridgePgBasisInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private SubscriptTextTopHProgressBar processbar;
    private RecyclerView rvBasis;
    private InfoListItemAdapter basisAdapter;
    private List<InfoItemBean> basisInfoItems = new ArrayList<>();
    private BridgePgInfo info;


    /**
     * Empty constructor the framework uses when it recreates the fragment; info then comes from
     * the arguments in onCreate.
     */
    public BridgePgBasisInfoFragment() {
    }

    /**
     * Keeps info in a field and in the arguments Bundle, so a fragment the framework rebuilds gets
     * it back in onCreate.
     */
    public BridgePgBasisInfoFragment(BridgePgInfo info) {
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
        // updataInfo runs before initRecycle, so basisInfoItems is already filled when the adapter
        // is built over it and no notify call is needed.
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


    /**
     * Does nothing when no record was passed, leaving the progress bar and list empty. Otherwise
     * the bar gets the progress both as its value and as text, so 45 shows "45%", and six rows are
     * appended in display order.
     */
    private void updataInfo() {
        if(info==null){
            return;
        }
        processbar.setTextAndProgress(info.getProgress() + "%", info.getProgress());

        basisInfoItems.add(new InfoItemBean("行政区划", StringUtil.strEmptyBackLine(info.getTownName())));
        basisInfoItems.add(new InfoItemBean("项目名称", StringUtil.strEmptyBackLine(info.getProjectName())));
        basisInfoItems.add(new InfoItemBean("项目编码", StringUtil.strEmptyBackLine(info.getProjectNumber())));
        basisInfoItems.add(new InfoItemBean("桥梁名称", StringUtil.strEmptyBackLine(info.getBridgeName())));
        basisInfoItems.add(new InfoItemBean("桥梁代码", StringUtil.strEmptyBackLine(info.getBridgeCode())));
        basisInfoItems.add(new InfoItemBean("年度", StringUtil.strEmptyBackLine(info.getYear())));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
