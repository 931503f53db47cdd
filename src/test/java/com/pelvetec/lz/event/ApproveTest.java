package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApproveInfoActivity;
import com.pelvetec.lz.main.activity.approve.event.EventApprovePaiFaActivity;
import com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveInfoActivity;

import com.google.gson.JsonParser;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** 待办 (1007): a reported event waits in the backlog, opens in detail, and is dispatched (报送) to a handler the server lists. */
public class ApproveTest extends PartTestBase {

    @Test
    public void reportedEventOpensFromBacklogToDispatch() throws Exception {
        post("event/report", "{\"eventId\":41,\"eventLevel\":1,\"eventName\":\"路面坑槽\",\"reason\":\"路面出现坑槽\","
                + "\"roadSectionCode\":\"X001-1\",\"mapAxis\":\"119.30,26.08\",\"perstion\":\"五四路\",\"distributeButton\":1}");
        MainActivity main = loginWithMenu(1007);
        EventApproveActivity backlog = show(clickFunction(main, 1007));
        assertEquals(backlog.getString(R.string.function_daiban), ((TextView) backlog.findViewById(R.id.toolbar_title)).getText().toString());
        View row = row(rows(backlog, R.id.rv_recordlist, 1), 0);
        assertTrue(texts(row), texts(row).contains("路面坑槽"));

        row.performClick();
        Intent info = nextScreen(backlog);
        assertEquals(EventApproveInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = show(info);
        waitFor(() -> "路面出现坑槽".equals(((TextView) detail.findViewById(R.id.et_detail)).getText().toString()));
        assertEquals("路面坑槽", ((TextView) detail.findViewById(R.id.tv_type_value)).getText().toString());

        // the backend lets this user dispatch the event (distributeButton in its detail, once that has come)
        waitFor(() -> "报送".equals(((TextView) detail.findViewById(R.id.tv_paifa)).getText().toString()));
        click(detail.findViewById(R.id.tv_paifa));
        Intent dispatch = nextScreen(detail);
        assertEquals(EventApprovePaiFaActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(41, dispatch.getIntExtra("eventId", 0));
        Activity paiFa = show(dispatch);
        assertEquals("报送", ((TextView) paiFa.findViewById(R.id.toolbar_title)).getText().toString());

        // the handlers the server lists for the event: one node with one user
        server.seedValue("event/upwardAndDownPoewr", JsonParser.parseString("{\"nextNodeList\":[{\"nodeName\":\"城关镇\","
                + "\"flowKey\":\"event\",\"groupId\":3,\"nextAdminUserList\":[{\"id\":7,\"userAuthType\":4,\"displayName\":\"王五\"}]}]}"));
        click(paiFa.findViewById(R.id.prl_paifa));
        Intent pickIntent = nextScreen(paiFa);
        Activity pick = show(pickIntent);
        click(row(rows(pick, R.id.rv_child, 1), 0));
        click(row(rows(pick, R.id.rv_child2, 1), 0));
        click(pick.findViewById(R.id.tv_paifa));
        returnResult(paiFa, pickIntent, pick);
        assertEquals("城关镇-王五", ((TextView) paiFa.findViewById(R.id.tv_paifa_value)).getText().toString());

        click(paiFa.findViewById(R.id.btn_ok));
        pressDialog("报送");
        waitFor(() -> server.requests().contains("event/down"));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报送成功"));
        pressDialog(paiFa.getString(R.string.string_back));
        waitFor(paiFa::isFinishing);

        // the dispatched event leaves the pending tab for the done tab
        EventApproveActivity again = show(clickFunction(main, 1007));
        View done = row(listOf(again.getSupportFragmentManager().getFragments().get(1).getView(), 1), 0);
        assertTrue(texts(done), texts(done).contains("路面坑槽"));
        assertEquals(0, listOf(again.getSupportFragmentManager().getFragments().get(0).getView(), 0).getAdapter().getItemCount());
    }

    @Test
    public void publicReportShowsUnderPublicReports() throws Exception {
        post("event/common/add", "{\"eventId\":52,\"title\":\"路灯损坏\",\"areaName\":\"城关镇\",\"handleCount\":1}");
        MainActivity main = loginWithMenu(1019);
        Activity reports = show(clickFunction(main, 1019));
        assertEquals(reports.getString(R.string.function_renwu), ((TextView) reports.findViewById(R.id.toolbar_title)).getText().toString());
        View row = row(rows(reports, R.id.rv_recordlist, 1), 0);
        assertTrue(texts(row), texts(row).contains("路灯损坏"));

        row.performClick();
        Intent info = nextScreen(reports);
        assertEquals(EventPublicApproveInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = show(info);
        assertEquals("路灯损坏", ((TextView) detail.findViewById(R.id.tv_adress)).getText().toString());
        assertEquals("城关镇", ((TextView) detail.findViewById(R.id.tv_road_xiangzhen)).getText().toString());
    }

    /** A 总路长 (auth type 7) finds a public report in its first tab, the one of reports not yet dispatched. */
    @Test
    public void chiefSeesUndispatchedPublicReportInItsFirstTab() throws Exception {
        post("event/common/add", "{\"eventId\":53,\"title\":\"护栏倒伏\",\"areaName\":\"城关镇\",\"status\":2}");
        server.addAccount(new StubServer.Account("zhaoliu", PASSWORD, 7, "Zhao Liu")).setMenu(Arrays.asList(1019));
        MainActivity main = showKept(nextScreen(typeAndLogin("zhaoliu", PASSWORD)));
        Activity reports = show(clickFunction(main, 1019));
        View row = row(rows(reports, R.id.rv_recordlist, 1), 0);
        assertTrue(texts(row), texts(row).contains("护栏倒伏"));
    }

    /** A 总路长's new public task (公众上报 → 新增) is listed under the unfinished public reports. */
    @Test
    public void chiefsNewPublicTaskIsListed() throws Exception {
        server.addAccount(new StubServer.Account("zhaoliu", PASSWORD, 7, "Zhao Liu")).setMenu(Arrays.asList(1019));
        MainActivity main = showKept(nextScreen(typeAndLogin("zhaoliu", PASSWORD)));
        Activity reports = show(clickFunction(main, 1019));
        click(reports.findViewById(R.id.btn_add));
        Intent addIntent = nextScreen(reports);
        Activity add = show(addIntent);
        click(add.findViewById(R.id.prl_paifa));
        NextNodeList node = new NextNodeList();
        node.setNodeName("乡道办");
        node.setGroupId(3);
        NextAdminUserList user = new NextAdminUserList();
        user.setId(1);
        user.setDisplayName("Zhang San");
        shadowOf(add).receiveResult(nextScreen(add), 1008, new Intent()
                .putExtra("object", node).putExtra("objectNode", new ArrayList<>(Collections.singletonList(user))));
        click(add.findViewById(R.id.prl_adress));
        shadowOf(add).receiveResult(nextScreen(add), 1006, new Intent().putExtra("latlng", "26.08,119.30").putExtra("name", "五四路"));
        ((EditText) add.findViewById(R.id.et_title)).setText("清理塌方");
        click(add.findViewById(R.id.btn_submit));
        pressDialog(add.getString(R.string.distribute));
        pressDialog(add.getString(R.string.string_back));
        waitFor(add::isFinishing);
        returnResult(reports, addIntent, add);

        View unfinished = ((FragmentActivity) reports).getSupportFragmentManager().getFragments().get(1).getView();
        View row = row(listOf(unfinished, 1), 0);
        assertTrue(texts(row), texts(row).contains("清理塌方"));
    }

    /** An archived event leaves 待办's pending tab for its done tab. */
    @Test
    public void archivedEventMovesToDone() throws Exception {
        post("event/report", "{\"eventId\":42,\"eventLevel\":1,\"eventName\":\"路面坑槽\",\"reason\":\"路面出现坑槽\","
                + "\"roadSectionCode\":\"X001-1\",\"mapAxis\":\"119.30,26.08\",\"perstion\":\"五四路\"}");
        MainActivity main = loginWithMenu(1007);
        EventApproveActivity backlog = show(clickFunction(main, 1007));
        row(rows(backlog, R.id.rv_recordlist, 1), 0).performClick();
        Activity detail = show(nextScreen(backlog));
        waitFor(() -> "路面出现坑槽".equals(((TextView) detail.findViewById(R.id.et_detail)).getText().toString()));
        click(detail.findViewById(R.id.tv_guidang));
        Activity archive = show(nextScreen(detail));
        ((EditText) archive.findViewById(R.id.et_detail)).setText("坑槽已修补");
        ((PhotoUploadView) archive.findViewById(R.id.puv_img)).setData(new ArrayList<>(Collections.singletonList(EventReportTest.photo())));
        click(archive.findViewById(R.id.btn_submit));
        pressDialog(archive.getString(R.string.ok));
        pressDialog(archive.getString(R.string.string_back));
        waitFor(archive::isFinishing);

        EventApproveActivity again = show(clickFunction(main, 1007));
        View done = again.getSupportFragmentManager().getFragments().get(1).getView();
        View row = row(listOf(done, 1), 0);
        assertTrue(texts(row), texts(row).contains("路面坑槽"));
        assertEquals(0, listOf(again.getSupportFragmentManager().getFragments().get(0).getView(), 0).getAdapter().getItemCount());
    }

    /** The list of one tab's page once it holds the given number of rows. */
    private static RecyclerView listOf(View page, int count) {
        return waitFor(() -> {
            RecyclerView rv = page.findViewById(R.id.rv_recordlist);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
    }
}
