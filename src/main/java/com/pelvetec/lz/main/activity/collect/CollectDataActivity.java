/*
 * Shows collected data as tabs, one `CollectDataFragment` per top-level type in the type tree. The
 * tree comes from the launching intent. When it is missing or empty, the tree is fetched from the
 * server and saved to `CollectAllSPHelper`, and on a failed fetch the saved copy is used instead.
 * Both paths end in `initTablayout`, which selects the tab whose category matches the launching
 * `collectType`. Activity results are passed on to every page, and pressing back reports
 * `resultCode` to the caller.
 */
package com.pelvetec.lz.main.activity.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.collect.fragment.CollectDataFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.collect.CollectServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectDataActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CollectType> typeTrees;
    private List<CollectType> types;
    private CollectType collectType;
    /**
     * The route and section codes are optional. They choose the toolbar title and are handed to
     * every page.
     */
    private String rdPathCode;
    private String rdSectionCode;
    /**
     * Both `start` overloads launch with this code, so callers can match the result in their own
     * `onActivityResult`.
     */
    public static final int requestCode = 3004;
    public static final int resultCode = 3005;

    /**
     * The lists are cast to `ArrayList`, so a caller passing another `List` implementation gets a
     * `ClassCastException` here.
     */
    public static void start(Activity context, CollectType collectType, List<CollectType> types, List<CollectType> typeTrees) {
        Intent starter = new Intent(context, CollectDataActivity.class);
        starter.putExtra("collectType", collectType);
        starter.putParcelableArrayListExtra("typeTrees", (ArrayList<? extends Parcelable>) typeTrees);
        starter.putParcelableArrayListExtra("types", (ArrayList<? extends Parcelable>) typeTrees);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Same as the overload above, but it also passes the route and section codes, which switch the
     * title and reach every page.
     */
    public static void start(Activity context, CollectType collectType, List<CollectType> types,
                             List<CollectType> typeTrees,String rdPathCode,String rdSectionCode) {
        Intent starter = new Intent(context, CollectDataActivity.class);
        starter.putExtra("collectType", collectType);
        starter.putExtra("rdPathCode", rdPathCode);
        starter.putExtra("rdSectionCode", rdSectionCode);
        starter.putParcelableArrayListExtra("typeTrees", (ArrayList<? extends Parcelable>) typeTrees);
        starter.putParcelableArrayListExtra("types", (ArrayList<? extends Parcelable>) typeTrees);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_collect_data;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Extras must be read before `initView`, because the title depends on `rdPathCode` and
        // `rdSectionCode`.
        collectType = (CollectType) getIntent().getParcelableExtra("collectType");
        typeTrees = getIntent().getParcelableArrayListExtra("typeTrees");
        types = getIntent().getParcelableArrayListExtra("types");
        rdPathCode = getIntent().getStringExtra("rdPathCode");
        rdSectionCode = getIntent().getStringExtra("rdSectionCode");
        initView();
        if (typeTrees == null || typeTrees.isEmpty())
            getCollectType();
        else
            initTablayout();
    }

    private void initView() {
        // When both codes are empty the title is "专题数据"; when either code is set it is "信息点".
        if (TextUtils.isEmpty(rdPathCode) && TextUtils.isEmpty(rdSectionCode))
            initToolbar(toolbar, toolbatTitle, "专题数据");
        else
            initToolbar(toolbar, toolbatTitle, "信息点");
    }

    private void initTablayout() {
        // Fresh lists are built each time, so any earlier pages are dropped before the adapter is
        // set.
        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Stays 0 when no tab's category matches. When several tabs match, the last matching index
        // wins.
        int position = 0;
        for (int i = 0; i < typeTrees.size(); i++) {
            CollectType collectType = typeTrees.get(i);
            if (this.collectType != null && this.collectType.getCategory() != null && collectType.getCategory() != null
                    && this.collectType.getCategory().intValue() == collectType.getCategory().intValue())
                position = i;
            tabs.add(collectType.getCollectTypeName());
            // Each page gets the launching type, the whole tree and the type of its own tab.
            fragmentList.add(keptPage(i, new CollectDataFragment(this.collectType, typeTrees, collectType, rdPathCode, rdSectionCode)));
        }
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate fragments or lose their state.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
        // Called after `setupWithViewPager` so that the tab strip and the pager both show the
        // chosen page.
        viewPager.setCurrentItem(position);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private Fragment keptPage(int position, CollectDataFragment page) {
        // This is the tag format `FragmentPagerAdapter` gives its pages. It relies on `viewPager`
        // already having been found in `initFindView`. A kept fragment of any other class is
        // ignored, and the new page is used instead.
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof CollectDataFragment ? kept : page;
    }


    private void getCollectType() {
        showLoadingDialog();
        CollectServiceManage.getCollectType(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<CollectType>>>() {
            @Override
            public void onSucceed(HttpResult<List<CollectType>> result) {
                dismissDialog();
                // The tree is flattened into `types` and saved, so a later failed fetch can fall
                // back on this copy.
                typeTrees = result.getData();
                types = CollectType.getListByTree(result.getData());
                CollectAllSPHelper.getInstance().saveTypeTrees(typeTrees);
                initTablayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // The dialog is closed before the error is shown, and then the saved tree is used
                // so the screen still builds its tabs.
                dismissDialog();
                super.error(e);
                ToastUtil.showError(instance, e.message);
                typeTrees = CollectAllSPHelper.getInstance().getTypeTrees();
                types = CollectType.getListByTree(typeTrees);
                initTablayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, whichever page started the request, so each page must
        // check `requestCode` itself.
        for (Fragment fragment : fragmentList) {
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before `super`, which finishes the activity, so the caller receives `resultCode`
        // with no data.
        setResult(resultCode);
        super.onBackPressed();
    }
}
