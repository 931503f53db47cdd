/*
 * Base activity for score screens that have an area selector and a period selector at the top.
 * Subclasses supply the layout, since setContentViewId returns 0 here. initFindView looks up
 * tv_area and tv_date, and initView must run after it to add icons, a default town from DemoCache
 * and click handlers. Tapping the area opens TownSelectActivity, whose result sets selectTown and
 * calls onTownSelect. Tapping the date opens a picker of three fixed labels, and the chosen label
 * is written straight into tvDateSelect. The setters store their flags whether or not the views
 * exist, but they only change views already found; of those flags, only hideAreaDraw is read again
 * by initView.
 */
package com.pelvetec.lz.main.activity.active.biddingAppActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.TownSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

public class BaseBiddingAppSccoreActivity extends BaseActivity implements View.OnClickListener, TimeSelectPopupwindow.Builder.OnClickListener {
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;
    public TextView tvAreaSelect;
    public TextView tvDateSelect;
    private Drawable areaDrawableLeft;
    private Drawable areaDrawableRight;
    /**
     * Null until initView builds the default town or a town result arrives; onActivityResult then
     * passes it to onTownSelect.
     */
    protected TownInfo selectTown;
    /**
     * Holds the last value passed to onDateSet.
     */
    protected long selectDate;
    private Drawable timeDrawableLeft;
    private Drawable timeDrawableRight;
    /**
     * The display pattern is month precision by default; setHideDay(false) switches both patterns
     * to day precision.
     */
    protected String formatDate = "yyyy年MM月";
    protected String requestFormDate = "yyyy-MM";
    private boolean isHideDay = true;
    private boolean isShowArea = true;
    private boolean areaClickEnable = true;
    private boolean hideAreaDraw = false;
    private boolean isShowTime = true;
    private boolean timeClickEnable = true;
    /**
     * Set only through the setIsDataMin callback.
     */
    private boolean isDataMin = false;

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public void initFindView() {
        // Either view can be null when a subclass layout lacks the id, which is why initView and
        // every setter check for null.
        tvAreaSelect = (TextView) findView(R.id.tv_area);
        tvDateSelect = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public void initView() {
        if (tvAreaSelect != null) {
            String areaName = DemoCache.getAreaName();
            // A town that is already set is kept, so initView does not overwrite a selection. The
            // default name joins the entire string resource with the area name in full-width
            // parentheses.
            if (selectTown == null) {
                selectTown = new TownInfo(DemoCache.getAreaid(), CommonUtils.getResString(R.string.entire) + "（" + areaName + "）");
            }
            areaDrawableLeft = ContextCompat.getDrawable(instance, R.mipmap.area_select);
            // Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws nothing without them.
            areaDrawableLeft.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            areaDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            areaDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            // Calling hideAreaDraw(true) before initView stops the icons from being attached here.
            if (!hideAreaDraw) {
                tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
            }
            tvAreaSelect.setText(selectTown != null ? selectTown.getName() : DemoCache.getAreaName());
            tvAreaSelect.setOnClickListener(this);
        }

        if (tvDateSelect != null) {
            timeDrawableLeft = ContextCompat.getDrawable(instance, R.mipmap.tongjibaobiao_rili);
            timeDrawableLeft.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            timeDrawableRight = ContextCompat.getDrawable(instance, R.mipmap.xiala);
            timeDrawableRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.qb_px_12), getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            tvDateSelect.setCompoundDrawables(timeDrawableLeft, null, timeDrawableRight, null);

            //初始化时间显示
            tvDateSelect.setText("本周");
            tvDateSelect.setOnClickListener(this);
        }
    }

    protected void setHideDay(boolean hideDay) {
        isHideDay = hideDay;
        // This only moves to day precision; a later setHideDay(true) keeps the day patterns.
        if (!hideDay) {
            formatDate = "yyyy年MM月dd日";
            requestFormDate = "yyyy-MM-dd";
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
            // A hidden area keeps its space (INVISIBLE), while a hidden date collapses (GONE).
            tvAreaSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setAreaClickEnable(boolean areaClickEnable) {
        this.areaClickEnable = areaClickEnable;
        if (tvAreaSelect == null) {
            return;
        }
        // While hideAreaDraw is set, only the enabled state changes. Before initView the drawables
        // are still null, so no icons are applied.
        if (!hideAreaDraw) {
            if (areaClickEnable) {
                if (areaDrawableLeft != null && areaDrawableRight != null) {
                    tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, areaDrawableRight, null);
                }
            } else {
                if (areaDrawableLeft != null) {
                    tvAreaSelect.setCompoundDrawables(areaDrawableLeft, null, null, null);
                }
            }
        }
        tvAreaSelect.setEnabled(areaClickEnable);
    }

    public void hideAreaDraw(boolean hide) {
        hideAreaDraw = hide;
        if (tvAreaSelect == null) {
            return;
        }
        // All four drawables are cleared on every call, whatever the argument; the stored flag
        // then governs initView and setAreaClickEnable.
        tvAreaSelect.setCompoundDrawables(null, null, null, null);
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

    public void setTimeClickEnable(boolean timeClickEnable) {
        this.timeClickEnable = timeClickEnable;
        if (tvDateSelect == null) {
            return;
        }
        // Same pattern as setAreaClickEnable, but the date side has no hide flag to respect.
        if (timeClickEnable) {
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
    public void setIsDataMin(boolean isMin) {
        isDataMin = isMin;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // The current town is passed along, and the chosen town returns through
                // onActivityResult.
                TownSelectActivity.startIntent(instance, selectTown);
                break;
            case R.id.tv_date:
                // The list is rebuilt on each tap. Every entry uses id 0 and repeats its label in
                // both text fields.
                List<PickerDataBean> dataBeanList = new ArrayList<>();
                dataBeanList.add(new PickerDataBean(0, "本周", "本周"));
                dataBeanList.add(new PickerDataBean(0, "上周", "上周"));
                dataBeanList.add(new PickerDataBean(0, "近30天", "近30天"));
                new SelectPickPopupwindow.Builder(instance).init(dataBeanList).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean date, int position) {
                        // Only the label changes; selectDate and onTimeSelect are not touched by
                        // this picker.
                        tvDateSelect.setText(date.getCategoryName());
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match the TownSelectActivity constants.
        // The result intent then carries the town as the Serializable extra "town".
        if (requestCode == TownSelectActivity.requestCode && resultCode == TownSelectActivity.resultCode) {
            selectTown = (TownInfo) data.getSerializableExtra("town");
            onTownSelect(selectTown);
        }
    }

    /**
     * Public and overridable; subclasses that override it need super or their own label update to
     * keep tvAreaSelect in step.
     */
    public void onTownSelect(TownInfo selectTown) {
        tvAreaSelect.setText(selectTown.getName());
    }

    public void onTimeSelect(long selectDate) {
        // Formatted with formatDate, so the shown precision follows setHideDay.
        tvDateSelect.setText(DateTimeUtil.formatDateTime(selectDate, formatDate));
    }

    @Override
    public void onDateSet(long longTime) {
        // Stored before onTimeSelect runs, so an override can read selectDate.
        selectDate = longTime;
        onTimeSelect(longTime);
    }
}
