/*
 * Shows the device's video folders as albums in a one-column grid. Creating the view loads a
 * banner when ads are enabled, creates the adapter, and starts a MediaLoadTask for video media;
 * every resume starts another load. Results arrive through onResult, which swaps in the loaded
 * collections, groups the folders with AlbumGrouper, and hands off to buildAlbums. buildAlbums
 * turns each folder into an Album, publishes the albums in the static SharedState.folderList, and
 * attaches a fresh adapter. The static comparators give orderings for VideoItem and Album.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import video.art.official.videoplayer.R;

public class HomeFragment extends Fragment implements Callbacks.Callback {

    public static boolean dataReady = false;
    public static boolean autoRefresh = true;
    public static AlbumAdapter albumAdapter;
    public static Comparator<VideoItem> byTitle = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            return first.title.compareToIgnoreCase(second.title);
        }
    };

    public static Comparator<VideoItem> byFrequency = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            // Higher frequency first: compare of 5 against 2 returns 2 - 5 = -3, so the 5 sorts
            // ahead.
            return second.frequency - first.frequency;
        }
    };

    public static Comparator<Album> byFolderName = new Comparator<Album>() {
        @Override
        public int compare(Album first, Album second) {
            return first.getName().compareToIgnoreCase(second.getName());
        }
    };

    public static Comparator<VideoItem> byDurationDesc = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            // Durations are parsed from strings, longest first. A non-numeric duration throws
            // NumberFormatException mid-sort.
            return Integer.parseInt(second.duration)
                    - Integer.parseInt(first.duration);
        }
    };

    public static Comparator<VideoItem> byPath = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            return first.path
                    .compareToIgnoreCase(second.path);
        }
    };

    public static Comparator<VideoItem> byFolderTitleDesc = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem first, VideoItem second) {
            return second.folderTitle
                    .compareToIgnoreCase(first.folderTitle);
        }
    };

    public static Comparator<VideoItem> byDateAddedDesc =
            new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem first, VideoItem second) {
                    // Newest first, by direct comparison rather than subtraction.
                    if (first.dateAdded > second.dateAdded) {
                        return -1;
                    }
                    if (first.dateAdded < second.dateAdded) {
                        return 1;
                    }
                    return 0;
                }
            };

    public static Comparator<VideoItem> byResolutionDesc =
            new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem first, VideoItem second) {
                    Log.e("sortingresolution", String.valueOf((second.width * second.height) - (first.width * first.height)));
                    // Larger pixel count first: 1280×720 against 1920×1080 gives 2073600 - 921600
                    // = 1152000, so 1920×1080 sorts ahead. Each comparison is also logged.
                    return (second.width * second.height) - (first.width * first.height);
                }
            };
    /**
     * Static, so the latest loaded data is kept across instances.
     */
    static MediaData mediaData;
    PermissionHelper permissionHelper;
    boolean storagePermitted = false;
    MediaLoadTask loader;
    ArrayList<String> albumNames = new ArrayList<>();
    ArrayList<VideoItem> videos;
    ArrayList<VideoItem> displayedVideos;
    private RecyclerView albumRecycler;
    private View rootView;
    private FrameLayout adContainer;
    private ProgressBar loadProgress;
    private boolean isLoaded = false;
    private LinearLayout noMediaLayout;
    Context context;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_home, container, false);
        adContainer = (FrameLayout) rootView.findViewById(R.id.adMobView);
        loadBannerAd();
        context = getActivity();
        permissionHelper = new PermissionHelper(getActivity());
        // The loads in this class start whether or not this is true.
        storagePermitted = permissionHelper.isGranted();
        initLists();
        // Fills the adapter initRecycler just created with whatever the shared list already holds.
        // The recycler itself gets an adapter only in buildAlbums.
        albumAdapter.updateFolders(SharedState.folderList);
        return rootView;
    }


    private void initLists() {

        videos = new ArrayList<>();

        displayedVideos = new ArrayList<>();

        initRecycler();
    }

    @SuppressLint("WrongConstant")
    private void initRecycler() {
        loadProgress = (ProgressBar) rootView.findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) rootView.findViewById(R.id.noMediaLayout);
        albumRecycler = (RecyclerView) rootView.findViewById(R.id.album_recyclerview);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setItemViewCacheSize(20);
        albumRecycler.setDrawingCacheEnabled(true);
        albumRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 gives a single column.
        albumRecycler.setLayoutManager(new GridLayoutManager(context, 1));


        albumAdapter = new AlbumAdapter(getActivity());

        startMediaLoad();
    }

    /**
     * Each call starts a new task with this fragment as callback. initRecycler calls it once and
     * onResume again, so the first display triggers two loads, and each result replaces the
     * albums.
     */
    public boolean startMediaLoad() {
            loader = new MediaLoadTask(getActivity(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            loader.load(this);

        Log.i("jj", "isStoragePermissionGranted: 2");
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // A load starts only when the first requested permission was granted.
        if (permissions.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loader = new MediaLoadTask(getActivity(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                loader.load(this);
            }
        }


        // The write-settings dialog is shown on API 23 and above whenever that permission is
        // missing, whatever the grant result above.
        if (Build.VERSION.SDK_INT >= 23)
            if (!Settings.System.canWrite(getActivity())) {
                showWriteSettingsDialog();
            }

    }

    private void showWriteSettingsDialog() {
        // Not cancelable, so it closes only through OK, which opens the system write-settings
        // screen for this package.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Important!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                startActivity(intent);

            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onResult(MediaData data) {
        mediaData = data;

        if (mediaData.getAllVideos() != null)
            mediaData.getAllVideos().clear();

        mediaData.getAllVideos().addAll(mediaData.getLoadedVideos());

        if (mediaData.getFolders() != null)
            mediaData.getFolders().clear();

        mediaData.getFolders().putAll(mediaData.getLoadedFolders());

        if (mediaData.getVideoList() != null)
            mediaData.getVideoList().clear();

        mediaData.getVideoList().addAll(mediaData.getLoadedVideoList());

        mediaData.setFolders(AlbumGrouper.group(mediaData.getFolders()));


        buildAlbums();
    }


    public void buildAlbums() {

        albumNames = new ArrayList<String>();
        albumNames.addAll(mediaData.getFolders().keySet());


        HashMap<String, List<VideoItem>> map = mediaData.getFolders();
        ArrayList<Album> albumsList = new ArrayList<>();
        // The map is a HashMap, so albums come out in its iteration order; nothing here sorts
        // them. Every folder list must hold at least one video, because cover, path and title come
        // from its first entry.
        for (String folderName : map.keySet()) {
            List<VideoItem> list = map.get(folderName);
            ArrayList<VideoItem> videosCopy = new ArrayList<>();
            videosCopy.addAll(list);
            Album album = new Album();
            album.setName(folderName);
            album.setVideos(videosCopy);
            album.setCoverPath(list.get(0).location);
            album.setFolderPath(list.get(0).location);
            album.setCount(String.valueOf(list.size()));
            album.setTitle(list.get(0).title);
            albumsList.add(album);
        }
        // The shared list is refilled in place, so the file browser's convert menu sees the latest
        // albums.
        SharedState.folderList.clear();
        SharedState.folderList.addAll(albumsList);

        loadProgress.setVisibility(View.GONE);
        // The no-media layout shows only when no folder came back.
        noMediaLayout.setVisibility(albumsList.isEmpty() ? View.VISIBLE : View.GONE);
        albumAdapter = new AlbumAdapter(context, SharedState.folderList);
        albumRecycler.setAdapter(albumAdapter);
        albumAdapter.notifyDataSetChanged();

        videos = new ArrayList<>();

        // Each load delivers the whole list again, so the previous one is dropped first.
        displayedVideos.clear();
        displayedVideos.addAll(mediaData.getVideoList());

        Log.i("jj", "onCreateView: " + albumAdapter.getItemCount());

    }

    @Override
    public void onResume() {
        super.onResume();
        startMediaLoad();
    }

    private void loadBannerAd() {


        // With ads disabled, no banner is requested and the container is left as it is.
        if (!AdHelper.adsEnabled) {
            return;
        }

        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdHelper.getAdUnitId(getActivity(), SecureEnvironment.getString("admob_banner")));
        // Once an ad arrives, it replaces whatever the container holds.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        });

        adView.loadAd(new AdRequest.Builder()
                .build());

        // Emptied right after the request, so nothing stale shows until onAdLoaded adds the
        // banner.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

    }
}
