/*
 * Opens one EventApproveAllFragment listing events for a single month held as a "yyyy-MM" string.
 * Each of the two startIntent overloads packs a different set of filters into intent extras. In
 * init, getIntentData unpacks every extra and picks which newInstance factory builds the fragment,
 * then a transaction adds it to the content container. The choice follows a fixed priority: a
 * non-empty handle list, then a non-empty event-type list, then a town, and otherwise the zgy
 * pair.
 */
package com.pelvetec.lz.main.activity.statistical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.fragment.approve.all.EventApproveAllFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.FilterTypeInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.List;

public class StatisticalEventApproveActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private EventApproveAllFragment eventApproveAllFragment;
    private FragmentTransaction fragmentTransaction;
    private TownInfo townInfo;
    private AdminUserVOS zgyInfo;
    private List<AdminUserVOS> zgyList;
    private List<FilterTypeInfo> selectEventTypeList;
    private List<FilterTypeInfo> eventTypeAllList;
    private List<FilterTypeInfo> selectHandleList;
    /**
     * Built by the launcher from a millisecond time with the same pattern, and passed unchanged to
     * every fragment factory.
     */
    private String yearmouth;// 事件年月"yyyy-MM"

    public static void startIntent(Context context, TownInfo townInfo, AdminUserVOS zgyInfo, List<AdminUserVOS> zgyList,
                                   long time) {
        Intent intent = new Intent(context, StatisticalEventApproveActivity.class);
        // The caller's TownInfo is changed in place: its child is cleared before the object is
        // serialized into the extras.
        if (townInfo != null) townInfo.setChild(null);
        intent.putExtra("townInfo", townInfo);
        intent.putExtra("zgyInfo", zgyInfo);
        // The cast only satisfies putExtra's signature, so the runtime list must really be
        // Serializable or a ClassCastException is thrown here.
        intent.putExtra("zgyList", (Serializable) zgyList);
        intent.putExtra("yearmouth", DateTimeUtil.longToString(time, "yyyy-MM"));
        Log.d("Statistical", "StatisticalEventApproveActivity.startIntent 1");
        context.startActivity(intent);

    }

    /**
     * This overload carries event-type and handle filters and no zgy extras, so zgyInfo and
     * zgyList read back as null.
     */
    public static void startIntent(Context context, List<FilterTypeInfo> selectEventTypeList,
                                   List<FilterTypeInfo> eventTypeAllList,
                                   TownInfo townInfo,
                                   long time, List<FilterTypeInfo> selectHandleList) {
        Intent intent = new Intent(context, StatisticalEventApproveActivity.class);
        if (townInfo != null) townInfo.setChild(null);
        intent.putExtra("townInfo", townInfo);
        intent.putExtra("selectEventTypeList", (Serializable) selectEventTypeList);
        intent.putExtra("eventTypeAllList", (Serializable) eventTypeAllList);
        intent.putExtra("selectHandleList", (Serializable) selectHandleList);
        intent.putExtra("yearmouth", DateTimeUtil.longToString(time, "yyyy-MM"));
        Log.d("Statistical", "StatisticalEventApproveActivity.startIntent 2");
        context.startActivity(intent);

    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_statistical_event_approve;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.statistic_event));

        // Must run before the transaction because it is what assigns eventApproveAllFragment;
        // without it add would receive null.
        getIntentData();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, eventApproveAllFragment);
        fragmentTransaction.hide(eventApproveAllFragment);
        // Commits even if the activity's state has already been saved, accepting that the add may
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(eventApproveAllFragment);
    }

    private void getIntentData() {
        townInfo = (TownInfo) getIntent().getSerializableExtra("townInfo");
        zgyInfo = (AdminUserVOS) getIntent().getSerializableExtra("zgyInfo");
        // Unchecked casts; an extra the launcher did not set comes back as null, which the
        // branches below test for.
        zgyList = (List<AdminUserVOS>) getIntent().getSerializableExtra("zgyList");
        selectEventTypeList = (List<FilterTypeInfo>) getIntent().getSerializableExtra("selectEventTypeList");
        eventTypeAllList = (List<FilterTypeInfo>) getIntent().getSerializableExtra("eventTypeAllList");
        selectHandleList = (List<FilterTypeInfo>) getIntent().getSerializableExtra("selectHandleList");
        yearmouth = getIntent().getStringExtra("yearmouth");
        // Handle filters take priority, so a launch from the second overload with both lists
        // filled uses the handle branch and passes eventTypeAllList rather than
        // selectEventTypeList.
        if (selectHandleList != null && !selectHandleList.isEmpty()) {
            eventApproveAllFragment = EventApproveAllFragment.newInstance(
                    5,
                    1,
                    4, eventTypeAllList,
                    townInfo,
                    yearmouth,
                    selectHandleList);
        } else if (selectEventTypeList != null && !selectEventTypeList.isEmpty()) {
            eventApproveAllFragment = EventApproveAllFragment.newInstance(
                    5,
                    1,
                    3, selectEventTypeList,
                    eventTypeAllList, townInfo,
                    yearmouth);
        } else if (townInfo != null) {
            // The first overload never sets the filter lists, so its launches land here whenever
            // the town is non-null.
            eventApproveAllFragment = EventApproveAllFragment.newInstance(
                    5,
                    1,
                    1, townInfo, yearmouth);
        } else {
            // Reached when no filter list is non-empty and townInfo is null; after a launch from
            // the second overload this branch receives null zgy values.
            eventApproveAllFragment = EventApproveAllFragment.newInstance(
                    5,
                    1,
                    2, zgyInfo, zgyList,
                    yearmouth);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
