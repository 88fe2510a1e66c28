package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The one switch behind every ad, the network check and the store link of "More apps".
 */
public class AdHelper {
    /** Nothing in the app turns ads on. */
    public static boolean adsEnabled = false;
    public static String moreAppsUrl = "market://search?q=video.art.official";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAdUnitId(Context context, String key) {
        return key;
    }
}
