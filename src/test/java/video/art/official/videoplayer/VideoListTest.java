/*
 * Robolectric tests for the list of one album's videos, opened the way the home screen opens it.
 * setUp seeds three videos, builds the home activity and keeps the intent its first album row
 * starts. open builds VideoListActivity from that intent and replaces the activity field, so each
 * reopen shows the latest stored preferences and files. rows lays the list out and column reads
 * one text per attached row in screen order, while popup hands a menu item straight to the
 * activity as the row's popup would. The home controller is kept so a test can pause and resume it
 * and check that the album list reloads.
 */
package video.art.official.videoplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.VideoItem;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;
import video.art.official.videoplayer.activity.Main2Activity;
import video.art.official.videoplayer.activity.VideoListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Kept to compare paths in player extras and to check that deletes remove the files.
     */
    private File a, b, c;
    private Intent albumTap;
    private VideoListActivity activity;
    /**
     * Kept as a controller rather than an activity so tests can pause and resume the home screen.
     */
    private ActivityController<Main2Activity> home;

    /** Three videos in Movies (c the longest, b the largest frame), opened as a tap on its Home album opens them. */
    @Before
    public void setUp() throws Exception {
        Device.start();
        // Created in the order b, c, a so that name order differs from creation order; the first
        // argument matches the durations shown later, 1 s for a, 2 for b, 3 for c.
        b = Device.put(Device.video(2, "96x72"), "Movies/b.mp4");
        c = Device.put(Device.video(3, "32x24"), "Movies/c.mp4");
        a = Device.put(Device.video(1, "64x48"), "Movies/a.mp4");
        home = Robolectric.buildActivity(Main2Activity.class).setup();
        // Movies is the only folder holding videos here, so its album is the first row tapTalbum
        // clicks.
        tapAlbum(Device.albums(home.get(), 1));
    }

    private void tapAlbum(RecyclerView albums) {
        albums.getChildAt(0).performClick();
        // The started intent is only recorded, so open can rebuild the list screen from it as
        // often as a test needs.
        albumTap = shadowOf(home.get()).getNextStartedActivity();
    }

    private RecyclerView open() {
        // Each call replaces activity, so later helpers and assertions act on the newest screen.
        activity = Robolectric.buildActivity(VideoListActivity.class, albumTap).setup().get();
        return rows();
    }

    private RecyclerView rows() {
        RecyclerView list = activity.findViewById(R.id.Image_recyclerview2);
        Device.layout(list);
        return list;
    }

    private List<String> column(int id) {
        RecyclerView list = rows();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row's overflow and picks a popup item: the activity is the popup's listener. */
    private void popup(int row, int itemId) {
        rows().getChildAt(row).findViewById(R.id.ic_menu).performClick();
        // The popup itself is not driven; the chosen item goes directly to the activity's
        // onMenuItemClick.
        activity.onMenuItemClick(new RoboMenuItem(itemId));
    }

    @Test
    public void showsNamesDurationsAndResolutions() {
        open();
        // Default order is by name, durations read as mm:ss and resolutions as width x height with
        // spaces.
        assertEquals(List.of("a", "b", "c"), column(R.id.video_name));
        assertEquals(List.of("00:01", "00:02", "00:03"), column(R.id._time));
        assertEquals(List.of("64 x 48", "96 x 72", "32 x 24"), column(R.id.resolution));
        // Setting file_extention to 2 and reopening makes the names show with their extension.
        PrefUtils.saveInt(activity, "file_extention", 2);
        open();
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), column(R.id.video_name));
    }

    private void sortBy(int choice) {
        shadowOf(activity).clickMenuItem(R.id.sort_by);
        Device.choose((MaterialDialog) ShadowDialog.getLatestDialog(), choice);
    }

    @Test
    public void eachSortChoiceReordersAndIsRemembered() {
        open();
        // Choice 6, labelled largest resolution first, gives b, a, c because b has 96x72 = 6912
        // pixels, a 64x48 = 3072 and c 32x24 = 768.
        sortBy(2);
        assertEquals(List.of("c", "b", "a"), column(R.id.video_name));
        sortBy(0);
        assertEquals(List.of("a", "b", "c"), column(R.id.video_name));
        sortBy(6);
        assertEquals(List.of("b", "a", "c"), column(R.id.video_name));
        // The last choice is stored under selected_index and preselected when the dialog opens
        // again.
        assertEquals(6, PrefUtils.getInt(activity, "selected_index"));
        shadowOf(activity).clickMenuItem(R.id.sort_by);
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, choices.getSelectedIndex());
        assertEquals("Resolution (largest first)", choices.getItems().get(6).toString());
    }

    @Test
    public void frequencySortPutsTheMostPlayedFirst() throws Exception {
        // Home is paused first so that resuming it later makes it load its albums again.
        home.pause();
        RecyclerView rows = open();
        // Rows 1, 0, 1 in name order play b, a, b: b twice, a once and c never, so the frequency
        // sort (choice 1) gives b, a, c.
        for (int row : new int[]{1, 0, 1}) {
            rows.getChildAt(row).performClick();
            new Player(FinalVideoPlayActivity1.class, shadowOf(activity).getNextStartedActivity());
            // A play that lasted long enough to save its place asks where to start again.
            android.app.AlertDialog resume = ShadowAlertDialog.getLatestAlertDialog();
            if (resume != null && resume.isShowing()) {
                // The resume question is answered and the looper idled before the next row is
                // tapped.
                resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        RecyclerView albums = home.get().findViewById(R.id.album_recyclerview);
        // The current adapter is kept so idleUntil can wait for the resumed home screen to install
        // a new one; a fresh album tap then gives the intent for the final open.
        RecyclerView.Adapter<?> shown = albums.getAdapter();
        home.resume();
        Device.idleUntil(() -> albums.getAdapter() != shown);
        Device.layout(albums);
        tapAlbum(albums);
        open();
        sortBy(1);
        assertEquals(List.of("b", "a", "c"), column(R.id.video_name));
    }

    private void assertOpensPlayerAt(int position) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalVideoPlayActivity1.class.getName(), intent.getComponent().getClassName());
        // Every play intent carries type folder, the tapped position, group "0" and all three
        // items in Data, where index 1 is b in the default name order.
        assertEquals("folder", intent.getStringExtra("type"));
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals("0", intent.getStringExtra("group"));
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) intent.getSerializableExtra("Data");
        assertEquals(3, data.size());
        assertEquals(b.getAbsolutePath(), data.get(1).path);
    }

    @Test
    public void tapAndPopupPlayOpenThePlayerAtThatVideo() {
        // A row tap and the popup's play item must open the player with the same extras for their
        // row.
        open().getChildAt(1).performClick();
        assertOpensPlayerAt(1);
        popup(2, R.id.play);
        assertOpensPlayerAt(2);
    }

    @Test
    public void detailsShowNameSizeFormatResolutionDurationAndPath() {
        open();
        popup(0, R.id.details);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) dialog.findViewById(R.id.txtname)).getText().toString());
        // Size is only checked for its " MB" suffix; format is the extension without a dot,
        // resolution has no spaces unlike the row, and duration reads hh:mm:ss.
        assertTrue(((TextView) dialog.findViewById(R.id.txtsize)).getText().toString().endsWith(" MB"));
        assertEquals("mp4", ((TextView) dialog.findViewById(R.id.txtformat)).getText().toString());
        assertEquals("64x48", ((TextView) dialog.findViewById(R.id.txtresolution)).getText().toString());
        assertEquals("00:00:01", ((TextView) dialog.findViewById(R.id.txtduration)).getText().toString());
        assertEquals(a.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.txtpath)).getText().toString());
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() {
        open();
        popup(1, R.id.share);
        // Sharing starts a chooser whose EXTRA_INTENT holds the real send intent, with the file as
        // a content URI of the app's provider.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("video.art.official.videoplayer.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Movies/b.mp4"));
    }

    private void deleteRow(int row) {
        popup(row, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteAsksThenRemovesFromListStoreAndFolder() {
        open();
        deleteRow(1);
        assertEquals(List.of("a", "c"), column(R.id.video_name));
        assertFalse(b.exists());
        try (Cursor store = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            // The store query finds 2 rows because the store is read from the files on disk, so a
            // removed file drops out of it.
            assertEquals(2, store.getCount());
        }
        deleteRow(0);
        // Deleting while one video remains keeps the screen open; deleting the last one finishes
        // it and leaves the home album list empty.
        assertFalse(activity.isFinishing());
        deleteRow(0);
        assertTrue(activity.isFinishing());
        assertFalse(c.exists());
        RecyclerView albums = home.get().findViewById(R.id.album_recyclerview);
        assertEquals(0, albums.getAdapter().getItemCount());
    }

    @Test
    public void longPressSelectsAndBackClearsSelectionBeforeLeaving() {
        open().getChildAt(0).performLongClick();
        // listAdapter is static, so selection state is read from the class, not from the activity.
        assertTrue(VideoListActivity.listAdapter.isSelectionMode());
        // The first back only leaves selection mode; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(VideoListActivity.listAdapter.isSelectionMode());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
