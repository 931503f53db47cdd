/*
 * Base activity with a tappable area label that tracks which area is selected. initView sets the
 * AreaSelectPopUtil's level bounds from the cached user role and loads areas from the user's area
 * id and level. When loading finishes, the previous selectTown moves into oldTown and the new area
 * is stored. The label is then drawn by initArea, and the data hook runs. Tapping tv_area calls
 * showAreaSelect, which subclasses supply. Picks delivered through recordAreaSelectListner reach
 * onAreaSelect, which refreshes the label and shifts oldTown and selectTown again. The isXToY
 * predicates compare that pair.
 */
package com.pelvetec.lz.main.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.List;

/**
 * 带选择区域
 */
public class BaseSelectAreaActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvAreaSelect;
    protected TownInfo oldTown;
    protected TownInfo selectTown;
    protected AreaSelectPopUtil townPopUtil;

    /**
     * The two arrow flags choose which compound drawables initArea puts on the label.
     */
    private boolean isShowTownArrowRight = true;
    private boolean isShowTownArrowLeft = true;

    private boolean isAreaNameShowAll = true;

    /**
     * Drawable resource shown on the left of the label; setAreaLeftIcon must run before initArea
     * for the change to show.
     */
    protected int areaLeftIcon = R.mipmap.area_select;

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public void initFindView() {
        // If the layout has no tv_area, tvAreaSelect stays null and initArea skips every label
        // change.
        tvAreaSelect = findView(R.id.tv_area);
    }

    /**
     * 是否显示左边图标
     *
     * @param showTownArrowLeft
     */
    public void isShowTownArrowLeft(boolean showTownArrowLeft) {
        isShowTownArrowLeft = showTownArrowLeft;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    public void setAreaLeftIcon(int areaLeftIcon) {
        this.areaLeftIcon = areaLeftIcon;
    }

    /**
     * 初始化选择区域组建
     */
    public void initView() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Chooses level bounds by the cached role; a user who matches none of the branches keeps
        // the util's default bounds.
        if (DemoCache.isProvince()) {
            townPopUtil.setMaxOrMinLevel(2, 1);
        } else if (DemoCache.isCity()) {
            townPopUtil.setMaxOrMinLevel(2, 2);
        } else if (DemoCache.isZongLuZhang() || DemoCache.getUserAuthType() == 2) {
            townPopUtil.setMaxOrMinLevel(3, 3);
        }

        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(),
                new AreaSelectPopUtil.InitListener() {
                    @Override
                    public void onAreaInitComplete(TownInfo selectTown) {
                        // The previous selection is saved before it is overwritten. On the first
                        // load this makes oldTown null.
                        oldTown = BaseSelectAreaActivity.this.selectTown;
                        BaseSelectAreaActivity.this.selectTown = selectTown;
                        // The dialog is closed, the label drawn and only then the data hook
                        // called, so data() sees the new selectTown.
                        dismissDialog();
                        initArea();
                        data();
                    }

                    @Override
                    public void onShowBefore() {
                        dismissDialog();
                    }

                    @Override
                    public void onLoading() {
                        showLoadingDialog();
                    }
                });
    }

    public void data() {
    }

    /**
     * 初始化选择区域控件数据
     */
    protected void initArea() {
        if (tvAreaSelect != null) {
            tvAreaSelect.setText(townPopUtil.getSelectArea().getName());
            tvAreaSelect.setVisibility(View.VISIBLE);
            // setCompoundDrawables uses each drawable's bounds, so both sizes are set here: the
            // left icon is 14 by 14 and the right arrow 12 by 6 in dimension units.
            Drawable drawableLeft = ContextCompat.getDrawable(instance, areaLeftIcon);
            drawableLeft.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            Drawable drawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            drawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            // If both flags are false, no branch runs and the label keeps whatever drawables it
            // already had.
            if (isShowTownArrowRight && isShowTownArrowLeft) {
                tvAreaSelect.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            } else if (isShowTownArrowRight) {
                tvAreaSelect.setCompoundDrawables(null, null, drawableRight, null);
            } else if (isShowTownArrowLeft) {
                tvAreaSelect.setCompoundDrawables(drawableLeft, null, null, null);
            }
            tvAreaSelect.setOnClickListener(this);
        }
    }

    /**
     * 默认是全路径显示
     *
     * @param areaNameShowAll
     */
    public void setAreaNameShowAll(boolean areaNameShowAll) {
        isAreaNameShowAll = areaNameShowAll;
    }

    /**
     * 更新选择区域
     *
     * @param allAreas
     */
    protected void updateArea(List<TownInfo> allAreas) {
        // In full mode each name is appended followed by two spaces, and a name already contained
        // in the text so far is skipped. Example: names A, B, A give "A  B  ". The check is a
        // substring match, so a name that appears inside an earlier name is skipped too.
        StringBuilder stringBuilder = new StringBuilder();
        if (isAreaNameShowAll) {
            for (TownInfo selectTown : allAreas) {
                if (!stringBuilder.toString().contains(selectTown.getName()))
                    stringBuilder.append(selectTown.getName() + "  ");
            }
        } else {
            // In short mode only the currently selected area's name is shown.
            stringBuilder.append(townPopUtil.getSelectArea().getName());
        }
        tvAreaSelect.setText(stringBuilder.toString());
    }

    /**
     * 是否显示小箭头
     *
     * @param isShowTownArrowRight
     */
    public void isShowArrowRight(boolean isShowTownArrowRight) {
        this.isShowTownArrowRight = isShowTownArrowRight;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area) {
            showAreaSelect();
        }
    }

    /**
     * 显示区域选择，由子类实现
     */
    protected void showAreaSelect() {
    }

    /**
     * Passes popup selections on to the overridable onAreaSelect.
     */
    protected AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            BaseSelectAreaActivity.this.onAreaSelect(allAreas, selectAreas);
        }
    };

    /**
     * The label and selection are read back from townPopUtil rather than from the arguments.
     * selectTown is then shifted into oldTown, as on the first load.
     */
    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        updateArea(townPopUtil.getSelectAreas());
        oldTown = selectTown;
        selectTown = townPopUtil.getSelectArea();
    }

    /**
     * Each predicate compares the level of oldTown with the level of selectTown. oldTown is null
     * until one selection has followed the first load, so these need at least that.
     */
    protected boolean isProvinceToCity() {
        return oldTown.isProvince() && selectTown.isCity();
    }

    protected boolean isProvinceToCounty() {
        return oldTown.isProvince() && selectTown.isCounty();
    }

    protected boolean isCountyToProvince() {
        return oldTown.isCounty() && selectTown.isProvince();
    }

    protected boolean isCityToProvince() {
        return oldTown.isCity() && selectTown.isProvince();
    }

    protected boolean isCountyToTown() {
        return oldTown.isCounty() && selectTown.isTown();
    }

    protected boolean isTownToCounty() {
        return oldTown.isTown() && selectTown.isCounty();
    }

    protected boolean isCityToCounty() {
        return oldTown.isCity() && selectTown.isCounty();
    }

    protected boolean isCountyToCity() {
        return oldTown.isCounty() && selectTown.isCity();
    }
}
