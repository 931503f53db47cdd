/*
 * Drives the offline path for event reports and patrol records through the screens the way a user
 * would. The first test saves a filled event instead of sending it and checks the stub server got
 * nothing. It then finds the record under function 1020, uploads it from there and expects the
 * list to be empty afterwards. The second test stores a patrol record whose JSON is cut short,
 * then a complete one. It checks that deleting the listed row removes the complete record and
 * leaves the cut-short one.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.database.room.manage.PatrolDataUtil;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.activity.nosubmit.NoSubmitActivity;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;

import org.junit.Test;

import java.util.Arrays;

/** An event saved offline stays in the database, shows under 未提交 (1020) and is sent from there later. */
public class NoSubmitTest extends EventTestBase {

    @Test
    public void savedEventIsKeptAndSentLater() throws Exception {
        // Both menu ids are granted at login, since the event list (1017) and the not-submitted
        // screen (1020) are both opened from this home screen.
        MainActivity main = loginWithMenu(1017, 1020);
        EventUploadListActivity list = show(clickFunction(main, 1017));
        click(list.findViewById(R.id.fab_add_event));
        EventUploadActivity upload = show(nextScreen(list));
        EventReportTest.fill(upload);
        click(upload.findViewById(R.id.toolbar_more));
        // Leaving through the toolbar's more button and the dialog's back answer keeps the event
        // on the device; the empty server record list shows nothing was posted.
        pressDialog(upload.getString(R.string.string_back));
        waitFor(upload::isFinishing);
        assertTrue(server.records("event/").isEmpty());

        NoSubmitActivity noSubmit = show(clickFunction(main, 1020));
        ((ViewPager) noSubmit.findViewById(R.id.viewpager)).setCurrentItem(2);
        View row = row(rows(noSubmit, R.id.rv_show, 1), 0);
        click(row.findViewById(R.id.btn_upload));
        // The upload activity has finished by now and is used only to look up the dialog button's
        // text.
        pressDialog(upload.getString(R.string.string_back));
        assertEquals("路面出现坑槽", server.records("event/").get(0).get("reason").getAsString());
        // Zero rows afterwards means the record left the list once it was sent.
        rows(noSubmit, R.id.rv_show, 0);
    }

    @Test
    public void deletingAPatrolRowDeletesItsOwnRecordNotACutShortOneBeforeIt() {
        MainActivity main = loginWithMenu(1020);
        PatrolDataUtil patrols = DatabaseManage.getInstance().getPatrolDataUtil();
        SubmitPatrolJson cutShort = new SubmitPatrolJson();
        // The JSON lacks its closing brace, so it cannot be parsed as a whole object.
        cutShort.setJson("{\"inspectMode\":2,\"rdPathNameStr\":\"X101\"");
        long cutShortKey = patrols.insert(cutShort);
        SubmitPatrolJson patrol = new SubmitPatrolJson();
        patrol.setJson("{\"inspectMode\":2,\"rdPathNameStr\":\"X102\",\"distance\":1200,\"duration\":600}");
        long patrolKey = patrols.insert(patrol);

        NoSubmitActivity noSubmit = show(clickFunction(main, 1020));
        // Exactly one row is expected, so the cut-short record is not listed.
        View row = row(rows(noSubmit, R.id.rv_show, 1), 0);
        assertTrue(texts(row).contains("X102"));
        click(row.findViewById(R.id.item_slide));
        // The cut-short key still answers a lookup and one record remains, so the slide delete
        // removed the record behind the row (X102) rather than the one stored before it.
        assertEquals(cutShortKey, patrols.questListToKeyList(Arrays.asList(cutShortKey, patrolKey)).get(0).getPkey());
        assertEquals(1, patrols.queryCount());
    }
}
