/*
 * Checks READ_EXTERNAL_STORAGE against the held context and, only when it is an Activity and the
 * check fails, asks for read and write storage access.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether the storage read permission is granted; given an Activity, asks for it when not.
 */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        boolean granted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // With a non-Activity context (for example the application) it only reports false and
        // shows no prompt.
        if (!granted && context instanceof Activity) {
            // The request is asynchronous under code 1. This call still returns false, so the
            // answer arrives in the Activity's onRequestPermissionsResult and callers must check
            // again afterwards.
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        return granted;
    }
}
