/*
 * Tests the sign-in screen and sign-in management, both reached from the "mine" tab by item name.
 * signIn waits for the check-in button to become enabled, presses it and confirms its dialog. Then
 * it waits for the success toast, so later steps see a finished sign-in. The ranking tests read
 * the first row's name to learn the order the list is in. They count server requests to tell a
 * reload from the one made on opening.
 */
package com.pelvetec.lz.dailywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

/** Sign-in (签到) from the "mine" tab, and its management with the personal ranking. */
public class CheckInTest extends DailyWorkTestBase {

    /** Opens an item of the "mine" tab by its name. */
    private static Activity mineItem(MainActivity main, String name) {
        // The list only exists after the tab is selected.
        main.findViewById(R.id.btn_wd).performClick();
        View item = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_list);
            // Returning null keeps the wait going while the list or its adapter is not yet there.
            if (rv == null || rv.getAdapter() == null) {
                return null;
            }
            // A 3000-pixel-tall layout gives every item of the tab a view, so an item low in the
            // list is found by its name too.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 3000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name);
                // Items are matched by their shown text, so the caller passes the string resource
                // the app shows.
                if (tv != null && name.equals(tv.getText().toString())) {
                    return rv.getChildAt(i);
                }
            }
            return null;
        });
        item.performClick();
        return show(nextScreen(main));
    }

    /** Signs in on the sign-in screen where the phone is located. */
    private static Activity signIn(MainActivity main) {
        Activity sign = mineItem(main, main.getString(R.string.setting_sign));
        waitFor(() -> sign.findViewById(R.id.btn_chickin).isEnabled());
        press(sign, R.id.btn_chickin);
        // The confirmation dialog's button is btn_checkin, not the usual btn_ok.
        pressDialog(R.id.btn_checkin);
        waitToast(sign.getString(R.string.sign_in_successfully));
        return sign;
    }

    @Test
    public void roadAdministratorSignsInForToday() {
        gpsFixAt(31.95, 118.84);
        Activity sign = signIn(loginWithMenu(1006));
        // After signing in, the button's text changes and it is disabled, so a second sign-in the
        // same day cannot be pressed.
        waitFor(() -> text(sign, R.id.btn_chickin).equals(sign.getString(R.string.already_checked_in)));
        assertFalse(sign.findViewById(R.id.btn_chickin).isEnabled());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.checkin_info_layout).getVisibility());
        // The month count is "1" after the one sign-in made in this test.
        assertEquals("1", text(sign, R.id.tv_moth_chickin));
    }

    @Test
    public void managerSeesTheSignInsRankedAndRecorded() {
        gpsFixAt(31.95, 118.84);
        server.setMenu(Arrays.asList(1006));
        MainActivity main = login();
        signIn(main);
        Activity manage = mineItem(main, main.getString(R.string.checkin_checkinnmanage));
        Activity ranking = clickAndShow(manage, R.id.checkin_ranking);
        waitFor(() -> rowText(ranking, R.id.rv_ranking, 0, R.id.tv_name).contains("Zhang San"));
        Activity record = clickAndShow(manage, R.id.checkin_record);
        assertEquals(record.getString(R.string.setting_sign_title), text(record, R.id.toolbar_title));
    }

    private static JsonObject signer(String name, int count) {
        JsonObject s = new JsonObject();
        s.addProperty("displayName", name);
        s.addProperty("signCount", count);
        return s;
    }

    @Test
    public void rankingKeepsTheChosenOrderForAnotherMonth() {
        // Two signers with counts 5 and 2; the list first shows Li Si on top, so it opens with the
        // higher count first.
        server.seedList("user/sign/Sign", signer("Li Si", 5), signer("Wang Wu", 2));
        server.setMenu(Arrays.asList(1006));
        MainActivity main = login();
        Activity manage = mineItem(main, main.getString(R.string.checkin_checkinnmanage));
        Activity ranking = clickAndShow(manage, R.id.checkin_ranking);
        waitFor(() -> rowText(ranking, R.id.rv_ranking, 0, R.id.tv_name).contains("Li Si"));
        // Toggling the order puts the count of 2 first.
        press(ranking, R.id.tv_order);
        waitFor(() -> rowText(ranking, R.id.rv_ranking, 0, R.id.tv_name).contains("Wang Wu"));
        // Requests made on opening the ranking are not counted. Only those after this snapshot
        // prove that the month change reloaded the list.
        int asked = server.requests().size();
        press(ranking, R.id.iv_time_left);
        waitFor(() -> server.requests().subList(asked, server.requests().size()).contains("user/sign/getSignRanking"));
        // Gives the reply time to arrive and redraw the list before the order is read.
        pause(600);
        assertEquals(ranking.getString(R.string.number_up_order), text(ranking, R.id.tv_order));
        // After the reload the label still reads ascending and the lower count is still first, so
        // the chosen order outlives the month change.
        assertEquals("Wang Wu", rowText(ranking, R.id.rv_ranking, 0, R.id.tv_name).trim());
    }
}
