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

    private static JsonObject video(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("resName", name);
        v.addProperty("resUrl", "http://127.0.0.1/video/" + name.length() + ".mp4");
        v.addProperty("createTime", 1700020000000L);
        return v;
    }

    @Test
    public void mallTileSaysNotOpenWithoutWeChat() {
        MainActivity main = login();
        tapTile(main, main.getString(R.string.function_mall));
        assertEquals(main.getString(R.string.function_not_open), ShadowToast.getTextOfLatestToast());
    }
}
