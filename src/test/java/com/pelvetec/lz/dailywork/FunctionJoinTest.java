package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInCuringActivity;
import com.pelvetec.lz.main.activity.infocollect.logistics.LogisticsItemActivity;
import com.pelvetec.lz.main.activity.maintain.MaintainRecordActivity;
import com.pelvetec.lz.main.activity.statistical.StatisticsActivity;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolRecordListFragment;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.state.FunctionUtil;

import org.junit.Test;

/**
 * The home grid's tiles of this part open the screens their names mean, titled with those names;
 * the one-click curing tile is the menu's 2038, whose presence turns on the clock-in prompt of the
 * daily curing record book.
 */
public class FunctionJoinTest extends DailyWorkTestBase {

    private void opensTitled(int functionId, Class<? extends Activity> screen, int title) {
        Activity shown = show(clickFunction(main, functionId));
        assertEquals(screen, shown.getClass());
        assertEquals(shown.getString(title), text(shown, R.id.toolbar_title));
    }

    @Test
    public void tilesOpenTheirScreens() {
        loginWithMenu(1021, 1047, 1049, 1013, 2038);
        opensTitled(1021, MaintainRecordActivity.class, R.string.function_yanhujilu);
        opensTitled(1047, StatisticsActivity.class, R.string.function_rcyhbb);
        opensTitled(1049, EventUploadListActivity.class, R.string.function_zfsb);
        opensTitled(1013, LogisticsItemActivity.class, R.string.logistics_find);
        opensTitled(2038, ClockInCuringActivity.class, R.string.function_yjyh);
        assertEquals("一键养护", FunctionUtil.getFunctionName(2038));
        assertEquals("", FunctionUtil.getFunctionName(1048));
    }

    /** 养护记录 outside 320114 has a third tab (保险); a touch on it above the open filter panel opens it. */
    @Test
    public void aTouchOnTheThirdTabAboveTheFilterPanelOpensIt() {
        loginWithMenu(1021);
        MaintainRecordActivity record = show(clickFunction(main, 1021));
        com.google.android.material.tabs.TabLayout tabs = record.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        View patrols = waitFor(() -> record.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PatrolRecordListFragment && f.getView() != null).findFirst().map(f -> f.getView()).orElse(null));
        View filter = patrols.findViewById(R.id.tv_screen);
        assertTrue(filter.isShown());
        pause(600); // past the filter button's guard against double taps
        filter.performClick();
        View top = popup().findViewById(R.id.top_margin);
        float x = record.getResources().getDisplayMetrics().widthPixels * 5f / 6;
        float y = CommonUtils.getStatusBarHeight(record) + record.getResources().getDimension(R.dimen.action_bar_height) + 10;
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pause(0);
        assertEquals(2, tabs.getSelectedTabPosition());
    }
}
