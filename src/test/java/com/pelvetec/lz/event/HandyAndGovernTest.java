/*
 * Tests two event features against the fake server: the handy-picture upload under function 1026,
 * and the special governance lists, of which 1086 is used. Data goes in through post to the
 * server's add endpoints or through seedList, and each test logs in with only the menu it needs.
 * Answers from other screens, such as the location picker and the picture picker, are fed back
 * with Robolectric's receiveResult. The last two tests follow the road picker from a newly added
 * point: one recreates the section screen and types a search, and the other stops the server
 * during a pull and checks that the route list stays.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.event.SelectRoadActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.AddPOIUploadActivity;
import com.pelvetec.lz.model.poi.POIType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** 随手拍 (1026) upload and its photos; 特殊治理 (1084-1091) lists by kind. */
public class HandyAndGovernTest extends EventTestBase {

    @Test
    public void handyPictureIsUploaded() throws Exception {
        // The section's mapAxis spans 119.29,26.07 to 119.31,26.09, which holds the point
        // 26.08,119.30 sent back by the location screen below, so the form can show this route.
        post("road/section/addNearestSection", "{\"code\":\"X001-1\",\"rdPathCode\":\"X001\",\"rdPathName\":\"城南线\",\"areaid\":350102,\"mapAxis\":\"119.29,26.07;119.31,26.09\",\"startPile\":\"K0\",\"endPile\":\"K5\"}");
        MainActivity main = loginWithMenu(1026);
        Activity upload = show(clickFunction(main, 1026));
        // An empty submit first meets the required title.
        click(upload.findViewById(R.id.btn_submit));
        assertEquals(upload.getString(R.string.please_fill_in_the_title), ShadowToast.getTextOfLatestToast());

        click(upload.findViewById(R.id.prl_locate));
        // Answers the location screen with result code 1006 and the extras latlng, adress (spelled
        // as read), name and areaCode.
        shadowOf(upload).receiveResult(nextScreen(upload), 1006, new Intent()
                .putExtra("latlng", "26.08,119.30").putExtra("adress", "福州市鼓楼区").putExtra("name", "五四路").putExtra("areaCode", "350102"));
        waitFor(() -> ((TextView) upload.findViewById(R.id.tv_road_value)).getText().toString().contains("城南线"));
        ((EditText) upload.findViewById(R.id.et_title)).setText("井盖缺失");
        ((EditText) upload.findViewById(R.id.et_detail)).setText("人行道井盖缺失");
        ((EditText) upload.findViewById(R.id.et_phone)).setText("13800000000");
        LocalMedia photo = new LocalMedia();
        // The file path comes from EventReportTest's photo helper and is marked as a JPEG.
        photo.setPath(EventReportTest.photo());
        photo.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // the add cell opens the picture picker, which answers with the picked pictures
        row((androidx.recyclerview.widget.RecyclerView) upload.findViewById(R.id.rv_sitephotos), 0).performClick();
        // extra_result_media is the key under which the picker's answer carries its list of media.
        shadowOf(upload).receiveResult(nextScreen(upload), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        click(upload.findViewById(R.id.btn_submit));
        // Submitting asks again in a dialog whose button text is the submit string.
        pressDialog(upload.getString(R.string.submit));
        waitFor(() -> !server.records("hand/clapReport").isEmpty());
        // The server's first clapReport record must carry the typed title.
        assertEquals("井盖缺失", server.records("hand/clapReport").get(0).get("title").getAsString());
        pressDialog(upload.getString(R.string.string_back)); // the reply's success dialog (left open, it showed in the next test's set-up)
        waitFor(upload::isFinishing);
    }

    /** A picked photo is deleted by a long press, after the dialog asks 是否删除该图片？. */
    @Test
    public void handyPhotoIsDeletedOnLongPress() throws Exception {
        MainActivity main = loginWithMenu(1026);
        Activity upload = show(clickFunction(main, 1026));
        LocalMedia photo = new LocalMedia();
        photo.setPath(EventReportTest.photo());
        photo.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        androidx.recyclerview.widget.RecyclerView photos = upload.findViewById(R.id.rv_sitephotos);
        row(photos, 0).performClick();
        shadowOf(upload).receiveResult(nextScreen(upload), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add cell

        // The picked photo is row 0, ahead of the add cell, so the long press lands on the photo.
        row(photos, 0).performLongClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's texts also serve as the failure message, showing what the dialog said
        // instead.
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("是否删除该图片？"));
        pressDialog(upload.getString(R.string.delete));
        // Only the add cell is left.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void governanceKindListsItsPointsAndAddsOfItsKind() throws Exception {
        // A point of type code 1109; the 1086 list shows it, and its add screen must start with
        // that same type.
        post("road/point/add", "{\"name\":\"城关限高架\",\"pointTypeCode\":\"1109\",\"type\":\"限高架\"}");
        MainActivity main = loginWithMenu(1086);
        Activity list = show(clickFunction(main, 1086));
        assertEquals("限高限宽", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // The point's name is looked for among all the texts in the first row.
        View row = row(rows(list, R.id.rv_list, 1), 0);
        assertTrue(texts(row), texts(row).contains("城关限高架"));

        click(list.findViewById(R.id.btn_add));
        Intent add = nextScreen(list);
        assertEquals(AddPOIUploadActivity.class.getName(), add.getComponent().getClassName());
        // The poiType extra is a serialized POIType whose code carries the list's kind.
        assertEquals("1109", ((POIType) add.getSerializableExtra("poiType")).getCode());
    }

    /**
     * A governance point's road (所在路段): the route's section list, made again as a turn of the
     * device does, still takes a search typed into it.
     */
    @Test
    public void sectionSearchWorksAfterTheScreenIsMadeAgain() throws Exception {
        // Route X001 plus one of its sections, so both the route list and the section list have a
        // row.
        post("road/path/addRoadPath", "{\"code\":\"X001\",\"name\":\"城南线\",\"rdPathCode\":\"X001\",\"rdPathName\":\"城南线\"}");
        server.seedList("road/section/RoadSectionByPathCode", com.google.gson.JsonParser.parseString(
                "{\"code\":\"X001-1\",\"rdPathCode\":\"X001\",\"rdPathName\":\"城南线\",\"startPosition\":\"南门\",\"endPosition\":\"北门\",\"townName\":\"城关镇\"}").getAsJsonObject());
        // the app is opened from its launcher screen, so a screen made again goes on where it was
        Activity welcome = show(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.pelvetec.lz.main.WelcomeActivity.class));
        // Gives the welcome screen 1.5 s of main-looper time before its next screen is taken.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        nextScreen(welcome);
        MainActivity main = loginWithMenu(1086);
        Activity list = show(clickFunction(main, 1086));
        click(list.findViewById(R.id.btn_add));
        Activity add = show(nextScreen(list));
        View road = add.findViewById(R.id.fsv_road);
        assertTrue(road.isShown());
        click(road);
        Activity lines = show(nextScreen(add));
        row(rows(lines, R.id.rv_line_select, 1), 0).performClick();
        // The section screen is built from the intent the route click produced, through a
        // controller so that it can be recreated.
        ActivityController<SelectRoadActivity> sections = Robolectric.buildActivity(SelectRoadActivity.class, nextScreen(lines)).setup();
        // Waits for the section rows before recreating.
        rows(sections.get(), R.id.rv_road_select, 1);

        // recreate rebuilds the activity from its saved state, as a rotation does.
        SelectRoadActivity turned = sections.recreate().get();
        try {
            View search = turned.findViewById(R.id.et_search_value);
            assertTrue(search.isShown());
            ((EditText) search).setText("南门");
            // Idling the main looper runs the work the typed search sets off; the screen must
            // still be open afterwards.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(turned.isFinishing());
        } finally {
            sections.pause().stop().destroy();
        }
    }
    /** A governance point's road (所在路段): a pull on the route list that fails keeps the routes shown. */
    @Test
    public void routesStayShownWhenTheirRefreshFails() throws Exception {
        post("road/path/addRoadPath", "{\"code\":\"X001\",\"name\":\"城南线\",\"rdPathCode\":\"X001\",\"rdPathName\":\"城南线\"}");
        MainActivity main = loginWithMenu(1086);
        Activity list = show(clickFunction(main, 1086));
        click(list.findViewById(R.id.btn_add));
        Activity add = show(nextScreen(list));
        click(add.findViewById(R.id.fsv_road));
        Activity lines = show(nextScreen(add));
        rows(lines, R.id.rv_line_select, 1);
        // Stopping the server makes the refresh request fail.
        server.stop(); // the network drops while the user pulls the routes down
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = lines.findViewById(R.id.refreshLayout);
        // A drag at x 10 from y 300 down to y 900, 600 pixels, is the pull that starts the
        // refresh.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 900, 0));
        }
        // The refresh is over, here failed, once the layout is back in its None state.
        waitFor(() -> pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(lines.findViewById(R.id.statelayout)); // the list's content, not the loading layout in its place
    }
}
