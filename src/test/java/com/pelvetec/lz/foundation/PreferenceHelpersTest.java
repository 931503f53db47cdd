/*
 * Checks how FunctionSPHelper turns the stored menu tree into home tiles, and how UserSPHelper
 * stores a remembered password. The menu is saved as one root whose children are the functions.
 * getShowMenu sorts the shown children by menuOrder and drops hidden ones. With true, it also
 * appends a more tile when something is hidden, or an edit tile when nothing is. A later save from
 * the server merges with the stored menu and keeps each known function's hidden flag and order.
 */
package com.pelvetec.lz.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stored home menu (what is shown, in which order) and the remembered password. */
public class PreferenceHelpersTest extends AppTestBase {
    /**
     * Values for setIsHidden: 1 shows a function and 2 hides it.
     */
    private static final int SHOWN = 1, HIDDEN = 2;

    /**
     * Builds one menu entry: funcId becomes the menu url id read back by ids(), menuOrder sets its
     * place and hidden takes SHOWN or HIDDEN.
     */
    private static Function item(int funcId, int id, int menuOrder, int hidden) {
        Function f = new Function(funcId);
        f.setId(id);
        f.setMenuOrder(menuOrder);
        f.setIsHidden(hidden);
        return f;
    }

    /**
     * The helper stores a list with a single root whose children are the tiles.
     */
    private static List<Function> menu(Function... children) {
        Function root = new Function(0);
        root.setChild(new ArrayList<>(Arrays.asList(children)));
        return new ArrayList<>(Arrays.asList(root));
    }

    /**
     * Appended tiles have no menu url, so they appear as -1.
     */
    private static List<Integer> ids(List<Function> functions) {
        List<Integer> ids = new ArrayList<>();
        for (Function f : functions) {
            ids.add(f.getMenuUrl() == null ? -1 : f.getMenuUrlId());
        }
        return ids;
    }

    @Test
    public void shownMenuSkipsHiddenFillsOrdersAndKeepsUserChoices() {
        login();
        Context app = RuntimeEnvironment.getApplication();
        FunctionSPHelper.getInstance().close();   // opened again for the user now logged in
        FunctionSPHelper sp = FunctionSPHelper.getInstance();
        sp.removeData(FunctionSPHelper.MENU_ALL);   // forget the menu login stored: nothing to merge with
        // Orders 2, 1, 3, with the last one hidden.
        sp.saveMenuAll(menu(item(1001, 1, 2, SHOWN), item(1006, 2, 1, SHOWN), item(1009, 3, 3, HIDDEN)));

        List<Function> shown = sp.getShowMenu(true);
        // Sorting by menuOrder puts 1006 (1) before 1001 (2); 1009 is hidden and left out, and the
        // trailing -1 is the appended tile.
        assertEquals(Arrays.asList(1006, 1001, -1), ids(shown));
        assertEquals(app.getString(R.string.more), shown.get(2).getMenuName());   // something is hidden
        List<Function> stored = sp.getMenuAll().get(0).getChild();
        // Stored orders are refilled by shown position: 1001, stored first, gets order 1 and 1006
        // gets order 0.
        assertEquals(Integer.valueOf(1), stored.get(0).getOrder());
        assertEquals(Integer.valueOf(0), stored.get(1).getOrder());

        // a fresh menu from the server keeps the user's hidden flag and order; a new function comes in as sent
        sp.saveMenuAll(menu(item(1001, 1, 2, SHOWN), item(1006, 2, 1, SHOWN), item(1009, 3, 3, SHOWN), item(1032, 4, 0, SHOWN)));
        // 1032 with menuOrder 0 leads, and 1009 stays hidden although the server now sends SHOWN.
        // With false, no tile is appended.
        assertEquals(Arrays.asList(1032, 1006, 1001), ids(sp.getShowMenu(false)));
        // 1001 keeps the order 1 it was given earlier, not the server's 2.
        assertEquals(Integer.valueOf(1), sp.getMenuAll().get(0).getChild().get(0).getOrder());

        sp.updateMenuState(item(1009, 3, 3, SHOWN));
        shown = sp.getShowMenu(true);
        // With 1009 shown nothing is hidden: four functions plus the appended tile make five.
        assertEquals(5, shown.size());
        assertEquals(app.getString(R.string.edit), shown.get(4).getMenuName());   // all shown: the tile edits
    }

    @Test
    public void rememberedPasswordIsStoredEncrypted() {
        UserSPHelper.getInstance().close();       // opened again on this run's application
        UserSPHelper user = UserSPHelper.getInstance();
        // Stored in the account preferences file under the user name as key, as the raw read below
        // shows.
        user.saveData("lisi", "secret-88");
        assertEquals("secret-88", user.getData("lisi", ""));
        String raw = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).getString("lisi", "");
        assertTrue(raw.length() > 0);
        // The raw value is neither empty nor the password, so it is not stored as typed.
        assertNotEquals("secret-88", raw);

        // a value not written through the helper (not encrypted) reads as empty, not as itself
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("wangwu", "plain").commit();
        assertEquals("", user.getData("wangwu", "x"));
    }
}
