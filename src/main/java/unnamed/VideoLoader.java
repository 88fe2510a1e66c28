/*
 * Queries the MediaStore for videos on external storage and turns each row into a VideoItem. It
 * keeps only videos inside user-selected folders that are not hidden, and returns them sorted by
 * file name. The selected folders come from a JSON list stored through PrefUtils.setPaths, and
 * each folder's hidden state from a PrefUtils string that defaults to "0". Each row also triggers
 * a thumbnail lookup. Static comparators let callers re-sort the list by size, duration, type,
 * date, name, folder or resolution.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class VideoLoader {

    /**
     * Largest first; every size must be a numeric string for Long.parseLong.
     */
    public static Comparator<VideoItem> bySizeDesc = new Comparator<VideoItem>() {

        public int compare(VideoItem video1, VideoItem video2) {
            return Long.compare(Long.parseLong(video2.size), Long.parseLong(video1.size));
        }
    };
    /**
     * Path of the Video_Cutter folder on external storage, fixed when the class loads.
     */
    public static final String videoFolder = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";
    /**
     * Declared after videoFolder so that static initialisation has already computed that path.
     */
    public final static String folderHash = hashString(videoFolder);
    PermissionHelper permissionHelper;
    VideoItem currentVideo;
    Gson gson = new Gson();
    Context context;
    Boolean storagePermitted = false;
    /**
     * Folder path prefixes loaded from PrefUtils.getPaths; while the list is empty, loadVideos
     * keeps no video.
     */
    ArrayList<String> selectedPaths = new ArrayList();
    ArrayList<String> ignoredPaths = new ArrayList();
    /**
     * Type token for List<String>, passed to gson.fromJson when reading the stored selected paths.
     */
    Type listType = new TypeToken<List<String>>() {
    }.getType();
    public static Comparator<VideoItem> byDurationDesc = new Comparator<VideoItem>() {

        public int compare(VideoItem video1, VideoItem video2) {
            // Longest first, by subtracting the two int durations.
            return video2.durationMs - video1.durationMs;
        }
    };
    /**
     * Mime type descending, ignoring case.
     */
    public static Comparator<VideoItem> byMimeTypeDesc = new Comparator<VideoItem>() {

        public int compare(VideoItem video1, VideoItem video2) {
            return video2.mimeType.compareToIgnoreCase(video1.mimeType);
        }
    };
    /**
     * Newest first. Compares dateAdded directly rather than subtracting, so large long values cannot wrap.
     */
    public static Comparator<VideoItem> byDateModifiedDesc = new Comparator<VideoItem>() {

        public int compare(VideoItem video1, VideoItem video2) {
            if (video1.dateAdded > video2.dateAdded)
                return -1;
            else if (video1.dateAdded < video2.dateAdded)
                return 1;
            else
                return 0;
        }
    };
    public static Comparator<VideoItem> byFileName = new Comparator<VideoItem>() {

        public int compare(VideoItem video1, VideoItem video2) {
            return video1.fileName.compareToIgnoreCase(video2.fileName);
        }
    };
    public static Comparator<VideoItem> byBucketName = new Comparator<VideoItem>() {
        public int compare(VideoItem video1, VideoItem video2) {
            return video1.folderTitle.compareToIgnoreCase(video2.folderTitle);
        }
    };
    public static Comparator<VideoItem> byResolutionDesc = new Comparator<VideoItem>() {
        public int compare(VideoItem video1, VideoItem video2) {

            Log.e("sortingresolution", String.valueOf((video2.width * video2.height) - (video1.width * video1.height)));

            // Largest pixel count first: with video1 at 1280x720 and video2 at 1920x1080, 2073600
            // - 921600 = 1152000 is positive, so video1 sorts after video2.
            return (video2.width * video2.height) - (video1.width * video1.height);
        }

    };


    public void loadSelectedPaths() {
        // An empty string means nothing was saved, so the current list is kept.
        if (!PrefUtils.getPaths(context).equals("")) {
            // Gson builds an ArrayList for a List type token, and the cast relies on that.
            selectedPaths = (ArrayList) gson.fromJson(PrefUtils.getPaths(context), listType);
        }
    }

    public VideoLoader(Context context) {

        this.context = context;

    }

    public static String hashString(String string) {
        // Lower-cases first, so strings differing only in case give the same hash; the result is
        // String.hashCode as decimal text and can be negative.
        return String.valueOf(string.toLowerCase().hashCode());
    }

    public ArrayList<VideoItem> loadVideos() {
        permissionHelper = new PermissionHelper(context);
        storagePermitted = permissionHelper.isGranted();

        ArrayList<VideoItem> temp = new ArrayList();
        // The query asks the MediaStore to order rows by display name; the list is sorted again by
        // file name before returning.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "bucket_id", "_id", "_size", "datetaken", "resolution", "height", "width", "title", "duration", "title", "mime_type", "_display_name"}, null, null, MediaStore.Video.VideoColumns.DISPLAY_NAME + " ASC");
        ArrayList<String> tempListIgnored = new ArrayList();
        // Reloads the selected folders on each call, so paths saved since construction are picked
        // up.
        loadSelectedPaths();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Any exception while reading a row, such as a null or non-numeric id, skips only
                // that row.
                try {


                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String bucket = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mimetype = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String _displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String videoSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    // Runs one thumbnail query per row, so loading cost grows with the number of
                    // videos.
                    String pathThumb = getThumbnailPath(Long.parseLong(videoId));
                    long dateLong = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    int videoHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int videoWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));

                    currentVideo = new VideoItem();


                    Log.d("TAG", "getAllVideo: " + data);

                    currentVideo.path = data;
                    currentVideo.fileName = _displayName;
                    currentVideo.durationMs = duration;
                    currentVideo.bucket = bucket;
                    currentVideo.thumbnailPath = pathThumb;
                    currentVideo.size = videoSize;
                    currentVideo.mimeType = mimetype;
                    currentVideo.height = videoHeight;
                    currentVideo.width = videoWidth;


                    // A bucket display name of "0" is shown as Internal Memory.
                    if (name.equalsIgnoreCase("0")) {
                        name = "Internal Memory";
                    }
                    currentVideo.folderTitle = name;

                    File file = new File(data);
                    // The date text comes from the file's last-modified time on disk, formatted as
                    // a month and day such as "Mar 05".
                    String date = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                    Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());


                    currentVideo.dateText = date;

                    currentVideo.viewType = 1;

                    // keep only videos under a selected path that is not marked as hidden
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        // A selected path counts only when its stored flag equals "0", ignoring
                        // case; an unset flag also reads as "0". For example, with selectedPaths
                        // ["/sdcard/Movies"] and no flag stored, "/sdcard/Movies/a.mp4" is kept.
                        if (PrefUtils.getStringLogged(context, selectedPaths.get(i)).equalsIgnoreCase("0")) {


                            if (data.startsWith(selectedPaths.get(i))) {
                                temp.add(currentVideo);
                                // Stops at the first match, so a video is added once even when
                                // several selected paths cover it.
                                break;


                            }


                        }


                    }
                } catch (Exception e) {

                }
            }
            while (cursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + temp.size());
        }
        if (cursor != null)
            cursor.close();

        // The returned list is ordered by file name ignoring case, whatever order the cursor gave.
        Collections.sort(temp, byFileName);
        return temp;
    }

    /**
     * Looks up the stored file path of the video's thumbnail and returns null when the thumbnails
     * table has no row for that id.
     */
    public String getThumbnailPath(long videoId) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        Bitmap bitmap = null;
        String fullThumbPath = null;
        //Create MICRO_KIND thumbnail
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(), videoId,
                MediaStore.Video.Thumbnails.MICRO_KIND, null);


        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + videoId,
                    null,
                    null);



            // When no row matches, fullThumbPath stays null.
            if (cursor.moveToFirst()) {


                int column_index_thumbnails = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                //Retrieve stored thumbnail path from the cursor
                fullThumbPath = cursor.getString(column_index_thumbnails);
            } else {
                cursor.close();
            }
        } finally {
            cursor.close();
        }

        return fullThumbPath;
    }

}
