/*
 * Hosts the main screen, where a navigation drawer swaps a home, file browser or theme fragment
 * into one frame and also offers share, store-link and settings actions. The static selectedIndex
 * and currentTag fields hold the chosen screen. Drawer clicks and back presses set them, then
 * showFragment checks the menu item, sets the toolbar title from navTitles and, unless a fragment
 * with that tag already exists, posts a replace built by createFragment. onCreate must look up the
 * drawer views before updateHeader and setupDrawer use them. An interstitial ad manager is built
 * first, reloads after each close and is tried on screen switches.
 */
package video.art.official.videoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdHelper;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.FileBrowserFragment;
import unnamed.FileSaver;
import unnamed.HomeFragment;
import unnamed.InterstitialManager;
import unnamed.ThemeFragment;
import unnamed.ThemeUtils;

import video.art.official.videoplayer.R;

public class Main2Activity extends AppCompatActivity {
    /**
     * Index into both the drawer menu items and navTitles: 0 home, 1 directory, 2 theme. Being
     * static, it outlives one activity instance, so onCreate resets it on a fresh start.
     */
    public static int selectedIndex = 0;
    /**
     * Tag for the current screen; showFragment uses it both to find an existing fragment and to
     * tag the new one, so it must change together with selectedIndex.
     */
    public static String currentTag = "home";
    private View headerView;
    private TextView headerTitle;
    private ImageView headerImage;
    private DrawerLayout drawer;
    private NavigationView navView;
    private Handler handler;
    private String[] navTitles;
    private Toolbar toolbar;
    private InterstitialManager adManager;
    /**
     * Held so onBackPressed can send the browser to a parent folder; createFragment sets it, or
     * the tag lookup in onCreate after a restore.
     */
    private FileBrowserFragment directoryFragment;
    /**
     * Gates the custom back handling: while true, back climbs folders or returns to home before
     * leaving the activity.
     */
    private boolean backNavigation = true;
    String[] binaryNames = new String[]{"ffmpeg"};

    // Copies the bundled ffmpeg binary from assets on first run and makes it executable
    public void installFfmpeg() {
        // Fixed app-private path. The existence check skips the asset copy once the binary is
        // there, while the chmod below runs on every call.
        String path = "/data/data/video.art.official.videoplayer/ffmpeg";
        java.io.File fileBinary = new java.io.File(path);

        if (!fileBinary.exists()) {
            Log.e("in ifalready lb", "");
            try {
                // A failed asset read or write is only logged, and the method goes on to the chmod
                // step.
                InputStream in = getAssets().open(binaryNames[0]);
                new FileSaver(in, "/data/data/video.art.official.videoplayer/" + binaryNames[0]).writeToFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Process pro;
        try {
            // Mode 755 gives the owner write and everyone read and execute, so the binary can be
            // launched.
            String[] cmd = new String[]{"/system/bin/chmod", "755",
                    "/data/data/video.art.official.videoplayer/ffmpeg"};
            pro = new ProcessBuilder(cmd).start();
            try {
                // Waiting lets chmod finish before the method returns, so the binary is executable
                // when a caller goes on to use it.
                pro.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            pro.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    //***********************************************************************************************************...Oncreate...//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        ThemeUtils.applyThemeToActivity(Main2Activity.this);
        setContentView(R.layout.activity_main2);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // The manager must exist before loadAd, which calls straight into it.
        adManager = createAdManager();
        loadAd();
        handler = new Handler();
        installFfmpeg();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        headerView = navView.getHeaderView(0);
        headerTitle = (TextView) headerView.findViewById(R.id.name);
        headerImage = (ImageView) headerView.findViewById(R.id.img_header_bg);
        // updateTitle indexes these titles by selectedIndex, so their order must match the drawer
        // menu's item order.
        navTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        updateHeader();
        setupDrawer();

        // On a fresh start the static fields are reset and home is shown; after a restore the
        // fragment manager brings back the last fragment, so none is added here.
        if (savedInstanceState == null) {
            selectedIndex = 0;
            currentTag = "home";
            showFragment();
        } else {
            // A restored directory screen is not made by createFragment; onBackPressed needs it.
            directoryFragment = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag("directory");
        }

        installFfmpeg();
    }

    /**
     * Picks the header background from the stored theme number: values 0 to 7 get their own
     * drawable, and any other value falls back to theme_0.
     */
    private void updateHeader() {
        headerTitle.setText(getString(R.string.app_name));
        switch (ThemeUtils.getInt(Main2Activity.this, "AppliedTheme")) {
            case 0:
                headerImage.setImageResource(R.drawable.theme_0);
                break;
            case 1:
                headerImage.setImageResource(R.drawable.theme_1);
                break;
            case 2:
                headerImage.setImageResource(R.drawable.theme_2);
                break;
            case 3:
                headerImage.setImageResource(R.drawable.theme_3);
                break;
            case 4:
                headerImage.setImageResource(R.drawable.theme_4);
                break;
            case 5:
                headerImage.setImageResource(R.drawable.theme_5);
                break;
            case 6:
                headerImage.setImageResource(R.drawable.theme_6);
                break;
            case 7:
                headerImage.setImageResource(R.drawable.theme_7);
                break;
            default:
                headerImage.setImageResource(R.drawable.theme_0);
        }
    }
    /**
     * Menu check and title are synced first, so they update even when the screen is already up; if
     * a fragment tagged currentTag exists, only the drawer closes.
     */
    private void showFragment() {
        updateMenuCheck();
        updateTitle();

        if (getSupportFragmentManager().findFragmentByTag(currentTag) != null) {
            drawer.closeDrawers();
            return;
        }

        // The replace is posted to the handler rather than run inline, so it runs after the
        // current click handling returns; commitAllowingStateLoss lets it commit even if state was
        // saved in between.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = createFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, fragment, currentTag);
                ft.commitAllowingStateLoss();
            }
        };
        if (pendingRunnable != null) {
            handler.post(pendingRunnable);
        }

        drawer.closeDrawers();
        // Asks for the options menu to be rebuilt for the new screen.
        invalidateOptionsMenu();
    }

    /**
     * Maps selectedIndex to a new fragment; for 1 it also stores the browser in directoryFragment
     * for onBackPressed. Values 3 and 4 give null, and any other value gives a home fragment.
     */
    private Fragment createFragment() {
        switch (selectedIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                directoryFragment = new FileBrowserFragment();
                return directoryFragment;
            case 2:
                return new ThemeFragment();
            case 3:
                return null;
            case 4:
                return null;
            default:
                return new HomeFragment();
        }
    }

    private void updateTitle() {
        // The title comes from navTitles[selectedIndex], so the index must stay inside the array.
        getSupportActionBar().setTitle(navTitles[selectedIndex]);
    }

    private void updateMenuCheck() {
        // getItem takes a position, not an id, so this relies on the menu order matching
        // selectedIndex.
        navView.getMenu().getItem(selectedIndex).setChecked(true);
    }
    private void setupDrawer() {
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Screen items set selectedIndex and currentTag as a pair and try an ad before
                // showFragment runs. The more and share items change neither, so showFragment
                // finds that screen already present and only closes the drawer.
                switch (item.getItemId()) {
                    case R.id.nav_directory:
                        selectedIndex = 1;
                        showAd();
                        currentTag = "directory";
                        break;
                    case R.id.nav_more:
                        // The store page opens only when the network is up and a more-apps URL is
                        // set; otherwise a toast is shown.
                        if (AdHelper.isNetworkAvailable(Main2Activity.this) && AdHelper.moreAppsUrl != null)
                            openStorePage();
                        else
                            Toast.makeText(Main2Activity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_home:
                        selectedIndex = 0;
                        showAd();

                        currentTag = "home";
                        break;
                    case R.id.nav_theme:
                        selectedIndex = 2;
                        showAd();
                        currentTag = "theme";
                        break;
                    case R.id.nav_share:

                        Intent iShare = new Intent(Intent.ACTION_SEND);
                        iShare.setType("image/*");
                        // The launcher icon is written as a PNG to the external cache so it can be
                        // attached to the share.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                        File mFile = new File(getExternalCacheDir() + "/" + "image.png");

                        try {
                            FileOutputStream fOut = new FileOutputStream(mFile);
                            // The quality value is ignored for PNG, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                        } catch (Exception e) {
                            // A write failure is rethrown unchecked, so it leaves the click
                            // handler instead of sharing without the image.
                            throw new RuntimeException(e);
                        }

                        Uri uri;
                        // From API 23 the file goes out as a FileProvider content URI under the
                        // authority package name plus ".provider", which the manifest must
                        // declare; older versions pass a plain file URI.
                        if  (Build.VERSION.SDK_INT >= 23)
                        {
                            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", mFile)  ;
                        }
                        else
                        {

                            uri = Uri.fromFile(mFile);
                        }
                        // The text carries a store details address built from this app's package
                        // name.
                        iShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        iShare.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(iShare, "share Video!"));

                        break;

                    default:
                        selectedIndex = 0;
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);

                }
                // The item ends up checked in every case; updateMenuCheck in showFragment then
                // checks the item at selectedIndex.
                item.setChecked(true);

                showFragment();

                return true;
            }
        });

        // The toggle ties the toolbar's drawer button to the drawer; syncState then sets its icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawer.setDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();
    }
    /**
     * Opens moreAppsUrl in any app that handles the view action; if none can, a toast is shown
     * instead of letting the exception through.
     */
    private void openStorePage() {
        Uri uri = Uri.parse(AdHelper.moreAppsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open drawer; in the browser, go up while a parent
        // folder exists; on any other non-home screen, return to home. Only on home does the
        // default back run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // getParent is checked first so the root, which has no parent, falls to the next branch.
        // For example, back in /storage/emulated/0 goes to /storage/emulated, and back at /
        // returns to home.
        if (backNavigation && selectedIndex == 1 && FileBrowserFragment.currentDirectory != null && FileBrowserFragment.currentDirectory.getParent() != null) {
            directoryFragment.navigateTo(FileBrowserFragment.currentDirectory.getParentFile());
            return;
        } else if (backNavigation && selectedIndex == 1) {
            selectedIndex = 0;
            currentTag = "home";
            showFragment();
            return;
        } else if (backNavigation && selectedIndex != 0) {
            selectedIndex = 0;
            currentTag = "home";
            showFragment();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album_settings, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; other items go to the superclass.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The storage permission is asked for on this activity; its answer goes on to the fragments. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets the same result, so each must check the request code
        // itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private InterstitialManager createAdManager() {
        // The ad unit id is resolved from a value that SecureEnvironment returns for the key
        // "admob_inter".
        InterstitialManager interstitial = new InterstitialManager(this);
        interstitial.setAdUnitId(AdHelper.getAdUnitId(this, SecureEnvironment.getString("admob_inter")));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Loading again after each close keeps an ad ready for the next showAd call.
                loadAd();
            }
        });
        return interstitial;
    }

    private void loadAd() {
        adManager.loadAd(new AdRequest.Builder().build());
    }

    private void showAd() {
        // Returns at once when ads are off; otherwise it shows an ad only if one has finished
        // loading, so a screen switch never waits on the network.
        if (!AdHelper.adsEnabled)
            return;

        if (adManager != null && adManager.isLoaded()) {
            adManager.show();
        }
    }
}
