package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import video.art.official.videoplayer.R;

/**
 * Scans a directory on a background thread, filters the files for video types, and
 *  returns the result back to the UI thread.
 * <p>Important details:
 * <ul><li>Can be terminated asynchronously by setting {@link #aborted}.
 * <li>No object held should be accessed from another thread
 * (see source code for {@link #releaseReferences() releaseReferences()}) or
 * it will cause weird results.
 * <li>{@link #run() run()} should never be called directly.
 * </ul> */
public class DirectoryScanner extends Thread {
	/** True when scan has been cancelled by the UI thread */
 	public volatile boolean aborted;
 	/** Handler to post results back to the UI thread */
	private Handler handler;
	/** Application context needed to access Resources */
	private Context context;
	/** Directory to scan */
	private File directory;
	/** MimeTypeRegistry used to filter files */
	private MimeTypeRegistry mimeTypes;
	/** Current path of the application */
	private String currentPath;
	/** Used for throttling progress messages */
	private long lastProgressTime;
	/** Used for dynamically loading the correct formatFileSize method */
	static Method formatFileSizeMethod;

	static {
		// Resolved once, when the class loads. If the lookup fails, formatFileSizeMethod stays
		// null, invoke() throws, and run() falls back to the KB string.
		loadFormatMethod();
	}

	/**
	 * Creates a new directory scanner that will scan the given directory.
	 * @param directory The directory to scan
	 * @param context An Android context
	 * @param handler A Handler to send messages to the UI thread
	 * @param mimeTypes The MimeTypeRegistry to use for checking which files are videos
	 * @param currentPath The currently browsed path inside the application
	 */
	public DirectoryScanner(File directory, Context context, Handler handler, MimeTypeRegistry mimeTypes,
			String currentPath)
	{
		// Names the thread, so it can be identified in thread dumps.
		super("Directory Scanner");
		this.directory = directory;
		this.context = context;
		this.handler = handler;
		this.mimeTypes = mimeTypes;
		this.currentPath = currentPath;
	}

	/** Writes 'null' to the referenced objects to speed up cleanup by GC */
	private void releaseReferences() {
		context = null;
		mimeTypes = null;
		handler = null;
	}

	@Override
	public void run() {
		Log.v("OIFM_DirScanner", "Scanning directory "+directory);
		// listFiles() returns null for an unreadable directory. That case is treated as an empty
		// directory, and a result is still sent.
		File[] directoryFiles = directory.listFiles();
		// Ensure we weren't aborted between listing the directory and starting the scan
		if (aborted) {
			Log.v("OIFM_DirScanner", "Scan aborted");
			releaseReferences();
			return;
		}
		int fileCount;
		if (directoryFiles == null) {
			Log.v("OIFM_DirScanner", "Returned null - inaccessible directory?");
			fileCount = 0;
		} else {
			fileCount = directoryFiles.length;
		}
		// We don't know yet file count, but we can assume that almost all files in the original array are entries
		//  and since the array is already in memory the difference isn't important.
		lastProgressTime = SystemClock.uptimeMillis();
		Log.v("OIFM_DirScanner", "Counting files... (total count="+fileCount+")");
		// Both lists are sized for the whole listing, so they never need to grow during the loop.
		List<FileItem> dirs = new ArrayList<FileItem>(fileCount);
		List<FileItem> vids = new ArrayList<FileItem>(fileCount);
		List<FileItem> topFolders = new ArrayList<FileItem>(3);
		boolean hasNoMedia = false;
		int numLoad = 0;
		// Each Drawable instance is shared by every FileItem of its kind. context is nulled by
		// releaseReferences, so run() can only do its work once.
		Drawable icon = context.getResources().getDrawable(R.drawable.sdcard_thumb);
		Drawable folder = context.getResources().getDrawable(R.drawable.ic_folder);
		Drawable fileicon = context.getResources().getDrawable(R.drawable.video_thumb);
		if (directoryFiles != null) {
			for (File f : directoryFiles) {
				// Checked once per entry. Returning here sends no result message.
				if (aborted) {
					Log.v("OIFM_DirScanner", "Scan aborted while checking files");
					releaseReferences();
					return;
				}
				// numLoad counts every entry, including directories and files that are not kept.
				sendProgress(++numLoad, fileCount);
				if (f.isDirectory()) {
					// Store special top folders in different list
					if (f.getAbsolutePath().equals(currentPath)) {
						topFolders.add(new FileItem(f.getName(), "", icon, false));
					} else {
						dirs.add(new FileItem(f.getName(), "", folder, false));
					}
				} else {
					String entryName = f.getName();
					if (!hasNoMedia && entryName.equalsIgnoreCase(".nomedia")) {
						hasNoMedia = true;
					}

					String mimeType = mimeTypes.getMimeType(entryName);
					if (mimeType != null) {
						// Only MIME types containing "video/" are kept; every other registered
						// type is dropped.
						if (mimeType.contains("video/"))
						{
							String size;
                            try {
                                // formatFileSize is static, so the receiver passed to invoke is
                                // null.
                                size = (String) formatFileSizeMethod.invoke(null, context, f.length());
                            } catch (Exception e) {
                                // Fall back to simple version if the above fails for some reason
                                size = Long.toString(f.length() / 1024) + " KB";
                            }
							vids.add(new FileItem(f.getName(), size, fileicon, false));
						}
					}
				}
			}
		}
		Log.v("OIFM_DirScanner", "Sorting results...");
		// Sorted by FileItem.compareTo, which compares names only. A null name throws.
		Collections.sort(dirs);
		Collections.sort(vids);
		// A scan aborted after the loop still sorts, but sends nothing.
		if (aborted == false) {
			Log.v("OIFM_DirScanner", "Sending data back to main thread");
			ScanResult result = new ScanResult();
			result.directories = dirs;
			result.videos = vids;
			result.topFolders = topFolders;
			result.hasNoMedia = hasNoMedia;
			// 500: scan finished
			Message finished = handler.obtainMessage(500);
			finished.obj = result;
			finished.sendToTarget();
		}
		// Every exit path of run() shown here calls releaseReferences. After that, handler is null
		// and no further messages can be sent.
		releaseReferences();
	}

	/** Loads android.text.format.Formatter.formatFileSize via reflection, if available. */
	private static void loadFormatMethod() {
		try {
			Class<?> formatterClass = Class.forName("android.text.format.Formatter");
			Class<?>[] methodParamTypes = { Context.class, long.class };
			formatFileSizeMethod = formatterClass.getMethod("formatFileSize", methodParamTypes);
		} catch (Exception e) {
			// Reflection failed; run() falls back to a plain KB count
		} 
	}

	/** Sends a progress message to the UI thread */
	private void sendProgress(int currentCount, int totalCount) {
		// Progress goes out only on every 50th entry, and only once 1 s has passed since the scan
		// started. lastProgressTime is set only in run(), so after that first second every 50th
		// entry reports (50, 100, 150 ...).
		if (currentCount % 50 == 0 && SystemClock.uptimeMillis() - lastProgressTime >= 1000) {
			// 501: scan progress
			Message progress = handler.obtainMessage(501);
			progress.arg1 = currentCount;
			progress.arg2 = totalCount;
			progress.sendToTarget();
		}
	}
}
