/*
 * Runs the launcher activity once as a manual harness, with no assertions. Storage is seeded
 * through Device before the activity is driven to resumed, and the main looper is drained for a
 * fixed time. The decor view is then measured, laid out and drawn into a bitmap saved as PNG, and
 * its visible texts are walked last; drawing comes only after the forced layout, since a view that
 * was never laid out has no size to draw into.
 */
package video.art.official.videoplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import video.art.official.videoplayer.activity.Main2Activity;

/**
 * Starts the app in its host, Robolectric, from the launcher activity, with the videos of the
 * folder named by -Dvideos (its subfolders kept) in external storage; writes what the screen shows
 * to target/screen.png and prints the visible texts. -Ddrawer=true opens the drawer first.
 * mvn test -Dtest=RunApp -Dvideos=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        Device.start();
        String videos = System.getProperty("videos");
        if (videos != null) {
            // An empty prefix puts the folder's own files at the root of external storage, so
            // DIR/Movies/x.mp4 becomes Movies/x.mp4.
            copyTree(new File(videos), "");
        }
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitForLoad();
        if (Boolean.getBoolean("drawer")) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        // 1080 by 1920 pixels is the configured 360 by 640 dp at xxhdpi, which scales by 3.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; visible texts:");
        printTexts(root);
    }

    private static void copyTree(File dir, String path) throws Exception {
        // listFiles gives null for a path that is not a readable folder, so a wrong -Dvideos
        // copies nothing and raises nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                copyTree(child, path + child.getName() + "/");
            } else {
                Device.put(child, path + child.getName());
            }
        }
    }

    /** The media store is read on a background thread whose answer is posted to the main looper. */
    private static void waitForLoad() throws InterruptedException {
        // 50 passes of 100 ms make a fixed wait of about five seconds; nothing checks that loading
        // actually finished.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so texts under a hidden parent are
        // left out, and empty texts are skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
