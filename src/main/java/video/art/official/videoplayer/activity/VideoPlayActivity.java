/*
 * Plays a playlist of local files or a single URL on a SurfaceView through one MediaPlayer, with
 * overlay controls, drag gestures for brightness, volume and seeking, pinch zoom, a five-band
 * equalizer and saved watch positions. onCreate calls loadIntentData to build the playlist from
 * the intent, and that ends in initViews, which binds views, creates the player and equalizer,
 * starts a once-per-second progress tick and wires every listener through setupListeners. Playback
 * begins only in surfaceCreated, which routes to playFromUrl or startPlayback; onPrepared starts
 * the player and onCompletion moves to the next item or finishes. Many views and the player are
 * static fields shared with static helpers that show, hide and auto-hide the controls through
 * controlsHandler, so they point at whatever the latest instance bound. Watch positions and the
 * last played video are written to preferences under keys that end in the playlist index.
 */
package video.art.official.videoplayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import unnamed.PermissionHelper;
import unnamed.SharedState;
import unnamed.ThemeUtils;
import unnamed.PrefUtils;
import unnamed.VideoItem;
import unnamed.FilesGridAdapter;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.views.ResizeSurfaceView;
import video.art.official.videoplayer.views.VerticalSeekBar;

public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {


    /**
     * Static so the static helpers (updatePlayPauseIcon, toggleControlsVisibility) can reach these
     * views without an instance; initViews and onResume rebind them each time, so they refer to
     * the most recent activity.
     */
    public static ResizeSurfaceView videoSurface;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    public static Activity activityInstance;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * When true, a confirmed single tap does not toggle the controls, the transparent overlay
     * covers the screen, and onResume does not start the orientation listener. Being static, it
     * outlives an instance, which is why onCreate resets it.
     */
    public static boolean controlsLocked;
    public static ImageView playPauseButton;
    public static ImageView lockButton;
    public static ImageView unlockButton;
    public static LinearLayout equalizerPanel;
    public static LinearLayout bottomControls;
    public static RelativeLayout titleContainer;
    /**
     * Set in startPlayback to the surface view's own layout params object, so writing width and
     * height here changes the view; the scale cycle, fullscreen toggle and pinch zoom all write it
     * and then call setDimensions.
     */
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    /**
     * Created by createHideTask and posted on controlsHandler; every place that posts it first
     * removes any pending copy, so at most one hide is waiting at a time.
     */
    public static Runnable hideControlsTask;
    /**
     * Created in initViews and released and set to null by onBackPressed or onDestroy; the null
     * checks in static helpers and in the seek methods let late callbacks return quietly after
     * release.
     */
    public static MediaPlayer mediaPlayer;
    public static FrameLayout nativeAdsLayout;
    public static RelativeLayout transparentView;
    public static SeekBar brightnessSeek;
    /**
     * One vertical bar per equalizer band, bands 0 to 4 in order; each bar's progress is the band
     * level minus minBandLevel, so progress 0 is the lowest level the equalizer reports.
     */
    static VerticalSeekBar equalizerBand1, equalizerBand2, equalizerBand3, equalizerBand4, equalizerBand5;
    public static SeekBar volumeSeek, progressSeek, progressSeekSecondary;
    /**
     * Shared by every instance; the auto-hide task for the controls is posted and removed here.
     */
    public static Handler controlsHandler = new Handler();
    ProgressBar loadingBar;
    ImageView backwardButton;
    short numberOfBands;
    /**
     * Filled with the five band levels after a preset is chosen, then used to move the band bars
     * to match.
     */
    int[] bandLevels;
    /**
     * These three flags say which drag kind may run. ACTION_UP sets all three true; the first kind
     * a move picks clears the other two, so one gesture keeps the drag until the finger lifts.
     */
    boolean brightnessGesture;
    Equalizer equalizer;
    ImageView forwardButton;
    boolean seekGesture;
    LinearLayout fullscreenLayout;
    GestureDetector gestureDetector;
    /**
     * Read once from display metrics in initViews. screenWidth splits the screen into the left
     * (brightness) and right (volume) halves; screenHeight scales drag distance into volume steps.
     */
    float screenHeight;
    TextView currentTimeSecondary;
    TextView totalTimeSecondary;
    TextView zoomPercentage;
    boolean volumeGesture;
    float screenWidth;
    private AudioManager audioManager;
    /**
     * Position of the previous touch event. Each move resets it to the current point, so move
     * deltas are per event, not measured from where the finger went down.
     */
    private float touchStartX;
    private float touchStartY;
    /** Volume steps that drag moves have added up and not yet applied. */
    private float volumeSteps;
    private OrientationEventListener orientationListener;
    private ScaleGestureDetector scaleDetector;
    /**
     * Point where the finger went down, compared on ACTION_UP with touchSlop to tell a drag from a
     * tap.
     */
    private int downX;
    private int downY;
    /**
     * Pixel threshold for classifying drags and taps. Nothing in this class assigns it, so it
     * holds the int default of 0 and any movement of one pixel or more passes it.
     */
    private int touchSlop;
    private String groupPosition;
    /**
     * Loop counter for copying the "data" extra in the "file" branch of loadIntentData.
     */
    private int loopIndex;
    ImageView backButton;
    ImageView fullscreenButton;
    LinearLayout equalizerToggle;
    double zoomScale;
    FrameLayout mainLayout;
    /**
     * Range of band levels reported by the equalizer, in millibels; every band bar's max is
     * maxBandLevel minus minBandLevel.
     */
    short maxBandLevel;
    short minBandLevel;
    /**
     * Single-thread scheduler that asks uiHandler for a progress refresh; shut down in onDestroy
     * so no more ticks arrive after the activity goes away.
     */
    ScheduledExecutorService scheduler;
    ImageView nextButton;
    LinearLayout nextLayout;
    LinearLayout playLayout;
    LinearLayout previousLayout;
    ImageView previousButton;
    FrameLayout parentLayout;
    ImageView ratioButton;
    LinearLayout scaleLayout;
    /**
     * Colon-separated playlist indices from the "list" extra, for the two selection modes.
     */
    String playlistIds;
    /**
     * Size of the prepared video, recorded in onPrepared; the scale and fullscreen code declares
     * locals of the same names and reads the player again instead.
     */
    int videoWidth, videoHeight;
    Spinner presetSpinner;
    SurfaceHolder surfaceHolder;
    TextView currentTime, totalTime, titleView;
    final int stepSize = 10;
    /**
     * Labels shown in the preset spinner; the chosen position is passed unchanged to
     * Equalizer.usePreset as the preset index.
     */
    String[] presetNames = new String[]{"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop",
            "Jazz", "Pop", "Rock"};
    String logTag = "video_view_activity";
    /**
     * Delay used when a user action restarts the auto-hide timer; toggleControlsVisibility uses
     * its own literal 3000 ms.
     */
    public int hideDelay = 3000; // 3 seconds delay
    /**
     * Gson reflection type for a List of VideoItem.
     */
    Type dataType = new TypeToken<List<VideoItem>>() {
    }.getType();
    /**
     * The five band bars by band index, filled once the equalizer is set up.
     */
    private SeekBar[] bandSeekBars = new SeekBar[5];
    /**
     * Step of the display-size cycle in toggleScaleMode: 0, 1, 2, 3 then back to 0. It advances
     * only when that step's try block finishes, so a failing step is retried on the next click.
     */
    int scaleMode = 0;
    public ArrayList<VideoItem> playlist = new ArrayList<>();
    /**
     * Folder index saved as LAST_GROUP_POSITON1 in onPause; replaced from the "group" extra in the
     * folder and lastplay modes, "0" otherwise.
     */
    String groupId = "0";
    Gson gson = new Gson();
    private boolean tapEnabled = true;
    boolean gestureActive = true;
    /**
     * When true, the next and previous buttons and onCompletion finish the activity instead of
     * moving through the playlist, and initViews shows both buttons disabled.
     */
    boolean finishOnComplete = false;
    boolean storagePermitted = false;
    /**
     * True while the player is in landscape fullscreen; the fullscreen button flips it,
     * onVideoSizeChanged sets it for wide videos, and applyOrientation uses it to decide which
     * rotations to follow.
     */
    boolean fullscreenMode = false;
    boolean pendingFlag = false;
    /**
     * Last screen quadrant seen by the orientation listener, 1 to 4; -1 before the first reading,
     * so the first reading always counts as a change.
     */
    private int lastOrientation = -1;
    /**
     * Handler on the thread that created the activity; the scheduler's background thread only
     * sends messages, so updateProgressUi touches views on the UI thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgressUi();
        }
    };
    /**
     * Index into playlist of the item now loaded. It is also the suffix of every watch-position
     * preference key, so a saved position belongs to a slot in the list, not to a file path.
     */
    int currentIndex = 0;
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Collects the chosen items for the selection and single-file modes and then becomes the
     * playlist itself.
     */
    ArrayList<VideoItem> selectedItems = new ArrayList<VideoItem>();
    /**
     * The intent's "type" extra; besides choosing how the playlist is built, "URL" makes
     * surfaceCreated use playFromUrl and makes onPrepared hide the loading bar.
     */
    String playType = null;

    /**
     * Ties the button icon and the ad container to player state: playing hides the container and
     * shows the pause icon; paused or stopped shows the container and the play icon. Returns
     * without change once the player has been released.
     */
    public static void updatePlayPauseIcon() {
        if (mediaPlayer == null) return;

        if (mediaPlayer.isPlaying()) {
            nativeAdsLayout.setVisibility(View.GONE);
            playPauseButton.setImageResource(R.drawable.pause);
        } else {
            nativeAdsLayout.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Must run before anything posts or removes hideControlsTask; initViews calls it just before
     * toggleControls for that reason.
     */
    public static void createHideTask() {
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                hideControlsNow();
            }
        };
    }

    /**
     * Runs the same toggle as a tap; because the task is posted right after the controls are
     * shown, the toggle normally takes the hide branch.
     */
    public static void hideControlsNow() {
        toggleControlsVisibility();
    }

    /**
     * Hides only when both the bottom bar and the title are visible; any other mix takes the show
     * branch, which also starts a 3000 ms auto-hide. The title slides by its own height over 500
     * ms, and fill-after keeps it at the end position.
     */
    public static void toggleControlsVisibility() {
        if (bottomControls.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            updatePlayPauseIcon();
            bottomControls.setVisibility(View.GONE);
            // Slides the title from its place to one full height above, i.e. off the top edge.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.INVISIBLE);
        } else {
            updatePlayPauseIcon();
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.VISIBLE);
            // Removing first means repeated shows leave one pending hide that counts from the
            // latest show.
            controlsHandler.removeCallbacks(hideControlsTask);
            controlsHandler.postDelayed(hideControlsTask, 3000);
        }
    }

    /**
     * controlsLocked is static, so it is reset here; otherwise a lock from an earlier instance
     * would carry into this one. permissionHelper must exist before storagePermitted is read, and
     * loadIntentData then builds the playlist and binds the views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before setContentView so the inflated layout picks it up.
        ThemeUtils.applyThemeToActivity(this);
        setContentView(R.layout.video_player);
        // Keeps the display on while this window is showing, so the screen does not time out
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        permissionHelper = new PermissionHelper(getApplicationContext());
        storagePermitted = permissionHelper.isGranted();
        finishOnComplete = false;
        controlsLocked = false;
        loadIntentData();
    }

    /**
     * Locked shows the unlock button and the transparent overlay and hides both bars; unlocked
     * removes the overlay and shows the bars. In both branches the pending hide is cancelled, and
     * nothing new is scheduled.
     */
    private void toggleControls(boolean isLocked) {

        if (isLocked) {

            unlockButton.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayPauseIcon();
            bottomControls.setVisibility(View.INVISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.INVISIBLE);
            // A pending hide would run toggleControlsVisibility, which finds the bottom bar
            // INVISIBLE rather than VISIBLE and would show the controls again over a locked
            // screen.
            controlsHandler.removeCallbacks(hideControlsTask);


        } else {
            // After unlocking, the bars stay until a tap or user action restarts the auto-hide
            // timer.
            transparentView.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);

            updatePlayPauseIcon();
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.VISIBLE);
            controlsHandler.removeCallbacks(hideControlsTask);

        }


    }

    /**
     * Called at the end of initViews, after every view and the player exist, since each listener
     * reads those fields.
     */
    public void setupListeners() {

        // The lock and unlock buttons both flip the same flag and pass it to toggleControls, so
        // either acts as a toggle.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (controlsLocked){
                    controlsLocked = false;
                }else{
                    controlsLocked = true;
                }


                toggleControls(controlsLocked);

            }
        });   unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (controlsLocked){
                    controlsLocked = false;
                }else{
                    controlsLocked = true;
                }
                toggleControls(controlsLocked);

            }
        });

        // Touching the progress bar restarts the auto-hide timer so the controls stay up while the
        // user drags.
        progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);
            }

            // Also called when updateProgressUi sets progress each tick, with fromUser false: that
            // skips the seek but still saves the watch position, so the position is saved about
            // once a second while playing.
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean fromeuser) {
                try {
                    if (mediaPlayer != null) {
                        // Only a drag by the user seeks; progress units are milliseconds because
                        // the max is set to the player's duration.
                        if (fromeuser) {
                            controlsHandler.removeCallbacks(hideControlsTask);
                            controlsHandler.postDelayed(hideControlsTask, hideDelay);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int duration = mediaPlayer.getDuration();
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf(duration + "  " + currentPosition));
                            mediaPlayer.seekTo(progress);
                            currentTime.setText(FilesGridAdapter.formatDuration(currentPosition));

                        }
                        saveWatchPosition(currentIndex);
                    }

                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }


            }
        });

        // Leaving fullscreen sizes the surface to the video's own pixel size and asks for
        // portrait; entering fits the video inside the screen keeping its aspect ratio and asks
        // for landscape. Each click restarts the auto-hide timer.
        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);
                if (fullscreenMode) {
                    VideoPlayActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    fullscreenMode = false;
                    fullscreenButton.setImageResource(R.drawable.portrait);
                    try {
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();

                        surfaceLayoutParams.width = videoWidth;
                        surfaceLayoutParams.height = videoHeight;
                        videoSurface.setDimensions(videoWidth, videoHeight);
                        videoSurface.invalidate();
                    } catch (Exception ex) {
                    }

                } else {
                    // Screen metrics are read before the orientation request, so the fit uses the
                    // screen as it is now, before any rotation.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float fl = ((float) videoWidth / (float) videoHeight);

                    WindowManager wm = (WindowManager) getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int i = metrics.widthPixels;
                    int j = metrics.heightPixels;

                    // Fit by comparing aspect ratios. A 1920x1080 video (1.778) on a 1080x2340
                    // screen (0.4615) is wider, so width 1080 and height 1080/1.778 = 607. The
                    // same video on a 2340x1080 screen (2.167) is not, so height 1080 and width
                    // 1080*1.778 = 1920.
                    if (fl > (float) i / (float) j) {
                        surfaceLayoutParams.width = i;
                        surfaceLayoutParams.height = (int) ((float) i / fl);
                    } else {
                        surfaceLayoutParams.width = (int) ((float) j * fl);
                        surfaceLayoutParams.height = j;
                    }
                    videoSurface.setDimensions(surfaceLayoutParams.width, surfaceLayoutParams.height);
                    videoSurface.invalidate();
                    VideoPlayActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    fullscreenMode = true;
                    fullscreenButton.setImageResource(R.drawable.full_screen);
                }

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Moves to the next item unless finishOnComplete is set. The index is raised first; if no
        // item exists there, or SharedState.loaded is true, it backs out. Any failure while
        // loading goes to showPlayError, which offers to skip forward again.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    controlsHandler.removeCallbacks(hideControlsTask);
                    controlsHandler.postDelayed(hideControlsTask, hideDelay);
                    if (finishOnComplete) {
                        finishOnComplete = false;
                        finish();
                        return;
                    }

                    updatePlayPauseIcon();
                    currentIndex++;
                    if (playlist.size() > currentIndex && !SharedState.loaded) {

                        // reset returns the player to its idle state, where MediaPlayer accepts a
                        // new data source; setDataSource on a used player without it throws.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        progressSeek.setProgress(0);
                        // Both bars use the duration in milliseconds as max so their progress
                        // matches the units of seekTo and getCurrentPosition.
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekSecondary.setProgress(0);
                        progressSeekSecondary.setMax(mediaPlayer.getDuration());
                        titleView.setText(playlist.get(currentIndex).name);

                        new Thread(VideoPlayActivity.this).start();

                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {

                    showPlayError();

                }
            }
        });
        // Mirror of the next button. The index is lowered first, so stepping back from item 0
        // gives -1 and the activity backs out.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    controlsHandler.removeCallbacks(hideControlsTask);
                    controlsHandler.postDelayed(hideControlsTask, hideDelay);
                    if (finishOnComplete) {
                        finishOnComplete = false;
                        finish();
                        return;
                    }

                    updatePlayPauseIcon();
                    currentIndex--;
                    if (currentIndex >= 0 && playlist.size() > 0 && !SharedState.loaded) {

                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        progressSeek.setProgress(0);
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekSecondary.setProgress(0);
                        progressSeekSecondary.setMax(mediaPlayer.getDuration());
                        titleView.setText(playlist.get(currentIndex).name);

                        new Thread(VideoPlayActivity.this).start();

                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    // On a load failure the dialog is titled with the item that failed; OK and
                    // cancel both step one more item back and prepare it if the index is still 0
                    // or more.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity.this);
                    builder.setTitle(playlist.get(currentIndex).name);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {

                            try {
                                VideoPlayActivity.this.currentIndex--;

                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            videoSurface.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekSecondary.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekSecondary.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updatePlayPauseIcon();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                VideoPlayActivity.this.currentIndex--;

                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            videoSurface.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekSecondary.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekSecondary.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updatePlayPauseIcon();
                        }
                    });

                    builder.show();
                }
            }
        });
        // Toggles pause and start and then syncs the icon and ad container with the new state.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();

                } else {
                    mediaPlayer.start();
                }
                updatePlayPauseIcon();
            }
        });
        // Each click moves to the next display size in toggleScaleMode and restarts the auto-hide
        // timer.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);
                Log.d(logTag, "onClick: countdsds  " + scaleMode);
                toggleScaleMode();
            }
        });
        // Shows or hides the equalizer panel; a confirmed single tap on the video also hides it.
        equalizerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (equalizerPanel.getVisibility() == View.VISIBLE) {
                    equalizerPanel.setVisibility(View.GONE);
                } else {
                    equalizerPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Touches that land on the bottom bar itself are consumed here, so they restart the
        // auto-hide timer instead of reaching the gesture handling on the video area.
        bottomControls.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, hideDelay);
                return true;
            }
        });
        // Every event first goes to the tap detector and the pinch detector, then to the drag code
        // below; it returns true so the layout keeps receiving the rest of the gesture.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);

                float joltScreenX = event.getX();
                float joltScreenY = event.getY();
                scaleDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = joltScreenX;
                        touchStartY = joltScreenY;
                        downX = (int) joltScreenX;
                        downY = (int) joltScreenY;
                        break;


                    // The finger lifted: full player volume comes back (a seek drag mutes it), all
                    // three drag kinds are re-armed, and every gesture overlay is hidden. Any
                    // exception here finishes the activity.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                            brightnessGesture = true;
                            volumeGesture = true;
                            seekGesture = true;
                            gestureActive = true;
                            zoomPercentage.setVisibility(View.GONE);
                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeek.setVisibility(View.GONE);
                            volumeIcon.setVisibility(View.GONE);
                            volumeSeek.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);

                            if (Math.abs(joltScreenX - downX) > touchSlop ||
                                    Math.abs(joltScreenY - downY) > touchSlop) {
                                tapEnabled = false;
                            }
                            touchStartX = 0;
                            touchStartY = 0;
                            downX = 0;
                            if (tapEnabled) {
                                tapEnabled = true;
                            } else {
                                tapEnabled = true;
                            }
                        } catch (Exception ex) {
                            finish();
                        }
                        break;
                    // Deltas are measured from the previous event, not from the down point,
                    // because touchStartX and touchStartY are moved at the end of each move.
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = joltScreenX - touchStartX;
                        float deltaY = joltScreenY - touchStartY;

                        float absoluteX = Math.abs(deltaX);
                        float absoluteY = Math.abs(deltaY);
                        boolean horizontalSwipe;
                        // horizontalSwipe is true for mostly vertical motion, which drives
                        // brightness or volume; false drives seeking. With a slop of 0, a move of
                        // dx 3 and dy 12 passes both checks and is vertical because 3 < 12. A move
                        // of dx 0 and dy 5 fits neither inner case and returns early.
                        if (absoluteX <= touchSlop || absoluteY <= touchSlop) {
                            if (absoluteX < touchSlop
                                    && absoluteY > touchSlop) {
                                horizontalSwipe = true;
                            } else if (absoluteX > touchSlop
                                    && absoluteY < touchSlop) {
                                horizontalSwipe = false;
                            } else {
                                // Returning here skips updating touchStartX and touchStartY, so
                                // the next move is measured from the older point and small motion
                                // adds up.
                                return true;
                            }
                        } else {
                            horizontalSwipe = absoluteX < absoluteY;
                        }
                        if (horizontalSwipe) {
                            // The left half of the screen is brightness, but only while brightness
                            // still owns the drag; otherwise, including a drag that started as
                            // volume and crossed to the left, it goes to volume.
                            if (joltScreenX < screenWidth / 2 && brightnessGesture) {
                                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControls.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.VISIBLE);
                                brightnessSeek.setVisibility(View.VISIBLE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                brightnessGesture = true;
                                volumeGesture = false;
                                seekGesture = false;
                                gestureActive = false;


                                // From API 23 the app must hold the write-settings grant before it
                                // can change the system brightness, so without it the dialog
                                // asking for the grant is shown instead.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (!Settings.System.canWrite(VideoPlayActivity.this.getApplicationContext())) {
                                        requestWriteSettings();

                                    } else {
                                        // Screen y grows downward, so a positive deltaY is a
                                        // downward drag, which dims. Each move changes brightness
                                        // by a fixed step; drag distance is not used.
                                        if (deltaY > 0) {
                                            decreaseBrightness(absoluteY);
                                        } else if (deltaY < 0) {
                                            increaseBrightness(absoluteY);
                                        }

                                    }
                                } else {
                                    if (deltaY > 0) {
                                        decreaseBrightness(absoluteY);
                                    } else if (deltaY < 0) {
                                        increaseBrightness(absoluteY);
                                    }
                                }
                            } else if (volumeGesture) {
                                // Hides the bars during the drag so the volume bar is not covered.
                                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControls.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.VISIBLE);
                                volumeSeek.setVisibility(View.VISIBLE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                brightnessGesture = false;
                                volumeGesture = true;
                                seekGesture = false;
                                gestureActive = false;
                                if (deltaY > 0) {
                                    decreaseVolume(absoluteY);
                                } else if (deltaY < 0) {
                                    increaseVolume(absoluteY);
                                }
                            }

                        } else {
                            // Seek drags are muted until ACTION_UP restores full volume.
                            if (seekGesture) {
                                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControls.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeek.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.VISIBLE);
                                brightnessGesture = false;
                                volumeGesture = false;
                                seekGesture = true;
                                gestureActive = false;
                                mediaPlayer.setVolume(0f, 0f);
                                if (deltaX > 0) {
                                    seekForward(absoluteX);
                                } else if (deltaX < 0) {
                                    seekBackward(absoluteX);
                                }
                            }
                        }

                        // Makes the next move's delta relative to this event.
                        touchStartX = joltScreenX;
                        touchStartY = joltScreenY;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cycles four display sizes: 0 the video's own pixel size, 1 fit to screen keeping aspect, 2
     * five times the video size, 3 a 4:3 box from the shorter screen side. The button icon changes
     * at each step, and failures are swallowed without advancing.
     */
    private void toggleScaleMode() {
        switch (scaleMode) {
            case 0:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    videoSurface.setDimensions(videoWidth, videoHeight);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    scaleMode++;
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float fl = ((float) videoWidth / (float) videoHeight);

                    WindowManager wm = (WindowManager) getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int i = metrics.widthPixels;
                    int j = metrics.heightPixels;

                    // Same aspect fit as the fullscreen button: the wider of video and screen
                    // decides which side fills.
                    if (fl > (float) i / (float) j) {
                        surfaceLayoutParams.width = i;
                        surfaceLayoutParams.height = (int) ((float) i / fl);
                    } else {
                        surfaceLayoutParams.width = (int) ((float) j * fl);
                        surfaceLayoutParams.height = j;
                    }
                    videoSurface.setDimensions(surfaceLayoutParams.width, surfaceLayoutParams.height);
                    videoSurface.invalidate();

                    ratioButton.setImageResource(R.drawable.original);
                    scaleMode++;
                } catch (Exception ex) {
                }

                break;
            case 2:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth() * 5;
                    int videoHeight = mediaPlayer.getVideoHeight() * 5;
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    videoSurface.setDimensions(videoWidth, videoHeight);
                    videoSurface.invalidate();

                    ratioButton.setImageResource(R.drawable.zoom);
                    scaleMode++;
                } catch (Exception ex) {
                }
                break;
            // The shorter screen side is divided by 4 before multiplying by 3. A 1080-wide
            // portrait screen gives 1080 x 810; a landscape screen 1078 high gives 807 x 1078,
            // since 1078/4 = 269.
            case 3:
                try {
                    int videoWidth = 0, videoHeight = 0;
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    if (dm.widthPixels < dm.heightPixels) {
                        videoWidth = dm.widthPixels;
                        videoHeight = (dm.widthPixels / 4) * 3;
                    } else {
                        videoHeight = dm.heightPixels;
                        videoWidth = (dm.heightPixels / 4) * 3;
                    }
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    videoSurface.setDimensions(videoWidth, videoHeight);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    scaleMode = 0;
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * Non-cancelable dialog whose OK opens the system write-settings page for this package;
     * nothing here checks the result, so the next brightness drag checks canWrite again.
     */
    private void requestWriteSettings() {
        // A drag asks on every move: one dialog at a time.
        if (writeSettingsDialog != null && writeSettingsDialog.isShowing())
            return;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(VideoPlayActivity.this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int j) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + VideoPlayActivity.this.getPackageName()));
                intent.setData(Uri.parse("package:" + VideoPlayActivity.this.getPackageName()));
                startActivity(intent);
            }
        });
        // Kept so the guard above can tell whether the dialog is still on screen.
        writeSettingsDialog = builder.show();
    }

    private android.support.v7.app.AlertDialog writeSettingsDialog;

    private PermissionHelper permissionHelper;

    /**
     * Builds playlist from the intent's "type": folder takes the whole "Data" list; file_selected
     * picks indices from it; group_file_selected picks indices from a folder in
     * SharedState.folderList; file copies the "data" list; onefile wraps one path; lastplay takes
     * a folder's videos by group; URL wraps one address. An unknown type leaves the playlist
     * empty.
     */
    public void loadIntentData() {
        playlist = new ArrayList<>();
        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        // Start index within the playlist that is built below; the chosen item is the one loaded
        // when the surface appears.
        currentIndex = getIntent().getExtras().getInt("position");
        playType = getIntent().getExtras().getString("type");
        if (playType.equalsIgnoreCase("folder") && playType != null) {
            groupId = getIntent().getExtras().getString("group");
            playlist = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        } else if (playType.equalsIgnoreCase("file_selected") && playType != null) {
            playlistIds = this.getIntent().getExtras().getString("list");
            // "list" holds colon-separated indices into the "Data" list.
            playlist = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
            // For "2:0:5" the items at 2, 0 and 5 are added in that order; a repeated index adds
            // the same item twice, and a non-number throws NumberFormatException.
            String str[] = playlistIds.split(":");
            for (String i : str) {
                selectedItems.add(playlist.get(Integer.parseInt(i)));
            }
            // The Data list is cleared only after the chosen items were copied into selectedItems,
            // so those references survive.
            playlist.clear();
            playlist = selectedItems;
        } else if (playType.equalsIgnoreCase("group_file_selected") && playType != null) {
            playlistIds = this.getIntent().getExtras().getString("list");
            groupPosition = this.getIntent().getExtras().getString("pos");
            String str[] = playlistIds.split(":");
            for (String i : str) {
                // Indices in "list" refer to the videos of folder number "pos" in
                // SharedState.folderList, not to an intent extra.
                selectedItems.add(SharedState.folderList.get(Integer.parseInt(groupPosition)).getVideos().get(Integer.parseInt(i)));
            }
            playlist.clear();
            playlist = selectedItems;
        } else if (playType.equalsIgnoreCase("file") && playType != null) {
            groupPosition = this.getIntent().getExtras().getString("pos");
            ArrayList al = new ArrayList();
            al = (ArrayList) getIntent().getSerializableExtra("data");
            // Copies the "data" extra item by item through a raw list, so each element is added
            // without a type check.
            for (loopIndex = 0; loopIndex < al.size(); loopIndex++) {
                ((ArrayList) selectedItems).add(al.get(loopIndex));
            }
            playlist.clear();
            playlist = selectedItems;
        } else if (playType.equalsIgnoreCase("onefile") && playType != null) {
            groupPosition = "0";
            ArrayList al = new ArrayList();
            al = (ArrayList) getIntent().getSerializableExtra("data");
            VideoItem playerVideoItem = new VideoItem();
            // The display name is the last path segment of the file name extra.
            playerVideoItem.path = this.getIntent().getStringExtra("filename");
            playerVideoItem.name = new File(this.getIntent().getStringExtra("filename")).getName();
            selectedItems.add(playerVideoItem);
            playlist.clear();
            playlist = selectedItems;
        } else if (playType.equalsIgnoreCase("lastplay") && playType != null) {
            groupId = this.getIntent().getExtras().getString("group");
            playlist = new ArrayList<>();
            playlist = SharedState.folderList.get(Integer.parseInt(groupId)).getVideos();
        } else if (playType.equalsIgnoreCase("URL") && playType != null) {
            // A URL item uses the address as both path and title; the loading bar stays up until
            // onPrepared hides it.
            String VideoURL = this.getIntent().getStringExtra("VURL");
            VideoItem NewVideo = new VideoItem();
            NewVideo.path = VideoURL;
            NewVideo.name = VideoURL;
            playlist = new ArrayList<>();
            playlist.add(NewVideo);
            loadingBar.setVisibility(View.VISIBLE);
        }
        // Runs last so that initViews and the listeners it sets up see the finished playlist.
        initViews();
    }

    /**
     * Binds every view, creates the player and equalizer, starts the progress tick and finally
     * shows the controls and sets up listeners; surface callbacks are registered before the player
     * exists, but playback waits for surfaceCreated.
     */
    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The brightness methods reach the window through this static, so it must point at the
        // current instance.
        activityInstance = this;
        videoSurface = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);

        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        playPauseButton = (ImageView) findViewById(R.id.start);
        nativeAdsLayout = (FrameLayout) findViewById(R.id.native_ads);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressSeek = (SeekBar) findViewById(R.id.progress);
        progressSeekSecondary = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);
        currentTimeSecondary = (TextView) findViewById(R.id.current1);
        totalTimeSecondary = (TextView) findViewById(R.id.total1);
        bottomControls = (LinearLayout) findViewById(R.id.bottom_control);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentLayout = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockButton = (ImageView) findViewById(R.id.lock_view);
        unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);


        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);

        // Used by the volume drags for the music stream's level and max.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Pinch zoom and single taps are recognised by these two detectors, which the touch
        // handlers feed every event.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new TapListener());
        // Captured once here, in the orientation the activity has now.
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels);
        screenHeight = (int) (getResources().getDisplayMetrics().heightPixels);

        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        backwardButton = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);

        equalizerToggle = (LinearLayout) findViewById(R.id.lin_equalizer);
        equalizerPanel = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoomPercentage = (TextView) findViewById(R.id.zoom_percentage);
        zoomPercentage.setVisibility(View.GONE);
        // With finishOnComplete set there is no next or previous item, so both buttons are
        // disabled and shown with their disabled icons.
        if (finishOnComplete) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.pre_disable);
            nextButton.setImageResource(R.drawable.next_disable);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.pre);
            nextButton.setImageResource(R.drawable.next);
        }
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        // The progress, brightness and volume bars are shown without thumbs, as plain level
        // indicators.
        progressSeek.setThumb(null);
        progressSeek.setPadding(5, 5, 5, 5);
        brightnessSeek.setThumb(null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        progressSeekSecondary.setThumb(null);
        progressSeekSecondary.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeek.setThumb(null);
        volumeSeek.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);
        // The activity is every listener of the player, so completion, errors, preparation and
        // size changes all land in its methods.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        // Five slots, matching the five band bars handled below.
        bandLevels = new int[5];


        try {
            // An equalizer on this player's audio session. If creating or configuring it throws,
            // the rest of this block is skipped, so the band bars get no listener and the preset
            // spinner is not set up.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            numberOfBands = equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];
            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);

            // If the range were -1500 to 1500, each bar would get max 3000 and a band at 0 would
            // show progress 1500.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            equalizerBand1.setProgress(equalizer.getBandLevel((short) 0) - minBandLevel);

            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            equalizerBand2.setProgress(equalizer.getBandLevel((short) 1) - minBandLevel);

            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            equalizerBand3.setProgress(equalizer.getBandLevel((short) 2) - minBandLevel);

            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            equalizerBand4.setProgress(equalizer.getBandLevel((short) 3) - minBandLevel);

            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            equalizerBand5.setProgress(equalizer.getBandLevel((short) 4) - minBandLevel);

            bandSeekBars[0] = equalizerBand1;
            bandSeekBars[1] = equalizerBand2;
            bandSeekBars[2] = equalizerBand3;
            bandSeekBars[3] = equalizerBand4;
            bandSeekBars[4] = equalizerBand5;

            presetSpinner = (Spinner) findViewById(R.id.spinnergo);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.spinner_item, presetNames);

            adapter.setDropDownViewResource
                    (R.layout
                            .spinner_item_dropdown);

            presetSpinner.setAdapter(adapter);

            // Applies the preset for the chosen position, reads the resulting levels and moves the
            // bars to them. Moving a bar calls onProgressChanged, which writes the same level back
            // to the equalizer.
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            equalizer.usePreset((short) 0);
                            break;
                        case 1:
                            equalizer.usePreset((short) 1);
                            break;
                        case 2:
                            equalizer.usePreset((short) 2);
                            break;
                        case 3:
                            equalizer.usePreset((short) 3);
                            break;
                        case 4:
                            equalizer.usePreset((short) 4);
                            break;
                        case 5:
                            equalizer.usePreset((short) 5);
                            break;
                        case 6:
                            equalizer.usePreset((short) 6);
                            break;
                        case 7:
                            equalizer.usePreset((short) 7);
                            break;
                        case 8:
                            equalizer.usePreset((short) 8);
                            break;
                        case 9:
                            equalizer.usePreset((short) 9);
                            break;
                    }

                    for (int i = 0; i < 5; i++)
                        bandLevels[i] = equalizer.getBandLevel((short) i);

                    equalizerBand1.setProgress(bandLevels[0] - minBandLevel);
                    equalizerBand2.setProgress(bandLevels[1] - minBandLevel);
                    equalizerBand3.setProgress(bandLevels[2] - minBandLevel);
                    equalizerBand4.setProgress(bandLevels[3] - minBandLevel);
                    equalizerBand5.setProgress(bandLevels[4] - minBandLevel);

                    equalizerBand1.refresh();
                    equalizerBand2.refresh();
                    equalizerBand3.refresh();
                    equalizerBand4.refresh();
                    equalizerBand5.refresh();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {

        }

        ratioButton = (ImageView) findViewById(R.id.ratio);
        // First tick after 200 ms, then 1000 ms after each one ends; each only posts a message so
        // the UI work runs on the handler's thread.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity.this.uiHandler.sendMessage(VideoPlayActivity.this.uiHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);


        // From Lollipop the window draws the status bar background, so its colour can be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }

        // Both bars start hidden so the next call shows them with the slide-in animation.
        bottomControls.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        createHideTask();
        // controlsLocked was reset in onCreate, so this takes the unlocked branch and shows the
        // controls.
        toggleControls(controlsLocked);
        setupListeners();


    }

    /**
     * Listener of the five band bars only; the progress bar has its own. The level is minBandLevel
     * plus progress: with a minimum of -1500, progress 2000 sets 500.
     */
    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        switch (arg0.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + arg1));
                break;

            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + arg1));
                break;

            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + arg1));
                break;

            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + arg1));
                break;

            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + arg1));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shown when an item fails to load. Its title is the failing item; OK and cancel both move one
     * item forward and prepare it if it exists, then reset the bars and the icon. If the dialog
     * itself cannot be built, the error is only logged.
     */
    public void showPlayError() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(playlist.get(currentIndex).name);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {

                    try {
                        // Raising the index even past the end lets onPause later see the index
                        // equal to the size and save the last real item.
                        VideoPlayActivity.this.currentIndex++;
                        if (currentIndex < playlist.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ii) {

                    }

                    // After the last item these run against the reset player, so both bars end
                    // with whatever duration it reports then.
                    videoSurface.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekSecondary.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    try {
                        VideoPlayActivity.this.currentIndex++;
                        if (currentIndex < playlist.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    videoSurface.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekSecondary.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            builder.show();
        } catch (Exception ex) {
            Log.e(logTag, "cannotplay: " + ex.getMessage());

        }
    }

    /**
     * URL path: the player is stopped and reset before taking the address; any failure, including
     * a bad address, goes to showPlayError.
     */
    public void playFromUrl() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();

            Log.d(logTag, "playfunction: " + playlist.get(currentIndex).path);

            mediaPlayer.setDataSource(playlist.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception ex) {
            Log.v("CUSTOM_VIDEO_PLAYER", ex.getMessage());
            showPlayError();
        }
    }

    /**
     * Chooses between a fresh start and the resume dialog. With the SHOW_RESUME1 preference at
     * "0", saved and total hour, minute and second for this index are compared: all equal loads
     * from the start, any difference asks to resume. Other values load from the start with no
     * check. Errors show the play-error dialog.
     */
    void startPlayback() {
        Log.e("TAG", "playfunction: ");
        try {
            titleView.setText(playlist.get(currentIndex).name);
            surfaceLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);

            // Taking the view's own params object means later width and height edits resize the
            // surface.
            surfaceLayoutParams = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();


            if (PrefUtils.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(logTag, "playfunction:== " + PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) + "     " + PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex));

                // Only hour, minute and second are compared, so milliseconds are ignored. Saved
                // 0:12:05 of 0:45:30 differs and opens the dialog; a position saved in the last
                // second matches the total and starts over.
                if (PrefUtils.getIntAlt(getApplicationContext(), "hour" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_hour" + currentIndex)
                        && PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_second" + currentIndex)
                        && PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_minute" + currentIndex)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();

                        Log.d(logTag, "playfunction: " + playlist.get(currentIndex).path);

                        mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                        mediaPlayer.prepare();
                    } catch (Exception ex) {
                        Log.e("TAG", "playfunction:Exception " + ex.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", ex.getMessage());
                        showPlayError();
                    }
                    new Thread(this).start();
                } else {
                    // The dialog does the loading itself, so nothing is prepared here on this
                    // branch.
                    showResumeDialog();
                }
            } else {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + playlist.get(currentIndex).path);
                mediaPlayer.prepare();
            }
            updatePlayPauseIcon();
        } catch (Exception e) {
            // A file that cannot be opened or prepared gets the same dialog as on the resume path.
            showPlayError();
        }
    }

    /**
     * Two choices: start over prepares the item from 0; resume prepares it, seeks to the
     * milliseconds saved under "duration" plus the index and moves both bars there. Back and
     * outside taps do not close it because it is not cancelable.
     */
    private void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + currentIndex + "  >>>size " + playlist.size() + "     " + playlist.get(currentIndex).path);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(playlist.get(currentIndex).name);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                        Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();


                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showPlayError();
                        e.printStackTrace();
                    }

                    videoSurface.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekSecondary.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(playlist.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + playlist.get(currentIndex).path);

                            mediaPlayer.prepare();
                        }
                        videoSurface.requestFocus();
                        // The saved value is in milliseconds, matching the bars' duration-based
                        // scale.
                        progressSeek.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        progressSeekSecondary.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        mediaPlayer.seekTo(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekSecondary.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity.this).start();
                        updatePlayPauseIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Cancelling finishes the activity rather than playing.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Runs once per scheduler tick and does nothing while the player is paused or released.
     * Setting progressSeek here fires its listener with fromUser false, which saves the watch
     * position.
     */
    private void updateProgressUi() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();

                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                currentTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));

                currentTimeSecondary.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTimeSecondary.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));

                // Both bars share the same millisecond scale, so one position fits both.
                progressSeek.setProgress(currentPosition);
                progressSeekSecondary.setProgress(currentPosition);
                updatePlayPauseIcon();
            }
        } catch (IllegalFormatConversionException e) {

        }
    }


    /**
     * Surface callbacks are registered again in case the activity returns with a new instance's
     * views. The orientation listener runs only when controls are not locked and AUTO_ROTATED1 is
     * "0"; it is created once and reused.
     */
    @Override
    protected void onResume() {

        videoSurface = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceHolder.addCallback(this);

        if (!controlsLocked && PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(VideoPlayActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int rotation = lastOrientation;
                        // Sensor degrees map to quadrants: 315 to 44 is 1, 225 to 314 is 3, 135 to
                        // 224 is 2, 45 to 134 is 4. A reading of 300 gives 3, and applyOrientation
                        // is called only when the quadrant changes.
                        if ((orientation < 45) || (orientation >= 315)) {
                            if (lastOrientation != 1)
                                lastOrientation = 1;
                        } else if (((orientation < 315) && (orientation >= 225))) {
                            if (lastOrientation != 3)
                                lastOrientation = 3;
                        } else if (((orientation < 225) && (orientation >= 135))) {
                            if (lastOrientation != 2)
                                lastOrientation = 2;
                        } else {
                            if (lastOrientation != 4)
                                lastOrientation = 4;
                        }
                        if (rotation != lastOrientation) {
                            applyOrientation(lastOrientation, rotation);
                        }
                    }
                };
            }
            // Some devices have no orientation sensor, in which case the listener stays disabled.
            if (orientationListener.canDetectOrientation()) {

                orientationListener.enable();
            }
        }

        super.onResume();
    }

    /**
     * In fullscreen only quadrants 3 and 4 ask for sensor landscape; otherwise only 1 and 2 ask
     * for sensor portrait. Other quadrants leave the requested orientation as it is.
     */
    private void applyOrientation(int lastOrientation, int oldrotation) {
        if (fullscreenMode) {
            switch (lastOrientation) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } else {
            switch (lastOrientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;

                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }
        }

    }

    /**
     * Stops orientation updates and pauses the player, then saves the last played video's name,
     * bucket, index, group and path. The saved item is the current one; when the index has moved
     * past the end, it is the previous one. Exceptions while saving are ignored.
     */
    @Override
    protected void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mediaPlayer != null)
            mediaPlayer.pause();
        if (playlist != null) {
            try {
                Log.e("pause", currentIndex + "   == " + playlist.size());
                // Example: with 3 items and index 3 after the last one ended, this fails and the
                // branch below saves item 2.
                if (playlist.size() > currentIndex) {
                    PrefUtils.saveString(getApplicationContext(), "last_played_video", playlist.get(currentIndex).name);
                    PrefUtils.saveString(getApplicationContext(), "last_bucket", playlist.get(currentIndex).bucket);
                    // Besides the global keys, the bucket name itself is used as a key that maps
                    // to the last video watched in that bucket.
                    PrefUtils.saveString(getApplicationContext(), playlist.get(currentIndex).bucket, playlist.get(currentIndex).name);
                    PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupId));
                    PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(currentIndex).path);

                } else if (currentIndex >= 0) {
                    PrefUtils.saveString(getApplicationContext(), "last_played_video", playlist.get(currentIndex - 1).name);
                    PrefUtils.saveString(getApplicationContext(), "last_bucket", playlist.get(currentIndex - 1).bucket);
                    PrefUtils.saveString(getApplicationContext(), playlist.get(currentIndex - 1).bucket, playlist.get(currentIndex - 1).name);
                    PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex - 1));
                    PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", groupId);
                    PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(currentIndex - 1).path);
                }
                Log.e(logTag, "onPause:--------------- " + playlist.get(currentIndex).path);
            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    /**
     * Saves only while the player is playing. The duration and position in milliseconds are split
     * into hours, minutes and seconds under keys ending in the index; the raw position goes under
     * "duration" for the resume seek.
     */
    protected void saveWatchPosition(int currentindex) {
        try {
            Log.v("mediaplayer1234", String.valueOf(videoSurface != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int totalPos = mediaPlayer.getDuration();
                int currentPos = mediaPlayer.getCurrentPosition();

                String hms, hms1, hms2, hms3;
                // For a duration of 5,025,000 ms: hours 1; 5,025,000 % 3,600,000 = 1,425,000,
                // giving 23 minutes; 1,425,000 % 60,000 = 45,000, giving 45 seconds.
                int thour = (totalPos / 3600000);
                int tminutes = (totalPos % 3600000) / 60000;
                int tseconds = ((totalPos % 3600000) % 60000) / 1000;
                int hours = (currentPos / 3600000);
                int minutes = (currentPos % 3600000) / 60000;
                int seconds = ((currentPos % 3600000) % 60000) / 1000;
                Log.e("positionofpre", String.valueOf(currentindex));
                // The formatted strings are only printed; what is stored are the six integers and
                // the raw position below.
                if (thour > 0) {
                    hms = String.format("%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds);
                    hms1 = String.format("%02d:%02d:%02d",
                            thour,
                            tminutes,
                            tseconds);
                    System.out.print(" 1 = " + currentindex + hms.concat("/").concat(hms1));
                } else {
                    hms2 = String.format("%02d:%02d",
                            minutes,
                            seconds);
                    hms3 = String.format("%02d:%02d",
                            tminutes,
                            tseconds);
                    System.out.print(" 1 = " + currentindex + hms2.concat("/").concat(hms3));
                }
                PrefUtils.saveIntLogged(getApplicationContext(), "hour" + currentindex, hours);
                PrefUtils.saveIntLogged(getApplicationContext(), "minute" + currentindex, minutes);
                PrefUtils.saveIntLogged(getApplicationContext(), "second" + currentindex, seconds);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_hour" + currentindex, thour);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_minute" + currentindex, tminutes);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_second" + currentindex, tseconds);
                PrefUtils.saveIntLogged(getApplicationContext(), "duration" + currentindex, mediaPlayer.getCurrentPosition());

            }
        } catch (Exception e) {

        }
    }

    /**
     * Result -1 is Activity.RESULT_OK. The position is saved before the player is released, since
     * saving reads the live player; nulling it then lets onDestroy and the static helpers skip it.
     */
    @Override
    public void onBackPressed() {
        setResult(-1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        saveWatchPosition(currentIndex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;

        }
        // Stops further ticks so updateProgressUi is not asked to run after the activity is gone.
        scheduler.shutdown();
        if (equalizer != null)
            equalizer.release();
        super.onDestroy();
    }


    /**
     * Moves to the next item unless finishOnComplete is set. The next item loads and starts right
     * here, and the bars and title are reset. At the end of the list, or when SharedState.loaded
     * is true, the activity finishes after saving for the item that just ended.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (finishOnComplete) {
            finishOnComplete = false;
            finish();
            return;
        } else {
            Log.d("TAG", "onCompletion: " + currentIndex);
            // Raised before the check, so finishing past the last item leaves the index equal to
            // the size, which onPause handles.
            currentIndex++;
            if (playlist.size() > currentIndex && !SharedState.loaded) {
                try {
                    saveWatchPosition(currentIndex - 1);
                    mp.reset();
                    mp.setDataSource(playlist.get(currentIndex).path);

                    mp.prepare();
                    mp.start();
                    titleView.setText(playlist.get(currentIndex).name);

                    videoSurface.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeek.setMax(mp.getDuration());
                    progressSeekSecondary.setProgress(0);
                    progressSeekSecondary.setMax(mp.getDuration());
                    titleView.setText(playlist.get(currentIndex).name);
                    new Thread(this).start();
                    Log.e("abcabcabc", currentIndex + "   >>   " + playlist.size());
                } catch (Exception ex) {
                    Log.e("TAG", "onCompletion:>>> " + ex.getMessage());
                    showPlayError();
                }
            } else {
                try {

                    saveWatchPosition(currentIndex - 1);

                } catch (Exception e) {

                }
                finish();


            }
        }

    }

    /**
     * Only logs two error kinds. Returning false tells MediaPlayer the error was not handled, and
     * it then calls onCompletion, so an error moves on like a finished item.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
        }
        return false;
    }


    /**
     * Records the video size, sets the bars' max to the duration, and replaces the equalizer with
     * one on this player's session, releasing the old one only after the new one is enabled. Then
     * it hides the URL loading bar, counts the play for this path and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        videoWidth = mediaplayer.getVideoWidth();
        videoHeight = mediaplayer.getVideoHeight();
        progressSeek.setMax(mediaplayer.getDuration());
        progressSeekSecondary.setMax(mediaplayer.getDuration());
        mediaPlayer = mediaplayer;
        // The previous equalizer is released once the new one is made and enabled.
        try {
            Equalizer previous = equalizer;
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            if (previous != null)
                previous.release();
        } catch (Exception e) {
        }
        if (playType.equalsIgnoreCase("URL"))
            loadingBar.setVisibility(View.GONE);
        videoSurface.requestFocus();
        PrefUtils.countPlay(getApplicationContext(), playlist.get(currentIndex).path);

        mediaplayer.start();
    }

    /**
     * A taller-than-wide video asks for portrait and leaves fullscreen as it was; anything else,
     * including square, turns fullscreen on and asks for landscape. A 1280x720 video goes
     * landscape.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int w, int h) {
        if (w < h) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        fullscreenMode = true;
        fullscreenButton.setImageResource(R.drawable.full_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Playback is set up only here because the player needs a surface to draw on. The surface is
     * created again when the activity comes back to the foreground, so loading, and the resume
     * check, run again then. With the player already released, the activity finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {

            mediaPlayer.setDisplay(surfaceholder);
            this.surfaceHolder = surfaceholder;

            if (playType.equalsIgnoreCase("URL"))
                playFromUrl();
            else
                startPlayback();
        } else {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }


    @Override
    public boolean onInfo(MediaPlayer mp, int arg1, int what) {
        return false;
    }

    /**
     * Touches that no view consumed reach the activity here. The drag handling mirrors the main
     * layout's, with two differences: a move with one axis inside the slop that is not vertical
     * counts as a seek instead of being dropped, and brightness is changed without checking the
     * write-settings grant.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float joltScreenX = event.getX();
        float joltScreenY = event.getY();
        scaleDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = joltScreenX;
                touchStartY = joltScreenY;
                downX = (int) joltScreenX;
                downY = (int) joltScreenY;
                break;


            // Same reset as the layout handler, but without restoring the player's volume.
            case MotionEvent.ACTION_UP:
                brightnessGesture = true;
                volumeGesture = true;
                seekGesture = true;
                gestureActive = true;
                zoomPercentage.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);


                if (Math.abs(joltScreenX - downX) > touchSlop ||
                        Math.abs(joltScreenY - downY) > touchSlop) {
                    tapEnabled = false;
                }
                touchStartX = 0;
                touchStartY = 0;
                downX = 0;
                if (tapEnabled) {
                    tapEnabled = true;
                    break;
                }
                tapEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = joltScreenX - touchStartX;
                float deltaY = joltScreenY - touchStartY;
                float absoluteX = Math.abs(deltaX);
                float absoluteY = Math.abs(deltaY);
                boolean horizontalSwipe;
                if (absoluteX <= touchSlop || absoluteY <= touchSlop) {
                    if (absoluteX < touchSlop && absoluteY > touchSlop) {
                        horizontalSwipe = true;
                    } else {
                        horizontalSwipe = false;
                    }
                } else {
                    horizontalSwipe = absoluteX < absoluteY;
                }
                if (horizontalSwipe) {
                    if (joltScreenX < screenWidth / 2 && brightnessGesture) {
                        if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }


                        zoomPercentage.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeek.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessGesture = true;
                        volumeGesture = false;
                        seekGesture = false;
                        gestureActive = false;
                        if (deltaY > 0) {
                            decreaseBrightness(absoluteY);
                        } else if (deltaY < 0) {
                            increaseBrightness(absoluteY);
                        }


                    } else if (volumeGesture) {
                        if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }

                        zoomPercentage.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeek.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessGesture = false;
                        volumeGesture = true;
                        seekGesture = false;
                        gestureActive = false;
                        if (deltaY > 0) {
                            decreaseVolume(absoluteY);
                        } else if (deltaY < 0) {
                            increaseVolume(absoluteY);
                        }
                    }
                } else {
                    if (seekGesture) {
                        if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentage.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.VISIBLE);
                        brightnessGesture = false;
                        volumeGesture = false;
                        seekGesture = true;
                        gestureActive = false;
                        // Muted during the seek drag.
                        mediaPlayer.setVolume(0f, 0f);
                        if (deltaX > 0) {
                            seekForward(absoluteX);
                        } else if (deltaX < 0) {
                            seekBackward(absoluteX);
                        }
                    }
                }
                touchStartX = joltScreenX;
                touchStartY = joltScreenY;
                break;
        }
        return true;
    }


    /*---------------------------Brightness--------------------------*/
    private void decreaseBrightness(float distanceY) {
        // Reads the current system brightness (0 to 255) and lowers it by a fixed 10 per move,
        // only while the result stays above 0. From 15 it goes to 5; from 10 it stays at 10.
        int toChange = readBrightness();
        if (toChange - 10 > 0) {
            toChange -= 10;
            applyBrightness(VideoPlayActivity.activityInstance.getWindow(), toChange);
            Log.d("touch", "volumeDown: " + toChange);

        }
    }

    /**
     * Adds a fixed 10 per move and applies it only when the result is 255 or less. From 245 it
     * reaches 255; from 250 the 260 is rejected, so it stays at 250.
     */
    private void increaseBrightness(float distanceY) {
        int toChange = readBrightness();
        toChange += 10;
        if (toChange <= 255) {
            Log.e("activityheight1234", String.valueOf(toChange));
            applyBrightness(VideoPlayActivity.activityInstance.getWindow(), toChange);
            Log.d("touch", "volumeUp: " + toChange);
        }
    }


    /**
     * Writes the value to the system setting and also to the window as a 0.0 to 1.0 override, e.g.
     * 128 gives 0.502, so this window changes at once. The bar then shows the value read back from
     * the system setting.
     */
    void applyBrightness(Window window, int progress) {
        // Set the system brightness using the brightness variable value
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        // Apply brightness

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = progress / 255.0f;
        window.setAttributes(layoutParams);
        brightnessSeek.setProgress(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0));

    }

    /**
     * Returns the system brightness, 0 if the setting is missing, and moves the brightness bar to
     * it as a side effect.
     */
    int readBrightness() {
        brightnessSeek.setProgress(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0) + "");

        return android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
    }


    /*---------------------------Volume--------------------------*/

    private void decreaseVolume(float distanceY) {
        // Converts drag distance to volume steps: fraction of screen height times max volume times
        // 3, so one full-height drag covers the range three times. Only whole steps are applied;
        // the fraction stays in volumeSteps. With height 2000 and max 15, a 40 px move gives 0.9
        // (no change); another 40 px gives 1.8, one step down, keeping 0.8. The result is clamped
        // at 0.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSteps -= (distanceY / screenHeight) * maxVolume * 3;
        int toChange = previousVolume + (int) volumeSteps;
        volumeSteps -= (int) volumeSteps;
        toChange = Math.max(toChange, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toChange, 0);
        Log.d("TAG", "volumeUp: " + toChange);
        if (toChange == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeek.setProgress(toChange);
        mediaPlayer.setVolume(toChange, toChange);
    }

    /**
     * Same scaling as decreaseVolume in the other direction, clamped at the stream maximum. Both
     * share volumeSteps, so a leftover fraction from one direction counts against the other.
     */
    private void increaseVolume(float distanceY) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSteps += (distanceY / screenHeight) * maxVolume * 3;
        int toChange = previousVolume + (int) volumeSteps;
        volumeSteps -= (int) volumeSteps;
        toChange = Math.min(toChange, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toChange, 0);
        Log.d("TAG", "volumeUp: " + toChange);
        volumeSeek.setProgress(toChange);
        if (toChange == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(toChange, toChange);
    }


    /**
     * Each move shifts by 50 ms per pixel of horizontal movement since the previous event: 12 px
     * gives 1200/2 = 600 ms past the current position. The target is shown as text, moved to on
     * the secondary bar and sought.
     */
    public void seekForward(float px) {

        if (mediaPlayer != null) {
            int currentPos = mediaPlayer.getCurrentPosition();
            int total = (int) (100 * px);
            int change = total / 2;
            int toChange = currentPos + (change);
            forwardText.setText(formatTime(toChange));
            Log.d("TAG", "forward: " + currentPos + " +  " + change + " ==== " + toChange + " ------------- " + px + " ---- " + mediaPlayer.getDuration());
            progressSeekSecondary.setProgress(toChange);
            mediaPlayer.seekTo((toChange));
        }
    }

    /**
     * Same scale as seekForward, subtracting: 12 px moves 600 ms back.
     */
    public void seekBackward(float px) {
        if (mediaPlayer != null) {
            int currentPos = mediaPlayer.getCurrentPosition();
            int total = (int) (100 * px);
            int change = total / 2;
            int toChange = currentPos - (change);
            forwardText.setText(formatTime(toChange));
            Log.d("TAG", "forward: " + currentPos + " +  " + change + " ==== " + toChange + " ------------- " + px);
            progressSeekSecondary.setProgress(toChange);
            mediaPlayer.seekTo(toChange);
        }
    }

    /**
     * Hours are not zero-padded; minutes and seconds are. 3,725,000 ms gives 1:02:05 and 65,000 ms
     * gives 01:05.
     */
    public static String formatTime(int milliseconds) {
        long seconds = (milliseconds / 1000) % 60;
        long minutes = ((milliseconds / 1000) / 60) % 60;
        long hours = ((milliseconds / 1000) / 60) / 60;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        return hours > 0 ?
                mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public void run() {

    }

    /**
     * Single taps are acted on only once confirmed, i.e. when no second tap follows, so a double
     * tap does not toggle the controls twice. onDoubleTap consumes double taps with no action.
     */
    class TapListener extends GestureDetector.SimpleOnGestureListener {
        private TapListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // While locked, a tap only closes the equalizer panel.
            if (!controlsLocked)
                toggleControlsVisibility();
            if (equalizerPanel.getVisibility() == View.VISIBLE) {
                equalizerPanel.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Pinch zoom on the surface. onScaleBegin takes the surface's current size, and each onScale
     * multiplies it by the frame's scale factor, so the factors compound across the pinch.
     */
    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int width;
        private int height;

        private ScaleListener() {
        }

        /**
         * Stops the other gestures and shows the zoom text. Below 300 px wide the size snaps back
         * to the surface's current size without resizing; from 300 up to 10000 it is applied.
         * Example: 1080 x 607 with a factor of 1.1 becomes 1188 x 667.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightnessGesture = false;
                volumeGesture = false;
                seekGesture = false;
                gestureActive = true;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomPercentage.setVisibility(View.VISIBLE);
                width = (int) (width * detector.getScaleFactor());
                height = (int) (height * detector.getScaleFactor());
                if (width < 300) {
                    width = videoSurface.getWidth();
                    height = videoSurface.getHeight();
                } else if (width < 10000) {
                    videoSurface.setDimensions(width, height);
                    surfaceLayoutParams.height = height;
                    surfaceLayoutParams.width = width;
                    videoSurface.invalidate();
                    zoomScale *= detector.getScaleFactor();
                    zoomScale = Math.max((double) width, Math.min(zoomScale, 8.0D));
                    zoomPercentage.setText(Math.round(zoomScale / 10f) + "%");
                }
            } catch (Exception ex) {
            }
            return true;
        }

        /**
         * Taking the start size from the view means each pinch scales from the surface's current
         * size, not from the video's own size.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessGesture = false;
            volumeGesture = false;
            seekGesture = false;
            gestureActive = true;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeek.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeek.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentage.setVisibility(View.VISIBLE);
            width = (int) videoSurface.getWidth();
            height = (int) videoSurface.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);

        }
    }
}
