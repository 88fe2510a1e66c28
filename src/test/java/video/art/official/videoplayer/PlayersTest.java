/*
 * Parameterized Robolectric tests that run once each for FinalVideoPlayActivity1,
 * VideoPlayActivity and VideoPlayerActivity, checking the player features all three share. setUp
 * places two clips in Movies, a.mp4 of 3 s and b.mp4 of 2 s, and start(position) opens the screen
 * on one of them through Player with folder extras. Helpers read private fields by reflection,
 * find the resource an ImageView's drawable came from, and send raw touches. The NoAudioEffects
 * shadow makes audio effect creation fail for the one test that needs a device without an
 * equalizer.
 */
package video.art.official.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.PrefUtils;
import unnamed.VideoPlayerActivity;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;
import video.art.official.videoplayer.activity.VideoPlayActivity;
import video.art.official.videoplayer.views.ResizeSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs all three player screens offer, each started as the video list starts a player. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = EqualizerShadow.class)
public class PlayersTest {
    /**
     * The player class for this run, passed in by the runner from screens().
     */
    private final Class<? extends Activity> screen;
    /**
     * a lasts 3 s and b lasts 2 s, so a duration of 3000 or 2000 tells which clip is loaded.
     */
    private File a, b;

    public PlayersTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    /**
     * name "{0}" labels each run with its class.
     */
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

    /**
     * Looks only at fields declared on the runtime class itself, not on superclasses, and opens
     * private access. A missing name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private int icon(Player player, int id) {
        // The drawable resource the view shows now, for example R.drawable.play after a pause.
        return shadowOf(((ImageView) player.activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPause() throws Exception {
        Player player = start(0);
        // Playback starts by itself once the surface exists.
        assertTrue(player.mediaPlayer().isPlaying());
        player.click(R.id.start);
        assertFalse(player.mediaPlayer().isPlaying());
        // The button shows the play icon while paused and the pause icon while playing.
        assertEquals(R.drawable.play, icon(player, R.id.start));
        player.click(R.id.start);
        assertTrue(player.mediaPlayer().isPlaying());
        assertEquals(R.drawable.pause, icon(player, R.id.start));
    }

    @Test
    public void seekBarAndTimeLabelsFollowPlayback() throws Exception {
        Player player = start(0);
        player.play(1200);
        // The time label updates on a timer, so the test waits until it reads 00:01 after 1.2 s.
        Device.idleUntil(() -> player.text(R.id.current).equals("00:01"));
        assertEquals("00:01", player.text(R.id.current));
        assertEquals("00:03", player.text(R.id.total));
        SeekBar progress = player.activity.findViewById(R.id.progress);
        // The seek bar's max is the duration in ms, 3000 for a.mp4.
        assertEquals(3000, progress.getMax());
        assertTrue(progress.getProgress() >= 1000);
        // Calls the listener as a user drag (fromUser true) to 2500 ms.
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
        // Previous on the first clip has no earlier video, so the screen finishes.
        player.click(R.id.previous_layout);
        assertTrue(player.activity.isFinishing());

        player = start(1);
        // Next on the last clip likewise finishes the screen.
        player.click(R.id.next_layout);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void completionAdvancesThenCloses() throws Exception {
        Player player = start(0);
        // 3100 ms passes a's 3000 ms end, so completion loads b.
        player.play(3100);
        assertEquals(b.getName(), player.text(R.id.title));
        assertFalse(player.activity.isFinishing());
        // b ends after 2000 ms, and with no further clip the screen closes.
        player.play(2100);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void reopeningAVideoWatchedHalfwayOffersResume() throws Exception {
        Player player = start(0);
        // Leaves a at 1.5 s of its 3 s.
        player.play(1500);
        player.activity.onBackPressed();

        player = start(0);
        // The resume prompt is titled with the file name.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a.mp4", shadowOf(prompt).getTitle().toString());
        // The negative button resumes from the saved 1500 ms. The positive button below restarts
        // at 0.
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
    public void controlsStayAWhileAfterATapOnPlay() {
        Player player = start(0);
        View controls = player.activity.findViewById(R.id.bottom_control);
        // A tap on play leaves the controls shown. 3100 ms later they must be hidden again.
        player.click(R.id.start);
        assertTrue(controls.isShown());
        player.play(3100);
        assertFalse(controls.isShown());
    }

    @Test
    public void lockHidesControlsUntilUnlocked() {
        Player player = start(0);
        // Lock hides the controls and shows only the unlock button until that button is tapped.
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
        // Each click moves to the next of four modes, whose icons must come in this order.
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.drawable.strach};
        for (int icon : icons) {
            player.click(R.id.scale_layout);
            assertEquals(icon, icon(player, R.id.ratio));
        }
        int screenWidth = player.activity.getResources().getDisplayMetrics().widthPixels;
        // After the full cycle the surface is as wide as the screen and 3/4 as tall. Integer
        // division comes first, so a width of 322 gives 322/4*3 = 240.
        assertEquals(screenWidth, surface.getLayoutParams().width);
        assertEquals(screenWidth / 4 * 3, surface.getLayoutParams().height);
        int before = player.activity.getRequestedOrientation();
        // Fullscreen switches the requested orientation between sensor landscape and sensor
        // portrait.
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
        // The equalizer panel stays hidden until lin_equalizer is tapped.
        assertEquals(View.GONE, panel.getVisibility());
        player.click(R.id.lin_equalizer);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Spinner presets = player.activity.findViewById(R.id.spinnergo);
        // Ten presets, the last of which, at index 9, is Rock.
        assertEquals(10, presets.getAdapter().getCount());
        assertEquals("Rock", presets.getAdapter().getItem(9));
        presets.setSelection(9);
        ShadowLooper.idleMainLooper();
        // Reads the private equalizer field to confirm that the spinner's choice reached the
        // effect.
        Equalizer equalizer = (Equalizer) field(player.activity, "equalizer");
        assertEquals(9, equalizer.getCurrentPreset());
    }

    @Test
    public void selectedFilesPlayFromTheGivenList() throws Exception {
        // With type file_selected and list "1", the screen opens b.mp4 although position is 0.
        Player player = new Player(screen, Player.folder(0, a, b).putExtra("type", "file_selected").putExtra("list", "1"));
        assertEquals("b.mp4", player.text(R.id.title));
        assertEquals(2000, player.mediaPlayer().getDuration());
    }

    @Test
    public void equalizerStartsAsItIsEnabledOnceAndEndsWithThePlayer() throws Exception {
        Player player = start(0);
        Equalizer first = (Equalizer) field(player.activity, "equalizer");
        // Band bars count up from the lowest level, so progress = level - min. If min were -1500,
        // a band at 0 would show 1500.
        short min = first.getBandLevelRange()[0];
        int[] bars = {R.id.equilizer_Band1, R.id.equilizer_Band2, R.id.equilizer_Band3, R.id.equilizer_Band4, R.id.equilizer_Band5};
        for (short band = 0; band < 5; band++) {
            assertEquals(first.getBandLevel(band) - min, ((SeekBar) player.activity.findViewById(bars[band])).getProgress());
        }
        // The next clip must get a new, enabled equalizer, and the old one must be released. A
        // released AudioEffect throws IllegalStateException.
        player.click(R.id.next_layout);
        Equalizer second = (Equalizer) field(player.activity, "equalizer");
        assertTrue(second.getEnabled());
        assertThrows(IllegalStateException.class, first::getEnabled);
        // Full teardown must release the second equalizer and shut down the scheduler.
        player.controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, second::getEnabled);
        // scheduler is a private ScheduledExecutorService field on the screen.
        assertTrue(((ScheduledExecutorService) field(player.activity, "scheduler")).isShutdown());
    }

    @Test
    @Config(shadows = {EqualizerShadow.class, PlayersTest.NoAudioEffects.class})
    public void playsOnADeviceWithoutEqualizer() throws Exception {
        Player player = start(0);
        assertTrue(player.mediaPlayer().isPlaying());
        player.click(R.id.next_layout);
        assertEquals("b.mp4", player.text(R.id.title));
    }

    /** A device whose audio effects cannot be made. */
    @Implements(AudioEffect.class)
    public static class NoAudioEffects extends ShadowAudioEffect {
        @Implementation
        protected int native_setup(Object effect, String type, String uuid, int priority, int session, int deviceType,
                                   String deviceAddress, int[] id, Object[] desc, Parcel attribution, boolean probe) {
            // An error from native setup makes the AudioEffect constructor throw instead of
            // returning an effect.
            return AudioEffect.ERROR_INVALID_OPERATION;
        }
    }

    /** One touch on the view; with no view, a touch that no view takes and the screen itself gets. */
    private void touch(Player player, View view, int action, float x, float y) {
        // Down time, event time and meta state are 0. Only the action and position reach the
        // handlers.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        if (view == null) {
            // Goes straight to the activity's onTouchEvent, the path taken by touches that no view
            // consumes.
            player.activity.onTouchEvent(event);
        } else {
            view.dispatchTouchEvent(event);
        }
        // Idles after each event so posted gesture work runs in order.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void slowDragUpOnTheRightRaisesTheVolume() {
        Player player = start(0);
        View layout = player.activity.findViewById(R.id.main_layout);
        AudioManager audio = player.activity.getSystemService(AudioManager.class);
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A full tap comes before the drag, then the drag starts from the same point.
        touch(player, layout, MotionEvent.ACTION_DOWN, 250, 200);
        touch(player, layout, MotionEvent.ACTION_UP, 250, 200);
        touch(player, layout, MotionEvent.ACTION_DOWN, 250, 200);
        // Five steps of 10 px up and 1 px right, 50 px in all, make a slow, mostly vertical drag.
        for (int i = 1; i <= 5; i++) {
            touch(player, layout, MotionEvent.ACTION_MOVE, 250 + i, 200 - 10 * i);
        }
        touch(player, layout, MotionEvent.ACTION_UP, 255, 150);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > before);
    }

    @Test
    public void liftingAfterASeekDragOnTheScreenSeeksNoFurther() throws Exception {
        Player player = start(0);
        // Same tap-then-press pattern, then a move of 10 px right and 1 px down, a horizontal drag
        // that seeks.
        touch(player, null, MotionEvent.ACTION_DOWN, 280, 100);
        touch(player, null, MotionEvent.ACTION_UP, 280, 100);
        touch(player, null, MotionEvent.ACTION_DOWN, 280, 100);
        touch(player, null, MotionEvent.ACTION_MOVE, 290, 101);
        // The position the drag itself reached.
        int dragged = player.mediaPlayer().getCurrentPosition();
        touch(player, null, MotionEvent.ACTION_UP, 290, 101);
        // Lifting must not seek any further, and the title shows that playback did not move on to
        // another clip.
        assertEquals(dragged, player.mediaPlayer().getCurrentPosition(), 100);
        assertEquals("a.mp4", player.text(R.id.title));
    }

    @Test
    public void backSavesLastPlayed() {
        Player player = start(1);
        // Back and then the lifecycle pause, as on a device, before the last-played prefs are
        // read.
        player.activity.onBackPressed();
        player.controller.pause();
        // The prefs hold the position as "1", the group as "0" and b's absolute path, under keys
        // ending in 1.
        assertEquals("1", PrefUtils.getString(player.activity, "LAST_POSITON1"));
        assertEquals("0", PrefUtils.getString(player.activity, "LAST_GROUP_POSITON1"));
        assertEquals(b.getAbsolutePath(), PrefUtils.getString(player.activity, "LAST_VIDEO_PATH1"));
    }

    @Test
    public void pauseAfterTheLastVideoKeepsTheLastPlayed() {
        Player player = start(1);
        // 2100 ms passes b's 2000 ms end. As the last clip, it finishes the screen.
        player.play(2100);
        assertTrue(player.activity.isFinishing());
        // Pausing the finished screen must keep b as the last played entry.
        player.controller.pause();
        assertEquals("1", PrefUtils.getString(player.activity, "LAST_POSITON1"));
        assertEquals(b.getAbsolutePath(), PrefUtils.getString(player.activity, "LAST_VIDEO_PATH1"));
    }
}
