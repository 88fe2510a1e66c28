/*
 * Holds one video folder's display data and its videos: AlbumAdapter binds the name, count and
 * cover from it, and passes the video list on when a row is tapped.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A video folder as HomeFragment shows it.
 */
public class Album {
    private String name;
    private String title;
    private String coverPath;
    private String folderPath;
    /**
     * Kept as text because the row's TextView shows it exactly as given.
     */
    private String count;
    /**
     * Starts as an empty list, so getVideos returns a list before any setVideos call; setVideos
     * replaces the reference and does not copy it.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }
}
