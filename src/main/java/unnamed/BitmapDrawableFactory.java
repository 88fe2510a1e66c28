package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** Wrapper used to create new BitmapDrawables in a VerifyError-safe manner. */
public class BitmapDrawableFactory {
	/**
	 * Kept in its own class so that only this class fails verification when the constructor is
	 * unavailable.
	 */
	public static BitmapDrawable createBitmapDrawable(Resources r, Bitmap bm) {
		return new BitmapDrawable(r, bm);
	}
}
