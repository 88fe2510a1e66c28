package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * File and path helpers for the directory browser.
 */
public class FileUtils {

    /** The extension with its dot (".mp4"), or "" when the name has none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    /** The file a file:// (or scheme-less) Uri names, or null. */
    public static File fileFromUri(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }

    public static File parentDirectory(File file) {
        return file.getAbsoluteFile().getParentFile();
    }

    public static File getFile(String dir, String name) {
        return new File(dir, name);
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
}
