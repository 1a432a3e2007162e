package st.hromlist.manofwisdom.ads;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

public class Yandex {
    /** Initialises the Yandex SDK, then calls the listener. */
    public static void init(Context context, InitializationListener listener) {
        MobileAds.initialize(context, listener);
    }
}
