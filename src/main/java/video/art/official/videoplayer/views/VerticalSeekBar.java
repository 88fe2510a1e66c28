/*
 * Turns a horizontal SeekBar on its side by swapping width and height in size changes and
 * measurement, rotating the canvas before the base draw, and mapping touch Y to progress with the
 * top as the maximum.
 */
package video.art.official.videoplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched bottom to top.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays its track along its width, so passing the swapped size makes the
        // track run along this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if rotated, then swaps the result back so the view takes its vertical shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After a -90° rotation, drawing moves up and off the top; translating by -height brings
        // the bar back inside the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /** Redraws the bar after a progress set in code. */
    public void refresh() {
        // Passes the current size, which onSizeChanged swaps again, so the base class recomputes
        // the thumb position for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y is measured from the top. With max 100 and height 400, a touch at y = 100
                // gives 100 - 25 = 75. The bottom edge maps to 0 and the top edge to the maximum.
                int progress = getMax() - (int) (getMax() * event.getY() / Math.max(1, getHeight()));
                // Clamping keeps a finger dragged past either end at 0 or at the maximum.
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                refresh();
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
