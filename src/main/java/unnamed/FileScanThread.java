package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Second pass over the video files a scan shows: makes each one's thumbnail from a frame of the
 * video, scaled to the row height, sets it as the item's icon and sends message 502.
 */
public class FileScanThread extends Thread {
    private static int itemHeight = 100;
    public volatile boolean cancelled;
    private final File directory;
    private final List<FileItem> files;
    private final Handler handler;
    private final Context context;

    public FileScanThread(File directory, List<FileItem> files, Handler handler, Context context) {
        super("File Scanner");
        this.directory = directory;
        this.files = new ArrayList<>(files);
        this.handler = handler;
        this.context = context.getApplicationContext();
    }

    public static void setItemHeight(int height) {
        itemHeight = height;
    }

    @Override
    public void run() {
        for (FileItem item : files) {
            if (cancelled) {
                return;
            }
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(new File(directory, item.getName()).getAbsolutePath());
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // not a readable video: the item keeps its icon
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            if (frame == null || cancelled) {
                continue;
            }
            int width = Math.max(1, frame.getWidth() * itemHeight / Math.max(1, frame.getHeight()));
            Bitmap thumb = Bitmap.createScaledBitmap(frame, width, itemHeight, true);
            item.setIcon(SafeBitmapDrawables.createBitmapDrawable(context.getResources(), thumb));
            handler.obtainMessage(502, item).sendToTarget();
        }
    }
}
