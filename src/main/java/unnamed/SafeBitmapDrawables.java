package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Utility class used to safely create BitmapDrawable objects.
 * Has an internal flag that will be set to "false" if creation through the Resources-aware constructor fails, and
 *  makes further calls to createBitmapDrawable() use the plain constructor instead.
 */
public class SafeBitmapDrawables {
	/** Flag set to false if the Resources-aware constructor has thrown a VerifyError */
	private static boolean useNativeBitmapDrawable = true;

	/**
	 * Creates a new BitmapDrawable for the given image.
	 * @param res The Resources object used for the drawable.
	 * @param bm The image to use in the drawable.
	 * @return A new BitmapDrawable object.
	 */
	public static BitmapDrawable createBitmapDrawable(Resources res, Bitmap bm) {
		// After the first VerifyError the flag stays false for the rest of the process, and later
		// calls go straight to the plain constructor.
		if (useNativeBitmapDrawable) {
			try {
				// The two-argument constructor is called from another class. A VerifyError then
				// surfaces during this call, where it can be caught.
				return BitmapDrawableFactory.createBitmapDrawable(res, bm);
			} catch (VerifyError e) {
				useNativeBitmapDrawable = false;
			}
		}
		// This constructor takes no Resources, so the bitmap is not scaled for the display
		// density.
		return new BitmapDrawable(bm);
	}
}
