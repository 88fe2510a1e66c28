/*
 * An AutoCompleteTextView subclass that adds no behaviour in the code shown; it only forwards the
 * two inflation constructors.
 */
package video.art.official.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The toolbar's search box.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Used when the view is inflated from a layout, with the XML attributes in attrs.
     */
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
