/*
 * Shows a full-screen bottom popup for picking an area level by level. A tab row shows the choice
 * made at each level, and a list shows the current level's candidates; child levels are loaded
 * from the area table by parent id. allAreas holds one candidate list per level, and selectAreas
 * holds the choice per level at the same index, usually ending in an empty TownInfo for the level
 * still to pick. Builder calls must run in order: set the lists and level limits, then init(),
 * then show(). Confirming passes both lists, without the empty tail, to AreaSelectListner.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.town.AreaSelectTabAdapter;
import com.pelvetec.lz.adapter.town.TownAllPopWindowAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSelect2Popupwindow implements View.OnClickListener {

    private Context context;

    private PopupWindow mPopupWindow;
    private RecyclerView rvTab;
    private TextView tvClose;
    private TextView tvOk;
    private RecyclerView rvList;
    private AreaSelectTabAdapter tabAdapter;
    private TownAllPopWindowAdapter adapter;
    private View view;
    /**
     * setAllTownInfos swaps these for the caller's lists, which are then edited in place, so the
     * caller sees every add and remove.
     */
    private List<List<TownInfo>> allAreas = new ArrayList<>();
    private List<TownInfo> selectAreas = new ArrayList<>();
    private List<TownInfo> nowAreaList = new ArrayList<>();
    /**
     * selectAreas grows a new level only while its last index is below maxLevel; minLevel decides
     * in init whether the next level is preloaded and is also passed to the tab adapter.
     */
    private int minLevel = 0;
    private int maxLevel = 5;

    private AreaSelectListner areaSelectListner;

    public void setAreaSelectListner(AreaSelectListner areaSelectListner) {
        this.areaSelectListner = areaSelectListner;
    }

    public void setAllTownInfos(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        this.allAreas = allAreas;
        this.selectAreas = selectAreas;
    }

    public void setMaxAndMinLevel(int maxLevel, int minLevel) {
        this.maxLevel = maxLevel;
        this.minLevel = minLevel;
    }

    /**
     * Must run after setAllTownInfos and setMaxAndMinLevel, since it reads both lists and both
     * limits, and before show(), which needs the context and mPopupWindow set here.
     */
    private void init(Context context) {
        this.context = context;
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_area_select2, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popupwindow);
        // Preloads the level below the last given choice when the last index is under maxLevel and
        // at most minLevel. Example: one selected area with min 0 and max 5 gives 0 < 5 and 0 <=
        // 0, so its children become the new last list and an empty TownInfo is appended; with
        // three selected areas and min 0, 2 <= 0 fails and nothing loads. selectAreas must be
        // non-empty here.
        if (selectAreas.size() - 1 < maxLevel &&
                selectAreas.size() - 1 <= minLevel) {
            allAreas.add(DatabaseManage.getInstance().getAreaDataUtil()
                    .selectWherePAreaid(selectAreas.get(selectAreas.size() - 1).getAreaid()));
            selectAreas.add(new TownInfo());
        }
        // The list opens on the deepest level's candidates, so allAreas must not be empty.
        nowAreaList = allAreas.get(allAreas.size() - 1);
        initView();
        initRecycle();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    public void show() {
        CommonUtils.hiddenKeyboard(context);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        // 0x000000 has zero alpha as an ARGB colour, so only the window dimming below darkens the
        // screen.
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPopupWindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Same toggle as show(), but passing true skips the transparent background and the 0.4
     * dimming; the dismiss listener still sets alpha back to 1.0.
     */
    public void show(boolean isNotbghui) {
        CommonUtils.hiddenKeyboard(context);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (!isNotbghui) {
            ColorDrawable cd = new ColorDrawable(0x000000);
            mPopupWindow.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        rvTab = view.findViewById(R.id.rv_tab);
        tvClose = view.findViewById(R.id.tv_close);
        tvOk = view.findViewById(R.id.tv_ok);
        rvList = view.findViewById(R.id.rv_list);
        view.findViewById(R.id.ll_outside).setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    private void initRecycle() {
        adapter = new TownAllPopWindowAdapter(context, R.layout.road_recycle_item_area_select, nowAreaList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(listOnClickListener);

        tabAdapter = new AreaSelectTabAdapter(context, R.layout.road_recycle_item_area_select_tab, selectAreas, minLevel);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListner(tabClickListener);
    }

    /**
     * A tab tap only switches the list to allAreas at the same index; selectAreas changes only
     * when an item is picked.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner tabClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object o) {
            updateData(position);
        }
    };

    TownAllPopWindowAdapter.OnItemClickListner listOnClickListener = new TownAllPopWindowAdapter.OnItemClickListner() {
        @Override
        public void onItemSelect(View v, int position, TownInfo bean) {
            if (selectAreas.size() < 1) {
                return;
            }
            // jianshao counts the levels after the clicked tab. Example: four entries (indices
            // 0-3) with tab 1 clicked gives 4 - 1 - 1 = 2, so the loop removes index 3, then 2,
            // from both lists and leaves the clicked level last.
            int jianshao = selectAreas.size() - 1 - tabAdapter.getClickPosition();
            if (jianshao > 0) {
                int dianqian = selectAreas.size() - 1;
                int dianhou = selectAreas.size() - 1 - jianshao;
                for (int i = dianqian; i > dianhou; i--) {
                    allAreas.remove(i);
                    selectAreas.remove(i);
                }
            }
            // While the please-select row is shown, row 0 on any tab but the first clears that
            // level: its choice becomes an empty TownInfo, the level's select flags are reset, and
            // the same candidates are shown again.
            if (position == 0 && tabAdapter.getClickPosition() != 0 &&
                    adapter.isShowPleaseSelect()) {
                if (selectAreas.size() != 1) {
                    selectAreas.remove(selectAreas.size() - 1);
                }
                selectAreas.add(new TownInfo());
                for(TownInfo townInfo:allAreas.get(tabAdapter.getClickPosition())){
                    townInfo.setSelect(false);
                }
                nowAreaList = allAreas.get(tabAdapter.getClickPosition());
                tabAdapter.updateAll(selectAreas);
                adapter.updateAll(nowAreaList);
            } else {
                // The picked area replaces the entry at the clicked tab unless the current last
                // entry already has its areaid.
                if (tabAdapter.getClickPosition()
                        <= (selectAreas.size() - 1) &&
                        selectAreas.get(selectAreas.size() - 1)
                                .getAreaid() != bean.getAreaid()) {
                    //下标对应的点击的，对应下一个就是待选择，那么把他们换一下
                    selectAreas.set(tabAdapter.getClickPosition(),
                            bean);
                }
                // Below maxLevel a pick opens its child level: an empty TownInfo and the children
                // list are appended, and the tab highlight moves to the new last index. Example: a
                // pick at index 2 with max 5 passes 2 < 5 and adds index 3; at index 5 nothing
                // more loads.
                if (selectAreas.size() - 1 < maxLevel) {
                    selectAreas.add(new TownInfo());
                    allAreas.add(DatabaseManage.getInstance().getAreaDataUtil()
                            .selectWherePAreaid(bean.getAreaid()));
                    nowAreaList = allAreas.get(allAreas.size() - 1);
                    tabAdapter.setClickPosition(selectAreas.size() - 1);
                    adapter.setShowPleaseSelect(true);
                    adapter.updateAll(nowAreaList);
                }
                tabAdapter.updateAll(selectAreas);
            }
        }
    };

    /**
     * position indexes allAreas directly, so tab positions must match allAreas indices.
     */
    private void updateData(int position) {
        nowAreaList = allAreas.get(position);
        adapter.setShowPleaseSelect(true);
        adapter.updateAll(nowAreaList);
    }

    public void dismiss() {
        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                mPopupWindow.dismiss();
                break;
            case R.id.ll_outside:
                mPopupWindow.dismiss();
                break;
            // Before notifying, an empty trailing choice is dropped, together with the last
            // candidate list when both lists have equal length, so the listener gets only real
            // picks. Without a listener the lists are left as they are, and the popup closes
            // either way.
            case R.id.tv_ok: {
                if (areaSelectListner != null) {
                    if (TextUtils.isEmpty(selectAreas.get(selectAreas.size() - 1).getName())) {
                        if (allAreas.size() == selectAreas.size()) {
                            allAreas.remove(allAreas.size() - 1);
                        }
                        selectAreas.remove(selectAreas.size() - 1);
                    }
                    areaSelectListner.onAreaSelect(allAreas, selectAreas);
                }
                mPopupWindow.dismiss();
            }
        }
    }

    public interface AreaSelectListner {
        void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas);
    }

    /**
     * Creates the popup object at once but gives it the context only in init(), so init() must
     * come before show().
     */
    public static class Builder {
        private AreaSelect2Popupwindow morePopupwindow;


        private Context context;

        public Builder(Context context) {
            this.context = context;
            morePopupwindow = new AreaSelect2Popupwindow();
        }

        public Builder show() {
            morePopupwindow.show();
            return this;
        }

        public Builder show(boolean isNotBgHui) {
            morePopupwindow.show(isNotBgHui);
            return this;
        }

        public Builder setMaxAndMinLevel(int max, int min) {
            morePopupwindow.setMaxAndMinLevel(max,min);
            return this;
        }

        public Builder init() {
            morePopupwindow.init(context);
            return this;
        }

        public Builder setAllTownInfos(List<List<TownInfo>> allTownInfos, List<TownInfo> selectTownInfos) {
            morePopupwindow.setAllTownInfos(allTownInfos, selectTownInfos);
            return this;
        }

        public Builder dismiss() {
            morePopupwindow.dismiss();
            return this;
        }

        public Builder setAreaSelectListner(AreaSelectListner areaSelectListner) {
            morePopupwindow.setAreaSelectListner(areaSelectListner);
            return this;
        }
    }
}
