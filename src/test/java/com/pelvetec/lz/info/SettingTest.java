/*
 * Drives the settings reached from the "my" tab: the password change and its format rule, the
 * about and version history screens, the user agreement page, the server address screen and the
 * location row. Most tests log in, open a row of the my tab by its shown name with tapMyRow, then
 * follow each started screen with open(). The password tests go through openPasswordChange and
 * type, which fill the three fields and press OK in one step. Results are read from toasts, field
 * errors, the stub server's requests and records, and the network configuration values.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.activity.setting.AboutActivity;
import com.pelvetec.lz.main.activity.setting.NowLocateInfoActivity;
import com.pelvetec.lz.main.activity.setting.HistoryVersionActivity;
import com.pelvetec.lz.main.activity.setting.HttpConfigActivity;
import com.pelvetec.lz.main.activity.setting.SettingActivity;
import com.pelvetec.lz.main.activity.setting.UpdatePwdActivity;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends InfoTestBase {

    /** The "my" tab's row with this name, tapped. */
    private static void tapMyRow(MainActivity main, String name) {
        main.findViewById(R.id.btn_wd).performClick();
        // waitFor treats null as not ready, so the lambda returns the list only once it exists, is
        // shown and has an adapter.
        RecyclerView rows = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_list);
            return rv != null && rv.isShown() && rv.getAdapter() != null ? rv : null;
        });
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv_name))) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Goes from the my tab through settings to the password screen, with each open() taking the
     * screen started by the previous click.
     */
    private UpdatePwdActivity openPasswordChange(MainActivity main) {
        tapMyRow(main, main.getString(R.string.fragment_profile_setting));
        SettingActivity settings = open(main);
        settings.findViewById(R.id.rl_update_pwd).performClick();
        return open(settings);
    }

    /**
     * Fills the old, new and repeated password and presses OK, so validation and any request
     * happen from that click.
     */
    private static void type(UpdatePwdActivity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_again_pwd)).setText(again);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * A successful change finishes the screen with the completion toast, after which the old
     * password is refused and the new one reaches the main screen.
     */
    @Test
    public void changedPasswordLogsOutAndIsTheNewLogin() {
        MainActivity main = login();
        UpdatePwdActivity change = openPasswordChange(main);
        type(change, PASSWORD, "Road2024new", "Road2024new");
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.password_reset_complete), ShadowToast.getTextOfLatestToast());

        // typeAndLogin goes through the login screen anew, and the refusal toast is awaited before
        // the new password is tried.
        typeAndLogin(ACCOUNT, PASSWORD);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Intent home = nextScreen(typeAndLogin(ACCOUNT, "Road2024new"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void newPasswordWithoutLettersIsRefused() {
        // An all-digit new password is caught on the screen itself: the layout shows the format
        // error and no updatePassword request is sent.
        UpdatePwdActivity change = openPasswordChange(login());
        type(change, PASSWORD, "12345678", "12345678");
        assertEquals(change.getString(R.string.please_enter_new_password_according_format),
                ((TextInputLayout) change.findViewById(R.id.etlayout_new_pwd)).getError().toString());
        assertFalse(server.requests().contains("user/user/updatePassword"));
    }

    @Test
    public void aboutListsPublishedVersions() {
        // One seeded history entry. Its remark uses # between items, which the row shows split
        // onto separate lines.
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", 12);
        version.addProperty("versionName", "2.3.0");
        version.addProperty("remark", "新增教学视频#修复登录问题");
        version.addProperty("updateDate", 1700020000000L);
        server.seedPage("appUpdate/AppHistory", version);
        MainActivity main = login();
        tapMyRow(main, main.getString(R.string.fragment_profile_setting));
        SettingActivity settings = open(main);
        // The settings and about screens both show the installed version 1.0, each in its own
        // format.
        assertEquals("Ver 1.0", text(settings, R.id.tv_version));
        settings.findViewById(R.id.rl_about).performClick();
        AboutActivity about = open(settings);
        assertEquals("Current version:v1.0", text(about, R.id.tv_now_version));
        about.findViewById(R.id.tv_history_version).performClick();
        HistoryVersionActivity history = open(about);
        RecyclerView rv = history.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = laidOut(rv).getChildAt(0);
        assertEquals("v2.3.0", text(row, R.id.tv_version_name));
        assertEquals("新增教学视频\n修复登录问题", text(row, R.id.tv_remark));
    }

    @Test
    public void aboutOpensTheUserAgreementPage() {
        MainActivity main = login();
        tapMyRow(main, main.getString(R.string.fragment_profile_setting));
        SettingActivity settings = open(main);
        settings.findViewById(R.id.rl_about).performClick();
        AboutActivity about = open(settings);
        about.findViewById(R.id.tv_user_pact).performClick();
        WebInfoActivity page = open(about);
        assertEquals(main.getString(R.string.user_agreement), text(page, R.id.toolbar_title));
        // The WebView's last loaded URL is read through its shadow, since no page renders under
        // the test.
        assertEquals("http://portal.example/wechat/app_privacy/userAgree.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The server address screen (its row in 设置 is hidden, so it is opened as that row does): a confirmed address is used. */
    @Test
    public void confirmedServerAddressIsUsed() {
        MainActivity main = login();
        tapMyRow(main, main.getString(R.string.fragment_profile_setting));
        SettingActivity settings = open(main);
        // The static start method is called directly because the settings row is hidden, and
        // open() then takes the screen it started.
        HttpConfigActivity.start(settings);
        HttpConfigActivity config = open(settings);
        EditText address = config.findViewById(R.id.tiet_http);
        address.setText("http://203.0.113.5:7821/");
        // Pressing the edit button with a new address locks the field and applies the address to
        // both HttpConfig.SERVER and the ServiceFactory instance's BASE_URL.
        config.findViewById(R.id.btn_http_edit).performClick();
        assertFalse(address.isEnabled());
        assertEquals("http://203.0.113.5:7821/", HttpConfig.SERVER);
        assertEquals("http://203.0.113.5:7821/", ServiceFactory.getInstance().BASE_URL);
    }

    @Test
    public void myLocationRowShowsTheCurrentLocationScreen() {
        MainActivity main = login();
        // The location row sits on the my tab itself, not under settings.
        tapMyRow(main, main.getString(R.string.location_information));
        NowLocateInfoActivity locate = open(main);
        assertEquals(main.getString(R.string.location_information), text(locate, R.id.toolbar_title));
    }
}
