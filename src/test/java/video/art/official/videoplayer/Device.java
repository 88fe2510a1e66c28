package video.art.official.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import device.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts videos into the host's external storage and joins the media store and MediaPlayer
 * stand-ins to them, as the device's media scanner would.
 */
public class Device {

    /**
     * Grants storage and registers the media store stand-in. FileProvider keeps the roots it first
     * read in a static cache, which outlives a test's storage folders: it is emptied.
     */
    public static void start() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Copies a file to external storage at the given relative path and returns the copy; the
     * MediaPlayer shadow gets its duration and the MediaMetadataRetriever shadow its frame size.
     */
    public static File put(File source, String path) throws IOException {
        File target = new File(Environment.getExternalStorageDirectory(), path);
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath());
        long[] probe = MediaStoreProvider.probe(target);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(target.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) probe[0], 0));
        ShadowMediaMetadataRetriever.addMetadata(target.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(probe[1]));
        ShadowMediaMetadataRetriever.addMetadata(target.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(probe[2]));
        return target;
    }

    /** Runs the main looper until the condition holds: scans and loads answer from other threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the activity's own Home lists the given number of albums, then lays them out. */
    public static RecyclerView albums(Activity activity, int count) throws InterruptedException {
        idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.album_recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = activity.findViewById(R.id.album_recyclerview);
        layout(list);
        return list;
    }

    /** Lays a list out on a 1080 x 1920 screen, so that its rows exist. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps a row of a list dialog, laid out so that its rows exist. */
    public static void choose(MaterialDialog dialog, int row) {
        layout(dialog.getRecyclerView());
        dialog.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** A small real video of the given seconds made by Debian's ffmpeg, cached under target/. */
    public static File video(int seconds, String size) throws Exception {
        File file = new File("target/test-videos/" + seconds + "s-" + size + ".mp4");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "testsrc=duration=" + seconds + ":size=" + size + ":rate=10", "-pix_fmt", "yuv420p",
                    file.getAbsolutePath()).inheritIO().start();
            process.waitFor();
        }
        return file;
    }
}
