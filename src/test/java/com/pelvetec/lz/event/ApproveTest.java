/*
 * Follows events through the backlog and the public report screens against the stub server. The
 * events come from the upload form, from post calls, or from extra accounts added with
 * StubServer.Account. open checks that a backlog tab holds the event's single row and the other
 * tab holds none, then opens its detail. buttons waits for the detail's bottom bar to show an
 * exact set of actions. listOf waits for a tab's list to reach a row count. The main test needs
 * its steps in order: report, dispatch, withdraw, feedback, and then read the flow, because each
 * step changes which tab and buttons the next step finds.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.approve.EventUploadListActivity;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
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

/**
 * 待办 (1007): an event reported through 事件上报 (1017) waits in the backlog; its detail offers 报送, 处理反馈 and 归档.
 * Dispatched (报送) to a handler the server lists, it is done and offers only 撤回; withdrawn, it is pending again; its
 * flow lists the dispatch, the withdraw and a 处理反馈 sent on it.
 */
public class ApproveTest extends EventTestBase {

    @Test
    public void reportedEventIsDispatchedWithdrawnAndFedBack() throws Exception {
        // Both the report menu and the backlog menu are enabled for the login.
        MainActivity main = loginWithMenu(1017, 1007);
        EventUploadListActivity reports = show(clickFunction(main, 1017));
        // The report list starts empty before the new report is made.
        rows(reports, R.id.rv_recordlist, 0);
        click(reports.findViewById(R.id.fab_add_event));
        EventUploadActivity upload = show(nextScreen(reports));
        // EventReportTest.fill fills the upload form. Its reason, 路面出现坑槽, is checked on the detail
        // below.
        EventReportTest.fill(upload);
        click(upload.findViewById(R.id.btn_submit));
        pressDialog(upload.getString(R.string.ok));
        // The success dialog's back button closes the upload screen; the wait below is for it to
        // finish.
        pressDialog(upload.getString(R.string.string_back));
        waitFor(upload::isFinishing);

        EventApproveActivity backlog = show(clickFunction(main, 1007));
        assertEquals(backlog.getString(R.string.function_daiban), ((TextView) backlog.findViewById(R.id.toolbar_title)).getText().toString());
        Activity detail = open(backlog, 0);
        buttons(detail, "报送 处理反馈 归档");
        // The detail shows the reason typed into the upload form.
        assertEquals("路面出现坑槽", ((TextView) detail.findViewById(R.id.et_detail)).getText().toString());
        click(detail.findViewById(R.id.tv_paifa));
        Intent dispatch = nextScreen(detail);
        // The dispatch button opens EventApprovePaiFaActivity.
        assertEquals(EventApprovePaiFaActivity.class.getName(), dispatch.getComponent().getClassName());
        Activity paiFa = show(dispatch);
        assertEquals("报送", ((TextView) paiFa.findViewById(R.id.toolbar_title)).getText().toString());

        // the handlers the server lists for the event: one node with one user
        server.seedValue("event/upwardAndDownPoewr", JsonParser.parseString("{\"nextNodeList\":[{\"nodeName\":\"城关镇\","
                + "\"flowKey\":\"event\",\"groupId\":3,\"nextAdminUserList\":[{\"id\":1,\"userAuthType\":1,\"displayName\":\"Zhang San\"}]}]}"));
        // The handler list is seeded just before the picker opens: one node with one user, so the
        // picker's lists have one row each.
        click(paiFa.findViewById(R.id.prl_paifa));
        Intent pickIntent = nextScreen(paiFa);
        Activity pick = show(pickIntent);
        // The picker is two-level: the node row is picked first, then the user row under it.
        click(row(rows(pick, R.id.rv_child, 1), 0));
        click(row(rows(pick, R.id.rv_child2, 1), 0));
        click(pick.findViewById(R.id.tv_paifa));
        // The picker's result is returned to the dispatch screen under the intent it was started
        // with.
        returnResult(paiFa, pickIntent, pick);
        // The picked handler is shown as the node name, a dash, and the user's display name.
        assertEquals("城关镇-Zhang San", ((TextView) paiFa.findViewById(R.id.tv_paifa_value)).getText().toString());
        ((EditText) paiFa.findViewById(R.id.et_detail)).setText("请尽快修补");
        click(paiFa.findViewById(R.id.btn_ok));
        // The confirm dialog's button is labelled 报送.
        pressDialog("报送");
        // The wait ends only when the latest dialog contains the success text.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报送成功"));
        pressDialog(paiFa.getString(R.string.string_back));
        waitFor(paiFa::isFinishing);

        // done: it offers only 撤回, which withdraws it from the handler ticked in the dialog
        Activity done = open(show(clickFunction(main, 1007)), 1);
        buttons(done, "撤回");
        click(done.findViewById(R.id.tv_chehui));
        // Waits until a dialog is showing with exactly one handler row, then returns its decor
        // view. Null keeps the wait going.
        View withdraw = waitFor(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            RecyclerView handlers = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.rv_obj);
            return handlers == null || handlers.getChildCount() != 1 ? null : dialog.getWindow().getDecorView();
        });
        CheckBox handler = ((RecyclerView) withdraw.findViewById(R.id.rv_obj)).getChildAt(0).findViewById(R.id.checkBox);
        assertEquals("Zhang San", handler.getText().toString());
        click(handler);
        ((EditText) withdraw.findViewById(R.id.et_remark)).setText("派错了");
        // btn_left is the dialog's confirm button, labelled 确定.
        assertEquals("确定", ((TextView) withdraw.findViewById(R.id.btn_left)).getText().toString());
        click(withdraw.findViewById(R.id.btn_left));
        // The withdraw closes the detail; the backlog is opened again afresh.
        waitFor(done::isFinishing);

        // pending again: a 处理反馈 sent on it, its flow lists the dispatch, the withdraw and the feedback
        Activity pending = open(show(clickFunction(main, 1007)), 0);
        buttons(pending, "报送 处理反馈 归档");
        click(pending.findViewById(R.id.tv_fankuichuli));
        Activity feedback = show(nextScreen(pending));
        ((EditText) feedback.findViewById(R.id.et_detail)).setText("已派人修补");
        click(feedback.findViewById(R.id.btn_submit));
        pressDialog(feedback.getString(R.string.ok));
        pressDialog(feedback.getString(R.string.string_back));
        waitFor(feedback::isFinishing);
        // After the feedback, the event is found in the done tab.
        Activity fed = open(show(clickFunction(main, 1007)), 1);
        // Waits until the show-all icon exists and is visible, then returns it.
        View all = waitFor(() -> fed.findViewById(R.id.iv_all) != null && fed.findViewById(R.id.iv_all).isShown() ? fed.findViewById(R.id.iv_all) : null);
        click(all);
        // The full flow must list three steps, in order: dispatch, withdraw, feedback.
        RecyclerView flow = rows(show(nextScreen(fed)), R.id.rv_flow, 3);
        String dispatched = texts(row(flow, 0)), withdrawn = texts(row(flow, 1)), fedBack = texts(row(flow, 2));
        // The dispatch step carries both the sender's and the handler's names and the remark typed
        // on the dispatch screen.
        assertTrue(dispatched, dispatched.contains("Li Si") && dispatched.contains("Zhang San") && dispatched.contains("请尽快修补"));
        assertTrue(withdrawn, withdrawn.contains("Zhang San") && withdrawn.contains("派错了"));
        // LocalDate.now().toString() is the ISO yyyy-MM-dd form, so the step must show today's
        // date in that form.
        assertTrue(fedBack, fedBack.contains("已派人修补") && fedBack.contains(java.time.LocalDate.now().toString()));
    }

    @Test
    public void publicReportShowsUnderPublicReports() throws Exception {
        // The public report is posted to the server before login, so the list has it from its
        // first load.
        post("event/common/add", "{\"eventId\":52,\"title\":\"路灯损坏\",\"areaName\":\"城关镇\",\"handleCount\":1}");
        MainActivity main = loginWithMenu(1019);
        Activity reports = show(clickFunction(main, 1019));
        // Menu 1019's screen carries the function_renwu title.
        assertEquals(reports.getString(R.string.function_renwu), ((TextView) reports.findViewById(R.id.toolbar_title)).getText().toString());
        View row = row(rows(reports, R.id.rv_recordlist, 1), 0);
        assertTrue(texts(row), texts(row).contains("路灯损坏"));

        row.performClick();
        Intent info = nextScreen(reports);
        // A public report row opens EventPublicApproveInfoActivity, not the backlog's detail.
        assertEquals(EventPublicApproveInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity detail = show(info);
        assertEquals("路灯损坏", ((TextView) detail.findViewById(R.id.tv_adress)).getText().toString());
        // The detail shows the posted area name.
        assertEquals("城关镇", ((TextView) detail.findViewById(R.id.tv_road_xiangzhen)).getText().toString());
    }

    /** A 总路长 (auth type 7) finds a public report in its first tab, the one of reports not yet dispatched. */
    @Test
    public void chiefSeesUndispatchedPublicReportInItsFirstTab() throws Exception {
        // Posted with status 2, the report the chief must find in the first tab.
        post("event/common/add", "{\"eventId\":53,\"title\":\"护栏倒伏\",\"areaName\":\"城关镇\",\"status\":2}");
        // A new account with auth type 7 and only menu 1019.
        server.addAccount(new StubServer.Account("zhaoliu", PASSWORD, 7, "Zhao Liu")).setMenu(Arrays.asList(1019));
        // Logs in through the login form, then keeps the main screen it leads to.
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
        // Instead of going through the picker screen, its result is delivered straight to the add
        // screen with request code 1008: one node and a list holding one user.
        NextNodeList node = new NextNodeList();
        node.setNodeName("乡道办");
        node.setGroupId(3);
        NextAdminUserList user = new NextAdminUserList();
        user.setId(1);
        user.setDisplayName("Zhang San");
        shadowOf(add).receiveResult(nextScreen(add), 1008, new Intent()
                .putExtra("object", node).putExtra("objectNode", new ArrayList<>(Collections.singletonList(user))));
        click(add.findViewById(R.id.prl_adress));
        // The location picker's result comes back the same way, with request code 1006 and a
        // latitude/longitude pair and a place name.
        shadowOf(add).receiveResult(nextScreen(add), 1006, new Intent().putExtra("latlng", "26.08,119.30").putExtra("name", "五四路"));
        ((EditText) add.findViewById(R.id.et_title)).setText("清理塌方");
        click(add.findViewById(R.id.btn_submit));
        // The add form's confirm dialog uses the distribute label.
        pressDialog(add.getString(R.string.distribute));
        pressDialog(add.getString(R.string.string_back));
        waitFor(add::isFinishing);
        // The add screen's result goes back to the reports screen under the intent that started
        // it.
        returnResult(reports, addIntent, add);

        // The second fragment of the reports screen, index 1, is the unfinished tab the new task
        // must appear in.
        View unfinished = ((FragmentActivity) reports).getSupportFragmentManager().getFragments().get(1).getView();
        View row = row(listOf(unfinished, 1), 0);
        assertTrue(texts(row), texts(row).contains("清理塌方"));
    }

    /** An archived event leaves 待办's pending tab for its done tab. */
    @Test
    public void archivedEventMovesToDone() throws Exception {
        // Puts the event straight into the backlog through a post, without the upload form.
        post("event/report", "{\"eventId\":42,\"eventLevel\":1,\"eventName\":\"路面坑槽\",\"reason\":\"路面出现坑槽\","
                + "\"roadSectionCode\":\"X001-1\",\"mapAxis\":\"119.30,26.08\",\"perstion\":\"五四路\"}");
        MainActivity main = loginWithMenu(1007);
        Activity detail = open(show(clickFunction(main, 1007)), 0);
        buttons(detail, "报送 处理反馈 归档");
        click(detail.findViewById(R.id.tv_guidang));
        Activity archive = show(nextScreen(detail));
        ((EditText) archive.findViewById(R.id.et_detail)).setText("坑槽已修补");
        ((PhotoUploadView) archive.findViewById(R.id.puv_img)).setData(new ArrayList<>(Collections.singletonList(EventReportTest.photo())));
        click(archive.findViewById(R.id.btn_submit));
        pressDialog(archive.getString(R.string.ok));
        pressDialog(archive.getString(R.string.string_back));
        waitFor(archive::isFinishing);

        // open with tab 1 asserts the event is the done tab's only row and that the pending tab is
        // empty.
        open(show(clickFunction(main, 1007)), 1);
    }

    /** Opens the event's detail from the backlog: the one row of the tab (0 pending, 1 done; none in the other), dated today. */
    private static Activity open(EventApproveActivity backlog, int tab) {
        // Waits for exactly one row in the tab and takes that row.
        View row = row(listOf(backlog.getSupportFragmentManager().getFragments().get(tab).getView(), 1), 0);
        // The row must name the event and carry today's date.
        assertTrue(texts(row), texts(row).contains("路面坑槽") && texts(row).contains(java.time.LocalDate.now().toString()));
        // 1 - tab picks the other tab: 0 gives 1 and 1 gives 0. That tab must be empty.
        assertEquals(0, listOf(backlog.getSupportFragmentManager().getFragments().get(1 - tab).getView(), 0).getAdapter().getItemCount());
        row.performClick();
        Intent info = nextScreen(backlog);
        // Rows open EventApproveInfoActivity.
        assertEquals(EventApproveInfoActivity.class.getName(), info.getComponent().getClassName());
        return show(info);
    }

    /** Waits for the detail's reply to leave its bottom bar showing just these buttons (their texts, in order). */
    private static void buttons(Activity detail, String shown) {
        waitFor(() -> {
            java.util.List<String> texts = new ArrayList<>();
            // The four action buttons, in a fixed order, so the joined text has a stable order.
            for (int id : new int[]{R.id.tv_paifa, R.id.tv_fankuichuli, R.id.tv_guidang, R.id.tv_chehui}) {
                // Only shown buttons count, so hidden actions do not appear in the joined text.
                if (detail.findViewById(id).isShown()) {
                    texts.add(((TextView) detail.findViewById(id)).getText().toString());
                }
            }
            // Joined with single spaces: "撤回" alone means only withdraw is shown, and "报送 处理反馈 归档"
            // means the three pending actions.
            return String.join(" ", texts).equals(shown);
        });
    }

    /** The list of one tab's page once it holds the given number of rows. */
    private static RecyclerView listOf(View page, int count) {
        return waitFor(() -> {
            RecyclerView rv = page.findViewById(R.id.rv_recordlist);
            // Returns null until the list exists, has an adapter and holds exactly count items;
            // null keeps waitFor waiting.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
        });
    }
}
