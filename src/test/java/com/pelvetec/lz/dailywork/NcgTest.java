/*
 * Drives the rural-road management screens end to end against the stub server. Most tests open a
 * table through menuTile, start the add form from the list, submit it empty to get the first
 * required-field toast, then fill it, submit and hand the result back with returnResult before
 * checking the list's first row and the detail screen. Other tests seed records with
 * server.seedPage or seedList before the list opens, and some stop the server after a screen has
 * loaded so that only the next request fails. The list must be open before its add screen is
 * started, because returnResult needs both the list and the intent that started the form.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.patrol.daily.DailyAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Rural-road management forms (巡查管理, 应急管理, 日常管理): each is filled in, submitted, seen in
 * its list and opened as detail.
 */
public class NcgTest extends DailyWorkTestBase {

    /** Opens a tile of one of the management menus. */
    private Activity menuTile(int functionId, int tileId) {
        // openFunction opens the menu for functionId, and clickAndShow presses the tile on that
        // menu and returns the screen the press started.
        return clickAndShow(openFunction(functionId), tileId);
    }

    @Test
    public void eachMenuTileNamesTheTableItOpensAtAFingersSize() {
        // All three menu ids are given at login so that tilesNameTheirTables can click each menu
        // from main.
        loginWithMenu(7006, 7007, 7008);
        tilesNameTheirTables(7006, R.id.view_101, R.id.view_102, R.id.view_103, R.id.view_108, R.id.view_109);
        tilesNameTheirTables(7007, R.id.view_101);
        tilesNameTheirTables(7008, R.id.view_101);
        // Called once at the end, after every menu and table screen of the three checks has been
        // opened.
        leaveScreens();
    }

    /** Each tile of a menu reads as the title of the table screen it opens and is at least 48 dp high. */
    private void tilesNameTheirTables(int functionId, int... tileIds) {
        Activity menu = show(clickFunction(main, functionId));
        View root = menu.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080×1920 px so the tiles get real
        // sizes. Without this, getHeight stays 0 and the finger-size check below fails for every
        // tile.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // 48 dp converted with the screen's density. For example, at density 2.0 a tile must be at
        // least 96 px high, and at 1.0 at least 48 px.
        float fingerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, menu.getResources().getDisplayMetrics());
        for (int tileId : tileIds) {
            TextView tile = menu.findViewById(tileId);
            // Visibility and height are asserted together, so a measured tile that is hidden still
            // fails.
            assertTrue(tile.isShown() && tile.getHeight() >= fingerPx);
            press(menu, tileId);
            Activity table = showKept(nextScreen(menu));
            // The tile's label must be the table screen's toolbar title, which ties each tile to
            // the screen it opens.
            assertEquals(tile.getText().toString(), text(table, R.id.toolbar_title));
        }
    }

    @Test
    public void culvertPatrolIsAddedListedAndShown() {
        Activity list = menuTile(7006, R.id.view_108);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        // Submitting the empty form first proves the form validates locally: the first missing
        // field is the route code.
        press(add, R.id.btn_submit);
        waitToast("请输入路线编号");
        type(add, R.id.fev_road_code, "X101");
        type(add, R.id.fev_road_name, "东环线");
        // The pile field holds separate kilometre and metre inputs inside fpv_pile, so the
        // view-scoped type overload is used for each.
        type(add.findViewById(R.id.fpv_pile), R.id.et_pile_km, "12");
        type(add.findViewById(R.id.fpv_pile), R.id.et_pile_m, "300");
        type(add, R.id.fev_unit, "城东养护站");
        press(add, R.id.btn_submit);
        // Delivers the add screen's result to the list under the intent that started it. Without
        // it the list is not told that a record was added.
        returnResult(add, list, started);
        // The row appears only after the list's request returns, so the check waits for it rather
        // than reading it at once.
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv1).equals("东环线"));
        // The list joins the pile parts as K, kilometres, "+" and metres, so 12 and 300 give
        // "K12+300".
        assertEquals("K12+300", rowText(list, R.id.rv_list, 0, R.id.tv5));
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_info_line_name).equals("东环线"));
    }

    /** With the network gone the culvert patrol's detail can't load; its edit is still left without a crash. */
    @Test
    public void culvertPatrolWhoseDetailFailedIsEditedAndLeft() {
        JsonObject kept = new JsonObject();
        kept.addProperty("rdPathName", "东环线");
        // One seeded record gives the list a row without going through the add form.
        server.seedPage("road-interior-template/ncgl/108/Ncgl108", kept);
        Activity list = menuTile(7006, R.id.view_108);
        // Waiting for exactly one row before the server stops makes sure the list's own load
        // succeeded and only the detail request fails.
        rows(list, R.id.rv_list, 1);
        server.stop();
        // Cleared so that the toast waited for below can only come from the detail's failed load.
        ShadowToast.reset();
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        // Ends once any toast has been shown, i.e. once the detail's request has failed.
        waitFor(() -> ShadowToast.getLatestToast());
        assertTrue(detail.findViewById(R.id.btn_submit).isShown());
        press(detail, R.id.btn_submit); // 编辑
        press(detail, R.id.btn_cancle); // 取消
        // After edit and then cancel, the button shows the edit label again, which shows the
        // screen is back in view mode and did not crash.
        assertEquals(detail.getString(R.string.edit), text(detail, R.id.btn_submit));
    }

    /** A danger check's edit that could not be saved (no network) and is then cancelled shows the kept record again. */
    @Test
    public void dangerCheckEditThatFailedToSaveIsNotShownAsSaved() {
        JsonObject kept = new JsonObject();
        kept.addProperty("unitName", "城东养护站");
        kept.addProperty("checkName", "李四");
        kept.addProperty("checkTime", "2024-05-06");
        server.seedList("road-interior-template/ncgl/109/Ncgl109", kept);
        Activity list = menuTile(7006, R.id.view_109);
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        // The detail must finish loading before editing starts, so that cancel has a loaded record
        // to fall back to.
        waitFor(() -> text(detail, R.id.tv_info_unit).equals("城东养护站"));
        press(detail, R.id.btn_submit); // 编辑
        type(detail, R.id.fev_unit, "城西养护站");
        // The server stops only after the detail has loaded, so only the save request fails.
        server.stop();
        ShadowToast.reset();
        press(detail, R.id.btn_submit); // 保存
        // The failed save shows a toast; cancel is pressed only after it appears.
        waitFor(() -> ShadowToast.getLatestToast());
        press(detail, R.id.btn_cancle); // 取消
        // Cancel asks for confirmation, and confirm accepts it.
        confirm();
        // The shown unit is the kept value, not the edit that failed to save.
        assertEquals("城东养护站", text(detail, R.id.tv_info_unit));
    }

    @Test
    public void dailyPatrolIsAddedListedAndShown() {
        Activity list = menuTile(7006, R.id.view_102);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        press(add, R.id.btn_submit);
        // The first required field of this form is the maintenance unit, so an empty submit stops
        // there.
        waitToast("请输入养护管理所");
        type(add, R.id.fev_unit, "城西养护所");
        press(add, R.id.btn_submit);
        returnResult(add, list, started);
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_area).equals("城西养护所"));
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_info_unit).equals("城西养护所"));
    }

    @Test
    public void roadEventStatusNeedsRouteCodeThenIsListedAndShown() {
        Activity list = menuTile(7007, R.id.view_101);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        type(add, R.id.fev_unit, "交通运输局");
        press(add, R.id.btn_submit);
        // Even with the unit filled, the submit stops on the route code. That field sits in the
        // first row of rv_form, so it is typed with typeInRow.
        waitToast("请输入线路编号");
        typeInRow(add, R.id.rv_form, 0, R.id.et_road_code, "Y203");
        press(add, R.id.btn_submit);
        returnResult(add, list, started);
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_area).equals("交通运输局"));
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_info_unit).equals("交通运输局"));
    }

    @Test
    public void dailyNoticeIsAddedListedAndShown() {
        Activity list = menuTile(7008, R.id.view_101);
        Intent started = pressAndNext(list, R.id.btn_add);
        Activity add = show(started);
        press(add, R.id.btn_submit);
        // The empty submit stops on the maintaining unit, the form's first required field.
        waitToast("请输入管养单位");
        type(add, R.id.fev_unit, "公路管理站");
        // The user field is filled as well before the second submit; only the unit is shown to be
        // required.
        type(add, R.id.fev_user, "钱七");
        press(add, R.id.btn_submit);
        returnResult(add, list, started);
        waitFor(() -> rowText(list, R.id.rv_list, 0, R.id.tv_area).equals("公路管理站"));
        Activity detail = openRow(list, R.id.rv_list, 0, R.id.item_content);
        waitFor(() -> text(detail, R.id.tv_info_unit).equals("公路管理站"));
    }

    /** A second crowd patrol starts from the empty template, so it is added beside the first one, not over it. */
    @Test
    public void secondCrowdPatrolIsAddedBesideTheFirst() {
        Activity list = menuTile(7006, R.id.view_101);
        for (String road : new String[]{"X101 K1-K5", "X102 K0-K3"}) {
            // The pause keeps the second add press from being ignored as a double tap of the
            // first.
            pause(1000); // (the screens' guard against double taps)
            // The number of template requests is counted before the press, so the wait below is
            // satisfied only by this add screen's own request and not by the previous iteration's.
            long templates = server.requests().stream().filter(p -> p.endsWith("getNcgl101Template")).count();
            Intent started = pressAndNext(list, R.id.btn_add);
            Activity add = show(started);
            // Typing starts only after the new template request has been made, so the form is
            // filled on top of the freshly loaded template.
            waitFor(() -> server.requests().stream().filter(p -> p.endsWith("getNcgl101Template")).count() > templates);
            type(add, R.id.fev_road, road);
            pickDate(add, R.id.fsv_time);
            type(add, R.id.fev_user, "李四");
            press(add, R.id.btn_submit);
            returnResult(add, list, started);
        }
        rows(list, R.id.rv_list, 2);
        // Two stored records prove the second submit created a record instead of overwriting the
        // first.
        assertEquals(2, server.records("road-interior-template/ncgl/101/Ncgl101").size());
    }

    /** After a row is deleted, the records that were on the next page still come up when the list is pulled on. */
    @Test
    public void aDeletedDailyPatrolLeavesNoRecordOutOfTheList() {
        // Eleven records are seeded, one more than the ten rows waited for below, so one record is
        // left off the first page. Their units run from 养护所1 to 养护所11.
        JsonObject[] patrols = new JsonObject[11];
        for (int i = 0; i < patrols.length; i++) {
            patrols[i] = new JsonObject();
            patrols[i].addProperty("maintainUnit", "养护所" + (i + 1));
        }
        server.seedPage("road-interior-template/ncgl/102/", patrols);
        Activity list = menuTile(7006, R.id.view_102);
        // Waits for the ten rows of the first page, then presses delete on the first visible row.
        rows(list, R.id.rv_list, 10).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitToast("删除成功");
        // Gives the list time to settle after the delete before the pull gesture starts.
        pause(1000);
        View pull = list.findViewById(R.id.refreshLayout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 900, then move and up at y 300: a 600 px upward drag on the refresh
            // layout, the pull that asks for the next page.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 900 : 300, 0));
        }
        RecyclerView shown = list.findViewById(R.id.rv_list);
        // The wait ends only once a record with unit 养护所1 is in the adapter's data after the pull.
        waitFor(() -> ((DailyAdapter) shown.getAdapter()).getData().stream()
                .anyMatch(p -> "养护所1".equals(p.getMaintainUnit())));
    }
}
