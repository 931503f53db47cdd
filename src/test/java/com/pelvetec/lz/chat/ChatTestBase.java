/*
 * Base for the chat, call, meeting and push tests: it seeds the test server's menu before logging
 * in, fires function clicks through the app's own click handler, and starts screens from intents
 * for the subclasses.
 */
package com.pelvetec.lz.chat;

import android.app.Activity;
import android.content.Intent;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.state.UserStateManage;


import java.util.Arrays;

/** Chat, calls, meetings and push: logs in with a menu and opens functions the way the home grid does. */
public abstract class ChatTestBase extends AppTestBase {

    /**
     * The given ids, in order, become the server's menu before login runs; with no ids the menu is
     * empty.
     */
    protected MainActivity loginWithMenu(Integer... functionIds) {
        server.setMenu(Arrays.asList(functionIds));
        return login();
    }

    /** Clicks a function as the home grid does. */
    protected static void clickFunction(Activity activity, int functionId) {
        UserStateManage.init().getFunctionUtil().functionOnClick(activity, null, 0, new Function(functionId));
    }

    /** Starts the screen an intent names. */
    protected static <T extends Activity> T show(Intent intent) {
        return showKept(intent);
    }
}
