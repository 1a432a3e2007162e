/*
 * Holds one quote and its author's name; the quote list in MainActivity shows each one through
 * toString.
 */
package st.hromlist.manofwisdom.content;

import androidx.annotation.NonNull;

/** One quote and the name of its author as shown. */
public class Wisdom {
    private final String authorWisdom;
    private final String contentWisdom;

    public Wisdom(String authorWisdom, String contentWisdom) {
        this.authorWisdom = authorWisdom;
        this.contentWisdom = contentWisdom;
    }

    public String getAuthorWisdom() {
        return authorWisdom;
    }

    public String getContentWisdom() {
        return contentWisdom;
    }

    @NonNull
    @Override
    public String toString() {
        // Row text with the quote first and the author on its own line after a dash, for example
        // the quote followed by "— Leo Nikolayevich Tolstoy".
        return contentWisdom + "\n— " + authorWisdom;
    }
}
