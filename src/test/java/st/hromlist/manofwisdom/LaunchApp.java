/*
 * Launches MainActivity the way the app's host would, first running the androidx startup provider,
 * and prints the activity title and then every row of the quote list and the notes list. Quote
 * rows print through Wisdom.toString, so each one shows its author on a second line.
 */
package st.hromlist.manofwisdom;

import android.widget.ListView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host would and prints what the main screen shows: mvn test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        // Runs the initializers that androidx startup finds in the manifest before the activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        for (int list : new int[] {R.id.wisdom_list, R.id.note_list}) {
            ListView view = activity.findViewById(list);
            for (int i = 0; i < view.getCount(); i++) {
                System.out.println(view.getItemAtPosition(i));
            }
        }
    }
}
