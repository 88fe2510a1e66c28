package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Puts the folders in a stable order by name, so album indexes stay the same between loads.
 */
public class AlbumGrouper {

    public static HashMap<String, List<VideoItem>> group(HashMap<String, List<VideoItem>> folders) {
        List<String> names = new ArrayList<>(folders.keySet());
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        LinkedHashMap<String, List<VideoItem>> grouped = new LinkedHashMap<>();
        for (String name : names) {
            grouped.put(name, folders.get(name));
        }
        return grouped;
    }
}
