/*
 * Tests the app activity ranking (1030), a town's score breakdown, the monthly app use notice
 * (1031), the assessment entry in the My tab, and the empty layouts a new user's statistical lists
 * show. Each test seeds stub-server lists, logs in with a menu of the functions under test and
 * reads the screens with the base helpers. Expected strings therefore contain the '|' that texts
 * puts after every TextView.
 */
package com.pelvetec.lz.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.active.biddingTownActive.BiddingAppActiveFragment;
import com.pelvetec.lz.main.activity.active.biddingTownActive.BiddingAppActiveScoreInfoActivity;

import org.junit.Test;

import stubserver.StubServer;

/**
 * App activity (1030): the towns ranked by their activity score and one town's score details; the
 * app use notice (1031) for this and earlier months.
 */
public class ActiveTest extends StatisticalTestBase {

    /**
     * Builds one town record. areaid is the name's hashCode masked to 16 bits, so it stays within
     * 0..65535 and is the same for the same name. Login always scores 20 of 30 and patrol scores
     * the rest of 70; for a total of 88.5, patrol gets 68.5.
     */
    static String town(String name, double total) {
        return "{\"areaid\":" + (name.hashCode() & 0xffff) + ",\"areaName\":\"" + name + "\",\"townName\":\"" + name + "\",\"total\":" + total
                + ",\"activityItemList\":{\"total\":100,\"score\":" + total + ",\"childItemList\":["
                + "{\"title\":\"登录\",\"rule\":\"每日登录得1分\",\"score\":20,\"total\":30},"
                + "{\"title\":\"巡查\",\"score\":" + (total - 20) + ",\"total\":70}]}}";
    }

    @Test
    public void townsAreRankedByScoreAndATownShowsItsScoreItems() {
        // Towns are seeded lower score first, while the test expects the 92 town in the top row.
        seedList("app/activity/town", town("沙河镇", 88.5), town("柳湾镇", 92));
        Activity active = openFunction(loginAs(7, 1030), 1030);
        assertEquals(active.getString(R.string.function_active), text(active, R.id.toolbar_title));

        View ranking = fragment(active, BiddingAppActiveFragment.class).getView();
        RecyclerView towns = rows(ranking, R.id.rv_list, 2);
        // Scores appear with two decimals, so 92 shows as "92.00".
        assertTrue(texts(row(towns, 0)), texts(row(towns, 0)).contains("柳湾镇") && texts(row(towns, 0)).contains("92.00"));
        View second = row(towns, 1);
        assertTrue(texts(second).contains("88.50"));

        click(second);
        BiddingAppActiveScoreInfoActivity score = show(nextScreen(active));
        // the total (with every item's rule) first, then each item's score of its total
        RecyclerView items = rows(score, R.id.rv_list, 3);
        String total = texts(row(items, 0));
        // The total row shows the score, then the activity total of 100, and repeats each item's
        // rule after its title.
        assertTrue(total, total.contains("88.50| / 100.00") && total.contains("登录：每日登录得1分"));
        // The third row is patrol: 88.5 − 20 = 68.5 out of 70.
        assertTrue(texts(row(items, 2)).contains("巡查|68.50| / 70.00"));
    }

    @Test
    public void aNewUsersListsShowTheirEmptyLayoutNotAnError() {
        // nothing kept on the server yet: the assessments and their results and penalties, the evaluations and their
        // results, the towns' activity, the use notice and the companies, dynamic evaluations and ranking list nothing
        Integer[] functions = {1028, 10322, 10323, 10324, 10502, 1029, 1030, 1031, 1074, 1075, 1076};
        Activity home = loginAs(7, functions);
        for (int function : functions) {
            Activity screen = openFunction(home, function);
            // (the empty layout is the status layout whose tv_empty answers a click)
            waitFor(() -> screen.findViewById(R.id.tv_empty) != null && screen.findViewById(R.id.tv_empty).hasOnClickListeners());
            // Any toast shown while opening the screens so far, such as an error message, fails
            // the test.
            assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
        }
    }

    @Test
    public void appUseNoticeRanksTheAreasOfTheMonth() {
        // Four areas, seeded with their totals already in descending order.
        seedList("app/activity/Sort", "{\"areaName\":\"东湖区\",\"total\":95.5}", "{\"areaName\":\"西湖区\",\"total\":80}",
                "{\"areaName\":\"青山湖区\",\"total\":71.25}", "{\"areaName\":\"新建区\",\"total\":60}");
        Activity notice = openFunction(loginAs(7, 1031), 1031);
        assertEquals(notice.getString(R.string.function_app_use_notice), text(notice, R.id.toolbar_title));
        assertEquals(notice.getString(R.string.this_month), text(notice, R.id.tv_date));

        RecyclerView areas = rows(notice, R.id.rv_list, 4);
        View first = row(areas, 0);
        assertTrue(texts(first).contains("东湖区|95.50"));
        // The first row hides tv_ranking, while the fourth row is expected to show its place 4 as
        // text.
        assertEquals(View.GONE, first.findViewById(R.id.tv_ranking).getVisibility());
        View fourth = row(areas, 3);
        // Accepts the place either anywhere as "4|" or after the name and score in the row's text
        // order.
        assertTrue(texts(fourth), texts(fourth).contains("4|") || texts(fourth).startsWith("新建区|60.00|4"));

        // an earlier month from the month picker asks again
        long asked = server.requests().stream().filter("app/activity/getSort"::equals).count();
        // Clicking the date opens the month picker as a popup.
        click(notice.findViewById(R.id.tv_date));
        android.widget.PopupWindow months = waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Turning the wheel one step selects a month other than the current one.
        spin(months.getContentView().findViewById(R.id.pick_scroll_view), 1);
        click(months.getContentView().findViewById(R.id.tv_ok));
        // Waits until more getSort requests have been made than were counted before the picker,
        // meaning the new month was asked for.
        waitFor(() -> server.requests().stream().filter("app/activity/getSort"::equals).count() > asked);
        // After a month is picked, tv_date switches from the this-month label to a year-month form
        // such as 2020-01.
        assertTrue(text(notice, R.id.tv_date).matches("\\d{4}-\\d{2}"));
    }

    @Test
    public void aRoadAdministratorsOwnAssessmentFromTheMyTab() {
        // The user's own record: a total of 86.46, with login at 26.46 of 30 and patrol at 60 of
        // 70.
        seedList("app/activity/User", "{\"adminUserId\":1,\"displayName\":\"王五\",\"total\":86.46,\"appActivityItem\":{\"total\":100,"
                + "\"childItemList\":[{\"title\":\"登录\",\"score\":26.46,\"total\":30},{\"title\":\"巡查\",\"score\":60,\"total\":70}]}}");
        // Auth type 3 with menu 1016 only; the assessment is reached from the My tab, not the home
        // grid.
        Activity home = loginAs(3, 1016);
        // btn_wd switches the home screen to the My tab.
        click(home.findViewById(R.id.btn_wd));
        View mine = fragment(home, com.pelvetec.lz.main.fragment.MyFragment.class).getView();
        // The My tab's list is used only once it holds more than two items.
        RecyclerView items = waitFor(() -> {
            RecyclerView rv = mine.findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2 ? rv : null;
        });
        View assessment = null;
        // The loop stops at the first item whose text contains the assessment label.
        for (int i = 0; i < items.getAdapter().getItemCount() && assessment == null; i++) {
            View item = row(items, i);
            assessment = texts(item).contains(home.getString(R.string.fragment_profile_assessment)) ? item : null;
        }
        click(assessment);
        Activity score = show(nextScreen(home));
        // The assessment opens this particular screen for this auth type.
        assertEquals(com.pelvetec.lz.main.activity.active.zgyassessment.ZGYAssessmentActivity.class, score.getClass());
        // 86.46 of 100 rates excellent; the items follow
        waitFor(() -> text(score, R.id.tv_hint).equals(score.getString(R.string.excellen_hint)));
        // Row 1 is patrol, the second item: 60 of 70 shown with two decimals.
        assertTrue(texts(row(rows(score, R.id.rv_list, 2), 1)).contains("巡查|60.00| / 70.00"));
    }

    @Test
    public void aRoadAdministratorWithNoRoleNameStillHasTheAssessmentInTheMyTab() {
        // Registers the account directly instead of through loginAs, in a different area, with the
        // same auth type 3 and menu 1016.
        server.addAccount(new StubServer.Account(USER, PASSWORD, 3, "王五").inArea(360102, "东湖区", 2)).setMenu(java.util.Arrays.asList(1016));
        Activity home = showKept(nextScreen(typeAndLogin(USER, PASSWORD)));
        click(home.findViewById(R.id.btn_wd));
        View mine = fragment(home, com.pelvetec.lz.main.fragment.MyFragment.class).getView();
        RecyclerView items = waitFor(() -> {
            RecyclerView rv = mine.findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2 ? rv : null;
        });
        boolean assessment = false;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            // |= checks every row instead of stopping at the first match.
            assessment |= texts(row(items, i)).contains(home.getString(R.string.fragment_profile_assessment));
        }
        assertTrue(assessment);
    }
}
