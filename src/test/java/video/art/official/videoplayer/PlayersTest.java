package video.art.official.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import unnamed.PrefUtils;
import unnamed.VideoPlayerActivity;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;
import video.art.official.videoplayer.activity.VideoPlayActivity;
import video.art.official.videoplayer.views.ResizeSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs all three player screens offer, each started as the video list starts a player. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = EqualizerShadow.class)
public class PlayersTest {
    private final Class<? extends Activity> screen;
    private File a, b;

    public PlayersTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{{FinalVideoPlayActivity1.class}, {VideoPlayActivity.class},
                {VideoPlayerActivity.class}});
    }

    @Before
    public void setUp() throws Exception {
        Device.start();
        a = Device.put(Device.video(3, "64x48"), "Movies/a.mp4");
        b = Device.put(Device.video(2, "64x48"), "Movies/b.mp4");
    }

    private Player start(int position) {
        return new Player(screen, Player.folder(position, a, b));
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private int icon(Player player, int id) {
        return shadowOf(((ImageView) player.activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPause() throws Exception {
        Player player = start(0);
        assertTrue(player.mediaPlayer().isPlaying());
        player.click(R.id.start);
        assertFalse(player.mediaPlayer().isPlaying());
        assertEquals(R.drawable.play, icon(player, R.id.start));
        player.click(R.id.start);
        assertTrue(player.mediaPlayer().isPlaying());
        assertEquals(R.drawable.pause, icon(player, R.id.start));
    }

    @Test
    public void seekBarAndTimeLabelsFollowPlayback() throws Exception {
        Player player = start(0);
        player.play(1200);
        Device.idleUntil(() -> player.text(R.id.current).equals("00:01"));
        assertEquals("00:01", player.text(R.id.current));
        assertEquals("00:03", player.text(R.id.total));
        SeekBar progress = player.activity.findViewById(R.id.progress);
        assertEquals(3000, progress.getMax());
        assertTrue(progress.getProgress() >= 1000);
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 2500, true);
        ShadowLooper.idleMainLooper();
        assertEquals(2500, player.mediaPlayer().getCurrentPosition(), 100);
    }

    @Test
    public void nextPreviousAndPastTheEndCloses() throws Exception {
        Player player = start(0);
        player.click(R.id.next_layout);
        assertEquals("b.mp4", player.text(R.id.title));
        assertEquals(2000, player.mediaPlayer().getDuration());
        player.click(R.id.previous_layout);
        assertEquals("a.mp4", player.text(R.id.title));
        player.click(R.id.previous_layout);
        assertTrue(player.activity.isFinishing());

        player = start(1);
        player.click(R.id.next_layout);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void completionAdvancesThenCloses() throws Exception {
        Player player = start(0);
        player.play(3100);
        assertEquals(b.getName(), player.text(R.id.title));
        assertFalse(player.activity.isFinishing());
        player.play(2100);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void reopeningAVideoWatchedHalfwayOffersResume() throws Exception {
        Player player = start(0);
        player.play(1500);
        player.activity.onBackPressed();

        player = start(0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a.mp4", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1500, player.mediaPlayer().getCurrentPosition(), 100);

        player = start(0);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.mediaPlayer().getCurrentPosition(), 100);
    }

    @Test
    public void lockHidesControlsUntilUnlocked() {
        Player player = start(0);
        player.click(R.id.lock_view);
        assertEquals(View.VISIBLE, player.activity.findViewById(R.id.ivunlock_view).getVisibility());
        assertFalse(player.activity.findViewById(R.id.bottom_control).isShown());
        player.click(R.id.ivunlock_view);
        assertEquals(View.GONE, player.activity.findViewById(R.id.ivunlock_view).getVisibility());
        assertTrue(player.activity.findViewById(R.id.bottom_control).isShown());
    }

    @Test
    public void scaleCyclesFourModesAndFullscreenToggles() {
        Player player = start(0);
        ResizeSurfaceView surface = player.activity.findViewById(R.id.SurfaceView);
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.drawable.strach};
        for (int icon : icons) {
            player.click(R.id.scale_layout);
            assertEquals(icon, icon(player, R.id.ratio));
        }
        int screenWidth = player.activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, surface.getLayoutParams().width);
        assertEquals(screenWidth / 4 * 3, surface.getLayoutParams().height);
        int before = player.activity.getRequestedOrientation();
        player.click(R.id.fullscreeen_layout);
        int after = player.activity.getRequestedOrientation();
        assertTrue(before != after);
        assertTrue(after == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || after == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Test
    public void equalizerPanelOpensAndAPresetApplies() throws Exception {
        Player player = start(0);
        View panel = player.activity.findViewById(R.id.layout_equilizer);
        assertEquals(View.GONE, panel.getVisibility());
        player.click(R.id.lin_equalizer);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Spinner presets = player.activity.findViewById(R.id.spinnergo);
        assertEquals(10, presets.getAdapter().getCount());
        assertEquals("Rock", presets.getAdapter().getItem(9));
        presets.setSelection(9);
        ShadowLooper.idleMainLooper();
        Equalizer equalizer = (Equalizer) field(player.activity, "equalizer");
        assertEquals(9, equalizer.getCurrentPreset());
    }

    @Test
    public void backSavesLastPlayed() {
        Player player = start(1);
        player.activity.onBackPressed();
        player.controller.pause();
        assertEquals("1", PrefUtils.getString2(player.activity, "LAST_POSITON1"));
        assertEquals("0", PrefUtils.getString2(player.activity, "LAST_GROUP_POSITON1"));
        assertEquals(b.getAbsolutePath(), PrefUtils.getString2(player.activity, "LAST_VIDEO_PATH1"));
    }

    @Test
    public void pauseAfterTheLastVideoKeepsTheLastPlayed() {
        Player player = start(1);
        player.play(2100);
        assertTrue(player.activity.isFinishing());
        player.controller.pause();
        assertEquals("1", PrefUtils.getString2(player.activity, "LAST_POSITON1"));
        assertEquals(b.getAbsolutePath(), PrefUtils.getString2(player.activity, "LAST_VIDEO_PATH1"));
    }
}
