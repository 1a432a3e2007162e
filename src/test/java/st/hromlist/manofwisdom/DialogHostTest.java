/*
 * Drives MainActivity's dialogs the way a user would: a long press or tap opens a dialog, a button
 * on it is pressed, and the list or a later tap shows the result. Notes are added through the real
 * field and button so they pass through the same trim and save path, and recreation checks what
 * was stored in preferences.
 */
package st.hromlist.manofwisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static st.hromlist.manofwisdom.MainScreenTest.dialog;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DialogHostTest {
    /**
     * setup creates, starts and resumes the activity before each test.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    /**
     * The dialog delivers a button press through the main looper, so idling lets the host callback
     * and the dismissal run before the next step.
     */
    private void answer(String tag, int button) {
        ((AlertDialog) dialog(controller.get(), tag)).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through the click listener set in onCreate; the null view is unused by that listener.
     */
    private void tapQuote(int position) {
        ((ListView) controller.get().findViewById(R.id.wisdom_list)).performItemClick(null, position, position);
    }

    /**
     * Calls the long-press listener directly and expects the author to be unlocked, so its dialog
     * carries TAG_UNLOCKED_AUTHOR; Yes then locks the author.
     */
    private void lockAuthorOfQuote(int position) {
        ListView wisdoms = controller.get().findViewById(R.id.wisdom_list);
        wisdoms.getOnItemLongClickListener().onItemLongClick(wisdoms, null, position, position);
        answer("TAG_UNLOCKED_AUTHOR", DialogInterface.BUTTON_POSITIVE);
    }

    private void addNote(String note) {
        ((EditText) controller.get().findViewById(R.id.note_text)).setText(note);
        controller.get().findViewById(R.id.note_add).performClick();
    }

    /**
     * Compares the note rows in order and requires the count to match exactly.
     */
    private void assertNotes(String... notes) {
        ListView list = controller.get().findViewById(R.id.note_list);
        assertEquals(notes.length, list.getCount());
        for (int i = 0; i < notes.length; i++) {
            assertEquals(notes[i], list.getItemAtPosition(i));
        }
    }

    @Test
    public void lockedAuthorOpensAgainOnlyAfterYes() {
        lockAuthorOfQuote(0);
        tapQuote(1);
        assertEquals(controller.get().getString(R.string.dialog_message_locked_author), ((TextView)
                dialog(controller.get(), "TAG_LOCKED_AUTHOR").findViewById(android.R.id.message)).getText().toString());
        answer("TAG_LOCKED_AUTHOR", DialogInterface.BUTTON_NEGATIVE);
        tapQuote(2);
        answer("TAG_WISDOM", DialogInterface.BUTTON_NEGATIVE);
        tapQuote(1);
        answer("TAG_LOCKED_AUTHOR", DialogInterface.BUTTON_POSITIVE);
        tapQuote(1);
        assertNotNull(dialog(controller.get(), "TAG_WISDOM"));
    }

    @Test
    public void removedNoteIsGoneAndTheOthersStay() {
        addNote("milk");
        addNote("bread");
        addNote("tea");
        ListView notes = controller.get().findViewById(R.id.note_list);
        notes.getOnItemLongClickListener().onItemLongClick(notes, null, 1, 1);
        answer("1", DialogInterface.BUTTON_POSITIVE);
        assertNotes("milk", "tea");
        controller.recreate();
        assertNotes("milk", "tea");
    }

    @Test
    public void resetSettingsUnlocksAuthorsAndKeepsNotes() {
        addNote("milk");
        lockAuthorOfQuote(3);
        RoboMenu menu = new RoboMenu(controller.get());
        controller.get().onCreateOptionsMenu(menu);
        controller.get().onOptionsItemSelected(menu.getItem(0));
        answer("TAG_RESET_SETTINGS", DialogInterface.BUTTON_POSITIVE);
        tapQuote(3);
        assertNotNull(dialog(controller.get(), "TAG_WISDOM"));
        controller.recreate();
        assertNotes("milk");
    }
}
