/*
 * Drives the notebook opened from the culvert browse form's toolbar. Each test opens it, waits for
 * its first page request, adds a note and leaves with back. It then checks what the server stored
 * and what the recent list shows once the result is handed back. A note is saved only on leaving
 * and only when something was typed. Editing an existing note leaves a single record rather than
 * adding one.
 */
package com.pelvetec.lz.info;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.culvert.browse.CulvertBrowseAddActivity;
import com.pelvetec.lz.main.activity.notebook.NotebookActivity;
import com.pelvetec.lz.main.activity.notebook.NotebookAddActivity;

import org.junit.Test;

/** The notebook, opened from a form's toolbar (the culvert browse form) while filling it in. */
public class NotebookTest extends InfoTestBase {

    private NotebookActivity openNotebook() {
        MainActivity main = login();
        // The form is started with a null second argument, and open then builds it from main's
        // next intent.
        CulvertBrowseAddActivity.start(main, null);
        CulvertBrowseAddActivity form = open(main);
        form.findViewById(R.id.toolbar_more).performClick();
        NotebookActivity notebook = open(form);
        // Waiting for the first page load means the recent list's later counts start from that
        // loaded state.
        waitFor(() -> server.requests().contains("noteBookApp/getUserIdPage"));
        return notebook;
    }

    @Test
    public void noteIsSavedOnLeavingAndListedAsRecent() {
        NotebookActivity notebook = openNotebook();
        notebook.findViewById(R.id.btn_add).performClick();
        NotebookAddActivity note = open(notebook);
        ((EditText) note.findViewById(R.id.et_title)).setText("K12+300 涵洞");
        ((EditText) note.findViewById(R.id.fdv_value).findViewById(R.id.et_detail)).setText("进口淤塞约三分之一");
        note.onBackPressed();
        waitFor(note::isFinishing);
        // The record's keys are fileName and conent, spelled as the server stores them.
        JsonObject saved = server.records("noteBookApp/").get(0);
        assertEquals("K12+300 涵洞", saved.get("fileName").getAsString());
        assertEquals("进口淤塞约三分之一", saved.get("conent").getAsString());

        // the server stamps the note with the time of its save; back on the notebook it is among the recent ones
        returnTo(notebook, note);
        RecyclerView recent = notebook.findViewById(R.id.rv_recent);
        waitFor(() -> recent.getAdapter().getItemCount() == 1);
        assertEquals("K12+300 涵洞", text(laidOut(recent).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void untouchedNewNoteIsNotSaved() {
        NotebookActivity notebook = openNotebook();
        notebook.findViewById(R.id.btn_add).performClick();
        NotebookAddActivity note = open(notebook);
        note.onBackPressed();
        waitFor(note::isFinishing);
        // Leaving an empty new note sends no insert request at all.
        assertEquals(false, server.requests().contains("noteBookApp/insert"));
    }

    @Test
    public void editedNoteReplacesTheSavedOne() {
        NotebookActivity notebook = openNotebook();
        notebook.findViewById(R.id.btn_add).performClick();
        NotebookAddActivity note = open(notebook);
        ((EditText) note.findViewById(R.id.et_title)).setText("K12+300 涵洞");
        note.onBackPressed();
        waitFor(note::isFinishing);
        returnTo(notebook, note);
        RecyclerView recent = notebook.findViewById(R.id.rv_recent);
        waitFor(() -> recent.getAdapter().getItemCount() == 1);

        // Tapping the row's item_content opens NotebookAddActivity again, this time on the saved
        // note.
        laidOut(recent).getChildAt(0).findViewById(R.id.item_content).performClick();
        NotebookAddActivity edit = open(notebook);
        ((EditText) edit.findViewById(R.id.et_title)).setText("K12+300 涵洞 已清淤");
        edit.onBackPressed();
        waitFor(edit::isFinishing);
        returnTo(notebook, edit);
        // The wait repeats until the reloaded row carries the new title, not just until a row
        // exists.
        waitFor(() -> recent.getAdapter().getItemCount() == 1
                && "K12+300 涵洞 已清淤".equals(text(laidOut(recent).getChildAt(0), R.id.tv_title)));
        // The edit leaves exactly one record under noteBookApp/.
        assertEquals(1, server.records("noteBookApp/").size());
    }
}
