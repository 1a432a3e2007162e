/*
 * Confirms resetting the settings and, on Yes, calls onDialogPositiveClick on the host context,
 * which must implement NoticeDialogListener.
 */
package st.hromlist.manofwisdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.manofwisdom.R;

public class DialogResetSettings extends DialogFragment {
    // Использование интерфейса для передачи результата вызывающей деятельности
    public interface NoticeDialogListener {
        void onDialogPositiveClick();
    }

    private NoticeDialogListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Cancel has a null listener, so it only dismisses the dialog and the host hears nothing.
        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.dialog_reset_settings_title)
                .setPositiveButton(R.string.dialog_yes, (dialog, id) -> mListener.onDialogPositiveClick())
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host without the interface fails at attach time with a message naming the context,
            // not when Yes is tapped.
            mListener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }
}
