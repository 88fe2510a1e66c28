/*
 * Rescans external storage on every query and delete, so files tests add or remove show up at
 * once.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the device's media store (authority "media"): it answers from the video files under
 * external storage, as the device's media scanner would, with the duration and frame size that
 * Debian's ffprobe reads. A selection "column=?" keeps the rows whose column equals the argument;
 * a delete removes the file, as the device's store does. Thumbnail tables are empty.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "title", "_display_name", "bucket_id",
            "bucket_display_name", "_size", "date_added", "datetaken", "duration", "width", "height",
            "resolution", "mime_type", "media_type"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        for (Object[] row : matching(selection, selectionArgs)) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                builder.add(row[indexOf(column)]);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Object[] row : matching(selection, selectionArgs)) {
            if (new File((String) row[1]).delete()) {
                count++;
            }
        }
        return count;
    }

    private List<Object[]> matching(String selection, String[] selectionArgs) {
        List<File> files = new ArrayList<>();
        collectVideos(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        List<Object[]> rows = new ArrayList<>();
        for (File file : files) {
            // Ids are 1-based ranks among matching rows, so they shift with the selection, unlike
            // Android's stable ids.
            Object[] row = rowOf(file, rows.size() + 1);
            // Only one "column=?" with its first argument is understood, not a full SQL selection
            // as in Android.
            if (selection == null
                    || String.valueOf(row[indexOf(selection.replace("=?", "").trim())]).equals(selectionArgs[0])) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void collectVideos(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectVideos(child, out);
            } else if (mimeType(child).startsWith("video/")) {
                out.add(child);
            }
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "" : type;
    }

    private static Object[] rowOf(File file, long id) {
        String name = file.getName();
        File folder = file.getParentFile();
        long[] probe = probe(file);
        return new Object[]{id, file.getAbsolutePath(), name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name,
                name, String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()), folder.getName(),
                file.length(), file.lastModified() / 1000, file.lastModified(), probe[0], probe[1], probe[2],
                probe[1] + "x" + probe[2], mimeType(file), 3};
    }

    /** Duration in ms, width and height as ffprobe reads them; zeros where it can't. */
    public static long[] probe(File file) {
        long[] result = new long[3];
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of",
                    "default=noprint_wrappers=1", file.getAbsolutePath()).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("duration=") && !line.endsWith("N/A")) {
                    result[0] = Math.round(Double.parseDouble(line.substring(9)) * 1000);
                } else if (line.startsWith("width=")) {
                    result[1] = Long.parseLong(line.substring(6));
                } else if (line.startsWith("height=")) {
                    result[2] = Long.parseLong(line.substring(7));
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // no ffprobe or not a readable video: zeros
        }
        return result;
    }

    private static int indexOf(String column) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i].equals(column)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no column " + column);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
