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
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.ChoiceDialog;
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

public class VideoListActivity
  extends AppCompatActivity
  implements PopupMenu.OnMenuItemClickListener
{
  /**
   * Static so that the anonymous listeners and onBackPressed reach the adapter. It is replaced
   * each time setupRecyclerView runs.
   */
  public static FilesGridAdapter listAdapter;
  public static int layoutMode = 1;
  PermissionHelper videoLoader;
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
  ArrayList<VideoItem> videoList = new ArrayList();
  String groupPosition = "0";
  Boolean hasMedia = Boolean.valueOf(false);
  private int selectedPosition;
  private VideoItem selectedItem;
  private boolean loaded = false;
  boolean isReady = false;
  private int position;
  private int group;
  private Bundle extras;
  
  /**
   * Remembers the target so the popup's play action can reuse it, then starts the player with
   * request code 200 and shows an interstitial if one is ready.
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
    showAd();

  }
  
  public void setupToolbar(boolean isHomeEnabled)
  {
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.titleText = ((TextView)this.toolbar.findViewById(R.id.tv_tital));
    setSupportActionBar(this.toolbar);
    this.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
    this.searchIcon = ((ImageView)this.toolbar.findViewById(R.id.search_icon));
    this.searchBox = ((ClearableAutoCompleteTextView)this.toolbar.findViewById(R.id.search_box));
    // 8 is View.GONE, so the search icon and box stay hidden on this screen.
    this.searchIcon.setVisibility(8);
    this.searchBox.setVisibility(8);
    // The action bar title is off because the folder name goes into tv_tital instead.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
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
  
  /**
   * Order matters here. The ad must exist before loadAd uses it, the toolbar must exist before
   * setupRecyclerView writes the album name, and refreshData needs the adapter built by
   * setupRecyclerView.
   */
  protected void onCreate(@Nullable Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ThemeUtils.applyThemeToActivity(this);
    setContentView(R.layout.activity_video_list);
    this.interstitialAd = createInterstitialAd();
    loadAd();
    this.appContext = getApplicationContext();
    setupToolbar(true);
    setupRecyclerView();
    refreshData();
  }
  
  private void setupRecyclerView()
  {
    this.progressBar = ((ProgressBar)findViewById(R.id.images_loader));
    this.noMediaLayout = ((LinearLayout)findViewById(R.id.noMediaLayout));
    this.recyclerView = ((RecyclerView)findViewById(R.id.Image_recyclerview2));
    this.recyclerView.setVisibility(8);
    this.videoLoader = new PermissionHelper(getApplicationContext());
    this.hasMedia = Boolean.valueOf(this.videoLoader.isGranted());
    ArrayList localArrayList = new ArrayList();
    // Reads the folder passed by the caller: "FilesList", "albumname", "group_pos" and
    // "bucket_id". Any failure is swallowed and leaves the empty list.
    try
    {
      Object localObject3 = getIntent().getExtras();
      if (localObject3 != null)
      {
        this.videoList = new ArrayList();
        this.videoList = ((ArrayList)((Bundle)localObject3).getSerializable("FilesList"));
        this.albumName = ((Bundle)localObject3).getString("albumname");
        this.titleText.setText(this.albumName);
        this.groupPosition = ((Bundle)localObject3).getString("group_pos");
        this.bucketId = ((Bundle)localObject3).getString("bucket_id");
      }
    }
    catch (Exception localException1) {}
    Log.e("TAG", "lin_video_cutter: " + this.videoList.size() + " ?? " + this.groupPosition);
    if ((localArrayList.size() <= 0) && (localArrayList == null)) {
      Toast.makeText(getApplicationContext(), "No any data", Toast.LENGTH_SHORT).show();
    } else {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.appContext, LinearLayoutManager.VERTICAL, false));
      // The adapter gets the same list instance, so in-place sorting and removals become visible
      // after notifyDataSetChanged without rebuilding it.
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
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    paramMenu.clear();
    getMenuInflater().inflate(R.menu.menu_filie_list_settings, paramMenu);
    paramMenu.setGroupVisible(R.id.my_move, true);
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  public boolean onPrepareOptionsMenu(Menu paramMenu)
  {
    return super.onPrepareOptionsMenu(paramMenu);
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    int i = paramMenuItem.getItemId();
    // 16908332 is the platform's android.R.id.home, the Up arrow.
    if (i == 16908332) {
      onBackPressed();
    } else {
      if (i == R.id.sort_by)
      {
        // single-choice dialog; the chosen index is stored and the list re-sorted
        new ChoiceDialog.Builder(this).title("Sort by").items(R.array.sort_by).itemsCallbackSingleChoice(PrefUtils.getInt3(this.appContext, "selected_index"), new ChoiceDialog.SingleChoiceCallback()
        {
          // The saved index must follow the order of R.array.sort_by, because sortVideos maps 0 to
          // 6 onto comparators in that order.
          public boolean onSelection(ChoiceDialog paramAnonymousDialog, View paramAnonymousView, int paramAnonymousInt, CharSequence paramAnonymousCharSequence)
          {
            PrefUtils.saveInt(VideoListActivity.this.appContext, "selected_index", paramAnonymousInt);
            VideoListActivity.this.sortVideos(VideoListActivity.this.videoList);
            VideoListActivity.this.recyclerView.setAdapter(VideoListActivity.listAdapter);
            VideoListActivity.listAdapter.notifyDataSetChanged();
            return true;
          }
        }).show();
        return super.onOptionsItemSelected(paramMenuItem);
      }
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
  /**
   * In selection mode, back clears the selection instead of leaving, and does nothing if the list
   * is empty. The first real exit sets the app-wide refresh flag once, gated by launchCount.
   */
  public void onBackPressed()
  {
    if (!listAdapter.isSelectionMode())
    {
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
   * Sorts the list in place by the stored "selected_index". Any value outside 0 to 6 leaves the
   * order unchanged.
   */
  public void sortVideos(ArrayList<VideoItem> paramArrayList)
  {
    if (PrefUtils.getInt3(this.appContext, "selected_index") == 0) {
      Collections.sort(paramArrayList, HomeFragment.byTitle);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 1) {
      Collections.sort(paramArrayList, HomeFragment.byFrequency);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 2) {
      Collections.sort(paramArrayList, HomeFragment.byDurationDesc);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 3) {
      Collections.sort(paramArrayList, HomeFragment.byPath);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 4) {
      Collections.sort(paramArrayList, HomeFragment.byFolderTitleDesc);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 5) {
      Collections.sort(paramArrayList, HomeFragment.byDateAddedDesc);
    } else if (PrefUtils.getInt3(this.appContext, "selected_index") == 6) {
      Collections.sort(paramArrayList, HomeFragment.byResolutionDesc);
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  /**
   * Remembers the tapped row and its group so the later delete, share, details or play action acts
   * on it. paramInt1 must be a valid index into videoList.
   */
  public void showPopupMenu(View paramView, int paramInt1, int paramInt2, Bundle extras)
  {
    PopupMenu localPopupMenu = new PopupMenu(this, paramView);
    localPopupMenu.getMenuInflater().inflate(R.menu.menu_popup, localPopupMenu.getMenu());
    localPopupMenu.setOnMenuItemClickListener(this);
    localPopupMenu.show();
    this.selectedItem = ((VideoItem)this.videoList.get(paramInt1));
    this.selectedPosition = paramInt1;
    this.position = paramInt1;
    this.group = paramInt2;
    this.extras = extras;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    int i = paramMenuItem.getItemId();
    if (i == R.id.delete)
    {
      // The popup's row joins the adapter selection, so the confirm handler deletes every selected
      // position, not only this one.
      listAdapter.setSelected(this.selectedPosition, true);
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle(" Delete ");
      localBuilder.setMessage("Are you sure?");
      localBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          SparseBooleanArray localSparseBooleanArray = VideoListActivity.listAdapter.getSelectedPositions();
          int[] arrayOfInt = new int[localSparseBooleanArray.size()];
          ArrayList localArrayList = new ArrayList();
          StringBuilder localStringBuilder = new StringBuilder();
          for (paramAnonymousInt = 0; paramAnonymousInt < localSparseBooleanArray.size(); paramAnonymousInt++) {
            if (localSparseBooleanArray.valueAt(paramAnonymousInt))
            {
              arrayOfInt[paramAnonymousInt] = localSparseBooleanArray.keyAt(paramAnonymousInt);
              localStringBuilder.append(localSparseBooleanArray.keyAt(paramAnonymousInt));
              localStringBuilder.append(":");
              localArrayList.add((VideoItem)VideoListActivity.this.videoList.get(arrayOfInt[paramAnonymousInt]));
              Log.e("selecteditem", String.valueOf(VideoListActivity.this.videoList.get(arrayOfInt[paramAnonymousInt]).path));
            }
          }
          if (localSparseBooleanArray.size() == VideoListActivity.this.videoList.size()) {
            // Setting this to "" happens only when every entry is selected, so refreshData then
            // takes its empty-list branch and never parses it.
            VideoListActivity.this.groupPosition = "";
          }
          // work on a copy so the selected positions stay valid while removing
          ArrayList localArrayList2 = new ArrayList();
          localArrayList2.addAll(VideoListActivity.this.videoList);
          for (int i = 0; i < arrayOfInt.length; i++)
          {
            new VideoItem();
            // Indexes come from the copy, and removal from the live list is by object, so earlier
            // removals cannot shift the later targets.
            VideoItem localVideoItem = (VideoItem)localArrayList2.get(arrayOfInt[i]);
            try
            {
              File localFile = new File(((VideoItem)localArrayList2.get(arrayOfInt[i])).path);
              if ((localFile.exists()) && (localFile.isFile())) {
                VideoListActivity.this.deleteFromMediaStore(((VideoItem)localArrayList2.get(arrayOfInt[i])).path);
              }
            }
            catch (Exception localException) {}
            // The entry leaves the list even when the file is missing or the MediaStore delete
            // throws, so the row disappears either way.
            VideoListActivity.this.videoList.remove(localVideoItem);
          }
          VideoListActivity.this.refreshData();
          if (VideoListActivity.this.videoList.size() > 0)
          {
            VideoListActivity.listAdapter.clearSelection();
            return;
          }
          // Reached only when the list is empty, after refreshData has already called finish.
          VideoListActivity.this.getFragmentManager().popBackStack();
        }
      });
      localBuilder.setNegativeButton("No", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          if (VideoListActivity.this.videoList.size() > 0) {
            VideoListActivity.listAdapter.clearSelection();
          }
          paramAnonymousDialogInterface.cancel();
        }
      });
      localBuilder.create().show();
      return true;
    }
    if (i == R.id.details)
    {
      showInfoDialog();
      return true;
    }
    if (i == R.id.play)
    {
      openPlayer(position, this.group, this.extras);
      return true;
    }
    if (i == R.id.share)
    {
      listAdapter.setSelected(this.selectedPosition, true);
      SparseBooleanArray s = listAdapter.getSelectedPositions();
      int[] arrayOfInt = new int[s.size()];
      ArrayList<VideoItem> localArrayList = new ArrayList();
      StringBuilder localStringBuilder = new StringBuilder();
      for (int j = 0; j < s.size(); j++) {
        if (s.valueAt(j))
        {
          arrayOfInt[j] = s.keyAt(j);
          localStringBuilder.append(s.keyAt(j));
          localStringBuilder.append(":");
          VideoItem localObject = (VideoItem)this.videoList.get(j);
          localArrayList.add(localObject);
        }
      }
      // The stream is always the popup's own item, and the text carries the store link for this
      // package.
      Intent localObject = new Intent("android.intent.action.SEND");
      ((Intent)localObject).setType("video/*");
      ArrayList localArrayList2 = new ArrayList();
      // content:// URIs are required from API 23 on
      Uri localObject2;
      if (Build.VERSION.SDK_INT >= 23) {
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for this app.
        localObject2 = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(this.selectedItem.path));
      } else {
        localObject2 = Uri.fromFile(new File(this.selectedItem.path));
      }
      ((Intent)localObject).putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
      ((Intent)localObject).putExtra("android.intent.extra.STREAM", localObject2);
      startActivity(Intent.createChooser((Intent)localObject, "share Video!"));
      if (this.videoList.size() > 0) {
        listAdapter.clearSelection();
      }
      return true;
    }
    return false;
  }
  
  public void deleteFromMediaStore(String paramString)
  {
    deleteFromMediaStore(new File(paramString));
  }
  
  /**
   * Removes the matching row from the external files table by its _data path. The canonical path
   * falls back to the absolute one when resolving it throws.
   */
  public void deleteFromMediaStore(File paramFile)
  {
    ContentResolver localContentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
    String str;
    try
    {
      str = paramFile.getCanonicalPath();
    }
    catch (Exception localException)
    {
      str = paramFile.getAbsolutePath();
    }
    Uri localUri = MediaStore.Files.getContentUri("external");
    // retry with the absolute path when the canonical one matched no row
    if ((localContentResolver.delete(localUri, "_data=?", new String[] { str }) == 0) && (!paramFile.getAbsolutePath().equals(str))) {
      localContentResolver.delete(localUri, "_data=?", new String[] { paramFile.getAbsolutePath() });
    }
  }
  
  /**
   * If reading the media fails, duration, width and height stay null and 0, as they are set before
   * the reads.
   */
  private void showInfoDialog()
  {
    File localFile = new File(this.selectedItem.path);
    this.duration = null;
    this.videoWidth = 0;
    this.videoHeight = 0;
    try
    {
      // MediaPlayer.create returns null for an unplayable file, and the resulting exception is
      // caught below. The player is only read for its duration.
      MediaPlayer localMediaPlayer = MediaPlayer.create(this, Uri.parse(localFile.getAbsolutePath()));
      this.duration = formatDuration(localMediaPlayer.getDuration());
      localMediaPlayer.release();
      MediaMetadataRetriever localMediaMetadataRetriever = new MediaMetadataRetriever();
      localMediaMetadataRetriever.setDataSource(localFile.getAbsolutePath());
      // Keys 18 and 19 are MediaMetadataRetriever's video width and height.
      this.videoWidth = Integer.valueOf(localMediaMetadataRetriever.extractMetadata(18)).intValue();
      this.videoHeight = Integer.valueOf(localMediaMetadataRetriever.extractMetadata(19)).intValue();
      localMediaMetadataRetriever.release();
    }
    catch (Exception localException) {}
    final Dialog localDialog = new Dialog(this);
    // Feature 1 is Window.FEATURE_NO_TITLE.
    localDialog.requestWindowFeature(1);
    localDialog.setContentView(R.layout.video_info_dialog);
    // This is android.R.color.transparent, so only the layout's own background shows.
    localDialog.getWindow().setBackgroundDrawableResource(17170445);
    TextView localTextView5 = (TextView)localDialog.findViewById(R.id.txtname);
    TextView localTextView6 = (TextView)localDialog.findViewById(R.id.txtsize);
    TextView localTextView2 = (TextView)localDialog.findViewById(R.id.txtformat);
    TextView localTextView1 = (TextView)localDialog.findViewById(R.id.txtresolution);
    TextView localTextView3 = (TextView)localDialog.findViewById(R.id.txtduration);
    TextView localTextView4 = (TextView)localDialog.findViewById(R.id.txtpath);
    localTextView5.setText(localFile.getName());
    localTextView6.setText(formatFileSize(localFile.getAbsoluteFile()));
    localTextView2.setText(getFileExtension(localFile.getAbsolutePath()));
    localTextView4.setText(localFile.getAbsolutePath());
    localTextView1.setText(this.videoWidth + "x" + this.videoHeight);
    localTextView3.setText(this.duration);
    ((TextView)localDialog.findViewById(R.id.tvOk)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        localDialog.dismiss();
      }
    });
    localDialog.show();
  }
  
  /**
   * The path is URL-encoded with spaces as %20 so that MimeTypeMap still finds the extension. For
   * example, "/a/My Clip.MP4" gives "mp4". If encoding fails, the raw path is used.
   */
  public String getFileExtension(String paramString)
  {
    try
    {
      paramString = URLEncoder.encode(paramString, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
    return MimeTypeMap.getFileExtensionFromUrl(paramString).toLowerCase();
  }
  
  /**
   * Gives megabytes rounded to two decimals, printed as a double. For example, 1,500,000 bytes
   * gives "1.43 MB" and 5,242,880 bytes gives "5.0 MB".
   */
  private String formatFileSize(File paramFile)
  {
    return Math.round(paramFile.length() / 1024.0D / 1024.0D * 100.0D) / 100.0D + " MB";
  }
  
  /**
   * Converts milliseconds to HH:MM:SS, dropping the leftover milliseconds. For example, 3,725,400
   * ms gives "01:02:05". Hours are not capped at two digits.
   */
  private String formatDuration(int paramInt)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    int i = paramInt / 3600000;
    paramInt %= 3600000;
    int j = paramInt / 60000;
    paramInt = paramInt % 60000 / 1000;
    localStringBuffer.append(String.format("%02d", new Object[] { Integer.valueOf(i) })).append(":").append(String.format("%02d", new Object[] { Integer.valueOf(j) })).append(":").append(String.format("%02d", new Object[] { Integer.valueOf(paramInt) }));
    return localStringBuffer.toString();
  }
  
  /**
   * The ad unit id comes from the "admob_inter" key via AdHelper.
   */
  private InterstitialManager createInterstitialAd()
  {
    InterstitialManager interstitialAd = new InterstitialManager(this);
    interstitialAd.setAdUnitId(AdHelper.getAdUnitId(this, SecureEnvironment.getString("admob_inter")));
    interstitialAd.setAdListener(new AdListener()
    {
      public void onAdLoaded() {}
      
      public void onAdOpened() {}
      
      // reload once the ad has been closed
      public void onAdClosed()
      {
        VideoListActivity.this.loadAd();
      }
    });
    return interstitialAd;
  }
  
  private void loadAd()
  {
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
  }
  
  /**
   * Shows the interstitial only when ads are enabled and one is loaded. It never triggers a load
   * itself.
   */
  private void showAd()
  {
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
