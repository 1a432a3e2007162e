/*
 * Shows one quote with its author's name and portrait, with a Back button to close. The author and
 * text come from the two-argument constructor and are written to the saved state, so they survive
 * recreation, where the empty constructor is used. The portrait is found by matching the author
 * string against the first entry of each author in MainActivity.mainAuthorArray.
 */
package st.hromlist.manofwisdom.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import st.hromlist.manofwisdom.MainActivity;
import st.hromlist.manofwisdom.R;
import st.hromlist.manofwisdom.content.Author;
import st.hromlist.manofwisdom.databinding.DialogWisdomBinding;
import st.hromlist.manofwisdom.myclass.DecodeBitmap;

public class DialogWisdom extends DialogFragment {
    private final String WISDOM_AUTHOR = "WISDOM_AUTHOR";
    private final String WISDOM_CONTENT = "WISDOM_CONTENT";
    private DialogWisdomBinding binding;
    private String wisdomAuthor;
    private String wisdomContent;

    /**
     * Used when the dialog is recreated; the fields then stay null until onCreateDialog reads the
     * saved bundle.
     */
    public DialogWisdom() {
    }

    public DialogWisdom(String wisdomAuthor, String wisdomContent) {
        this.wisdomAuthor = wisdomAuthor;
        this.wisdomContent = wisdomContent;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the constructor values are gone, so the bundle written by
        // onSaveInstanceState refills them.
        if (savedInstanceState != null) {
            wisdomAuthor = savedInstanceState.getString(WISDOM_AUTHOR);
            wisdomContent = savedInstanceState.getString(WISDOM_CONTENT);
        }

        // The portrait is decoded as a square at the pixel size of the search photo dimension,
        // which keeps the bitmap no larger than needed.
        int imgSize = getResources().getDimensionPixelSize(R.dimen.item_recycler_photo_author_search);
        binding = DialogWisdomBinding.inflate(getLayoutInflater());
        binding.wisdomContent.setText(wisdomContent);
        binding.wisdomAuthor.setText(wisdomAuthor);
        // The image is clipped to its view outline, so the view's outline shape, not the bitmap's
        // edges, sets what is visible.
        binding.authorImage.setClipToOutline(true);
        binding.authorImage.setImageBitmap(DecodeBitmap.decodeSampledBitmapFromResource(getResources(), getImageId(wisdomAuthor),
                imgSize, imgSize));

        return new MaterialAlertDialogBuilder(requireActivity())
                .setView(binding.getRoot())
                .setNegativeButton(R.string.dialog_back, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(WISDOM_AUTHOR, wisdomAuthor);
        savedInstanceState.putString(WISDOM_CONTENT, wisdomContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the inflated views are not held after the view is destroyed.
        binding = null;
    }

    private int getImageId(String wisdomAuthor) {
        // Each author must have at least one entry, because get(0) is read without a check; the
        // first author whose first entry equals the name wins.
        for (Author author : MainActivity.mainAuthorArray) {
            String authorWisdom = author.getAuthorArray().get(0).getAuthorWisdom();
            if (authorWisdom.equals(wisdomAuthor)) {
                return author.getImageId();
            }
        }
        // With no match, a fixed drawable is used so the dialog always shows some portrait.
        return R.drawable.alexander_sergeevich_pushkin;
    }
}
