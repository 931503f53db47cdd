/*
 * Shows a titled screen that hosts one PoiCollectFragment for a fixed POI type, placed in the
 * R.id.fragment container when the activity initializes.
 */
package com.pelvetec.lz.main.activity.eps.collect;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.fragment.infocollect.PoiCollectFragment;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;

public class EPSQueryActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private PoiCollectFragment poiCollectFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_query;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.function_eps_manager_collect));
        // The POIType is built from a fixed name and code pair that selects what the fragment
        // collects.
        poiCollectFragment = PoiCollectFragment.initFragment(new POIType("防疫点","1107"));
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss keeps the commit from throwing if the activity's state has
        // already been saved.
        transaction.replace(R.id.fragment, poiCollectFragment).commitAllowingStateLoss();
        poiCollectFragment.firstVisible();
    }
}
