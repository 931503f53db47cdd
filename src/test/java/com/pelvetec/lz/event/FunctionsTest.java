/*
 * Checks the home grid's mapping from function id to screen: each id is clicked through the app's
 * handler, and the class of the screen it starts is compared with the expected one. The ids 1084
 * to 1091 all map to the same special governance list.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.ChildFunctionEasyActivity;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveActivity;
import com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveActivity;
import com.pelvetec.lz.main.activity.handy.HandyPictureUploadActivity;
import com.pelvetec.lz.main.activity.handy.highway.HighwayHandyListActivity;
import com.pelvetec.lz.main.activity.highway.overview.HighwayOverviewActivity;
import com.pelvetec.lz.main.activity.nosubmit.NoSubmitActivity;
import com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity;
import com.pelvetec.lz.main.activity.taskList.TaskListActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** Every home-grid function of this part opens its screen (the special governance kinds share one list). */
public class FunctionsTest extends EventTestBase {

    @Test
    public void eachFunctionOpensItsScreen() {
        // A LinkedHashMap keeps insertion order, so the functions open in the listed order and the
        // first mismatch reported is predictable.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(1002, EventPublicApproveActivity.class);
        screens.put(1003, EventPublicApproveActivity.class);
        screens.put(1019, EventPublicApproveActivity.class);
        screens.put(1007, EventApproveActivity.class);
        screens.put(1018, EventApproveActivity.class);
        screens.put(1017, EventUploadListActivity.class);
        screens.put(1020, NoSubmitActivity.class);
        screens.put(1026, HandyPictureUploadActivity.class);
        screens.put(1027, TaskListActivity.class);
        screens.put(1041, HighwayOverviewActivity.class);
        screens.put(1042, HighwayHandyListActivity.class);
        screens.put(1065, ChildFunctionEasyActivity.class);
        // The bounds are inclusive, giving eight ids, 1084 through 1091.
        for (int id = 1084; id <= 1091; id++) {
            screens.put(id, SpecialGovernListActivity.class);
        }
        // The menu holds only 1017, yet every id is opened, because clickFunction calls the click
        // handler directly instead of tapping a grid cell.
        MainActivity main = loginWithMenu(1017);
        for (Map.Entry<Integer, Class<? extends Activity>> e : screens.entrySet()) {
            Activity screen = show(clickFunction(main, e.getKey()));
            // The message names the function id, because several ids expect the same class.
            assertEquals("function " + e.getKey(), e.getValue(), screen.getClass());
        }
    }
}
