/*
 * Test helper that opens a player activity with a given intent, makes its surface available, then
 * steps the Robolectric clock. The constructor builds the screen to resumed and calls
 * surfaceCreated on each registered surface callback by hand, since no real surface exists under
 * Robolectric. It then idles so the start-up work runs. folder builds the extras a list tap sends,
 * and mediaPlayer, play, click and text are used by tests once the screen is built.
 */
package video.art.official.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.VideoItem;

import static org.robolectric.Shadows.shadowOf;

/** Starts a player screen with the extras the video list gives it, and plays the clock forward. */
public class Player {
    /**
     * Kept so tests can drive later lifecycle steps such as pause, stop or destroy.
     */
    final ActivityController<? extends Activity> controller;
    final Activity activity;

    Player(Class<? extends Activity> screen, Intent extras) {
        controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.SurfaceView);
        // Each callback the screen registered during setup is told that the surface now exists.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs what surfaceCreated posted, so playback has started before the constructor returns.
        ShadowLooper.idleMainLooper();
    }

    /** The extras of a tap on the first video of an album of the given files. */
    static Intent folder(int position, File... files) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (File file : files) {
            VideoItem video = new VideoItem();
            video.path = file.getAbsolutePath();
            video.name = file.getName();
            video.title = file.getName();
            // The parent folder's path stands for the album bucket.
            video.bucket = file.getParent();
            videos.add(video);
        }
        // group is "0" and type is "folder" here. Tests that need another type override it with
        // putExtra afterwards.
        return new Intent().putExtra("position", position).putExtra("group", "0").putExtra("type", "folder")
                .putExtra("Data", videos);
    }

    MediaPlayer mediaPlayer() throws Exception {
        // Reads a public field named mediaPlayer by reflection, so every screen must declare one.
        // get(null) works only because the field is static.
        return (MediaPlayer) activity.getClass().getField("mediaPlayer").get(null);
    }

    void play(int ms) {
        // Moves the main looper clock by ms and runs the timers due on the way, so play(1000)
        // moves playback about one second.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so posted UI updates land before asserts.
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
