/*
 * Pairs what MediaLoadTask read (videos, a folder-name-to-videos map, and a copy of the video
 * list) with working collections that the result handler refills. The loaded collections are fixed
 * at construction; the working ones start empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What one MediaLoadTask read: the loaded videos, folders (folder name to its videos) and video
 * list, beside the current copies that HomeFragment.onResult refills from them.
 */
public class MediaData {
    private final ArrayList<VideoItem> allVideos = new ArrayList<>();
    private final ArrayList<VideoItem> loadedVideos;
    /**
     * Not final, so setFolders can swap in any HashMap subtype, such as the LinkedHashMap from
     * AlbumGrouper.group, whose name order is then kept.
     */
    private HashMap<String, List<VideoItem>> folders = new HashMap<>();
    private final HashMap<String, List<VideoItem>> loadedFolders;
    private final ArrayList<VideoItem> videoList = new ArrayList<>();
    private final ArrayList<VideoItem> loadedVideoList;

    public MediaData(ArrayList<VideoItem> loadedVideos, HashMap<String, List<VideoItem>> loadedFolders) {
        this.loadedVideos = loadedVideos;
        this.loadedFolders = loadedFolders;
        // A shallow copy taken at construction: later adds or removes on loadedVideos do not show
        // here, but both lists share the same VideoItem objects.
        this.loadedVideoList = new ArrayList<>(loadedVideos);
    }

    public ArrayList<VideoItem> getAllVideos() {
        return allVideos;
    }

    public ArrayList<VideoItem> getLoadedVideos() {
        return loadedVideos;
    }

    public HashMap<String, List<VideoItem>> getFolders() {
        return folders;
    }

    public HashMap<String, List<VideoItem>> getLoadedFolders() {
        return loadedFolders;
    }

    public void setFolders(HashMap<String, List<VideoItem>> folders) {
        this.folders = folders;
    }

    public ArrayList<VideoItem> getVideoList() {
        return videoList;
    }

    public ArrayList<VideoItem> getLoadedVideoList() {
        return loadedVideoList;
    }
}
