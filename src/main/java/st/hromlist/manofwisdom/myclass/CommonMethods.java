package st.hromlist.manofwisdom.myclass;

public class CommonMethods {
    /** The current time in milliseconds. */
    public static long nowTime() {
        return System.currentTimeMillis();
    }
}
