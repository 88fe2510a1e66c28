/*
 * Runs one media-store query on a new background thread, building a VideoItem per row and grouping
 * the items by folder display name into a MediaData. A Handler on the main looper then delivers
 * that MediaData to the callback. Each load call starts its own thread, and nothing cancels it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the media store's files of one media type off the main thread and hands the result to
 * the callback on the main thread.
 */
public class MediaLoadTask {
    /**
     * The read order in query depends on these positions: 0 is _data and 8 is date_added.
     * Reordering this array means reindexing every cursor read.
     */
    private static final String[] COLUMNS = {"_data", "title", "_display_name", "bucket_id",
            "bucket_display_name", "width", "height", "duration", "date_added"};
    private final Context context;
    private final int mediaType;

    public MediaLoadTask(Context context, int mediaType) {
        // The application context is kept so the background thread holds no Activity.
        this.context = context.getApplicationContext();
        this.mediaType = mediaType;
    }

    public void load(final Callbacks.Callback callback) {
        // Bound to the main looper, not the caller's, so onResult runs on the main thread even
        // when load is called from another thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaData data = query();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(data);
                    }
                });
            }
        }).start();
    }

    MediaData query() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        HashMap<String, List<VideoItem>> folders = new HashMap<>();
        // Keeps only rows whose media_type equals the given type, sorted by display name in
        // ascending order; videos and each folder list keep that order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                COLUMNS, MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                new String[]{String.valueOf(mediaType)}, "_display_name ASC");
        // A null cursor yields a MediaData with no videos and no folders.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.path = cursor.getString(0);
                video.title = cursor.getString(1);
                video.name = cursor.getString(2);
                video.fileName = video.name;
                video.bucket = cursor.getString(3);
                video.folderTitle = cursor.getString(4);
                video.location = video.path;
                video.thumbnailPath = video.path;
                video.width = cursor.getInt(5);
                video.height = cursor.getInt(6);
                // Stored as the decimal text of the millisecond value; a null column reads as 0,
                // giving "0".
                video.duration = String.valueOf(cursor.getLong(7));
                video.dateAdded = cursor.getLong(8);
                // The play count comes from preferences under "frequency" plus the path, one key
                // per file.
                video.frequency = PrefUtils.getIntAlt(context, "frequency" + video.path);
                video.viewType = 1;
                videos.add(video);
                // Keys are display names, not bucket ids, so /a/Trip/x.mp4 and /b/Trip/y.mp4 both
                // go into the single "Trip" list.
                List<VideoItem> folder = folders.get(video.folderTitle);
                if (folder == null) {
                    folder = new ArrayList<>();
                    folders.put(video.folderTitle, folder);
                }
                folder.add(video);
            }
            cursor.close();
        }
        return new MediaData(videos, folders);
    }
}
