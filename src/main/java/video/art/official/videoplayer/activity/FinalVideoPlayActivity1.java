/*
 * Plays a list of videos on a SurfaceView through one MediaPlayer, with self-hiding overlay
 * controls, drag gestures for brightness, volume and seeking, pinch zoom, a five-band equalizer,
 * frame capture and resume from a saved position. loadPlaylist turns the intent extras into
 * videoList, then initViews builds the player, the equalizer, a once-a-second progress tick and
 * the listeners. Playback waits for surfaceCreated, which attaches the display and calls
 * startPlayback, or preparePlayback for a URL; onPrepared starts the player and onCompletion loads
 * the next index. Player, controls and lock flag are static so static helpers reach them, and
 * resume data is stored in preferences per list index.
 */
package video.art.official.videoplayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdHelper;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialManager;
import unnamed.PermissionHelper;
import unnamed.PrefUtils;
import unnamed.FilesGridAdapter;
import unnamed.ScanSettings;
import unnamed.SharedState;
import unnamed.ThemeUtils;
import unnamed.VideoItem;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.views.ResizeSurfaceView;
import video.art.official.videoplayer.views.VerticalSeekBar;

/**
 * The activity receives its own player, surface and SeekBar callbacks. The SeekBar methods of the
 * class serve the five equalizer bars only, because progressSeek gets a separate anonymous
 * listener in setupListeners.
 */
public class FinalVideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {
    /**
     * Static, so every instance of the activity shares it. It carries the delayed
     * hideControlsRunnable posts, and removeCallbacks on it cancels a pending hide.
     */
    public static Handler handler = new Handler();

    public static ImageView startButton ;
    /**
     * True while the lock overlay is up: single taps then skip toggleControls, and onResume does
     * not start the orientation listener. Being static it keeps its value across instances, which
     * is why onCreate resets it.
     */
    public static boolean locked;
    public static LinearLayout equalizerLayout, bottomControl;
    private static LinearLayout fullscreenLayout, cutterLayout;
    public static RelativeLayout forwardLayout, titleContainer, transparentView;

    /**
     * Null until startPlayback stores the surface's own LayoutParams object here. The fullscreen,
     * ratio and pinch code then write width and height into it alongside
     * ResizeSurfaceView.setDimensions.
     */
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    SurfaceHolder surfaceHolder;
    /**
     * Built by createHideRunnable. It calls toggleControls, so when it fires it flips the overlay;
     * posted three seconds after the controls appear, it normally hides them.
     */
    public static Runnable hideControlsRunnable;
    public static ImageView lockView, unlockView;
    /**
     * Set in initViews; the brightness helpers apply the new level to this activity's window
     * through it.
     */
    public static Activity currentActivity;
    public static TextView forwardText;
    public static LinearLayout brightnessLayout, volumeLayout;
    /**
     * progressSeek and progressSeek2 both count milliseconds: each gets the duration as its max on
     * prepare and the current position on each tick.
     */
    public static SeekBar progressSeek, progressSeek2, brightnessSeek;
    static VerticalSeekBar equalizerBand1, equalizerBand2, equalizerBand3, equalizerBand4, equalizerBand5;
    public static SeekBar volumeSeek;
    public static ResizeSurfaceView surfaceView;
    /**
     * Created in initViews, then released and set to null in onBackPressed and onDestroy.
     * updatePlayButton, updateProgress, saveProgress, onPause and the seek helpers check it for
     * null before use.
     */
    public static MediaPlayer mediaPlayer;
    ProgressBar loadingBar;
    private ProgressDialog progressDialog;
    private String capturePath;
    private LinearLayout captureLayout;

    private OrientationEventListener orientationListener;
    /**
     * Last quadrant code from the orientation listener. Starting at -1 makes the first reading
     * count as a change, so onOrientationSwitch runs for it.
     */
    private int lastOrientation = -1;



    /**
     * Shows the pause icon while playing and the play icon otherwise. Returns without a change
     * once the player has been released and nulled.
     */
    public static void updatePlayButton() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            startButton.setImageResource(R.drawable.pause);

        } else {
            startButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Stores a new Runnable each call. Handler.removeCallbacks matches by instance, so only posts
     * of the runnable currently held here can be cancelled; initViews calls this before any code
     * posts it.
     */
    public static void createHideRunnable() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                runHideControls();
            }
        };
    }

    public static void runHideControls() {

        toggleControls();

    }

    /**
     * Treats the overlay as shown only when both bottomControl and titleContainer are VISIBLE. If
     * shown, it refreshes the play icon, hides the bars and slides the title up by its own height.
     * Otherwise it shows everything, slides the title back in and restarts the three-second hide
     * timer.
     */
    public static void toggleControls() {


        if ((bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE)) {
            updatePlayButton();

            bottomControl.setVisibility(View.GONE);
            // Moves from 0 to minus the title's height over 500 ms; fillAfter keeps that final
            // offset after the animation ends.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.INVISIBLE);
            fullscreenLayout.setVisibility(View.GONE);
            cutterLayout.setVisibility(View.GONE);
        } else {
            updatePlayButton();
            startButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.VISIBLE);
            // Removing before posting leaves at most one pending hide, so repeated taps restart
            // the three seconds instead of stacking timers.
            handler.removeCallbacks(hideControlsRunnable);
            fullscreenLayout.setVisibility(View.VISIBLE);
            cutterLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(hideControlsRunnable, 3000);
        }
    }




    /**
     * Delay in milliseconds that the listeners use when they restart the auto-hide timer;
     * toggleControls posts with a literal of the same value.
     */
    public int hideDelay = 3000;
    LinearLayout fullscreenToggle;
    GestureDetector gestureDetector;
    /**
     * Position at the previous event of a drag. Each ACTION_MOVE measures from here and then moves
     * it to the current point, so the gesture handlers get the distance of one event, not of the
     * whole drag.
     */
    private float touchStartX;
    private float touchStartY;
    /** Volume steps that drag moves have added up and not yet applied. */
    private float volumeSteps;
    /**
     * Position at ACTION_DOWN, compared with the lift point on ACTION_UP against touchSlop.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Not assigned anywhere in this class, so it keeps 0 and every slop test compares against zero
     * pixels.
     */
    private int touchSlop;
    private boolean tapValid = true;
    private int fileIndex;
    private String groupPosition;
    String logTag = "video_view_activity", fileList;
    Spinner presetSpinner;
    /**
     * Labels for presetSpinner. The spinner position is passed straight to Equalizer.usePreset, so
     * label i is shown for preset number i.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    float screenWidth;
    float screenHeight;
    /**
     * Gates for drag gestures, all true at rest and re-armed on ACTION_UP. The first branch a drag
     * enters claims it by clearing the other two. brightnessGesture gates the left-half vertical
     * branch, seekGesture gates the other vertical branch, which changes volume, and volumeGesture
     * gates the horizontal branch, which seeks.
     */
    boolean brightnessGesture, seekGesture, volumeGesture;
    boolean controlsIdle = true;
    /**
     * When true, next, previous and completion finish the activity instead of moving in the list,
     * and initViews shows disabled arrows. onCreate sets it false.
     */
    boolean singleVideo = false;
    int videoWidth;
    int videoHeight;
    private AudioManager audioManager;
    Equalizer equalizer;
    ImageView ratioButton, previousButton, nextButton;
    /**
     * Which layout cycleScaleMode applies next: 0 native size, 1 fit to screen, 2 five times
     * native, 3 a box sized from the display's shorter side, then back to 0.
     */
    int ratioMode = 0;
    double zoomLevel;
    TextView zoomText;
    FrameLayout mainLayout;
    ImageView fullscreenIcon;
    private ImageView volumeIcon;
    TextView titleText, currentTime, totalTime, currentTime2, totalTime2;
    LinearLayout nextLayout, previousLayout, playLayout, scaleLayout;
    private ImageView seekForwardButton;
    private ImageView seekBackButton;
    ImageView backButton;
    final int seekStep = 10;

    FrameLayout parentLayout;
    /**
     * Set from the equalizer in initViews. The band bars store level minus minBandLevel, so a
     * range of -1500 to 1500 gives bars with max 3000 on which level 0 sits at 1500.
     */
    short bandCount, minBandLevel, maxBandLevel;
    /**
     * Band levels read back after a preset is applied, used to move the five bars to match.
     */
    int[] bandLevels;
    /**
     * Filled only when the Equalizer was created, since the assignments sit inside that try block
     * in initViews.
     */
    private SeekBar bandSeeks[] = new SeekBar[5];
    Type videoListType = new TypeToken<List<VideoItem>>() {
    }.getType();


    public ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();

    String groupIndex = "0";
    private FrameLayout seekFrame;
    private ScaleGestureDetector scaleDetector;
    Gson gson = new Gson();
    int currentIndex = 0;
    /**
     * Single-thread timer that sends one message to uiHandler every second after a 200 ms start
     * delay, so the view updates run on the handler's thread instead of the timer thread. Shut
     * down in onDestroy.
     */
    ScheduledExecutorService scheduler;
    private InterstitialManager interstitialAd;
    /**
     * Bound to the looper of the thread that creates the activity; each message from scheduler
     * runs updateProgress there.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            updateProgress();
        }
    };
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Collects the chosen items for the file_selected, group_file_selected, onefile and file
     * types, and then becomes videoList.
     */
    ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    /**
     * The intent's "type" extra. loadPlaylist branches on it, surfaceCreated calls preparePlayback
     * for "URL" and startPlayback otherwise, and onPrepared hides the loading bar for "URL".
     */
    String openType = null;

    PermissionHelper permissionHelper;
    boolean storagePermitted = false;
    /**
     * Toggled by the fullscreen button and set true by onVideoSizeChanged for wide video.
     * onOrientationSwitch reads it to choose which sensor readings may change the requested
     * orientation.
     */
    boolean fullscreenMode = false;
    boolean interstitialShown = false;
    private boolean firstStart = true;


    /**
     * Window features and the fullscreen flag are set before setContentView, because
     * requestWindowFeature fails once content is set. The interstitial is created and starts
     * loading here, well before back can show it. loadPlaylist runs last and goes on into
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ThemeUtils.applyThemeToActivity(this);
        setContentView(R.layout.activity_video_play);
        interstitialAd = createInterstitialAd();
        loadInterstitial();


        // Keeps the display on while this window is shown, so the screen does not time out during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        permissionHelper = new PermissionHelper(getApplicationContext());
        storagePermitted = permissionHelper.isGranted();
        singleVideo = false;
        // locked is static and would keep the last instance's state; clearing it here means
        // initViews, through setControlsVisible, starts unlocked.
        locked = false;
        loadPlaylist();


    }

    /**
     * The parameter shadows the static field. Locked: show the unlock button and the transparent
     * view over the screen, hide the bars and cancel any pending hide. Unlocked: remove the
     * overlay and show the bars; the pending hide is cancelled and not re-posted, so the controls
     * stay up until a tap or the next timer start.
     */
    private void setControlsVisible(boolean locked) {
        if (locked) {
            unlockView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);

            updatePlayButton();
            bottomControl.setVisibility(View.INVISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            titleContainer.startAnimation(anim);
            titleContainer.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(hideControlsRunnable);
            fullscreenLayout.setVisibility(View.GONE);
            cutterLayout.setVisibility(View.GONE);
        } else {
            transparentView.setVisibility(View.GONE);
            unlockView.setVisibility(View.GONE);
            updatePlayButton();
            startButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation anim1 = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            anim1.setDuration(500);
            anim1.setFillAfter(true);
            titleContainer.startAnimation(anim1);
            titleContainer.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideControlsRunnable);
            fullscreenLayout.setVisibility(View.VISIBLE);
            cutterLayout.setVisibility(View.VISIBLE);
        }

    }

    public void setupListeners() {
        // lockView and unlockView carry the same handler: each click flips locked and redraws the
        // controls for the new state.
        lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locked) {

                    locked = false;
                } else {

                    locked = true;
                }
                setControlsVisible(locked);
            }
        });
        unlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (locked) {

                    locked = false;
                } else {

                    locked = true;
                }
                setControlsVisible(locked);
            }
        });
        // Progress here is in milliseconds. A drag by the user restarts the hide timer and seeks;
        // every change, user or not, then saves resume data.
        progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {

                        // Only a change made by the user seeks; progress uses the same scale as
                        // the bar's max, which comes from getDuration.
                        if (fromUser) {

                            handler.removeCallbacks(hideControlsRunnable);
                            handler.postDelayed(hideControlsRunnable, hideDelay);

                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));

                            int musicTotalTime = mediaPlayer.getDuration();
                            int musicCurrentTime = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf(musicTotalTime + "  " + musicCurrentTime));
                            mediaPlayer.seekTo(progress);
                            // Shows the position read before seekTo, so the label reflects where
                            // playback was, not the new target, until the next tick updates it.
                            currentTime.setText(FilesGridAdapter.formatDuration(musicCurrentTime));
                        }
                        // Besides user drags this runs on every setProgress, including the one
                        // updateProgress makes each second, so resume data is rewritten about once
                        // a second while a video plays.
                        saveProgress(currentIndex);

                    }
                } catch (Exception e) {

                    Log.e("seek bar", "" + e);

                }
            }


            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);
            }
        });
        // Restarts the hide timer, then toggles between two states. Leaving fullscreen clears the
        // flag, requests sensor portrait and sizes the surface to the video's pixel size. Entering
        // fits the video inside the display keeping its aspect ratio, sets the flag and requests
        // sensor landscape.
        fullscreenToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);

                if (fullscreenMode) {
                    FinalVideoPlayActivity1.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    FinalVideoPlayActivity1.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    fullscreenMode = false;
                    fullscreenIcon.setImageResource(R.drawable.portrait);

                    // Any exception here, such as from a released player, is ignored; the mode and
                    // icon have already switched by this point.
                    try {
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();
                        surfaceLayoutParams.width = videoWidth;
                        surfaceLayoutParams.height = videoHeight;
                        surfaceView.setDimensions(videoWidth, videoHeight);
                        surfaceView.invalidate();
                    } catch (Exception e) {

                    }
                    return;
                }
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);

                // Before a video has a size both values are 0, giving NaN; the comparison below is
                // then false, and the else branch yields width 0 and the full screen height.
                float videoAspectRatio = videoWidth / (float) videoHeight;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The display size is read before the orientation request takes effect, so the fit
                // is computed for the current orientation.
                FinalVideoPlayActivity1.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                float screenAspectRatio = screenWidth / (float) screenHeight;

                // A video wider than the screen fills the width: 1920x1080 (1.78) on a 1080x2340
                // screen (0.46) gives 1080 by 607. Otherwise the height is filled: 720x1280 (0.56)
                // on 2340x1080 (2.17) gives 607 by 1080.
                if (videoAspectRatio > screenAspectRatio) {
                    surfaceLayoutParams.width = screenWidth;
                    surfaceLayoutParams.height = ((int) (screenWidth / videoAspectRatio));
                } else {
                    surfaceLayoutParams.width = ((int) (screenHeight * videoAspectRatio));
                    surfaceLayoutParams.height = screenHeight;
                }

                surfaceView.setDimensions(surfaceLayoutParams.width, surfaceLayoutParams.height);
                surfaceView.invalidate();


                FinalVideoPlayActivity1.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FinalVideoPlayActivity1.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                fullscreenMode = true;
                fullscreenIcon.setImageResource(R.drawable.full_screen);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Moves to the next list item. Past the end, or with SharedState.loaded set, it behaves
        // like back instead. Otherwise the same player is reset and loaded, the bars are reset and
        // the title updated; any failure goes to showPlaybackError, which offers to skip further
        // ahead.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, hideDelay);


                    // With a single video there is no list to move in, so the button closes the
                    // player.
                    if (singleVideo) {
                        singleVideo = false;
                        finish();
                        return;
                    }
                    updatePlayButton();
                    currentIndex++;
                    if (videoList.size() <= currentIndex || SharedState.loaded) {
                        FinalVideoPlayActivity1.this.onBackPressed();
                        return;
                    }
                    // reset returns the player to the idle state so a new data source can be set;
                    // prepare blocks until the item can play, and start then begins it at once.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    progressSeek.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeek2.setProgress(0);
                    progressSeek2.setMax(mediaPlayer.getDuration());
                    titleText.setText(videoList.get(currentIndex).name);
                    new Thread(FinalVideoPlayActivity1.this).start();
                } catch (Exception e) {
                    showPlaybackError();
                }
            }
        });
        // Moves back one item and loads it the way the next button does. Below index 0, on an
        // empty list or with SharedState.loaded set, it behaves like back. If loading fails, a
        // dialog titled with the failed item steps back once more when dismissed.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, hideDelay);

                    if (singleVideo) {
                        singleVideo = false;
                        finish();
                        return;
                    }
                    updatePlayButton();
                    currentIndex--;
                    if (currentIndex < 0 || videoList.size() <= 0 || SharedState.loaded) {
                        FinalVideoPlayActivity1.this.onBackPressed();
                        return;
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    progressSeek.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeek2.setProgress(0);
                    progressSeek2.setMax(mediaPlayer.getDuration());
                    titleText.setText(videoList.get(currentIndex).name);
                    new Thread(FinalVideoPlayActivity1.this).start();
                } catch (Exception e) {

                    // OK and cancel both step one further back and prepare that item without
                    // starting it, so a failure at index 2 loads index 1. When the index falls
                    // below 0 nothing is loaded, but the bars are still reset.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FinalVideoPlayActivity1.this);
                    builder.setTitle(videoList.get(currentIndex).name);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeek2.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeek2.setMax(mediaPlayer.getDuration());
                            new Thread(FinalVideoPlayActivity1.this).start();
                            updatePlayButton();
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
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeek2.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeek2.setMax(mediaPlayer.getDuration());
                            new Thread(FinalVideoPlayActivity1.this).start();
                            updatePlayButton();
                        }
                    });
                    builder.show();
                }
            }
        });
        // Flips between pause and start; the hide timer restarts so the controls stay up after the
        // tap.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }

                updatePlayButton();
            }
        });
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);
                Log.d(logTag, "onClick: countdsds  " + ratioMode);
                cycleScaleMode();
            }
        });
        // Returning true consumes touches that land on the bar itself, so they only restart the
        // hide timer and do not reach mainLayout's gesture handling.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelay);
                return true;
            }
        });

        // Main gesture surface. Taps go to gestureDetector and pinches to scaleDetector, while
        // drags are handled here: vertical on the left half sets brightness, vertical elsewhere
        // sets volume, horizontal seeks. ACTION_UP re-arms all three gesture gates and hides every
        // overlay.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                float touchX = event.getX();
                float touchY = event.getY();
                scaleDetector.onTouchEvent(event);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStartX = touchX;
                        touchStartY = touchY;
                        touchDownX = (int) touchX;
                        touchDownY = (int) touchY;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        try {
                            // Horizontal seeking mutes the player with setVolume(0, 0); lifting
                            // the finger restores full player volume.
                            mediaPlayer.setVolume(1, 1);
                            brightnessGesture = true;
                            seekGesture = true;
                            volumeGesture = true;
                            controlsIdle = true;
                            zoomText.setVisibility(View.GONE);
                            brightnessLayout.setVisibility(View.GONE);
                            brightnessSeek.setVisibility(View.GONE);
                            volumeLayout.setVisibility(View.GONE);
                            volumeSeek.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);
                            if (Math.abs(touchX - touchDownX) > touchSlop || Math.abs(touchY - touchDownY) > touchSlop) {
                                tapValid = false;
                            }
                            touchStartX = 0;
                            touchStartY = 0;
                            touchDownX = 0;
                            tapValid = true;
                        } catch (Exception e) {
                            // A failure while resetting, for example with the player already
                            // released, closes the activity.
                            finish();
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        float distanceX = touchX - touchStartX;
                        float distanceY = touchY - touchStartY;
                        float horizontalDiff = Math.abs(distanceX);
                        float verticalDiff = Math.abs(distanceY);
                        boolean isVertical;

                        // Decide whether the drag is vertical or horizontal; ignore small movements
                        if (horizontalDiff > touchSlop && verticalDiff > touchSlop) {
                            // When both axes pass the slop the larger change wins, so moving 30 px
                            // across and 50 px down counts as vertical.
                            isVertical = horizontalDiff < verticalDiff;
                        } else if (horizontalDiff < touchSlop && verticalDiff > touchSlop) {
                            isVertical = true;
                        } else if (horizontalDiff > touchSlop && verticalDiff < touchSlop) {
                            isVertical = false;
                        } else {
                            // Returning before touchStartX and touchStartY are updated lets small
                            // moves add up until one passes the slop. With touchSlop at 0, a move
                            // with no horizontal change also ends here: 0 px across and 12 px down
                            // matches no branch, and the 12 px carry into the next event.
                            return true;
                        }

                        if (isVertical) {
                            // screenWidth is measured once in initViews, so the half-way split
                            // stays at that value after a rotation.
                            if (touchX < screenWidth / 2 && brightnessGesture) {

                                if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.VISIBLE);
                                brightnessSeek.setVisibility(View.VISIBLE);
                                volumeLayout.setVisibility(View.GONE);
                                volumeSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                brightnessGesture = true;
                                seekGesture = false;
                                volumeGesture = false;
                                controlsIdle = false;
                                // From Android M, writing system settings needs a grant the user
                                // gives in system settings; without it the drag only raises the
                                // request dialog and brightness stays as it is.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
                                    if (!settingsCanWrite) {
                                        // Ask for the write-settings permission first
                                        requestWriteSettings();
                                    } else {
                                        // A downward move (positive Y) dims and an upward one
                                        // brightens, by a fixed 10 per event regardless of
                                        // distance.
                                        if (distanceY > 0) {

                                            decreaseBrightness(verticalDiff);
                                        } else if (distanceY < 0) {

                                            increaseBrightness(verticalDiff);
                                        }
                                    }
                                } else {
                                    if (distanceY > 0) {

                                        decreaseBrightness(verticalDiff);
                                    } else if (distanceY < 0) {

                                        increaseBrightness(verticalDiff);
                                    }
                                }

                            } else if (seekGesture) {

                                if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                volumeLayout.setVisibility(View.VISIBLE);
                                volumeSeek.setVisibility(View.VISIBLE);
                                brightnessLayout.setVisibility(View.GONE);
                                brightnessSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                brightnessGesture = false;
                                seekGesture = true;
                                volumeGesture = false;
                                controlsIdle = false;

                                // increaseVolume subtracts the scaled distance from volumeSteps,
                                // so a downward drag lowers the volume, and decreaseVolume adds
                                // it, so an upward drag raises it.
                                if (distanceY > 0) {
                                    increaseVolume(verticalDiff);
                                } else if (distanceY < 0) {
                                    decreaseVolume(verticalDiff);
                                }
                            }
                        } else if (volumeGesture) {

                            if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                                updatePlayButton();
                                bottomControl.setVisibility(View.INVISIBLE);
                                titleContainer.setVisibility(View.INVISIBLE);
                            }
                            zoomText.setVisibility(View.GONE);
                            brightnessLayout.setVisibility(View.GONE);
                            brightnessSeek.setVisibility(View.GONE);
                            volumeLayout.setVisibility(View.GONE);
                            volumeSeek.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.VISIBLE);
                            brightnessGesture = false;
                            seekGesture = false;
                            volumeGesture = true;
                            controlsIdle = false;
                            // Muted while scrubbing; ACTION_UP sets the player volume back to 1.
                            mediaPlayer.setVolume(0, 0);
                            // Moving right seeks ahead and moving left seeks back, by about 50 ms
                            // per pixel of this event's movement.
                            if (distanceX > 0) {
                                seekForward(horizontalDiff);
                            } else if (distanceX < 0) {
                                seekBackward(horizontalDiff);
                            }

                        }


                        // Rebasing the start point makes the next event measure only its own
                        // movement.
                        touchStartX = touchX;
                        touchStartY = touchY;
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Applies the layout named by ratioMode, sets the button icon and advances the mode. If a step
     * throws, for example with no prepared player, ratioMode stays put and the same step is tried
     * on the next press.
     */
    private void cycleScaleMode() {
        switch (ratioMode) {
            case 0:
                try {
                    // Native video pixel size: 1280x720 stays 1280x720 whatever the screen is.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    surfaceView.setDimensions(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    ratioMode = ratioMode + 1;

                    break;
                } catch (Exception e) {
                    break;
                }
            case 1:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);

                    // Fit inside the display keeping the aspect ratio, computed the same way as in
                    // the fullscreen toggle.
                    float videoAspectRatio = videoWidth / (float) videoHeight;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    float screenAspectRatio = screenWidth / (float) screenHeight;

                    if (videoAspectRatio > screenAspectRatio) {
                        surfaceLayoutParams.width = screenWidth;
                        surfaceLayoutParams.height = ((int) (screenWidth / videoAspectRatio));
                    } else {
                        surfaceLayoutParams.width = ((int) (screenHeight * videoAspectRatio));
                        surfaceLayoutParams.height = screenHeight;
                    }
                    surfaceView.setDimensions(surfaceLayoutParams.width, surfaceLayoutParams.height);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.original);
                    ratioMode = ratioMode + 1;

                    break;
                } catch (Exception e) {
                    break;
                }
            case 2:
                try {
                    // Five times the native size: 640x360 becomes 3200x1800.
                    int videoWidth = mediaPlayer.getVideoWidth() * 5;
                    int videoHeight = mediaPlayer.getVideoHeight() * 5;
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    surfaceView.setDimensions(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                    ratioMode = ratioMode + 1;
                    break;
                } catch (Exception e) {
                    break;
                }
            case 3:
                try {
                    int videoWidth;
                    int videoHeight;
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    // Portrait uses the width: 1080 wide gives 1080 by 1080/4*3 = 810, and since
                    // the integer division runs first, 1082 wide also gives 810. Landscape uses
                    // the height: 1080 high gives 810 wide by 1080 high.
                    if (screenWidth < screenHeight) {
                        videoWidth = displayMetrics.widthPixels;
                        videoHeight = (displayMetrics.widthPixels / 4) * 3;
                    } else {
                        videoWidth = (displayMetrics.heightPixels / 4) * 3;
                        videoHeight = displayMetrics.heightPixels;
                    }

                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    surfaceView.setDimensions(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    ratioMode = 0;

                    break;
                } catch (Exception e) {
                    break;
                }
        }
    }

    /**
     * Non-cancelable dialog whose OK opens the system write-settings screen for this package.
     * canWrite is checked on every move, so once the grant is given there the next brightness drag
     * goes through.
     */
    private void requestWriteSettings() {
        // A drag asks on every move: one dialog at a time.
        if (writeSettingsDialog != null && writeSettingsDialog.isShowing())
            return;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
        // Kept so the isShowing check above finds the dialog on the next move.
        writeSettingsDialog = alert;
    }

    private android.support.v7.app.AlertDialog writeSettingsDialog;


    /**
     * Builds videoList from the launching intent's extras and then calls initViews. "position"
     * becomes currentIndex and "type" picks the source, so the extras and "type" must be present.
     * An unrecognised type leaves videoList empty; startPlayback then lands in showPlaybackError,
     * which only logs because it reads the list too.
     */
    public void loadPlaylist() {


        videoList = new ArrayList<>();
        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);


        // Index of the item to start with, within whichever list the branches below build.
        currentIndex = this.getIntent().getExtras().getInt("position");
        openType = this.getIntent().getExtras().getString("type");

        // folder: the whole serialized "Data" list, with the folder index kept in groupIndex for
        // onPause to store.
        if (openType.equalsIgnoreCase("folder") && openType != null) {
            groupIndex = this.getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoItem>) this.getIntent().getExtras().getSerializable("Data");

        } else if (openType.equalsIgnoreCase("file_selected") && openType != null) {
            fileList = this.getIntent().getExtras().getString("list");
            videoList = (ArrayList<VideoItem>) this.getIntent().getExtras().getSerializable("Data");
            // "list" holds colon-separated indices into "Data"; "0:3:5" picks three items. A
            // non-number, including an empty string, throws NumberFormatException.
            String str[] = fileList.split(":");
            for (String y : str) {
                selectedVideos.add(videoList.get(Integer.parseInt(y)));
            }
            // selectedVideos already holds references to the chosen items, so clearing the source
            // list does not remove them.
            videoList.clear();
            videoList = selectedVideos;

        } else if (openType.equalsIgnoreCase("group_file_selected") && openType != null) {
            // Same index format as file_selected, but the indices point into the videos of
            // SharedState.folderList at "pos": pos "2" with list "0:4" picks items 0 and 4 of
            // folder 2.
            fileList = this.getIntent().getExtras().getString("list");
            groupPosition = this.getIntent().getExtras().getString("pos");
            String str[] = fileList.split(":");
            for (String y : str) {
                selectedVideos.add(SharedState.folderList.get(Integer.parseInt((String) groupPosition)).getVideos().get(Integer.parseInt(y)));
            }
            videoList.clear();
            videoList = selectedVideos;


        }
        // One File Play
        else if (openType.equalsIgnoreCase("onefile") && openType != null) {
            // A single file given by its path in "filename"; its display name is the last path
            // segment, so "/movies/clip.mp4" is shown as "clip.mp4".
            groupPosition = "0";
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            Serializable data = getIntent().getSerializableExtra("data");
            arrayList = (ArrayList<VideoItem>) data;
            VideoItem item = new VideoItem();
            item.path = getIntent().getStringExtra("filename");
            item.name = new File(getIntent().getStringExtra("filename")).getName();
            selectedVideos.add(item);
            videoList.clear();
            videoList = selectedVideos;

        } else if (openType.equalsIgnoreCase("file") && openType != null) {


            // file: every item of the serialized "data" list, copied one by one into
            // selectedVideos in order.
            groupPosition = this.getIntent().getExtras().getString("pos");
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            Serializable data = getIntent().getSerializableExtra("data");
            arrayList = (ArrayList<VideoItem>) data;
            for (fileIndex = 0; fileIndex < arrayList.size(); fileIndex++) {
                selectedVideos.add(arrayList.get(fileIndex));
            }
            videoList.clear();
            videoList = selectedVideos;

        } else if (openType.equalsIgnoreCase("lastplay") && openType != null) {
            // lastplay: the video list of the folder at index "group" in SharedState.folderList,
            // with that index kept in groupIndex.
            groupIndex = getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            videoList = SharedState.folderList.get(Integer.parseInt(groupIndex)).getVideos();
        } else if (openType.equalsIgnoreCase("URL") && openType != null) {

            // URL: one item whose path and name are both the address; the loading bar stays up
            // until onPrepared hides it.
            String url = getIntent().getStringExtra("VURL");
            VideoItem item = new VideoItem();
            item.path = url;
            item.name =url;
            videoList = new ArrayList<>();
            videoList.add(item);
            loadingBar.setVisibility(View.VISIBLE);


        }
        // Runs after the list is final, so the views and the surface callback it registers see the
        // chosen items.
        initViews();
    }

    /**
     * Finds the views, creates the player with this activity as every listener, sets up the
     * equalizer and presets, starts the progress timer, shows the controls and wires the
     * listeners. The surface callback registered here is what later starts playback.
     */
    public void initViews() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentActivity = this;
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);


        startButton = (ImageView) findViewById(R.id.start);
        fullscreenIcon = (ImageView) findViewById(R.id.fullscreen);
        progressSeek = (SeekBar) findViewById(R.id.progress);
        progressSeek2 = (SeekBar) findViewById(R.id.progress1);
        // Field names and view ids pair across: totalTime2 is "total" and totalTime is "total1".
        // updateProgress fills all four labels, the current ones with the position and the total
        // ones with the duration.
        currentTime = (TextView) findViewById(R.id.current);
        totalTime2 = (TextView) findViewById(R.id.total);
        currentTime2 = (TextView) findViewById(R.id.current1);
        totalTime = (TextView) findViewById(R.id.total1);

        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentLayout = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockView = (ImageView) findViewById(R.id.lock_view);
        unlockView = (ImageView) findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);

        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both detectors are fed by hand from mainLayout's listener and from onTouchEvent; neither
        // is attached to a view.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new TapGestureListener());
        // Pixel size at this moment. The gestures use it for the left-half test and the volume
        // scale, and it is not refreshed on rotation.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenToggle = (LinearLayout) findViewById(R.id.fullscreeen_layout);

        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        // lin_equalizer opens and closes the equalizer panel, as in the other two players.
        findViewById(R.id.lin_equalizer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                equalizerLayout.setVisibility(equalizerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        zoomText = (TextView) findViewById(R.id.zoom_percentage);
        zoomText.setVisibility(View.GONE);
        if (singleVideo) {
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
        brightnessLayout = (LinearLayout) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        // A null thumb removes the draggable knob and leaves a plain bar; the padding keeps the
        // track off the edges.
        progressSeek.setThumb(null);
        progressSeek.setPadding(5, 5, 5, 5);
        brightnessSeek.setThumb(null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        progressSeek2.setThumb(null);
        progressSeek2.setPadding(5, 5, 5, 5);
        volumeLayout = (LinearLayout) findViewById(R.id.volume);
        volumeIcon = (ImageView) findViewById(R.id.volume1);
        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        cutterLayout = (LinearLayout) findViewById(R.id.llCutter);
        captureLayout = (LinearLayout) findViewById(R.id.llCCC);
        // Each click starts a new CaptureTask, which grabs the frame at the current position.
        captureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new CaptureTask().execute();

            }
        });
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeek.setThumb(null);
        volumeSeek.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);

        // One player for the whole activity; next, previous and completion reuse it through reset.
        mediaPlayer = new MediaPlayer();


        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // All six player callbacks come back to this activity; onPrepared and onCompletion drive
        // playback, while onInfo and onSeekComplete do nothing.
        mediaPlayer.setOnVideoSizeChangedListener(this);


        // Five slots for the five bars; the preset readback asks the equalizer for bands 0 to 4.
        bandLevels = new int[5];

        try {
            // Priority 0 on the player's own audio session, so the equalizer acts on this player's
            // output. Without equalizer support the bars and presets are left unwired.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            bandCount = equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];

            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);


            // Each bar spans the whole level range, and its starting progress is the band's
            // current level shifted by minBandLevel, so the lowest level sits at 0.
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


            bandSeeks[0] = equalizerBand1;
            bandSeeks[1] = equalizerBand2;
            bandSeeks[2] = equalizerBand3;
            bandSeeks[3] = equalizerBand4;
            bandSeeks[4] = equalizerBand5;

            presetSpinner = (Spinner) findViewById(R.id.spinnergo);
            ArrayAdapter<String> presets = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, presetNames);
            presets.setDropDownViewResource(R.layout.spinner_item_dropdown);
            presetSpinner.setAdapter(presets);
            // Applies the chosen preset, reads the five band levels back and moves the bars to
            // match. This listener runs later, outside the surrounding try, so exceptions thrown
            // here are not caught by it.
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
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
                    // setProgress on each bar calls onProgressChanged, which writes minBandLevel
                    // plus the progress, the same level, back to the equalizer, so the round trip
                    // leaves the preset's levels unchanged.
                    for (int band = 0; band < 5; band++) {

                        bandLevels[band] = equalizer.getBandLevel((short) band);
                    }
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
                public void onNothingSelected(AdapterView<?> adapterView) {


                }
            });
        } catch (Exception e) {

        }
        ratioButton = (ImageView) findViewById(R.id.ratio);
        // Ticks start 200 ms after setup and repeat every second; the Runnable only posts, and
        // updateProgress itself runs on the UI thread.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendMessage(uiHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // From Lollipop the window must draw the system bar backgrounds for setStatusBarColor
            // to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }


        // With locked false from onCreate, setControlsVisible then shows the bars with the
        // slide-in and posts no hide, so the controls stay up until the first tap hides them.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        // Must run before setControlsVisible and setupListeners, which cancel and post this
        // runnable.
        createHideRunnable();
        setControlsVisible(locked);
        setupListeners();


        seekBackButton = (ImageView) findViewById(R.id.btn_back1);
        seekForwardButton = (ImageView) findViewById(R.id.btn_for1);
        seekFrame = (FrameLayout) findViewById(R.id.frmBack);

        // Five seconds back, floored at 0: at 3200 ms it goes to 0, at 12000 ms to 7000.
        seekBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.getCurrentPosition() <= 0 + 5000) {
                    mediaPlayer.seekTo(0);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                }
                currentTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));

            }
        });
        // Five seconds ahead, capped at the duration: in a 60000 ms video, 57000 goes to 60000 and
        // 40000 to 45000.
        seekForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration() - 5000) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                } else {

                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                }

                currentTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));

            }
        });

    }

    /**
     * Serves the equalizer bars only; the bar's id picks the band and the level is minBandLevel
     * plus progress, so with min -1500, progress 2000 sets 500 millibels. It also fires for
     * setProgress calls, not only for user drags.
     */
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + i));


                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + i));


                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + i));


                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + i));


                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + i));

                break;
        }
    }


    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {


    }

    /**
     * Shows a dialog titled with the failing item. OK and cancel both move currentIndex one
     * forward and prepare that item without starting it, then reset the bars. If building the
     * dialog throws, for example for an index outside the list, the failure is only logged.
     */
    public void showPlaybackError() {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FinalVideoPlayActivity1.this);
            builder.setTitle(videoList.get(currentIndex).name);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // With 5 items, a failure at index 3 loads index 4; a failure at index 4
                        // moves to 5, which is not below the size, so nothing new is loaded.
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {

                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeek2.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeek2.setMax(mediaPlayer.getDuration());
                    new Thread(FinalVideoPlayActivity1.this).start();
                    updatePlayButton();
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
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeek2.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeek2.setMax(mediaPlayer.getDuration());
                    new Thread(FinalVideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Used for URL items: stops and resets the player, then loads and prepares the current item
     * with no resume check. Any failure goes to showPlaybackError.
     */
    public void preparePlayback() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            showPlaybackError();
        }
    }

    /**
     * Sets the title and grabs the surface's LayoutParams, then loads the current item. When
     * preference "SHOW_RESUME1" is "0" the saved resume data decides between starting over and
     * asking; otherwise the item is prepared from the start. Any exception, such as an index
     * outside the list, ends in showPlaybackError.
     */
    void startPlayback() {
        Log.e("TAG", "playfunction: ");

        try {
            titleText.setText(videoList.get(currentIndex).name);
            surfaceLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (PrefUtils.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(logTag, "playfunction:== " + PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) + "     " + PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex));
                // Saved hour, minute and second equal to the saved totals count as watched to the
                // end, so the item starts from 0 without asking; any difference, such as 0:42:10
                // of 1:30:00, opens the resume dialog. The keys end in the list index, so they
                // belong to a position in the list, not to a file.
                if (PrefUtils.getIntAlt(getApplicationContext(), "hour" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_hour" + currentIndex) && PrefUtils.getIntAlt(getApplicationContext(), "second" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_second" + currentIndex) && PrefUtils.getIntAlt(getApplicationContext(), "minute" + currentIndex) == PrefUtils.getIntAlt(getApplicationContext(), "total_minute" + currentIndex)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showPlaybackError();
                    }
                    new Thread(this).start();
                } else {

                    showResumeDialog();

                }
            } else {
                // With resume turned off the item is prepared from 0 and no resume data is read.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);
                mediaPlayer.prepare();
            }
            updatePlayButton();
        } catch (Exception e) {
            // A file that cannot be opened or prepared gets the same dialog as on the resume path.
            showPlaybackError();
        }

    }

    /**
     * Offers start over or resume for the current item. Start over prepares it from 0; resume
     * prepares it and seeks to the milliseconds saved under "duration" plus the index.
     * setCancelable(false) keeps back and outside taps from dismissing it.
     */
    private void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(videoList.get(currentIndex).name);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showPlaybackError();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeek2.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeek2.setMax(mediaPlayer.getDuration());
                    new Thread(FinalVideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                        }
                        surfaceView.requestFocus();
                        // The bars are set to the saved position before their max is updated from
                        // the prepared duration; a saved 125000 ms resumes at 2:05.
                        progressSeek.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        progressSeek2.setProgress(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        mediaPlayer.seekTo(PrefUtils.getIntAlt(getApplicationContext(), "duration" + currentIndex));
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeek2.setMax(mediaPlayer.getDuration());
                        new Thread(FinalVideoPlayActivity1.this).start();
                        updatePlayButton();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();

                }
            });
            builder.show();
        } catch (Exception e) {

        }
    }


    public void run() {
    }

    /**
     * Runs on the UI thread once a second and does nothing unless the player is playing. The
     * setProgress on progressSeek also triggers that bar's listener, which saves the resume
     * position.
     */
    private void updateProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int tDur = mediaPlayer.getDuration();

                int tCur = mediaPlayer.getCurrentPosition();
                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                currentTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTime2.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));
                currentTime2.setText(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
                totalTime.setText(FilesGridAdapter.formatDuration(mediaPlayer.getDuration()));
                // Update Views.
                progressSeek.setProgress(tCur);
                progressSeek2.setProgress(tCur);
                updatePlayButton();

            }
        } catch (IllegalFormatConversionException ignore) {
        }
    }

    @Override
    protected void onResume() {
        // Looks the surface view up again and registers this activity as its callback on every
        // resume.
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // Automatic rotation runs only while unlocked and when preference "AUTO_ROTATED1" is "0";
        // the listener is created once and kept for later resumes.
        if (!locked) {
            if (PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
                if (orientationListener == null) {
                    orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            int newOrientation = lastOrientation;
                            // Sensor degrees map to four codes: from 315 up to 45 gives 1, 225 to
                            // 315 gives 3, 135 to 225 gives 2, and 45 to 135 gives 4.
                            // ORIENTATION_UNKNOWN, -1 when the device lies flat, passes
                            // orientation < 45 and so counts as 1.
                            if ((orientation >= 315) || (orientation < 45)) {
                                if (lastOrientation != 1) {
                                    newOrientation = 1;

                                }
                            } else if ((orientation < 315) && (orientation >= 225)) {
                                if (lastOrientation != 3) {
                                    newOrientation = 3;


                                }
                            } else if ((orientation < 225) && (orientation >= 135)) {
                                if (lastOrientation != 2) {
                                    newOrientation = 2;


                                }
                            } else {
                                if (lastOrientation != 4) {
                                    newOrientation = 4;


                                }
                            }
                            // Only a change of code reaches onOrientationSwitch, so steady
                            // readings within one range cause no calls.
                            if (newOrientation != lastOrientation) {
                                int oldOrientation = lastOrientation;
                                lastOrientation = newOrientation;
                                onOrientationSwitch(lastOrientation, oldOrientation);
                            }

                        }
                    };

                }

                // The listener is enabled only when the device can report orientation; otherwise
                // rotation stays as requested elsewhere.
                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable();
                }
            }
        }
        super.onResume();
    }


    /**
     * In fullscreen only codes 3 and 4 act, requesting sensor landscape; otherwise only 1 and 2
     * act, requesting sensor portrait. Other codes leave the requested orientation alone, so
     * turning the device to 270 degrees outside fullscreen changes nothing here.
     */
    private void onOrientationSwitch(int newOrientation, int lastOrientation) {
        if (fullscreenMode) {
            switch (newOrientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;

            }
        } else {
            switch (newOrientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                    return;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");

                    return;

            }
        }
    }

    /**
     * Stops orientation updates, pauses playback and records what was playing under the "last_"
     * and "LAST_" preference keys, plus one key named after the item's bucket that holds its name.
     */
    @Override
    protected void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();

        }
        if (videoList != null) {
            try {
                Log.e("pause", (currentIndex) + "   == " + videoList.size());

                // Inside the list the current item is saved. Past the end, as after finishing the
                // last item, the previous one is: with 5 items and index 5, item 4 and position
                // "4" are stored.
                if (videoList.size() > currentIndex) {
                    PrefUtils.saveString(getApplicationContext(), "last_played_video", videoList.get(currentIndex).name);
                    PrefUtils.saveString(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucket);
                    PrefUtils.saveString(getApplicationContext(), videoList.get(currentIndex).bucket, videoList.get(currentIndex).name);
                    PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupIndex));
                    PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else if (currentIndex >= 0) {
                    PrefUtils.saveString(getApplicationContext(), "last_played_video", videoList.get(currentIndex - 1).name);
                    PrefUtils.saveString(getApplicationContext(), "last_bucket", videoList.get(currentIndex - 1).bucket);
                    PrefUtils.saveString(getApplicationContext(), videoList.get(currentIndex - 1).bucket, videoList.get(currentIndex - 1).name);
                    PrefUtils.saveString(getApplicationContext(), "LAST_POSITON1", String.valueOf((currentIndex - 1)));
                    PrefUtils.saveString(getApplicationContext(), "LAST_GROUP_POSITON1", groupIndex);
                    PrefUtils.saveString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);

                }

                // For an index past the end this get throws; the catch swallows it after the keys
                // are written, along with any failure above, such as on an empty list.
                Log.e(logTag, "onPause:--------------- " + videoList.get(currentIndex).path);
            } catch (Exception e) {
            }
        }

        super.onPause();
    }

    /**
     * Writes resume data for the given index, only while the player is playing; the parameter
     * shadows the field so onCompletion can pass the finished item. Times are split into hours,
     * minutes and whole seconds: 5025000 ms gives 1 h 23 min 45 s. The raw position in
     * milliseconds goes under "duration" plus the index for the resume seek.
     */
    protected void saveProgress(int currentIndex) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int total_duration = mediaPlayer.getDuration();
                int duration = mediaPlayer.getCurrentPosition();
                int total_hour = (int) (total_duration / (60 * 60 * 1000));
                int total_minute = (int) (total_duration % (60 * 60 * 1000) / (60 * 1000));
                int total_second = (int) (total_duration % (60 * 1000) / 1000);
                int hour = (int) (duration / (60 * 60 * 1000));
                int minute = (int) (duration % (60 * 60 * 1000) / (60 * 1000));
                int second = (int) (duration % (60 * 1000) / 1000);
                Log.e("positionofpre", String.valueOf(currentIndex));

                // Prints with hours only for videos of an hour or more, as "01:23:45/01:30:00"
                // against "02:05/04:10" for shorter ones.
                if (total_hour > 0) {
                    System.out.print(" 1 = " + currentIndex + String.format("%02d:%02d:%02d/%02d:%02d:%02d", hour, minute, second, total_hour, total_minute, total_second));
                } else {
                    System.out.print(" 1 = " + currentIndex + String.format("%02d:%02d/%02d:%02d", minute, second, total_minute, total_second));
                }

                PrefUtils.saveIntLogged(getApplicationContext(), "hour" + currentIndex, hour);
                PrefUtils.saveIntLogged(getApplicationContext(), "minute" + currentIndex, minute);
                PrefUtils.saveIntLogged(getApplicationContext(), "second" + currentIndex, second);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_hour" + currentIndex, total_hour);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_minute" + currentIndex, total_minute);
                PrefUtils.saveIntLogged(getApplicationContext(), "total_second" + currentIndex, total_second);
                PrefUtils.saveIntLogged(getApplicationContext(), "duration" + currentIndex, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Reports RESULT_OK, forces portrait, leaves fullscreen and saves progress before releasing
     * the player. Nulling the static player makes updatePlayButton and the tick do nothing and
     * makes surfaceCreated finish the activity. The interstitial is shown after
     * super.onBackPressed has started finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        // Must come before release, since saveProgress reads the position and duration from the
        // player.
        saveProgress(currentIndex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
        showInterstitial();
    }


    /**
     * Releases the player if back did not, stops the tick timer so no more messages reach
     * updateProgress, and frees the equalizer.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        scheduler.shutdown();
        if (equalizer != null)
            equalizer.release();
        super.onDestroy();
    }


    /**
     * Advances to the next item, saving progress for the one that ended. At the end of the list,
     * or with SharedState.loaded set, the activity finishes: with 3 items, completing index 2
     * moves to 3 and closes. Otherwise the same player is reset, loaded and started and the bars
     * and title are reset; a load failure opens showPlaybackError.
     */
    public void onCompletion(MediaPlayer mp) {

        if (singleVideo) {
            singleVideo = false;
            finish();
            return;
        }
        Log.d("TAG", "onCompletion: " + currentIndex);
        currentIndex++;
        if (videoList.size() <= currentIndex || (SharedState.loaded)) {
            try {
                saveProgress(currentIndex - 1);

            } catch (Exception ignore) {
            }
            finish();
            return;
        }
        try {
            saveProgress(currentIndex - 1);
            mp.reset();
            mp.setDataSource(videoList.get(currentIndex).path);
            mp.prepare();
            mp.start();

            titleText.setText(videoList.get(currentIndex).name);
            surfaceView.requestFocus();
            progressSeek.setProgress(0);
            progressSeek.setMax(mp.getDuration());
            progressSeek2.setProgress(0);
            progressSeek2.setMax(mp.getDuration());
            titleText.setText(videoList.get(currentIndex).name);
            new Thread(this).start();
            Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
        } catch (Exception e) {
            Log.e("TAG", "onCompletion:>>> " + e.getMessage());
            showPlaybackError();

        }

    }

    /**
     * Logs two known error kinds. Returning false marks the error as unhandled, so MediaPlayer
     * then calls onCompletion, which moves on to the next item.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {

            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {

            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
        }
        return false;
    }


    /**
     * Runs once the player is prepared: records the video size, sets both bars' max to the
     * duration, rebuilds the equalizer on the session, hides the URL loading bar, counts a play
     * for this path and starts playback.
     */
    public void onPrepared(MediaPlayer mp) {

        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        progressSeek.setMax(mp.getDuration());
        progressSeek2.setMax(mp.getDuration());
        mediaPlayer = mp;
        // A new Equalizer is made on the player's session at each prepare and the previous one is
        // released. The band bars drive whichever instance was made last.
        try {
            Equalizer previous = equalizer;
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            if (previous != null)
                previous.release();
        } catch (Exception e) {
        }
        if (openType.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        // Play counts are kept per file path through PrefUtils, while resume data is keyed by list
        // index.
        PrefUtils.countPlay(getApplicationContext(), videoList.get(currentIndex).path);
        mp.start();
    }

    /**
     * A taller-than-wide video requests portrait. Anything else, including square video and a 0 x
     * 0 report, marks fullscreen and requests landscape: 1280x720 goes landscape, 720x1280
     * portrait.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (width < height) {
            FinalVideoPlayActivity1.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            FinalVideoPlayActivity1.this.fullscreenMode = true;
            fullscreenIcon.setImageResource(R.drawable.full_screen);
            FinalVideoPlayActivity1.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }


    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Pinch zoom on the surface. scaledWidth and scaledHeight start from the surface's size in
     * onScaleBegin and are multiplied by each event's scale factor, truncated to whole pixels.
     * Below 300 px wide they snap back to the current surface size without resizing; at 10000 px
     * or more the event is ignored.
     */
    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        private int scaledWidth;
        private int scaledHeight;

        public boolean onScale(ScaleGestureDetector detector) {
            try {


                brightnessGesture = false;
                seekGesture = false;
                volumeGesture = false;
                controlsIdle = true;
                brightnessLayout.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                // A 1080x608 surface with factor 1.1 becomes 1188x668.
                scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
                scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
                if (scaledWidth < 300) {
                    scaledWidth = surfaceView.getWidth();
                    scaledHeight = surfaceView.getHeight();
                } else if (scaledWidth < 10000) {
                    surfaceView.setDimensions(scaledWidth, scaledHeight);
                    surfaceLayoutParams.height = scaledHeight;
                    surfaceLayoutParams.width = scaledWidth;
                    surfaceView.invalidate();
                    // zoomLevel ends up equal to scaledWidth, since the width is at least 300 and
                    // the other operand at most 8, so the label shows the width divided by 10:
                    // 1188 px shows 119%.
                    zoomLevel = zoomLevel * detector.getScaleFactor();
                    zoomLevel = Math.max(scaledWidth, Math.min(zoomLevel, 8.0));
                    zoomText.setText(Math.round((zoomLevel / 10)) + "%");
                }
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * Clearing all three gates means drags during the pinch change nothing until ACTION_UP
         * re-arms them.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessGesture = false;
            seekGesture = false;
            volumeGesture = false;
            controlsIdle = true;
            brightnessLayout.setVisibility(View.GONE);
            brightnessSeek.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            volumeSeek.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            scaledWidth = surfaceView.getWidth();
            scaledHeight = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
        }
    }


    /**
     * Activity-level copy of mainLayout's drag handling for touches no view consumed. It differs
     * in three ways: brightness skips the write-settings check, seeking does not mute, and moves
     * within the slop count as horizontal instead of being ignored, so they show the seek overlay
     * even when the horizontal change is 0.
     */
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float currentX = event.getX();
        float currentY = event.getY();
        scaleDetector.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                touchStartX = currentX;
                touchStartY = currentY;
                touchDownX = (int) currentX;
                touchDownY = (int) currentY;
                break;
            }

            case MotionEvent.ACTION_UP:
                brightnessGesture = true;
                seekGesture = true;
                volumeGesture = true;
                controlsIdle = true;
                zoomText.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                if (Math.abs(currentX - touchDownX) > touchSlop || Math.abs(currentY - touchDownY) > touchSlop) {
                    tapValid = false;
                }
                touchStartX = 0;
                touchStartY = 0;
                touchDownX = 0;
                tapValid = true;
                break;

            case MotionEvent.ACTION_MOVE:
                float flingDeltaX = currentX - touchStartX;
                float flingDeltaY = currentY - touchStartY;
                float absDeltaX = Math.abs(flingDeltaX);
                float absDeltaY = Math.abs(flingDeltaY);
                boolean isVertical;

                // Vertical only when clearly steeper than the touch slop; otherwise treated as horizontal
                if (absDeltaX > touchSlop && absDeltaY > touchSlop) {
                    isVertical = absDeltaX < absDeltaY;
                } else if (absDeltaX < touchSlop && absDeltaY > touchSlop) {
                    isVertical = true;
                } else {
                    isVertical = false;
                }

                if (isVertical) {
                    if (currentX < screenWidth / 2 && brightnessGesture) {
                        if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.VISIBLE);
                        brightnessSeek.setVisibility(View.VISIBLE);
                        volumeLayout.setVisibility(View.GONE);
                        volumeSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessGesture = true;
                        seekGesture = false;
                        volumeGesture = false;
                        controlsIdle = false;
                        if (flingDeltaY > 0) {
                            decreaseBrightness(absDeltaY);
                        } else if (flingDeltaY < 0) {
                            increaseBrightness(absDeltaY);
                        }
                    } else if (seekGesture) {
                        if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        volumeLayout.setVisibility(View.VISIBLE);
                        volumeSeek.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                        brightnessSeek.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        brightnessGesture = false;
                        seekGesture = true;
                        volumeGesture = false;
                        controlsIdle = false;
                        if (flingDeltaY > 0) {
                            increaseVolume(absDeltaY);
                        } else if (flingDeltaY < 0) {
                            decreaseVolume(absDeltaY);
                        }
                    }
                } else if (volumeGesture) {
                    if ((bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE)) {
                        updatePlayButton();
                        bottomControl.setVisibility(View.INVISIBLE);
                        titleContainer.setVisibility(View.INVISIBLE);
                    }
                    zoomText.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    volumeLayout.setVisibility(View.GONE);
                    volumeSeek.setVisibility(View.GONE);
                    forwardLayout.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.VISIBLE);
                    brightnessGesture = false;
                    seekGesture = false;
                    volumeGesture = true;
                    controlsIdle = false;

                    if (flingDeltaX > 0) {
                        seekForward(absDeltaX);
                    } else if (flingDeltaX < 0) {
                        seekBackward(absDeltaX);
                    }
                }
                touchStartX = currentX;
                touchStartY = currentY;
                break;
        }
        return true;
    }

    /**
     * Receives the events that mainLayout and onTouchEvent feed to gestureDetector; only the
     * confirmed single tap acts.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * Fires only after the double-tap window passes with no second tap, so a double tap does
         * not toggle. Unlocked it toggles the controls, and locked or not it closes an open
         * equalizer panel.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(!locked){
                toggleControls();
            }

            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");

            return super.onSingleTapConfirmed(e);
        }

        /**
         * Consumes double taps without action; single taps are still confirmed only after the
         * double-tap timeout.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * Lowers system brightness (0 to 255) by 10 per call, only when the result stays above 0: 15
     * goes to 5, but 8 stays 8. The drag distance does not change the step.
     */
    private void decreaseBrightness(float verticalDiff) {
        int brightness = getScreenBrightness();
        if (brightness - 10 > 0) {
            brightness = brightness - 10;
            setScreenBrightness(FinalVideoPlayActivity1.currentActivity.getWindow(), brightness);
            Log.d("touch", "volumeDown: " + brightness);
        }

    }

    /**
     * Raises brightness by 10 when the result stays at or below 255: 245 goes to 255, while 250
     * stays 250.
     */
    private void increaseBrightness(float verticalDiff) {
        int brightness = getScreenBrightness();
        int maxVolume = brightness + 10;
        if (maxVolume <= 255) {
            Log.e("activityheight1234", String.valueOf(maxVolume));
            setScreenBrightness(FinalVideoPlayActivity1.currentActivity.getWindow(), maxVolume);
            Log.d("touch", "volumeUp: " + maxVolume);
        }


    }


    /**
     * Writes the level to the system setting, sets this window's brightness to level / 255 (128
     * gives about 0.5), then moves the brightness bar to the value read back from the setting.
     */
    void setScreenBrightness(Window activity, int brightnessValue) {

        // Set the system brightness
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                brightnessValue);

        // Apply attribute changes to this window
        WindowManager.LayoutParams layoutParams = activity.getAttributes();
        layoutParams.screenBrightness = brightnessValue / (float) 255;
        activity.setAttributes(layoutParams);

        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }


    /**
     * Reads the system brightness with 0 as default and moves the bar to it on the way.
     */
    int getScreenBrightness() {
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    private void increaseVolume(float verticalDiff) {
        // maxVolume is read from getStreamVolume here, so it holds the current stream level that
        // the delta is added to.
        int maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The step is scaled so that a drag of one third of the screen height spans the whole
        // range. With max 15 on a 2340 px screen, 40 px gives 0.77 and so no change yet, and 20
        // px more give 1 step: the part of a step is kept in volumeSteps for the next move.
        volumeSteps -= verticalDiff / screenHeight * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3.0F;
        // Whole steps leave volumeSteps and the fraction stays: -2.7 applies -2 and keeps -0.7 for
        // the next move.
        int volumeDelta = (int) volumeSteps;
        volumeSteps -= volumeDelta;
        // Floored at 0 only; the icon then shows muted when the result is 0.
        int newVolume = Math.max(maxVolume + volumeDelta, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeek.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Mirror of increaseVolume: it adds the scaled drag, so an upward drag raises the volume,
     * capped at the stream maximum. With max 15 on a 2340 px screen, 156 px gives 156 / 2340 * 15
     * * 3 = 3 steps. volumeSteps is shared, so a leftover fraction from one direction offsets the
     * next move in the other.
     */
    private void decreaseVolume(float verticalDiff) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSteps += verticalDiff / screenHeight * maxVolume * 3.0F;
        int volumeDelta = (int) volumeSteps;
        volumeSteps -= volumeDelta;
        int newVolume = Math.min(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + volumeDelta, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG", "volumeUp: " + newVolume);
        volumeSeek.setProgress(newVolume);
        if (newVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Seeks ahead by (int)(100 * distance) / 2 ms, about 50 ms per pixel: 24.6 px gives 2460 / 2 =
     * 1230 ms. The target is not bounded here and goes to forwardText, progressSeek2 and seekTo as
     * computed.
     */
    public void seekForward(float distance) {
        if (mediaPlayer != null) {

            int currentDuration = mediaPlayer.getCurrentPosition();

            int seekDuration = (int) (100 * distance) / 2;
            int newPosition = currentDuration + seekDuration;
            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: " + currentDuration + " +  " + seekDuration + " ==== " + newPosition + " ------------- " + distance + " ---- " + mediaPlayer.getDuration());
            progressSeek2.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);
        }
    }

    /**
     * Same scale as seekForward, subtracted: 20 px back from 10000 ms goes to 9000 ms.
     */
    public void seekBackward(float distance) {
        if (mediaPlayer != null) {


            int currentDuration = mediaPlayer.getCurrentPosition();

            int seekDuration = (int) (100 * distance) / 2;
            int newPosition = currentDuration - seekDuration;
            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: " + currentDuration + " +  " + seekDuration + " ==== " + newPosition + " ------------- " + distance);
            progressSeek2.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);

        }
    }

    /**
     * Formats milliseconds as h:mm:ss for an hour or more, else mm:ss: 3725000 gives "1:02:05" and
     * 65000 gives "01:05". Seconds are truncated, so 1999 ms shows "00:01".
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        stringBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * Playback starts here because setDisplay needs a live surface. The surface is made again when
     * the activity returns to the foreground, so the current item is loaded again then and, with
     * resume on, the dialog can reappear. Once back has released the player, this finishes the
     * activity instead.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            surfaceHolder = holder;
            if (openType.equalsIgnoreCase("URL")) {
                preparePlayback();
            } else {
                startPlayback();
            }
        } else {
            finish();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    /**
     * Builds the interstitial with its unit id from AdHelper and a listener that starts loading
     * the next ad as soon as one is closed.
     */
    private InterstitialManager createInterstitialAd() {
        InterstitialManager interstitialManager = new InterstitialManager(this);
        interstitialManager.setAdUnitId(AdHelper.getAdUnitId(this, SecureEnvironment.getString("admob_inter")));
        interstitialManager.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        return interstitialManager;
    }


    /**
     * Requests a new ad; showInterstitial displays it only after loading has completed.
     */
    private void loadInterstitial() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    private void showInterstitial() {
        // AdHelper.adsEnabled gates every interstitial. An ad that has not finished loading is
        // skipped, not waited for.
        if (!AdHelper.adsEnabled) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Saves a still of the current video: onPreExecute shows a blocking progress dialog,
     * doInBackground writes the frame through ThemeUtils.extractFrame, and onPostExecute dismisses
     * the dialog and shows a toast.
     */
    class CaptureTask extends AsyncTask<Void, Integer, Void> {
        protected Void captureFrame(Void... urls) {
            // Folder ScanSettings.imageFolder under external storage, created along with any
            // missing parents on first use.
            File Dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + ScanSettings.imageFolder);
            if (!Dir.exists()) {
                Dir.mkdirs();
            }

            // image file name inside the capture folder
            capturePath = Dir.getAbsolutePath() + "/" + "IMAGE_" + (System.currentTimeMillis()) + ".jpg";
            Log.i("jj", "doInBackground:a videopath " + videoList.get(currentIndex).path + " " + capturePath + " " + FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition()));
            // The frame is taken at the current position, passed as text from
            // FilesGridAdapter.formatDuration, with the video path and the output file as the
            // other arguments.
            ThemeUtils.extractFrame(videoList.get(currentIndex).path, capturePath, String.valueOf(FilesGridAdapter.formatDuration(mediaPlayer.getCurrentPosition())));
            return null;
        }


        /**
         * Reached through onPostExecute, which AsyncTask runs on the UI thread, so it can dismiss
         * the dialog and show the toast.
         */
        protected void onCaptureDone(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            Toast.makeText(FinalVideoPlayActivity1.this, "Image Capture!", android.widget.Toast.LENGTH_SHORT).show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            return captureFrame(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onCaptureDone(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable and indeterminate, so the user waits until the capture ends and the
            // dialog is dismissed.
            progressDialog = new ProgressDialog(FinalVideoPlayActivity1.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();


        }
    }
}
