/*
 * Lets code fix the surface's measured size: once both dimensions are positive, they replace
 * whatever the parent asks for.
 */
package video.art.official.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that measures to the size setDimensions gives it.
 */
public class ResizeSurfaceView extends SurfaceView {
    private int width;
    private int height;

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout triggers a new measure pass, so onMeasure applies the size.
     */
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both must be above zero. Setting either to 0 returns the view to normal measurement
        // under the parent's specs.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
