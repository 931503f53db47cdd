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
        login();
        DatabaseManage.getInstance().close();   // opened again for the user now logged in
    }

    @Test
    public void patrolRoundTrip() {
        PatrolDataUtil patrols = DatabaseManage.getInstance().getPatrolDataUtil();
        SubmitPatrolJson patrol = new SubmitPatrolJson();
        patrol.setJson("{\"roadName\":\"X101\"}");
        long pkey = patrols.insert(patrol);
        SubmitPatrolJson saved = patrols.questListToKeyList(Collections.singletonList(pkey)).get(0);
        assertEquals("{\"roadName\":\"X101\"}", saved.getJson());
        saved.setJson("{\"roadName\":\"X102\"}");
        patrols.update(saved);
        assertEquals("{\"roadName\":\"X102\"}", patrols.questListToKeyList(Collections.singletonList(pkey)).get(0).getJson());
        patrols.delete(saved);
        assertEquals(0, patrols.queryCount());
    }
}
