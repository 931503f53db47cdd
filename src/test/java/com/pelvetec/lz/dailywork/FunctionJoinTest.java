/*
 * Checks that each home-grid tile opens the expected activity class with the expected toolbar
 * title, once the login menu holds its id. It also checks that FunctionUtil names 2038 while
 * returning an empty name for 1048.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInCuringActivity;
import com.pelvetec.lz.main.activity.infocollect.logistics.LogisticsItemActivity;
import com.pelvetec.lz.main.activity.maintain.MaintainRecordActivity;
import com.pelvetec.lz.main.activity.statistical.StatisticsActivity;
import com.pelvetec.lz.utils.state.FunctionUtil;

import org.junit.Test;

/**
 * The home grid's tiles of this part open the screens their names mean, titled with those names;
 * the one-click curing tile is the menu's 2038, whose presence turns on the clock-in prompt of the
 * daily curing record book.
 */
public class FunctionJoinTest extends DailyWorkTestBase {

    /**
     * Clicks the tile with the given function id on the main screen. It then asserts the started
     * screen's class and compares its toolbar_title text with the given string resource.
     */
    private void opensTitled(int functionId, Class<? extends Activity> screen, int title) {
        Activity shown = show(clickFunction(main, functionId));
        assertEquals(screen, shown.getClass());
        assertEquals(shown.getString(title), text(shown, R.id.toolbar_title));
    }

    @Test
    public void tilesOpenTheirScreens() {
        // One login grants all five function ids, so the same main screen serves every check
        // below.
        loginWithMenu(1021, 1047, 1049, 1013, 2038);
        opensTitled(1021, MaintainRecordActivity.class, R.string.function_yanhujilu);
        opensTitled(1047, StatisticsActivity.class, R.string.function_rcyhbb);
        opensTitled(1049, EventUploadListActivity.class, R.string.function_zfsb);
        opensTitled(1013, LogisticsItemActivity.class, R.string.logistics_find);
        opensTitled(2038, ClockInCuringActivity.class, R.string.function_yjyh);
        assertEquals("一键养护", FunctionUtil.getFunctionName(2038));
        assertEquals("", FunctionUtil.getFunctionName(1048));
    }
}
