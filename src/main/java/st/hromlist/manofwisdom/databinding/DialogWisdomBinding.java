/*
 * Inflates the dialog_wisdom layout once and looks up its image and two text views, so callers
 * reach them as fields and take the root view from getRoot.
 */
package st.hromlist.manofwisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import st.hromlist.manofwisdom.R;

/** View binding for dialog_wisdom, written by hand as no binding generator runs here. */
public final class DialogWisdomBinding {
    private final View rootView;
    public final ImageView authorImage;
    public final TextView wisdomAuthor;
    public final TextView wisdomContent;

    private DialogWisdomBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once here; findViewById gives null for any id the layout lacks.
        authorImage = rootView.findViewById(R.id.author_image);
        wisdomAuthor = rootView.findViewById(R.id.wisdom_author);
        wisdomContent = rootView.findViewById(R.id.wisdom_content);
    }

    public static DialogWisdomBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is returned detached, and the layout_ attributes on the
        // layout's root element are not applied.
        return new DialogWisdomBinding(inflater.inflate(R.layout.dialog_wisdom, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
