/*
 * Plays a list of local videos, or a single URL, in a full-screen MediaPlayer drawn on a resizable
 * surface. It adds a five-band equalizer, drag gestures for brightness, volume and seeking, pinch
 * zoom, and controls that a tap shows or hides. onCreate calls readIntentData, which fills
 * videoList from the intent extras and then calls initViews; initViews creates the player and the
 * equalizer, starts a once-a-second progress tick and finally calls setListeners. Playback waits
 * for the surface: surfaceCreated attaches the holder and calls playUrl or playVideo, and
 * onPrepared starts the player. Completion and the next and previous buttons move currentIndex
 * through videoList and reload the same player, and positions are saved to preferences under keys
 * ending in that index so a later start can offer to resume. The player, most views and the hide
 * timer are static fields that static helpers such as toggleControls read, and each initViews call
 * overwrites them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.views.ResizeSurfaceView;
import video.art.official.videoplayer.views.VerticalSeekBar;

/**
 * One instance receives every MediaPlayer event, the surface lifecycle callbacks and the equalizer
 * slider changes, because it registers itself as the listener for each of them.
 */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {
    /**
     * Carries hideRunnable. Each interaction with the controls removes the pending hide and posts
     * a new one, so the controls stay up for a full delay after the last touch rather than after
     * the first.
     */
    public static Handler uiHandler = new Handler();
    public static Activity activity;
    /**
     * Five vertical band sliders. In onProgressChanged the slider's id picks band 0 to 4, and each
     * slider's progress is that band's level minus minBandLevel.
     */
    static VerticalSeekBar equalizerBand1;
    static VerticalSeekBar equalizerBand2;
    static VerticalSeekBar equalizerBand3;
    static VerticalSeekBar equalizerBand4;
    static VerticalSeekBar equalizerBand5;
    /**
     * Videos in play order, with currentIndex pointing into it. readIntentData fills it from one
     * of several intent layouts, and in the selected-file cases it ends up as the same object as
     * playlist.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * Layout params of the video surface, fetched in playVideo. The scale, fullscreen and pinch
     * code write their chosen size here as well as passing it to setDimensions.
     */
    public static FrameLayout.LayoutParams surfaceParams;
    public static ResizeSurfaceView videoSurface;
    /**
     * The one player for the activity. initViews creates it, each video reuses it after reset, and
     * onBackPressed or onDestroy releases it and sets it to null, so code that can run afterwards
     * checks for null first.
     */
    public static MediaPlayer mediaPlayer;
    public static ImageView playButton;
    /**
     * When true, the transparent overlay and the unlock button cover the video, a confirmed tap no
     * longer toggles the controls, and onResume does not start the orientation listener.
     */
    public static boolean controlsLocked;
    public static TextView forwardText;
    public static SeekBar volumeSeekBar;
    public static SeekBar brightnessSeekBar;
    public static RelativeLayout transparentOverlay, forwardLayout;
    public static SeekBar progressBar;
    public static SeekBar progressBar2;
    public static FrameLayout adsContainer;
    public static LinearLayout bottomControls;
    public static RelativeLayout titleBar;
    public static ImageView lockButton, unlockButton;
    public static LinearLayout equalizerPanel;
    public static ImageView volumeIcon, brightnessIcon;
    /**
     * Built by initHideRunnable. When it fires it calls toggleControls, which hides the bars only
     * if both are showing.
     */
    public static Runnable hideRunnable;
    GestureDetector gestureDetector;
    String tag;
    /**
     * Gesture mode flags. Lifting the finger sets all three to true so the next drag may choose
     * any mode, and the first move that matches a mode clears the other two, which keeps one drag
     * in one mode. brightnessGesture gates brightness, seekMode gates volume and volumeGesture
     * gates seeking.
     */
    boolean volumeGesture, brightnessGesture, seekMode, storagePermitted;
    PermissionHelper permissionHelper;
    boolean scrollLocked;
    /**
     * A single background thread that posts one progress tick per second; onDestroy shuts it down.
     */
    ScheduledExecutorService scheduler;
    ImageView ratioButton;
    String type;
    /** Main-thread handler of the scheduler's ticks: moves the seek bars and time labels while playing. */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks do nothing while paused or after the player has been released, so the bars and
            // labels keep their last values.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));
                currentTime2.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTime2.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));
                // The bars' max is the duration in milliseconds, set when a video is loaded, so
                // the position in milliseconds can go in as progress without conversion.
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                progressBar2.setProgress(mediaPlayer.getCurrentPosition());
                // Refreshing the icon on every tick also keeps the ad container hidden for as long
                // as the video plays.
                updatePlayPauseIcon();
            }
        }
    };
    ProgressBar loadingBar;
    /**
     * Selects which of four sizes cycleScaleMode applies on the next tap. It runs 0 to 3 and then
     * wraps back to 0.
     */
    int scaleMode;
    private String position;
    /**
     * Index into videoList of the current video. It is also the suffix of the preference keys that
     * savePlaybackState writes and playVideo reads.
     */
    int currentIndex, videoWidth, videoHeight;
    private int index;
    /**
     * Milliseconds the controls stay up after an interaction before hideRunnable runs.
     * toggleControls uses its own literal 3000.
     */
    public int hideDelay = 3000;
    /**
     * Display size in pixels, read once in initViews. The drag code splits brightness from volume
     * at half of screenWidth, and the volume step size divides by screenHeight.
     */
    float screenWidth, screenHeight;
    /**
     * Spinner labels. The selected position is passed unchanged to Equalizer.usePreset as the
     * preset number, and the ten entries match the ten cases of that switch.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    ImageView backButton;
    LinearLayout equalizerToggle;
    LinearLayout previousLayout;
    LinearLayout playLayout;
    LinearLayout nextLayout;
    LinearLayout scaleLayout;
    LinearLayout fullscreenLayout;
    ImageView fullscreenIcon;
    ImageView forwardButton, rewindButton;
    ImageView previousButton, nextButton;
    TextView zoomPercentage;
    TextView currentTime, currentTime2;
    TextView totalTime, totalTime2;
    FrameLayout parentView, mainLayout;
    TextView titleText;
    ArrayList<VideoItem> playlist;
    /**
     * Folder index as text. It comes from the intent for the folder and lastplay launches,
     * otherwise stays "0", and onPause saves it.
     */
    String listExtra, group = "0";
    /**
     * When true, completion or the next and previous buttons finish the activity instead of
     * advancing, and initViews greys out the skip buttons. onCreate sets it to false before
     * initViews reads it.
     */
    boolean finishAfterPlay;
    SurfaceHolder surfaceHolder;
    double zoomLevel;
    /**
     * Band levels in millibels, read back from the effect after a preset is chosen so the sliders
     * can be moved to match.
     */
    int[] bandLevels;
    /**
     * True after the fullscreen button or a wide video switched to landscape. applyOrientation
     * then only requests sensor landscape, and the fullscreen button's next press goes back to
     * portrait.
     */
    boolean landscapeFullscreen;
    private boolean gestureActive;
    short numBands;
    /**
     * The limits come from getBandLevelRange. A slider's max is maxBandLevel minus minBandLevel,
     * and progress p stands for level minBandLevel + p. For example, a range of -1500 to 1500
     * gives max 3000, and progress 1500 is level 0.
     */
    short minBandLevel;
    short maxBandLevel;
    Spinner presetSpinner;
    Equalizer equalizer;
    /**
     * Holds the same five sliders as the static band fields; initViews fills it.
     */
    private SeekBar[] equalizerBars = new SeekBar[5];
    private AudioManager audioManager;
    /**
     * The last touch point. Each move measures from it and then overwrites it, so a move's delta
     * covers only the time since the previous move event, not since the finger went down.
     */
    private float touchStartX, touchStartY;
    /** Volume steps that drag moves have added up and not yet applied. */
    private float volumeSteps;
    private ScaleGestureDetector scaleDetector;
    /**
     * Quadrant reported by the orientation listener: 1 near 0 degrees, 2 near 180, 3 near 270 and
     * 4 near 90. It starts at 0, so the first reading always counts as a change.
     */
    private int orientation;
    private OrientationEventListener orientationListener;
    /**
     * Where the finger went down, kept for the slop check when the finger lifts.
     */
    private int downX, downY;
    private int touchSlop;

    /**
     * While playing, it shows the pause image and hides the ad container; otherwise it shows the
     * play image and the ad container. After release mediaPlayer is null and the method returns at
     * once.
     */
    public static void updatePlayPauseIcon() {
        if (VideoPlayerActivity.mediaPlayer == null) {
            return;
        }

        if (VideoPlayerActivity.mediaPlayer.isPlaying()) {
            adsContainer.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.pause);
        } else {
            adsContainer.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Creates the timer task that hides the controls. initViews calls it before
     * setControlsVisible, which removes this task from uiHandler.
     */
    public static void initHideRunnable() {
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                onHideTimeout();
            }
        };
    }

    /**
     * Just runs toggleControls, so the effect depends on what is showing when the timer fires:
     * with both bars visible they hide, and with anything else they show and the timer is set
     * again.
     */
    public static void onHideTimeout() {
        toggleControls();
    }

    /**
     * A true argument locks: the overlay and unlock button appear, the bottom bar turns invisible
     * and the title bar slides up out of view. False removes the overlay and brings both bars
     * back. Both branches cancel the pending hide.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {

            unlockButton.setVisibility(View.VISIBLE);
            transparentOverlay.setVisibility(View.VISIBLE);
            updatePlayPauseIcon();
            bottomControls.setVisibility(View.INVISIBLE);
            // Slides the title bar up by its own height over 500 ms. fillAfter keeps it drawn at
            // the end position once the animation ends.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0.0f, // fromXDelta
                    0.0f, // toXDelta
                    0.0f, // fromYDelta
                    -titleBar.getHeight()); // toYDelta
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleBar.startAnimation(translateAnimation);
            titleBar.setVisibility(View.INVISIBLE);
            // Cancels the hide timer so it cannot toggle the bars back on while the controls are
            // locked.
            uiHandler.removeCallbacks(hideRunnable);
        } else {

            transparentOverlay.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            updatePlayPauseIcon();
            playButton.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            // Slides the title bar down from one bar height above its place to its place.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0.0f, // fromXDelta
                    0.0f, // toXDelta
                    -titleBar.getHeight(), // fromYDelta
                    0.0f); // toYDelta
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleBar.startAnimation(translateAnimation);
            titleBar.setVisibility(View.VISIBLE);
            // Unlocking cancels the timer without setting it again, so the bars stay until the
            // next tap hides them.
            uiHandler.removeCallbacks(hideRunnable);
        }
    }

    public static void toggleControls() {
        // Hides only when both bars are visible. Any other mix, such as after a drag has made them
        // invisible, shows both again.
        if (bottomControls.getVisibility() == View.VISIBLE && titleBar.getVisibility() == View.VISIBLE) {

            updatePlayPauseIcon();

            // The bottom bar becomes GONE here but INVISIBLE elsewhere. Both count as not visible
            // in the check above.
            bottomControls.setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0.0f, // fromXDelta
                    0.0f, // toXDelta
                    0.0f, // fromYDelta
                    -titleBar.getHeight()); // toYDelta
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleBar.startAnimation(translateAnimation);
            titleBar.setVisibility(View.INVISIBLE);
        } else {
            updatePlayPauseIcon();
            playButton.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0.0f, // fromXDelta
                    0.0f, // toXDelta
                    -titleBar.getHeight(), // fromYDelta
                    0.0f); // toYDelta
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleBar.startAnimation(translateAnimation);
            titleBar.setVisibility(View.VISIBLE);
            // Sets the hide timer again so the controls just shown disappear 3000 ms later.
            uiHandler.removeCallbacks(hideRunnable);
            uiHandler.postDelayed(hideRunnable, 3000);
        }
    }

    /**
     * playlist must exist before readIntentData runs, because the selected-file cases append to
     * it.
     */
    public VideoPlayerActivity() {
        playlist = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player);
        // Keeps the display awake for the whole time this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        permissionHelper = new PermissionHelper(getApplicationContext());
        storagePermitted = permissionHelper.isGranted();

        // Both flags are reset before readIntentData. initViews reads finishAfterPlay to enable
        // the skip buttons and controlsLocked for the starting overlay, and controlsLocked is
        // static, so it would otherwise keep the value an earlier instance left.
        finishAfterPlay = false;
        controlsLocked = false;

        readIntentData();

    }

    /**
     * Wires every control and the gesture surface. initViews calls it last, after all views are
     * found and hideRunnable exists.
     */
    public void setListeners() {
        // The lock and unlock buttons share this toggle: each flips controlsLocked and applies the
        // new state through setControlsVisible.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsLocked) {
                    controlsLocked = false;
                } else {
                    controlsLocked = true;

                }
                setControlsVisible(controlsLocked);

            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsLocked) {
                    controlsLocked = false;
                } else {
                    controlsLocked = true;

                }
                setControlsVisible(controlsLocked);

            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {
                        // Only user drags seek. The progress tick's setProgress also lands here,
                        // with fromUser false, and then only saves state.
                        if (fromUser) {
                            uiHandler.removeCallbacks(hideRunnable);
                            uiHandler.postDelayed(hideRunnable, hideDelay);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int totalDuration = mediaPlayer.getDuration();
                            int currentDuration = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", totalDuration + "  " + currentDuration);
                            // Progress is in milliseconds, so it is passed to seekTo unchanged.
                            // The label shows the position read before this seek.
                            mediaPlayer.seekTo(progress);
                            currentTime.setText(FilesGridAdapter.formatDuration(currentDuration));
                        }
                        // Runs on every progress change, ticks included, so the position is saved
                        // about once a second during playback; savePlaybackState writes nothing
                        // while paused.
                        savePlaybackState(currentIndex);
                    } else {
                        MediaPlayer mediaPlayer1 = VideoPlayerActivity.mediaPlayer;
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
            }
        });

        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
                // Leaving landscape: fullscreen is dropped, sensor portrait is requested, and the
                // surface is sized to the video's own pixel size.
                if (landscapeFullscreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                    landscapeFullscreen = false;

                    fullscreenIcon.setImageResource(R.drawable.portrait);

                    try {
                        int mVideoWidth = mediaPlayer.getVideoWidth();
                        int mVideoHeight = mediaPlayer.getVideoHeight();

                        surfaceParams.width = mVideoWidth;
                        surfaceParams.height = mVideoHeight;
                        videoSurface.setDimensions(
                                mVideoWidth,
                                mVideoHeight);
                        videoSurface.invalidate();
                    } catch (Exception ignored) {

                    }
                } else {
                    int mVideoWidth = mediaPlayer.getVideoWidth();
                    int mVideoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + mVideoWidth + " ?? " + mVideoHeight);
                    // Fits the video inside the screen and keeps its aspect. For example, a
                    // 1920x1080 video (ratio 1.78) on a 1080x2280 screen (0.47) is the wider of
                    // the two, so width 1080 and height 1080 / 1.78 = 607. The metrics are those
                    // in place before the rotation requested below takes effect.
                    float videoProportion = (float) mVideoWidth / (float) mVideoHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    VideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    float screenProportion = (float) width / (float) height;
                    if (videoProportion > screenProportion) {
                        surfaceParams.width = width;
                        surfaceParams.height = (int) ((float) width / videoProportion);
                    } else {
                        surfaceParams.width = (int) (videoProportion * (float) height);
                        surfaceParams.height = height;
                    }
                    videoSurface.setDimensions(surfaceParams.width
                            , surfaceParams.height);
                    videoSurface.invalidate();
                    // Only after sizing does the window go fullscreen and request sensor
                    // landscape.
                    VideoPlayerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                    landscapeFullscreen = true;

                    fullscreenIcon.setImageResource(R.drawable.full_screen);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.this.onBackPressed();
            }
        });
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    uiHandler.removeCallbacks(hideRunnable);
                    uiHandler.postDelayed(hideRunnable, hideDelay);
                    // A single-video session ends the activity instead of advancing.
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        VideoPlayerActivity.this.finish();
                    } else {
                        updatePlayPauseIcon();
                        // The index advances first. The next video plays only if the new index is
                        // inside the list and SharedState.loaded is false; otherwise the activity
                        // leaves through onBackPressed, which saves the state and releases the
                        // player.
                        currentIndex++;
                        if (videoList.size() > currentIndex && !SharedState.loaded) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            progressBar.setProgress(0);
                            // The max comes from the new video's duration, so its millisecond
                            // positions fit the bars.
                            progressBar.setMax(mediaPlayer.getDuration());
                            progressBar2.setProgress(0);
                            progressBar2.setMax(mediaPlayer.getDuration());
                            titleText.setText(videoList.get(currentIndex).title);

                            new Thread(VideoPlayerActivity.this).start();
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {

                    // Any failure while loading shows the cannot-play dialog, whose OK and cancel
                    // both move on to the following entry.
                    VideoPlayerActivity.this.showCannotPlayDialog();
                }
            }
        });
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    uiHandler.removeCallbacks(hideRunnable);
                    uiHandler.postDelayed(hideRunnable, hideDelay);
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        VideoPlayerActivity.this.finish();
                    } else {
                        updatePlayPauseIcon();
                        // At index 0 the decrement gives -1, the check fails and the activity
                        // leaves through onBackPressed.
                        currentIndex--;
                        if (currentIndex >= 0 && videoList.size() > 0 && !SharedState.loaded) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            progressBar.setProgress(0);
                            progressBar.setMax(mediaPlayer.getDuration());
                            progressBar2.setProgress(0);
                            progressBar2.setMax(mediaPlayer.getDuration());
                            titleText.setText(videoList.get(currentIndex).title);
                            new Thread(VideoPlayerActivity.this).start();
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    // By now currentIndex has already moved back, so the dialog shows that entry's
                    // title. OK or cancel step back once more and load the entry there while the
                    // index is still 0 or more.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                    builder.setTitle(videoList.get(currentIndex).title);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                                    Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            videoSurface.requestFocus();

                            progressBar.setProgress(0);
                            progressBar2.setProgress(0);
                            progressBar.setMax(mediaPlayer.getDuration());
                            progressBar2.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayerActivity.this).start();
                            updatePlayPauseIcon();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                                    Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            videoSurface.requestFocus();

                            progressBar.setProgress(0);
                            progressBar2.setProgress(0);
                            progressBar.setMax(mediaPlayer.getDuration());
                            progressBar2.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayerActivity.this).start();
                            updatePlayPauseIcon();
                        }
                    });
                    builder.show();
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between play and pause, then sets the hide timer again and updates the
                // icon to match.
                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                updatePlayPauseIcon();
            }
        });
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
                Log.d(tag, "onClick: countdsds  " + scaleMode);

                // Each tap applies the next of four surface sizes.
                cycleScaleMode();

            }
        });
        equalizerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or closes the equalizer panel. A confirmed single tap on the video also
                // closes it.
                if (equalizerPanel.getVisibility() == View.VISIBLE) {
                    equalizerPanel.setVisibility(View.GONE);
                } else {
                    equalizerPanel.setVisibility(View.VISIBLE);
                }
            }
        });


        bottomControls.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touches that reach the bar itself and restarts the hide timer, so
                // the controls stay up while the user handles them.
                uiHandler.removeCallbacks(hideRunnable);
                uiHandler.postDelayed(hideRunnable, hideDelay);
                return true;
            }
        });
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each event goes to the tap detector and the pinch detector before the drag
                // handling below, so all three see the same stream of events.
                gestureDetector.onTouchEvent(motionEvent);
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                scaleDetector.onTouchEvent(motionEvent);

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = x;
                        touchStartY = y;
                        downX = (int) x;
                        downY = (int) y;
                        break;
                    // Lifting the finger restores full player volume, since seek drags mute it,
                    // re-enables all three drag modes and hides every overlay.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer.setVolume(1, 1);

                            seekMode = brightnessGesture = volumeGesture = scrollLocked = true;
                            zoomPercentage.setVisibility(View.GONE);
                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeekBar.setVisibility(View.GONE);
                            volumeIcon.setVisibility(View.GONE);
                            volumeSeekBar.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);

                            // The slop check compares the lift point with the down point, not with
                            // the last move point.
                            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                                gestureActive = false;
                            }

                            touchStartX = 0;
                            touchStartY = 0;
                            downX = 0;

                            if (gestureActive) {
                                return gestureActive = true;
                            }

                            return gestureActive = true;
                        } catch (Exception e) {
                            // If anything here fails, for example with the player already
                            // released, the activity finishes.
                            finish();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Deltas since the previous event, not since the finger went down.
                        float diffX = x - touchStartX;
                        float diffY = y - touchStartY;

                        float absDiffX = Math.abs(diffX);
                        float absDiffY = Math.abs(diffY);

                        // true when the drag is mainly vertical
                        boolean horizontal = false;

                        // When either axis is within the slop, only a clear move along a single
                        // axis counts, and a move inside the slop on both axes returns without
                        // acting. Past the slop on both axes, the larger axis decides: dx 30 and
                        // dy 50 give horizontal true, a vertical drag.
                        if (absDiffX <= touchSlop || absDiffY <= touchSlop) {
                            if (absDiffX < touchSlop && absDiffY > touchSlop) {
                                horizontal = true;
                            } else if (absDiffX > touchSlop && absDiffY < touchSlop) {
                                horizontal = false;
                            } else {
                                return true;
                            }
                        } else {
                            horizontal = absDiffX < absDiffY;
                        }


                        if (horizontal) {
                            // A vertical drag on the left half changes brightness, if that mode is
                            // still open for this drag.
                            if (x < screenWidth / 2 && brightnessGesture) {
                                if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControls.setVisibility(View.INVISIBLE);
                                    titleBar.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.VISIBLE);
                                brightnessSeekBar.setVisibility(View.VISIBLE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeekBar.setVisibility(View.GONE);

                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);

                                brightnessGesture = true;
                                seekMode = false;
                                volumeGesture = false;
                                scrollLocked = false;
                                // From Android 6.0, writing the system brightness needs the
                                // write-settings grant. Without it, each move asks through the
                                // dialog instead, and that dialog lets only one copy show at a
                                // time.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
                                    if (!settingsCanWrite) {
                                        showWriteSettingsDialog();
                                    } else {
                                        // Screen y grows downward, so a positive diffY, the finger
                                        // moving down, lowers the brightness.
                                        if (diffY > 0) {
                                            decreaseBrightness(absDiffY);
                                        } else if (diffY < 0) {
                                            increaseBrightness(absDiffY);
                                        }
                                    }
                                } else {
                                    if (diffY > 0) {
                                        decreaseBrightness(absDiffY);
                                    } else if (diffY < 0) {
                                        increaseBrightness(absDiffY);
                                    }
                                }
                            } else if (seekMode) {
                                // This branch handles the right half, and also the left half once
                                // this drag has ruled out brightness. It changes the music stream
                                // volume.
                                if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControls.setVisibility(View.INVISIBLE);
                                    titleBar.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.VISIBLE);
                                volumeSeekBar.setVisibility(View.VISIBLE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeekBar.setVisibility(View.GONE);


                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);

                                brightnessGesture = false;
                                seekMode = true;
                                volumeGesture = false;
                                scrollLocked = false;
                                if (diffY > 0) {
                                    decreaseVolume(absDiffY);
                                } else if (diffY < 0) {
                                    increaseVolume(absDiffY);
                                }
                            }
                        } else if (volumeGesture) {
                            if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                                updatePlayPauseIcon();
                                bottomControls.setVisibility(View.INVISIBLE);
                                titleBar.setVisibility(View.INVISIBLE);
                            }
                            zoomPercentage.setVisibility(View.GONE);

                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeekBar.setVisibility(View.GONE);

                            volumeIcon.setVisibility(View.GONE);
                            volumeSeekBar.setVisibility(View.GONE);

                            forwardLayout.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.VISIBLE);

                            brightnessGesture = false;
                            seekMode = false;
                            volumeGesture = true;
                            scrollLocked = false;
                            mediaPlayer.setVolume(0, 0);

                            if (diffX > 0) {
                                seekForward(absDiffX);
                            } else if (diffX < 0) {
                                seekBackward(absDiffX);
                            }
                        }
                        // Moving the reference point makes the next delta incremental, so
                        // brightness, volume and seek steps apply once per move event.
                        touchStartX = x;
                        touchStartY = y;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Steps through four sizes: native pixels, fit to the screen, five times native, and a fixed
     * 4:3 box. A step only advances scaleMode after its resize succeeds, so a failed step is tried
     * again on the next tap.
     */
    private void cycleScaleMode() {
        switch (scaleMode) {
            case 0:

                try {
                    int mVideoWidth = mediaPlayer.getVideoWidth();
                    int mVideoHeight = mediaPlayer.getVideoHeight();

                    // Native size: the surface takes the video's own pixel dimensions.
                    surfaceParams.width = mVideoWidth;
                    surfaceParams.height = mVideoHeight;

                    videoSurface.setDimensions(mVideoWidth,
                            mVideoHeight);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    scaleMode++;
                } catch (Exception ignored) {

                }
                break;
            case 1:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    VideoPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int deviceHeight = displayMetrics.heightPixels;
                    int deviceWidth = displayMetrics.widthPixels;
                    float screenProportion = (float) deviceWidth / (float) deviceHeight;
                    // Fits the video to the screen exactly as the fullscreen button does, keeping
                    // its aspect.
                    if (videoProportion > screenProportion) {
                        surfaceParams.width = deviceWidth;
                        surfaceParams.height = (int) ((float) deviceWidth / videoProportion);
                    } else {
                        surfaceParams.width = (int) (videoProportion * (float) deviceHeight);
                        surfaceParams.height = deviceHeight;
                    }
                    videoSurface.setDimensions(surfaceParams.width
                            , surfaceParams.height);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.original);
                    scaleMode++;
                } catch (Exception ignored) {
                }
                break;
            case 2:
                try {
                    // Five times native size: a 640x360 video becomes 3200x1800, larger than most
                    // screens, so only part of the frame shows.
                    int mVideoWidth = mediaPlayer.getVideoWidth() * 5;
                    int mVideoHeight = mediaPlayer.getVideoHeight() * 5;
                    surfaceParams.width = mVideoWidth;
                    surfaceParams.height = mVideoHeight;
                    videoSurface.setDimensions(mVideoWidth, mVideoHeight);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                    scaleMode++;
                } catch (Exception ignored) {

                }
                break;
            case 3:
                try {
                    int width, height;
                    DisplayMetrics displaymetrics = getResources()
                            .getDisplayMetrics();
                    // A box built from the shorter screen side with integer division first. A
                    // portrait screen 1080 wide gives 1080 / 4 * 3 = 810 high; a landscape screen
                    // 1080 high gives 810 wide and 1080 high.
                    if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
                        width = displaymetrics.widthPixels;
                        height = displaymetrics.widthPixels / 4 * 3;
                    } else {
                        height = displaymetrics.heightPixels;
                        width = displaymetrics.heightPixels / 4 * 3;
                    }
                    surfaceParams.width = width;
                    surfaceParams.height = height;
                    videoSurface.setDimensions(width
                            , height);
                    videoSurface.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    scaleMode = 0;
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    private void showWriteSettingsDialog() {
        // A drag asks on every move: one dialog at a time.
        if (writeSettingsDialog != null && writeSettingsDialog.isShowing())
            return;
        // The dialog is not cancellable, so it stays until OK is pressed. OK opens the system
        // write-settings screen for this package.
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(VideoPlayerActivity.this);
        alertDialogBuilder.setTitle("Important!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Need write setting permission to set screen brightnes"
                + ", screen rotation, sound profile in video plyer & cutter");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The data is package: followed by this app's package name, which opens the
                // settings screen on this app.
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                permissionIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(permissionIntent);
            }
        });
        writeSettingsDialog = alertDialogBuilder.show();
    }

    /**
     * Kept so showWriteSettingsDialog can tell whether a dialog is already showing.
     */
    private android.support.v7.app.AlertDialog writeSettingsDialog;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Serves only the equalizer band sliders. The slider's id picks band 0 to 4, and progress is
     * shifted back by minBandLevel. Every change, whether by the user or by setProgress, is
     * written to the current effect.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                // With a range of -1500 to 1500, progress 2000 sets band 0 to 500 millibels.
                equalizer.setBandLevel((short) 0,
                        (short) (minBandLevel
                                + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1,
                        (short) (minBandLevel
                                + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2,
                        (short) (minBandLevel
                                + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3,
                        (short) (minBandLevel
                                + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4,
                        (short) (minBandLevel
                                + progress));
                break;
        }
    }

    /**
     * Builds videoList from the launch intent according to the type extra, then always goes on
     * into initViews. The position extra is the starting index for every type, and any type not
     * listed leaves videoList empty.
     */
    public void readIntentData() {

        videoList = new ArrayList<>();

        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        // Requires the intent to have extras. If no position is given, getInt returns 0 and
        // playback starts at the first entry.
        currentIndex = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        if (type.equalsIgnoreCase("folder") && type != null) {
            // Folder launch: the whole Data list plays, and group records which folder it came
            // from.
            group = getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            // "list" holds colon-separated indices into the "Data" list, for example "0:3:5".
            listExtra = getIntent().getExtras().getString("list");
            videoList = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
            // Each index picks one entry from Data, in the order given. The Data list is then
            // cleared, and videoList becomes playlist.
            String[] sa = listExtra.split(":");
            for (String s : sa) {
                playlist.add(videoList.get(Integer.parseInt(s)));
            }
            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            // The indices pick from the videos of folder pos in SharedState.folderList, in the
            // order given.
            listExtra = getIntent().getExtras().getString("list");
            position = getIntent().getExtras().getString("pos");

            String[] sa = listExtra.split(":");
            for (String s : sa) {
                playlist.add(SharedState.folderList.get(Integer.parseInt(position)).getVideos()
                        .get(Integer.parseInt(s)));

            }
            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("file")
                && type != null) {
            // Copies every entry from the data extra into playlist. The key here is lower-case,
            // unlike the Data key above.
            position = getIntent().getExtras().getString("pos");
            ArrayList<VideoItem> temp = new ArrayList<>();
            temp = (ArrayList<VideoItem>) getIntent().
                    getSerializableExtra("data");
            for (index = 0; index < temp.size(); index++) {
                playlist.add(temp.get(index));
            }
            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {

            // Plays the whole folder named by group from SharedState.folderList.
            group = getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            videoList = SharedState.folderList.get(Integer.parseInt(group)).getVideos();
        } else if (type.equalsIgnoreCase("URL") && type != null) {
            // A single entry whose path and title are both the URL. The loading bar shows until
            // onPrepared hides it.
            String url = getIntent().getStringExtra("VURL");
            VideoItem videoItem = new VideoItem();
            videoItem.path = url;
            videoItem.title = url;
            videoList = new ArrayList<>();
            videoList.add(videoItem);
            loadingBar.setVisibility(View.VISIBLE);
        }
        initViews();
    }

    /**
     * Finds every view, creates the player and the equalizer, starts the progress ticks and
     * installs listeners last. The player must exist before surfaceCreated runs, or that callback
     * finishes the activity.
     */
    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Static reference to the activity; the brightness methods use it to reach the window.
        activity = VideoPlayerActivity.this;
        videoSurface = findViewById(R.id.SurfaceView);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);

        playButton = (ImageView) findViewById(android.support.v4.R.id.start);
        adsContainer = (FrameLayout) findViewById(R.id.native_ads);
        fullscreenIcon = (ImageView) findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.progress);
        progressBar2 = findViewById(R.id.progress1);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        currentTime2 = findViewById(R.id.current1);
        totalTime2 = findViewById(R.id.total1);
        bottomControls = findViewById(R.id.bottom_control);
        titleText = findViewById(android.support.v4.R.id.title);
        backButton = findViewById(R.id.back);
        parentView = findViewById(R.id.parentview);
        titleBar = findViewById(R.id.title_container);
        lockButton = findViewById(R.id.lock_view);
        unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        transparentOverlay = (RelativeLayout) findViewById(R.id.rel_transpernt_view);

        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new TapListener());

        // Read once here, in whatever orientation the activity starts.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        forwardButton = findViewById(R.id.btn_forward);
        rewindButton = findViewById(R.id.btn_backword);

        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);


        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        equalizerToggle = findViewById(R.id.lin_equalizer);
        equalizerPanel = findViewById(R.id.layout_equilizer);
        zoomPercentage = findViewById(R.id.zoom_percentage);
        zoomPercentage.setVisibility(View.GONE);

        // A single-play session greys out both skip buttons and switches them to the disabled
        // images.
        if (finishAfterPlay) {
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
        brightnessIcon = findViewById(R.id.brightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);
        // With the thumbs removed, these bars draw as plain progress lines; the padding keeps each
        // track off the view's edges.
        progressBar.setThumb(null);
        progressBar.setPadding(5, 5, 5, 5);

        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        progressBar2.setThumb(null);
        progressBar2.setPadding(5, 5, 5, 5);
        volumeIcon = findViewById(R.id.volume);
        volumeSeekBar = findViewById(R.id.volume_seek);
        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);

        equalizerBand1 = findViewById(R.id.equilizer_Band1);
        equalizerBand2 = findViewById(R.id.equilizer_Band2);
        equalizerBand3 = findViewById(R.id.equilizer_Band3);
        equalizerBand4 = findViewById(R.id.equilizer_Band4);
        equalizerBand5 = findViewById(R.id.equilizer_Band5);


        // Every player event is routed back to this activity. The player gets no display here;
        // surfaceCreated attaches one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        bandLevels = new int[5];
        // All equalizer setup sits in one try. If creating the effect or any band call fails, the
        // remaining sliders and the spinner are left unwired, and playback goes on without the
        // effect.
        try {
            // Priority 0 on the player's audio session ties the effect to this MediaPlayer.
            // onPrepared replaces it with another one on the same session.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);

            numBands = equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];

            // The listeners are attached before setProgress, so each starting setProgress also
            // writes that band's current level back unchanged.
            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);
            // Each slider spans the whole level range. A band at 0 in a -1500 to 1500 range starts
            // at progress 1500 of 3000.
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

            equalizerBars[0] = equalizerBand1;
            equalizerBars[1] = equalizerBand2;
            equalizerBars[2] = equalizerBand3;
            equalizerBars[3] = equalizerBand4;
            equalizerBars[4] = equalizerBand5;
            presetSpinner = findViewById(R.id.spinnergo);

            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getApplicationContext(),
                    R.layout.spinner_item, presetNames);
            arrayAdapter.setDropDownViewResource
                    (R.layout.spinner_item_dropdown);
            presetSpinner.setAdapter(arrayAdapter);
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    // The list position is passed straight through as the preset number.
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
                    // Reads back the levels the preset set, so the sliders can be moved to show
                    // them.
                    for (int i=0;i<5;i++){
                      bandLevels[i]=equalizer.getBandLevel((short)i);
                    }
                    // Each setProgress triggers onProgressChanged, which writes minBandLevel +
                    // progress back into that band, so the level read stays as it is.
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
        ratioButton = findViewById(R.id.ratio);

        // The first tick comes after 200 ms, then 1000 ms pass between the end of one run and the
        // start of the next. The background task only posts a message; progressHandler, created
        // with the activity on the main thread, does the UI work.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // From Android 5.0 the window draws its own system bar backgrounds, which lets it set
            // the status bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }

        // Both bars start invisible. With controlsLocked false, setControlsVisible(false) then
        // makes them visible, slides the title bar in and cancels any pending hide.
        bottomControls.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);

        initHideRunnable();

        setControlsVisible(controlsLocked);

        setListeners();
    }

    /**
     * The dialog takes the title of the entry that failed. OK and cancel both skip forward one
     * entry and prepare it. If the index runs past the end, nothing is loaded, but the bars are
     * still reset from the current player.
     */
    public void showCannotPlayDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
            builder.setTitle(videoList.get(currentIndex).title);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        currentIndex++;
                        // The bound check keeps the skip from reading past the list's end, so the
                        // last entry failing loads nothing.
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                            Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    videoSurface.requestFocus();

                    progressBar.setProgress(0);
                    progressBar2.setProgress(0);
                    progressBar.setMax(mediaPlayer.getDuration());
                    progressBar2.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayerActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                            Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    videoSurface.requestFocus();

                    progressBar.setProgress(0);
                    progressBar2.setProgress(0);
                    progressBar.setMax(mediaPlayer.getDuration());
                    progressBar2.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayerActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            builder.show();
        } catch (Exception e) {
            // If building the dialog fails, for example when currentIndex is outside videoList,
            // the failure is only logged.
            Log.e(tag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Stops, resets, sets the URL as the source and prepares synchronously. Nothing here calls
     * start; onPrepared starts playback and hides the loading bar. Any failure shows the
     * cannot-play dialog.
     */
    public void playUrl() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(tag, "playfunction: " + videoList.get(currentIndex).path);
            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            showCannotPlayDialog();
        }
    }

    /**
     * Loads the current entry, either directly or through the resume dialog. When the SHOW_RESUME1
     * preference is "0", the saved position for this index is compared with the saved total: if
     * they match to the second, the video loads from the start, and any difference opens
     * showResumeDialog.
     */
    void playVideo() {
        Log.e("TAG", "playfunction: ");
        try {
            titleText.setText(videoList.get(currentIndex).title);
            // The new params are replaced at once by the surface's own params object, so later
            // size changes write into the params the layout already holds.
            surfaceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            surfaceParams = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();

            if (PrefUtils.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(tag, "playfunction:== " + PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) + "     " + PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex));
                // Saved 0:12:30 of a total 0:12:30 counts as watched to the end and plays from the
                // start; 0:05:10 of 0:12:30 asks whether to resume.
                if (PrefUtils.getIntAlt(getApplicationContext(), "hour" + currentIndex)
                        == PrefUtils.getIntAlt(getApplicationContext(), "total_hour" + currentIndex) &&
                        PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_second" + currentIndex)
                        && PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_minute" + currentIndex)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(tag, "playfunction: " + videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showCannotPlayDialog();
                    }
                    new Thread(VideoPlayerActivity.this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                // With the resume feature off, the entry is reset, given its source and prepared,
                // and starting is left to onPrepared.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);
                mediaPlayer.prepare();
            }
            updatePlayPauseIcon();
        } catch (Exception e) {
            // A file that cannot be opened or prepared gets the same dialog as on the resume path.
            showCannotPlayDialog();
        }
    }

    /**
     * setCancelable(false) means back and outside taps do not close the dialog. Start over reloads
     * from zero, Resume reloads and seeks to the saved position, and a cancel finishes the
     * activity.
     */
    private void showResumeDialog() {

        try {

            Log.d(tag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoPlayerActivity.this);
            alertDialog.setCancelable(false);
            alertDialog.setTitle(videoList.get(currentIndex).title);
            alertDialog.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        // Start over: the same entry is loaded fresh and the surface attached
                        // before prepare, so playback begins at zero.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);

                        Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showCannotPlayDialog();
                        e.printStackTrace();
                    }
                    videoSurface.requestFocus();

                    progressBar.setProgress(0);
                    progressBar2.setProgress(0);
                    progressBar.setMax(mediaPlayer.getDuration());
                    progressBar2.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayerActivity.this).start();
                    updatePlayPauseIcon();
                }
            });
            alertDialog.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        if (mediaPlayer != null) {

                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(tag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                        }
                        videoSurface.requestFocus();
                        // Resume: the exact millisecond position saved under duration plus the
                        // index moves both bars and the player.
                        progressBar.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        progressBar2.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        mediaPlayer.seekTo(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));

                        progressBar.setMax(mediaPlayer.getDuration());
                        progressBar2.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayerActivity.this).start();
                        updatePlayPauseIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });

            alertDialog.show();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResume() {
        // onResume also runs after onCreate, so on a first start the surface is fetched again here
        // and this activity added as its callback once more.
        videoSurface = findViewById(R.id.SurfaceView);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // Auto-rotation runs only while the controls are unlocked and the AUTO_ROTATED1 preference
        // is "0".
        if (!controlsLocked && PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0") ? true : false) {
            if (orientationListener == null) {
                // The listener is created once and reused. enable is called only when the device
                // can report orientation.
                orientationListener = new OrientationEventListener(this, 3) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int oldOrientation = VideoPlayerActivity.this.orientation;
                        // Sorts the angle into four quadrants centred on 0, 270, 180 and 90
                        // degrees: 300 gives 3, and 100 gives 4. OrientationEventListener reports
                        // -1 when it cannot tell, which is also below 45 and maps to 1.
                        if (orientation >= 315 || orientation < 45) {
                            if (VideoPlayerActivity.this.orientation != 1) {
                                VideoPlayerActivity.this.orientation = 1;
                            }
                        } else if (orientation < 315 && orientation >= 225) {
                            if (VideoPlayerActivity.this.orientation != 3) {
                                VideoPlayerActivity.this.orientation = 3;
                            }
                        } else if (orientation < 225 && orientation >= 135) {
                            if (VideoPlayerActivity.this.orientation != 2) {
                                VideoPlayerActivity.this.orientation = 2;
                            }
                        } else if (VideoPlayerActivity.this.orientation != 4) {
                            VideoPlayerActivity.this.orientation = 4;
                        }

                        // applyOrientation runs only when the quadrant actually changes, not on
                        // every reading.
                        if (oldOrientation != VideoPlayerActivity.this.orientation) {
                            VideoPlayerActivity.this.applyOrientation(VideoPlayerActivity.this.orientation,
                                    oldOrientation);
                        }
                    }
                };
            }
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
        super.onResume();
    }

    /**
     * In landscape fullscreen, quadrants 3 and 4 request sensor landscape and 1 and 2 are ignored.
     * Otherwise 1 and 2 request sensor portrait and 3 and 4 are ignored. So tilting can flip the
     * screen within the current orientation but never switch between portrait and landscape.
     */
    private void applyOrientation(int orientation, int currRequestedOrientation) {
        if (landscapeFullscreen) {
            switch (orientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                default:
                    return;
            }
        }
        switch (orientation) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                return;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                Log.v("CameraActivity", "Orientation = 270");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mediaPlayer != null) {
            // Pausing here also means a paused player writes nothing in savePlaybackState until
            // playback resumes.
            mediaPlayer.pause();
        }
        // When currentIndex is past the end, as after the last video completes, the previous
        // entry is stored instead. In the first branch String.valueOf turns a
        // null group into the text "null".
        if (videoList != null) {
            try {

                Log.e("pause", currentIndex + "   == " + videoList.size());
                if (videoList.size() > currentIndex) {
                    PrefUtils.saveString(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    PrefUtils.saveString(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucket);
                    // Also stores the title under the bucket name itself as a key, giving one
                    // entry per bucket.
                    PrefUtils.saveString(getApplicationContext(), videoList.get(currentIndex).bucket, videoList.get(currentIndex).title);
                    PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(group));
                    PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else {
                    if (currentIndex >= 0) {
                        PrefUtils.saveString(getApplicationContext(), "last_played_video", videoList.get((currentIndex - 1)).title);
                        PrefUtils.saveString(getApplicationContext(), "last_bucket", videoList.get((currentIndex - 1)).bucket);
                        PrefUtils.saveString(getApplicationContext(), videoList.get((currentIndex - 1)).bucket, videoList.get((currentIndex - 1)).title);
                        PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex - 1));
                        PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", group);
                        PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);
                    }
                }
                Log.e(tag, "onPause:--------------- " + videoList.get(currentIndex).path);
            } catch (Exception ignored) {

            }
        }
        super.onPause();
    }

    /**
     * Writes only while the player is playing, so a paused player leaves earlier values in place.
     * The total and current times are split into hours, minutes and seconds and stored under keys
     * ending in the given index, together with the exact position in milliseconds. The parameter
     * hides the field, so callers can save an entry other than the current one.
     */
    protected void savePlaybackState(int currentIndex) {
        try {

            Log.v("mediaplayer1234", String.valueOf(videoSurface != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int total = mediaPlayer.getDuration();
                int currenttime = mediaPlayer.getCurrentPosition();
                // For a total of 3 725 000 ms: th = 1, tm = 125 000 / 60 000 = 2, ts = 5 000 /
                // 1000 = 5, which is 1:02:05.
                int th = total / (1000 * 60 * 60);
                int tm = total % (1000 * 60 * 60) / (1000 * 60);
                int ts = total % (1000 * 60) / (1000);
                int ch = currenttime / (1000 * 60 * 60);
                int cm = currenttime % (1000 * 60 * 60) / (1000 * 60);
                int cs = currenttime % (1000 * 60) / (1000);
                Log.e("positionofpre", String.valueOf(currentIndex));
                if (th > 0) {
                    System.out.print(" 1 = " + currentIndex + String.format("%02d:%02d:%02d/%02d:%02d:%02d", ch, cm, cs, th, tm, ts));
                } else {
                    System.out.print(" 1 = " + currentIndex + String.format("%02d:%02d/%02d:%02d", cm, cs, tm, ts));
                }

                PrefUtils.saveIntLogged(getApplicationContext(), "hour" + currentIndex, ch);
                PrefUtils.saveIntLogged(getApplicationContext(), "minute" + currentIndex, cm);
                PrefUtils.saveIntLogged(getApplicationContext(), "second" + currentIndex, cs);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_hour" + currentIndex, th);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_minute" + currentIndex, tm);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_second" + currentIndex, ts);
                PrefUtils.saveIntLogged(getApplicationContext(), "duration" + currentIndex, mediaPlayer.getCurrentPosition());


            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // Saves before releasing, since savePlaybackState needs a live, playing player. Setting
        // the static player to null makes onDestroy, the progress tick and surfaceCreated skip it.
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        savePlaybackState(currentIndex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onBackPressed();

    }

    /**
     * Releases the player only if onBackPressed has not already done so, then stops the progress
     * ticks and releases the equalizer.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the progress ticks before the equalizer is released, so no further tick messages
        // are posted.
        scheduler.shutdown();
        if (equalizer != null)
            equalizer.release();
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (finishAfterPlay) {
            finishAfterPlay = false;
            VideoPlayerActivity.this.finish();
        } else {
            Log.d("TAG", "onCompletion: " + currentIndex);
            // The index advances first, so the entry that just ended is currentIndex - 1 when it
            // is passed to savePlaybackState.
            currentIndex++;
            if (videoList.size() > currentIndex && !SharedState.loaded) {
                try {
                    savePlaybackState(currentIndex - 1);
                    mp.reset();
                    mp.setDataSource(videoList.get(currentIndex).path);
                    mp.prepare();
                    mp.start();

                    titleText.setText(videoList.get(currentIndex).title);

                    videoSurface.requestFocus();
                    progressBar.setProgress(0);
                    progressBar.setMax(mp.getDuration());

                    progressBar2.setProgress(0);
                    progressBar2.setMax(mp.getDuration());

                    titleText.setText(videoList.get(currentIndex).title);
                    new Thread(VideoPlayerActivity.this).start();
                    Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
                } catch (Exception e) {
                    Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                    showCannotPlayDialog();
                }
            } else {
                // Past the last entry, or when SharedState.loaded is true, the activity finishes.
                // Its onPause then records the entry before the index, since the index is now past
                // the end.
                try {
                    savePlaybackState(currentIndex - 1);
                } catch (Exception ignored) {

                }
                VideoPlayerActivity.this.finish();
            }
        }


    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Returning false makes MediaPlayer go on to call onCompletion, which advances to the next
     * entry or finishes.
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
     * Runs after each prepare. It sizes both bars to the new duration, swaps in a new equalizer
     * bound to the player's audio session, hides the loading bar for URL playback, passes the path
     * to PrefUtils.countPlay and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        progressBar.setMax(mp.getDuration());
        progressBar2.setMax(mp.getDuration());
        mediaPlayer = mp;
        // The previous equalizer is released once the new one is made and enabled.
        try {
            Equalizer previous = equalizer;
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            if (previous != null)
                previous.release();
        } catch (Exception e) {
        }
        if (type.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        videoSurface.requestFocus();
        PrefUtils.countPlay(getApplicationContext(), videoList.get(currentIndex).path);
        mp.start();
    }

    /**
     * A video taller than wide locks portrait. Anything else, including a 0x0 report, marks
     * landscape fullscreen, sets the full-screen image and locks landscape.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            landscapeFullscreen = true;
            fullscreenIcon.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Playback starts only once the surface exists, so each time the surface is created, for
     * example after returning from the background, the current entry is loaded again from the
     * beginning or through the resume dialog. A null player, as after onBackPressed, finishes the
     * activity instead.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            surfaceHolder = holder;
            if (type.equalsIgnoreCase("URL")) {
                playUrl();
            } else {
                playVideo();
            }
        } else {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void run() {
    }

    /**
     * Activity-level copy of the drag handling, for touches that no view consumed. Unlike the
     * mainLayout version, it has no write-settings check and no muting during seeks, and a move
     * inside the slop on both axes leaves horizontal false and can fall into the seek branch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        scaleDetector.onTouchEvent(motionEvent);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                downX = (int) x;
                downY = (int) y;
                break;
            case MotionEvent.ACTION_UP:
                brightnessGesture = true;
                seekMode = true;
                volumeGesture = true;
                scrollLocked = true;
                zoomPercentage.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    gestureActive = false;
                }

                touchStartX = 0;
                touchStartY = 0;
                downX = 0;

                if (gestureActive) {
                    return gestureActive = true;
                }
                return gestureActive = true;

            case MotionEvent.ACTION_MOVE:
                float diffX = x - touchStartX;
                float diffY = y - touchStartY;

                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);

                // true when the drag is mainly vertical
                boolean horizontal = false;

                if (absDiffX <= touchSlop || absDiffY <= touchSlop) {
                    if (absDiffX < touchSlop && absDiffY > touchSlop) {
                        horizontal = true;
                    } else if (absDiffX > touchSlop && absDiffY < touchSlop) {
                        horizontal = false;
                    }
                } else {
                    horizontal = absDiffX < absDiffY;
                }


                if (horizontal) {
                    if (x < screenWidth / 2 && brightnessGesture) {
                        if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(View.INVISIBLE);
                            titleBar.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentage.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);

                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);

                        brightnessGesture = true;
                        seekMode = false;
                        volumeGesture = false;
                        scrollLocked = false;
                        if (diffY > 0) {
                            decreaseBrightness(absDiffY);
                        } else if (diffY < 0) {
                            increaseBrightness(absDiffY);
                        }
                    } else if (seekMode) {
                        if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(View.INVISIBLE);
                            titleBar.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentage.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeekBar.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);


                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);

                        brightnessGesture = false;
                        seekMode = true;
                        volumeGesture = false;
                        scrollLocked = false;
                        if (diffY > 0) {
                            decreaseVolume(absDiffY);
                        } else if (diffY < 0) {
                            increaseVolume(absDiffY);
                        }
                    }
                } else if (volumeGesture) {
                    if (bottomControls.getVisibility() == View.VISIBLE || titleBar.getVisibility() == View.VISIBLE) {
                        updatePlayPauseIcon();
                        bottomControls.setVisibility(View.INVISIBLE);
                        titleBar.setVisibility(View.INVISIBLE);
                    }
                    zoomPercentage.setVisibility(View.GONE);

                    brightnessIcon.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);

                    volumeIcon.setVisibility(View.GONE);
                    volumeSeekBar.setVisibility(View.GONE);

                    forwardLayout.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.VISIBLE);

                    brightnessGesture = false;
                    seekMode = false;
                    volumeGesture = true;
                    scrollLocked = false;

                    if (diffX > 0) {
                        seekForward(absDiffX);
                    } else if (diffX < 0) {
                        seekBackward(absDiffX);
                    }
                }
                touchStartX = x;
                touchStartY = y;
                break;
        }
        return true;
    }

    /**
     * Ignores the drag length: each move event lowers brightness by a fixed 10 on the 0 to 255
     * scale, and only while the result stays above 0. For example, 15 goes to 5, but 10 is
     * refused, so 10 is the lowest value a drag can reach from above.
     */
    private void decreaseBrightness(float absDiffY) {

        int newBrt = getBrightness();
        if (newBrt - 10 > 0) {
            newBrt = newBrt - 10;
            setBrightness(activity.getWindow(), newBrt);
            Log.d("touch", "volumeDown: " + newBrt);
        }
    }

    /**
     * A fixed +10 per move event, allowed up to 255 inclusive: 245 becomes 255, but 250 would
     * become 260 and is refused, so a drag can stop below 255.
     */
    private void increaseBrightness(float diff) {

        int brightness = getBrightness();
        int newBrt = brightness + 10;
        if (newBrt <= 255) {
            Log.e("activityheight1234", String.valueOf(newBrt));
            setBrightness(activity.getWindow(), newBrt);
            Log.d("touch", "volumeUp: " + newBrt);
        }
    }

    /**
     * Writes both the system setting and the window's own override, which is the value divided by
     * 255, so 128 gives about 0.50. It then moves the bar to the stored setting. From Android 6.0
     * the system write needs the write-settings grant.
     */
    void setBrightness(Window win, int newBrightness) {
        Settings.System.putInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, newBrightness);

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        float curBrightnessValue = newBrightness;
        layoutParams.screenBrightness = curBrightnessValue / 255;
        win.setAttributes(layoutParams);

        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Reads the system brightness on the 0 to 255 scale, moves the bar to it and returns it; 0
     * comes back if the setting is missing.
     */
    int getBrightness() {

        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

    }

    /**
     * The move as a fraction of screen height, times three times the stream maximum, added to
     * volumeSteps. For example, with max 15, a 2000 px screen and a 100 px move: 0.05 * 15 * 3 =
     * 2.25, so 2 steps down and a quarter step kept for the next move. Clamped at 0, and flag 0
     * shows no system volume UI.
     */
    private void decreaseVolume(float absDiffY) {

        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // change is 0..1
        float change = absDiffY / screenHeight;
        volumeSteps -= change * streamMaxVolume * 3;
        // Only whole steps are applied. The cast truncates toward zero, so after a downward move
        // the kept remainder stays negative.
        int newVolume = Math.max(streamVolume + (int) volumeSteps, 0);
        volumeSteps -= (int) volumeSteps;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeekBar.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Works like decreaseVolume in the other direction and stops at the stream maximum. With max
     * 15, a 2000 px screen and a 60 px move, 0.03 * 15 * 3 = 1.35, so the volume goes up one step
     * and 0.35 is kept.
     */
    private void increaseVolume(float absDiffY) {
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float change = absDiffY / screenHeight;
        volumeSteps += change * streamMaxVolume * 3;
        int newVolume = Math.min(streamVolume + (int) volumeSteps, streamMaxVolume);
        volumeSteps -= (int) volumeSteps;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        Log.d("TAG", "volumeUp: " + newVolume);
        volumeSeekBar.setProgress(newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * The jump is 50 ms per pixel of this move event, so a 40 px move jumps 2000 ms. The target
     * goes unchanged to the overlay label, the second bar and seekTo.
     */
    public void seekForward(float diff) {
        if (mediaPlayer != null) {
            int currentDuration = mediaPlayer.getCurrentPosition();
            int seekDistance = (int) ((diff * 100) / 2);
            int time = currentDuration + seekDistance;
            forwardText.setText(formatTime(time));
            Log.d("TAG", "forward: " + currentDuration + " +  " + seekDistance + " ==== " + time + " ------------- " + diff + " ---- " + mediaPlayer.getDuration());
            progressBar2.setProgress(time);
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Uses the same 50 ms per pixel scale, going backwards from the current position.
     */
    public void seekBackward(float diff) {
        if (mediaPlayer != null) {
            int currentDuration = mediaPlayer.getCurrentPosition();
            int seekDistance = (int) ((diff * 100) / 2);
            int time = currentDuration - seekDistance;
            forwardText.setText(formatTime(time));
            Log.d("TAG", "forward: " + currentDuration + " +  " + seekDistance + " ==== " + time + " ------------- " + diff);
            progressBar2.setProgress(time);
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Turns milliseconds into clock text: 75 000 gives "01:15", and 3 725 000 gives "1:02:05".
     * Hours are not padded; minutes and seconds are always two digits, written in the default
     * locale.
     */
    public static String formatTime(int duration) {
        int seconds = (duration / 1000) % 60;
        int minutes = ((duration / (1000 * 60)) % 60);
        int hours = (duration / (1000 * 60 * 60));

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Pinch zoom on the video surface. onScaleBegin takes the surface's current size, each onScale
     * multiplies it by that step's factor, and the result is applied while the width stays below
     * 10000 px. At widths under 300 it snaps back to the current size instead.
     */
    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int viewHeight, viewWidth;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            try {
                // Every pinch step turns all three drag modes off, so no brightness, volume or
                // seek drag can start until the finger lifts.
                brightnessGesture = false;
                seekMode = false;
                volumeGesture = false;
                scrollLocked = true;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                zoomPercentage.setVisibility(View.VISIBLE);

                // The compound assignment truncates to int on each step: a width of 1080 times a
                // factor of 1.05 becomes 1134.
                viewWidth *= scaleGestureDetector.getScaleFactor();
                viewHeight *= scaleGestureDetector.getScaleFactor();

                // Below 300 px wide, the working size resets to the surface's current size, so the
                // picture stops shrinking instead of collapsing.
                if (viewWidth < 300) {
                    viewWidth = videoSurface.getWidth();
                    viewHeight = videoSurface.getHeight();
                } else if (viewWidth < 10000) {
                    videoSurface.setDimensions(viewWidth, viewHeight);
                    surfaceParams.height = viewHeight;
                    surfaceParams.width = viewWidth;
                    videoSurface.invalidate();

                    zoomLevel *= scaleGestureDetector.getScaleFactor();
                    zoomLevel = Math.max((double) viewWidth, Math.min(zoomLevel, 8.0));
                    zoomPercentage.setText(Math.round(zoomLevel / 10.0) + "%");
                }
            } catch (Exception ignored) {
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            brightnessGesture = false;
            seekMode = false;
            volumeGesture = false;
            scrollLocked = true;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentage.setVisibility(View.VISIBLE);
            viewWidth = videoSurface.getWidth();
            viewHeight = videoSurface.getHeight();
            Log.d("onScaleBegin", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);
            return true;

        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            Log.d("onScaleEnd", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);
        }
    }

    /**
     * onDown returns true so the detector keeps receiving the rest of each gesture. A confirmed
     * single tap, one not followed by a second tap, toggles the controls unless they are locked
     * and closes the equalizer panel. A double tap is consumed and does nothing, and it never
     * reaches onSingleTapConfirmed.
     */
    class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!controlsLocked) {
                toggleControls();
            }
            if (equalizerPanel.getVisibility() == View.VISIBLE) {
                equalizerPanel.setVisibility(View.GONE);
            }
            Log.d(tag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }


}
