/*
 * Browses the file system as a list, starting at external storage (or "/" when that path is
 * empty), at the parent of a file given in the launching intent, or at a saved directory.
 * navigateTo is the single entry point: for a directory it records the previous and current folder
 * and starts a background DirectoryScanner, while for anything else it fills the file name or
 * opens a play menu. Background threads report through a main-thread handler, and dispatchMessage
 * routes those messages. applyScanResult builds the list with extra rows, rebuilds the breadcrumb
 * bar, and starts a FileScanThread over the result's videos. In the two pick modes, chosen from
 * the intent action, the pick button returns a file or folder to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.activity.FinalVideoPlayActivity1;

public class FileBrowserFragment extends ListFragment {

    /**
     * Bundle key for the absolute path of the shown directory, written in onSaveInstanceState and
     * read back in onViewCreated.
     */
    public static final String CURRENT_DIRECTORY = "current_directory";

    private static final String SHOW_DIRECTORY_INPUT = "show_directory_input";

    private static final String STEPS_BACK = "steps_back";

    private Button pickButton, directoryPickButton;

    private EditText filenameText, directoryText;

    private LinearLayout breadcrumbsLayout, directoryInputLayout;

    /**
     * Goes up by one for each directory opened from the list, down by one (never below zero) in
     * goToParent, and back to 0 on breadcrumb navigation. Apart from that it is only saved and
     * restored.
     */
    private int stepsBack;

    /**
     * Static, so every instance of this fragment reads and writes the same value.
     */
    public static File currentDirectory = new File("");

    /**
     * External storage path from initRootPath; empty until then. It picks the start folder, goes
     * to each DirectoryScanner, and marks the breadcrumb labelled "SdCard".
     */
    private String rootPath = "";

    /**
     * Created in onViewCreated and handed to both background tasks; it forwards their messages to
     * dispatchMessage.
     */
    private Handler handler;

    /**
     * Only saved to and restored from instance state in this class, as is contextText.
     */
    private File contextFile = new File("");

    private String contextText;

    /**
     * The scanner currently running. applyScanResult clears it, and startFileLoad flags it aborted
     * before starting the next one.
     */
    private DirectoryScanner loadTask;

    /**
     * Started after each applied result; startFileLoad cancels and drops it.
     */
    private FileScanThread scanTask;

    private ProgressBar scanProgress;

    /**
     * Filled from the scan result's topFolders; files holds its videos, and folders its
     * directories. All three are cleared at each new load.
     */
    List<FileItem> videos = new ArrayList<>();

    List<FileItem> folders = new ArrayList<>();

    List<FileItem> files = new ArrayList<>();

    View rootView;

    ImageView emptyMediaView;

    private ArrayList<FileItem> items = new ArrayList<>();

    /**
     * Running count of source items across the three appendWithAds calls for one result, reset to
     * 0 in applyScanResult. Extra rows do not advance it.
     */
    int itemIndex = 0;

    /**
     * A typed path that did not exist; typing the same path again accepts it and closes the input.
     */
    private File pendingDirectory = null;

    private MimeTypeRegistry mimeTypes;

    private static final int BROWSE = 1, PICK_FILE = 2, PICK_DIRECTORY = 3;
    private int pickMode;

    /**
     * Anchor for the file popup menu. It is set on each list click and on each typed path.
     */
    View lastClickedView;

    /**
     * The folder shown before the last navigation. After loading, the entry with its name is
     * selected, so going up highlights the folder just left.
     */
    private File previousDirectory;

    /**
     * Dispatches message to message type-specific handler method.
     */

    public void dispatchMessage(Message msg) {
        // Routes by msg.what: 500 carries a ScanResult in obj, 501 carries current and max
        // progress in arg1 and arg2, and 502 carries a FileItem. Other codes are ignored.
        switch (msg.what) {
            case 500:
                applyScanResult((ScanResult) msg.obj);
                break;
            case 501:
                showProgress(msg.arg1, msg.arg2);
                break;
            case 502:
                refreshAdapter((FileItem) msg.obj);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("", "on attch");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("", "Every time on resume call !");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in rootView because every later findViewById in this class goes through it.
        rootView = inflater.inflate(R.layout.frag_file, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The no-argument Handler binds to the calling thread's looper (here the main thread), so
        // the dispatched UI work runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A scan that ends after the browser's view is gone has nothing left to show.
                if (getView() != null)
                    FileBrowserFragment.this.dispatchMessage(msg);
            }
        };

        emptyMediaView = rootView.findViewById(R.id.empty_media);

        scanProgress = rootView.findViewById(R.id.scan_progress);

        getListView().setOnCreateContextMenuListener(this);
        // While the adapter is null during a load, or the list is empty, the list shows this view
        // instead.
        getListView().setEmptyView(rootView.findViewById(R.id.empty));
        getListView().setTextFilterEnabled(true);

        getListView().requestFocus();
        getListView().requestFocusFromTouch();

        breadcrumbsLayout = rootView.findViewById(R.id.directory_buttons);

        filenameText = rootView.findViewById(R.id.filename);

        pickButton = rootView.findViewById(R.id.button_pick);
        pickButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finishWithPick();
            }
        });

        // Null means the typed-path views have not been looked up yet; setDirectoryInputVisible
        // does that lazily the first time the input is shown.
        directoryInputLayout = null;

        // Mime types must exist before any scan, because startFileLoad passes them to
        // DirectoryScanner. rootPath must be set before the start folder below is chosen.
        loadMimeTypes();
        initRootPath();

        pickMode = BROWSE;
        Intent intent = getActivity().getIntent();
        String pickAction = intent.getAction();

        File dir = new File("/");
        if (!TextUtils.isEmpty(rootPath))
            dir = new File(rootPath);
        pickMode = BROWSE;

        // The directory-pick action hides the name field and stretches the pick button across the
        // row.
        if (pickAction != null) {
            if (pickAction
                    .equals("com.video.converter.action.PICK_FILE")) {
                pickMode = PICK_FILE;
            } else if (pickAction
                    .equals("com.video.converter.action.PICK_DIRECTORY")) {
                pickMode = PICK_DIRECTORY;

                filenameText.setVisibility(View.GONE);
                pickButton.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        if (pickMode == BROWSE) {
            // Hide filename and confirm button views when only browsing is
            // allowed

            filenameText.setVisibility(View.GONE);
            pickButton.setVisibility(View.GONE);
        }

        // A file in the intent data moves the start to its parent when that parent is a directory.
        // If the file itself is not a directory, its name is prefilled.
        File file = FileUtils.fileFromUri(intent.getData());
        if (file != null) {
            File parent = FileUtils.parentDirectory(file);
            if (parent.isDirectory())
                dir = parent;
            if (!file.isDirectory())
                filenameText.setText(file.getName());
        }

        String title = intent.getStringExtra("com.video.converter.extra.TITLE");
        if (title != null) {
            getActivity().setTitle(title);
        }

        String buttonText = intent
                .getStringExtra("com.video.converter.extra.BUTTON_TEXT");
        if (buttonText != null) {
            pickButton.setText(buttonText);
        }

        stepsBack = 0;

        // Saved state takes precedence over the folder taken from the intent.
        if (savedInstanceState != null) {
            dir = new File(savedInstanceState.getString(CURRENT_DIRECTORY));
            contextFile = new File(savedInstanceState.getString("context_file"));
            contextText = savedInstanceState.getString("context_text");
            setDirectoryInputVisible(savedInstanceState
                    .getBoolean(SHOW_DIRECTORY_INPUT));
            stepsBack = savedInstanceState.getInt(STEPS_BACK);

        }

        // Runs last so that pickMode and filenameText are already set when a non-directory path is
        // handled.
        // The static folder outlives an earlier browser: cleared, so this one always scans.
        currentDirectory = new File("");
        navigateTo(dir);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The passed item is not used; this redraws all rows, and does nothing while no adapter is set
     * (during a load).
     */
    public void refreshAdapter(FileItem file) {
        if (getListAdapter() != null)
            ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
    }

    public void showProgress(int current, int max) {
        // Max is set before progress because ProgressBar clamps progress to the current max.
        scanProgress.setMax(max);
        scanProgress.setProgress(current);
        scanProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Applies scan result from finished background scan.
     *
     * @param msg Result message
     */
    public void applyScanResult(ScanResult msg) {
        // Cleared so the next startFileLoad does not flag an already finished scanner as aborted.
        loadTask = null;

        videos = msg.topFolders;

        folders = msg.directories;

        files = msg.videos;

        items.ensureCapacity(videos.size() + folders.size() + files.size());

        itemIndex = 0;

        // Order in the list: the topFolders group, then directories, then videos, each followed by
        // its extra rows.
        appendWithAds(items, videos);
        appendWithAds(items, folders);
        appendWithAds(items, files);

        FileListAdapter adapter = new FileListAdapter(getActivity());
        adapter.setItems(items, getListView().hasTextFilter());
        setListAdapter(adapter);

        getListView().setTextFilterEnabled(true);

        // Needs the adapter set just above, because selectFileInList reads it without a null
        // check.
        selectFileInList(previousDirectory);

        refreshPathText();

        // Ends the indeterminate progress that startFileLoad turned on; emptyMediaView, hidden
        // there, is shown again below.
        getActivity().setProgressBarIndeterminateVisibility(false);

        scanProgress.setVisibility(View.GONE);

        emptyMediaView.setVisibility(View.VISIBLE);

        // Receives the same files list whose items were just placed in the adapter. The next
        // startFileLoad cancels it.
        scanTask = new FileScanThread(currentDirectory, files, handler,
                getActivity());
        scanTask.start();
    }

    // =========================================================================
    // Directory input
    // =========================================================================

    /**
     * Called at first time when user wants to type in directory name.
     */
    private void initDirectoryInput() {
        // Must run before directoryText or directoryPickButton is used; setDirectoryInputVisible
        // ensures this on the first show.
        directoryInputLayout = rootView.findViewById(R.id.directory_input);
        directoryText = rootView.findViewById(R.id.directory_text);
        directoryPickButton = rootView.findViewById(R.id.button_directory_pick);

        directoryPickButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onDirectoryEntered();
            }
        });
    }

    /**
     * Called when user has pressed OK button after typing in directory name.
     */
    private void onDirectoryEntered() {
        File file = new File(directoryText.getText().toString());
        // A typed file's menu opens at the button that entered it.
        lastClickedView = directoryPickButton;

        if (file.equals(currentDirectory)) {
            // Current directory entered: just hide the input
            setDirectoryInputVisible(false);
            return;
        }

        // The pending path is not cleared when a different path is entered, so only an identical
        // second entry counts as confirmation.
        if (pendingDirectory != null) {

            if (pendingDirectory.equals(file)) {
                // Two enters in row, let's accept the path, even if folder
                // would not exist

                pendingDirectory = null;

                setDirectoryInputVisible(false);
                return;
            }
        }

        if (!file.exists()) {
            // Remember the path so that a second enter accepts it
            pendingDirectory = file;
            navigateTo(file);
            return;
        }

        navigateTo(file);
    }

    /**
     * The input and the breadcrumb bar take turns: showing one hides the other. Before the input
     * exists, a hide request only refreshes the breadcrumbs.
     */
    private void setDirectoryInputVisible(boolean isVisible) {

        if (isVisible && directoryInputLayout == null) {
            initDirectoryInput();
        }

        if (directoryInputLayout != null) {

            directoryInputLayout.setVisibility(isVisible ? View.VISIBLE
                    : View.GONE);

            breadcrumbsLayout.setVisibility(isVisible ? View.GONE
                    : View.VISIBLE);
        }

        refreshPathText();
    }

    /**
     * With the input visible, the path goes into the field with the cursor at its end; otherwise
     * the breadcrumb buttons are rebuilt.
     */
    private void refreshPathText() {

        if (isDirectoryInputVisible()) {
            String currentPath = currentDirectory.getAbsolutePath();
            directoryText.setText(currentPath);
            directoryText.setSelection(currentPath.length());
        } else {
            buildBreadcrumbs();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CURRENT_DIRECTORY, currentDirectory.getAbsolutePath());
        outState.putString("context_file", contextFile.getAbsolutePath());
        outState.putString("context_text", contextText);
        outState.putBoolean(SHOW_DIRECTORY_INPUT, isDirectoryInputVisible());
        outState.putInt(STEPS_BACK, stepsBack);
    }

    private boolean isDirectoryInputVisible() {
        // False until the input has been looked up, so a fresh fragment starts with breadcrumbs.
        return directoryInputLayout != null
                && directoryInputLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * File mode joins the current folder and the typed name; directory mode returns the current
     * folder. The launching intent is reused as the result with its data replaced, then the
     * activity finishes. The pick button is hidden in browse mode.
     */
    private void finishWithPick() {
        File file = null;
        if (pickMode == PICK_FILE) {
            file = FileUtils.getFile(currentDirectory.getAbsolutePath(),
                    filenameText.getText().toString());
        } else if (pickMode == PICK_DIRECTORY) {
            file = currentDirectory;
        }

        // Return to caller, use same activity used for launching this
        Intent intent = getActivity().getIntent();

        intent.setData(FileUtils.toUri(file));

        getActivity().setResult(Activity.RESULT_OK, intent);

        getActivity().finish();
    }


    /**
     * Any parse or read failure is rethrown unchecked, so view creation fails instead of scanning
     * without mime types.
     */
    private void loadMimeTypes() {
        Resources resources = getResources();
        try {
            XmlResourceParser parser = resources.getXml(R.xml.mimetypes);
            MimeTypeParser mtp = new MimeTypeParser();
            mimeTypes = mtp.parse(parser);

        } catch (XmlPullParserException e) {
            Log.e("FileManagerActivity",
                    "PreselectedChannelsActivity: XmlPullParserException", e);
            throw new RuntimeException(
                    "PreselectedChannelsActivity: XmlPullParserException");
        } catch (IOException e) {
            Log.e("FileManagerActivity",
                    "PreselectedChannelsActivity: IOException", e);
            throw new RuntimeException("PreselectedChannelsActivity: IOException");
        }
    }

    /**
     * At the file-system root getParent is null and nothing happens. From /sdcard/Movies this
     * loads /sdcard, and the previousDirectory logic then selects "Movies".
     */
    private void goToParent() {
        if (stepsBack > 0)
            stepsBack--;
        if (currentDirectory.getParent() != null) {
            File parent = currentDirectory.getParentFile();
            navigateTo(parent);
        }
    }

    /**
     * Used by the breadcrumb buttons, which jump rather than step, so the step count starts over.
     */
    private void resetAndNavigate(File newDir) {
        stepsBack = 0;
        navigateTo(newDir);
    }

    /**
     * Display files and folders in the given directory.
     */
    public void navigateTo(File dir) {
        if (dir.isDirectory()) {
            // Tapping the folder already shown opens the typed-path input instead of reloading.
            if (dir.equals(currentDirectory)) {
                setDirectoryInputVisible(true);
                return;
            }

            // currentDirectory must be set before startFileLoad, which scans it.
            previousDirectory = currentDirectory;
            currentDirectory = dir;
            startFileLoad();
        } else {
            // Missing paths also land here, since they are not directories.
            if (pickMode == PICK_FILE) {
                filenameText.setText(dir.getName());
            } else if (pickMode == PICK_DIRECTORY) {
                showFileMenu(dir);
            } else if (pickMode == BROWSE) {
                showFileMenu(dir);
            }
        }
    }

    /**
     * A missing file gets a toast and no menu. Otherwise the menu anchors at lastClickedView.
     */
    private void showFileMenu(final File file) {
        if (file.exists() == false) {

            Toast.makeText(getActivity(), R.string.error_file_does_not_exists,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        PopupMenu popupMenu = new PopupMenu(getActivity(), lastClickedView);
        popupMenu.inflate(R.menu.filepopupmenu);
        popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_convert:
                                // This item does not use the chosen file. When
                                // SharedState.folderList has entries and either preference is
                                // non-empty, it starts the player with position and group from
                                // preferences and type "lastplay"; an empty folder list gets a
                                // toast.
                                if (SharedState.folderList.size() > 0) {
                                    if (!PrefUtils.getString(getActivity(),
                                            "LAST_POSITON1")
                                            .isEmpty()
                                            || !PrefUtils.getString(getActivity(),
                                            "LAST_GROUP_POSITON1")
                                            .isEmpty()) {
                                        Intent intent = new Intent(getActivity(),
                                                FinalVideoPlayActivity1.class);
                                        intent.putExtra(
                                                "position",
                                                Integer.valueOf(PrefUtils.getString(
                                                        getActivity(),
                                                        "LAST_POSITON1")));
                                        intent.putExtra(
                                                "group",
                                                PrefUtils.getString(getActivity(),
                                                        "LAST_GROUP_POSITON1"));
                                        intent.putExtra("type", "lastplay");
                                        intent.putExtra("loadad", true);
                                        startActivityForResult(intent, 200);

                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            "No any video available for playback",
                                            Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case R.id.menu_play:
                                // Plays only the chosen file, passing its absolute path with
                                // position 0 and type "onefile".
                                Intent intent = new Intent(getActivity(),
                                        FinalVideoPlayActivity1.class);
                                intent.putExtra("pos", 0);
                                intent.putExtra("filename", file.getAbsolutePath());
                                intent.putExtra("type", "onefile");
                                startActivityForResult(intent, 200);

                                break;
                        }
                        // Returning true marks every item click as handled.
                        return true;
                    }
                });
        popupMenu.show();
    }

    private void startFileLoad() {
        // The previous scanner is only flagged, not waited for; scanTask is flagged and dropped.
        if (loadTask != null) {
            loadTask.aborted = true;
        }

        if (scanTask != null) {
            scanTask.cancelled = true;
            scanTask = null;
        }

        items.clear();
        files.clear();
        folders.clear();
        videos.clear();

        getActivity().setProgressBarIndeterminateVisibility(true);

        emptyMediaView.setVisibility(View.GONE);

        scanProgress.setVisibility(View.GONE);
        // A null adapter leaves the empty view showing and makes onListItemClick ignore taps until
        // results arrive.
        setListAdapter(null);

        // Both the current directory and mimeTypes must already be set; navigateTo and
        // onViewCreated ensure this.
        loadTask = new DirectoryScanner(currentDirectory, getActivity(),
                handler, mimeTypes, rootPath);
        loadTask.start();

    }

    /**
     * Finds and selects given file name from the list of files.
     */
    private void selectFileInList(File file) {

        // Matches by name only, and the first match wins; with no match the selection is left as
        // it was. An extra row repeats its item's name but comes right after it, so the real item
        // is the one selected.
        String name = file.getName();

        FileListAdapter currentAdapter = (FileListAdapter) getListAdapter();

        final int count = currentAdapter.getCount();

        for (int i = 0; i < count; i++) {
            FileItem mfi = (FileItem) currentAdapter.getItem(i);
            if (mfi.getName().equals(name)) {
                getListView().setSelection(i);
                return;
            }
        }
    }

    private void appendWithAds(List<FileItem> target, List<FileItem> source) {
        // The shared position list is rebuilt on each call. The loop adds 0, 10, 20 … 110 and
        // stops when count passes 100, giving twelve positions.
        ScanSettings.adPositions.clear();
        int count = 0;
        for (int i = 0; i < 100; i++) {
            ScanSettings.adPositions.add(count);
            if (count > 100)
                break;
            count = 10 * (i + 1);

        }

        int length = source.size();
        for (FileItem mfi : source) {
            target.add(mfi);
            // When AdHelper.adsEnabled is set, an item whose running index is in the list is
            // followed by a copy with the same name, info and icon and true as the fourth
            // argument. With 25 items overall, copies follow indexes 0, 10 and 20, giving 28 rows;
            // indexes above 110 get none.
            if (AdHelper.adsEnabled) {
                boolean contains = ScanSettings.adPositions.contains(itemIndex);
                if (contains) {
                    target.add(new FileItem(mfi.getName(), mfi.getInfo(), mfi
                            .getIcon(), true));
                }
            }
            itemIndex++;
        }
    }


    private void buildBreadcrumbs() {
        String currentPath = currentDirectory.getAbsolutePath();
        // The leading "/" makes element 0 empty, so segments start at 1. For "/" alone the array
        // is empty and only the home button is shown.
        String array[] = currentPath.split("/");
        String forwardButtonPath = "";

        breadcrumbsLayout.removeAllViews();
        breadcrumbsLayout.setOrientation(LinearLayout.HORIZONTAL);

        // setting root button
        ImageView imgHome = new ImageView(getActivity());
        imgHome.setImageResource(R.drawable.ic_home_selector);
        imgHome.setBackgroundResource(R.drawable.bg_1);

        // Fixed 100 by 100 pixels; the back button in fitBreadcrumbs uses the same size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                100, 100);
        imgHome.setPadding(20, 20, 20, 20);
        lp.setMargins(5, 5, 5, 5);
        imgHome.setLayoutParams(lp);

        imgHome.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resetAndNavigate(new File("/"));
            }
        });

        breadcrumbsLayout.addView(imgHome);


        // Each pass extends the cumulative path. With rootPath /storage/emulated/0 and the folder
        // /storage/emulated/0/Movies, the buttons are home, storage, emulated, SdCard and Movies.
        for (int i = 1; i < array.length; i++) {
            forwardButtonPath = forwardButtonPath + "/" + array[i];

            if (forwardButtonPath.equals(rootPath)) {
                Button directoryButton = new Button(getActivity());
                directoryButton.setBackgroundResource(R.drawable.bg_1);
                directoryButton.setText("SdCard");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(5, 0, 5, 0);
                directoryButton.setLayoutParams(layoutParams);

                directoryButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        resetAndNavigate(new File(rootPath));
                    }
                });

                breadcrumbsLayout.addView(directoryButton);
            } else {


                Button directoryButton = new Button(getActivity());
                directoryButton.setBackgroundResource(R.drawable.bg_1);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(5, 0, 5, 0);
                directoryButton.setLayoutParams(layoutParams);


                directoryButton.setText(array[i]);

                // The tag holds the cumulative path, which the click reads back.
                directoryButton.setTag(forwardButtonPath);
                Log.i("jj", "setDirectoryButtons: " + forwardButtonPath);

                directoryButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        File dir = new File((String) v.getTag());
                        resetAndNavigate(dir);
                    }
                });

                breadcrumbsLayout.addView(directoryButton);
            }
        }

        fitBreadcrumbs();
    }

    private void fitBreadcrumbs() {
        // Measured unconstrained to get the row's natural width, which is compared with the
        // display width in pixels.
        breadcrumbsLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        final int childCount = breadcrumbsLayout.getChildCount();
        int neededWidth = breadcrumbsLayout.getMeasuredWidth();
        int availableWidth = getActivity().getWindowManager()
                .getDefaultDisplay().getWidth();

        if (neededWidth > availableWidth) {
            ImageView imgBackHome = new ImageView(getActivity());
            imgBackHome.setImageResource(R.drawable.ic_back);
            imgBackHome.setColorFilter(Color.parseColor("#585959"));
            imgBackHome.setBackgroundResource(R.drawable.bg_1);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    100, 100);
            imgBackHome.setPadding(20, 20, 20, 20);
            lp.setMargins(5, 0, 5, 0);
            imgBackHome.setLayoutParams(lp);

            imgBackHome.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    goToParent();
                }
            });

            // Inserted at 0 and measured separately, because it was added after the row was
            // measured.
            breadcrumbsLayout.addView(imgBackHome, 0);

            imgBackHome.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            neededWidth += imgBackHome.getMeasuredWidth();

            int currentWidth = neededWidth;
            int indx = 1;

            // Drop the leading path buttons until the row fits
            while (currentWidth > availableWidth
                    && breadcrumbsLayout.getChildCount() > 2) {
                // Index 0 is the back button, so the first pass removes the home button and later
                // passes the leftmost path buttons. With 1300 needed plus a 100 back button
                // against 1080, removing home (100) leaves 1300, then a 250 button leaves 1050. At
                // least the back button and one path button remain.
                View view = breadcrumbsLayout.getChildAt(indx);

                currentWidth -= view.getMeasuredWidth();
                breadcrumbsLayout.removeViewAt(indx);
            }
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        FileListAdapter currentAdapter = (FileListAdapter) getListAdapter();
        // No adapter while a load is running, so taps are ignored.
        if (currentAdapter == null) {
            return;
        }
        // Stored so showFileMenu can anchor its popup at the tapped row.
        lastClickedView = v;

        // Get selected file
        FileItem mfi = (FileItem) currentAdapter.getItem(position);

        // Built from the current folder and the row name, so an extra row opens the same file as
        // its item.
        File file = FileUtils.getFile(currentDirectory.getAbsolutePath(),
                mfi.getName());

        if (file == null) {
            return;
        }

        if (file.isDirectory())
            stepsBack++;

        navigateTo(file);
    }

    private void initRootPath() {
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

}
