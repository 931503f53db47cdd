/*
 * Demo screen that configures a RoadSearchFilterView with an area selector and one tag filter.
 * init first starts the area setup with the cached area id and level, and the listener's onLoading
 * shows or hides the loading dialog. It then builds a road-type TagFilterBean with three child
 * tags and passes the one-item list to initFilterData.
 */
package com.pelvetec.lz.widget.filtrate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagChildBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagFilterBean;

import java.util.ArrayList;
import java.util.List;

public class CustomSearchDemoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RoadSearchFilterView searchView;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_demo_search;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        searchView = (RoadSearchFilterView) findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only onLoading does anything here; onAreaSelect and onAreaInitComplete are empty, so
        // area choices and the end of area setup have no effect on this screen.
        searchView.initProvinceArea(2, 0, DemoCache.getAreaid(), DemoCache.getLevel(),
                new RoadSearchFilterView.OnAreaListener() {
                    @Override
                    public void onLoading(boolean isLoading) {
                        if (isLoading) {
                            showLoadingDialog();
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {

                    }

                    @Override
                    public void onAreaInitComplete(TownInfo areaInfo) {

                    }
                });

        List<FilterBean> filterBeanList = new ArrayList<>();

        TagFilterBean roadTypeFilter = new TagFilterBean("type", "道路类型",
                null, null, null, null, false);

        List<TagChildBean> roadTypeChildList = new ArrayList<>();
        // Each TagChildBean gets a numeric id, a null second argument and the same label twice,
        // for county, township and village roads.
        roadTypeChildList.add(new TagChildBean(1, null, "县道", "县道"));
        roadTypeChildList.add(new TagChildBean(2, null, "乡道", "乡道"));
        roadTypeChildList.add(new TagChildBean(2, null, "村道", "村道"));

        // The children are attached before the filter goes into the list, so initFilterData
        // receives the tag filter already filled.
        roadTypeFilter.setChilds(roadTypeChildList);

        filterBeanList.add(roadTypeFilter);

        searchView.initFilterData(filterBeanList);
    }
}
