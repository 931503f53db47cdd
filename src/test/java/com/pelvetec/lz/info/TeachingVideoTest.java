/*
 * Checks that the teaching-video screen lists the videos seeded on the server and narrows them by
 * a typed search term, and that the mall tile answers with a toast instead of a screen. Each test
 * logs in, taps a home tile by its label, then asserts on the opened screen's views or on the
 * latest toast.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.teachingvideo.TeachingVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeachingVideoTest extends InfoTestBase {

    /**
     * Builds one video record as the list endpoint returns it. The URL carries only the name's
     * length, so it is not unique: both seeded names have eight characters. The test therefore
     * tells rows apart by title.
     */
    private static JsonObject video(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("resName", name);
        v.addProperty("resUrl", "http://127.0.0.1/video/" + name.length() + ".mp4");
        v.addProperty("createTime", 1700020000000L);
        return v;
    }

    @Test
    public void teachingVideosAreListedAndSearched() {
        server.seedList("DesDownload", video("巡查上报操作演示"), video("病害采集操作演示"));
        MainActivity main = login();
        tapTile(main, main.getString(R.string.function_teaching));
        TeachingVideoActivity videos = open(main);
        assertEquals(main.getString(R.string.function_teaching), text(videos, R.id.toolbar_title));
        // until the list has loaded, the screen's loading layout stands in its place
        RecyclerView rv = waitFor(() -> videos.findViewById(R.id.rv_video));
        // Both seeded videos must be shown before searching, so the later count of one proves the
        // filter worked rather than a partial load.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((EditText) videos.findViewById(R.id.searchView).findViewById(R.id.et_search_value)).setText("病害");
        // Only the title containing the typed term is left; the list updates asynchronously, hence
        // the wait.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A RecyclerView has child views only after layout, so row 0 is read from the laid-out
        // list.
        assertEquals("病害采集操作演示", text(laidOut(rv).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void mallTileSaysNotOpenWithoutWeChat() {
        MainActivity main = login();
        tapTile(main, main.getString(R.string.function_mall));
        // No screen is checked here; the toast text alone must match function_not_open.
        assertEquals(main.getString(R.string.function_not_open), ShadowToast.getTextOfLatestToast());
    }
}
