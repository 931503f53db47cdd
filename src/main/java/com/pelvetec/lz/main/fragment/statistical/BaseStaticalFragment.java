/*
 * Base fragment for statistics screens that puts an area selector and a date selector in the
 * header and lets subclasses react to changes. initView starts getTown, which sets up
 * AreaSelectPopUtil with level limits based on the user's role and shows a loading dialog. When
 * loading finishes it styles both header labels, fills in a default date, then calls the hooks
 * townComplete and data in that order. Area picks and date picks update selectTown, oldTown and
 * selectDate before calling onTownSelect or onTimeSelect. The isXToY helpers compare oldTown with
 * selectTown to tell which level change the last pick made.
 */
package com.pelvetec.lz.main.fragment.statistical;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.List;

public class BaseStaticalFragment extends BaseSingleLodingFragment implements View.OnClickListener, TimeSelectPopupwindow.Builder.OnClickListener {
    public TextView tvAreaSelect;
    public TextView tvDateSelect;
    protected AreaSelectPopUtil townPopUtil;
    /**
     * selectTown is the current area and oldTown the one before the last change; both shift on the
     * initial load and on every pick.
     */
    protected TownInfo selectTown, oldTown;
    /**
     * Chosen date in milliseconds; 0 means not chosen yet, and initArea then fills it from today's
     * date.
     */
    protected long selectDate;
    /**
     * Display pattern for the date label; setHideDay(false) switches this and requestFormDate to
     * day precision.
     */
    protected String formatDate = "yyyy年MM月";
    /**
     * 月格式
     */
    protected String requestFormDate = "yyyy-MM";//上传格式
    /**
     * Read only when the time picker is first built, so changing it after the first open has no
     * effect.
     */
    private boolean isHideDay = true;

    protected boolean isShowArea = true;//是否显示区域
    protected boolean areaClickEnable = true;//区域是否可以点击
    private Drawable areaDrawableLeft, areaDrawableRight;
    protected boolean isShowTime = true;//是否显示时间
    protected boolean timeClickEnable = true;//时间是否可以点击
    private Drawable timeDrawableLeft, timeDrawableRight;
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;
    /**
     * When true, the picker is built with a fixed earliest selectable date.
     */
    private boolean isDataMin = false;//默认无最小时间限制

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public void initFindView() {
        // Either label may be missing from a layout; initArea and the show and enable setters
        // check for null before using them.
        tvAreaSelect = (TextView) findView(R.id.tv_area);
        tvDateSelect = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onCurrentTabClicked() {

    }

    public void initView() {
        getTown();
    }

    public void townComplete() {

    }

    protected void getTown() {
        townPopUtil = new AreaSelectPopUtil(instance);

        // Each role sets its own level limits: province (2,1), city (2,2), DemoCache.isZongLuZhang
        // (3,3); any other role keeps the util's defaults.
        if (DemoCache.isProvince()) {
            townPopUtil.setMaxOrMinLevel(2, 1);
        } else if (DemoCache.isCity()) {
            townPopUtil.setMaxOrMinLevel(2, 2);
        } else if (DemoCache.isZongLuZhang()) {
            townPopUtil.setMaxOrMinLevel(3, 3);
        }

        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo s) {
                // Order matters: oldTown keeps the previous area, initArea may fill in a default,
                // the dialog closes, and only then do townComplete and data run, so subclasses see
                // the area set before they load data.
                oldTown = selectTown;
                selectTown = s;
                initArea();

                dismissDialog();
                townComplete();
                Log.d("RxApiManager", this.getClass().getSimpleName() + "--onAreaInitComplete data");
                data();
            }
        });
    }

    private void initArea() {
        if (tvAreaSelect != null) {
            String areaName = DemoCache.getAreaName();
            // When the loader gave no area, a fallback entry uses the user's area id, with the
            // "entire" text followed by the area name in full-width parentheses.
            if (selectTown == null) {
                selectTown = new TownInfo(DemoCache.getAreaid(), CommonUtils.getResString(R.string.entire) + "（" + areaName + "）");
            }
            areaDrawableLeft = ContextCompat.getDrawable(instance, R.mipmap.area_select);
            // setCompoundDrawables draws with the bounds already set on each drawable, so without
            // setBounds the icons would have no size.
            areaDrawableLeft.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14), getResources().getDimensionPixelOffset(R.dimen.qb_px_14));// 设置图片宽高
            areaDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            areaDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));// 设置图片宽高
            tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
            tvAreaSelect.setText(selectTown != null ? selectTown.getName() : DemoCache.getAreaName());
            tvAreaSelect.setOnClickListener(this);
        }

        if (tvDateSelect != null) {
            timeDrawableLeft = ContextCompat.getDrawable(instance, R.mipmap.tongjibaobiao_rili);
            timeDrawableLeft.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14), getResources().getDimensionPixelOffset(R.dimen.qb_px_14));// 设置图片宽高

            timeDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            timeDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));// 设置图片宽高
            tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, timeDrawableRight, null);

            // Keeps a date set earlier, for example by onDateSet. Otherwise it formats today's
            // date with formatDate and parses that text back, so selectDate matches the label text
            // exactly instead of holding the current instant.
            if (selectDate != 0) {
                tvDateSelect.setText(DateTimeUtil.formatDateTime(selectDate, formatDate));
            } else {
                tvDateSelect.setText(DateTimeUtil.getCurrentDateToString(formatDate));
                selectDate = DateTimeUtil.stringParserLong(tvDateSelect.getText().toString(), formatDate);
            }
            tvDateSelect.setOnClickListener(this);
        }
    }

    protected void data() {

    }

    protected void updateArea(List<TownInfo> selectAreas) {
        // The label shows the name of the util's currently selected area.
        String areas = townPopUtil.getSelectArea().getName();
        tvAreaSelect.setText(areas + "");
    }

    /**
     * 是否隐藏天 true 隐藏
     * false 显示天
     */
    protected void setHideDay(boolean hideDay) {
        // This only widens the format to day precision; calling it later with true does not
        // restore the month formats. Call it before initArea and before the first picker open,
        // since both read these fields.
        this.isHideDay = hideDay;
        if (!hideDay) {
            formatDate = "yyyy年MM月dd日";
            requestFormDate = "yyyy-MM-dd";//上传格式
        }
    }

    public void setShowArea(boolean showArea) {
        isShowArea = showArea;
        if (tvAreaSelect == null) {
            return;
        }
        if (showArea) {
            tvAreaSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space in the layout, while setShowTime uses GONE and
            // removes it.
            tvAreaSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setAreaClickEnable(boolean areaClickEnable) {
        this.areaClickEnable = areaClickEnable;
        if (tvAreaSelect == null) {
            return;
        }
        // When enabled both icons show; when disabled the dropdown arrow is dropped and clicks are
        // off. The drawables are null until initArea runs, so an earlier call only changes the
        // enabled state.
        if (areaClickEnable) {
            if (areaDrawableLeft != null && areaDrawableRight != null) {
                tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
            }
            tvAreaSelect.setEnabled(true);
        } else {
            if (areaDrawableLeft != null) {
                tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, null, null);
            }
            tvAreaSelect.setEnabled(false);
        }
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;

        if (tvDateSelect == null) {
            return;
        }
        if (showTime) {
            tvDateSelect.setVisibility(View.VISIBLE);
        } else {
            tvDateSelect.setVisibility(View.GONE);
        }
    }

    public void setTimeClickEnable(boolean clickEnable) {
        this.timeClickEnable = clickEnable;
        if (tvDateSelect == null) {
            return;
        }
        if (clickEnable) {
            if (timeDrawableLeft != null && timeDrawableRight != null) {
                tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, timeDrawableRight, null);
            }
            tvDateSelect.setEnabled(true);
        } else {
            if (timeDrawableLeft != null) {
                tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, null, null);
            }
            tvDateSelect.setEnabled(false);
        }
    }

    @Override
    public void setIsDataMin(boolean dataMin) {
        isDataMin = dataMin;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                showAreaSelect();
                break;
            case R.id.tv_date:
                // The picker is built once and cached, so isHideDay and isDataMin are read only on
                // the first open.
                if (timePickerPopupwindow == null) {
                    timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance).init()
                            .isHideDay(isHideDay).setOnClickListener(this);
                    if (isDataMin)
                        timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong("2019-03-01", "yyyy-MM-dd"));
                    timePickerPopupwindow.show();
                } else {
                    timePickerPopupwindow.show();
                }
                break;
        }
    }

    protected void showAreaSelect() {
        townPopUtil.show(recordAreaSelectListner);

    }

    /**
     * Kept as a field and forwarded to onAreaSelect so subclasses can override the reaction to a
     * pick.
     */
    protected AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            BaseStaticalFragment.this.onAreaSelect(allAreas, selectAreas);
        }
    };

    /**
     * The label is updated first, then oldTown takes the previous area and selectTown the new one,
     * and only then does onTownSelect run, so the isXToY helpers already reflect this pick.
     */
    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
        updateArea(townPopUtil.getSelectAreas());
        oldTown = selectTown;
        selectTown = townPopUtil.getSelectArea();
        onTownSelect(selectTown);
    }

    /**
     * The base version only stores the area; subclasses that override it react to the change.
     */
    public void onTownSelect(TownInfo selectArea) {
        this.selectTown = selectArea;
    }

    public void onTimeSelect(long selectDate) {
        tvDateSelect.setText(DateTimeUtil.formatDateTime(selectDate, formatDate));
    }

    /**
     * Called by the picker: the date is stored before onTimeSelect relabels, so overrides already
     * see the new selectDate.
     */
    @Override
    public void onDateSet(long millisecond) {
        this.selectDate = millisecond;
        onTimeSelect(millisecond);
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 判断 是否是 从省 到 市
     */
    protected boolean isProvinceToCity() {
        // Like every isXToY helper, this is true only when oldTown is at the first level and
        // selectTown at the second; both must be non-null when it is called.
        if (oldTown.isProvince() && selectTown.isCity()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从省 到 县
     */
    protected boolean isProvinceToCounty() {
        if (oldTown.isProvince() && selectTown.isCounty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从县 到 省
     */
    protected boolean isCountyToProvince() {
        if (oldTown.isCounty() && selectTown.isProvince()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从 市 到 省
     */
    protected boolean isCityToProvince() {
        if (oldTown.isCity() && selectTown.isProvince()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从 县 到 乡镇/街道
     */
    protected boolean isCountyToTown() {
        if (oldTown.isCounty() && selectTown.isTown()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从 乡镇/街道 到 县
     */
    protected boolean isTownToCounty() {
        if (oldTown.isTown() && selectTown.isCounty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从 市 到 县
     */
    protected boolean isCityToCounty() {
        if (oldTown.isCity() && selectTown.isCounty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否是 从 县 到 市
     */
    protected boolean isCountyToCity() {
        // Together these eight helpers cover province, city and county moves in both directions
        // plus county to town and back; no helper covers town to province or town to city.
        if (oldTown.isCounty() && selectTown.isCity()) {
            return true;
        }
        return false;
    }
}
