/*
 * Static helpers that read and write values in SharedPreferences. Most methods use the private
 * file named by CONNECT_PREFERENCES. The paths, video, album and extension helpers use the
 * context's default preferences instead, so the two groups never see each other's keys. Integer
 * reads default to 0 (30 in getIntDefault30), and string reads from the named file default to the
 * text "0". Every write uses commit, which blocks until the value is stored, and several methods
 * are identical apart from whether they log.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PrefUtils {
    /**
     * Name of the private preferences file shared by the integer and string helpers below.
     */
    static final String CONNECT_PREFERENCES = "ConnectPreferences";

    /**
     * Logs the key and value at error level on every save, then commits synchronously; commit's
     * boolean result is ignored.
     */
    public static void saveInt(Context context, String key, int number) {
        Log.e("Utils1", "Saving:" + key + ":" + number);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                CONNECT_PREFERENCES
                , Context.MODE_PRIVATE).edit();
        editor.putInt(key, number);
        editor.commit();
    }

    /**
     * getInt, getIntValue and getIntAlt all read from the same file with a default of 0.
     */
    public static int getInt(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        // Mode 0 is the same value as MODE_PRIVATE, so this opens the same file the save methods
        // write.
        SharedPreferences settings = context.getSharedPreferences(CONNECT_PREFERENCES, 0);
        return settings.getInt(key, 0);
    }

    public static int getIntValue(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences(CONNECT_PREFERENCES, 0);
        return settings.getInt(key, 0);
    }
    /**
     * Reads the same file as getInt, but a missing key yields 30 instead of 0.
     */
    public static int getIntDefault30(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences(CONNECT_PREFERENCES, 0);
        return settings.getInt(key, 30);
    }

    public static void saveIntLogged(Context context, String key, int number) {
        Log.e("Utils1", "Saving:" + key + ":" + number);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                CONNECT_PREFERENCES
                , Context.MODE_PRIVATE).edit();
        editor.putInt(key, number);
        editor.commit();
    }

    public static int getIntAlt(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences(CONNECT_PREFERENCES, 0);
        return settings.getInt(key, 0);
    }

    /**
     * Adds one to the play count kept under "frequency" plus the video's path; MediaLoadTask reads
     * it into VideoItem.frequency.
     */
    public static void countPlay(Context context, String path) {
        // With no stored count the read yields 0, so the first play of a path stores 1 and the
        // next stores 2.
        saveIntLogged(context, "frequency" + path, getIntAlt(context, "frequency" + path) + 1);
    }

    public static void saveString(Context context, String key, String value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(CONNECT_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }




    /**
     * A missing key returns the string "0", not null or empty; VideoLoader relies on the same
     * default through getStringLogged to treat a folder as not hidden.
     */
    public static String getString(Context context,String key){
        SharedPreferences settings=context.getSharedPreferences(CONNECT_PREFERENCES,0);
        return settings.getString(key,"0");
    }

    /**
     * Writes to the default preferences, a store separate from CONNECT_PREFERENCES; VideoLoader
     * parses this value back as a JSON list of folder paths.
     */
    public static void setPaths(Context context, String paths) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PATHS1", paths).commit();
    }

    public static String getPaths(Context context) {
        // An empty result means no paths were stored, and VideoLoader then keeps its current list.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PATHS1", "");
    }

    public static void setAllVideo(Context context, String allvideo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ALL_VIDEO1", allvideo).commit();
    }


    public static void setAllAlbums(Context context, String allAlbums) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ALL_AL1", allAlbums).commit();
    }

    /**
     * The key PREF_EXTENTION1 must be spelled the same in the setter and the getter, or stored
     * values stop being found.
     */
    public static void setExtension(Context context, String allvideo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_EXTENTION1", allvideo).commit();
    }
    public static String getExtension(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_EXTENTION1", "");
    }
    /**
     * Behaves like saveString but logs the key and value first.
     */
    public static void saveStringLogged(Context context,String key,String value){
        Log.e("Utils1","Saving:"+key+":"+value);
        SharedPreferences.Editor editor = context.getSharedPreferences(CONNECT_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Logging version of getString with the same "0" default; VideoLoader calls it once per
     * selected path for each video row.
     */
    public static String getStringLogged(Context context,String key){
        Log.e("Utils1","Get:"+key);
        SharedPreferences settings=context.getSharedPreferences(CONNECT_PREFERENCES,0);
        return settings.getString(key,"0");
    }

    public static void saveStringQuiet(Context context, String key, String value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(CONNECT_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringQuiet(Context context,String key){
        SharedPreferences settings=context.getSharedPreferences(CONNECT_PREFERENCES,0);
        return settings.getString(key,"0");
    }
}
