/*
 * Robolectric tests of the controls that only FinalVideoPlayActivity1 has: the five-second skip
 * buttons, frame capture, the error dialog for a file that cannot play, and reopening the last
 * played video from the directory browser. Each test places generated clips through Device and
 * drives the screen through Player, which builds the activity with the extras a tap on a video
 * list sends. The clock moves only when a test idles the main looper, so each click or seek is
 * followed by an idle before any position is read.
 */
package video.art.official.videoplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import unnamed.FileBrowserFragment;
import unnamed.ScanSettings;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;
import video.art.official.videoplayer.activity.Main2Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs only the player that the app starts offers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerShadow.class)
public class FinalPlayerTest {

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    @Test
    public void fiveSecondButtonsStayWithinTheVideo() throws Exception {
        // The first argument is the clip length in seconds, so this clip lasts 12000 ms and gives
        // a forward skip room to pass the end later.
        File clip = Device.put(Device.video(12, "64x48"), "Movies/long.mp4");
        Player player = new Player(FinalVideoPlayActivity1.class, Player.folder(0, clip));
        // Moves the clock one second, so playback sits near 1000 ms before the first skip.
        player.play(1000);
        player.click(R.id.btn_for1);
        // 1000 + 5000 = 6000, with 50 ms of slack for where the player reports it stopped.
        assertEquals(6000, player.mediaPlayer().getCurrentPosition(), 50);
        player.click(R.id.btn_back1);
        assertEquals(1000, player.mediaPlayer().getCurrentPosition(), 50);
        // From 1000 a back step would reach -4000, so the screen must hold the position at 0.
        player.click(R.id.btn_back1);
        assertEquals(0, player.mediaPlayer().getCurrentPosition(), 50);
        // Seeks straight on the MediaPlayer so that the next +5000 would land at 12500, past the
        // 12000 ms end. The exact assertion below expects the skip to stop at the duration.
        player.mediaPlayer().seekTo(7500);
        // Lets the seek land before the click reads the position.
        ShadowLooper.idleMainLooper();
        player.click(R.id.btn_for1);
        assertEquals(12000, player.mediaPlayer().getCurrentPosition());
    }

    @Test
    public void captureWritesAnImageOfTheFrame() throws Exception {
        // Only in this test is the home screen created before the player, so the capture runs
        // after that screen's startup.
        Robolectric.buildActivity(Main2Activity.class).setup();
        File clip = Device.put(Device.video(3, "64x48"), "Movies/a.mp4");
        Player player = new Player(FinalVideoPlayActivity1.class, Player.folder(0, clip));
        player.play(1000);
        player.click(R.id.llCCC);
        File folder = new File(Environment.getExternalStorageDirectory(), ScanSettings.imageFolder);
        // The image is not written by the time the click returns, so the test idles until the
        // success toast shows.
        Device.idleUntil(() -> "Image Capture!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        File[] images = folder.listFiles();
        // Exactly one file, so one click writes one image into the capture folder.
        assertEquals(1, images.length);
        // The name must be IMAGE_ followed by digits and .jpg, for example IMAGE_1234.jpg.
        assertTrue(images[0].getName().matches("IMAGE_\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(images[0])) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is a JPEG and not just a
            // file named .jpg.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void unplayableFileShowsTheErrorDialogThenGoesOn() throws Exception {
        // Text written under an .mp4 name gives the list a file that the player cannot decode.
        File bad = new File(Environment.getExternalStorageDirectory(), "Movies/bad.mp4");
        bad.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(bad)) {
            out.write("not a video");
        }
        File clip = Device.put(Device.video(3, "64x48"), "Movies/a.mp4");
        // bad is first and position 0 opens it, so the error dialog is already up when the
        // constructor returns.
        Player player = new Player(FinalVideoPlayActivity1.class, Player.folder(0, bad, clip));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("bad.mp4", shadowOf(error).getTitle().toString());
        assertEquals("This video can't play", shadowOf(error).getMessage().toString());
        // The positive button moves on to the next file. The 3000 ms duration shows that a.mp4 is
        // loaded.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, player.mediaPlayer().getDuration());
    }

    @Test
    public void lastPlayedReopensFromTheDirectoryBrowser() throws Exception {
        File a = Device.put(Device.video(3, "64x48"), "Movies/a.mp4");
        File b = Device.put(Device.video(2, "64x48"), "Movies/b.mp4");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Device.albums(main, 1);

        // Position 1 opens b.mp4. Back followed by the lifecycle pause leaves it as the last
        // played video, as backSavesLastPlayed checks.
        Player player = new Player(FinalVideoPlayActivity1.class, Player.folder(1, a, b));
        player.activity.onBackPressed();
        player.controller.pause();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_directory, 0);
        ShadowLooper.idleMainLooper();
        FileBrowserFragment browser = (FileBrowserFragment) main.getSupportFragmentManager().findFragmentByTag("directory");
        browser.navigateTo(a.getParentFile());
        // The listing is not filled as soon as navigateTo returns, so the test idles until both
        // clips are rows.
        Device.idleUntil(() -> browser.getListAdapter() != null && browser.getListAdapter().getCount() == 2);
        ListView list = browser.getListView();
        // A tap on a row opens a popup menu rather than a player.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the menu_convert item. The intent it starts is read on
        // the next line.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_convert));
        Intent lastPlayed = shadowOf(main).getNextStartedActivity();

        Player reopened = new Player(FinalVideoPlayActivity1.class, lastPlayed);
        // The reopened screen shows b.mp4, the video saved by the back press above.
        assertEquals("b.mp4", ((TextView) reopened.activity.findViewById(R.id.title)).getText().toString());
        // A dialog is up when this screen opens. Its positive button clears it, and 2000 ms then
        // confirms b.mp4 is the loaded clip.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2000, reopened.mediaPlayer().getDuration());
    }
}
