package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Settings of the file views: the ad row positions of the file list and the folder, under
 * external storage, that the player's frame captures go to.
 */
public class ScanSettings {
    public static ArrayList<Integer> adPositions = new ArrayList<>();
    public static String imageFolder = "VideoPlayer Captures";

    public ScanSettings(Context context) {
    }
}
