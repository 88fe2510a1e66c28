/*
 * Shows the videos of one folder as a vertical list and lets the user sort, play, share, delete or
 * inspect them, opening an interstitial ad when playback starts. The folder's videos, name, group
 * index and bucket id come in through the launching intent's extras and fill videoList, which
 * backs the static listAdapter. A row's popup menu stores the tapped row's position, group and
 * extras in fields, and onMenuItemClick acts on them. Deleting rows removes them from the media
 * store and from videoList, then refreshData writes the shorter list back into
 * SharedState.folderList or, when nothing is left, drops the folder and closes the screen.
 * onCreate must build the adapter before calling refreshData, and must create the ad object before
 * loading it.
 */
package video.art.official.videoplayer.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.FilesGridAdapter;
import unnamed.PermissionHelper;
import unnamed.SharedState;
import unnamed.ThemeUtils;
import unnamed.PrefUtils;
import unnamed.VideoItem;
import unnamed.AdHelper;
import unnamed.HomeFragment;
import unnamed.InterstitialManager;

import video.art.official.videoplayer.AppController;
import video.art.official.videoplayer.R;
import video.art.official.videoplayer.views.ClearableAutoCompleteTextView;

/**
 * Also serves as the click listener for each row's popup menu, which showPopupMenu registers.
 */
public class VideoListActivity
  extends AppCompatActivity
  implements PopupMenu.OnMenuItemClickListener
{
  /**
   * Static so the anonymous dialog listeners can reach it through the class name; each onCreate
   * replaces it in setupRecyclerView.
   */
  public static FilesGridAdapter listAdapter;
  public static int layoutMode = 1;
  PermissionHelper permissionHelper;
  public ImageView searchIcon;
  public TextView titleText;
  Context appContext;
  public ClearableAutoCompleteTextView searchBox;
  String duration;
  int videoWidth;
  int videoHeight;
  private RecyclerView recyclerView;
  private ProgressBar progressBar;
  private LinearLayout noMediaLayout;
  private Toolbar toolbar;
  private String albumName;
  private InterstitialManager interstitialAd;
  String bucketId = "";
  /**
   * Replaced by the "FilesList" extra when the intent carries one; every sort, delete and share
   * works on this same list.
   */
  ArrayList<VideoItem> videoList = new ArrayList();
  /**
   * Decimal index into SharedState.folderList, parsed with Integer.valueOf and Integer.parseInt,
   * so a non-numeric value throws there.
   */
  String groupPosition = "0";
  Boolean storagePermitted = Boolean.valueOf(false);
  /**
   * Set in showPopupMenu and read later by onMenuItemClick and showInfoDialog, so a menu action
   * always refers to the last row whose menu was opened.
   */
  private int selectedPosition;
  private VideoItem selectedItem;
  private boolean loaded = false;
  boolean isReady = false;
  private int position;
  private int group;
  private Bundle extras;
  
  /**
   * Stores the arguments in fields, then starts the player for request code 200. The group is
   * passed as a String. Extras are added last, so any of their keys named "position", "group" or
   * "type" replace the values set just before.
   */
  public void openPlayer(int position, int group, Bundle extras)
  {
    this.position = position;
    this.group = group;
    this.extras = extras;

    Intent intent = new Intent(this, FinalVideoPlayActivity1.class);
    intent.putExtra("position", position);
    intent.putExtra("group", String.valueOf(group));
    intent.putExtra("type", "folder");
    intent.putExtras(extras);
    startActivityForResult(intent, 200);
    // Shows the ad only if one has finished loading; otherwise playback starts with no ad.
    showAd();

  }
  
  public void setupToolbar(boolean isHomeEnabled)
  {
    // The toolbar has to be found before setSupportActionBar, and every later view lookup goes
    // through it.
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.titleText = ((TextView)this.toolbar.findViewById(R.id.tv_tital));
    setSupportActionBar(this.toolbar);
    this.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
    this.searchIcon = ((ImageView)this.toolbar.findViewById(R.id.search_icon));
    this.searchBox = ((ClearableAutoCompleteTextView)this.toolbar.findViewById(R.id.search_box));
    // The search icon and box stay hidden on this screen.
    this.searchIcon.setVisibility(View.GONE);
    this.searchBox.setVisibility(View.GONE);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // When enabled, the ic_back indicator sends android.R.id.home, which onOptionsItemSelected
    // turns into onBackPressed.
    if (isHomeEnabled)
    {
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      return;
    }
    getSupportActionBar().setHomeButtonEnabled(false);
    getSupportActionBar().setDisplayShowHomeEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }
  
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ThemeUtils.applyThemeToActivity(this);
    setContentView(R.layout.activity_video_list);
    // Created before loadAd, because loadAd calls into this field without a null check.
    this.interstitialAd = createInterstitialAd();
    loadAd();
    // appContext has to be set before setupRecyclerView, which passes it to the layout manager and
    // the adapter.
    this.appContext = getApplicationContext();
    setupToolbar(true);
    setupRecyclerView();
    // Runs after the adapter exists, because refreshData notifies it; an empty folder list
    // finishes the activity straight away.
    refreshData();
  }
  
  private void setupRecyclerView()
  {
    this.progressBar = ((ProgressBar)findViewById(R.id.images_loader));
    this.noMediaLayout = ((LinearLayout)findViewById(R.id.noMediaLayout));
    this.recyclerView = ((RecyclerView)findViewById(R.id.Image_recyclerview2));
    this.recyclerView.setVisibility(View.GONE);
    this.permissionHelper = new PermissionHelper(getApplicationContext());
    this.storagePermitted = Boolean.valueOf(this.permissionHelper.isGranted());
    ArrayList list = new ArrayList();
    // Any failure while reading the extras is swallowed, so the fields keep their defaults: an
    // empty list and group "0".
    try
    {
      Bundle bundle = getIntent().getExtras();
      if (bundle != null)
      {
        this.videoList = ((ArrayList)bundle.getSerializable("FilesList"));
        this.albumName = bundle.getString("albumname");
        this.titleText.setText(this.albumName);
        this.groupPosition = bundle.getString("group_pos");
        this.bucketId = bundle.getString("bucket_id");
      }
    }
    catch (Exception e) {}
    Log.e("TAG", "lin_video_cutter: " + this.videoList.size() + " ?? " + this.groupPosition);
    if ((list.size() <= 0) && (list == null)) {
      Toast.makeText(getApplicationContext(), "No any data", Toast.LENGTH_SHORT).show();
    } else {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.appContext, LinearLayoutManager.VERTICAL, false));
      // The group index is parsed here, so a "group_pos" extra such as "3" becomes 3 for the
      // adapter.
      listAdapter = new FilesGridAdapter(this, this.appContext, this.videoList, Integer.valueOf(this.groupPosition));
      this.recyclerView.setAdapter(listAdapter);
      this.recyclerView.setVisibility(View.VISIBLE);
    }
    Log.e("TAG", "run: " + new Random().nextInt(3));
  }
  
  protected void onResume()
  {
    super.onResume();
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Clearing first means a later call does not add the menu items a second time.
    menu.clear();
    getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
    menu.setGroupVisible(R.id.my_move, true);
    return super.onCreateOptionsMenu(menu);
  }
  
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    return super.onPrepareOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Both branches end in the superclass result, so this handler never reports an item as
    // consumed itself.
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
    } else {
      if (id == R.id.sort_by)
      {
        // single-choice dialog; the chosen index is stored and the list re-sorted
        new MaterialDialog.Builder(this).title("Sort by").items(R.array.sort_by).itemsCallbackSingleChoice(PrefUtils.getInt(this.appContext, "selected_index"), new MaterialDialog.ListCallbackSingleChoice()
        {
          public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
          {
            // The index is persisted first because sortVideos reads it back from preferences. For
            // example, which = 2 sorts by duration, longest first.
            PrefUtils.saveInt(VideoListActivity.this.appContext, "selected_index", which);
            VideoListActivity.this.sortVideos(VideoListActivity.this.videoList);
            // The adapter is set on the view again before being notified, so the re-sorted list is
            // drawn from the top.
            VideoListActivity.this.recyclerView.setAdapter(VideoListActivity.listAdapter);
            VideoListActivity.listAdapter.notifyDataSetChanged();
            return true;
          }
        }).show();
        return super.onOptionsItemSelected(item);
      }
    }
    return super.onOptionsItemSelected(item);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  public void onBackPressed()
  {
    // In selection mode, back clears the selection and stays on the screen; if the list is empty,
    // nothing happens at all.
    if (!listAdapter.isSelectionMode())
    {
      // Only the first back press while the counter is 0 sets needsRefresh; after that the counter
      // stays at 1.
      if (AppController.launchCount == 0)
      {
        AppController.needsRefresh = true;
        AppController.launchCount = 1;
      }
      super.onBackPressed();
    }
    else if (this.videoList.size() > 0)
    {
      listAdapter.clearSelection();
    }
  }
  
  /**
   * An empty list drops this folder, at the index the caller passed as "group_pos", and closes the
   * screen. Otherwise the list is written back to the shared folder entry at the parsed
   * groupPosition, which then has to be a decimal index.
   */
  private void refreshData()
  {
    if (this.videoList.size() == 0)
    {
      SharedState.folderList.remove(Integer.parseInt(getIntent().getStringExtra("group_pos")));
      finish();
    }
    else
    {
      Log.e("jj", "RefreshData: ");
      SharedState.folderList.get(Integer.parseInt(this.groupPosition)).setVideos(this.videoList);
      listAdapter.notifyDataSetChanged();
    }
  }
  
  /**
   * Sorts the given list in place with the comparator for the saved "selected_index" (0 to 6). Any
   * other value leaves the order unchanged.
   */
  public void sortVideos(ArrayList<VideoItem> videos)
  {
    if (PrefUtils.getInt(this.appContext, "selected_index") == 0) {
      Collections.sort(videos, HomeFragment.byTitle);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 1) {
      Collections.sort(videos, HomeFragment.byFrequency);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 2) {
      Collections.sort(videos, HomeFragment.byDurationDesc);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 3) {
      Collections.sort(videos, HomeFragment.byPath);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 4) {
      Collections.sort(videos, HomeFragment.byFolderTitleDesc);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 5) {
      Collections.sort(videos, HomeFragment.byDateAddedDesc);
    } else if (PrefUtils.getInt(this.appContext, "selected_index") == 6) {
      Collections.sort(videos, HomeFragment.byResolutionDesc);
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  /**
   * Remembers the tapped row and its group so the later delete, share, details or play action acts
   * on it. position must be a valid index into videoList.
   */
  public void showPopupMenu(View view, int position, int group, Bundle extras)
  {
    PopupMenu popupMenu = new PopupMenu(this, view);
    popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(this);
    popupMenu.show();
    this.selectedItem = this.videoList.get(position);
    this.selectedPosition = position;
    this.position = position;
    this.group = group;
    this.extras = extras;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    int id = item.getItemId();
    if (id == R.id.delete)
    {
      // Adds the tapped row to the adapter's selection, so the delete covers it together with any
      // rows selected earlier.
      listAdapter.setSelected(this.selectedPosition, true);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(" Delete ");
      builder.setMessage("Are you sure?");
      builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          // The selected positions come from the adapter; their values index into videoList as it
          // was before any removal.
          SparseBooleanArray selected = VideoListActivity.listAdapter.getSelectedPositions();
          int[] positions = new int[selected.size()];
          ArrayList<VideoItem> selectedVideos = new ArrayList();
          StringBuilder positionText = new StringBuilder();
          for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i))
            {
              positions[i] = selected.keyAt(i);
              positionText.append(selected.keyAt(i));
              positionText.append(":");
              selectedVideos.add(VideoListActivity.this.videoList.get(positions[i]));
              Log.e("selecteditem", String.valueOf(VideoListActivity.this.videoList.get(positions[i]).path));
            }
          }
          if (selected.size() == VideoListActivity.this.videoList.size()) {
            VideoListActivity.this.groupPosition = "";
          }
          // work on a copy so the selected positions stay valid while removing
          ArrayList<VideoItem> videosCopy = new ArrayList();
          videosCopy.addAll(VideoListActivity.this.videoList);
          for (int i = 0; i < positions.length; i++)
          {
            // Each item is looked up in the untouched copy and removed from videoList by object.
            // For example, with positions 1 and 3 in a list of five, the second lookup still finds
            // the fourth original video, even after the first removal shifts videoList.
            VideoItem video = videosCopy.get(positions[i]);
            try
            {
              File file = new File(video.path);
              // Only an existing regular file is removed from the media store. Failures are
              // ignored, so the item still leaves the list.
              if ((file.exists()) && (file.isFile())) {
                VideoListActivity.this.deleteFromMediaStore(video.path);
              }
            }
            catch (Exception e) {}
            VideoListActivity.this.videoList.remove(video);
          }
          // Writes the shortened list back to the shared folder entry, or removes that entry and
          // finishes if the list is now empty.
          VideoListActivity.this.refreshData();
          if (VideoListActivity.this.videoList.size() > 0)
          {
            VideoListActivity.listAdapter.clearSelection();
            return;
          }
          // Reached only when the list is empty after the delete.
          VideoListActivity.this.getFragmentManager().popBackStack();
        }
      });
      builder.setNegativeButton("No", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          // Cancelling still clears the selection that was made when the menu item was tapped.
          if (VideoListActivity.this.videoList.size() > 0) {
            VideoListActivity.listAdapter.clearSelection();
          }
          dialog.cancel();
        }
      });
      builder.create().show();
      return true;
    }
    if (id == R.id.details)
    {
      showInfoDialog();
      return true;
    }
    if (id == R.id.play)
    {
      // Uses the position field that showPopupMenu stored for the tapped row.
      openPlayer(position, this.group, this.extras);
      return true;
    }
    if (id == R.id.share)
    {
      // The shared stream is always selectedItem's file; the selection here is collected and then
      // cleared.
      listAdapter.setSelected(this.selectedPosition, true);
      SparseBooleanArray selected = listAdapter.getSelectedPositions();
      int[] positions = new int[selected.size()];
      ArrayList<VideoItem> selectedVideos = new ArrayList();
      StringBuilder positionText = new StringBuilder();
      for (int j = 0; j < selected.size(); j++) {
        if (selected.valueAt(j))
        {
          positions[j] = selected.keyAt(j);
          positionText.append(selected.keyAt(j));
          positionText.append(":");
          selectedVideos.add(this.videoList.get(j));
        }
      }
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("video/*");
      // content:// URIs are required from API 23 on
      Uri uri;
      if (Build.VERSION.SDK_INT >= 23) {
        uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(this.selectedItem.path));
      } else {
        uri = Uri.fromFile(new File(this.selectedItem.path));
      }
      // The text extra links to this app's store page, built from its own package name.
      intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
      intent.putExtra("android.intent.extra.STREAM", uri);
      startActivity(Intent.createChooser(intent, "share Video!"));
      if (this.videoList.size() > 0) {
        listAdapter.clearSelection();
      }
      return true;
    }
    return false;
  }
  
  public void deleteFromMediaStore(String path)
  {
    deleteFromMediaStore(new File(path));
  }
  
  /**
   * Deletes the rows of the external "files" table whose _data column equals the file's path,
   * through the application's content resolver.
   */
  public void deleteFromMediaStore(File file)
  {
    ContentResolver resolver = AppController.getInstance().getApplicationContext().getContentResolver();
    String path;
    try
    {
      // The canonical form resolves links and segments such as "..", which the stored path may not
      // contain; if it fails, the absolute path is used instead.
      path = file.getCanonicalPath();
    }
    catch (Exception e)
    {
      path = file.getAbsolutePath();
    }
    Uri uri = MediaStore.Files.getContentUri("external");
    // retry with the absolute path when the canonical one matched no row
    if ((resolver.delete(uri, "_data=?", new String[] { path }) == 0) && (!file.getAbsolutePath().equals(path))) {
      resolver.delete(uri, "_data=?", new String[] { file.getAbsolutePath() });
    }
  }
  
  /**
   * If reading the media fails, duration, width and height stay null and 0, as they are set before
   * the reads.
   */
  private void showInfoDialog()
  {
    File file = new File(this.selectedItem.path);
    this.duration = null;
    this.videoWidth = 0;
    this.videoHeight = 0;
    try
    {
      // MediaPlayer.create returns null for an unplayable file, and the resulting exception is
      // caught below. The player is only read for its duration.
      MediaPlayer player = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
      // Turns the player's millisecond duration into hh:mm:ss before releasing the player.
      this.duration = formatDuration(player.getDuration());
      player.release();
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      retriever.setDataSource(file.getAbsolutePath());
      // extractMetadata may return null, and Integer.valueOf then throws; the catch leaves the
      // width, the height, or both at 0.
      this.videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).intValue();
      this.videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).intValue();
      retriever.release();
    }
    catch (Exception e) {}
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.video_info_dialog);
    // Transparent, so only the layout's own background shows.
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    TextView nameText = (TextView)dialog.findViewById(R.id.txtname);
    TextView sizeText = (TextView)dialog.findViewById(R.id.txtsize);
    TextView formatText = (TextView)dialog.findViewById(R.id.txtformat);
    TextView resolutionText = (TextView)dialog.findViewById(R.id.txtresolution);
    TextView durationText = (TextView)dialog.findViewById(R.id.txtduration);
    TextView pathText = (TextView)dialog.findViewById(R.id.txtpath);
    nameText.setText(file.getName());
    sizeText.setText(formatFileSize(file.getAbsoluteFile()));
    formatText.setText(getFileExtension(file.getAbsolutePath()));
    pathText.setText(file.getAbsolutePath());
    // Gives, for example, "1920x1080", or "0x0" when the metadata could not be read.
    resolutionText.setText(this.videoWidth + "x" + this.videoHeight);
    durationText.setText(this.duration);
    ((TextView)dialog.findViewById(R.id.tvOk)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        dialog.dismiss();
      }
    });
    dialog.show();
  }
  
  /**
   * URL-encodes the path first so that spaces and other characters do not make MimeTypeMap return
   * an empty extension. For example, "/v/My Clip.MP4" becomes "%2Fv%2FMy%20Clip.MP4", which yields
   * "mp4" after lowercasing.
   */
  public String getFileExtension(String path)
  {
    try
    {
      path = URLEncoder.encode(path, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException e) {}
    return MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase();
  }
  
  private String formatFileSize(File file)
  {
    // Bytes to megabytes rounded to two decimals: 1,234,567 bytes is 1.1774 MB, times 100 is
    // 117.74, rounded to 118, giving "1.18 MB".
    return Math.round(file.length() / 1024.0D / 1024.0D * 100.0D) / 100.0D + " MB";
  }
  
  /**
   * Splits a millisecond count into hours, minutes and whole seconds. For example, 3,725,000 ms is
   * 1 h, with 125,000 ms left, which is 2 min and 5 s, giving "01:02:05". Hours above 99 print
   * with more digits.
   */
  private String formatDuration(int time)
  {
    StringBuffer buffer = new StringBuffer();
    int hours = time / 3600000;
    time %= 3600000;
    int minutes = time / 60000;
    time = time % 60000 / 1000;
    buffer.append(String.format("%02d", new Object[] { Integer.valueOf(hours) })).append(":").append(String.format("%02d", new Object[] { Integer.valueOf(minutes) })).append(":").append(String.format("%02d", new Object[] { Integer.valueOf(time) }));
    return buffer.toString();
  }
  
  private InterstitialManager createInterstitialAd()
  {
    InterstitialManager interstitialAd = new InterstitialManager(this);
    // The ad unit id is looked up from the "admob_inter" secure key through AdHelper.
    interstitialAd.setAdUnitId(AdHelper.getAdUnitId(this, SecureEnvironment.getString("admob_inter")));
    interstitialAd.setAdListener(new AdListener()
    {
      public void onAdLoaded() {}
      
      public void onAdOpened() {}
      
      // reload once the ad has been closed
      public void onAdClosed()
      {
        // Loads the next ad as soon as one closes, so a later openPlayer can show it.
        VideoListActivity.this.loadAd();
      }
    });
    return interstitialAd;
  }
  
  private void loadAd()
  {
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
  }
  
  private void showAd()
  {
    // When ads are turned off globally, nothing is shown. This method never starts a load itself;
    // that only happens in onCreate and onAdClosed.
    if (!AdHelper.adsEnabled) {
      return;
    }
    if ((this.interstitialAd != null) && (this.interstitialAd.isLoaded()))
    {
      this.interstitialAd.show();
      return;
    }
  }
}
