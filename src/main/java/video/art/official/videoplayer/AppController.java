package video.art.official.videoplayer;

import android.app.Application;

/**
 * The application: gives the app-wide context and the flags VideoListActivity sets on leaving.
 */
public class AppController extends Application {
    private static AppController instance;
    public static int launchCount = 0;
    public static boolean needsRefresh = false;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
