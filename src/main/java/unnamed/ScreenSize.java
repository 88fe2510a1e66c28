/*
 * Returns the full display size in pixels as a width-height pair. On API 17 and up it reads the
 * real metrics of the default display. Below that it calls the hidden raw-size methods by
 * reflection and, if they fail, falls back to the resource display metrics.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenSize {


    public static Pair<Integer, Integer> getScreenSize(Context c) {

        // getRealMetrics exists only from API 17, so older releases take the reflection path.
        if (Build.VERSION.SDK_INT >= 17) {
            return getRealScreenSize(c);
        } else {
            return getRawScreenSize(c);
        }

    }


    private static Pair<Integer, Integer> getRawScreenSize(Context c) {
        int realWidth, realHeight;
        try {
            WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            // hidden Display methods, read by reflection
            Method method = Display.class.getMethod("getRawWidth");
            realWidth = (Integer) method.invoke(d);
            method = Display.class.getMethod("getRawHeight");
            realHeight = (Integer) method.invoke(d);

            return new Pair<Integer, Integer>(realWidth, realHeight);

        } catch (Exception e) {
            Resources resources = c.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();

            return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
        }
    }


    @TargetApi(17)
    private static Pair<Integer, Integer> getRealScreenSize(Context c) {
        int realWidth = 0, realHeight = 0;
        WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        // getRealMetrics fills the object in place with the full display size, including areas
        // covered by system bars.
        d.getRealMetrics(metrics);

        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;

        return new Pair<Integer, Integer>(realWidth, realHeight);


    }
}
