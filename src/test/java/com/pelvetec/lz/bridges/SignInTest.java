/*
 * Checks bridge and tunnel sign-ins. A seeded sign-in lists with its reporter and opens in detail.
 * A new one walks the form, category before name, until the missing position stops it. The second
 * test starts from the statistics screen, whose sign-in tab draws a pie from seeded counts.
 * Selecting the bridges' not-signed slice must open the list of bridges not yet signed in.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelNoSignInActivity;
import com.pelvetec.lz.main.fragment.statistical.StatisticalBridgeTunnelSigninFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends BridgesTestBase {

    @Test
    public void signedBridgesAreListedAndNewSignInNeedsPosition() {
        // The seeded record is the one sign-in the list shows; its remark is what the detail shows
        // in tv_detail.
        seed("RoadBridgeTunnelInspectController/addBridgeTunnelInspect", "{\"bridgeTunnelName\":\"沙河大桥\",\"objectCode\":\"X001Q01\","
                + "\"checkObjectType\":\"桥梁\",\"townName\":\"示范县\",\"adminUserName\":\"Wang Wu\",\"address\":\"沙河村\","
                + "\"remark\":\"桥面完好\",\"createTime\":1700000000000}");
        MainActivity main = loginWithMenu(3, 1038);
        Activity list = show(clickFunction(main, 1038));
        RecyclerView rows = rows(list, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河大桥"));
        assertTrue(texts(rows.getChildAt(0)).contains("上报人：Wang Wu"));

        Activity info = open(list, rows.getChildAt(0));
        assertEquals("沙河大桥", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("桥面完好", ((TextView) info.findViewById(R.id.tv_detail)).getText().toString());

        // a new sign-in: the bridge is picked from the bridges to inspect, but signing in needs the
        // device's position, which this host can't give
        server.seedList("RoadBridgeTunnelInspectController/BridgeOrTunnelByIsInspect",
                json("{\"name\":\"青山大桥\",\"code\":\"X002Q01\",\"mapAxis\":\"112.9,28.2\",\"townName\":\"示范县\"}"));
        // The bridges to inspect were seeded just above, before the form that loads them opens.
        Activity signIn = open(list, R.id.btn_add);
        // The name picker depends on the category, so clicking it before a category is picked only
        // toasts.
        click(signIn, R.id.nameView);
        assertEquals("请先选择类别", ShadowToast.getTextOfLatestToast());
        pickFirst(signIn, R.id.typeView);
        // Picks the single listed bridge and confirms with btn_ok; the name field must then show
        // it.
        pickOn(signIn, signIn.findViewById(R.id.nameView), bridges -> {
            click(rows(bridges, R.id.rv_list, 1).getChildAt(0));
            click(bridges, R.id.btn_ok);
        });
        assertEquals("青山大桥", ((TextView) signIn.findViewById(R.id.nameView).findViewById(R.id.tv_value)).getText().toString());
        click(signIn, R.id.btn_submit);
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves exactly one record under this path.
        assertTrue(server.records("RoadBridgeTunnelInspectController/BridgeTunnelInspect").size() == 1);
    }

    @Test
    public void notSignedBridgesOpenFromTheSignInStatistics() {
        // One bridge signed and one not, two in all, so the bridge pie has two entries; the tunnel
        // counts are all zero.
        server.seedValue("RoadBridgeTunnelInspectController/BridgeTunnelInspectHomePie", json("{\"bridgeInspectCount\":1,"
                + "\"bridgeNotInspectCount\":1,\"bridgeCount\":2,\"tunnelInspectCount\":0,\"tunnelNotInspectCount\":0,\"tunnelCount\":0}"));
        server.seedList("RoadBridgeTunnelInspectController/BridgeOrTunnelByIsInspect",
                json("{\"name\":\"青山大桥\",\"code\":\"X002Q01\",\"townName\":\"示范县\"}"));
        MainActivity main = loginWithMenu(1, 1009);
        Activity stats = show(clickFunction(main, 1009));

        // the sign-in statistics tab, then the bridges' "not signed" slice
        ViewPager pager = stats.findViewById(R.id.viewpager);
        Fragment signIns = null;
        // Stops at the first page that is the sign-in statistics fragment and selects it so the
        // pager shows it.
        for (int i = 0; i < pager.getAdapter().getCount() && signIns == null; i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (page instanceof StatisticalBridgeTunnelSigninFragment) {
                pager.setCurrentItem(i);
                signIns = page;
            }
        }
        // The lambda below can only capture effectively final locals, and signIns is reassigned in
        // the loop, so it is copied once here.
        Fragment tab = signIns;
        // waitFor returns the lambda's first non-null result; the chart counts as ready once its
        // data holds both slices.
        PieChart chart = waitFor(() -> {
            PieChart c = tab.getView() == null ? null : tab.getView().findViewById(R.id.chart_bridge);
            return c != null && c.getData() != null && c.getData().getEntryCount() == 2 ? c : null;
        });
        // Highlights entry 1 of data set 0, the not-signed slice, as a tap would, which starts the
        // not-signed list.
        chart.highlightValue(1, 0);
        Intent notSigned = nextScreen(stats);
        assertEquals(BridgeTunnelNoSignInActivity.class.getName(), notSigned.getComponent().getClassName());
        Activity list = show(notSigned);
        assertTrue(texts(rows(list, R.id.rv_list, 1).getChildAt(0)).contains("青山大桥"));
    }
}
