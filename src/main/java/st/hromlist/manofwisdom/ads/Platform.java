package st.hromlist.manofwisdom.ads;

/**
 * The ad network selected for app open ads: 0 AdMob, 2 Yandex.
 */
public class Platform {
    public static int appOpen = 0;

    public static void setPlatformAppOpen(int platform) {
        appOpen = platform;
    }
}
