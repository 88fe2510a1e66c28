/*
 * Holds the album list, a loaded flag and the last path, shared app-wide.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Shared static state.
 */
public class SharedState {
    public static ArrayList<Album> folderList = new ArrayList<>();
    public static boolean loaded;
    public static String lastPath = "";
}
