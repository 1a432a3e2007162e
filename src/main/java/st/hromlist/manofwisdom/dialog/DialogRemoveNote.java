/*
 * Confirms removing a note whose list position travels in the fragment tag as a decimal string. On
 * Yes it passes that position to the host, which must implement RemoveNoteListener.
 */
package st.hromlist.manofwisdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.manofwisdom.R;

public class DialogRemoveNote extends DialogFragment {
    public interface RemoveNoteListener {
        void onRemoveNoteDialogPositiveClick(int positionItem);
    }

    RemoveNoteListener removeNoteListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tag must be a plain integer such as "3"; a null or non-numeric tag makes parseInt
        // throw NumberFormatException while the dialog is being created.
        int positionItem = Integer.parseInt(getTag());

        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.dialog_remove_note)
                .setPositiveButton(R.string.dialog_yes, (dialog, id) -> removeNoteListener.onRemoveNoteDialogPositiveClick(positionItem))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host is checked at attach time, before any button can be pressed.
            removeNoteListener = (RemoveNoteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement RemoveNoteListener");
        }
    }
}
