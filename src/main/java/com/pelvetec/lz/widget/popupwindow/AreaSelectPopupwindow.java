/*
 * Bottom popup for picking a chain of areas level by level. It keeps two paired lists: allAreas
 * holds the candidates for each level and selectAreas holds the pick for each level, where a
 * trailing nameless TownInfo marks a level not yet chosen. Tapping a candidate trims the deeper
 * levels, records the pick and loads its children from the database by area id. Tapping a tab
 * shows that level's candidates again. Confirming reports the live lists, while a cancel puts back
 * the snapshots from setAllTownInfos, so setAllTownInfos and setMaxAndMinLevel must run before
 * init, and init before show.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectPopupwindow implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Context context;
    private TownAllPopWindowAdapter adapter;
    private AreaSelectTabAdapter tabAdapter;

    private DismissListner dismissListner;
    private AreaSelectListner areaSelectListner;

    /**
     * Candidate lists, one per level; index i pairs with index i of selectAreas, and the last list
     * is the one the popup opens on.
     */
    private List<List<TownInfo>> allAreas = new ArrayList<>();
    /**
     * Snapshot taken in setAllTownInfos, together with lastSelectAreas; every cancel path makes
     * these the live lists again.
     */
    private List<List<TownInfo>> lastAllAreas = new ArrayList<>();
    private List<TownInfo> selectAreas = new ArrayList<>();
    private List<TownInfo> lastSelectAreas = new ArrayList<>();
    /**
     * Candidates shown in rvList; it references an entry of allAreas rather than holding a list of
     * its own.
     */
    private List<TownInfo> nowAreaList = new ArrayList<>();

    private int minLevel = 0;
    /**
     * A new level is opened only while both the pick depth and the tapped area's level are below
     * maxLevel; minLevel is only handed to the tab adapter.
     */
    private int maxLevel = 5;
    private View view;
    private RecyclerView rvTab;
    private TextView tvClose;
    private TextView tvOk;
    private RecyclerView rvList;
    /**
     * When non-null, tv_ok refuses to confirm unless the deepest real pick has at least this
     * level.
     */
    private Integer selectMinLevel;
    private boolean isDismissing;//由dismiss()或确定关闭

    public void setDismissListner(DismissListner dismissListner) {
        this.dismissListner = dismissListner;
    }

    public void setAreaSelectListner(AreaSelectListner areaSelectListner) {
        this.areaSelectListner = areaSelectListner;
    }

    public void setAllTownInfos(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        this.allAreas = allAreas;
        this.selectAreas = selectAreas;

        // The snapshot goes through a JSON round trip instead of reusing the passed references,
        // which the popup goes on to edit.
        this.lastAllAreas = GsonUtil.jsonToListList(GsonUtil.GsonString(allAreas), TownInfo.class);
        this.lastSelectAreas = GsonUtil.jsonToList(GsonUtil.GsonString(selectAreas), TownInfo.class);
    }

    public void setMaxAndMinLevel(int maxLevel, int minLevel) {
        this.maxLevel = maxLevel;
        this.minLevel = minLevel;
    }

    private void init(Context context) {
        this.context = context;
        // The context is cast to Activity here and in the dismiss listener, so the Builder must be
        // given an Activity.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_area_select2, null, false);//引入布局
        mPopupWindow = new PopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击PopupWindow外部可取消PopupWindow
        mPopupWindow.setOutsideTouchable(true);
        // 设置菜单是否可获取焦点，如果设置为true会拦截当前popupWindow界面所有的事件，也就是响应不到除该界面之外的按钮
        mPopupWindow.setFocusable(true);
        // 设置PopupWindow动画效果
        mPopupWindow.setAnimationStyle(R.style.popupwindow);

        // Opens on the deepest level, so allAreas must already be set and non-empty.
        nowAreaList = allAreas.get(allAreas.size() - 1);

        initView();
        initRecycle();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dimming that show applies.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
                // The back key closes the popup past dismiss() and tv_ok. It cancels as tv_close
                // does, so the edits are thrown away here too and the listener is told.
                if (!isDismissing) {
                    allAreas = lastAllAreas;
                    selectAreas = lastSelectAreas;
                    if (dismissListner != null) {
                        dismissListner.onDismiss(allAreas, selectAreas);
                    }
                }
                // Reset so that the next close by the back key is again treated as a cancel.
                isDismissing = false;
            }
        });
    }

    private void addNullArea() {
        if (selectAreas == null) {
            return;
        }
        if (selectAreas.size() - 1 < maxLevel && selectAreas.size() - 1 <= minLevel) {
            if (selectAreas.get(selectAreas.size() - 1).getAreaid() != 0 && selectAreas.get(selectAreas.size() - 1).getLevel() < maxLevel) {
                allAreas.add(DatabaseManage.getInstance().getAreaDataUtil().selectWherePAreaid(selectAreas.get(selectAreas.size() - 1).getAreaid()));
                selectAreas.add(new TownInfo());
            }
        }
    }

    public void show() {
        show(false);
    }

    public void show(boolean isNotbghui) {
        // Both adapters are refreshed from the current state on every show, because dismiss may
        // have swapped in the snapshot lists.
        nowAreaList = allAreas.get(allAreas.size() - 1);
        tabAdapter.setClickPosition(selectAreas.size() - 1);
        adapter.updateAll(nowAreaList);
        tabAdapter.updateAll(selectAreas);

        CommonUtils.hiddenKeyboard(context);
        // Acts as a toggle: a second show while visible closes the popup, and since isDismissing
        // stays false, the dismiss listener treats it as a cancel.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (!isNotbghui) {
                // 改变透明度
                Drawable cd = new ColorDrawable(0x000000);
                mPopupWindow.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // 此值的范围在[0.0,1.0]，从完全透明到完全不透明。
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
            mPopupWindow.update();
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initView() {
        rvTab = view.findViewById(R.id.rv_tab);
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);

        // The outside area and tv_close both cancel through dismiss; only tv_ok keeps the edits.
        view.findViewById(R.id.ll_outside).setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    private void initRecycle() {
        adapter = new TownAllPopWindowAdapter(context, R.layout.road_recycle_item_area_select, nowAreaList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(listOnClickListener);

        // Starts with the last tab highlighted, matching the level whose candidates rvList shows.
        tabAdapter = new AreaSelectTabAdapter(context, R.layout.road_recycle_item_area_select_tab, selectAreas, minLevel);
        tabAdapter.setClickPosition(selectAreas.size()-1);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListner(tabClickListener);

        scrolSelect();
    }

    /**
     * Scrolls to the first candidate whose select flag is set, or to the top when none is set.
     */
    private void scrolSelect() {
        int scorllPosition = 0;
        for (int i = 0; i < nowAreaList.size(); i++) {
            if (nowAreaList.get(i).isSelect()) {
                scorllPosition = i;
                break;
            }
        }
        rvList.scrollToPosition(scorllPosition);
    }

    private void setSelectMinLevel(Integer selectMinLevel) {
        this.selectMinLevel = selectMinLevel;
    }

    BaseRecycleViewAdapter_T.OnItemClickListner tabClickListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {

        @Override
        public void onItemClickListner(View v, int position, Object o) {
            updateData(position);
            // Going back to an earlier tab drops a trailing unchosen placeholder. Its candidate
            // level is removed only when allAreas is exactly as long as selectAreas, which keeps
            // the two lists paired.
            if (TextUtils.isEmpty(selectAreas.get(selectAreas.size() - 1).getName())) {
                if (allAreas.size()==selectAreas.size()){
                allAreas.remove(allAreas.size()-1);}
                selectAreas.remove(selectAreas.size() - 1);
            }
            tabAdapter.updateAll(selectAreas);
        }
    };

    private void updateData(int position) {
        nowAreaList = allAreas.get(position);
        // Hides the please-select row while browsing tabs; in onItemSelect, position 0 means
        // "clear" only when that row is shown.
        adapter.setShowPleaseSelect(false);
        adapter.updateAll(nowAreaList);
    }

    TownAllPopWindowAdapter.OnItemClickListner listOnClickListener = new TownAllPopWindowAdapter.OnItemClickListner() {
        @Override
        public void onItemSelect(View view, int position, TownInfo bean) {
            if (selectAreas.size() < 1) {
                return;
            }
            // Counts the tabs after the clicked one. For example, with four tabs and tab 1
            // clicked, surplus is 2 and the loop removes indices 3 and then 2 from both lists.
            // That leaves two tabs, so the new pick replaces tab 1 and drops everything below it.
            int surplus = (selectAreas.size() - 1) - tabAdapter.getClickPosition();
            if (surplus > 0) {
                int max = selectAreas.size() - 1;
                int min = selectAreas.size() - 1 - surplus;
                for (int i = max; i > min; i--) {
                    allAreas.remove(i);
                    selectAreas.remove(i);
                }
            }
            // When shown, position 0 is the please-select row. The clicked tab's pick becomes an
            // empty placeholder (a sole entry is kept and the placeholder goes after it), that
            // level's select flags are cleared, and its candidates are shown again.
            if (position == 0 && tabAdapter.getClickPosition() != 0 && adapter.isShowPleaseSelect()) {
                if (selectAreas.size() != 1) selectAreas.remove(selectAreas.size() - 1);
                selectAreas.add(new TownInfo());
                if (tabAdapter.getClickPosition() < allAreas.size()) {
                    for (TownInfo townInfo : allAreas.get(tabAdapter.getClickPosition())) {
                        townInfo.setSelect(false);
                    }
                }
                nowAreaList = allAreas.get(tabAdapter.getClickPosition());
                tabAdapter.updateAll(selectAreas);
                adapter.updateAll(nowAreaList);
                return;
            }
            // After trimming, the clicked tab is the last entry, so this swaps in the tapped area
            // unless it has the same area id. With a single tab, nothing is replaced here.
            if (selectAreas.size() - 1 != 0 && tabAdapter.getClickPosition() <= selectAreas.size() - 1
                    && selectAreas.get(selectAreas.size() - 1).getAreaid() != bean.getAreaid()) {
                selectAreas.set(tabAdapter.getClickPosition(), bean);
            }

            // For example, with maxLevel 5, three tabs and a tapped level-3 area, a placeholder
            // tab and that area's children are appended and become current. A level-5 area ends
            // the chain instead.
            if ((selectAreas.size() - 1) < maxLevel && bean.getLevel() < maxLevel) {
                selectAreas.add(new TownInfo());
                allAreas.add(DatabaseManage.getInstance().getAreaDataUtil().selectWherePAreaid(bean.getAreaid()));

                nowAreaList = allAreas.get(allAreas.size() - 1);
                tabAdapter.setClickPosition(selectAreas.size() - 1);
                adapter.setShowPleaseSelect(false);
                adapter.updateAll(nowAreaList);
            }
            tabAdapter.updateAll(selectAreas);
        }
    };


    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            // Set before dismissing so the dismiss listener skips its own revert. This method
            // reverts and notifies instead, then points the adapters at the snapshot so the next
            // show starts from it.
            isDismissing = true;
            mPopupWindow.dismiss();
            allAreas = lastAllAreas;
            selectAreas = lastSelectAreas;
            if (dismissListner != null) {
                dismissListner.onDismiss(allAreas, selectAreas);
            }

            nowAreaList = allAreas.get(allAreas.size() - 1);
            tabAdapter.setClickPosition(selectAreas.size() - 1);
            tabAdapter.updateAll(selectAreas);
            adapter.updateAll(nowAreaList);

            scrolSelect();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                if (selectMinLevel != null) {
                    // Uses the deepest real pick: the last entry, or the one before it when the
                    // last is the nameless placeholder. For example, selectMinLevel 3 with picks
                    // at levels 1 and 2 plus a placeholder gives 2, so the toast shows and the
                    // popup stays open.
                    int level = selectAreas.get(selectAreas.size() - 1).getLevel();
                    if (TextUtils.isEmpty(selectAreas.get(selectAreas.size() - 1).getName())) {
                        level = selectAreas.get(selectAreas.size() - 2).getLevel();
                    }
                    if (level < selectMinLevel) {
                        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.restrict_least_selection_to_county_regions));
                        return;
                    }
                }
                // Drops the placeholder, and also its candidate level when the lists are the same
                // length, so the listener receives only real picks.
                if (TextUtils.isEmpty(selectAreas.get(selectAreas.size() - 1).getName())) {
                    if (allAreas.size()==selectAreas.size()){
                        allAreas.remove(allAreas.size()-1);}
                    selectAreas.remove(selectAreas.size() - 1);
                }
                if (areaSelectListner != null) {
                    areaSelectListner.onAreaSelect(allAreas, selectAreas);
                }
                // Marks this close as a confirm, so the dismiss listener neither restores the
                // snapshot nor calls dismissListner.
                isDismissing = true;
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Called on a cancel, with the restored snapshot lists.
     */
    public interface DismissListner {
        void onDismiss(List<List<TownInfo>> allAreas, List<TownInfo> selectAreaList);
    }

    /**
     * Called on a confirm, with the live lists after the trailing placeholder has been removed.
     */
    public interface AreaSelectListner {
        void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreaList);
    }

    /**
     * Fluent wrapper around one popup instance. Call setAllTownInfos and setMaxAndMinLevel before
     * init, and init before show or dismiss; the listeners and setSelectMinLevel are read only
     * when used.
     */
    public static class Builder {
        private Context context;
        private AreaSelectPopupwindow morePopupwindow;

        public Builder(Context context) {
            this.context = context;
            morePopupwindow = new AreaSelectPopupwindow();
        }

        public Builder show() {
            morePopupwindow.show();
            return this;
        }

        public Builder show(boolean isNotBgHui) {
            morePopupwindow.show(isNotBgHui);
            return this;
        }

        public Builder setMaxAndMinLevel(int maxLevel, int minLevel) {
            morePopupwindow.setMaxAndMinLevel(maxLevel, minLevel);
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

        public Builder setDismissListner(DismissListner dismissListner) {
            morePopupwindow.setDismissListner(dismissListner);
            return this;
        }

        public Builder setSelectMinLevel(Integer selectMinLevel) {
            morePopupwindow.setSelectMinLevel(selectMinLevel);
            return this;
        }
    }
}
