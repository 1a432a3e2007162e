/*
 * Builds a quote list from three resource arrays that line up by index, keeps a second list of the
 * user's own notes, and answers the lock, remove-note and reset dialogs it opens. Tapping a quote
 * opens it unless its author is locked, in which case the lock dialog appears instead. A long
 * press always opens the lock dialog, and its Yes flips the author's flag in the settings
 * preferences. Notes live in their own "notes" preferences file as one newline-joined string, so a
 * reset leaves them alone. The author being acted on is held in selectedAuthor from opening a
 * dialog until its callback, and survives recreation through the saved state.
 */
package st.hromlist.manofwisdom;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import st.hromlist.manofwisdom.ads.AppOpenApplication;
import st.hromlist.manofwisdom.ads.Platform;
import st.hromlist.manofwisdom.content.Author;
import st.hromlist.manofwisdom.content.Wisdom;
import st.hromlist.manofwisdom.dialog.DialogLockAuthor;
import st.hromlist.manofwisdom.dialog.DialogRemoveNote;
import st.hromlist.manofwisdom.dialog.DialogResetSettings;
import st.hromlist.manofwisdom.dialog.DialogWisdom;
import st.hromlist.manofwisdom.myclass.SettingsApp;

/**
 * Lists the quotes of every author and the user's notes. Hosts the confirmation dialogs.
 */
public class MainActivity extends AppCompatActivity implements DialogLockAuthor.LockedAuthorListener,
        DialogRemoveNote.RemoveNoteListener, DialogResetSettings.NoticeDialogListener {
    /**
     * Static and replaced on every onCreate, so it holds the authors of the most recently created
     * instance, one per author_names entry and in the same order.
     */
    public static List<Author> mainAuthorArray = new ArrayList<>();
    /**
     * Joined with the author's display name, so each author gets its own boolean flag in the
     * settings file.
     */
    private static final String KEY_LOCKED_AUTHOR = "KEY_LOCKED_AUTHOR_";
    private static final String KEY_NOTES = "KEY_NOTES";
    /**
     * Bundle key that carries selectedAuthor across recreation, so a lock dialog answered after a
     * rotation still knows its author.
     */
    private static final String SELECTED_AUTHOR = "SELECTED_AUTHOR";
    /**
     * Every quote of every author in resource order, which is also the row order, so click
     * positions index straight into it.
     */
    private final List<Wisdom> wisdoms = new ArrayList<>();
    private List<String> notes;
    private ArrayAdapter<String> notesAdapter;
    private String selectedAuthor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            selectedAuthor = savedInstanceState.getString(SELECTED_AUTHOR);
        }

        Resources resources = getResources();
        String[] names = resources.getStringArray(R.array.author_names);
        TypedArray images = resources.obtainTypedArray(R.array.author_images);
        TypedArray authorWisdoms = resources.obtainTypedArray(R.array.author_wisdoms);
        mainAuthorArray = new ArrayList<>();
        // Entry i of author_images and author_wisdoms belongs to names[i], and each author_wisdoms
        // entry holds the id of that author's own string array.
        for (int i = 0; i < names.length; i++) {
            List<Wisdom> authorArray = new ArrayList<>();
            for (String content : resources.getStringArray(authorWisdoms.getResourceId(i, 0))) {
                // The author's name is both the name shown under the quote and the key for the
                // lock flag.
                authorArray.add(new Wisdom(names[i], content));
            }
            wisdoms.addAll(authorArray);
            mainAuthorArray.add(new Author(images.getResourceId(i, 0), authorArray));
        }
        // The resource ids have already been read out, so the typed arrays can be handed back.
        images.recycle();
        authorWisdoms.recycle();

        ListView wisdomList = findViewById(R.id.wisdom_list);
        wisdomList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wisdoms));
        wisdomList.setOnItemClickListener((parent, view, position, id) -> {
            Wisdom wisdom = wisdoms.get(position);
            if (isLocked(wisdom.getAuthorWisdom())) {
                showLockAuthor(wisdom.getAuthorWisdom());
            } else {
                new DialogWisdom(wisdom.getAuthorWisdom(), wisdom.getContentWisdom())
                        .show(getSupportFragmentManager(), "TAG_WISDOM");
            }
        });
        wisdomList.setOnItemLongClickListener((parent, view, position, id) -> {
            showLockAuthor(wisdoms.get(position).getAuthorWisdom());
            return true;
        });

        // An empty stored string splits into no entries, so a first launch starts with an empty
        // list rather than one blank row.
        notes = new ArrayList<>(Arrays.asList(TextUtils.split(getNotes().getString(KEY_NOTES, ""), "\n")));
        notesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notes);
        ListView noteList = findViewById(R.id.note_list);
        noteList.setAdapter(notesAdapter);
        noteList.setOnItemLongClickListener((parent, view, position, id) -> {
            // The row position is used as the fragment tag, and the same position comes back as an
            // int in onRemoveNoteDialogPositiveClick.
            new DialogRemoveNote().show(getSupportFragmentManager(), String.valueOf(position));
            return true;
        });
        EditText noteText = findViewById(R.id.note_text);
        findViewById(R.id.note_add).setOnClickListener(v -> {
            String note = noteText.getText().toString().trim();
            // Input that is blank or only whitespace adds nothing; otherwise the field is cleared
            // and the list is saved.
            if (!note.isEmpty()) {
                notes.add(note);
                noteText.setText("");
                saveNotes();
            }
        });

        AppOpenApplication.isLoadAds = true;
        // Any value other than 2, including the default 0, loads through the AdMob manager.
        if (Platform.appOpen == 2) {
            AppOpenApplication.appOpenAdManagerYandex.loadAd(this);
        } else {
            AppOpenApplication.appOpenAdManagerAdMob.loadAd(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SELECTED_AUTHOR, selectedAuthor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.reset_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The menu holds only the one reset item added above, so the selected item is not checked.
        new DialogResetSettings().show(getSupportFragmentManager(), "TAG_RESET_SETTINGS");
        return true;
    }

    private boolean isLocked(String author) {
        return SettingsApp.getPreferences(this).getBoolean(KEY_LOCKED_AUTHOR + author, false);
    }

    private void showLockAuthor(String author) {
        selectedAuthor = author;
        // The tag records whether the author was locked when asked; the tests use it to find the
        // dialog.
        new DialogLockAuthor().show(getSupportFragmentManager(),
                isLocked(author) ? "TAG_LOCKED_AUTHOR" : "TAG_UNLOCKED_AUTHOR");
    }

    @Override
    public void onLockedAuthorDialogPositiveClick() {
        // Flips the flag rather than setting it, reading it again at click time, so Yes locks an
        // unlocked author and unlocks a locked one.
        SettingsApp.getPreferences(this).edit()
                .putBoolean(KEY_LOCKED_AUTHOR + selectedAuthor, !isLocked(selectedAuthor)).apply();
    }

    private SharedPreferences getNotes() {
        return getSharedPreferences("notes", MODE_PRIVATE);
    }

    private void saveNotes() {
        // Refreshes the list, then stores all notes joined by newlines, the form that onCreate
        // splits back.
        notesAdapter.notifyDataSetChanged();
        getNotes().edit().putString(KEY_NOTES, TextUtils.join("\n", notes)).apply();
    }

    @Override
    public void onRemoveNoteDialogPositiveClick(int positionItem) {
        notes.remove(positionItem);
        saveNotes();
    }

    @Override
    public void onDialogPositiveClick() {
        // Clears only the settings file, so every author becomes unlocked while the notes in their
        // own file stay.
        SettingsApp.getPreferences(this).edit().clear().apply();
    }
}
