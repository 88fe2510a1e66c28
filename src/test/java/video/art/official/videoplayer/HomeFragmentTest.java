/*
 * Robolectric tests of the home screen of Main2Activity: the album list built from the device's
 * videos, its name and size ordering, the empty view, opening an album's video list, and the
 * permission flow at first start. startHome builds the activity and passes the expected album
 * count to Device.albums, which returns the album RecyclerView. text reads one field from one row
 * of that list. Two tests call AlbumGrouper and VideoLoader directly, with no activity, to fix the
 * ordering rules.
 */
package video.art.official.videoplayer;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumGrouper;
import unnamed.VideoItem;
import unnamed.VideoLoader;
import video.art.official.videoplayer.activity.Main2Activity;
import video.art.official.videoplayer.activity.VideoListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by startHome. Tests read views and started intents from it.
     */
    private Main2Activity activity;

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    /**
     * albums is the number of rows the test expects, passed on to Device.albums.
     */
    private RecyclerView startHome(int albums) throws Exception {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        return Device.albums(activity, albums);
    }

    /**
     * row is a child index of the RecyclerView, so this reaches only rows that are laid out, not
     * any adapter position.
     */
    private String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsOneAlbumPerVideoFolderWithItsCount() throws Exception {
        Device.put(Device.video(1, "64x48"), "Movies/a.mp4");
        Device.put(Device.video(2, "64x48"), "Movies/b.mp4");
        // The album is named after the last folder, Camera, not DCIM/Camera.
        Device.put(Device.video(1, "64x48"), "DCIM/Camera/c.mp4");
        // Documents/notes.txt must add no album, so the expected count stays at two.
        Device.put(Device.video(1, "64x48"), "Documents/notes.txt");
        RecyclerView list = startHome(2);
        assertEquals(2, list.getChildCount());
        // Camera comes before Movies, in the name order the next test pins down.
        assertEquals("Camera", text(list, 0, R.id.album_name));
        assertEquals("1", text(list, 0, R.id.album_count));
        assertEquals("Movies", text(list, 1, R.id.album_name));
        assertEquals("2", text(list, 1, R.id.album_count));
        // With albums present, the no-media view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noMediaLayout).getVisibility());
    }

    @Test
    public void albumsKeepOneOrderByNameWhateverTheLoadOrder() {
        HashMap<String, List<VideoItem>> folders = new HashMap<>();
        // Mixed case tests the sort. The names must compare without case to give alps, Beach,
        // Camera, zoo, while plain String order would give Beach, Camera, alps, zoo.
        for (String name : new String[]{"zoo", "Beach", "alps", "Camera"}) {
            folders.put(name, new ArrayList<>());
        }
        // HashMap iteration order is arbitrary, so the map that group returns must set the order
        // itself.
        assertEquals(List.of("alps", "Beach", "Camera", "zoo"), new ArrayList<>(AlbumGrouper.group(folders).keySet()));
    }

    @Test
    public void sizeOrderTakesFilesOverTwoGigabytes() {
        VideoItem big = new VideoItem(), small = new VideoItem();
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the comparator must handle sizes
        // beyond int. Integer.parseInt would throw NumberFormatException on it.
        big.size = "3000000000";
        small.size = "1000";
        List<VideoItem> videos = new ArrayList<>(List.of(small, big));
        // Descending order, so the 3 GB item comes first.
        videos.sort(VideoLoader.bySizeDesc);
        assertEquals(List.of(big, small), videos);
    }

    @Test
    public void emptyMediaStoreShowsNoMediaView() throws Exception {
        RecyclerView list = startHome(0);
        assertEquals(0, list.getChildCount());
        // With no videos the list has no rows and the no-media view is shown instead.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noMediaLayout).getVisibility());
    }

    @Test
    public void tappingAnAlbumOpensItsVideoList() throws Exception {
        Device.put(Device.video(1, "64x48"), "Movies/a.mp4");
        Device.put(Device.video(2, "64x48"), "Movies/b.mp4");
        Device.put(Device.video(1, "64x48"), "Camera/c.mp4");
        RecyclerView list = startHome(2);
        // Child 1 is Movies, because Camera sorts first.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Movies", intent.getStringExtra("albumname"));
        // group_pos is sent as the string "1", the tapped row, not as an int extra.
        assertEquals("1", intent.getStringExtra("group_pos"));
        // The album's videos arrive as a serializable ArrayList under FilesList.
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) intent.getSerializableExtra("FilesList");
        assertEquals(2, videos.size());
        assertEquals("a.mp4", videos.get(0).name);
        // duration is a string in milliseconds, so the 1-second clip gives "1000".
        assertEquals(1000, Integer.parseInt(videos.get(0).duration));
        // bucket_id must equal the bucket of the album's videos.
        assertEquals(videos.get(0).bucket, intent.getStringExtra("bucket_id"));
    }

    @Test
    public void askedPermissionAnswerLeadsToWriteSettingsDialog() throws Exception {
        // Read storage is denied, so startup has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // WRITE_SETTINGS is set to MODE_ERRORED, so after storage is granted the app sees that it
        // still lacks this right.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        startHome(0);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // Answers request code 1 with a grant. The activity should then go on to the
        // write-settings dialog.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
