package st.hromlist.manofwisdom.myclass;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsApp {
    /** The app's settings; resetting the settings clears all of them. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
