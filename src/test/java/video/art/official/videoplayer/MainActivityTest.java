/*
 * Robolectric tests of Main2Activity's shell: the saved theme and drawer header, switching screens
 * from the navigation drawer, the more-apps and share items, the settings menu, what the back key
 * does in turn, and installing the bundled ffmpeg file. start builds the activity to resumed and
 * idles so posted work finishes. select fires a drawer item as a tap would and idles again. Screen
 * checks read the action bar title, the checked menu item and the tag each fragment is added
 * under.
 */
package video.art.official.videoplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.FileBrowserFragment;
import unnamed.ThemeUtils;
import video.art.official.videoplayer.activity.Main2Activity;
import video.art.official.videoplayer.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start before any view is read.
     */
    private Main2Activity activity;

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    private void start() {
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Work posted during setup is still queued, so idling runs it before titles or fragments
        // are checked.
        ShadowLooper.idleMainLooper();
    }

    private void select(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap would. Flag 0 asks for no extra
        // behaviour.
        nav.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The drawer's slide runs in computeScroll, on each draw: draw frames until it settles. */
    private void settleDrawer() {
        // A small bitmap is enough, since only the draw calls matter, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // 50 frames of 20 ms give the slide up to one second of clock.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void startsWithSavedThemeAndHeader() {
        // Theme 3 is stored before start so that onCreate reads it. It maps to AppTheme_vine and
        // the header drawable theme_3.
        ThemeUtils.saveInt(RuntimeEnvironment.getApplication(), "AppliedTheme", 3);
        start();
        // callGetThemeResId reports the theme the activity applied to itself.
        assertEquals(R.style.AppTheme_vine, (int) shadowOf(activity).callGetThemeResId());
        TextView name = activity.findViewById(R.id.name);
        assertEquals("Video Player", name.getText().toString());
        Drawable header = ((ImageView) activity.findViewById(R.id.img_header_bg)).getDrawable();
        // getCreatedFromResId tells which drawable resource the header image was loaded from.
        assertEquals(R.drawable.theme_3, shadowOf(header).getCreatedFromResId());
        assertEquals("Home", title());
    }

    @Test
    public void drawerSwitchesScreensWithTitleAndCheck() {
        start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each item sets its title, marks itself checked and adds its fragment under its own tag.
        select(R.id.nav_directory);
        assertEquals("Directory", title());
        assertTrue(nav.getMenu().findItem(R.id.nav_directory).isChecked());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("directory"));
        select(R.id.nav_theme);
        assertEquals("Theme", title());
        assertTrue(nav.getMenu().findItem(R.id.nav_theme).isChecked());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("theme"));
        select(R.id.nav_home);
        assertEquals("Home", title());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
    }

    @Test
    public void moreAppsOpensStoreOnlyWithNetwork() {
        start();
        select(R.id.nav_more);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market: search URI for the app's package prefix.
        assertEquals(Uri.parse("market://search?q=video.art.official"), store.getData());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // With no active network the same item must start nothing and show a toast instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        select(R.id.nav_more);
        // getNextStartedActivity already took the first intent, so null here means no new start.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsLauncherIconThroughFileProvider() {
        start();
        select(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // startActivity received a chooser. The real share intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream goes through the app's FileProvider authority, not a file: URI.
        assertEquals("video.art.official.videoplayer.provider", stream.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=video.art.official.videoplayer"));
        // The launcher icon is written to image.png in the external cache before sharing. A
        // non-empty file shows it was saved.
        File png = new File(activity.getExternalCacheDir(), "image.png");
        assertTrue(png.length() > 0);
    }

    @Test
    public void optionsMenuOpensSettings() {
        start();
        // Fires the options menu item as if it were chosen from the action bar.
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesDrawerThenWalksUpThenReturnsHome() throws Exception {
        // A nested folder gives the directory browser a level to walk up from.
        Device.put(Device.video(1, "64x48"), "Movies/Trip/a.mp4");
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened with no animation, so it is open at once. The close after back still animates,
        // hence settleDrawer.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        select(R.id.nav_directory);
        File root = android.os.Environment.getExternalStorageDirectory();
        FileBrowserFragment browser = (FileBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("directory");
        // Below the root, back goes up one folder: Movies/Trip becomes Movies, read from the
        // static currentDirectory.
        browser.navigateTo(new File(root, "Movies/Trip"));
        activity.onBackPressed();
        assertEquals(new File(root, "Movies"), FileBrowserFragment.currentDirectory);

        // From a screen other than Home, back returns to Home and resets selectedIndex to 0.
        select(R.id.nav_theme);
        activity.onBackPressed();
        // Runs the fragment change that back posted.
        ShadowLooper.idleMainLooper();
        assertEquals("Home", title());
        assertEquals(0, Main2Activity.selectedIndex);
    }

    @Test
    public void installsBundledFfmpegExecutable() {
        // The executable is expected at this path in the app's private data folder.
        File ffmpeg = new File("/data/data/video.art.official.videoplayer/ffmpeg");
        // Deleted first, so the check sees a file written by this start and not by an earlier run.
        ffmpeg.delete();
        start();
        assertTrue(ffmpeg.canExecute());
    }
}
