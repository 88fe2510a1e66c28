/*
 * Stores the selected theme index in preferences named after the package and applies it to
 * activities; it also runs an ffmpeg binary to grab a single video frame. applyThemeToActivity
 * reads "AppliedTheme" and calls setTheme. reloadActivity finishes and relaunches an activity so
 * that call runs again with the new index. setTheme takes effect only when it is called before the
 * activity's views are inflated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import video.art.official.videoplayer.R;

public class ThemeUtils {

    /**
     * Last theme index loaded from preferences by reloadActivity or applyThemeToActivity.
     */
    private static int appliedTheme;

    /**
     * Runs ffmpeg to write the frame at the given time into imagePath, overwriting any existing
     * file (-y). Placing -ss before -i seeks the input first, and -vframes 1 stops after one
     * frame. The call blocks until ffmpeg closes its output.
     */
    public static void extractFrame(String videoPath, String imagePath, String time) {
        Process process = null;
        try {
            String[] s = {"/data/data/video.art.official.videoplayer/ffmpeg", "-y", "-ss", time, "-i", videoPath, "-vframes", "1", "-q:v", "2", imagePath};
            ProcessBuilder builder = new ProcessBuilder(s);
            // redirectErrorStream merges stderr into the stream read below, so a single reader
            // drains both and ffmpeg cannot stall on a full error pipe.
            process = builder.redirectErrorStream(true).start();
            process.getOutputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String s1 = "";

            // echo ffmpeg output until the stream ends
            while ((s1 = br.readLine()) != null) {
                System.out.println("jj" + s1);
            }

            // log end of the ffmpeg run
            Log.v("", "***Ending FFMPEG***");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after the read loop ends or after an IOException.
        if (process != null)
            process.destroy();

    }

    public static void saveInt(Context context, String string, int value) {
        // Mode 0 is private; this file, keyed by the package name, is not the ConnectPreferences
        // file used by PrefUtils.
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(string, value);
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // reloadActivity reads the new index right away.
        editor.apply();
    }

    public static int getInt(Context context, String string) {
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(string, 0);
    }


    public static void reloadActivity(Activity activity) {
        appliedTheme = getInt(activity, "AppliedTheme");
        activity.finish();
        // Relaunches the same activity class with a fresh intent that carries none of the original
        // intent's extras.
        Intent launchIntent = new Intent(activity, activity.getClass());
        activity.startActivity(launchIntent);
    }

    public static void applyThemeToActivity(Activity activity) {

        Log.i("jj", "onActivityCreateSetTheme: " + activity.getClass());

        appliedTheme = getInt(activity, "AppliedTheme");

        // Index 0, a missing value, or any value outside 1 to 7 falls through to the red default;
        // for example, a stored 9 gives red.
        switch (appliedTheme) {
            case 1:
                activity.setTheme(R.style.AppTheme_Purple);
                break;
            case 2:
                activity.setTheme(R.style.AppTheme_orange);
                break;
            case 3:
                activity.setTheme(R.style.AppTheme_vine);
                break;
            case 4:
                activity.setTheme(R.style.AppTheme_Green);
                break;
            case 5:
                activity.setTheme(R.style.AppTheme_pink);
                break;
            case 6:
                activity.setTheme(R.style.AppTheme_yellow);
                break;
            case 7:
                activity.setTheme(R.style.AppTheme_myfav);
                break;
            default:
                activity.setTheme(R.style.AppTheme_red);
                break;
        }

    }

}
