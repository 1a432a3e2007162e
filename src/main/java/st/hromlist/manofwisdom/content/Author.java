/*
 * Pairs an author's image resource id with that author's quotes; MainActivity keeps one per author
 * in its static list.
 */
package st.hromlist.manofwisdom.content;

import java.util.List;

/** An author's picture and quotes. */
public class Author {
    private final int imageId;
    private final List<Wisdom> authorArray;

    public Author(int imageId, List<Wisdom> authorArray) {
        this.imageId = imageId;
        this.authorArray = authorArray;
    }

    public int getImageId() {
        return imageId;
    }

    public List<Wisdom> getAuthorArray() {
        return authorArray;
    }
}
