/*
 * Base fragment that keeps the current filter choices and mirrors them as removable tags in a
 * TagFlowLayout. The choices are the town, the specialist, a single month, a date range, event
 * levels, handling states, categories and event types. init turns any preset choices into tags,
 * and initUi then wires the popup callbacks and creates the tag adapter over selectTag, so init
 * must run first. Confirming the popup goes through shaixuanTime, which rebuilds the tags, while
 * tapping a tag undoes that one choice in both the fields and the popup. Tag taps and confirmed
 * filters end in flowTagChange, the hook subclasses override to react.
 */
package com.pelvetec.lz.main.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.ZGYSelectActivity;
import com.pelvetec.lz.model.FilterTag;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.filtrate.FiltrateView;
import com.pelvetec.lz.widget.popupwindow.FiltratePopupwindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterFragment extends BaseSingleLodingFragment {

    protected TagFlowLayout flowlayout;  //筛选的布局

    protected FiltratePopupwindow.Builder filtrateView;

    /**
     * Adapter over the selectTag list itself, so any change to that list needs notifyDataChanged
     * before the layout shows it.
     */
    protected TagAdapter<FilterTag> poiTypeTagAdapter;

    /**
     * Range bounds with a time of day appended by shaixuanTime, or empty when unset.
     */
    protected String startTime = "";
    protected String endTime = "";

    /**
     * Single month filter; empty means none, and a non-empty value is shown as a single_time tag.
     */
    protected String yearmonth = "";

    protected String searchValue = "";  //搜索内容

    protected List<FilterTypeInfo> selectEventLevel = new ArrayList<>(); // 选择的类型

    protected List<FilterTypeInfo> selectCategory = new ArrayList<>(); // 选择的类别

    protected List<FilterTypeInfo> selectHandleList = new ArrayList<>(); //  巡查结果，筛选处理状态

    protected List<FilterTypeInfo> selectEventTypeList = new ArrayList<>(); // 巡查类型


    protected List<FilterTypeInfo> eventTypeAllList = new ArrayList<>(); // 巡查类型的所有数据


    protected TownInfo selectTown;  //选中的镇区

    /**
     * Each FilterTag pairs a name that identifies the filter kind with the value shown; for list
     * filters the name is a prefix plus the item name. Tag clicks rely on that name to decide what
     * to clear.
     */
    protected List<FilterTag> selectTag = new ArrayList<>();  //当前显示出来的tag


    protected AdminUserVOS selectZgyInfo; //当前选中的专管员
    protected List<AdminUserVOS> zgyInfoList; //专管员列表

    /**
     * When true, initUi asks the popup to drop its tab layout margin.
     */
    protected boolean isHideTabLayout;

    @Override
    public int setContentViewId() {
        return 0;
    }


    @Override
    public void initFindView() {
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filtrateView = new FiltratePopupwindow.Builder(instance).init();
        // With no preset town, the login area is used, labelled as the whole area and not shown as
        // a tag. A preset town becomes a tag and is pushed to the popup.
        if (null == selectTown) { //默认查询当前登录人所在区域
            selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getLevel(), CommonUtils.getResString(R.string.entire) + "（" + DemoCache.getAreaName() + "）");
        } else {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.town), selectTown.getName()));
            filtrateView.setTown(selectTown);
        }
        if (selectZgyInfo != null) {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.zgy), selectZgyInfo.getDisplayName()));
            filtrateView.setZGY(selectZgyInfo);
        }
        // These presets only become tags here; the list presets are not pushed into the popup.
        if (yearmonth != null && !yearmonth.isEmpty()) {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.single_time), yearmonth));
        }
        if (selectEventTypeList != null && !selectEventTypeList.isEmpty()) {
            for (FilterTypeInfo filterTypeInfo : selectEventTypeList) {
                selectTag.add(new FilterTag(CommonUtils.getResString(R.string.event_type_maohao) + filterTypeInfo.getName(), filterTypeInfo.getName()));
            }
        }
        if (selectHandleList != null && !selectHandleList.isEmpty()) {
            for (FilterTypeInfo typeInfo : selectHandleList) {
                selectTag.add(new FilterTag(CommonUtils.getResString(R.string.processing_status_maohao) + typeInfo.getName(), typeInfo.getName()));
            }
        }
        if (selectCategory != null && !selectCategory.isEmpty()) {
            for (FilterTypeInfo typeInfo : selectCategory) {
                selectTag.add(new FilterTag("类别：" + typeInfo.getName(), typeInfo.getName()));
            }
        }

    }

    /**
     * Must run after init, because the adapter wraps the selectTag list built there and the popup
     * builder created there is configured here.
     */
    protected void initUi() {
        if (isHideTabLayout) {
            filtrateView.hiddeTablayoutMargin(isHideTabLayout);
        }
        filtrateView.setOnDateLintener(new FiltrateView.OnDateLintenerImp() {
            @Override
            public void onFiltrate(View view, String startTime, String endTime, TownInfo selectTown, List<FilterTypeInfo> selectEventLevel, List<FilterTypeInfo> selectHandleList, List<FilterTypeInfo> selectCategory) {
                // Confirming the popup hands all its choices to shaixuanTime, which rebuilds the
                // tags.
                shaixuanTime(startTime, endTime, selectTown, selectEventLevel, selectHandleList, selectCategory);
            }

            @Override
            public void onDismiss(View view) {
                filtrateView.dismiss();
            }

            @Override
            public void onTownSelect(TownInfo selectTown) {
                // Only stores the town; the tags are refreshed when the filter is confirmed.
                BaseFilterFragment.this.selectTown = selectTown;
            }

            @Override
            public void onZGYClick() {
                // The chosen specialist comes back through onActivityResult.
                ZGYSelectActivity.startIntent(fragmentInstance, selectZgyInfo, zgyInfoList);
            }

            @Override
            public void onSelectEventType(List<FilterTypeInfo> eventType) {
                // Every tag whose name contains upload_type is removed, then one tag is appended
                // per selected type.
                for (int position = selectTag.size() - 1; position >= 0; position--) {
                    if (selectTag.get(position).getName().contains(CommonUtils.getResString(R.string.upload_type))) {
                        selectTag.remove(position);
                    }
                }
                selectEventTypeList.clear();
                selectEventTypeList.addAll(eventType);
                for (FilterTypeInfo selectInfo : selectEventTypeList) {
                    selectTag.add(new FilterTag(CommonUtils.getResString(R.string.event_type_maohao) + selectInfo.getName(), selectInfo.getName()));
                }
                poiTypeTagAdapter.notifyDataChanged();
            }

            @Override
            public void onSelectSingleTime(String singleTime) {
                // Searches from the end and removes at most one single_time tag, so the new month
                // replaces the old one instead of adding a second tag.
                for (int position = selectTag.size() - 1; position >= 0; position--) {
                    if (CommonUtils.getResString(R.string.single_time).equals(selectTag.get(position).getName())) {
                        selectTag.remove(position);
                        break;
                    }
                }
                yearmonth = singleTime;
                selectTag.add(new FilterTag(CommonUtils.getResString(R.string.single_time), yearmonth));
            }

            @Override
            public void onTopTagChangClick(float x, float y) {
                filtrateView.dismiss();
                // Posts the tab index as a string under the filterTab key; the index is -1 when
                // the tap misses every tab.
                RxBus.get().post("filterTab", getClickIsTabPosition(x, y) + "");
            }


        });

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        poiTypeTagAdapter = new TagAdapter<FilterTag>(selectTag) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTag type) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);

                // The clear icon sits on the right, shifted 10dp from its left edge and sized
                // qb_px_8 wide and high.
                if (isTagDelete()) {  // 可删除时显示删除图标
                    Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                    drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.qb_px_8) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.qb_px_8));

                    tv.setCompoundDrawables(null, null, drawable, null);
                }
                tv.setText(type.getValue());
                return tv;
            }
        };
        flowlayout.setAdapter(poiTypeTagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true consumes the click, so with deletion off a tap changes nothing.
                if (!isTagDelete()) {
                    return true;
                }
                // The tag name decides which filter is cleared, compared against the same strings
                // used when the tags were built.
                String str = selectTag.get(position).getName();
                // Clearing the town falls back to the login area built from the area id and name
                // only, unlike the three-argument default in init.
                if (CommonUtils.getResString(R.string.town).equals(str)) {///清除
                    selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
                    filtrateView.setTown(selectTown);
                } else if (CommonUtils.getResString(R.string.time).equals(str)) {
                    filtrateView.cleanStartTime();
                    filtrateView.cleanEndTime();
                    startTime = "";
                    endTime = "";
                } else if (CommonUtils.getResString(R.string.single_time).equals(str)) {
                    filtrateView.cleanSingleTime();
                    yearmonth = "";
                } else if (str.contains("类型")) {
                    for (FilterTypeInfo filterTypeInfo : selectEventLevel) {
                        if (filterTypeInfo.getName().equals(str.split("：")[1])) {
                            selectEventLevel.remove(filterTypeInfo);
                            break;
                        }
                    }
                    filtrateView.setSelectEventLevels(selectEventLevel);
                } else if (str.contains("类别")) {
                    for (FilterTypeInfo typeInfo : selectCategory) {
                        if (typeInfo.getName().equals(str.split("：")[1])) {
                            selectCategory.remove(typeInfo);
                            break;
                        }
                    }
                    filtrateView.setSelectCategorys(selectCategory);
                } else if (str.contains(CommonUtils.getResString(R.string.processing_status_maohao))) {
                    for (FilterTypeInfo typeInfo : selectHandleList) {
                        if (typeInfo.getName().equals(str.split("：")[1])) {
                            selectHandleList.remove(typeInfo);
                            break;
                        }
                    }
                    filtrateView.setSelectHandles(selectHandleList);
                } else if (str.contains(CommonUtils.getResString(R.string.upload_type))) {
                    for (FilterTypeInfo typeInfo : selectEventTypeList) {
                        if (typeInfo.getName().equals(str.split("：")[1])) {
                            selectEventTypeList.remove(typeInfo);
                            break;
                        }
                    }
                    filtrateView.setSelectEventTypeList(selectEventTypeList);
                } else if (str.equals(CommonUtils.getResString(R.string.zgy))) {
                    selectZgyInfo = null;
                    filtrateView.setZGY(selectZgyInfo);
                }
                // The tag is removed by position after its filter was cleared, then the view and
                // the subclass hook are told.
                selectTag.remove(position);
                poiTypeTagAdapter.notifyDataChanged();
                flowTagChange();
                return true;
            }
        });
    }


    /**
     * 顶部筛选标签是否可删除
     */
    public boolean isTagDelete() {
        return true;
    }


    /**
     * 筛选结果
     */
    protected void shaixuanTime(String startTime, String endTime, TownInfo selectTown, List<FilterTypeInfo> selectEventLevel, List<FilterTypeInfo> selectHandleList, List<FilterTypeInfo> selectCategory) {
        filtrateView.dismiss();
        selectTag.clear();
        // A null town from the popup resets to the login area with no tag. Otherwise the tag is
        // built from the field kept by onTownSelect and is skipped when its name contains the
        // login area name.
        if (selectTown == null) {
            this.selectTown = new TownInfo(DemoCache.getAreaid(), DemoCache.getAreaName());
        } else if (this.selectTown != null && !this.selectTown.getName().contains(DemoCache.getAreaName())) {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.town), this.selectTown.getName()));
        }
        if (selectZgyInfo != null) {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.zgy), selectZgyInfo.getDisplayName()));
        }
        // Each list field is cleared and refilled in place from the popup values rather than
        // replaced.
        this.selectEventLevel.clear();
        if (selectEventLevel != null && !selectEventLevel.isEmpty()) {
            this.selectEventLevel.addAll(selectEventLevel);
            for (FilterTypeInfo filterTypeInfo : this.selectEventLevel) {
                selectTag.add(new FilterTag("类型：" + filterTypeInfo.getName(), filterTypeInfo.getName()));
            }
        }
        this.selectHandleList.clear();
        if (selectHandleList != null && !selectHandleList.isEmpty()) {
            this.selectHandleList.addAll(selectHandleList);
            for (FilterTypeInfo filterTypeInfo : this.selectHandleList) {
                selectTag.add(new FilterTag("处理状态：" + filterTypeInfo.getName(), filterTypeInfo.getName()));
            }
        }
        if (yearmonth != null && !yearmonth.isEmpty()) {
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.single_time), yearmonth));
        }
        // Event types are not passed in here; the current list, kept up to date by
        // onSelectEventType, is rebuilt as tags.
        if (selectEventTypeList != null) {
            for (FilterTypeInfo selectInfo : selectEventTypeList) {
                selectTag.add(new FilterTag(CommonUtils.getResString(R.string.event_type_maohao) + selectInfo.getName(), selectInfo.getName()));
            }
        }
        this.selectCategory.clear();
        if (selectCategory != null && !selectCategory.isEmpty()) {
            this.selectCategory.addAll(selectCategory);
            for (FilterTypeInfo typeInfo : this.selectCategory) {
                selectTag.add(new FilterTag("类别：" + typeInfo.getName(), typeInfo.getName()));
            }
        }
        // Each set bound gets a start-of-day or end-of-day time, and a missing bound stays empty.
        this.startTime = (startTime != null && !startTime.isEmpty() ? startTime + " 00:00:00" : "");
        this.endTime = (endTime != null && !endTime.isEmpty() ? endTime + " 23:59:59" : "");

        // With start A and end B the tag reads A-B. With only A it is A plus after_that, with only
        // B it is B plus prior_to, and when A equals B it is just A. The tag uses the raw values,
        // not the suffixed fields.
        if (!this.startTime.isEmpty() || !this.endTime.isEmpty()) {
            String timeTag = startTime + "-" + endTime;
            if (this.startTime.isEmpty()) {
                timeTag = endTime + CommonUtils.getResString(R.string.prior_to);
            }
            if (this.endTime.isEmpty()) {
                timeTag = startTime + CommonUtils.getResString(R.string.after_that);
            }
            if (startTime != null && endTime != null && startTime.equals(endTime)) {
                timeTag = startTime;
            }
            selectTag.add(new FilterTag(CommonUtils.getResString(R.string.time), timeTag));
        }
        poiTypeTagAdapter.notifyDataChanged();
        flowTagChange();
    }


    private float tablayoutY = 0;

    /**
     * Number of tabs that share the screen width in getClickIsTabPosition; defaults to 2.
     */
    private int count = 2;

    public void setTabCount(int count) {
        this.count = count;
    }

    public void setTabLayoutInfo(float tabLayoutY, int count) {
        this.count = count;
        tablayoutY = tabLayoutY;
    }

    /**
     * 根据点击坐标返回所在tab的位置，未命中返回-1
     */
    protected int getClickIsTabPosition(float x, float y) {
        // The screen width is split into count equal ranges, each excluding its right edge. For
        // width 1080 and count 2 the ranges are 0 to 540 and 540 to 1080, so x 600 gives 1. The
        // tap must also lie below the status bar plus the action bar height. A count of 0 builds
        // no ranges and yields -1.
        float width = CommonUtils.getScreenMetrics().x;

        float gapWidth = width / count;

        List<Float[]> tabScope = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            tabScope.add(new Float[]{i * gapWidth, i * gapWidth + gapWidth});
        }
        for (int i = 0; i < tabScope.size(); i++) {
            if (tabScope.get(i)[0] <= x && x < tabScope.get(i)[1] && y > CommonUtils.getStatusBarHeight(instance) + getResources().getDimension(R.dimen.action_bar_height)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 顶部筛选改变时调用
     */
    protected void flowTagChange() {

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the specialist picker result is handled; the choice goes to the popup and becomes a
        // tag on the next shaixuanTime.
        if (requestCode == ZGYSelectActivity.requestCode && resultCode == ZGYSelectActivity.resultCode) {
            selectZgyInfo = (AdminUserVOS) data.getSerializableExtra("selectZgyInfo");
            filtrateView.setZGY(selectZgyInfo);
        }
    }
}
