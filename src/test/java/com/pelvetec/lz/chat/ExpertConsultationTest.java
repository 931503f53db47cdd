/*
 * Drives the expert consultation function under Robolectric. The home tile and an account name of
 * the zjzx form both end in the chat sign-in, which is refused because the IM service is
 * unreachable. Calling the FunctionUtil entry points directly opens the conversation list and the
 * web video call. Each test starts from a logged-in MainActivity whose menu holds function 1011,
 * then reads the latest toast or the next started Intent.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.activity.ConversationActivity;
import com.pelvetec.lz.chat.jmrtc.VedioWebViewActivity;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.utils.state.FunctionUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Expert consultation (function 1011): the chat sign-in, the chat screen and the web video call. */
public class ExpertConsultationTest extends ChatTestBase {

    /**
     * The toast the refused sign-in shows. Both refusal tests compare the latest toast with it, so
     * a changed message in the app breaks them.
     */
    private static final String REFUSED = "专家咨询登录失败，请重试";

    @Test
    public void homeTileSignsInToChatAndReportsRefusal() {
        MainActivity main = loginWithMenu(1011);
        // Cleared first so a toast left over from the login cannot satisfy the wait below.
        ShadowToast.reset();
        clickFunction(main, 1011);
        // the IM service is not reachable here: the sign-in is refused and the tile says so
        waitFor(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expertAccountGoesToChatSignInInsteadOfServerLogin() {
        // For an account name of this form, the test expects the chat refusal toast and no server
        // login request.
        typeAndLogin("zjzx_z001", "PLACEHOLDER_PASSWORD");
        waitFor(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // server.requests() holds the paths the stub server received, so the absence of
        // admin/login shows the server login was never tried.
        assertFalse(server.requests().contains("admin/login"));
    }

    @Test
    public void signedInChatOpensConversationListAndCallOpensWebVideo() {
        MainActivity main = loginWithMenu(1011);
        // The next started screen is expected to be the conversation list, shown over the home
        // screen.
        FunctionUtil.startChat(main, false, ACCOUNT, PASSWORD);
        ConversationActivity chat = show(nextScreen(main));
        assertEquals("会话列表", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(main.isFinishing());

        // Role 3 and room room88 are passed in. The extra "url" must equal what
        // Constant.getWebVedioUrl builds from the same pair, and its tail shows both values land
        // in the query as roleId and roomId.
        FunctionUtil.startWeiChatVedioPhone(main, "3", "room88");
        Intent call = nextScreen(main);
        assertEquals(VedioWebViewActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(Constant.getWebVedioUrl("3", "room88"), call.getStringExtra("url"));
        assertTrue(call.getStringExtra("url").endsWith("video/index.html?roleId=3&roomId=room88"));
    }

    @Test
    public void videoChatPageGetsTheCameraAndMicrophone() {
        MainActivity main = loginWithMenu(1011);
        FunctionUtil.startWeiChatVedioPhone(main, "3", "room88");
        VedioWebViewActivity call = show(nextScreen(main));
        WebView web = call.findViewById(R.id.webView);
        // The last URL loaded into the WebView is checked before the page's permission request is
        // simulated.
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constant.getWebVedioUrl("3", "room88"), page);
        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        List<String> granted = new ArrayList<>();
        // the video page asks for the camera and microphone from its own origin
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            // The origin is the page URL with its path set to / and its query cleared, so the
            // request comes from the page's own scheme and host.
            @Override public Uri getOrigin() { return Uri.parse(page).buildUpon().path("/").clearQuery().build(); }
            @Override public String[] getResources() { return asked; }
            @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        // grant must receive both capture resources in the order asked; deny records nothing, so a
        // denial leaves the list empty and fails here.
        assertEquals(Arrays.asList(asked), granted);
    }
}
