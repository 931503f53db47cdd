/*
 * Drives the bridge browse function from the home grid. A rejected submit is tried first, then a
 * valid bridge is added on the chosen route, the stored record is checked, and the new list row is
 * followed into its detail screen.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.bridge.browse.BridgeBrowseInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BridgeBrowseTest extends BridgesTestBase {

    @Test
    public void addedBridgeIsListedAndShown() {
        // Gives the route picker exactly one road line, which pickRoute expects as its single row.
        seedRoadLine("沙河线", "X001");
        MainActivity main = loginWithMenu(3, 1097);
        Activity list = show(clickFunction(main, 1097));
        // Waits for the list's first page request so the list has loaded before the add screen is
        // opened.
        waitFor(() -> server.requests().contains("road/bridgeExamine/getBridgeExaminePage"));

        Activity add = open(list, R.id.btn_add);
        // a mistake first: nothing chosen yet
        click(add, R.id.btn_submit);
        // A submit with no route picked is stopped on the screen by the route toast, so nothing is
        // stored at that point.
        assertEquals("请选择路线名称", ShadowToast.getTextOfLatestToast());

        pickRoute(add, R.id.fsv_line);
        type(add, R.id.fev_bridge_name, "沙河大桥");
        type(add, R.id.fev_bridge_code, "X001Q01");
        type(add, R.id.fpv_pile, "1");
        click(add, R.id.btn_submit);
        // Counts only the stored records under this path, so the earlier failed submit must not
        // have created one.
        waitFor(() -> server.records("road/bridgeExamine/").size() == 1);
        assertEquals("沙河大桥", server.records("road/bridgeExamine/").get(0).get("bridgeName").getAsString());
        // Hands the add screen's result back so the list reloads and shows the new row.
        finishInto(list, add);

        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河大桥"));
        click(rows.getChildAt(0).findViewById(R.id.item_content));
        Intent info = nextScreen(list);
        assertEquals(BridgeBrowseInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity shown = show(info);
        assertEquals("沙河大桥", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // The pile typed as "1" comes back on the detail screen as "K1".
        assertEquals("K1", ((TextView) shown.findViewById(R.id.tv_pile)).getText().toString());
        assertFalse(shown.isFinishing());
    }
}
