/*
 * Adds notes through the list and form screens and checks the listed title, the created date
 * format, the copy button and the details dialog. It also checks the resend path after a refused
 * or lost save. fill types a title and body without saving, and add also saves and expects the
 * note list again.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenrarex.mypassword.Activity.AddNoteActivity;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.NoteListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NotesTest extends AppTestBase {

    static AddNoteActivity fill(NoteListActivity list, String title, String note) {
        AddNoteActivity form = open(list, R.id.add_fab, AddNoteActivity.class);
        type(form, R.id.txt_title, title);
        type(form, R.id.txt_Notes, note);
        return form;
    }

    static NoteListActivity add(NoteListActivity list, String title, String note) {
        fill(list, title, note).findViewById(R.id.btn_Add_Note).performClick();
        return next(NoteListActivity.class);
    }

    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void addedNotesAreListedWithDatesCopiedAndShown() {
        NoteListActivity list = open(signInToDashboard(), R.id.btn_notes, NoteListActivity.class);
        list = add(list, "Wifi", "router key 42");
        list = add(list, "Locker", "code 1979");

        // Row 1 must hold the second note added, so rows keep the order in which notes were added.
        View second = row(list, R.id.note_recycler_view, 1);
        assertEquals("Locker", shown(second, R.id.noteTitle));
        // The created date must have four digits, a dash, two digits, a dash, two digits, a space,
        // two digits, a colon and two digits; the first row is only checked for its year prefix.
        assertTrue(shown(second, R.id.created_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(shown(row(list, R.id.note_recycler_view, 0), R.id.created_date).matches("\\d{4}-.+"));

        // The row's copy button copies the note body, not its title.
        second.findViewById(R.id.copy).performClick();
        assertEquals("code 1979", clip());

        row(list, R.id.note_recycler_view, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wifi", shown(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals("router key 42", shown(dialog.getWindow().getDecorView(), R.id.discription));
        // The cross button must close the dialog.
        dialog.findViewById(R.id.cross).performClick();
        assertFalse(dialog.isShowing());

        list.onBackPressed();
        next(DashboardActivity.class);
    }

    @Test
    public void refusedOrLostNoteSaysWhyAndIsSentAgain() {
        AddNoteActivity form = fill(open(signInToDashboard(), R.id.btn_notes, NoteListActivity.class), "Wifi", "router key");
        sendRefusedLostAndAgain(form, R.id.btn_Add_Note, "Session_token", "/api/v1/notes/addnote");
        next(NoteListActivity.class);
    }
}
