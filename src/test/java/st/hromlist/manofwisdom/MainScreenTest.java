/*
 * Checks that a tapped quote opens a dialog with its text, author and picture, that this dialog
 * survives recreation, and that bitmap sampling keeps both sides of the decoded image at or above
 * the requested size.
 */
package st.hromlist.manofwisdom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import st.hromlist.manofwisdom.myclass.DecodeBitmap;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * show commits the fragment asynchronously, so the looper is idled before the tag lookup;
     * requireDialog throws if the fragment has no dialog.
     */
    static Dialog dialog(MainActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    /**
     * The first pixel's colour tells which author's picture was decoded into the image view.
     */
    private static void assertWisdom(MainActivity activity, String content, String author, int imageColor) {
        Dialog dialog = dialog(activity, "TAG_WISDOM");
        assertEquals(content, ((TextView) dialog.findViewById(R.id.wisdom_content)).getText().toString());
        assertEquals(author, ((TextView) dialog.findViewById(R.id.wisdom_author)).getText().toString());
        ImageView image = dialog.findViewById(R.id.author_image);
        assertEquals(imageColor, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tappedQuoteShowsItsAuthorAndPicture() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView wisdoms = controller.get().findViewById(R.id.wisdom_list);
        // Five quotes across all authors, in the flat order MainActivity builds.
        assertEquals(5, wisdoms.getCount());

        wisdoms.performItemClick(null, 1, 1);
        assertWisdom(controller.get(), "Inspiration is needed in geometry as much as in poetry.",
                "Alexander Sergeevich Pushkin", 0xff8d5a2b);
        ((AlertDialog) dialog(controller.get(), "TAG_WISDOM")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        wisdoms.performItemClick(null, 3, 3);
        assertWisdom(controller.get(), "There is no greatness where there is no simplicity.",
                "Leo Nikolayevich Tolstoy", 0xff2e7d32);

        // After recreation the dialog fragment is restored and must still show the same quote,
        // author and picture.
        controller.recreate();
        assertWisdom(controller.get(), "There is no greatness where there is no simplicity.",
                "Leo Nikolayevich Tolstoy", 0xff2e7d32);
    }

    @Test
    public void decodeKeepsBothSidesAtLeastTheRequestedSize() {
        // The pictures are 256 pixels square.
        int[][] requestedAndDecoded = {{96, 96, 128}, {128, 128, 128}, {129, 60, 256}, {60, 129, 256}, {64, 10, 64}};
        // Halving stops once a side would drop below its request: 96 by 96 takes 256 to 128, since
        // 64 would be too small; 129 by 60 stays at 256, since 128 is under 129; 64 by 10 halves
        // twice to 64.
        for (int[] sizes : requestedAndDecoded) {
            Bitmap bitmap = DecodeBitmap.decodeSampledBitmapFromResource(RuntimeEnvironment.getApplication().getResources(),
                    R.drawable.alexander_sergeevich_pushkin, sizes[0], sizes[1]);
            assertEquals(sizes[2], bitmap.getWidth());
        }
    }
}
