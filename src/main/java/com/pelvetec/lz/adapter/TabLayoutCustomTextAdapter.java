/*
 * Pairs each fragment with a tab title by position and builds title-only custom tab views. Callers
 * install those views on their tabs; setSelect then toggles the selected state of the title inside
 * the tab's custom view, so it only works on tabs that already carry one of these views.
 */
package com.pelvetec.lz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvetec.lz.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutCustomTextAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    public TabLayoutCustomTextAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> tabs) {
        super(fragmentManager);
        this.context = context;
        this.fragmentList = fragmentList;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int i) {
        // 每一个tab对应一个Fragment
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // 总共需要展示的数量
        return fragmentList.size();
    }

    /**
     * @return : android.view.View
     * @Description: 初始化Tab
     */
    public View getCustomView(int position) {
        // Uses the title-only layout, with no badge view, so badge counts are not supported by
        // this adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_tab_text, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(tabs.get(position));
        return view;
    }



    public void setSelect(TabLayout.Tab tab, boolean select){
        // Needs the tab's custom view to come from getCustomView, since a tab without one returns
        // null here and the lookup throws NullPointerException.
        TextView tvTitle = (TextView)tab.getCustomView().findViewById(R.id.tv_title);
        tvTitle.setSelected(select);
    }

}
