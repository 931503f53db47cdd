/*
 * Logs in with a menu of seventeen function ids, opens each from the home screen in turn, and
 * checks that the toolbar title of the screen it opens equals FunctionUtil's name for that id.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.state.FunctionUtil;

import org.junit.Test;

/** The part's home-grid functions each open the screen that carries the function's name. */
public class MenuTest extends CollectTestBase {

    @Test
    public void eachFunctionOpensTheScreenNamedByIt() {
        Integer[] ids = {1023, 1024, 1045, 1061, 1062, 1063, 1064, 1066, 1078, 1079, 1080, 1081, 1082, 1083, 1105, 1106, 1107};
        home = loginWithMenu(ids);
        for (int id : ids) {
            Activity screen = openFromHome(id);
            TextView title = screen.findViewById(R.id.toolbar_title);
            // All ids are checked in one loop, so the message carries the id to show which
            // function failed.
            assertEquals("function " + id, FunctionUtil.getFunctionName(id), title.getText().toString());
        }
    }
}
