/*
 * Round-trips an event and a patrol record through the per-user Room database: insert, read back
 * by key, update and delete. Before each test the database is closed after login, so the next
 * getInstance opens the file named after the logged-in user's id.
 */
package com.pelvetec.lz.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.database.room.manage.EventUploatDataUtil;
import com.pelvetec.lz.database.room.manage.PatrolDataUtil;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Records kept offline for a later upload: saved, read back, changed and removed in the user's own database. */
public class UploadDatabaseTest extends AppTestBase {

    @Before
    public void openUsersDatabase() {
        // Login comes first because the database file is chosen by the user id.
        login();
        DatabaseManage.getInstance().close();   // opened again for the user now logged in
    }

    @Test
    public void eventUploadRoundTrip() {
        EventUploatDataUtil events = DatabaseManage.getInstance().getUploatDataUtil();
        int before = events.queryCount();   // the user's file is made when the database is first used
        // The file name is the user id followed by DatabaseLuzhang.db.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DemoCache.getUserid() + "DatabaseLuzhang.db").exists());
        EventUploadRequest event = new EventUploadRequest();
        event.setReason("路面出现坑槽");
        // The mode is stored with the event and read back below; insert returns the new row's key.
        long key = events.insert(event, EventUploatDataUtil.EVENTMODE_PATROL);

        List<EventUploadRequest> saved = events.questListToKeyList(Collections.singletonList(key));
        assertEquals(1, saved.size());
        EventUploadRequest row = saved.get(0);
        assertEquals("路面出现坑槽", row.getReason());
        assertEquals(EventUploatDataUtil.EVENTMODE_PATROL, row.getEventMode());
        // The save time is filled in on insert; the request set none.
        assertTrue(row.getSaveTime() > 0);
        assertEquals(before + 1, events.queryCount());

        row.setReason("坑槽已扩大");
        // update returns the key of the row it changed.
        assertEquals(key, events.update(row));
        assertEquals("坑槽已扩大", events.questListToKeyList(Collections.singletonList(key)).get(0).getReason());

        events.delete(row);
        assertTrue(events.questListToKeyList(Collections.singletonList(key)).isEmpty());
        // The count drops back to its starting value, so delete removed only this row.
        assertEquals(before, events.queryCount());
    }

    @Test
    public void patrolRoundTrip() {
        PatrolDataUtil patrols = DatabaseManage.getInstance().getPatrolDataUtil();
        SubmitPatrolJson patrol = new SubmitPatrolJson();
        patrol.setJson("{\"roadName\":\"X101\"}");
        long pkey = patrols.insert(patrol);
        SubmitPatrolJson saved = patrols.questListToKeyList(Collections.singletonList(pkey)).get(0);
        // The JSON is stored and returned as the same string.
        assertEquals("{\"roadName\":\"X101\"}", saved.getJson());
        saved.setJson("{\"roadName\":\"X102\"}");
        patrols.update(saved);
        assertEquals("{\"roadName\":\"X102\"}", patrols.questListToKeyList(Collections.singletonList(pkey)).get(0).getJson());
        patrols.delete(saved);
        // Zero holds only if the patrol table starts empty in this user's database.
        assertEquals(0, patrols.queryCount());
    }
}
