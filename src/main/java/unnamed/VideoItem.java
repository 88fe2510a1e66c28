package unnamed;

import java.io.Serializable;

/**
 * One video of the device's media store. Serializable, because lists of it travel in Intents.
 * durationMs, mimeType, size and dateText are filled by VideoLoader.
 */
public class VideoItem implements Serializable {
    public String path;
    public String name;
    public String title;
    public String fileName;
    public String bucket;
    public String folderTitle;
    public String location;
    public String thumbnailPath;
    /** Duration in ms, as text. */
    public String duration;
    public int width;
    public int height;
    public int frequency;
    public long dateAdded;
    /** The row type FilesGridAdapter binds; 1 is a video row. */
    public int viewType;
    public int durationMs;
    public String mimeType;
    public String size;
    public String dateText;

    public int getViewType() {
        return viewType;
    }
}
