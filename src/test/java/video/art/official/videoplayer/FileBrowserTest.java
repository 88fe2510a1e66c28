/*
 * Drives Main2Activity's directory browser under Robolectric. setUp fills external storage with a
 * root video, a nested video, a video copied under a .txt name and an empty folder, then opens the
 * browser from the drawer and waits for its scan. Helpers read listed names from the ListAdapter,
 * tap rows, press breadcrumb buttons and type paths, each idling the main looper afterwards
 * because scans answer from another thread. FileBrowserFragment.currentDirectory and
 * SharedState.folderList are static, so their values carry across steps.
 */
package video.art.official.videoplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Album;
import unnamed.FileBrowserFragment;
import unnamed.FileItem;
import unnamed.PrefUtils;
import unnamed.SharedState;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;
import video.art.official.videoplayer.activity.Main2Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on a screen 1600dp wide and 900dp high at mdpi density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h900dp-mdpi")
public class FileBrowserTest {
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    private FileBrowserFragment browser;
    private File root;

    @Before
    public void setUp() throws Exception {
        Device.start();
        // All three files copy the same one-second 64x48 clip. notes.txt holds video data under a
        // non-video name, and the listing checks show it is left out.
        Device.put(Device.video(1, "64x48"), "clip.mp4");
        Device.put(Device.video(1, "64x48"), "Movies/Trip/a.mp4");
        Device.put(Device.video(1, "64x48"), "notes.txt");
        // An empty folder, used to show that folders appear even with nothing inside.
        new File(Environment.getExternalStorageDirectory(), "Alpha").mkdirs();
        root = Environment.getExternalStorageDirectory();
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        // Waits until Home lists two albums, so the media load has answered before the view
        // changes.
        Device.albums(activity, 2);
        openDirectory();
    }

    private void openDirectory() throws InterruptedException {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_directory, 0);
        ShadowLooper.idleMainLooper();
        browser = (FileBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("directory");
        waitForScan();
    }

    private void waitForScan() throws InterruptedException {
        // The adapter is first set when a scan result arrives. Once it is set, this condition
        // already holds, so later calls return after a single idle of the main looper.
        Device.idleUntil(() -> browser.getListAdapter() != null);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = browser.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).getName());
        }
        return names;
    }

    private void tap(String name) throws InterruptedException {
        ListView list = browser.getListView();
        int position = names().indexOf(name);
        // Builds the row view at that position and passes the position as the row id too, as a
        // real ListView click would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitForScan();
    }

    /**
     * Crumbs are matched by their button text. An absent crumb throws AssertionError, so the
     * calling test fails at that step.
     */
    private Button crumb(String text) {
        LinearLayout crumbs = activity.findViewById(R.id.directory_buttons);
        for (int i = 0; i < crumbs.getChildCount(); i++) {
            View child = crumbs.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
                return (Button) child;
            }
        }
        throw new AssertionError("no crumb " + text);
    }

    private void typePath(String path) throws InterruptedException {
        // Tapping the root crumb opens the path input; the assertion checks that the input
        // appeared before text is typed into it.
        crumb("SdCard").performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.directory_input).getVisibility());
        ((EditText) activity.findViewById(R.id.directory_text)).setText(path);
        activity.findViewById(R.id.button_directory_pick).performClick();
        waitForScan();
    }

    @Test
    public void opensAtExternalStorageWithFoldersFirstThenVideos() {
        assertEquals(root, FileBrowserFragment.currentDirectory);
        assertEquals(View.VISIBLE, crumb("SdCard").getVisibility());
        // Folders come first in name order, then videos; notes.txt is absent.
        assertEquals(List.of("Alpha", "Movies", "clip.mp4"), names());
        FileItem clip = (FileItem) browser.getListAdapter().getItem(2);
        // File info is a size with a unit, such as "1.2 kB" or "900 B"; the regex allows either a
        // dot or a comma as the decimal mark.
        assertTrue(clip.getInfo(), clip.getInfo().matches("[0-9.,]+ (B|kB|KB)"));
    }

    @Test
    public void reopenedFromTheDrawerAfterHomeShowsTheRootAgain() throws Exception {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        ShadowLooper.idleMainLooper();
        openDirectory();
        assertEquals(root, FileBrowserFragment.currentDirectory);
        assertEquals(List.of("Alpha", "Movies", "clip.mp4"), names());
    }

    @Test
    public void rotationWhileAFolderScansThenBackWalksUp() throws Exception {
        ListView list = browser.getListView();
        // Row 1 is Movies. The activity is recreated right after the tap, without waiting, so the
        // scan may still be running during recreation.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        controller.recreate();
        activity = controller.get();
        // The new activity holds a new fragment instance, found again by the same tag.
        browser = (FileBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("directory");
        waitForScan();
        // Movies holds only the Trip folder, so the recreated browser shows the folder that was
        // tapped.
        assertEquals(List.of("Trip"), names());
        activity.onBackPressed();
        waitForScan();
        assertEquals(root, FileBrowserFragment.currentDirectory);
        assertEquals(List.of("Alpha", "Movies", "clip.mp4"), names());
    }

    @Test
    public void folderTapEntersAndBackWalksUpAndCrumbJumps() throws Exception {
        tap("Movies");
        assertEquals(new File(root, "Movies"), FileBrowserFragment.currentDirectory);
        tap("Trip");
        assertEquals(List.of("a.mp4"), names());
        // The path is root → Movies → Trip, then the Movies crumb jumps back one level.
        crumb("Movies").performClick();
        waitForScan();
        assertEquals(new File(root, "Movies"), FileBrowserFragment.currentDirectory);
        // Back lands on the root, not on Trip, which was visited before the crumb jump, so back
        // walks to the parent folder instead of retracing history.
        activity.onBackPressed();
        waitForScan();
        assertEquals(root, FileBrowserFragment.currentDirectory);
        assertEquals(List.of("Alpha", "Movies", "clip.mp4"), names());
    }

    @Test
    public void shownVideosGetAFrameAsThumbnail() throws Exception {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Registers a 64x48 frame for the nested video so the thumbnail pass has something to
        // scale.
        ShadowMediaMetadataRetriever.addFrame(new File(root, "Movies/Trip/a.mp4").getAbsolutePath(), 1, frame);
        tap("Movies");
        tap("Trip");
        FileItem video = (FileItem) browser.getListAdapter().getItem(0);
        Drawable fileIcon = video.getIcon();
        // The file icon is captured first; the wait ends when the scan thread replaces it with the
        // thumbnail.
        Device.idleUntil(() -> video.getIcon() != fileIcon);
        Bitmap thumb = ((BitmapDrawable) video.getIcon()).getBitmap();
        assertEquals(100, thumb.getHeight());
        // The row height is 100, so the width is 64 * 100 / 48 = 6400 / 48, which is 133 after
        // integer division.
        assertEquals(133, thumb.getWidth());
    }

    @Test
    public void typedPathNavigatesAndMissingOneSaysSo() throws Exception {
        // A typed directory path navigates there and lists its contents.
        typePath(new File(root, "Movies/Trip").getAbsolutePath());
        assertEquals(new File(root, "Movies/Trip"), FileBrowserFragment.currentDirectory);
        assertEquals(List.of("a.mp4"), names());
        // A path that does not exist leaves a toast.
        typePath(new File(root, "missing.mp4").getAbsolutePath());
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        typePath(new File(root, "clip.mp4").getAbsolutePath());
        // A path naming an existing video opens that video's popup menu instead of navigating.
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }

    /**
     * Tapping a video row shows a popup; the chosen item goes straight to the popup's click
     * listener, just as a menu tap would.
     */
    private MenuItem popupItem(String video, int itemId) throws InterruptedException {
        tap(video);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        return item;
    }

    @Test
    public void videoPopupPlaysTheFile() throws Exception {
        popupItem("clip.mp4", R.id.menu_play);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalVideoPlayActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("onefile", intent.getStringExtra("type"));
        // The player receives the file's absolute path under "filename" and "onefile" as its type.
        assertEquals(new File(root, "clip.mp4").getAbsolutePath(), intent.getStringExtra("filename"));
    }

    @Test
    public void videoPopupPlaysLastPlayedOrSaysNoneIsAvailable() throws Exception {
        // folderList is static and shared with earlier tests, so it is emptied to reach the
        // no-video case.
        SharedState.folderList.clear();
        popupItem("clip.mp4", R.id.menu_convert);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());

        SharedState.folderList.add(new Album());
        // Once an album exists, the saved last position "1" and group "0" decide what plays; the
        // position is read from its saved text into the int extra 1, while the group stays the
        // text "0".
        PrefUtils.saveString(activity, "LAST_POSITON1", "1");
        PrefUtils.saveString(activity, "LAST_GROUP_POSITON1", "0");
        popupItem("clip.mp4", R.id.menu_convert);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("lastplay", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("0", intent.getStringExtra("group"));
    }
}
