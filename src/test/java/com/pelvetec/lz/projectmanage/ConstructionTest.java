/*
 * Drives the 施工路况 screens end to end under Robolectric. Each test seeds data on the test `server`,
 * logs in with a menu that holds the feature and opens a child screen by its title. It then fills
 * a form and checks what the server recorded and what the screens show. The helpers write a real
 * JPEG for the picture picker, answer the picker through its result callback, and submit forms
 * through a confirm dialog followed by a success dialog. Each step acts on the screen the step
 * before it opened, so their order matters.
 */
package com.pelvetec.lz.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Construction road conditions (施工路况, 1010): projects under construction, their progress and hidden dangers, curing works. */
public class ConstructionTest extends ProjectTestBase {

    /** A small picture on the phone's storage. */
    private static String photo() {
        // Writes a blank 40×30 ARGB bitmap as a JPEG at quality 80 into a new temp file and
        // returns its path, so the picker result points at a file that really decodes.
        try {
            java.io.File file = java.io.File.createTempFile("curing", ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getPath();
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails at once and no caller
            // has to declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A picture as the picture picker hands it over. */
    private static LocalMedia picture() {
        // Only the path and MIME type are set, and each call writes its own temp file, so two
        // pictures never share a path.
        LocalMedia photo = new LocalMedia();
        photo.setPath(photo());
        photo.setMimeType("image/jpeg");
        return photo;
    }

    /** Taps a photo view's add cell and picks one picture in the picture picker. */
    private static void pickPhoto(Activity screen, int photoView) {
        // The picker screen that the click starts is taken with nextScreen but never shown,
        // because its answer comes through the callback below and not as an activity result.
        click(row((RecyclerView) screen.findViewById(photoView).findViewById(R.id.rv_sitephotos), 0));
        nextScreen(screen);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture());
        // the picker answers its caller with the picked pictures
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // settle lets the photo view take in the answer before the caller goes on.
        settle();
    }

    /**
     * setText bypasses focus and key events, but any TextWatcher on the field still fires.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in with 施工路况 on the menu and opens one of its children. */
    private <T extends Activity> T openConstruction(String child) {
        // Seeds one district, so the area popups on the add forms have an entry for
        // pressPopup(R.id.tv_ok) to confirm.
        server.seedList("district/P2V", json("{\"areaid\":4301,\"pAreaid\":0,\"level\":2,\"name\":\"示范县\"}"));
        // Function 1010 is put on the menu so that open(main, 1010) finds it; the child screen is
        // then chosen by its visible title.
        MainActivity main = loginAs(15, 1010);
        return openChildOf(open(main, 1010), child);
    }

    /** Submits a form whose confirm dialog offers 提交, then closes the success dialog; waits for the form to close. */
    private static void submit(Activity form, int button) {
        click(form.findViewById(button));
        // If no 提交 button appears, the latest toast is added to the failure, because the forms
        // report failed validation by toast, as the missing-type check below shows.
        try {
            pressDialog(form.getString(R.string.submit));
        } catch (AssertionError e) {
            throw new AssertionError("not sent: " + ShadowToast.getTextOfLatestToast(), e);
        }
        // The second dialog is the success notice. waitFor then holds until the form is finishing,
        // so the caller can pass its result back to the screen that opened it.
        pressDialog(form.getString(R.string.string_back));
        waitFor(form::isFinishing);
    }

    @Test
    public void projectUnderConstructionReportedWithProgressAndHiddenDanger() {
        // Only one type is seeded, so confirming the type popup without moving it picks 公路新建,
        // which the tv_type check asserts.
        server.seedList("project/construct/Type", json("{\"name\":\"公路新建\",\"code\":\"GLXJ\"}"));
        Activity list = openConstruction("施工在建");

        click(list.findViewById(R.id.btn_add));
        // The intent is kept because returnResult needs it to hand the add form's result back to
        // the list.
        Intent addIntent = nextScreen(list);
        Activity add = show(addIntent);
        // nothing is sent before a type is chosen
        click(add.findViewById(R.id.btn_ok));
        assertEquals(add.getString(R.string.please_choose_the_type), ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.prl_type));
        pressPopup(R.id.tv_ok);
        assertEquals("公路新建", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        type(add, R.id.et_name, "城南大道改造");
        type(add, R.id.et_build_unit, "县交通运输局");
        click(add.findViewById(R.id.prl_area));
        pressPopup(R.id.tv_ok);
        type(add, R.id.et_mileage, "3.5");
        type(add, R.id.et_lv, "二级");
        // the place, as the location picker answers
        click(add.findViewById(R.id.prl_locate));
        // The location picker is not run. Its result is injected with request code 1006 and the
        // extras latlng, adress and name.
        shadowOf(add).receiveResult(nextScreen(add), 1006, new Intent()
                .putExtra("latlng", "28.68,115.9").putExtra("adress", "城南街道").putExtra("name", "城南大道"));
        submit(add, R.id.btn_ok);
        // records is read by path prefix; index 0 is the single project this test created.
        assertEquals("城南大道改造", server.records("project/construct/").get(0).get("name").getAsString());

        // back on the list, which reloads and opens the new project
        returnResult(list, addIntent, add);
        Activity info = show(nextScreen(list));
        assertTrue(texts(info).contains("城南大道改造"));
        // The list reloads asynchronously, so its first row is polled until it shows the new name.
        waitFor(() -> texts(row(rows(list, R.id.rv_list, 1), 0)).contains("城南大道改造"));

        // Progress and hidden-danger reports are added from the project's info screen. After each
        // one, returnResult passes the form's result back to info, and the new entry must then
        // show there.
        click(info.findViewById(R.id.btn_add_pb));
        Intent progressIntent = nextScreen(info);
        Activity progress = show(progressIntent);
        type(progress, R.id.et_progress, "30");
        click(progress.findViewById(R.id.prl_date));
        // tv_time_ok accepts whatever date the date popup starts on.
        pressPopup(R.id.tv_time_ok);
        type(progress, R.id.et_detail, "路基完成");
        submit(progress, R.id.btn_ok);
        returnResult(info, progressIntent, progress);
        assertTrue(texts(info).contains("路基完成"));

        click(info.findViewById(R.id.btn_add_hidden));
        Intent hiddenIntent = nextScreen(info);
        Activity hidden = show(hiddenIntent);
        type(hidden, R.id.et_name, "边坡落石");
        type(hidden, R.id.et_detail, "K2+100 边坡有落石");
        submit(hidden, R.id.btn_ok);
        returnResult(info, hiddenIntent, hidden);
        assertTrue(texts(info).contains("边坡落石"));
        // each one's full list, from its 更多, is titled with its name
        click(info.findViewById(R.id.newPgManageView).findViewById(R.id.tv_more));
        // The 更多 screens are only shown for their toolbar titles and are left open; info stays the
        // screen that the next nextScreen call is read from.
        assertEquals("进度管理", ((TextView) show(nextScreen(info)).findViewById(R.id.toolbar_title)).getText().toString());
        click(info.findViewById(R.id.hiddenManageView).findViewById(R.id.tv_more));
        assertEquals("施工隐患", ((TextView) show(nextScreen(info)).findViewById(R.id.toolbar_title)).getText().toString());

        // 施工隐患 is opened again from the menu, with list as the starting screen, to check that the
        // new danger also shows in the list of all dangers, where tapping its row opens its
        // details.
        Activity dangers = openChildOf(open(list, 1010), "施工隐患");
        View row = row(rows(dangers, R.id.rv_list, 1), 0);
        assertTrue(texts(row).contains("边坡落石"));
        tap(row);
        assertTrue(texts(show(nextScreen(dangers))).contains("K2+100 边坡有落石"));
    }

    @Test
    public void progressWithADecimalIsSentAsItsWholePercent() {
        // One seeded project gives the list the single row that is tapped below.
        server.seedPage("project/construct/", json("{\"name\":\"城北大道改造\",\"typeName\":\"公路新建\"}"));
        Activity list = openConstruction("施工在建");
        tap(row(rows(list, R.id.rv_list, 1), 0));
        Activity info = show(nextScreen(list));
        click(info.findViewById(R.id.btn_add_pb));
        Activity progress = show(nextScreen(info));
        type(progress, R.id.et_progress, "30.5");
        click(progress.findViewById(R.id.prl_date));
        pressPopup(R.id.tv_time_ok);
        type(progress, R.id.et_detail, "路面铺设过半");
        submit(progress, R.id.btn_ok);
        // 30.5 is sent as 30, the whole part; the .5 does not round it up to 31.
        assertEquals(30, server.records("project/construct/progress/").get(0).get("progress").getAsInt());
    }

    @Test
    public void curingWorkReportedThenEdited() {
        // The one seeded route becomes the row tapped in the route picker below.
        seed("road/path/addRoadPath", "{\"name\":\"城东线\",\"code\":\"Y003\",\"rdPathName\":\"城东线\",\"rdPathCode\":\"Y003\"}");
        Activity list = openConstruction("养护施工");
        click(list.findViewById(R.id.btn_add));
        Intent addIntent = nextScreen(list);
        Activity add = show(addIntent);
        type(add, R.id.et_name, "城东线路面修补");
        type(add, R.id.et_construction_unit, "县公路养护站");
        click(add.findViewById(R.id.prl_area));
        pressPopup(R.id.tv_ok);
        // the place, as the location picker answers
        click(add.findViewById(R.id.prl_locate));
        shadowOf(add).receiveResult(nextScreen(add), 1006, new Intent()
                .putExtra("latlng", "28.70,115.9").putExtra("adress", "城东街道").putExtra("name", "城东线"));
        // the route is required
        click(add.findViewById(R.id.btn_submit));
        // Validation stops the submit with a toast, and the add request must not appear among the
        // server's requests.
        assertEquals(add.getString(R.string.please_select_your_route), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("project/maintain/add"));

        // The route picker is a screen of its own. Tapping its first row and returning its result
        // fills in the route on the form.
        click(add.findViewById(R.id.prl_line));
        Intent lineIntent = nextScreen(add);
        Activity lines = show(lineIntent);
        tap(row(rows(lines, R.id.rv_list, 1), 0));
        returnResult(add, lineIntent, lines);
        type(add, R.id.et_start_zhuanghao_km, "1");
        type(add, R.id.et_end_zhuanghao_km, "2");
        type(add, R.id.et_mileage, "1");
        type(add, R.id.et_money_settel, "8");
        // Only photo_before gets a picture here; photo_after is filled later from the edit screen.
        pickPhoto(add, R.id.photo_before);
        submit(add, R.id.btn_submit);
        assertEquals("城东线路面修补", server.records("project/maintain/").get(0).get("name").getAsString());

        returnResult(list, addIntent, add);
        Activity info = show(nextScreen(list));
        // The message argument puts the screen's text into the failure report.
        assertTrue(texts(info), texts(info).contains("城东线路面修补"));
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row).contains("城东线路面修补"));

        // later the pictures after the work are added from the row's edit action
        click(row.findViewById(R.id.tv_edit));
        Activity edit = show(nextScreen(list));
        // a while after the first picture (the picker refuses a second open in quick succession)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        // This time the picker answers with an activity result: RESULT_OK with the media list
        // under extra_result_media, not through the callback that pickPhoto uses.
        click(row((RecyclerView) edit.findViewById(R.id.photo_after).findViewById(R.id.rv_sitephotos), 0));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture());
        shadowOf(edit).receiveResult(nextScreen(edit), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // btn_edit_after_img sends project/maintain/update. The second wait then checks that the
        // stored record ended up with exactly one afterFiles entry.
        click(edit.findViewById(R.id.btn_edit_after_img));
        waitFor(() -> server.requests().contains("project/maintain/update"));
        waitFor(() -> server.records("project/maintain/").get(0).getAsJsonArray("afterFiles").size() == 1);
    }

    @Test
    public void smartSiteShowsItsEntriesNotYetInService() {
        // Function 1036 is opened straight from the main screen. Its entries are present, but
        // tapping one only shows the 功能正在优化中... toast.
        Activity site = open(loginAs(15, 1036), 1036);
        assertEquals("智慧工地", ((TextView) site.findViewById(R.id.toolbar_title)).getText().toString());
        click(site.findViewById(R.id.iv_people_signin));
        assertEquals("功能正在优化中...", ShadowToast.getTextOfLatestToast());
    }
}
