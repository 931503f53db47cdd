/*
 * Drives two optional filter labels, area and date, for subclass screens. setupFilters must run
 * after initFindView has looked up the labels; it fills in defaults, icons and click handling.
 * Tapping the area label starts TownSelectActivity, whose result arrives in onActivityResult and
 * is passed to showTown; tapping the date label opens a time picker popup whose choice returns
 * through onDateSet to showDate. selectedTown and selectedDate hold the current filter for
 * subclasses to read.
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
import com.pelvetec.lz.main.activity.approve.TownSelectActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

/**
 * 带有区域以及日期筛选的界面基类，区域为一级，需要下级在自己的showTown里面处理
 */
public  class BaseStaticalActivity extends BaseActivity
        implements View.OnClickListener,TimeSelectPopupwindow.Builder.OnClickListener{

    public TextView tvArea;
    public TextView tvDate;

    /**
     * Display format for the date label; setShowDay switches it and isoDateFormat to day
     * precision.
     */
    protected String dateFormat = "yyyy年MM月";
    protected String isoDateFormat = "yyyy-MM";
    protected TownInfo selectedTown;
    /**
     * Zero means no date has been chosen yet; setupFilters then fills in the current period.
     */
    protected long selectedDate;
    private boolean showDay = true;
    protected TimeSelectPopupwindow.Builder timePopup;
    private Drawable orgAreaDrawableL;
    private Drawable orgAreaDrawableR;
    private Drawable orgDateDrawableL;
    private Drawable orgDateDrawableR;
    @Override
    public void initFindView() {
        tvArea = (TextView) findView(R.id.tv_area);
        tvDate = (TextView) findView(R.id.tv_date);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return 0;
    }

    /**
     * Either label may be absent from a subclass layout, so each block runs only when its view was
     * found.
     */
    public void setupFilters(){
        if(tvArea != null){
            String defaultName=DemoCache.isCity() || DemoCache.isCounty() ? DemoCache.getAreaName():DemoCache.getAreaName();
            // A town set before this call is kept; otherwise the default covers the user's whole
            // area, using the area id from DemoCache.
            if (selectedTown==null){
                selectedTown=new TownInfo(DemoCache.getAreaid(),"全部（"+defaultName+"）");
            }
            // setCompoundDrawables draws with each drawable's own bounds, so bounds are set here:
            // 14×14 for the left icon, 12×6 for the drop-down arrow.
            orgAreaDrawableL=ContextCompat.getDrawable(instance, R.mipmap.tongjibaobiao_shi);
            orgAreaDrawableL.setBounds(0,0,getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            orgAreaDrawableR=ContextCompat.getDrawable(instance, R.mipmap.xiala);
            orgAreaDrawableR.setBounds(0,0,getResources().getDimensionPixelOffset(R.dimen.qb_px_12),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            // While drawablesHidden is set, the area label gets no icons here, and setAreaEnabled
            // leaves its icons alone too.
            if (!drawablesHidden)
                tvArea.setCompoundDrawables(orgAreaDrawableL,null,orgAreaDrawableR,null);
            tvArea.setText(selectedTown!=null?selectedTown.getName():DemoCache.getAreaName());
            tvArea.setOnClickListener(this);
        }

        if(tvDate != null){
            orgDateDrawableL=ContextCompat.getDrawable(instance, R.mipmap.tongjibaobiao_rili);
            orgDateDrawableL.setBounds(0,0,getResources().getDimensionPixelOffset(R.dimen.qb_px_14),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_14));
            orgDateDrawableR=ContextCompat.getDrawable(instance, R.mipmap.xiala);
            orgDateDrawableR.setBounds(0,0,getResources().getDimensionPixelOffset(R.dimen.qb_px_12),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_6));
            tvDate.setCompoundDrawables(orgDateDrawableL,null,orgDateDrawableR,null);
            // An existing selectedDate is shown as is; otherwise the current time is shown and
            // selectedDate is parsed back from that text with the same format, so it agrees with
            // what the label displays.
            if(selectedDate!=0) {
                tvDate.setText(DateTimeUtil.formatTime(selectedDate,dateFormat));
            } else {
                tvDate.setText(DateTimeUtil.getCurrentTime(dateFormat));
                selectedDate = DateTimeUtil.parseTime(tvDate.getText().toString(),dateFormat);
            }
            tvDate.setOnClickListener(this);
        }
    }


    /**
     * Passing false switches both formats to day precision; passing true later does not switch
     * them back. The same flag is handed to the popup's isHideDay when the popup is first built.
     */
    protected void setShowDay(boolean showDay) {
        this.showDay = showDay;
        if(!this.showDay){
            dateFormat = "yyyy年MM月dd日";
            isoDateFormat = "yyyy-MM-dd";
        }
    }

    private boolean areaEnabled=true;
    private boolean timeEnabled=true;
    /**
     * Before setupFilters the icons are still null, so only the enabled state changes; once they
     * exist, disabling keeps the left icon and drops the drop-down arrow.
     */
    public void setAreaEnabled(boolean enabled){
        areaEnabled=enabled;
        if (tvArea==null)return;
        if (!drawablesHidden){
           if (enabled){
               if (orgAreaDrawableL!=null&&orgAreaDrawableR!=null)
                   tvArea.setCompoundDrawables(orgAreaDrawableL,null,orgAreaDrawableR,null);
           }else{
               if (orgAreaDrawableL!=null)
                   tvArea.setCompoundDrawables(orgAreaDrawableL,null,null,null);
           }
        }
       tvArea.setEnabled(enabled);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_area :
                TownSelectActivity.startIntent(instance,selectedTown);
                break;
            case R.id.tv_date:
                // The popup is built once, on the first tap; later taps reuse it, so changes to
                // showDay or hasMinDate made afterwards do not reach it.
                if (null==timePopup){
                    timePopup = new TimeSelectPopupwindow.Builder(instance).init().isHideDay(showDay).setOnClickListener(this);
                    if(hasMinDate){
                        // 设置开始日期
                        Long startTime = DateTimeUtil.parseTime("2019-03-01","yyyy-MM-dd");
                        timePopup.setMinDate(startTime);
                    }
                    timePopup.show();
                }else{
                    timePopup.show();
                }
                break;
        }
    }

    private boolean saveAreaDrawables=true;
    private boolean saveDateDrawables=true;
    private boolean drawablesHidden=false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying TownSelectActivity's own request and result codes is read; the
        // town in the extra town replaces selectedTown before showTown redraws.
        if(requestCode == TownSelectActivity.requestCode && resultCode == TownSelectActivity.resultCode){
            selectedTown = (TownInfo) data.getSerializableExtra("town");
            showTown(selectedTown);
        }
    }

    /**
     * Requires tvArea to exist; it is reached after a town result, which only follows a tap on the
     * area label.
     */
    public void showTown(TownInfo town) {
        tvArea.setText(town.getName());
    }

    public void showDate(long date) {
        tvDate.setText(DateTimeUtil.formatTime(date,dateFormat));
    }
    private boolean hasMinDate = false;

    /**
     * Called by the popup with the chosen time; the value is stored before showDate formats it
     * with the current dateFormat.
     */
    @Override
    public void onDateSet(long date) {
        selectedDate = date;
        showDate(selectedDate);
    }
}
