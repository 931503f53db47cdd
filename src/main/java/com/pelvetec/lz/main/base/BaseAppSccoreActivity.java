/*
 * Base activity that drives a shared area selector and a date selector, both TextViews looked up
 * by id in initFindView. A subclass calls initView after its views exist: it fills in the default
 * town from DemoCache and the current date, attaches drawables and click handling, then builds the
 * area popup through initProvinceArea. Picking an area, or the popup finishing its initial load,
 * stores selectTown and calls onTownSelect. Picking a date goes through onDateSet, which stores
 * selectDate and calls onTimeSelect. Subclasses override these two hooks to refresh their pages.
 */
package com.pelvetec.lz.main.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.List;

/**
 * APP 公用
 */
public class BaseAppSccoreActivity extends BaseActivity implements View.OnClickListener, TimeSelectPopupwindow.Builder.OnClickListener {
    private boolean areaClickEnable = true;
    public TextView tvDateSelect;
    public TextView tvAreaSelect;
    protected TownInfo selectTown;
    protected long selectDate;
    private boolean hideAreaDraw = false;
    /**
     * Display pattern for tvDateSelect, shown as year and month until setHideDay(false) adds the
     * day.
     */
    protected String formatDate = "yyyy年MM月";
    /**
     * Request-side pattern, switched together with formatDate by setHideDay.
     */
    protected String requestFormDate = "yyyy-MM";
    private boolean isHideDay = true;
    private boolean isShowArea = true;
    private Drawable areaDrawableLeft;
    private Drawable areaDrawableRight;
    private boolean isShowTime = true;
    private boolean timeClickEnable = true;
    private Drawable timeDrawableLeft;
    private Drawable timeDrawableRight;
    /**
     * Read only when the date picker is first built in onClick, so setting it afterwards has no
     * effect.
     */
    private boolean isDataMin = false;

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public void initFindView() {
        tvAreaSelect = (TextView) findView(R.id.tv_area);
        tvDateSelect = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    public void initView() {
        if (tvAreaSelect != null) {
            String areaName = DemoCache.getAreaName();
            // Keeps a town already chosen before initView and only falls back to the cached area
            // otherwise.
            if (selectTown == null) {
                selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), areaName);
            }
            areaDrawableLeft = ContextCompat.getDrawable(instance, R.mipmap.location2);
            areaDrawableLeft.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_18), (int) CommonUtils.getResDimen(R.dimen.qb_px_18));
            areaDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            areaDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            // With hideAreaDraw set, the drawables are still created so setAreaClickEnable has
            // them, but they are not shown.
            if (!hideAreaDraw) {
                tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
            }
            tvAreaSelect.setText(selectTown != null ? selectTown.getName() : DemoCache.getAreaName());
            tvAreaSelect.setOnClickListener(this);
        }
        if (tvDateSelect != null) {
            timeDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            timeDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            tvDateSelect.setCompoundDrawables(null, null, timeDrawableRight, null);
            // A non-zero selectDate set before initView wins over today's date.
            if (selectDate != 0) {
                tvDateSelect.setText(DateTimeUtil.formatDateTime(selectDate, formatDate));
            } else {
                tvDateSelect.setText(DateTimeUtil.getCurrentDateToString(formatDate));
                // Parses the displayed text back, so the stored value keeps only the fields
                // formatDate shows; with the default pattern, the day and time of today are
                // dropped.
                selectDate = DateTimeUtil.stringParserLong(tvDateSelect.getText().toString(), formatDate);
            }
            tvDateSelect.setOnClickListener(this);
        }
        initProvinceArea();

    }

    /**
     * Call this before initView, because initView reads formatDate for the first text. Passing
     * true later does not restore the month-only patterns.
     */
    protected void setHideDay(boolean isHideDay) {
        this.isHideDay = isHideDay;
        if (!isHideDay) {
            formatDate = "yyyy年MM月dd日";
            requestFormDate = "yyyy-MM-dd";
        }
    }

    public void setShowArea(boolean showArea) {
        isShowArea = showArea;
        if (null == tvAreaSelect) {
            return;
        }
        if (showArea) {
            tvAreaSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the area view's layout space, unlike setShowTime, which uses GONE.
            tvAreaSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setAreaClickEnable(boolean areaClickEnable) {
        this.areaClickEnable = areaClickEnable;
        if (null == tvAreaSelect) {
            return;
        }
        // When the arrow icon is enabled, it is shown only while the area view is clickable; a
        // disabled view keeps just the location icon.
        if (!hideAreaDraw) {
            if (areaClickEnable) {
                if (null != areaDrawableLeft && null != areaDrawableRight) {
                    tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
                }
            } else {
                if (null != areaDrawableLeft) {
                    tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, null, null);
                }
            }
        }

        // A disabled view no longer delivers clicks, so the area popup cannot open.
        tvAreaSelect.setEnabled(areaClickEnable);
    }

    public void hideAreaDraw(boolean hideAreaDraw) {
        this.hideAreaDraw = hideAreaDraw;
        if (null == tvAreaSelect) {
            return;
        }
        // Strips every compound drawable from the area view; while the flag is true, initView and
        // setAreaClickEnable leave them off.
        tvAreaSelect.setCompoundDrawables(null, null, null, null);
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
        if (null == tvDateSelect) {
            return;
        }
        if (showTime) {
            tvDateSelect.setVisibility(View.VISIBLE);
        } else {
            tvDateSelect.setVisibility(View.GONE);
        }
    }

    public void setTimeClickEnable(boolean timeClickEnable) {
        this.timeClickEnable = timeClickEnable;
        if (null == tvDateSelect) {
            return;
        }
        if (timeClickEnable) {
            if (null != timeDrawableLeft && null != timeDrawableRight) {
                tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, timeDrawableRight, null);
            }
            tvDateSelect.setEnabled(true);
        } else {
            if (null != areaDrawableLeft) {
                tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, null, null);
            }
            tvDateSelect.setEnabled(false);
        }
    }


    /**
     * Built lazily on the first date click and reused afterwards, so isHideDay and isDataMin are
     * read only once.
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;

    @Override
    public void setIsDataMin(boolean is) {
        isDataMin = is;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                //地区点击
                townPopUtil.show(recordAreaSelectListner);
                break;

            case R.id.tv_date:
                //显示日期点击

                if (null == timePickerPopupwindow) {
                    // The picker is capped at the month returned by DateTimeUtil.getMonthAgo(1),
                    // uses a year-month format, and reports back through onDateSet on this
                    // activity.
                    timePickerPopupwindow = new TimeSelectPopupwindow
                            .Builder(instance).setMaxDate(DateTimeUtil
                            .getMonthAgo(1)).setFormat
                            ("yyyy-MM")
                            .init().isHideDay(isHideDay)
                            .setOnClickListener(this);
                    if (isDataMin) {
                        // Applies a fixed earliest selectable date only when setIsDataMin(true)
                        // was called before the first click.
                        timePickerPopupwindow.setMinDate(
                                DateTimeUtil.stringParserLong("2" +
                                        "019-03-01", "yyyy-MM-dd")
                        );
                    }
                    timePickerPopupwindow.show();
                } else {
                    timePickerPopupwindow.show();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private AreaSelectPopUtil townPopUtil;

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> townInfos, List<TownInfo> list) {
            // Takes the town from the popup util rather than from the callback's lists.
            BaseAppSccoreActivity.this.selectTown = townPopUtil.getSelectArea();
            tvAreaSelect.setText(selectTown.getName());
            //------刷新当前页面地区标题
            onTownSelect(selectTown);
        }
    };

    protected void initProvinceArea() {
        //--地区
        if (selectTown == null) {
            // Repeats initView's fallback so this method also works when called on its own.
            selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), DemoCache.getAreaName());
        }
        townPopUtil = new AreaSelectPopUtil(instance);
        // Uses the popup util's default maximum tab level and its default clickable tab position.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(),
                townPopUtil.getDefaultTabClickEnablePositon());
        // The popup resolves the starting area asynchronously. The loading dialog shows while it
        // works, is dismissed before the popup appears, and the resolved town replaces selectTown
        // and triggers onTownSelect.
        townPopUtil.initProvinceArea(selectTown.getAreaid(), selectTown.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo areaInfo) {
                selectTown = areaInfo;
                tvAreaSelect.setText(selectTown.getName());
                //------刷新当前页面地区标题
                onTownSelect(selectTown);
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新当前页面地区标题
     *
     * @param townInfo
     */
    public void onTownSelect(TownInfo townInfo) {
        // Base behaviour only updates the title; overrides should call super or set the text
        // themselves.
        tvAreaSelect.setText(townInfo.getName());

    }

    /**
     * 刷新当前页面时间标题
     *
     * @param longTime
     */
    public void onTimeSelect(long longTime) {
        // Formats with the current formatDate, so the day appears only after setHideDay(false).
        tvDateSelect.setText(DateTimeUtil.formatDateTime(longTime, formatDate));
    }

    @Override
    public void onDateSet(long date) {
        // Stores the picked time before the hook runs, so overrides of onTimeSelect can read
        // selectDate.
        selectDate = date;
        onTimeSelect(date);
    }


}
