/*
 * Tests the home function grid against the menu that the base class puts on the server. It covers
 * hiding a tile in the edit screen, the rule that one tile must stay shown, opening a module's
 * child menu, the role's default grid when the server sends no codes, and Han text in every
 * function_ string. Each test logs in, waits for the grid's adapter to fill, lays the grid out so
 * its rows exist as child views, and then reads or taps tiles by their tv_name text. The hide
 * choice is stored by FunctionSPHelper under SELECT_FNCTION, and the tests read that store back
 * directly.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.google.gson.Gson;
import com.pelvetec.lz.main.activity.ChildFunctionActivity;
import com.pelvetec.lz.main.activity.function.FunctionEditActivity;
import com.pelvetec.lz.main.activity.notice.NoticeNewActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuTest extends InfoTestBase {

    /**
     * A RecyclerView that was never measured has no child views, so the grid is laid out first.
     * Only rows bound inside the laid-out area are returned, in adapter order.
     */
    private static List<String> names(RecyclerView grid) {
        laidOut(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    @Test
    public void hiddenFunctionLeavesHomeGridAndComesBackUnderMore() {
        MainActivity main = login();
        // Five items are the four codes from partMenu plus the trailing edit tile, so waiting for
        // exactly five means the server menu has been applied.
        RecyclerView home = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_function);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5 ? rv : null;
        });
        String study = main.getString(R.string.function_xuexipeixun);
        assertEquals(main.getString(R.string.edit), names(home).get(4));    // all shown: the last tile edits

        tapTile(main, main.getString(R.string.edit));
        FunctionEditActivity edit = open(main);
        RecyclerView shown = edit.findViewById(R.id.rv_show);
        // rv_show lists only the four function codes, not the edit tile.
        assertEquals(4, laidOut(shown).getChildCount());
        laidOut(shown).getChildAt(0).findViewById(R.id.iv_edit).performClick();   // hide 学习培训
        // The store is written on the click itself, before the screen is left. With
        // 1005,1006,1032,1033 shown and the first row hidden, the codes that remain are joined in
        // order: "1006,1032,1033".
        assertEquals("1006,1032,1033", FunctionSPHelper.getInstance().getData(FunctionSPHelper.SELECT_FNCTION, ""));
        RecyclerView hidden = edit.findViewById(R.id.rv_hidden);
        assertEquals(study, text(laidOut(hidden).getChildAt(0), R.id.tv_name));

        // The grid is reread right after the result is delivered, so the test relies on returnTo
        // to refresh the home tiles.
        edit.onBackPressed();
        returnTo(main, edit);
        List<String> tiles = names(home);
        // With one function hidden there are three function tiles, and a "more" tile at index 3
        // takes the edit tile's place, which gives four in all.
        assertEquals(4, tiles.size());
        assertEquals(main.getString(R.string.more), tiles.get(3));
        assertEquals(false, tiles.contains(study));

        // under "more", the hidden function still opens its screen
        tapTile(main, main.getString(R.string.more));
        // The more tile opens the same FunctionEditActivity, and its rv_hidden holds the hidden
        // function at index 0.
        FunctionEditActivity more = open(main);
        laidOut((RecyclerView) more.findViewById(R.id.rv_hidden)).getChildAt(0).performClick();
        assertEquals("com.pelvetec.lz.main.activity.study.StudyActivity", shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastShownFunctionCannotBeHidden() {
        MainActivity main = login();
        tapTile(main, main.getString(R.string.edit));
        FunctionEditActivity edit = open(main);
        RecyclerView shown = edit.findViewById(R.id.rv_show);
        // The grid is laid out again on every pass because each hide removes a row. The first
        // three clicks hide 1005, 1006 and 1032. The fourth, with only 1033 left, is refused with
        // a toast.
        for (int i = 0; i < 4; i++) {
            laidOut(shown).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        }
        assertEquals(main.getString(R.string.must_keep_a_display_app), ShadowToast.getTextOfLatestToast());
        assertEquals(1, laidOut(shown).getChildCount());
        assertEquals("1033", FunctionSPHelper.getInstance().getData(FunctionSPHelper.SELECT_FNCTION, ""));
    }

    @Test
    public void menuEntryWithChildrenOpensItsChildMenu() {
        MainActivity main = login();
        // a module of the server's menu tree with its functions as children
        Function module = new Gson().fromJson("{\"id\":90,\"menuType\":1,\"menuName\":\"信息服务\",\"menuUrl\":\"\","
                + "\"child\":[{\"id\":91,\"menuType\":2,\"menuUrl\":\"1005\",\"menuName\":\"学习培训\"},"
                + "{\"id\":92,\"menuType\":2,\"menuUrl\":\"1006\",\"menuName\":\"公告通知\"}]}", Function.class);
        // functionOnClick is called directly instead of through a tile, with null and 0 passed as
        // they stand.
        UserStateManage.init().getFunctionUtil().functionOnClick(main, null, 0, module);
        ChildFunctionActivity child = open(main);
        assertEquals("信息服务", text(child, R.id.tv_fathername));
        RecyclerView functions = child.findViewById(R.id.rv_function);
        // The children appear in JSON order, so index 1 is the 1006 entry, and tapping it starts
        // NoticeNewActivity.
        assertEquals(2, laidOut(functions).getChildCount());
        assertEquals("公告通知", text(functions.getChildAt(1), R.id.tv_name));
        functions.getChildAt(1).performClick();
        assertEquals(NoticeNewActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultGridOffersInsuranceOnlyToInsuranceUsers() {
        // This runs after partMenu's @Before, so it replaces the four codes with an empty menu for
        // this test only.
        server.setMenu(new ArrayList<>());   // no home codes: the role's default functions are shown
        MainActivity main = login();
        // The default tile count depends on the role, so this only waits for a non-empty adapter.
        RecyclerView home = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_function);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        List<String> tiles = names(home);
        // The logged-in administrator gets the statistics tile but not the insurance one.
        assertTrue(tiles.contains(main.getString(R.string.function_tongjibaobiao)));
        assertEquals(false, tiles.contains(main.getString(R.string.function_baoxian)));   // an administrator
    }

    @Test
    public void everyFunctionHasAChineseName() throws Exception {
        // Each public static int on R.string whose name starts with function_ is resolved through
        // the application. It must hold at least one HAN code point, and the failure message names
        // the field and its value.
        for (java.lang.reflect.Field f : R.string.class.getFields()) {
            if (f.getName().startsWith("function_")) {
                String name = RuntimeEnvironment.getApplication().getString(f.getInt(null));
                assertTrue(f.getName() + " = " + name, name.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN));
            }
        }
    }
}
