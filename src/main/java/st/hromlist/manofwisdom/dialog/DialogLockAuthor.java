/*
 * Asks the user to confirm locking or unlocking an author, taking its wording from the fragment
 * tag. A Yes tap goes to the hosting context, which must implement LockedAuthorListener; Cancel
 * only closes the dialog.
 */
package st.hromlist.manofwisdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.manofwisdom.R;

public class DialogLockAuthor extends DialogFragment {
    public interface LockedAuthorListener {
        void onLockedAuthorDialogPositiveClick();
    }

    LockedAuthorListener lockedAuthorListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tag picks the wording: TAG_LOCKED_AUTHOR sets a title and a message,
        // TAG_UNLOCKED_AUTHOR only a title, and any other tag leaves just the buttons.
        String TAG = getTag();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        assert TAG != null;
        switch (TAG) {
            case "TAG_LOCKED_AUTHOR":
                builder.setTitle(R.string.dialog_label_locked_author)
                        .setMessage(R.string.dialog_message_locked_author);
                break;
            case "TAG_UNLOCKED_AUTHOR":
                builder.setTitle(R.string.dialog_label_unlocked_author);
                break;
        }

        // Yes fires the same callback for both tags, so the host has to know itself which case it
        // opened.
        builder.setPositiveButton(R.string.dialog_yes,
                        (dialog, id) -> lockedAuthorListener.onLockedAuthorDialogPositiveClick())
                .setNegativeButton(R.string.dialog_cancel, null);

        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checking the host at attach time fails as soon as the dialog is attached, with a message
        // naming the context, rather than at the first click.
        try {
            lockedAuthorListener = (LockedAuthorListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement LockedAuthorListener");
        }
    }
}
