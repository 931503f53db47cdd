/*
 * Checks that the launcher screen starts the login screen once 1.5 seconds of its posted
 * main-looper work has run; the app and server setup come from AppTestBase.
 */
package com.pelvetec.lz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the looper clock ahead 1500 ms so delayed posts run; if nothing was started by
        // then, next is null and the test fails with a NullPointerException.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
