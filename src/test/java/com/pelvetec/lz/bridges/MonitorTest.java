/*
 * Checks the area camera list. A seeded camera's row opens its detail, whose full-screen button
 * hands the same stream url to VideoPlayActivity. With nothing seeded, the list must show its
 * empty layout.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;

import org.junit.Test;

import cn.jzvd.JzvdStd;

public class MonitorTest extends BridgesTestBase {

    @Test
    public void areaCamerasAreListedAndPlayFullScreen() {
        // The stream url points at the fake server, so the url handed to the player can be
        // compared exactly.
        String stream = server.url() + "files/shahe.mp4";
        seed("monitorconf/addMonitorConf", "[{\"monitorName\":\"沙河桥头\",\"channelNum\":\"CH01\",\"appUrl\":\"" + stream + "\",\"status\":1}]");
        MainActivity main = loginWithMenu(3, 1046);
        Activity cameras = show(clickFunction(main, 1046));
        RecyclerView rows = rows(cameras, R.id.rv_list, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("沙河桥头"));

        Activity camera = open(cameras, rows.getChildAt(0));
        assertEquals("CH01", ((TextView) camera.findViewById(R.id.tv_code)).getText().toString());
        // fullscreenButton is a field of the JzvdStd player, clicked directly rather than looked
        // up by id.
        click(((JzvdStd) camera.findViewById(R.id.videoplayer)).fullscreenButton);
        Intent play = nextScreen(camera);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(stream, play.getStringExtra("url"));
        Activity player = show(play);
        // The player must not finish itself right after starting with that url.
        assertFalse(player.isFinishing());
    }

    @Test
    public void aNewUsersAreaHasNoCamerasAndNoError() {
        Activity cameras = show(clickFunction(loginWithMenu(3, 1046), 1046));
        // (the empty layout is the status layout whose tv_empty answers a click)
        waitFor(() -> cameras.findViewById(R.id.tv_empty) != null && cameras.findViewById(R.id.tv_empty).hasOnClickListeners());
    }
}
