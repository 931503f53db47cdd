/*
 * Lets the user pick a town and returns it to the caller as the "town" extra with resultCode 212.
 * The screen has a quick-pick grid, made of an entry for the entire current area plus towns saved
 * from earlier picks, and a full list grouped by the first letter of each name's pinyin. The full
 * list is drawn first from the towns cached in FunctionSPHelper, then reloaded through
 * OtherServiceManage.getTownList, whose first result's children replace both the cache and the
 * list. The starting selection comes from the caller or defaults to the current area from
 * DemoCache.
 */
package com.pelvetec.lz.main.activity.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.town.TownAllAdapter;
import com.pelvetec.lz.adapter.town.TownQuickAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.PingYing;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pingying.JPingYingUtils;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.sidebar.LetterComparatorTown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

//镇选择
public class TownSelectActivity extends BaseActivity implements TownAllAdapter.OnItemListener, BaseRecycleViewAdapter_T.OnItemClickListner, View.OnClickListener {
    private Toolbar toolbar;  //工具栏
    private TextView toolbarTitle; //工具栏标题
    private RecyclerView rvXzAll;   //镇全程展示
    private RecyclerView rvXzQuick; //镇快速选择
    private Group quickGroup;
    private TextView tvSelect;



    private TownAllAdapter townAllAdapter;  //镇全部适配器
    private TownQuickAdapter townQuickAdapter; //镇快速适配器

    /**
     * Each inner list is one letter group from sortList; the field is reassigned on every load, so
     * the adapter, built with the first empty list, sees new data only through updateAll.
     */
    private List<List<TownInfo>> townAllList = new ArrayList<>();
    private List<TownInfo> townQuickList = new ArrayList<>();

    private TownInfo fatherTownInfo; //街道
    private TownInfo selectTownInfo; //选中的镇

    private StatusLayoutManager statusLayoutManager;


    /**
     * Both start methods use this request code; select reports a pick with resultCode.
     */
    public static int requestCode = 210;
    public static int resultCode = 212;


    /**
     * The result goes back to the given fragment; a null townInfo is replaced by the current area
     * from DemoCache, so data() always receives a starting selection.
     */
    public static void startFragmentIntent(Fragment context,TownInfo townInfo) {
        Intent intent = new Intent(context.getActivity(),TownSelectActivity.class);
        intent.putExtra("town",townInfo == null ? new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName()):townInfo);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * The context is cast to AppCompatActivity to start for a result, so it must be one.
     */
    public static void startIntent(Context context,TownInfo townInfo) {
        Intent intent = new Intent(context, TownSelectActivity.class);
        intent.putExtra("town",townInfo == null ? new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName()):townInfo);
        ((AppCompatActivity)context).startActivityForResult(intent, requestCode);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_townselect;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvXzAll = findView(R.id.rv_xz_all);
        rvXzQuick = findView(R.id.rv_xz_quick);
        quickGroup = findView(R.id.quick_group);
        tvSelect = findView(R.id.tv_locate);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        data();
    }


    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.select_area),R.mipmap.fanhui_dark);
        tvSelect.setOnClickListener(this);
    }

    private void initRecycle() {
        //初始化全部街道
        townAllAdapter = new TownAllAdapter(instance, R.layout.road_recycle_item_townall, townAllList);
        rvXzAll.setLayoutManager(new LinearLayoutManager(instance));
        rvXzAll.setItemAnimator(new DefaultItemAnimator());
        rvXzAll.setAdapter(townAllAdapter);
        townAllAdapter.setOnItemListener(this);

        //初始化快速选择
        townQuickAdapter = new TownQuickAdapter(instance, R.layout.road_recycle_item_town, townQuickList);
        rvXzQuick.setLayoutManager(new GridLayoutManager(instance,3));
        rvXzQuick.setItemAnimator(new DefaultItemAnimator());
        rvXzQuick.setAdapter(townQuickAdapter);
        townQuickAdapter.setOnItemClickListner(this);

        // Every status action, whether empty, error or custom, retries getXZData.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statelayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        getXZData();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        getXZData();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        getXZData();
                    }
                })
                .build();
    }

    /**
     * 数据
     */
    private void data() {
        // Both start methods always put a non-null "town" extra, so the name read below is
        // available when launched through them.
        selectTownInfo = (TownInfo) getIntent().getSerializableExtra("town");
        tvSelect.setText(CommonUtils.getResString(R.string.current_selection)+ selectTownInfo.getName());
        getQuickData();
        getXZData();
    }

    /**
     * 获取快速街道
     */
    private void getQuickData() {
        townQuickList.clear();
        // The entire-area entry always comes first; its label joins the localized "entire" text
        // with the area name in full-width parentheses.
        townQuickList.add(new TownInfo(DemoCache.getAreaid(), CommonUtils.getResString(R.string.entire)+"（"+DemoCache.getAreaName()+"）"));

        // Quick towns saved by earlier calls to select follow the entire-area entry.
        townQuickList.addAll(FunctionSPHelper.getInstance().getQuickTowm());

        if (townQuickList.isEmpty()) {
            quickGroup.setVisibility(View.GONE);
        } else {
            quickGroup.setVisibility(View.VISIBLE);
        }
        townQuickAdapter.updateAll(townQuickList);
    }

    /**
     * 获取镇
     */
    private void getXZData() {
        // The cache is used first, so a previously loaded list appears at once while the request
        // runs; only with nothing cached is the loading layout shown.
        townAllList = sortList(FunctionSPHelper.getInstance().getAllChildTowm());
        if (townAllList.isEmpty() || townAllList == null) {
            statusLayoutManager.showLoadingLayout();
            townAllList = new ArrayList<>();
        } else {
            townAllAdapter.updateAll(townAllList);
            townAllAdapter.setSelect(selectTownInfo);
        }
        // The request is made whether or not a cached list was shown, and is tagged with this
        // class's simple name.
        OtherServiceManage.getTownList(this.getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<TownInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<TownInfo>> listHttpResult) {

                // A missing or empty response leaves a cached list on screen; only with nothing
                // cached does the empty layout appear.
                if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                    if (!townAllList.isEmpty() && townAllList != null) {
                        return;
                    }
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // Only the children of the first returned town are used; these same objects,
                    // now carrying the pinyin fields set by sortList, are the ones written to the
                    // cache.
                    townAllList = sortList(listHttpResult.getData().get(0).getChild());
                    FunctionSPHelper.getInstance().setAllChildTown(listHttpResult.getData().get(0).getChild());
                    townAllAdapter.updateAll(townAllList);
                    townAllAdapter.setSelect(selectTownInfo);
                    statusLayoutManager.showSuccessLayout();
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // On failure a cached list stays visible; only with nothing cached does the empty
                // layout appear.
                if (!townAllList.isEmpty() && townAllList != null) {
                    return;
                }
                statusLayoutManager.showEmptyLayout();
            }
        });
    }

    /**
     * 拼音分组排序
     */
    public static List<List<TownInfo>> sortList(List<TownInfo> list) {
        // Groups towns by the first letter of their pinyin, compared case-insensitively, keeping
        // input order within a group, then orders the groups with LetterComparatorTown. For names
        // whose pinyin starts with "b", "a" and "B", the result is the groups [b, B] and [a]
        // before sorting. The input list is copied, but the TownInfo objects are shared and get
        // their pys and namePys set. Every pinyin must be non-empty, since its first character is
        // taken.
        List<List<TownInfo>> townAllList = new ArrayList<>();
        List<TownInfo> townInfoList = new ArrayList<>();
        townInfoList.addAll(list);

        for (int i = 0; i < townInfoList.size(); i++) {
            PingYing pingYing = JPingYingUtils.getPingYingBean(townInfoList.get(i).getName());
            townInfoList.get(i).setPys(pingYing.getPys());
            townInfoList.get(i).setNamePys(pingYing.getNamePys());
            boolean isSame = false;
            for (List<TownInfo> townInfos : townAllList) {
                // Comparing with a group's first member is enough, because every member of a group
                // shares the same initial.
                if (townInfos.get(0).getPys().substring(0, 1).toUpperCase().equals(townInfoList.get(i).getPys().substring(0, 1).toUpperCase())) {
                    townInfos.add(townInfoList.get(i));
                    isSame = true;
                    break;
                }
            }
            // A town whose initial matches no existing group starts a new group.
            if (!isSame) {
                List<TownInfo> towns = new ArrayList<>();
                towns.add(townInfoList.get(i));
                townAllList.add(towns);
            }
        }
        Collections.sort(townAllList, new LetterComparatorTown());
        return townAllList;
    }

    @Override
    public void onChildClick(View view, int postion, Object info) {
        // Taps in the grouped list and in the quick grid both go through select.
        selectTownInfo = (TownInfo) info;
        select();
    }

    @Override
    public void onItemClickListner(View view, int postion, Object info) {
        selectTownInfo = (TownInfo) info;
        select();
    }

    @Override
    public void onClick(View v) {
        // Tapping the current-selection text closes the screen without setting a result.
        if (v.getId() == R.id.tv_locate){
            baseFinish();
        }
    }

    private void select(){
        if (selectTownInfo == null){
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_a_town));
        }
        // Reuses the launching intent to carry the picked town back under the same "town" key.
        Intent intent = getIntent();
        intent.putExtra("town",selectTownInfo);
        setResult(resultCode, intent);
        baseFinish();
        // Names containing the localized "all" text are not saved as quick towns; any other pick
        // is saved and appears in the quick grid the next time this screen opens.
        if (!selectTownInfo.getName().contains(CommonUtils.getResString(R.string.all))){
            FunctionSPHelper.getInstance().setQuickTown(selectTownInfo);
        }

    }
}
